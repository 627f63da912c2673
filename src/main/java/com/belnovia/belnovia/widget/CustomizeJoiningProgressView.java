/*
 * A compound view that inflates a fixed layout and shows the progress of a group purchase against
 * up to three quantity tiers. Each constructor calls initViews, which binds the child views and
 * records the current-price button's original horizontal constraints. setData then fills the views
 * from a SpellInfoBean. It first positions the progress bar from the purchased count and the tier
 * thresholds. It then uses the spell status to choose which price block is shown, where the
 * current-progress triangle sits, and how the tier labels are filled and dimmed. setData starts by
 * making the optional tier views visible again, so one instance can be filled repeatedly with
 * different data.
 */
package com.belnovia.belnovia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;

public class CustomizeJoiningProgressView extends LinearLayoutCompat{
    /**
     * Kept so that initViews and setData can inflate the layout and format string resources with
     * the context the view was created with.
     */
    public Context context;
    public CustomizeJoiningProgressView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomizeJoiningProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CustomizeJoiningProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public ConstraintLayout currentPriceBlock;
    public ConstraintLayout topPriceBlock;
    public TextView currentNumText;
    public TextView stepOneNumText;
    public TextView stepTwoNumText;
    public TextView stepThreeNumText;
    public SuperButton currentPriceButton;
    public View currentProgressTriangle;
    public ProgressBar progressBar;
    public View stepTwoLine;
    public View stepThreeLine;
    public View stepOneTriangle;
    public SuperButton stepOnePriceButton;
    public View stepTwoTriangle;
    public SuperButton stepTwoPriceButton;
    public View stepThreeTriangle;
    public SuperButton stepThreePriceButton;
    /**
     * Original left and right constraint targets of the current-price button, as defined in the
     * layout. Status 2 can re-anchor the button to the right edge of its block, so setData
     * restores these values first, before any later call can decide the anchoring again.
     */
    private int priceButtonLeftToLeft;
    private int priceButtonRightToRight;

    /**
     * Must run before setData, because every field used there is assigned here. Inflating with
     * attachToRoot set to true makes the layout's root a child of this LinearLayoutCompat.
     */
    public final void initViews(){
        LayoutInflater.from(context).inflate(R.layout.app_join_progress_view, this, true);
        currentPriceBlock = findViewById(R.id.cl_current_price_block);
        topPriceBlock = findViewById(R.id.cl_top_price_block);
        currentNumText = findViewById(R.id.tv_current_pre_sale_num);
        stepOneNumText = findViewById(R.id.tv_step_one_num);
        stepTwoNumText = findViewById(R.id.tv_step_two_num);
        stepThreeNumText = findViewById(R.id.tv_step_three_num);
        currentPriceButton = findViewById(R.id.tv_current_price);
        // The constraints are captured straight after inflation, before setData has changed them,
        // so they always describe the layout's own anchoring.
        ConstraintLayout.LayoutParams initialPriceButtonParams = (ConstraintLayout.LayoutParams) currentPriceButton.getLayoutParams();
        priceButtonLeftToLeft = initialPriceButtonParams.leftToLeft;
        priceButtonRightToRight = initialPriceButtonParams.rightToRight;
        currentProgressTriangle = findViewById(R.id.v_down_triangle_current_progress);
        progressBar = findViewById(R.id.progress_bar_pre_sale);
        stepTwoLine = findViewById(R.id.line_step_two);
        stepThreeLine = findViewById(R.id.line_step_three);
        stepOneTriangle = findViewById(R.id.v_down_triangle_one);
        stepOnePriceButton = findViewById(R.id.tv_price_step_one);
        stepTwoTriangle = findViewById(R.id.v_down_triangle_two);
        stepTwoPriceButton = findViewById(R.id.tv_price_step_two);
        stepThreeTriangle = findViewById(R.id.v_down_triangle_three);
        stepThreePriceButton = findViewById(R.id.tv_price_step_three);
    }

