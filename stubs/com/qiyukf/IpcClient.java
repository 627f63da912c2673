// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the client side of the link between
//   processes; no channel while not connected.
package com.qiyukf;

public class IpcClient {
    private volatile IpcChannel channel;

    public IpcChannel getChannel() {
        return channel;
    }
}
