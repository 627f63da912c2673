/*
 * Custom View that draws a lottery board: a rounded frame dotted with small circles, an inner
 * background, and a 3x3 grid where eight cards show a score and the centre is a circle with fixed
 * text. onMeasure makes the height half the width and derives the cell size that onDraw uses. The
 * first onDraw after a size change records each cell's bounds in hitAreas, which onTouchEvent
 * tests on release; a release on the centre cell clears clickable and calls listerer.onStart.
 * progress is advanced from outside the class and reset when the view is detached, and ResultTask
 * clears lotteryRunning and calls listerer.onFinish.
 */
package com.belnovia.belnovia.widget.lotterview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belnovia.belnovia.R;

import app.text.LogUtils;

import java.util.ArrayList;

/**
 * 抽奖控件
 */
public class LotteryView extends View {
    // 控件宽度
    public int width;
    // 控件高度
    public int height;
    // 外框的宽度
    public int outerCircleWidth;
    // 外框圈点的半径
    public int smallCircleRadius;
    // 外框背景的颜色
    public int outerCircleColor;
    // 外框圆点的颜色
    public int smallCircleColor;
    // 绘制外框背景的画笔
    public Paint outerPaint;
    // 绘制外框圆点的画笔
    public Paint smallCirclePaint;

    // 内容背景颜色
    public int innerCircleColor;
    // 绘制内容背景的画笔
    public Paint innerPaint;

    // 内容卡片的宽度
    public int cellWidth;
    // 内容卡片的高度
    public int cellHeight;
    // 中间圆形卡片的半径
    public int centerRadius;
    /**
     * 最大进度
     */
    public int maxProgress;
    /**
     * 当前进度
     */
    public int progress;
    /**
     * 内容卡片的背景颜色
     */
    public int cardColor;
    // 内容卡片之间的间隙
    public int cardGap;
    /**
     * 绘制卡片内容的画笔
     */
    public Paint cardPaint;
    // 中间卡片的背景颜色
    public int centerCardColor;
    /**
     * 中间卡片镶边的画笔
     */
    public Paint strokePaint;
    /**
     * 中间卡片镶边的宽度
     */
    public float strokeWidth;

    // 每个卡片的点击区域
    public ArrayList<Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>> hitAreas;
    // 是否可以点击开始抽奖
    public boolean clickable = true;
    // 抽奖状态标记，结果回调时置为 false
    public boolean lotteryRunning = false;
    // 抽奖开始和结束的回调
    public Listerer listerer;
    // 控件内所有数字卡片的得分数
    public ArrayList scores;

    /**
     * 卡片数字文字大小
     */
    public float numTextSize;
    /**
     * “德分”文字大小
     */
    public float scoreTextSize;
    /**
     * 中间卡片文字大小
     */
    public float centerTextSize;
    /**
     * 中间卡片计数文字大小
     */
    public float countTextSize;
    /**
     * 卡片的文字颜色
     */
    public int cardTextColor;
    /**
     * 卡片的选中后的字体颜色
     */
    public int selectTextColor;
    /**
     * 是否已经计算了热区
     */
    public boolean hitAreasBuilt = false;
    /**
     * 缩放比
     */
    public static float ratio = 0.85f;

    /**
     * Scratch rectangle shared by getTextHeight and getTextWidth; each call overwrites it, so a
     * result must be read before the next measurement.
     */
    public Rect textBounds = new Rect();

