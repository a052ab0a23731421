/*
 * Shows one tab of a deep clean screen: the files stored for that tab in the host
 * DeepCleanActivity's fileMap, grouped by month into expandable groups, with a select-all box and
 * a clean button showing the selected size. initData binds listeners, then loadData finds this
 * tab's key and files, and setupList builds the groups, the adapter and the layout. The adapter is
 * constructed with this fragment and the tab position. Cleaning passes through a confirm dialog to
 * cleanSelected, which drops cleaned files from the adapter and the shared fileMap, deletes them
 * through BaseApplication and opens ResultActivity with the bytes cleaned.
 */
package com.lorvono.master.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.base.activity.BaseFragment;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.DeepCleanFragmentBinding;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.listener.OnLoadMoreScrollListener;
import com.lorvono.master.task.JunkScanTask;
import com.lorvono.master.ui.activity.DeepCleanActivity;
import com.lorvono.master.ui.activity.ResultActivity;
import com.lorvono.master.ui.adapter.DeepExpandableItemAdapter;
import com.lorvono.master.ui.adapter.holder.FileGroup;
import com.lorvono.master.ui.adapter.holder.FileChildItem;
import com.lorvono.master.util.DateUtil;
import com.lorvono.master.util.FileUtils;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 深度清理的页面Fragment.
 */
public class DeepCleanFragment extends BaseFragment<DeepCleanFragmentBinding> {
    /**
     * Tab index from the "pos" argument; it picks the tab name in R.array.deep_clean_tab and, for
     * 3 and 4, a single-column layout.
     */
    int position;
    List<FileBean> files = null;
    List<MultiItemEntity> items;
    /**
     * Bytes shown on the clean button; updateCleanButton clamps it at zero.
     */
    public long selectedSize = 0;
    /**
     * Bytes of all listed files, summed in setupList and lowered as files are cleaned; select-all
     * copies it into selectedSize.
     */
    public long totalSize = 0;
    /**
     * Maps a month key, or "other" for files with no update date, to that month's files.
     */
    Map<String, List<FileBean>> groupedFiles;


    /**
     * Host activity whose fileMap, chatBean, chatId and scanTask this fragment reads; initData
     * casts getActivity to it, so the host must be a DeepCleanActivity.
     */
    DeepCleanActivity deepCleanActivity;

    DeepExpandableItemAdapter adapter;

    private LinearLayout bottomLayout;
    /**
     * Key of this tab's entry in fileMap; it stays null when no deep group matches the tab name.
     */
    private String groupKey;


