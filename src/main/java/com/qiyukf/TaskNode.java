/*
 * Tree node that links an owner element to its left and right markers, its parent node and a
 * ListNode state. Only the enabled and flagged flags can change after construction.
 */
package com.qiyukf;

public class TaskNode {
    public final LiteralElement owner;
    public final Marker left;
    public final Marker right;
    public final TaskNode parent;
    public final ListNode state;
    public final boolean leaf;
    /**
     * Every new node starts enabled and unflagged.
     */
    public boolean enabled;
    public boolean flagged;

    private TaskNode(LiteralElement owner, Marker left, Marker right, TaskNode parent, ListNode state, boolean leaf) {
        this.enabled = true;
        this.flagged = false;
        this.owner = owner;
        this.left = left;
        this.right = right;
        this.leaf = leaf;
        this.parent = parent;
        this.state = state;
    }

    /**
     * The two factories differ only in the leaf flag they pass.
     */
    public static TaskNode newLeaf(LiteralElement owner, Marker left, Marker right, TaskNode parent, ListNode state) {
        return new TaskNode(owner, left, right, parent, state, true);
    }

    public static TaskNode newBranch(LiteralElement owner, Marker left, Marker right, TaskNode parent, ListNode state) {
        return new TaskNode(owner, left, right, parent, state, false);
    }
}
