/*
 * Draws one marker bitmap at the map's current point, with an optional pulsing filled circle under
 * it and an optional rotation. Callers supply the icon and the point, either as a PointF or as an
 * untyped map that fastjson converts into CurrentPointBean. draw adds the base class's origin to
 * the point, maps the result through the view matrix, centres the icon there and reports that
 * screen position to the listener. The pulse uses an ObjectAnimator that is created lazily on the
 * first draw that qualifies. It animates an AnimCircle's radius, and each tick calls
 * mLayerStateListener.onRefresh, so a state listener is expected before the pulse starts.
 */
package com.calverex.reactnativesweeper.view.laserMap.layer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.reactnativesweeper.view.laserMap.CurrentPointListener;
import com.calverex.reactnativesweeper.view.laserMap.bean.CurrentPointBean;
import com.calverex.reactnativesweeper.view.laserMap.util.AnimCircle;
import com.calverex.smart.android.common.utils.L;

import java.util.HashMap;

public class CurrentPointLayer extends LaserBaseLayer {

    /**
     * Level given to the base class; the animator's update callback asks for a refresh of this
     * same level.
     */
    private static final int CURRENT_LAYER = 4;

    /**
     * 图层内容
     */
    private PointF mCurPoint;
    private Bitmap mCurPointBm;
    private CurrentPointListener mListener;

    /**
     * 当前点的动画实例对象
     */
    private AnimCircle mCurrentPointAnim = new AnimCircle();

    /**
     * 当前点的动画参数
     */
    private boolean hidden;
    /**
     * Pulse length of one leg in seconds, multiplied by 1000 for the animator's milliseconds.
     */
    private float duration;
    private String bgColor;
    /**
     * Multiplier applied to half the icon height to get the circle's largest radius.
     */
    private float rate;
    /**
     * Rotation in degrees applied around the mapped point before the icon is drawn.
     */
    private float degrees;

    /**
     * 当前点的动画绘制对象
     */
    private Paint mPaint;

    public CurrentPointLayer() {
        super(CURRENT_LAYER);
    }

    //初始化画笔
    private void initPaint() {
        // The paint is built only once, so its colour comes from bgColor at the first pulse draw,
        // and later bgColor changes do not recolour it.
        if (mPaint != null) {
            return;
        }
        mPaint = new Paint();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the draw
        // guard only filters out empty strings.
        mPaint.setColor(Color.parseColor(bgColor));
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, Matrix layerRectFMatrix) {
        if (!isInit()) {
            return;
        }
        if (mCurPoint == null || mCurPointBm == null) {
            L.w(TAG, "drawCurrentPoint  or currentPointIcon or x y 0");
            return;
        }

        // The stored point is relative to the origin, so adding the origin gives bitmap
        // coordinates before mapping to the screen; e.g. point (10,5) with origin (100,200)
        // becomes (110,205) before mapPoints.
        float[] scaleXYPointF = new float[2];
        scaleXYPointF[0] = mCurPoint.x + getOriginPoint().x;
        scaleXYPointF[1] = mCurPoint.y + getOriginPoint().y;
        matrix.mapPoints(scaleXYPointF);

        // Offsets by half the icon size so the icon is centred; a 40x40 icon at screen (300,500)
        // gets top-left (280,480).
        float currentPointIconLeft = scaleXYPointF[0] - mCurPointBm.getWidth() / 2;
        float currentPointIconTop = scaleXYPointF[1] - mCurPointBm.getHeight() / 2;
        // Called on every draw with the screen position, even when the point has not moved.
        if (mListener != null) {
            mListener.currentPointChange(new PointF(scaleXYPointF[0], scaleXYPointF[1]));
        }

        // Holds only a translation, so the icon keeps its pixel size at any zoom.
        Matrix mMapMatrix = new Matrix();
        mMapMatrix.postTranslate(currentPointIconLeft, currentPointIconTop);

        //绘制当前点的动画特效
        if (!hidden && !TextUtils.isEmpty(bgColor) && rate != 0 && duration != 0) {
            initPaint();
            // setAnim returns early once the animator exists, so calling it on every draw starts
            // the animation only once.
            setAnim();
            canvas.drawCircle(scaleXYPointF[0], scaleXYPointF[1], mCurrentPointAnim.getRadius(), mPaint);
        }

        //当前点有旋转角度
        if (degrees != 0) {
            // The circle was already drawn, so only the icon turns, spinning in place around its
            // own mapped centre.
            canvas.rotate(degrees, scaleXYPointF[0], scaleXYPointF[1]);
            canvas.drawBitmap(mCurPointBm, mMapMatrix, null);
            return;
        }
        canvas.drawBitmap(mCurPointBm, mMapMatrix, null);
    }

