package com.qn.device.out;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.data.ScaleModelRegistry;
import app.sdk.base.util.DateHelper;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.qn.device.bean.FileData;
import com.qn.device.listener.QNScaleDataListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Weighing on a body-fat scale: the scale service's broadcasts become the measurement the app gets. */
@RunWith(RobolectricTestRunner.class)
public class ScaleDataReceiverTest {
    private static final String MAC = "AA:BB:CC:DD:EE:10";
    private final List<QNScaleData> measured = new ArrayList<>();
    private final List<Double> live = new ArrayList<>();
    private ScaleDataReceiver receiver;
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        FileData.ModelsBean model = new FileData.ModelsBean();
        model.model = "CS20A";
        model.internalModel = "0334";
        model.method = 4;
        model.bodyIndexFlag = (1 << 3) | (1 << 6);
        ScaleModelRegistry.models.add(model);
        QNBleDevice device = new QNBleDevice().setModeAndMac("0334", MAC);
        QNUser user = new QNUser().initFields("u1", 170, "male", DateHelper.dateOfAge(30), 0,
                null, null, 0, 1, 0, null);
        receiver = new ScaleDataReceiver(device, user, new QNScaleDataListener() {
            @Override public void onConnectStart() { }
            @Override public void onStart() { }
            @Override public void onWeightChanging(double v) { live.add(v); }
            @Override public void onMeasureComplete(QNScaleData scaleData) { measured.add(scaleData); }
            @Override public void onMeasureError() { }
            @Override public void onStop() { }
        });
    }

    @After
    public void tearDown() {
        ScaleModelRegistry.models.clear();
    }

    private Intent reading(String mac, double weight, double bmi, double bodyfat, double water) {
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setBmi(bmi);
        data.setBodyfat(bodyfat);
        data.setWater(water);
        data.setHeartRate(-1);
        data.setMeasureTime(new Date(1700000000000L));
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.scaleData = data;
        return new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA")
                .putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", bean)
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
    }

    @Test
    public void aFinishedReadingArrivesWithTheItemsTheScaleModelMeasures() {
        receiver.onReceive(context, new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT")
                .putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 63.4)
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", MAC));
        receiver.onReceive(context, reading(MAC, 63.5, 21.9, 18.2, 55.1));

        assertEquals("[63.4]", live.toString());
        assertEquals(1, measured.size());
        QNScaleData result = measured.get(0);
        assertEquals(63.5, result.weight, 0.001);
        assertEquals(new Date(1700000000000L), result.measureTime);
        assertEquals("u1", result.user.userId);
        assertEquals("weight", result.items.get(0).itemUnit);
        assertEquals("BMI", result.items.get(1).itemUnit);
        // The model measures body fat (item 3) and water (item 6), not subcutaneous fat (item 4).
        assertEquals(18.2, result.getItemValue(3), 0.001);
        assertEquals(55.1, result.getItemValue(6), 0.001);
        assertEquals(0.0, result.getItemValue(4), 0.001);
    }

    @Test
    public void readingsFromAnotherScaleAreDropped() {
        receiver.onReceive(context, reading("11:22:33:44:55:66", 80.0, 25.0, 20.0, 50.0));
        assertEquals(0, measured.size());
    }

    @Test
    public void aReadingWithoutScaleDataIsDropped() {
        Intent empty = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA")
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", MAC);
        receiver.onReceive(context, empty);
        assertEquals(0, measured.size());
    }
}
