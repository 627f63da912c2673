package com.dravanex.scale.wsp.measure;

import static org.junit.Assert.assertEquals;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A body-composition frame from a scale that scrambles its impedances. */
@RunWith(RobolectricTestRunner.class)
public class WspDoubleDecoderTest {

    @Test
    public void scrambledImpedancesAreRestoredAndFrameTimeReadsAsUtc() {
        List<ScaleMeasuredBean> results = new ArrayList<>();
        UserCallback callback = (UserCallback) Proxy.newProxyInstance(UserCallback.class.getClassLoader(),
                new Class<?>[]{UserCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMeasureData")) {
                        results.add((ScaleMeasuredBean) args[0]);
                    }
                    return null;
                });
        BleScale scale = new BleScale();
        scale.resistanceScrambled = true;
        BleUser user = new BleUser();
        WspDoubleDecoder decoder = new WspDoubleDecoder(scale, user, callback);
        decoder.lastScaleData = new BleScaleData();
        decoder.lastUser = user;

        byte[] frame = new byte[39];
        frame[2] = (byte) 235;                                  // body fat 23.5 %
        frame[4] = (byte) 0xE8; frame[5] = 0x07;               // 2024
        frame[6] = 5; frame[7] = 10; frame[8] = 8; frame[9] = 30; // 10 May, 08:30:00
        frame[22] = 0x59; frame[23] = 0x02;                    // scrambled 601
        frame[24] = (byte) 0xF4; frame[25] = 0x01;             // scrambled 500
        decoder.parseMeasureData(frame, false);

        assertEquals(1, results.size());
        BleScaleData data = results.get(0).scaleData;
        assertEquals(23.5, data.getBodyfat(), 1e-9);
        assertEquals(599, data.getTrueResistance50());
        assertEquals(402, data.getResistance500());
        assertEquals(1715329800L, data.getMeasureTime().getTime() / 1000);
    }
}
