package com.quaretor.hk.member.sdk.videoChat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one TXCloudVideoView per user and stream. The first remote user's video fills the layout and
 * the local user's video sits in a small window at the top right; with no remote video the local video
 * fills the layout. Tapping a small window tells the IView which user's video was picked.
 */
public class TRTCVideoLayoutManager extends RelativeLayout {

    public interface IView {
        void updateDoctorView(String userId, boolean available);
    }

    private static final int SMALL_WIDTH_DP = 100;
    private static final int SMALL_HEIGHT_DP = 150;
    private static final int SMALL_MARGIN_DP = 12;

    private static final class VideoEntry {
        final String userId;
        final int streamType;
        final TXCloudVideoView view;

        VideoEntry(String userId, int streamType, TXCloudVideoView view) {
            this.userId = userId;
            this.streamType = streamType;
            this.view = view;
        }
    }

    private final List<VideoEntry> mEntries = new ArrayList<>();
    private String mSelfUserId;
    private IView mIView;

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    public void setIViewListener(IView iView) {
        mIView = iView;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        VideoEntry entry = findEntry(userId, streamType);
        return entry == null ? null : entry.view;
    }

    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        VideoEntry entry = findEntry(userId, streamType);
        if (entry != null) {
            return entry.view;
        }
        final TXCloudVideoView view = new TXCloudVideoView(getContext());
        final VideoEntry newEntry = new VideoEntry(userId, streamType, view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIView != null && !isFullScreen(newEntry)) {
                    mIView.updateDoctorView(newEntry.userId, true);
                }
            }
        });
        mEntries.add(newEntry);
        addView(view);
        arrange();
        return view;
    }

    public void recyclerCloudViewView(String userId, int streamType) {
        VideoEntry entry = findEntry(userId, streamType);
        if (entry == null) {
            return;
        }
        mEntries.remove(entry);
        removeView(entry.view);
        arrange();
    }

    private VideoEntry findEntry(String userId, int streamType) {
        for (VideoEntry entry : mEntries) {
            if (entry.userId.equals(userId) && entry.streamType == streamType) {
                return entry;
            }
        }
        return null;
    }

    private VideoEntry fullScreenEntry() {
        for (VideoEntry entry : mEntries) {
            if (!entry.userId.equals(mSelfUserId)) {
                return entry;
            }
        }
        return mEntries.isEmpty() ? null : mEntries.get(0);
    }

    private boolean isFullScreen(VideoEntry entry) {
        return entry == fullScreenEntry();
    }

    private void arrange() {
        VideoEntry full = fullScreenEntry();
        float density = getResources().getDisplayMetrics().density;
        int smallIndex = 0;
        for (VideoEntry entry : mEntries) {
            LayoutParams params;
            if (entry == full) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else {
                params = new LayoutParams((int) (SMALL_WIDTH_DP * density), (int) (SMALL_HEIGHT_DP * density));
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.topMargin = (int) ((SMALL_MARGIN_DP + smallIndex * (SMALL_HEIGHT_DP + SMALL_MARGIN_DP)) * density);
                params.rightMargin = (int) (SMALL_MARGIN_DP * density);
                smallIndex++;
            }
            entry.view.setLayoutParams(params);
        }
        if (full != null) {
            // The full-screen video goes to the back so the small windows stay on top.
            removeView(full.view);
            addView(full.view, 0);
        }
    }
}