    /**
     * 清理选中的文件.
     */
    private void cleanSelected() {
        List<String> filePaths = new ArrayList<>();
        long cleanedSize = 0;
        List<MultiItemEntity> keep = new ArrayList<>();
        // Select-all branch: every selected child is counted, the list and totalSize are cleared
        // and this tab's files leave the activity fileMap. keep stays empty, so the list ends up
        // empty.
        if (binding.cbSelect.isChecked()) {
            List<MultiItemEntity> data = new ArrayList<>(adapter.getData());
            for (MultiItemEntity item : data) {
                if (item instanceof FileChildItem) {
                    FileChildItem fileChildItem = (FileChildItem) item;
                    FileBean file = fileChildItem.file;

                    if (file.selected) {
                        cleanedSize += file.getFileSize();
                        filePaths.add(file.getFilePath());
                    }
                }
            }
            adapter.replaceData(new ArrayList<>());
            totalSize =0;
            // The whole entry for this tab leaves the activity's shared map, not just the cleaned
            // files.
            deepCleanActivity.fileMap.remove(groupKey);

        } else {
            // The first pass looks only at groups: a selected group sends all its children to
            // cleaning, and an unselected group goes into keep.
            List<MultiItemEntity> data = new ArrayList<>(adapter.getData());

            for (int i = 0; i < data.size(); i++) {
                MultiItemEntity item = data.get(i);
                if (item instanceof FileGroup) {
                    FileGroup group = (FileGroup) item;

                    // 获取对应的文件列表
                    List<FileBean> currentFiles = deepCleanActivity.fileMap.get(groupKey);

                    if (group.selected) {
                        List<FileChildItem> groupFiles = group.getSubItems();
                        for (FileChildItem file : groupFiles) {
                            cleanedSize += file.file.getFileSize();
                            // totalSize drops by each cleaned child, and the file also leaves the
                            // activity's list for this tab.
                            totalSize -= file.file.getFileSize();
                            filePaths.add(file.file.getFilePath());

                            if (currentFiles != null) {
                                currentFiles.remove(file.file);
                            }
                        }

                        if (!group.isExpanded()) {
                            group.setExpanded(true);
                        }

                    } else {
                        keep.add(item);
                    }
                }
            }

            // 处理子项
            List<MultiItemEntity> dataSubList = new ArrayList<>(adapter.getData());
            // Holds the latest kept group; since children follow their group in the adapter data,
            // a cleaned child is removed from this group's sub items.
            FileGroup keptGroup = null;
            for (int i = 0; i < dataSubList.size(); i++) {
                MultiItemEntity item = dataSubList.get(i);
                if (item instanceof FileChildItem) {
                    FileChildItem fileChildItem = (FileChildItem) item;
                    FileBean file = fileChildItem.file;
                    // Children of a selected group were taken with their group above.
                    if (filePaths.contains(file.getFilePath())) {
                        continue;
                    }

                    if (file.selected) {
                        cleanedSize += file.getFileSize();
                        totalSize -= file.getFileSize();

                        filePaths.add(file.getFilePath());
                        // It leaves its kept group too, so the group no longer counts or shows it.
                        keptGroup.getSubItems().remove(fileChildItem);

                        List<FileBean> currentFiles = deepCleanActivity.fileMap.get(groupKey);
                        if (currentFiles != null) {
                            currentFiles.remove(file);
                        }
                    } else {
                        keep.add(item);
                    }
                } else if (keep.remove(item)) {
                    // Re-added here, so each kept group sits right above its kept children.
                    keptGroup = (FileGroup) item;
                    keep.add(item);
                }
            }
        }
        // The label is reset to the bare text with no size.
        binding.tvClean.setText("清理");
        // Only unselected groups and unselected children remain, each child under its group.
        adapter.replaceData(keep);
        // Deletion is skipped when nothing was collected, but the result screen still opens,
        // reporting 0 bytes.
        if (!filePaths.isEmpty()) {
            BaseApplication.getInstance().deleteFiles(filePaths);
        }
        Intent intent = new Intent(getActivity(), ResultActivity.class);
        intent.putExtra("type", 0);
        // The title depends on whether the host's chatId equals "qq", and cacheSize carries the
        // bytes counted above.
        intent.putExtra("title", TextUtils.equals(deepCleanActivity.chatId, "qq") ? "QQ清理" : "微信清理");
        intent.putExtra("cacheSize", cleanedSize);
        startActivity(intent);
    }


