/*
 * Right-button handler for non-creators in status 1: like the creator's button, it requests invite
 * share data through applyGroupBuying.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import android.view.View;

class MySpellGroupDetailActivity$6 implements View.OnClickListener {

  public final MySpellGroupDetailActivity activity;

  @Override
  public final void onClick(View view) {
    MySpellGroupDetailActivity.applyGroupBuying(this.activity);
  }

    public MySpellGroupDetailActivity$6(MySpellGroupDetailActivity activity) {
        this.activity = activity;
    }
}
