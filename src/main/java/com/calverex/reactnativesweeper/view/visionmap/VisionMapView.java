/*
 * Draws the vision map as stacked layers on a square ImageView and keeps the transform those
 * layers share. onDraw hands every layer the same currentMatrix, rebuilt as innerMatrix (the
 * auto-fit animated by autoScale) followed by outMatrix (user pan and zoom from the MatrixView
 * callbacks, animated back to identity by reset). setRadius must come first: it fixes the cell
 * size dia for every layer, and gestures are ignored until then. Setters forward data to one layer
 * and post a redraw, while calculateInView and calculateXYInMap convert between grid units and
 * view pixels.
 */
package com.calverex.reactnativesweeper.view.visionmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calverex.reactnativesweeper.anim.MatrixAnimator;
import com.calverex.reactnativesweeper.bean.PointInfo;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.reactnativesweeper.view.sweepercommon.MatrixView;
import com.calverex.reactnativesweeper.view.visionmap.layer.VisionBaseLayer;
import com.calverex.reactnativesweeper.view.visionmap.layer.VisionCurrentPointLayer;
import com.calverex.reactnativesweeper.view.visionmap.layer.VisionGlobalLayer;
import com.calverex.reactnativesweeper.view.visionmap.layer.VisionHistoryLayer;
import com.calverex.reactnativesweeper.view.visionmap.layer.VisionInitPointLayer;
import com.calverex.reactnativesweeper.view.visionmap.layer.VisionPathLayer;
import com.calverex.reactnativesweeper.view.visionmap.layer.VisionPileLayer;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class VisionMapView extends AppCompatImageView implements MatrixView {
    public static final String TAG = "VisionMapView";
    private VisionGlobalLayer globalLayer;
    private VisionHistoryLayer historyLayer;
    private VisionPathLayer pathLayer;
    private VisionCurrentPointLayer currentPointLayer;
    private VisionPileLayer pileLayer;
    private VisionInitPointLayer initPointLayer;
    private Matrix outMatrix;
    private Matrix innerMatrix;
    private Matrix currentMatrix;
    /**
     * Last absolute zoom passed to postScale, used to turn the next absolute zoom into a relative
     * factor. It is set back to 1 when reset finishes.
     */
    private float preScale = 1.0f;
    /**
     * Cell size in untransformed pixels, twice the radius; 0 means the map is not initialised.
     */
    private float dia;
    /**
     * Drawing order: later entries are painted over earlier ones, so the pile and current-position
     * markers appear above the paths.
     */
    private List<VisionBaseLayer> layers;
    private MapInitListener mMapInitListener;


    public VisionMapView(Context context) {
        this(context, null);
    }

    public VisionMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisionMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        historyLayer = new VisionHistoryLayer(new VisionGlobalLayer.MapInitListener() {
            @Override
            public void onMapInit() {
                // Once the history layer reports ready, state views are redrawn 500 ms later on
                // the Handler of the thread that ran init.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SweeperMapStateManager.getInstance().drawAllStateView(true);
                    }
                }, 500);
            }
        });
        globalLayer = new VisionGlobalLayer(new VisionGlobalLayer.MapInitListener() {
            @Override
            public void onMapInit() {
                // Readiness of the global layer is what the owner receives as map init; it is
                // dropped if no listener has been set.
                if(mMapInitListener != null){
                    mMapInitListener.onMapInit();
                }
            }
        });
        pathLayer = new VisionPathLayer();
        currentPointLayer = new VisionCurrentPointLayer();
        pileLayer = new VisionPileLayer();
        initPointLayer = new VisionInitPointLayer();
        currentMatrix = new Matrix();
        outMatrix = new Matrix();
        innerMatrix = new Matrix();
        layers = new ArrayList<>();
        layers.add(historyLayer);
        layers.add(globalLayer);
        layers.add(pathLayer);
        layers.add(initPointLayer);
        layers.add(currentPointLayer);
        layers.add(pileLayer);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Keeps a square whose side is max(width, height): 300x400 becomes 400x400, and 400x300
        // also becomes 400x400.
        int tag = width - height;
        if (tag <= 0) {
            width = height;
        }
        setMeasuredDimension(width, width);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls release on every layer when the view leaves the window.
        release();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (VisionBaseLayer layer : layers) {
            layer.refresh(canvas, currentMatrix);
        }
    }

    private void refresh() {
        // postInvalidate may be called from any thread, and onDraw then runs on the UI thread.
        postInvalidate();
    }

    @Override
    public void postTranslate(float dx, float dy) {
        if (!isInit()) {
            return;
        }
        this.outMatrix.postTranslate(dx, dy);
        changeCurrentMatrix();
        refresh();
    }

    @Override
    public void postScale(float preScale, PointF point) {
        if (!isInit()) {
            return;
        }
        // preScale is the absolute zoom wanted, so the matrix is scaled by the ratio to the
        // previous value. Going from 1.5 to 2.0 scales by about 1.33 around point.
        this.outMatrix.postScale(preScale / this.preScale, preScale / this.preScale, point.x, point.y);
        this.preScale = preScale;
        changeCurrentMatrix();
        refresh();
    }

    private void changeCurrentMatrix() {
        this.currentMatrix.set(innerMatrix);
        // postConcat applies innerMatrix first and outMatrix after it, so user gestures act on the
        // already fitted map.
        this.currentMatrix.postConcat(this.outMatrix);
    }

    public void release() {
        if (!CollectionUtils.isEmpty(layers)) {
            for (VisionBaseLayer visionBaseLayer : layers) {
                visionBaseLayer.release();
            }
        }
    }

    public void reset(final MatrixAnimator.AnimationListener listener) {
        // Animates only the user transform back to identity; innerMatrix is untouched, so the view
        // returns to the auto-fit position.
        Matrix startMatrix = outMatrix;
        Matrix endMatrix = new Matrix();
        MatrixAnimator matrixAnimator = new MatrixAnimator(startMatrix, endMatrix);
        matrixAnimator.setListener(new MatrixAnimator.AnimationListener() {

            @Override
            public void onAnimationEnd() {
                // preScale returns to 1 only when the animation ends, matching the identity
                // outMatrix.
                preScale = 1f;
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationUpdate(Matrix matrix) {
                outMatrix.set(matrix);
                changeCurrentMatrix();
                refresh();
            }
        });
        matrixAnimator.start();
    }

    public void setPathList(List<PointInfo> pathList) {
        pathLayer.setPathList(pathList);
        if (pathList != null && pathList.size() > 0) {
            // The last path point becomes the current-position marker, and a null or empty list
            // clears the marker.
            PointInfo lastPoint = pathList.get(pathList.size() - 1);
            currentPointLayer.setCurrentPoint(lastPoint);
        } else {
            currentPointLayer.setCurrentPoint(null);
        }
        refresh();
    }

    public void setInitPointPosition(PointF pointF) {
        initPointLayer.setInitPointPosition(pointF);
        refresh();
    }

    public void setInitPointIcon(Bitmap bitmap) {
        initPointLayer.setInitPointIcon(bitmap);
        refresh();
    }

    public void setPilePosition(PointF pilePoint) {
        pileLayer.setPilePosition(pilePoint);
        refresh();
    }

    public void setPileIcon(Bitmap bitmap) {
        pileLayer.setPileIcon(bitmap);
        refresh();
    }

    public void setCurrentIcon(Bitmap bitmap) {
        currentPointLayer.setCurrentIcon(bitmap);
        refresh();
    }

    public void setHistoryPath(Path path) {
        historyLayer.setHistoryPath(path);
        refresh();
    }

    public void setPathWidth(float pathWidth) {
        pathLayer.setPathWidth(pathWidth);
        refresh();
    }

    public void setHistoryWidth(float pathWidth) {
        historyLayer.setPathWidth(pathWidth);
        refresh();
    }

    public void setHistoryColor(String color) {
        historyLayer.setPathColor(color);
    }

    public void setCurrentPointListener(CurrentPointListener l) {
        if (currentPointLayer != null) {
            currentPointLayer.setCurrentPointListener(l);
        }
    }

    public PointF calculateInView(PointF pointF) {
        if (pointF == null) {
            return null;
        }
        // Grid coordinates are scaled by dia to layer pixels, then mapped by currentMatrix to view
        // pixels. With dia 4 and an identity matrix, (10,5) becomes (40,20).
        float[] floats = {pointF.x * dia, pointF.y * dia};
        currentMatrix.mapPoints(floats);
        return new PointF(floats[0], floats[1]);
    }

    public PointF calculateXYInMap(PointF pointF) {
        if (pointF == null) {
            return null;
        }
        float[] floats = {pointF.x, pointF.y};
        Matrix local = new Matrix();
        // If currentMatrix cannot be inverted, invert returns false and leaves local as identity.
        // The later division by dia needs setRadius to have run first.
        currentMatrix.invert(local);
        local.mapPoints(floats);
        return new PointF(floats[0] / dia, floats[1] / dia);
    }

    public void autoScale(Matrix convertValue, final MatrixAnimator.AnimationListener listener) {
        Matrix localMatrix = new Matrix();
        // Animates innerMatrix from identity to the target, then sets the target itself at the
        // end; outMatrix is left unchanged.
        MatrixAnimator mMatrixAnimator = new MatrixAnimator(localMatrix, convertValue);
        mMatrixAnimator.setListener(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                innerMatrix.set(convertValue);
                changeCurrentMatrix();
                refresh();
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationUpdate(Matrix matrix) {
                innerMatrix.set(matrix);
                changeCurrentMatrix();
                refresh();
            }
        });
        mMatrixAnimator.start();
    }

    public void setRadius(float radius) {
        // Every layer gets the same dia, and any non-zero radius makes isInit true.
        this.dia = 2 * radius;
        for (VisionBaseLayer layer : layers) {
            layer.setDia(dia);
        }
        refresh();
        L.d(TAG, "setRadius is called radius=" + radius + " init=" + isInit());
    }

    public boolean isInit() {
        return dia != 0;
    }

    public void setGlobalData(List<PointInfo> globalData) {
        globalLayer.setGlobalData(globalData);
        refresh();
    }

    public float getPreScale() {
        return preScale;
    }

    public Matrix getOutMatrix() {
        // Returns the live field rather than a copy, so changing it changes the view's transform.
        return outMatrix;
    }

    public void setMapInitListener(MapInitListener listener) {
        this.mMapInitListener = listener;
    }

    public interface MapInitListener {
        void onMapInit();
    }
}
