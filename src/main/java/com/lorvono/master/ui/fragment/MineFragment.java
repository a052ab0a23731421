/*
 * Shows the "mine" settings list in a RecyclerView. initView creates the adapter and calls
 * setupItemClickListener. That method first replaces the data with promoted entries from
 * AdInsideManager, if any. It then appends five fixed menu items and attaches the click handler. A
 * click opens a market page for entries with a package name; other entries are handled by their
 * icon resource id.
 */
package com.lorvono.master.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseFragment;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.AppConfig;
import com.lorvono.master.binding.SettingFragmentBinding;
import com.lorvono.master.bean.AdInsideBean;
import com.lorvono.master.ui.activity.AboutActivity;
import com.lorvono.master.ui.activity.WebDetailActivity;
import com.lorvono.master.ui.adapter.MineAdapter;
import com.lorvono.master.util.AdInsideManager;
import com.demo.kuky.thirdadpart.AdAgreePrivacyStrategySettingsActivity;
import com.demo.kuky.thirdadpart.ExitCallback;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<SettingFragmentBinding> {

    MineAdapter adapter;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(19, this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        adapter = new MineAdapter(R.layout.item_mine_list, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        setupItemClickListener();
    }

    /**
     * The order matters: replaceData runs before loadMenuItems appends, so the fixed items follow
     * the promoted ones. A replace after the append would drop the fixed items.
     */
    private void setupItemClickListener() {
        AdInsideBean adInsideBean = AdInsideManager.getAdInsideBean(getActivity());
        if (adInsideBean != null) {
            adapter.replaceData(adInsideBean.getData());
        }
        loadMenuItems();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter field, whose list is the promoted entries followed by the
                // fixed items, so position indexes that combined list.
                AdInsideBean.AdInsideData item = MineFragment.this.adapter.getData().get(position);

                // An entry with a package name opens that app's page through the market scheme.
                if (!TextUtils.isEmpty(item.getPack())) {
                    Uri uri = Uri.parse("market://details?id=" + item.getPack());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.no_market, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Items are matched by their drawable id. An id with no matching case does
                    // nothing.
                    switch (item.getResId()){
                        case R.drawable.ic_setting_about:
                            startActivity(new Intent(getActivity(), AboutActivity.class));
                            break;
                        case R.drawable.ic_setting_ad:
                            startActivity(new Intent(requireContext(), AdAgreePrivacyStrategySettingsActivity.class));
                            // Once the ad consent settings ask to exit, close every activity and end the process
                            AdAgreePrivacyStrategySettingsActivity.Companion.setExitCallback(new ExitCallback() {
                                @Override
                                public void onExit() {
                                    ActivityStack.finishAll();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            });
                            break;
                        case R.drawable.ic_setting_comment:
                            // Opens this app's own market page so the user can rate it.
                            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_market));
                            }
                            break;
                        case R.drawable.ic_setting_privacy:
                            // The privacy and service entries open WebDetailActivity with a fixed
                            // title and a URL taken from AppConfig.
                            WebDetailActivity.start(requireContext(), "隐私政策", AppConfig.pendingUrl);
                            break;
                        case R.drawable.ic_setting_service:
                            WebDetailActivity.start(requireContext(), "用户协议", AppConfig.lastUrl);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Appends the five fixed entries in display order: privacy, service, ad settings, comment,
     * about. Each entry gets a title, no interval and the icon id that the click switch keys on.
     */
    private void loadMenuItems() {
        List<AdInsideBean.AdInsideData> datas = new ArrayList<>();

        AdInsideBean.AdInsideData item = new AdInsideBean.AdInsideData();
        item.setTitle(getResources().getString(R.string.mine_setting_privacy));
        item.setInterval(false);
        item.setResId(R.drawable.ic_setting_privacy);
        datas.add(item);

        item = new AdInsideBean.AdInsideData();
        item.setTitle(getResources().getString(R.string.mine_setting_service));
        item.setInterval(false);
        item.setResId(R.drawable.ic_setting_service);
        datas.add(item);

        item = new AdInsideBean.AdInsideData();
        item.setTitle(getResources().getString(R.string.mine_setting_ad));
        item.setInterval(false);
        item.setResId(R.drawable.ic_setting_ad);
        datas.add(item);

        item = new AdInsideBean.AdInsideData();
        item.setTitle(getResources().getString(R.string.mine_setting_comment));
        item.setInterval(false);
        item.setResId(R.drawable.ic_setting_comment);
        datas.add(item);

        item = new AdInsideBean.AdInsideData();
        item.setTitle(getResources().getString(R.string.mine_setting_about));
        item.setInterval(false);
        item.setResId(R.drawable.ic_setting_about);
        datas.add(item);

        // addData appends rather than replaces, so any promoted entries loaded earlier stay in
        // front.
        adapter.addData(datas);
    }
}
