/*
 * RxJava observer that routes a request's outcome to a presenter and an optional listener.
 * onSubscribe hands the subscription to the presenter so that presenter teardown cancels it.
 * onNext unwraps a BaseResponse or FileResBean and calls the listener's onSuccess or onError,
 * ignoring other item types. onError builds a BaseResponse with an HTTP status (500 when the error
 * is not HTTP) and a message, preferring text parsed from the error body, and passes it to
 * handleResponseError.
 */
package it.sylera.com.commonlib.mvp;

import com.lorbetra.logger.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import it.sylera.com.commonlib.model.FileResBean;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.HttpException;

public class ErrorHandleObserver<T> implements Observer<T> {
    private SubErrorHandleListener mErrorHandleListener;
    private BasePresenter          mPresenter;
    private static final String    TAG = "log";

    public ErrorHandleObserver(BasePresenter presenter, SubErrorHandleListener errorHandleListener) {
        mPresenter=presenter;
        mErrorHandleListener=errorHandleListener;
    }
    /**
     * Without a listener, onNext drops every item, and only errors and subscriptions reach the
     * presenter.
     */
    public ErrorHandleObserver(BasePresenter presenter) {
        mPresenter=presenter;
    }


    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("onError: on thread:"+Thread.currentThread().getName()+" e:"+e);
        // The status comes from the original throwable before e may be replaced below; for
        // example, an HTTP 404 keeps 404, and a socket timeout becomes 500.
        int errorCode=getErrorCode(e);
        try{
            if (e instanceof HttpException) {
                Throwable protocolException=parseProtocolException(e);
                if(protocolException!=null){
                    // Replacing e makes the response message the parsed server text rather than
                    // the HTTP exception's own message.
                    e=protocolException;
                }
            }else if (e instanceof SocketTimeoutException){
                LogUtil.e("SocketTimeoutException:"+e.getMessage());
            }else {
                LogUtil.e("unknow error:"+e.getMessage());
            }
        }
        catch (Exception eo){
            LogUtil.ex(eo);
            return;
        }
        // The message and the HTTP status code (500 for non-HTTP failures) are set.
        BaseResponse response=new BaseResponse();
        response.setCode(errorCode);
        response.setMessage(e.getMessage());
        if(mPresenter!=null) {
            mPresenter.handleResponseError(response);
        }
    }

    /**
     * For a 401 HTTP error, returns the raw error body, or null if reading it fails; any other
     * throwable gives an empty string.
     */
    public String getErrorBody(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException=(HttpException)e;
            if(httpException.code()==401) {
                String errorBody=null;
                try {
                    errorBody=httpException.response().errorBody().string();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                return errorBody;
            }
        }
        return "";
    }

    /**
     * Returns the HTTP status for HTTP exceptions and 500 for anything else, such as a timeout.
     */
    public int getErrorCode(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException=(HttpException)e;
            return httpException.code();
        }
        return 500;
    }

    /**
     * For 401 and for codes outside 400–499, the ProtocolException carries the raw body text; for
     * other 4xx codes, it carries the "message" field of the body parsed as JSON. Any failure
     * reading or parsing the body is logged and yields null, so onError keeps the original
     * exception.
     */
    public ProtocolException parseProtocolException(Throwable e) {
        ProtocolException ple=null;
        try {
            HttpException httpException=(HttpException)e;
            int code=httpException.code();
            if(code==401) {
                String errorBody=httpException.response().errorBody().string();
                ple=new ProtocolException(code, errorBody);
            }else if(code>=400&&code<500){
                String errorBody=httpException.response().errorBody().string();
                JSONObject jsObject=new JSONObject(errorBody);
                String errorMessage=jsObject.getString("message");
                ple=new ProtocolException(code, errorMessage);

            }else{
                String errorBody=httpException.response().errorBody().string();
                ple=new ProtocolException(code, errorBody);
            }
        } catch (Exception ex){
            LogUtil.ex(ex);
        }
        return ple;

    }


    @Override
    public void onNext(@NonNull T t) {
        if(t instanceof BaseResponse) {
            BaseResponse response=(BaseResponse)t;
            if(mErrorHandleListener==null) return;
            if(response.isSuccess()) {
                mErrorHandleListener.onSuccess(response.getData());
            }else {
                mErrorHandleListener.onError(response);
            }
        }else if(t instanceof FileResBean){
            FileResBean response=(FileResBean)t;
            if(mErrorHandleListener==null) return;
            // A FileResBean counts as success only when its file list is present; otherwise
            // onError receives null.
            if(response!=null&&response.getFiles()!=null) {
                mErrorHandleListener.onSuccess(response);
            }else {
                mErrorHandleListener.onError(null);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(mPresenter!=null) {
            mPresenter.addDispose(d);
        }
    }




}