    /**
     * 计算文字的高度
     *
     * @param text  文字
     * @param paint 画笔
     */
    public final int getTextHeight(String text, Paint paint) {
        // Measures the glyphs' tight bounds with the paint's current size and typeface, so callers
        // must set the text size before calling.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /**
     * 计算文字的宽度
     *
     * @param text  文字
     * @param paint 画笔
     */
    public final int getTextWidth(String text, Paint paint) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices passed to the getters are positions in the R.styleable.LotteryView array,
        // not resource IDs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LotteryView);
        smallCircleColor = typedArray.getColor(2, 0);
        // With no maxProgress attribute this is 0, and the progress loop in LotteryView$1 then
        // never runs.
        maxProgress = typedArray.getInt(1, 0);
        // ratio is static, so reading it here changes the value seen by every LotteryView
        // instance.
        ratio = typedArray.getFloat(4, ratio);
        cardColor = typedArray.getColor(0, Color.parseColor("#ffffff"));
        typedArray.recycle();

        numTextSize = context.getResources().getDimension(R.dimen.lotteryview_inner_num_text_size);
        scoreTextSize = context.getResources().getDimension(R.dimen.lotteryview_inner_defen_text_size);
        centerTextSize = context.getResources().getDimension(R.dimen.lotteryview_inner_text_size);
        countTextSize = context.getResources().getDimension(R.dimen.lotteryview_inner_count_text_size);
        outerCircleWidth = (int) context.getResources().getDimension(R.dimen.lotteryview_outer_circle_width);
        cardGap = (int) context.getResources().getDimension(R.dimen.lotteryview_inner_card_blank);
        smallCircleRadius = (int) context.getResources().getDimension(R.dimen.lotteryview_outer_small_circle_radius);
        cardTextColor = context.getResources().getColor(R.color.inner_card_text_color);
        selectTextColor = context.getResources().getColor(R.color.inner_card_select_text_color);
        centerCardColor = context.getResources().getColor(R.color.center_card_bg_color);

        outerCircleColor = context.getResources().getColor(R.color.outer_circle_bg_color);
        outerPaint = new Paint();
        outerPaint.setColor(outerCircleColor);
        outerPaint.setAntiAlias(true);
        outerPaint.setStrokeWidth(outerCircleWidth);
        outerPaint.setStyle(Paint.Style.FILL);

        // A colour of 0 from the attribute counts as unset and falls back to the resource colour,
        // so a fully transparent dot colour cannot be chosen.
        smallCircleColor = smallCircleColor == 0 ? context.getResources().getColor(R.color.small_circle_color) : smallCircleColor;
        smallCirclePaint = new Paint();
        smallCirclePaint.setColor(smallCircleColor);
        smallCirclePaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);

        innerCircleColor = context.getResources().getColor(R.color.inner_circle_bg_color);
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(innerCircleColor);
        innerPaint.setStyle(Paint.Style.FILL);

        cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint.setTypeface(Typeface.DEFAULT_BOLD);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels for the current display density; onDraw also uses it to place
        // the centre ring.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
        strokePaint.setStrokeWidth(strokeWidth);

