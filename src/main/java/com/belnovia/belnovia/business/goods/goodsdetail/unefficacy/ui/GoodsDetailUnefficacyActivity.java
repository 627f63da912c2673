/*
 * Page shown under the /view/goodsDetailUnefficacy route, the one GoodsDetailCallbacks with type 0
 * opens after a detail-page failure. Each reloadData builds a CustomerDetailViewModel scoped to
 * this activity and forwards goodsListLiveData to a ForwardingObserver with type 14. It then
 * starts loadGuessGoods for the first page.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.unefficacy.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.viewmodel.CustomerDetailViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import app.bargain.listeners.ActionDispatcher;

/**
 * 商品详情失效界面
 */
@Route(path = "/view/goodsDetailUnefficacy")
public class GoodsDetailUnefficacyActivity extends AppBaseActivity {

  /** 自定义常量的初始值 */

  public static final int DEFAULT_VALUE9 = 0;

  /*=============处理基本逻辑需要的成员变量==========*/

  /** ViewModel对象 */
  public CustomerDetailViewModel viewModel;

  /*=============Activity基本方法==========*/

    @Override
  public int getLayoutId() {
    return R.layout.app_activity_goods_detail_unefficacy;
  }

    @Override
  public int getTitleResId() {
    return R.string.title_app_activity_goods_detail_unefficacy;
  }

  @Override
  public void reloadData() {
    // 初始化数据对象
    this.viewModel = new ViewModelProvider(this).get(CustomerDetailViewModel.class);
    // 注册需要监听的LiveData
    this.viewModel.goodsListLiveData.observe(this, new ForwardingObserver(this, 14));

    // 开始执行需要的操作
    // 1.加载猜你喜欢商品列表
    ReqGoodsListGuessForm reqGoodsListGuessForm = new ReqGoodsListGuessForm();
      // Requests page 1 with 10 items. The observer is registered above, before this load starts.
      reqGoodsListGuessForm.setPageSize(10);
      reqGoodsListGuessForm.setPage(1);
      this.viewModel.loadGuessGoods(reqGoodsListGuessForm, ActionDispatcher.ACTION_8);

  }
}