    /**
     * 初始化列表.
     */
    private void setupList() {
        if (files == null) {
            return;
        }
        groupedFiles = new HashMap<>();

        items = new ArrayList<>();
        List<FileBean> fileBeans = new ArrayList<>(files);
        for (FileBean file : fileBeans) {
            if (file.getUpdateDate() != null) {
                String formatMonth = DateUtil.formatMonth(file.getUpdateDate());
                List<FileBean> target;
                if (groupedFiles.get(formatMonth) == null) {
                    target = new ArrayList<>();
                } else {
                    target = groupedFiles.get(formatMonth);
                }
                target.add(file);
                groupedFiles.put(formatMonth, target);
            } else {
                List<FileBean> target;
                if (groupedFiles.get("other") == null) {
                    target = new ArrayList<>();
                } else {
                    target = groupedFiles.get("other");
                }
                target.add(file);
                groupedFiles.put("other", target);

            }
            totalSize += file.getFileSize();

        }
        Set<String> strings = groupedFiles.keySet();
        for (String key : strings) {
            List<FileBean> value = groupedFiles.get(key);
            FileGroup fileGroup = new FileGroup(key, "");
            fileGroup.selected = false;
            for (int i = 0; i < value.size(); i++) {
                FileBean fileBean = value.get(i);
                fileBean.selected = false;
                FileChildItem childItem = new FileChildItem(fileBean, key);
                fileGroup.addSubItem(childItem);

            }
            items.add(fileGroup);
        }


        adapter = new DeepExpandableItemAdapter(items, getActivity(), this, position);
        binding.rvRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager;
        // Tabs 3 and 4 use a plain list; the rest use a four-column grid in which type-1 items
        // take one column and all others span the whole row.
        if (position == 4 || position == 3) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            layoutManager = gridLayoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 类型为1的条目占一格，其余条目占满一行
                    return adapter.getItemViewType(position) == 1 ? 1 : gridLayoutManager.getSpanCount();
                }

            });
        }
        binding.rvRecycler.setLayoutManager(layoutManager);
        if (binding.rvRecycler.getItemAnimator() != null) {
            // A zero change duration stops item change animations, so rows that are bound again do
            // not fade.
            binding.rvRecycler.getItemAnimator().setChangeDuration(0L);
        }
        // Groups start expanded, nothing is selected, the bottom bar is hidden and the button
        // shows a size of zero.
        adapter.expandAll();
        selectedSize = 0;
        setAllChecked(false);
        updateCleanButton();


        // With no items, the progress bar shows while the activity's scan task is still running,
        // and the placeholder shows otherwise. The top and bottom bars are set INVISIBLE, so they
        // keep their space.
        if (items.size() > 0) {
            binding.rltProgress.setVisibility(View.GONE);
        } else {
            JunkScanTask scanTask = deepCleanActivity.scanTask;
            if (scanTask != null && scanTask.isScanning()) {
                binding.ivPlaceholder.setVisibility(View.GONE);
                binding.pbProgress.setVisibility(View.VISIBLE);

            } else {
                binding.ivPlaceholder.setVisibility(View.VISIBLE);
                binding.pbProgress.setVisibility(View.GONE);
            }
            binding.rltTop.setVisibility(View.INVISIBLE);
            binding.lltBottom.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 新建对象.
     *
     * @param position 页签下标
     * @return Fragment
     */
    public static Fragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        Fragment fragment = new DeepCleanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载数据.
     */
    private void loadData() {
        // Finds this tab's files by matching its name from the string array against the chat's
        // deep group keys, and the first match wins. files is the map's own list, the same one
        // cleanSelected removes from. With no match, or with no fileMap or chatBean, files stays
        // null and setupList does nothing.
        String name = getResources().getStringArray(R.array.deep_clean_tab)[position];
        if (deepCleanActivity.fileMap != null && deepCleanActivity.chatBean != null) {
            List<ScanCleanBean.ChatBean.DeepGroupBean> deepGroup = deepCleanActivity.chatBean.getDeepGroup();
            for (ScanCleanBean.ChatBean.DeepGroupBean deepGroupBean : deepGroup) {
                if (TextUtils.equals(deepGroupBean.getKey(), name)) {
                    groupKey = deepGroupBean.getKey();
                    files = deepCleanActivity.fileMap.get(deepGroupBean.getKey());
                    break;
                }
            }
        }
        setupList();
    }

    /**
     * 绑定监听器和事件.
     */
    private void bindListeners() {
        // 全选按钮点击事件
        binding.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedSize is set before the adapter check: it equals totalSize when the box
                // is checked, and 0 otherwise. The adapter, then the checkbox and bottom bar, then
                // the button text are updated in that order.
                selectedSize = binding.cbSelect.isChecked() ? totalSize : 0;
                if (adapter == null) {
                    return;
                }

                adapter.setAllChecked(binding.cbSelect.isChecked());
                setAllChecked(binding.cbSelect.isChecked());
                updateCleanButton();
            }
        });


        // 列表滚动事件
        binding.rvRecycler.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();

            }
        });

        // 清理按钮点击事件
        binding.tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.deep_clean_fragment_dialog_clean_title)
                        .setMessage(R.string.deep_clean_fragment_dialog_clean_message)
                        .setNegativeButton(R.string.deep_clean_fragment_dialog_clean_negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.deep_clean_fragment_dialog_clean_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // cleanSelected is posted so that it runs after this click
                                // handling returns, on the current thread's Looper.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cleanSelected();
                                    }
                                });
                            }
                        })
                        .create()
                        .show();
            }
        });

        // 暂未开放的功能提示
        binding.tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getActivity(), "敬请期待~");
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deep_clean;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        deepCleanActivity = (DeepCleanActivity) getActivity();
        bottomLayout = binding.lltBottom;
        bottomLayout.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        position = arguments.getInt("pos", 0);
        // Listeners are bound before loadData builds the list, so the select-all handler has to
        // cope with a null adapter.
        bindListeners();
        loadData();
    }

    @Override
    protected void initView() {

    }

    /**
     * Returns the bottom bar found in initData, which is null before initData runs.
     */
    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    /**
     * 更新清理按钮大小.
     */
    public void updateCleanButton() {
        // Clamps a negative selectedSize to zero before formatting it with FileUtils.formatSize.
        if (selectedSize < 0) {
            selectedSize = 0;
        }
        binding.tvClean.setText("清理 " + FileUtils.formatSize(selectedSize));
    }

    /**
     * Sets the select-all box, shows the bottom bar when checked and hides it when not; returns
     * early if bottomLayout is not yet set or already in that state.
     */
    public void setAllChecked(boolean checked) {
        binding.cbSelect.setChecked(checked);
        if (checked) {
            if (bottomLayout == null) {
                return;
            }
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            if (bottomLayout == null) {
                return;
            }
            if (bottomLayout.getVisibility() == View.GONE) {
                return;
            }
            bottomLayout.setVisibility(View.GONE);
        }
    }


}
