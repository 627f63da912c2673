/*
 * Lowest outbound handler of a channel pipeline. It closes, writes and connects by calling
 * straight through to the NioSocketChannel behind its context and that channel's transport, and it
 * relays exceptions to the next handler.
 */
package com.qiyukf;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

final class ByteBufferChannelHandler extends ChannelHandlerAdapter implements OutboundHandler {

    public ByteBufferChannelHandler(ChannelHandlerContext c) {
        super(c, false, true);
    }

    @Override
    public void closeTransport(ChannelPromise p) {
        ((NioSocketChannel) context.channel()).close(p);
    }

    @Override
    public void writeMessage(Object msg, ChannelPromise p) {
        if (msg instanceof ByteBuffer) {
            ((NioSocketChannel) context.channel()).transport().write((ByteBuffer) msg, p);
        } else {
            // Anything other than a ByteBuffer is refused by failing the promise, so the caller
            // learns of it through the promise rather than a thrown exception.
            p.setFailure(new UnsupportedOperationException("Only ByteBuffer is supported"));
        }
    }

    @Override
    public boolean connectTo(SocketAddress remoteAddress) throws Exception {
        return ((NioSocketChannel) context.channel()).transport().connect(remoteAddress);
    }

    @Override
    public void onAttach(ChannelHandlerAdapter c) {
    }

    @Override
    public ExceptionNotifier asNotifier() {
        return this;
    }

    @Override
    public void onException(Throwable e) {
        // Exceptions are dropped when there is no next handler or when it exposes no notifier.
        if (next != null && next.asNotifier() != null) {
            next.asNotifier().onException(e);
        }
    }
}
