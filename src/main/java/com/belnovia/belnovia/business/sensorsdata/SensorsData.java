/*
 * Declares empty nested marker interfaces, one per tracked action or page named in its comment,
 * grouped by feature: search, banners, app bar, product detail and specs, login, sign-in, video,
 * credits exchange, personal center, health page, courseware, home browsing and smart-kitchen
 * device binding. None declares any member, so the types carry no data or behaviour of their own.
 * SensorsHelper.track2 takes the event name as a String, so nothing in the shown code links these
 * types to tracked events.
 */
package com.belnovia.belnovia.business.sensorsdata;

public interface SensorsData {

    /**
     * Interfaces nested in an interface are implicitly public and static, so each can be named
     * from anywhere as SensorsData.AppInstall and so on, without an outer instance.
     */
    interface AppInstall {
    }

    /**
     * References must use the type names exactly as spelled here, such as SearchColumClick and
     * SearchRequstClick.
     */
    interface SearchColumClick {
    }

    interface SearchRequstClick {
    }

    interface BannerClick {
    }

    interface AppBarClick {
    }

    //商详
    interface CommodityDetail {
    }

    interface AddToFavorite { //加入收藏
    }

    interface CommodityStaffShare { //职员分享
    }

    interface CommodityUserShare { //用户分享
    }

    interface AddToBag { //加入购物袋
    }

    interface BuyNow { //立即购买
    }

    //商品规格：点击商品规格、确认加入购物袋、立即购买、提交订单
    interface ClickCommoditySpec {
    }

    interface ConfirmToBag {
    }

    interface ConfirmBuyNow {
    }

    interface SubmitOrder {
    }

    //登录
    interface LoginButtonClick {
    }

    interface EnterLoginPage {
    }

    interface GetCode {
    }

    //签到
    interface SignInClick { //签到入口
    }

    interface SignIn { //签到成功
    }

    interface HealthDaySignInClick { //健康日签到
    }

    interface DailySignInClick { //每日签到
    }

    //视频
    interface CmsVideoEndPlaying {
    }

    /**
     * The blank line inside the body changes nothing; like every other nested type here, this
     * interface is empty.
     */
    interface CreditsExchangeClick { //积分兑换入口

    }

    interface ExchangeNow { //立即兑换

    }

    interface ShopClick {
    }

    //个人中心
    interface PersonalCenter {
    }

    interface ShoppingCart { //购物车
    }

    interface ChannelClick { //频道
    }

    interface CreditsExchangeCoupon { //积分兑换抵扣券
    }

    interface CreditsCouponConfirm { //积分兑换抵扣券确认
    }

    //健康页面
    interface FallsClick { //跌倒
    }

    interface HealthToolClick { //健康工具
    }

    interface HealthManagementClick { //健康管理
    }

    interface FootRecommendClick { //足部推荐
    }

    interface HealthInformationClick { //健康资讯
    }

    interface HealthHomeClick {
    }

    interface NoticeClick {
    }

    interface DynamicCommunityClick {//动态社区
    }

    interface DynamicDietClick {//动态饮食
    }

    interface DynamicHealthClick {//动态健康
    }

    interface DynamicPlanClick {//动态计划
    }

    //课件
    interface CourseListShareButtonClick { //分享按钮（课程列表）
    }

    interface CourseListCourseIntroductionEntranceClick { //课程介绍入口（课程列表）
    }

    interface CourseListCoursewareDetailsEntranceClick { //课件详情入口（课程列表）
    }

    interface CourseListCoursewareShareButtonClick { //课件分享按钮（课程列表）
    }

    interface CoursewareEndPlaying { //播放完成
    }

    interface CoursewareStartPlaying { //开始播放（课件详情）
    }

    interface CoursewareDetailsCourseIntroductionEntranceClick { //课程介绍入口（课件详情）
    }

    interface CoursewareDetailsShareButtonClick { //分享按钮（课件详情）
    }

    interface HealthHomeBrowse { //健康首页浏览
    }

    interface ShoppingHomeBrowse { //购物首页浏览
    }

    interface ServiceHomeBrowse { //服务首页浏览
    }

    interface UserCenterCarbonAccountBrowse {
    }

    interface SmartKitchenHomeBrowse {//智能厨房主界面
    }

    interface BindingRQJ {
    }

    interface BindingRSQ {//绑定热水器
    }

    interface BindingYYJ {//绑定油烟机
    }

    interface ExchangeGoodsDetail {  //兑换商品详情
    }

    interface BindAqaraGateway {//绑定绿米网关
    }

    interface ConnectedDevice { //已绑定设备界面
    }

    interface AddDevice { //添加设备界面
    }
}
