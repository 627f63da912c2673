/*
 * Hosts the vision map inside the shared sweeper map frame. initView inflates the layout and
 * registers the map, sticker, virtual-wall and appointment views with ScaleLayout, so one gesture
 * moves them all. Map data arrives through setRadius, drawGlobalData and drawPath; when the global
 * layer reports ready, mapInit is set and autoScale runs. autoScale needs the radius, the target
 * set by scale and mapInit, so it fires from whichever of scale or map init comes last. A double
 * tap resets the user transform on every layer, and a single tap adds an appointment point through
 * SweeperMapStateManager.
 */
package com.calverex.reactnativesweeper.view.visionmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.calverex.reactnativesweeper.anim.MatrixAnimator;
import com.calverex.reactnativesweeper.bean.PointInfo;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.view.sweepercommon.AppointView;
import com.calverex.reactnativesweeper.view.sweepercommon.ScaleLayout;
import com.calverex.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.calverex.reactnativesweeper.view.sweepercommon.map.MapSplitView;
import com.calverex.reactnativesweeper.view.sweepercommon.property.RoomPropertyView;
import com.calverex.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.calverex.reactnativesweeper.view.sweepercommon.texture.TextureLayout;
import com.calverex.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.rnplugin.trctvisionmap.R;

import java.util.List;

public class TRCTVisionView extends StateBaseMap {
    public static final String TAG = "TRCTVisionMap";
    /**
     * Set only by the map-init callback, and reported by isInitMap.
     */
    private boolean mapInit;
    /**
     * Makes the redraw after auto-scale happen once; nothing in this class clears it.
     */
    private boolean hasScale;
    /**
     * Own copy of the cell size, which autoScale needs to place the target point in pixels.
     */
    private float dia;
    private float mScale;
    private PointF mPointF;
    private ScaleLayout scaleLayout;
    private StickerLayout stickerLayout;
    private VisionMapView visionMapView;
    private VirtualWallLayout virtualWallLayout;
    private AppointView appointIv;


    public TRCTVisionView(Context context) {
        super(context);
    }

