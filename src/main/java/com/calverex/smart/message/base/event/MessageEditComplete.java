package com.calverex.smart.message.base.event;

/** Posted on the event bus when the message list's editing is done (the title bar's Done). */
public class MessageEditComplete {
}
