/*
 * Connects to a camera that sits behind a parent gateway or NVR, building on IPCThingP2PCamera.
 * createDevice must run first: it reads the sub device and its parent from the home data cache,
 * takes the parent's product id and local key, creates the native camera and registers it with
 * CameraRecycler. connect then hashes a password from that local key and opens a session, using a
 * call form that depends on the P2P type. A separate isLinked flag tracks NVR linking; linkToNvr
 * sets it from its callback, and disconnect, unlink or a session status change clears it.
 */
package com.calverex.smart.camera.ipccamerasdk;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ThingCamera;
import com.calverex.smart.camera.ThingCameraEngine;
import com.calverex.smart.camera.api.ThingCameraConstants;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.chaos.middleware.MiddlewareUtils;
import com.calverex.smart.camera.ipccamerasdk.bean.ConfigCameraBean;
import com.calverex.smart.camera.middleware.CameraResInfo;
import com.calverex.smart.camera.middleware.ResultLogger;
import com.calverex.smart.camera.middleware.NetworkTypeUtil;
import com.calverex.smart.camera.middleware.CameraP2PListener;
import com.calverex.smart.camera.middleware.CameraRecycler;
import com.calverex.smart.camera.utils.chaos.L;
import com.calverex.smart.camera.utils.chaos.MD5Utils;
import com.calverex.smart.camera.utils.chaos.SHA256Utils;
import com.calverex.smart.sdk.bean.DeviceBean;

@Keep
public class IPCThingStationP2PCamera extends IPCThingP2PCamera {
    private static final String TAG = "IPCThingStationP2PCamera";
    /**
     * Passed as the second callback argument in connect and linkToNvr.
     */
    public static final int DEFAULT_CODE = 0;

    private String parentDid; //网关的did
    /**
     * Node id of the sub device under its parent, read in createDevice and passed to
     * ThingCamera.createCamera.
     */
    private String nodeId;
    /**
     * True only after the linkToNvr callback reports a non-negative status.
     */
    private boolean isLinked = false;

    @Override
    @SuppressLint
    public void connect(final OperationDelegateCallBack operationDelegateCallBack, boolean refineErrorCode) {
        // createDevice sets both mBean and thingCamera; if it has not run, connect fails at once
        // with -1310 and the current sessionId.
        if (this.mBean == null || this.thingCamera == null) {
            if (operationDelegateCallBack != null) {
                operationDelegateCallBack.onFailure(this.sessionId, 0, -1310);
            }
            return;
        }
        // isStartConnect is set before the early returns below, so it stays true even when mDid is
        // null or a connect is already running.
        isStartConnect = true;

        String password = this.mBean.getPassword();
        mP2PType = this.mBean.getP2pType();
        token = this.mBean.getToken();
        isLan = this.mBean.isLan();
        // The session password is a Base64 MD5 of the bean password and the parent's local key
        // joined by "||", so it relies on mLocalkey from createDevice.
        mPwd = MD5Utils.md5AsBase64(password + "||" + mLocalkey);
        this.clientTraceId = this.mBean.getClientTraceId();
        skills = this.mBean.getSkill();

        ThingCameraEngine.getInstance().setNetWorkType(ThingCameraConstants.NetWorkType.intToEnum(NetworkTypeUtil.getNetworkType(MiddlewareUtils.getContext())));

        L.d(TAG, "connect " + System.identityHashCode(this) + " Thread " + Thread.currentThread().getName());
        // These two returns skip the callback, so the caller gets no result when mDid is null or
        // another connect is in progress.
        if (mDid == null) {
            return;
        }
        if (isConnecting) {
            return;
        }

        // The guard covers only the connect call below, which returns the session id directly; it
        // is cleared afterwards whatever the result.
        isConnecting = true;
        if (TextUtils.isEmpty(clientTraceId)) {
            // An empty trace id is replaced, so the native connect always receives a non-empty
            // string.
            clientTraceId = "invalid";
        }
        // camera configuration is set before connecting
        String cameraConfig = this.mBean.getConfigJson();
        if (!TextUtils.isEmpty(cameraConfig)) {
            // A failed config set is only logged, and the connect still goes ahead.
            boolean ret = thingCamera.setCameraConfig(cameraConfig);
            ResultLogger.log("setCameraConfig ", ret, TAG);
        }

        // Type 2 connects with the init string and type 4 with the token, skills and LAN flag. Any
        // other type leaves sessionId unchanged, so the check below sees its previous value.
        if (2 == mP2PType) {

            sessionId = thingCamera.connect("admin", mPwd, mInitString, clientTraceId);

        } else if (4 == mP2PType) {

            // The extra trailing 0 argument is passed only when the connect optimisation switch is
            // off.
            if (!MiddlewareUtils.isSDKConnectOptimize()) {
                sessionId = thingCamera.connect("admin", mPwd, token, skills, clientTraceId, isLan, 0);
            } else {
                sessionId = thingCamera.connect("admin", mPwd, token, skills, clientTraceId, isLan);
            }

            L.i(TAG, mDevID + " station connect isLan: " + isLan);

        }
        isConnecting = false;
        // A non-negative sessionId means success, and audio parameters are fetched before the
        // success callback.
        if (sessionId >= 0) {
            //connect success, get audio param
            getAudioParams();
            L.i(TAG, "connect success ... " + sessionId);
            if (operationDelegateCallBack != null) {
                operationDelegateCallBack.onSuccess(sessionId, DEFAULT_CODE, "connect success");
            }
        } else {
            L.i(TAG, "connect failure ... " + sessionId + " refineErrorCode =" + refineErrorCode);
            //connect failure
            if (!refineErrorCode && TimeoutErrorCodes.contains(sessionId)) {
                sessionId = -3;
            }
            if (operationDelegateCallBack != null) {
                // The negative code is passed both as the session id and as the error code.
                operationDelegateCallBack.onFailure(sessionId, DEFAULT_CODE, sessionId);
            }
        }

    }

