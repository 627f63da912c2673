package com.calverex.smart.message.base.event;

/** Posted on the event bus while the message list is being edited, with how many messages are selected. */
public class MessageInEdit {
    public int selectedNum;

    public MessageInEdit(int selectedNum) {
        this.selectedNum = selectedNum;
    }
}
