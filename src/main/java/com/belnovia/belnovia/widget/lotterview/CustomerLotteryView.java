/*
 * Draws eight prize slots and a start button, fills the slots from a prize list, and runs a
 * highlight through them that settles on a chosen slot. Callers bind data with setData and
 * setImgIconList and register a LuckyListener. A start click only reports onStart, and a
 * startAnimation call runs the highlight: the frame handler advances a tick counter every 100 ms
 * and calls onComplete at the end. The shared ready flag gates start clicks, picks the start image
 * and is false only during a run.
 */
package com.belnovia.belnovia.widget.lotterview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.aldetec.hanwei.common.util.WeakHandler;

import java.util.List;

import util2.CommonHelper;

public class CustomerLotteryView extends RelativeLayout {

    /**
     * Slot fields 5 to 8 take the ids six, seven, eight and non, because ll_lottery_five belongs
     * to the start button.
     */
    public View slotLayout1, slotLayout2, slotLayout3, slotLayout4;
    public View slotLayout5, slotLayout6, slotLayout7, slotLayout8;
    /**
     * Highlight overlays: only these change colour during a run; the prize icon and name are not
     * touched.
     */
    public View slotShadow1, slotShadow2, slotShadow3, slotShadow4;
    public View slotShadow5, slotShadow6, slotShadow7, slotShadow8;
    public ImageView prizeIcon1, prizeIcon2, prizeIcon3, prizeIcon4;
    public ImageView prizeIcon5, prizeIcon6, prizeIcon7, prizeIcon8;
    public TextView prizeName1, prizeName2, prizeName3, prizeName4;
    public TextView prizeName5, prizeName6, prizeName7, prizeName8;

    public View startLayout;
    public ImageView startIcon;
    public TextView startText;

    /**
     * Start clicks are ignored while false; startAnimation clears it and the frame after the last
     * drawn tick sets it again.
     */
    public boolean ready = true;
    /**
     * Last tick that is drawn, set by startAnimation to 40 plus the target position.
     */
    public int stopTick;
    /**
     * Highlight colour string taken from the decorate bean; null, empty or unparseable values fall
     * back to the grey resource.
     */
    public String lampColor;

