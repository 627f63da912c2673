/*
 * Drives BLE Wi-Fi provisioning as a chain of callbacks from BleConfigService and answers the
 * Flutter result once at the end. Every callback from discovery through Wi-Fi connected does the
 * same things. It checks that model.step holds the step its predecessor set, advances it, waits a
 * fixed delay on a new thread, then sends the next request. That request's reply arrives as the
 * next callback: found, connected, MTU changed, device info, Wi-Fi mode set, Wi-Fi info sent,
 * Wi-Fi connected, token pushed. Because each guard matches only one step, repeated or
 * out-of-order callbacks do nothing. The run ends with step set to complete, after the token
 * result or on a disconnect, and the result is answered only on that change.
 */
package com.belnovia.belnovia.smartlink.belnovia_smarthome_link;

import androidx.annotation.NonNull;

import com.tencent.iot.explorer.link.core.link.entity.BleDevBindCondition;
import com.tencent.iot.explorer.link.core.link.entity.BleDevOtaUpdateResponse;
import com.tencent.iot.explorer.link.core.link.entity.BleDevSignResult;
import com.tencent.iot.explorer.link.core.link.entity.BleDevice;
import com.tencent.iot.explorer.link.core.link.entity.BleDeviceFirmwareVersion;
import com.tencent.iot.explorer.link.core.link.entity.BleDeviceInfo;
import com.tencent.iot.explorer.link.core.link.entity.BleDeviceProperty;
import com.tencent.iot.explorer.link.core.link.entity.BleDeviceWifiInfo;
import com.tencent.iot.explorer.link.core.link.entity.BleDeviceWifiMode;
import com.tencent.iot.explorer.link.core.link.entity.BleWifiConnectInfo;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.core.link.listener.BleDeviceConnectionListener;
import com.tencent.iot.explorer.link.core.link.service.BleConfigService;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

class TcIotBleConnectModel$1 implements BleDeviceConnectionListener {
  /**
   * These values come from the bleConnect call. The token and Wi-Fi credentials are sent at later
   * steps, and result is answered when the run completes.
   */
  public final TcIotBleConnectModel model;
  public final String token;
  public final String wifiName;
  public final String wifiPassword;
  public final MethodChannel.Result result;

  public TcIotBleConnectModel$1(
      TcIotBleConnectModel model, String token, String wifiName, String wifiPassword, MethodChannel.Result result) {
    this.model = model;
    this.token = token;
    this.wifiName = wifiName;
    this.wifiPassword = wifiPassword;
    this.result = result;
  }

