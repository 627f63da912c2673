package it.sylera.com.commonlib.mvp;

/**
 * A payload that carries its own success flag inside the data of a successful answer.
 */
public class BaseDataResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
