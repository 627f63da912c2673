package it.sylera.com.commonlib.model;

import java.util.List;

/**
 * The answer of a file upload: the addresses of the stored files.
 */
public class FileResBean {

    private List<String> files;

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
