/*
 * Node in a doubly linked chain of LiteralElement groups, each with a separator character and
 * flags for whether a separator comes before or after the group. The constructor links only
 * previous, so next must be set by the caller.
 */
package com.qiyukf;

import app.bluetooth.receiver.TextJoiner;
import app.text.LogUtils;

import java.util.List;

public class ListNode {
    public final List<LiteralElement> items;
    public final char separator;
    private final boolean afterSeparator;
    private final boolean beforeSeparator;
    public ListNode next;
    public ListNode previous;
    /**
     * Captured at construction. getSize keeps that count even if the list later changes, while
     * head and tail check the list's current size.
     */
    private final int size;

    public ListNode(List<LiteralElement> list, char separator, boolean afterSeparator, boolean beforeSeparator, ListNode listNode) {
        this.items = list;
        this.separator = separator;
        this.afterSeparator = afterSeparator;
        this.beforeSeparator = beforeSeparator;
        this.previous = listNode;
        this.size = list.size();
    }

    public boolean isBeforeSeparator() {
        return this.beforeSeparator;
    }

    public boolean isAfterSeparator() {
        return this.afterSeparator;
    }

    public LiteralElement getLast() {
        return (LiteralElement) TextJoiner.getFromEnd(this.items, -1);
    }

    /**
     * Returns a live subList view of the first i elements, with i from 1 to size. For example,
     * size 5 and head(2) give elements 0 and 1. Other values throw IllegalArgumentException.
     */
    public Iterable<LiteralElement> head(int i) {
        if (i >= 1 && i <= this.items.size()) {
            return this.items.subList(0, i);
        }
        throw new IllegalArgumentException(LogUtils.newBuilderFromString("length must be between 1 and ").append(this.items.size()).append(", was ").append(i).toString());
    }

    public Iterable<LiteralElement> tail(int i) {
        if (i >= 1 && i <= this.items.size()) {
            List<LiteralElement> list = this.items;
            // For example, size 5 and tail(2) give subList(3, 5), the last two elements.
            return list.subList(list.size() - i, this.items.size());
        }
        throw new IllegalArgumentException(LogUtils.newBuilderFromString("length must be between 1 and ").append(this.items.size()).append(", was ").append(i).toString());
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    public LiteralElement getFirst() {
        return this.items.get(0);
    }

    public int getSize() {
        return this.size;
    }
}
