package com.lorvono.master;

/**
 * Plain static fields, so each holds one value per process.
 */
public class AppConfig {
    public static boolean debugEnabled = false;
    /**
     * The FileProvider authority, set by BaseApplication to the package name plus
     * ".CustomFileProvider" as the manifest declares it.
     */
    public static String fileProviderClassName = "com.lorvono.master.CustomFileProvider";
    public static String pendingUrl = "";
    public static String lastUrl = "";
}
