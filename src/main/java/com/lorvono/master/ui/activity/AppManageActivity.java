/*
 * Shows installed apps in two tabs, backed by AppManageFragment instances built with 0 and 1 and
 * titled with the user-app and system-app strings. Each time the activity resumes, it starts an
 * app scan through AppInfoUtil. The isRequesting flag keeps a second scan from starting until an
 * AppListEvent with done set arrives on the main thread.
 */
package com.lorvono.master.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.adapter.BaseFragmentPagerAdapter;
import com.lorvono.master.binding.BaseAppManageBinding;
import com.lorvono.master.event.AppListEvent;
import com.lorvono.master.ui.fragment.AppManageFragment;
import com.lorvono.master.util.AppInfoUtil;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManageActivity extends BaseActivity<BaseAppManageBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * True from the start of a scan until a finishing AppListEvent arrives; while it is set,
     * loadAppList returns at once, so repeated resumes during one scan start nothing new.
     */
    private boolean isRequesting;
    /**
     * Index i titles fragment i, so this array must follow the order in which initData adds the
     * fragments.
     */
    private String[] tabTitles = new String[2];

    @Override
    protected void initViews() {
    }

    public void loadAppList() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        AppInfoUtil.startAppScan(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInfoEvent(AppListEvent event) {
        // Events without done set leave the flag alone, so only the final event of a scan allows
        // the next one.
        if (event.done) {
            isRequesting = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            ActivityStack.pop(this);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAppList();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments.add(new AppManageFragment(0));
        fragments.add(new AppManageFragment(1));

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        tabTitles[0] = getResources().getString(R.string.tab_app_user);
        tabTitles[1] = getResources().getString(R.string.tab_app_system);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
