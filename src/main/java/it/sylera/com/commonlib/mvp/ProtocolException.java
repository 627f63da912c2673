package it.sylera.com.commonlib.mvp;

/**
 * An HTTP error answer of the member service: the status code and the message taken from the body.
 */
public class ProtocolException extends Exception {

    public final int code;

    public ProtocolException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
