/*
 * Per-request callback base: failures go to the presenter's handleResponseError, and subclasses
 * override onSuccess to consume the data.
 */
package it.sylera.com.commonlib.mvp;

public abstract class SubErrorHandleListener<T> {
    private BasePresenter  mBasePresenter;

    public SubErrorHandleListener(BasePresenter presenter) {
        mBasePresenter= presenter;
    }

    public void onError(BaseResponse response) {
        if(mBasePresenter==null) return;
        mBasePresenter.handleResponseError(response);
    }

    public void onSuccess(T response) {
        // A BaseDataResponse that reports failure becomes a response with a fixed message, sent to
        // the presenter; anything else is accepted silently.
        if(response instanceof BaseDataResponse) {
            BaseDataResponse dataResponse=(BaseDataResponse)response;
            if(dataResponse==null||!dataResponse.isSuccess()){
                BaseResponse baseResponse=new BaseResponse();
                baseResponse.setMessage("数据有误");
                mBasePresenter.handleResponseError(baseResponse);
            }
        }

    }
}
