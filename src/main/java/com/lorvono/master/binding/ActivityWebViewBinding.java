/*
 * Holds the web screen's app bar, toolbar and web view plus a title string. setTitle is left
 * abstract so the subclass can store the title and schedule a pass that pushes it onto the
 * toolbar.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    /**
     * Last title given to setTitle. The subclass reads it during a binding pass.
     */
    protected String title;
    public final AppBarLayout appBar;
    public final Toolbar toolBar;
    public final WebView webView;

    protected ActivityWebViewBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Toolbar toolBar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolBar = toolBar;
        this.webView = webView;
    }
    public abstract void setTitle(String title);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
