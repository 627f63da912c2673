/*
 * Click listener for an OufeiDialog where type picks the action. Type 0 opens the web page at
 * H5Path.thirdPartyTokenUrl from the dialog's activity and leaves the dialog open; any other type
 * dismisses the dialog.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.View;

import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class OufeiDialogClickListener implements View.OnClickListener {

    public final int type;
    public final OufeiDialog dialog;

  public OufeiDialogClickListener(OufeiDialog dialog, int type) {
    this.type = type;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (type) {
      case 0: {
        OufeiDialog dialog = this.dialog;
        WebActivityJumpProxy.startWebActivity(dialog.getActivity(), H5Path.thirdPartyTokenUrl);
        return;
      }
      default: {
        OufeiDialog dialog = this.dialog;
        // 隐藏弹窗
        dialog.dismiss();
        return;
      }
    }
  }
}
