/*
 * Gives typed access to four required child views: a constraint container, a control image, a YUV
 * texture view and a circle background image. bind finds each id in turn under the view it is
 * given and throws on the first one missing. inflate adds the layout into a parent and binds that
 * parent. The root a binding holds is therefore whatever view was passed to bind.
 */
package com.calverex.smart.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.album.R;
import com.calverex.smart.ipc.yuv.monitor.YUVMonitorTextureView;

import java.util.Objects;

public final class ViewCameraAlbumRoundVideoBinding implements ViewBinding {
    /**
     * After inflate this is the parent group itself, not a separately inflated view.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout flVideoView;
    @NonNull
    public final ImageView mgController;
    @NonNull
    public final YUVMonitorTextureView mgVideoView;
    @NonNull
    public final ImageView videoCircleBg;

    private ViewCameraAlbumRoundVideoBinding(@NonNull View view,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView,
            @NonNull YUVMonitorTextureView yUVMonitorTextureView,
            @NonNull ImageView imageView2) {
        this.rootView = view;
        this.flVideoView = constraintLayout;
        this.mgController = imageView;
        this.mgVideoView = yUVMonitorTextureView;
        this.videoCircleBg = imageView2;
    }

    @NonNull
    public static ViewCameraAlbumRoundVideoBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so a failure reports that exact id; for example,
        // if fl_video_view is found but mg_controller is not, the message names mg_controller.
        int i = R.id.fl_video_view;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.mg_controller;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.mg_video_view;
                YUVMonitorTextureView yUVMonitorTextureView = (YUVMonitorTextureView) ViewBindings.findChildViewById(view, i);
                if (yUVMonitorTextureView != null) {
                    i = R.id.video_circle_bg;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        // Reached only when all four lookups return non-null views.
                        return new ViewCameraAlbumRoundVideoBinding(view, constraintLayout, imageView, yUVMonitorTextureView, imageView2);
                    }
                }
            }
        }
        // getResourceName turns the numeric id that failed back into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewCameraAlbumRoundVideoBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // A parent is required because the layout is placed directly into it and the children are
        // then read back from it.
        Objects.requireNonNull(viewGroup, "parent");
        // With a non-null root, inflate attaches the new views to viewGroup, which is why bind
        // below searches viewGroup.
        layoutInflater.inflate(R.layout.view_camera_album_round_video, viewGroup);
        return bind(viewGroup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
