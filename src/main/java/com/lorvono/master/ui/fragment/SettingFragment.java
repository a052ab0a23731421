/*
 * Shows the settings layout and hands the fragment to its binding as a layout variable, with no
 * other state or logic of its own.
 */
package com.lorvono.master.ui.fragment;

import android.os.Bundle;

import com.lorvono.base.activity.BaseFragment;
import com.lorvono.master.binding.MineFragmentBinding;
import com.kean.supercleaner.R;

public class SettingFragment extends BaseFragment<MineFragmentBinding> {

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(25, this);
    }
}
