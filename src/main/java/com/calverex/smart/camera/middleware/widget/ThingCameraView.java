package com.calverex.smart.camera.middleware.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calverex.smart.camera.camerasdk.bean.ThingAudioFrameInfo;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;

import java.nio.ByteBuffer;

/**
 * The camera picture: a monitor view that the camera's stream is registered with, a cover shown
 * until the stream plays, tap and pinch-zoom handling, and swipes that turn a pan/tilt camera.
 * No video decoder runs in this build, so the monitor draws black and drops the frames it gets.
 */
public class ThingCameraView extends FrameLayout {
    /** Scale modes: fit the picture inside the view, or fill the view. */
    public static final int SCALE_MODE_FIT = 0;
    public static final int SCALE_MODE_FILL = 1;

    private final MonitorView monitor;
    private final ImageView cover;
    private AbsVideoViewCallback viewCallback;
    private OnRenderZoomListener zoomListener;
    private OnRenderDirectionCallback directionCallback;
    private boolean ptzSupported;
    private boolean ptzControllable = true;
    private boolean scalable = true;
    private float maxScaleFactor = 4f;
    private float scale = 1f;
    private int scaleMode = SCALE_MODE_FIT;
    private boolean rockerEnabled;
    private boolean rockerArrowVisible;
    private boolean[] rockerDirections = {true, true, true, true};
    private boolean trackingStatus;
    private String coverUrl;
    private String coverSecretKey;
    private String eapilDevId;
    private int eapilTemple;
    private int eapilViewMode;
    private int eapilRenderType;
    private boolean autoRotation;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public ThingCameraView(Context context) {
        this(context, null);
    }

    public ThingCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monitor = new MonitorView(context);
        addView(monitor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onVideoViewClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || !ptzSupported || !ptzControllable || scale > 1f) {
                    return false;
                }
                swipe(e2.getX() - e1.getX(), e2.getY() - e1.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scalable) {
                    return false;
                }
                applyScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private void swipe(float dx, float dy) {
        boolean horizontal = Math.abs(dx) >= Math.abs(dy);
        // rockerDirections: left, right, up, down
        if (horizontal && dx < 0 && rockerDirections[0]) {
            if (directionCallback != null) directionCallback.onLeft();
            if (viewCallback != null) viewCallback.onLeft();
        } else if (horizontal && dx > 0 && rockerDirections[1]) {
            if (directionCallback != null) directionCallback.onRight();
            if (viewCallback != null) viewCallback.onRight();
        } else if (!horizontal && dy < 0 && rockerDirections[2]) {
            if (directionCallback != null) directionCallback.onUp();
            if (viewCallback != null) viewCallback.onUp();
        } else if (!horizontal && dy > 0 && rockerDirections[3]) {
            if (directionCallback != null) directionCallback.onDown();
            if (viewCallback != null) viewCallback.onDown();
        }
    }

    private void applyScale(float newScale) {
        scale = Math.max(1f, Math.min(maxScaleFactor, newScale));
        monitor.setScaleX(scale);
        monitor.setScaleY(scale);
        if (zoomListener != null) {
            zoomListener.onZoomFree(scale, scale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (directionCallback != null && ptzSupported) {
                directionCallback.onCancel();
            }
            if (viewCallback != null) {
                viewCallback.onTouchEventUp();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        viewCallback = callback;
    }

    public AbsVideoViewCallback getViewCallback() {
        return viewCallback;
    }

    /** The picture's zoom now. */
    public float getExactScaleFactor() {
        return scale;
    }

    /** Zooms the picture to exactly factor (kept between 1 and the most allowed). */
    public void setExactScaleFactor(float factor) {
        applyScale(factor);
    }

    /** Makes the monitor ready for the camera devId and hands it to the view callback. */
    public void createVideoView(String devId) {
        monitor.setTag(devId);
        if (viewCallback != null) {
            viewCallback.onCreated(monitor);
        }
    }

    /** Makes the monitor ready for a camera of the given SDK provider and hands it to the view callback. */
    public void createVideoView(int sdkProvider) {
        if (viewCallback != null) {
            viewCallback.onCreated(monitor);
        }
    }

    /** Tells the view callback that the picture was tapped. */
    protected void onVideoViewClick() {
        if (viewCallback != null) {
            viewCallback.videoViewClick();
        }
    }

    /** The monitor view that the camera stream is registered with. */
    public View createdView() {
        return monitor;
    }

    public void setZoomListener(OnRenderZoomListener listener) {
        zoomListener = listener;
    }

    /** Lets swipes turn the camera. */
    public void supportPTZ() {
        ptzSupported = true;
    }

    public void supportRenderDirection(OnRenderDirectionCallback callback) {
        directionCallback = callback;
    }

    public void setPTZControllable(boolean controllable) {
        ptzControllable = controllable;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
        if (!scalable) {
            applyScale(1f);
        }
    }

    public void setMaxScaleFactor(float factor) {
        maxScaleFactor = Math.max(1f, factor);
        if (scale > maxScaleFactor) {
            applyScale(maxScaleFactor);
        }
    }

    public void setMonitorScaleMultiple(float multiple) {
        applyScale(multiple);
    }

    public void setMonitorScaleMode(int mode) {
        scaleMode = mode;
        cover.setScaleType(mode == SCALE_MODE_FILL ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public int getMonitorScaleMode() {
        return scaleMode;
    }

    public void setRotateAngle(float angle) {
        monitor.setRotation(angle);
    }

    public void setRockerEnabled(boolean enabled) {
        rockerEnabled = enabled;
    }

    public void setRockerArrowIndicatorVisibility(boolean visible) {
        rockerArrowVisible = visible;
    }

    public void setAvailableRockerDirection(boolean left, boolean right, boolean up, boolean down) {
        rockerDirections = new boolean[]{left, right, up, down};
    }

    public void isShowCover(boolean show) {
        cover.setVisibility(show ? VISIBLE : GONE);
    }

    /** The cover picture's address and the key it is encrypted with. */
    public void setCoverImage(String url, String secretKey) {
        coverUrl = url;
        coverSecretKey = secretKey;
    }

    public void setTrackingStatus(boolean tracking) {
        trackingStatus = tracking;
    }

    /** The panoramic (fisheye) rendering template for the camera devId's picture. */
    public void setEapilViewTemple(String devId, int temple) {
        eapilDevId = devId;
        eapilTemple = temple;
    }

    /** The panoramic picture's view mode. */
    public void setEapilViewMode(int mode) {
        eapilViewMode = mode;
    }

    /** How the panoramic picture is rendered. */
    public void setEapilRenderType(int type) {
        eapilRenderType = type;
    }

    /** Whether the panoramic picture turns by itself. */
    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
    }

    public void onResume() {
        monitor.setVisibility(VISIBLE);
    }

    public void onPause() {
        monitor.setVisibility(INVISIBLE);
    }

    /** Draws the camera stream; without a decoder in this build it shows black and drops frames. */
    public static class MonitorView extends View implements IRegistorIOTCListener {
        public MonitorView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        }

        @Override
        public void receivePCMData(int sessionId, ByteBuffer pcmData, ThingAudioFrameInfo frameInfo, Object userData) {
        }

        @Override
        public void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo, Object userData) {
        }

        @Override
        public void receiveLocalVideoFrame(int sessionId, ByteBuffer y, ByteBuffer v, ByteBuffer u, int width, int height) {
        }
    }
}
