/*
 * Feeds a ViewPager with one DeepCleanFragment per title. The position of a title is passed to the
 * fragment as its index. The number of pages is the size of the titles list.
 */
package com.lorvono.master.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvono.master.ui.fragment.DeepCleanFragment;

import java.util.List;

public class DeepCleanPagerAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public DeepCleanPagerAdapter(FragmentManager fm,List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager has no fragment yet for that
        // position.
        return DeepCleanFragment.newInstance(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list falls back to the default page title.
        return titles == null ? super.getPageTitle(position) : titles.get(position);
    }
}
