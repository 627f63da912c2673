/*
 * Shows the extra panel of a goods detail screen: the first promotion, the coupon row, the chosen
 * SKU specs, the delivery region with its stock, and the first matching store. initView2 runs
 * setup in a fixed order: bind views, create both ViewModels, observe their LiveData, start the
 * coupon request, fill initial data, then register goods events and click listeners. The starting
 * region comes from values held in GoodsDetailActivity when it sets needRefresh, or from the
 * address list when logged in, or otherwise from GPS with the last saved address as fallback.
 * Picker selections and address events also lead to loadStockByRegion. Region ids are kept in
 * fields that queryStores reads, and results come back through LiveData observers rather than
 * return values.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.location.BDLocation;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.location.callback.BdLocationCallback;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.syverio.commonutilslib.FragmentUtils;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReqGoodsDetailCouponListForm;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.viewmodel.GoodsDetaileAdditionViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.event.AbsGoodsDetailEnvent;
import com.belnovia.belnovia.business.goods.goodsdetail.event.AddressEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseGoodsDetaileEvent;
import com.belnovia.belnovia.business.goods.goodsdetail.event.EchoSelectedSkuInfoBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqRegionByCoordinateForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.RiceCardListBean;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.order.confirmorder.api.StoreListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;
import com.belnovia.belnovia.widget.dialog.PermissionRequestIntroduceDialogFragment;

import app.bargain.listeners.ActionDispatcher;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads goodsDetail, typeProvider, eventCenter and activity, which are not declared in this class.
 */
public class GoodsDetaileAdditionFragment extends GoodsDetaileAdditionBaseFragment {
    /**
     * Index of the single promotion that initData shows; only the first element of the promotions
     * list is used.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * 配送范围 选择布局
     */
    public LinearLayout distributionRangeLayout;

    /**
     * 选择的sku信息 选择布局
     */
    public LinearLayout selectedSkuLayout;

    /**
     * 服务说明 选择布局
     */
    public LinearLayout serviceExplainLayout;
    /**
     * 配送范围 文本
     */
    public TextView distributionRangeText;
    /**
     * - 选择的sku信息 文本,清先选择 or 已经选择的信息
     */
    public TextView selectedSkuInfoText;
    /**
     * - 选择的sku信息 提示文本, 请选择字样
     */
    public TextView selectedSkuTipsText;

    /**
     * - 配送范围 提示文本, 请选择字样
     */
    public TextView distributionRangeTipsText;

    /**
     * 优惠券容器
     */
    public LinearLayout couponContainer;

    /**
     * - 优惠券 标签流式布局
     */
    public TagFlowLayout couponFlowLayout;

    /**
     * 优惠容器底划线
     */
    public View couponContainerLine;

    /**
     * - 优惠 信息容器
     */
    public LinearLayout privilegeContainer;

    /**
     * - - 优惠 范围文本
     */
    public TextView privilegeRangeText;

    /**
     * - - 优惠 内容文本
     */
    public TextView privilegeContentText;

    /**
     * 商品详情 ViewModel
     */
    public GoodsDetaileAdditionViewModel viewModel;

    /**
     * 确认订单 ViewModel, 用于查询门店
     */
    public OrderConfirmViewModel orderConfirmViewModel;

    /**
     * 判断商品是否属于 饭卡商品
     *
     * @param spuId 参数
     * @return boolean
     */
    public static boolean isSpuInRiceCard(long spuId) {
        // Scans every rice card in the static HomeViewModel.lastRiceCardList for spuId; a null
        // list holder, a null or empty card list, or cards with null id arrays all give false.
        boolean isIn = false;
        if (HomeViewModel.lastRiceCardList != null) {
            List<RiceCardListBean.RiceCardInfoBean> riceCards = HomeViewModel.lastRiceCardList.getRiceCards();
            if (HomeViewModel.lastRiceCardList.getRiceCards() != null && riceCards.size() > 0) {
                for (RiceCardListBean.RiceCardInfoBean riceCard : riceCards) {
                    long[] ids = riceCard.getSpuIds();
                    // flag holds the index of the last matching id in this card, or -1; for spuId
                    // 7 and ids {3, 7}, flag ends at 1 and the method returns true.
                    int flag = -1;
                    if (ids != null) {
                        for (int i = 0; i < ids.length; i++) {
                            if (spuId == ids[i]) {
                                flag = i;
                            }
                        }
                    }
                    // The first card that contains the id ends the outer loop, so later cards are
                    // not inspected.
                    if (flag != -1) {
                        isIn = true;
                        break;
                    }
                }
            }
        }
        return isIn;
    }


