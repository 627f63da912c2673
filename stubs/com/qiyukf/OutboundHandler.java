// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the end of the socket pipeline that
//   reaches the socket.
package com.qiyukf;

import java.net.SocketAddress;

public interface OutboundHandler {
    void closeTransport(ChannelPromise promise);

    void writeMessage(Object msg, ChannelPromise promise);

    boolean connectTo(SocketAddress remoteAddress) throws Exception;
}
