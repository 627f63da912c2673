/*
 * Order-confirmation screen. It reads the purchase parameters delivered as routing extras, sends
 * them with the user's current choices to OrderConfirmViewModel, renders the confirm result, and
 * finally creates the order. reloadData binds views and observers and must run before anything
 * touches model. loadData copies picks from the current views and goods adapter into fields,
 * because refreshOrderView builds a new adapter on each render. Fields such as couponSeq,
 * deliveryTime, extServiceList, selectedStore and isSelfDelivery carry choices across reloads, and
 * submitOrder reuses them with extra checks. Returns from the address screens and some resumes
 * trigger loadData again.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.sharelib.sns.util.EncryptUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.dialog.GoodsDetailBottomCommonDialogFragment;
import com.belnovia.belnovia.business.order.confirmorder.api.AddressInfoForm;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderPlansForm;
import com.belnovia.belnovia.business.order.confirmorder.api.StoreListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.AddressIdEventBean;
import com.belnovia.belnovia.business.order.confirmorder.model.DeliveryModeListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmShopNewBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderPlansBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectCardTicketListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectGiftGoods;
import com.belnovia.belnovia.business.order.confirmorder.model.ShopGoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SubOrderBuyerNoteBean;
import com.belnovia.belnovia.business.order.confirmorder.model.ValidatorBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认
 */
@Route(path = "/view/confirmOrder")
public class  OrderConfirmActivity extends AppBaseActivity {
    /**
     * 下单类型：2-购物车提交，7-积分下单，12-预售下单
     */
    @Autowired(name = "api_type")
    public int apiType;
    /**
     * 购物车类型
     */
    @Autowired(name = "cart_type")
    public int cartType = 0;


    /**
     * 拼团类型
     */
    @Autowired(name = "pintuan_type")
    public int pintuanType = 0;

    //直接购买参数
    @Autowired(name = "sku_id")
    public long skuId;
    @Autowired(name = "qty")
    public int qty;
    @Autowired(name = "shop_goods_id")
    public long shopGoodsId;
    //活动Id和类型
    @Autowired(name = "activity_id")
    public String activityId;
    @Autowired(name = "activity_type")
    public String activityType;
    @Autowired(name = "ext_service_ids")
    public String extServiceIds;
    @Autowired(name = "select_gift_list")
    public List<SelectGiftGoods> selectGiftList;
    //购物车下单 店铺ID
    @Autowired(name = "shop_ids")
    public String shopIds;
    //团长Id
    @Autowired(name = "regimental_user_id")
    public int regimentalUserId;
    //团号
    @Autowired(name = "regimental_ono")
    public String regimentalOno;
    /**
     * Updated by renderPayChannels to the selected supported channel. refreshOrderView keeps it
     * selected when the server's list contains it, and submitOrder adds a return URL only for 48.
     */
    public int payType = 13;   //支付方式 13：微信支付 48：支付宝
    /**
     * Sent only when non-empty, and then as EncryptUtils.encrypt of the text rather than the text
     * itself.
     */
    public String cardGiftPassword;
    /**
     * When non-empty, the submit confirmation goes through the password or set-password dialog
     * instead of submitting at once; loadData and submitOrder both send it.
     */
    public String[] cardGiftList;

    /**
     * 0 until refreshOrderView finds a consignee with a non-zero id or an address is picked from
     * the list; both forms send it as it stands.
     */
    public long addressId;
    @Autowired(name = "is_rice_card_goods")
    public boolean isRiceCardGoods = false;
    @Autowired(name = "is_num_card")
    public boolean isNumCard = false;
    @Autowired(name = "delivery_group_type")
    public int deliveryGroupType;

    public long provinceId;

    public long cityId;

    public long districtId;

