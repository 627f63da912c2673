// Stand-in for FlutterBoost's platform-channel messages (not served by Maven): the Dart side's
// router API answers through a Reply when it has handled a call.
package com.idlefish.flutterboost;

public final class Messages {
    private Messages() {
    }

    public static final class FlutterRouterApi {
        private FlutterRouterApi() {
        }

        /** Told when the Dart side has answered. */
        public interface Reply {
            void c();
        }
    }
}
