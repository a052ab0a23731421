/*
 * Lists audio files grouped by the day they were last modified, and deletes the checked ones from
 * both storage and the media index. Once storage permission is granted, loadAudios queries the
 * files on a single-thread executor and sends message 1 to handler. handleMessage then builds the
 * sectioned list with showAudioGroups. Selection changes come back through updateState, which
 * keeps the select-all box and bottom bar in step. clean asks for confirmation before
 * removeSelectedAudios deletes the files and opens ResultActivity.
 */
package com.lorvono.master.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvono.base.ActivityStack;
import com.lorvono.base.PermissionCallback;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.BaseAudioManagerBinding;
import com.lorvono.master.bean.AudioBean;
import com.lorvono.master.event.SelectionChangedEvent;
import com.lorvono.master.ui.adapter.AudioManagerAdapter;
import com.lorvono.master.ui.adapter.holder.AudioSection;
import com.lorvono.master.util.AudioUtil;
import com.lorvono.master.util.DateUtil;
import com.lorvono.master.util.FileOpenUtil;
import com.kean.supercleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioManagerActivity extends BaseActivity<BaseAudioManagerBinding> implements Handler.Callback {
    public final static String TAG = AudioManagerActivity.class.getSimpleName();
    /**
     * Written on the executor thread in loadAudios and read in showAudioGroups once message 1
     * arrives; null until the query finishes or when it fails.
     */
    List<AudioBean> audioList;
    /**
     * Maps a day label to that day's audio files; created once in initData and filled by
     * showAudioGroups.
     */
    Map<String, List<AudioBean>> groupedAudios;
    String scanningText;
    boolean autoScan = true;
    private AudioManagerAdapter adapter;
    private Handler handler;
    /**
     * Single-thread executor, so the query runs off the UI thread.
     */
    private ExecutorService executor;

    @Override
    protected void initViews() {

    }

    /**
     * Asks for confirmation; confirming deletes the checked files and clears autoScan, and
     * cancelling only dismisses the dialog.
     */
    public void clean(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AudioManagerActivity.this);
        builder.setMessage(R.string.deep_clean_fragment_dialog_clean_message);
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeSelectedAudios();
                autoScan = false;
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                showAudioGroups();
                break;
        }
        return false;
    }


    /**
     * 移除所有已选中的音频文件
     */
    private void removeSelectedAudios() {
        // Sums the sizes of checked rows only; for example, checked files of 2 MB and 4 MB report
        // 6 MB, in bytes, to ResultActivity.
        long totalSize = 0;
        // Captured before the rows are removed; if every row was checked, the activity finishes
        // after opening ResultActivity.
        boolean finishAfterDelete = adapter.isAllSelected();
        try {
            List<String> selectedAudioFiles = new ArrayList<>();
            List<AudioSection> unselectedAudios = new ArrayList<>();
            // Walking a copy keeps replaceData from altering the list during the loop.
            List<AudioSection> allFiles = new ArrayList<>(adapter.getData());
            for(AudioSection audioSection:allFiles){
                if(!audioSection.isHeader&&audioSection.isChecked()){
                    // The file path is also the MediaStore DATA value used below to delete the
                    // index row.
                    selectedAudioFiles.add(audioSection.t.getFileUrl());
                    totalSize += audioSection.t.getSize();
                    //从MediaStore 中删除记录
                    getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.
                            Audio.Media.DATA + " = ?", new String[]{audioSection.t.getFileUrl()});
                }else {
                    // Headers fall here too, so a day's header stays even after all of its files
                    // are removed.
                    unselectedAudios.add(audioSection);
                }
            }
            // Index rows are deleted inside the loop, before the files themselves; any exception
            // skips the rest of the block, yet ResultActivity still opens with the bytes summed so
            // far.
            adapter.replaceData(unselectedAudios);
            BaseApplication.getInstance().deleteFiles(selectedAudioFiles);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("cacheSize", totalSize);
        intent.putExtra("type", 0);
        intent.putExtra("title", "音乐清理");
        startActivity(intent);
        if (finishAfterDelete) {
            AudioManagerActivity.this.finish();
        }
    }

    private void loadAudios() {
        //开启子线程进行音频文件扫描
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The query runs on the executor; handler, created in initData, carries the result
                // back to its own thread.
                audioList = AudioUtil.queryAudioFiles(AudioManagerActivity.this);
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void showAudioGroups() {
        // The progress bar is hidden even when the list turns out empty.
        binding.progressBar.setVisibility(View.GONE);
        // A failed query gives null, shown as an empty list.
        if (audioList == null) {
            audioList = new ArrayList<>();
        }
        for (AudioBean audio : audioList) {
            // Entries with a size of zero or less are dropped, so they are neither shown nor
            // deletable here.
            if (audio.getSize() <= 0) {
                continue;
            }
            Date date = new Date(audio.getModifyDate());
            // Files whose modify dates format to the same day string share one key and therefore
            // one header.
            String groupKey = DateUtil.formatDay(date);
            if (groupedAudios.containsKey(groupKey)) {
                groupedAudios.get(groupKey).add(audio);
            } else {
                List<AudioBean> list = new ArrayList<>();
                list.add(audio);
                groupedAudios.put(groupKey, list);
            }
        }
        List<AudioSection> audiosNew = new ArrayList<>();
        // One header row per day, before that day's rows. HashMap iteration leaves the order of
        // the day groups unspecified.
        for (String key : groupedAudios.keySet()) {
            audiosNew.add(new AudioSection(true, key));
            List<AudioBean> list = groupedAudios.get(key);
            for (AudioBean b : list) {
                AudioSection section = new AudioSection(false, key);
                section.t = b;
                audiosNew.add(section);
            }
        }
        adapter.replaceData(audiosNew);
        binding.selectAllBox.setChecked(adapter.isAllSelected());
        // Flips every row, then posts an event so updateState syncs the checkbox and the bottom
        // layout.
        binding.selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setAllSelected(!adapter.isAllSelected());
                EventBus.getDefault().post(new SelectionChangedEvent( adapter.isAllSelected(), true));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own list, which includes the header rows;
                // a header has no file.
                if (AudioManagerActivity.this.adapter.getData().get(position).isHeader) {
                    return;
                }
                File file = new File(AudioManagerActivity.this.adapter.getData().get(position).t.getFileUrl());
                FileOpenUtil.openFileAsVideo(AudioManagerActivity.this, file);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        autoScan = false;
        // shutdown lets a query already running finish but accepts no new tasks.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
        // Drops a pending message 1, so showAudioGroups does not run against the destroyed
        // activity's views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            ActivityStack.pop(this);
        }
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(SelectionChangedEvent event) {
        binding.selectAllBox.setChecked(event.isAllSelected());
        // The bottom layout is hidden only when no row is checked and not all rows are checked;
        // the second assignment forces it visible whenever all rows are selected.
        int visible = adapter.isNoneSelected() ? View.GONE : View.VISIBLE;
        visible = adapter.isAllSelected() ? View.VISIBLE : visible;
        binding.bottomLayout.setVisibility(visible);
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("音乐管理");
        }
        // Hidden at start; updateState shows it once a selection exists.
        binding.bottomLayout.setVisibility(View.GONE);
        executor = Executors.newSingleThreadExecutor();
        this.binding.setVariable(7, this);
        scanningText = getResources().getString(R.string.scanning);
        groupedAudios = new HashMap<>();
        handler = new Handler(this);
        adapter = new AudioManagerAdapter(new ArrayList<>());
        binding.audioList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.audioList.setAdapter(adapter);
        // Change animations run with zero duration, so toggling a row's checkbox redraws the row
        // at once.
        if (binding.audioList.getItemAnimator() != null) {
            binding.audioList.getItemAnimator().setChangeDuration(0);
        }
        // Without the permission no query runs; a toast shows and the progress bar stays visible,
        // since only showAudioGroups hides it.
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                loadAudios();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showToastForDuration(AudioManagerActivity.this, "Failed to obtain permission", Toast.LENGTH_SHORT);
            }
        });

    }
}
