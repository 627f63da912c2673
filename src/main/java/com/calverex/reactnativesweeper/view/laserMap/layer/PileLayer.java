/*
 * Draws the charging pile icon at a map position and, when the map's state calls for it, a filled
 * circle with a dashed border around it. `setPilePosition(HashMap)` reads the x/y position. When a
 * "hidden" key is present, it also reads the circle settings and drops the cached paints, so
 * `initPaint` rebuilds them with the new colors. `draw` adds the origin point to the position,
 * maps it through `drawMatrix` and centers the bitmap on the result. The circle is drawn before
 * the icon, so the icon covers its middle. The circle is drawn only when a map id is set and
 * `SweeperMapStateManager` reports a non-zero state for that id.
 */
package com.calverex.reactnativesweeper.view.laserMap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.facebook.react.uimanager.PixelUtil;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.view.laserMap.MatrixUtils;
import com.calverex.smart.android.common.utils.L;

import java.math.BigDecimal;
import java.util.HashMap;

public class PileLayer extends LaserBaseLayer {

    private static final int PILE_LAYER_LEVEL =  5 ;

    /**
     * current sweeper of pile center position
     */
    private PointF pilePointF;

    /**
     * the bitmap of pile in draw
     */
    private Bitmap pileIcon;

    private Paint mPaint;

    private Paint mBorderPaint;

    private String borderColor;

    private String bgColor;

    /**
     * When true, `drawWarnCircle` draws nothing, whatever the radius and colors.
     */
    private boolean hidden =  false;

    /**
     * Circle radius in map units; `draw` multiplies it by the x scale of `drawMatrix`, and 0
     * suppresses the circle.
     */
    private float radius =  0.0f;

    private float preScale =  1.0f;

    public PileLayer() {
        super(PILE_LAYER_LEVEL);
    }

    /**
     * Fills and then strokes the same circle, so the dashed border lies on top of the fill.
     * Nothing is drawn unless both colors are non-empty.
     */
    private void drawWarnCircle(Canvas canvas,float x,float y,float cRadius) {
        if (hidden || cRadius ==  0.0f ) {
            return;
        }
        if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(borderColor)) {
            initPaint();
            canvas.drawCircle(x,y,cRadius,mPaint);
            canvas.drawCircle(x,y,cRadius,mBorderPaint);
        }
    }

    private void initPaint() {
        // The paints are built once and reused until setPilePosition clears them when new circle
        // settings arrive, so the next call reads the current colors.
        if (mPaint != null && mBorderPaint !=  null) {
            return;
        }
        mPaint =  new Paint();
        mPaint.setColor(Color.parseColor(bgColor));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mBorderPaint =  new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor(borderColor));
        mBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1.0f));

        // Alternating dash and gap lengths in pixels: 20 drawn, 10 skipped.
        float[] dash =  {20f,10f,20f,10f};
        DashPathEffect dashPathEffect =  new DashPathEffect(dash, 0);
        mBorderPaint.setPathEffect(dashPathEffect);
    }

    @Override
    public void draw(Canvas canvas, Matrix drawMatrix, Matrix showMatrix) {
        if (!isInit()) {
            L.w("LaserMapView", "Not init PileLayer draw nothing");
            return;
        }
        if (pilePointF == null || pileIcon == null) {
            return;
        }
        float[] pts = new float[2];
        // The origin offset is added before mapping, so the position shares the coordinate space
        // of the other layers' map points.
        pts[0] = pilePointF.x + getOriginPoint().x;
        pts[1] = pilePointF.y + getOriginPoint().y;

        //step 1:get points(x,y) after poly transformation
        drawMatrix.mapPoints(pts);

        //step 2: compute the offset of png image(By the image center shifting up, down, left, and right)
        float left = pts[0] - pileIcon.getWidth() / 2;
        float top = pts[1] - pileIcon.getHeight() / 2;

        //step 3: create an matrix
        Matrix matrix = new Matrix();
        matrix.postTranslate(left, top);
        if (!TextUtils.isEmpty(getMapId()) && SweeperMapStateManager.getInstance().getState(getMapId()) !=  0 ) {
            // The radius follows the zoom: radius 10 with an x scale of 2.5 draws a 25 px circle.
            float cRadius = radius * MatrixUtils.getScaleX(drawMatrix);
            drawWarnCircle(canvas,pts[0],pts[1],cRadius);
        }
        //step 4: draw pile icon
        canvas.drawBitmap(pileIcon, matrix, null);
    }

    @Override
    public void release() {
        // Recycles the icon and nulls it, so `draw` returns early until a new icon is set.
        if (pileIcon != null && !pileIcon.isRecycled()) {
            pileIcon.recycle();
            pileIcon = null;
        }
    }

    /**
     * set pile layer center position(controlled by sweeper position data)
     *
     * @param pilePointF: pilePointF
     */
    @Deprecated
    public void setPilePosition(PointF pilePointF) {
        this.pilePointF = pilePointF;
    }

    public void setPilePosition(HashMap<String,Object> map) {
        if (map ==  null) {
            this.pilePointF = null;
            return;
        }
        Object map_x = map.get("x");
        Object map_y = map.get("y");
        // Both coordinates are required; if either is missing, the position is cleared and nothing
        // is drawn.
        if (map_x == null || map_y == null) {
            this.pilePointF = null;
            return;
        }
        // The values are cast to `Double`, so x and y must arrive as `Double`; any other type
        // throws `ClassCastException`.
        BigDecimal x = new BigDecimal((Double) map.get("x"));
        BigDecimal y = new BigDecimal((Double) map.get("y"));
        this.pilePointF = new PointF();
        this.pilePointF.x = x.floatValue();
        this.pilePointF.y = y.floatValue();

        // Circle settings are read only when "hidden" is present; otherwise the earlier settings
        // stay in force. "radius" must then also be a `Double`.
        if (map.containsKey("hidden")) {
            hidden= (boolean) map.get("hidden");
            BigDecimal radius =  new BigDecimal((Double)map.get("radius"));
            this.radius = radius.floatValue();
            this.borderColor = (String) map.get("borderColor");
            this.bgColor = (String) map.get("bgColor");
            // Nulling both paints makes the next `initPaint` call build them again from the new
            // colors.
            this.mPaint = null;
            this.mBorderPaint = null;
        }
    }

    public void setPileIcon(Bitmap pileIcon) {
        this.pileIcon = pileIcon;
    }

    public void setScale(float scale) {
    }
}
