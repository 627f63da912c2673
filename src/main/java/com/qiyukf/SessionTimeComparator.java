package com.qiyukf;

import java.util.Comparator;

class SessionTimeComparator implements Comparator {
    public SessionTimeComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        com.qiyukf.nimlib.session.SessionItem item = (com.qiyukf.nimlib.session.SessionItem) first;
        // Sorts ascending by time. The long difference is narrowed to int, so its low 32 bits
        // decide the sign.
        return (int) (item.getTime() - ((com.qiyukf.nimlib.session.SessionItem) second).getTime());
    }
}
