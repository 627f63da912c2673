/*
 * Helpers for channel code: one runs a task on an event loop and only logs when the loop rejects
 * it, the other maps a socket channel that is not connected to one of two shared exceptions,
 * depending on whether the channel is still open.
 */
package com.qiyukf;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.util.concurrent.RejectedExecutionException;

public class ChannelUtils {

    public static final ClosedChannelException closedChannelException = new ClosedChannelException();
    public static final NotYetConnectedException notYetConnectedException = new NotYetConnectedException();

    public static void executeSafely(EventLoop eventLoop, Runnable runnable) {
        try {
            eventLoop.execute(runnable);
        } catch (RejectedExecutionException e) {
            PushController.log("socket", "execute task in terminated event loog");
        }
    }

    /**
     * Returns null for a connected socket; the cast throws ClassCastException if the future is not
     * a SocketChannelHandle.
     */
    public static Exception resolveException(AsyncResult channelFuture) {
        SocketChannelHandle channel = (SocketChannelHandle) channelFuture;
        if (!channel.socket().isConnected()) {
            return channel.isOpen() ? 
                    notYetConnectedException : closedChannelException;
        }
        return null;
    }
}