    @SuppressLint("SetTextI18n")
    public void setData(SpellInfoBean data){
        // The count text is set for every status, including status values that no case below
        // handles.
        currentNumText.setText(context.getString(R.string.order_list_pre_sell_current_num,data.getSpellNum()));
        float tempBias = 0;
        // A previous call may have hidden these views for a shorter tier list, so they are reset
        // to visible before the tier count decides again.
        stepTwoLine.setVisibility(VISIBLE);
        stepThreeLine.setVisibility(VISIBLE);
        stepTwoTriangle.setVisibility(VISIBLE);
        stepTwoPriceButton.setVisibility(VISIBLE);
        stepThreeTriangle.setVisibility(VISIBLE);
        stepThreePriceButton.setVisibility(VISIBLE);
        // A deal with no tiers (an empty or missing list) takes none of the branches below and
        // leaves the bar where it was.
        int tierCount = data.getSpellLevel() == null ? 0 : data.getSpellLevel().size();
        // The bar is split into segments: zero up to tier one maps to 0–40, tier one to tier two
        // maps to 40–65, and tier two to tier three maps to 65–90. A count past the top tier jumps
        // to a fixed 92. With tiers 10, 20 and 30 and a count of 25, the result is 0.65 +
        // (5/10)*0.25 = 0.775, which gives progress 77. Comparisons are strict, so a count exactly
        // on a threshold stays in the lower segment, and the segments join without a gap: a count
        // of 20 gives 0.4 + 1*0.25 = 0.65.
        if(tierCount>2){
            if(data.getSpellNum() > data.getSpellLevel().get(2).getNumber()){
                progressBar.setProgress(92);
            }else if(data.getSpellNum() > data.getSpellLevel().get(1).getNumber()) {
                // The cast applies to the difference before the division, so the division is done
                // in float. Without it, integer division would truncate the fraction to 0.
                float tempScale = 0.65f + (float) (data.getSpellNum() - data.getSpellLevel().get(1).getNumber()) / (data.getSpellLevel().get(2).getNumber() - data.getSpellLevel().get(1).getNumber()) * 0.25f;
                progressBar.setProgress((int) (tempScale*100));
            }else if(data.getSpellNum() > data.getSpellLevel().get(0).getNumber()) {
                float tempScale = 0.4f + (float) (data.getSpellNum() - data.getSpellLevel().get(0).getNumber()) / (data.getSpellLevel().get(1).getNumber() - data.getSpellLevel().get(0).getNumber()) * 0.25f;
                progressBar.setProgress((int) (tempScale*100));
            }else {
                // Below the first tier, the bar moves linearly toward 40. For example, 5 of 10
                // gives 0.2, so the progress is 20.
                float tempScale = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                progressBar.setProgress((int) (tempScale*100));
            }
        }else if(tierCount==1){
            if(data.getSpellNum() > data.getSpellLevel().get(0).getNumber()){
                progressBar.setProgress(60);
            }else {
                float tempScale = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                progressBar.setProgress((int) (tempScale*100));
            }
            stepTwoLine.setVisibility(GONE);
            stepThreeLine.setVisibility(GONE);
        }else if(tierCount==2){
            if(data.getSpellNum() > data.getSpellLevel().get(1).getNumber()){
                progressBar.setProgress(75);
            }else if(data.getSpellNum() > data.getSpellLevel().get(0).getNumber()) {
                float tempScale = 0.4f + (float) (data.getSpellNum() - data.getSpellLevel().get(0).getNumber()) / (data.getSpellLevel().get(1).getNumber() - data.getSpellLevel().get(0).getNumber()) * 0.25f;
                progressBar.setProgress((int) (tempScale*100));
            }else {
                float tempScale = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                progressBar.setProgress((int) (tempScale*100));
            }
        }


        // The triangle's parameters are changed in place. The default bias of 0.20 stays in effect
        // when a status sets no other value, or when there are no tiers.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) currentProgressTriangle.getLayoutParams();
        layoutParams.horizontalBias = 0.20f;
        switch (data.getSpellStatus()){
            // For status 3, both price blocks are hidden. The triangle uses only the first-segment
            // formula, count*0.4/tier one, whatever the number of tiers.
            case 3:
                currentPriceBlock.setVisibility(GONE);
                topPriceBlock.setVisibility(GONE);

                if(data.getSpellLevel() != null && data.getSpellLevel().size() > 1){
                    tempBias = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                    layoutParams.horizontalBias = tempBias;
                    stepOneNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(0).getNumber(),data.getSpellLevel().get(0).getPrice()));
                    stepTwoNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(1).getNumber(),data.getSpellLevel().get(1).getPrice()));
                    if(data.getSpellLevel().size() > 2){
                        stepThreeNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(2).getNumber(),data.getSpellLevel().get(2).getPrice()));
                    }
                }else if(data.getSpellLevel() != null && data.getSpellLevel().size() == 1){
                    tempBias = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                    layoutParams.horizontalBias = tempBias;
                    stepOneNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(0).getNumber(),data.getSpellLevel().get(0).getPrice()));
                }
                break;
            // For status 2, the current-price block is shown and the triangle follows the same
            // segment mapping as the bar. Values below 0.1 are raised to 0.1; for example, 2 of 10
            // gives 0.08, which becomes 0.1.
            case 2:
                currentPriceBlock.setVisibility(VISIBLE);
                topPriceBlock.setVisibility(GONE);

                // The constraints recorded in initViews are restored first. This undoes the
                // right-edge anchoring that a previous call may have applied when the top tier had
                // been reached.
                ConstraintLayout.LayoutParams priceButtonParams = (ConstraintLayout.LayoutParams) currentPriceButton.getLayoutParams();
                priceButtonParams.leftToLeft = priceButtonLeftToLeft;
                priceButtonParams.rightToRight = priceButtonRightToRight;
                currentPriceButton.setText(new StringBuilder("成交价￥").append(data.getCurPrice()).toString());
                if(data.getSpellLevel() != null && data.getSpellLevel().size() > 1){
                    stepOneNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(0).getNumber(),data.getSpellLevel().get(0).getPrice()));
                    stepTwoNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(1).getNumber(),data.getSpellLevel().get(1).getPrice()));
                    if(data.getSpellLevel().size() > 2){
                        stepThreeNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(2).getNumber(),data.getSpellLevel().get(2).getPrice()));
                        // Unlike the bar, this test uses >=. A count equal to tier three therefore
                        // already places the triangle at 0.91, and the price button is anchored to
                        // the right edge of its block. A value of -1 clears the left constraint,
                        // since it equals ConstraintLayout.LayoutParams.UNSET.
                        if(data.getSpellNum() >= data.getSpellLevel().get(2).getNumber()){
                            layoutParams.horizontalBias = 0.91f;
                            ConstraintLayout.LayoutParams currentPriceButtonParams = (ConstraintLayout.LayoutParams) currentPriceButton.getLayoutParams();
                            currentPriceButtonParams.rightToRight = currentPriceBlock.getId();
                            currentPriceButtonParams.leftToLeft = -1;
                        }else if(data.getSpellNum() > data.getSpellLevel().get(1).getNumber()){
                            tempBias = 0.65f + (float) (data.getSpellNum() - data.getSpellLevel().get(1).getNumber()) / (data.getSpellLevel().get(2).getNumber() - data.getSpellLevel().get(1).getNumber()) * 0.25f;
                            layoutParams.horizontalBias = tempBias;
                        }else if(data.getSpellNum() > data.getSpellLevel().get(0).getNumber()) {
                            tempBias = 0.4f + (float) (data.getSpellNum() - data.getSpellLevel().get(0).getNumber()) / (data.getSpellLevel().get(1).getNumber() - data.getSpellLevel().get(0).getNumber()) * 0.25f;
                            layoutParams.horizontalBias = tempBias;
                        }else {
                            tempBias = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                            layoutParams.horizontalBias = tempBias<0.1?0.1f:tempBias;
                        }
                    }else{
                        // With two tiers, passing the second tier fixes the triangle at 0.75,
                        // matching the bar's fixed 75.
                        if(data.getSpellNum() > data.getSpellLevel().get(1).getNumber()){
                            layoutParams.horizontalBias = 0.75f;
                        }else if(data.getSpellNum() > data.getSpellLevel().get(0).getNumber()) {
                            tempBias = 0.4f + (float) (data.getSpellNum() - data.getSpellLevel().get(0).getNumber()) / (data.getSpellLevel().get(1).getNumber() - data.getSpellLevel().get(0).getNumber()) * 0.25f;
                            layoutParams.horizontalBias = tempBias;
                        }else {
                            tempBias = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                            layoutParams.horizontalBias = tempBias<0.1?0.1f:tempBias;
                        }
                    }
                }else if(data.getSpellLevel() != null && data.getSpellLevel().size() == 1){
                    // With one tier, passing it fixes the triangle at 0.6, matching the bar's
                    // fixed 60.
                    if(data.getSpellNum() > data.getSpellLevel().get(0).getNumber()){
                        layoutParams.horizontalBias = 0.6f;
                    }else {
                        tempBias = (data.getSpellNum()*0.40f) / (float) data.getSpellLevel().get(0).getNumber();
                        layoutParams.horizontalBias = tempBias<0.1?0.1f:tempBias;
                    }
                    stepOneNumText.setText(context.getString(R.string.order_list_pre_sell_level_num_price,data.getSpellLevel().get(0).getNumber(),data.getSpellLevel().get(0).getPrice()));
                }
                break;
            // For status 1, the top price block is shown. Each tier's price button and count label
            // are filled, and tiers that have not been reached are dimmed to 0.7 alpha. Tier one
            // is never dimmed, because the two lower branches set the same values.
            case 1:
                currentPriceBlock.setVisibility(GONE);
                topPriceBlock.setVisibility(VISIBLE);
                if(data.getSpellLevel() != null && data.getSpellLevel().size() > 1){
                    stepOnePriceButton.setText(new StringBuilder("￥").append(data.getSpellLevel().get(0).getPrice()).toString());
                    stepTwoPriceButton.setText(new StringBuilder("￥").append(data.getSpellLevel().get(1).getPrice()).toString());
                    stepOneNumText.setText(data.getSpellLevel().get(0).getNumber()+"件");
                    stepTwoNumText.setText(data.getSpellLevel().get(1).getNumber()+"件");
                    if(data.getSpellNum() >= data.getSpellLevel().get(1).getNumber()){
                        stepOnePriceButton.setAlpha(1f);
                        stepOneTriangle.setAlpha(1f);
                        stepTwoPriceButton.setAlpha(1f);
                        stepTwoTriangle.setAlpha(1f);
                    }else if (data.getSpellNum() >= data.getSpellLevel().get(0).getNumber()){
                        stepOnePriceButton.setAlpha(1f);
                        stepOneTriangle.setAlpha(1f);
                        stepTwoPriceButton.setAlpha(0.7f);
                        stepTwoTriangle.setAlpha(0.7f);
                    }else {
                        stepOnePriceButton.setAlpha(1f);
                        stepOneTriangle.setAlpha(1f);
                        stepTwoPriceButton.setAlpha(0.7f);
                        stepTwoTriangle.setAlpha(0.7f);
                    }

                    if(data.getSpellLevel().size() > 2){
                        stepThreePriceButton.setText(new StringBuilder("￥").append(data.getSpellLevel().get(2).getPrice()).toString());
                        stepThreeNumText.setText(data.getSpellLevel().get(2).getNumber()+"件");
                        // Reaching tier three also forces the bar to 92. This replaces the 90 that
                        // the strict comparison above gives for a count exactly equal to tier
                        // three.
                        if(data.getSpellNum() >= data.getSpellLevel().get(2).getNumber()){
                            stepThreePriceButton.setAlpha(1f);
                            stepThreeTriangle.setAlpha(1f);
                            progressBar.setProgress(92);
                        }else {
                            stepThreePriceButton.setAlpha(0.7f);
                            stepThreeTriangle.setAlpha(0.7f);
                        }
                    }else{
                        stepThreeTriangle.setVisibility(GONE);
                        stepThreePriceButton.setVisibility(GONE);
                    }
                }else if(data.getSpellLevel() != null && data.getSpellLevel().size() == 1){
                    stepOnePriceButton.setText(new StringBuilder("￥").append(data.getSpellLevel().get(0).getPrice()).toString());
                    stepOneNumText.setText(data.getSpellLevel().get(0).getNumber()+"件");

                    stepOnePriceButton.setAlpha(1f);
                    stepOneTriangle.setAlpha(1f);

                    stepTwoTriangle.setVisibility(GONE);
                    stepTwoPriceButton.setVisibility(GONE);
                    stepThreeTriangle.setVisibility(GONE);
                    stepThreePriceButton.setVisibility(GONE);
                }
                break;
        }
    }
}
