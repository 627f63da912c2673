// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a handler of the socket pipeline: its
//   context, whether it handles what comes in or goes out, and the next handler.
package com.qiyukf;

public abstract class ChannelHandlerAdapter implements ExceptionNotifier {
    protected final ChannelHandlerContext context;
    protected final boolean inbound;
    protected final boolean outbound;
    protected ChannelHandlerAdapter next;

    protected ChannelHandlerAdapter(ChannelHandlerContext context, boolean inbound, boolean outbound) {
        this.context = context;
        this.inbound = inbound;
        this.outbound = outbound;
    }

    /** The handler put after this one. */
    public void onAttach(ChannelHandlerAdapter handler) {
        next = handler;
    }

    /** Who takes this handler's failures; none by default. */
    public ExceptionNotifier asNotifier() {
        return null;
    }

    @Override
    public void onException(Throwable e) {
    }
}
