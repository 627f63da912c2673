/*
 * Draws a progress track for tiered group buying: up to three level thresholds are labelled, and a
 * bar grows with the current count between them. setData fills the labels and shows or hides the
 * second and third level groups at once. It then waits for the next global layout to read the
 * track width, because the width is 0 before layout. The listener removes itself on its first
 * call, chooses the price-arrow states by the highest tier the count has reached, and writes the
 * bar width into currentCountView's layout params.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsSpellBean;

import java.util.List;

/**
 * 阶梯拼团轴
 */
public class ShaftView extends LinearLayout {
    public TextView nodeCountTv, nodeCount1Tv, nodeCount2Tv, nodeCount3Tv;
    public View shaftView, currentCountView;
    public RectangleArrowView arrow1View, arrow2View, arrow3View;
    public Group node2Group, node3Group;
    /**
     * Track width in pixels, captured in the layout callback; it is 0 until that callback has run.
     */
    public int viewWidth;

    public ShaftView(Context context) {
        super(context);
        initViews(context);
    }


    public ShaftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShaftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the track layout into this view and caches its children; each constructor calls it,
     * so every field is set before setData.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.app_view_shaft, this, true);
        shaftView = findViewById(R.id.view_shaft);
        currentCountView = findViewById(R.id.tv_current_count);
        nodeCountTv = (TextView) findViewById(R.id.tv_node_count);
        nodeCount1Tv = (TextView) findViewById(R.id.tv_node_count1);
        nodeCount2Tv = (TextView) findViewById(R.id.tv_node_count2);
        nodeCount3Tv = (TextView) findViewById(R.id.tv_node_count3);
        arrow1View = (RectangleArrowView) findViewById(R.id.view_arrow1);
        arrow2View = (RectangleArrowView) findViewById(R.id.view_arrow2);
        arrow3View = (RectangleArrowView) findViewById(R.id.view_arrow3);
        node2Group = (Group) findViewById(R.id.group_node2);
        node3Group = (Group) findViewById(R.id.group_node3);
    }

    public void setData(final int currentCount, final List<GoodsSpellBean.SpellLevelBean> levels) {
        // When levels is null or empty, or its first threshold is not positive, nothing is
        // updated; the positive first threshold also keeps the division in the below-first-tier
        // branch off zero.
        if (levels != null && levels.size() > 0 && levels.get(0).getNumber() > 0) {
            nodeCountTv.setText("已拼" + currentCount + "件");
            nodeCount1Tv.setText(levels.get(0).getNumber() + "件");
            // Levels after the third are ignored; the second and third groups show only when those
            // levels exist.
            final boolean hasNode2 = levels.size() > 1;
            final boolean hasNode3 = levels.size() > 2;
            if (hasNode2) {
                nodeCount2Tv.setText(levels.get(1).getNumber() + "件");
                node2Group.setVisibility(VISIBLE);
            } else {
                node2Group.setVisibility(GONE);
            }
            if (hasNode3) {
                nodeCount3Tv.setText(levels.get(2).getNumber() + "件");
                node3Group.setVisibility(VISIBLE);
            } else {
                node3Group.setVisibility(GONE);
            }
            // Each setData call registers a new one-shot listener, because the track has no width
            // until it has been laid out.
            shaftView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so it runs once, even though the layout params set at
                            // the end trigger another layout pass.
                            shaftView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            viewWidth = shaftView.getWidth();
                            int node1Count = levels.get(0).getNumber();
                            // Missing levels count as 0, and the branch tests below depend on
                            // that.
                            int node2Count = hasNode2 ? levels.get(1).getNumber() : 0;
                            int node3Count = hasNode3 ? levels.get(2).getNumber() : 0;
                            // On a 1000 px track these are 440, 690 and 920, the bar end positions
                            // used between tiers.
                            final int spaceCount1 = (int) (viewWidth * 0.44);
                            final int spaceCount2 = (int) (viewWidth * 0.69);
                            final int spaceCount3 = (int) (viewWidth * 0.92);
                            ViewGroup.LayoutParams layoutParams = currentCountView.getLayoutParams();
                            int width = 0;
                            // The top tier is reached: all three arrows get true, and on a 1000 px
                            // track the bar is 925 px at exactly node3 or 940 px past it.
                            if (currentCount >= node3Count && node3Count > 0) {
                                width = (int) (currentCount == node3Count ? viewWidth * 0.925 : viewWidth * 0.94);
                                arrow1View.setData("¥" + levels.get(0).getPrice(), true);
                                arrow2View.setData("¥" + levels.get(1).getPrice(), true);
                                arrow3View.setData("¥" + levels.get(2).getPrice(), true);
                            } else if (currentCount < node1Count) {
                                // Below the first tier only the first arrow is passed true; the
                                // others are passed false.
                                arrow1View.setData("¥" + levels.get(0).getPrice(), true);
                                if (hasNode2) {
                                    arrow2View.setData("¥" + levels.get(1).getPrice(), false);
                                }
                                if (hasNode3) {
                                    arrow3View.setData("¥" + levels.get(2).getPrice(), false);
                                }
                                // Grows linearly up to spaceCount1: with 1000 px and a first
                                // threshold of 10, a count of 4 gives 4 * 440 / 10 = 176.
                                width = currentCount * spaceCount1 / node1Count;
                                // A small floor keeps the bar visible at a count of 0: 440 * 0.03
                                // = 13.2, which is cast to 13.
                                if (width < spaceCount1 * 0.03) {
                                    width = (int) (spaceCount1 * 0.03);
                                }
                            } else if (currentCount >= node1Count && (currentCount < node2Count || !hasNode2)) {
                                arrow1View.setData("¥" + levels.get(0).getPrice(), true);
                                if (hasNode2) {
                                    arrow2View.setData("¥" + levels.get(1).getPrice(), false);
                                }
                                if (hasNode3) {
                                    arrow3View.setData("¥" + levels.get(2).getPrice(), false);
                                }
                                // The branch condition makes node2Count greater than node1Count,
                                // so the divisor is never zero. A count of 15 between 10 and 20
                                // gives 440 + 250 * 5 / 10 = 565. Exactly at node1, or with no
                                // second level, the bar is pinned at 445, just past the node.
                                width = currentCount != node1Count && hasNode2 ?
                                        spaceCount1
                                                + ((spaceCount2 - spaceCount1) * (currentCount - node1Count) / (node2Count - node1Count))
                                        : (int) (viewWidth * 0.445);
                            } else if (currentCount >= node2Count && (currentCount < node3Count || !hasNode3)) {
                                // Between the second and third tier, or past the second when there
                                // is no third level, the first two arrows get true.
                                arrow1View.setData("¥" + levels.get(0).getPrice(), true);
                                arrow2View.setData("¥" + levels.get(1).getPrice(), true);
                                if (hasNode3) {
                                    arrow3View.setData("¥" + levels.get(2).getPrice(), false);
                                }
                                // The branch condition makes node3Count greater than node2Count,
                                // so the divisor is never zero. Exactly at node2, or with no
                                // third level, the bar is pinned at 695.
                                width = currentCount != node2Count && hasNode3 ?
                                        spaceCount2
                                                + ((spaceCount3 - spaceCount2) * (currentCount - node2Count) / (node3Count - node2Count))
                                        : (int) (viewWidth * 0.695);
                            }
                            // Applying the params lays the bar out at the new width; width stays 0
                            // only if no branch above matched.
                            layoutParams.width = width;
                            currentCountView.setLayoutParams(layoutParams);
                        }
                    }
            );
        }
    }
}
