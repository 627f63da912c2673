package com.calverex.smart.api.service;

import com.calverex.smart.api.router.UrlBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets parts of the app look at every route before it opens: each registered interceptor either
 * lets the route continue or stops it. Interceptors run in the order they were registered.
 */
public class RedirectService extends MicroService {
    private static final List<UrlInterceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    public interface UrlInterceptor {
        void forUrlBuilder(UrlBuilder urlBuilder, InterceptorCallback callback);
    }

    public interface InterceptorCallback {
        void onContinue(UrlBuilder urlBuilder);

        void interceptor(String message);
    }

    public static void registerUrlInterceptor(UrlInterceptor interceptor) {
        if (interceptor != null) {
            INTERCEPTORS.add(interceptor);
        }
    }

    /**
     * True when an interceptor stops the route (or does not answer while asked); false when every
     * interceptor lets it continue.
     */
    public static boolean intercept(UrlBuilder urlBuilder) {
        for (UrlInterceptor interceptor : INTERCEPTORS) {
            final boolean[] answer = {false, false};
            interceptor.forUrlBuilder(urlBuilder, new InterceptorCallback() {
                @Override
                public void onContinue(UrlBuilder builder) {
                    answer[0] = true;
                }

                @Override
                public void interceptor(String message) {
                    answer[1] = true;
                }
            });
            if (answer[1] || !answer[0]) {
                return true;
            }
        }
        return false;
    }
}
