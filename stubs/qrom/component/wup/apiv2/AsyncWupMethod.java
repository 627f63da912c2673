// Stand-in for the TVS SDK's qrom wup layer (not served): an asynchronous WUP call. No speaker
// cloud answers here: start() builds and encodes the request packet, then reports
// ERROR_NO_SERVER through onError on the option's work runner (or a thread of its own).
package qrom.component.wup.apiv2;

import com.qq.jce.wup.UniPacket;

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
        UniPacket request;
        try {
            request = buildRequestPacket();
            request.encode();
        } catch (RuntimeException e) {
            throw new WupException(-17, String.valueOf(e.getMessage()));
        }
        Runnable fail = () -> onError(ERROR_NO_SERVER,
                "no speaker-cloud server for " + mServantName + "." + mFuncName);
        IWorkRunner runner = ((AsyncWupOption) mWupOption).getWorkRunner();
        if (runner != null) {
            runner.post(fail);
        } else {
            new Thread(fail, "wup-" + mFuncName).start();
        }
    }
}
