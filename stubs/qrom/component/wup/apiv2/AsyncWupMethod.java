// Stand-in for the TVS SDK's qrom wup layer (not served): an asynchronous WUP call. start() builds
// and encodes the request packet and hands it to the speaker cloud stand-in (TvsCloudStandIn); its
// answer is decoded and read back, and a call it does not answer reports ERROR_NO_SERVER through
// onError, on the option's work runner (or a thread of its own).
package qrom.component.wup.apiv2;

import com.qq.jce.wup.UniPacket;
import com.tencent.ai.tvs.TvsCloudStandIn;

import qrom.component.wup.base.IWorkRunner;

public abstract class AsyncWupMethod extends WupMethod {

    /** The error a call gets when no speaker-cloud server can be reached. */
    public static final int ERROR_NO_SERVER = -4;

    protected AsyncWupMethod(String servantName, String funcName, AsyncWupOption wupOption) {
        super(servantName, funcName, wupOption);
    }

    /** Called after fillFieldsByUniPacket when the response has been read. */
    public abstract void onFinished();

    public abstract void onError(int errorCode, String errorMsg);

    @Override
    public void start() throws WupException {
        byte[] request;
        try {
            request = buildRequestPacket().encode();
        } catch (RuntimeException e) {
            throw new WupException(-17, String.valueOf(e.getMessage()));
        }
        byte[] answer = TvsCloudStandIn.answer(request, mWupOption.isUseUniPacketV3());
        Runnable reply = answer == null ? () -> onError(ERROR_NO_SERVER,
                "no speaker-cloud server for " + mServantName + "." + mFuncName) : () -> {
            UniPacket response = new UniPacket(mWupOption.isUseUniPacketV3());
            response.decode(answer);
            fillFieldsByUniPacket(response);
            onFinished();
        };
        IWorkRunner runner = ((AsyncWupOption) mWupOption).getWorkRunner();
        if (runner != null) {
            runner.post(reply);
        } else {
            new Thread(reply, "wup-" + mFuncName).start();
        }
    }
}