    /**
     * 地址对话框 页面
     */
    public AddressPickerDialogFragment addressPickerDialog;

    /**
     * 省
     */
    public String provinceName;
    /**
     * 省ID
     */
    public long provinceId;
    /**
     * 市
     */
    public String cityName;
    /**
     * 市ID
     */
    public long cityId;
    /**
     * 区
     */
    public String districtName;
    /**
     * 区ID
     */
    public long districtId;

    /**
     * 配送范围 对话框
     */
    public DistributionRangeDialogFragment distributionRangeDialog;

    /**
     * 优惠券列表 对话框
     */
    public CouponListDialogFragment couponListDialog;

    /**
     * 服务说明 对话框
     */
    public ServiceExplainDialogFragment serviceExplainDialog;

    /**
     * 请求服务地址集合 列表 用于 选择配送范围 地址数据 使用
     */
    public ArrayList<MyAddressBean.AddressListBean> addressList = new ArrayList<>();

    /**
     * 软引用基础页面
     */
    public SoftReference<BaseActivity> activityRef;

    /**
     * 根据地区查询商品库存表单
     */
    public ReqStockByRegionForm stockForm;

    /**
     * 门店容器
     */
    public View storesContainer;

    /**
     * 门店描述 文本
     */
    public TextView storesDescText;

    /**
     * 门店地址 文本
     */
    public TextView storesAddressText;

    /**
     * 默认加载的 数量 1
     */
    public String defaultQty = "1";
    /**
     * Holds spec value strings appended by showSelectedSkuInfo, which casts each entry back to
     * String when joining. initView2 clears it before initData, because entries are only added and
     * a second fill would repeat every value.
     */
    public ArrayList specValues = new ArrayList<>();

    /**
     * 获取布局ID
     *
     * @return int id
     */
    @Override
    public final int getLayoutId() {
        // Every id bound in initView must exist in this layout, otherwise findViewById returns
        // null and later calls on that field throw into the callers' catch blocks.
        return R.layout.app_fragment_goods_detail_product_addition;
    }

