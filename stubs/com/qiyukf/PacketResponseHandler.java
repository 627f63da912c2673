// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): what to do with the answer to one
//   request.
package com.qiyukf;

public abstract class PacketResponseHandler extends PacketTask {
    public PacketResponseHandler(BaseCommand request) {
        super(request);
    }

    public abstract void onResult(BasePacket packet);

    @Override
    public void onResponse(BasePacket response) {
        onResult(response);
    }
}
