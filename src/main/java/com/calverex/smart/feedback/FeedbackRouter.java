package com.calverex.smart.feedback;

import app.util.DataUtils;

import com.calverex.smart.api.router.UrlRouter;

import java.util.Map;

public class FeedbackRouter {
    public static final String SCHEME = UrlRouter.getScheme();
    public static final String HOST = SCHEME + "://";

    public static final String ACTIVITY_HELP_AND_FEEDBACK = "helpAndFeedBack";
    public static final String ACTIVITY_THING_WEB = "thingweb";
    public static final String ACTIVITY_ADD_FEEDBACK = "add_feedback";
    public static final String ACTIVITY_FEEDBACK_LIST = "feedback_list";
    public static final String ACTIVITY_HELP_CENTER = "helpCenter";
    public static final String ACTIVITY_CHOOSE_FEEDBACK_TYPE = "chooseFeedbackType";

    /**
     * With a non-empty map, "?" is appended and each entry is followed by "&", and the final
     * delete removes the trailing "&"; parameter order follows the map's iteration order.
     */
    public static String getUri(String baseUri, String path, Map<String, String> params) {
        StringBuilder uri = new StringBuilder(baseUri);
        uri.append(path);
        if (params != null && params.size() > 0) {
            uri.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uri.append(DataUtils.appendEntryValue(uri, entry.getKey(), "=", entry));
                uri.append("&");
            }
            uri.delete(uri.length() - 1, uri.length());
        }
        return uri.toString();
    }

    public static String getUri(String path) {
        return getUri(HOST, path, null);
    }

    public static String getUri(String path, Map<String, String> params) {
        return getUri(HOST, path, params);
    }
}
