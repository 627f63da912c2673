/*
 * A base activity that fixes the order of setup in onCreate: a hook before the content view,
 * inflating getLayoutId, attach, initView and then initData. Subclasses fill in the abstract steps
 * and may override the empty hooks.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.calverex.stencil.base.activity.BaseActivity;

public abstract class BaseCompatActivity extends BaseActivity {

  public Context mContext;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before any hook runs, so every setup step can use mContext.
    mContext = this;
    setContentViewBefore(savedInstanceState);
    setContentView(getLayoutId());
    attach();
    initView(savedInstanceState);
    initData();
  }

  public void setContentViewBefore(Bundle savedInstanceState) {
  }

  @LayoutRes
  public abstract int getLayoutId();

  public abstract void initView(Bundle savedInstanceState);

  public abstract void initData();

  /**
   * An empty hook that runs after the layout is inflated and before initView, so views exist but
   * are not yet initialised.
   */
  public void attach() {
  }

  /**
   * Resolves the string resource and passes the text on to the inherited showToast overload.
   */
  public void showToast(int resId) {
    showToast(getString(resId));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
