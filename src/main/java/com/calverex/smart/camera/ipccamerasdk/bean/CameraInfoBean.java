package com.calverex.smart.camera.ipccamerasdk.bean;

import java.util.List;

/** A camera's configuration as the camera cloud gives it: the sizes of the videos it sends. */
public class CameraInfoBean {
    private List<MediaParams> IPCVideoParams;
    /** How far the picture may be zoomed digitally; null when the configuration names none. */
    private Double maxScaleFactor;

    public Double getMaxScaleFactor() {
        return maxScaleFactor;
    }

    public void setMaxScaleFactor(Double maxScaleFactor) {
        this.maxScaleFactor = maxScaleFactor;
    }

    public List<MediaParams> getIPCVideoParams() {
        return IPCVideoParams;
    }

    public void setIPCVideoParams(List<MediaParams> IPCVideoParams) {
        this.IPCVideoParams = IPCVideoParams;
    }

    /** One video's size in pixels. */
    public static class MediaParams {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
