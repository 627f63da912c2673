/*
 * Routes string URIs registered through the ThingRouter annotation either to screens or to
 * ThingConfigManagerImpl calls. route first looks the URI up in activityMap and, on a hit, starts
 * that Activity with the bundle. On a miss it falls through to a switch that reads URI-specific
 * keys from the bundle and either hands them to ThingConfigManagerImpl or opens
 * ActivatorHomeActivity. A URI matched by neither path does nothing.
 */
package com.calverex.smart.activator.home.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum;
import com.calverex.smart.activator.home.entrance.activity.ActivatorHomeActivity;
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import util2.IntentBuilder;

import java.util.HashMap;
import java.util.Map;

@ThingRouter({
        "config_device",
        "config_device_home",

        "scan_dev_config",
        "device_scan_add",
        "scan_add_virtual_device",
        "scan_gprs_dev_config",
        "scan_parse_qrcode_device_bind",
        "device_gw_sub_config",
        "device_offline_reconnect",
        "device_net_conn_multi_ver"
})
public class ActivatorEntranceApp extends ModuleApp {

  // Static, so every instance shares it; a URI found here always takes precedence over the switch
  // cases below.
  private static final Map<String, Class<? extends Activity>> activityMap = new HashMap<>();

  @Override
  public void route(
      Context context,
      String uri,
      Bundle bundle,
      int startForResult
  ) {
    // A null context ends routing silently, before the Wifi init and any lookup.
    if (context == null) {
      return;
    }

    Wifi.INSTANCE.init();

    final Class<? extends Activity> aClass = activityMap.get(uri);


    if (aClass != null) {
      Intent intent = IntentBuilder.createIntent(context, aClass, bundle);

      boolean isActivity = context instanceof Activity;

      // Starting an Activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, or the
      // platform rejects the launch.
      if (!isActivity) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      // Results can only come back to an Activity, so a positive request code is honored only for
      // Activity contexts. For example, a request code of 0, or any code with a Service context,
      // both lead to a plain startActivity.
      if (isActivity && startForResult > 0) {
        ((Activity) context).startActivityForResult(intent, startForResult);
      } else {
        context.startActivity(intent);
      }
    } else {
      switch (uri) {
        case "config_device":
        case "config_device_home":
          // getLong yields 0 when the key is missing; only this one value is put into the new
          // Intent, not the whole bundle.
          Long roomId = bundle.getLong("roomId");
          final Intent intent = new Intent(context, ActivatorHomeActivity.class);
          intent.putExtra("roomId", roomId);
          context.startActivity(intent);
          break;

        case "scan_parse_qrcode_device_bind": {
          // Each braced case keeps its locals scoped, which lets later unbraced cases declare uuid
          // and devId again.
          String actionName = bundle.getString("action_name");
          String actionData = bundle.getString("action_data");
          String sourceFrom = bundle.getString("source_from");
          ThingConfigManagerImpl.getInstance().parseScannedData(context, actionName, actionData, sourceFrom);
        }
          break;

        case "scan_dev_config": {
          String parseResult = bundle.getString("url");
          ThingConfigManagerImpl.getInstance().parseScanResult(context, parseResult);
        }
          break;

        case "device_scan_add": {
          String uuid = bundle.getString("uuid");
          String devId = bundle.getString("devId");
          ThingConfigManagerImpl.getInstance().addDevice(context, uuid, devId);
        }
          break;

        case "device_gw_sub_config": {
          String productId = bundle.getString("productId");
          String gwDevId = bundle.getString("devid");
          ThingConfigManagerImpl.getInstance().gotoGatewaySubConfigActivity(context, productId, gwDevId);
        }
          break;

        case "scan_add_virtual_device":
          ThingConfigManagerImpl.getInstance().addVirtualDev(context, bundle);
          break;

        case "device_offline_reconnect":
          String devId = bundle.getString("device_id");
          ThingConfigManagerImpl.getInstance().startDeviceReActiveGuide(context, devId);
          break;

        case "device_net_conn_multi_ver":
          String uuid = bundle.getString("uuid");
          // Only the uuid is forwarded; the config type is fixed to QR code and the last two
          // arguments are null.
          ThingConfigManagerImpl.getInstance().startQRCodeDeviceBind(context, ConfigModeEnum.QRCODE.getType(), uuid, null, null);
          break;

        case "scan_gprs_dev_config":
          String gprsUuid = bundle.getString("uuid");
          // Unlike the other cases, this one passes no context and starts no screen from here.
          ThingConfigManagerImpl.getInstance().notifyGprsConfigUuid(gprsUuid);
          break;
      }
    }
  }
}
