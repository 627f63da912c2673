/*
 * Registers the Activity routes of the "view" group with the ARouter library. loadInto fills the
 * map it is given with one RouteMeta per path, which pairs the path with the Activity class to
 * start. Where a screen takes extras, the RouteMeta also holds a map from each extra name to its
 * value kind. The class keeps no state of its own: the library supplies the shared route map and
 * calls loadInto when it needs this group, and navigation then looks paths up in that map. Every
 * entry uses the same route type, group name, priority and extra flag, so routes differ only in
 * path, target class and parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.RefundAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.RefundAfterMarketSearchActivity;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.SingleOrderRefundAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketEditAddressActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.ApplyAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.PlannedSpeedDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectAfterMarketTypeActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectGoodsListActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectLogisticsActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.TalkRecordActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.WriteLogisticsActivity;
import com.belnovia.belnovia.business.bargain.bargainlist.ui.BargainListActivity;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceActivity;
import com.belnovia.belnovia.business.bargain.mine.ui.MyCutPriceActivity;
import com.belnovia.belnovia.business.bastpush.ui.BestPushListActivity;
import com.belnovia.belnovia.business.bastpush.ui.DistributionGuideActivity;
import com.belnovia.belnovia.business.bastpush.ui.DistributionRulesActivity;
import com.belnovia.belnovia.business.bastpush.ui.WorkBenchActivity;
import com.belnovia.belnovia.business.boutique.BoutiqueActivity;
import com.belnovia.belnovia.business.brand.ui.BrandListGoodsActivity;
import com.belnovia.belnovia.business.brand.ui.HanWeiGoodsListActivity;
import com.belnovia.belnovia.business.brand.ui.PreferenceListActivity;
import com.belnovia.belnovia.business.classification.ui.ClassificationActivity;
import com.belnovia.belnovia.business.classification.ui.ClassificationActivityNew;
import com.belnovia.belnovia.business.collage.ui.CollageDetailActivity;
import com.belnovia.belnovia.business.collage.ui.CollageSpecialActivity;
import com.belnovia.belnovia.business.deposit.ui.DepositPreSaleActivity;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.ui.ExchangeCartListActivity;
import com.belnovia.belnovia.business.exchangezone.exchangelist.ui.ExchangeListActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.bigimage.ui.BigImageViewActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.MapDialogActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.StoresListActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.unefficacy.ui.GoodsDetailUnefficacyActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoPlayerActivity;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListActivity;
import com.belnovia.belnovia.business.goods.search_result.ui.SearchResultActivity;
import com.belnovia.belnovia.business.guide.ui.GuideActivity;
import com.belnovia.belnovia.business.health.finger.ui.FingerCheckHistoryActivity;
import com.belnovia.belnovia.business.health.finger.ui.FingerCheckResultActivity;
import com.belnovia.belnovia.business.health.finger.ui.HealthFingerCheckActivity;
import com.belnovia.belnovia.business.health.finger.ui.HealthFingerCheckPreActivity;
import com.belnovia.belnovia.business.help.AboutUsActivity;
import com.belnovia.belnovia.business.icstore.ui.IcStoreActivity;
import com.belnovia.belnovia.business.icstore.ui.IcStoreDetailActivity;
import com.belnovia.belnovia.business.launch.ui.LaunchActivity;
import com.belnovia.belnovia.business.login.ui.LoginActivity;
import com.belnovia.belnovia.business.maizhenyi.index.ui.HealthFileActivity;
import com.belnovia.belnovia.business.maizhenyi.index.ui.MaiZhenMainActivity;
import com.belnovia.belnovia.business.maizhenyi.index.ui.MyHealthReportActivity;
import com.belnovia.belnovia.business.message.messagelist.ui.MessageListActivity;
import com.belnovia.belnovia.business.message.mine.ui.MessageCenterActivity;
import com.belnovia.belnovia.business.music.ui.MusicDetailActivity;
import com.belnovia.belnovia.business.music.ui.MusicListActivity;
import com.belnovia.belnovia.business.myshare.ui.MyShareActivity;
import com.belnovia.belnovia.business.newcomers.ui.NewComersActivity;
import com.belnovia.belnovia.business.newstart.ui.NewStartActivity;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderDepositRemainConfirmActivity;
import com.belnovia.belnovia.business.order.confirmorder.ui.StoreListActivity;
import com.belnovia.belnovia.business.order.evaluate.ui.OrderEvaluateActivity;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsActivity;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsDetailActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.InvoiceDetailActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderInvoiceDetailActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderServerActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.SearchOrderListActivity;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.presale.ui.PreSaleActivity;
import com.belnovia.belnovia.business.prize.prizelist.ui.PrizeListActivity;
import com.belnovia.belnovia.business.prize.prizereceive.ui.PrizeReceiveActivity;
import com.belnovia.belnovia.business.qrcode.ui.QrCodeScanActivity;
import com.belnovia.belnovia.business.search.ui.SearchActivity;
import com.belnovia.belnovia.business.seckill.seckilllist.ui.SecKillListActivity;
import com.belnovia.belnovia.business.secret.ui.SecretActivity;
import com.belnovia.belnovia.business.secret.ui.SecretUserInfoExportActivity;
import com.belnovia.belnovia.business.secret.ui.SecretUserInfoExportResultActivity;
import com.belnovia.belnovia.business.secret.ui.SecretUserInfoScanActivity;
import com.belnovia.belnovia.business.secret.ui.SystemPermissionManageActivity;
import com.belnovia.belnovia.business.setting.ui.SettingActivity;
import com.belnovia.belnovia.business.shop.home.ui.ShopHomeActivity;
import com.belnovia.belnovia.business.shop.shopinfo.ui.ShopInfoActivity;
import com.belnovia.belnovia.business.shop.shopinfo.ui.ShopLicenseActivity;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartActivity;
import com.belnovia.belnovia.business.site.sitesearch.ui.SiteSearchActivity;
import com.belnovia.belnovia.business.site.siteselect.ui.SiteSelectActivity;
import com.belnovia.belnovia.business.smartscale.MeasureResultActivity;
import com.belnovia.belnovia.business.smartscale.MeasurementReportActivity;
import com.belnovia.belnovia.business.smartscale.MySmartScaleListActivity;
import com.belnovia.belnovia.business.smartscale.SmartDeviceSettingActivity;
import com.belnovia.belnovia.business.smartscale.SmartScaleActivity;
import com.belnovia.belnovia.business.smartscale.SmartScaleHomeActivity;
import com.belnovia.belnovia.business.smartscale.SmartSearchResultActivity;
import com.belnovia.belnovia.business.spellgroup.detail.ui.MySpellGroupDetailActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.CheckGroupOrderActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.MySpellGroupActivity;
import com.belnovia.belnovia.business.splash.ui.SplashActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.ui.EditAddressActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui.MyAddressActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardPaymentCodeActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardStoreListActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.BankInfoActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.CoinCashAccountApplyActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.CoinCashActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.CoinCashResultActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.MyCoinActivity;
import com.belnovia.belnovia.business.usercenter.collect.ui.CollectListActivity;
import com.belnovia.belnovia.business.usercenter.coupon.ui.MyCouponsActivity;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui.CustomerDetailActivity;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementActivity;
import com.belnovia.belnovia.business.usercenter.customer.ui.MyYeJiActivity;
import com.belnovia.belnovia.business.usercenter.economize.ui.EconomizeActivity;
import com.belnovia.belnovia.business.usercenter.employeecode.ui.EmployeeCodeActivity;
import com.belnovia.belnovia.business.usercenter.equities.ui.VipEquitiesActivity;
import com.belnovia.belnovia.business.usercenter.gascard.ui.GasCardActivity;
import com.belnovia.belnovia.business.usercenter.giftcard.ui.GiftCardActivity;
import com.belnovia.belnovia.business.usercenter.help.questionlist.ui.QuestionListActivity;
import com.belnovia.belnovia.business.usercenter.help.ui.HelpAndServiceActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.CashOutResultActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.IncomeCashOutActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.MyIncomeActivity;
import com.belnovia.belnovia.business.usercenter.memberactivity.ui.MemberChannelActivity;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PassWordOperationActivity;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PaySettingActivity;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.SecurityCodeActivity;
import com.belnovia.belnovia.business.usercenter.performance.ui.MinePerformanceActivity;
import com.belnovia.belnovia.business.usercenter.point.getpointdetail.ui.GetPointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.givepoint.ui.GiveOrientationPointActivity;
import com.belnovia.belnovia.business.usercenter.point.givepoint.ui.GivePointActivity;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.ui.GivePointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.help.ui.PointHelpActivity;
import com.belnovia.belnovia.business.usercenter.point.help.ui.PointRuleHelpActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.PointRuleActivity;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.ui.MyPointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.AddSmartHomeActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.AddSmartHomeTipsActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationFailActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartHomeWebViewActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.AddSmartBurglarAlarmActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MySmartEquipmentActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmAuthorizationFailActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmInfoActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmSettingActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartModifyEquipmentNameActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.SmartCollectActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicRecommendListActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongListActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartChangeDeviceNameActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartContentAccountActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartInfoDetailActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve.SmartCloseValveActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.search.SmartSearchActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskActivity;
import com.belnovia.belnovia.business.usercenter.userinfo.ui.UserInfoActivity;
import com.belnovia.belnovia.business.usercenter.userinfo.ui.UserInfoEditActivity;
import com.belnovia.belnovia.business.videosecondary.ui.VideoSecondaryActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindResultActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindWifiInputActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewaySelectListActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.CumRunningActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasAlarmActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerSettingActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.OperationLogActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui.GasMeterChartActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.CookieChangeAirActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.HolidayChangeAirActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.LampblackMachineControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.NewHouseChangeAirActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.OneKeyChangeAirActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.RangeHoodSelectListActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.SmartKitchenZijingOneKeyConfigureActivity;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui.WaterHeaterControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui.SmartKitchenWenKongQiBindActivity;
import com.belnovia.belnovia.common.SystemVindicateActivity;
import com.belnovia.belnovia.common.config.envconfig.EnvConfigActivity;
import com.belnovia.belnovia.groupmedicine.GroupMedicineActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so the library can add this group's routes on demand. The class name ends
 * in "view", which matches the group argument passed to every RouteMeta below and the first
 * segment of every path. The class has no fields, so one instance can fill any number of maps, and
 * each call adds the same entries again.
 */
