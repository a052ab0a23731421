/*
 * Shows the about screen: it binds itself into its layout, installs the toolbar as the action bar
 * with an up arrow, and pops itself from ActivityStack when that arrow is tapped.
 */
package com.lorvono.master.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.binding.AboutActivityBinding;
import com.kean.supercleaner.R;

public class AboutActivity extends BaseActivity<AboutActivityBinding> {
    private ActionBar actionBar;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true, but only the home (up) item
        // leaves the screen.
        if (item.getItemId() == android.R.id.home)
            ActivityStack.pop(this);
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(1, this);
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is enabled only when a bar is
        // actually installed.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        initExtras();
    }

    @Override
    protected void initViews() {

    }

    void initExtras() {
    }
}
