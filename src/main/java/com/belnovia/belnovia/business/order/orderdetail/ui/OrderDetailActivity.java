/*
 * Shows the detail screen for one order. It requests the order, its invoices and related results
 * through several view models, and renders what those requests deliver into one view binding.
 * reloadData sets up both lists, creates the view models and attaches the detail observers before
 * it calls loadOrderDetail, so those observers are in place before the first result can arrive.
 * updateDeliveryInfo and updateOrderStatus choose which sections to show from the sub-type, order
 * type and status codes. ProductListAdapter renders rows of type 0, 1 and 2 as shop headers, goods
 * bodies and a footer, and PayDetailAdapter renders key and value pairs. Fields such as
 * orderDetail, isGroupBuy, isPreSale and needRefresh carry state between these steps.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.collage.viewmodel.CollageViewModel;
import com.belnovia.belnovia.business.order.confirmorder.model.InvoiceTypeBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.PayRemainingAmountForm;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmInvoiceDialog;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderDetailForm;
import com.belnovia.belnovia.business.order.orderdetail.model.DescriptionBean;
import com.belnovia.belnovia.business.order.orderdetail.model.GoodsExtService;
import com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;
import com.belnovia.belnovia.business.order.orderdetail.viewmodel.OrderDetailViewModel;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListFragment;
import com.belnovia.belnovia.business.order.orderlist.ui.SpellOrderDialogHelper;
import com.belnovia.belnovia.business.order.orderlist.viewmodel.OrderListViewModel;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.PayCompleteViewModel;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.databinding.AppActivityOrderDetailBinding;
import com.belnovia.belnovia.pay.viewmodel.PayViewModel;
import com.belnovia.belnovia.widget.TagTextView;
import app.text.LogUtils;
import app.cache.CacheCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is opened through this router path. Each Autowired field takes its value from the
 * extra whose key is named in its annotation.
 */
@Route(path = "/view/orderDetail")
public class OrderDetailActivity extends AppBaseActivity<AppActivityOrderDetailBinding> {

    /**
     * Order number. loadOrderDetail and the invoice request send it together with oslSeq, and
     * payRemainingAmount sends it as the form's ono.
     */
    @Autowired(name = "ono")
    public String orderNo;
    /**
     * Sent together with orderNo when loading the detail and the invoices. It is the only
     * identifier passed to confirmSign when receipt is confirmed.
     */
    @Autowired(name = "osl_seq")
    public String oslSeq;
    @Autowired(name = "goods_detail_sole_key")
    public String goodsDetailSoleKey;

    /**
     * When true, the back key opens the main route instead of calling finish, so a screen opened
     * from outside the normal flow can return to the main page.
     */
    @Autowired(name = "key_need_to_main")
    public boolean needToMain;

    /**
     * All seven view models are null until reloadData assigns them, so any method that uses one,
     * such as loadCollageInfo or loadOrderDetail, must run after reloadData.
     */
    public OrderDetailViewModel orderDetailViewModel;
    public PayViewModel payViewModel;
    public PayCompleteViewModel payCompleteViewModel;
    public OrderListViewModel orderListViewModel;
    public ShareViewModel shareViewModel;
    public CollageViewModel collageViewModel;
    public OrderConfirmViewModel orderConfirmViewModel;
    public static final int defaultZeroValue = 0;

    /**
     * Holds the last status code that updateOrderStatus read from the detail, and selects the
     * branch of its switch.
     */
    public int orderStatusCode;
    /**
     * Read at call or click time by showInvoiceDialog, showCollageEntry, onActivityResult and the
     * confirm button in updateOrderStatus. Each of them dereferences it, so it must be non-null
     * before any of these runs.
     */
    public OrderDetailBean orderDetail;
    public OrderInvoiceBean orderInvoice;
    /**
     * An invoice bean from the confirm-order package, which shares its simple name with the
     * orderInvoice type, hence the full name. showInvoiceDialog passes it to the dialog unchanged,
     * null or not.
     */
    public com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean confirmOrderInvoice;
    public CollageInfoBean collageInfo;
    public CommonShareBean shareInfo;
    public OrderDetailBean pendingOrderDetail;


    /**
     * These two flags choose branches in updateOrderStatus. isPreSale also decides whether
     * showClosedStatus greys the two stage rows.
     */
    public boolean isGroupBuy = false;
    public boolean isPreSale = false;
    /**
     * Copied as is into the form that payRemainingAmount sends. It stays 0 unless it is assigned.
     */
    public int disburseType = 0;

    /**
     * Both adapters are created fresh in reloadData and hold no rows until their items field is
     * assigned.
     */
    public ProductListAdapter productListAdapter;
    public PayDetailAdapter payDetailAdapter;
    public SpellOrderDialogHelper spellOrderDialogHelper;

    /**
     * A one-shot flag. onResume reloads the detail only while it is true and clears it at once, so
     * setting it before leaving the screen causes exactly one reload on return.
     */
    public boolean needRefresh = false;

    /**
     * Static helper that takes the activity explicitly. It shows the loading indicator, reads the
     * stored user token and asks collageViewModel for the group details of the given order number.
     * If no token was ever stored, an empty string is sent. collageViewModel must already exist,
     * so reloadData has to have run.
     */
    public static void loadCollageInfo(OrderDetailActivity activity, String ono) {
        activity.showCommonLoading();
        String token = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_user_token", "");
        activity.collageViewModel.loadDetail(ono, token, new OrderDetailActivity$3(activity));
    }

    /**
     * Builds and shows the invoice dialog from the current order. The order's consignee is copied
     * field by field into a confirm-order address bean, and the order's invoice types are passed
     * along. The dialog's listener uses callback code 2. orderDetail must be non-null, because it
     * is dereferenced before any check.
     */
    public static void showInvoiceDialog(OrderDetailActivity activity) {
        OrderConfirmInvoiceDialog dialog = new OrderConfirmInvoiceDialog();
        dialog.invoiceBean = activity.confirmOrderInvoice;
        OrderDetailBean.ConsigneeBean consignee = activity.orderDetail.getConsignee();
        // The address bean is created even when there is no consignee, so the dialog always gets a
        // non-null address, which is then empty.
        OrderConfirmBean.AddressBean addressBean = new OrderConfirmBean.AddressBean();
        if (consignee != null) {
            addressBean.setAddress(consignee.getAddress());
            addressBean.setMobile(consignee.getMobile());
            addressBean.setName(consignee.getName());
            addressBean.setProvinceId(consignee.getProvinceId());
            addressBean.setCityId(consignee.getCityId());
            addressBean.setDistrictId(consignee.getDistrictId());
            addressBean.setStreetId(consignee.getStreetId());
            addressBean.setProvinceName(consignee.getProvinceName());
            addressBean.setCityName(consignee.getCityName());
            addressBean.setDistricName(consignee.getDistrictName());
            addressBean.setStreetName(consignee.getStreetName());
        }
        dialog.addressBean = addressBean;
        // Raw list from the order. When it is null, the code below replaces it so that the dialog
        // never receives null.
        List invoiceTypeList = activity.orderDetail.getInvoiceTypeList();
        if (invoiceTypeList == null) {
            // Without types from the server the dialog still gets one default entry
            List<InvoiceTypeBean> defaultList = new ArrayList<>();
            invoiceTypeList = defaultList;
            defaultList.add(new InvoiceTypeBean());
        }
        dialog.invoiceTypes = invoiceTypeList;
        // The integer picks which result OrderDetailCallback handles. Code 2 is the invoice
        // dialog's listener and must not be reused for another request.
        dialog.listener = new OrderDetailCallback(activity, 2);
        // The dialog is shown under this fixed tag in the activity's fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "invoice_dialog");
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_detail;
    }

    @Override
    public final int getLayoutId() {
        // Must name the same layout that createBinding inflates, or the two would describe
        // different view trees.
        return R.layout.app_activity_order_detail;
    }

