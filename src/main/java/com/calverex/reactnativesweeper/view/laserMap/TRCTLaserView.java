package com.calverex.reactnativesweeper.view.laserMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.FrameLayout;

import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.view.laserMap.layer.CurrentPointLayer;
import com.calverex.reactnativesweeper.view.laserMap.layer.LaserBaseLayer;
import com.calverex.reactnativesweeper.view.laserMap.layer.MapLayer;
import com.calverex.reactnativesweeper.view.laserMap.layer.PathLayer;
import com.calverex.reactnativesweeper.view.laserMap.layer.PileLayer;
import com.calverex.reactnativesweeper.view.laserMap.layer.PlanPathLayer;
import com.calverex.reactnativesweeper.view.sweepercommon.texture.TextureLayout;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The sweeper's laser map as React Native shows it (`TYRCTLaserMap`). It draws its layers in level
 * order: the map's cells (a bitmap, one pixel per cell), the planned path, the path, the current
 * point and the charging pile, with the appoint point over them and the floor textures
 * (TextureLayout) as a child. The map is fitted into the view and centred, then zoomed by the scale
 * prop (up to the maximum zoom) around the view's centre. Layer points are cells from the map's
 * origin. The view has its own map id, sent to JS (`onMapId`) once the manager gives the view its
 * React tag; the first map shown is the panel's main map.
 */
public class TRCTLaserView extends FrameLayout implements LayerStateListener {

    private final String mapId = UUID.randomUUID().toString();

    private int viewManagerId;

    private final MapLayer mapLayer = new MapLayer();

    private final PlanPathLayer planPathLayer = new PlanPathLayer();

    private final PathLayer pathLayer = new PathLayer();

    private final CurrentPointLayer currentPointLayer = new CurrentPointLayer();

    private final PileLayer pileLayer = new PileLayer();

    private final List<LaserBaseLayer> layers = Arrays.asList(mapLayer, planPathLayer, pathLayer, currentPointLayer, pileLayer);

    private final TextureLayout textureLayout;

    /** Map cells to view pixels. */
    private final Matrix drawMatrix = new Matrix();

    /** The zoom alone. */
    private final Matrix zoomMatrix = new Matrix();

    private int mapWidth;

    private int mapHeight;

    private PointF originPoint;

    /** The view's size from the width and height props, in pixels; 0 until both are set. */
    private float viewWidth;

    private float viewHeight;

    private float scale = 1f;

    private float maxScale = Float.MAX_VALUE;

    private PointF appoint;

