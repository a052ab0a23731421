package com.lorvono.master;

/**
 * Plain static fields, so each holds one value per process.
 */
public class AppConfig {
    public static boolean debugEnabled = false;
    /**
     * This is a class name held as a string, so renaming that class needs this updated too.
     */
    public static String fileProviderClassName = "com.lorvono.master.CustomFileProvider";
    public static String pendingUrl = "";
    public static String lastUrl = "";
}
