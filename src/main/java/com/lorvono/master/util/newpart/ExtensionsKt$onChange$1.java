package com.lorvono.master.util.newpart;

import android.support.v4.view.ViewPager;

import f.r;
import f.y.c.l;
import f.y.c.q;

/**
 * Page change listener.
 */
public final class ExtensionsKt$onChange$1 implements ViewPager.OnPageChangeListener {

    /**
     * Each listener is optional, and a null one makes the matching callback do nothing.
     */
    l<Integer, r> scrollStateListener;

    q<Integer, Float, Integer, r> pageScrolledListener;

    l<Integer, r> pageSelectedListener;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The field is copied to a local, so the null check and the call use the same reference.
        q<Integer, Float, Integer, r> listener = this.pageScrolledListener;
        if (listener != null) {
            listener.s(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        l<Integer, r> listener = this.pageSelectedListener;
        if (listener != null) {
            listener.invoke(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        l<Integer, r> listener = this.scrollStateListener;
        if (listener != null) {
            listener.invoke(state);
        }
    }
}
