package com.calverex.smart.video.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.video.bean.MediaType;

/**
 * Shows a message's media full screen: plays a video (with play/pause controls) or shows a
 * picture. Media it can't show (audio, encrypted, unknown) gets a line of text instead.
 */
public class VideoActivity extends AppCompatActivity {
    private static final String TAG = "VideoActivity";
    public static final String EXTRA_MEDIA_URL = "message_media_url";
    public static final String EXTRA_MEDIA_TYPE = "extra_media_type";

    private VideoView mVideoView;
    private ImageView mImageView;
    private TextView mMessageView;

    public static Intent getVideoActivity(String mediaUrl, MediaType mediaType, Bundle data, Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        if (data != null) intent.putExtras(data);
        intent.putExtra(EXTRA_MEDIA_URL, mediaUrl);
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType.getValue());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mVideoView = new VideoView(this);
        mImageView = new ImageView(this);
        mImageView.setAdjustViewBounds(true);
        mMessageView = new TextView(this);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setGravity(Gravity.CENTER);
        root.addView(mVideoView, center);
        root.addView(mImageView, new FrameLayout.LayoutParams(center));
        root.addView(mMessageView, new FrameLayout.LayoutParams(center));
        setContentView(root);

        String url = getIntent().getStringExtra(EXTRA_MEDIA_URL);
        MediaType type = MediaType.parseInt(getIntent().getIntExtra(EXTRA_MEDIA_TYPE, MediaType.NA.getValue()));
        show(type, url);
    }

    private void show(MediaType type, String url) {
        mVideoView.setVisibility(type == MediaType.VIDEO ? View.VISIBLE : View.GONE);
        mImageView.setVisibility(type == MediaType.PIC ? View.VISIBLE : View.GONE);
        mMessageView.setVisibility(type == MediaType.VIDEO || type == MediaType.PIC ? View.GONE : View.VISIBLE);
        L.i(TAG, "show " + type + " " + url);
        if (type == MediaType.VIDEO) {
            MediaController controller = new MediaController(this);
            controller.setAnchorView(mVideoView);
            mVideoView.setMediaController(controller);
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.setOnErrorListener((player, what, extra) -> {
                showMessage(getString(com.belnovia.belnovia.R.string.video_media_unplayable));
                return true;
            });
            mVideoView.start();
        } else if (type == MediaType.PIC) {
            Glide.with(this).load(url).into(mImageView);
        } else {
            showMessage(getString(com.belnovia.belnovia.R.string.video_media_unsupported));
        }
    }

    private void showMessage(CharSequence text) {
        mVideoView.setVisibility(View.GONE);
        mImageView.setVisibility(View.GONE);
        mMessageView.setVisibility(View.VISIBLE);
        mMessageView.setText(text);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
