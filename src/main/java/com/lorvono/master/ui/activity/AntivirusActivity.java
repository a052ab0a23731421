/*
 * Scans installed user apps by looking up each APK's hash with CloudVirusScanner, then shows
 * either the flagged apps or a result page. initData wires the toolbar, a package-removal
 * receiver, the list adapter and the animations, and starts a scan only when the network is up and
 * the last recorded scan is over a minute old. A background thread hashes each APK, posts a row to
 * the main-thread Handler, asks for a cloud verdict, and waits on a latch until every lookup has
 * answered. Handler messages build and update rows, and SCAN_FINISHED picks the next screen.
 * Flagged entities and their reports sit in two parallel lists that list clicks, the detail event
 * and the uninstall receiver all index into.
 */
package com.lorvono.master.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.antivirus.bean.VirusDispatchResponse;
import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.FileDigest;
import com.lorvono.base.log.NetworkUtil;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.AntivirusActivityBinding;
import com.lorvono.master.bean.GreenChannel;
import com.lorvono.master.event.VirusItemEvent;
import com.lorvono.master.entity.VirusEntity;
import com.lorvono.master.ui.adapter.VirusAdapter;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.demo.kuky.thirdadpart.AdLoader;
import com.demo.kuky.thirdadpart.AdListener;
import com.kean.supercleaner.R;

