// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an entry of the quick-entry
// bar above the chat input, as the beans in unicorn/protocol/attach/quickentry implement it.
package com.qiyukf;

public interface QuickEntry {

    /** The entry's label. */
    String getName();

    /** The entry's icon; null when it has none. */
    String getIconUrl();

    /** Whether the entry is shown highlighted. */
    boolean isHighLight();
}
