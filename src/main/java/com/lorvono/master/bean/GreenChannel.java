/*
 * Loads a list of strings from the bundled green_channel.json asset by parsing it with the shared
 * Gson into a GreenChannel and returning that object's data list.
 */
package com.lorvono.master.bean;

import android.content.Context;
import android.text.TextUtils;

import com.lorvono.master.BaseApplication;
import com.lorvono.master.util.GsonHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GreenChannel implements Serializable {

    public static final String ASSETS_FILE_NAME ="green_channel.json";

    private List<String> data = new ArrayList<>();


    /**
     * Re-reads and re-parses the asset on each call. Null or empty asset text, or a null parse
     * result, yields a new empty list instead of null.
     */
    public static List<String> getGreenChannel(Context context) {
        String json = BaseApplication.readAssetFile(context, ASSETS_FILE_NAME);
        if (!TextUtils.isEmpty(json)) {
            GreenChannel greenChannel = GsonHolder.getGson().fromJson(json, GreenChannel.class);
            if (greenChannel != null) {
                return greenChannel.data;
            }
        }
        return new ArrayList<>();
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
