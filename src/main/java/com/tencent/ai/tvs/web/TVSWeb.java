/*
 * Holds one process-wide web configuration, reached through the static getConfiguration; the outer
 * class cannot be instantiated. Configuration stores three logged boolean flags, all false until
 * set, and an ordered list of JS handles that callers add to and read back.
 */
package com.tencent.ai.tvs.web;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.web.tms.JsHandle;

import java.util.ArrayList;
import java.util.List;

public final class TVSWeb {
    private static final Configuration configuration = new Configuration();

    private TVSWeb() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static class Configuration {
        /**
         * Registration order is kept, and the same handle can be added more than once.
         */
        private final List<JsHandle> jsHandles = new ArrayList<>();
        private boolean enableBinding = false;
        private boolean refreshErrorFinish = false;
        private boolean defaultTitle = false;

        public void setDefaultTitle(boolean defaultTitle) {
            DMLog.i("TVSWeb", "setDefaultTitle: defaultTitle = [" + defaultTitle + "]");
            this.defaultTitle = defaultTitle;
        }

        public void setEnableBinding(boolean enableBinding) {
            DMLog.i("TVSWeb", "setEnableBinding: enableBinding = [" + enableBinding + "]");
            this.enableBinding = enableBinding;
        }

        public void setRefreshErrorFinish(boolean refreshErrorFinish) {
            DMLog.i("TVSWeb", "setRefreshErrorFinish: refreshErrorFinish = [" + refreshErrorFinish + "]");
            this.refreshErrorFinish = refreshErrorFinish;
        }

        /**
         * Returns the live list, so handles added after a caller fetched it are visible to that
         * caller.
         */
        public List<JsHandle> getJsHandles() {
            return jsHandles;
        }

        public boolean isDefaultTitle() {
            return defaultTitle;
        }

        public boolean isEnableBinding() {
            return enableBinding;
        }

        public boolean isRefreshErrorFinish() {
            return refreshErrorFinish;
        }

        /**
         * Appends with no duplicate check and no synchronisation.
         */
        public void registerJsHandle(@NonNull JsHandle jsHandle) {
            jsHandles.add(jsHandle);
        }
    }
}
