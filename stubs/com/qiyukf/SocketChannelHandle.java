// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a socket channel as the outcome of its
//   connect.
package com.qiyukf;

import java.net.Socket;
import java.nio.channels.SocketChannel;

public class SocketChannelHandle implements AsyncResult {
    private final SocketChannel channel;

    public SocketChannelHandle(SocketChannel channel) {
        this.channel = channel;
    }

    public Socket socket() {
        return channel.socket();
    }

    public boolean isOpen() {
        return channel.isOpen();
    }
}
