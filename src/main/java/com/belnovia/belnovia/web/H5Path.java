/*
 * Holds H5 page addresses as public static strings, each built from a base URL in ApiManager plus
 * a hash-route path, and offers one helper that appends query parameters to a link. The
 * concatenation runs once, when H5Path is first initialized, so a later change to those ApiManager
 * values is not seen unless a field here is reassigned. The fields are not final, so any code can
 * reassign them. Many fields end with an open query key such as spu_id= or user_id=, and the
 * caller concatenates the value directly onto the string.
 */
package com.belnovia.belnovia.web;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.belnovia.belnovia.api.ApiManager;

/**
 * Some fields hold identical strings: ingredientListUrl and ingredientListCommunityUrl,
 * topicsListUrl and topicsListAltUrl, and basicRecordPostUrl and basicRecordPostAltUrl. Changing
 * one of a pair does not change the other. notesPostWithLoginUrl is the notesPostUrl address
 * placed, unencoded, after a custom-scheme service/login?url= prefix. customPageUrl, energyHomeUrl
 * and gasBindAccountUrl already carry fixed query values, so further parameters must follow with
 * &. Most routes use h5Url, most rule and bridge pages use h5CommonUrl, and icDepositUrl alone
 * uses gasVccUrl.
 */
public class H5Path {

    /**
     * vip及福利专区地址
     */
    public static String vipEquityUrl = ApiManager.h5CommonUrl + "/h5app/#/vipequity";
    /**
     * 砍价活动规则地址
     */
    public static String activityBargainUrl = ApiManager.h5CommonUrl + "/h5app/#/rule?type=activity_bargain";
    /**
     * 协议地址
     */
    public static String protocolUrl = ApiManager.h5CommonUrl + "/h5app/app.html#/rule?type=protocol_mqj";
    /**
     * 条款地址
     */
    public static String clauseUrl = ApiManager.h5CommonUrl + "/h5app/app.html#/rule?type=clause_mqj&plat=app";
    /**
     * 推荐有礼活动规则地址
     */
    public static String recommendRuleUrl = ApiManager.h5CommonUrl + "/h5app/#/rule/recommend";
    /**
     * 优惠券规则地址
     */
    public static String couponRuleUrl = ApiManager.h5CommonUrl + "/h5app/#/rule?type=coupon_rule";
    /**
     * 自定义主页
     */
    public static String customPageUrl = ApiManager.h5Url + "/#/packages/common/pages/custom/index" + "?id=5FC5E9A57717C&share_home_page=main_home";
    /**
     * 账单使用说明
     */
    public static String billInstructionsUrl = ApiManager.h5CommonUrl + "/h5app/#/rule?type=bill_Instructions";
    /**
     * 账单增值税号
     */
    public static String billVatNumberUrl = ApiManager.h5CommonUrl + "/h5app/#/rule?type=bill_vat_number";
    /**
     * 账单资质确认
     */
    public static String billQualificationUrl = ApiManager.h5CommonUrl + "/h5app/#/rule?type=bill_qualification_confirmation";
    /**
     * 卡券规则
     */
    public static String cardRuleUrl = ApiManager.h5CommonUrl + "/h5app/#/rule?type=card_rule";
    /**
     * 礼品卡规则
     */
    public static String giftCardRuleUrl = ApiManager.h5CommonUrl + "/#/rule?type=gift_card_rule";
    /**
     * 我的-我的订单-全部订单
     */
    public static String orderListAllUrl = ApiManager.h5Url + "/#/packages/homeService/pages/order/list/index?status=all";
    /**
     * 我的-我的订单-待付款
     */
    public static String orderListNoPayUrl = ApiManager.h5Url + "/#/packages/homeService/pages/order/list/index?status=no_pay";
    /**
     * 我的-我的订单-待预约
     */
    public static String orderListWaitServerUrl = ApiManager.h5Url + "/#/packages/homeService/pages/order/list/index?status=wait_server";
    /**
     * 我的-我的订单-服务中
     */
    public static String orderListServingUrl = ApiManager.h5Url + "/#/packages/homeService/pages/order/list/index?status=server_ing";
    /**
     * 我的-我的订单-待评价
     */
    public static String orderListEvaluateUrl = ApiManager.h5Url + "/#/packages/homeService/pages/order/list/index?status=evaluate";
    /**
     * 我的-我的订单-售后申请列表
     */
    public static String afterSaleListUrl = ApiManager.h5Url + "/#/packages/homeService/pages/order/afterSale/list/index";
    /**
     * 我的-我的订单-登门服务列表
     */
    public static String serviceListUrl = ApiManager.h5Url + "/#/packages/homeService/pages/service/list/index?status=10";
    /**
     * 员工认证
     */
    public static String staffAuthUrl = ApiManager.h5Url + "/#/packages/common/staffAuth?code=";
    /**
     * 服务商品列表
     */
    public static String goodsListUrl = ApiManager.h5Url + "/#/packages/homeService/pages/goods/list/index";

