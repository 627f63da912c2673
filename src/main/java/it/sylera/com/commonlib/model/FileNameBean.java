package it.sylera.com.commonlib.model;

/**
 * A file to upload: its path and kind (0 a picture, 1 another file).
 */
public class FileNameBean {

    private String fileName;
    private int type;

    public FileNameBean() {
    }

    public FileNameBean(String fileName, int type) {
        this.fileName = fileName;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
