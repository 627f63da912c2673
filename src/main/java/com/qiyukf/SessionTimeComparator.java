package com.qiyukf;

import java.util.Comparator;

class SessionTimeComparator implements Comparator {
    public SessionTimeComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        com.qiyukf.nimlib.session.SessionItem item = (com.qiyukf.nimlib.session.SessionItem) first;
        // Sorts ascending by time. The two long times are compared directly.
        return Long.compare(item.getTime(), ((com.qiyukf.nimlib.session.SessionItem) second).getTime());
    }
}
