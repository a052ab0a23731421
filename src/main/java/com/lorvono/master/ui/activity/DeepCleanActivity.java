/*
 * Runs the deep-clean screen for one chat app, picked by the intent's "id" extra. It loads the
 * cached scan config, builds the tabs, finds the config entry for that id and starts a
 * JunkScanTask on the external storage root. When the scan finishes, the callback stores the found
 * chat entry and the file map in public fields and builds the pager.
 */
package com.lorvono.master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.binding.DeepCleanActivityBinding;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.task.JunkScanTask;
import com.lorvono.master.ui.adapter.DeepCleanPagerAdapter;
import com.lorvono.master.util.ScanConfigCache;
import com.kean.supercleaner.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DeepCleanActivity extends BaseActivity<DeepCleanActivityBinding> {
  ScanCleanBean scanBean;
  public JunkScanTask scanTask;
  String[] tabTitles;
  public String chatId;
  public ScanCleanBean.ChatBean chatBean;
  /**
   * Stays null until the scan finishes.
   */
  public Map<String, List<FileBean>> fileMap;

  @Override protected boolean useEventBus() {
    return false;
  }

  @Override protected boolean hideSystemUi() {
    return false;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_deep_clean;
  }

  @Override protected void initViews() {

  }

  @Override protected void initData(Bundle savedInstanceState) {
    binding.setVariable(11, this);
    Intent intent = getIntent();
    this.chatId = intent.getStringExtra("id");

    setSupportActionBar(binding.toolBar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The "qq" id gets the QQ title, and any other id, including null, gets the WeChat title.
      actionBar.setTitle(TextUtils.equals(chatId, "qq") ? "QQ深度清理":"微信深度清理");
    }

    loadScanData();
  }

  private void loadScanData() {
    scanBean = ScanConfigCache.loadScanConfig(this);
    binding.tabLayout.removeAllTabs();
    tabTitles = getResources().getStringArray(R.array.deep_tab);
    for (String tabTitle : tabTitles) {
      binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitle));
    }
    scanTask = new JunkScanTask(new JunkScanTask.JunkScanCallback() {
      @Override public void onFileFound(File file) {

      }

      @Override public void onScanFinished(ScanCleanBean.ChatBean chatBean, Map<String, List<FileBean>> fileMap) {
        DeepCleanActivity.this.chatBean = chatBean;
        DeepCleanActivity.this.fileMap = fileMap;

        setupViewPager();
      }
    });
    // Without a cached config the scan never starts, so the progress view stays up and no pager is
    // built.
    if(scanBean == null) return;
    List<ScanCleanBean.ChatBean> wechat = scanBean.getChat();
    // If several entries share the id, the last one wins. If none matches, chatBean stays null and
    // null is passed to the task.
    for (ScanCleanBean.ChatBean bean:wechat) {
      if(TextUtils.equals(bean.getId(),chatId)){
        this.chatBean = bean;
      }
    }
    String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
    scanTask.execute(sdcard,chatBean);
  }

  /**
   * setupWithViewPager rebuilds the tabs from the adapter, so the tabs added in loadScanData are
   * replaced here.
   */
  public void setupViewPager() {
    DeepCleanPagerAdapter adapter =
        new DeepCleanPagerAdapter(getSupportFragmentManager(), Arrays.asList(tabTitles));
    binding.viewPager.setAdapter(adapter);
    // 将 TabLayout 与 ViewPager 关联
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    binding.rltProgress.setVisibility(View.GONE);
    // Keeps up to five pages on each side of the current one alive, so switching tabs does not
    // recreate them.
    binding.viewPager.setOffscreenPageLimit(5);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if(scanTask != null) {
      // cancel(true) may interrupt the running scan. The static flag is also set because it is
      // shared by every JunkScanTask, and it is not reset here.
      scanTask.cancel(true);
      JunkScanTask.cancelRequested = true;
      scanTask = null;
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        ActivityStack.pop(this);
        break;
    }
    return true;
  }
}
