/*
 * Hosts the tab shell: onCreate sets the root layout, builds an AppShellPage into R.id.fl_main and
 * then starts the tab launcher pipeline. Every lifecycle callback shown is passed to the page
 * after the framework call, guarded by a null check. Back presses go first to the current
 * fragment.
 */
package com.calverex.smart.appshell.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.api.base.BaseFrameworkActivity;
import com.calverex.smart.api.start.PipeLineManager;
import com.calverex.smart.api.tab.BackPressObserver;
import com.calverex.smart.appshell.R;

public class AppShellActivity extends BaseFrameworkActivity {

  private static final String TAG = "AppShellActivity";
  public AppShellPage mShellPage;

  public void init() {
    // The factory picks a single-tab or multi-tab page from the default tab config file. It must
    // run after setContentView so that the container view already exists.
    mShellPage = AppShellPage.getAppshellPage(this, R.id.fl_main);
    // 切换tab页面的动画(默认不需要动画)
    mShellPage.setShowTabAnimation(false);
  }

  @Override
  public void onBackPressed() {
    if (mShellPage != null && mShellPage.getCurrentFragment() instanceof BackPressObserver) {
      BackPressObserver fragment = (BackPressObserver) mShellPage.getCurrentFragment();
      // A true result means the fragment consumed the press, so the default back handling is
      // skipped.
      if (fragment.onBackPressed()) {
        return;
      }
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.appshell_activity_root);
    init();
    PipeLineManager.startTabLauncherPipeLine();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mShellPage != null) {
      mShellPage.onDestroy();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (mShellPage != null) {
      mShellPage.onNewIntent(intent);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mShellPage != null) {
      mShellPage.onPause();
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();
    if (mShellPage != null) {
      mShellPage.onRestart();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mShellPage != null) {
      mShellPage.onResume();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (mShellPage != null) {
      mShellPage.onStop();
    }
  }

  public AppShellPage getShellPage() {
    return mShellPage;
  }
}
