// Stand-in for Baidu's location SDK geofences (com.baidu.geofence, not served). The fences are
// kept and reported as created to the listener, but no location engine runs here, so an
// enter/leave event is broadcast to the pending-intent action only when fenceEvent is called.
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.geofence.model.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient {

    /** The code a finished creation reports when the fences were made (the app logs 7 as made). */
    public static final int CREATE_SUCCESS = 7;

    /** The clients made in this process, oldest first, as the SDK's location service holds them. */
    public static final List<GeoFenceClient> clients = new ArrayList<>();

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private int activateAction;
    private String pendingIntentAction;
    private int nextId = 1;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
        clients.add(this);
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

    /**
     * What the location engine sends when the phone crosses the fence's edge: a broadcast to the
     * pending intent's action with the fence's id ("1"), its tag ("2"), the status ("3") and the
     * fence ("5"). Nothing is sent before a pending intent was created.
     */
    public void fenceEvent(GeoFence fence, int status) {
        if (pendingIntentAction == null) return;
        Bundle extras = new Bundle();
        extras.putString("1", fence.getFenceId());
        extras.putString("2", fence.getCustomId());
        extras.putInt("3", status);
        extras.putParcelable("5", fence);
        context.sendBroadcast(new Intent(pendingIntentAction).setPackage(context.getPackageName()).putExtras(extras));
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
