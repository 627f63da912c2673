/*
 * Wraps one native P2P file-transfer session behind ThingP2pFileTransInterface by holding the
 * handle that ThingP2pFileTransSDKJni returns and passing it to every later JNI call.
 * createP2pFileTransfer must run first: a handle of zero means there is no session, and most
 * methods then return -1 without reaching native code. destroyP2pFileTransfer frees the session
 * and sets the handle back to zero, so later guarded calls return -1 until a new session is
 * created. The album and session-id methods skip the zero check and pass the handle straight to
 * native code.
 */
package com.calverex.smart.p2pfiletrans;

import android.annotation.SuppressLint;

import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransInterface;
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener;
import com.calverex.smart.p2pfiletrans.jni.ThingP2pFileTransSDKJni;

@SuppressLint
public class P2pFileTransImpl implements ThingP2pFileTransInterface {
//底层操作的对象
    public long nativeHandle;
//p2p id
    public String p2pId = null;


    @Override
    public int createP2pFileTransfer(String p2pId, ThingP2pFileTransListener thingP2pFileTransListener) {
        toString();
        this.p2pId = p2pId;
        // The listener goes to the native side with the p2p id; p2pId is stored even when creation
        // fails and the handle comes back as zero.
        nativeHandle = ThingP2pFileTransSDKJni.createP2pFileTransfer(p2pId, thingP2pFileTransListener);
        // Zero from native code marks a failed create and is turned into -1; any other handle is
        // logged and reported as 0.
        if (0 == nativeHandle) {
            return -1;
        }
        P2pFileTransConfig.getILog().d("p2pfiletrans", "create p2pfiletrans .native handle=" + nativeHandle);
        return 0;
    }

    @Override
    public int destroyP2pFileTransfer() {
        toString();
        // The handle is passed even when it is already zero, and it is reset whatever native code
        // returns, so the object never keeps a handle that has been destroyed.
        int ret = ThingP2pFileTransSDKJni.destroyP2pFileTransfer(nativeHandle);
        //重置
        nativeHandle = 0;
        return ret;
    }


    @Override
    public int connect(String id, String uid, String token, String pwd, boolean isForceRelay, String turnconfig) {
        toString();
        // Connect, disconnect and the upload, download, cancel and stream calls all share this
        // guard and return -1 when no session exists; otherwise the native return code is passed
        // through unchanged.
        if (0 == nativeHandle) {
            return -1;
        }
        return ThingP2pFileTransSDKJni.connect(nativeHandle, id, uid, token, pwd, isForceRelay, turnconfig);
    }

    @Override
    public int disconnect() {
        toString();
        if (0 == nativeHandle) {
            return -1;
        }
        return ThingP2pFileTransSDKJni.disconnect(nativeHandle);
    }


    @Override
    public int startUploadFiles(String localPath, String remotePath, String backPath, String params) {

        toString();
        if (0 == nativeHandle) {
            return -1;
        }
        return ThingP2pFileTransSDKJni.startUploadFiles(nativeHandle, localPath, remotePath, backPath, params);
    }

    @Override
    public int startDownloadFiles(String remotePath, String nickPath, String params) {

        toString();
        if (0 == nativeHandle) {
            return -1;
        }
        return ThingP2pFileTransSDKJni.startDownloadFiles(nativeHandle, remotePath, nickPath, params);
    }

    @Override
    public int appendDownloadFile(String remotePath, String params) {

        toString();
        if (0 == nativeHandle) {
            return -1;
        }
        return ThingP2pFileTransSDKJni.appendDownloadFile(nativeHandle, remotePath, params);
    }

    @Override
    public int cancelUpDownloadFile() {

        toString();
        if (0 == nativeHandle) {
            return -1;
        }
        return ThingP2pFileTransSDKJni.cancelUpDownloadFile(nativeHandle);
    }


    @Override
    public int startGetFileStream(String fileName, String params) {

        toString();
        if (0 == nativeHandle) {
            return -1;
        }
        return ThingP2pFileTransSDKJni.startGetFilesStream(nativeHandle, fileName, params);
    }


    @Override
    public int queryAlbumFile(String queryParams) {

        toString();
        // Unlike the transfer calls, this and the following album and session-id methods have no
        // zero-handle guard, so with no session native code receives a handle of 0.
        return ThingP2pFileTransSDKJni.queryAlbumFile(nativeHandle, queryParams);
    }


    @Override
    public int deleteAlbumFile(String queryParams, String deleteParams) {

        toString();
        return ThingP2pFileTransSDKJni.deleteAlbumFile(nativeHandle, queryParams, deleteParams);
    }


    @Override
    public int setSessionId(int sessionId) {

        toString();
        return ThingP2pFileTransSDKJni.setSessionId(nativeHandle, sessionId);
    }

    @Override
    public int getSessionId() {

        toString();
        return ThingP2pFileTransSDKJni.getSessionId(nativeHandle);
    }

}
