/*
 * Serves the Flutter channel's four methods: getPlatformVersion answers at once, connect starts
 * Wi-Fi configuration through an AddDeviceUtil, bleConnect starts BLE provisioning through
 * BleConfigService, and nearlyDiscoverDevice checks or requests scan permissions. The connect and
 * bleConnect results are not answered here. The listener objects created for those calls answer
 * them, keeping the Result until the device reports back. The application context comes from
 * engine attachment and the activity from activity attachment. So nearlyDiscoverDevice needs an
 * attached activity, and the other calls need the engine attached first.
 */
package com.belnovia.belnovia.smartlink.belnovia_smarthome_link;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.iot.explorer.link.core.link.service.BleConfigService;
import com.garrevan.util.AddDeviceUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/**
 * Plugin on the "belnovia_smarthome_link" channel. Only the latest discovery call's result is kept in
 * pendingResult, and the permission answer goes to it.
 */
public class BelnoviaSmarthomeLinkPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware,
        PluginRegistry.RequestPermissionsResultListener {

  public Activity activity;
  public MethodChannel.Result pendingResult;

  public MethodChannel methodChannel;

  public Context context;

  public TcIotBleConnectModel bleModel;
  public SmartKitchenZijingOneKeyConfigureFlutter configureFlutter;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the one the Dart side uses, or its calls never reach
    // onMethodCall.
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "belnovia_smarthome_link");
    methodChannel.setMethodCallHandler(this);
    context = flutterPluginBinding.getApplicationContext();

  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // This is set only for discovery calls, so other methods arriving while a permission request
    // is open do not take that request's answer.
    if (call.method.equals("nearlyDiscoverDevice")) {
      this.pendingResult = result;
    }
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    } else if (call.method.equals("connect")) {
      // The cast assumes the Dart side sent a map. Absent or null keys leave the empty-string
      // defaults below, so configuration still starts with an empty SSID.
      Map<String, Object> params = (Map<String, Object>) call.arguments;
      String wifiName = "";
      String wifiPassword = "";
      if (params != null) {
        if (params.get("wifiName") != null) {
          wifiName = (String) params.get("wifiName");
        }
        if (params.get("wifiPassword") != null) {
          wifiPassword = (String) params.get("wifiPassword");
        }
      }
      // One wrapper object is created lazily and kept for the plugin's life. Only the helper
      // inside it is swapped on each call.
      if(configureFlutter == null){
        configureFlutter = new SmartKitchenZijingOneKeyConfigureFlutter();
      }

      // Stop any configuration still running before starting a new one.
      AddDeviceUtil previousUtil = configureFlutter.addDeviceUtil;
      if (previousUtil != null) {
        previousUtil.finished = true;
        configureFlutter.addDeviceUtil = null;
      }
      // The new listener holds this call's result, so this helper answers only the latest connect
      // call.
      configureFlutter.addDeviceUtil = new AddDeviceUtil(context, 1, new SmartKitchenZijingOneKeyConfigureFlutter$1(result));
      configureFlutter.addDeviceUtil.startConfig(wifiName, wifiPassword);
    }  else if (call.method.equals("bleConnect")) {
      Map<String, Object> params = (Map<String, Object>) call.arguments;
      String wifiName = "";
      String wifiPassword = "";
      String token = "";
      if (params != null) {
        if (params.get("wifiName") != null) {
          wifiName = (String) params.get("wifiName");
        }
        if (params.get("wifiPassword") != null) {
          wifiPassword = (String) params.get("wifiPassword");
        }
        if (params.get("token") != null) {
          token = (String) params.get("token");
        }
      }

      // The model is reused across bleConnect calls. Replacing the listener and resetting step to
      // none lets a fresh sequence begin, since onBleDeviceFounded only acts when step is none.
      if(bleModel == null){
        bleModel = new TcIotBleConnectModel();
      }
      bleModel.connectionListener = new TcIotBleConnectModel$1(bleModel,token,wifiName,wifiPassword,result);

      bleModel.step = TcIotBleConnectModel.TcIotConnectStep.none;
      // The listener is registered before scanning starts, so the first device report reaches this
      // call's listener.
      BleConfigService.Companion.get().setConnetionListener(bleModel.connectionListener);
      BleConfigService.Companion.get().setContext(context);
      BleConfigService.Companion.get().startScanBluetoothDevices();

    }  else if (call.method.equals("nearlyDiscoverDevice")) {
      // From API 31 (S), only BLUETOOTH_SCAN is checked, but the request also asks for
      // BLUETOOTH_CONNECT. Before S, fine location permission covers scanning. A granted check
      // answers true at once; otherwise the answer comes later in onRequestPermissionsResult.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_SCAN) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
          pendingResult.success(true);
        } else {
          // Request code 1001 must match the code checked in onRequestPermissionsResult.
          androidx.core.app.ActivityCompat.requestPermissions(activity,
                  new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT},
                  1001);
        }
      } else {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
          pendingResult.success(true);
        } else {
          androidx.core.app.ActivityCompat.requestPermissions(activity,
                  new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                  1001);
        }
      }
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    // After this, calls on the channel no longer reach the plugin.
    methodChannel.setMethodCallHandler(null);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    // Registering here ties permission answers to this activity's binding. It is done again on
    // reattachment because a configuration change brings a new binding.
    binding.addRequestPermissionsResultListener(this);
  }


  @Override
  public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Returning false for other codes lets other listeners handle them.
    if (requestCode == 1001) {

      // Every entry is checked, so the BLUETOOTH_CONNECT grant on S and later is also
      // considered. An empty array, as from a cancelled request, yields false.
      boolean allGranted = grantResults.length > 0;
      // For example, grants {GRANTED, DENIED} give false, and {GRANTED, GRANTED} give true.
      for (int grantResult : grantResults) {
        if (grantResult != android.content.pm.PackageManager.PERMISSION_GRANTED) {
          allGranted = false;
        }
      }
      // The result is cleared after answering so it is answered only once. A later callback with
      // no pending result is just acknowledged.
      if (pendingResult != null) {
        pendingResult.success(allGranted);
        pendingResult = null;
      }
      return true;
    }
    return false;
  }


  @Override
  public void onDetachedFromActivity() {
    activity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    binding.addRequestPermissionsResultListener(this);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    activity = null;
  }
}