    public TRCTVisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRCTVisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void autoScale() {
        // Skipped until a radius, a positive scale, a target point and map init are all present;
        // the later of scale() and onMapInit then retries.
        if (dia == 0 || mScale <= 0 || mPointF == null || !isInitMap()) {
            return;
        }
        L.i(VisionMapView.TAG, "autoScale  is called Scale=" + mScale + " point=" + mPointF);
        PointF showPointInView = new PointF(mPointF.x * dia, mPointF.y * dia);
        Matrix startM = new Matrix();
        // Moves the target point onto the view pivot, then zooms around the pivot. With pivot
        // (200,200), point (10,5) and dia 4, the point sits at (40,20) and the translate is
        // (160,180). mScale 2 then keeps it at the pivot while doubling everything else.
        startM.postTranslate(getPivotX() - showPointInView.x, getPivotY() - showPointInView.y);
        startM.postScale(mScale, mScale, getPivotX(), getPivotY());
        visionMapView.autoScale(startM, new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                // Only the first finished auto-scale triggers the state redraw for mapId.
                if (hasScale) {
                    return;
                }
                L.i(VisionMapView.TAG, "autoScale Finish ------ ");
                hasScale = true;
                SweeperMapStateManager.getInstance().drawAllStateView(mapId);
            }

            @Override
            public void onAnimationUpdate(Matrix matrix) {
            }
        });
    }

    private void reset() {
        L.d(TAG, " reset is called ----");
        // isAnimation stays true until the map's reset animation ends, after which
        // dequeuePendingTask is called.
        isAnimation.set(true);
        Matrix currentWrapMatrix = new Matrix();
        // The inverse of the current user transform lets each overlay undo the same pan and zoom
        // that the map is about to animate away.
        visionMapView.getOutMatrix().invert(currentWrapMatrix);
        stickerLayout.reset(currentWrapMatrix);
        virtualWallLayout.reset(currentWrapMatrix);
        this.appointIv.reset(currentWrapMatrix);
        visionMapView.reset(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                L.d(TAG, " reset is end ----");
                isAnimation.set(false);
                dequeuePendingTask();
            }

            @Override
            public void onAnimationUpdate(Matrix matrix) {
            }
        });
    }

    private void setListener() {
        scaleLayout.setActionListener(new ScaleLayout.ActionListener() {
            @Override
            public void onDoubleClick() {
                reset();
            }

            @Override
            public void onSingleClick(float x, float y) {
                SweeperMapStateManager.getInstance().addAppoint(TRCTVisionView.this, x, y);
            }
        });
        visionMapView.setMapInitListener(new VisionMapView.MapInitListener() {
            @Override
            public void onMapInit() {
                L.d(VisionMapView.TAG, " MAP Init success ");
                mapInit = true;
                autoScale();
            }
        });
        // The forbidden and sweep-region getters both return stickerLayout, so the current point
        // reaches the same layout twice.
        visionMapView.setCurrentPointListener((point) -> {
            StickerLayout forbiddenLayout = getForbiddenLayout();
            StickerLayout sweepRegionLayout = getSweepRegionLayout();
            if (forbiddenLayout != null) {
                forbiddenLayout.setCurrentPoint(point);
            }
            if (sweepRegionLayout != null) {
                sweepRegionLayout.setCurrentPoint(point);
            }
        });
    }

    @Override
    public void initView() {
        View viewWrapRoot = LayoutInflater.from(getContext()).inflate(R.layout.panel_layout_visual_map, this);
        stickerLayout = viewWrapRoot.findViewById(R.id.panel_visual_sticker_layer);
        visionMapView = viewWrapRoot.findViewById(R.id.panel_visual_map_view);
        scaleLayout = viewWrapRoot.findViewById(R.id.panel_visual_map_scale_layout);
        virtualWallLayout = viewWrapRoot.findViewById(R.id.panel_visual_virtual_wall_layer);
        appointIv = viewWrapRoot.findViewById(R.id.panel_visual_appoint_iv);

        // Each view registered here is a MatrixView that receives the gesture transforms from
        // ScaleLayout.
        scaleLayout.addMatrixView(visionMapView);
        scaleLayout.addMatrixView(stickerLayout);
        scaleLayout.addMatrixView(virtualWallLayout);
        scaleLayout.addMatrixView(appointIv);
        setListener();
    }

    public void scale(float scale, PointF pointF) {
        // The target is stored before autoScale so that a later map-init callback can still apply
        // it. setInitScale is skipped if initView has not run yet.
        this.mScale = scale;
        this.mPointF = pointF;
        autoScale();
        if (scaleLayout != null) {
            scaleLayout.setInitScale(mScale);
        }
    }

    public void setRadius(float radius) {
        // visionMapView is used without a null check, so initView must have run first.
        this.dia = 2 * radius;
        visionMapView.setRadius(radius);
        SweeperMapStateManager.getInstance().drawAllStateView(this.mapId);
    }

    public void drawGlobalData(List<PointInfo> data) {
        visionMapView.setGlobalData(data);
    }

    public void drawPath(List<PointInfo> path) {
        visionMapView.setPathList(path);
    }

    @Override
    public boolean isInitMap() {
        return mapInit;
    }

    @Override
    public StickerLayout getSweepRegionLayout() {
        return stickerLayout;
    }

    @Override
    public StickerLayout getForbiddenLayout() {
        return stickerLayout;
    }

    @Override
    public com.calverex.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout getSweepPolygonRegionLayout() {
        // This and the other polygon and texture getters create a new instance on every call,
        // which is never added to this view.
        return new com.calverex.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout(getContext());
    }

    @Override
    public com.calverex.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout getPolygonForbiddenLayout() {
        return new com.calverex.reactnativesweeper.view.sweepercommon.polygon.sticker.StickerLayout(getContext());
    }

    @Override
    public VirtualWallLayout getWallLayout() {
        return virtualWallLayout;
    }

    @Override
    public AppointView getAppointIv() {
        return this.appointIv;
    }

    @Override
    public TextureLayout getTextureLayout() {
        return new TextureLayout(getContext());
    }

    @Override
    public RoomPropertyView getRoomPropertyView() {
        // This map has no room-property or split view, so callers get null.
        return null;
    }

    @Override
    public MapSplitView getSplitView() {
        return null;
    }

    @Override
    public float getMapPreScale() {
        return visionMapView.getPreScale();
    }

    public void setPilePosition(PointF pilePoint) {
        visionMapView.setPilePosition(pilePoint);
    }

    public void setPileIcon(final Bitmap bitmap) {
        // post queues the icon change on this view's UI-thread message queue.
        post(new Runnable() {
            @Override
            public void run() {
                visionMapView.setPileIcon(bitmap);
            }
        });
    }

    public void setMarkerIcon(final Bitmap bitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                visionMapView.setCurrentIcon(bitmap);
            }
        });
    }

    public void setInitPositionIcon(final Bitmap bitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                visionMapView.setInitPointIcon(bitmap);
            }
        });
    }

    public void setInitPosition(PointF pointF) {
        visionMapView.setInitPointPosition(pointF);
    }

    public void setHistoryPath(Path path) {
        visionMapView.setHistoryPath(path);
    }

    public void setPathWidth(float width) {
        visionMapView.setPathWidth(width);
    }

    public void setHistoryWidth(float historyWidth) {
        visionMapView.setHistoryWidth(historyWidth);
    }

    public void setHistoryColor(String historyColor) {
        visionMapView.setHistoryColor(historyColor);
    }

    public void setMaxScale(float scale) {
        scaleLayout.setMaxScale(scale);
    }

    @Override
    public PointF calculateXYInMap(PointF pointF) {
        return visionMapView.calculateXYInMap(pointF);
    }

    @Override
    public PointF calculateInView(PointF pointF) {
        return visionMapView.calculateInView(pointF);
    }
}