    /**
     * Chooses between two layouts. 1 means delivery modes and service times live per goods in the
     * goods adapter; 2 means one delivery mode in the bottom panel and one delivery time for the
     * whole order. Any other value skips both branches in loadData and submitOrder.
     */
    public long businessId;
    /**
     * Text shown in the dialog that prompts the user to set a payment password.
     */
    public String passwordHint;
    /**
     * Sequence of the chosen coupon, sent as a one-element coupon list when non-empty. loadData
     * forces "0" for rice-card and num-card goods. When it is empty, refreshOrderView marks the
     * first listed coupon as the bottom panel's default.
     */
    public String couponSeq;
    /**
     * Once non-empty, the next onResume opens the order detail for this number and closes this
     * screen.
     */
    public String orderNo = "";
    /**
     * Latest confirm result; requestOrderPlans and submitOrder dereference it, so both need a
     * loaded result first.
     */
    public OrderConfirmBean confirmBean;
    /**
     * Service-time plans handed to the goods adapter; the geocode listener passes the held value
     * on when no location is found.
     */
    public OrderPlansBean plansBean;
    /**
     * While true, onResume does not reload the confirm data.
     */
    public boolean isStoreLoaded = false;
    public OrderConfirmViewModel model;
    public LinearLayout orderContainer;
    public LinearLayout addressLayout;
    public RelativeLayout addressInfoLayout;
    public LinearLayout noAddressLayout;
    public TextView userNameText;
    public TextView userPhoneText;
    public TextView addressText;
    public RecyclerView goodsRecyclerView;
    public RecyclerView priceListRecyclerView;
    public LinearLayout otherContainer;
    public TextView allGoodsText;
    public RelativeLayout serverLayout;
    public SuperButton submitButton;
    public LinearLayout payTypeContainer;
    public LinearLayout rechargeAccountLayout;
    public IconEditText rechargeAccountInput;
    public ConstraintLayout bottomBar;
    public AppCompatImageView addressLineIcon;
    public AppCompatTextView invoiceDescText;
    public AppCompatTextView bottomDescText;
    public AppCompatTextView bottomPhoneText;
    public AppCompatTextView extraTipsText;
    public RelativeLayout depositRuleLayout;
    public TextView depositPolicyEntry;
    public TextView allPriceText;
    public TextView priceText;
    public IconFontTextView depositRuleIcon;
    public LinearLayoutCompat storeMsgLayout;
    public AppCompatTextView storePhoneText;
    public AppCompatTextView storeAddressText;
    public Switch selectStoreSwitch;
    public RelativeLayout storeLayout;
    public AppCompatTextView storeText;
    public AppCompatTextView storeDescText;
    /**
     * Set by refreshOrderView from the delivery modes. loadData and submitOrder turn it into
     * delivery mode id 2 (self pickup) or 1, and the bottom panels receive it as submitting or
     * selectionLocked.
     */
    public boolean isSelfDelivery;
    /**
     * True until the first render of a non-empty shop list. It gates the one-time store query and
     * the missing-address dialogs, and onResume only reloads once it is false.
     */
    public boolean firstLoad = true;
    public RelativeLayout selfDeliveryLayout;
    /**
     * Created only when apiType is 7 or businessId is 1; the mall layout uses its own adapter and
     * leaves this field as it was. loadData and submitOrder check it for null before reading
     * notes, delivery modes or services.
     */
    public OrderConfirmAdapter goodsAdapter;
    public OrderConfirmPriceAdapter priceAdapter;
    public String userName;
    public String userPhone;
    /**
     * Full address text of the chosen consignee. It is the shared-preferences key under which the
     * geocoded "longitude,latitude" is cached, and a change of it on return from the address list
     * sets addressChanged.
     */
    public String provinceAddress;
    public String provinceName;
    public String cityName;
    public String districtName;
    /**
     * Set when a differently worded address is picked. The next render through the goods adapter
     * then drops extServiceList, sets deliveryTime to -1 and clears each shop's time and plan, so
     * times chosen for the old address are not kept. The flag is reset there.
     */
    public boolean addressChanged;
    /**
     * Self-pickup stores. When this is null or empty, either the pickup row or a hint is shown,
     * depending on whether a site location is cached.
     */
    public List<StoreListBean.ListBean> storeList;
    //当前选中的自提门店
    public StoreListBean.ListBean selectedStore;
    public StoreListBean.ListBean defaultStore;
    /**
     * Whether the consignee address names its street: set when the confirm data arrives and when
     * an address is picked from the list; an address without one is refused at submit.
     */
    public boolean isInit = true;
    /**
     * Bottom panel for every apiType except 7. It is built on the first render and rebound with
     * the new bean on later ones.
     */
    public OrderConfirmOtherView otherView;
    /**
     * Bottom panel used instead when apiType is 7.
     */
    public OrderConfirmScoreOtherView scoreOtherView;
    public List<SelectCardTicketListBean> cardTicketList;
    public OrderInvoiceBean invoice;
    public TextView payButton;
    public boolean isPayEnabled = true;
    /**
     * -1 means no time has been chosen. For businessId 2, submitOrder refuses to send the order
     * while this is negative, and renders copy it to the first shop.
     */
    public long deliveryTime = -1;
    /**
     * Trimmed text of the bottom panel's input. loadData saves it, and for businessId 2 it is
     * written back after the panel is rebound.
     */
    public String remark;
    public String recommendStaff;
    /**
     * Buyer notes taken from the old goods adapter in loadData and handed to the next one.
     */
    public ArrayList noteList;
    /**
     * Number of services that must each have a chosen time before submitOrder, for businessId 1,
     * will send the order.
     */
    public int extServiceCount;
    /**
     * The user's service-time picks, matched by service id. It is seeded from the goods adapter's
     * list when null or empty, and used to restore times after a reload.
     */
    public List<ShopGoodsExtServiceBean> extServiceList;
    /**
     * A single pick that loadData copies into the entry with the matching id in extServiceList
     * before the next request.
     */
    public ShopGoodsExtServiceBean selectedExtService;
    /**
     * Goods and quantities collected for the first self-pickup store query.
     */
    public ArrayList goodsList;
    /**
     * 安全校验数据
     */
    public ValidatorBean validator;
    public GoodsExtServiceBean goodsExtService;
    public AppCompatTextView noExpressTipsText;
    /**
     * Set during the first-load store query when any item has enable 0.
     */
    public boolean hasDisabledGoods = false;
    /**
     * Derived in refreshOrderView from the first item of the first shop only; the rest of the
     * order is not checked.
     */
    public boolean isVirtualGoods = false;
    public boolean isCouponGoods = false;
    /**
     * Presale orders (apiType 12) are refused at submit until this is true.
     */
    public boolean hasReadRule = false;
    //是否已跳转地址列表修改地址
    public boolean returnedFromAddress = false;
    public GeoCoder geoCoder = null;
    /**
     * The take-time row of the self-pickup shop that was tapped last; the picked take time is
     * written back to it.
     */
    public AppCompatTextView takeTimeView;
    public GoodsDetailBottomCommonDialogFragment bottomCommonDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_order_confirm;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_confirm;
    }

    /**
     * Wires the screen. It creates the view model, binds views and listeners, sets up both lists,
     * registers result observers and requests the first confirm data. model is created first
     * because the observers and loadData use it, and onResume does nothing while it is still null.
     */
    @Override
    public final void reloadData() {
        model = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        orderContainer = (LinearLayout) findViewById(R.id.ll_app_confirm_order);
        bottomBar = (ConstraintLayout) findViewById(R.id.rl_app_confirm_order_bottom);

        //支付保证金信息区域
        depositRuleLayout = (RelativeLayout) findViewById(R.id.rl_bottom_deposit_rule_tips);
        depositRuleIcon = (IconFontTextView) findViewById(R.id.tv_app_confirm_deposit_rule);
        depositPolicyEntry = findViewById(R.id.tv_confirm_deposit_pre_sell_policy_entry);
        //充值账号区域
        rechargeAccountLayout = (LinearLayout) findViewById(R.id.ll_recharge_account);
        rechargeAccountInput = (IconEditText) findViewById(R.id.et_recharge_account);

        //选择快递配送
        addressLayout = (LinearLayout) findViewById(R.id.ll_app_confirm_order_address);
        addressInfoLayout = (RelativeLayout) findViewById(R.id.rl_app_confirm_order_address);
        noAddressLayout = (LinearLayout) findViewById(R.id.ll_app_confirm_order_no_address);
        userNameText = (TextView) findViewById(R.id.tv_app_confirm_order_user_name);
        userPhoneText = (TextView) findViewById(R.id.tv_confirm_order_user_phone);
        addressText = (TextView) findViewById(R.id.tv_confirm_order_address);
        storeMsgLayout = (LinearLayoutCompat) findViewById(R.id.ll_app_confirm_order_store_msg);
        storePhoneText = findViewById(R.id.tv_app_confirm_order_store_phone);
        storeAddressText = (AppCompatTextView) findViewById(R.id.tv_app_confirm_order_store_address);
        selectStoreSwitch = (Switch) findViewById(R.id.switch_app_select_store);
        selfDeliveryLayout = (RelativeLayout) findViewById(R.id.rl_app_confirm_order_self);
        storeDescText = (AppCompatTextView) findViewById(R.id.tv_app_confirm_order_store_dec);
        storeLayout = (RelativeLayout) findViewById(R.id.rl_app_confirm_order_store);
        storeText = (AppCompatTextView) findViewById(R.id.tv_app_confirm_order_store);
        noExpressTipsText = (AppCompatTextView) findViewById(R.id.tv_no_express_delivery_tips);


        //商品列表
        goodsRecyclerView = (RecyclerView) findViewById(R.id.rv_app_confirm_order_recyclerview);

        //其他区域
        otherContainer = (LinearLayout) findViewById(R.id.ll_app_confirm_order_other);
        payButton = (TextView) findViewById(R.id.tv_app_order_confirm_pay);

        //支付区域
        payTypeContainer = (LinearLayout) findViewById(R.id.ll_app_confirm_order_pay_type);
        priceListRecyclerView = (RecyclerView) findViewById(R.id.rv_app_order_confirm_price_list);
        invoiceDescText = (AppCompatTextView) findViewById(R.id.tv_app_confirm_order_invoice_dec);

        //到家服务
        serverLayout = (RelativeLayout) findViewById(R.id.rl_app_confirm_order_server);
        bottomDescText = (AppCompatTextView) findViewById(R.id.tv_app_confirm_order_bottom_dec);
        bottomPhoneText = (AppCompatTextView) findViewById(R.id.tv_app_confirm_order_bottom_phone);

        //底部提交下单区域
        allPriceText = (TextView) findViewById(R.id.tv_app_confirm_order_bottom_price_dec);
        priceText = (TextView) findViewById(R.id.tv_app_confirm_order_price);
        allGoodsText = (TextView) findViewById(R.id.tv_app_confirm_order_all_goods);
        submitButton = (SuperButton) findViewById(R.id.tv_app_confirm_order_ok);
        addressLineIcon = (AppCompatImageView) findViewById(R.id.iv_app_confirm_order_address_line);


        //设置点击事件
        addressLayout.setOnClickListener(new OrderConfirmClickListener(this, 0));
        selectStoreSwitch.setOnCheckedChangeListener(new OrderConfirmCheckedListener(this));
        storeLayout.setOnClickListener(new OrderConfirmClickListener(this, 1));
        submitButton.setOnClickListener(new OrderConfirmClickListener(this, 2));

        //商品列表初始化
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list moves with the surrounding page instead of scrolling
        // on its own.
        goodsRecyclerView.setNestedScrollingEnabled(false);

        //金额详情列表初始化
        priceListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The price adapter is created once here; each render only swaps its cost lines.
        priceAdapter = new OrderConfirmPriceAdapter(this);
        priceListRecyclerView.setAdapter(priceAdapter);
        priceListRecyclerView.setNestedScrollingEnabled(false);

        //初始化界面
        orderContainer.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        //获取赠品列表
        selectGiftList = getIntent().getParcelableArrayListExtra("select_gift_list");

        //绑定确认订单返回数据
        model.confirmResult.observe(this, new OrderConfirmObserver(this, 2));
        model.orderCreateResult.observe(this, new OrderConfirmObserver(this, 3));
        model.deliveryTimeResult.observe(this, new OrderConfirmObserver(this, 4));
        model.plansResult.observe(this, new OrderConfirmObserver(this, 5));
        model.storeListResult.observe(this, new OrderConfirmObserver(this, 6));
        model.removeCartResult.observe(this, new OrderConfirmObserver(this, 7));

        //请求订单确认数据
        loadData();

        //事件监听
        LiveEventBus.get("edit_address_delete", AddressIdEventBean.class).observe(this, new OrderConfirmObserver(this, 0));
        LiveEventBus.get("store_list_select", StoreListBean.ListBean.class).observe(this, new OrderConfirmObserver(this, 1));
    }

    //提交订单
    public final void submitOrder() {
        // Builds the create-order form from the loaded confirm data and the user's picks, then
        // sends it. It returns with a toast and sends nothing when businessId 2 has no delivery
        // time, when businessId 1 lacks a service time, or when a presale rule is unread. Only
        // after all checks does it show loading, clear isPayEnabled and call createOrder with
        // callback tag 3.
        OrderCreateForm form = new OrderCreateForm();
        // Organisation id and secret come from shared preferences under fixed keys.
        form.setOrgId(SharedPreferencesHelper.getInstance(this).getString("mingqijia_site_org_id"));
        form.setOrgSign(SharedPreferencesHelper.getInstance(this).getString("mingqijia_site_org_secret"));
        form.setApiType(apiType);
        form.setPayOperate("1");
        //直接购买类型需要商品参数
        if (apiType == 1 || apiType == 4 || apiType == 7 || 8 == apiType || apiType == 12) {
            form.setSkuId(String.valueOf(skuId));
            form.setQty(qty);
            form.setShopGoodsId(String.valueOf(shopGoodsId));
        }
        //购物车提交
        if (apiType == 2) {
            form.setCartType(cartType);
            form.setShopIds(shopIds);
        }
        form.setPayType(payType);
        // Pay type 48 gets an in-app return link to the order list; other pay types send none.
        if (payType == 48) {
            form.setRetUrl("belnovia://view/orderList?kEntrance=1");
        }
        form.setAddressId(addressId);
        form.setBusinessId(String.valueOf(businessId));
        //扩展字段处理
        if (!TextUtils.isEmpty(activityType)) {
            OrderCreateForm.Activity activity = new OrderCreateForm.Activity();
            activity.setActivityId(activityId);
            activity.setActivityType(activityType);
            form.setActivity(activity);
        }
        //选择优惠券
        if (!TextUtils.isEmpty(couponSeq)) {
            ArrayList<OrderCreateForm.SelectCouponListBean> selectCouponList = new ArrayList<>();
            OrderCreateForm.SelectCouponListBean selectCouponListBean = new OrderCreateForm.SelectCouponListBean();
            selectCouponListBean.setMyCouponSeq(couponSeq);
            selectCouponList.add(selectCouponListBean);
            form.setSelectCouponList(selectCouponList);
        }
        //商品列表配送方式
        if (businessId == 1) {
            if (goodsAdapter != null) {
                ArrayList deliveryModeBeans = goodsAdapter.deliveryModeBeans;
                for (int f = 0; f < deliveryModeBeans.size(); f++) {
                    if (isSelfDelivery) {
                        ((DeliveryModeListBean) deliveryModeBeans.get(f)).setDeliveryModeId(2);
                        if (selectedStore != null) {
                            ((DeliveryModeListBean) deliveryModeBeans.get(f)).setDeliveryNodeId(String.valueOf(selectedStore.getId()));
                        }
                    } else {
                        ((DeliveryModeListBean) deliveryModeBeans.get(f)).setDeliveryModeId(1);
                    }
                }
                form.setDeliveryModeList(deliveryModeBeans);
            }
        }

        //底部区域的配送方式
        if (businessId == 2) {
            if (otherView != null) {
                ArrayList<DeliveryModeListBean> deliveryModeList = new ArrayList<>();
                deliveryModeList.add(otherView.deliveryMode);
                for (int f = 0; f < deliveryModeList.size(); f++) {
                    if (isSelfDelivery) {
                        deliveryModeList.get(f).setDeliveryModeId(2);
                    } else {
                        deliveryModeList.get(f).setDeliveryModeId(1);
                    }
                    if (selectedStore != null) {
                        deliveryModeList.get(f).setDeliveryNodeId(String.valueOf(selectedStore.getId()));
                    }
                }
                form.setDeliveryModeList(deliveryModeList);
            }
        }

        //发票
        if (otherView != null && otherView.getInvoice() != null && otherView.getInvoice().getSelected() == 1) {
            form.setOrderInvoice(otherView.getInvoice());
        }

        //积分订单发票
        if (scoreOtherView != null && scoreOtherView.getInvoice() != null && scoreOtherView.getInvoice().getSelected() == 1) {
            form.setOrderInvoice(scoreOtherView.getInvoice());
        }

        //设置送货时间
        if (businessId == 2) {
            // A negative time means none was chosen; the form built so far is discarded.
            if (deliveryTime < 0) {
                showToast("请选择送货时间");
                return;
            } else {
                form.setDeliveryTime(deliveryTime);
            }
        }
        //上门服务时间
        if (businessId == 1) {
            // Each of extServiceCount services needs deliveryTime >= 0. For example, count 2 with
            // times 1000 and -1 gives num 1, so the toast shows and nothing is sent. Entries
            // without a time are replaced by copies with an empty plan id and applyServerTime 0.
            if (extServiceCount > 0) {
                if (extServiceList == null && goodsAdapter != null) {
                    extServiceList = goodsAdapter.shopGoodsExtServices;
                }
                ArrayList<ShopGoodsExtServiceBean> shopGoodsExtServiceList = new ArrayList<>();
                int num = 0;
                for (ShopGoodsExtServiceBean bean : extServiceList) {
                    if (bean.getDeliveryTime() >= 0) {
                        shopGoodsExtServiceList.add(bean);
                        num++;
                    } else {
                        ShopGoodsExtServiceBean serviceCopy = new ShopGoodsExtServiceBean();
                        serviceCopy.setServiceCode(bean.getServiceCode());
                        serviceCopy.setShopGoodsIds(bean.getShopGoodsIds());
                        serviceCopy.setShopSplitFlag(bean.getShopSplitFlag());
                        serviceCopy.setQty(bean.getQty());
                        serviceCopy.setId(bean.getId());
                        serviceCopy.setPlanId("");
                        serviceCopy.setApplyServerTime(0);
                        shopGoodsExtServiceList.add(serviceCopy);
                    }
                }
                if (extServiceCount == num) {
                    ArrayList<ShopGoodsExtServiceBean> shopGoodsExtServiceListSubmit = new ArrayList<>();
                    for (ShopGoodsExtServiceBean bean : shopGoodsExtServiceList) {
                        // Copies carry applyServerTime 0, so they pass this filter along with
                        // picked entries that have a time.
                        if (bean.getApplyServerTime() >= 0) {
                            shopGoodsExtServiceListSubmit.add(bean);
                        }
                    }
                    form.setShopGoodsExtServiceListList(shopGoodsExtServiceListSubmit);
                } else {
                    showToast("请选择服务时间");
                    return;
                }
            }
        } else {
            // Other businessIds send the services parsed from the ext_service_ids extra; each call
            // parses the string again.
            if (getShopGoodsExtServiceList() != null && getShopGoodsExtServiceList().size() > 0) {
                form.setShopGoodsExtServiceListList(getShopGoodsExtServiceList());
            }
        }

        //买家留言
        if (goodsAdapter != null) {
            ArrayList<SubOrderBuyerNoteBean> buyerNoteBeanList = goodsAdapter.buyerNoteBeans;
            ArrayList<SubOrderBuyerNoteBean> buyerNoteSubmit = new ArrayList<>();
            if (buyerNoteBeanList != null && buyerNoteBeanList.size() > 0) {
                // Only notes with text are sent; when there are none, the field stays unset.
                for (SubOrderBuyerNoteBean bean : buyerNoteBeanList) {
                    if (!TextUtils.isEmpty(bean.getNote())) {
                        buyerNoteSubmit.add(bean);
                    }
                }
            }
            if (buyerNoteSubmit.size() > 0) {
                form.setSubOrderBuyerNote(buyerNoteSubmit);
            }

        }

        //备注
        if (otherView != null) {
            AppCompatEditText recommendInput = otherView.recommendInput;
            // Trimmed input text, or an empty string when the panel has no input view.
            form.setRemark(recommendInput != null ? recommendInput.getText().toString().trim() : "");
        }

        //安全校验信息
        form.setValidator(validator);
        //卡券
        if (otherView != null && cardTicketList != null) {
            form.setSelectCardTicketList(cardTicketList);
        }
        //推荐人
        if (otherView != null && !TextUtils.isEmpty(recommendStaff)) {
            form.setRecommendStaff(recommendStaff);
        }
        //礼品卡列表
        if (cardGiftList != null && cardGiftList.length > 0) {
            form.setSelectCardGiftList(cardGiftList);
        }
        //礼品卡密码
        if (!TextUtils.isEmpty(cardGiftPassword)) {
            form.setCardGiftPassword(EncryptUtils.encrypt(cardGiftPassword));
        }
        //收货地址的经纬度
        String latLon = SharedPreferencesHelper.getInstance(this).getString(provinceAddress);
        if (!TextUtils.isEmpty(latLon)) {
            String[] split = latLon.split(",");
            AddressInfoForm infoForm = new AddressInfoForm();
            infoForm.setLongitude(split[0]);
            infoForm.setLatitude(split[1]);
            form.setAddressInfo(infoForm);
        }

        //提交选择的赠品
        form.setSelectGiftGoodsList(confirmBean.getSelectGiftGoodsList());
        //拆单相关
        if (deliveryGroupType > 0) {
            form.setDeliveryGroupType(deliveryGroupType);
        }
        String propertyNo = SharedPreferencesHelper.getInstance(this).getString("out_other_no");
        if (!TextUtils.isEmpty(propertyNo)) {
            form.setOutOtherNo(propertyNo);
        }
        //设置购买的拼团类型
        if (pintuanType == 2) {
            form.setRegimentalUserId(regimentalUserId);
            form.setRegimentalOno(regimentalOno);
            form.setPintuanType(pintuanType);
        } else if (pintuanType == 1) {
            form.setPintuanType(pintuanType);
        }
        //预售下单需先勾选规则
        if (apiType == 12 && !hasReadRule) {
            showToast("请阅读并勾选预售商品规则");
            return;
        }

        if (isVirtualGoods) {
            form.setVirtualRechargeAccount(rechargeAccountInput.getText());
        }

        String entrance = SharedPreferencesHelper.getInstance(this).getStringWithDefault("track_key", "");
        if (!TextUtils.isEmpty(entrance)) {
            form.setChannelTrackKey(entrance);
        }
        showCommonLoading();
        isPayEnabled = false;
        model.createOrder(form, new OrderConfirmActivityCallback(this, 3));
    }


    /**
     * 获取商品扩展服务
     */
    public final List<ShopGoodsExtServiceBean> getShopGoodsExtServiceList() {
        // Parses the ext_service_ids JSON on every call, so each call returns a new list. An empty
        // or missing extra gives null, which callers check.
        if (!TextUtils.isEmpty(extServiceIds)) {
            return JsonUtil.parseArray(extServiceIds, ShopGoodsExtServiceBean.class);
        } else {
            return null;
        }
    }

    /**
     * 设置支付方式为选中状态
     */
    public final OrderConfirmBean selectPayChannel(OrderConfirmBean bean, int payIndex, int select) {
        // Sets the channel at payIndex to select and every other channel to the opposite value.
        // With three channels, payIndex 1 and select 1 give 0,1,0; select 0 gives 1,0,1. The bean
        // is changed in place and returned.
        List<OrderConfirmBean.PayChannelListBean> payChannelList = bean.getPayChannelList();
        for (int i = 0; i < payChannelList.size(); i++) {
            if (i == payIndex) {
                payChannelList.get(i).setSelectPay(select);
            } else {
                payChannelList.get(i).setSelectPay(select == 1 ? 0 : 1);
            }
        }
        return bean;
    }

    /**
     * 加载服务时间计划
     */
    public final void requestOrderPlans(String locationStr) {
        // Builds one request entry per shop that has extra services, with that shop's codes joined
        // by commas (codes S1 and S2 give "S1,S2") plus the geocoded location. When no shop has
        // services, the confirm data is rendered at once with isUpdate true; otherwise the plans
        // answer arrives through callback tag 4.
        List<OrderConfirmBean.ShopListBean> shopList = confirmBean.getShopList();
        ArrayList<OrderPlansForm.ServiceCodesBean> bean = new ArrayList<>();
        for (OrderConfirmBean.ShopListBean shopListBean : shopList) {
            List<GoodsExtServiceBean> goodsExtServices = shopListBean.getGoodsExtService();
            if (goodsExtServices != null && goodsExtServices.size() > 0) {
                OrderPlansForm.ServiceCodesBean serviceBean = new OrderPlansForm.ServiceCodesBean();
                serviceBean.setOrgCode(shopListBean.getOrgCode());
                serviceBean.setServiceMode(shopListBean.getGoodsExtServiceMode());
                StringBuilder serviceStr = new StringBuilder();
                for (int f = 0; f < goodsExtServices.size(); f++) {
                    serviceStr.append(goodsExtServices.get(f).getServiceCode());
                    if (f < goodsExtServices.size() - 1) {
                        serviceStr.append(",");
                    }
                }
                serviceBean.setServiceCode(serviceStr.toString());
                bean.add(serviceBean);
            }
        }
        if (bean.size() > 0) {
            OrderPlansForm form = new OrderPlansForm();
            form.setLocation(locationStr);
            form.setServiceCodes(bean);
            showCommonLoading();
            model.loadOrderPlans(form, new OrderConfirmActivityCallback(this, 4));

        } else {
            refreshOrderView(confirmBean, true, plansBean);
        }

    }

    //支付方式列表
    public final void renderPayChannels(OrderConfirmBean bean) {
        // A null or empty channel list returns before the old rows are removed, so the previous
        // rows stay on screen.
        if (bean.getPayChannelList() == null || bean.getPayChannelList().size() == 0) {
            return;
        }
        payTypeContainer.removeAllViews();
        // Only pay types 48 and 13 get a row. payType ends as the last of them marked selected,
        // and stays as it was when none is marked.
        for (int f = 0; f < bean.getPayChannelList().size(); f++) {
            View view = LayoutInflater.from(this).inflate(R.layout.app_order_confirm_pay_type, null);
            TextView icon = (IconFontTextView) view.findViewById(R.id.tv_app_confirm_order_pay_type_icon);
            TextView name = (TextView) view.findViewById(R.id.tv_app_confirm_order_pay_type_name);
            TextView select = (TextView) view.findViewById(R.id.tv_app_confirm_order_pay_type_select);
            RelativeLayout payItem = (RelativeLayout) view.findViewById(R.id.rl_app_confirm_order_pay_item);

            switch (bean.getPayChannelList().get(f).getPayType()) {
                case 48:
                    icon.setText(getString(R.string.icon_font_zhifubao_small));
                    icon.setTextColor(ContextCompat.getColor(this, R.color.color_02a9f1));
                    if (1 == bean.getPayChannelList().get(f).getSelectPay()) {
                        select.setTextColor(ContextCompat.getColor(this, R.color.color_ffa813));
                        payType = 48;
                    } else {
                        select.setTextColor(Color.parseColor("#d0d0d0"));
                    }
                    break;
                case 13:
                    icon.setText(getString(R.string.icon_font_weixin_small));
                    icon.setTextColor(ContextCompat.getColor(this, R.color.color_00C800));
                    if (1 == bean.getPayChannelList().get(f).getSelectPay()) {
                        payType = 13;
                        select.setTextColor(ContextCompat.getColor(this, R.color.color_ffa813));
                    } else {
                        select.setTextColor(Color.parseColor("#d0d0d0"));
                    }
                    break;
                // The continue here applies to the for loop, so an unsupported channel gets no
                // name, click listener or row.
                default:
                    //不支持的支付方式不显示
                    continue;
            }
            name.setText(bean.getPayChannelList().get(f).getChannelName());
            // Click tag 1 carries the bean and the channel's index in the server list, not its
            // position among the rows shown.
            payItem.setOnClickListener(new OrderConfirmItemClickListener(this, bean, f, 1));
            payTypeContainer.addView(view);

        }
    }

    //更新订单确认界面
    public final void refreshOrderView(OrderConfirmBean bean, boolean isUpdate, OrderPlansBean plansBean) {
        //是否虚拟商品
        isVirtualGoods = bean != null && bean.getShopList() != null && bean.getShopList().size() > 0 && bean.getShopList().get(0) != null && bean.getShopList().get(0).getItemList() != null &&
                bean.getShopList().get(0).getItemList().size() > 0 && bean.getShopList().get(0).getItemList().get(0) != null && bean.getShopList().get(0).getItemList().get(0).getVirtualGoods() == 1;
        // isVirtualGoods and isCouponGoods both look only at the first item of the first shop; any
        // null or empty step on the way makes the flag false.
        isCouponGoods = bean != null && bean.getShopList() != null && bean.getShopList().size() > 0 && bean.getShopList().get(0) != null && bean.getShopList().get(0).getItemList() != null &&
                bean.getShopList().get(0).getItemList().size() > 0 && bean.getShopList().get(0).getItemList().get(0) != null && bean.getShopList().get(0).getItemList().get(0).getCouponGoods() == 1;
        // Renders a confirm result. Virtual goods show the recharge input, coupon goods hide
        // address and store, and other goods choose between self pickup and express. Then come the
        // goods list, the bottom panel, pay channels, price lines, totals and the submit button.
        // isUpdate becomes the goods adapter's readOnly, and plansBean becomes its orderPlans.
        if (isVirtualGoods) {
            addressLayout.setVisibility(View.GONE);
            storeMsgLayout.setVisibility(View.GONE);
            storeLayout.setVisibility(View.GONE);
            rechargeAccountInput.setHint(bean.getVirtualAccountText());
            rechargeAccountLayout.setVisibility(View.VISIBLE);
        } else if (isCouponGoods) {
            addressLayout.setVisibility(View.GONE);
            storeMsgLayout.setVisibility(View.GONE);
            storeLayout.setVisibility(View.GONE);
            rechargeAccountLayout.setVisibility(View.GONE);
            addressLineIcon.setVisibility(View.GONE);
        } else {
            rechargeAccountLayout.setVisibility(View.GONE);
            storeLayout.setVisibility(View.VISIBLE);
            OrderConfirmBean.AddressBean address = bean.getConsignee();
            //是否到店自提
            if (bean.getShopList() != null && bean.getShopList().size() > 0) {
                List<OrderConfirmBean.DeliveryModeListBean> deliveryModeList = bean.getDeliveryModeList();
                boolean deliveryToStore = false;
                // Self pickup is offered when any listed mode has id 2.
                if (deliveryModeList != null && deliveryModeList.size() > 0) {
                    for (int f = 0; f < deliveryModeList.size(); f++) {
                        if (deliveryModeList.get(f).getDeliveryModeId() == 2) {
                            deliveryToStore = true;
                        }
                    }
                }
                //是否支持到店自提
                if (deliveryToStore) {
                    //是否第一次进入 定位
                    if (firstLoad) {
                        //按定位查询可自提门店
                        List<OrderConfirmBean.ShopListBean> shopList = bean.getShopList();
                        // The location comes from the cached location object first, then from the
                        // site latitude and longitude strings. With neither, no store query is
                        // made and the store row asks the user to pick a store.
                        BDLocation bdLocation = SharedPreferencesHelper.getInstance(this).getObject("sp_key_get_baidu_location", BDLocation.class);
                        StoreListForm storeListForm = new StoreListForm();
                        ArrayList<StoreListForm.GoodsListBean> goodsList = new ArrayList<>();
                        for (int f = 0; f < shopList.size(); f++) {
                            // Collects every item of every shop with its quantity for the store
                            // query, and notes whether any item is disabled.
                            for (int j = 0; j < shopList.get(f).getItemList().size(); j++) {
                                StoreListForm.GoodsListBean goodsListBean = new StoreListForm.GoodsListBean();
                                goodsListBean.setShopGoodsId(shopList.get(f).getItemList().get(j).getShopGoodsId());
                                goodsListBean.setQty(shopList.get(f).getItemList().get(j).getQty());
                                goodsList.add(goodsListBean);
                                if (shopList.get(f).getItemList().get(j).getEnable() == 0) {
                                    hasDisabledGoods = true;
                                }
                            }
                        }
                        this.goodsList = goodsList;
                        storeListForm.setGoodsList(goodsList);
                        if (bdLocation != null) {
                            storeListForm.setLat(String.valueOf(bdLocation.getLatitude()));
                            storeListForm.setLng(String.valueOf(bdLocation.getLongitude()));
                        } else {
                            String lat = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lat", "");
                            String lon = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lon", "");
                            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                                storeListForm.setLat(lat);
                                storeListForm.setLng(lon);
                            }
                        }
                        if (!TextUtils.isEmpty(storeListForm.getLat()) && !TextUtils.isEmpty(storeListForm.getLng())) {
                            // The store-list answer arrives through callback tag 14.
                            model.loadStoreList(storeListForm, new OrderConfirmActivityCallback(this, 14));
                        } else {
                            storeAddressText.setVisibility(View.GONE);
                            storeText.setText("请选择提货门店");
                        }
                    }
                }
                //支持自提时配置自提区域
                if (deliveryToStore) {
                    //判断是否选中到店自提
                    boolean selfDeliver = false;
                    // onlySelfDelivery 1 forces self pickup; otherwise self pickup needs a mode
                    // with id 2 that the server marks as selected.
                    if (bean.getOnlySelfDelivery() == 1) {
                        selfDeliver = true;
                    } else {
                        if (deliveryModeList != null && deliveryModeList.size() > 0) {
                            for (int f = 0; f < deliveryModeList.size(); f++) {
                                if (deliveryModeList.get(f).getDeliveryModeId() == 2 && deliveryModeList.get(f).getIsSelect() == 1) {
                                    selfDeliver = true;
                                }
                            }
                        }
                    }
                    if (selfDeliver) {
                        isSelfDelivery = true;
                        addressLayout.setVisibility(View.GONE);
                        storeMsgLayout.setVisibility(View.VISIBLE);
                        //是否有可选门店
                        if (storeList != null && storeList.size() != 0) {
                            // With stores loaded, the pickup row shows. Without them, the hint
                            // replaces the row only when a site location is cached.
                            storeLayout.setVisibility(View.VISIBLE);
                            storeDescText.setVisibility(View.GONE);
                        } else {
                            String lat = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lat", "");
                            String lon = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_site_location_lon", "");
                            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                                storeDescText.setVisibility(View.VISIBLE);
                                storeLayout.setVisibility(View.GONE);
                            } else {
                                storeDescText.setVisibility(View.GONE);
                                storeLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        //下单人手机号
                        storePhoneText.setText(new StringBuilder("下单人手机号：")
                                .append(UserService.getInstance().getUserInfo(this).getPhone()).toString());
                        // The store address line is shown only once a store is picked; this branch
                        // does not hide it when none is picked.
                        if (selectedStore != null) {
                            String addressText = selectedStore.getProvinceStr() + selectedStore.getCityStr()
                                    + selectedStore.getDistrictStr() + selectedStore.getDetailAddress();
                            storeAddressText.setText("提货门店地址：" + addressText);
                            storeAddressText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isSelfDelivery = false;
                        storeMsgLayout.setVisibility(View.GONE);
                        storeLayout.setVisibility(View.GONE);
                        storeDescText.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);
                        // A consignee counts as present only when it has a non-zero address id.
                        if (address != null && address.getAddressId() != 0) {
                            // The missing-street prompt and the add-address prompt appear on the
                            // first render only.
                            if (firstLoad && TextUtils.isEmpty(address.getStreetName())) {
                                showIncompleteAddressDialog();
                            }
                            addressInfoLayout.setVisibility(View.VISIBLE);
                            noAddressLayout.setVisibility(View.GONE);
                            userName = address.getName();
                            userPhone = address.getMobile();
                            addressId = address.getAddressId();
                            userNameText.setText(userName);
                            userPhoneText.setText(userPhone);
                            // Shows the provinceAddress field, not text built from the consignee.
                            addressText.setText(this.provinceAddress);
                        } else {
                            if (firstLoad) {
                                showAddAddressDialog(getString(R.string.confirm_order_confirm_no_address));
                            }
                            addressInfoLayout.setVisibility(View.GONE);
                            noAddressLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Presale orders hide the self-pickup section.
                    selfDeliveryLayout.setVisibility(apiType == 12 ? View.GONE : View.VISIBLE);
                    selectStoreSwitch.setChecked(isSelfDelivery);
                    //是否只能自提，只能自提，则隐藏为切换按钮
                    if (bean.getOnlySelfDelivery() == 1) {
                        selectStoreSwitch.setVisibility(View.GONE);
                    } else {
                        selectStoreSwitch.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a pickup mode, the address handling is the same as in the express
                    // case above.
                    isSelfDelivery = false;
                    storeMsgLayout.setVisibility(View.GONE);
                    selfDeliveryLayout.setVisibility(View.GONE);
                    storeLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    if (address != null && address.getAddressId() != 0) {
                        if (firstLoad && TextUtils.isEmpty(address.getStreetName())) {
                            showIncompleteAddressDialog();
                        }
                        addressInfoLayout.setVisibility(View.VISIBLE);
                        noAddressLayout.setVisibility(View.GONE);
                        userName = address.getName();
                        userPhone = address.getMobile();
                        addressId = address.getAddressId();
                        userNameText.setText(userName);
                        userPhoneText.setText(userPhone);
                        addressText.setText(this.provinceAddress);
                    } else {
                        if (firstLoad) {
                            showAddAddressDialog(getString(R.string.confirm_order_confirm_no_address));
                        }
                        addressInfoLayout.setVisibility(View.GONE);
                        noAddressLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Cleared after the first render with a shop list, so later renders skip the store
                // query and the dialogs.
                firstLoad = false;

            }

        }


        // 快递商品列表

        List<OrderConfirmBean.ShopListBean> shopList = bean.getShopList();
        if (shopList != null && shopList.size() != 0) {
            // Mall layout, for apiType other than 7 and businessId other than 1. Rows are
            // flattened into a shop header (type 0), one row per item (type 1) and a shop total
            // (type 2). Two shops with 2 and 1 items give 7 rows: H, G, G, T, H, G, T.
            if (7 != apiType && businessId != 1) {
                //商城商品列表：店铺头部、商品、店铺合计依次排列
                OrderConfirmMallAdapter adapter = new OrderConfirmMallAdapter(this);
                ArrayList<OrderConfirmShopNewBean> modifyShopList = new ArrayList<>();
                for (int f = 0; f < shopList.size(); f++) {
                    OrderConfirmBean.ShopListBean shop = shopList.get(f);
                    OrderConfirmShopNewBean shopHeader = new OrderConfirmShopNewBean();
                    shopHeader.setItemType(0);
                    shopHeader.setShopId("" + shop.getShopId());
                    shopHeader.setShopName(shop.getShopName());
                    shopHeader.setDeliveryRangeHint(shop.getDeliveryRangeHint());
                    modifyShopList.add(shopHeader);
                    List<OrderConfirmBean.ShopListBean.ItemListBean> itemList = shop.getItemList();
                    if (itemList != null && itemList.size() > 0) {
                        for (int j = 0; j < itemList.size(); j++) {
                            OrderConfirmBean.ShopListBean.ItemListBean item = itemList.get(j);
                            OrderConfirmShopNewBean goods = new OrderConfirmShopNewBean();
                            goods.setItemType(1);
                            goods.setShopGoodsId(item.getShopGoodsId());
                            goods.setSkuId(item.getSkuId());
                            goods.setName(item.getName());
                            goods.setPrice(item.getPrice());
                            goods.setQty(item.getQty());
                            goods.setDiscount(item.getDiscount());
                            goods.setPicUrl(item.getPicUrl());
                            goods.setCpSeq("" + item.getCpSeq());
                            goods.setCombineId(item.getCombineId());
                            List<OrderConfirmBean.ShopListBean.ItemListBean.SkuSpecsBean> skuSpec = item.getSkuSpec();
                            String goodsRule;
                            // Spec text is the prefix followed by each value and a space, e.g.
                            // values Red and XL give "规格：Red XL ", trailing space included.
                            if (skuSpec != null && skuSpec.size() != 0) {
                                StringBuffer rule = new StringBuffer("规格：");
                                for (int k = 0; k < skuSpec.size(); k++) {
                                    rule.append(skuSpec.get(k).getSpecValue());
                                    rule.append(" ");
                                }
                                goodsRule = rule.toString();
                            } else {
                                goodsRule = "";
                            }
                            goods.setGoodsRule(goodsRule);
                            goods.setGoodsActivityType(0);
                            goods.setEnable(item.getEnable());
                            goods.setDisableType(item.getDisableType());
                            goods.setIsSelfSupport(item.getIsSelfSupport());
                            goods.setCornerImg(item.getCornerImg());
                            goods.setGoodsExtService(item.getGoodsExtService());
                            goods.setUseCardTicket(item.getUseCardTicket());
                            // Only the first tag is shown.
                            if (item.getGoodsTag() != null && item.getGoodsTag().size() > 0) {
                                goods.setGoodsTag(item.getGoodsTag().get(0).getTag());
                            }
                            modifyShopList.add(goods);
                        }
                    }
                    OrderConfirmShopNewBean shopTotal = new OrderConfirmShopNewBean();
                    shopTotal.setItemType(2);
                    shopTotal.setShopTotalDiscount(shop.getShopTotalDiscount());
                    shopTotal.setShopTotalQty(shop.getShopTotalQty());
                    shopTotal.setShopTotalPrice(shop.getShopTotalPrice());
                    shopTotal.setShopTotalAmount(shop.getShopTotalAmount());
                    modifyShopList.add(shopTotal);
                }
                // goodsAdapter is left untouched in this branch.
                adapter.shops = modifyShopList;
                adapter.notifyDataSetChanged();
                goodsRecyclerView.setAdapter(adapter);
            } else {
                // A new adapter is built on every render. loadData copies notes and service picks
                // from the previous adapter before the request, and they are restored below and
                // through buyerNotes.
                goodsAdapter = new OrderConfirmAdapter(this, apiType);
                goodsRecyclerView.setAdapter(goodsAdapter);
                // Drops the saved picks instead of restoring them.
                if (addressChanged) {
                    addressChanged = false;
                    extServiceList = null;
                    deliveryTime = -1;
                    for (OrderConfirmBean.ShopListBean shop : shopList) {
                        shop.setDeliveryTime(-1);
                        shop.setPlanId("");
                    }
                } else {
                    //恢复上一次修改的时间
                    if (businessId == 1) {
                        // Restores each saved service with applyServerTime >= 0 into shops with
                        // the same shopSplitFlag, onto the service with the same id, copying time,
                        // apply time and plan id. The inner break stops at the first id match in
                        // each shop.
                        if (extServiceList != null && extServiceList.size() > 0) {
                            for (ShopGoodsExtServiceBean shopGoodsExtService : extServiceList) {
                                if (shopGoodsExtService.getApplyServerTime() >= 0) {
                                    for (OrderConfirmBean.ShopListBean shop : shopList) {
                                        if (shopGoodsExtService.getShopSplitFlag().equals(shop.getShopSplitFlag())) {
                                            if (shop.getGoodsExtService() != null && shop.getGoodsExtService().size() > 0) {
                                                for (GoodsExtServiceBean extService : shop.getGoodsExtService()) {
                                                    if (extService.getId() == shopGoodsExtService.getId()) {
                                                        extService.setDeliveryTime(shopGoodsExtService.getDeliveryTime());
                                                        extService.setApplyServerTime(shopGoodsExtService.getApplyServerTime());
                                                        extService.setPlanId(shopGoodsExtService.getPlanId());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (businessId == 2) {
                        // For businessId 2, the single order time goes to the first shop only.
                        shopList.get(0).setDeliveryTime(deliveryTime);
                    }
                }
                goodsAdapter.shopList = shopList;
                goodsAdapter.readOnly = isUpdate;
                goodsAdapter.orderPlans = plansBean;
                goodsAdapter.notifyDataSetChanged();
                goodsAdapter.buyerNotes = noteList;
                // Delivery-time picks report back through tag 16, and for businessId 2 also
                // through tag 17.
                goodsAdapter.deliveryTimeListener = new OrderConfirmActivityCallback(this, 16);
                if (businessId == 2) {
                    goodsAdapter.ziJiDeliveryTimeListener = new OrderConfirmActivityCallback(this, 17);
                }
            }
        }
        //获取 底部订单信息
        if (7 != apiType) {
            // Built once. Later renders hand it the new bean and rebind either the layout for
            // businessId 1 or the other layout; the listeners below are assigned again each time.
            if (otherView == null) {
                otherView = new OrderConfirmOtherView(otherContainer, this, bean, businessId, apiType, isRiceCardGoods);
            } else {
                otherView.orderConfirm = bean;
                otherView.businessId = businessId;
                if (businessId == 1) {
                    otherView.bindGangHuaView();
                } else {
                    otherView.bindZiJingView();
                }
            }
            otherView.couponListener = new OrderConfirmActivityCallback(this, 7);
            otherView.deliveryTypeListener = new OrderConfirmActivityCallback(this, 8);
            otherView.recommendUserListener = new OrderConfirmActivityCallback(this, 9);

            //推荐人
            if (!TextUtils.isEmpty(recommendStaff)) {
                // The recommender text goes into whichever view belongs to the panel's businessId.
                if (otherView.businessId == 2) {
                    otherView.zijingRecommendText.setText(recommendStaff);
                    otherView.zijingRecommendText.setTextColor(ContextCompat.getColor(otherView.activity, R.color.color_333333));
                } else {
                    otherView.recommendText.setText(recommendStaff);
                    otherView.recommendText.setTextColor(ContextCompat.getColor(otherView.activity, R.color.color_333333));
                }
            }

            //优惠券，未选择时默认第一张
            if (TextUtils.isEmpty(couponSeq)) {
                // With no coupon chosen, the first listed coupon's sequence becomes the panel's
                // default; a chosen coupon is passed on as it stands.
                if (otherView.orderConfirm.getCouponList() != null && otherView.orderConfirm.getCouponList().size() > 0) {
                    otherView.couponNoUseFlag = otherView.orderConfirm.getCouponList().get(0).getMyCouponSeq();
                }
            } else {
                otherView.couponNoUseFlag = couponSeq;
            }
            // Refreshed only when the panel built that coupon view.
            if (otherView.businessId == 2) {
                if (otherView.zijingCouponLayout != null) {
                    otherView.refreshZiJingCouponView();
                }
            } else if (otherView.couponLayout != null) {
                otherView.refreshCouponView();
            }

            // Restores the invoice saved by loadData. When it is selected, type 0 shows text
            // variant 2 and any other type shows variant 3.
            if (invoice != null) {
                otherView.orderInvoice = invoice;
                if (invoice.getSelected() == 1) {
                    if (invoice.getInvoiceType() == 0) {
                        otherView.refreshInvoiceText(2);
                    } else {
                        otherView.refreshInvoiceText(3);
                    }
                }
            }

            otherView.submitting = isSelfDelivery;
            if (businessId == 1) {
                // Cash-gift confirmation reports through tag 10 only for businessId 1; time and
                // card picks use tags 11 and 12 for businessId 2.
                otherView.cashGiftConfirmListener = new OrderConfirmActivityCallback(this, 10);
            }
            if (businessId == 2) {
                otherView.showDeliveryTime(deliveryTime);
                // The remark saved by loadData is written back only when non-empty.
                if (!TextUtils.isEmpty(remark)) {
                    otherView.recommendInput.setText(remark);
                }
                otherView.timeListener = new OrderConfirmActivityCallback(this, 11);
                otherView.cardListener = new OrderConfirmActivityCallback(this, 12);
            }


        } else {
            if (scoreOtherView == null) {
                scoreOtherView = new OrderConfirmScoreOtherView(otherContainer, bean, this, businessId, model);
            } else {
                scoreOtherView.orderBean = bean;
                scoreOtherView.businessId = businessId;
                scoreOtherView.bindData();
            }
            if (invoice != null) {
                scoreOtherView.invoice = invoice;
                if (invoice.getSelected() == 1) {
                    if (invoice.getInvoiceType() == 0) {
                        scoreOtherView.updateInvoiceDesc(2);
                    } else {
                        scoreOtherView.updateInvoiceDesc(3);
                    }
                }
            }
            scoreOtherView.selectionLocked = isSelfDelivery;
            scoreOtherView.clickConfirmListener = new OrderConfirmActivityCallback(this, 5);
        }

        //是否显示支付
        if (apiType != 8 && !isRiceCardGoods) {
            // Pay channels are shown except for apiType 8 and rice-card goods.
            payButton.setVisibility(View.VISIBLE);
            if (bean.getPayChannelList() != null && bean.getPayChannelList().size() > 0) {
                // Keeps the current payType selected if the server lists it, overriding the
                // server's flags. For example, payType 48 with channels 13 (selected) and 48
                // becomes 13 off and 48 on. Otherwise the server's selection stays, and
                // renderPayChannels adopts it.
                boolean hasPayType = false;
                for (int f = 0; f < bean.getPayChannelList().size(); f++) {
                    if (bean.getPayChannelList().get(f).getPayType() == payType) {
                        hasPayType = true;
                    }
                }
                if (hasPayType) {
                    for (int f = 0; f < bean.getPayChannelList().size(); f++) {
                        bean.getPayChannelList().get(f).setSelectPay(bean.getPayChannelList().get(f).getPayType() == payType ? 1 : 0);
                    }
                }
            }
            renderPayChannels(bean);
        } else {
            payButton.setVisibility(View.GONE);
        }

        //获取支付清单
        priceAdapter.costGroupList = bean.getPayDetailList();
        priceAdapter.notifyDataSetChanged();
        //发票说明/到家服务
        if (7 == apiType) {
            // apiType 7 hides both the invoice note and the service area. businessId 1 or apiType
            // 8 shows the service area with the bottom hints; every other case shows the invoice
            // note.
            invoiceDescText.setVisibility(View.GONE);
            serverLayout.setVisibility(View.GONE);
        } else {
            if (businessId != 1 && 8 != apiType) {
                invoiceDescText.setVisibility(View.VISIBLE);
                serverLayout.setVisibility(View.GONE);
            } else {
                invoiceDescText.setVisibility(View.GONE);
                serverLayout.setVisibility(View.VISIBLE);
                if (bean.getBottomHints() != null) {
                    bottomDescText.setText(bean.getBottomHints().getTitle());
                    bottomPhoneText.setText(bean.getBottomHints().getTelPhone() + bean.getBottomHints().getWorkDate());
                }
            }
        }

        //底部 计算是否有积分，并处理费用
        String price = StringUtil.centsToYuanSimple(bean.getTotalRealPrice());
        long totalScore = bean.getTotalScore();
        if (totalScore > 0) {
            allGoodsText.setVisibility(View.GONE);
            String scoreSimple = String.valueOf(bean.getTotalScore());
            allPriceText.setText(getString(R.string.confirm_order_bottom_all_score));
            priceText.setText(getString(R.string.confirm_order_exchange_total_price, scoreSimple, price));
        } else {
            if (apiType == 12) {
                //预售 显示定金
                allPriceText.setText(getString(R.string.confirm_order_bottom_all_score));
                String deposit = StringUtil.centsToYuanSimple(bean.getTotalDownPayment());
                priceText.setText(getString(R.string.order_detail_total_pay_text, deposit));
            } else {
                allPriceText.setText(getString(R.string.confirm_order_bottom_all_price));
                priceText.setText(getString(R.string.order_detail_total_pay_text, price));
            }
            allGoodsText.setText(getString(R.string.confirm_order_bottom_all, bean.getTotalQty()));
        }

        //配置按钮颜色
        if (isSelfDelivery && selectedStore == null) {
            // Self pickup without a chosen store greys out and disables the button. Any other case
            // enables it, and presale gets its own colours and label.
            submitButton.setColorStartAndEnd(ContextCompat.getColor(this, R.color.color_eeeeee), ContextCompat.getColor(this, R.color.color_eeeeee));
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
            if (apiType == 12) {
                //设置文本
                submitButton.setColorStartAndEnd(ContextCompat.getColor(this, R.color.color_a373ff), ContextCompat.getColor(this, R.color.color_7913f1));
                submitButton.setText("支付定金");
                submitButton.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            } else {
                submitButton.setColorStartAndEnd(ContextCompat.getColor(this, R.color.color_ffbf52), ContextCompat.getColor(this, R.color.color_ffa812));
            }
        }


    }

    //提示收货地址
    public final void showAddAddressDialog(String title) {
        // Confirm opens the add-address screen with request code 258. onActivityResult reloads on
        // that code whatever the result, so a cancelled add still refreshes the screen.
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.title = title;
        builder.confirmMsg = "添加地址";
        builder.cancelMsg = "稍后再说";
        builder.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirmClick() {
                com.calverex.smart.android.common.scanhelper.RouteHelper.postcard("/view/addAddress", "jump_resource", 2)
                        .navigation(OrderConfirmActivity.this, 258);
            }

            @Override
            public void onCancelClick() {
            }
        });
        builder.show(getSupportFragmentManager());
    }


    /**
     * Asks the user to complete an address that lacks its street. Confirm opens the address list
     * with request code 257, and onActivityResult applies the picked address and reloads.
     */
    public final void showIncompleteAddressDialog() {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.type = 0;
        builder.title = "收货地址缺少街道/乡镇信息，请补充完整";
        builder.confirmMsg = "去修改";
        builder.cancelMsg = "稍后再说";
        builder.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirmClick() {
                super.onConfirmClick();
                ARouter.getInstance().build("/view/myAddress").withBoolean("from_order_confirm", true)
                        .navigation(OrderConfirmActivity.this, 257);
                // Set so that the onResume following the return skips its own reload, leaving the
                // reload to onActivityResult, which runs first.
                returnedFromAddress = true;
            }

            @Override
            public void onCancelClick() {
                super.onCancelClick();
            }
        });
        builder.show(getSupportFragmentManager());

    }


    /**
     * Asks for the payment password; the entry comes back through callback tag 0.
     */
    public final void showPasswordDialog() {
        OrderInputPasswordDialog passwordDialog = new OrderInputPasswordDialog();
        passwordDialog.mInputSuccessListener = new OrderConfirmActivityCallback(this, 0);
        passwordDialog.show(getSupportFragmentManager(), "input_pwd");
    }


    /**
     * Prompts the user to set a payment password, with passwordHint as its text; the answer comes
     * back through tag 13.
     */
    public final void showPayTipsDialog() {
        OrderSettingPayTipsDialog tipsDialog = new OrderSettingPayTipsDialog();
        tipsDialog.tipsText = passwordHint;
        tipsDialog.listener = new OrderConfirmActivityCallback(this, 13);
        tipsDialog.show(getSupportFragmentManager(), "pay_tips");
    }

    /**
     * Requests confirm data for the current picks. It first copies remark, invoice, buyer notes
     * and service picks out of the current panel and goods adapter, because the next render
     * replaces the adapter. It then builds the confirm form much as submitOrder does and sends it
     * with callback tag 6.
     */
    public final void loadData() {
        //大米卡商品不使用优惠券
        if (isRiceCardGoods) {
            couponSeq = "0";
        }
        if (otherView != null) {
            AppCompatEditText recommendInput = otherView.recommendInput;
            remark = recommendInput != null ? recommendInput.getText().toString().trim() : "";
        }
        if (otherView != null) {
            invoice = otherView.getInvoice();
        }

        // The score panel's invoice wins when both panels exist.
        if (scoreOtherView != null) {
            invoice = scoreOtherView.getInvoice();
        }
        if (goodsAdapter != null) {
            noteList = goodsAdapter.buyerNoteBeans;
        }

        // An empty saved list is reseeded from the adapter; otherwise the single
        // selectedExtService pick is merged into it by id.
        if (goodsAdapter != null && (extServiceList == null || extServiceList.size() == 0)) {
            extServiceList = goodsAdapter.shopGoodsExtServices;
        } else if (goodsAdapter != null) {
            if (selectedExtService != null) {
                for (int f = 0; f < extServiceList.size(); f++) {
                    if (selectedExtService.getId() == extServiceList.get(f).getId()) {
                        extServiceList.get(f).setApplyServerTime(selectedExtService.getApplyServerTime());
                        extServiceList.get(f).setDeliveryTime(selectedExtService.getDeliveryTime());
                        extServiceList.get(f).setPlanId(selectedExtService.getPlanId());
                        break;
                    }
                }
            }
        }
        showCommonLoading();
        OrderConfirmForm form = new OrderConfirmForm();
        if (selectGiftList != null) {
            form.setSelectGiftGoodsList(selectGiftList);
        }
        form.setApiType(apiType);
        //直接购买
        if (1 == apiType || 4 == apiType || 7 == apiType || 8 == apiType || 12 == apiType) {
            form.setSkuId(String.valueOf(skuId));
            form.setQty(qty);
            // Here shopGoodsId is sent as a number, while the create form takes it as a string.
            form.setShopGoodsId(shopGoodsId);
            if (!TextUtils.isEmpty(activityType)) {
                OrderConfirmForm.ActivityBean activityBean = new OrderConfirmForm.ActivityBean();
                activityBean.setActivityId(activityId);
                activityBean.setActivityType(activityType);
                form.setActivity(activityBean);
            }
        }
        //购物车提交
        if (2 == apiType) {
            form.setCartType(cartType);
            form.setShopIds(shopIds);
        }
        form.setAddressId(addressId);
        //优惠券
        if (isNumCard) {
            // Num-card goods also send coupon "0", overriding any chosen coupon, and the field
            // keeps that value afterwards.
            couponSeq = "0";
        }
        if (!TextUtils.isEmpty(couponSeq)) {
            ArrayList<OrderConfirmForm.SelectCouponListBean> selectCouponList = new ArrayList<>();
            OrderConfirmForm.SelectCouponListBean selectCouponListBean = new OrderConfirmForm.SelectCouponListBean();
            selectCouponListBean.setMyCouponSeq(couponSeq);
            selectCouponList.add(selectCouponListBean);
            form.setSelectCouponList(selectCouponList);
        }
        //商品列表配送方式
        if (businessId == 1) {
            if (goodsAdapter != null) {
                ArrayList deliveryModeBeans = goodsAdapter.deliveryModeBeans;
                for (int f = 0; f < deliveryModeBeans.size(); f++) {
                    if (isSelfDelivery) {
                        ((DeliveryModeListBean) deliveryModeBeans.get(f)).setDeliveryModeId(2);
                        if (selectedStore != null) {
                            ((DeliveryModeListBean) deliveryModeBeans.get(f)).setDeliveryNodeId(String.valueOf(selectedStore.getId()));
                        }
                    } else {
                        ((DeliveryModeListBean) deliveryModeBeans.get(f)).setDeliveryModeId(1);
                    }
                }
                form.setDeliveryModeList(deliveryModeBeans);
            }
        }
        //底部区域的配送方式
        if (businessId == 2) {
            if (otherView != null) {
                ArrayList<DeliveryModeListBean> deliveryModeBeans = new ArrayList<>();
                deliveryModeBeans.add(otherView.deliveryMode);
                for (int f = 0; f < deliveryModeBeans.size(); f++) {
                    if (isSelfDelivery) {
                        deliveryModeBeans.get(f).setDeliveryModeId(2);
                    } else {
                        deliveryModeBeans.get(f).setDeliveryModeId(1);
                    }
                    if (selectedStore != null) {
                        deliveryModeBeans.get(f).setDeliveryNodeId(String.valueOf(selectedStore.getId()));
                    }
                }
                form.setDeliveryModeList(deliveryModeBeans);
            }
        }
        //获取商品扩展服务
        if (getShopGoodsExtServiceList() != null && getShopGoodsExtServiceList().size() > 0) {
            // Only the extra's services are sent here; the user's picked service times are not
            // part of this request.
            form.setShopGoodsExtServiceListList(getShopGoodsExtServiceList());
        }

        //买家留言
        if (goodsAdapter != null) {
            ArrayList<SubOrderBuyerNoteBean> buyerNoteBeanList = goodsAdapter.buyerNoteBeans;
            ArrayList<SubOrderBuyerNoteBean> buyerNoteSubmit = new ArrayList<>();
            if (buyerNoteBeanList != null && buyerNoteBeanList.size() > 0) {
                for (SubOrderBuyerNoteBean bean : buyerNoteBeanList) {
                    if (!TextUtils.isEmpty(bean.getNote())) {
                        buyerNoteSubmit.add(bean);
                    }
                }
            }
            if (buyerNoteSubmit.size() > 0) {
                form.setSubOrderBuyerNote(buyerNoteSubmit);
            }

        }

        //卡券
        if (this.otherView != null && this.cardTicketList != null) {
            form.setSelectCardTicketList(this.cardTicketList);
        }
        //礼品卡列表
        if (cardGiftList != null && cardGiftList.length > 0) {
            form.setSelectCardGiftList(cardGiftList);
        }
        //拆单相关
        if (deliveryGroupType > 0) {
            form.setDeliveryGroupType(deliveryGroupType);
        }
        String propertyNo = SharedPreferencesHelper.getInstance(this).getString("out_other_no");
        if (!TextUtils.isEmpty(propertyNo)) {
            form.setOutOtherNo(propertyNo);
        }
        //设置购买的拼团类型
        if (pintuanType == 2) {
            form.setRegimentalUserId(regimentalUserId);
            form.setRegimentalOno(regimentalOno);
            form.setPintuanType(pintuanType);
        } else if (pintuanType == 1) {
            form.setPintuanType(pintuanType);
        }
        // 请求数据
        model.loadOrderConfirm(form, new OrderConfirmActivityCallback(this, 6));
    }

    /**
     * Request 257 with data applies the address picked from the list and reloads; request 258
     * reloads without reading the data. Neither branch checks resultCode.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 257) && data != null) {
            // The picked address arrives as a serializable extra.
            MyAddressBean.AddressListBean address = (MyAddressBean.AddressListBean) data.getSerializableExtra("address_bean_key");
            userName = address.getName();
            userPhone = address.getMobile();
            isInit = !TextUtils.isEmpty(address.getStreetName());
            // Province, city, district, street and detail are joined with no separators; this text
            // becomes the cache key for the address coordinates.
            String addressString = address.getProvinceName() + address.getCityName() + address.getDistricName() +
                    address.getStreetName() + address.getAddress();
            // An empty previous address or different text marks the address as changed, which
            // clears chosen service times at the next render.
            if (TextUtils.isEmpty(provinceAddress) || !provinceAddress.equals(addressString)) {
                addressChanged = true;
            }
            this.provinceAddress = addressString;
            this.provinceId = address.getProvinceId();
            this.cityId = address.getCityId();
            this.districtId = address.getDistrictId();
            this.addressId = address.getAddressId();
            this.provinceName = address.getProvinceName();
            this.cityName = address.getCityName();
            this.districtName = address.getDistricName();
            addressInfoLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            userNameText.setText(userName);
            userPhoneText.setText(userPhone);
            addressText.setText(addressString);
            loadData();
        }
        if (requestCode == 258) {
            loadData();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderNo)) {
            //跳转至订单详情
            ARouter.getInstance().build("/view/orderDetail").withString("ono", orderNo).withBoolean("key_need_to_main", true).navigation();
            finish();
            return;
        }

        //若不是首次加载则重新加载数据
        if (!firstLoad && !isStoreLoaded && !returnedFromAddress) {
            loadData();
        }
        returnedFromAddress = false;
    }

    @Override
    public final void onDestroy() {
        // The last geocoder is kept alive for its asynchronous answer and is released here.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

}