    // ############# NVR related operation #############

    // if current camera is linked to an NVR
// use this method to detect is the camera connected to an NVR or not
    @Override
    public boolean getLinkedToNvr() {
        return isLinked;
    }

    /*
     * Links the sub device to the NVR; the result arrives through the callback.
     */

    @Override
    public void linkToNvr(String subDid, final String nvrDid, final int channel, final int timeout, String password, final String subDeviceLocalKey, final OperationDelegateCallBack operationDelegateCallBack) {
        // The superclass linkToNvr runs before this class starts its own native link with the same
        // arguments.
        super.linkToNvr(subDid, nvrDid, channel, timeout, password, subDeviceLocalKey, operationDelegateCallBack);
        L.d(TAG, "linkToNvr   nvrDid:" + nvrDid + "  SubDid:" + subDid + " sessionId:" + timeout + " index:" + channel);
        // Returns without starting the link when isCameraCreated reports false.
        if (!isCameraCreated("linkToNvr", operationDelegateCallBack)) {
            return;
        }
        // The sub device password is a Base64 SHA-256 of the password and the sub device local key
        // joined by ":", with subDid as the second argument.
        final String subPassword = SHA256Utils.sha256AsBase64(password + ":" + subDeviceLocalKey, subDid);
        // The native call returns a start code at once; the lambda reports the link result later.
        int ret = thingCamera.linkToNvr(channel, timeout, subDid, subPassword, (result, statusCode) -> {
            // isLinked is updated only when a callback was given, so with a null callback it keeps
            // its old value.
            if (operationDelegateCallBack != null) {
                if (statusCode >= 0) {
                    //link a sub dev to nvr success
                    isLinked = true;
                    // The timeout value is passed as the first callback argument, and audio
                    // parameters are fetched after success is reported.
                    operationDelegateCallBack.onSuccess(timeout, DEFAULT_CODE, result);
                    getAudioParams();

                } else {
                    isLinked = false;
                    operationDelegateCallBack.onFailure(timeout, DEFAULT_CODE, statusCode);
                }
            }
        });

        // A negative start code means the link never began; as in the lambda, isLinked is cleared
        // only when a callback exists.
        if (ret < 0) {
            //start link a sub dev to nvr failure
            if (operationDelegateCallBack != null) {
                isLinked = false;
                operationDelegateCallBack.onFailure(timeout, DEFAULT_CODE, ret);
            }
        }

    }