    @Override
    public void release() {
        // The reference is also nulled so draw's null check skips drawing afterwards.
        if (mCurPointBm != null && !mCurPointBm.isRecycled()) {
            mCurPointBm.recycle();
            mCurPointBm = null;
        }
        // The animator reference is kept, so a later startAnim reuses its old rate and duration
        // and setAnim will not build a new one.
        stopAnim();
    }

    /**
     * 设置   数据的转换
     * 设置坐标，动画参数
     */
    public void setCurrentPointPositionWithHashMap(HashMap dataHashMap) {
        // A null map clears the point and all pulse settings so draw skips; the icon and any
        // existing animator are left alone.
        if (null == dataHashMap) {
            mCurPoint = null;
            duration = 0;
            rate = 0;
            bgColor = null;
            hidden = false;
            degrees = 0;
            return;
        }

        // Round-trips through JSON to turn the untyped map into a bean; keys must match the bean's
        // field names.
        String json = JSON.toJSONString(dataHashMap);
        CurrentPointBean bean = JSON.parseObject(json, CurrentPointBean.class);

        // New rate and duration do not reach an animator that already exists, because it was built
        // with the earlier values.
        mCurPoint = new PointF();
        mCurPoint.x = bean.x;
        mCurPoint.y = bean.y;
        duration = bean.duration;
        rate = bean.rate;
        bgColor = bean.bgColor;
        hidden = bean.hidden;
        degrees = bean.degrees;
    }

    /**
     * 设置当前点坐标
     */
    public void setCurrentPointPosition(PointF currentPosition) {
        mCurPoint = currentPosition;
    }

    /**
     * 设置当前点的图标
     */
    public void setCurrentPointIcon(Bitmap currentPointIcon) {
        this.mCurPointBm = currentPointIcon;
    }

    /**
     * 设置坐标位置 监听
     */
    public void setCurrentPointListener(CurrentPointListener listener) {
        mListener = listener;
    }

    /**
     * 开始动画
     */
    public void startAnim() {
        // Does nothing until setAnim has created the animator during a pulse draw.
        if (mObjectAnimator != null) {
            mObjectAnimator.start();
        }
    }

    /**
     * 设置当前点的动画
     */
    public void setAnim() {
        if (mCurPointBm == null) {
            return;
        }
        // The radius goes from half the icon height to that half times rate; e.g. height 40 and
        // rate 1.5 pulse between 20 and 30.
        if (mObjectAnimator != null) return;

        //设置动画路径
        mObjectAnimator = ObjectAnimator.ofFloat(mCurrentPointAnim, "radius",
                mCurPointBm.getHeight() / 2.0F, mCurPointBm.getHeight() / 2 * rate);

        //动画时长
        mObjectAnimator.setDuration((long) (duration * 1000));
        // Repeats forever and reverses each time, so the circle grows and shrinks with one
        // duration per leg.
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame requests a redraw of this layer so the new radius becomes
                // visible.
                mLayerStateListener.onRefresh(CURRENT_LAYER);
            }
        });
        mObjectAnimator.start();
    }

    private ObjectAnimator mObjectAnimator;

    /**
     * 停止动画   终结改值动画
     */
    public void stopAnim() {
        // end() is called only while the animator runs; stopping twice is harmless.
        if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
            mObjectAnimator.end();
        }
    }
}
