/*
 * Keeps two JSON strings in preferences. "ad_inside" is copied from the bundled ad_inside.json
 * asset and supplies a URL. "ad_inside_bean" holds the last list fetched from that URL.
 * saveAdInsideJson has to run before fetchAdInside can find a URL. fetchAdInside requests the URL
 * asynchronously with OkHttp; on a 200 reply holding a non-empty JSON array, it wraps the list in
 * an AdInsideBean and stores it for getAdInsideBean to read. Parse and network failures leave the
 * stored strings unchanged, and the readers return null when parsing throws.
 */
package com.lorvono.master.util;

import android.content.Context;

import com.lorvono.base.log.NetworkUtil;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.AdInsideBean;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonSyntaxException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class AdInsideManager {

    public static AdInsideBean getAdInsideBean(Context context) {
        // Reads the list saved by the fetch callback. A parse exception is swallowed and becomes
        // null, so callers must handle null both before the first fetch and after bad data.
        String adInsideBeanJson = PreferenceUtils.getString(context, "ad_inside_bean");

        try {
            return GsonHolder.getGson().fromJson(adInsideBeanJson, AdInsideBean.class);
        } catch (Exception e) {
            return null;
        }
    }


    public static void fetchAdInside(final Context context) {
        String adInsideUrl = getAdInsideUrl(context);


        // When the device is offline or no URL was configured, no request is made and both
        // preferences stay as they were.
        if (NetworkUtil.isNetworkAvailable(context) && adInsideUrl != null) {
            //使用get请求
            getRequest(context, adInsideUrl);
        }
    }

    private static void getRequest(final Context context, String adInsideUrl) {
        // A new client is built on every call. The callback runs later on OkHttp's own thread, so
        // the context passed in is used after this method has returned.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(adInsideUrl)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            // Failures are dropped, and the previously stored list remains in place.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body must be a bare JSON array of AdInsideData, not an AdInsideBean
                    // object. A non-200 status or an empty array keeps the old stored value
                    // instead of clearing it.
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String result = response.body().string();

                        List<AdInsideBean.AdInsideData> dataList = GsonHolder.getGson().fromJson(result,
                                new TypeToken<List<AdInsideBean.AdInsideData>>() {}.getType());

                        if (dataList != null && dataList.size() > 0) {

                            AdInsideBean bean = new AdInsideBean();
                            bean.setData(dataList);

                            String json = GsonHolder.getGson().toJson(bean);

                            PreferenceUtils.putString(context, "ad_inside_bean", json);
                        }
                    }
                } catch (JsonSyntaxException ignored) {

                }
            }
        });
    }


    public static String getAdInsideUrl(Context context) {
        // Parses the seeded asset JSON. It returns null when the preference is absent, fails to
        // parse, or has no URL field.
        String adInsideJson = PreferenceUtils.getString(context, "ad_inside");
        try {
            AdInsideBean bean = GsonHolder.getGson().fromJson(adInsideJson, AdInsideBean.class);
            if (bean == null) {
                return null;
            }

            return bean.getAd_inside_url();

        } catch (Exception e) {
            return null;
        }
    }


    public static void saveAdInsideJson(Context context) {
        // The asset text is stored as-is with no validation; getAdInsideUrl parses it later.
        String adInsideJson = BaseApplication.readAssetFile(context, "ad_inside.json");

        PreferenceUtils.putString(context, "ad_inside", adInsideJson);
    }
}
