package com.calverex.android.universal.base;

/**
 * An event a plugin pushes to its container: the event name the container listens for, an
 * optional id telling apart the listeners of one name (a manager or dialog id), and the data.
 */
public class TUNIEvent<T> {
    public String eventName;
    public String eventId;
    public T data;
}
