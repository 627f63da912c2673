// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the socket channel a pipeline handler
//   works on.
package com.qiyukf;

public class ChannelHandlerContext {
    private final Object channel;

    public ChannelHandlerContext(Object channel) {
        this.channel = channel;
    }

    public Object channel() {
        return channel;
    }
}
