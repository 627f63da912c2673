// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a non-blocking TCP socket: connect,
//   write and close, each outcome told to its promise.
package com.qiyukf;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class NioSocketChannel {
    private final SocketChannel socket;
    private final Transport transport = new Transport();

    public NioSocketChannel(SocketChannel socket) {
        this.socket = socket;
    }

    public Transport transport() {
        return transport;
    }

    public void close(ChannelPromise promise) {
        try {
            socket.close();
            promise.setSuccess();
        } catch (IOException e) {
            promise.setFailure(e);
        }
    }

    public class Transport {
        public boolean connect(SocketAddress address) throws IOException {
            return socket.connect(address);
        }

        public void write(ByteBuffer buffer, ChannelPromise promise) {
            try {
                while (buffer.hasRemaining()) {
                    socket.write(buffer);
                }
                promise.setSuccess();
            } catch (IOException e) {
                promise.setFailure(e);
            }
        }
    }
}