  @Override
  public final void onBleDeviceFounded(@NonNull BleDevice device) {
    // Scanning stops on the first report, before the bound-state check, so a device skipped below
    // still ends the scan.
    BleConfigService.Companion.get().stopScanBluetoothDevices();
    if (device.getBoundState() != 2) {
      new Thread() {

        @Override
        public final void run() {
          try {
            // The lock is held across the delay and the connect. Threads from repeated reports
            // therefore run one at a time, and each later one finds step already set to ready.
            synchronized (model) {
              if (model.step == TcIotBleConnectModel.TcIotConnectStep.none) {
                model.step = TcIotBleConnectModel.TcIotConnectStep.ready;

                Thread.sleep(2000);
                // Every later request in the sequence is sent on the GATT handle stored here.
                model.gatt = BleConfigService.Companion.get().connectBleDevice(device);
              }
            }
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }.start();
    }
  }

  @Override
  public final void onBleDeviceConnected() {
    new Thread() {

      @Override
      public final void run() {
        try {
          if (model.step == TcIotBleConnectModel.TcIotConnectStep.ready) {
            model.step = TcIotBleConnectModel.TcIotConnectStep.connect;

            Thread.sleep(3000);
            BleConfigService.Companion companion = BleConfigService.Companion;
            // Type 1 devices get sendUNTX and type 0 devices an MTU request of 512, while any
            // other type gets no request. In every case the sequence advances only when
            // onMtuChanged arrives with step still connect.
            if (companion.get().getCurrentConnectBleDevice().getType() == 1) {
              companion.get().sendUNTX(model.gatt);
            } else if (companion.get().getCurrentConnectBleDevice().getType() == 0) {
              BleConfigService.Companion.get().setMtuSize(model.gatt, 512);
            }
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  @Override
  public final void onBleDeviceDisconnected(@NonNull TCLinkException exception) {
    // A disconnect before completion ends the run with an empty map. After completion it is
    // ignored, so the result is not answered twice.
    if (model.step != TcIotBleConnectModel.TcIotConnectStep.complete) {
      model.step = TcIotBleConnectModel.TcIotConnectStep.complete;
      HashMap<String,String> map = new HashMap<>();
      result.success(map);
    }
  }

  @Override
  public final void onMtuChanged(int mtuSize, int mtuStatus) {
    new Thread() {

      @Override
      public final void run() {
        try {
          // The MTU size and status are not checked; any change while step is connect moves on to
          // requesting device info.
          if (model.step == TcIotBleConnectModel.TcIotConnectStep.connect) {
            model.step = TcIotBleConnectModel.TcIotConnectStep.setMtu;

            Thread.sleep(2000);
            BleConfigService.Companion.get().requestDevInfo(model.gatt);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  @Override
  public final void onBleDeviceInfo(@NonNull BleDeviceInfo bleDeviceInfo) {
    // The name is stored before the step check, so it is kept even if the reply arrives out of
    // turn. It becomes the mac value in the final answer.
    model.devName = bleDeviceInfo.getDevName();
    new Thread() {

      @Override
      public final void run() {
        try {
          if (model.step == TcIotBleConnectModel.TcIotConnectStep.setMtu) {
            model.step = TcIotBleConnectModel.TcIotConnectStep.setWifiMode;

            Thread.sleep(2000);
            BleConfigService.Companion.get().setWifiMode(model.gatt, BleDeviceWifiMode.STA);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  /**
   * This and the other empty callbacks below leave step unchanged, so they do not affect the
   * sequence.
   */
  @Override
  public final void onBleDeviceFirmwareVersion(@NonNull BleDeviceFirmwareVersion version) {
  }

  @Override
  public final void onBleDeviceMtuSize(int mtuSize) {
  }

  @Override
  public final void onBleDeviceTimeOut(int timeout) {
  }

  @Override
  public final void onBleSetWifiModeResult(boolean ret) {
    new Thread() {

      @Override
      public final void run() {
        try {
          // ret is not checked, so the Wi-Fi credentials are sent whether or not setting the mode
          // succeeded.
          if (model.step == TcIotBleConnectModel.TcIotConnectStep.setWifiMode) {
            model.step = TcIotBleConnectModel.TcIotConnectStep.setWifi;

            Thread.sleep(2000);
            BleDeviceWifiInfo info = new BleDeviceWifiInfo(wifiName, wifiPassword);
            BleConfigService.Companion.get().sendWifiInfo(model.gatt, info);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  @Override
  public final void onBleSendWifiInfoResult(boolean ret) {
    new Thread() {

      @Override
      public final void run() {
        try {
          // Here too ret is ignored, and the connect request follows either outcome.
          if (model.step == TcIotBleConnectModel.TcIotConnectStep.setWifi) {
            model.step = TcIotBleConnectModel.TcIotConnectStep.connectWifi;

            Thread.sleep(2000);
            BleConfigService.Companion.get().requestConnectWifi(model.gatt);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
  }
  @Override
  public final void onBleDevOtaUpdateResponse(@NonNull BleDevOtaUpdateResponse response) {
  }

  @Override
  public final void onBleDevOtaReceivedProgressResponse(int progress) {
  }

  @Override
  public final void onBleDevOtaUpdateResult(boolean success, int errorCode) {
  }

  @Override
  public final void onBlePushTokenResult(boolean ret) {
    // Runs on the callback thread with no delay, since nothing further is sent. A failed push
    // answers with an empty mac, and a successful one with the name from onBleDeviceInfo.
    if (this.model.step == TcIotBleConnectModel.TcIotConnectStep.setToken) {
      model.step = TcIotBleConnectModel.TcIotConnectStep.complete;
      HashMap<String,String> map = new HashMap<>();
      if(ret){
        map.put("mac",model.devName);
      } else {
        map.put("mac","");
      }
      result.success(map);
    }
  }

  @Override
  public final void onBleBindSignInfo(@NonNull BleDevBindCondition bleDevBindCondition) {
  }

  @Override
  public final void onBleSendSignInfo(@NonNull BleDevSignResult signResult) {
  }

  @Override
  public final void onBleUnbindSignInfo(@NonNull String signInfo) {
  }

  @Override
  public final void onBleReportActionResult(int reason, int actionId, @NonNull BleDeviceProperty property) {
  }

  @Override
  public final void onBleNeedPushProperty(int eventId, @NonNull BleDeviceProperty property) {
  }

  @Override
  public final void onBleRequestCurrentProperty() {
  }

  @Override
  public final void onBlePropertyValue(@NonNull BleDeviceProperty property) {
  }

  @Override
  public final void onBleControlPropertyResult(int resultCode) {
  }

  @Override
  public final void onBleWifiConnectedInfo(@NonNull BleWifiConnectInfo wifiInfo) {
    new Thread() {

      @Override
      public final void run() {
        try {
          // The Wi-Fi connection info is not inspected; its arrival alone moves the run on to
          // pushing the token.
          if (model.step == TcIotBleConnectModel.TcIotConnectStep.connectWifi) {
            model.step = TcIotBleConnectModel.TcIotConnectStep.setToken;

            Thread.sleep(2000);
            BleConfigService.Companion.get().configToken(model.gatt, token);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
  }
}
