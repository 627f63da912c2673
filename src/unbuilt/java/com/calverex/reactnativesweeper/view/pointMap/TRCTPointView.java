/*
 * Renders a grid of colored points into bitmaps layered in a `LayerDrawable` shown by a
 * `PinchImageView`, with marker and pile icons on top. A grid coordinate becomes a pixel position
 * by multiplying it by the cell size `2 * radius + space`. `setBitmap` allocates the stroke,
 * point, pile and marker bitmaps and their layers. `drawPoints` appends data and redraws
 * everything: it clears the bitmaps, draws each point, sets the image's limit rect, optionally
 * fills contours, and then applies the pending scale and redraws the marker and pile. Settings
 * such as radius, space and colors take effect at the next redraw, whether from `drawPoints` or
 * from `refresh`.
 */
package com.calverex.reactnativesweeper.view.pointMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.pointmap.ContoursResult;
import com.calverex.smart.pointmap.PathInfo;
import com.calverex.smart.pointmap.PointJniUtil;
import com.calverex.smart.rnplugin.trctpointmap.R;

import java.util.ArrayList;
import java.util.List;

public class TRCTPointView extends RelativeLayout {

    private static final String TAG = "TRCTPointView";

    private Paint paint =  new Paint();

    private Paint stokePaint =  new Paint();


    /**
     * Default bitmap size is 768 x 768 px; `setWidth` and `setHeight` reallocate the bitmaps.
     */
    private float bitmapWidth =  768;

    private float bitmapHeight = 768;


    /**
     * Accumulates across `drawPoints` calls until `clearData`, because every redraw paints the
     * whole list.
     */
    private List<PointInfo> pointDatas = new ArrayList<>();

    private LayerDrawable layerDrawable;


    private Bitmap pointMap;

    private Bitmap strokeMap;

    private Bitmap pileMap;

    private Bitmap markerMap;

    private PinchImageView ivPoint;

    private Canvas canvas;

    private Canvas strokeCanvas;

    /**
     * `scaleRatio`, `transX` and `transY` hold a zoom request. `transX` and `transY` are grid
     * coordinates, and `scaleMap` converts them to pixels.
     */
    private float scaleRatio  = 1.0f ;

    private int transX =  0;

    private int transY =  0;

    //pixel radius
    private float  radius =  1;

    //distance between two pixels
    private float  space = 0;

    //"rectangle" or "circle"
    private String pointType = "circle";

    private String strokeColor;

    private String pointColor;

    private float strokeWidth = 0;

    /**
     * Set once a zoom is applied; only `scaleMap` assigns it, to true, so later redraws never zoom
     * again.
     */
    private boolean isScale =  false;

