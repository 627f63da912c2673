/*
 * Sends remote function calls through the WUP library and reports results through callbacks. A
 * WupManager creates WupRequest builders for a servant and function name. Each builder collects
 * named request values and named response defaults. send wraps them in a WupRequestMethod, which
 * packs the request values into the outgoing UniPacket, decodes each named response from the reply
 * and ends in a success or error callback. Each manager decides whether errors are also reported.
 */
package com.tencent.ai.tvs.base.wup;

import com.qq.jce.wup.UniPacket;
import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.report.ExceptionReport;
import com.tencent.ai.tvs.base.report.NewReportManager;

import java.util.HashMap;
import java.util.Map;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupMethod;
import qrom.component.wup.apiv2.WupOption;

public class WupManager {
    /**
     * When true, every error also sends an ExceptionReport. The no-argument constructor turns this
     * on.
     */
    private final boolean reportErrors;

    public WupManager() {
        this(true);
    }

    public WupManager(boolean reportErrors) {
        this.reportErrors = reportErrors;
    }

    public WupRequest newRequest(String servant, String func) {
        return new WupRequest(reportErrors, servant, func);
    }

    /**
     * Shorthand for a call with one request value and one response value. On success, the value
     * under responseName is cast to T and handed to the listener. A null listener drops both
     * outcomes.
     */
    public <T> void sendOneOneRequest(
            String servant, String func,
            String requestName, Object request,
            String responseName, T defaultResponse,
            final WupOneOneCallback<T> listener
    ) {
        newRequest(servant, func)
            .withRequest(requestName, request)
            .withResponse(responseName, defaultResponse)
            .send(new WupCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess(Map<String, Object> response) {
                    if (listener != null) {
                        // Success means every response key was decoded non-null, so this is the
                        // decoded value, not defaultResponse.
                        T responseVal = (T) response.get(responseName);
                        listener.onSuccess(responseVal);
                    }
                }
            });
    }

    /**
     * Each builder owns its two maps. The method object writes decoded replies into
     * responseParams, so after a call that map holds decoded values in place of the defaults.
     */
    public static class WupRequest {
        private final boolean reportErrors;

        private final String servant;
        private final String func;
        private final Map<String, Object> requestParams;
        private final Map<String, Object> responseParams;

        private WupRequest(boolean reportErrors, String servant, String func) {
            this.reportErrors = reportErrors;
            this.servant = servant;
            this.func = func;
            requestParams = new HashMap<>();
            responseParams = new HashMap<>();
        }

        public WupRequest withRequest(String key, Object value) {
            requestParams.put(key, value);
            return this;
        }

        /**
         * When the V3 packet format is in use, the default value is passed to UniPacket.getByClass
         * for this key.
         */
        public WupRequest withResponse(String key, Object defaultValue) {
            responseParams.put(key, defaultValue);
            return this;
        }

        public void send(WupCallback listener) {
            DMLog.i("WupManager", "send: mServant = [" + servant + "], mFunc = [" + func + "]");
            // Every error path reaches this wrapper: failures from start, transport errors and
            // missing responses. Reporting therefore happens in one place before the caller is
            // told. The report text joins servant, function, code and message with "|".
            WupCallback wupCallback = new WupCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (reportErrors) {
                        ExceptionReport report = new ExceptionReport(20001, servant + "|" + func + "|" + errorCode + "|" + errorMsg);
                        NewReportManager.getInstance().send(report);
                    }
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess(Map<String, Object> response) {
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                }
            };
            WupMethod method = new WupRequestMethod(servant, func, requestParams, responseParams, wupCallback);
            // start can fail before any request goes out. Those failures reach the same wrapper,
            // so the caller still gets onError. Exceptions other than WupException use the fixed
            // code -233009 with their message.
            try {
                method.start();
            } catch (WupException e) {
                e.printStackTrace();
                wupCallback.onError(e.getErrorCode(), e.getErrorMsg());
            } catch (Exception e) {
                e.printStackTrace();
                wupCallback.onError(-233009, e.getMessage());
            }
        }
    }

    /**
     * Binds one call. It fills the request packet from requestParams, decodes the reply into
     * responseParams and turns the outcome into a WupCallback call. resultCode and responseMissing
     * carry state from decoding to onFinished.
     */
    public static class WupRequestMethod extends AsyncWupMethod {
        private final String servant;
        private final String func;
        private final Map<String, Object> requestParams;
        private final Map<String, Object> responseParams;
        private final WupCallback callback;
        private int resultCode = 0;
        private boolean responseMissing = false;

        private WupRequestMethod(
                String servant, String func,
                Map<String, Object> requestParams,
                Map<String, Object> responseParams,
                WupCallback callback
        ) {
            super(servant, func, new DefaultWupOption());
            this.servant = servant;
            this.func = func;
            this.requestParams = requestParams;
            this.responseParams = responseParams;
            this.callback = callback;
        }

        @Override
        public void fillFieldsByUniPacket(UniPacket uni) {
            boolean useUniPacketV3 = mWupOption.isUseUniPacketV3();
            // The function's return code is stored under the empty key
            final Integer resultCodeObj = useUniPacketV3 ? uni.getByClass("", 0) : uni.get("");
            // A missing code is treated as 0 and logged, not treated as a failure.
            resultCode = resultCodeObj != null ? resultCodeObj : 0;
            if (resultCodeObj == null) {
                DMLog.w("WupManager", "fillFieldsByUniPacket: Function " + servant + "." + func + " return null code");
            }
            // Decoding stops at the first key with no value. Keys already read keep their decoded
            // values, the rest keep their defaults, and onFinished reports an error.
            for (String key : responseParams.keySet()) {
                final Object resp = useUniPacketV3 ? uni.getByClass(key, responseParams.get(key)) : uni.get(key);
                if (resp == null) {
                    responseMissing = true;
                    return;
                }
                responseParams.put(key, resp);
            }
        }

        @Override
        public void fillReqUniPacket(UniPacket uni) {
            for (String key : requestParams.keySet()) {
                uni.put(key, requestParams.get(key));
            }
        }

        @Override
        public void onFinished() {
            // With a missing response, the function's own result code becomes the error code. That
            // code is 0 when the reply held no code.
            if (responseMissing) {
                callback.onError(resultCode, "Some response struct is null due to WUP function error");
            } else {
                callback.onSuccess(responseParams);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            callback.onError(errorCode, errorMsg);
        }

        /**
         * Every request uses the normal request type and a 10-second timeout (10 * 1000 ms).
         */
        public static class DefaultWupOption extends AsyncWupOption {
            private DefaultWupOption() {
                super(WupOption.WupType.WUP_NORMAL_REQUEST, new com.tencent.ai.tvs.base.wup.AfterMarketClickListener());
                setTimeoutMs(10 * 1000);
            }
        }
    }

    public interface WupCallback {
        /**
         * The map received here is the request's responseParams, holding every response name with
         * its decoded value.
         */
        void onSuccess(Map<String, Object> response);

        void onError(int errorCode, String errorMsg);
    }

    public interface WupOneOneCallback<T> {
        void onSuccess(T response);

        void onError(int errorCode, String errorMsg);
    }
}