    /**
     * 我的预存 IC存
     */
    public static String icDepositUrl = ApiManager.gasVccUrl + "/ICDeposit";
    /**
     * 燃气缴费 - 缴燃气费
     */
    public static String gasPaymentUrl = ApiManager.h5CommonUrl + "/#/bridge?code=gas_payment";

    /**
     * 服务商品详情
     */
    public static String goodsDetailUrl = ApiManager.h5Url + "/#/packages/homeService/pages/goods/detail/index?spu_id=";
    /**
     * 我的-我的奖品
     */
    public static String myPrizeUrl = ApiManager.h5Url + "/#/packages/user/pages/myPrize/index";
    /**
     * 我的-我的招商
     */
    public static String recruitUrl = ApiManager.h5Url + "/#/packages/user/pages/recruit/index";


    /**
     * 参加抢购
     */
    public static String flashSaleUrl = ApiManager.h5Url + "/#/packages/goods/pages/miaosha/index?source_mall=homemaking&component_id=";


    /**
     * 社区探索文章详情
     */
    public static String exploreDetailUrl = ApiManager.h5Url + "/#/packages/community/pages/explore/detail/index";
    /**
     * 话题详情
     */
    public static String topicDetailUrl = ApiManager.h5Url + "/#/packages/community/pages/topics/detail/index";
    /**
     * 发布笔记
     */
    public static String notesPostWithLoginUrl = "belnovia://service/login?url=" + ApiManager.h5Url + "/#/packages/community/pages/notes/post/index";

    /**
     * 社区
     */
    public static String communityHomeUrl = ApiManager.h5Url + "/#/pages/community/index";
    /**
     * 新消息通知页面
     */
    public static String communityMessageUrl = ApiManager.h5Url + "/#/packages/community/pages/message/index";
    /**
     * 第一次健康档案引导页
     */
    public static String basicRecordPostUrl = ApiManager.h5Url + "/#/packages/health/pages/records/basic/post/index";
    /**
     * 饮食记录
     */
    public static String dietRecordsUrl = ApiManager.h5Url + "/#/packages/health/pages/diet/records/index";
    /**
     * 体型记录
     */
    public static String shapeRecordsUrl = ApiManager.h5Url + "/#/packages/health/pages/shape/records/index";
    /**
     * 档案数据完善
     */
    public static String fullRecordGuideUrl = ApiManager.h5Url + "/#/packages/health/pages/records/full/guide/index";
    /**
     * 参加日常测试
     */
    public static String dailyTestUrl = ApiManager.h5Url + "/#/packages/health/pages/dailyTest/question/index";
    /**
     * 测评报告列表
     */
    public static String evaluationListUrl = ApiManager.h5Url + "/#/packages/health/pages/evaluation/list/index";
    /**
     * 健康档案
     */
    public static String healthRecordsUrl = ApiManager.h5Url + "/#/packages/health/pages/records/index";

    /**
     * 食材/热门主题/匠心制作列表
     */
    public static String ingredientListUrl = ApiManager.h5Url + "/#/packages/community/pages/ingredient/list/index";
    /**
     * 食材详情
     */
    public static String ingredientDetailUrl = ApiManager.h5Url + "/#/packages/community/pages/ingredient/detail/index?name=";
    /**
     * 话题列表
     */
    public static String topicsListUrl = ApiManager.h5Url + "/#/packages/community/pages/topics/list/index";
    /**
     * 热门主题/匠心制作
     */
    public static String hotArticleListUrl = ApiManager.h5Url + "/#/packages/community/pages/hotArticle/list/index";
    /**
     * 个人资料页
     */
    public static String userProfileUrl = ApiManager.h5Url + "/#/packages/community/pages/user/profile/index?user_id=";
    /**
     * 营养师列表
     */
    public static String dietitianUrl = ApiManager.h5Url + "/#/packages/health/pages/dietitian/index";
    /**
     * 发布笔记
     */
    public static String notesPostUrl = ApiManager.h5Url + "/#/packages/community/pages/notes/post/index";

