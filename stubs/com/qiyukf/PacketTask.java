// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a request sent over the IM link
//   together with what to do with its answer.
package com.qiyukf;

public abstract class PacketTask {
    private final BaseCommand request;

    public PacketTask(BaseCommand request) {
        this.request = request;
    }

    public BaseCommand getRequest() {
        return request;
    }

    public abstract void onResponse(BasePacket response);
}