    public TRCTLaserView(Context context) {
        super(context);
        setWillNotDraw(false);
        textureLayout = new TextureLayout(context);
        addView(textureLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (LaserBaseLayer layer : layers) {
            layer.setMapId(mapId);
            layer.setLayerStateListener(this);
        }
    }

    public String getMapId() {
        return mapId;
    }

    /** The React tag the view's events go to; JS is told the view's map id for it. */
    public void setViewManagerId(int viewManagerId) {
        if (this.viewManagerId == viewManagerId) {
            return;
        }
        this.viewManagerId = viewManagerId;
        if (getContext() instanceof ReactContext) {
            WritableMap event = Arguments.createMap();
            event.putString("mapId", mapId);
            ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(viewManagerId, "onMapId", event);
        }
    }

    public TextureLayout getTextureLayout() {
        return textureLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SweeperMapStateManager.getInstance().attachMap(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        SweeperMapStateManager.getInstance().detachMap(this);
        currentPointLayer.stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /** The map's cells (width by height), with the cell of the device's 0, 0 at origin. */
    public void drawMap(Bitmap bitmap, int width, int height, PointF origin) {
        mapLayer.setBitmap(bitmap);
        mapWidth = width;
        mapHeight = height;
        originPoint = origin;
        for (LaserBaseLayer layer : layers) {
            layer.setOriginPoint(origin);
        }
        textureLayout.onOriginPointChanged(origin);
        updateMatrix();
    }

    public void drawPath(List<LaserPoint> path) {
        pathLayer.setNewPathList(path);
        invalidate();
    }

    public void drawPathWithType(List<LaserPoint> path, HashMap workState) {
        pathLayer.setPathWithType(path, workState);
        invalidate();
    }

    public void drawCurrentPoint(PointF point) {
        currentPointLayer.setCurrentPointPosition(point);
        invalidate();
    }

    public void drawCurrentPointWithMap(HashMap currentPoint) {
        currentPointLayer.setCurrentPointPositionWithHashMap(currentPoint);
        invalidate();
    }

    public void drawPlanPath(List<PointF> planPath) {
        planPathLayer.setPlanPathList(planPath);
        invalidate();
    }

    /** The appoint point (the place the sweeper is sent to), in cells from the origin; null clears it. */
    public void drawAppoint(PointF point) {
        appoint = point;
        invalidate();
    }

    public void setIsSmoothed(Boolean smoothed) {
        pathLayer.setIsSmoothed(Boolean.TRUE.equals(smoothed));
        invalidate();
    }

    public void setMarkerIcon(Bitmap icon) {
        currentPointLayer.setCurrentPointIcon(icon);
        postInvalidate();
    }

    public void setPileIcon(Bitmap icon) {
        pileLayer.setPileIcon(icon);
        postInvalidate();
    }

    public void setPilePosition(HashMap<String, Object> pile) {
        pileLayer.setPilePosition(pile);
        invalidate();
    }

    public void setPathColor(String color) {
        pathLayer.setPathColor(color);
        invalidate();
    }

    public void setPathWidth(float width) {
        pathLayer.setPathWidth(width);
        invalidate();
    }

    public void setPlanPathColor(String color) {
        planPathLayer.setPlanPathColor(color);
        invalidate();
    }

    public void setPlanPathWidth(float width) {
        planPathLayer.setPlanPathWidth(width);
        invalidate();
    }

    /** The view's size in dp, from the width and height props. */
    public void setViewSize(float width, float height) {
        viewWidth = PixelUtil.toPixelFromDIP(width);
        viewHeight = PixelUtil.toPixelFromDIP(height);
        updateMatrix();
    }

    public void setScale(double scale) {
        this.scale = (float) scale;
        updateMatrix();
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        updateMatrix();
    }

    private void updateMatrix() {
        float width = viewWidth > 0 ? viewWidth : getWidth();
        float height = viewHeight > 0 ? viewHeight : getHeight();
        drawMatrix.reset();
        zoomMatrix.reset();
        if (mapWidth > 0 && mapHeight > 0 && width > 0 && height > 0) {
            float fit = Math.min(width / mapWidth, height / mapHeight);
            drawMatrix.postScale(fit, fit);
            drawMatrix.postTranslate((width - mapWidth * fit) / 2, (height - mapHeight * fit) / 2);
            float zoom = Math.min(scale > 0 ? scale : 1f, maxScale);
            zoomMatrix.postScale(zoom, zoom, width / 2, height / 2);
            drawMatrix.postConcat(zoomMatrix);
        }
        textureLayout.onMatrixChanged(drawMatrix, zoomMatrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (LaserBaseLayer layer : layers) {
            layer.draw(canvas, drawMatrix, zoomMatrix);
        }
        Bitmap appointIcon = SweeperMapStateManager.getInstance().getAppointIcon();
        if (appoint != null && originPoint != null && appointIcon != null) {
            float[] point = {appoint.x + originPoint.x, appoint.y + originPoint.y};
            drawMatrix.mapPoints(point);
            canvas.drawBitmap(appointIcon, point[0] - appointIcon.getWidth() / 2f, point[1] - appointIcon.getHeight() / 2f, null);
        }
    }

    @Override
    public void onRefresh(int level) {
        postInvalidate();
    }
}
