/*
 * Hosts the app's three main tabs in a view pager, with a custom icon-and-title view for each tab,
 * and adds some launch and lifecycle behaviour around it. initData builds the fragments and titles
 * and registers a package-removal receiver. It then calls initContent, which sets up the pager,
 * may schedule a rate dialog, and calls AdInsideManager.fetchAdInside. Counters stored in
 * preferences drive two prompts: the launch count decides whether the rate dialog appears, and a
 * return counter bumped in onResume decides when an interstitial is shown. The back key opens an
 * exit dialog that holds a native ad and can end the whole process.
 */
package com.lorvono.master.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.adapter.BaseFragmentPagerAdapter;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.binding.MainActivityBinding;
import com.lorvono.master.ui.fragment.HomeFragment;
import com.lorvono.master.ui.fragment.MineFragment;
import com.lorvono.master.ui.fragment.ToolsFragment;
import com.lorvono.master.util.AdInsideManager;
import com.demo.kuky.thirdadpart.AdListener;
import com.demo.kuky.thirdadpart.AdLoader;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainActivityBinding> {

    /**
     * Three fragments added in initData in tab order, so their positions must match tabIcons and
     * tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One icon per tab, indexed by the same position as fragments and tabTitles. setupViewPager
     * loops over the length of this array.
     */
    private int[] tabIcons = {R.drawable.tab_home, R.drawable.tab_tools, R.drawable.tab_me};
    /**
     * Filled from a string array resource in initData. It must hold at least as many entries as
     * tabIcons, because setupViewPager indexes it by every icon position.
     */
    private String[] tabTitles;
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Registered in initData and unregistered in onDestroy, so the two calls stay paired over each
     * instance's life.
     */
    private PackageRemovedReceiver packageReceiver;
    private IntentFilter receiverFilter;
    /**
     * Kept as a field so the negative button and the delayed Runnable can still reach the dialog
     * after setupViewPager has returned.
     */
    private AlertDialog rateDialog;

    /**
     * Inflates one tab's view without attaching it to a parent. setupViewPager then hands it to
     * the TabLayout through setCustomView.
     */
    private View createTabView(int iconRes, String title) {
        View view = getLayoutInflater().inflate(R.layout.tab_item_view, null, false);
        ImageView icon = view.findViewById(R.id.iv_logo);
        icon.setImageResource(iconRes);
        TextView text = view.findViewById(R.id.tv_text);
        text.setText(title);
        return view;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order of these adds fixes which tab shows which fragment.
        fragments.add(new HomeFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new MineFragment());
        tabTitles = getResources().getStringArray(R.array.main_tab);
        packageReceiver = new PackageRemovedReceiver();
        receiverFilter = new IntentFilter();
        receiverFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package-removed broadcasts carry a package: data URI, so the filter needs this scheme to
        // match them at all.
        receiverFilter.addDataScheme("package");
        registerReceiver(packageReceiver, receiverFilter);
        // Runs last because setupViewPager reads both fragments and tabTitles, which must already
        // be filled.
        initContent();
    }

    @Override
    protected void initViews() {

    }

    class PackageRemovedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    }

    private void setupViewPager() {
        pagerAdapter = new BaseFragmentPagerAdapter(
                getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every tab's fragment alive, instead of recreating
        // pages as the user swipes.
        binding.viewPager.setOffscreenPageLimit(tabTitles.length);
        // setupWithViewPager creates one tab per adapter page, so getTabAt in the loop below finds
        // a tab for each icon position.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < tabIcons.length; i++) {
            binding.tabLayout.getTabAt(i).setCustomView(createTabView(tabIcons[i], tabTitles[i]));
        }
        // The rate prompt appears only when the stored launch count is exactly 3, 13 or 23 and
        // has_rate is not true. For example, a count of 13 with has_rate unset shows it, while a
        // count of 14 does not.
        if ((PreferenceUtils.getInt(this, "launcher_count") == 3
                || PreferenceUtils.getInt(this, "launcher_count") == 13
                || PreferenceUtils.getInt(this, "launcher_count") == 23)
                        && !PreferenceUtils.getBoolean(this, "has_rate", false)) {
            rateDialog =
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.rate_dialog_hint)
                            .setMessage(R.string.rate_dialog_text)
                            .setPositiveButton(
                                    R.string.yes,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Storing true before opening the store keeps the
                                            // prompt off at later matching counts, even if no
                                            // store app opens.
                                            PreferenceUtils.putBoolean(
                                                    MainActivity.this, "has_rate", true);
                                            // Asks a store app for this app's details page. If no
                                            // app can handle the URI, startActivity throws and the
                                            // catch shows a toast instead.
                                            Uri uri =
                                                    Uri.parse(
                                                            "market://details?id="
                                                                    + getPackageName());
                                            Intent intent =
                                                    new Intent(Intent.ACTION_VIEW, uri);
                                            try {
                                                startActivity(intent);
                                            } catch (ActivityNotFoundException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast(
                                                        MainActivity.this,
                                                        getResources().getString(R.string.no_market));
                                            }
                                        }
                                    })
                            .setNegativeButton(
                                    R.string.no,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Storing false leaves the prompt eligible again at
                                            // the next matching launch count.
                                            PreferenceUtils.putBoolean(
                                                    MainActivity.this, "has_rate", false);
                                            rateDialog.dismiss();
                                        }
                                    })
                            .setCancelable(false)
                            .create();
            // The Handler binds to the looper of the thread that creates it, here the UI thread,
            // so show() runs there one second later, unless the screen is gone by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        rateDialog.show();
                    }
                }
            }, 1000);
        }
    }

    private void initContent() {
        setupViewPager();
        AdInsideManager.fetchAdInside(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made once in initData.
        unregisterReceiver(packageReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press creates and shows a new ExitDialog. The method returns false for every
        // key and never calls the superclass implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new ExitDialog(this).show();
        }
        return false;
    }

    /**
     * Set in onPause and cleared in onResume, so the first onResume after creation skips the ad
     * logic and only real returns to this screen are counted.
     */
    boolean paused;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            // Show an interstitial on every third return to this screen
            int bannerCount = PreferenceUtils.getInt(this, "banner_count");
            // The test reads the stored value before it is incremented: a stored 3, 6 or 9 shows
            // the interstitial, while 0 never does. The counter is kept in preferences, so it
            // carries across launches.
            if (bannerCount != 0 && bannerCount % 3 == 0) {

                // The AdListener passed here overrides nothing, so the outcome of the ad is not
                // acted on here.
                AdLoader.Companion.getInstance().showInterstitial(this, "main_insert2.0", new AdListener() {
                });
            }
            bannerCount++;
            PreferenceUtils.putInt(this, "banner_count", bannerCount);
        }

    }

    /**
     * Static, so it holds no implicit reference to MainActivity. The context it needs is passed in
     * and kept for the ad call.
     */
    private static class ExitDialog extends AlertDialog {

        private Context context;

        protected ExitDialog(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_exit);
            FrameLayout frameLayout = findViewById(R.id.container);
            // Waits until the container has been laid out, when getWidth returns its real size.
            // The listener removes itself first, so the ad request runs only once.
            frameLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    frameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The ad width is the container width times 1.05, truncated to an int; for
                    // example, 1000 px becomes 1050.
                    AdLoader.Companion.getInstance().showNativeExpress(context, frameLayout, "exit_dialog_native2.0", (int) (frameLayout.getWidth() * 1.05), new AdListener() {
                    });
                    // Returning true lets the current drawing pass go ahead.
                    return true;
                }
            });
            findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.ensure_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // Finishes every activity tracked by ActivityStack, then ends the process.
                    ActivityStack.finishAll();
                    System.exit(0);
                }
            });
        }
    }

}