    /**
     * 探索
     */
    public static String exploreListUrl = ApiManager.h5Url + "/#/packages/community/pages/explore/list/index";
    /**
     * 探索分类列表
     */
    public static String exploreCategoryUrl = ApiManager.h5Url + "/#/packages/community/pages/explore/category/index";
    /**
     * 食材 / 热门主题 / 匠心制作列表
     */
    public static String ingredientListCommunityUrl = ApiManager.h5Url + "/#/packages/community/pages/ingredient/list/index";
    /**
     * 称重设备版-称重报告详情
     */
    public static String weightScaleReportDetailUrl = ApiManager.h5Url + "/#/packages/health/pages/hardware/weightScale/report/detail";

    /**
     * 我的福利
     */
    public static String myBenefitUrl = ApiManager.h5Url + "/#/packages/user/pages/myBenefit/index";
    /**
     * vip福利专区
     */
    public static String vipBenefitUrl = ApiManager.h5Url + "/#/packages/user/pages/vipBenefit/index";
    /**
     * 赚钱中心
     */
    public static String taskCashUrl = ApiManager.h5Url + "/#/packages/task/pages/cash/index";

    /**
     * 第一次建立健康档案引导页
     */
    public static String basicRecordPostAltUrl = ApiManager.h5Url + "/#/packages/health/pages/records/basic/post/index";
    /**
     * 完善信息
     */
    public static String perfectInfoUrl = ApiManager.h5CommonUrl + "/h5app/#/perfectinfo";


    /**
     * Bridge route with code gas_bindaccount and a fixed from=task value. Because the string
     * already has a query, more parameters must be joined with &.
     */
    public static String gasBindAccountUrl = ApiManager.h5CommonUrl + "/h5app/#/bridge?code=gas_bindaccount&from=task";
    /**
     * 减脂方案引导页面
     */
    public static String defattingPlanGuideUrl = ApiManager.h5Url + "/#/packages/health/pages/defatting/plan/guide/index";

    /**
     * 用户减脂计划-动态计划详情
     */
    public static String defattingPlanUrl = ApiManager.h5Url + "/#/packages/health/pages/defatting/plan/index";
    /**
     * 魔厨-帖子入口及帖子详情页面
     */
    public static String menuSectionsUrl = ApiManager.h5Url + "/#/packages/community/pages/menu/sections/index";
    /**
     * 魔厨-话题列表页面
     */
    public static String topicsListAltUrl = ApiManager.h5Url + "/#/packages/community/pages/topics/list/index";

    /**
     * 猜价购首页
     */
    public static String guessBuyHomeUrl = ApiManager.h5Url + "/#/packages/marketingActivities/pages/guessbuy/home/index";

    /**
     * 课程详情地址
     */
    public static String courseDetailUrl = ApiManager.h5Url + "/#/packages/course/pages/detail/index";
    /**
     * 场景设置
     */
    public static String alarmLinkageSettingUrl = ApiManager.h5Url + "/#/packages/smartHome/pages/alarmLinkage/setting/index?sceneType=";

    /**
     * 用户桶装会员卡
     */
    public static String memberCodeUrl = ApiManager.h5Url + "/#/packages/user/pages/memberCode/index";
    /**
     * 用户主页（赚会员）
     */
    public static String earnMemberUrl = ApiManager.h5Url + "/#/packages/user/pages/earnMember/index";
    /**
     * 用户桶装现金卡
     */
    public static String cashCardCodeUrl = ApiManager.h5Url + "/#/packages/user/pages/cashCard/code?card_seq=";


    /**
     * 保修卡
     */
    public static String warrantyCardUrl = ApiManager.h5Url + "/#/packages/order/pages/warrantyCard/index?ono=";

    /**
     * Opens the getThirdToken page under h5Url with the parterName parameter already fixed, so
     * only &-joined parameters can follow it.
     */
    public static String thirdPartyTokenUrl = ApiManager.h5Url + "/#/packages/common/pages/getThirdToken/index?parterName=oufei";

    /**
     * Ends with an open report_id= key, so the report id is concatenated directly onto this
     * string. The path under packages/MZY has no trailing /index segment, unlike most routes here.
     */
    public static String reportDetailUrl = ApiManager.h5Url + "/#/packages/MZY/pages/reportDetail?report_id=";
    /**
     * 碳币主页
     */
    public static String energyHomeUrl = ApiManager.h5Url + "/#/packages/carbonCredits/pages/energy/home/index?_needsNavigationBar=0&_need_hide_status_bar=1";
    /**燃气缴费**/
    public static String gasFillAccountUrl = ApiManager.h5CommonUrl + "?code=gas_home#/bridge?toPathKey=gasFillAccount"; // 燃气缴费列表
    /**
     * Same shape as gasFillAccountUrl. code=gas_home is a query on the h5CommonUrl page before the
     * #, and toPathKey is a query on the hash route after it; only the toPathKey value differs.
     */
    public static String gasPreStoreUrl = ApiManager.h5CommonUrl + "?code=gas_home#/bridge?toPathKey=gasPreStore";
    /**
     * 安全预警智能设备
     * **/
    // 安全预警-详情
    public static String warningDeviceDetailUrl = ApiManager.h5CommonUrl + "#/warningDevice/detail?imei=";

