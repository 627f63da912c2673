/*
 * Routes several goods-detail page callbacks into one GoodsDetailActivity: server failures,
 * slide-panel status changes, scroll position, floating-window clicks and SKU changes. Each
 * instance holds the activity and an int type, and only onFailure2 branches on that type. Opening
 * the detail panel may create the floating video view and hand it a new instance with type 4;
 * closing the panel closes that window. Both paths update the activity's tabs, indicator and
 * isInitialized flag, then fire a goods_detail_window_change event.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.SlideDetailsLayout;
import com.syverio.commonutilslib.UiUtil;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailWindowChangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.TelsaTiaChangeListener;
import com.belnovia.belnovia.business.goods.goodsdetail.video.GoodsDetailVideoManager;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoStatus;
import com.belnovia.belnovia.widget.floatingview.FloatingView;
import com.belnovia.belnovia.widget.floatingview.utils.EnContext;

import app.bargain.listeners.ActionDispatcher;

public final class GoodsDetailCallbacks implements BaseViewModel.IServerFailureObserver,
    SlideDetailsLayout.OnSlideDetailsListener,
    NestedScrollView.OnScrollChangeListener,
    EnFloatingView.EnFloatingViewClicklistener,
    TelsaTiaChangeListener {

  /**
   * Chooses the onFailure2 branch: 0 ends the page, any other value only shows a toast. The other
   * callbacks ignore it.
   */
  public final int type;
  public final GoodsDetailActivity activity;

  public GoodsDetailCallbacks(GoodsDetailActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void onFailure2(Throwable throwable, int errCode, String errMsg) {
    switch (type) {
      case 0: {
        final GoodsDetailActivity activity = this.activity;
        Logger.d(errMsg);
        // Hides loading and finishes this page before navigating, so the
        // /view/goodsDetailUnefficacy target takes the place of the failed detail page rather than
        // opening on top of it.
        activity.hideCommonLoading();
        activity.finish();
        ARouter.getInstance().build("/view/goodsDetailUnefficacy").navigation();
        return;
      }
      default: {
        final GoodsDetailActivity activity = this.activity;
        Logger.d(errMsg);
        // Any type other than 0 keeps the page open and shows the server message as given.
        activity.showToast(errMsg);
        return;
      }
    }
  }

  @Override
  public void onSlideStatusChanged(SlideDetailsLayout.Status status) {
      // 监听滑动的状态  {@link com.aldetec.hanwei.common.widgets.SlideDetailsLayout.Status}
      final GoodsDetailActivity activity = this.activity;
      // CLOSE means the panel slid back to the product view; every other status is handled as the
      // detail view being opened.
      if (status == SlideDetailsLayout.Status.CLOSE) {

          // 关闭悬浮窗
        FloatingView.get().close();

        // isInitialized tracks which panel is shown: false for product, true for detail.
        activity.isInitialized = false;
          activity.productTab.setChecked(true);
          activity.productTab.setTextColor(activity.getResources().getColor(R.color.color_000000));
          activity.detailTab.setTextColor(activity.getResources().getColor(R.color.color_999999));
          // Slides the indicator from the right end of the tab group back to x=0 over 200 ms. For
          // example, a group 300 wide with an indicator 100 wide starts the slide at 200.
          ObjectAnimator.ofFloat(activity.titleTabIndicator, "translationX",
                  activity.titleTabGroup.getWidth() - activity.titleTabIndicator.getWidth(),
                  0)
                  .setDuration(200)
                  .start();

          // false tells listeners that the detail window is now hidden.
          activity.eventCenter.triggerEvent(
                  "goods_detail_window_change",
                  new GoodsDetailWindowChangeEventBean(false));

      } else {
          // Float playback is offered only when this activity's video, looked up by its hashCode,
          // has status 3 and float play enabled. A missing status skips the whole block.
          VideoStatus vs = GoodsDetailVideoManager.getInstance().getVideoStatus(activity.hashCode());
          if (vs != null && vs.getStatus() == 3 && vs.isCanFloatPlay()) {
              FloatingView fv = FloatingView.get();
              // The null check and creation run under the FloatingView lock, so callers that also
              // lock it cannot create two magnet views.
              synchronized (fv) {
                  if (fv.magnetView == null) {
                      fv.magnetView = new EnFloatingView(EnContext.context, R.layout.en_floating_view);
                      fv.magnetView.setLayoutParams(fv.layoutParams);
                      fv.magnetView.setVisibility(View.VISIBLE);
                      // Without a container, the view is created and kept in magnetView but not
                      // attached yet.
                      if (fv.getContainer() != null) {
                          fv.getContainer().addView(fv.magnetView);
                      }
                  }
              }
              EnFloatingView e = (EnFloatingView) FloatingView.get().magnetView;
              if (e != null) {
                  // A new callbacks instance with type 4 is handed to the float view, so its
                  // clicks come back to this same activity. The status is looked up again with the
                  // same key.
                  e.setVideoInfo(activity.hashCode(), GoodsDetailVideoManager.getInstance().getVideoStatus(activity.hashCode()), new GoodsDetailCallbacks(activity, 4), ActionDispatcher.ACTION_7);
              }
          }

          activity.isInitialized = true;
          activity.detailTab.setChecked(true);
          activity.productTab.setTextColor(activity.getResources().getColor(R.color.color_999999));
          activity.detailTab.setTextColor(activity.getResources().getColor(R.color.color_000000));
          // Mirror of the close animation: the indicator moves from 0 to the right end of the
          // group.
          ObjectAnimator.ofFloat(activity.titleTabIndicator, "translationX",
                  0,
                  activity.titleTabGroup.getWidth() - activity.titleTabIndicator.getWidth())
                  .setDuration(200)
                  .start();

          activity.eventCenter.triggerEvent(
                  "goods_detail_window_change",
                  new GoodsDetailWindowChangeEventBean(true));
      }

  }

  /**
   * 判断是否显示回到顶部按钮
   */
  @Override
  public void onScrollChange(
      NestedScrollView v,
      int scrollX,
      int scrollY,
      int oldScrollX,
      int oldScrollY) {
    // The button appears once scrollY passes one screen height and turns INVISIBLE below it;
    // scrollY exactly equal to the height changes nothing. For example, with a 1920 screen, 2000
    // shows it and 1000 hides it. A GONE button stays GONE below that height.
    final GoodsDetailActivity activity = this.activity;
    // 判断是否显示回到顶部按钮
    if (activity.toTopButton.getVisibility() != View.VISIBLE
        && scrollY > UiUtil.getScreenHeight(activity)) {
      activity.toTopButton.setVisibility(View.VISIBLE);
    } else if (activity.toTopButton.getVisibility() != View.GONE
        && scrollY < UiUtil.getScreenHeight(activity)) {
      activity.toTopButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onClick() {
    // Marks the detail panel as showing before telling listeners that the floating video window
    // was clicked.
    this.activity.isDetailShowing = true;
    this.activity.eventCenter.triggerEvent(
        "goods_detail_float_video_window_click",
        new BaseEventBean());
  }

  @Override
  public void onSkuChanged(boolean isSelected, GoodsDetailBean goodsDetailBean) {
      final GoodsDetailActivity activity = this.activity;
      Logger.d("切换了 sku'  isChange = " + isSelected);
      // Only a selected SKU reloads the page; a deselection is just logged.
      if(isSelected){
          // The new bean is stored before setupFragments and initDetailContent run. Sliding is
          // then re-enabled and the product view scrolls back to the top.
          activity.goodsDetailBean = goodsDetailBean;
          // 刷新数据
          activity. needRefresh = true;
          activity.slideLayout.setCanSlide(true);
          activity.productScrollView.smoothScrollTo(0, 0);
          activity.setupFragments();
          activity.initDetailContent();
      }
  }
}