    /**
     * cancel link a sub device with its nvr and destroy the camera
     */
    @Override
    public void unLinkToNvr() {
        // After the superclass unlink, the native camera is destroyed and set to null, so connect
        // fails with -1310 until createDevice builds a new one.
        super.unLinkToNvr();
        L.d(TAG, "unLinkToNvr :" + mDevID);
        isLinked = false;
        if (thingCamera == null) {
            return;
        }
        thingCamera.destroy();
        thingCamera = null;
    }


    @Override
    public void disconnect(OperationDelegateCallBack operationDelegateCallBack) {
        // Both disconnect forms clear isLinked after the superclass disconnect returns.
        super.disconnect(operationDelegateCallBack);
        isLinked = false;
    }

    @Override
    public void disconnect(boolean forceDisconnect, OperationDelegateCallBack operationDelegateCallBack) {
        super.disconnect(forceDisconnect, operationDelegateCallBack);
        isLinked = false;
    }

    @Override
    public void destroyP2P() {
        super.destroyP2P();
    }

    @Override
    public void onSessionStatusChanged(int sessionId, int errorCode) {
        // Any session status change, whatever the error code, clears the NVR link flag.
        super.onSessionStatusChanged(sessionId, errorCode);
        isLinked = false;
    }

    @Override
    public void createDevice(OperationDelegateCallBack operationDelegateCallBack, ConfigCameraBean bean) {

        // The bean is stored before its null check, so a null bean also replaces the one from an
        // earlier call.
        this.mBean = bean;
        if (this.mBean == null) {
            L.i(TAG, "ConfigCameraBean is null.");
            if (operationDelegateCallBack != null) {
                operationDelegateCallBack.onFailure(0, 0, -1310);
            }
            return;
        }

        mDid = this.mBean.getP2pId();
        mDevID = this.mBean.getDevId();

        // The sub device must be in the home data cache; if it is not, the call fails with -1350.
        DeviceBean subDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevID);
        if (null == subDeviceBean) {
            L.i(TAG, "subDeviceBean is null.");
            if (operationDelegateCallBack != null) {
                operationDelegateCallBack.onFailure(0, 0, -1350);
            }
            return;
        }

        parentDid = subDeviceBean.getParentDevId();
        // Only null is rejected; an empty parent id goes on to the parent lookup.
        if (null == parentDid) {
            L.i(TAG, " parentDid is not null, please review your code  !!! ");
            if (operationDelegateCallBack != null) {
                operationDelegateCallBack.onFailure(0, 0, -1310);
            }
            return;
        }

        nodeId = subDeviceBean.getNodeId();

        DeviceBean parentDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(parentDid);
        if (null == parentDeviceBean) {
            L.i(TAG, " ParentDevice is not null, please review your code  !!! ");
            if (operationDelegateCallBack != null) {
                operationDelegateCallBack.onFailure(0, 0, -1350);
            }
            return;
        }

        // The product id and local key come from the parent, not the sub device; mLocalkey later
        // feeds the password hash in connect.
        mPid = parentDeviceBean.getProductId();
        mLocalkey = parentDeviceBean.getLocalKey();
        mInitString = this.mBean.getInitString();
        mP2PType = this.mBean.getP2pType();
        localId = this.mBean.getLocalId();

        // initNativeOnce receives the init string, P2P type and local id before the camera object
        // is created.
        initNativeOnce(mInitString, mP2PType, localId);

        L.i(TAG, "createDevice " + System.identityHashCode(this) + " Thread " + Thread.currentThread().getName());
        // An existing native camera is reused, so a second createDevice keeps the camera that was
        // built for the first did.
        if (null == this.thingCamera) {
            this.thingCamera = ThingCamera.createCamera(this.mDid, this.parentDid, this.nodeId, ThingCameraConstants.P2PType.intToEnum(this.mP2PType), this.mPid, new CameraP2PListener(this));
        }
        // Stores the did and camera in this instance's shared recycler entry, overwriting any
        // earlier values.
        CameraRecycler recycler = CameraRecycler.getInstance();
        CameraResInfo resInfo = recycler.getOrCreateResInfo(this);
        resInfo.did = mDid;
        resInfo.camera = thingCamera;

        if (operationDelegateCallBack != null) {
            // Success is reported with zeros and an empty message, because a session id comes only
            // from connect.
            operationDelegateCallBack.onSuccess(0, 0, "");
        }
    }

}
