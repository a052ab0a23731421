/*
 * Shows one tab of installed apps, user or system, filling its list from AppListEvent posts
 * handled on the main thread while a progress view counts up.
 */
package com.lorvono.master.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lorvono.base.activity.BaseFragment;
import com.lorvono.base.adapter.BaseRvHeaderFooterAdapter;
import com.lorvono.base.log.Logger;
import com.lorvono.master.binding.AppManageFragmentBinding;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.event.AppListEvent;
import com.lorvono.master.ui.adapter.AppManageAdapter;
import com.kean.supercleaner.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * tabType is kept in the arguments, so the fragment can be made again through its no-argument
 * constructor.
 */
@SuppressLint("ValidFragment")
public class AppManageFragment extends BaseFragment<AppManageFragmentBinding> implements BaseRvHeaderFooterAdapter.OnItemClickListener {

    /**
     * 0 selects user apps and 1 selects system apps; it is read from the arguments in initData,
     * and any other value leaves the list unfilled.
     */
    private int tabType;

    public AppManageFragment() {
    }

    /**
     * Stores tabType in the arguments rather than the field, and initData copies it back, so
     * getArguments is never null for fragments built here.
     */
    public AppManageFragment(int tabType) {
        Bundle arguments = new Bundle();
        arguments.putInt("tabType", tabType);
        setArguments(arguments);
    }

    private AppManageAdapter adapter;

    private List<AppInfo> appInfos;


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabType = getArguments().getInt("tabType");
        adapter = new AppManageAdapter(getActivity());
        binding.setVariable(6, this);
        binding.appList.setAdapter(adapter);
        binding.appList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(this);
        binding.cpbProgress.setMax(100);
        // The progress layout stays visible until an event arrives with done set.
        binding.lltProgress.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInfoEvent(AppListEvent appListEvent) {
        Logger.debug(appListEvent.progress + "---" + appListEvent.total);
        // Each event either reports progress, shown as progress/total such as 37/120, or, once
        // done, carries the full lists. Only the list matching this tab is shown, and the progress
        // layout is then hidden.
        if (appListEvent.done) {
            if (tabType == 0) {
                appInfos = appListEvent.getUserApps();
                adapter.setItems(appInfos);
            } else if (tabType == 1) {
                appInfos = appListEvent.getSystemApps();
                adapter.setItems(appInfos);
            }
            Logger.debug(appInfos.size() + "");
            binding.lltProgress.setVisibility(View.GONE);
        } else {
            binding.tvProgress.setText(appListEvent.progress + "/" + appListEvent.total);
        }
    }
}
