/*
 * Runs one HttpRequest2 as a Runnable: it opens the connection, lets the request's response
 * handler parse it, and loops on timeouts while the retry policy agrees and on redirects up to the
 * request's maxRetries. The result, an HttpResponse2 or an HttpException2, is handled on the
 * calling thread, or for ASYNC requests posted through one shared main-looper handler. Handling
 * marks the request finished, tells the RequestDispatcher singleton, and routes errors to the
 * weakly held listener or the response handler.
 */
package com.iflytek.drip.http.executor;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.iflytek.drip.http.callback.ErrorCallback;
import com.iflytek.drip.http.callback.RetryPolicyInterface;
import com.iflytek.drip.http.error.ErrorType;
import com.iflytek.drip.http.error.HttpException2;
import com.iflytek.drip.http.log.HttpLogger;
import com.iflytek.drip.http.model.ExecutionMode;
import com.iflytek.drip.http.model.HttpRequest2;
import com.iflytek.drip.http.model.RequestDispatcher;
import com.iflytek.drip.http.response.HttpResponse2;

import java.net.HttpURLConnection;

public class RequestTask implements Runnable {

    private HttpRequest2 request;
    private static ResultHandler mainHandler;

    public RequestTask(HttpRequest2 request) {
        this.request = request;
    }

    private static Handler getHandler() {
        // The class-level lock keeps concurrent callers from creating more than one handler; bound
        // to the main looper, it delivers results there whatever thread runs the task.
        synchronized (AsyncTask.class) {
            if (mainHandler == null) {
                mainHandler = new ResultHandler();
            }
            return mainHandler;
        }
    }

    // retries on timeout and follows redirects until the policies give up
    private Object executeRequest(HttpResponse2 response) {
        // The same response object is passed to every attempt, so the redirect count stored on it
        // carries across loops.
        while (true) {
            try {
                HttpURLConnection httpURLConnection = HttpConnector2.openConnection(request);
                HttpResponse2 apply = request.getResponseHandler().parse(httpURLConnection, request, response);
                return apply;
            } catch (HttpException2 exception) {
                ErrorType type = exception.errorType;
                if (type == ErrorType.TIMEOUT) {
                    boolean should = shouldRetry(exception);
                    // An empty branch lets the loop run again, opening a fresh connection to the
                    // same url.
                    if (should) {
                    } else {
                        return exception;
                    }
                } else if (type == ErrorType.REDIRECT) {
                    boolean flag = handleRedirect(exception);
                    // Repeating the loop follows the Location the parser already stored as the
                    // request url.
                    if (flag) {
                    } else {
                        return exception;
                    }
                } else {
                    return exception;
                }
            } catch (Throwable t) {
                // Any other throwable ends the loop as an UNKNOWN error instead of escaping run.
                HttpLogger.logError(HttpLogger.TAG,"unknown exception " + t.toString());
                return new HttpException2(ErrorType.UNKNOWN, t.getMessage());
            }
        }
    }

    public static void dispatchResult(RequestTask task, Object result) {
        task.handleResult(result);
    }

    public static void dispatchProgress(RequestTask task, Integer[] values) {
        task.onProgress(values);
    }

    private void handleResult(Object result) {
        // The request is marked finished and released from the dispatcher before any callback
        // runs.
        request.setFinished(true);
        RequestDispatcher instance = RequestDispatcher.getInstance();
        instance.finish(this.request);
        if (result instanceof HttpException2) {
            HttpException2 error = (HttpException2) result;
            // A cancel skips the listener and goes straight to the response handler.
            if (error.errorType == ErrorType.CANCEL) {
                HttpLogger.logWarning(HttpLogger.TAG, "the request has been cancelled");
                this.request.getResponseHandler().onFailure(error);
                return;
            }
            if (request.getListenerRef() != null) {
                ErrorCallback listener = this.request.getListenerRef().get();
                // the listener may consume the error, otherwise the response handler gets it
                if (listener == null || !listener.onError(error)) {
                    this.request.getResponseHandler().onFailure(error);
                }
                return;
            }
            this.request.getResponseHandler().onFailure(error);
            return;
        }
        // Anything not an HttpException2 is the HttpResponse2 returned by executeRequest, so this
        // cast holds.
        HttpResponse2 response = (HttpResponse2) result;
        this.request.getResponseHandler().deliver(response.getData(), response);
    }

    private void onProgress(Integer... values) {
    }

    private boolean shouldRetry(HttpException2 exception) {
        RetryPolicyInterface retryPolicy = this.request.getRetryPolicy();
        boolean b = retryPolicy.shouldRetry(exception);
        if (b) {
            HttpLogger.logInfo(HttpLogger.TAG,"Timeout! Attempt retry!");
        }
        return b;
    }

    private void postResult(Object result) {
        Handler handler = getHandler();
        TaskMessage taskMessage1 = new TaskMessage(this, result);
        // What code 1 is the one ResultHandler reads as a final result.
        Message obtainMessage = handler.obtainMessage(1, taskMessage1);
        obtainMessage.sendToTarget();
    }

    private boolean handleRedirect(HttpException2 exception) {
        HttpResponse2 response = exception.response;
        int redirectCount = response.getRedirectCount();
        // Redirects are capped by the request's maxRetries: with 1, the first redirect is followed
        // and the second returns false.
        if (redirectCount < this.request.getMaxRetries()) {
            response.setRedirectCount(redirectCount + 1);
            HttpLogger.logDebug(HttpLogger.TAG, "Attempt redirect! " + response.getRedirectCount() + "time");
            HttpLogger.logDebug(HttpLogger.TAG, "Redirect to : " + this.request.getUrl());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void run() {
        HttpResponse2 httpResponse = new HttpResponse2();
        Object result = executeRequest(httpResponse);
        ExecutionMode executionMode = request.getExecutionMode();
        // Only ASYNC leaves the executing thread; any other mode runs callbacks on the thread that
        // called run.
        if (executionMode == ExecutionMode.ASYNC) {
            postResult(result);

        } else {
            handleResult(result);
        }
    }


}
