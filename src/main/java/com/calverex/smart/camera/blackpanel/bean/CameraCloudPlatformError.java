package com.calverex.smart.camera.blackpanel.bean;

/**
 * A pan/tilt camera's answer to a saved-point request (dp memory_point_set report): type 1 an
 * add, 2 a delete, 3 a move to the point, 4 a rename; data.error 0 when it was done, otherwise why not
 * (10001 too many points, 10002 the camera is cruising, 10003 too few points left).
 */
public class CameraCloudPlatformError {
    private int type;
    private DataBean data;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int error;
        private String id;

        public int getError() { return error; }
        public void setError(int error) { this.error = error; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
