/*
 * Builds a growth-track card, filling a fixed layout's progress bar, node row, current-value label
 * and description bubble from a FreshTrackBean. The constructor inflates the layout and keeps
 * references to its parts. setProgressNodes takes the first and last node values as the range and
 * the consumed total as current progress. It places the first two nodes at fixed fractions of the
 * width and right-aligns the rest, then maps progress onto the bar in steps rather than linearly.
 * It then positions the value label and inserts a newly inflated bubble at the top of the root
 * column, so repeated calls depend on removing the earlier bubble first.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.BubbleLayout;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.FreshTrackBean;

/**
 * * desc   : 健康值/鲜值成长轨迹
 */

public class FreshTrackCardView extends FrameLayout {

    /**
     * Kept for inflation, resources and the dp conversions in setProgressNodes.
     */
    public Context context;

    public RelativeLayout pointContainer;
    public LinearLayout rootContent;

    /**
     * Reassigned on every setProgressNodes call to the bubble from that call's inflation.
     */
    public BubbleLayout bubbleLayout;
    public TextView currentProgressView;//文案部分
    public TextView consumeDescription;//底部说明文案

    /**
     * Set from the last node's value, truncated to int. It also becomes the progress bar's max, so
     * the stepped progress values are in these units.
     */
    public int maxValue;//最大进度
    /**
     * Set from the first node's value. It is used only as the lower end of the label-offset ratio.
     */
    public int minValue;
    public ProgressBar progressBar;


