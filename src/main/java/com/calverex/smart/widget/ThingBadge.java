package com.calverex.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A red badge dot laid over an icon: shown or hidden with setThingBadgeVisibility, moved from its
 * place by an offset in dp.
 */
public class ThingBadge extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThingBadge(Context context) {
        this(context, null);
    }

    public ThingBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setThingBadgeVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Moves the badge by x, y dp from where its layout puts it. */
    public void setBadgeOffset(int x, int y) {
        float density = getResources().getDisplayMetrics().density;
        setTranslationX(x * density);
        setTranslationY(y * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
