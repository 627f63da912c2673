package it.sylera.com.commonlib.mvp;

/**
 * Handles a failed server answer.
 */
public interface ResponseErrorListener {

    void handleResponseError(BaseResponse response);
}
