/*
 * Hosts a ResultFragment under a toolbar, driven by the intent extras "title", "type" and
 * "cacheSize". A positive cacheSize selects the fragment factory that also takes the size;
 * otherwise only the type is passed.
 */
package com.lorvono.master.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.binding.ResultActivityBinding;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.kean.supercleaner.R;

public class ResultActivity extends BaseActivity<ResultActivityBinding> {

  /**
   * The empty default is overwritten in initData and becomes null when the extra is absent.
   */
  private String title = "";
  private int fragmentType;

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
    return R.layout.activity_result;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    binding.setVariable(22, this);
    title = getIntent().getStringExtra("title");
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // A missing or empty title extra yields an empty toolbar title.
      actionBar.setTitle(
          !TextUtils.isEmpty(title) ? title : "");
    }
    showResultFragment();
  }

  private void showResultFragment() {
    // Defaults to -1 when absent and is passed to the fragment unchanged.
    fragmentType = getIntent().getIntExtra("type", -1);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    long cacheSize = getIntent().getLongExtra("cacheSize", 0);
    // For example, cacheSize 0 or below (including an absent extra) calls newInstance(type); 1 or
    // more calls newInstanceWithCacheSize(type, cacheSize).
    Fragment resultFragment = cacheSize > 0 ? ResultFragment.newInstanceWithCacheSize(fragmentType,
        cacheSize) : ResultFragment.newInstance(fragmentType);
    transaction.add(R.id.llt_content_container, resultFragment);
    // commitAllowingStateLoss avoids an exception if the state has already been saved.
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected void initViews() {

  }

  @Override
  public boolean onSupportNavigateUp() {
    // Pops through ActivityStack first, then returns whatever the default up handling reports.
    ActivityStack.pop(this);
    return super.onSupportNavigateUp();
  }
}
