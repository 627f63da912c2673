/*
 * Wraps a CustomerLotteryView with a background image and passes data and events through to it.
 * setData stores the bean, its extend part, the index and the outer listener, then pushes the bean
 * and prize list into the inner view and loads the inline background from the decorate. The inner
 * listener installed in init forwards onStart as is. On onComplete it first refreshes the start
 * button from the stored extend bean and index, then tells the outer listener.
 */
package com.belnovia.belnovia.widget.lotterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;

import java.util.List;

/**
 * 描述 行内抽奖
 */
public class InlineLotteryView extends RelativeLayout {

    public CustomerLotteryView lotteryView;
    public ImageView background;
    /**
     * Set through setData and may be null; both forwarding callbacks check it.
     */
    public InlineLotteryListener listener;

    public LotteryBean lotteryBean;
    public LotteryBean.ExtendBean extendBean;

    public List<LotteryBean.PrizeBean> prizes;
    /**
     * Kept so that onComplete can hand it back to updateStart.
     */
    public int index;

    public InlineLotteryView(Context context) {
        super(context);
        init();
    }

    public InlineLotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InlineLotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_customer_lottery_inline_layout, this, true);

        LinearLayout lottery = findViewById(R.id.ll_lottery);
        background = findViewById(R.id.iv_lottery_bg);
        lotteryView = findViewById(R.id.view_customer_lottery);

        // Installed once here; any later setLuckyListener call on the inner view would replace it
        // and stop this forwarding.
        lotteryView.setLuckyListener(new CustomerLotteryView.LuckyListener() {
            @Override
            public final void onStart() {
                if (null != listener) {
                    listener.onStart();
                }
            }

            @Override
            public final void onComplete() {
                // ready is already true when this runs, so if updateStart reloads the icon it
                // picks the normal image rather than the finish one.
                lotteryView.updateStart(extendBean, index);
                if (null != listener) {
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * A run leaves its final slot lit, and this clears all eight overlays to transparent.
     */
    public final void resetSlotBackgrounds() {
        lotteryView.slotShadow1.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
        lotteryView.slotShadow2.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
        lotteryView.slotShadow3.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
        lotteryView.slotShadow4.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
        lotteryView.slotShadow5.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
        lotteryView.slotShadow6.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
        lotteryView.slotShadow7.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
        lotteryView.slotShadow8.setBackgroundColor(lotteryView.getResources().getColor(R.color.color_transparent));
    }

    /**
     * A null bean still replaces the listener and index, keeps extendBean from the previous call
     * and touches no views.
     */
    public void setData(LotteryBean lotteryBean, int index, InlineLotteryListener listener) {
        this.listener = listener;
        this.lotteryBean = lotteryBean;
        if (null != this.lotteryBean) {
            this.extendBean = lotteryBean.getExtend();
        }
        this.index = index;

        if (null != this.lotteryBean) {
            LotteryBean.DecorateBean decorate = this.lotteryBean.getDecorate();
            this.lotteryBean.getRule();
            this.prizes = this.lotteryBean.getPrize();

            lotteryView.setData(this.lotteryBean, this.index);

            if (null != decorate) {
                ImageLoaderOptions.Builder Options = new ImageLoaderOptions.Builder();
                Options.targetView = background;
                Options.url = decorate.getInlineBackground();
                Options.build().load();
            }

            // An empty or null list skips binding, so the slots keep their earlier contents.
            if (null != prizes && prizes.size() > 0) {
                lotteryView.setImgIconList(this.prizes);
            }
        }
    }

    public interface InlineLotteryListener {
        void onStart();

        void onComplete();
    }
}
