/*
 * Connects an asynchronous WUP reply to a thread blocked in WupIpListPlatformService.sendRequest.
 * Each call to onRequestFinished checks the reply in stages and stores exactly one outcome in the
 * shared SyncResult: an error or the decoded value. It then notifies under that object's monitor
 * so the waiting loop wakes and re-checks.
 */
package qrom.component.wup.iplist;

import com.qq.jce.wup.UniAttribute;

import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.request.WupRequest;
import qrom.component.wup.request.WupResponse;
import qrom.component.wup.request.callback.RequestCallback;

public final class SyncResponseCallback implements RequestCallback {
    public final WupIpListPlatformService.SyncResult holder;
    public final String logPrefix;
    public final String servant;
    public final String func;
    public final String responseKey;
    public final Object defaultValue;

    public SyncResponseCallback(WupIpListPlatformService.SyncResult holder, String logPrefix, String servant, String func, Object defaultValue) {
        this.holder = holder;
        this.logPrefix = logPrefix;
        this.servant = servant;
        this.func = func;
        // Fixed key under which the response body is looked up. The defaultValue argument only
        // serves as the type template for that lookup.
        this.responseKey = "resp";
        this.defaultValue = defaultValue;
    }

    @Override
    public final void onRequestFinished(long requestId, WupRequest request, WupResponse response) {
        WupIpListPlatformService.SyncResult syncResult = this.holder;
        String prefix = this.logPrefix;
        String servantName = this.servant;
        String funcName = this.func;
        String key = this.responseKey;
        Object fallback = this.defaultValue;
        // A transport-level failure is reported with the servant, function, code and message.
        if (response.code != 0) {
            synchronized (syncResult) {
                syncResult.error = new RuntimeException(prefix + "request failed: servant = " + servantName + ", func = " + funcName + ", code = " + response.code + ", msg = " + response.message);
                syncResult.notify();
            }
        } else {
            UniAttribute uniPacketV3 = QRomWupDataBuilder.getUniPacketV3(response.data);
            if (uniPacketV3 == null) {
                synchronized (syncResult) {
                    syncResult.error = new RuntimeException(prefix + "response content parse UniPacket failed!");
                    syncResult.notify();
                }
                return;
            }
            // A server result code that is missing or not zero becomes an error. Only code 0
            // continues to the body lookup.
            Integer resultCode = (Integer) uniPacketV3.getByClass("", 0);
            if (resultCode == null || resultCode.intValue() != 0) {
                synchronized (syncResult) {
                    syncResult.error = new RuntimeException(prefix + "response server returns error! result=" + resultCode);
                    syncResult.notify();
                }
                return;
            }
            // A null body is recorded as an error, so the waiter never sees both fields null and
            // keeps waiting.
            Object value = uniPacketV3.getByClass(key, fallback);
            if (value == null) {
                synchronized (syncResult) {
                    syncResult.error = new RuntimeException(prefix + "response server returns error! can not get stIPListRsp");
                    syncResult.notify();
                }
                return;
            }
            // The result is written inside the lock so the waiter's loop check sees it.
            synchronized (syncResult) {
                syncResult.result = value;
                syncResult.notify();
            }
        }
    }
}
