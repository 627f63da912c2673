/*
 * Runs the product detail page, which is opened through the router path with its ids delivered as
 * autowired extras. reloadData sets up the page in a fixed order: it gets the view model, binds
 * the views, subscribes to the detail and cart-count live data, asks for the detail, and then
 * wires the listeners. Once a GoodsDetailBean is present, setupFragments chooses one bottom action
 * bar and shares one type provider and one event center with the product fragment and that bar.
 * setProductMode switches the screen between a product-only mode and the full page. The lifecycle
 * callbacks move the shared floating video view onto this activity's root and detach it again, and
 * the customer-service methods open either a dial dialog or the Unicorn chat.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.widgets.SlideDetailsLayout;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.FragmentUtils;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.GoodsDetaileAdditionFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomDepositPreSaleFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomExchangeFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomGroupSaleFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomOufeiFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomSpeciallyGoodsFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomVirtualGoodsFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartEventBusBean;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.ControlNestedScrollView;
import com.belnovia.belnovia.widget.floatingview.FloatingMagnetView;
import com.belnovia.belnovia.widget.floatingview.FloatingView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.helper.Validate;
import org.jsoup.internal.Normalizer;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

@Route(path = "/view/goodsDetail")
public class GoodsDetailActivity extends AppBaseActivity {
    public GoodsDetailProductFragment productFragment;

    public ControlNestedScrollView productScrollView;
    public RadioGroup titleTabGroup;
    public RadioButton productTab;
    public RadioButton detailTab;
    public TextView shopCartCountView;
    public View titleTabIndicator;

    public NestedScrollView detailScrollView;

    /**
     * A single instance is created in setupFragments and handed to both the product fragment and
     * the bottom fragment, so events registered in initDetailContent reach all of them.
     */
    public GoodsDetailEventCenter eventCenter;

    public ImageView toTopButton;

    public int lastState;
    public RelativeLayout cartContainer;

    public RelativeLayout shareContainer;

    public FrameLayout productContainer;

    /**
     * When an extra is missing, the String fields stay null, the long fields stay 0 and needToMain
     * stays false; eventType and eventId go straight into the detail request form.
     */
    @Autowired(name = "activity_type")
    public String activityType;

    @Autowired(name = "activity_id")
    public long activityId;

    @Autowired(name = "shop_goods_id")
    public long shopGoodsId;

    @Autowired(name = "out_other_no")
    public String outOtherNo;

    @Autowired(name = "event_type")
    public String eventType;

    @Autowired(name = "event_id")
    public String eventId;

    /**
     * Read only on the back key, where true sends the user to the main route before this page
     * finishes.
     */
    @Autowired(name = "key_need_to_main")
    public boolean needToMain;

    public GoodsDetailFragment goodsDetailFragment;

    public VideoFragment videoFragment;

    public LinearLayout titleLayout;

    public SlideDetailsLayout slideLayout;

    public WebView detailWebView;

    public String tag;

    public GoodsDetailViewModel viewModel;

    public GoodsDetailTypeProvider typeProvider;

    public GoodsDetailBottomBaseFragment bottomFragment;

    public TextView shopCartView;
    public TextView logisticsTipsView;
    /**
     * Built once, on the first requestGoodsDetail call, and then reused, so every refresh resends
     * the same ids along with any changes made to this object in the meantime.
     */
    public ReqGoodsDetailForm goodsDetailForm;
    /**
     * setupFragments, initDetailContent, openCustomerService and telCustomerServicePhone all read
     * this without a null check, so it must be set before any of them runs.
     */
    public GoodsDetailBean goodsDetailBean;

    /**
     * When true, setProductMode first closes the slide layout; entering product mode resets it to
     * false.
     */
    public boolean isDetailShowing = false;

    public ArrayList<MyAddressBean.AddressListBean> addressList = new ArrayList<>();

    public ReqStockByRegionForm stockByRegionForm;

    public boolean isInitialized = false;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Cleared just before the refresh that follows the 255/256 activity result.
     */
    public boolean needRefresh;

    @Autowired(name = "card_seq")
    public String cardSeq = "";

    public ReqShopCartCountForm shopCartCountForm;

    /**
     * 按活动类型打开商品详情
     *
     * @param activityCode 活动code
     * @param shopGoodsId  商品id
     */
    public static void startByActivityType(String activityCode, long shopGoodsId) {
        // Only the activity type and the goods id are set, so event_type and event_id arrive as
        // null and the request form carries null for them.
        ARouter.getInstance().build("/view/goodsDetail")
                .withString("activity_type", activityCode)
                .withLong("shop_goods_id", shopGoodsId)
                .navigation();
    }

    /**
     * 按活动事件类型打开商品详情
     *
     * @param orderEventType 活动类型
     * @param shopGoodsId    商品id
     */
    public static void startByEventType(String orderEventType, long shopGoodsId) {
        ARouter.getInstance().build("/view/goodsDetail")
                .withString("event_type", orderEventType)
                .withLong("shop_goods_id", shopGoodsId)
                .navigation();
    }

    /**
     * Returning null leaves the page with no factory-made title bar; the page's own title row is
     * the ll_goods_detail_title layout that initView looks up.
     */
    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_goods_detail;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_goods_detail;
    }

    /**
     * The view model must exist before requestGoodsDetail uses it, and initView must run before
     * initEvent, which attaches listeners to the fields initView assigns. Any exception in the
     * block abandons the page and routes to the main screen with selectTab 0.
     */
    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        try {
            // Only a non-empty value overwrites the stored "out_other_no", so opening the page
            // without that extra keeps whatever value was stored earlier.
            if (!TextUtils.isEmpty(outOtherNo)) {
                SharedPreferencesHelper.getInstance(this).putString("out_other_no", outOtherNo);
            }
            initView();
            // The int argument tells apart the observers built from the same class; 0 is used for
            // the detail stream and 1 for the cart count.
            viewModel.goodsDetailLiveData.observe(this, new GoodsDetailObserver(this, 0));
            viewModel.shopCartCountLiveData.observe(this, new GoodsDetailObserver(this, 1));
            showCommonLoading();
            requestGoodsDetail();
            initEvent();
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }


    /**
     * Each call builds a new product fragment, type provider and event center, and replace swaps
     * out any fragment already in the containers. The bottom bar is chosen in order: eventType
     * "jifen001" gives Exchange; number-card goods or typeId 2 give Virtual; otherwise an active
     * pintuan gives GroupSale, activityType "dingjin001" gives DepositPreSale, isOufei 1 gives
     * Oufei, cartDisable not 1 with the SPU outside the rice card gives the plain bar, and
     * anything left gives SpeciallyGoods.
     */
    public final void setupFragments() {
        productFragment = new GoodsDetailProductFragment();
        productFragment.goodsDetail = goodsDetailBean;
        typeProvider = new GoodsDetailTypeProvider(goodsDetailBean);
        productFragment.typeProvider = typeProvider;
        eventCenter = new GoodsDetailEventCenter();
        productFragment.eventCenter = eventCenter;
        FragmentUtils.replace(getSupportFragmentManager(), R.id.fl_goods_detail_product_container, productFragment);
        //按商品类型选择底部操作栏
        GoodsDetailBottomBaseFragment fragment;
        // Putting the constant first keeps the comparison from throwing when eventType is null; it
        // then simply fails and the next branch is checked.
        if ("jifen001".equals(typeProvider.eventType)) {
            typeProvider.bottomFragment = new GoodsDetailBottomExchangeFragment();
            fragment = typeProvider.bottomFragment;
        } else if (!typeProvider.goodsDetail.isNumCardGoods() && typeProvider.goodsDetail.getTypeId() != 2) {
            if (typeProvider.isPintuanInProgress()) {
                typeProvider.bottomFragment = new GoodsDetailBottomGroupSaleFragment();
                fragment = typeProvider.bottomFragment;
            } else if ("dingjin001".equals(typeProvider.activityType)) {
                typeProvider.bottomFragment = new GoodsDetailBottomDepositPreSaleFragment();
                fragment = typeProvider.bottomFragment;
            } else if (typeProvider.goodsDetail.getIsOufei() == 1) {
                // This branch and the plain-bar branch below do not store the fragment in
                // typeProvider.bottomFragment, so onDestroy's direct onDestroy call does not reach
                // these two kinds.
                fragment = new GoodsDetailBottomOufeiFragment();
            } else if (typeProvider.goodsDetail.getCartDisable() != 1
                    && !GoodsDetaileAdditionFragment.isSpuInRiceCard(typeProvider.goodsDetail.getSpuId())) {
                fragment = new GoodsDetailBottomFragment();
            } else {
                typeProvider.bottomFragment = new GoodsDetailBottomSpeciallyGoodsFragment();
                fragment = typeProvider.bottomFragment;
            }
        } else {
            typeProvider.bottomFragment = new GoodsDetailBottomVirtualGoodsFragment();
            fragment = typeProvider.bottomFragment;
        }
        bottomFragment = fragment;
        if (bottomFragment != null) {
            // Only the first bottom bar created during this activity's life gets guideEnabled
            // true; any bar built by a later setupFragments call gets false.
            bottomFragment.guideEnabled = isFirstBottomFragment;
            isFirstBottomFragment = false;
            bottomFragment.eventCenter = eventCenter;
            bottomFragment.goodsDetailBean = goodsDetailBean;
            bottomFragment.typeProvider = typeProvider;
            FragmentUtils.replace(getSupportFragmentManager(), R.id.fl_goods_detail_bottom, bottomFragment);
        }

        // The share entry is shown only when isSellOut is not 1, and nothing here hides it again
        // once it is visible.
        if (goodsDetailBean.getIsSellOut() != 1) {
            shareContainer.setVisibility(View.VISIBLE);
        }
        if (typeProvider.isJifenEvent()) {
            //积分商品，隐藏购物车
            cartContainer.setVisibility(View.GONE);
            // The cast relies on shareContainer sitting inside a RelativeLayout. Pinning it to the
            // right edge with a 10dp margin moves it into the space the hidden cart leaves.
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) shareContainer.getLayoutParams();
            marginLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            marginLayoutParams.rightMargin = UiUtil.dp2px(this, 10.0F);
            shareContainer.setLayoutParams(marginLayoutParams);
        } else {
            cartContainer.setVisibility(View.VISIBLE);
        }
    }

    public final ReqStockByRegionForm getStockByRegionForm() {
        Logger.d("-----> : " + stockByRegionForm);
        return stockByRegionForm;
    }


    /**
     * The form fields are copied from the autowired extras only when the form is first created;
     * later calls send the existing object as it is, and the result comes back through the
     * callback built with index 0.
     */
    public final void requestGoodsDetail() {
        if (goodsDetailForm == null) {
            goodsDetailForm = new ReqGoodsDetailForm();
            goodsDetailForm.setShopGoodsId(shopGoodsId);
            goodsDetailForm.setEventType(eventType);
            goodsDetailForm.setEventId(eventId);
        }
        Logger.d("商品详情请求接口入参 : " + goodsDetailForm.toString());
        viewModel.loadGoodsDetail(goodsDetailForm, new GoodsDetailCallbacks(this, 0));
    }

    public boolean isFirstBottomFragment = true;


    /**
     * Passing true gives product-only mode: the product scroll is enabled, setNoTuch(true) is
     * applied to the slide layout, and the title row, bottom bar, detail container, service-phone
     * row, the product fragment's sub-fragments and bottomTips are all hidden. Passing false does
     * the reverse.
     */
    public final void setProductMode(boolean enable) {
        if (isDetailShowing) {
            // The open detail panel is closed before either branch changes visibility.
            slideLayout.smoothClose(false);
        }
        if (enable) {
            isDetailShowing = false;
            productScrollView.setScrollingEnabled(true);
            slideLayout.setNoTuch(true);
            //顶部工具栏布局
            titleLayout.setVisibility(View.GONE);
            //底部固定操作布局
            if (bottomFragment != null) {
                FragmentUtils.hide(bottomFragment);
            }
            findViewById(R.id.fl_goods_detail_bottom).setVisibility(View.GONE);
            findViewById(R.id.nsv_goods_detail_detail_container).setVisibility(View.GONE);
            //客服
            findViewById(R.id.ll_tell_customer_service_phone).setVisibility(View.GONE);
        } else {
            slideLayout.setNoTuch(false);
            productScrollView.setScrollingEnabled(false);
            titleLayout.setVisibility(View.VISIBLE);
            FragmentUtils.show(bottomFragment);
            findViewById(R.id.fl_goods_detail_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.nsv_goods_detail_detail_container).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_tell_customer_service_phone).setVisibility(View.VISIBLE);
        }

        if (productFragment != null) {
            if (enable) {
                if (productFragment.additionFragment != null) {
                    FragmentUtils.hide(productFragment.additionFragment);
                }
                if (productFragment.seckillFragment != null) {
                    FragmentUtils.hide(productFragment.seckillFragment);
                }
                if (productFragment.propertyFragment != null) {
                    FragmentUtils.hide(productFragment.propertyFragment);
                }
                if (productFragment.storeFragment != null) {
                    FragmentUtils.hide(productFragment.storeFragment);
                }
                productFragment.bottomTips.setVisibility(View.GONE);
            } else {
                productFragment.bottomTips.setVisibility(View.VISIBLE);
                if (productFragment.additionFragment != null) {
                    FragmentUtils.show(productFragment.additionFragment);
                }
                if (productFragment.seckillFragment != null) {
                    FragmentUtils.show(productFragment.seckillFragment);
                }
                if (productFragment.propertyFragment != null) {
                    FragmentUtils.show(productFragment.propertyFragment);
                }
                if (productFragment.storeFragment != null) {
                    FragmentUtils.show(productFragment.storeFragment);
                }
            }
        }
    }

    /**
     * Scrolling back to the top runs before the request, so the reloaded data is shown from the
     * start of the page.
     */
    public final void refreshPage() {
        Logger.d("刷新商品详情页面");
        resetScrollPosition();
        requestGoodsDetail();
    }

    /**
     * The goodsDetailFragment null check makes the fragment and the WebView HTML load only once.
     * The video fragment and the event registrations below run again on every call.
     */
    public final void initDetailContent() {
        if (goodsDetailFragment == null) {
            goodsDetailFragment = new GoodsDetailFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), goodsDetailFragment, R.id.fl_goods_detail_container);
            String content = goodsDetailBean.getDetails();
            if (!TextUtils.isEmpty(content)) {
                WebView webView = detailWebView;
                // The details string is parsed as HTML with an empty base URI so its img tags can
                // be rewritten before display.
                Document document = Parser.parse(content, "");
                //图片宽度适配屏幕
                Validate.notEmpty("img");
                // Normalizer.normalize lower-cases and trims the tag name, and Collector then
                // gathers every matching element in document order, the same way jsoup's own tag
                // selection does.
                String tagName = Normalizer.normalize("img");
                Iterator<Element> iterator = Collector.collect(new Evaluator.Tag(tagName), document).iterator();
                while (iterator.hasNext()) {
                    Element element = iterator.next();
                    // Forcing width 100% and height auto makes each image scale to the WebView
                    // width with its aspect ratio kept. For example, an img with width="800" is
                    // rendered at the screen width.
                    element.attr("width", "100%");
                    element.attr("height", "auto");
                }
                // The HTML is passed as a string with a null base URL, so relative links inside
                // the details resolve against no page.
                webView.loadDataWithBaseURL(null, document.toString(), "text/html", "UTF-8", null);
            }
        }
        // With no video object or an empty URL, the video container is hidden and no VideoFragment
        // is created.
        if (goodsDetailBean.getDetailVideo() == null || TextUtils.isEmpty(goodsDetailBean.getDetailVideo().getUrl())) {
            findViewById(R.id.fl_goods_detail_video_container).setVisibility(View.GONE);
        } else {
            videoFragment = new VideoFragment();
            videoFragment.spuVideo = goodsDetailBean.getDetailVideo();
            FragmentUtils.addFragment(getSupportFragmentManager(), videoFragment, R.id.fl_goods_detail_video_container);
        }
        if (eventCenter != null) {
            eventCenter.registGoodsEvent("refresh_goods_detail_data", new GoodsDetailSelfMentionEvent(this, 0));
            eventCenter.registGoodsEvent("GOODS_DETAIL_DETAIL_VIDEO_PLAY", FloatingCloseEvent.instance);
            eventCenter.registGoodsEvent("show_store_self_mention_tips", new GoodsDetailSelfMentionEvent(this, 1));
        }
    }

    /**
     * 将滑动定位到顶部
     */
    public final void resetScrollPosition() {
        // The to-top button is hidden first so it does not stay visible while the page scrolls
        // back to 0,0.
        if (toTopButton.getVisibility() != View.GONE) {
            toTopButton.setVisibility(View.GONE);
        }
        slideLayout.smoothClose(true);
        productScrollView.smoothScrollTo(0, 0);
    }


    /**
     * 展示拨打客服电话的底部弹窗
     *
     * @param phoneNumber 客服电话
     */
    public final void showPhoneDialog(String phoneNumber, boolean checkPhone) {
        // Despite its name, checkPhone decides only whether the online-service button is shown;
        // the call button is always visible and always shows the number it is given.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.app_dialog_bottom_sheet_tel, null);
        SuperButton contactPhone = dialogView.findViewById(R.id.tv_phone);
        SuperButton contactIM = dialogView.findViewById(R.id.tv_im);
        View layoutCancel = dialogView.findViewById(R.id.tv_bottom_cancel);
        contactPhone.setText("呼叫 " + phoneNumber);
        contactPhone.setVisibility(View.VISIBLE);
        if (checkPhone) {
            contactIM.setVisibility(View.VISIBLE);
        } else {
            contactIM.setVisibility(View.GONE);
        }
        contactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //直接拨打电话
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.title = "拨打电话";
                builder.content = phoneNumber;
                builder.confirmMsg = "呼叫";
                builder.cancelMsg = "取消";
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                builder.show(getSupportFragmentManager());
            }
        });
        contactIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //打开在线客服
                openCustomerService();
            }
        });
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
        // The sheet view can be looked up only after show(), once the dialog window holds it.
        // Making its background transparent lets the inflated layout's own background and shape
        // show through.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * The Unicorn call gets its group id from getImgName. A numeric group is set on the source
     * only when imgGid parses to a positive long: "123" gives 123, while "abc" or "0" leave the
     * source's default in place.
     */
    public final void openCustomerService() {
        String groupId = goodsDetailBean.getImgName();
        ConsultSource source = new ConsultSource("", "商品详情", "");
        if (!TextUtils.isEmpty(goodsDetailBean.getImgGid())) {
            long gId = 0;
            try {
                gId = Long.parseLong(goodsDetailBean.getImgGid());
            } catch (Exception e) {
            }
            if (gId > 0) {
                source.groupId = gId;
            }
        }
        ProductDetail productDetail = null;
        // A product card is attached only when a current SKU exists. It uses the first gallery
        // image's small picture, or "" when the gallery is empty, and a price note prefixed with
        // the full-width ¥ sign.
        if (goodsDetailBean.getCurrGoodsSku() != null) {
            //商品图片
            String img = "";
            if (goodsDetailBean.getCurrGoodsSku().getGoodsGallery() != null && goodsDetailBean.getCurrGoodsSku().getGoodsGallery().size() > 0) {
                img = goodsDetailBean.getCurrGoodsSku().getGoodsGallery().get(0).getSmall();
            }
            //店铺名称
            String shopName = "";
            if (goodsDetailBean.getShopGoodsListBean() != null) {
                shopName = goodsDetailBean.getShopGoodsListBean().getName();
            }
            productDetail = new ProductDetail.Builder()
                    .setTitle(goodsDetailBean.getGoodsName())
                    .setDesc("sku:" + goodsDetailBean.getCurrGoodsSku().getSkuCode() + "\n" + shopName)
                    .setPicture(img)
                    .setNote("\uffe5" + goodsDetailBean.getCurrGoodsSku().getSellingPrice())
                    .setShow(1)
                    .build();
        }
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(this, groupId, source);
    }

    /**
     * Every LiveEventBus subscription is tied to this activity's lifecycle through observe(this).
     */
    public final void initEvent() {


        titleTabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this, 0));
        slideLayout.setOnSlideDetailsListener(new GoodsDetailCallbacks(this, 1));

        LiveEventBus.get("shopping_cart_event_bus_key", ShoppingCartEventBusBean.class)
                .observe(this, new GoodsDetailObserver(this, 2));

        // The channel key is this instance's hashCode, so only messages posted to that exact key
        // reach this page, not other open detail pages.
        LiveEventBus.get(String.valueOf(this.hashCode()), String.class)
                .observe(this, new GoodsDetailObserver(this, 3));
        // Scroll changes in the detail panel go to the callback built with index 2; the slide
        // listener above uses index 1 of the same class.
        detailScrollView.setOnScrollChangeListener(new GoodsDetailCallbacks(this, 2));

        toTopButton.setOnClickListener(new GoodsDetailClickListener(this, 3));
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class)
                .observe(this, new GoodsDetailObserver(this, 4));
        LiveEventBus.get("event_bus_key_get_shop_info", ShopGoodsListBean.class).observe(this,
                new GoodsDetailObserver(this, 5));
    }

    /**
     * Every later method reads the fields assigned here, so this must run before initEvent,
     * setupFragments and setProductMode.
     */
    public final void initView() {
        cartContainer = findViewById(R.id.rl_goods_detail_shop_cart_container);
        slideLayout = findViewById(R.id.sdl_goods_detail_content);
        titleTabGroup = findViewById(R.id.rg_goods_detail_title_tab);
        productTab = findViewById(R.id.rg_goods_detail_title_tab_product);
        detailTab = findViewById(R.id.rg_goods_detail_title_tab_detail);
        productContainer = findViewById(R.id.fl_goods_detail_product_container);
        shopCartCountView = findViewById(R.id.tv_goods_detail_shop_cart_count);
        titleTabIndicator = findViewById(R.id.v_goods_detail_title_tab_indicator);
        shareContainer = findViewById(R.id.rl_goods_detail_share_container);
        productScrollView = findViewById(R.id.nsv_goods_detail_product_container);
        shopCartView = findViewById(R.id.tv_goods_detail_shop_cart);
        logisticsTipsView = findViewById(R.id.tv_bottom_logistics_tips);
        detailScrollView = findViewById(R.id.nsv_goods_detail_detail_container);
        toTopButton = findViewById(R.id.iv_goods_detail_to_top);
        titleLayout = findViewById(R.id.ll_goods_detail_title);
        findViewById(R.id.common_title_bar_normal_left_icon).setOnClickListener(new GoodsDetailClickListener(this, 0));
        cartContainer.setOnClickListener(new GoodsDetailClickListener(this, 1));
        //分享按钮
        shareContainer.setOnClickListener(new GoodsDetailClickListener(this, 2));
        detailWebView = findViewById(R.id.wv_goods_detail_web_container);

        // browseTaskLayout gets a top margin of common_dp_transition_50, which moves it down by
        // that dimension.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) browseTaskLayout.getLayoutParams();
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.common_dp_transition_50), 0, 0);
        browseTaskLayout.setLayoutParams(layoutParams);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only for this exact request/result pair, and only if the form and view
        // model exist, because refreshPage reuses the stored form.
        if (requestCode == 255 && resultCode == 256) {
            if (goodsDetailForm == null || viewModel == null) {
                return;
            }
            needRefresh = false;
            refreshPage();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The floating view is shared across pages. Its magnet view is removed only when it is
        // attached and a root exists for this activity, and the container reference is cleared
        // only when it points at this activity's root.
        FloatingView floatingView = FloatingView.get();
        ViewGroup parent = floatingView.getActivityRoot(this);
        if (floatingView.magnetView != null && parent != null) {
            if (ViewCompat.isAttachedToWindow(floatingView.magnetView)) {
                floatingView.magnetView.release();
                parent.removeView(floatingView.magnetView);
                floatingView.magnetView = null;
            }
        }
        if (floatingView.getContainer() == parent) {
            floatingView.container = null;
        }
        // The WebView is destroyed and the field nulled so the HTML content does not outlive the
        // page.
        if (detailWebView != null) {
            detailWebView.destroy();
            detailWebView = null;
        }
        FragmentUtils.removeAll(getSupportFragmentManager());
        // Only bar kinds that were stored on the provider get this direct onDestroy call; the
        // field is then nulled.
        if (typeProvider != null) {
            GoodsDetailBottomBaseFragment providerBottomFragment = typeProvider.bottomFragment;
            if (providerBottomFragment != null) {
                providerBottomFragment.onDestroy();
                typeProvider.bottomFragment = null;
            }
        }

        //埋点数据销毁
        GoodsDetailSensorDataHelper sensorDataHelper = GoodsDetailSensorDataHelper.getInstance();
        // Sensor data entries are keyed by this activity's hashCode, so only this page's entry is
        // removed.
        int hashCode = this.hashCode();
        try {
            Logger.d("removeSeneorDataEvent hashCode-> " + hashCode);
            sensorDataHelper.motions.remove(hashCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //清除输入法对当前页面View的引用
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The system InputMethodManager can keep references to views of a finished activity in
        // these fields. Each field that points at a view whose context is this activity is set to
        // null. A field missing on the running Android version throws NoSuchFieldException, which
        // is caught, and the loop moves on to the next name.
        String[] destroyViewFileds = new String[]{
                "mCurRootView",
                "mServedView",
                "mNextServedView"
        };
        Field filed;
        Object filedObject;
        for (String destoryViewFiled : destroyViewFileds) {
            try {
                filed = imm.getClass().getDeclaredField(destoryViewFiled);
                if (!filed.isAccessible()) {
                    filed.setAccessible(true);
                }
                filedObject = filed.get(imm);
                if (filedObject == null || !(filedObject instanceof View)) {
                    continue;
                }
                View decorView = (View) filedObject;
                if (decorView.getContext() == this) {
                    filed.set(imm, null);
                } else {
                    // A view that belongs to another context ends the whole loop at once, so any
                    // later names in the array are not checked.
                    return;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        //实体返回键的处理
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (needToMain) {
                //返回首页
                com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/main");
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The magnet view is a singleton across pages, so it is paused and resumed with this
        // page's visibility.
        FloatingMagnetView floatingMagnetView = FloatingView.get().magnetView;
        if (floatingMagnetView != null) {
            floatingMagnetView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FloatingMagnetView floatingMagnetView = FloatingView.get().magnetView;
        if (floatingMagnetView != null) {
            floatingMagnetView.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        FloatingView floatingView = FloatingView.get();
        // The magnet view is moved into this activity's root. If it already lives there nothing
        // changes; if it sits in the previous container it is removed first, because a view with a
        // parent cannot be added elsewhere. It is re-added hidden, and the root is held through a
        // WeakReference so the singleton does not keep the activity alive.
        ViewGroup parent = floatingView.getActivityRoot(this);
        if (parent != null) {
            if (floatingView.magnetView != null) {
                if (floatingView.magnetView.getParent() == parent) {
                    return;
                }
                if (floatingView.getContainer() != null && floatingView.magnetView.getParent() ==
                        floatingView.getContainer()) {
                    floatingView.getContainer().removeView(floatingView.magnetView);
                }
                floatingView.container = new WeakReference<>(parent);
                parent.addView(floatingView.magnetView);
                floatingView.magnetView.setVisibility(View.GONE);
                return;
            }
        }
        // When there is no magnet view, or no root, the container still points at this root, which
        // may be null.
        floatingView.container = new WeakReference<>(parent);
    }


    /**
     * The user must be logged in; otherwise nothing else runs. checkPhone means the shop has a
     * service number, and checkIM means an imgGid exists.
     */
    public void telCustomerServicePhone(View view) {
        Context context = this;
        if (!CheckLoginUtil.checkLogin(context)) {
            return;
        }
        boolean checkPhone;
        if (shopGoodsListBean != null && !TextUtils.isEmpty(shopGoodsListBean.getCustomerServiceTelephone())){
            checkPhone = true;
        }else {
            checkPhone = false;
        }
        boolean checkIM = false;
        if (!TextUtils.isEmpty(goodsDetailBean.getImgGid())) {
            checkIM = true;
        }
        //截止时间之前只展示电话客服
        if (TimeUtil.currentTimeSeconds() < 1780999200L) {
            if (shopGoodsListBean == null) {
                showPhoneDialog(context.getResources().getString(R.string.setting_dialog_customer_service_mobile), false);
                return;
            }
            if (TextUtils.isEmpty(shopGoodsListBean.getCustomerServiceTelephone())) {
                shopGoodsListBean.setCustomerServiceTelephone(context.getResources().getString(R.string.setting_dialog_customer_service_mobile));
            }
            showPhoneDialog(shopGoodsListBean.getCustomerServiceTelephone(), false);
        } else {
            // After the cutoff: having both gives the phone dialog with the online button; only IM
            // opens the chat directly; only a phone number gives the plain dialog; with neither,
            // nothing is shown.
            if (checkIM && checkPhone) {
                showPhoneDialog(shopGoodsListBean.getCustomerServiceTelephone(), true);
            } else if (checkIM) {
                openCustomerService();
            } else if (checkPhone) {
                showPhoneDialog(shopGoodsListBean.getCustomerServiceTelephone(), false);
            }
        }
    }

    /**
     * Read by telCustomerServicePhone; while it is null, only the default number can be offered,
     * and only before the cutoff.
     */
    public ShopGoodsListBean shopGoodsListBean;

}
