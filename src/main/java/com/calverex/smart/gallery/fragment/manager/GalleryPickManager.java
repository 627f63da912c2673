package com.calverex.smart.gallery.fragment.manager;

import com.calverex.smart.gallery.bean.GalleryBean;

import java.util.LinkedHashMap;
import java.util.Map;

/** The pictures picked on the gallery screen, in the order they were picked, up to a maximum. */
public class GalleryPickManager {
    private static final GalleryPickManager INSTANCE = new GalleryPickManager();
    private final LinkedHashMap<String, GalleryBean> pickSet = new LinkedHashMap<>();
    private int maxCount = 9;
    private GalleryPickListener listener;

    public interface GalleryPickListener {
        /** The picks changed. */
        void onItemCheckClick();

        /** A picture was tapped to be looked at. */
        void onItemClick(GalleryBean bean);
    }

    public static GalleryPickManager getInstance() {
        return INSTANCE;
    }

    public void setImagePickListener(GalleryPickListener listener) {
        this.listener = listener;
    }

    public void setMaxCunt(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getPickerSize() {
        return pickSet.size();
    }

    public Map<String, GalleryBean> getPickSet() {
        return pickSet;
    }

    public boolean isPicked(GalleryBean bean) {
        return bean != null && pickSet.containsKey(key(bean));
    }

    /** Picks or unpicks the picture; false when it can't be picked because the maximum is reached. */
    public boolean togglePick(GalleryBean bean) {
        String key = key(bean);
        if (pickSet.containsKey(key)) {
            pickSet.remove(key);
        } else if (pickSet.size() >= maxCount) {
            return false;
        } else {
            pickSet.put(key, bean);
        }
        if (listener != null) {
            listener.onItemCheckClick();
        }
        return true;
    }

    public void showItem(GalleryBean bean) {
        if (listener != null) {
            listener.onItemClick(bean);
        }
    }

    public void clear() {
        pickSet.clear();
    }

    private static String key(GalleryBean bean) {
        return bean.getImgUri() != null ? bean.getImgUri().toString() : String.valueOf(bean.getId());
    }
}
