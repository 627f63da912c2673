/*
 * Bridges JavaScript calls to two health services found by interface name through the
 * micro-service manager: a health data service for API version, local-device checks, data channel
 * posts and generic API requests, and a Health Connect service for availability, permissions and
 * record inserts. Each method repeats the lookup on every call rather than caching it. Results
 * flow back through React Native callbacks, usually a success callback and a failure callback,
 * each guarded against null. When the health data service is missing, most methods simply return
 * without invoking any callback; getHealthConnectStatus reports -1 and insertRecords reports
 * "-1002" instead.
 */
package com.calverex.smart.rnplugin.trcthealthcentermanager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.connect.api.HealthConnectService;
import com.calverex.smart.health.connect.api.bean.RecordData;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;
import java.util.List;

@ReactModule(name = "TRCTHealthCenterManager")
public class TRCTHealthCenterManager extends ReactContextBaseJavaModule implements ITRCTHealthCenterManagerSpec {

  public TRCTHealthCenterManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // The bridge registers the module under this string, which is what JavaScript uses to find it.
    return "TYRCTHealthCenterManager";
  }


  @Override
  @ReactMethod
  public synchronized void getApiVersion(Callback callback) {
    HealthDataService service = (HealthDataService) MicroContext.getServiceManager().findServiceByInterface(HealthDataService.class.getName());
    if(service != null && callback != null){
      callback.invoke(service.getApiVersion());
    }
  }

  @Override
  @ReactMethod
  public void isLocalDataDevice(String deviceID, Callback callback, Callback error) {
    HealthDataService service = (HealthDataService) MicroContext.getServiceManager().findServiceByInterface(HealthDataService.class.getName());
    if(service != null){
      // The answer is split across callbacks: a local device invokes callback with true, otherwise
      // error is invoked with false.
      service.isLocalDataDevice(deviceID, new HealthDataService.LocalCallback() {
        @Override
        public void run(boolean isLocal) {
          if(isLocal){
            if(callback != null){
              callback.invoke(true);
            }
          } else{
            if(error != null){
              error.invoke(false);
            }
          }
        }
      });
    }
  }

  @Override
  @ReactMethod
  public void postDataChannel(String deviceId, String data) {
    HealthDataService service = (HealthDataService) MicroContext.getServiceManager().findServiceByInterface(HealthDataService.class.getName());
    if(service != null){
      // Fire-and-forget; JavaScript receives no acknowledgement either way.
      service.postDataChannel(deviceId, data);
    }
  }


  @Override
  @ReactMethod
  public void getHealthConnectStatus(Callback callback) {
    // Reports a single status code: -1 when the service is missing, the availability value itself
    // when it is non-zero, and after a permission check 0 for granted, 2 for not granted or -2 on
    // error. For example, availability 0 with permissions granted yields 0, while availability 3
    // is passed through as 3 with no permission check.
    HealthConnectService service = (HealthConnectService) MicroContext.getServiceManager()
      .findServiceByInterface(HealthConnectService.class.getName());
    if (service == null) {
      if (callback != null)
        callback.invoke(-1);
      return;
    }
    int availableValue = service.checkAvailability(this.getReactApplicationContext());
    if (availableValue == 0) {
      service.checkPermissions(new HealthConnectService.CheckCallBack() {
        @Override
        public void onSuccess(boolean success) {
          if (callback != null){
            if (success)
              callback.invoke(0);
            else
              callback.invoke(2);
          }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
          if (callback != null)
            callback.invoke(-2);
        }
      });
    } else {
      if (callback != null)
        callback.invoke(availableValue);
    }
  }

  @Override
  @ReactMethod
  public void insertRecords(String recordsJson, Callback onSuccess, Callback onFailure) {
    HealthConnectService service = (HealthConnectService) MicroContext
      .getServiceManager().findServiceByInterface(HealthConnectService.class.getName());
    List<RecordData> ts = null;
    try {
      // Expects a JSON array of record objects; malformed JSON throws here and lands in the catch
      // below.
      ts = JSON.parseArray(recordsJson, RecordData.class);
      // Any exception thrown before the service accepts the call, including when the lookup
      // returned null, is reported as "-1002" by the catch.
      service.insertRecords(new ArrayList<RecordData>(ts), new IThingResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
          if (onSuccess != null) {
            onSuccess.invoke(true);
          }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
          if (onFailure != null) {
            // Only the error code string is forwarded; the error message is dropped.
            onFailure.invoke(errorCode);
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      if (onFailure != null) {
        // "-1002" marks failures raised on this side before a service result arrives, as opposed
        // to codes returned by the service.
        onFailure.invoke("-1002");
      }
    }
  }

  @Override
  @ReactMethod
  public void requestApi(String api, ReadableMap params, Callback success, Callback failure) {
    HealthDataService service = (HealthDataService) MicroContext.getServiceManager().findServiceByInterface(HealthDataService.class.getName());
    JSONObject paramsObj = new JSONObject();
    // Copies the ReadableMap entries into a fastjson object so the parameters can be sent to the
    // service as one JSON string.
    java.util.Iterator<java.util.Map.Entry<String, Object>> iterator = params.toHashMap().entrySet().iterator();
    while (iterator.hasNext()) {
      java.util.Map.Entry<String, Object> entry = iterator.next();
      paramsObj.put(entry.getKey(), entry.getValue());
    }
    if (service != null) {
      service.requestApi(api, JSON.toJSONString(paramsObj), new HealthDataService.HealthCallback() {
        @Override
        public void onSuccess(String result) {
          if (success != null) {
            success.invoke(result);
          }
        }

        @Override
        public void onFailure(String error, int i) {
          if (failure != null) {
            // Passes both the error text and the integer code, so the JavaScript failure callback
            // receives two arguments.
            failure.invoke(error, i);
          }
        }
      });
    }
  }
}
