/*
 * Wires the home screen's click targets to HomeFragment handlers through data binding. The
 * constructor maps nineteen views into array slots, hands fourteen of them to HomeFragmentBinding,
 * keeps the root and four click-only views privately, then calls invalidateAll. setFragment, or
 * setVariable with id 14, stores the fragment, sets bit 0x1 and requests a rebind. executeBindings
 * then binds one cached listener per handler to that fragment and sets the listeners on eight
 * views. The dirty flags are updated under synchronized(this).
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.ui.fragment.HomeFragment;
import com.kean.supercleaner.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids here fill slots 9 to 18 of the mapBindings array. Slots 0 to 8 have no entry here and
     * are the views whose tags the constructor clears. The length 19 passed below must stay above
     * the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.iv_micro, 12);
        sViewsWithIds.put(R.id.tv_micro_size, 13);
        sViewsWithIds.put(R.id.home_ad_container, 14);
        sViewsWithIds.put(R.id.iv_weixin, 15);
        sViewsWithIds.put(R.id.tv_wechat_size, 16);
        sViewsWithIds.put(R.id.iv_qq, 17);
        sViewsWithIds.put(R.id.tv_qq_size, 18);
    }

    // views
    private final CoordinatorLayout mboundView0;
    /**
     * Slots 3 to 6 have no field in the base class; executeBindings uses them only to set click
     * listeners.
     */
    private final LinearLayout layoutBottom;
    private final RelativeLayout mboundView4;
    private final RelativeLayout mboundView5;
    private final RelativeLayout mboundView6;
    // listeners
    private HomeFragmentBindingImpl.NotificationCleanClickListener mFragmentOnNotificationCleanClickViewOnClickListener;
    /**
     * Each cached listener field, like the one above, is created at most once, on the first pass
     * with a non-null fragment, and kept for later passes. bind only replaces the fragment inside
     * it.
     */
    private HomeFragmentBindingImpl.QqCleanClickListener mFragmentOnQqCleanClickViewOnClickListener;
    private HomeFragmentBindingImpl.AntivirusClickListener mFragmentOnAntivirusClickViewOnClickListener;
    private HomeFragmentBindingImpl.BatterySaverClickListener mFragmentOnBatterySaverClickViewOnClickListener;
    private HomeFragmentBindingImpl.CleanClickListener mFragmentOnCleanClickViewOnClickListener;
    private HomeFragmentBindingImpl.VideosClickListener mFragmentOnVideosClickViewOnClickListener;
    private HomeFragmentBindingImpl.WeixinCleanClickListener mFragmentOnWeixinCleanClickViewOnClickListener;
    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means a full rebind. The initial -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the header image comes from slot 1,
        // tvTitle from slot 2, and layoutJunk and layoutWechat from slots 7 and 8. Each cast must
        // match the layout's view type, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[9]
                , (CollapsingToolbarLayout) bindings[10]
                , (FrameLayout) bindings[14]
                , (ImageView) bindings[12]
                , (ImageView) bindings[17]
                , (ImageView) bindings[1]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (Toolbar) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[18]
                , (TextView) bindings[2]
                , (TextView) bindings[16]
        );
        // Each view taken from slots 0 to 8 has its tag cleared once it has been located.
        this.ivHeader.setTag(null);
        this.layoutJunk.setTag(null);
        this.layoutWechat.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutBottom = (LinearLayout) bindings[3];
        this.layoutBottom.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 and a null fragment, so all eight click targets start
        // with no listener.
        invalidateAll();
    }

    /**
     * Setting a fragment ORs in bit 0x1, so a pending full rebind is kept. Example: after the
     * first pass the flags are 0; setFragment makes them 0x1, and 0x1 & 0x3 is non-zero, so the
     * next pass rebuilds every listener.
     */
    public void setFragment(HomeFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 14 is the same id that setVariable accepts for the fragment.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setFragment that lands during this
        // pass therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment fragment = this.fragment;
        HomeFragmentBindingImpl.NotificationCleanClickListener fragmentOnNotificationCleanClickViewOnClickListener = null;
        HomeFragmentBindingImpl.QqCleanClickListener fragmentOnQqCleanClickViewOnClickListener = null;
        HomeFragmentBindingImpl.AntivirusClickListener fragmentOnAntivirusClickViewOnClickListener = null;
        HomeFragmentBindingImpl.BatterySaverClickListener fragmentOnBatterySaverClickViewOnClickListener = null;
        HomeFragmentBindingImpl.CleanClickListener fragmentOnCleanClickViewOnClickListener = null;
        HomeFragmentBindingImpl.VideosClickListener fragmentOnVideosClickViewOnClickListener = null;
        HomeFragmentBindingImpl.WeixinCleanClickListener fragmentOnWeixinCleanClickViewOnClickListener = null;

        // Mask 0x3 covers both bits, so either a new fragment or a full rebind runs this block.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment every local listener stays null, and the block below removes
            // the handlers from all eight views.
            if (fragment != null) {
                fragmentOnNotificationCleanClickViewOnClickListener = mFragmentOnNotificationCleanClickViewOnClickListener;
                if (fragmentOnNotificationCleanClickViewOnClickListener == null) {
                    fragmentOnNotificationCleanClickViewOnClickListener = new NotificationCleanClickListener();
                    mFragmentOnNotificationCleanClickViewOnClickListener = fragmentOnNotificationCleanClickViewOnClickListener;
                }
                // bind returns this for a non-null fragment. Because the cached object is changed
                // in place, a view that already holds it calls the new fragment even before the
                // listener is set again below.
                fragmentOnNotificationCleanClickViewOnClickListener = fragmentOnNotificationCleanClickViewOnClickListener.bind(fragment);
                fragmentOnQqCleanClickViewOnClickListener = mFragmentOnQqCleanClickViewOnClickListener;
                if (fragmentOnQqCleanClickViewOnClickListener == null) {
                    fragmentOnQqCleanClickViewOnClickListener = new QqCleanClickListener();
                    mFragmentOnQqCleanClickViewOnClickListener = fragmentOnQqCleanClickViewOnClickListener;
                }
                fragmentOnQqCleanClickViewOnClickListener = fragmentOnQqCleanClickViewOnClickListener.bind(fragment);
                fragmentOnAntivirusClickViewOnClickListener = mFragmentOnAntivirusClickViewOnClickListener;
                if (fragmentOnAntivirusClickViewOnClickListener == null) {
                    fragmentOnAntivirusClickViewOnClickListener = new AntivirusClickListener();
                    mFragmentOnAntivirusClickViewOnClickListener = fragmentOnAntivirusClickViewOnClickListener;
                }
                fragmentOnAntivirusClickViewOnClickListener = fragmentOnAntivirusClickViewOnClickListener.bind(fragment);
                fragmentOnBatterySaverClickViewOnClickListener = mFragmentOnBatterySaverClickViewOnClickListener;
                if (fragmentOnBatterySaverClickViewOnClickListener == null) {
                    fragmentOnBatterySaverClickViewOnClickListener = new BatterySaverClickListener();
                    mFragmentOnBatterySaverClickViewOnClickListener = fragmentOnBatterySaverClickViewOnClickListener;
                }
                fragmentOnBatterySaverClickViewOnClickListener = fragmentOnBatterySaverClickViewOnClickListener.bind(fragment);
                fragmentOnCleanClickViewOnClickListener = mFragmentOnCleanClickViewOnClickListener;
                if (fragmentOnCleanClickViewOnClickListener == null) {
                    fragmentOnCleanClickViewOnClickListener = new CleanClickListener();
                    mFragmentOnCleanClickViewOnClickListener = fragmentOnCleanClickViewOnClickListener;
                }
                fragmentOnCleanClickViewOnClickListener = fragmentOnCleanClickViewOnClickListener.bind(fragment);
                fragmentOnVideosClickViewOnClickListener = mFragmentOnVideosClickViewOnClickListener;
                if (fragmentOnVideosClickViewOnClickListener == null) {
                    fragmentOnVideosClickViewOnClickListener = new VideosClickListener();
                    mFragmentOnVideosClickViewOnClickListener = fragmentOnVideosClickViewOnClickListener;
                }
                fragmentOnVideosClickViewOnClickListener = fragmentOnVideosClickViewOnClickListener.bind(fragment);
                fragmentOnWeixinCleanClickViewOnClickListener = mFragmentOnWeixinCleanClickViewOnClickListener;
                if (fragmentOnWeixinCleanClickViewOnClickListener == null) {
                    fragmentOnWeixinCleanClickViewOnClickListener = new WeixinCleanClickListener();
                    mFragmentOnWeixinCleanClickViewOnClickListener = fragmentOnWeixinCleanClickViewOnClickListener;
                }
                fragmentOnWeixinCleanClickViewOnClickListener = fragmentOnWeixinCleanClickViewOnClickListener.bind(fragment);
            }
        }
        // ivHeader and tvTitle share the onAntivirusClick listener. layoutJunk goes to
        // onBatterySaverClick, layoutWechat to onNotificationCleanClick, layoutBottom to
        // onCleanClick, and slots 4, 5 and 6 to onVideosClick, onWeixinCleanClick and
        // onQqCleanClick.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivHeader.setOnClickListener(fragmentOnAntivirusClickViewOnClickListener);
            this.layoutJunk.setOnClickListener(fragmentOnBatterySaverClickViewOnClickListener);
            this.layoutWechat.setOnClickListener(fragmentOnNotificationCleanClickViewOnClickListener);
            this.layoutBottom.setOnClickListener(fragmentOnCleanClickViewOnClickListener);
            this.mboundView4.setOnClickListener(fragmentOnVideosClickViewOnClickListener);
            this.mboundView5.setOnClickListener(fragmentOnWeixinCleanClickViewOnClickListener);
            this.mboundView6.setOnClickListener(fragmentOnQqCleanClickViewOnClickListener);
            this.tvTitle.setOnClickListener(fragmentOnAntivirusClickViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of OR-ing it, which drops bit 0x1. Nothing is lost, because the
            // 0x3 mask runs the same block for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setFragment((HomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Forwards a click to onNotificationCleanClick on the bound fragment. bind returns null for a
     * null fragment, so the caller ends up setting no listener rather than one that would call
     * through null.
     */
    public static class NotificationCleanClickListener implements View.OnClickListener {
        private HomeFragment value;

        public NotificationCleanClickListener bind(HomeFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onNotificationCleanClick(arg0);
        }
    }
    /**
     * Forwards clicks on slot 6 to onQqCleanClick; binding works as in
     * NotificationCleanClickListener.
     */
    public static class QqCleanClickListener implements View.OnClickListener {
        private HomeFragment value;

        public QqCleanClickListener bind(HomeFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onQqCleanClick(arg0);
        }
    }
    /**
     * Forwards clicks on both ivHeader and tvTitle to onAntivirusClick; one instance serves both
     * views.
     */
    public static class AntivirusClickListener implements View.OnClickListener {
        private HomeFragment value;

        public AntivirusClickListener bind(HomeFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAntivirusClick(arg0);
        }
    }
    /**
     * Forwards clicks on layoutJunk to onBatterySaverClick.
     */
    public static class BatterySaverClickListener implements View.OnClickListener {
        private HomeFragment value;

        public BatterySaverClickListener bind(HomeFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBatterySaverClick(arg0);
        }
    }
    /**
     * Forwards clicks on layoutBottom, slot 3, to onCleanClick.
     */
    public static class CleanClickListener implements View.OnClickListener {
        private HomeFragment value;

        public CleanClickListener bind(HomeFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCleanClick(arg0);
        }
    }
    /**
     * Forwards clicks on slot 4 to onVideosClick.
     */
    public static class VideosClickListener implements View.OnClickListener {
        private HomeFragment value;

        public VideosClickListener bind(HomeFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onVideosClick(arg0);
        }
    }
    /**
     * Forwards clicks on slot 5 to onWeixinCleanClick.
     */
    public static class WeixinCleanClickListener implements View.OnClickListener {
        private HomeFragment value;

        public WeixinCleanClickListener bind(HomeFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onWeixinCleanClick(arg0);
        }
    }
}