    /**
     * Integral page under h5Url with no query string, so callers can start their own parameters
     * with ?, for example through appendQueryParams.
     */
    public static String myIntegralUrl = ApiManager.h5Url + "/#/packages/user/pages/myIntegral/index";

    /**
     * Exchange list page in the goods package under h5Url, with no query string.
     */
    public static String exchangeListUrl = ApiManager.h5Url + "/#/packages/goods/pages/exchangeList/index";

    /**
     * Service package list page under h5Url, with no query string.
     */
    public static String servicePackageListUrl = ApiManager.h5Url + "/#/packages/servicePackage/pages/list/index";

    /**
     * Device service home page in the smartHome package under h5Url, with no query string.
     */
    public static String deviceServiceHomeUrl = ApiManager.h5Url + "/#/packages/smartHome/pages/deviceService/home/index";

    /**
     * 优惠券详情
     */
    public static String couponDetailUrl = ApiManager.h5Url + "/#/packages/user/pages/coupon/detail/index";

    /**
     * 硬件设备-燃气报告
     */
    public static String iotReportUrl = ApiManager.h5Url + "/#/packages/iot/pages/report/index";

    /**
     * 智能设备安全页
     */
    public static String foranSafeUrl = ApiManager.h5Url + "#/packages/iot/pages/foran/safe/index?deviceId=";

    /**
     * 公众号菜单授权地址
     */
    public static String weixinAuthorizeUrl = ApiManager.h5Url + "/t/mqj/weixinmp/index.html#/mqj/authorizemqj?access_token=";
    /**
     * 健康服务
     */
    public static String HEALTH_SERVICE = ApiManager.h5Url + "/#/packages/health/pages/service/index";
    /**
     * 快速下单（浏览奖励弹窗）
     */
    public static String QUICK_ORDER = ApiManager.h5Url + "/#/packages/goods/pages/quickOrder/index";
    /**
     * 任务中心-签到页
     */
    public static String TASK_SIGN = ApiManager.h5Url + "/#/packages/task/pages/sign/index";
    /**
     * 我的优惠券
     */
    public static String MY_COUPON = ApiManager.h5Url + "/#/packages/user/pages/coupon/list/index";
    /**
     * 子类型优惠券的使用页
     */
    public static String SUB_TYPE_COUPON_PAGE = ApiManager.h5Url + "/#/packages/user/pages/coupon/subType/index";
    /**
     * 到家优惠券的可用商品页，后接 promotions_type 与 my_coupon_seq
     */
    public static String DAOJIA_COUPON_PAGE = ApiManager.h5Url + "/#/packages/homeService/pages/coupon/goods/index";
    /**
     * 兑换券的使用页，后接 my_coupon_seq
     */
    public static String COUPON_USE_PAGE = ApiManager.h5Url + "/#/packages/user/pages/coupon/use/index";

    // 将参数依次拼接到url后
    public static String appendQueryParams(String link, ArrayMap<String, String> params) {
        // A null or empty link (TextUtils.isEmpty covers both) returns "" before params is read,
        // so params may then be null. For any other link, params must be non-null.
        if (!TextUtils.isEmpty(link)) {
            // Walks the ArrayMap by index. Its order follows the keys' hash codes rather than
            // insertion order, so the parameters may appear in a different order from the one the
            // caller used. An empty map returns the link unchanged.
            for (int i = 0; i < params.size(); i++) {
                String key = params.keyAt(i);
                String value = params.valueAt(i);
                // The first pair always opens with ? and the rest join with &. For example, link
                // "/p" with a=1 then b=2 in index order becomes "/p?a=1&b=2".
                if (i == 0) {
                    // Keys and values are concatenated verbatim, with no URL encoding here, so
                    // callers must pass values that are already encoded.
                    link += "?" + key + "=" + value;
                } else {
                    link += "&" + key + "=" + value;
                }
            }
            // Returns a new String; the caller's own reference still points at the original link,
            // because Java strings are immutable.
            return link;
        } else {
            return "";
        }
    }

}
