// Stand-in for the map SDK's location picker component (route thing_map_tool_cmp, opened by
// ThingMapStarter; the map SDK, its map renderer and geocoder are not served): a plain screen with the
// place (name, latitude, longitude) and, when a geofence is asked for, its radius as fields. It opens
// on the location the starter gives; with auto-locate, on the phone's last known location where the
// location permission allows it. Confirming hands the place to the starter's callback and closes.
package com.calverex.smart.map.tool;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.map.R;
import com.calverex.smart.map.bean.ThingMapResult;
import com.calverex.smart.map.starter.ThingMapStarter;

import kotlin.Pair;

public class ThingMapToolActivity extends Activity {

    private EditText addressEdit;
    private EditText latitudeEdit;
    private EditText longitudeEdit;
    private EditText radiusEdit;
    private boolean setGeofence;
    private int minRadiusMeters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thing_map_tool_activity);
        ((TextView) findViewById(R.id.tv_map_tool_title)).setText(ThingMapStarter.Companion.getExtraTitle(getIntent()));
        addressEdit = findViewById(R.id.et_map_tool_address);
        latitudeEdit = findViewById(R.id.et_map_tool_latitude);
        longitudeEdit = findViewById(R.id.et_map_tool_longitude);
        radiusEdit = findViewById(R.id.et_map_tool_radius);

        Pair<Double, Double> coordinate = ThingMapStarter.Companion.getExtraLocationCoordinate(getIntent());
        double latitude = coordinate.getFirst();
        double longitude = coordinate.getSecond();
        if (ThingMapStarter.Companion.getExtraAutoLocate(getIntent())) {
            Location location = lastKnownLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
        addressEdit.setText(ThingMapStarter.Companion.getExtraLocationName(getIntent()));
        latitudeEdit.setText(String.valueOf(latitude));
        longitudeEdit.setText(String.valueOf(longitude));

        setGeofence = ThingMapStarter.Companion.getExtraIsSetGeofence(getIntent());
        minRadiusMeters = ThingMapStarter.Companion.getExtraGeofenceMinRadiusMeters(getIntent());
        radiusEdit.setVisibility(setGeofence ? View.VISIBLE : View.GONE);
        radiusEdit.setText(String.valueOf(Math.max(minRadiusMeters,
                ThingMapStarter.Companion.getExtraGeofenceRadiusMeters(getIntent()))));

        Button confirm = findViewById(R.id.btn_map_tool_confirm);
        String confirmText = ThingMapStarter.Companion.getExtraConfirmButtonText(getIntent());
        confirm.setText(TextUtils.isEmpty(confirmText) ? getString(R.string.thing_confirm) : confirmText);
        confirm.setVisibility(ThingMapStarter.Companion.getExtraShowConfirmButton(getIntent()) ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> confirm());
    }

    private void confirm() {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(latitudeEdit.getText().toString().trim());
            longitude = Double.parseDouble(longitudeEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            latitudeEdit.setError(getString(R.string.scenegeo_map_tool_latitude));
            return;
        }
        int radius = 0;
        if (setGeofence) {
            try {
                radius = Integer.parseInt(radiusEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                radius = minRadiusMeters;
            }
            // the fence is never smaller than the starter's minimum
            radius = Math.max(minRadiusMeters, radius);
        }
        ThingMapStarter.Companion.callbackMapResult(ThingMapStarter.Companion.getExtraCallbackId(getIntent()),
                new ThingMapResult(addressEdit.getText().toString().trim(), latitude, longitude, radius));
        finish();
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) return location;
            }
        } catch (SecurityException e) {
            // no location permission: the map stays on the location given
        }
        return null;
    }
}
