/*
 * Parses scan_config.json from assets once into a shared ScanCleanBean and hands the same object
 * to every caller.
 */
package com.lorvono.master.util;

import android.content.Context;
import android.text.TextUtils;

import com.audion.fo.FoHelper;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.ScanCleanBean;
import com.umeng.analytics.MobclickAgent;

public class ScanConfigCache {

    private static ScanCleanBean config;

    public static ScanCleanBean loadScanConfig(Context context) {
        if (config == null) {
            // Double-checked locking keeps two first callers from parsing twice; the asset text
            // goes through FoHelper.fo before Gson reads it.
            synchronized (ScanConfigCache.class) {
                if (config == null) {
                    try {
                        String json = BaseApplication.readAssetFile(context, "scan_config.json");
                        if (!TextUtils.isEmpty(json)) {
                            json = FoHelper.fo(json);
                            config = new com.google.gson.Gson().fromJson(json, ScanCleanBean.class);
                        }
                    } catch (Exception e) {
                        // On failure, or on an empty asset, config stays null, null is returned
                        // and the next call tries again.
                        MobclickAgent.reportError(context, e);
                    }
                }
            }
        } else {
            // Later calls zero the accumulated totals on the cached object before returning it, so
            // a new scan starts from 0; the first call returns the values as parsed.
            for (ScanCleanBean.ChatBean itemChat : config.getChat()) {
                for (ScanCleanBean.ChatBean.CategoryBean itemChatCategory : itemChat.getCategory()) {
                    itemChatCategory.setTotalSize(0);
                }
            }
            for (ScanCleanBean.MicroVideoBean itemMicro : config.getMicro_video()) {
                itemMicro.setTotalSize(0);
            }
        }
        return config;
    }
}
