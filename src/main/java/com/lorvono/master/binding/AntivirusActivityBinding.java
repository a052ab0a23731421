/*
 * Holds final references to the eleven views of the antivirus layout, including a RadarScanView,
 * RandomTextView, VirusScanView, NestedScrollView and the virus RecyclerView, plus an
 * AntivirusActivity slot that a subclass setter fills. onFieldChange always returns false, so no
 * observable field change asks for a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.AntivirusActivity;
import com.lorvono.master.widget.VirusScanView;
import com.lorvono.master.widget.radar.RadarScanView;
import com.lorvono.master.widget.radar.RandomTextView;

public abstract class AntivirusActivityBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass stores it; this class only declares it.
     */
    protected AntivirusActivity activity;
    public final AppBarLayout appBar;
    public final LinearLayout llVirus;
    public final RadarScanView radarScan;
    public final RandomTextView randomText;
    public final FrameLayout safetyContainer;
    public final VirusScanView scan;
    public final TextView scanFile;
    public final RelativeLayout scanPage;
    public final NestedScrollView scrollView;
    public final Toolbar topBar;
    public final RecyclerView virusList;

    /**
     * Parameters follow the field names in alphabetical order rather than the layout's slot order,
     * so a caller must match each view by name and type, as the subclass does with its slot casts.
     * Each view is stored exactly as passed.
     */
    protected AntivirusActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, LinearLayout llVirus, RadarScanView radarScan,
        RandomTextView randomText, FrameLayout safetyContainer, VirusScanView scan,
        TextView scanFile, RelativeLayout scanPage, NestedScrollView scrollView, Toolbar topBar,
        RecyclerView virusList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.llVirus = llVirus;
        this.radarScan = radarScan;
        this.randomText = randomText;
        this.safetyContainer = safetyContainer;
        this.scan = scan;
        this.scanFile = scanFile;
        this.scanPage = scanPage;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.virusList = virusList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
