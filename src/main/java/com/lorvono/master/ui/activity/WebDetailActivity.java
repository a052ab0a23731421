/*
 * Shows a page in a WebView under a toolbar titled from the "title" extra, loading the URL given
 * in the "url" extra. Callers use start to pack both extras, and initData reads them back. Before
 * loading, three named JavaScript interfaces are removed and the settings turn off JavaScript,
 * file access and saved passwords while DOM storage stays on.
 */
package com.lorvono.master.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.binding.ActivityWebViewBinding;
import com.kean.supercleaner.R;

public class WebDetailActivity extends BaseActivity<ActivityWebViewBinding> {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as an application context, start
     * this screen.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, so it acts the same as the system back key. Every
                // item returns true.
                onBackPressed();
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
        return R.layout.activity_web_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        binding.setTitle(title);
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        // With JavaScript off, the open-windows and DOM storage settings below have no script to
        // act on.
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setSavePassword(false);
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