public class ARouter$$Group$$view implements IRouteGroup {
  // Each param map gives the TypeKind ordinal of an autowired extra.
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Writes into the caller's map without reading or clearing it. Map.put replaces an entry
    // already stored under the same key, so calling loadInto twice leaves the same routes in
    // place. Keys keep the mixed case of the declared path, here "/view/aboutUs", while the third
    // RouteMeta argument is the lower-cased form. String keys compare case-sensitively, so a
    // lookup for "/view/aboutus" would not find this entry. A null parameter map means the screen
    // lists no typed extras. The values -1 and Integer.MIN_VALUE are the priority and the extra
    // flag that every route here shares.
    atlas.put("/view/aboutUs", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/view/aboutus", "view", null, -1, Integer.MIN_VALUE));
    // Kinds follow the order of the library's TypeKind enum: 0 BOOLEAN, 3 INT, 4 LONG, 7 DOUBLE, 8
    // STRING, 9 SERIALIZABLE, 10 PARCELABLE, 11 OBJECT. For example, a request for
    // "/view/acceptAward?apply_id=12&sku_id=9001" gives apply_id as int 12 and sku_id as long
    // 9001. This happens because the library converts listed query values to their kind before it
    // starts the activity. Query names that are not listed here get no such conversion.
    atlas.put("/view/acceptAward", RouteMeta.build(RouteType.ACTIVITY, PrizeReceiveActivity.class, "/view/acceptaward", "view", new HashMap<String, Integer>() {{put("apply_id", 3); put("sku_id", 4); }}, -1, Integer.MIN_VALUE));
    // Each parameter map is an anonymous HashMap subclass that fills itself in an instance
    // initializer, so every loadInto call builds a new map object per route. Here address_is_empty
    // is a boolean (0), edit_address_bean_key is Serializable (9) and jump_resource is an int (3).
    // A caller must store each value with the matching Postcard method, such as withBoolean,
    // withSerializable or withInt.
    atlas.put("/view/addAddress", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/view/addaddress", "view", new HashMap<String, Integer>() {{put("address_is_empty", 0); put("edit_address_bean_key", 9); put("jump_resource", 3); }}, -1, Integer.MIN_VALUE));
    // Routes with a null map, like the three smart-home entries that start here, give the library
    // no kinds to convert. A caller can still attach a Bundle to these routes, but no query value
    // is converted to a typed extra for them.
    atlas.put("/view/addSmartBurglarAlarm", RouteMeta.build(RouteType.ACTIVITY, AddSmartBurglarAlarmActivity.class, "/view/addsmartburglaralarm", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/addSmartHome", RouteMeta.build(RouteType.ACTIVITY, AddSmartHomeActivity.class, "/view/addsmarthome", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/addSmartHomeTips", RouteMeta.build(RouteType.ACTIVITY, AddSmartHomeTipsActivity.class, "/view/addsmarthometips", "view", null, -1, Integer.MIN_VALUE));
    // ro_seq is kind 8, so it travels as a String even when its content is numeric. If a caller
    // stored it with withLong, Android's Bundle would hold a Long, and a String read of that key
    // returns null rather than the number.
    atlas.put("/view/afterMarketDetail", RouteMeta.build(RouteType.ACTIVITY, AfterMarketDetailActivity.class, "/view/aftermarketdetail", "view", new HashMap<String, Integer>() {{put("create_mode", 3); put("ro_seq", 8); }}, -1, Integer.MIN_VALUE));
    // This map is the same as the one for "/view/selectGoodsList": return_type and create_mode are
    // ints, and osl_seq and parent_code are Strings. Each route owns its own map object, so
    // changing a kind on one route does not change the other.
    atlas.put("/view/applyAfterMarket", RouteMeta.build(RouteType.ACTIVITY, ApplyAfterMarketActivity.class, "/view/applyaftermarket", "view", new HashMap<String, Integer>() {{put("return_type", 3); put("osl_seq", 8); put("create_mode", 3); put("parent_code", 8); }}, -1, Integer.MIN_VALUE));
    // coin_cash_usable_coin_key is a long (4) here and on "/view/coinCash". A caller that uses
    // withInt instead stores an Integer, and a Bundle getLong on that key falls back to its
    // default instead of the amount.
    atlas.put("/view/bankInfo", RouteMeta.build(RouteType.ACTIVITY, BankInfoActivity.class, "/view/bankinfo", "view", new HashMap<String, Integer>() {{put("coin_cash_usable_coin_key", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/bargainList", RouteMeta.build(RouteType.ACTIVITY, BargainListActivity.class, "/view/bargainlist", "view", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/bestChoose", RouteMeta.build(RouteType.ACTIVITY, BoutiqueActivity.class, "/view/bestchoose", "view", null, -1, Integer.MIN_VALUE));
    // mStringList is kind 9, so the caller passes it with withSerializable, for example as an
    // ArrayList, which is Serializable. big_image_view_current_position is a plain int.
    atlas.put("/view/bigImage", RouteMeta.build(RouteType.ACTIVITY, BigImageViewActivity.class, "/view/bigimage", "view", new HashMap<String, Integer>() {{put("mStringList", 9); put("big_image_view_current_position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/cart", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/view/cart", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/cashOutResult", RouteMeta.build(RouteType.ACTIVITY, CashOutResultActivity.class, "/view/cashoutresult", "view", new HashMap<String, Integer>() {{put("cash_out_info_key", 8); }}, -1, Integer.MIN_VALUE));
    // "applyId" here and on "/view/mySpellGroupDetail" is a different Bundle key from "apply_id"
    // on "/view/acceptAward" and "/view/continueCut". Extra names match exactly, including case
    // and underscores, so a value stored under one spelling is not found under the other.
    atlas.put("/view/checkGroupOrder", RouteMeta.build(RouteType.ACTIVITY, CheckGroupOrderActivity.class, "/view/checkgrouporder", "view", new HashMap<String, Integer>() {{put("applyId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/coinCash", RouteMeta.build(RouteType.ACTIVITY, CoinCashActivity.class, "/view/coincash", "view", new HashMap<String, Integer>() {{put("coin_cash_usable_coin_key", 4); }}, -1, Integer.MIN_VALUE));
    // This route mixes three kinds: from_type_key is an int, coin_cash_wei_xin_id is a String and
    // coin_cash_coins_key is a long. "/view/coinCashResult" uses coin_cash_coins_key with the same
    // long kind, so one long value can be passed to both routes unchanged.
    atlas.put("/view/coinCashAccountApply", RouteMeta.build(RouteType.ACTIVITY, CoinCashAccountApplyActivity.class, "/view/coincashaccountapply", "view", new HashMap<String, Integer>() {{put("from_type_key", 3); put("coin_cash_wei_xin_id", 8); put("coin_cash_coins_key", 4); }}, -1, Integer.MIN_VALUE));
    // coin_cash_result_key is a boolean (0). In a URI request its query text is converted to a
    // boolean, while coin_cash_introduce_key stays a String.
    atlas.put("/view/coinCashResult", RouteMeta.build(RouteType.ACTIVITY, CoinCashResultActivity.class, "/view/coincashresult", "view", new HashMap<String, Integer>() {{put("coin_cash_introduce_key", 8); put("coin_cash_result_key", 0); put("coin_cash_coins_key", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/coinProfits", RouteMeta.build(RouteType.ACTIVITY, MyCoinActivity.class, "/view/coinprofits", "view", null, -1, Integer.MIN_VALUE));
    // ono as a String and payStatus as an int match the kinds that "/view/payFinish" gives the
    // same names. The order of puts inside a map has no effect, because HashMap iteration does not
    // follow insertion order.
    atlas.put("/view/collageDetail", RouteMeta.build(RouteType.ACTIVITY, CollageDetailActivity.class, "/view/collagedetail", "view", new HashMap<String, Integer>() {{put("ono", 8); put("payStatus", 3); }}, -1, Integer.MIN_VALUE));
    // All three names are Strings. comment_id has the same kind on "/view/fullPreSale" and
    // "/view/newProductList", and shop_id is a String on every route in this group that lists it.
    atlas.put("/view/collageSpecial", RouteMeta.build(RouteType.ACTIVITY, CollageSpecialActivity.class, "/view/collagespecial", "view", new HashMap<String, Integer>() {{put("shop_id", 8); put("goods_source", 8); put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/collect", RouteMeta.build(RouteType.ACTIVITY, CollectListActivity.class, "/view/collect", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/commissionList", RouteMeta.build(RouteType.ACTIVITY, BestPushListActivity.class, "/view/commissionlist", "view", null, -1, Integer.MIN_VALUE));
    // api_type is an int (3) and deposit_pre_sale_ono is a String. "/view/confirmOrder" lists
    // api_type with the same int kind.
    atlas.put("/view/confirmDepositRemainOrder", RouteMeta.build(RouteType.ACTIVITY, OrderDepositRemainConfirmActivity.class, "/view/confirmdepositremainorder", "view", new HashMap<String, Integer>() {{put("api_type", 3); put("deposit_pre_sale_ono", 8); }}, -1, Integer.MIN_VALUE));
    // This is the largest map in the group, with 16 names. select_gift_list is kind 11 (OBJECT);
    // the library's withObject turns such a value into a string through the app's
    // SerializationService instead of storing it directly. shop_goods_id and sku_id are longs.
    // activity_id is a String here, but "/view/goodsDetail" lists the same name as a long. Each
    // route's map stands alone, so a caller passing activity_id to both screens must store it with
    // the kind each route lists.
    atlas.put("/view/confirmOrder", RouteMeta.build(RouteType.ACTIVITY, OrderConfirmActivity.class, "/view/confirmorder", "view", new HashMap<String, Integer>() {{put("is_rice_card_goods", 0); put("select_gift_list", 11); put("shop_goods_id", 4); put("sku_id", 4); put("is_num_card", 0); put("cart_type", 3); put("regimental_user_id", 3); put("pintuan_type", 3); put("api_type", 3); put("regimental_ono", 8); put("ext_service_ids", 8); put("qty", 3); put("activity_type", 8); put("activity_id", 8); put("delivery_group_type", 3); put("shop_ids", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/continueCut", RouteMeta.build(RouteType.ACTIVITY, ContinueCutPriceActivity.class, "/view/continuecut", "view", new HashMap<String, Integer>() {{put("apply_id", 3); put("from_key", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerDetail", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailActivity.class, "/view/customerdetail", "view", new HashMap<String, Integer>() {{put("user_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/customerManagement", RouteMeta.build(RouteType.ACTIVITY, CustomerManagementActivity.class, "/view/customermanagement", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/depositPresaleList", RouteMeta.build(RouteType.ACTIVITY, DepositPreSaleActivity.class, "/view/depositpresalelist", "view", new HashMap<String, Integer>() {{put("component_id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/distributionGuide", RouteMeta.build(RouteType.ACTIVITY, DistributionGuideActivity.class, "/view/distributionguide", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/distributionRules", RouteMeta.build(RouteType.ACTIVITY, DistributionRulesActivity.class, "/view/distributionrules", "view", null, -1, Integer.MIN_VALUE));
    // usable_cash is a long (4), so amounts larger than the int maximum of 2,147,483,647 still fit
    // without overflow.
    atlas.put("/view/earningsWithdraw", RouteMeta.build(RouteType.ACTIVITY, IncomeCashOutActivity.class, "/view/earningswithdraw", "view", new HashMap<String, Integer>() {{put("usable_cash", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/economizeRecord", RouteMeta.build(RouteType.ACTIVITY, EconomizeActivity.class, "/view/economizerecord", "view", new HashMap<String, Integer>() {{put("economize_user_level", 3); }}, -1, Integer.MIN_VALUE));
    // A path's wording does not decide its target. "/view/editAddress" starts
    // AfterMarketEditAddressActivity and takes a Serializable edit_address_info, while
    // "/view/addAddress" starts EditAddressActivity with a different set of extras.
    atlas.put("/view/editAddress", RouteMeta.build(RouteType.ACTIVITY, AfterMarketEditAddressActivity.class, "/view/editaddress", "view", new HashMap<String, Integer>() {{put("edit_address_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/employeeCode", RouteMeta.build(RouteType.ACTIVITY, EmployeeCodeActivity.class, "/view/employeecode", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/envConfig", RouteMeta.build(RouteType.ACTIVITY, EnvConfigActivity.class, "/view/envconfig", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/evaluate", RouteMeta.build(RouteType.ACTIVITY, OrderEvaluateActivity.class, "/view/evaluate", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/exChangeCartList", RouteMeta.build(RouteType.ACTIVITY, ExchangeCartListActivity.class, "/view/exchangecartlist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/exChangeList", RouteMeta.build(RouteType.ACTIVITY, ExchangeListActivity.class, "/view/exchangelist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/fullPreSale", RouteMeta.build(RouteType.ACTIVITY, PreSaleActivity.class, "/view/fullpresale", "view", new HashMap<String, Integer>() {{put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    // The path "/view/gasAlarmMain" starts MySmartEquipmentActivity, not GasAlarmActivity;
    // GasAlarmActivity is reached through "/view/wisdomKitchenGasAlarm". Only the class argument
    // decides which activity opens.
    atlas.put("/view/gasAlarmMain", RouteMeta.build(RouteType.ACTIVITY, MySmartEquipmentActivity.class, "/view/gasalarmmain", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/gasCard", RouteMeta.build(RouteType.ACTIVITY, GasCardActivity.class, "/view/gascard", "view", null, -1, Integer.MIN_VALUE));
    // "_deivceID", "_type" and "_device_balance" are all Strings, including the balance. A numeric
    // balance therefore has to be passed as text, and the receiving side gets it as a String.
    atlas.put("/view/gasMeterChart", RouteMeta.build(RouteType.ACTIVITY, GasMeterChartActivity.class, "/view/gasmeterchart", "view", new HashMap<String, Integer>() {{put("_deivceID", 8); put("_type", 8); put("_device_balance", 8); }}, -1, Integer.MIN_VALUE));
    // "/view/gasStove", "/view/gasStoveSetting" and "/view/geyser" list the same four String
    // names. A caller can reuse one set of extras across these three routes, though each route
    // still has its own map object.
    atlas.put("/view/gasStove", RouteMeta.build(RouteType.ACTIVITY, GasCookerControlActivity.class, "/view/gasstove", "view", new HashMap<String, Integer>() {{put("_deivceID", 8); put("room_name", 8); put("_name", 8); put("_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/gasStoveSetting", RouteMeta.build(RouteType.ACTIVITY, GasCookerSettingActivity.class, "/view/gasstovesetting", "view", new HashMap<String, Integer>() {{put("_deivceID", 8); put("room_name", 8); put("_name", 8); put("_type", 8); }}, -1, Integer.MIN_VALUE));
    // The gateway routes share key_device_type as an int. "/view/gatewayBindWifiInput" adds
    // key_device_ssid, and "/view/gatewayBindResult" adds key_wifi_name and key_wifi_pwd, all as
    // Strings. Each later route in that chain lists a superset of the names before it.
    atlas.put("/view/gatewayBind", RouteMeta.build(RouteType.ACTIVITY, SmartKitchenGatewayBindActivity.class, "/view/gatewaybind", "view", new HashMap<String, Integer>() {{put("key_device_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/gatewayBindResult", RouteMeta.build(RouteType.ACTIVITY, SmartKitchenGatewayBindResultActivity.class, "/view/gatewaybindresult", "view", new HashMap<String, Integer>() {{put("key_wifi_name", 8); put("key_wifi_pwd", 8); put("key_device_type", 3); put("key_device_ssid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/gatewayBindWifiInput", RouteMeta.build(RouteType.ACTIVITY, SmartKitchenGatewayBindWifiInputActivity.class, "/view/gatewaybindwifiinput", "view", new HashMap<String, Integer>() {{put("key_device_type", 3); put("key_device_ssid", 8); }}, -1, Integer.MIN_VALUE));
    // "/view/getPointDetail" and "/view/givePointDetail" list ext and third_order_no as Strings.
    // The two maps are separate objects with equal contents.
    atlas.put("/view/getPointDetail", RouteMeta.build(RouteType.ACTIVITY, GetPointDetailActivity.class, "/view/getpointdetail", "view", new HashMap<String, Integer>() {{put("ext", 8); put("third_order_no", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/geyser", RouteMeta.build(RouteType.ACTIVITY, WaterHeaterControlActivity.class, "/view/geyser", "view", new HashMap<String, Integer>() {{put("_deivceID", 8); put("room_name", 8); put("_name", 8); put("_type", 8); }}, -1, Integer.MIN_VALUE));
    // status is an int on "/view/giftCardManager", "/view/myCouponList" and
    // "/view/zijingCardManager". Each route reads it under the same key with the same kind.
    atlas.put("/view/giftCardManager", RouteMeta.build(RouteType.ACTIVITY, CashGiftCardActivity.class, "/view/giftcardmanager", "view", new HashMap<String, Integer>() {{put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/giftCardPaymentCode", RouteMeta.build(RouteType.ACTIVITY, CashGiftCardPaymentCodeActivity.class, "/view/giftcardpaymentcode", "view", new HashMap<String, Integer>() {{put("gift_card_no_key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/giftCardStoreList", RouteMeta.build(RouteType.ACTIVITY, CashGiftCardStoreListActivity.class, "/view/giftcardstorelist", "view", new HashMap<String, Integer>() {{put("gift_card_validate_date_key", 8); put("gift_card_remainder_amount_key", 8); put("gift_card_no_key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/giveOrientationPoint", RouteMeta.build(RouteType.ACTIVITY, GiveOrientationPointActivity.class, "/view/giveorientationpoint", "view", new HashMap<String, Integer>() {{put("avatar_url_key", 8); put("register_user_id_key", 8); put("nick_name_key", 8); put("register_num_key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/givePoint", RouteMeta.build(RouteType.ACTIVITY, GivePointActivity.class, "/view/givepoint", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/givePointDetail", RouteMeta.build(RouteType.ACTIVITY, GivePointDetailActivity.class, "/view/givepointdetail", "view", new HashMap<String, Integer>() {{put("ext", 8); put("third_order_no", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/goodsBrand", RouteMeta.build(RouteType.ACTIVITY, BrandListGoodsActivity.class, "/view/goodsbrand", "view", null, -1, Integer.MIN_VALUE));
    // "/view/goodsCategory" starts ClassificationActivityNew and takes an int _primaryID.
    // "/view/goodsCategoryList" starts ClassificationActivity with no listed extras. The two paths
    // differ only in their suffix, and each maps to a different class.
    atlas.put("/view/goodsCategory", RouteMeta.build(RouteType.ACTIVITY, ClassificationActivityNew.class, "/view/goodscategory", "view", new HashMap<String, Integer>() {{put("_primaryID", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/goodsCategoryList", RouteMeta.build(RouteType.ACTIVITY, ClassificationActivity.class, "/view/goodscategorylist", "view", null, -1, Integer.MIN_VALUE));
    // Here activity_id is a long (4) and card_seq is a String. key_need_to_main is a boolean, with
    // the same name and kind as on "/view/orderDetail". In a URI request, "activity_id=42" becomes
    // long 42 on this route but stays the string "42" on "/view/confirmOrder".
    atlas.put("/view/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/view/goodsdetail", "view", new HashMap<String, Integer>() {{put("event_type", 8); put("event_id", 8); put("activity_type", 8); put("card_seq", 8); put("activity_id", 4); put("shop_goods_id", 4); put("out_other_no", 8); put("key_need_to_main", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/goodsDetailUnefficacy", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailUnefficacyActivity.class, "/view/goodsdetailunefficacy", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/goodsHanWei", RouteMeta.build(RouteType.ACTIVITY, HanWeiGoodsListActivity.class, "/view/goodshanwei", "view", new HashMap<String, Integer>() {{put("p_category_id", 3); }}, -1, Integer.MIN_VALUE));
    // This route and "/view/searchResult" share 11 names with equal kinds, for example isSaleSort
    // as a boolean, marking_id as a long, and category_id, p_category_id and kw_id_key as ints.
    // goodsListMode appears only here, as an int. A caller can move these shared extras between
    // the two routes without any conversion.
    atlas.put("/view/goodsList", RouteMeta.build(RouteType.ACTIVITY, GoodsListActivity.class, "/view/goodslist", "view", new HashMap<String, Integer>() {{put("shop_id", 8); put("isSaleSort", 0); put("my_coupon_seq", 8); put("category_id", 3); put("goodsListMode", 3); put("promotions_id", 8); put("shop_goods_id", 4); put("marking_id", 4); put("p_category_id", 3); put("key_word", 8); put("promotions_type", 8); put("kw_id_key", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/goodsPraise", RouteMeta.build(RouteType.ACTIVITY, PreferenceListActivity.class, "/view/goodspraise", "view", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/groupMedicine", RouteMeta.build(RouteType.ACTIVITY, GroupMedicineActivity.class, "/view/groupmedicine", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/view/guide", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/healthAudioList", RouteMeta.build(RouteType.ACTIVITY, MusicListActivity.class, "/view/healthaudiolist", "view", new HashMap<String, Integer>() {{put("course_seq", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/healthFingerCheck", RouteMeta.build(RouteType.ACTIVITY, HealthFingerCheckActivity.class, "/view/healthfingercheck", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/healthFingerCheckHistory", RouteMeta.build(RouteType.ACTIVITY, FingerCheckHistoryActivity.class, "/view/healthfingercheckhistory", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/healthFingerCheckPre", RouteMeta.build(RouteType.ACTIVITY, HealthFingerCheckPreActivity.class, "/view/healthfingercheckpre", "view", null, -1, Integer.MIN_VALUE));
    // from_history is a boolean, report_id is an int and finger_check_result is Serializable. A
    // URI request can carry the first two as query text, while the Serializable result has to be
    // supplied with withSerializable on the Postcard.
    atlas.put("/view/healthFingerCheckResult", RouteMeta.build(RouteType.ACTIVITY, FingerCheckResultActivity.class, "/view/healthfingercheckresult", "view", new HashMap<String, Integer>() {{put("from_history", 0); put("report_id", 3); put("finger_check_result", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/helpCenter", RouteMeta.build(RouteType.ACTIVITY, HelpAndServiceActivity.class, "/view/helpcenter", "view", null, -1, Integer.MIN_VALUE));
    // "/view/icStore" lists the four String names of "/view/icStoreDetail" plus detail_bean_json.
    // That extra is declared as a String (8), so any JSON it holds arrives as text.
    atlas.put("/view/icStore", RouteMeta.build(RouteType.ACTIVITY, IcStoreActivity.class, "/view/icstore", "view", new HashMap<String, Integer>() {{put("orgCode", 8); put("detail_bean_json", 8); put("cardNo", 8); put("seq", 8); put("token", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/icStoreDetail", RouteMeta.build(RouteType.ACTIVITY, IcStoreDetailActivity.class, "/view/icstoredetail", "view", new HashMap<String, Integer>() {{put("orgCode", 8); put("cardNo", 8); put("seq", 8); put("token", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/invoiceDetail", RouteMeta.build(RouteType.ACTIVITY, InvoiceDetailActivity.class, "/view/invoicedetail", "view", new HashMap<String, Integer>() {{put("image_url", 8); put("pdf_url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/launch", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/view/launch", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/license", RouteMeta.build(RouteType.ACTIVITY, ShopLicenseActivity.class, "/view/license", "view", new HashMap<String, Integer>() {{put("key_shop_license", 8); }}, -1, Integer.MIN_VALUE));
    // Both login extras, key_from_sy and key_to_main, are booleans (0). A query value for either
    // one is converted to a boolean.
    atlas.put("/view/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/view/login", "view", new HashMap<String, Integer>() {{put("key_from_sy", 0); put("key_to_main", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/logistics", RouteMeta.build(RouteType.ACTIVITY, OrderLogisticsActivity.class, "/view/logistics", "view", new HashMap<String, Integer>() {{put("logistics_ono", 8); put("logistics_osl_seq", 8); put("logistics_user_id", 8); }}, -1, Integer.MIN_VALUE));
    // consignee is kind 10 (PARCELABLE), so it must be stored with withParcelable. The other six
    // names are booleans or Strings; get_by_express_no is the only boolean.
    atlas.put("/view/logisticsDetail", RouteMeta.build(RouteType.ACTIVITY, OrderLogisticsDetailActivity.class, "/view/logisticsdetail", "view", new HashMap<String, Integer>() {{put("logistics_package_no", 8); put("logistics_ono", 8); put("consignee", 10); put("get_by_express_no", 0); put("logistics_osl_seq", 8); put("express_no", 8); put("logistics_user_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/maiZhenYiIndex", RouteMeta.build(RouteType.ACTIVITY, MaiZhenMainActivity.class, "/view/maizhenyiindex", "view", null, -1, Integer.MIN_VALUE));
    // The entries do not need to be sorted. Only the uniqueness of keys matters, because a
    // repeated key would replace the earlier route in the map.
    atlas.put("/view/healthFile", RouteMeta.build(RouteType.ACTIVITY, HealthFileActivity.class, "/view/healthfile", "view", null, -1, Integer.MIN_VALUE));
    // selectTab is an int, so "/view/main?selectTab=2" yields int 2 when the query is converted.
    atlas.put("/view/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/view/main", "view", new HashMap<String, Integer>() {{put("selectTab", 3); }}, -1, Integer.MIN_VALUE));
    // key_lat and key_lng are Strings (8), not doubles. Coordinates must be passed as text, for
    // example "31.23", and any parsing happens on the receiving side.
    atlas.put("/view/mapDialog", RouteMeta.build(RouteType.ACTIVITY, MapDialogActivity.class, "/view/mapdialog", "view", new HashMap<String, Integer>() {{put("key_name", 8); put("key_address", 8); put("key_lat", 8); put("key_lng", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/measureReport", RouteMeta.build(RouteType.ACTIVITY, MeasurementReportActivity.class, "/view/measurereport", "view", null, -1, Integer.MIN_VALUE));
    // key_weight is kind 7 (DOUBLE). A value stored with withFloat would be a Float, and a Bundle
    // getDouble on it returns the default 0.0 rather than the weight, so callers need withDouble.
    // key_date is a String.
    atlas.put("/view/measureResult", RouteMeta.build(RouteType.ACTIVITY, MeasureResultActivity.class, "/view/measureresult", "view", new HashMap<String, Integer>() {{put("key_weight", 7); put("key_date", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/memberActivity", RouteMeta.build(RouteType.ACTIVITY, MemberChannelActivity.class, "/view/memberactivity", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/messageCenter", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/view/messagecenter", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/messageList", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/view/messagelist", "view", new HashMap<String, Integer>() {{put("key_message_unread_count", 3); put("_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/mine_performance", RouteMeta.build(RouteType.ACTIVITY, MinePerformanceActivity.class, "/view/mine_performance", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/music_detail", RouteMeta.build(RouteType.ACTIVITY, MusicDetailActivity.class, "/view/music_detail", "view", null, -1, Integer.MIN_VALUE));
    // from_order_confirm is a boolean (0).
    atlas.put("/view/myAddress", RouteMeta.build(RouteType.ACTIVITY, MyAddressActivity.class, "/view/myaddress", "view", new HashMap<String, Integer>() {{put("from_order_confirm", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/myAwardList", RouteMeta.build(RouteType.ACTIVITY, PrizeListActivity.class, "/view/myawardlist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myCouponList", RouteMeta.build(RouteType.ACTIVITY, MyCouponsActivity.class, "/view/mycouponlist", "view", new HashMap<String, Integer>() {{put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/myCutPrice", RouteMeta.build(RouteType.ACTIVITY, MyCutPriceActivity.class, "/view/mycutprice", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myEarningsList", RouteMeta.build(RouteType.ACTIVITY, MyIncomeActivity.class, "/view/myearningslist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myHardWareList", RouteMeta.build(RouteType.ACTIVITY, MySmartScaleListActivity.class, "/view/myhardwarelist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myHealthReport", RouteMeta.build(RouteType.ACTIVITY, MyHealthReportActivity.class, "/view/myhealthreport", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myPerformance", RouteMeta.build(RouteType.ACTIVITY, MyYeJiActivity.class, "/view/myperformance", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/myShare", RouteMeta.build(RouteType.ACTIVITY, MyShareActivity.class, "/view/myshare", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/mySpellGroup", RouteMeta.build(RouteType.ACTIVITY, MySpellGroupActivity.class, "/view/myspellgroup", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/mySpellGroupDetail", RouteMeta.build(RouteType.ACTIVITY, MySpellGroupDetailActivity.class, "/view/myspellgroupdetail", "view", new HashMap<String, Integer>() {{put("applyId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/newCustomerGoodsList", RouteMeta.build(RouteType.ACTIVITY, NewComersActivity.class, "/view/newcustomergoodslist", "view", null, -1, Integer.MIN_VALUE));
    // position is a String (8) on this route, so a numeric position such as 3 is passed as "3".
    // comment_id and title keep the String kind they have on other routes.
    atlas.put("/view/newProductList", RouteMeta.build(RouteType.ACTIVITY, NewStartActivity.class, "/view/newproductlist", "view", new HashMap<String, Integer>() {{put("shop_id", 8); put("activity_type", 8); put("position", 8); put("title", 8); put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    // ono and osl_seq are Strings here, as they are on "/view/collageDetail" and
    // "/view/applyAfterMarket". goods_detail_sole_key is also a String.
    atlas.put("/view/orderDetail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/view/orderdetail", "view", new HashMap<String, Integer>() {{put("ono", 8); put("goods_detail_sole_key", 8); put("osl_seq", 8); put("key_need_to_main", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/orderInvoice", RouteMeta.build(RouteType.ACTIVITY, OrderInvoiceDetailActivity.class, "/view/orderinvoice", "view", new HashMap<String, Integer>() {{put("invoice_info_json", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/orderList", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/view/orderlist", "view", new HashMap<String, Integer>() {{put("tab_type", 3); put("key_entrance", 8); }}, -1, Integer.MIN_VALUE));
    // delivery_package_number is an int, while package_no is a String. The two names look alike
    // but carry different kinds.
    atlas.put("/view/orderSever", RouteMeta.build(RouteType.ACTIVITY, OrderServerActivity.class, "/view/ordersever", "view", new HashMap<String, Integer>() {{put("ono_key", 8); put("delivery_package_number", 3); put("package_no", 8); put("osl_seq_key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/passWordOperation;", RouteMeta.build(RouteType.ACTIVITY, PassWordOperationActivity.class, "/view/passwordoperation;", "view", new HashMap<String, Integer>() {{put("pwd_status", 3); put("pwd_code", 8); }}, -1, Integer.MIN_VALUE));
    // remainingPayStartTime and remainingPayEndTime are longs, so values above 2,147,483,647, such
    // as 1,700,000,000,000, keep their full size. is_lottery is a boolean, and apiType is an int,
    // spelled differently from the api_type key used on "/view/confirmOrder".
    atlas.put("/view/payFinish", RouteMeta.build(RouteType.ACTIVITY, PayCompleteActivity.class, "/view/payfinish", "view", new HashMap<String, Integer>() {{put("ono", 8); put("remainingPayStartTime", 4); put("is_lottery", 0); put("remainingPayEndTime", 4); put("payStatus", 3); put("apiType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/paySetting", RouteMeta.build(RouteType.ACTIVITY, PaySettingActivity.class, "/view/paysetting", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/plannedSpeedDetail", RouteMeta.build(RouteType.ACTIVITY, PlannedSpeedDetailActivity.class, "/view/plannedspeeddetail", "view", new HashMap<String, Integer>() {{put("detail_list_key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/pointExchange", RouteMeta.build(RouteType.ACTIVITY, PointExchangeActivity.class, "/view/pointexchange", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/pointHelp", RouteMeta.build(RouteType.ACTIVITY, PointHelpActivity.class, "/view/pointhelp", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/pointIndex", RouteMeta.build(RouteType.ACTIVITY, MyPointActivity.class, "/view/pointindex", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/pointInfoList", RouteMeta.build(RouteType.ACTIVITY, MyPointDetailActivity.class, "/view/pointinfolist", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/pointRule", RouteMeta.build(RouteType.ACTIVITY, PointRuleActivity.class, "/view/pointrule", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/pointRulerHelp", RouteMeta.build(RouteType.ACTIVITY, PointRuleHelpActivity.class, "/view/pointrulerhelp", "view", new HashMap<String, Integer>() {{put("point_rule_type", 3); }}, -1, Integer.MIN_VALUE));
    // qr_scan_type is an int. Without a value, the receiving side sees whatever default it reads
    // with.
    atlas.put("/view/qrcodeScan", RouteMeta.build(RouteType.ACTIVITY, QrCodeScanActivity.class, "/view/qrcodescan", "view", new HashMap<String, Integer>() {{put("qr_scan_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/questionList", RouteMeta.build(RouteType.ACTIVITY, QuestionListActivity.class, "/view/questionlist", "view", new HashMap<String, Integer>() {{put("mTitle", 8); put("mQuestionType", 3); }}, -1, Integer.MIN_VALUE));
    // key_simulation_experience is a boolean and key_you_yan_ji_device_id is a String.
    // "/view/rangeHoodControl" also lists room_name and _name.
    atlas.put("/view/rangeHoodControl", RouteMeta.build(RouteType.ACTIVITY, LampblackMachineControlActivity.class, "/view/rangehoodcontrol", "view", new HashMap<String, Integer>() {{put("room_name", 8); put("_name", 8); put("key_simulation_experience", 0); put("key_you_yan_ji_device_id", 8); }}, -1, Integer.MIN_VALUE));
    // The four change-air routes, for cookie, holiday, new house and one key, have identical maps.
    // key_air_change_info is Parcelable (10) and key_air_channge_is_open is a boolean; names are
    // used as spelled.
    atlas.put("/view/rangeHoodCookieChangeAir", RouteMeta.build(RouteType.ACTIVITY, CookieChangeAirActivity.class, "/view/rangehoodcookiechangeair", "view", new HashMap<String, Integer>() {{put("key_air_change_info", 10); put("key_simulation_experience", 0); put("key_air_channge_is_open", 0); put("key_you_yan_ji_device_id", 8); }}, -1, Integer.MIN_VALUE));
    // key_device_img_source is an int, while the other three device names are Strings.
    atlas.put("/view/rangeHoodCookieOneKeyConfigure", RouteMeta.build(RouteType.ACTIVITY, SmartKitchenZijingOneKeyConfigureActivity.class, "/view/rangehoodcookieonekeyconfigure", "view", new HashMap<String, Integer>() {{put("key_device_img_source", 3); put("key_device_name", 8); put("key_device_roomcode", 8); put("key_device_equ_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/rangeHoodHolidayChangeAir", RouteMeta.build(RouteType.ACTIVITY, HolidayChangeAirActivity.class, "/view/rangehoodholidaychangeair", "view", new HashMap<String, Integer>() {{put("key_air_change_info", 10); put("key_simulation_experience", 0); put("key_air_channge_is_open", 0); put("key_you_yan_ji_device_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/rangeHoodNewHouseChangeAir", RouteMeta.build(RouteType.ACTIVITY, NewHouseChangeAirActivity.class, "/view/rangehoodnewhousechangeair", "view", new HashMap<String, Integer>() {{put("key_air_change_info", 10); put("key_simulation_experience", 0); put("key_air_channge_is_open", 0); put("key_you_yan_ji_device_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/rangeHoodOneKeyChangeAir", RouteMeta.build(RouteType.ACTIVITY, OneKeyChangeAirActivity.class, "/view/rangehoodonekeychangeair", "view", new HashMap<String, Integer>() {{put("key_air_change_info", 10); put("key_simulation_experience", 0); put("key_air_channge_is_open", 0); put("key_you_yan_ji_device_id", 8); }}, -1, Integer.MIN_VALUE));
    // key_tu_ya_home_id is a long (4) while key_kitchen_home_id is a String. Two home identifiers
    // therefore need different Postcard methods: withLong for the first and withString for the
    // second.
    atlas.put("/view/rangeHoodSelectList", RouteMeta.build(RouteType.ACTIVITY, RangeHoodSelectListActivity.class, "/view/rangehoodselectlist", "view", new HashMap<String, Integer>() {{put("key_tu_ya_home_id", 4); put("key_kitchen_home_id", 8); put("key_device_roomcode", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/refundAfterMarket", RouteMeta.build(RouteType.ACTIVITY, RefundAfterMarketActivity.class, "/view/refundaftermarket", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/refundAfterMarketSearch", RouteMeta.build(RouteType.ACTIVITY, RefundAfterMarketSearchActivity.class, "/view/refundaftermarketsearch", "view", new HashMap<String, Integer>() {{put("search_key_word", 8); }}, -1, Integer.MIN_VALUE));
    // from_big_home and from_goods_list are booleans, while key_search_words and shop_id are
    // Strings.
    atlas.put("/view/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/view/search", "view", new HashMap<String, Integer>() {{put("shop_id", 8); put("from_big_home", 0); put("key_search_words", 8); put("from_goods_list", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/searchOrderList", RouteMeta.build(RouteType.ACTIVITY, SearchOrderListActivity.class, "/view/searchorderlist", "view", new HashMap<String, Integer>() {{put("search_key_word", 8); }}, -1, Integer.MIN_VALUE));
    // This is the search-result counterpart of "/view/goodsList". search_result_model, an int,
    // takes the place of goodsListMode, and three extra names are added: full_gift_coupons and
    // full_gift_goods as Serializable, and full_gift_meet as an int.
    atlas.put("/view/searchResult", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/view/searchresult", "view", new HashMap<String, Integer>() {{put("full_gift_coupons", 9); put("my_coupon_seq", 8); put("search_result_model", 3); put("promotions_id", 8); put("full_gift_meet", 3); put("shop_goods_id", 4); put("key_word", 8); put("p_category_id", 3); put("shop_id", 8); put("isSaleSort", 0); put("full_gift_goods", 9); put("category_id", 3); put("marking_id", 4); put("promotions_type", 8); put("kw_id_key", 3); }}, -1, Integer.MIN_VALUE));
    // componentID and title are Strings, while secKillListTabPosition and channel are ints.
    atlas.put("/view/seckill", RouteMeta.build(RouteType.ACTIVITY, SecKillListActivity.class, "/view/seckill", "view", new HashMap<String, Integer>() {{put("componentID", 8); put("secKillListTabPosition", 3); put("channel", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/secret", RouteMeta.build(RouteType.ACTIVITY, SecretActivity.class, "/view/secret", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/securityCode;", RouteMeta.build(RouteType.ACTIVITY, SecurityCodeActivity.class, "/view/securitycode;", "view", null, -1, Integer.MIN_VALUE));
    // goods_qyt is an int, as spelled. goods_oi_seq is a String.
    atlas.put("/view/selectAfterMarketType", RouteMeta.build(RouteType.ACTIVITY, SelectAfterMarketTypeActivity.class, "/view/selectaftermarkettype", "view", new HashMap<String, Integer>() {{put("after_sale_source", 3); put("osl_seq", 8); put("goods_qyt", 3); put("create_mode", 3); put("goods_oi_seq", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectGatewayList", RouteMeta.build(RouteType.ACTIVITY, SmartKitchenGatewaySelectListActivity.class, "/view/selectgatewaylist", "view", new HashMap<String, Integer>() {{put("key_kitchen_home_id", 8); put("gateway_device_model", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectGoodsList", RouteMeta.build(RouteType.ACTIVITY, SelectGoodsListActivity.class, "/view/selectgoodslist", "view", new HashMap<String, Integer>() {{put("return_type", 3); put("osl_seq", 8); put("create_mode", 3); put("parent_code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/selectLogistics", RouteMeta.build(RouteType.ACTIVITY, SelectLogisticsActivity.class, "/view/selectlogistics", "view", new HashMap<String, Integer>() {{put("owner_site_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/settings", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/view/settings", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/shop", RouteMeta.build(RouteType.ACTIVITY, ShopHomeActivity.class, "/view/shop", "view", new HashMap<String, Integer>() {{put("shop_id", 8); }}, -1, Integer.MIN_VALUE));
    // key_shop_license is a String here and on "/view/license", so one value serves both routes.
    // All five names on this route are Strings.
    atlas.put("/view/shop_info", RouteMeta.build(RouteType.ACTIVITY, ShopInfoActivity.class, "/view/shop_info", "view", new HashMap<String, Integer>() {{put("key_shop_license", 8); put("key_shop_name", 8); put("key_shop_phone", 8); put("key_shop_desc", 8); put("key_shop_logo", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/singleOrderRefundAfterMarket", RouteMeta.build(RouteType.ACTIVITY, SingleOrderRefundAfterMarketActivity.class, "/view/singleorderrefundaftermarket", "view", new HashMap<String, Integer>() {{put("ono", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/siteSearch", RouteMeta.build(RouteType.ACTIVITY, SiteSearchActivity.class, "/view/sitesearch", "view", new HashMap<String, Integer>() {{put("key_site_list", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/siteSelect", RouteMeta.build(RouteType.ACTIVITY, SiteSelectActivity.class, "/view/siteselect", "view", null, -1, Integer.MIN_VALUE));
    // smart_authorization_code is a String on both "/view/smartAuthorization" and
    // "/view/smartBurglarAlarmAuthorization". The matching failure routes list no extras.
    atlas.put("/view/smartAuthorization", RouteMeta.build(RouteType.ACTIVITY, SmartAuthorizationActivity.class, "/view/smartauthorization", "view", new HashMap<String, Integer>() {{put("smart_authorization_code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartAuthorizationFail", RouteMeta.build(RouteType.ACTIVITY, SmartAuthorizationFailActivity.class, "/view/smartauthorizationfail", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartBurglarAlarmAuthorization", RouteMeta.build(RouteType.ACTIVITY, SmartBurglarAlarmAuthorizationActivity.class, "/view/smartburglaralarmauthorization", "view", new HashMap<String, Integer>() {{put("smart_authorization_code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartBurglarAlarmAuthorizationFail", RouteMeta.build(RouteType.ACTIVITY, SmartBurglarAlarmAuthorizationFailActivity.class, "/view/smartburglaralarmauthorizationfail", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartBurglarAlarmInfo", RouteMeta.build(RouteType.ACTIVITY, SmartBurglarAlarmInfoActivity.class, "/view/smartburglaralarminfo", "view", null, -1, Integer.MIN_VALUE));
    // burglar_alarm_device_name and burglar_alarm_device_no are Strings.
    // "/view/smartModifyEquipmentName" lists the same two names.
    atlas.put("/view/smartBurglarAlarmSetting", RouteMeta.build(RouteType.ACTIVITY, SmartBurglarAlarmSettingActivity.class, "/view/smartburglaralarmsetting", "view", new HashMap<String, Integer>() {{put("burglar_alarm_device_name", 8); put("burglar_alarm_device_no", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartHome", RouteMeta.build(RouteType.ACTIVITY, SmartHomeActivity.class, "/view/smarthome", "view", new HashMap<String, Integer>() {{put("smart_home_app_token", 8); put("smart_current_device_id", 8); }}, -1, Integer.MIN_VALUE));
    // smart_home_device_info is kind 9 on eight routes: change name, collect, detail, latly
    // playing, music playing, recommend list, song list and search. One Serializable object stored
    // with withSerializable can therefore be forwarded to any of these eight screens under the
    // same key.
    atlas.put("/view/smartHomeChangeName", RouteMeta.build(RouteType.ACTIVITY, SmartChangeDeviceNameActivity.class, "/view/smarthomechangename", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); }}, -1, Integer.MIN_VALUE));
    // smart_close_valve_data is Serializable and device_id is a String.
    atlas.put("/view/smartHomeCloseValve", RouteMeta.build(RouteType.ACTIVITY, SmartCloseValveActivity.class, "/view/smarthomeclosevalve", "view", new HashMap<String, Integer>() {{put("smart_close_valve_data", 9); put("device_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartHomeCollect", RouteMeta.build(RouteType.ACTIVITY, SmartCollectActivity.class, "/view/smarthomecollect", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartHomeContentAccount", RouteMeta.build(RouteType.ACTIVITY, SmartContentAccountActivity.class, "/view/smarthomecontentaccount", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartHomeDetail", RouteMeta.build(RouteType.ACTIVITY, SmartInfoDetailActivity.class, "/view/smarthomedetail", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartHomeLatlyPlaying", RouteMeta.build(RouteType.ACTIVITY, SmartLatlyPlayingActivity.class, "/view/smarthomelatlyplaying", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); }}, -1, Integer.MIN_VALUE));
    // smart_content_account is Serializable, while smart_tag and smart_name are Strings.
    atlas.put("/view/smartHomeWeb", RouteMeta.build(RouteType.ACTIVITY, SmartHomeWebViewActivity.class, "/view/smarthomeweb", "view", new HashMap<String, Integer>() {{put("smart_tag", 8); put("smart_name", 8); put("smart_content_account", 9); }}, -1, Integer.MIN_VALUE));
    // homeRelUserId is a String.
    atlas.put("/view/smartHouse", RouteMeta.build(RouteType.ACTIVITY, SmartDeviceHomeActivity.class, "/view/smarthouse", "view", new HashMap<String, Integer>() {{put("homeRelUserId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartModifyEquipmentName", RouteMeta.build(RouteType.ACTIVITY, SmartModifyEquipmentNameActivity.class, "/view/smartmodifyequipmentname", "view", new HashMap<String, Integer>() {{put("burglar_alarm_device_name", 8); put("burglar_alarm_device_no", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartMusicPlaying", RouteMeta.build(RouteType.ACTIVITY, SmartMusicPlayingActivity.class, "/view/smartmusicplaying", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); put("smart_music_playing_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartMusicRecommendList", RouteMeta.build(RouteType.ACTIVITY, SmartMusicRecommendListActivity.class, "/view/smartmusicrecommendlist", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); put("music_recommend_list", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartMusicSongList", RouteMeta.build(RouteType.ACTIVITY, SmartMusicSongListActivity.class, "/view/smartmusicsonglist", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); put("music_song_list", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartScale", RouteMeta.build(RouteType.ACTIVITY, SmartScaleActivity.class, "/view/smartscale", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartScaleHome", RouteMeta.build(RouteType.ACTIVITY, SmartScaleHomeActivity.class, "/view/smartscalehome", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartSearch", RouteMeta.build(RouteType.ACTIVITY, SmartSearchActivity.class, "/view/smartsearch", "view", new HashMap<String, Integer>() {{put("smart_home_device_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartSearchResult", RouteMeta.build(RouteType.ACTIVITY, SmartSearchResultActivity.class, "/view/smartsearchresult", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/smartSetting", RouteMeta.build(RouteType.ACTIVITY, SmartDeviceSettingActivity.class, "/view/smartsetting", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/view/splash", "view", null, -1, Integer.MIN_VALUE));
    // "/view/storeList" and "/view/storesList" differ by one letter but target different classes
    // with different extras. The first takes three Strings, and the second takes key_goods_id as a
    // long.
    atlas.put("/view/storeList", RouteMeta.build(RouteType.ACTIVITY, StoreListActivity.class, "/view/storelist", "view", new HashMap<String, Integer>() {{put("default_address_info", 8); put("order_goods_id", 8); put("store_select_info", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/storesList", RouteMeta.build(RouteType.ACTIVITY, StoresListActivity.class, "/view/storeslist", "view", new HashMap<String, Integer>() {{put("key_goods_id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/systemPermissionManage", RouteMeta.build(RouteType.ACTIVITY, SystemPermissionManageActivity.class, "/view/systempermissionmanage", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/systemVindicate", RouteMeta.build(RouteType.ACTIVITY, SystemVindicateActivity.class, "/view/systemvindicate", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/talkRecord", RouteMeta.build(RouteType.ACTIVITY, TalkRecordActivity.class, "/view/talkrecord", "view", null, -1, Integer.MIN_VALUE));
    // task_tab is an int.
    atlas.put("/view/taskCenter", RouteMeta.build(RouteType.ACTIVITY, TaskActivity.class, "/view/taskcenter", "view", new HashMap<String, Integer>() {{put("task_tab", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/view/userinfo", "view", null, -1, Integer.MIN_VALUE));
    // _editType is an int and _content is a String.
    atlas.put("/view/userInfoEdit", RouteMeta.build(RouteType.ACTIVITY, UserInfoEditActivity.class, "/view/userinfoedit", "view", new HashMap<String, Integer>() {{put("_editType", 3); put("_content", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/user_info_export", RouteMeta.build(RouteType.ACTIVITY, SecretUserInfoExportActivity.class, "/view/user_info_export", "view", null, -1, Integer.MIN_VALUE));
    // email_address_key is a String.
    atlas.put("/view/user_info_export_result", RouteMeta.build(RouteType.ACTIVITY, SecretUserInfoExportResultActivity.class, "/view/user_info_export_result", "view", new HashMap<String, Integer>() {{put("email_address_key", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/user_info_scan", RouteMeta.build(RouteType.ACTIVITY, SecretUserInfoScanActivity.class, "/view/user_info_scan", "view", null, -1, Integer.MIN_VALUE));
    atlas.put("/view/videoPlayer", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/view/videoplayer", "view", null, -1, Integer.MIN_VALUE));
    // All five names are Strings, including video_id.
    atlas.put("/view/videoProductList", RouteMeta.build(RouteType.ACTIVITY, VideoSecondaryActivity.class, "/view/videoproductlist", "view", new HashMap<String, Integer>() {{put("videoComponentID", 8); put("home_video_title", 8); put("source", 8); put("videoComponentName", 8); put("video_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/vipEquities", RouteMeta.build(RouteType.ACTIVITY, VipEquitiesActivity.class, "/view/vipequities", "view", null, -1, Integer.MIN_VALUE));
    // "/view/wisdomCumRunning" and "/view/wisdomOperationLog" list _deivceID and _type as Strings.
    // "/view/wisdomKitchenGasAlarm" lists only _deivceID.
    atlas.put("/view/wisdomCumRunning", RouteMeta.build(RouteType.ACTIVITY, CumRunningActivity.class, "/view/wisdomcumrunning", "view", new HashMap<String, Integer>() {{put("_deivceID", 8); put("_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/wisdomKitchenGasAlarm", RouteMeta.build(RouteType.ACTIVITY, GasAlarmActivity.class, "/view/wisdomkitchengasalarm", "view", new HashMap<String, Integer>() {{put("_deivceID", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/wisdomOperationLog", RouteMeta.build(RouteType.ACTIVITY, OperationLogActivity.class, "/view/wisdomoperationlog", "view", new HashMap<String, Integer>() {{put("_deivceID", 8); put("_type", 8); }}, -1, Integer.MIN_VALUE));
    // _valve_address_key is Serializable (9), while _wifi_password_key and _receiver_address_key
    // are Strings.
    atlas.put("/view/wisdomTemperature", RouteMeta.build(RouteType.ACTIVITY, SmartKitchenWenKongQiBindActivity.class, "/view/wisdomtemperature", "view", new HashMap<String, Integer>() {{put("_wifi_password_key", 8); put("_receiver_address_key", 8); put("_valve_address_key", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/view/workBench", RouteMeta.build(RouteType.ACTIVITY, WorkBenchActivity.class, "/view/workbench", "view", null, -1, Integer.MIN_VALUE));
    // owner_site_id is a String, as on "/view/selectLogistics", and ro_seq is a String, as on
    // "/view/afterMarketDetail".
    atlas.put("/view/writeLogistics", RouteMeta.build(RouteType.ACTIVITY, WriteLogisticsActivity.class, "/view/writelogistics", "view", new HashMap<String, Integer>() {{put("owner_site_id", 8); put("ro_seq", 8); }}, -1, Integer.MIN_VALUE));
    // This is the last entry put into the map. It gives GiftCardActivity the same status int map
    // that "/view/giftCardManager" gives CashGiftCardActivity. After this put, the caller's map
    // holds every "view" route in this method, and lookups for the group go through it.
    atlas.put("/view/zijingCardManager", RouteMeta.build(RouteType.ACTIVITY, GiftCardActivity.class, "/view/zijingcardmanager", "view", new HashMap<String, Integer>() {{put("status", 3); }}, -1, Integer.MIN_VALUE));
  }
}
