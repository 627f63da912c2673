// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): what a tap on a form field's choice
//   does: a single choice is the tapped one (the first row, "please choose", is none); several choices toggle, and
//   the first row ("none") clears them.
package com.qiyukf;

import java.util.List;
import java.util.Set;

final class ChoiceRules {
    private ChoiceRules() {
    }

    /** The value of a single choice tapped at position. */
    static String single(List<String> items, int position) {
        return position == 0 ? "" : items.get(position);
    }

    /** Applies a tap at position to the choices made so far. */
    static void toggle(List<String> items, Set<String> selected, int position) {
        String none = items.get(0);
        String item = items.get(position);
        if (position == 0) {
            selected.clear();
            selected.add(none);
        } else if (!selected.remove(item)) {
            selected.remove(none);
            selected.add(item);
        } else if (selected.isEmpty()) {
            selected.add(none);
        }
    }
}
