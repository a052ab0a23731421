/*
 * Adapts ViewPager's three page callbacks to optional Kotlin function fields. The fields are
 * package-private, so code in this package assigns them directly. Each callback boxes its
 * primitive arguments into the Function types.
 */
package com.lorvono.master.util.newpart;

import android.support.v4.view.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Page change listener.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Each listener is optional, and a null one makes the matching callback do nothing.
     */
    Function1<Integer, Unit> scrollStateListener;

    /**
     * Gets the position of the first page shown, the offset as a fraction in [0, 1) and the offset
     * in pixels.
     */
    Function3<Integer, Float, Integer, Unit> pageScrolledListener;

    /**
     * Gets the index of the newly selected page.
     */
    Function1<Integer, Unit> pageSelectedListener;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The field is copied to a local, so the null check and the call use the same reference.
        Function3<Integer, Float, Integer, Unit> listener = this.pageScrolledListener;
        if (listener != null) {
            listener.invoke(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Function1<Integer, Unit> listener = this.pageSelectedListener;
        if (listener != null) {
            listener.invoke(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Receives ViewPager's SCROLL_STATE_IDLE, DRAGGING or SETTLING constant.
        Function1<Integer, Unit> listener = this.scrollStateListener;
        if (listener != null) {
            listener.invoke(state);
        }
    }
}
