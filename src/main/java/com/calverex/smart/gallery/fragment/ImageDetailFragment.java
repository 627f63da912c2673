/*
 * Shows one image in a centered dialog with a square view as wide as the screen. showImage stores
 * the URI and orientation and then shows the dialog. onCreateDialog builds a Fresco request for
 * that URI that decodes at about the screen width in each direction and passes the bitmap through
 * ImageRotateProcessor with the orientation. onSaveInstanceState keeps the URI and orientation, so
 * a re-created dialog restores them before it builds the request.
 */
package com.calverex.smart.gallery.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.imageprocess.ImageRotateProcessor;

public class ImageDetailFragment extends DialogFragment {
    /**
     * Held only in fields and in the saved state, never in the arguments.
     */
    private Uri mUri;
    private int mOrientation;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The restore must come before the request is built below, because a re-created instance
        // has not gone through showImage.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("image_uri");
            mOrientation = savedInstanceState.getInt("image_orientation");
        }
        Dialog dialog = new Dialog(getActivity(), androidx.appcompat.R.style.Theme_AppCompat_Dialog);
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.5);
        // Keeps the window at least as tall as it is wide. On a 1080 by 2340 screen the height is
        // max(1170, 1080) = 1170, and on a 2340 by 1080 screen it is max(540, 2340) = 2340.
        height = Math.max(height , width);
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.image_detail_ly, null);
        SimpleDraweeView simpleDraweeView = parent.findViewById(R.id.detail_image);
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        // The image view's own layout params are changed in place to a width by width square.
        layoutParams.height = width;
        layoutParams.width = width;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.AlbumPickDialog_Animate);
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = height;

        // mUri and mOrientation are set by showImage and restored from the saved state. Opening
        // the dialog with plain show() leaves the source null.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(mUri)
                .setPostprocessor(new ImageRotateProcessor(mUri , mOrientation)) // rotate bitmap
                .setResizeOptions(new ResizeOptions(width , width))
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();

        // The edited window attributes take effect only once they are set back on the window.
        dialog.getWindow().setAttributes(lp);
        simpleDraweeView.setController(controller);
        // The content view is the window height plus 40dp. At a density of 3 that is 120 pixels,
        // so a height of 1170 becomes 1290.
        dialog.setContentView(parent, new ViewGroup.LayoutParams(width, height +
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f,
                        getActivity().getResources().getDisplayMetrics())));
        return dialog;
    }

    /**
     * Must be used instead of plain show so that the fields are set before onCreateDialog runs.
     * The dialog is added under the tag ImageDetail.
     */
    public void showImage(FragmentManager fm, Uri uri, int orientation) {
        mUri = uri;
        mOrientation = orientation;
        show(fm, "ImageDetail");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", mUri);
        outState.putInt("image_orientation", mOrientation);
    }

    /**
     * Each tracking override calls super first and then reports the event to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
