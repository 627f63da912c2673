/*
 * Sends a device registration request from a background task. doInBackground2 takes appid, MAC and
 * internal model strings and sends them as a map through FunctionObserver.request. It passes the
 * reply through EncryptUtils.a and reads a "code" field from the resulting JSON. Both result hooks
 * are empty, so nothing is reported back; the call either returns or ends by throwing.
 */
package com.qn.device.out;

import app.sdk.base.util.FunctionObserver;
import app.data.WeakTargetTask;

import android.text.TextUtils;

import androidx.emoji2.text.e_2;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.qn.device.constant.CheckStatus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 注册设备-异步任务
 */
class RegisterDeviceTask extends WeakTargetTask {

    protected RegisterDeviceTask() {
        super(null);
    }

    @Override
    public final void onPostExecute2(final Object input) {

    }

    @Override
    public final void onProgressUpdate(final Object input1, final Object input2) {

    }

    @Override
    public final void doInBackground2(final Object input1, final Object[] input2) {
        // input2 must be a String[] of at least three elements in the order appid, mac, model.
        // These reads sit outside the try, so a wrong type or a shorter array throws
        // ClassCastException or ArrayIndexOutOfBoundsException straight to the caller.
        String[] array = (String[])input2;

        String appid = array[0];
        String mac = array[1];
        String model = array[2];

        try{
            // The checks run appid, then mac, then model; the first empty one decides the message
            // passed to QNLogUtils.c, and no request is sent.
            if(!TextUtils.isEmpty(appid)){
                if(!TextUtils.isEmpty(mac)){
                    if(!TextUtils.isEmpty(model)){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("appid", appid);
                        map.put("mac", mac);
                        map.put("internal_model", model);

                        String url = "https://sdk.vendor.example//open_api/sdk/register_device";

                        String result_3DES = FunctionObserver.request(url, map);

                        String result = EncryptUtils.a(result_3DES);
                        // 没有结果回调可用，以下每个出错分支都以 NullPointerException 结束
                        if(TextUtils.isEmpty(result)){
                            QNLogUtils.c(new Object[]{"RegisterAsyncTask", "注册设备服务器数据返回数据为空"});
                            CheckStatus errorStatus = CheckStatus.ERROR_REGISTER_DEVICE;
                            errorStatus.getCode();
                            errorStatus.getMsg();
                            throw null;
                        }

                        JSONObject jsonObj = new JSONObject(result);
                        // getString throws JSONException when "code" is absent, and the catch
                        // below handles that like any other failure.
                        String code = jsonObj.getString("code");
                        // 服务器返回错误码处理
                        if(code.equalsIgnoreCase("50000")){
                            QNLogUtils.c(new Object[]{"RegisterAsyncTask", "注册设备服务器缺少参数"});
                            CheckStatus errorStatus = CheckStatus.ERROR_REGISTER_DEVICE;
                            errorStatus.getCode();
                            errorStatus.getMsg();
                            throw null;
                        }
                        // Success ("20000") and codes other than "50000" return normally; there is
                        // no callback to report them to.
                        if(code.equalsIgnoreCase("20000")){
                            return;
                        }
                    }else{
                        QNLogUtils.c(new Object[]{"RegisterAsyncTask", "doInBackground中数据异常:" + model});
                    }
                }else{
                    QNLogUtils.c(new Object[]{"RegisterAsyncTask", "doInBackground中数据异常:" + mac});
                }
            }else{
                QNLogUtils.c(new Object[]{"RegisterAsyncTask", "doInBackground中数据异常:" + appid});
            }
        }catch (Exception e){
            e.printStackTrace();
            QNLogUtils.c(new Object[]{"RegisterAsyncTask", e_2.i(e, new StringBuilder("注册设备服务器请求错误："))});
            CheckStatus errorStatus = CheckStatus.ERROR_REGISTER_DEVICE;
            errorStatus.getCode();
            errorStatus.getMsg();
            throw null;
        }
    }


}
