// Stand-in for Baidu's location SDK geofences (com.baidu.geofence, not served). The fences are
// kept and reported as created to the listener, but no location engine runs here, so no
// enter/leave event is ever broadcast to the pending-intent action.
package com.baidu.geofence;

import android.content.Context;

import com.baidu.geofence.model.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient {

    /** The code a finished creation reports when the fences were made. */
    public static final int CREATE_SUCCESS = 0;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private int activateAction;
    private String pendingIntentAction;
    private int nextId = 1;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void removeGeoFence() {
        fences.clear();
    }

    /** Which transitions (enter, leave, stay, as bit flags) would be broadcast. */
    public void setActivateAction(int action) {
        this.activateAction = action;
    }

    /** Adds a round fence of radius metres around point; coordType names the point's datum. */
    public void addGeoFence(DPoint point, String coordType, float radius, String customId) {
        GeoFence fence = new GeoFence(String.valueOf(nextId++), customId, point, radius);
        fences.add(fence);
        notifyCreated(fence);
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
        for (GeoFence fence : fences) {
            notifyCreated(fence);
        }
    }

    /** The broadcast action fence events would be sent with. */
    public void createPendingIntent(String action) {
        this.pendingIntentAction = action;
    }

    public List<GeoFence> getAllGeoFence() {
        return new ArrayList<>(fences);
    }

    private void notifyCreated(GeoFence fence) {
        GeoFenceListener current = listener;
        if (current != null) {
            List<GeoFence> created = new ArrayList<>();
            created.add(fence);
            current.onGeoFenceCreateFinished(created, CREATE_SUCCESS, fence.getCustomId());
        }
    }
}
