package com.calverex.smart.camera.ipccamerasdk.bean;

import java.util.List;

/** A camera's configuration as the camera cloud gives it: the sizes of the videos it sends. */
public class CameraInfoBean {
    private List<MediaParams> IPCVideoParams;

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
