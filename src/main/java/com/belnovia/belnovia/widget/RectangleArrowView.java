package com.belnovia.belnovia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A price tag over a node of the group-buying progress axis: a rounded box with a small arrow
 * under it pointing at the node. A reached node's tag is red with white text, the others grey.
 */
public class RectangleArrowView extends AppCompatTextView {

    public static final int REACHED_COLOR = 0xFFE74D4D;
    public static final int PENDING_COLOR = 0xFFDDDDDD;

    public boolean reached;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final float arrowHeight;
    private final float radius;

    public RectangleArrowView(Context context) {
        this(context, null);
    }

    public RectangleArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = (int) (radius * 2);
        setPadding(padding, 0, padding, (int) arrowHeight);
        setData("", false);
    }

    /** Shows the price and whether the node has been reached. */
    public void setData(String text, boolean reached) {
        this.reached = reached;
        setText(text);
        setTextColor(reached ? 0xFFFFFFFF : 0xFF666666);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(reached ? REACHED_COLOR : PENDING_COLOR);
        float boxBottom = getHeight() - arrowHeight;
        canvas.drawRoundRect(0, 0, getWidth(), boxBottom, radius, radius, paint);
        float middle = getWidth() / 2f;
        arrow.reset();
        arrow.moveTo(middle - arrowHeight, boxBottom);
        arrow.lineTo(middle + arrowHeight, boxBottom);
        arrow.lineTo(middle, getHeight());
        arrow.close();
        canvas.drawPath(arrow, paint);
        super.onDraw(canvas);
    }
}
