package it.sylera.com.commonlib.mvp;

/**
 * The envelope of the member service's answers (and of the answers sent to its web pages): a
 * code, whether it succeeded, a message and the data.
 */
public class BaseResponse<T> {

    private int code;
    private boolean success;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
