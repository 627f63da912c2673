package com.belnovia.belnovia.jobs;

import com.belnovia.belnovia.ProgramHost;

/** What the user-centre and kitchen jobs' screens show. */
final class UserScreens {

    private UserScreens() {
    }

    /** True when a text on screen contains this part. */
    static boolean shows(ProgramHost host, String part) {
        return host.texts().stream().anyMatch(text -> text.contains(part));
    }
}
