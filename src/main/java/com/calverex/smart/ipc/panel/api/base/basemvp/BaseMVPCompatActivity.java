/*
 * Adds a presenter to the base activity. The presenter is created inside attach, which runs during
 * the base onCreate, and this class then forwards create, resume, pause and destroy to it. Because
 * the activity is both the view and the lifecycle owner, the model is bound to this activity's
 * lifecycle.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp;

import android.os.Bundle;

public abstract class BaseMVPCompatActivity<P extends IBasePresenter> extends BaseCompatActivity
    implements IBaseView {

  public P mPresenter;

  @Override
  public void attach() {
    super.attach();
    // The cast is unchecked, and initPresenter must not return null, because getModel is called on
    // the result right away.
    mPresenter = (P) initPresenter();
    mPresenter.attachMV(this, mPresenter.getModel(), this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate has already run attach, so mPresenter is set by the time this check runs.
    super.onCreate(savedInstanceState);
    if (mPresenter != null) {
      mPresenter.onCreate();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mPresenter != null) {
      mPresenter.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mPresenter != null) {
      mPresenter.onPause();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      // onDestroy comes before detachMV so the presenter can still reach its model while it cleans
      // up.
      mPresenter.onDestroy();
      mPresenter.detachMV();
    }
  }
}