    /**
     * 1x1 placeholder, so `setBitmap` and `drawMarker` can read icon dimensions before a real icon
     * is set.
     */
    private Bitmap markerIcon =  Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);

    /**
     * -1 in either coordinate means no marker; the same holds for `pileX` and `pileY`.
     */
    private int markerX =  -1;

    private int markerY =  -1;

    private Bitmap pileIcon =  Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);

    private int pileX =  -1;

    private int pileY =  -1;

    private Drawable pile;

    private  int limitPointNum;

    private Drawable bottom;

    private Drawable marker;

    public TRCTPointView(Context context) {
        this(context,null);
    }

    public TRCTPointView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TRCTPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.panel_rl_point_map,this);
        ivPoint = view.findViewById(R.id.iv_point_map);
        setBitmap();

    }

    private void drawPointsInternal() {
        if (pointDatas == null || pointDatas.size() == 0) {
            return;
        }
        this.canvas = new Canvas(this.pointMap);
        // A drawn point is as wide as the stroke: radius 3 gives a dot 6.1 px across.
        this.paint.setStrokeWidth(2 * this.radius + 0.1f);
        this.paint.setStrokeCap(getStrokeCap());

        this.strokeCanvas = new Canvas(this.strokeMap);
        if (this.strokeWidth > 0) {
            // The border dot is wider by `strokeWidth` on each side. Because the stroke layer sits
            // below the point layer, only a ring shows: radius 3 with stroke 1 gives 8.1 px under
            // a 6.1 px dot.
            this.stokePaint.setStrokeWidth(2 *  this.radius  + 0.1f + this.strokeWidth * 2);
            stokePaint.setStrokeCap(getStrokeCap());
        }

        // As the loop runs, `x` tracks the smallest X, `l` the largest X, `t` the smallest Y and
        // `b` the largest Y.
        int x = pointDatas.get(0).getX();
        int l = pointDatas.get(0).getX();
        int t = pointDatas.get(0).getY();
        int b = pointDatas.get(0).getY();

        // Both bitmaps are wiped because the full accumulated list is redrawn each time.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        for (PointInfo pointInfo : pointDatas) {
            if (x > pointInfo.getX()) {
                x = pointInfo.getX();
            }
            if (l < pointInfo.getX()) {
                l = pointInfo.getX();
            }
            if (t > pointInfo.getY()) {
                t = pointInfo.getY();
            }
            if (b < pointInfo.getY()) {
                b = pointInfo.getY();
            }
            // Grid cell (10, 4) with radius 2 and space 1 gives a 5 px cell, so the point is drawn
            // at (50, 20).
            float drawX = pointInfo.getX() * (2 *  this.radius + this.space);
            float drawY = pointInfo.getY() * (2 *  this.radius + this.space);

            // The literal "transparent" maps to a fully transparent color. If parsing a color
            // fails, the paint keeps the previous point's color.
            if ("transparent".equals(pointInfo.getColor())) {
                paint.setColor(Color.TRANSPARENT);
            } else {
                try {
                    paint.setColor(Color.parseColor(pointInfo.getColor().trim()));
                } catch (Exception e) {
                    L.e(TAG, "parseColor error,pointInfo.getColor():" + pointInfo.getColor());
                }
            }
            canvas.drawPoint(drawX,drawY,paint);

            if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
                this.strokeCanvas.drawPoint(drawX,drawY,stokePaint);
            }
        }
        // Shrinks the bounding box by 20% of its span on each side. X from 10 to 110 gives an
        // inset of 20, so the rect spans 30 to 90 in grid units before being multiplied by the
        // cell size.
        float height = (b - t) * 0.2f;
        float width = (l - x) * 0.2f;
        ivPoint.setLimitRectF((x + width) * (2 *  this.radius + this.space),(l - width) * (2 *  this.radius + this.space),
                (t + height) * (2 *  this.radius + this.space),(b - height) * (2 *  this.radius + this.space));

        fillPoint();

        Drawable drawable = ivPoint.getDrawable();
        // The drawable is only invalidated when it is already shown; otherwise it is installed,
        // for example after `setBitmap` has cleared the image.
        if (drawable ==  layerDrawable) {
            ivPoint.invalidateDrawable(layerDrawable);
        } else {
            ivPoint.setBackgroundColor(Color.TRANSPARENT);
            ivPoint.setImageDrawable(layerDrawable);
        }
        scaleMap();
        drawMarker();
        drawPile();
    }

    /**
     * Runs the native contour finder on the point bitmap. Contours that pass the hierarchy checks
     * and whose area is below `getPixelNum() * limitPointNum` are filled with `pointColor` on the
     * point layer, and on the stroke layer when a border is set. Both paints are left in `FILL`
     * style afterward.
     */
    private void fillPoint() {
        if (limitPointNum > 0 && pointColor!=null) {
            paint.setColor(Color.parseColor(pointColor.trim()));
            paint.setStyle(Paint.Style.FILL);
            stokePaint.setStyle(Paint.Style.FILL);
            List<ArrayList<PathInfo>> count = new ArrayList<>();
            ContoursResult result = PointJniUtil.find_contours(pointMap);
            ArrayList<ArrayList<Integer>> hierarchysList = result.getHierarchysList();
            ArrayList<ArrayList<PathInfo>> contoursList = result.getContoursList();
            float[] areas = result.getAreas();
            // Contours are only examined when the finder returns more than one hierarchy entry.
            if ( hierarchysList.size() > 1) {
                int size = hierarchysList.size();
                for (int i = 0; i < size;i++) {
                    ArrayList<Integer> hierarchys = hierarchysList.get(i);
                    if (hierarchys.get(2) ==  1 || hierarchys.get(3) ==  -1) {
                        continue;
                    }
                    if (areas[i] < (getPixelNum() * limitPointNum)) {
                        count.add(contoursList.get(i));
                    }
                }
            }
            if (count.size() > 0) {
                L.d(TAG, "fillPoint size" + "=" + count.size());

                for (ArrayList<PathInfo> pathInfos : count) {
                    canvas.drawPath(getPath(pathInfos), paint);
                    if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
                        strokeCanvas.drawPath(getPath(pathInfos), stokePaint);
                    }
                }
            }
        }
    }


    /**
     * Builds a closed polygon by joining the last point back to the first; a single-point list
     * yields just the start point.
     */
    private Path getPath(ArrayList<PathInfo> path_pts) {
        Path path = new Path();
        for (int i = 0; i < path_pts.size(); i++) {
            if (i ==  0) {
                path.setLastPoint(path_pts.get(i).getX(),path_pts.get(i).getY() );
            } else if (i == path_pts.size() - 1) {
                path.lineTo(path_pts.get(i).getX(),path_pts.get(i).getY());
                //完成闭合
                path.lineTo(path_pts.get(0).getX(),path_pts.get(0).getY());
            } else {
                path.lineTo(path_pts.get(i).getX(),path_pts.get(i).getY());

            }
        }
        return path;
    }

    private Paint.Cap getStrokeCap() {
        if (pointType.equals("circle")) {
            return Paint.Cap.ROUND;
        }else {
            return Paint.Cap.SQUARE;
        }
    }

    /**
     * Returns a per-radius factor for the contour area limit; a radius above 4 returns 0, so the
     * limit becomes 0.
     */
    private int getPixelNum () {
        if (radius <= 1){
            return 7;
        } else if (radius > 1 && radius <= 2)  {
            return 23;
        } else if (radius > 2 && radius <= 3) {
            return 47;
        } else if (radius > 3 && radius <= 4) {
            return 79;
        } else  {
            return  0;
        }

    }
    /**
     * Zooms only when both translation values are positive, the layered drawable is displayed, the
     * radius is not 1 and no zoom has run yet. The target point is given in pixels: `transX` 20
     * with radius 2 and space 1 gives 100.
     */
    private void scaleMap() {
        if (transX > 0 && transY > 0 && !isScale ) {
            Drawable drawable = ivPoint.getDrawable();
            if (drawable != layerDrawable) {
                return;
            }
            if (radius == 1) {
                return;
            }
            L.i(TAG,"scale is  called transX=" + transX + " transY=" + transY + " scale=" + scaleRatio + "radius =" + radius);
            isScale  = true;
            ivPoint.scaleByPoint(scaleRatio, transX * (2 *  radius + space),transY * (2 *  radius + space));
        }
    }

    /**
     * Discards all earlier drawings and builds new layers in the order stroke, points, pile,
     * marker. The pile bitmap is larger by the icon size and is not inset. Because the other
     * layers are inset by half the icon, a pile icon drawn with its top-left corner at a cell's
     * pixel position appears centered on that cell.
     */
    private void setBitmap() {
        this.ivPoint.setImageDrawable(null);
        this.strokeMap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
        this.pointMap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
        this.pileMap = Bitmap.createBitmap((int) bitmapWidth + this.pileIcon.getWidth(), (int) bitmapHeight + this.pileIcon.getHeight(), Bitmap.Config.ARGB_8888);
        this.markerMap = Bitmap.createBitmap((int) bitmapWidth ,(int) bitmapHeight , Bitmap.Config.ARGB_8888);

        Drawable strokeLayer = new BitmapDrawable(getContext().getResources(), strokeMap);
        bottom = new BitmapDrawable(getContext().getResources(), pointMap);
        pile =  new BitmapDrawable(getContext().getResources(), pileMap);
        marker =  new BitmapDrawable(getContext().getResources(), markerMap);
        layerDrawable = new LayerDrawable(new Drawable[]{strokeLayer, bottom,pile,marker});
        // every layer except the pile layer is inset by half the pile icon size
        for (int i = 0; i < 4; i++) {
            if (i ==  2) {
                continue;
            }
            layerDrawable.setLayerInsetTop(i,this.pileIcon.getHeight()  / 2);
            layerDrawable.setLayerInsetLeft(i,this.pileIcon.getWidth() / 2);
        }
    }

    /**
     * Drops the data and positions and reallocates the bitmaps; `isScale` is left as it was.
     */
    public void clearData() {
        L.i(TAG, "clearData is called ");
        this.pointDatas.clear();
        this.markerX = -1;
        this.markerY = -1;
        this.pileX =  -1;
        this.pileY = -1;
        setBitmap();
        this.ivPoint.setImageDrawable(layerDrawable);
    }

    public void drawMarker() {

        if (this.markerMap == null) {
            return;
        }
        // The shared `canvas` field is reassigned here and in `drawPointsInternal`, so each draw
        // method wraps its own bitmap before drawing.
        this.canvas = new Canvas(this.markerMap);
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The layer is cleared first, so an unset position removes any earlier marker.
        if (this.markerX == -1 || this.markerY == -1) {
            marker.invalidateSelf();
            return;
        }
        // Subtracting half the icon size centers the marker on the grid cell.
        float cx = this.markerX * (2 *  this.radius + this.space) - this.markerIcon.getWidth() / 2;
        float cy = this.markerY * (2 *  this.radius + this.space) - this.markerIcon.getHeight() / 2;
        L.d(TAG, "drawMarker  cx=" + cx + " cy=" + cy);
        this.canvas.drawBitmap(this.markerIcon,cx, cy,null);
        marker.invalidateSelf();
    }

    public void drawPile() {
        if (this.pileMap == null) {
            return;
        }
        this.canvas = new Canvas(this.pileMap);
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float pcx = this.pileX * (2 *  this.radius + this.space);
        float pcy = this.pileY * (2 *  this.radius + this.space);
        // The check runs after scaling, so the -1 default gives a negative position and leaves the
        // pile layer empty.
        if (pcx < 0 || pcy < 0) {
            pile.invalidateSelf();
            return;
        }
        this.canvas.drawBitmap( this.pileIcon,pcx, pcy,null);
        pile.invalidateSelf();
    }

    /**
     * `datas` must be non-null. Points are appended, not replaced, and the whole set is redrawn.
     */
    public void drawPoints(List<PointInfo> datas) {
        if (pointMap == null || datas.size() == 0) {
            return;
        }
        pointDatas.addAll(datas);
        L.d(TAG, "drawPoints is called data=" + datas.size());
        drawPointsInternal();
    }

    public void refresh() {
        this.drawPointsInternal();
    }

    /**
     * If the layered drawable is not displayed yet, the zoom waits until the next
     * `drawPointsInternal` call.
     */
    public void scale(float scale, int transX, int transY) {
        this.scaleRatio = scale;
        this.transX = transX;
        this.transY = transY;

        L.d(TAG, "scale data " +
                " is called x=" +  transX + " y=" + transY + " scale=" + scale);
        scaleMap();
    }

    /**
     * 设置bitmap高度
     * @param bitmapHeight
     */
    public void setHeight(float bitmapHeight) {
        // Reallocation blanks all layers; the points reappear only after the next `drawPoints` or
        // `refresh`.
        this.bitmapHeight = bitmapHeight;
        setBitmap();
    }


    /**
     *
     * @param  limitPointNum 多少个像素点
     */
    public void setLimitPointNum(int limitPointNum) {
        // always stored as 0, so contour filling stays off
        this.limitPointNum = 0;
        L.d(TAG, "setLimitPointNum is called pointNum=" + limitPointNum);
    }

    public void setMarkerIcon(Bitmap markerIcon) {
        // The marker bitmap keeps its size; only the drawn icon changes.
        this.markerIcon = markerIcon;
        drawMarker();
    }

    public void setMarkerPosition(int x, int y) {
        this.markerX = x;
        this.markerY = y;
        drawMarker();
    }

    public void setMaxScale(float maxScale) {
        ivPoint.setMaxScale(maxScale);
    }

    public void setPileIcon(Bitmap pileIcon) {
        this.pileIcon =  pileIcon;
        // `setBitmap` is needed because the pile bitmap and the layer insets depend on the icon
        // size; this also blanks the point layer until the next redraw.
        setBitmap();
        drawPile();
    }

    public void setPilePosition(int x, int y) {
        this.pileX =  x;
        this.pileY =  y;

        drawPile();
    }

    public void setPointColor(String pointColor) {
        this.pointColor = pointColor;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * 设置半径
     * @param radius
     */
    public void setRadius(float radius ) {
        this.radius = radius;

        L.d(TAG, "setRadius radius = " + radius);
    }

    /**
     * 设置像素点之间的空隙
     * @param width
     */
    public void setSpace(float width) {
        this.space = width;
    }

    public void setStrokeColor(String color) {
        this.strokeColor = color;
        if (!TextUtils.isEmpty(color)) {
            // `Color.parseColor` throws `IllegalArgumentException` on an unrecognized color
            // string.
            this.stokePaint.setColor(Color.parseColor(color.trim()));
        }
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        L.d(TAG, "setStrokeWidth width=" + width);
    }

    /**
     * 设置bitmap宽度
     * @param bitmapWidth
     */
    public void setWidth(float bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
        setBitmap();
    }
}
