/*
 * Hosts a web page in a JS-bridge web view and answers its bridge requests with native data and
 * actions. initView registers every handler before loading the base H5 URL, so the page's first
 * calls find them. Most handlers reply by calling the page's single "nativeCallJs" handler with a
 * Gson-serialized BaseResponse whose code tells the page which request is answered: 100 user data,
 * 106 third party, 102 media permissions, 107 location. Account data the page sends through
 * "setUserData" is stored in SPUtils under "account_info". "startTRTCChat" opens
 * UmpTrtcVideoActivity once camera, microphone and storage permissions are all granted.
 */
package com.quaretor.hk.member.sdk.view;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.base.BaseWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionCollection;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.quaretor.hk.member.sdk.R;
import com.quaretor.hk.member.sdk.constants.Constants;
import com.quaretor.hk.member.sdk.model.AccountBean;
import com.quaretor.hk.member.sdk.model.LocationData;
import com.quaretor.hk.member.sdk.model.TrtcConfigResModel;
import com.quaretor.hk.member.sdk.util.AccountInfoUtil;
import com.quaretor.hk.member.sdk.util.LocationUtils;
import com.lorbetra.logger.LogUtil;

import app.text.LogUtils;

import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

public class UmpWebActivity extends BaseWebViewActivity {

    @Override
    public void initView() {
        // The base setup runs first so the bridge exists when the handlers below are registered;
        // loading the page last keeps its early calls from reaching a missing handler.
        super.initView();
        registerHandler();
        loadUrl(Constants.BaseUrlH5);
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public boolean showProgress() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web_ump;
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly without the superclass's back handling, so Back always closes the
        // screen rather than stepping back through the page's history.
        finish();
    }

    /**
     * Each js* method registers its handlers through the inherited two-argument registerHandler;
     * this no-argument overload only groups those calls.
     */
    private void registerHandler() {
        jsGetUserData();//h5请求用户信息
        jsSetUserData();//保存从h5拿到的用户信息
        jsGetPermission();
        jsStartTrtcChat();
        jsFinishActivity();
        jsLocation();
    }

