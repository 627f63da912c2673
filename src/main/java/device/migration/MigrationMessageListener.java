/*
 * Turns retained MQTT messages about gateway transfer into MigrationInfo objects and broadcasts
 * them to the shared listener set in MigrationListeners. A message passes only if its protocol is
 * 68 and its data holds a nested "data" object with a "transferStatus" entry. Anything else is
 * dropped silently. The static instance field holds one shared listener object.
 */
package device.migration;

import app.migration.MigrationListeners;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.device.migration.IMigratedStateListener;
import com.calverex.smart.device.migration.bean.MigrationInfo;

import java.util.HashSet;
import java.util.Iterator;

public final class MigrationMessageListener implements IThingMqttRetainChannelListener {

    public static final MigrationMessageListener instance = new MigrationMessageListener();

    @Override
    public final void onMessageReceived(MqttMessageBean message) {
        JSONObject tmpMessageDataWrapper;
        JSONObject messageData;
        HashSet migrationListeners = MigrationListeners.listeners;
        
        tmpMessageDataWrapper = message.getData();
        // Each guard returns early, so listeners hear nothing for other protocols or for messages
        // missing the nested data object.
        if (message.getProtocol() != 68 || tmpMessageDataWrapper == null || tmpMessageDataWrapper.get("data") == null) {
            return;
        } else {
            messageData = (JSONObject) tmpMessageDataWrapper.get("data");
            if (messageData == null || messageData.get("transferStatus") == null) {
                return;
            } else {
                String transferStatus = (String) messageData.get("transferStatus");
                // One MigrationInfo is built, and the same object is handed to every listener, so
                // a listener that changes it affects the listeners called after it.
                MigrationInfo migrationInfo = new MigrationInfo();
                
                if (transferStatus != null) {
                    migrationInfo.status = transferStatus;
                    migrationInfo.setSourceGwId((String) messageData.get("sourceGwId"));
                    migrationInfo.setTargetGwId((String) messageData.get("targetGwId"));
                    migrationInfo.setTargetGwName((String) messageData.get("targetGwName"));
                    migrationInfo.setCurrentTimeMillis((Long) messageData.get("currentTimeMillis"));
                    migrationInfo.setFailedCode((String) messageData.get("failedCode"));
                }
                
                // The set is a HashSet, so notification order is unspecified, and adding or
                // removing listeners from inside a callback makes this iterator throw
                // ConcurrentModificationException.
                Iterator it = MigrationListeners.listeners.iterator();
                while (it.hasNext()) {
                    ((IMigratedStateListener) it.next()).onMigratedStateChange(migrationInfo);
                }
            }
        }
    }
}
