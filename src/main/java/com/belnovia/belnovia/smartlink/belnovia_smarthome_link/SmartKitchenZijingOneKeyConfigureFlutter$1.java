/*
 * Adapts the configuration helper's callbacks to a Flutter method result. Success answers with the
 * device's did and model, and failure also answers through success, but with an empty map.
 */
package com.belnovia.belnovia.smartlink.belnovia_smarthome_link;

import com.garrevan.util.AddDeviceMessage;
import com.garrevan.util.ConfigListener;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

class SmartKitchenZijingOneKeyConfigureFlutter$1 implements ConfigListener {
  public final MethodChannel.Result result;

  public SmartKitchenZijingOneKeyConfigureFlutter$1(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void onSuccess(AddDeviceMessage deviceMessage) {
    HashMap<String,Object> map = new HashMap<>();
    map.put("did",deviceMessage.did);
    map.put("model",deviceMessage.model);
    this.result.success(map);
  }

  @Override
  public final void onFail() {
    // Callers tell a failure from a success by the missing "did" and "model" keys.
    HashMap<String,String> map = new HashMap<>();

    this.result.success(map);
  }
}