    /**
     * Fills the promotion text, creates the address picker once, shows the current SKU specs and
     * then picks the starting region. It relies on viewModel, which initView2 creates before
     * calling it.
     */
    public final void initData() {
        try {
            // The promotion row is filled only when both typeProvider and goodsDetail are set;
            // otherwise privilegeContainer keeps its layout visibility.
            if (typeProvider != null && goodsDetail != null) {
                List<GoodsDetailBean.PromotionsBean> bean = goodsDetail.getPromotions();
                if (bean != null && bean.size() > 0) {
                    GoodsDetailBean.PromotionsBean promotionsBean = bean.get(DEFAULT_POSITION);
                    privilegeRangeText.setText(promotionsBean.getName());
                    // Non-empty descriptions each get a trailing semicolon: {"A", "", "B"} becomes
                    // "A;B;". A null or empty list leaves the content text empty while the
                    // container is still made visible.
                    StringBuilder builder = new StringBuilder();
                    if (promotionsBean.getDescription() != null && promotionsBean.getDescription().size() > 0) {
                        for (String description : promotionsBean.getDescription()) {
                            if (TextUtils.isEmpty(description)) {
                                continue;
                            }
                            builder.append(description).append(";");
                        }
                    }
                    privilegeContainer.setVisibility(View.VISIBLE);
                    privilegeContentText.setText(builder.toString());
                    // Click handler built from this fragment, the shown promotion and the index
                    // 24.
                    privilegeContainer.setOnClickListener(
                            new com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback(this, promotionsBean, 24));
                }
            }
            // The picker and its listener are created only on the first call, so repeated initData
            // calls keep the same dialog instance.
            if (addressPickerDialog == null) {
                addressPickerDialog = new AddressPickerDialogFragment.Builder().build();
                addressPickerDialog.listener = new OnRegionItemClickListener() {
                    @Override
                    public void onRegionSelected(BaseAddressParam addressListBean) {
                        // A null selection skips updating the region fields, the store query and
                        // the saved address, but the label below is still rebuilt from the
                        // previous field values.
                        if (addressListBean != null) {
                            provinceName = addressListBean.getProvinceName();
                            provinceId = addressListBean.getProvinceId();
                            cityName = addressListBean.getCityName();
                            cityId = addressListBean.getCityId();
                            districtName = addressListBean.getDistricName();
                            districtId = addressListBean.getDistrictId();
                            String streetName = addressListBean.getStreetName();
                            long streetId = addressListBean.getStreetId();
                            // 选择区域之后 查询门店信息
                            queryStores();
                            // The pick is saved under user_selected_address_key, which
                            // loadSavedAddress reads back when location is denied or fails.
                            SharedPreferencesHelper.getInstance(getActivity()).putObject("user_selected_address_key", addressListBean);
                            // The cast requires the host to be a GoodsDetailActivity; any other
                            // host throws ClassCastException here.
                            GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
                            if (activity != null) {
                                activity.lastState = -1;
                            }
                        }
                        // The label is built from the fields, not the selection itself, joining
                        // province, city and district with single spaces.
                        distributionRangeText.setText(provinceName + " " + cityName + " " + districtName);
                        distributionRangeTipsText.setVisibility(View.INVISIBLE);
                        // Once a region is shown, the tips view is hidden, emptied and reset to
                        // color_999999.
                        distributionRangeTipsText.setTextColor(getResources().getColor(R.color.color_999999));
                        distributionRangeTipsText.setText("");
                        // activity here is the inherited field, since the local declared above is
                        // scoped to the if block.
                        activity.showCommonLoading();
                        // A null qty makes loadStockByRegion use defaultQty, which starts as "1".
                        loadStockByRegion(provinceId, cityId, districtId, null);
                    }
                };
            }

            // showSelectedSkuInfo appends to specValues, so it must run only once after each clear
            // of that list.
            showSelectedSkuInfo();
            GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
            // 页面需要回显时，使用 Activity 中暂存的地址信息
            if (activity != null && activity.needRefresh) {
                if (distributionRangeText != null) {
                    distributionRangeText.setText(activity.tag);
                    // The tips are hidden only when the restored label is non-empty.
                    if (!TextUtils.isEmpty(distributionRangeText.getText().toString())) {
                        distributionRangeTipsText.setVisibility(View.INVISIBLE);
                        distributionRangeTipsText.setText("");
                    }
                    // addAll appends to this fragment's list without clearing it, so entries
                    // already present stay.
                    if (activity.addressList != null && activity.addressList.size() > 0) {
                        addressList.addAll(activity.addressList);
                    }
                    if (activity.getStockByRegionForm() != null) {
                        // The empty qty here also resolves to defaultQty inside loadStockByRegion.
                        loadStockByRegion(activity.getStockByRegionForm().getProvinceId(),
                                activity.getStockByRegionForm().getCityId(),
                                activity.getStockByRegionForm().getDistrictId(), "");
                    }
                }
            } else {
                // The address list result reaches the observer with index 1 registered in
                // observeViewModel.
                if (CheckLoginUtil.isLoggedIn(getActivity())) {
                    viewModel.loadAddressList(ActionDispatcher.ACTION_3);
                } else {
                    // 未登录时 申请定位权限, 通过定位信息 查询地址; 定位失败时 使用缓存的地址
                    requestPermission();
                    // Loading is hidden as soon as requestPermission returns, while the permission
                    // and location callbacks may still be pending.
                    this.activity.hideCommonLoading();
                }
            }

        } catch (Exception e) {
            // Exceptions from any step above are passed as text to
            // AfterMarketUtils.navigateWithLog with "/view/main", "selectTab" and 0 rather than
            // rethrown; the methods below that wrap their body in try follow the same pattern.
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }

    }


