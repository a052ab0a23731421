/*
 * Application subclass that installs multidex before creation, then in onCreate stores itself and
 * its context in statics, loads the analytics config and channel, starts the ad and analytics SDKs
 * only if a saved agreement flag is true, prepares timer and ad data, and reads privacy and
 * user-agreement links from an asset into AppConfig. Static helpers read an asset as UTF-8 text
 * and delete file lists on a background thread guarded by a shared lock.
 */
package com.lorvono.master;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.master.config.UmengConfigReader;
import com.lorvono.master.entity.AppInfoEntity;
import com.lorvono.master.util.AdInsideManager;
import com.lorvono.master.util.CountdownTimerManager;
import com.demo.kuky.thirdadpart.AssetReader;
import com.demo.kuky.thirdadpart.AdInitializer;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends Application {
    public static List<AppInfoEntity> appInfoList = new ArrayList<>();
    private static BaseApplication instance;

    public static Context getAppContext() {
        return appContext;
    }

    private static Context appContext;

    public static List<String> cachedFilePaths;
    private static final Object lock = new Object();

    /**
     * Sizes the buffer from available() and fills it with a single read, decoding as UTF-8; any
     * exception while opening or reading is logged and an empty string is returned.
     */
    public static String readAssetFile(Context context, String fileName) {
        String resultContent = "";
        try {
            Resources resources = context.getResources();
            AssetManager am = resources.getAssets();
            try (InputStream inputStream = am.open(fileName)) {
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                resultContent = new String(buffer, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultContent;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getApplicationInstance() {
        return instance;
    }

    /**
     * Missing keys become empty strings through optString; malformed JSON is logged and leaves
     * both AppConfig fields unchanged.
     */
    private void loadUrlConfigs(Context context) {
        String content = AssetReader.readAsset(context, "url_configs.json");
        try {
            JSONObject jsonObject = new JSONObject(content);
            AppConfig.pendingUrl = jsonObject.optString("privacy_url");
            AppConfig.lastUrl = jsonObject.optString("user_agreement_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once for a null or empty list; otherwise deletes on a new thread, skipping
     * directories and missing paths, and logs per-path exceptions so one failure doesn't stop the
     * rest.
     */
    public void deleteFiles(final List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The shared lock keeps separate delete batches from running at the same time.
                synchronized (lock) {
                    for (String path : paths) {
                        try {
                            File file = new File(path);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();

    }

    public static UmengConfigReader.UmengConfig appConfig;
    public static String channel = "";
    public static boolean umengInited = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // The config is loaded only once per process; a value already set is kept.
        if (appConfig == null) {
            appConfig = UmengConfigReader.loadConfig(getApplicationContext());
        }
        channel = appConfig.getChannel();
        // Ad and analytics SDKs start only after the user has agreed; otherwise umengInited stays
        // false.
        boolean hasAgreed = PreferenceUtils.getBoolean(this, "dialog_has_agreed", false);
        if (hasAgreed) {
            AdInitializer.init(getApplicationContext(),"YOUR_APP_ID",false);
            UMConfigure.init(this, appConfig.getAppKey(), appConfig.getChannel(), UMConfigure.DEVICE_TYPE_PHONE,appConfig.getPushSecret());
            umengInited = true;
        }
        CountdownTimerManager.init(this);
        AdInsideManager.saveAdInsideJson(this);
        AppConfig.fileProviderClassName = getPackageName() + ".CustomFileProvider";
        // 读取 url_configs.json 中的隐私与用户协议链接
        loadUrlConfigs(this);
    }
}
