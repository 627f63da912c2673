/*
 * Turns a touch gesture into joystick-style direction callbacks. A press schedules a delayed
 * handler message; after 500 ms the helper enters long-press state and vibrates. Only then do move
 * events, measured from the press point, produce onLeft, onRight, onUp or onDown. Moving before
 * the delay elapses drops the pending message, so no direction is sent for that gesture. Release,
 * cancel or a second finger end the gesture with onCancel if a direction was active.
 */
package com.calverex.smart.camera.middleware;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.ipccamerasdk.monitor.RockerAvailableDirection;
import com.calverex.smart.camera.utils.chaos.DensityUtil;
import com.calverex.smart.camera.utils.chaos.L;

public final class RockerHelper implements Handler.Callback {
    /**
     * This is the last direction flag reported to the callback, and -1 means none is active. It
     * decides whether release or a new direction must send onCancel first.
     */
    public int lastDirection = -1;
    /**
     * These are the raw screen coordinates of the press, used as the origin for every later move
     * offset.
     */
    public float startX;
    public float startY;

    public final Handler handler = new Handler(this);
    /**
     * It is 0 while idle or waiting and STATE_LONG_PRESS once the delayed message has fired; move
     * events are acted on only in STATE_LONG_PRESS.
     */
    public int state = 0;

    /**
     * NONE stops a press from scheduling the long-press message, so no direction can ever be
     * reported.
     */
    public RockerAvailableDirection availableDirection = RockerAvailableDirection.NONE;

    public OnRenderDirectionCallback callback;

    public final Context context;
    /**
     * It is false by default, so onTouchEvent ignores every event until a caller sets it.
     */
    public boolean enabled;
    public static final int STATE_LONG_PRESS = 1;
    /**
     * This is the minimum finger travel, 50 dp converted to pixels, before a move counts as a
     * direction.
     */
    public static final int DIRECTION_THRESHOLD = DensityUtil.dip2px(50.0f);

    public RockerHelper(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only message 1 is used, and the state check keeps a repeated message from vibrating
        // twice. Returning false lets the Handler's default handling run as well.
        if (msg.what == 1 && this.state != STATE_LONG_PRESS) {
            this.state = STATE_LONG_PRESS;
            ((Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
        }
        return false;
    }

    public final void onTouchEvent(MotionEvent event) {
        int currentDirection;
        if (!this.enabled) {
            return;
        }
        int action = event.getActionMasked();
        // ACTION_DOWN is handled after this block.
        if (action != MotionEvent.ACTION_DOWN) {
            int axisMask = 3;
            // On ACTION_UP and ACTION_CANCEL, onCancel fires only if a direction was active. The
            // pending message is removed so a long press cannot start after release.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (this.state == STATE_LONG_PRESS) {
                    this.state = 0;
                    if (this.lastDirection != -1) {
                        this.lastDirection = -1;
                        OnRenderDirectionCallback callback = this.callback;
                        if (callback != null) {
                            callback.onCancel();
                        }
                        L.i("RockerHelper", "rocker cancel");
                    }
                }
                this.handler.removeMessages(1);
                return;
            }
            if (action != MotionEvent.ACTION_MOVE) {
                // On ACTION_POINTER_DOWN, a second finger drops the long-press state and any
                // pending message, and sends onCancel if a direction was active.
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    L.d("RockerHelper", "ACTION_POINTER_DOWN");
                    this.state = 0;
                    if (this.lastDirection != -1) {
                        this.lastDirection = -1;
                        if (this.callback != null) {
                            this.callback.onCancel();
                        }
                        L.i("RockerHelper", "rocker cancel");
                    }
                    // This clears every pending message, not just message 1.
                    this.handler.removeCallbacksAndMessages(null);
                    return;
                }
                return;
            }
            // Any move before the long press starts clears the pending message, so dragging right
            // after touching down never enters direction mode.
            if (this.state != STATE_LONG_PRESS) {
                this.handler.removeCallbacksAndMessages(null);
                return;
            }
            float currentX = event.getRawX();
            float currentY = event.getRawY();
            float offsetX = currentX - this.startX;
            float offsetY = currentY - this.startY;
            double distance = Math.sqrt((offsetX * offsetX) + (offsetY * offsetY));
            // Direction flags: 1 left, 2 right, 4 up, 8 down, -1 none
            if (distance < DIRECTION_THRESHOLD) {
                currentDirection = -1;
            } else if (this.availableDirection == RockerAvailableDirection.ALL) {
                // Each mask keeps candidate flags: 13 drops 2, 14 drops 1, 7 drops 8 and 11 drops
                // 4. The axis mask keeps 1 and 2 when horizontal travel dominates, else 4 and 8.
                // For offsetX 80, offsetY 20: 13 & 7 & 3 = 1, so onLeft fires. For offsetX -30,
                // offsetY 90: 14 & 7 & 12 = 4, so onUp fires.
                int horizontalMask = offsetX > 0.0f ? 13 : 14;
                int verticalMask = offsetY > 0.0f ? 7 : 11;
                if (!(Math.abs(offsetX) > Math.abs(offsetY))) {
                    axisMask = 12;
                }
                currentDirection = horizontalMask & verticalMask & axisMask;
            } else if (this.availableDirection == RockerAvailableDirection.LR) {
                // On a single axis the sign of the offset picks the flag; any other setting yields
                // -1.
                currentDirection = offsetX > 0.0f ? 1 : 2;
            } else {
                currentDirection = this.availableDirection == RockerAvailableDirection.TB ? offsetY > 0.0f ? 4 : 8 : -1;
            }
            if (this.lastDirection != currentDirection) {
                // A jump straight from one direction to another sends onCancel for the old one
                // before the new callback. Moving back inside the threshold sends a single
                // onCancel further down.
                if (this.lastDirection != -1 && currentDirection != -1) {
                    OnRenderDirectionCallback callback = this.callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    L.i("RockerHelper", "rocker cancel");
                }
                this.lastDirection = currentDirection;
                if (currentDirection == -1) {
                    OnRenderDirectionCallback callback = this.callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    L.i("RockerHelper", "rocker cancel");
                    return;
                }
                if (currentDirection != 1) {
                    if (currentDirection == 2) {
                        OnRenderDirectionCallback callback = this.callback;
                        if (callback != null) {
                            callback.onRight();
                        }
                        L.i("RockerHelper", "rocker right");
                        return;
                    }
                    if (currentDirection == 4) {
                        OnRenderDirectionCallback callback = this.callback;
                        if (callback != null) {
                            callback.onUp();
                        }
                        L.i("RockerHelper", "rocker bottom");
                        return;
                    }
                    if (currentDirection != 8) {
                        return;
                    }
                    OnRenderDirectionCallback callback = this.callback;
                    if (callback != null) {
                        callback.onDown();
                    }
                    L.i("RockerHelper", "rocker down");
                    return;
                }
                OnRenderDirectionCallback callback = this.callback;
                if (callback != null) {
                    callback.onLeft();
                }
                L.i("RockerHelper", "rocker left");
                return;
            }
            return;
        }
        // The press point is recorded on every press, but the long-press timer starts only when
        // some direction is available.
        if (this.availableDirection != RockerAvailableDirection.NONE) {
            this.handler.sendEmptyMessageDelayed(1, 500L);
        }
        this.startX = event.getRawX();
        this.startY = event.getRawY();
    }
}