    public FreshTrackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this card as root attaches the layout directly, so the lookups below find
        // the attached views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_fresh_track_card, this);
        pointContainer = view.findViewById(R.id.rl_progress_point);
        currentProgressView = view.findViewById(R.id.tv_current_progress_value);
        progressBar = view.findViewById(R.id.progress_bar_healthy);
        rootContent = view.findViewById(R.id.ll_root_content);
    }

    /**
     * 去除末尾无用的零
     */
    public final String trimTrailingZeros(String content) {
        // Trimming runs only when a dot appears after the first character, so "100" keeps its
        // zeros. For example, "12.500" becomes "12.5", and "3.0" becomes "3." and then "3".
        if (content.indexOf(".") > 0) {
            content = content.replaceAll("0+?$", "");//去掉后面无用的零
            content = content.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return content;
    }

    /**
     * 根据节点数据设置进度条、节点和说明气泡
     *
     * @param mFreshTrackBean 节点数据
     */
    public void setProgressNodes(FreshTrackBean mFreshTrackBean) {

        // A null or empty node list leaves every view as it was.
        if (mFreshTrackBean.getNodes() == null || mFreshTrackBean.getNodes().size() <= 0) {
            return;
        }

        // Bubbles are inserted at index 0 further down, so with two children the first is treated
        // as the previous call's bubble and removed before a new one is built.
        if (rootContent.getChildCount() == 2) {
            rootContent.removeViewAt(0);
        }

        // Inflated without a parent, so the bubble stays detached until one of the branches below
        // adds it to the root column.
        View bubbleLayoutView = LayoutInflater.from(context).inflate(R.layout.view_fresh_track_card_bubblelayout, null);
        bubbleLayout = bubbleLayoutView.findViewById(R.id.bl_consume_description_toast);
        consumeDescription = bubbleLayoutView.findViewById(R.id.tv_consume_description);

        // Before the first layout pass the container width is 0, so the screen width minus 20dp is
        // used instead.
        int width = pointContainer.getWidth();
        dpToPx(context, 78);
        if (width == 0) {
            width = UiUtil.getScreenWidth(context) - dpToPx(context, 20);
        }
        try {

            // nodeVal starts at 200 and ends as the value of the last node handled in the
            // first-two branch. That is node 1 when there are at least two nodes, or node 0 with
            // one node. It is the middle threshold for the bar steps and the label and bubble
            // placement.
            int nodeVal = 200, nodeItemValue;
            // Values go through Float and are truncated, so 299.9 becomes 299.
            maxValue = new Float(mFreshTrackBean.getNodes().get(mFreshTrackBean.getNodes().size() - 1).getNodeValue()).intValue();//最后一项为最大值
            minValue = new Float(mFreshTrackBean.getNodes().get(0).getNodeValue()).intValue();//取第一项为最小值
            float currentProgress;//当前进度
            // Without a consumed total, progress counts as the maximum and the value label is
            // hidden.
            if (mFreshTrackBean.getPrices() != null && !TextUtils.isEmpty(mFreshTrackBean.getPrices().getTotalComsume())) {
                currentProgress = Float.valueOf(mFreshTrackBean.getPrices().getTotalComsume());
                currentProgressView.setVisibility(View.VISIBLE);
            } else {
                currentProgress = (float) maxValue;
                currentProgressView.setVisibility(View.GONE);//已到最大值
            }

            progressBar.setMax(maxValue);
            // This is only a first value; the stepped mapping after the loop overwrites it.
            progressBar.setProgress((int) currentProgress);//进度条的非线性改变在最后

            //进度文案框的leftMargin计算,需减去dp30
            int maxConsume = (int) (width * currentProgress / (maxValue - minValue));
            maxConsume = maxConsume - dpToPx(context, 30);

            // Clears the nodes from any earlier call before they are rebuilt.
            pointContainer.removeAllViews();

            int space = 0;//节点链接的间距
            for (int i = 0; i < mFreshTrackBean.getNodes().size(); i++) {
                View childView = LayoutInflater.from(context).inflate(R.layout.view_fresh_track_card_single_point, null);

                IconFontTextView iconCircle = childView.findViewById(R.id.icon_node_value);
                TextView nodeValueTv = childView.findViewById(R.id.tv_node_value);
                TextView titleValueTv = childView.findViewById(R.id.tv_progress_title);

                FreshTrackBean.NodeBean nodeBean = mFreshTrackBean.getNodes().get(i);

                titleValueTv.setText(nodeBean.getNodeDescription());

                nodeItemValue = new Float(nodeBean.getNodeValue()).intValue();

                // Nodes 0 and 1 sit at leftMargin space*i. With width 1080 and density 3, space is
                // 360-60 = 300, so node 0 is at 0 and node 1 is at 300. A reached node shows a
                // check mark; an unreached one shows its value with the unit.
                if (i < 2) {
                    if (currentProgress >= nodeItemValue) {

                        iconCircle.setText(getResources().getString(R.string.icon_font_gou));//√
                        iconCircle.setTextColor(ContextCompat.getColor(context, R.color.color_e74d4d));
                        iconCircle.setBackgroundResource(R.drawable.common_shape_white_solid_red_stroke_oval_bg);
                        titleValueTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));

                    } else {
                        //未达到该节点：显示节点数值
                        nodeValueTv.setText(nodeItemValue + getResources().getString(R.string.goods_price_unit));
                        nodeValueTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        nodeValueTv.setBackgroundResource(R.drawable.common_shape_white_solid_yellow_stroke_oval_bg);
                        iconCircle.setVisibility(View.GONE);
                        titleValueTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    }
                    RelativeLayout.LayoutParams singleViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    space = width / 3 - dpToPx(context, 20);
                    //添加左右位移
                    singleViewParams.leftMargin = space * i;
                    pointContainer.addView(childView, singleViewParams);

                    //label当前进度
                    if (currentProgress < nodeItemValue) {
                        // Node 1 runs after node 0, so its text is the one kept. With progress 150
                        // and node 1 at 200, the label reads "150/200". Once node 1 is reached, it
                        // reads progress over maxValue. trimTrailingZeros turns "150.0" into
                        // "150".
                        currentProgressView.setText(trimTrailingZeros(String.valueOf(currentProgress)) + "/" + nodeItemValue);
                    } else {
                        currentProgressView.setText(trimTrailingZeros(String.valueOf(currentProgress)) + "/" + maxValue);
                    }
                    nodeVal = nodeItemValue;
                    // Skips the right-aligned handling used for every node from index 2 on.
                    continue;
                }

                //最后的端点节点
                if (currentProgress >= nodeItemValue) {
                    //已达到：显示皇冠
                    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dpToPx(context, 33), dpToPx(context, 33));
                    iconCircle.setLayoutParams(iconParams);
                    iconCircle.setText(getResources().getString(R.string.icon_font_crown));
                    iconCircle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 18));
                    iconCircle.setTextColor(ContextCompat.getColor(context, R.color.common_color_ffb13a));
                    iconCircle.setBackgroundResource(R.drawable.common_shape_white_solid_red_stroke_oval_bg);
                    //展示说明文本
                    consumeDescription.setText(mFreshTrackBean.getText());
                    bubbleLayout.setTriangleOffset(dpToPx(context, 80));
                    LinearLayout.LayoutParams bubbleLayoutParams = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();

                    bubbleLayoutParams.gravity = Gravity.RIGHT;
                    rootContent.addView(bubbleLayoutView, 0, bubbleLayoutParams);

                } else {
                    //底部显示
                    nodeValueTv.setText(nodeItemValue + getResources().getString(R.string.goods_price_unit));
                    nodeValueTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    nodeValueTv.setBackgroundResource(R.drawable.common_shape_white_solid_yellow_stroke_oval_bg);
                    iconCircle.setVisibility(View.GONE);
                }
                // Every node from index 2 on is aligned to the container's right edge.
                RelativeLayout.LayoutParams singleViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                singleViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                pointContainer.addView(childView, singleViewParams);
            }

            //自定义非线性进度：
            if (currentProgress <= 0) {
                progressBar.setProgress(60);
            } else if (currentProgress < 120) {
                progressBar.setProgress(120);
            } else if (currentProgress >= 120 && currentProgress <= nodeVal - 30) {
                progressBar.setProgress((int) ((currentProgress / nodeVal) * (maxValue / 3)));
            } else if (currentProgress > maxValue - 130 && currentProgress < maxValue) {
                progressBar.setProgress(maxValue - 130);
            } else if (currentProgress < nodeVal && currentProgress > nodeVal - 30) {
                progressBar.setProgress(maxValue / 3 - 30);
            } else if (currentProgress > nodeVal && currentProgress < nodeVal + 150) {
                progressBar.setProgress(maxValue / 3 + 80);
            } else if (currentProgress == nodeVal) {
                progressBar.setProgress(maxValue / 3 + 40);
            } else if (currentProgress == -1) {
                progressBar.setProgress(maxValue * 2 / 3);//参照maxValue
            } else {
                progressBar.setProgress((int) currentProgress);
            }

            //处理当前进度--LayoutParams
            RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) currentProgressView.getLayoutParams();
            currentParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);//取消右边的参考

            currentParams.leftMargin = 0;
            currentParams.rightMargin = 0;
            //自定义非线性进度文案：
            if (maxConsume < dpToPx(context, 49)) {
                currentParams.leftMargin = dpToPx(context, 49);
                maxConsume = dpToPx(context, 49);
            } else if (maxConsume > width - dpToPx(context, 120)) {
                currentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//靠右
                currentParams.rightMargin = dpToPx(context, 62);
            } else if (maxConsume > space - dpToPx(context, 30) && currentProgress < nodeVal) {
                currentParams.leftMargin = space - dpToPx(context, 30);
                maxConsume = space - dpToPx(context, 30);
            } else if (maxConsume < space + dpToPx(context, 49) && currentProgress >= nodeVal) {
                currentParams.leftMargin = space + dpToPx(context, 49);
                maxConsume = space + dpToPx(context, 49);
            } else {
                currentParams.leftMargin = maxConsume;
            }
            currentProgressView.setLayoutParams(currentParams);

            //处理说明文本框的leftMargin问题
            LinearLayout.LayoutParams bubbleLayoutParams = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();
            // Below node 1, the bubble sits 60dp left of the label's offset, floored at 0. At zero
            // progress the bubble's triangle is shifted with an offset of -50.
            if (currentProgress < nodeVal) {
                rootContent.addView(bubbleLayoutView, 0);
                //更新bubbleLayout和文字描述文本
                consumeDescription.setText(mFreshTrackBean.getText());

                if (currentProgress == 0f) {
                    bubbleLayout.setTriangleOffset(-50);
                }

                //设置左边距
                bubbleLayoutParams.leftMargin = (maxConsume > dpToPx(context, 60) ? maxConsume - dpToPx(context, 60) : 0);

            } else if (currentProgress >= nodeVal && currentProgress < maxValue) {
                //进度达到节点值且小于最大值
                //更新bubbleLayout和文字描述文本
                consumeDescription.setText(mFreshTrackBean.getText());

                // Between node 1 and the maximum, a label near the right edge puts the bubble at
                // right gravity. Otherwise the bubble sits 40dp left of the label, floored at 0.
                if (maxConsume > width - dpToPx(context, 120)) {
                    bubbleLayoutParams.gravity = Gravity.RIGHT;
                    bubbleLayout.setLayoutParams(bubbleLayoutParams);
                    rootContent.addView(bubbleLayoutView, 0, bubbleLayoutParams);
                } else {
                    rootContent.addView(bubbleLayoutView, 0);
                    bubbleLayoutParams.leftMargin = maxConsume > dpToPx(context, 40) ? maxConsume - dpToPx(context, 40) : 0;
                }
            }
        } catch (Exception e) {
            // Any failure stops the update, is logged, and can leave the card partly updated.
            e.printStackTrace();
            return;
        }

    }

    /**
     * Rounds half up. 30dp at density 2.625 gives 78.75+0.5 = 79.25, which becomes 79.
     */
    public final int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
