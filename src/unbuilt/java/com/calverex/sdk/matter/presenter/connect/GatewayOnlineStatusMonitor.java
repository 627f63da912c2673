/*
 * Tracks which sub-devices reported online through a gateway over MQTT and, when that gateway
 * later reports offline or is removed, queues an NSD resolve of each sub-device's Matter
 * operational name. The enum constructor registers one connect-status MQTT listener. An online
 * report whose meshId differs from its devId feeds addToMonitor. An offline report without a
 * meshId treats its devId as a gateway key and runs dealWithSubDeviceConnection. The map is
 * concurrent and each set is copy-on-write, so the MQTT callback and public callers can add
 * entries while another thread iterates.
 */
package com.calverex.sdk.matter.presenter.connect;

import android.text.TextUtils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matterlib.CompressedFabricIdUtil;
import com.calverex.sdk.matterlib.ResolveTaskQueue;
import com.calverex.sdk.matterlib.MatterFabricIdProvider;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public enum GatewayOnlineStatusMonitor {


  INSTANCE;
  
  private static final String TAG = "thing_matter GatewayOfflineStatusMonitor";
  /**
   * Keyed by gateway device id; each value holds the ids of sub-devices seen online behind that
   * gateway. Entries are added only by addToMonitor and removed only by removeGateway or clear, so
   * an offline report alone does not drop them.
   */
  private final Map<String, Set<String>> gatewaySubDevicesMap;

  
  GatewayOnlineStatusMonitor() {
    gatewaySubDevicesMap = new ConcurrentHashMap<>();
    // When the device plugin service is unavailable no listener is registered, and the map then
    // changes only through the public methods.
    IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
    if (plugin != null) {
      plugin.getThingSmartDeviceInstance().registerDeviceMqttListener(
          MQ_1_ConnectStatusChangeBean.class,
          new IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean>() {
            @Override
            public void onResult(MQ_1_ConnectStatusChangeBean snapshot) {
              // A report without a device id cannot match a map key or a cache entry, so it is
              // dropped.
              if (snapshot == null || TextUtils.isEmpty(snapshot.getDevId())) {
                return;
              }
              String devId = snapshot.getDevId();
              String meshId = snapshot.getMeshId();
              int connectStatus = snapshot.getConnectStatus();
              // offline report of a device that is not behind a gateway
              if (connectStatus == 0
                  && TextUtils.isEmpty(meshId)) {
                GatewayOnlineStatusMonitor.this.dealWithSubDeviceConnection(devId);
              }
              // online report of a sub device behind a gateway
              if (connectStatus == 1 && !TextUtils.isEmpty(meshId)
                  && !TextUtils.equals(meshId, devId)) {
                // Both gateway and sub-device must be in the Matter device cache, and the
                // sub-device must have isControl() true and isThingMatter() false, before it is
                // marked cloud-online and tracked.
                ThingMatterDeviceBean gateway =
                    MatterDeviceCache.getInstance().getMatterDeviceBean(meshId);
                MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
                ThingMatterDeviceBean subDevice = matterDeviceCache.getMatterDeviceBean(devId);
                if (gateway != null && subDevice != null && subDevice.isControl()
                    && !subDevice.isThingMatter()) {
                  subDevice.setCloudOnline(true);
                  g_2.w(new StringBuilder().append("sub matter device MQTT online, meshId: ")
                      .append(meshId).append("  devId: "), devId, TAG);
                  GatewayOnlineStatusMonitor.this.addToMonitor(meshId, devId);
                }
              }
            }
          });
    }
  }

  /**
   * For each sub-device tracked under the given id that has both a device response bean and a
   * cached Matter bean, builds the operational name from its compressed fabric id and node id and
   * queues it for resolving. Nothing happens when the id has no tracked sub-devices.
   */
  private void dealWithSubDeviceConnection(String gatewayDeviceId) {
    Set<String> subDeviceSet = gatewaySubDevicesMap.get(gatewayDeviceId);
    if (subDeviceSet != null && !subDeviceSet.isEmpty()) {
      L.d(TAG, "gateway offline, subDeviceSet: " + subDeviceSet);
      Iterator<String> iterator = subDeviceSet.iterator();
      while (iterator.hasNext()) {
        String subDeviceId = iterator.next();
        DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(subDeviceId);
        ThingMatterDeviceBean device =
            MatterDeviceCache.getInstance().getMatterDeviceBean(subDeviceId);
        if (deviceRespBean == null || device == null) {
          continue;
        }
        long compressedFabricId = MatterFabricIdProvider.getInstance()
            .getCompressedFabricId(device.getFabricId());
        // A compressed fabric id of 0 is taken as not yet known, so that device is skipped and no
        // name is built.
        if (compressedFabricId == 0L) {
          continue;
        }
        String operationalName =
            CompressedFabricIdUtil.getOperationalName(compressedFabricId, device.getNodeId());
        ResolveTaskQueue.getInstance()
            .addResolveTask(operationalName);
        L.d(TAG, "gateway offline, subDeviceId: " + subDeviceId
            + "  addResolveTask: " + operationalName);
      }
      // One startResolve call follows the whole loop, so the queue is started once per gateway,
      // even if every device was skipped.
      ResolveTaskQueue.getInstance().startResolve();
    }
  }

  /**
   * Empty ids are ignored. computeIfAbsent keeps two first calls for the same gateway from
   * creating separate sets, and the set ignores a repeated sub-device id.
   */
  public void addToMonitor(String gatewayDeviceId, String subDeviceId) {
    if (TextUtils.isEmpty(gatewayDeviceId) || TextUtils.isEmpty(subDeviceId)) {
      return;
    }
    Set<String> subDeviceSet = gatewaySubDevicesMap.computeIfAbsent(gatewayDeviceId,
        key -> new CopyOnWriteArraySet<>());
    g_2.k("addToMonitor, gatewayDeviceId: ", gatewayDeviceId, "  subDeviceId: ", subDeviceId,
        TAG);
    subDeviceSet.add(subDeviceId);
  }

  /**
   * Runs the resolve pass before dropping the entry; in the reverse order the lookup would find no
   * set and queue nothing.
   */
  public void removeGateway(String gatewayDeviceId) {
    if (TextUtils.isEmpty(gatewayDeviceId)) {
      return;
    }
    dealWithSubDeviceConnection(gatewayDeviceId);
    gatewaySubDevicesMap.remove(gatewayDeviceId);
  }

  /**
   * Drops all tracking without queueing any resolve.
   */
  public void clear() {
    gatewaySubDevicesMap.clear();
  }
}