        hitAreas = new ArrayList<>();
        scores = new ArrayList();
        // One zero score for each of the eight non-centre cards; onDraw reads indices 0 to 7, so
        // the list must keep at least eight entries.
        for (int i = 0; i < 8; i++) {
            scores.add(0);
        }
    }

    /**
     * Returns the smallest i from 0 to 99 with 9 * i greater than progress: progress 0 gives 1,
     * progress 20 gives 3 because 27 > 20, and 0 comes back once progress reaches 891.
     */
    private int getAddCount() {
        for (int i = 0; i < 100; i++) {
            int count = i * 9;
            if ((count - progress) > 0) {
                return i;
            }

        }
        return 0;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Starting again from zero means a view that is attached again begins with a fresh
        // progress.
        progress = 0;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the list and the flag makes the next onDraw rebuild the hit areas for the new
        // size; otherwise touches would be tested against the old bounds.
        hitAreas.clear();
        hitAreasBuilt = false;

    }

    /**
     * Draws from the width and height fields set in onMeasure, in the order frame, dots, inner
     * background, then cards, so later layers cover earlier ones.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        //画外框背景图
        canvas.save();
        //绘制外框区域
        int left = outerCircleWidth + getPaddingLeft();
        int top = outerCircleWidth + getPaddingTop();
        int right = width - outerCircleWidth - getPaddingRight();
        int bottom = height - outerCircleWidth - getPaddingBottom();
        // The DIFFERENCE clip excludes the inner rectangle, so the rounded rect below paints only
        // a ring outerCircleWidth thick; save and restore keep the clip from affecting later
        // drawing.
        canvas.clipRect(left, top, right, bottom, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom(), 18, 18, outerPaint);
        canvas.restore();

        //绘制外框的圆点
        int space = width - outerCircleWidth * 2 - getPaddingLeft() - getPaddingRight();
        int cy;
        // space is the inner width between the side frames, and blank is one dot's diameter.
        int blank = smallCircleRadius * 2;
        //顶部、底部的圆点个数
        int count = 8;
        //左右侧的圆点个数
        int lrCount = 5;
        for (int i = 0; i < count; i++) {
            // Centres each dot inside the bottom frame band: with outerCircleWidth 20 and radius
            // 4, the offset is 4 + (20 - 8) / 2 = 10, the middle of the 20 px band.
            cy = smallCircleRadius + ((outerCircleWidth - smallCircleRadius * 2) / 2) + (height - outerCircleWidth) - getPaddingBottom();
            // The top row below uses the same cx formula, so the top and bottom dots line up in
            // columns.
            int cx = outerCircleWidth + LogUtils.computeOffset(blank, count, space, count + 1) * (i + 1) + smallCircleRadius * 2 * i + getPaddingLeft();
            canvas.drawCircle(cx, cy, smallCircleRadius, smallCirclePaint);
        }
        for (int i = 0; i < count; i++) {
            cy = smallCircleRadius + ((outerCircleWidth - smallCircleRadius * 2) / 2);
            int cx = outerCircleWidth + LogUtils.computeOffset(blank, count, space, count + 1) * (i + 1) + smallCircleRadius * 2 * i + getPaddingLeft();
            canvas.drawCircle(cx, getPaddingTop() + cy, smallCircleRadius, smallCirclePaint);
        }
        for (int i = 0; i < lrCount; i++) {
            int cx = (outerCircleWidth / 2) + getPaddingLeft();
            // Side dots start at twice the frame width and step by one diameter plus (space - 8
            // diameters) / 8, a spacing taken from the horizontal space; integer division floors
            // that gap.
            cy = outerCircleWidth * 2 + blank * i + (space - blank * count) / count * i;
            canvas.drawCircle(cx, getPaddingTop() + cy, smallCircleRadius, smallCirclePaint);
        }
        for (int i = 0; i < lrCount; i++) {
            int cx = width - (outerCircleWidth / 2) - getPaddingRight();
            cy = outerCircleWidth * 2 + blank * i + (space - blank * count) / count * i;
            canvas.drawCircle(cx, getPaddingTop() + cy, smallCircleRadius, smallCirclePaint);
        }
        //画内容背景
        canvas.drawRect(outerCircleWidth + getPaddingLeft(), outerCircleWidth + getPaddingTop(), width - outerCircleWidth - getPaddingRight(), height - outerCircleWidth - getPaddingBottom(), innerPaint);
        // 画内容卡片
        for (int i = 0; i < 9; i++) {
            // Cells are numbered row by row, so i = 4 is row 1, column 1, the centre of the grid.
            int col = i % 3;
            int row = i / 3;
            //卡片左上角的横坐标
            int startX = outerCircleWidth + cellWidth * col + cardGap * (col + 1) + getPaddingLeft();
            //卡片左上角的纵坐标
            int startY = outerCircleWidth + cellHeight * row + cardGap * (row + 1) + getPaddingTop();
            //卡片右下角的横坐标
            int endX = startX + cellWidth;
            //卡片右下角的纵坐标
            int endY = startY + cellHeight;
            // Hit areas are recorded only during the first draw after a size change, in cell order
            // 0 to 8; later draws reuse those bounds.
            if (!hitAreasBuilt) {
                hitAreas.add(new Pair<>(new Pair<>(startX, endX), new Pair<>(startY, endY)));
            }
            int p = progress % 8;
            cardPaint.setColor(cardColor);
            if (i == 4) {
                cardPaint.setColor(centerCardColor);
                // The centre card is a circle at the cell's middle, with radius centerRadius, half
                // the cell height.
                canvas.drawCircle(cellWidth / 2 + startX, +cellHeight / 2 + startY, centerRadius, cardPaint);
                // Growing the radius by half the stroke width puts the ring's inner edge on the
                // edge of the filled circle, so the border sits just outside it.
                canvas.drawCircle(cellWidth / 2 + startX, +cellHeight / 2 + startY, centerRadius + strokeWidth / 2, strokePaint);
            } else {
                canvas.drawRoundRect(startX, startY, endX, endY, 12, 12, cardPaint);
            }
            cardPaint.setColor(cardTextColor);
            if (i == 4) {
                cardPaint.setTextSize(centerTextSize);
                //画中间卡片区放置的文字
                cardPaint.setColor(selectTextColor);
                cardPaint.setTypeface(Typeface.DEFAULT_BOLD);
                int x1 = (cellWidth - getTextWidth("立即", cardPaint)) / 2 + startX;
                int l2 = (cellWidth - getTextWidth("抽奖", cardPaint)) / 2 + startX;
                // Both lines start a quarter of the cell down; the second baseline sits one more
                // text height plus a tenth of the cell lower, and the small constants lift the
                // text slightly.
                int y1 = cellHeight / 4 + getTextHeight("立即", cardPaint) + startY - 8;
                int y2 = cellHeight / 4 + getTextHeight("抽奖", cardPaint) * 2 + cellHeight / 10 + startY - 10;
                canvas.drawText("立即", x1, y1, cardPaint);
                canvas.drawText("抽奖", l2, y2, cardPaint);
                cardPaint.setTextSize(countTextSize);
            } else {
                // Skips the centre when indexing scores: cells 0–3 read scores 0–3 and cells 5–8
                // read scores 4–7, so cell 7 shows scores.get(6).
                String scoreStr = (i < 4) ? (scores.get(i) + "") : (scores.get(i - 1) + "");
                cardPaint.setTextSize(numTextSize);
                //绘制分数
                int scoreX = (cellWidth - getTextWidth(scoreStr, cardPaint)) / 2 + startX;
                // The height is measured from "9" rather than the score text, so every card's
                // number shares one baseline however many digits it has.
                int scoreY = cellHeight / 4 + getTextHeight("9", cardPaint) + startY - 8;

                cardPaint.setTypeface(Typeface.DEFAULT_BOLD);
                canvas.drawText(scoreStr, scoreX, scoreY, cardPaint);
                //绘制“德分”
                cardPaint.setTextSize(scoreTextSize);
                int zeroX = (cellWidth - getTextWidth("德分", cardPaint)) / 2 + startX + 2;
                int zeroY = scoreY + getTextHeight("9", cardPaint) + 4;
                cardPaint.setTypeface(Typeface.SANS_SERIF);
                canvas.drawText("德分", zeroX, zeroY, cardPaint);
            }


        }
        // Set only after the whole loop, so the nine cell bounds are added exactly once per size
        // change.
        hitAreasBuilt = true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always half the width and heightMeasureSpec is ignored; a 1000 px width
        // gives a 500 px height.
        height = (int) (size * 0.5f);
        setMeasuredDimension(size, height);
        width = size;
        // Passes the card gap, the four gaps across three columns, the inner width inside padding
        // and frame, and the column count; the row height below is computed the same way from the
        // inner height.
        cellWidth = LogUtils.computeOffset(cardGap, 4, width - getPaddingLeft() - getPaddingRight() - outerCircleWidth * 2, 3);
        int deleHeight = height - getPaddingTop() - getPaddingBottom() - outerCircleWidth * 2;
        cellHeight = LogUtils.computeOffset(cardGap, 4, deleHeight, 3);
        // Half the cell height, so the centre circle spans the full height of its cell.
        centerRadius = cellHeight / 2;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // View-local pixel coordinates, the same space as the bounds stored in hitAreas.
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 被点击卡片的序号（从 1 开始），未点中为 0
            int index = 0;
            if (hitAreas != null) {
                int position = 0;
                for (Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> area : hitAreas) {
                    position++;
                    // The comparisons are strict, so a release exactly on a card edge or in a gap
                    // between cards hits nothing.
                    if (x > area.first.first && x < area.first.second && y > area.second.first && y < area.second.second) {
                        index = position;
                        break;
                    }
                }
            }
            // Only a release on the centre card can start a draw; clickable is cleared before
            // onStart, so further taps do nothing until it is set true again.
            if (index == 5) {
                if (listerer != null && clickable) {
                    clickable = false;
                    listerer.onStart();
                }
            }
        }
        // Returning true for every event, including ACTION_DOWN, is what lets the view receive the
        // ACTION_UP of the same gesture.
        return true;
    }

    public void setListerer(Listerer listerer) {
        this.listerer = listerer;
    }

    public interface Listerer {
        void onStart();

        void onFinish();
    }

    /**
     * Runnable that finishes a draw for the view held in its lotteryView field, not for the
     * enclosing instance, so that field must be set before run.
     */
    public class ResultTask implements Runnable {
        public LotteryView lotteryView;

        @Override
        public final void run() {
            LotteryView view = this.lotteryView;
            view.lotteryRunning = false;
            Listerer listerer = view.listerer;
            // Only lotteryRunning is reset when no listener is registered; clickable is left
            // unchanged.
            if (listerer != null) {
                listerer.onFinish();
            }
        }
    }
}
