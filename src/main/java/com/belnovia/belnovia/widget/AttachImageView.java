/*
 * Image view the user can drag around inside its parent, clamped to the parent's bounds; when
 * released after a drag it can slide to the left or right edge in 200ms. Movement under 2 pixels
 * still counts as a press, so a normal click works. Once a drag starts, the view sends itself a
 * cancel so no click fires, and it claims the touch events. Styled attributes turn the edge snap
 * and the dragging on or off.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.belnovia.belnovia.R;

public class AttachImageView extends AppCompatImageView {
    /**
     * True once a gesture has moved at least 2 pixels; it stays set after ACTION_UP until the next
     * ACTION_DOWN.
     */
    public boolean dragging = false;
    public float downX, downY;
    public int parentWidth = 0, parentHeight = 0, parentTop = 0;
    public boolean snappedRight = true;  //默认靠右
    /**
     * Both flags default to true when the attributes are absent.
     */
    public boolean snapEnabled;
    public boolean draggable;

    public AttachImageView(Context context) {
        this(context, null);
    }

    public AttachImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AttachImage);
        snapEnabled = ta.getBoolean(0, true);
        draggable = ta.getBoolean(1, true);
        ta.recycle();

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (draggable) {
            float curX, curY;

            // Raw screen coordinates, compared below with the parent's size and its top position
            // in the window.
            curX = event.getRawX();
            curY = event.getRawY();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    downX = curX;
                    downY = curY;

                    //防止多次计算，仅获取一次
                    ViewGroup viewGroup = (ViewGroup) this.getParent();
                    if (viewGroup != null) {

                        int[] location = new int[2];

                        // parentTop is the parent's y position in the window; only this y value is
                        // used for the vertical bounds.
                        viewGroup.getLocationInWindow(location);
                        parentHeight = viewGroup.getMeasuredHeight();
                        parentWidth = viewGroup.getMeasuredWidth();
                        parentTop = location[1];
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves whose raw position falls outside the parent's span are dropped, and
                    // downX and downY are not updated for them.
                    if (curX < 0 || curX > parentWidth)
                        break;
                    if (curY < parentTop || curY > parentTop + parentHeight)
                        break;
                    float dX = curX - downX;
                    float dY = curY - downY;
                    double dR = Math.sqrt(dX * dX + dY * dY);

                    if (!dragging) {
                        // Movement under 2 pixels is treated as jitter, so a tap stays a click.
                        if (dR < 2) {
                            dragging = false;
                        } else {
                            dragging = true;
                            // A copy of the event marked as a cancel goes to the base class, which
                            // drops the pending press so no click fires after the drag.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }


                    float oriX = getX();
                    float oriY = getY();

                    // The shift since the last move is added to the current position, and downX
                    // and downY are reset at the end, so each move applies only the new change.
                    oriX += dX;
                    oriY += dY;

                    // Keeps the whole view inside the parent. For example, parent width 1080 and
                    // view width 120 give maxX 960.
                    float maxX = parentWidth - getWidth();
                    float maxY = parentHeight - getHeight();

                    if (oriX < 0) {
                        oriX = 0;
                    } else if (oriX > maxX) {
                        oriX = maxX;
                    }
                    if (oriY < 0) {
                        oriY = 0;
                    } else if (oriY > maxY) {
                        oriY = maxY;
                    }

                    this.setX(oriX);
                    this.setY(oriY);

                    downX = curX;
                    downY = curY;
                    break;

                case MotionEvent.ACTION_UP:

                    if (snapEnabled && dragging) {
                        int mid = parentWidth / 2;

                        // downX holds the last move position, so the side is chosen by where the
                        // finger ended. With a parent width of 1080, x 540 or less goes left, and
                        // anything above goes right.
                        if (downX <= mid) {
                            this.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).x(0).start();
                            snappedRight = false;
                        } else {
                            snappedRight = true;
                            this.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).x(parentWidth - getWidth()).start();
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // During a drag, returns true without the base handling so no click is performed;
        // otherwise the image view handles the event as usual.
        return !dragging ? super.onTouchEvent(event) : dragging;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Reports every event as handled, so this view receives the rest of each gesture that
        // starts on it.
        super.dispatchTouchEvent(event);
        return true;
    }
}
