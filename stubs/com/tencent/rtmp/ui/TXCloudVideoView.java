// Stand-in for the Tencent LiteAV SDK view (com.tencent.rtmp.ui, not in the offline repository): a plain
// frame the video call draws into; no video is rendered here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
