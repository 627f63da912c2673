package com.calverex.smart.gallery.fragment.manager;

import com.calverex.smart.gallery.bean.GalleryBean;

/** A video picked on the gallery screen goes straight to the screen's listener. */
public class VideoPickManager {
    private static final VideoPickManager INSTANCE = new VideoPickManager();
    private VideoPickListener listener;

    public interface VideoPickListener {
        void onItemClick(GalleryBean item);
    }

    public static VideoPickManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPickListener(VideoPickListener listener) {
        this.listener = listener;
    }

    public void pick(GalleryBean bean) {
        if (listener != null) {
            listener.onItemClick(bean);
        }
    }
}