    /**
     * Inflates the layout and looks up every view the binding needs, in a fixed order. Any failed
     * lookup breaks out of the labelled block, leaving id set to the failing view's id. The method
     * then throws with that id's resource name. For example, if tv_pick_goods_code were absent,
     * every earlier check would pass, id would hold that view's id, and the message would end with
     * its resource name. Some views are only checked for presence and are not passed on.
     */
    @Override
    public final AppActivityOrderDetailBinding createBinding() {
        // Inflated with no parent, so no layout parameters from a parent are applied to the root
        // here.
        View rootView = LayoutInflater.from(this).inflate(R.layout.app_activity_order_detail, null, false);
        // Every view below is required; the first missing one is reported by its resource name
        int id;
        missingId:
        {
            id = R.id.app_order_detail_rectangle;
            View appOrderDetailRectangle = ViewBindings.findChildViewById(rootView, id);
            if (appOrderDetailRectangle == null) {
                break missingId;
            }
            id = R.id.app_order_detail_rectangle_two;
            View appOrderDetailRectangleTwo = ViewBindings.findChildViewById(rootView, id);
            if (appOrderDetailRectangleTwo == null) {
                break missingId;
            }
            id = R.id.btn_insurance_exchange_guide;
            SuperButton btnInsuranceExchangeGuide = ViewBindings.findChildViewById(rootView, id);
            if (btnInsuranceExchangeGuide == null) {
                break missingId;
            }
            id = R.id.cons_new_year_tip;
            ConstraintLayout consNewYearTip = ViewBindings.findChildViewById(rootView, id);
            if (consNewYearTip == null) {
                break missingId;
            }
            id = R.id.ctl_app_order_detail_insurance_exchange_info;
            ConstraintLayout ctlAppOrderDetailInsuranceExchangeInfo = ViewBindings.findChildViewById(rootView, id);
            if (ctlAppOrderDetailInsuranceExchangeInfo == null) {
                break missingId;
            }
            // Present only as a check. The result is discarded and this view does not reach the
            // binding constructor.
            id = R.id.ctl_app_order_detail_order_info_container;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ctl_app_order_detail_pay_info_container;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ctl_app_order_detail_pay_method_container;
            ConstraintLayout ctlAppOrderDetailPayMethodContainer = ViewBindings.findChildViewById(rootView, id);
            if (ctlAppOrderDetailPayMethodContainer == null) {
                break missingId;
            }
            id = R.id.ctl_app_order_detail_pick_goods_code;
            ConstraintLayout ctlAppOrderDetailPickGoodsCode = ViewBindings.findChildViewById(rootView, id);
            if (ctlAppOrderDetailPickGoodsCode == null) {
                break missingId;
            }
            id = R.id.ctl_app_order_detail_pick_goods_info;
            ConstraintLayout ctlAppOrderDetailPickGoodsInfo = ViewBindings.findChildViewById(rootView, id);
            if (ctlAppOrderDetailPickGoodsInfo == null) {
                break missingId;
            }
            id = R.id.ctl_app_order_detail_spell_price_return_container;
            ConstraintLayout ctlAppOrderDetailSpellPriceReturnContainer = ViewBindings.findChildViewById(rootView, id);
            if (ctlAppOrderDetailSpellPriceReturnContainer == null) {
                break missingId;
            }
            id = R.id.ctl_app_order_detail_title_container;
            ConstraintLayout ctlAppOrderDetailTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (ctlAppOrderDetailTitleContainer == null) {
                break missingId;
            }
            id = R.id.ic_app_order_detail_order_status_arrow;
            IconFontTextView icAppOrderDetailOrderStatusArrow = ViewBindings.findChildViewById(rootView, id);
            if (icAppOrderDetailOrderStatusArrow == null) {
                break missingId;
            }
            id = R.id.icon_order_detail_address_location;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.icon_order_detail_pick_goods_flag;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.img_order_detail_pick_goods_flag;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_app_order_detail_address_bottom_line;
            AppCompatImageView ivAppOrderDetailAddressBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (ivAppOrderDetailAddressBottomLine == null) {
                break missingId;
            }
            id = R.id.iv_app_order_detail_order_result;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_group_status_icon;
            AppCompatImageView ivGroupStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupStatusIcon == null) {
                break missingId;
            }
            id = R.id.iv_new_year_tip;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_app_order_detail_recommend;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_app_order_detail_remarks;
            LinearLayout llAppOrderDetailRemarks = ViewBindings.findChildViewById(rootView, id);
            if (llAppOrderDetailRemarks == null) {
                break missingId;
            }
            id = R.id.ll_app_order_ding_jin_step;
            LinearLayout llAppOrderDingJinStep = ViewBindings.findChildViewById(rootView, id);
            if (llAppOrderDingJinStep == null) {
                break missingId;
            }
            id = R.id.ll_order_detail_pick_goods_tips;
            LinearLayout llOrderDetailPickGoodsTips = ViewBindings.findChildViewById(rootView, id);
            if (llOrderDetailPickGoodsTips == null) {
                break missingId;
            }
            id = R.id.ll_pre_sale_info_entry;
            LinearLayoutCompat llPreSaleInfoEntry = ViewBindings.findChildViewById(rootView, id);
            if (llPreSaleInfoEntry == null) {
                break missingId;
            }
            id = R.id.ll_pre_sale_logistic_entry;
            LinearLayoutCompat llPreSaleLogisticEntry = ViewBindings.findChildViewById(rootView, id);
            if (llPreSaleLogisticEntry == null) {
                break missingId;
            }
            id = R.id.rl_app_order_detail_address_info_container;
            RelativeLayout rlAppOrderDetailAddressInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlAppOrderDetailAddressInfoContainer == null) {
                break missingId;
            }
            id = R.id.rl_app_order_detail_delivery_time;
            RelativeLayout rlAppOrderDetailDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (rlAppOrderDetailDeliveryTime == null) {
                break missingId;
            }
            id = R.id.rl_app_order_detail_invoice;
            RelativeLayout rlAppOrderDetailInvoice = ViewBindings.findChildViewById(rootView, id);
            if (rlAppOrderDetailInvoice == null) {
                break missingId;
            }
            id = R.id.rl_app_order_detail_product_list;
            RecyclerView rlAppOrderDetailProductList = ViewBindings.findChildViewById(rootView, id);
            if (rlAppOrderDetailProductList == null) {
                break missingId;
            }
            id = R.id.rl_app_order_detail_step_one;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rl_app_order_detail_step_two;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rl_app_order_detail_user_action_container;
            LinearLayout rlAppOrderDetailUserActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlAppOrderDetailUserActionContainer == null) {
                break missingId;
            }
            id = R.id.rl_delivery_type;
            RelativeLayout rlDeliveryType = ViewBindings.findChildViewById(rootView, id);
            if (rlDeliveryType == null) {
                break missingId;
            }
            id = R.id.rl_order_detail_pay_detail_container;
            RecyclerView rlOrderDetailPayDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderDetailPayDetailContainer == null) {
                break missingId;
            }
            id = R.id.timer_app_order_detail_pre_sale_remain_time;
            CountdownView timerAppOrderDetailPreSaleRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (timerAppOrderDetailPreSaleRemainTime == null) {
                break missingId;
            }
            id = R.id.timer_app_order_detail_remain_time;
            CountdownView timerAppOrderDetailRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (timerAppOrderDetailRemainTime == null) {
                break missingId;
            }
            id = R.id.tv_app_din_jin_dis;
            AppCompatTextView tvAppDinJinDis = ViewBindings.findChildViewById(rootView, id);
            if (tvAppDinJinDis == null) {
                break missingId;
            }
            id = R.id.tv_app_din_jin_dis_price;
            AppCompatTextView tvAppDinJinDisPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppDinJinDisPrice == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_address_edit;
            AppCompatTextView tvAppOrderDetailAddressEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailAddressEdit == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_address_info_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_deal_status;
            AppCompatTextView tvAppOrderDetailDealStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailDealStatus == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_delivery_time;
            AppCompatTextView tvAppOrderDetailDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailDeliveryTime == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_delivery_type;
            AppCompatTextView tvAppOrderDetailDeliveryType = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailDeliveryType == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_down_pay_time;
            AppCompatTextView tvAppOrderDetailDownPayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailDownPayTime == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_down_pay_time_value;
            AppCompatTextView tvAppOrderDetailDownPayTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailDownPayTimeValue == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_invoice;
            AppCompatTextView tvAppOrderDetailInvoice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailInvoice == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_invoice_icon;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_order_info_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_order_no_text;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_order_no_value;
            AppCompatTextView tvAppOrderDetailOrderNoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailOrderNoValue == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_order_time;
            AppCompatTextView tvAppOrderDetailOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailOrderTime == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_order_time_text;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_order_time_value;
            AppCompatTextView tvAppOrderDetailOrderTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailOrderTimeValue == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_order_value_copy;
            AppCompatTextView tvAppOrderDetailOrderValueCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailOrderValueCopy == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pay_method;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pay_method_value;
            AppCompatTextView tvAppOrderDetailPayMethodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailPayMethodValue == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pay_text;
            AppCompatTextView tvAppOrderDetailPayText = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailPayText == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pay_time;
            AppCompatTextView tvAppOrderDetailPayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailPayTime == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pay_time_value;
            AppCompatTextView tvAppOrderDetailPayTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailPayTimeValue == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pay_total_price;
            AppCompatTextView tvAppOrderDetailPayTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailPayTotalPrice == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pre_sale_dispatch_time;
            AppCompatTextView tvAppOrderDetailPreSaleDispatchTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailPreSaleDispatchTime == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_pre_sale_num;
            AppCompatTextView tvAppOrderDetailPreSaleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailPreSaleNum == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_recommend;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_remarks;
            AppCompatTextView tvAppOrderDetailRemarks = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailRemarks == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_return_price;
            AppCompatTextView tvAppOrderDetailReturnPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailReturnPrice == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_return_price_text;
            AppCompatTextView tvAppOrderDetailReturnPriceText = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailReturnPriceText == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_status_description;
            AppCompatTextView tvAppOrderDetailStatusDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailStatusDescription == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_status_warn;
            AppCompatTextView tvAppOrderDetailStatusWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailStatusWarn == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_step_one;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_step_one_dinjin;
            TextView tvAppOrderDetailStepOneDinjin = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailStepOneDinjin == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_step_two;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_step_two_wei_kuang;
            TextView tvAppOrderDetailStepTwoWeiKuang = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailStepTwoWeiKuang == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_to_invoice;
            SuperButton tvAppOrderDetailToInvoice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailToInvoice == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_to_share_group;
            SuperButton tvAppOrderDetailToShareGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailToShareGroup == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_to_share_spell;
            SuperButton tvAppOrderDetailToShareSpell = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailToShareSpell == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_user_action_btn_left;
            SuperButton tvAppOrderDetailUserActionBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailUserActionBtnLeft == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_user_action_btn_right;
            SuperButton tvAppOrderDetailUserActionBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailUserActionBtnRight == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_user_action_btn_whole;
            SuperButton tvAppOrderDetailUserActionBtnWhole = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailUserActionBtnWhole == null) {
                break missingId;
            }
            id = R.id.tv_app_order_detail_user_name;
            TextView tvAppOrderDetailUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDetailUserName == null) {
                break missingId;
            }
            id = R.id.tv_app_order_din_jin_price;
            TextView tvAppOrderDinJinPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderDinJinPrice == null) {
                break missingId;
            }
            id = R.id.tv_app_order_wei_kuan_price;
            TextView tvAppOrderWeiKuanPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOrderWeiKuanPrice == null) {
                break missingId;
            }
            id = R.id.tv_app_wei_kuan_dis;
            AppCompatTextView tvAppWeiKuanDis = ViewBindings.findChildViewById(rootView, id);
            if (tvAppWeiKuanDis == null) {
                break missingId;
            }
            id = R.id.tv_app_wei_kuan_dis_price;
            AppCompatTextView tvAppWeiKuanDisPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppWeiKuanDisPrice == null) {
                break missingId;
            }
            id = R.id.tv_insurance_exchange_code_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_insurance_exchange_code_validate;
            AppCompatTextView tvInsuranceExchangeCodeValidate = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceExchangeCodeValidate == null) {
                break missingId;
            }
            id = R.id.tv_insurance_exchange_code_value;
            AppCompatTextView tvInsuranceExchangeCodeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceExchangeCodeValue == null) {
                break missingId;
            }
            id = R.id.tv_order_detail_address;
            TextView tvOrderDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetailAddress == null) {
                break missingId;
            }
            id = R.id.tv_order_detail_user_phone;
            TextView tvOrderDetailUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetailUserPhone == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_code;
            AppCompatTextView tvPickGoodsCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPickGoodsCode == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_code_status;
            AppCompatTextView tvPickGoodsCodeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPickGoodsCodeStatus == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_code_tips;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_code_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_customer_mobile;
            AppCompatTextView tvPickGoodsCustomerMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvPickGoodsCustomerMobile == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_customer_mobile_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_store;
            AppCompatTextView tvPickGoodsStore = ViewBindings.findChildViewById(rootView, id);
            if (tvPickGoodsStore == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_store_address;
            AppCompatTextView tvPickGoodsStoreAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvPickGoodsStoreAddress == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_store_address_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_store_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_pick_goods_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_return_amount_description;
            AppCompatTextView tvReturnAmountDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnAmountDescription == null) {
                break missingId;
            }
            id = R.id.tv_store_business_time;
            AppCompatTextView tvStoreBusinessTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreBusinessTime == null) {
                break missingId;
            }
            id = R.id.tv_store_business_time_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_virtual_account;
            TextView tvVirtualAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvVirtualAccount == null) {
                break missingId;
            }
            id = R.id.v_order_din_jin_step_one;
            TextView vOrderDinJinStepOne = ViewBindings.findChildViewById(rootView, id);
            if (vOrderDinJinStepOne == null) {
                break missingId;
            }
            id = R.id.v_order_din_jin_step_two;
            TextView vOrderDinJinStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (vOrderDinJinStepTwo == null) {
                break missingId;
            }
            id = R.id.view_divider_invoice;
            View viewDividerInvoice = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerInvoice == null) {
                break missingId;
            }
            id = R.id.view_divider_pay_info;
            View viewDividerPayInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerPayInfo == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's root element must be one. The
            // arguments are positional and must follow the binding constructor's parameter order
            // exactly, or views would be bound to the wrong fields.
            return new AppActivityOrderDetailBinding((LinearLayout) rootView,
                    appOrderDetailRectangle, appOrderDetailRectangleTwo, btnInsuranceExchangeGuide, consNewYearTip,
                    ctlAppOrderDetailInsuranceExchangeInfo, ctlAppOrderDetailPayMethodContainer,
                    ctlAppOrderDetailPickGoodsCode, ctlAppOrderDetailPickGoodsInfo,
                    ctlAppOrderDetailSpellPriceReturnContainer, ctlAppOrderDetailTitleContainer,
                    icAppOrderDetailOrderStatusArrow, ivAppOrderDetailAddressBottomLine, ivGroupStatusIcon,
                    llAppOrderDetailRemarks, llAppOrderDingJinStep, llOrderDetailPickGoodsTips,
                    llPreSaleInfoEntry, llPreSaleLogisticEntry, rlAppOrderDetailAddressInfoContainer,
                    rlAppOrderDetailDeliveryTime, rlAppOrderDetailInvoice, rlAppOrderDetailProductList,
                    rlAppOrderDetailUserActionContainer, rlDeliveryType, rlOrderDetailPayDetailContainer,
                    timerAppOrderDetailPreSaleRemainTime, timerAppOrderDetailRemainTime,
                    tvAppDinJinDis, tvAppDinJinDisPrice, tvAppOrderDetailAddressEdit, tvAppOrderDetailDealStatus,
                    tvAppOrderDetailDeliveryTime, tvAppOrderDetailDeliveryType, tvAppOrderDetailDownPayTime,
                    tvAppOrderDetailDownPayTimeValue, tvAppOrderDetailInvoice, tvAppOrderDetailOrderNoValue,
                    tvAppOrderDetailOrderTime, tvAppOrderDetailOrderTimeValue, tvAppOrderDetailOrderValueCopy,
                    tvAppOrderDetailPayMethodValue, tvAppOrderDetailPayText, tvAppOrderDetailPayTime,
                    tvAppOrderDetailPayTimeValue, tvAppOrderDetailPayTotalPrice,
                    tvAppOrderDetailPreSaleDispatchTime, tvAppOrderDetailPreSaleNum, tvAppOrderDetailRemarks,
                    tvAppOrderDetailReturnPrice, tvAppOrderDetailReturnPriceText,
                    tvAppOrderDetailStatusDescription, tvAppOrderDetailStatusWarn,
                    tvAppOrderDetailStepOneDinjin, tvAppOrderDetailStepTwoWeiKuang,
                    tvAppOrderDetailToInvoice, tvAppOrderDetailToShareGroup, tvAppOrderDetailToShareSpell,
                    tvAppOrderDetailUserActionBtnLeft, tvAppOrderDetailUserActionBtnRight,
                    tvAppOrderDetailUserActionBtnWhole, tvAppOrderDetailUserName, tvAppOrderDinJinPrice,
                    tvAppOrderWeiKuanPrice, tvAppWeiKuanDis, tvAppWeiKuanDisPrice,
                    tvInsuranceExchangeCodeValidate, tvInsuranceExchangeCodeValue, tvOrderDetailAddress,
                    tvOrderDetailUserPhone, tvPickGoodsCode, tvPickGoodsCodeStatus, tvPickGoodsCustomerMobile,
                    tvPickGoodsStore, tvPickGoodsStoreAddress, tvReturnAmountDescription, tvStoreBusinessTime,
                    tvVirtualAccount, vOrderDinJinStepOne, vOrderDinJinStepTwo, viewDividerInvoice,
                    viewDividerPayInfo);
        }
        // Reached only through a break, so id still holds the first required view that was not
        // found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // Builds a normal title bar whose title uses the same string resource as getTitleResId.
        // Its left button uses action code 0 of OrderDetailActionClickListener.
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(TitleBarFactory.TYPE_NORMAL);
        titleBar.setTitle(getResources().getString(R.string.title_app_activity_order_detail));
        titleBar.setLeftClickListener(new OrderDetailActionClickListener(this, 0));
        return titleBar.rootView;
    }

    /**
     * Sets up the screen in a required order. The lists and adapters come first, then the view
     * models, then the observers, then the first detail load, then the invoice requests, and last
     * the remaining observers. Every observer is bound to this activity's lifecycle, so it only
     * receives values while the activity is active.
     */
    @Override
    public final void reloadData() {
        ((AppActivityOrderDetailBinding) binding).serviceRecyclerView.setNestedScrollingEnabled(false);
        // Each list gets its own vertical linear layout manager. A layout manager cannot be shared
        // between two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((AppActivityOrderDetailBinding) binding).serviceRecyclerView.setLayoutManager(layoutManager);
        // The pay detail adapter starts with no items, so its list shows zero rows until items is
        // assigned.
        payDetailAdapter = new PayDetailAdapter();
        ((AppActivityOrderDetailBinding) binding).serviceRecyclerView.setAdapter(payDetailAdapter);

        ((AppActivityOrderDetailBinding) binding).goodsRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager productLayoutManager = new LinearLayoutManager(this);
        ((AppActivityOrderDetailBinding) binding).goodsRecyclerView.setLayoutManager(productLayoutManager);
        // The product adapter keeps a reference to this activity, which it uses for strings,
        // dimensions and inflation.
        productListAdapter = new ProductListAdapter(this);
        ((AppActivityOrderDetailBinding) binding).goodsRecyclerView.setAdapter(productListAdapter);
        ((AppActivityOrderDetailBinding) binding).shopLayout.setOnClickListener(new OrderDetailActionClickListener(this, 1));
        ((AppActivityOrderDetailBinding) binding).goodsListContainer.setOnClickListener(new OrderDetailActivity$2(this));

        // ViewModelProvider scoped to this activity returns the same instance for each class for
        // as long as the activity's view model store lives, including across configuration
        // changes.
        orderDetailViewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        payViewModel = new ViewModelProvider(this).get(PayViewModel.class);
        payCompleteViewModel = new ViewModelProvider(this).get(PayCompleteViewModel.class);
        orderListViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        collageViewModel = new ViewModelProvider(this).get(CollageViewModel.class);
        orderConfirmViewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);

        // OrderDetailActivityObserver uses its integer argument to pick which result it handles. Each code
        // must stay paired with the LiveData it is attached to.
        orderDetailViewModel.orderDetail.observe(this, new OrderDetailActivityObserver(this, 0));
        // The prepay result has its own observer class instead of a coded
        // OrderDetailActivityObserver.
        payViewModel.prepayResult.observe(this, new OrderDetailActivity$4(this));
        orderDetailViewModel.orderInvoice.observe(this, new OrderDetailActivityObserver(this, 1));
        orderDetailViewModel.payList.observe(this, new OrderDetailActivityObserver(this, 2));
        orderListViewModel.spellInfoLiveData.observe(this, new OrderDetailActivityObserver(this, 3));
        shareViewModel.shareLiveData.observe(this, new OrderDetailActivityObserver(this, 4));
        collageViewModel.collageInfo.observe(this, new OrderDetailActivity$5(this));
        orderConfirmViewModel.payRemainingResult.observe(this, new OrderDetailActivityObserver(this, 5));

        // Starts the detail request and shows the loading indicator. This runs after the detail
        // observer above is attached.
        loadOrderDetail();

        // Requests the order's invoices with the same order number and oslSeq, using callback code
        // 3, and then fetches the confirm-order invoice data.
        orderDetailViewModel.getOrderInvoice(orderNo, oslSeq, new OrderDetailCallback(this, 3));
        orderDetailViewModel.fetchConfirmOrderInvoice();

        // Listens for String events posted under this key on the event bus while the activity is
        // active. They are handled as code 6 of the shared observer.
        LiveEventBus.get("after_market_event_bus_key", String.class)
                .observe(this, new OrderDetailActivityObserver(this, 6));

        orderDetailViewModel.confirmOrderInvoice.observe(this, new OrderDetailActivity$7(this));
        orderDetailViewModel.applyInvoiceResult.observe(this, new OrderDetailActivity$8(this));
        payCompleteViewModel.guessCouponData.observe(this, new OrderDetailActivity$9(this));
        orderDetailViewModel.bkConfirm.observe(this, new OrderDetailActivity$10(this));
    }

    /**
     * Asks the user to confirm receipt. Only the confirm button does anything: it shows the
     * loading indicator and calls confirmSign with oslSeq, passing two separate
     * ConfirmReceiptCallback instances. Cancel sends no request.
     */
    public final void showConfirmReceiptDialog() {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.title = getString(R.string.order_detail_user_action_confirm_receipt_dialog_title);
        builder.confirmMsg = getString(R.string.order_detail_user_action_confirm_receipt_dialog_ok);
        builder.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirmClick() {
                OrderDetailActivity.this.showCommonLoading();
                // The outer activity is taken into a local so that its fields are read from the
                // activity and not from the anonymous listener.
                OrderDetailActivity activity = OrderDetailActivity.this;
                activity.orderDetailViewModel.confirmSign(activity.oslSeq,
                        new ConfirmReceiptCallback(activity), new ConfirmReceiptCallback(activity));
            }

            @Override
            public void onCancelClick() {
            }
        });
        builder.show(getSupportFragmentManager());
    }

    /**
     * 更新物流运单信息
     *
     * @param bean
     */
    public final void updateDeliveryInfo(OrderDetailBean bean) {

        // Without a consignee the method returns before touching any view. This includes the
        // sub-type 4 and 5 branches, which never read the consignee.
        OrderDetailBean.ConsigneeBean consigneeBean = bean.getConsignee();
        if (consigneeBean == null) {
            return;
        }

        // The sub-type is checked before the order type. Sub-types 4 and 5 have their own layouts,
        // and only the remaining orders are split by order type and settlement method.
        if (bean.getOrderSubType() == 4) {
            ((AppActivityOrderDetailBinding) binding).productTitleText.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).couponLayout.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).paymentLayout.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).paymentInfoLayout.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).leftArrowImage.setVisibility(View.GONE);
        } else if (bean.getOrderSubType() == 5) {
            ((AppActivityOrderDetailBinding) binding).productTitleText.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).couponLayout.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).paymentLayout.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).paymentInfoLayout.setVisibility(View.GONE);
            ((AppActivityOrderDetailBinding) binding).productLayout.setVisibility(View.VISIBLE);
            // With no insurance info, the exchange code, validity text and button listener are
            // left as they were.
            if (bean.getInsuranceExchangeInfoBean() != null) {
                ((AppActivityOrderDetailBinding) binding).discountLabelText.setText(bean.getInsuranceExchangeInfoBean().getExchangeCode());
                ((AppActivityOrderDetailBinding) binding).feeLabelText.setText(getResources().getString(R.string.order_deatail_insurance_exchange_code_validate
                        , bean.getInsuranceExchangeInfoBean().getStartDate()
                        , bean.getInsuranceExchangeInfoBean().getEndDate()));
                ((AppActivityOrderDetailBinding) binding).primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The validity flag is read at click time from the captured bean. A value
                        // of 1 opens the exchange guide dialog, and any other value shows a toast
                        // instead.
                        if (bean.getInsuranceExchangeInfoBean().getIsValid() == 1) {

                            new InsuranceExchangeGuideDialogFragment().show(OrderDetailActivity.this.getSupportFragmentManager(), "insurance_exchange_guide");
                        } else {
                            OrderDetailActivity.this.showToast("需要在有效期内兑换服务");
                        }
                    }
                });
            }
        } else {
            // Order type 6 shows a delivery code block and service node details, order type 9
            // shows the recharge account, and every other type shows the consignee's address
            // block.
            if (bean.getOrderType() == 6) {
                // An empty delivery code hides the whole code section. Otherwise the code is
                // shown, and its colour and buttons depend on whether it has been used.
                if (TextUtils.isEmpty(bean.getDeliveryCode())) {
                    ((AppActivityOrderDetailBinding) binding).couponLayout.setVisibility(View.GONE);
                } else {
                    ((AppActivityOrderDetailBinding) binding).copyOrderText.setText(bean.getDeliveryCode());
                    // A used code (flag 1) is greyed, with copy-tracking shown and the action
                    // layout hidden. Any other flag gives the orange colour with the action layout
                    // shown.
                    if (bean.getIsUseDeliveryCode() == 1) {
                        ((AppActivityOrderDetailBinding) binding).copyTrackingText.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).actionLayout.setVisibility(View.GONE);
                        ((AppActivityOrderDetailBinding) binding).copyOrderText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                    } else {
                        ((AppActivityOrderDetailBinding) binding).actionLayout.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).copyTrackingText.setVisibility(View.GONE);
                        ((AppActivityOrderDetailBinding) binding).copyOrderText.setTextColor(ContextCompat.getColor(this, R.color.color_ffa813));
                    }

                    ((AppActivityOrderDetailBinding) binding).couponLayout.setVisibility(View.VISIBLE);
                }

                ((AppActivityOrderDetailBinding) binding).viewLogisticsText.setText(consigneeBean.getMobile());
                ((AppActivityOrderDetailBinding) binding).tvServerCall.setText(consigneeBean.getNodeName());
                // Province, city, district and detail address are joined with no separator and no
                // street name. Java string concatenation writes a null part as the text null.
                String address = consigneeBean.getProvinceName()
                        + consigneeBean.getCityName()
                        + consigneeBean.getDistrictName()
                        + consigneeBean.getAddress();
                ((AppActivityOrderDetailBinding) binding).moreText.setText(address);
                ((AppActivityOrderDetailBinding) binding).tipText.setText(consigneeBean.getServiceTime());
                ((AppActivityOrderDetailBinding) binding).paymentLayout.setVisibility(View.VISIBLE);

                ((AppActivityOrderDetailBinding) binding).paymentInfoLayout.setVisibility(View.GONE);
                ((AppActivityOrderDetailBinding) binding).productTitleText.setVisibility(View.GONE);
            } else if (bean.getOrderType() == 9) {
                ((AppActivityOrderDetailBinding) binding).productTitleText.setVisibility(View.VISIBLE);
                ((AppActivityOrderDetailBinding) binding).couponLayout.setVisibility(View.GONE);
                ((AppActivityOrderDetailBinding) binding).paymentLayout.setVisibility(View.GONE);
                ((AppActivityOrderDetailBinding) binding).paymentInfoLayout.setVisibility(View.GONE);

                ((AppActivityOrderDetailBinding) binding).productTitleText.setText(LogUtils.newBuilderFromString("充值账号：")
                        .append(bean.getVirtualRechargeAccount()).toString());

            } else {
                ((AppActivityOrderDetailBinding) binding).productTitleText.setVisibility(View.GONE);
                ((AppActivityOrderDetailBinding) binding).couponLayout.setVisibility(View.GONE);
                ((AppActivityOrderDetailBinding) binding).paymentLayout.setVisibility(View.GONE);
                ((AppActivityOrderDetailBinding) binding).paymentInfoLayout.setVisibility(View.VISIBLE);

                ((AppActivityOrderDetailBinding) binding).addressNoteText.setText(consigneeBean.getName());
                ((AppActivityOrderDetailBinding) binding).statusDescText.setText(consigneeBean.getMobile());
                // Unlike the order type 6 block, this address also includes the street name.
                String address = consigneeBean.getProvinceName()
                        + consigneeBean.getCityName()
                        + consigneeBean.getDistrictName()
                        + consigneeBean.getStreetName()
                        + consigneeBean.getAddress();
                ((AppActivityOrderDetailBinding) binding).statusHintText.setText(address);
                // When the address may be changed (flag 1), the consignee is copied into an
                // address bean, together with the order's oslSeq, and the edit entry uses it as
                // click code 1. onActivityResult writes an edited address back into the consignee
                // when request 10000 returns data.
                if (consigneeBean.getIsModifyAddr() == 1) {
                    MyAddressBean.AddressListBean addressBean = new MyAddressBean.AddressListBean();
                    addressBean.setName(consigneeBean.getName());
                    addressBean.setMobile(consigneeBean.getMobile());
                    addressBean.setAddress(consigneeBean.getAddress());
                    addressBean.setProvinceId(consigneeBean.getProvinceId());
                    addressBean.setProvinceName(consigneeBean.getProvinceName());
                    addressBean.setCityId(consigneeBean.getCityId());
                    addressBean.setCityName(consigneeBean.getCityName());
                    addressBean.setDistrictId(consigneeBean.getDistrictId());
                    addressBean.setDistricName(consigneeBean.getDistrictName());
                    addressBean.setStreetId(consigneeBean.getStreetId());
                    addressBean.setStreetName(consigneeBean.getStreetName());
                    addressBean.setOslSeq(bean.getOslSeq());
                    ((AppActivityOrderDetailBinding) binding).payMethodText.setVisibility(View.VISIBLE);
                    ((AppActivityOrderDetailBinding) binding).payMethodText.setOnClickListener(new EmailSendAddressClickListener(this, addressBean, 1));
                } else {
                    ((AppActivityOrderDetailBinding) binding).payMethodText.setVisibility(View.GONE);
                }
            }

            // Applied after the order-type branches, so settlement method 2 hides the address edit
            // entry even when isModifyAddr enabled it above.
            if (bean.getSettlementMethod() == 2) {
                ((AppActivityOrderDetailBinding) binding).payMethodText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * payType must be numeric, or Integer.parseInt throws NumberFormatException before the loading
     * indicator is shown.
     */
    public final void payRemainingAmount(String payType) {
        // Builds the remaining-payment form from the parsed pay type, the order number and
        // disburseType. For example, "2" is sent as pay type 2. The request uses callback code 10.
        PayRemainingAmountForm form = new PayRemainingAmountForm();
        form.setPayType(Integer.parseInt(payType));
        form.setOno(orderNo);
        form.setDisburseType(disburseType);
        showCommonLoading();
        orderConfirmViewModel.payRemainingAmount(form, new OrderDetailCallback(this, 10));
    }

    /**
     * 更新订单状态
     *
     * @param bean
     */
    public final void updateOrderStatus(OrderDetailBean bean) {
        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setVisibility(View.GONE);
        ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText(bean.getApiStatusName());
        // Stored in the field, so the status stays readable after this method returns.
        orderStatusCode = bean.getApiStatusCode();
        ((AppActivityOrderDetailBinding) binding).remarkLayout.setVisibility(View.VISIBLE);
        ((AppActivityOrderDetailBinding) binding).receiveCountdown.setVisibility(View.GONE);
        ((AppActivityOrderDetailBinding) binding).payCountdown.setVisibility(View.GONE);
        // The spell order status is read once and used by many of the branches below.
        int stateStatus = bean.getSpellOrderStatus();
        switch (orderStatusCode) {
            // Status 10 shows the countdown. A positive countdown value starts it. Zero or less
            // stops it, shows zeros and closes the order display through showClosedStatus, unless
            // the spell status is 11. The end listener is set with the captured stateStatus and
            // code 3.
            case 10:
                ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffac1d));
                ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setVisibility(View.VISIBLE);
                ((AppActivityOrderDetailBinding) binding).receiveCountdown.setVisibility(View.VISIBLE);
                if (bean.getCountdown() > 0) {
                    ((AppActivityOrderDetailBinding) binding).receiveCountdown.start(bean.getCountdown());
                } else {
                    ((AppActivityOrderDetailBinding) binding).receiveCountdown.stop();
                    ((AppActivityOrderDetailBinding) binding).receiveCountdown.allShowZero();
                    // Spell status 11 is excluded because the pre-sale block below replaces the
                    // text for that status with remaining-payment times.
                    if (stateStatus != 11) {
                        showClosedStatus(stateStatus);
                    }
                }
                ((AppActivityOrderDetailBinding) binding).receiveCountdown.restart();
                ((AppActivityOrderDetailBinding) binding).receiveCountdown.setOnCountdownEndListener(new CacheCallback(this, stateStatus, 3));

                // For pre-sale with spell status 11, the countdown is hidden and the hint shows
                // either when remaining payment opens or when it closes. This block reads
                // getDepositPresale().getRemaining(), so both must be non-null in this case.
                if (isPreSale) {
                    if (stateStatus == 11) {
                        ((AppActivityOrderDetailBinding) binding).receiveCountdown.setVisibility(View.GONE);
                        // The server times are in seconds and are scaled to milliseconds for
                        // formatting and comparison. For example, a begin time of 1000 s and a
                        // current time of 900 s give 1,000,000 ms against 900,000 ms, so the
                        // start-of-payment text is shown.
                        long beginTime = bean.getDepositPresale().getRemaining().getPayBeginTime() * 1000L;
                        long endTime = bean.getDepositPresale().getRemaining().getPayEndTime() * 1000L;
                        final String PATTERN = "MM月dd日 HH:mm:ss";
                        if (beginTime > bean.getCurrentTime() * 1000L) {
                            ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText(TimeUtil.formatByPattern(PATTERN, beginTime) + "开始支付尾款");
                        } else {
                            ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText(TimeUtil.formatByPattern(PATTERN, endTime) + "尾款支付截止");
                        }
                    }
                }

                break;
            // Statuses 80 and 60 share one branch.
            case 80:
            case 60:
                ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffac1d));
                // For group buys, the status icon follows the spell status: 3 shows the failure
                // icon, 2 the success icon and anything else the in-progress icon. The express
                // info is then shown. A non-group order with spell status 3 shows the failed
                // pre-sale count instead of express info.
                if (isGroupBuy) {
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setVisibility(View.VISIBLE);
                    if (bean.getSpellOrderStatus() == 3) {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_failure_icon);
                    } else if (bean.getSpellOrderStatus() == 2) {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_success_icon);
                    } else {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_middle_icon);
                    }
                    showExpressInfo(bean);
                } else if (bean.getSpellOrderStatus() == 3) {
                    ((AppActivityOrderDetailBinding) binding).couponText.setText(getResources().getString(R.string.order_detail_pre_sale_fail_num, bean.getSpellNum()));
                    ((AppActivityOrderDetailBinding) binding).couponText.setVisibility(View.VISIBLE);
                    ((AppActivityOrderDetailBinding) binding).goodsListContainer.setVisibility(View.VISIBLE);
                } else {
                    showExpressInfo(bean);
                }
                break;
            // Status 110 uses the red background, shows the state remark when there is one and
            // hides the countdown. Pre-sale spell statuses 13 and 14 then replace the hint with
            // fixed texts.
            case 110:
                ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fd514b));
                if (!TextUtils.isEmpty(bean.getStateRemarkName())) {
                    ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setVisibility(View.VISIBLE);
                    ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText(bean.getStateRemarkName());
                }
                ((AppActivityOrderDetailBinding) binding).receiveCountdown.setVisibility(View.GONE);
                if (isPreSale) {
                    if (stateStatus == 13) {
                        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText("未支付超时取消");
                    } else if (stateStatus == 14) {
                        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText("未付尾款");
                    }
                }
                // Only a paid group buy gets the group icon and a closing title that depends on
                // the spell status. Otherwise only spell status 3 changes the display, showing the
                // failed count and a closed-with-refund title.
                if (isGroupBuy && bean.getPayTime() > 0) {
                    if (bean.getSpellOrderStatus() == 3) {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_failure_icon);
                        ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText("交易关闭，拼团失败");
                    } else if (bean.getSpellOrderStatus() == 2) {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_success_icon);
                        ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText("交易关闭");
                    } else {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_middle_icon);
                        ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText("交易关闭，拼团失败");
                    }
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setVisibility(View.VISIBLE);
                    // Anchors both the top and the bottom of the status title to the title
                    // container, which centres it vertically there next to the group icon.
                    ConstraintLayout.LayoutParams shippingFeeParams = (ConstraintLayout.LayoutParams) ((AppActivityOrderDetailBinding) binding).actualPriceHintText.getLayoutParams();
                    shippingFeeParams.topToTop = R.id.ctl_app_order_detail_title_container;
                    shippingFeeParams.bottomToBottom = R.id.ctl_app_order_detail_title_container;
                } else {
                    if (bean.getSpellOrderStatus() == 3) {
                        ((AppActivityOrderDetailBinding) binding).couponText.setText(getResources().getString(R.string.order_detail_pre_sale_fail_num, bean.getSpellNum()));
                        ((AppActivityOrderDetailBinding) binding).couponText.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).goodsListContainer.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText("交易关闭，已全额退款");
                    }
                }
                break;
            // Status 30: group buys get the success icon and a centred title. Other orders change
            // only for spell statuses 1 and 2, and any other positive value adds nothing.
            case 30:
                ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffac1d));
                if (isGroupBuy) {
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_success_icon);
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams shippingFeeParams = (ConstraintLayout.LayoutParams) ((AppActivityOrderDetailBinding) binding).actualPriceHintText.getLayoutParams();
                    shippingFeeParams.topToTop = R.id.ctl_app_order_detail_title_container;
                    shippingFeeParams.bottomToBottom = R.id.ctl_app_order_detail_title_container;
                } else {
                    if (stateStatus > 0) {
                        switch (stateStatus) {
                            case 1:
                                ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText("预售拼单中");
                                ((AppActivityOrderDetailBinding) binding).couponText.setText(getResources().getString(R.string.order_list_pre_sell_current_num, bean.getSpellNum()));
                                ((AppActivityOrderDetailBinding) binding).couponText.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).goodsListContainer.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText("活动剩余时间");
                                ((AppActivityOrderDetailBinding) binding).payCountdown.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).payCountdown.start(bean.getLeftTime() * 1000);
                                ((AppActivityOrderDetailBinding) binding).serviceLayout.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).confirmButton.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).confirmButton.setOnClickListener(view -> {
                                    // orderDetail is read when the button is clicked, not when it
                                    // is bound. The confirm request uses callback code 4.
                                    String ono = orderDetail.getOno();
                                    showCommonLoading();
                                    orderListViewModel.confirmOrder(ono, new OrderDetailCallback(this, 4));
                                });
                                break;
                            // Spell status 2 shows the success count and the number of whole days
                            // until dispatch. Both times are in seconds and the quotient is
                            // truncated, so a 172800 s gap gives 2 and a 100000 s gap gives 1.
                            case 2:
                                ((AppActivityOrderDetailBinding) binding).couponText.setText(getResources().getString(R.string.order_detail_pre_sale_success_num, bean.getSpellNum()));
                                ((AppActivityOrderDetailBinding) binding).couponText.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).goodsListContainer.setVisibility(View.VISIBLE);
                                ((AppActivityOrderDetailBinding) binding).trackingNumberText.setText(getResources().getString(R.string.order_detail_pre_sale_dispatch_time,
                                        (int) ((bean.getPreDeliveryTime() - bean.getCurTime()) / (24 * 60 * 60))));
                                ((AppActivityOrderDetailBinding) binding).trackingNumberText.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
                break;
            // Status 40: group buys show the success icon and express info. Other orders with
            // spell status 2 show the success count and the spell express entry, and the rest show
            // express info.
            case 40:
                ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffac1d));
                if (isGroupBuy) {
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_success_icon);
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setVisibility(View.VISIBLE);
                    showExpressInfo(bean);
                } else {
                    if (bean.getSpellOrderStatus() == 2) {
                        ((AppActivityOrderDetailBinding) binding).couponText.setText(getResources().getString(R.string.order_detail_pre_sale_success_num, bean.getSpellNum()));
                        ((AppActivityOrderDetailBinding) binding).couponText.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).goodsListContainer.setVisibility(View.VISIBLE);
                        showSpellExpressEntry(bean);
                    } else {
                        showExpressInfo(bean);
                    }
                }
                break;
            // Status 50 works like status 40 except for the green background. Only the order in
            // which goodsListContainer and couponText are set differs.
            case 50:
                ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_3bca78));
                if (isGroupBuy) {
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_success_icon);
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setVisibility(View.VISIBLE);
                    showExpressInfo(bean);
                } else {
                    if (bean.getSpellOrderStatus() == 2) {
                        ((AppActivityOrderDetailBinding) binding).goodsListContainer.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).couponText.setText(getResources().getString(R.string.order_detail_pre_sale_success_num, bean.getSpellNum()));
                        ((AppActivityOrderDetailBinding) binding).couponText.setVisibility(View.VISIBLE);
                        showSpellExpressEntry(bean);
                    } else {
                        showExpressInfo(bean);
                    }
                }
                break;
            // Any other status changes only group buys. Spell status 1 shows a waiting title and a
            // countdown to the group end, for example an end of 5000 s and a current time of 3200
            // s start 1,800,000 ms. Spell statuses 2 and 3 only set the icon.
            default:
                if (isGroupBuy) {
                    ((AppActivityOrderDetailBinding) binding).rightArrowImage.setVisibility(View.VISIBLE);
                    if (stateStatus == 1) {
                        ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText("待成团");
                        ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffac1d));
                        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText("剩余时间");
                        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).receiveCountdown.setVisibility(View.VISIBLE);
                        ((AppActivityOrderDetailBinding) binding).receiveCountdown.start((bean.getGroupEndTime() - bean.getCurrentTime()) * 1000L);
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_middle_icon);
                        ConstraintLayout.LayoutParams shippingFeeParams = (ConstraintLayout.LayoutParams) ((AppActivityOrderDetailBinding) binding).actualPriceHintText.getLayoutParams();
                        shippingFeeParams.topToTop = R.id.ctl_app_order_detail_title_container;
                        shippingFeeParams.bottomToBottom = R.id.ctl_app_order_detail_title_container;
                    } else if (stateStatus == 2) {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_success_icon);
                    } else if (stateStatus == 3) {
                        ((AppActivityOrderDetailBinding) binding).rightArrowImage.setImageResource(R.drawable.app_group_buy_failure_icon);
                    }
                }
                break;
        }
    }

    /**
     * 加载订单详情
     */
    public final void loadOrderDetail() {
        // Builds the detail request from the two route values. It shows the loading indicator
        // first and uses callback code 1. It is called by reloadData and again by onResume when a
        // refresh is pending.
        OrderDetailForm orderDetailForm = new OrderDetailForm();
        orderDetailForm.setOno(orderNo);
        orderDetailForm.setOslSeq(oslSeq);
        showCommonLoading();
        orderDetailViewModel.getOrderDetail(orderDetailForm, new OrderDetailCallback(this, 1));
    }

    /**
     * Returns the first invoice whose status is 1 or 2, or null.
     */
    public final OrderInvoiceBean.ListBean findIssuedInvoice(OrderInvoiceBean bean) {
        // Linear scan in list order, so the earliest matching entry wins. getList must be
        // non-null. The returned object is the element held in the list itself.
        for (int i = 0; i < bean.getList().size(); i++) {
            int invoiceStatus = ((OrderInvoiceBean.ListBean) bean.getList().get(i)).getInvoiceStatus();
            if (invoiceStatus == 1 || invoiceStatus == 2) {
                return (OrderInvoiceBean.ListBean) bean.getList().get(i);
            }
        }
        return null;
    }

    /**
     * Turns one order goods line into a body row for ProductListAdapter. Item type 1 is the body
     * view type there. The oslSeq comes from the parent order, not from the line.
     */
    public final ShopListItemBean convertToShopListItem(OrderDetailBean.ShopListBean.ItemListBean bean, OrderDetailBean detailBean) {
        ShopListItemBean item = new ShopListItemBean();
        item.setItemType(1);
        item.setOiSeq(bean.getOiSeq());
        item.setShopGoodsId(bean.getShopGoodsId());
        item.setSkuId(bean.getSkuId());
        item.setSpuId(bean.getSpuId());
        item.setPicUrl(bean.getPicUrl());
        item.setGoodsName(bean.getGoodsName());
        item.setWarrantPeriodDate(bean.getWarrantPeriodDate());
        item.setServiceDetailUrl(bean.getServiceDetailUrl());
        item.setIsSelfSupport(bean.getIsSelfSupport());
        item.setPrice(bean.getPrice());
        item.setQty(bean.getQty());
        item.setCombineSkuId(bean.getCombineSkuId());
        item.setCombineSpuId(bean.getCombineSpuId());
        item.setReturnStatus(bean.getReturnStatus());
        item.setReturnStatusName(bean.getReturnStatusName());
        item.setRoSeq(bean.getRoSeq());
        item.setApplyId(bean.getApplyId());
        item.setActivityId(bean.getActivityId());
        item.setActivityType(bean.getActivityType());
        item.setEventType(bean.getEventType());
        item.setCornerImg(bean.getCornerImg());
        item.setUseCreditAmount(bean.getUseCreditAmount());
        item.setOslSeq(detailBean.getOslSeq());
        item.setGoodsTag(bean.getGoodsTag());

        item.setCouponBatchNumbers(bean.getCouponBatchNumbers());

        // Spec values are joined with a trailing space, so specs Red and XL give "Red XL ". A null
        // spec list gives an empty string, and the adapter treats an empty string by hiding the
        // spec line.
        StringBuilder skuSpecSb = new StringBuilder();
        List<OrderDetailBean.ShopListBean.ItemListBean.SkuSpecBean> skuSpec = bean.getSkuSpec();
        if (skuSpec != null) {
            for (OrderDetailBean.ShopListBean.ItemListBean.SkuSpecBean specObject : skuSpec) {
                skuSpecSb.append(specObject.getSpecValue());
                skuSpecSb.append(" ");
            }
        }
        item.setSkuSpec(skuSpecSb.toString());

        // Extra services and descriptions are copied only when non-empty, so an empty list is
        // never set on the row. The adapter checks for null or empty lists anyway.
        if (bean.getGoodsExtService() != null && bean.getGoodsExtService().size() > 0) {
            item.setGoodsExtService(bean.getGoodsExtService());
        }

        boolean isDescriptionValid = (bean.getDescription() != null && bean.getDescription().size() > 0);
        if (isDescriptionValid) {
            item.setDescription(bean.getDescription());
        }

        item.setSuitDiscountAmount(bean.getSuitDiscountAmount());
        item.setCombineMainGoods(bean.getCombineMainGoods());

        return item;
    }

    /**
     * 更新支付倒计时
     *
     * @param stateStatus
     */
    public final void showClosedStatus(int stateStatus) {

        // Shows the order as closed. For pre-sale orders with spell status 0, both stage labels,
        // their dividers and their step bars are greyed first. In every case the panel turns red,
        // the countdown is hidden, fixed closed and timeout texts are set and serviceLayout is
        // hidden. updateOrderStatus calls it when the status-10 countdown is already at zero.
        if (isPreSale && stateStatus == 0) {
            ((AppActivityOrderDetailBinding) binding).noteText.setText("阶段1：已关闭");
            ((AppActivityOrderDetailBinding) binding).statusText.setText("阶段2：已关闭");
            ((AppActivityOrderDetailBinding) binding).noteText.setTextColor(ContextCompat.getColor(this, R.color.common_color_999999));
            ((AppActivityOrderDetailBinding) binding).statusText.setTextColor(ContextCompat.getColor(this, R.color.common_color_999999));
            ((AppActivityOrderDetailBinding) binding).topDivider.setBackground(getResources().getDrawable(R.drawable.app_order_detail_rectangle_finish_bg));
            ((AppActivityOrderDetailBinding) binding).subtitleText.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_999999));
            ((AppActivityOrderDetailBinding) binding).bottomDivider.setBackground(getResources().getDrawable(R.drawable.app_order_detail_rectangle_finish_bg));
            ((AppActivityOrderDetailBinding) binding).infoLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_999999));
        }
        ((AppActivityOrderDetailBinding) binding).remarkLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fd514b));
        ((AppActivityOrderDetailBinding) binding).receiveCountdown.setVisibility(View.GONE);
        ((AppActivityOrderDetailBinding) binding).actualPriceHintText.setText("交易关闭");
        ((AppActivityOrderDetailBinding) binding).invoiceTypeText.setText("未支付超时取消");
        ((AppActivityOrderDetailBinding) binding).serviceLayout.setVisibility(View.GONE);

    }

    /**
     * 物流轨迹
     *
     * @param bean
     */
    public final void showExpressInfo(OrderDetailBean bean) {
        // Does nothing unless there is express info with a non-empty description, so any earlier
        // listener and texts stay as they were. The update time is in seconds and is scaled to
        // milliseconds before formatting. The status panel's click opens the logistics view with
        // code 1.
        if (bean.getExpressInfo() != null && !TextUtils.isEmpty(bean.getExpressInfo().getExpressDesc())) {
            ((AppActivityOrderDetailBinding) binding).remarkLayout.setOnClickListener(new LogisticsNavClickListener(bean, 1));
            ((AppActivityOrderDetailBinding) binding).invoiceTitleText.setVisibility(View.VISIBLE);
            ((AppActivityOrderDetailBinding) binding).invoiceTitleText.setText(bean.getExpressInfo().getExpressDesc());
            ((AppActivityOrderDetailBinding) binding).statusIcon.setVisibility(View.VISIBLE);
            ((AppActivityOrderDetailBinding) binding).goodsSubtotalText.setVisibility(View.VISIBLE);
            String time = TimeUtil.formatMillis(bean.getExpressInfo().getUpdateTime() * 1000L, "yyyy.MM.dd   HH:mm:ss");
            ((AppActivityOrderDetailBinding) binding).goodsSubtotalText.setText(time);
        }
    }

    /**
     * 展示拼团物流轨迹
     *
     * @param bean
     */
    public final void showSpellExpressEntry(OrderDetailBean bean) {
        // Uses the same express-info condition as showExpressInfo, but it only reveals callLayout
        // as the entry and gives it logistics code 2.
        if (bean.getExpressInfo() != null && !TextUtils.isEmpty(bean.getExpressInfo().getExpressDesc())) {
            ((AppActivityOrderDetailBinding) binding).callLayout.setOnClickListener(new LogisticsNavClickListener(bean, 2));
            ((AppActivityOrderDetailBinding) binding).callLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reveals the collage entry. The order number is read from orderDetail on each click, and
     * loadCollageInfo then shows loading and requests the group details.
     */
    public final void showCollageEntry() {
        ((AppActivityOrderDetailBinding) binding).serviceLayout.setVisibility(View.VISIBLE);
        ((AppActivityOrderDetailBinding) binding).payButton.setVisibility(View.VISIBLE);
        ((AppActivityOrderDetailBinding) binding).payButton.setOnClickListener(view ->
                loadCollageInfo(this, orderDetail.getOno()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code as long as data is present. The returned address is written
        // into the current consignee object in place, and the delivery section is redrawn from it.
        // The extra must hold an AddressListBean, and the order must already have a consignee.
        if (requestCode == 10000 && data != null) {
            MyAddressBean.AddressListBean bean = (MyAddressBean.AddressListBean) data.getSerializableExtra("edit_address_bean_key");
            OrderDetailBean.ConsigneeBean consigneeBean = orderDetail.getConsignee();
            consigneeBean.setName(bean.getName());
            consigneeBean.setMobile(bean.getMobile());
            consigneeBean.setAddress(bean.getAddress());
            consigneeBean.setProvinceId(bean.getProvinceId());
            consigneeBean.setProvinceName(bean.getProvinceName());
            consigneeBean.setCityId(bean.getCityId());
            consigneeBean.setCityName(bean.getCityName());
            consigneeBean.setDistrictId(bean.getDistrictId());
            consigneeBean.setDistrictName(bean.getDistricName());
            consigneeBean.setStreetId(bean.getStreetId());
            consigneeBean.setStreetName(bean.getStreetName());
            // Redraws only the delivery section. No request is sent from here.
            updateDeliveryInfo(orderDetail);
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, the activity either routes to the main page or finishes, depending on
        // needToMain. In both cases the event is still passed to super.onKeyDown.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (needToMain) {
                com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/main");
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Consuming the flag also marks the order list as needing a refresh, so the list reloads
        // as well as this detail.
        if (needRefresh) {
            OrderListFragment.needRefresh = true;
            needRefresh = false;
            loadOrderDetail();
        }
    }

    /**
     * Shows key and value pairs from the public items list. A null list counts as zero rows.
     */
    public static class PayDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<OrderDetailBean.PayDetailBean> items;

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_item_order_detail_pay_detail, parent, false);
            return new PayDetailViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            PayDetailViewHolder holder = (PayDetailViewHolder) viewHolder;
            // Guards binding against a null or empty list.
            if (items == null || items.size() == 0) {
                return;
            }
            OrderDetailBean.PayDetailBean bean = items.get(position);
            holder.keyView.setText(bean.getKey());
            holder.valueView.setText(bean.getValue());
        }

        public static class PayDetailViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView keyView;
            public AppCompatTextView valueView;

            public PayDetailViewHolder(@NonNull View view) {
                super(view);
                // Both text views are looked up once per holder and reused on every bind.
                keyView = view.findViewById(R.id.tv_app_order_detail_pay_key);
                valueView = view.findViewById(R.id.tv_app_order_detail_pay_value);
            }
        }
    }

    /**
     * Renders shop headers (type 0), goods bodies (type 1) and a footer (type 2) from items, using
     * each row's own item type. orderDetail must be set before body or footer rows bind, or before
     * a customer service click, because all of these read it. showPresaleFooter switches the
     * footer layout.
     */
    public static class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public OrderDetailActivity activity;

        public List<ShopListItemBean> items;
        public boolean showPresaleFooter;
        public OrderDetailBean orderDetail;
        public String orderNoText;

        public ProductListAdapter(OrderDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens the customer service screen with a product card built from the row and the order.
         * The group id comes from imgGid when it parses to a positive number. For example, "123"
         * sets 123, while "abc" or "-5" leave the source's default. The card's title is the order
         * status name or empty, the description holds the order number, and the note holds the
         * price.
         */
        public final void openCustomerService(ShopListItemBean bean) {
            String imgName = bean.getImgName();
            String emptyTitle = "";
            ConsultSource source = new ConsultSource("", "订单详情", "");
            if (!TextUtils.isEmpty(bean.getImgGid())) {
                long groupId = 0L;
                try {
                    groupId = Long.parseLong(bean.getImgGid());
                } catch (Exception e) {
                }
                if (groupId > 0L) {
                    source.groupId = groupId;
                }
            }
            // A missing status name gives an empty title rather than null.
            String title = !TextUtils.isEmpty(orderDetail.getApiStatusName()) ? orderDetail.getApiStatusName() : emptyTitle;
            source.productDetail = new ProductDetail.Builder().setTitle(title)
                    .setDesc(LogUtils.newBuilderFromString("订单编号\n").append(this.orderNoText).toString())
                    .setPicture(bean.getPicUrl()).setNote(LogUtils.newBuilderFromString("\uffe5").append(bean.getPrice()).toString())
                    .setShow(1).build();
            Unicorn.openServiceActivity(activity, imgName, source);
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // The row's own type becomes the view type, so it must be 0, 1 or 2 to match a layout
            // in onCreateViewHolder.
            return items.get(position).getItemType();
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View types 0, 1 and 2 map to the head, body and foot layouts in that order.
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.app_item_order_detail_product_list_head, parent, false);
                return new ProductHeadViewHolder(v);
            }
            if (1 == viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.app_item_order_detail_product_list_body, parent, false);
                return new ProductBodyViewHolder(v);
            }
            if (2 == viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.app_item_order_detail_product_list_foot, parent, false);
                return new ProductFootViewHolder(v);
            }
            return null;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Each row is bound by its item type, which is the same value getItemViewType
            // returned, so the cast to the matching holder type holds.
            ShopListItemBean bean = items.get(position);
            int itemType = bean.getItemType();

            if (itemType == 0) {
                ProductHeadViewHolder holder = (ProductHeadViewHolder) viewHolder;
                holder.shopNameView.setText(bean.getShopName());
                // The shop name uses click code 0. The contact entry appears only when there is a
                // service group id or a phone number.
                holder.shopNameView.setOnClickListener(new OrderActionClickListener(bean, 0));
                // 有客服ID或电话才显示联系客服
                if (TextUtils.isEmpty(bean.getImgGid()) && TextUtils.isEmpty(bean.getCustomerServiceTelephone())) {
                    holder.contactServerLayout.setVisibility(View.GONE);
                } else {
                    holder.contactServerLayout.setVisibility(View.VISIBLE);
                    holder.contactServerLayout.setOnClickListener(new ProductItemClickListener(this, bean, 0));
                }

            } else if (1 == itemType) {
                ProductBodyViewHolder holder = (ProductBodyViewHolder) viewHolder;
                // Tags that contain the gift marker become giftTag, and when there are several the
                // last one wins. The first other non-empty tag becomes tag. For example, tags A, a
                // gift tag and B give tag A and that gift tag.
                String tag = "";
                String giftTag = "";
                if (bean.getGoodsTag() != null && bean.getGoodsTag().size() > 0) {
                    for (OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean tagBean : bean.getGoodsTag()) {
                        if (!TextUtils.isEmpty(tagBean.getTag())) {
                            if (tagBean.getTag().contains("赠品")) {
                                giftTag = tagBean.getTag();
                            } else if (TextUtils.isEmpty(tag)) {
                                tag = tagBean.getTag();
                            }
                        }
                    }

                }

                // A gift row hides the main image as INVISIBLE, keeping its space, and shows the
                // gift image instead.
                if (TextUtils.isEmpty(giftTag)) {
                    holder.bodyImageView.setVisibility(View.VISIBLE);
                    holder.giftImageView.setVisibility(View.GONE);
                } else {
                    holder.bodyImageView.setVisibility(View.INVISIBLE);
                    holder.giftImageView.setVisibility(View.VISIBLE);
                }


                // The tag button appears only on rows that are not gifts.
                if (!TextUtils.isEmpty(tag) && TextUtils.isEmpty(giftTag)) {
                    holder.tagButton.setText(tag);
                    holder.tagButton.setVisibility(View.VISIBLE);
                } else {
                    holder.tagButton.setVisibility(View.GONE);
                }

                holder.priceView.setText(activity.getString(R.string.order_detail_product_price, bean.getPrice()));
                holder.numberView.setText(activity.getString(R.string.order_detail_product_number, bean.getQty()));
                // Reset on every bind, because holders are reused. The check below can then hide
                // the line and show the dispatch hint.
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.dispatchTimeView.setVisibility(View.GONE);
                // The dispatch hint is shown only for goods outside the two listed activity types,
                // on orders with status 10 or 30 and a positive spell order status.
                if (!"pintuan001".equals(bean.getActivityType())
                        && !"dingjin001".equals(bean.getActivityType())
                        && (this.orderDetail.getApiStatusCode() == 10 || this.orderDetail.getApiStatusCode() == 30)
                        && this.orderDetail.getSpellOrderStatus() > 0) {
                    holder.bottomLine.setVisibility(View.GONE);
                    // Both times are treated as seconds, and the difference is cut to whole days.
                    // Example: a gap of 259200 s gives 3, and a gap of 86399 s gives 0. A negative
                    // result leaves the hint hidden.
                    int differenceDay = (int) ((this.orderDetail.getPreDeliveryTime() - this.orderDetail.getEndTime()) / (24 * 60 * 60));
                    if (differenceDay >= 0) {
                        holder.dispatchTimeView.setVisibility(View.VISIBLE);
                        holder.dispatchTimeView.setText(activity.getString(R.string.order_detail_pre_sale_active_end_dispatch_time, differenceDay));
                    }
                }

                // The image size is set on every bind: 65dp for combination main goods and
                // ordinary goods, and 49dp for child goods of a suit.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.bodyImageView.getLayoutParams();
                // A combination main item shows the fixed combination tag, hides its spec line and
                // shows the suit discount only when the discount is positive. The return and
                // coupon buttons are not changed in this branch.
                if (bean.getCombineMainGoods() == 1) {
                    holder.descriptionView.setSuitCombination(true);
                    holder.descriptionView.setContentAndTag(bean.getGoodsName(), "[组合装]");
                    holder.specView.setVisibility(View.GONE);

                    if (bean.getSuitDiscountAmount() > 0) {
                        holder.suitDiscountView.setText(activity.getString(R.string.order_list_suit_discount_amount, StringUtil.centsToYuan(bean.getSuitDiscountAmount())));
                        holder.suitDiscountView.setVisibility(View.VISIBLE);
                    } else {
                        holder.suitDiscountView.setVisibility(View.GONE);
                    }
                    layoutParams.width = UiUtil.dp2px(activity, 65.0F);
                    layoutParams.height = UiUtil.dp2px(activity, 65.0F);
                } else {
                    holder.descriptionView.setSuitCombination(false);
                    holder.descriptionView.setContentAndTag(bean.getGoodsName(), giftTag);
                    if (!TextUtils.isEmpty(bean.getSkuSpec())) {
                        holder.specView.setVisibility(View.VISIBLE);
                        holder.specView.setText(activity.getString(R.string.order_detail_product_sku_spec, bean.getSkuSpec()));
                    } else {
                        holder.specView.setVisibility(View.GONE);
                    }

                    holder.suitDiscountView.setVisibility(View.GONE);

                    if (bean.getIsSuitChildGoods() == 1) {
                        layoutParams.width = UiUtil.dp2px(activity, 49.0F);
                        layoutParams.height = UiUtil.dp2px(activity, 49.0F);
                    } else {
                        layoutParams.width = UiUtil.dp2px(activity, 65.0F);
                        layoutParams.height = UiUtil.dp2px(activity, 65.0F);
                    }
                    SuperButton tvButton = holder.activityButton;
                    // Return status 0 hides the after-sale button. Statuses 1, 2 and 3 each show
                    // it with their own text and click codes 4, 5 and 6.
                    if (bean.getReturnStatus() == 0) {
                        tvButton.setVisibility(View.GONE);
                    } else if (bean.getReturnStatus() == 1) {
                        tvButton.setVisibility(View.VISIBLE);
                        tvButton.setText(activity.getString(R.string.order_detail_user_action_apply_after_sale_single));
                        tvButton.setOnClickListener(new ProductItemClickListener(this, bean, 4));
                    } else if (bean.getReturnStatus() == 2) {
                        tvButton.setVisibility(View.VISIBLE);
                        tvButton.setText(activity.getString(R.string.order_detail_user_action_after_sale_applying));
                        tvButton.setOnClickListener(new ProductItemClickListener(this, bean, 5));
                    } else if (bean.getReturnStatus() == 3) {
                        tvButton.setVisibility(View.VISIBLE);
                        tvButton.setText(activity.getString(R.string.order_detail_user_action_after_sale_complete));
                        tvButton.setOnClickListener(new ProductItemClickListener(this, bean, 6));
                    }

                    View btnCheckCoupon = holder.checkCouponButton;
                    // The coupon check appears only for return status 1 with coupon batch numbers.
                    if (bean.getReturnStatus() == 1 && !TextUtils.isEmpty(bean.getCouponBatchNumbers())) {
                        btnCheckCoupon.setVisibility(View.VISIBLE);
                        btnCheckCoupon.setOnClickListener(new OrderDetailActivity$ProductListAdapter$5());
                    } else {
                        btnCheckCoupon.setVisibility(View.GONE);
                    }
                }
                // Both image views load the same picture with the same placeholder. Which one is
                // visible depends on the gift check above.
                ImageLoaderOptions.Builder options = new ImageLoaderOptions.Builder();
                options.targetView = holder.bodyImageView;
                options.url = bean.getPicUrl();
                options.placeholderResId = R.drawable.app_goods_img_default;
                new ImageLoaderOptions(options).load();

                ImageLoaderOptions.Builder zpOptions = new ImageLoaderOptions.Builder();
                zpOptions.targetView = holder.giftImageView;
                zpOptions.url = bean.getPicUrl();
                zpOptions.placeholderResId = R.drawable.app_goods_img_default;
                new ImageLoaderOptions(zpOptions).load();
                // The corner image is hidden when there is no corner URL. Otherwise it is shown
                // and loaded from that URL.
                if (TextUtils.isEmpty(bean.getCornerImg())) {
                    holder.cornerImageView.setVisibility(View.GONE);
                } else {
                    holder.cornerImageView.setVisibility(View.VISIBLE);
                    ImageLoaderOptions.Builder cornerImageOptions = new ImageLoaderOptions.Builder();
                    cornerImageOptions.targetView = holder.cornerImageView;
                    cornerImageOptions.url = bean.getCornerImg();
                    com.tencent.liteav.beauty.g_2.g(cornerImageOptions);
                }

                // Old description rows are cleared before new ones are added, because holders are
                // reused across positions, so an item with no description shows none.
                holder.goodsListLayout.removeAllViews();
                if (bean.getDescription() != null && bean.getDescription().size() > 0) {
                    for (int i = 0; i < bean.getDescription().size(); i++) {
                        View goodsDescriptionView = LayoutInflater.from(activity).inflate(R.layout.app_confirm_order_goods_description_item, null);
                        AppCompatTextView appCompatTextView = goodsDescriptionView.findViewById(R.id.tv_app_confirm_order_dec_text);
                        appCompatTextView.setText(((DescriptionBean) bean.getDescription().get(i)).getValue());
                        holder.goodsListLayout.addView(goodsDescriptionView);
                    }
                }

                // The body row second from the end gets a 9.5dp line with no margin. Every other
                // body row gets a 1dp line indented by 16dp. For example, with 5 rows, the row at
                // position 3 gets the thick line.
                ConstraintLayout.LayoutParams bottomLineParams = (ConstraintLayout.LayoutParams) holder.bottomLine.getLayoutParams();
                if (holder.getAdapterPosition() == items.size() - 2) {
                    bottomLineParams.height = UiUtil.dp2px(activity, 9.5f);
                    bottomLineParams.leftMargin = 0;
                } else {
                    bottomLineParams.height = UiUtil.dp2px(activity, 1f);
                    bottomLineParams.leftMargin = UiUtil.dp2px(activity, 16.0F);
                }

                // Cleared before rebuilding, for the same reuse reason as the description rows.
                holder.serviceListLayout.removeAllViews();
                if (bean.getGoodsExtService() != null && bean.getGoodsExtService().size() > 0) {
                    for (int i = 0; i < bean.getGoodsExtService().size(); i++) {
                        View itemExtraView = LayoutInflater.from(activity).inflate(R.layout.app_item_order_detail_goods_extra, null);

                        AppCompatTextView tvExtraName = itemExtraView.findViewById(R.id.tv_app_order_detail_serve);
                        AppCompatTextView tvPriceAndNum = itemExtraView.findViewById(R.id.tv_app_order_detail_serve_price);
                        tvExtraName.setText(((GoodsExtServiceBean) bean.getGoodsExtService().get(i)).getGoodsName());
                        // Each extra service row shows its name, and its price and quantity
                        // formatted together by one string resource.
                        String price = StringUtil.centsToYuanSimple(((GoodsExtServiceBean) bean.getGoodsExtService().get(i)).getPrice());
                        int qty = ((GoodsExtServiceBean) bean.getGoodsExtService().get(i)).getQty();
                        tvPriceAndNum.setText(activity.getString(R.string.confirm_order_serve_price_num, price, qty));

                        holder.serviceListLayout.addView(itemExtraView);
                    }
                }

                // The whole row uses click code 1, the warranty card code 2 and the service detail
                // code 3. The two buttons get their listeners even while hidden.
                holder.itemView.setOnClickListener(new ProductItemClickListener(this, bean, 1));
                if (TextUtils.isEmpty(bean.getWarrantPeriodDate())) {
                    holder.afterSaleCardButton.setVisibility(View.GONE);
                } else {
                    holder.afterSaleCardButton.setVisibility(View.VISIBLE);
                }
                holder.afterSaleCardButton.setOnClickListener(new ProductItemClickListener(this, bean, 2));

                if (TextUtils.isEmpty(bean.getServiceDetailUrl())) {
                    holder.afterSaleServerButton.setVisibility(View.GONE);
                } else {
                    holder.afterSaleServerButton.setVisibility(View.VISIBLE);
                }
                holder.afterSaleServerButton.setOnClickListener(new ProductItemClickListener(this, bean, 3));
            } else if (2 == itemType) {
                ProductFootViewHolder holder = (ProductFootViewHolder) viewHolder;
                // Points paid are shown only when positive, together with the real price in the
                // same text.
                if (bean.getUseCreditAmount() > 0) {
                    holder.goodsPriceLayout.setVisibility(View.VISIBLE);
                    holder.goodsPriceView.setText(activity.getString(R.string.order_detail_total_score_pay_text
                            , bean.getUseCreditAmount(), bean.getRealPrice()));
                } else {
                    holder.goodsPriceLayout.setVisibility(View.GONE);
                }

                // The pre-sale footer first hides delivery and note. Only rows that used points
                // show them again, along with the chosen delivery time.
                if (showPresaleFooter) {
                    holder.deliveryLayout.setVisibility(View.GONE);
                    holder.noteLayout.setVisibility(View.GONE);

                    if (bean.getUseCreditAmount() > 0) {
                        holder.serverTimeIcon.setVisibility(View.INVISIBLE);
                        holder.serverTimeLayout.setVisibility(View.VISIBLE);
                        holder.serverTimeView.setText(this.orderDetail.getApplyDeliveryTime());
                        holder.deliveryLayout.setVisibility(View.VISIBLE);
                        holder.noteLayout.setVisibility(View.VISIBLE);
                        holder.noteView.setText(bean.getMemMsg());
                        holder.deliveryTypeView.setText(bean.getDeliveryMode());
                    } else {
                        holder.serverTimeLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.deliveryLayout.setVisibility(View.VISIBLE);
                    holder.serverTimeLayout.setVisibility(View.GONE);
                    List goodsExtServiceList = bean.getGoodsExtServiceList();
                    // Only assist orders with extra services list one service-time row per
                    // service, each with its own click. Otherwise both the service list and the
                    // service-time block stay hidden.
                    if (bean.getIsAsstorder() == 1 && goodsExtServiceList != null && goodsExtServiceList.size() > 0) {
                        holder.serviceListLayout.setVisibility(View.VISIBLE);
                        holder.serviceListLayout.removeAllViews();
                        for (int pos = 0; pos < goodsExtServiceList.size(); pos++) {
                            View itemServiceView = LayoutInflater.from(activity).inflate(R.layout.app_order_detail_serve_time_item, null);
                            AppCompatTextView serverTimeView = itemServiceView.findViewById(R.id.tv_order_detail_server_time_list);
                            RelativeLayout timeLayout = itemServiceView.findViewById(R.id.rl_order_detail_server_time_list);
                            GoodsExtService serviceItem = (GoodsExtService) goodsExtServiceList.get(pos);
                            String groupName;
                            // 0 means no service time has been chosen yet
                            if (((GoodsExtService) goodsExtServiceList.get(pos)).getApplyDeliveryTime() == 0L) {
                                groupName = "请商家与我联系";
                            } else {
                                // The stored time is in seconds, is scaled to milliseconds and is
                                // formatted as a date after the service name.
                                groupName = serviceItem.getGoodsName() + " " + TimeUtil.formatMillis(serviceItem.getApplyDeliveryTime() * 1000L, "yyyy-MM-dd");
                            }
                            serverTimeView.setText(groupName);
                            // Each time row opens the service action with code 0 for its own
                            // service item and the footer row.
                            timeLayout.setOnClickListener(new ServerActionClickListener(this, serviceItem, bean, 0));
                            holder.serviceListLayout.addView(itemServiceView);
                        }
                        // The server button gets its listener only in this branch.
                        holder.serverButton.setOnClickListener(new OrderActionClickListener(this, 1));
                    } else {
                        holder.serviceListLayout.setVisibility(View.GONE);
                        holder.serverTimeLayout.setVisibility(View.GONE);
                    }

                    holder.noteLayout.setVisibility(View.VISIBLE);
                    holder.noteView.setText(bean.getMemMsg());
                    holder.deliveryTypeView.setText(bean.getDeliveryMode());
                }
                // The divider under the notes follows the points price block's visibility, so it
                // is drawn only when that block is visible.
                if (holder.goodsPriceLayout.getVisibility() == View.GONE) {
                    holder.dividerNote.setVisibility(View.GONE);
                } else {
                    holder.dividerNote.setVisibility(View.VISIBLE);
                }

                OrderDetailBean groupOrderList = this.orderDetail;
                // The group section appears only for orders whose status code is above 10, that
                // were paid and whose marketing type contains the group activity literal.
                boolean hasGroupBuy = groupOrderList.getApiStatusCode() > 10
                        && groupOrderList.getPayTime() > 0
                        && groupOrderList.getMarketingType() != null
                        && groupOrderList.getMarketingType().contains("pintuan001");

                if (hasGroupBuy) {
                    holder.groupSaleLayout.setVisibility(View.VISIBLE);

                    // Spell status 1 shows in-progress text, 2 shows success, and any other value
                    // shows failure.
                    if (groupOrderList.getSpellOrderStatus() == 1) {
                        holder.groupSaleStateView.setText("拼团进行中");
                    } else if (groupOrderList.getSpellOrderStatus() == 2) {
                        holder.groupSaleStateView.setText("拼团成功");
                    } else {
                        holder.groupSaleStateView.setText("拼团失败");
                    }

                    // One avatar per group user of the first shop, followed by one empty
                    // placeholder per remaining slot. For example, 2 users with 3 slots left give
                    // 5 avatar views. A zero or negative slot count adds no placeholders.
                    if (groupOrderList.getShopList() != null && groupOrderList.getShopList().size() > 0
                            && ((OrderDetailBean.ShopListBean) groupOrderList.getShopList().get(0)).getGroupUserList() != null) {
                        holder.groupPersonLayout.removeAllViews();
                        for (int i = 0; i < ((OrderDetailBean.ShopListBean) groupOrderList.getShopList().get(0)).getGroupUserList().size(); i++) {
                            View avatarView = View.inflate(activity, R.layout.app_order_detail_people_avatar_view, null);
                            CircularImageView avatarImage = avatarView.findViewById(R.id.group_list_user_avatar);
                            ImageLoaderOptions.Builder groupUserOptions = new ImageLoaderOptions.Builder();
                            groupUserOptions.targetView = avatarImage;
                            groupUserOptions.url = ((CollageInfoBean.GroupUserBean) ((OrderDetailBean.ShopListBean) groupOrderList.getShopList()
                                    .get(0)).getGroupUserList().get(i)).getGroupUserUrl();
                            groupUserOptions.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                            com.tencent.liteav.beauty.g_2.g(groupUserOptions);

                            holder.groupPersonLayout.addView(avatarView);
                        }

                        // 剩余名额显示为空头像
                        int aequalSignNum = groupOrderList.getGroupUserLeft();
                        for (int i = 0; i < aequalSignNum; i++) {
                            View groupBuyAvatarView = View.inflate(activity, R.layout.app_order_detail_people_avatar_view, null);
                            holder.groupPersonLayout.addView(groupBuyAvatarView);
                        }
                    }

                    // The transparent overlay opens the group view through logistics listener code
                    // 0, using the whole order.
                    holder.clickOverlay.setOnClickListener(new LogisticsNavClickListener(groupOrderList, 0));

                } else {
                    holder.groupSaleLayout.setVisibility(View.GONE);
                }

            }
        }

        public static class ProductHeadViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView shopNameView;
            public LinearLayoutCompat contactServerLayout;

            /**
             * Looks up the shop name and contact views once per holder.
             */
            public ProductHeadViewHolder(@NonNull View view) {
                super(view);
                shopNameView = view.findViewById(R.id.tv_app_order_detail_product_shop_name);
                contactServerLayout = view.findViewById(R.id.rl_app_order_detail_product_contact_server);
            }
        }

        public static class ProductBodyViewHolder extends RecyclerView.ViewHolder {
            public AppCompatImageView bodyImageView;
            public AppCompatImageView giftImageView;
            public AppCompatImageView cornerImageView;
            public SuperButton tagButton;
            public TagTextView descriptionView;
            public AppCompatTextView priceView;
            public AppCompatTextView numberView;
            public AppCompatTextView specView;
            public AppCompatTextView suitDiscountView;

            public View bottomLine;
            public LinearLayoutCompat serviceListLayout;
            public LinearLayoutCompat goodsListLayout;
            public SuperButton activityButton;

            public SuperButton checkCouponButton;
            public AppCompatTextView dispatchTimeView;

            public SuperButton afterSaleCardButton;
            public SuperButton afterSaleServerButton;

            /**
             * All body views are looked up once here, and onBindViewHolder sets each of them on
             * every bind.
             */
            public ProductBodyViewHolder(@NonNull View view) {
                super(view);
                giftImageView = view.findViewById(R.id.iv_app_order_detail_product_gift_body_img);
                bodyImageView = view.findViewById(R.id.iv_app_order_detail_product_body_img);
                cornerImageView = view.findViewById(R.id.iv_app_order_detail_product_body_corner_img);
                tagButton = view.findViewById(R.id.tv_app_order_detail_product_tag);
                descriptionView = view.findViewById(R.id.tv_app_order_detail_product_description);
                priceView = view.findViewById(R.id.tv_app_order_detail_product_price);
                numberView = view.findViewById(R.id.tv_app_order_detail_product_number);
                specView = view.findViewById(R.id.tv_app_order_detail_product_specification);
                suitDiscountView = view.findViewById(R.id.tv_app_order_detail_product_suit_discount_amount);
                dispatchTimeView = view.findViewById(R.id.tv_app_order_detail_dispatch_time);
                bottomLine = view.findViewById(R.id.line_bottom_view);
                serviceListLayout = view.findViewById(R.id.ll_app_order_detail_service_list);
                goodsListLayout = view.findViewById(R.id.ll_app_order_detail_goods_list);
                activityButton = view.findViewById(R.id.tv_app_order_detail_product_activity_btn);

                afterSaleCardButton = view.findViewById(R.id.tv_app_order_detail_after_sale_card_btn);
                afterSaleServerButton = view.findViewById(R.id.tv_app_order_detail_after_sale_server_btn);

                checkCouponButton = view.findViewById(R.id.tv_app_order_detail_check_coupon_btn);
            }
        }

        public static class ProductFootViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout goodsPriceLayout;
            public AppCompatTextView goodsPriceView;
            public RelativeLayout deliveryLayout;
            public AppCompatTextView deliveryTypeView;

            public RelativeLayout serverTimeLayout;
            public AppCompatTextView serverTimeView;

            public SuperButton serverButton;
            public IconFontTextView serverTimeIcon;
            public RelativeLayout noteLayout;
            public AppCompatTextView noteView;
            public View dividerNote;
            public View clickOverlay;
            public RelativeLayout groupSaleLayout;
            public AppCompatTextView groupSaleStateView;
            public LinearLayoutCompat groupPersonLayout;

            public LinearLayoutCompat serviceListLayout;

            /**
             * Looks up the footer views once per holder. onBindViewHolder sets their visibility on
             * every bind according to the footer mode.
             */
            public ProductFootViewHolder(@NonNull View view) {
                super(view);
                goodsPriceLayout = view.findViewById(R.id.rl_app_order_detail_goods_price);
                goodsPriceView = view.findViewById(R.id.tv_app_order_detail_goods_price);
                serverButton = view.findViewById(R.id.tv_app_order_detail_server_btn);
                deliveryLayout = view.findViewById(R.id.rl_order_detail_delivery);
                deliveryTypeView = view.findViewById(R.id.tv_app_order_detail_delivery_type);
                serverTimeLayout = view.findViewById(R.id.rl_order_detail_server_time);
                serverTimeView = view.findViewById(R.id.tv_order_detail_server_time);
                serverTimeIcon = view.findViewById(R.id.tv_order_detail_server_time_icon);
                noteLayout = view.findViewById(R.id.rl_order_detail_note);
                noteView = view.findViewById(R.id.tv_order_detail_note);
                RelativeLayout buttonLayout = view.findViewById(R.id.rl_order_detail_button);
                dividerNote = view.findViewById(R.id.view_divider_note);
                groupSaleLayout = view.findViewById(R.id.rl_group_sale_container);
                clickOverlay = view.findViewById(R.id.v_add_click_event);
                groupSaleStateView = view.findViewById(R.id.tv_group_sale_state);


                groupPersonLayout = view.findViewById(R.id.ll_app_group_buy_person);

                serviceListLayout = view.findViewById(R.id.ll_app_order_detail_service_list);
            }
        }

    }
}
