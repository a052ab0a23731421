/*
 * Lists the named results carried as a JSON object in the "result" extra, under a toolbar titled
 * from the "title" extra. Each top-level key becomes a Scan built from the key and its value read
 * as a string, in the order the JSON keys iterate. The adapter is attached before parsing, so the
 * list view exists even when parsing fails.
 */
package com.lorvono.master.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.lorvono.antivirus.bean.Scan;
import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.binding.ActivityVirusInfoBinding;
import com.lorvono.master.ui.adapter.VirusInfoAdapter;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VirusInfoActivity extends BaseActivity<ActivityVirusInfoBinding> {
    private VirusInfoAdapter adapter;
    private String resultJson;
    private ActionBar actionBar;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is only one case, so the missing break has no effect. Every item returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityStack.pop(this);
        }
        return true;
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(30, this);
        resultJson = getIntent().getStringExtra("result");
        String title = getIntent().getStringExtra("title");
        setSupportActionBar(binding.toolBar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        adapter = new VirusInfoAdapter(this);
        binding.virusList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.virusList.setAdapter(adapter);
        
        try {
            // If the string does not parse, the JSONException is only printed and setData is never
            // called.
            JSONObject jsonObject = new JSONObject(resultJson);
            List<Scan> scanList = new ArrayList<>();
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // optString turns a value of any type into its string form, so nested values reach
                // Scan as text.
                scanList.add(new Scan(key, jsonObject.optString(key)));
            }
            adapter.setData(scanList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
