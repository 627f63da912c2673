/*
 * Gives typed access to four required child views: a frame container, a control image, a drawee
 * cover image and a plain TextureView for playback. bind checks the ids one after another and
 * throws naming the first id not found. inflate puts the layout inside the given parent and binds
 * that parent, so getRoot returns the parent.
 */
package com.calverex.smart.album.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.album.R;

import java.util.Objects;

public final class ViewCameraAlbumVideoBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout flVideoView;
    @NonNull
    public final ImageView mgController;
    @NonNull
    public final SimpleDraweeView mgVideoCover;
    @NonNull
    public final TextureView mgVideoView;

    private ViewCameraAlbumVideoBinding(@NonNull View view,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView,
            @NonNull SimpleDraweeView simpleDraweeView,
            @NonNull TextureView textureView) {
        this.rootView = view;
        this.flVideoView = frameLayout;
        this.mgController = imageView;
        this.mgVideoCover = simpleDraweeView;
        this.mgVideoView = textureView;
    }

    @NonNull
    public static ViewCameraAlbumVideoBinding bind(@NonNull View view) {
        // i tracks the current id so the exception below names the lookup that failed; if the
        // cover is absent, the message names mg_video_cover.
        int i = R.id.fl_video_view;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.mg_controller;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.mg_video_cover;
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
                if (simpleDraweeView != null) {
                    i = R.id.mg_video_view;
                    TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, i);
                    if (textureView != null) {
                        // Only reached once all four children are present; any missing one ends at
                        // the throw instead.
                        return new ViewCameraAlbumVideoBinding(view, frameLayout, imageView, simpleDraweeView, textureView);
                    }
                }
            }
        }
        // The id's resource name makes the error point at the exact child missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewCameraAlbumVideoBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // The parent is the inflate target and the view that bind searches, so it cannot be null.
        Objects.requireNonNull(viewGroup, "parent");
        // Passing viewGroup as root attaches the inflated children to it before they are looked
        // up.
        layoutInflater.inflate(R.layout.view_camera_album_video, viewGroup);
        return bind(viewGroup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
