/*
 * Shows the home screen: it launches the cleaning features, shows the size of chat and micro-video
 * files found on storage, and fades and shrinks a collapsing header. initData binds the views,
 * loads the scan configuration and registers two listeners: one measures the header once, and one
 * animates the title and header on scroll. On each resume with both storage permissions granted,
 * scanStorage starts three background scans. Each scan's finish callback stores its byte total in
 * a field and calls updateSizeVisibility, which redraws all three size labels. Click handlers for
 * storage-based features go through startActivityWithStoragePermission.
 */
package com.lorvono.master.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.lorvono.base.activity.BaseFragment;
import com.lorvono.base.PermissionCallback;
import com.lorvono.master.binding.HomeFragmentBinding;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.PermissionItem;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.task.MicroVideoScanTask;
import com.lorvono.master.task.FileScanTask;
import com.lorvono.master.ui.activity.AntivirusActivity;
import com.lorvono.master.ui.activity.BatterySaverActivity;
import com.lorvono.master.ui.activity.MainActivity;
import com.lorvono.master.ui.activity.NotificationCleanerActivity;
import com.lorvono.master.ui.activity.VideosSectionActivity;
import com.lorvono.master.ui.activity.WeixinOrQqCleanActivity;
import com.lorvono.master.ui.dialog.PermissionRequestDialog;
import com.lorvono.master.ui.newclean.CleanActivity;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.ScanConfigCache;
import com.demo.kuky.thirdadpart.AdLoader;
import com.demo.kuky.thirdadpart.AdListener;
import com.kean.supercleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<HomeFragmentBinding> {
    /**
     * Each task field is read inside its own finish callback to get its total, so a field must
     * hold the task before that task runs.
     */
    FileScanTask qqScanTask;
    FileScanTask weixinScanTask;
    MicroVideoScanTask microVideoScanTask;
    ScanCleanBean scanResult;

    /**
     * Byte totals from the last finished scans; each stays 0 until its scan reports, which keeps
     * its label hidden.
     */
    long weixinCacheSize;
    long qqCacheSize;
    long microVideoSize;
    /**
     * Full header size captured on the first global layout; resizeHeaderOnScroll uses it as the
     * upper bound.
     */
    int headerWidth;
    int headerHeight;
    TextView qqSizeView;
    TextView microVideoSizeView;
    TextView weixinSizeView;

    /**
     * Starts the intent at once only when both read and write storage permissions are held.
     * Otherwise it shows one dialog entry covering both permissions. The intent is then started
     * only from onGranted; a denial leaves the user on this screen.
     */
    private void startActivityWithStoragePermission(Intent intent) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ArrayList<PermissionItem> items = new ArrayList<>();
            List<String> permissionIds = new ArrayList<>();
            permissionIds.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionIds.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            items.add(new PermissionItem("存储", "为您提供精确的扫描，清理服务", permissionIds));
            // A single PermissionItem groups both permission ids, so the dialog asks for them
            // together under one storage entry.
            PermissionRequestDialog dialog = PermissionRequestDialog.newInstance(items, true);
            dialog.setCallback(new PermissionCallback() {
                @Override
                public void onGranted() {
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> permissions) {

                }
            });
            dialog.show(getChildFragmentManager(), "storage_permission");
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void initData(Bundle savedInstanceState) {
        // Requires the host to be MainActivity, because the toolbar is installed through a cast to
        // it.
        setHasOptionsMenu(true);
        binding.setVariable(14, this);
        ((MainActivity) getActivity()).setSupportActionBar(binding.toolBar);

        AdLoader.Companion.getInstance().showNativeExpress(requireContext(), binding.homeAdContainer, "home_native2.0", null, new AdListener() {
        });
        qqSizeView = binding.getRoot().findViewById(R.id.tv_qq_size);
        microVideoSizeView = binding.getRoot().findViewById(R.id.tv_micro_size);
        weixinSizeView = binding.getRoot().findViewById(R.id.tv_wechat_size);
        // If no configuration is cached this stays null, and scanStorage then returns without
        // scanning.
        scanResult = ScanConfigCache.loadScanConfig(getActivity());
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Both values live inside the listener: previousOffset gives the scroll direction and
            // alpha gives the title opacity carried between callbacks.
            int previousOffset = 0;
            float alpha = 1f;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed hides the title and fully expanded restores it at once, so the
                // stepped fade never drifts at the two ends.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    alpha = 0;
                    binding.tvTitle.setAlpha(0);
                } else if (verticalOffset == 0) {
                    // The collapsing toolbar's own title is kept empty, so only tvTitle shows and
                    // fades.
                    binding.collapsingToolbar.setTitle("");
                    alpha = 1;
                    binding.tvTitle.setAlpha(1);
                } else {
                    binding.collapsingToolbar.setTitle("");
                    // Fade the title a step out while collapsing and in while expanding
                    if (previousOffset > verticalOffset) {
                        alpha -= 0.01F;
                    } else {
                        alpha += 0.01F;
                    }

                    // Clamping keeps alpha in the 0 to 1 range that setAlpha expects, even after
                    // many callbacks in one direction.
                    if (alpha > 1) {
                        alpha = 1;
                    } else if (alpha < 0) {
                        alpha = 0;
                    }
                    binding.tvTitle.setAlpha(alpha);
                    // The header is resized only in the middle range; the fully collapsed and
                    // fully expanded branches leave its size as set by the last middle callback.
                    resizeHeaderOnScroll(binding.ivHeader, verticalOffset);
                }
                previousOffset = verticalOffset;
            }
        });

        binding.collapsingToolbar.setTitle("");
        binding.ivHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean firstLayout = true;

            @Override
            public void onGlobalLayout() {
                // Only the first layout is recorded. Later layouts, including those caused by
                // resizeHeaderOnScroll itself, would report the shrunken size and lower the bound.
                if (firstLayout) {
                    firstLayout = false;
                    headerHeight = binding.ivHeader.getMeasuredHeight();
                    headerWidth = binding.ivHeader.getMeasuredWidth();
                }
            }
        });


    }

    /**
     * Builds new QQ, Weixin and micro-video scan tasks on every call. Their onFileFound callbacks
     * do nothing; only the finish callbacks update state.
     */
    private void scanStorage() {
        if (scanResult == null) {
            return;
        }
        qqScanTask = new FileScanTask(new FileScanTask.ScanListener() {
            @Override
            public void onFileFound(File file) {

            }

            @Override
            public void onScanFinished(ScanCleanBean.ChatBean chat, Map<String, List<FileBean>> result) {
                qqCacheSize = qqScanTask.getTotalSize();
                updateSizeVisibility();
            }
        });
        weixinScanTask = new FileScanTask(new FileScanTask.ScanListener() {
            @Override
            public void onFileFound(File file) {

            }

            @Override
            public void onScanFinished(ScanCleanBean.ChatBean chat, Map<String, List<FileBean>> result) {
                weixinCacheSize = weixinScanTask.getTotalSize();
                updateSizeVisibility();
            }
        });
        microVideoScanTask = new MicroVideoScanTask(new MicroVideoScanTask.MicroVideoScanCallback() {
            @Override
            public void onFileFound(File file) {

            }

            @Override
            public void onScanFinished(List<ScanCleanBean.MicroVideoBean> scanResult, Map<String, List<FileBean>> fileSet) {
                microVideoSize = microVideoScanTask.getScannedBytes();
                updateSizeVisibility();
            }
        });
        // Checks the permissions again so the scan never starts without storage access. Without
        // them the tasks are created but never executed.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File root = Environment.getExternalStorageDirectory();
            String rootPath = root.getAbsolutePath();
            // Only chat entries with id "qq" or "weixin" start a task; any other id in the
            // configuration is skipped.
            for (ScanCleanBean.ChatBean chat : scanResult.getChat()) {
                if (TextUtils.equals(chat.getId(), "qq")) {
                    qqScanTask.execute(rootPath, chat);
                } else if (TextUtils.equals(chat.getId(), "weixin")) {
                    weixinScanTask.execute(rootPath, chat);
                }
            }
            // The micro-video task gets the whole configuration rather than one chat entry.
            microVideoScanTask.execute(rootPath, scanResult);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning runs on every resume, so sizes refresh after the user returns from a cleaning
        // screen.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            scanStorage();
        }
    }

    /**
     * Videos, QQ, Weixin and the main clean go through the storage permission gate; notification,
     * antivirus and battery screens open directly.
     */
    public void onVideosClick(View v) {
        startActivityWithStoragePermission(new Intent(getActivity(), VideosSectionActivity.class));
    }

    public void onNotificationCleanClick(View v) {
        startActivity(new Intent(getActivity(), NotificationCleanerActivity.class));
    }

    public void onQqCleanClick(View v) {
        // The "id" extra carries the same "qq" or "weixin" id used to match chat entries in
        // scanStorage.
        Intent intent = new Intent(getActivity(), WeixinOrQqCleanActivity.class);
        intent.putExtra("id", "qq");
        startActivityWithStoragePermission(intent);
    }

    public void onCleanClick(View v) {
        startActivityWithStoragePermission(new Intent(getActivity(), CleanActivity.class));
    }

    public void onAntivirusClick(View v) {
        startActivity(new Intent(getActivity(), AntivirusActivity.class));
    }

    public void onBatterySaverClick(View v) {
        startActivity(new Intent(getActivity(), BatterySaverActivity.class));
    }

    public void onWeixinCleanClick(View v) {
        Intent intent = new Intent(getActivity(), WeixinOrQqCleanActivity.class);
        intent.putExtra("id", "weixin");
        startActivityWithStoragePermission(intent);
    }

    // Shrinks the header by the collapse offset, never beyond its measured size
    private void resizeHeaderOnScroll(View ivHeader, int offset) {
        if (ivHeader.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = ivHeader.getLayoutParams();
        // Offset is 0 or negative, so adding it shrinks both sides by the same number of pixels.
        // For a 300 px high header, offset -120 gives 180, and offset -400 gives -100, which is
        // clamped to 0.
        int width = this.headerWidth + offset;
        int height = this.headerHeight + offset;
        if (width <= this.headerWidth) {
            width = Math.max(width, 0);
        } else {
            width = this.headerWidth;
        }

        if (height <= this.headerHeight) {
            height = Math.max(height, 0);
        } else {
            height = this.headerHeight;
        }
        // Returning when nothing changed avoids asking for a new layout on every scroll callback.
        if (width == layoutParams.width && height == layoutParams.height) {
            return;
        }
        layoutParams.width = width;
        layoutParams.height =  height;
        ivHeader.setLayoutParams(layoutParams);
    }

    /**
     * Each label shows its size. A size of 0, including before a scan finishes, hides the label.
     */
    private void updateSizeVisibility() {
        // All three labels are refreshed from the current fields, so a call from any one scan also
        // redraws the other two.
        if (qqCacheSize > 0) {
            qqSizeView.setText(FileUtils.formatSize(qqCacheSize));
            qqSizeView.setVisibility(View.VISIBLE);
        } else {
            qqSizeView.setVisibility(View.GONE);
        }

        if (weixinCacheSize > 0) {
            weixinSizeView.setText(FileUtils.formatSize(weixinCacheSize));
            weixinSizeView.setVisibility(View.VISIBLE);
        } else {
            weixinSizeView.setVisibility(View.GONE);
        }


        if (microVideoSize > 0) {
            microVideoSizeView.setText(FileUtils.formatSize(microVideoSize));
            microVideoSizeView.setVisibility(View.VISIBLE);
        } else {
            microVideoSizeView.setVisibility(View.GONE);
        }
    }
}
