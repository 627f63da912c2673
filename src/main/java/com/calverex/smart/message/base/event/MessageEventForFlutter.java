package com.calverex.smart.message.base.event;

/**
 * What the do-not-disturb pages send back on the "channel_flutter_dnd" bus when a Flutter page
 * opened them: whether do-not-disturb is on and how many periods there are.
 */
public class MessageEventForFlutter {
    private final boolean noDisturbOn;
    private final int count;

    public MessageEventForFlutter(boolean noDisturbOn, int count) {
        this.noDisturbOn = noDisturbOn;
        this.count = count;
    }
}