import virus.cloud.scan.CloudVirusScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AntivirusActivity extends BaseActivity<AntivirusActivityBinding> implements Handler.Callback {
    /**
     * Substrings of package names to skip; filled from GreenChannel in initData and read only by
     * isWhitelisted.
     */
    private List<String> whiteList;
    /**
     * Volatile because startScan and onDestroy write it on the main thread while the scan loop
     * reads it on the worker thread; clearing it ends the loop at its next check.
     */
    private volatile boolean scanning;
    private AnimationSet exitAnimation = new AnimationSet(true);
    private AnimationSet enterAnimation = new AnimationSet(true);
    private AnimationSet resultAnimation = new AnimationSet(true);
    /**
     * Parallel to virusReports: both are appended together in onResult, so index n in one matches
     * index n in the other.
     */
    private List<VirusEntity> virusList = new ArrayList<>();
    private List<String> virusReports = new ArrayList<>();
    private Thread scanThread;
    private VirusAdapter adapter;
    private ActionBar actionBar;
    private Handler handler;
    private String selectedPackage = "";
    private PackageRemovedReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Position in virusList of the last tapped entry; the receiver removes this index from both
     * parallel lists when the matching package is uninstalled.
     */
    private int selectedIndex;
    private AlertDialog alertDialog;
    /**
     * SHA-1 hashes whose cloud lookup failed; cleared at the start of each scan and reported once
     * after all lookups finish.
     */
    private List<String> failedHashes = new ArrayList<>();

    private void showResult() {
        // Skipped while finishing so no fragment is added to a dying activity.
        if (isFinishing()) return;
        // Stamping the time here makes a reopen within a minute skip the scan and show the result
        // page directly.
        PreferenceUtils.putLong(this,"last_virus",System.currentTimeMillis());
        binding.scanPage.startAnimation(exitAnimation);
        binding.safetyContainer.startAnimation(resultAnimation);
        // commitAllowingStateLoss lets this run even after the state has been saved, since it is
        // reached from a Handler message.
        getSupportFragmentManager().beginTransaction().add(R.id.safety_container, ResultFragment.newInstance(3)).commitAllowingStateLoss();
    }

    private void showVirusList() {
        binding.scanPage.startAnimation(exitAnimation);
        binding.virusList.startAnimation(enterAnimation);
    }

    /**
     * Substring match, so an entry "abc" also whitelists "com.abc.tool"; an empty whitelist
     * whitelists nothing.
     */
    private boolean isWhitelisted(ApplicationInfo app) {
        for (String white : whiteList) {
            if (app.packageName.contains(white)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSystemApp(ApplicationInfo app) {
        return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private boolean isUpdatedSystemApp(ApplicationInfo app) {
        return (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Both flags must be clear, so system apps that received an update are excluded too.
     */
    private boolean isUserApp(ApplicationInfo app) {
        return !isSystemApp(app) && !isUpdatedSystemApp(app);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_antivirus;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The whitelist must be loaded before startScan runs, since the scan thread filters with
        // it.
        whiteList = GreenChannel.getGreenChannel(this);
        // Created before startScan because the scan thread posts every UI change through this
        // Handler.
        handler = new Handler(this);
        binding.setVariable(2, this);
        setSupportActionBar(binding.topBar);
        actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        // Registered before any scan so uninstalls started from the virus list are seen; onDestroy
        // unregisters it.
        receiver = new PackageRemovedReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        registerReceiver(receiver, intentFilter);
        adapter = new VirusAdapter(this);
        binding.virusList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.virusList.setItemAnimator(new DefaultItemAnimator());
        binding.virusList.setAdapter(adapter);
        adapter.setLayoutListener(new VirusAdapter.OnLayoutReadyListener() {
            @Override
            public void onLayoutReady(ViewGroup container) {
                // Waits for the first pre-draw so the container has a real width to size the ad,
                // then removes itself so one ad request is made per layout callback.
                container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        AdLoader.Companion.getInstance().showNativeExpress(AntivirusActivity.this, container, "uninstall_native2.0", container.getWidth(), new AdListener() { });
                        return true;
                    }
                });
            }
        });
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getAppContext())) {
            // Example: a scan stamped 30 seconds ago gives 30000, not above 60000, so the stored
            // result page is shown instead of rescanning.
            if (System.currentTimeMillis() - PreferenceUtils.getLong(this,"last_virus") > 60000L) {
                startScan();
            } else {
                binding.scan.setVisibility(View.GONE);
                binding.radarScan.setVisibility(View.GONE);
                binding.safetyContainer.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().add(R.id.safety_container, ResultFragment.newInstance(3)).commit();
            }
        }else{
            // Without a network no scan runs; the only way on is the positive button, which pops
            // this activity.
            alertDialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_hint).setMessage(R.string.disconnect)
                    .setPositiveButton(R.string.dialog_ensure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityStack.pop(AntivirusActivity.this);
                        }
                    }).create();
            alertDialog.show();
        }
        // Slides the scan page up by one screen height while fading it out over 2000 ms.
        TranslateAnimation outTrans = new TranslateAnimation(0, 0, 0, -ScreenUtils.getScreenHeight(this));
        AlphaAnimation outAlpha = new AlphaAnimation(1, 0);
        exitAnimation.addAnimation(outTrans);
        exitAnimation.addAnimation(outAlpha);
        exitAnimation.setDuration(2000);
        // Brings a view up from one screen height below while fading it in; the result set reuses
        // these same two animation objects.
        TranslateAnimation inTrans = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(this), 0);
        AlphaAnimation inAlpha = new AlphaAnimation(0, 1);
        enterAnimation.addAnimation(inTrans);
        enterAnimation.addAnimation(inAlpha);
        enterAnimation.setDuration(2000);
        resultAnimation.addAnimation(inTrans);
        resultAnimation.addAnimation(inAlpha);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the scanning view once it has slid off, so it no longer takes part in
                // layout.
                binding.scan.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The list starts out hidden and becomes visible at the start so it is seen
                // sliding in.
                binding.virusList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        resultAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the result container visible as its slide-in starts.
                binding.safetyContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initViews() {
        adapter.setItemClickListener(new VirusAdapter.OnVirusSelectedListener() {
            @Override
            public void onVirusSelected(int index) {
                // Stores both the package name and index so the removal receiver can match the
                // uninstalled package and drop the same row from both lists.
                selectedPackage = virusList.get(index).getPkgName();
                selectedIndex = index;
            }
        });
    }

    public void startScan() {
        binding.scan.startScan();
        scanning = true;
        // The worker thread does the package query, file hashing and latch wait off the main
        // thread; every view change goes back through handler.
        scanThread = new Thread() {
            @Override
            public void run() {
                super.run();
                failedHashes.clear();
                try {
                    List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
                    List<ApplicationInfo> applications = new ArrayList<>();
                    ApplicationInfo app;
                    for (ApplicationInfo info : packages) {
                        // Only non-system apps that match no whitelist entry are scanned.
                        if (isUserApp(info) && (!isWhitelisted(info))) {
                            applications.add(info);
                        }
                    }
                    // released once per app when its cloud lookup succeeds or fails, or when the
                    // loop stops before asking for it
                    final CountDownLatch latch = new CountDownLatch(applications.size());
                    int i = 0;
                    // Stops asking once scanning is cleared; i then marks the first app never sent
                    // for lookup.
                    for (; i < applications.size() && scanning; i++) {
                        app = applications.get(i);
                        final String name = app.loadLabel(getPackageManager()).toString();
                        // Hashes the installed APK file itself, so the cloud lookup is keyed by
                        // file content.
                        String sha1 = FileDigest.computeFileDigest(applications.get(i).sourceDir, "SHA-1");
                        final VirusEntity entity = new VirusEntity();
                        entity.setApkSource(app.sourceDir);
                        entity.setPkgName(app.packageName);
                        entity.setAppName(name);
                        entity.setApkShaHash(sha1);
                        entity.setIsVirus(false);
                        Message message = Message.obtain();
                        message.obj = entity;
                        // Sent before scanHash so the row for index i is queued on the Handler
                        // ahead of any UPDATE_VIEW for i, keeping row order equal to the child
                        // index.
                        message.what = HANDLE_APP;
                        handler.sendMessage(message);
                        final int index = i;
                        CloudVirusScanner.getInstance().scanHash(sha1, new CloudVirusScanner.ScanCallback() {
                            @Override
                            public void onResult(VirusDispatchResponse response, String minJson) {
                                Message message = Message.obtain();
                                message.obj = index;
                                message.what = UPDATE_VIEW;
                                // Any non-zero positive engine count flags the app; for example 0
                                // positives gives arg1 0 and the row only loses its spinner.
                                boolean isVirus = response.getData().getMultiengines().getPositives() != 0;
                                entity.setIsVirus(isVirus);
                                if (isVirus) {
                                    message.arg1 = 1;
                                    Message nameMessage = Message.obtain();
                                    nameMessage.obj = name;
                                    nameMessage.what = UPDATE_NAME;
                                    handler.sendMessage(nameMessage);
                                    // Entity and report are appended together to keep the two
                                    // lists aligned by index.
                                    virusList.add(entity);
                                    virusReports.add(minJson);
                                } else {
                                    message.arg1 = 0;
                                }
                                handler.sendMessage(message);
                                synchronized (latch) {
                                    latch.countDown();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed lookup still counts down and still updates the row, so
                                // the scan finishes and the spinner is cleared.
                                failedHashes.add(sha1);
                                synchronized (latch){
                                    latch.countDown();
                                }
                                Message message = Message.obtain();
                                message.obj = index;
                                message.what = UPDATE_VIEW;
                                handler.sendMessage(message);
                            }
                        });
                    }
                    // Counts down once for every app the loop skipped; with 5 apps stopped after
                    // 2, i is 2 and this releases 3, so await waits only for the 2 pending
                    // callbacks.
                    for (; i < applications.size(); i++) {
                        latch.countDown();
                    }
                    latch.await();
                    // Failures are sent in one batch only after every lookup has returned.
                    if(!failedHashes.isEmpty()){
                        CloudVirusScanner.getInstance().reportFailures(failedHashes);
                    }
                    handler.sendEmptyMessage(SCAN_FINISHED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        scanThread.start();
    }

    /**
     * Handler message codes; the scan thread sends them and handleMessage dispatches on them.
     */
    private static final int UPDATE_VIEW = 2;
    private static final int HANDLE_APP = 1;
    private static final int UPDATE_NAME = 3;
    private static final int SCAN_FINISHED = 4;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_VIEW:
                // obj carries the app's position, which matches the child index in llVirus because
                // rows are added in scan order.
                int index = (int) msg.obj;
                View root = binding.llVirus.getChildAt(index);
                // The null check skips an index that has no row in llVirus.
                if (root != null) {
                    ImageButton uninstall = root.findViewById(R.id.uninstall);
                    ProgressBar progressBar = root.findViewById(R.id.progress_bar);
                    TextView appName = root.findViewById(R.id.virus_apk);
                    progressBar.setVisibility(View.GONE);
                    uninstall.setVisibility(View.VISIBLE);
                    // arg1 of 1 marks a flagged app, drawn with the virus icon and red name; 0 or
                    // an error leave the default look.
                    if (msg.arg1 == 1) {
                        uninstall.setBackgroundResource(R.drawable.ic_virus);
                        appName.setTextColor(getResources().getColor(R.color.colorRed));
                    }
                }
                break;
            case HANDLE_APP:
                VirusEntity entity = (VirusEntity) msg.obj;
                // Inflated without attaching so addView can append it as the last child, matching
                // the scan index.
                View itemRoot = getLayoutInflater().inflate(R.layout.include_item_virus, binding.llVirus, false);
                ImageView icon = itemRoot.findViewById(R.id.app_icon);
                TextView name = itemRoot.findViewById(R.id.virus_apk);
                ImageButton imageButton = itemRoot.findViewById(R.id.uninstall);
                ProgressBar progressBar = itemRoot.findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                imageButton.setVisibility(View.GONE);
                icon.setImageDrawable(entity.getAppDrawable(this));
                name.setText(entity.getAppName());
                binding.llVirus.addView(itemRoot);
                // Posted so the scroll runs after the new row has been laid out, keeping the
                // latest app in view.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            case UPDATE_NAME:
                String title = (String) msg.obj;
                binding.randomText.setText(title);
                binding.randomText.start();
                break;
            case SCAN_FINISHED:
                // With any flagged app the list is shown for uninstalling; with none the result
                // page is shown and the scan time recorded.
                if (!virusList.isEmpty()) {
                    adapter.setData(virusList);
                    showVirusList();
                } else {
                    showResult();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Ignores back presses while the activity is already finishing.
        if (!isFinishing())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        binding.scan.stopScan();
        // Clearing the flag ends the scan loop at its next check; dropping queued messages keeps
        // pending row updates from reaching views after destruction.
        scanning = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            ActivityStack.pop(this);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVirusInfoEvent(VirusItemEvent event) {
        // The event index selects the report that was stored alongside the same entity in
        // virusList.
        String result = virusReports.get(event.getIndex());
        Intent intent = new Intent(this, VirusInfoActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("title", event.getEntity().getAppName());
        startActivity(intent);
    }

    class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String pkgName = intent.getDataString();
            // Reacts only when the removed package is the one last tapped in the list; intent data
            // has the form "package:<name>".
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED) && TextUtils.equals(pkgName, "package:" + selectedPackage)) {
                //remove item
                virusList.remove(selectedIndex);
                virusReports.remove(selectedIndex);
                adapter.setData(virusList);
                // When the last flagged app is gone, the time is recorded and the result page is
                // shown, as after a clean scan.
                if (virusList.isEmpty()) {
                    PreferenceUtils.putLong(AntivirusActivity.this,"last_virus",System.currentTimeMillis());
                    binding.safetyContainer.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().add(R.id.safety_container, ResultFragment.newInstance(3)).commitAllowingStateLoss();
                }
            }
        }
    }
}
