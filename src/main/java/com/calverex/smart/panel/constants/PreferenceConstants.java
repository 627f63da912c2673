package com.calverex.smart.panel.constants;

/** Keys of the panel's stored preferences. */
public final class PreferenceConstants {
    /**
     * The product ids whose recommended-goods red dot each user has seen, as a JSON object from
     * user id to an array of product ids, for example {"u1":["p1","p2"]}.
     */
    public static final String redDotShow = "panel_more_red_dot_show";

    private PreferenceConstants() {
    }
}
