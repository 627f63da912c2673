/*
 * Shows a won prize, lets the user pick a shipping address, and turns the claim into an order.
 * reloadData binds the views and asks the view model to claim the prize with the injected applyId
 * and skuId. It then observes two results: the claim reply fills the goods card and any stored
 * address, and the order reply opens the order detail page. The chosen address lives in addressId
 * and three cached strings; fillAddress sets them and resetAddress clears them. They change on the
 * claim reply, the address picker result and the address-deleted event. toCreateOrder checks that
 * state before opening the confirmation dialog, whose listener builds the order.
 */
package com.belnovia.belnovia.business.prize.prizereceive.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.AddressIdEventBean;
import com.belnovia.belnovia.business.order.confirmorder.ui.ConfirmAddressDialog;
import com.belnovia.belnovia.business.prize.prizereceive.model.PrizeReceiveBean;
import com.belnovia.belnovia.business.prize.prizereceive.viewmodel.PrizeReceiveViewModel;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.TagTextView;

/**
 * 奖品领取页面
 */
@Route(path = "/view/acceptAward")
public class PrizeReceiveActivity extends AppBaseActivity {

    public static final int ZERO = 0;
    //领取中奖的商品视图组
    public View layoutGoodsContent;
    //中奖的商品信息
    public ImageView goodsImage;
    public TagTextView goodsNameView;
    public TextView prizeTimeView;
    public TextView specView;
    public TextView goodsCountView;
    public TextView goodsPriceView;
    public TextView prizeRankView;
    //无收货地址的布局样式
    public LinearLayout noAddressLayout;
    //有收货地址的布局样式
    public RelativeLayout addressLayout;
    public TextView userNameView;
    public TextView userPhoneView;
    public TextView addressView;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_prize_receive;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_prize_receive;
    }

    /**
     * -1 means no address is chosen; toCreateOrder refuses to continue while it is negative, and
     * resetAddress restores it.
     */
    public long addressId = -1;
    /**
     * Cached alongside addressId so the confirmation dialog can show the same name, phone and
     * address without reading the views.
     */
    public String fullAddress;
    public String recipientName;
    public String recipientPhone;

    /**
     * Filled from the apply_id and sku_id intent extras and sent as-is in the claim request.
     */
    @Autowired(name = "apply_id")
    public int applyId;
    @Autowired(name = "sku_id")
    public long skuId;
    public PrizeReceiveViewModel viewModel;
    /**
     * Null until the claim reply arrives; the dialog listener checks it and does nothing before
     * then.
     */
    public PrizeReceiveBean prize;

    @Override
    public final void reloadData() {
        layoutGoodsContent = findViewById(R.id.layout_goods_content);
        goodsImage = findViewById(R.id.iv_prize_list_goods);
        goodsNameView = findViewById(R.id.tv_prize_goods_name);
        prizeTimeView = findViewById(R.id.tv_prize_list_prize_time);
        specView = findViewById(R.id.tv_prize_list_spec);
        goodsCountView = findViewById(R.id.tv_prize_list_goods_count);
        goodsPriceView = findViewById(R.id.tv_prize_list_goods_price);
        prizeRankView = findViewById(R.id.tv_prize_list_prize_rank);

        noAddressLayout = findViewById(R.id.ll_app_confirm_order_no_address);
        addressLayout = findViewById(R.id.rl_app_confirm_order_address);
        userNameView = findViewById(R.id.tv_app_confirm_order_user_name);
        userPhoneView = findViewById(R.id.tv_confirm_order_user_phone);
        addressView = findViewById(R.id.tv_confirm_order_address);

        //请求奖品领取数据
        viewModel = new ViewModelProvider(this).get(PrizeReceiveViewModel.class);
        // The request starts before the observers are registered. LiveData keeps its latest value,
        // so a reply that lands first is still delivered once observe is called. Claim errors are
        // only shown as a toast.
        viewModel.receivePrize(applyId, skuId, (throwable, code, message) -> showToast(message));

        viewModel.prizeReceiveResult.observe(this, prizeReceiveBean -> {
            prize = prizeReceiveBean;
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = prize.getImgUrl();
            builder.targetView = goodsImage;
            builder.placeholderResId = R.drawable.app_goods_img_default;
            builder.build().load();

            if (TextUtils.isEmpty(prize.getGoodsName())) {
                goodsNameView.setText("");
            } else {
                // Self-support goods get the tag string drawn beside their name; other goods show
                // plain text.
                if (prize.getIsSelfSupport() == 1) {
                    String tagName = getResources().getString(R.string.prize_list_tag);
                    goodsNameView.setContentAndTag(prize.getGoodsName(), tagName);
                } else {
                    goodsNameView.setText(prize.getGoodsName());
                }
            }
            // A missing time becomes an empty string, so the formatted label renders with a blank
            // slot instead of the word null.
            String time = TextUtils.isEmpty(prize.getTime()) ? "" : prize.getTime();
            String text = getResources().getString(R.string.prize_list_prize_time, time);
            prizeTimeView.setText(text);

            // The spec row is hidden rather than shown with an empty value.
            if (!TextUtils.isEmpty(prize.getSpec())) {
                String spec = getResources().getString(R.string.prize_list_prize_spec, prize.getSpec());
                specView.setText(spec);
            } else {
                specView.setVisibility(View.GONE);
            }
            // The count is passed as a string, so a quantity of 2 becomes "2".
            goodsCountView.setText(getResources().getString(R.string.prize_list_prize_num, "" + prize.getNum()));
            goodsPriceView.setText(prize.getSellingPrice());
            prizeRankView.setText(prize.getTagName());
            layoutGoodsContent.setVisibility(View.VISIBLE);

            // A stored address counts only when its detail part is non-empty. Otherwise the
            // no-address layout shows and addressId keeps its current value.
            if (prize.getAddressBean() != null && !TextUtils.isEmpty(prize.getAddressBean().getAddress())) {
                fillAddress(prize.getAddressBean());
                noAddressLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            } else {
                noAddressLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }

        });

        // Loading was started by the dialog listener. A successful order hides it and opens the
        // order detail with the ono value and key_need_to_main set to true.
        viewModel.orderCreateResult.observe(this, orderCreatBean -> {
            hideCommonLoading();
            ARouter.getInstance().build("/view/orderDetail")
                    .withString("ono", orderCreatBean.getOno())
                    .withBoolean("key_need_to_main", true)
                    .navigation();
        });

        //地址在编辑页被删除时重置地址
        LiveEventBus.get("edit_address_delete", AddressIdEventBean.class)
                .observe(this, addressIdEventBean -> {
                    if (null != addressIdEventBean) {
                        // Only a deletion of the address currently chosen on this page clears it;
                        // other deletions are ignored.
                        if (addressIdEventBean.getAddressId() == addressId) {
                            //重置地址
                            resetAddress();
                        }
                    }
                });

    }

    /**
     * 重置地址为没有收货地址
     */
    public final void resetAddress() {
        // Restores the same state the page starts in, so toCreateOrder will ask for an address
        // again.
        noAddressLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        addressId = -1;
        fullAddress = "";
        recipientName = "";
        recipientPhone = "";
    }

    /**
     * 填充地址信息到页面
     */
    public final void fillAddress(MyAddressBean.AddressListBean addressListBean) {
        // Callers toggle the layouts themselves; this only writes the id, the views and the cached
        // strings.
        addressId = addressListBean.getAddressId();
        userNameView.setText(addressListBean.getName());
        recipientName = addressListBean.getName();
        userPhoneView.setText(addressListBean.getMobile());
        recipientPhone = addressListBean.getMobile();
        // Parts are joined with no separator: province "P", city "C", district "D", street "S" and
        // address "12" give "PCDS12". That text is both shown and cached for the dialog.
        String provinceCityAddress = addressListBean.getProvinceName() + addressListBean.getCityName() + addressListBean.getDistricName() + addressListBean.getStreetName() + addressListBean.getAddress();
        fullAddress = provinceCityAddress;
        addressView.setText(provinceCityAddress);

    }

    /**
     * Opens the address list in picking mode under request code 257, the same code the dialog's
     * change-address action uses and onActivityResult checks.
     */
    public void editAddressClick(View view) {
        ARouter.getInstance().build("/view/myAddress")
                .withBoolean("from_order_confirm", true)
                .navigation(this, 257);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从地址列表页选择地址返回
        if (requestCode == 257 && null != data) {
            MyAddressBean.AddressListBean addressListBean = (MyAddressBean.AddressListBean) data.getSerializableExtra("address_bean_key");
            if (null != addressListBean) {
                //将地址转回来赋值
                noAddressLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                fillAddress(addressListBean);
            } else {
                resetAddress();
            }
        }
    }

    /**
     * 生成订单
     */
    public void toCreateOrder(View view) {
        //判断是否已经填写地址
        if (addressId < 0) {
            //提示请填写收货地址
            showToast(getString(R.string.confirm_order_no_address));
            // Stops before the dialog, so no order can be made without an address id.
            return;
        }

        //弹窗确认收货地址
        ConfirmAddressDialog dialog = new ConfirmAddressDialog();
        //设置收货人
        dialog.nameText = recipientName;
        //设置手机号码
        dialog.phoneText = recipientPhone;
        //设置收货地址
        dialog.addressText = "收货地址：" + fullAddress;
        //设置修改地址的回调接口
        dialog.cancelListener = new PrizeReceiveDialogListener(this);
        //设置确认地址的回调接口
        dialog.confirmListener = new PrizeReceiveDialogListener(this);
        // One listener instance handles changing the address and another handles confirming it;
        // confirming builds the order from this activity's fields.
        dialog.show(getSupportFragmentManager(), "");
    }
}
