/*
 * Dispatches ValueAnimator frames for several unrelated views to static update routines, with kind
 * selecting the routine and target holding the object it acts on. Kinds 0 to 6 cast target to the
 * type their routine takes and pass it along with the animator; any other kind treats target as
 * MainActivity and moves its floating view vertically from the current animated value. Each kind
 * must be paired with a target of the matching type, since a mismatch fails with
 * ClassCastException at the cast.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.fresco.animation.drawable.animator.AnimatedDrawable2ValueAnimatorHelper;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.qiyukf.unicorn.widget.TextSwitchView;
import com.calverex.smart.activator.home.entrance.ui.HikScrollParentView;
import com.calverex.smart.album.activity.AlbumContentActivity;
import com.calverex.smart.ipc.camera.doorbellpanel.popwindow.DoorbellVoiceReplyPopWindow;
import com.calverex.smart.ipc.localphotovideo.activity.AbsAlbumContentActivity;
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumAdapter;
import com.belnovia.belnovia.MainActivity;

/**
 * 合并动画 AnimatorUpdateListener lambda 表达式生成的合成类
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 方法 0: {@link AnimatedDrawable2ValueAnimatorHelper#a(Drawable, ValueAnimator)}<br/>
     * 方法 1: {@link TextSwitchView#a(TextSwitchView, ValueAnimator)}<br/>
     * 方法 2: {@link HikScrollParentView#a(HikScrollParentView, ValueAnimator)}<br/>
     * 方法 3: {@link AlbumContentActivity#E(AlbumContentActivity, ValueAnimator)}<br/>
     * 方法 4: {@link DoorbellVoiceReplyPopWindow#c(DoorbellVoiceReplyPopWindow, ValueAnimator)}<br/>
     * 方法 5: {@link AbsAlbumContentActivity#G(AbsAlbumContentActivity, ValueAnimator)}<br/>
     * 方法 6: {@link LocalAlbumAdapter#b(View, ValueAnimator)}<br/>
     */
    public final int kind;

    /**
     * Typed as Object because each kind expects a different class, ranging from a Drawable to an
     * activity or a plain View.
     */
    public final Object target;

    public AnimatorUpdateDispatcher(Object lambdaTarget, int kind) {
        this.kind = kind;
        this.target = lambdaTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                AnimatedDrawable2ValueAnimatorHelper.a((Drawable) target, animation);
                break;
            case 1:
                TextSwitchView.a((TextSwitchView) target, animation);
                break;
            case 2:
                HikScrollParentView.a((HikScrollParentView) target, animation);
                break;
            case 3:
                AlbumContentActivity.E((AlbumContentActivity) target, animation);
                break;
            case 4:
                DoorbellVoiceReplyPopWindow.c((DoorbellVoiceReplyPopWindow) target, animation);
                break;
            case 5:
                AbsAlbumContentActivity.G((AbsAlbumContentActivity) target, animation);
                break;
            case 6:
                LocalAlbumAdapter.b((View) target, animation);
                break;
            default:
                MainActivity mainActivity = (MainActivity) target;
                // The animator must produce Float values; an integer animator would fail this
                // cast.
                float floatValue = (Float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) mainActivity.floatingView.getLayoutParams();
                // The top margin goes from the full screen height down to 0 as the value reaches 45
                layoutParams.topMargin = (int) ((1.0F - floatValue / 45.0F) * ScreenInfoUtils.getScreenHeight(mainActivity));
                mainActivity.floatingView.setLayoutParams(layoutParams);
                break;
        }
    }
}
