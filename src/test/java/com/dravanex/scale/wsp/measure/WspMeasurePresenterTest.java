package com.dravanex.scale.wsp.measure;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The body data the app works out from a WSP scale's record, and what it keeps as the scale gave it. */
@RunWith(RobolectricTestRunner.class)
public class WspMeasurePresenterTest {

    @Test
    public void ratesOfTheWeightAndLeanMassAndBmrAreWorkedOutScaleValuesKept() {
        BleScaleData data = new BleScaleData();
        data.setWeight(75.0);
        data.setBodyfat(20.0);
        data.setBmi(24.4);
        data.setMuscle(30.0);
        data.setWater(45.0);
        data.setProtein(12.0);
        data.setLbm(10.0);
        data.setBmr(1000);
        BleUser user = new BleUser();
        user.height = 180;
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.scaleData = data;
        bean.user = user;

        new WspMeasurePresenter("C4:7C:8D:6A:10:01", ApplicationProvider.getApplicationContext()).computeDerivedData(bean);

        assertEquals(24.4, data.getBmi(), 1e-9);       // the scale's BMI, not 75 / 1.8² = 23.1
        assertEquals(20.0, data.getBodyfat(), 1e-9);
        assertEquals(40.0, data.getMuscle(), 1e-9);    // 30 kg of 75 kg
        assertEquals(60.0, data.getWater(), 1e-9);
        assertEquals(16.0, data.getProtein(), 1e-9);
        assertEquals(60.0, data.getLbm(), 1e-9);       // 75 kg less 20 % fat
        assertEquals(1666, data.getBmr());             // 370 + 21.6 x 60
        assertEquals(180.0, data.getHeight(), 1e-9);
    }
}