    /**
     * Builds or reuses the stock-by-region form, fills in the region ids and quantity, and asks
     * viewModel for stock; the answer arrives through the stockByRegion observer. It also copies
     * the shown label and addressList into GoodsDetailActivity, which initData reads back when
     * needRefresh is set.
     */
    public final void loadStockByRegion(long provinceId, long cityId, long districtId, String qty) {
        try {
            GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
            if (distributionRangeText != null && activity != null) {
                activity.tag = distributionRangeText.getText().toString();
                // clear then addAll makes the activity's list an exact copy of addressList at this
                // moment.
                activity.addressList.clear();
                activity.addressList.addAll(addressList);
            }
            if (goodsDetail != null && activity != null) {
                // 赋默认值
                if (stockForm == null && activity.getStockByRegionForm() == null) {
                    stockForm = new ReqStockByRegionForm();
                    // The shop goods id falls back to 0 when typeProvider.goodsDetail is null, and
                    // the event type is set only in the jifen001 case, so a reused form otherwise
                    // keeps its earlier event type.
                    stockForm.setShopGoodsId(typeProvider.goodsDetail != null ? typeProvider.goodsDetail.getShopGoodsId() : 0);
                    if (typeProvider.isJifenEvent()) {
                        stockForm.setEventType("jifen001");
                    }
                    stockForm.setCityId(cityId);
                    stockForm.setProvinceId(provinceId);
                    stockForm.setDistrictId(districtId);
                } else {
                    stockForm = activity.getStockByRegionForm();
                    if (stockForm == null) {
                        stockForm = new ReqStockByRegionForm();
                    }
                    stockForm.setShopGoodsId(typeProvider.goodsDetail != null ? typeProvider.goodsDetail.getShopGoodsId() : 0);
                    if (typeProvider.isJifenEvent()) {
                        stockForm.setEventType("jifen001");
                    }
                    stockForm.setCityId(cityId);
                    stockForm.setProvinceId(provinceId);
                    stockForm.setDistrictId(districtId);
                }

            }
            // 未指定数量时 使用默认数量
            if (!TextUtils.isEmpty(qty)) {
                // stockForm must be non-null by here, which needs goodsDetail and the activity, or
                // an earlier call that set it. A null or empty qty selects defaultQty, so the
                // calls from initData, picker selections, events and saved addresses request "1"
                // unless defaultQty was changed.
                stockForm.setQty(qty);
            } else {
                stockForm.setQty(defaultQty);
            }
            Logger.d("-----> : " + stockForm.toString());
            // The failure observer gets index 1 here, while the coordinate lookup in
            // requestGpsLocation uses index 0.
            viewModel.loadStockByRegion(stockForm, new GoodsDetailServerFailureObserver(this, 1));

        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    /**
     * 请求权限
     */
    public final void requestPermission() {
        // Asks for coarse and fine location, then goes to requestGpsLocation when granted and to
        // loadSavedAddress when denied. Nothing happens if the soft reference to the activity has
        // already been cleared.
        try {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                // 是否具有权限
                if (!PermissionUtil.checkPermissions(activity, permissions)) {
                    final PermissionRequestIntroduceDialogFragment introduceDialog = new PermissionRequestIntroduceDialogFragment();
                    try {
                        // The intro dialog is shown before the system request and is dismissed in
                        // either callback.
                        introduceDialog.show(getChildFragmentManager(), "");
                        introduceDialog.setTitle(getString(R.string.permission_intro_location_title));
                        introduceDialog.setContent(getString(R.string.permission_intro_location_content1));
                        PermissionUtil.requestEachPermissions(activity,
                                new PermissionUtil.IPermissionListener() {


                                    @Override
                                    public void onGranted() {
                                        introduceDialog.dismiss();
                                        // 同意
                                        requestGpsLocation();
                                    }


                                    @Override
                                    public void onDenied() {
                                        // On denial the loading is hidden and the saved address
                                        // is loaded instead.
                                        introduceDialog.dismiss();
                                        // This activity is the one taken from the soft reference
                                        // when the method started, captured by the anonymous
                                        // listener.
                                        activity.hideCommonLoading();
                                        loadSavedAddress();

                                    }
                                }, permissions);
                    } catch (Exception ex) {
                        // If showing the dialog or starting the request throws, the dialog is
                        // closed and location is requested anyway without waiting for a permission
                        // answer.
                        introduceDialog.dismiss();
                        Logger.e(ex.toString());
                        requestGpsLocation();
                    }
                } else {
                    requestGpsLocation();
                }
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The child fragment manager passed here is the one the permission intro dialog was shown
        // on.
        FragmentUtils.removeAll(getChildFragmentManager());
    }

    /**
     * Requests a location through App.instance.locationService. A result with a non-empty city
     * becomes a coordinate query; anything else falls back to loadSavedAddress.
     */
    public final void requestGpsLocation() {
        try {
            // 获取位置信息
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                App.instance.locationService.requestLocation(new BdLocationCallback() {

                    @Override
                    public void onLocationReceived(BDLocation amapLocation) {
                        // A null result or an empty city counts as failure, even when coordinates
                        // are present.
                        if (amapLocation != null && !TextUtils.isEmpty(amapLocation.getCity())) {
                            Logger.d("gps获取位置信息成功 : " + amapLocation.toString());

                            double lon = amapLocation.getLongitude();
                            double lat = amapLocation.getLatitude();

                            // 请求接口 根据经纬度 查询 地址信息
                            ReqRegionByCoordinateForm form = new ReqRegionByCoordinateForm();
                            // Longitude and latitude go into the form as String.valueOf decimal
                            // strings, for example 116.4 becomes "116.4".
                            form.setLongitude(String.valueOf(lon));
                            form.setLatitude(String.valueOf(lat));
                            // The matching region arrives through the regionByCoordinate observer
                            // registered in observeViewModel.
                            viewModel.loadRegionByCoordinate(form,
                                    new GoodsDetailServerFailureObserver(GoodsDetaileAdditionFragment.this, 0));
                        } else {
                            Logger.d("gps获取位置信息失败");
                            loadSavedAddress();
                        }
                    }
                });
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    /**
     * 观测 viewModel 结果
     */
    public final void observeViewModel() {
        // All observers use this fragment as lifecycle owner, so LiveData stops delivering to them
        // once it is destroyed. The three data observers differ only by index 1, 2 and 3, which
        // are bound to the address list, coordinate region and stock streams.
        try {

            viewModel.addressList.observe(this, new GoodsDetailAdditionDataObserver(this, 1));

            viewModel.regionByCoordinate.observe(this, new GoodsDetailAdditionDataObserver(this, 2));

            viewModel.stockByRegion.observe(this, new GoodsDetailAdditionDataObserver(this, 3));
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
        // 获取门店信息
        orderConfirmViewModel.storeListResult.observe(this, new Observer<StoreListBean>() {
            @Override
            public void onChanged(StoreListBean storeListBean) {
                // Only the first store in the result is shown, and a null or empty list hides the
                // whole store container. This observer is registered outside the try above, so an
                // exception while registering it reaches initView2's catch.
                List<StoreListBean.ListBean> list = storeListBean.getList();
                if (list != null && list.size() > 0) {
                    StoreListBean.ListBean bean = list.get(0);
                    storesContainer.setVisibility(View.VISIBLE);
                    storesDescText.setText(bean.getName());
                    storesAddressText.setText(bean.getDetailAddress());
                } else {
                    //隐藏门店布局
                    storesContainer.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * 注册事件
     */
    public final void initEvent() {
        // Registers five named goods events with eventCenter, then attaches click listeners to the
        // region, SKU and service rows. The events are skipped when eventCenter is null, but the
        // click listeners are still set.
        try {
            if (eventCenter != null) {

                eventCenter.registGoodsEvent("address_selected_success",
                        new AbsGoodsDetailEnvent<AddressEventBean>() {
                            @Override
                            public void onEventTrigger(AddressEventBean addressEventBean) {
                                // Unlike onRegionSelected, this path updates only the label and
                                // stock; the province, city and district fields, the saved address
                                // and the store list stay as they were.
                                BaseAddressParam addressListBean = addressEventBean.getAddressListBean();
                                if (addressListBean == null) {
                                    return;
                                }
                                distributionRangeText.setText(addressListBean.getProvinceName() + " " + addressListBean.getCityName() + " " + addressListBean.getDistricName());
                                distributionRangeTipsText.setVisibility(View.INVISIBLE);
                                distributionRangeTipsText.setText("");
                                Logger.d("选择的地址是 : " + addressEventBean.getAddressListBean());
                                activity.showCommonLoading();
                                // The null qty again resolves to defaultQty.
                                loadStockByRegion(addressListBean.getProvinceId(), addressListBean.getCityId(),
                                        addressListBean.getDistrictId(), null);
                            }
                        });

                // This event and the next two share GoodsDetailAdditionEventListener, told apart
                // by index 0, 1 and 2.
                eventCenter.registGoodsEvent("click_open_address_wheel_picker",
                        new GoodsDetailAdditionEventListener(this, 0));

                eventCenter.registGoodsEvent("show_adress_dialog",
                        new GoodsDetailAdditionEventListener(this, 1));
                // sku选择器选择结束
                eventCenter.registGoodsEvent("sku_picker_end",
                        new GoodsDetailAdditionEventListener(this, 2));



                // skuid 更新 之后通知其他控件
                eventCenter.registGoodsEvent("echo_selected_sku_info",
                        new BaseGoodsDetaileEvent<EchoSelectedSkuInfoBean>() {
                            @Override
                            public void onEventTrigger(EchoSelectedSkuInfoBean selectedSkuInfoBean) {
                                // Nothing changes unless the event carries a selected SKU with a
                                // package list.
                                if (selectedSkuInfoBean != null && selectedSkuInfoBean.getSelectedSku() != null) {
                                    if (selectedSkuInfoBean.getSelectedSku().getGoodsSkuPackage() != null) {
                                        List<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> sku = selectedSkuInfoBean.getSelectedSku().getGoodsSkuPackage();

                                        // Spec values are joined with a trailing space and null
                                        // entries are skipped. When isGroupOne is true, any value
                                        // containing 团 is left out, so "Red", "团购", "XL" shows as
                                        // "Red XL ".
                                        StringBuilder builder = new StringBuilder();
                                        for (GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean packageBean : sku) {
                                            if (packageBean == null) {
                                                continue;
                                            }
                                            if (selectedSkuInfoBean.isGroupOne()) {
                                                // 判断是否有 团购 标签 - 如果有 则 不显示
                                                if (packageBean.getSpecValue().contains("团")) {
                                                    continue;
                                                }
                                            }
                                            builder.append(packageBean.getSpecValue() + " ");
                                        }
                                        if (selectedSkuInfoText != null) {
                                            selectedSkuInfoText.setText(builder);
                                            selectedSkuTipsText.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                        });
            }
            // 配送范围 点击事件
            distributionRangeLayout.setOnClickListener(new GoodsDetailAdditionClickListener(this, 0));

            // 已选sku 点击事件
            selectedSkuLayout.setOnClickListener(new GoodsDetailAdditionClickListener(this, 1));

            // 服务说明 点击事件
            serviceExplainLayout.setOnClickListener(new GoodsDetailAdditionClickListener(this, 2));
        } catch (Exception e) {
            // Click listener indexes 0, 1 and 2 above go to the region, SKU and service rows;
            // loadCoupons uses 3 and initView uses 4.
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }


    /**
     * 查询门店列表
     */
    public final void queryStores() {
        // Queries stores for this goods, with quantity 1, in the region held by provinceId, cityId
        // and districtId, so those fields must be set first, as onRegionSelected does before
        // calling it. There is no try here, so a null goodsDetail throws to the caller.
        StoreListForm storeListForm = new StoreListForm();
        ArrayList<StoreListForm.GoodsListBean> list = new ArrayList<>();
        StoreListForm.GoodsListBean goodsListBean = new StoreListForm.GoodsListBean();
        goodsListBean.setShopGoodsId(goodsDetail.getShopGoodsId());
        goodsListBean.setQty(1);
        list.add(goodsListBean);
        storeListForm.setGoodsList(list);
        storeListForm.setProvince(provinceId);
        storeListForm.setCity(cityId);
        storeListForm.setDistrict(districtId);

        // The result is delivered to the storeListResult observer in observeViewModel.
        orderConfirmViewModel.loadStoreList(storeListForm, ActionDispatcher.ACTION_4);
    }

    /**
     * 加载 历史使用的地址
     */
    public final void loadSavedAddress() {
        // Reads back the region that onRegionSelected stored under user_selected_address_key; when
        // none is stored, only the loading indicator is hidden.
        try {
            BaseAddressParam address = SharedPreferencesHelper.getInstance(getActivity()).getObject("user_selected_address_key", BaseAddressParam.class);
            if (address != null) {
                distributionRangeText.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getDistricName());
                distributionRangeTipsText.setVisibility(View.INVISIBLE);
                distributionRangeTipsText.setText("");
                // Unlike a picker selection, this does not set the region id fields or query
                // stores.
                loadStockByRegion(address.getProvinceId(), address.getCityId(), address.getDistrictId(), null);
            } else {
                activity.hideCommonLoading();
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }


    /**
     * 加载优惠券列表
     */
    public final void loadCoupons() {
        try {

            // The couponList observer is added on every call, so calling this method again adds
            // another observer with index 0.
            viewModel.couponList.observe(this, new GoodsDetailAdditionDataObserver(this, 0));

            ReqGoodsDetailCouponListForm form = new ReqGoodsDetailCouponListForm();

            form.setSpuId(goodsDetail.getSpuId());

            // Activity, shop, category, business and site values are filled only when the goods
            // has an activity; otherwise the form carries just the spu id.
            if (goodsDetail.getActivity() != null) {
                form.setActivityId(goodsDetail.getActivity().getActivityId());
                form.setActivityType(goodsDetail.getActivity().getActivityType());
                form.setShopId(goodsDetail.getShopId());
                form.setCategoryId(goodsDetail.getCategoryId());
                form.setCategoryPath(goodsDetail.getCategoryPath());
                form.setBusinessId(goodsDetail.getBusinessId());
                form.setSiteId(goodsDetail.getSiteId());
            }
            // Goods found in a rice card get no coupon request, and the coupon row gets no enabled
            // state, clickable state or click listener from here.
            if (!isSpuInRiceCard(goodsDetail.getSpuId())) {
                // The failure callback is empty, so a failed coupon request shows nothing.
                viewModel.loadCouponList(form, new BaseViewModel.IServerFailureObserver() {
                    @Override
                    public void onFailure2(Throwable e, int errCode, String errMsg) {
                    }
                });
                couponContainer.setEnabled(true);
                couponContainer.setClickable(true);
                couponContainer.setOnClickListener(new GoodsDetailAdditionClickListener(this, 3));
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }


    @Override
    public final void initView2(View rootView) {
        // The order below matters: views must be bound before any setText, both ViewModels must
        // exist before observeViewModel, loadCoupons and initData use them, and activityRef must
        // be set before requestPermission or requestGpsLocation read it.
        try {
            initView(rootView);

            if (goodsDetail != null) {
                if (goodsDetail.getCurrGoodsSku() != null) {
                    // When the current SKU has no package specs, the selection tip text is
                    // blanked.
                    if (goodsDetail.getCurrGoodsSku().getGoodsSkuPackage() == null || goodsDetail.getCurrGoodsSku().getGoodsSkuPackage().size() == 0) {
                        selectedSkuTipsText.setText("");
                    }
                }
            }
            // Both ViewModels are scoped to this fragment through ViewModelProvider(this), not to
            // the activity.
            viewModel = new ViewModelProvider(this).get(GoodsDetaileAdditionViewModel.class);
            orderConfirmViewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
            // 观测 Activity 软引用
            activityRef = new SoftReference<>((BaseActivity) getActivity());
            // 观测viewModel 结果
            observeViewModel();

            // 获取 优惠券 列表
            if (typeProvider != null) {
                // Coupons are skipped when eventType equals "jifen001" or activityType equals
                // "dingjin001".
                if (!typeProvider.eventType.equals("jifen001")
                        && !TextUtils.equals(typeProvider.activityType, "dingjin001")) {
                    loadCoupons();
                }
            }
            // 清除测量出来的sku属性值
            specValues.clear();
            // 初始数据
            initData();
            // 事件 注册
            initEvent();

        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    public final void initView(View rootView) {
        // Binds each view field by id from rootView; every field that later code calls into must
        // be found here or those calls throw.
        distributionRangeLayout = rootView.findViewById(R.id.ll_goods_detail_addition_distribution_range);
        selectedSkuLayout = rootView.findViewById(R.id.ll_goods_detail_addition_selected_sku);
        serviceExplainLayout = rootView.findViewById(R.id.ll_goods_detail_addition_service_explain);
        distributionRangeText = rootView.findViewById(R.id.tv_goods_detail_addition_distribution_range);
        distributionRangeTipsText = rootView.findViewById(R.id.tv_goods_detail_addition_distribution_range_tips);
        selectedSkuInfoText = rootView.findViewById(R.id.tv_goods_detail_addition_selected_sku_info);
        selectedSkuTipsText = rootView.findViewById(R.id.tv_goods_detail_addition_selected_sku_info_tips);
        privilegeContainer = rootView.findViewById(R.id.ll_ll_goods_detail_addition_privilege_container);
        privilegeRangeText = rootView.findViewById(R.id.tv_goods_detail_addition_privilege_range);
        privilegeContentText = rootView.findViewById(R.id.tv_goods_detail_addition_privilege_content);
        RelativeLayout freightLayout = rootView.findViewById(R.id.ll_goods_detail_addition_freight);
        TextView freightInfoText = rootView.findViewById(R.id.tv_goods_detail_addition_freight_info);
        couponContainer = rootView.findViewById(R.id.ll_ll_goods_detail_addition_coupon_container);
        couponFlowLayout = rootView.findViewById(R.id.tf_goods_detail_addition_coupon);
        couponContainerLine = rootView.findViewById(R.id.view_coupon_container_line);
        storesContainer = rootView.findViewById(R.id.cons_goods_detail_addition_stores);
        storesDescText = rootView.findViewById(R.id.tv_goods_detail_addition_stores_desc);
        storesAddressText = rootView.findViewById(R.id.tv_goods_detail_addition_stores_address);

        TextView storesNumText = rootView.findViewById(R.id.tv_goods_detail_addition_stores_num);
        // The store container is the only view that gets a click listener inside initView, with
        // index 4.
        storesContainer.setOnClickListener(new GoodsDetailAdditionClickListener(this, 4));
    }


    public final void showSelectedSkuInfo() {
        try {
            // Copies each spec value of the current SKU into specValues and shows them joined by
            // spaces, for example {"Red", "L"} gives "Red L ".
            if (goodsDetail != null) {
                GoodsDetailBean.CurrGoodsSkuBean sku = goodsDetail.getCurrGoodsSku();
                if (sku != null) {
                    List<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> goodsSkuPackage = sku.getGoodsSkuPackage();

                    if (goodsSkuPackage != null && goodsSkuPackage.size() > 0) {

                        StringBuilder info = new StringBuilder();
                        for (GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean packageBean : goodsSkuPackage) {
                            // Entries are appended, not replaced, so values from earlier calls
                            // stay in the list and show again.
                            specValues.add(packageBean.getSpecValue());
                        }
                        if (specValues.size() > 0) {
                            for (Object o : specValues) {
                                info.append((String) o + " ");
                            }
                        }
                        selectedSkuInfoText.setText(info.toString());
                        selectedSkuTipsText.setVisibility(View.INVISIBLE);
                    } else {
                        // A null or empty package list hides the tip without touching the info
                        // text.
                        selectedSkuTipsText.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

}
