/*
 * Shows a tools screen as one RecyclerView: initData takes a memory snapshot and builds two tool
 * lists, which the adapter presents as a three-column grid section and a full-width list section.
 * Clicks come back through the adapter listener set in initView. onToolClick maps the adapter
 * position to a tool by view type and data index, then dispatches on the tool's string resource
 * id. Tools that scan storage go through launchWithStoragePermission, which asks through a dialog
 * when a storage permission is missing. The boost, app manager, CPU cooler and notification tools
 * start their activity directly.
 */
package com.lorvono.master.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.lorvono.base.PermissionCallback;
import com.lorvono.base.activity.BaseFragment;
import com.lorvono.base.holder.BaseClickHolder;
import com.lorvono.master.binding.ToolsFragmentBinding;
import com.lorvono.master.bean.FrequentToolBean;
import com.lorvono.master.bean.PermissionItem;
import com.lorvono.master.ui.activity.ApkManagerActivity;
import com.lorvono.master.ui.activity.AppManageActivity;
import com.lorvono.master.ui.activity.AudioManagerActivity;
import com.lorvono.master.ui.activity.BigFilesCleanActivity;
import com.lorvono.master.ui.activity.CpuCoolerActivity;
import com.lorvono.master.ui.activity.DeepCleanActivity;
import com.lorvono.master.ui.activity.JunkFilesActivity;
import com.lorvono.master.ui.activity.MemoryCleanActivity;
import com.lorvono.master.ui.activity.MicroVideoCleanActivity;
import com.lorvono.master.ui.activity.NotificationCleanerActivity;
import com.lorvono.master.ui.adapter.FrequentToolAdapter;
import com.lorvono.master.ui.dialog.PermissionRequestDialog;
import com.lorvono.master.util.SystemInfoUtil;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends BaseFragment<ToolsFragmentBinding> {

    /**
     * Six tools shown as grid cells; onToolClick indexes this list for view type 0.
     */
    private List<FrequentToolBean> gridTools;
    /**
     * Five tools shown as full-width rows; onToolClick indexes this list for view type 1.
     */
    private List<FrequentToolBean> listTools;
    private FrequentToolAdapter toolAdapter;

    /**
     * Read once in initData and passed unchanged to MemoryCleanActivity, so later clicks get the
     * values from setup time, not current ones.
     */
    private long totalMemory;
    private long availableMemory;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(27, this);
        totalMemory = SystemInfoUtil.getTotalMemory(getActivity());
        availableMemory = SystemInfoUtil.getAvailableMemory(getActivity());
        // initTools creates toolAdapter, which initView uses, so initData has to run before
        // initView.
        initTools();
    }

    @Override
    protected void initView() {
        // If this ran before initData, toolAdapter would still be null at this point.
        toolAdapter.setClickListener(new BaseClickHolder.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Passes position first and then the clicked view, the reverse of the listener's
                // argument order.
                ToolsFragment.this.onToolClick(position, view);
            }

        });
    }

    /**
     * Starts the intent at once only when both WRITE and READ external storage are granted. If
     * either is missing, one PermissionItem groups both permissions and the intent starts from
     * onGranted; on denial nothing is started and the intent is dropped.
     */
    private void launchWithStoragePermission(final Intent intent) {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startActivity(intent);
        } else {
            ArrayList<PermissionItem> data = new ArrayList<>();
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            data.add(new PermissionItem("存储", "为您提供精确的扫描，清理服务", permissions));
            final PermissionRequestDialog dialog = PermissionRequestDialog.newInstance(data, true);
            dialog.setCallback(new PermissionCallback() {
                @Override
                public void onGranted() {
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
            // Uses the child fragment manager, so the dialog belongs to this fragment rather than
            // to the host activity.
            dialog.show(getChildFragmentManager(), "storage_permission");
        }
    }

    /**
     * Each FrequentToolBean holds an icon, a display title and the string resource id that
     * onToolClick uses as its key, so the title and the key come from the same resource.
     */
    private void initTools() {
        gridTools = new ArrayList<>();

        gridTools.add(new FrequentToolBean(R.drawable.ic_tools_grip_wechat, getString(R.string.wechat_deep_clean),
                R.string.wechat_deep_clean));
        gridTools.add(new FrequentToolBean(R.drawable.ic_tools_grip_qq, getString(R.string.qq_deep_clean),
                R.string.qq_deep_clean));
        gridTools.add(new FrequentToolBean(R.drawable.ic_tools_grip_music, getString(R.string.music_manager),
                R.string.music_manager));

        gridTools.add(new FrequentToolBean(R.drawable.ic_tools_grip_boost, getString(R.string.boost),
                R.string.boost));
        gridTools.add(new FrequentToolBean(R.drawable.ic_tools_grip_app, getString(R.string.app_manager),
                R.string.app_manager));
        gridTools.add(new FrequentToolBean(R.drawable.ic_tools_grip_apk, getString(R.string.apk_manager),
                R.string.apk_manager));

        listTools = new ArrayList<>();
        listTools.add(new FrequentToolBean(R.drawable.ic_tools_list_cpu, getString(R.string.cpu_cooler),
                R.string.cpu_cooler));
        listTools.add(new FrequentToolBean(R.drawable.ic_home_notification, getString(R.string.notification_clean),
                R.string.notification_clean));
        listTools.add(new FrequentToolBean(R.drawable.ic_tools_list_big_file, getString(R.string.big_file_clean),
                R.string.big_file_clean));
        listTools.add(new FrequentToolBean(R.drawable.ic_tools_list_junk, getString(R.string.junk_file_clean),
                R.string.junk_file_clean));
        listTools.add(new FrequentToolBean(R.drawable.ic_file_mp4, getString(R.string.short_video_clean),
                R.string.short_video_clean));

        toolAdapter = new FrequentToolAdapter(getActivity());
        // Three spans per row; a grid cell takes one span, so the six gridTools fill two rows of
        // three.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.toolsList.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and list rows take all three spans and so the full width; every other
                // position is a one-span grid cell.
                if (toolAdapter.isHeaderPosition(position) || toolAdapter.isLinearPosition(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        binding.toolsList.setAdapter(toolAdapter);

        // The adapter keeps grid and list items apart. onToolClick maps positions back with
        // toDataIndex.
        toolAdapter.setData(gridTools, listTools);
    }

    private void onToolClick(int position, View view) {
        // View type 0 indexes gridTools and type 1 indexes listTools, and toDataIndex gives the
        // position within that list. Any other view type is ignored.
        int viewType = toolAdapter.getItemViewType(position);
        Intent intent;
        switch (viewType) {
            // grid tools
            case 0:
                FrequentToolBean itemBean = gridTools.get(toolAdapter.toDataIndex(position));
                // Dispatch uses the string resource id stored in the bean, not the position, so
                // reordering gridTools does not change what each entry opens.
                switch (itemBean.getId()) {
                    case R.string.wechat_deep_clean:
                        intent = new Intent(getActivity(), DeepCleanActivity.class);
                        intent.putExtra("id", "weixin");
                        // Deep-clean launches send the id together with "scan" set to true, and go
                        // through the storage permission check.
                        intent.putExtra("scan", true);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.qq_deep_clean:
                        intent = new Intent(getActivity(), DeepCleanActivity.class);
                        intent.putExtra("id", "qq");
                        intent.putExtra("scan", true);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.music_manager:
                        intent = new Intent(getActivity(), AudioManagerActivity.class);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.boost:
                        // Boost and app manager start without the storage permission check.
                        openMemoryClean(view);
                        break;
                    case R.string.app_manager:
                        openAppManager(view);
                        break;
                    case R.string.apk_manager:
                        intent = new Intent(getActivity(), ApkManagerActivity.class);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.cpu_cooler:
                        openCpuCooler(view);
                        break;
                    case R.string.notification_clean:
                        openNotificationCleaner(view);
                        break;
                }
                break;
            // list tools
            case 1:
                // Same lookup as the grid case, but the data index goes into listTools.
                FrequentToolBean itemFooter = listTools.get(toolAdapter.toDataIndex(position));
                switch (itemFooter.getId()) {
                    case R.string.cpu_cooler:
                        openCpuCooler(view);
                        break;
                    case R.string.notification_clean:
                        openNotificationCleaner(view);
                        break;
                    case R.string.boost:
                        openMemoryClean(view);
                        break;
                    case R.string.app_manager:
                        openAppManager(view);
                        break;
                    case R.string.wechat_deep_clean:
                        intent = new Intent(getActivity(), DeepCleanActivity.class);
                        intent.putExtra("id", "weixin");
                        intent.putExtra("scan", true);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.qq_deep_clean:
                        intent = new Intent(getActivity(), DeepCleanActivity.class);
                        intent.putExtra("id", "qq");
                        intent.putExtra("scan", true);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.big_file_clean:
                        intent = new Intent(getActivity(), BigFilesCleanActivity.class);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.junk_file_clean:
                        intent = new Intent(getActivity(), JunkFilesActivity.class);
                        launchWithStoragePermission(intent);
                        break;
                    case R.string.short_video_clean:
                        intent = new Intent(getActivity(), MicroVideoCleanActivity.class);
                        launchWithStoragePermission(intent);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the available and total memory from the initData snapshot in that order.
     */
    public void openMemoryClean(View view) {
        MemoryCleanActivity.start(getActivity(), availableMemory, totalMemory);
    }

    /**
     * This and the two methods below start their activity directly, with no permission check and
     * no extras.
     */
    public void openAppManager(View view) {
        Intent intent = new Intent(getActivity(), AppManageActivity.class);
        startActivity(intent);
    }

    public void openCpuCooler(View view) {
        Intent intent = new Intent(getActivity(), CpuCoolerActivity.class);
        startActivity(intent);
    }

    public void openNotificationCleaner(View view) {
        Intent intent = new Intent(getActivity(), NotificationCleanerActivity.class);
        startActivity(intent);
    }
}
