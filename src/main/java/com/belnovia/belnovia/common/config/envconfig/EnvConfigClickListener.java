/*
 * Routes clicks on the environment configuration page to one of four kinds of work, chosen by the
 * listener's fixed mode: toggling a detail section, selecting an environment card, saving, or
 * closing the page. Selection and saving share the activity's currentEnv field: the selection
 * modes write it and the save mode reads it, so a card is normally picked before save is pressed.
 * Saving writes four URL preferences and the environment name, then empties the network caches and
 * calls ApiManager.init. After that it rebuilds every H5Path URL from ApiManager's base URL fields
 * and finally starts a logout.
 */
package com.belnovia.belnovia.common.config.envconfig;

import app.bluetooth.receiver.TextJoiner;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.network.OkHttp3Ext;
import com.syverio.networklib.network.RetrofitExt;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.web.H5Path;

/**
 * One instance is attached per clickable view. mode is fixed at construction and picks the action:
 * 0, 7, 8 and default toggle the pre, st3, st and dev sections; 1 saves and applies the
 * environment; 2 to 5 select dev, st, st3 and pre; 6 closes the page.
 */
public final class EnvConfigClickListener implements View.OnClickListener {
    /**
     * Fixed per instance and never reassigned, so a given view's listener performs the same action
     * on every click.
     */
    public final int mode;
    /**
     * The page whose views and currentEnv every branch reads and writes; the listener keeps this
     * reference for as long as it stays attached to its view.
     */
    public final EnvConfigActivity activity;
    /**
     * Accepts any int without checking, so a mistyped mode shows up only at click time, through
     * the default branch.
     */
    public EnvConfigClickListener(EnvConfigActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The clicked view v is never read, so the result depends only on mode and on the activity's
     * current view state. Each branch copies activity into a local before using it.
     */
    @Override
    public final void onClick(View v) {
        // Any mode outside 0 to 8, negatives included, falls to default and toggles the dev
        // section.
        switch (mode){
            // Expanding or collapsing a section changes only its arrow and visibility. currentEnv
            // and the selected icons stay as they were, so an open section need not belong to the
            // environment that will be saved.
            case 0:{
                EnvConfigActivity _this = activity;
                // 展开,收起预发布环境
                if(_this.preDetailWrap.getVisibility()==View.GONE){
                    _this.preExtraIcon.setText(R.string.icon_font_shangjiantou);
                    _this.preDetailWrap.setVisibility(View.VISIBLE);
                }else{
                    _this.preExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                    _this.preDetailWrap.setVisibility(View.GONE);
                }
                break;
            }
            // Saving relies on currentEnv as the selection modes left it. That value decides which
            // card's four fields go under the shared preference keys, so the keys hold one
            // environment at a time.
            case 1:{
                EnvConfigActivity _this = activity;
                // 存储地址并刷新
                if("dev".equals(_this.currentEnv)){
                    // The values are read from the fields at click time. Edits typed into a card
                    // that is not the selected one are not written.
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_primary_base_url",_this.devPrimaryApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_common_url",_this.devH5CommonApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_url",_this.devH5Api.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_gas_vcc_url",_this.devGasVccApi.getText());
                } else if("st3".equals(_this.currentEnv)){
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_primary_base_url",_this.st3PrimaryApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_common_url",_this.st3H5CommonApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_url",_this.st3H5Api.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_gas_vcc_url",_this.st3GasVccApi.getText());
                } else if(_this.currentEnv.startsWith("st")){
                    // The environment name is completed from siteNumberEdit only on save, since picking
                    // the st card stores a bare "st". For example, "5" typed in siteNumberEdit gives
                    // "st5", and an empty input leaves "st". No other branch changes currentEnv.
                    _this.currentEnv = "st" + _this.siteNumberEdit.getText().toString();
                    // The name is rebuilt from "st" on every save. Saving twice with "5" typed
                    // gives "st5" both times, not "st55", and a currentEnv already turned into
                    // "st5" still lands in this branch.
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_primary_base_url", _this.stPrimaryApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_common_url", _this.stH5CommonApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_url", _this.stH5Api.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_gas_vcc_url", _this.stGasVccApi.getText());
                } else if("pre".equals(_this.currentEnv)){
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_primary_base_url",_this.prePrimaryApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_common_url",_this.preH5CommonApi.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_h5_url",_this.preH5Api.getText());
                    SharedPreferencesHelper.getInstance(_this).putString("sp_key_gas_vcc_url",_this.preGasVccApi.getText());
                }
                // Written whether or not a branch matched. An unrecognised currentEnv still
                // replaces the stored name while the four URL keys keep their earlier values.
                SharedPreferencesHelper.getInstance(_this).putString("sp_key_cur_env",_this.currentEnv);

                // 清空网络缓存, 按新环境重建H5地址
                Context applicationContext = _this.getApplicationContext();
                // The four caches are emptied before ApiManager.init runs. Whatever init and later
                // requests build therefore starts from empty caches instead of entries created
                // under the previous environment.
                RetrofitExt.serviceCache.clear();
                RetrofitExt.retrofitCache.clear();
                RetrofitExt.configProviders.clear();
                OkHttp3Ext.clientCache.clear();
                // Must come before the H5Path assignments below, which read commonH5BaseUrl,
                // h5BaseUrl and depositBaseUrl as init leaves them.
                ApiManager.init(applicationContext, null);
                // H5Path fields are static and keep their values until reassigned, so each one is
                // rebuilt here from the fresh base URLs. Every call gets a new empty
                // StringBuilder, so no text carries over from one URL to the next. Routes under
                // "/h5app/#/" take commonH5BaseUrl, and routes under "/#/packages/" take
                // h5BaseUrl.
                H5Path.vipEquityUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/vipequity");
                H5Path.activityBargainUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/rule?type=activity_bargain");
                H5Path.protocolUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/rule?type=protocol_mqj");
                H5Path.clauseUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/rule?type=clause_mqj");
                H5Path.couponRuleUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/rule?type=coupon_rule");
                // Unlike the rule pages around it, this route takes h5BaseUrl and carries a fixed
                // id and share flag in its query.
                H5Path.customPageUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/common/pages/custom/index?id=5FC5E9A57717C&share_home_page=main_home");
                H5Path.billInstructionsUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/rule?type=bill_Instructions");
                H5Path.billVatNumberUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/rule?type=bill_vat_number");
                H5Path.billQualificationUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl,
                        "/h5app/#/rule?type=bill_qualification_confirmation");
                H5Path.cardRuleUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/rule?type=card_rule");
                // Takes commonH5BaseUrl, but its route starts at "/#/" without the "/h5app"
                // segment the other rule pages use.
                H5Path.giftCardRuleUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/#/rule?type=gift_card_rule");
                H5Path.orderListAllUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/order/list/index?status=all");
                H5Path.orderListNoPayUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/order/list/index?status=no_pay");
                H5Path.orderListWaitServerUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/order/list/index?status=wait_server");
                H5Path.orderListServingUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/order/list/index?status=server_ing");
                H5Path.orderListEvaluateUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/order/list/index?status=evaluate");
                H5Path.afterSaleListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/order/afterSale/list/index");
                H5Path.serviceListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/service/list/index?status=10");
                // This route ends at "=" with no value, as do goodsDetailUrl, ingredientDetailUrl
                // and userProfileUrl. The stored string stops at the parameter name.
                H5Path.staffAuthUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/common/staffAuth?code=");
                H5Path.goodsListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/goods/list/index");
                // The only URL in this list built from depositBaseUrl.
                H5Path.icDepositUrl = TextJoiner.join(new StringBuilder(), ApiManager.depositBaseUrl, "/ICDeposit");
                // Like giftCardRuleUrl, this pairs commonH5BaseUrl with a route that has no
                // "/h5app" segment.
                H5Path.gasPaymentUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/#/bridge?code=gas_payment");
                H5Path.goodsDetailUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/homeService/pages/goods/detail/index?spu_id=");
                H5Path.myPrizeUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/user/pages/myPrize/index");
                H5Path.recruitUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/user/pages/recruit/index");
                H5Path.flashSaleUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/goods/pages/miaosha/index?source_mall=homemaking&component_id=");
                H5Path.exploreDetailUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/explore/detail/index");
                H5Path.topicDetailUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/topics/detail/index");
                // The only entry whose StringBuilder is seeded with text instead of starting
                // empty. notesPostUrl below gets the same base and route with an empty builder.
                H5Path.notesPostWithLoginUrl = TextJoiner.join(new StringBuilder("belnovia://service/login?url="), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/notes/post/index");
                H5Path.communityHomeUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/pages/community/index");
                // basicRecordPostAltUrl below gets the same base and route, so changing this route
                // means changing it there too.
                H5Path.basicRecordPostUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/records/basic/post/index");
                H5Path.dietRecordsUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/health/pages/diet/records/index");
                H5Path.shapeRecordsUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/health/pages/shape/records/index");
                H5Path.fullRecordGuideUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/records/full/guide/index");
                H5Path.dailyTestUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/dailyTest/question/index");
                H5Path.evaluationListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/evaluation/list/index");
                H5Path.healthRecordsUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/health/pages/records/index");
                // ingredientListCommunityUrl below gets the same base and route, so the two must
                // be changed together.
                H5Path.ingredientListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/ingredient/list/index");
                H5Path.ingredientDetailUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/ingredient/detail/index?name=");
                // topicsListAltUrl below gets the same base and route, so the two must be changed
                // together.
                H5Path.topicsListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/community/pages/topics/list/index");
                H5Path.hotArticleListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/hotArticle/list/index");
                H5Path.userProfileUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/user/profile/index?user_id=");
                H5Path.dietitianUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/health/pages/dietitian/index");
                H5Path.notesPostUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/community/pages/notes/post/index");
                H5Path.exploreListUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/explore/list/index");
                H5Path.exploreCategoryUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/explore/category/index");
                H5Path.ingredientListCommunityUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/ingredient/list/index");
                H5Path.communityMessageUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/community/pages/message/index");
                H5Path.weightScaleReportDetailUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/hardware/weightScale/report/detail");
                H5Path.myBenefitUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/user/pages/myBenefit/index");
                H5Path.defattingPlanGuideUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/defatting/plan/guide/index");
                H5Path.defattingPlanUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/defatting/plan/index");
                H5Path.menuSectionsUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/menu/sections/index");
                H5Path.taskCashUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/task/pages/cash/index");
                H5Path.basicRecordPostAltUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/health/pages/records/basic/post/index");
                H5Path.perfectInfoUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl, "/h5app/#/perfectinfo");
                H5Path.gasBindAccountUrl = TextJoiner.join(new StringBuilder(), ApiManager.commonH5BaseUrl,
                        "/h5app/#/bridge?code=gas_bindaccount&from=task");
                H5Path.topicsListAltUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/community/pages/topics/list/index");
                H5Path.guessBuyHomeUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl,
                        "/#/packages/marketingActivities/pages/guessbuy/home/index");
                H5Path.courseDetailUrl = TextJoiner.join(new StringBuilder(), ApiManager.h5BaseUrl, "/#/packages/course/pages/detail/index");
                // Called last, so the new preferences, emptied caches and rebuilt H5Path fields
                // are all in place when the logout starts. The dispatcher is built over the
                // activity.
                _this.settingViewModel.logout(new MultiCallbackDispatcher(_this, 24));
                break;
            }
            case 2:{
                // Selecting a card leaves that card's own detail section as it was and collapses
                // the other three. Right after this, only the selected card's section can still be
                // open.
                EnvConfigActivity _this = activity;
                // 显示dev
                _this.devSelectedIcon.setVisibility(View.VISIBLE);
                _this.st3SelectedIcon.setVisibility(View.GONE);
                _this.stSelectedIcon.setVisibility(View.GONE);
                _this.preSelectedIcon.setVisibility(View.GONE);

                // Save reads this value. Picking a card writes nothing to preferences until mode 1
                // runs.
                _this.currentEnv = "dev";

                // 收起st,st3,pre板块
                _this.stExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.stDetailWrap.setVisibility(View.GONE);
                _this.st3ExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.st3DetailWrap.setVisibility(View.GONE);
                _this.preExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.preDetailWrap.setVisibility(View.GONE);

                // 颜色重置
                _this.findViewById(R.id.ll_env_config_dev_wrap)
                        .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
                _this.findViewById(R.id.ll_env_config_pre_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_st_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_st3_wrap).setBackgroundResource(R.color.color_f8f8f8);

                InputMethodManager imm = (InputMethodManager) _this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The token is taken from siteNumberEdit even though the st content is hidden here. Views
                // in the same window share one window token, so this closes the keyboard whichever
                // field had focus.
                imm.hideSoftInputFromWindow(_this.siteNumberEdit.getWindowToken(), 0);
                break;
            }
            // Unlike dev and pre selection, this mode does not hide the soft keyboard, so a
            // keyboard already open stays up.
            case 3:{
                EnvConfigActivity _this = activity;
                // 显示st
                _this.stSelectedIcon.setVisibility(View.VISIBLE);
                _this.st3SelectedIcon.setVisibility(View.GONE);
                _this.devSelectedIcon.setVisibility(View.GONE);
                _this.preSelectedIcon.setVisibility(View.GONE);

                // This stores a bare "st". The number typed in siteNumberEdit is appended only when
                // saving.
                _this.currentEnv = "st";

                // 收起dev,st3,pre板块
                _this.devExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.devDetailWrap.setVisibility(View.GONE);
                _this.st3ExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.st3DetailWrap.setVisibility(View.GONE);
                _this.preExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.preDetailWrap.setVisibility(View.GONE);

                // 颜色重置
                _this.findViewById(R.id.ll_env_config_st_wrap)
                        .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
                _this.findViewById(R.id.ll_env_config_st3_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_dev_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_pre_wrap).setBackgroundResource(R.color.color_f8f8f8);
                break;
            }
            // Like st selection, this leaves the soft keyboard as it is.
            case 4:{
                EnvConfigActivity _this = activity;
                // 显示st3
                _this.stSelectedIcon.setVisibility(View.GONE);
                _this.st3SelectedIcon.setVisibility(View.VISIBLE);
                _this.devSelectedIcon.setVisibility(View.GONE);
                _this.preSelectedIcon.setVisibility(View.GONE);

                // Saving with "st3" stores the st3 fields and never consults siteNumberEdit.
                _this.currentEnv = "st3";

                // 收起dev,st,pre板块
                _this.devExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.devDetailWrap.setVisibility(View.GONE);
                _this.stExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.stDetailWrap.setVisibility(View.GONE);
                _this.preExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.preDetailWrap.setVisibility(View.GONE);

                // 颜色重置
                _this.findViewById(R.id.ll_env_config_st3_wrap)
                        .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
                _this.findViewById(R.id.ll_env_config_st_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_dev_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_pre_wrap).setBackgroundResource(R.color.color_f8f8f8);
                break;
            }
            // Mirrors dev selection, including hiding the keyboard through siteNumberEdit's window
            // token.
            case 5:{
                EnvConfigActivity _this = activity;
                // 显示pre
                _this.preSelectedIcon.setVisibility(View.VISIBLE);
                _this.devSelectedIcon.setVisibility(View.GONE);
                _this.stSelectedIcon.setVisibility(View.GONE);
                _this.st3SelectedIcon.setVisibility(View.GONE);

                _this.currentEnv = "pre";

                // 收起dev,st,st3板块
                _this.devExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.devDetailWrap.setVisibility(View.GONE);
                _this.stExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.stDetailWrap.setVisibility(View.GONE);
                _this.st3ExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                _this.st3DetailWrap.setVisibility(View.GONE);

                // 颜色重置
                _this.findViewById(R.id.ll_env_config_pre_wrap)
                        .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
                _this.findViewById(R.id.ll_env_config_dev_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_st_wrap).setBackgroundResource(R.color.color_f8f8f8);
                _this.findViewById(R.id.ll_env_config_st3_wrap).setBackgroundResource(R.color.color_f8f8f8);

                InputMethodManager imm = (InputMethodManager) _this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(_this.siteNumberEdit.getWindowToken(), 0);
                break;
            }
            case 6:{
                EnvConfigActivity _this = activity;
                // 只剩当前页面时回到首页, 否则直接关闭
                ActivityManager.getInstance();
                // The page counts as alone only when the static activities list holds exactly one
                // entry. For any other size, zero included, only finish is called.
                if(ActivityManager.activities.size() == 1){
                    // Reached only when this page is the single tracked activity. No finish call
                    // follows on this path.
                    _this.logoutAndExitApp();
                }else{
                    _this.finish();
                }
                break;
            }
            // Same GONE-only test as the pre toggle, applied to the st3 section. An INVISIBLE wrap
            // is collapsed, not expanded.
            case 7:{
                EnvConfigActivity _this = activity;
                // 展开,收起st3环境
                if(_this.st3DetailWrap.getVisibility()==View.GONE){
                    _this.st3ExtraIcon.setText(R.string.icon_font_shangjiantou);
                    _this.st3DetailWrap.setVisibility(View.VISIBLE);
                }else{
                    _this.st3ExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                    _this.st3DetailWrap.setVisibility(View.GONE);
                }
                break;
            }
            // Same toggle for the st section, which is where siteNumberEdit is typed before saving
            // an st environment.
            case 8:{
                EnvConfigActivity _this = activity;
                // 展开,收起st环境
                if(_this.stDetailWrap.getVisibility()==View.GONE){
                    _this.stExtraIcon.setText(R.string.icon_font_shangjiantou);
                    _this.stDetailWrap.setVisibility(View.VISIBLE);
                }else{
                    _this.stExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                    _this.stDetailWrap.setVisibility(View.GONE);
                }
                break;
            }
            default:{
                EnvConfigActivity _this = activity;
                // 展开,收起dev环境
                if(_this.devDetailWrap.getVisibility()==View.GONE){
                    _this.devExtraIcon.setText(R.string.icon_font_shangjiantou);
                    _this.devDetailWrap.setVisibility(View.VISIBLE);
                }else{
                    _this.devExtraIcon.setText(R.string.icon_font_new_xiajiantou);
                    _this.devDetailWrap.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
