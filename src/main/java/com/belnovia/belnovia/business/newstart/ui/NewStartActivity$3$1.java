/*
 * Click handler for banner slides that opens the clicked entry's jump URL through the jump proxy,
 * tagged with the source "new_start".
 */
package com.belnovia.belnovia.business.newstart.ui;

import android.text.TextUtils;

import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.List;

class NewStartActivity$3$1 implements OnBannerListener {

  public final NewStartActivity$3 outer;

  public final  List list;

  public NewStartActivity$3$1(NewStartActivity$3 newStartActivity$3, List list) {
    this.outer = newStartActivity$3;
    this.list = list;
  }

  @Override
  public final void onBannerClick(int i) {
    NewStartActivity newStartActivity = this.outer.activity;
    List list = this.list;
    // Clicks are ignored when the index is not below the list size, or when the entry's jump URL
    // is null or empty. For example, index 2 in a two-entry list does nothing.
    if (list.size() > i && !TextUtils.isEmpty(((HomeBannerBean.ListBean) list.get(i)).getJumpUrl())) {
      ActivityJumpProxy.startActivityByUrl(newStartActivity,
          ((HomeBannerBean.ListBean) list.get(i)).getJumpUrl(), "new_start");
    }
  }
}