    private void jsFinishActivity() {
        // Lets the page close this screen; both the payload and the per-call callback are ignored.
        registerHandler("isBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    private void jsGetPermission() {
        registerHandler("getPermission", new BridgeHandler() {
            //申请权限
            @Override
            public void handler(String data, CallBackFunction function) {
                // Asks for microphone, camera and storage; when some are denied, the explain
                // callback shows a dialog listing just the denied ones with allow and prohibit
                // buttons.
                PermissionBuilder permission = new PermissionCollection(UmpWebActivity.this).permissions(
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permission.explainReasonCallback = new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                        explainScope.showRequestReasonDialog(deniedList, getString(R.string.to_facilitate_your_use_of_video_consultation),
                                getString(R.string.allow), getString(R.string.prohibit));
                    }
                };
                permission.request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // A reply is sent whether or not permissions were granted: success is
                        // always true and data carries allGranted, so the page reads the outcome
                        // from data, not success.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setData(allGranted);
                        baseResponse.setCode(102);
                        baseResponse.setSuccess(true);
                        String jsResponse = new Gson().toJson(baseResponse);
                        // The reply goes to "nativeCallJs" rather than the per-call function,
                        // which stays unused.
                        callHandler("nativeCallJs", jsResponse, null);
                    }
                });
            }
        });
    }

    //定位
    private void jsLocation() {
        // The payload is ignored; any call starts the location permission flow.
        registerHandler("getAppLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                getLocationPermission();
            }
        });
    }

    private void getLocationPermission() {
        PermissionBuilder permission = new PermissionCollection(this).permissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        permission.explainReasonCallback = new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                explainScope.showRequestReasonDialog(deniedList, getString(R.string.to_facilitate_your_use_of_video_consultation),
                        getString(R.string.allow), getString(R.string.prohibit));
            }
        };
        permission.request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // The location is read after the permission request ends, whatever its result.
                Location location = LocationUtils.getInstance(getActivity()).showLocation();
                BaseResponse baseResponse = new BaseResponse();
                if (location != null) {
                    LogUtil.d(LogUtils.newBuilderFromString("纬度：").append(location.getLatitude()).append("经度：").append(location.getLongitude()).toString());
                    // LocationData takes longitude first and latitude second; with no fix both
                    // fields are null, yet the response still reports success with code 107.
                    baseResponse.setData(new LocationData(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude())));
                } else {
                    baseResponse.setData(new LocationData(null, null));
                }
                baseResponse.setCode(107);
                baseResponse.setSuccess(true);
                baseResponse.setMessage("success");
                String jsLocation = new Gson().toJson(baseResponse);
                LogUtil.i("jsLocation---" + jsLocation);
                // The listener is removed after this single reading, so each page request gets one
                // answer and no ongoing updates.
                LocationUtils.getInstance(getActivity()).removeLocationUpdatesListener();
                callHandler("nativeCallJs", jsLocation, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    private void jsGetUserData() {
        registerHandler("getUserData", new BridgeHandler() {
            //获取用户数据
            @Override
            public void handler(String data, CallBackFunction function) {
                // "getUserData" and "getThirdParty" send the same stored account; only the code
                // (100 or 106) lets the page tell the replies apart.
                getUserData(100);
            }
        });
        registerHandler("getThirdParty", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                getUserData(106);
            }
        });
    }

    /**
     * Wraps the stored AccountBean in a successful BaseResponse with the given code and pushes it
     * to "nativeCallJs"; the data field holds whatever AccountInfoUtil returns.
     */
    private void getUserData(int code) {
        LogUtil.i("getUserData执行了");
        AccountBean accountInfoBean = AccountInfoUtil.getAccountInfoBean(mContext);
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCode(code);
        baseResponse.setSuccess(true);
        baseResponse.setMessage("success");
        baseResponse.setData(accountInfoBean);
        String jsResponse = new Gson().toJson(baseResponse);
        LogUtil.i("jsGetUserData---" + jsResponse + "code===" + code);
        callHandler("nativeCallJs", jsResponse, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    private void jsSetUserData() {
        registerHandler("setUserData", new BridgeHandler() {
            //设置用户数据
            @Override
            public void handler(String data, CallBackFunction function) {
                // An empty payload is ignored and leaves the stored account untouched.
                if (!TextUtils.isEmpty(data)) {
                    LogUtil.i("jsSetUserData---" + data);
                    try {
                        LogUtil.i(data);
                        // The payload must be a BaseResponse with an AccountBean in data; JSON
                        // that fails to parse is logged by the catch and nothing is stored.
                        BaseResponse baseResponse = new Gson().fromJson(data, new TypeToken<BaseResponse<AccountBean>>() {
                        }.getType());
                        if (baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
                            // A successful response with data replaces the stored account; any
                            // other parsed response overwrites it with an empty AccountBean, so
                            // the page can clear it this way.
                            SPUtils.getInstance(mContext).putObject("account_info", (Serializable) baseResponse.getData());
                        } else {
                            SPUtils.getInstance(mContext).putObject("account_info", new AccountBean());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.ex(e);
                    }
                }
            }
        });
    }

    private void jsStartTrtcChat() {
        registerHandler("startTRTCChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty payloads start nothing and trigger no permission prompt.
                if (!TextUtils.isEmpty(data)) {
                    LogUtil.i("jsStartTrtcChat---" + data);
                    try {
                        PermissionBuilder permission = new PermissionCollection(UmpWebActivity.this).permissions(
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permission.explainReasonCallback = new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                                explainScope.showRequestReasonDialog(deniedList, getString(R.string.to_facilitate_your_use_of_video_consultation),
                                        getString(R.string.allow), getString(R.string.prohibit));
                            }
                        };
                        permission.request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // Only when every permission is granted is the payload parsed as
                                // BaseResponse<TrtcConfigResModel>; on denial nothing is sent back
                                // to the page.
                                if (allGranted) {
                                    BaseResponse baseResponse = new Gson().fromJson(data, new TypeToken<BaseResponse<TrtcConfigResModel>>() {
                                    }.getType());
                                    // A missing config or a room id of 0 skips the launch
                                    // silently.
                                    if (baseResponse != null && baseResponse.getData() != null
                                            && ((TrtcConfigResModel) baseResponse.getData()).getRoomId() != 0) {
                                        Intent mIntent = new Intent(UmpWebActivity.this, UmpTrtcVideoActivity.class);
                                        mIntent.putExtra("trtcConfig", (Serializable) baseResponse.getData());
                                        // CLEAR_TOP with SINGLE_TOP reuses a video screen already
                                        // in the task and removes the activities above it, instead
                                        // of stacking a second one.
                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(mIntent);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.ex(e);
                    }
                }
            }
        });
    }


}