    public WeakHandler frameHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                int tick = msg.arg1;
                // Nothing is cleared here, so the slot lit at stopTick stays highlighted after
                // onComplete.
                if (tick > stopTick) {
                    ready = true;
                    if (null != luckyListener) {
                        luckyListener.onComplete();
                    }
                } else {
                    // Positions 0 to 7 map in turn to shadows 1, 2, 3, 5, 8, 7, 6, 4;
                    // setImgIconList uses the same order, so the prize at list index i sits under
                    // position i.
                    highlightSlot(tick, 0, slotShadow1);
                    highlightSlot(tick, 1, slotShadow2);
                    highlightSlot(tick, 2, slotShadow3);
                    highlightSlot(tick, 3, slotShadow5);
                    highlightSlot(tick, 4, slotShadow8);
                    highlightSlot(tick, 5, slotShadow7);
                    highlightSlot(tick, 6, slotShadow6);
                    highlightSlot(tick, 7, slotShadow4);

                    // Example: startAnimation(3) gives stopTick 43, ticks 0 to 43 are drawn at 100
                    // ms steps, the last lights 43 % 8 = 3, and tick 44, about 4.4 s after the
                    // start, ends the run.
                    Message next = Message.obtain();
                    next.what = 1;
                    next.arg1 = tick + 1;
                    frameHandler.sendMessageDelayed(next, 100);
                }
                return true;
            }
            return false;
        }
    });

    // 抽奖信息
    public LotteryBean lotteryBean;
    // 配置
    public LotteryBean.DecorateBean decorate;
    // 特殊信息
    public LotteryBean.ExtendBean extendBean;

    // 抽奖监听
    public LuckyListener luckyListener;
    /**
     * Cached by setData so that updateStart can reload the start icon later without the bean.
     */
    public LotteryBean.DecorateBean.LayerButtonBackgroundBean layerButtonBackground;
    public LotteryBean.DecorateBean.InlineButtonBackgroundBean inlineButtonBackground;

    // 显示模式 0:全屏抽奖 1:嵌入式抽奖
    public int mode = 0;

    /**
     * With no attributes mode stays 0, so instances made in code use the full layout.
     */
    public CustomerLotteryView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomerLotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomerLotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        // mode comes from the first attribute of the CustomerLotteryView styleable, default 0, and
        // must be read before inflating because it selects the layout.
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomerLotteryView);
            try {
                mode = array.getInteger(0, 0);
            } finally {
                // Recycled in finally so the typed array is released even if reading the value
                // throws.
                array.recycle();
            }
        }

        // Mode 0 inflates the full layout and any other value the inline one; every lookup below
        // needs these ids in whichever layout is used.
        if (mode == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.app_customer_lottery_view_layout, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.app_inline_customer_lottery_view_layout, this, true);
        }

        startLayout = findViewById(R.id.ll_lottery_five);
        startIcon = startLayout.findViewById(R.id.iv_lottery_start);
        startText = startLayout.findViewById(R.id.tv_lottery_start);

        slotLayout1 = findViewById(R.id.ll_lottery_one);
        slotLayout2 = findViewById(R.id.ll_lottery_two);
        slotLayout3 = findViewById(R.id.ll_lottery_three);
        slotLayout4 = findViewById(R.id.ll_lottery_four);
        slotLayout5 = findViewById(R.id.ll_lottery_six);
        slotLayout6 = findViewById(R.id.ll_lottery_seven);
        slotLayout7 = findViewById(R.id.ll_lottery_eight);
        slotLayout8 = findViewById(R.id.ll_lottery_non);

        LinearLayoutShape item1 = slotLayout1.findViewById(R.id.ll_lottery_item);
        LinearLayoutShape item2 = slotLayout2.findViewById(R.id.ll_lottery_item);
        LinearLayoutShape item3 = slotLayout3.findViewById(R.id.ll_lottery_item);
        LinearLayoutShape item4 = slotLayout4.findViewById(R.id.ll_lottery_item);
        LinearLayoutShape item5 = slotLayout5.findViewById(R.id.ll_lottery_item);
        LinearLayoutShape item6 = slotLayout6.findViewById(R.id.ll_lottery_item);
        LinearLayoutShape item7 = slotLayout7.findViewById(R.id.ll_lottery_item);
        LinearLayoutShape item8 = slotLayout8.findViewById(R.id.ll_lottery_item);

        slotShadow1 = slotLayout1.findViewById(R.id.view_shadow);
        slotShadow2 = slotLayout2.findViewById(R.id.view_shadow);
        slotShadow3 = slotLayout3.findViewById(R.id.view_shadow);
        slotShadow4 = slotLayout4.findViewById(R.id.view_shadow);
        slotShadow5 = slotLayout5.findViewById(R.id.view_shadow);
        slotShadow6 = slotLayout6.findViewById(R.id.view_shadow);
        slotShadow7 = slotLayout7.findViewById(R.id.view_shadow);
        slotShadow8 = slotLayout8.findViewById(R.id.view_shadow);

        prizeIcon1 = slotLayout1.findViewById(R.id.iv_lottery_prize);
        prizeIcon2 = slotLayout2.findViewById(R.id.iv_lottery_prize);
        prizeIcon3 = slotLayout3.findViewById(R.id.iv_lottery_prize);
        prizeIcon4 = slotLayout4.findViewById(R.id.iv_lottery_prize);
        prizeIcon5 = slotLayout5.findViewById(R.id.iv_lottery_prize);
        prizeIcon6 = slotLayout6.findViewById(R.id.iv_lottery_prize);
        prizeIcon7 = slotLayout7.findViewById(R.id.iv_lottery_prize);
        prizeIcon8 = slotLayout8.findViewById(R.id.iv_lottery_prize);

        prizeName1 = slotLayout1.findViewById(R.id.tv_lottery_prize_name);
        prizeName2 = slotLayout2.findViewById(R.id.tv_lottery_prize_name);
        prizeName3 = slotLayout3.findViewById(R.id.tv_lottery_prize_name);
        prizeName4 = slotLayout4.findViewById(R.id.tv_lottery_prize_name);
        prizeName5 = slotLayout5.findViewById(R.id.tv_lottery_prize_name);
        prizeName6 = slotLayout6.findViewById(R.id.tv_lottery_prize_name);
        prizeName7 = slotLayout7.findViewById(R.id.tv_lottery_prize_name);
        prizeName8 = slotLayout8.findViewById(R.id.tv_lottery_prize_name);

        // The click only notifies the listener; the view never starts a run by itself.
        startLayout.setOnClickListener(view -> {
            if (ready && null != luckyListener) {
                luckyListener.onStart();
            }
        });
    }

    /**
     * Text comes from the given bean: a positive draw count goes to CommonHelper with 次, otherwise
     * positive points show as N积分, and a null bean or no count and no points shows 0次. The icon is
     * only reloaded when setData has already cached a decorate and the background that matches
     * mode.
     */
    public final void updateStart(LotteryBean.ExtendBean extendBean, int index) {
        int drawNum = extendBean != null ? extendBean.getDrawNums() : 0;
        if (drawNum > 0) {
            CommonHelper.setTextWithPrefix(drawNum, "次", startText);
        } else {
            if (null != extendBean && extendBean.getExpendPoint() > 0) {
                startText.setText(extendBean.getExpendPoint() + "积分");
            } else {
                startText.setText("0次");
            }
        }

        if (null != decorate) {
            if (mode == 0 && null != layerButtonBackground) {
                setStartIcon(layerButtonBackground.getNormal(), layerButtonBackground.getFinish(), this.extendBean, index);
            } else if (mode == 1 && null != inlineButtonBackground) {
                setStartIcon(inlineButtonBackground.getNormal(), inlineButtonBackground.getFinish(), this.extendBean, index);
            }
        }
    }

    /**
     * lotteryBean must not be null. A null extend leaves the start text as it was, and a null
     * decorate keeps the earlier lamp colour and backgrounds. Example: drawNums 0 and expendPoint
     * 20 give 20积分, while a positive count is written directly as N次.
     */
    public void setData(LotteryBean lotteryBean, int index) {
        this.lotteryBean = lotteryBean;
        this.extendBean = lotteryBean.getExtend();
        this.decorate = this.lotteryBean.getDecorate();

        if (null != extendBean) {
            int drawNum = extendBean.getDrawNums();
            if (drawNum > 0) {
                startText.setText(extendBean.getDrawNums() + "次");
            } else if (extendBean.getExpendPoint() > 0) {
                startText.setText(extendBean.getExpendPoint() + "积分");
            } else {
                startText.setText("0次");
            }
        }

        if (null != decorate) {
            lampColor = decorate.getDrawLampColor();
            layerButtonBackground = decorate.getLayerButtonBackground();
            inlineButtonBackground = decorate.getInlineButtonBackground();

            if (mode == 0 && null != layerButtonBackground) {
                setStartIcon(layerButtonBackground.getNormal(), layerButtonBackground.getFinish(), extendBean, index);
            } else if (mode == 1 && null != inlineButtonBackground) {
                setStartIcon(inlineButtonBackground.getNormal(), inlineButtonBackground.getFinish(), extendBean, index);
            }
        }
    }

    public void setLuckyListener(LuckyListener luckyListener) {
        this.luckyListener = luckyListener;
    }

    /**
     * Binds at most eight prizes: extra entries are ignored, and slots past the end of a shorter
     * list keep what they showed before; prizes must not be null.
     */
    public void setImgIconList(List<LotteryBean.PrizeBean> prizes) {
        if (prizes.size() > 0) {
            bindPrize(prizes.get(0), prizeName1, prizeIcon1);
        }
        if (prizes.size() > 1) {
            bindPrize(prizes.get(1), prizeName2, prizeIcon2);
        }
        if (prizes.size() > 2) {
            bindPrize(prizes.get(2), prizeName3, prizeIcon3);
        }
        if (prizes.size() > 3) {
            bindPrize(prizes.get(3), prizeName5, prizeIcon5);
        }
        if (prizes.size() > 4) {
            bindPrize(prizes.get(4), prizeName8, prizeIcon8);
        }
        if (prizes.size() > 5) {
            bindPrize(prizes.get(5), prizeName7, prizeIcon7);
        }
        if (prizes.size() > 6) {
            bindPrize(prizes.get(6), prizeName6, prizeIcon6);
        }
        if (prizes.size() > 7) {
            bindPrize(prizes.get(7), prizeName4, prizeIcon4);
        }
    }

    /**
     * Loads normal while ready and select during a run, so a call made after a run has ended shows
     * the normal image.
     */
    public void setStartIcon(String normal, String select, LotteryBean.ExtendBean extendBean, int index) {
        String targetUrl = ready ? normal : select;
        ImageLoaderOptions.Builder Options = new ImageLoaderOptions.Builder();
        Options.targetView = startIcon;
        Options.url = targetUrl;
        Options.build().load();
    }

    public final void startAnimation(int targetPosition) {
        // 先转满5圈
        this.stopTick = 40 + targetPosition;
        // Cleared before the first frame so start clicks are ignored for the whole run.
        this.ready = false;

        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = 0;
        // Tick 0 is sent without delay, so the first slot lights at once.
        frameHandler.sendMessage(message);
    }

    /**
     * Colours the overlay only when tick % 8 equals position and clears it otherwise, so after
     * each frame just one of the eight overlays is coloured; alpha 76 of 255 makes it about 30%
     * opaque.
     */
    public final void highlightSlot(int tick, int position, View slot) {
        boolean highLight = tick % 8 == position;
        if (highLight) {
            if (TextUtils.isEmpty(lampColor)) {
                slot.setBackgroundColor(getResources().getColor(R.color.color_999999));
                slot.getBackground().setAlpha(76);
            } else {
                // Color.parseColor throws on strings it cannot parse, so a bad lampColor falls
                // back to the same grey and the frame still draws.
                try {
                    slot.setBackgroundColor(Color.parseColor(lampColor));
                    slot.getBackground().setAlpha(76);
                } catch (Exception e) {
                    slot.setBackgroundColor(getResources().getColor(R.color.color_999999));
                    slot.getBackground().setAlpha(76);
                }
            }
        } else {
            slot.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        }
    }

    /**
     * A missing prize picture passes an empty url to the loader. Prize types 1, 2 and 3 each pick
     * their own placeholder, and any other type uses the participate one.
     */
    public final void bindPrize(LotteryBean.PrizeBean prize, TextView name, ImageView icon) {
        name.setText(prize.getPrizeName());
        String url = prize.getPrizePic() != null ? prize.getPrizePic().getH5() : "";
        int placeholderResId;
        switch (prize.getPrizeType()) {
            case 1:
                placeholderResId = R.drawable.app_lottery_prize_integral_icon_default;
                break;
            case 2:
                placeholderResId = R.drawable.app_lottery_prize_coupons_icon_default;
                break;
            case 3:
                placeholderResId = R.drawable.app_lottery_prize_physical_icon_default;
                break;
            default:
                placeholderResId = R.drawable.app_lottery_prize_participate_icon_default;
                break;
        }
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = icon;
        builder.url = url;
        builder.placeholder = placeholderResId;
        builder.build().load();
    }

    /**
     * onStart comes from start clicks while ready; onComplete comes after the last frame, when
     * ready is already true again.
     */
    public interface LuckyListener {
        void onStart();

        void onComplete();
    }
}
