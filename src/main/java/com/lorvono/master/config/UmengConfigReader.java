/*
 * Reads the JSON asset umeng_config.json and turns its app_key, channel and push_secret fields
 * into an UmengConfig holder. loadConfig calls readAsset, which opens the asset and passes the
 * stream to readStream, which joins its lines and closes the readers. Failures are printed and not
 * thrown, so a missing or malformed asset yields a config of empty strings.
 */
package com.lorvono.master.config;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class UmengConfigReader {

    public static UmengConfig loadConfig(Context context) {

        String json = readAsset(context,"umeng_config.json");
        String appKey = "";
        String channel = "";
        String pushSecret = "";
        try {
            // Each field is read with getString, which throws on a missing key, so the first
            // absent key leaves that field and every later one empty. For example, JSON with
            // app_key and channel but no push_secret gives an empty push secret.
            appKey = new JSONObject(json).getString("app_key");
            channel = new JSONObject(json).getString("channel");
            // Only a channel that is present but empty falls back to the package name. A missing
            // channel key jumps to the catch and stays empty.
            if (channel.length() == 0) {
                channel = context.getPackageName();
            }
            pushSecret = new JSONObject(json).getString("push_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UmengConfig(appKey,channel,pushSecret);
    }


    private static String readStream(InputStream is) {

        InputStreamReader isReader = null;
        BufferedReader breader = null;
        String res = "";
        try {
            isReader = new InputStreamReader(is);
            breader = new BufferedReader(isReader);
            String line;
            while ((line = breader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks are dropped from the text
                // handed to the JSON parser.
                res += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing one stream does not skip closing
            // the others.
            try {
                if (is != null) {
                    is.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (breader != null) {
                    breader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (isReader != null) {
                    isReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return res;

    }

    public static String readAsset(Context context,String fileName) {

        InputStream inStream = null;
        try {
            // If the asset cannot be opened, inStream stays null. readStream then fails creating
            // its reader, catches that, and returns an empty string.
            inStream = context.getResources().getAssets().open(fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return readStream(inStream);
    }
    /**
     * 获取友盟平台分配的appkey
     */
    public static class UmengConfig {
        /**
         * The constructor overwrites these defaults, so a null argument is stored as null.
         */
        private String appKey = "";
        private String channel = "";
        private String pushSecret = "";

        public UmengConfig(String appKey, String channel,String pushSecret) {
            this.appKey = appKey;
            this.channel = channel;
            this.pushSecret = pushSecret;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getChannel() {
            return channel;
        }

        public String getPushSecret() {
            return pushSecret;
        }
    }
}
