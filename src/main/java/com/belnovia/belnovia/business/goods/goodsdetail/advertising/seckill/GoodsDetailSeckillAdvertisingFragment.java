/*
 * Builds the activity banner on a goods detail page. createViewBinding inflates the layout and
 * insists that every expected child view exists. initView2 then reads the goods detail from
 * typeProvider, picks one panel by activity type and fills it through one of the bind methods.
 * Countdown views and an RxJava interval react to the activity's start and end times, which are
 * given in seconds. Reminder state moves through pushViewModel, is cached in SharedPreferences
 * under a key made of the activity id and the shop goods id, and is read back by the bind methods
 * so the button looks right when the page opens again.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.advertising.seckill;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.aldetec.hanwei.common.widgets.superbutton.ConstraintLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.advertising.GoodsDetailAdvertisingBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.databinding.AppGoodsDetailSeckillAdvertisingBinding;
import com.belnovia.belnovia.push.api.PushNoticeForm;
import com.belnovia.belnovia.push.model.PushNoticeResultBean;
import com.belnovia.belnovia.push.viewmodel.PushViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 方案名称：  --  活动广告位--秒杀早鸟
 *
 */
public class GoodsDetailSeckillAdvertisingFragment extends GoodsDetailAdvertisingBaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Last known reminder state. bindGroupStart and bindSeckillRemind set it from the cached map,
     * and both push setters overwrite it with the requested value before any server reply arrives;
     * it keeps that value even if the request fails.
     */
    public boolean pushEnabled;
    /**
     * Taken once from goodsDetail in initView2 and left null when goodsDetail is null; each bind
     * method except bindDingjinState's price part does nothing while it is null.
     */
    public GoodsDetailBean.ActivityBean activityBean;
    /**
     * Created in initView2 with this fragment as the ViewModelStoreOwner, so it lives as long as
     * the fragment's store; its pushNoticeResult feeds setNotice.
     */
    public PushViewModel pushViewModel;
    public GoodsDetailBean goodsDetail;
    /**
     * Set only by bindSeckillRemind, and only when the activity starts within an hour; stays null
     * otherwise, which is why onDestroy checks it.
     */
    public Disposable countdownDisposable;

    @Override
    public final int getLayoutId() {
        // Must match the layout inflated in createViewBinding below.
        return R.layout.app_goods_detail_seckill_advertising;
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with no parent and attachToRoot false, so the root gets no parent layout params
        // here and the caller attaches it.
        View rootView = layoutInflater.inflate(R.layout.app_goods_detail_seckill_advertising, null, false);
        // Holds the id of the lookup in progress, so after a break the error below names exactly
        // the view that was missing.
        int id;
        // Each lookup breaks out of this labeled block on null, and control then drops to the
        // throw after it; only a layout where every listed id exists reaches the return.
        missingId:
        {
            id = R.id.cl_deposit_pre_sell;
            ConstraintLayout clDepositPreSell = ViewBindings.findChildViewById(rootView, id);
            if (clDepositPreSell == null) break missingId;
            id = R.id.count_down;
            CountdownView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) break missingId;
            id = R.id.count_down_container;
            // Some ids, such as this one, are only checked for presence and are not passed to the
            // binding, yet a missing one still fails inflation.
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.deposit_pre_sell_count_down;
            CountdownView depositPreSellCountDown = ViewBindings.findChildViewById(rootView, id);
            if (depositPreSellCountDown == null) break missingId;
            id = R.id.group_count_down;
            CountdownView groupCountDown = ViewBindings.findChildViewById(rootView, id);
            if (groupCountDown == null) break missingId;
            id = R.id.group_remind_icon;
            IconFontTextView groupRemindIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupRemindIcon == null) break missingId;
            id = R.id.iv_deposit_pre_sell_bg_img;
            AppCompatImageView ivDepositPreSellBgImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDepositPreSellBgImg == null) break missingId;
            id = R.id.iv_group_start_bg;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_right_bg;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_deposit_pre_sell_count_down_container;
            LinearLayout llDepositPreSellCountDownContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDepositPreSellCountDownContainer == null) break missingId;
            id = R.id.ll_group_count_down_container;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_group_time_container;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.name;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.pre_container;
            RelativeLayout preContainer = ViewBindings.findChildViewById(rootView, id);
            if (preContainer == null) break missingId;
            id = R.id.pre_sale_container;
            ConstraintLayoutShape preSaleContainer = ViewBindings.findChildViewById(rootView, id);
            if (preSaleContainer == null) break missingId;
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) break missingId;
            id = R.id.remind_icon;
            IconFontTextView remindIcon = ViewBindings.findChildViewById(rootView, id);
            if (remindIcon == null) break missingId;
            id = R.id.remind_me;
            RelativeLayout remindMe = ViewBindings.findChildViewById(rootView, id);
            if (remindMe == null) break missingId;
            id = R.id.remind_text;
            TextView remindText = ViewBindings.findChildViewById(rootView, id);
            if (remindText == null) break missingId;
            id = R.id.rl_group_container;
            RelativeLayoutShape rlGroupContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlGroupContainer == null) break missingId;
            id = R.id.rl_group_remind_me;
            RelativeLayout rlGroupRemindMe = ViewBindings.findChildViewById(rootView, id);
            if (rlGroupRemindMe == null) break missingId;
            id = R.id.rl_group_start_container;
            RelativeLayout rlGroupStartContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlGroupStartContainer == null) break missingId;
            id = R.id.start_bg;
            ImageView startBg = ViewBindings.findChildViewById(rootView, id);
            if (startBg == null) break missingId;
            id = R.id.start_container;
            RelativeLayout startContainer = ViewBindings.findChildViewById(rootView, id);
            if (startContainer == null) break missingId;
            id = R.id.start_time;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) break missingId;
            id = R.id.time_container;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_deposit_pre_sale_activity_title;
            TextView tvDepositPreSaleActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositPreSaleActivityTitle == null) break missingId;
            id = R.id.tv_end_day;
            SuperButton tvEndDay = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDay == null) break missingId;
            id = R.id.tv_group_follow_num;
            TextView tvGroupFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupFollowNum == null) break missingId;
            id = R.id.tv_group_min_price;
            TextView tvGroupMinPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupMinPrice == null) break missingId;
            id = R.id.tv_group_remind_text;
            TextView tvGroupRemindText = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupRemindText == null) break missingId;
            id = R.id.tv_group_start_time;
            TextView tvGroupStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupStartTime == null) break missingId;
            id = R.id.tv_line_price;
            TextView tvLinePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLinePrice == null) break missingId;
            id = R.id.tv_pre_price;
            TextView tvPrePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrePrice == null) break missingId;
            id = R.id.tv_pre_sale_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_price_unit;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_remain_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            // The root is cast to FrameLayout, so the layout's root element must be a FrameLayout,
            // and the arguments must stay in the binding constructor's parameter order.
            return new AppGoodsDetailSeckillAdvertisingBinding((FrameLayout) rootView,
                    clDepositPreSell, countDown, depositPreSellCountDown, groupCountDown, groupRemindIcon,
                    ivDepositPreSellBgImg, llDepositPreSellCountDownContainer, preContainer, preSaleContainer, price,
                    remindIcon, remindMe, remindText, rlGroupContainer, rlGroupRemindMe,
                    rlGroupStartContainer, startBg, startContainer, startTime, tvDepositPreSaleActivityTitle,
                    tvEndDay, tvGroupFollowNum, tvGroupMinPrice, tvGroupRemindText, tvGroupStartTime,
                    tvLinePrice, tvPrePrice);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initView2(View view) {
        // Any exception thrown while binding, including one raised inside a bind method, lands in
        // the catch below and stops the rest of the setup, including the push observer.
        try {
            this.goodsDetail = typeProvider.goodsDetail;
            // Fetched before the panel branches so that setNotice and the push setters have a view
            // model no matter which panel is shown.
            pushViewModel = new ViewModelProvider(this).get(PushViewModel.class);
            if (goodsDetail != null) {
                // Every bind method reads this field, so it must be set before the branch chain
                // runs.
                activityBean = goodsDetail.getActivity();
            }
            // Four activity type strings are recognised. Each branch hides the other containers it
            // touches and shows one; any other type changes no visibility and leaves the layout's
            // defaults in place.
            if (typeProvider != null) {
                //秒杀
                if (TextUtils.equals(typeProvider.getActivityType(), "miaosha001")) {
                    //判断活动进行中／预告
                    if (typeProvider.isActivityInProgress()) {
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).startContainer.setVisibility(View.VISIBLE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preSaleContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).clDepositPreSell.setVisibility(View.GONE);
                        // In-progress panel: counts down to the activity end and loads the
                        // background image.
                        bindSeckillState();
                    } else {
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preContainer.setVisibility(View.VISIBLE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).startContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preSaleContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).clDepositPreSell.setVisibility(View.GONE);
                        // Preview panel: price, start time, an optional refresh timer and the
                        // reminder toggle.
                        bindSeckillRemind();
                    }
                } else if (TextUtils.equals(typeProvider.getActivityType(), "pindanyushou")) {
                    //预售
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).preContainer.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).startContainer.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).clDepositPreSell.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).preSaleContainer.setVisibility(View.VISIBLE);
                    // Fills prices from the current SKU and the whole days left until the end.
                    bindDingjinState();
                } else if (TextUtils.equals(typeProvider.getActivityType(), "pintuan001")) {
                    //拼团
                    if (typeProvider.isPintuanInProgress()) {
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).startContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preSaleContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).clDepositPreSell.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupStartContainer.setVisibility(View.VISIBLE);
                        // While the group activity is in progress, this shows
                        // rlGroupStartContainer and calls bindGroupRemind, which counts down to
                        // the end time and shows the follow count.
                        bindGroupRemind();
                    } else {
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).startContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).preSaleContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupStartContainer.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).clDepositPreSell.setVisibility(View.GONE);
                        ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupContainer.setVisibility(View.VISIBLE);
                        // Before the group activity starts, this shows rlGroupContainer and calls
                        // bindGroupStart, which shows the minimum price, the start time and the
                        // reminder toggle.
                        bindGroupStart();
                    }
                } else if (TextUtils.equals(typeProvider.getActivityType(), "dingjin001")) {
                    //定金
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).preContainer.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).startContainer.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).preSaleContainer.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupStartContainer.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupContainer.setVisibility(View.GONE);
                    ((AppGoodsDetailSeckillAdvertisingBinding) binding).clDepositPreSell.setVisibility(View.VISIBLE);
                    // Chooses between counting to the start, counting to the end, or hiding the
                    // countdown once the activity is over.
                    bindDepositPreSaleState();
                }
            }
            //推送设置结果观察
            pushViewModel.pushNoticeResult.observe(this, (Observer<PushNoticeResultBean>) pushNoticeResultBean -> {
                setNotice(pushNoticeResultBean);
            });
        } catch (Exception e) {
            // The exception text, the "/view/main" route, "selectTab" and 0 go to
            // AfterMarketUtils.navigateWithLog in place of the banner setup.
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    /**
     * 设置推送
     */
    public final void setPushNotice(GoodsDetailBean.ActivityBean bean, boolean enabled) {
        // Assigned before the token check, so the field changes even when no request is sent.
        this.pushEnabled = enabled;
        // Without a stored device token the method sends nothing and reports nothing to the user.
        String deviceToken = SharedPreferencesHelper.getInstance(activity).getString("sp_key_device_token");
        if (!TextUtils.isEmpty(deviceToken)) {
            PushNoticeForm form = new PushNoticeForm();
            form.setDeviceId(deviceToken);
            // String concatenation turns each id into text; a null reference would become the text
            // "null".
            form.setActivityId("" + bean.getActivityId());
            form.setShopGoodsId("" + goodsDetail.getShopGoodsId());
            form.setSpuId("" + goodsDetail.getSpuId());
            form.setGoodsName(goodsDetail.getGoodsName());
            form.setEnabled(enabled);
            // The returned user info is dereferenced at once, so this path needs a non-null user
            // info for the current activity.
            form.setUserId("" + UserService.getInstance().getUserInfo(activity).getUserId());
            // On failure the server's message is shown as a toast.
            pushViewModel.switchPushNotice(0, form, new BaseViewModel.IServerFailureObserver() {
                @Override
                public final void onFailure2(Throwable e, int code, String msg) {
                    GoodsDetailSeckillAdvertisingFragment.this.showToast(msg);
                }
            });
        }
    }

    /**
     * 设置带营销活动的推送
     */
    public final void setMarketingPushNotice(GoodsDetailBean.ActivityBean bean, boolean enabled) {
        this.pushEnabled = enabled;
        String deviceToken = SharedPreferencesHelper.getInstance(activity).getString("sp_key_device_token");
        if (!TextUtils.isEmpty(deviceToken)) {
            PushNoticeForm form = new PushNoticeForm();
            form.setDeviceId(deviceToken);
            form.setActivityId("" + bean.getActivityId());
            form.setShopGoodsId("" + goodsDetail.getShopGoodsId());
            // parseInt needs the activity id to be a decimal integer within int range; otherwise a
            // NumberFormatException leaves this method, and nothing here catches it.
            form.setMarketingId(Integer.parseInt(bean.getActivityId()));
            form.setSpuId("" + goodsDetail.getSpuId());
            form.setGoodsName(goodsDetail.getGoodsName());
            form.setEnabled(enabled);
            form.setUserId("" + UserService.getInstance().getUserInfo(activity).getUserId());
            pushViewModel.updateNotice(form, new BaseViewModel.IServerFailureObserver() {
                @Override
                public final void onFailure2(Throwable e, int code, String msg) {
                    GoodsDetailSeckillAdvertisingFragment.this.showToast(msg);
                }
            });
        }
    }

    /**
     * 保存推送结果并刷新提醒按钮
     */
    private void setNotice(PushNoticeResultBean pushNoticeResultBean) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(activity);
        HashMap<String, String> spMap = helper.getStringMap("sp_key_push_notice_map");
        // Key example: activity id 12 and shop goods id 345 give "push_key_12_345", stored as "1"
        // when enabled and "0" when not. bindGroupStart and bindSeckillRemind build the same key
        // to read it back.
        spMap.put("push_key_" + pushNoticeResultBean.getActivityId()
                + "_" + pushNoticeResultBean.getShopGoodsId(), pushNoticeResultBean.isEnabled() ? "1" : "0");
        // The whole updated map is written back in one call.
        SharedPreferencesHelper.getInstance(activity).savePushNoticeMap(spMap);
        // The branch uses the page's current activity type, not any field of the result.
        // "pintuan001" restyles the group reminder views and every other type restyles the preview
        // remindMe views.
        if (TextUtils.equals(typeProvider.getActivityType(), "pintuan001")) {
            if (!pushNoticeResultBean.isEnabled()) {
                //只要有推送 状态为未推送，设置为没通知
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupRemindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_unremind_bg);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setText("提醒我");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setTextColor(Color.parseColor("#9F0009"));
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).groupRemindIcon.setTextColor(Color.parseColor("#9F0009"));
            } else {
                //已开启推送
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupRemindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_remind_bg);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setText("已提醒");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setTextColor(Color.parseColor("#FFFFFF"));
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).groupRemindIcon.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else if (!pushNoticeResultBean.isEnabled()) {
            //只要有推送 状态为未推送，设置为没通知
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_remind_bg);
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setText("未提醒");
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setTextColor(Color.parseColor("#FFFFFF"));
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindIcon.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            //已开启推送
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_unremind_bg);
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setText("已提醒");
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setTextColor(Color.parseColor("#9F0009"));
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindIcon.setTextColor(Color.parseColor("#9F0009"));
        }
    }


    @Override
    public final void onDestroy() {
        // Disposing stops the interval started by bindSeckillRemind, so its completion action no
        // longer runs after the fragment is destroyed.
        super.onDestroy();
        if (countdownDisposable != null)
            countdownDisposable.dispose();
    }

    /**
     * 绑定秒杀中数据
     */
    public final void bindSeckillState() {
        // Times are in seconds. For example, an end of 1000 and a current time of 400 leave 600 s,
        // and 600000 ms go to startCountDown.
        if (activityBean != null) {
            //绑定计数器
            CustomerCountDownUtil.startCountDown((activityBean.getActivityEndTime()
                    - activityBean.getCurrTime()) * 1000, ((AppGoodsDetailSeckillAdvertisingBinding) binding).countDown);
            //时间结束监听
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).countDown.setOnCountdownEndListener(new SeckillCountdownEndListener(this, 0));
            // With an empty or null image URL nothing is loaded, and startBg keeps what the layout
            // gives it.
            if (!TextUtils.isEmpty(activityBean.getCorsetImgUrl())) {
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.imageView = ((AppGoodsDetailSeckillAdvertisingBinding) binding).startBg;
                builder.url = activityBean.getCorsetImgUrl();
                builder.build().load();
            }
        }
    }

    /**
     * 绑定定金预售数据
     */
    public final void bindDepositPreSaleState() {
        // Loads the background image with a placeholder, then picks the countdown state from the
        // current, start and end times.
        if (activityBean != null) {
            if (!TextUtils.isEmpty(activityBean.getCorsetImgUrl())) {
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.imageView = ((AppGoodsDetailSeckillAdvertisingBinding) binding).ivDepositPreSellBgImg;
                builder.url = activityBean.getCorsetImgUrl();
                builder.placeHolder = R.drawable.app_goods_detail_deposit_pre_sale_middle_bg;
                builder.build().load();
            }

            // This local shadows the field: the state test uses the value just read from
            // goodsDetail, while the countdown lengths below use this.activityBean.
            GoodsDetailBean.ActivityBean activityBean = goodsDetail.getActivity();
            // isBegin means start <= now < end, and end means now >= end. If the local is null,
            // both are false and the upcoming branch runs. For example, start 100, end 200 and now
            // 150 give isBegin, so the countdown runs for (200 - 150) * 1000 = 50000 ms.
            boolean isBegin = activityBean != null && activityBean.getCurrTime() >= activityBean.getActivityStartTime() && activityBean.getCurrTime() < activityBean.getActivityEndTime();
            boolean end = activityBean != null && activityBean.getCurrTime() >= activityBean.getActivityEndTime();
            if (isBegin) {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).llDepositPreSellCountDownContainer.setVisibility(View.VISIBLE);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvDepositPreSaleActivityTitle.setText("距结束");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).depositPreSellCountDown.start((this.activityBean.getActivityEndTime()
                        - this.activityBean.getCurrTime()) * 1000);
                //时间结束监听
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).depositPreSellCountDown.setOnCountdownEndListener(new SeckillCountdownEndListener(this, 1));
            } else if (end) {
                //时间结束
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).llDepositPreSellCountDownContainer.setVisibility(View.GONE);
            } else {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).llDepositPreSellCountDownContainer.setVisibility(View.VISIBLE);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvDepositPreSaleActivityTitle.setText("距开始");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).depositPreSellCountDown.start((this.activityBean.getActivityStartTime()
                        - this.activityBean.getCurrTime()) * 1000);
                //时间结束监听
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).depositPreSellCountDown.setOnCountdownEndListener(new SeckillCountdownEndListener(this, 2));
            }

        }
    }

    /**
     * 绑定拼团数据
     */
    public final void bindGroupRemind() {
        // Counts down to the end time in milliseconds, tags the end listener 3, and shows the
        // follow count next to its label.
        if (activityBean != null) {
            //绑定计数器
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).groupCountDown.start((activityBean.getActivityEndTime()
                    - activityBean.getCurrTime()) * 1000);
            //时间结束
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).groupCountDown.setOnCountdownEndListener(new SeckillCountdownEndListener(this, 3));
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupFollowNum.setText(activityBean.getFollowNum() + "人已关注");
        }
    }

    /**
     * 绑定拼团数据
     */
    @SuppressLint("SetTextI18n")
    public final void bindGroupStart() {
        // Shows the selling price and a start time converted from seconds to milliseconds for
        // formatting, then styles the reminder from the cached map.
        if (activityBean != null) {
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupMinPrice.setText("¥" + activityBean.getSellingPrice());
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupStartTime.setText(TimeUtil.formatTime(activityBean.getActivityStartTime() * 1000, "MM月dd日HH:mm"));
            //是否已订阅
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity());
            HashMap<String, String> spMap = helper.getStringMap("sp_key_push_notice_map");
            String key = "push_key_" + activityBean.getActivityId() + "_" + goodsDetail.getShopGoodsId();
            // A missing key gives null, which is not "1", so the state defaults to off.
            pushEnabled = TextUtils.equals(spMap.get(key), "1");
            if (pushEnabled) {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupRemindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_remind_bg);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setText("已提醒");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setTextColor(Color.parseColor("#FFFFFF"));
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).groupRemindIcon.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupRemindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_unremind_bg);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setText("提醒我");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvGroupRemindText.setTextColor(Color.parseColor("#9F0009"));
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).groupRemindIcon.setTextColor(Color.parseColor("#9F0009"));
            }
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).rlGroupRemindMe.setOnClickListener(new SeckillToggleClickListener(this, 0));
        }
    }

    /**
     * 绑定秒杀预告数据
     */
    @SuppressLint("SetTextI18n")
    public final void bindSeckillRemind() {
        // Fills the preview panel: price, start time, a refresh timer when the start is close, and
        // the reminder button.
        if (activityBean != null) {
            // With points, the price reads points then cash, for example 200 and 9.9 give
            // "200积分+¥9.9"; otherwise only the cash price is shown.
            if (activityBean.getExchangeScore() > 0) {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).price.setText(activityBean.getExchangeScore() + "积分+¥" + activityBean.getSellingPrice());
            } else {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).price.setText("¥" + activityBean.getSellingPrice());
            }
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).startTime.setText(TimeUtil.formatTime(activityBean.getActivityStartTime() * 1000, "MM月dd日HH:mm"));
            //距离开始1小时执行刷新
            if (activityBean.getActivityStartTime() < (activityBean.getCurrTime() + 3600)) {
                //不足1小时，倒计时结束后刷新界面
                countdownDisposable =
                        Flowable
                                .intervalRange(0, activityBean.getActivityStartTime() -
                                        activityBean.getCurrTime(), 0, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete(new SeckillRefreshAction(this)).subscribe();
            }
            //是否已订阅
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity());
            HashMap<String, String> spMap = helper.getStringMap("sp_key_push_notice_map");
            String key = "push_key_" + activityBean.getActivityId() + "_" + goodsDetail.getShopGoodsId();
            // Same key format and default as in bindGroupStart and setNotice.
            pushEnabled = TextUtils.equals(spMap.get(key), "1");
            if (!pushEnabled) {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_remind_bg);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setText("未提醒");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setTextColor(Color.parseColor("#FFFFFF"));
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindIcon.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindMe.setBackgroundResource(R.drawable.app_goods_detail_seckill_adv_unremind_bg);
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setText("已提醒");
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindText.setTextColor(Color.parseColor("#9F0009"));
                ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindIcon.setTextColor(Color.parseColor("#9F0009"));
            }
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).remindMe.setOnClickListener(new SeckillToggleClickListener(this, 1));
        }
    }

    /**
     * 绑定预售数据
     */
    public final void bindDingjinState() {
        // The SKU prices are shown without checking activityBean, so this part runs even when
        // there is no activity.
        if (goodsDetail.getCurrGoodsSku() != null) {
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvLinePrice.setText("¥" + goodsDetail.getCurrGoodsSku().getMarkingPrice());
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvPrePrice.setText(goodsDetail.getCurrGoodsSku().getSellingPrice());
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (activityBean != null) {
            // Integer division by the seconds in a day truncates. For example, 200000 s left shows
            // 2, and anything under a day shows 0.
            long leaseTime = (activityBean.getActivityEndTime() - activityBean.getCurrTime()) / 86400;
            ((AppGoodsDetailSeckillAdvertisingBinding) binding).tvEndDay.setText(leaseTime + "");
        }
    }
}
