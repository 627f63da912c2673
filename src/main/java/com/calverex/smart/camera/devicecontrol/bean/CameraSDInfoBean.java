/*
 * Holds one SD card snapshot for a camera: a status enum and three space figures kept as the
 * strings they were set with. The String overload of setStatus turns the device's numeric status
 * codes into the enum.
 */
package com.calverex.smart.camera.devicecontrol.bean;

public class CameraSDInfoBean {

    /**
     * SD卡的内存状态
     */
    public enum SD_STATUS {
        /**
         * SD卡状态正常
         */
        STATUS_SD_NORMAL,
        /**
         * 卡故障
         */
        STATUS_SD_ABNORMAL,
        /**
         * 空间不足
         */
        STATUS_SD_NOT_ENOUGH,
        /**
         * 正在格式化
         */
        STATUS_SD_FORMATTING,
        /**
         * 出错
         */
        ERROR,
    }

    private SD_STATUS status;
    /**
     * The space fields are stored and returned exactly as set, with no parsing or unit conversion,
     * so callers must know their format.
     */
    private String videoSpace;
    private String totalSpace;
    private String freeSpace;



    public SD_STATUS getStatus() {
        return status;
    }

    public void setStatus(SD_STATUS status) {
        this.status = status;
    }

    /**
     * Maps codes "1" to "4" to NORMAL, ABNORMAL, NOT_ENOUGH and FORMATTING in that order; any
     * other code, for example "0" or "5", becomes ERROR rather than leaving the old status in
     * place. A null argument throws NullPointerException, since a switch on a null String does.
     */
    public void setStatus(String status) {
        switch (status) {
            case "1":
                this.status = SD_STATUS.STATUS_SD_NORMAL;
                break;
            case "2":
                this.status = SD_STATUS.STATUS_SD_ABNORMAL;
                break;
            case "3":
                this.status = SD_STATUS.STATUS_SD_NOT_ENOUGH;
                break;
            case "4":
                this.status = SD_STATUS.STATUS_SD_FORMATTING;
                break;
            default:
                this.status = SD_STATUS.ERROR;
        }
    }

    public String getVideoSpace() {
        return videoSpace;
    }

    public void setVideoSpace(String videoSpace) {
        this.videoSpace = videoSpace;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public String getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
    }

    @Override
    public String toString() {
        return "CameraSDInfoBean{" +
                "status=" + status +
                ", videoSpace='" + videoSpace + '\'' +
                ", totalSpace='" + totalSpace + '\'' +
                ", freeSpace='" + freeSpace + '\'' +
                '}';
    }
}
