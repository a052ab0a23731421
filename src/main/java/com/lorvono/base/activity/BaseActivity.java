/*
 * Subclasses fill in hooks that onCreate calls in a fixed order, and the base undoes its
 * registrations in onDestroy. Runtime permissions go through checkAndRequestPermissions, which
 * keeps one pending callback until onRequestPermissionsResult answers it; MobclickAgent hears
 * resume and pause unless a subclass turns that off.
 */
package com.lorvono.base.activity;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.PermissionCallback;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen base: binds the layout from getLayoutId, then runs initData and initViews in that order.
 * The screen is kept in ActivityStack while it exists.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 100;

    protected B binding;

    /**
     * Pending until the answer arrives; a second request before then replaces it, so only the
     * later caller is told.
     */
    private PermissionCallback permissionCallback;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews();

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time for register
     * and unregister to pair up.
     */
    protected abstract boolean useEventBus();

    /**
     * True hides the status and navigation bars.
     */
    protected abstract boolean hideSystemUi();

    /**
     * True reports the screen's resume and pause to MobclickAgent.
     */
    protected boolean enableUmengStats() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        if (hideSystemUi()) {
            // Set before the content view; IMMERSIVE_STICKY lets a swipe show the bars briefly
            // before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Bound before the hooks run, so initData and initViews can use binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (useEventBus()) {
            // EventBus rejects a subscriber with no @Subscribe methods, so a subclass returning
            // true needs at least one.
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (enableUmengStats()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (enableUmengStats()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.remove(this);
    }

    /**
     * Colours the status bar, from API 21 on.
     */
    protected void applyStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag would keep the colour from showing, and the system draws the
            // bar colour only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Requests those of the permissions not granted yet. When all are granted already, onGranted
     * is called at once; otherwise the callback gets the answer of the request.
     */
    public void checkAndRequestPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty array also ends here, calling onGranted without any request.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other request codes, or with no pending callback, are left to the superclass.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Cleared before the call, so the callback may start a new request that stores its own
        // callback.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        // E.g. asking for two permissions where the second is refused gives onDenied with just
        // that one.
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }
}
