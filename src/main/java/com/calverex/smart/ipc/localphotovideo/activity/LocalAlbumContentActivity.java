package com.calverex.smart.ipc.localphotovideo.activity;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.calverex.smart.camera.panelimpl.dialog.view.ProgressDialog;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean;
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean;
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter;
import com.calverex.smart.ipc.localphotovideo.presenter.LocalAlbumContentPresenter;
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumContentView;
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView;

import java.io.File;

/**
 * The page of one photo or video of a camera's album kept on the camera's card, opened from the
 * album list with the position in the album, the camera's id and the album's name. The file is
 * shown from the phone's copy, downloaded from the camera when there is none; a delete goes to the
 * camera, and a result of RESULT_DELETE tells the list to reload.
 */
public class LocalAlbumContentActivity extends AbsAlbumContentActivity implements ILocalAlbumContentView {
    private static final String TAG = "LocalAlbumContentActivity";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CAMERA_UUID = "extra_camera_uuid";
    public static final String EXTRA_ALBUM_NAME = "album_name";
    public static final int RESULT_DELETE = 100;

    private LocalAlbumContentPresenter mPresenter;
    private ProgressDialog mProgressDialog;
    /** The video page whose cover was asked for last, and its medium: it plays once the original is here. */
    private LocalAlbumVideoView mVideoView;
    private MediaContentBean mVideoBean;

    /** The user cancelled the progress view the page showed while downloading the file. */
    public static void onProgressCancel(LocalAlbumContentActivity activity) {
        L.i(TAG, "progress cancelled on " + activity.getIntent().getStringExtra(EXTRA_ALBUM_NAME));
        if (activity.mPresenter != null) {
            activity.mPresenter.cancelDownload();
        }
        activity.hideProgress();
    }

    private String getDevId() {
        return getIntent().getStringExtra(EXTRA_CAMERA_UUID);
    }

    private LocalAlbumContentPresenter presenter() {
        if (mPresenter == null) {
            String albumName = getIntent().getStringExtra(EXTRA_ALBUM_NAME);
            mPresenter = new LocalAlbumContentPresenter(this, this, getDevId(), albumName == null ? "" : albumName);
        }
        return mPresenter;
    }

    @Override
    public IAlbumContentPresenter getPresenter() {
        return presenter();
    }

    /** The phone's copy of the file shown, or "" while there is none. */
    @NonNull
    @Override
    public String getSharePath() {
        MediaContentBean bean = getMCurrentMediaBean();
        if (bean instanceof LocalAlbumBean) {
            String path = IPCCameraUtils.drivingRecorderOriginPath(getDevId()) + ((LocalAlbumBean) bean).getFilename();
            if (new File(path).exists()) {
                return path;
            }
        }
        return "";
    }

    @NonNull
    @Override
    public LocalAlbumContentAdapter.ShowPhotoListener getShowPhotoListener() {
        return new LocalAlbumContentAdapter.ShowPhotoListener() {
            @Override
            public void onShowPhoto(@NonNull DraweeView<GenericDraweeHierarchy> ig, MediaContentBean mediaBean) {
                presenter().loadOriginImg(ig, mediaBean);
            }
        };
    }

    @NonNull
    @Override
    public LocalAlbumVideoView.ShowVideoCoverListener getShowVideoCoverListener() {
        return new LocalAlbumVideoView.ShowVideoCoverListener() {
            @Override
            public void onShowCover(@NonNull DraweeView<GenericDraweeHierarchy> ig, MediaContentBean mediaBean,
                                    @NonNull LocalAlbumVideoView videoViewLocal) {
                mVideoView = videoViewLocal;
                mVideoBean = mediaBean;
                presenter().loadOriginImg(ig, mediaBean);
            }
        };
    }

    @Override
    public void showDownloadProgress(int percent) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setOnCancelListener((ProgressDialog.OnCancelListener) dialog -> onProgressCancel(this));
        }
        mProgressDialog.setProgress(percent);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onOriginShow(boolean isSuc) {
        hideProgress();
        if (getTvError() != null) {
            getTvError().setVisibility(isSuc ? View.GONE : View.VISIBLE);
        }
        String path = getSharePath();
        setShareButtonEnabled(!path.isEmpty());
        // a video plays from the phone's copy once it is here
        if (isSuc && mVideoView != null && mVideoBean != null && mVideoBean == getMCurrentMediaBean() && !path.isEmpty()) {
            mVideoView.setVideoURI(Uri.fromFile(new File(path)));
            updateView(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        hideProgress();
        if (getTvError() != null) {
            getTvError().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
