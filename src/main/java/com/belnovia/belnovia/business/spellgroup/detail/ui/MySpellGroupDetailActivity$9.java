/*
 * Right-button handler for users who are not cut in, in statuses 2 and 3: it opens the main route
 * with selectTab 0.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import android.view.View;

class MySpellGroupDetailActivity$9 implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    com.calverex.smart.android.common.scanhelper.RouteHelper.openWithInt("/view/main", "selectTab", 0);
  }

    public MySpellGroupDetailActivity$9() {
    }
}
