package com.qn.device.out;

import static org.junit.Assert.assertEquals;

import app.sdk.base.util.DateHelper;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scale user: out-of-range heights and ages are brought into what the scale can measure. */
@RunWith(RobolectricTestRunner.class)
public class QNUserTest {

    @Test
    public void heightAndAgeAreHeldToTheScaleRange() {
        QNUser tall = new QNUser().initFields("u1", 250, "male", DateHelper.dateOfAge(90), 0,
                null, null, 0, 1, 0, null);
        assertEquals(240, tall.height);
        assertEquals(80, DateHelper.getAge(tall.birthDay));

        QNUser child = new QNUser().initFields("u2", 30, "female", DateHelper.dateOfAge(1), 0,
                null, null, 0, 1, 0, null);
        assertEquals(40, child.height);
        assertEquals(3, DateHelper.getAge(child.birthDay));
    }

    @Test
    public void scaleUserBecomesAnSdkUserWithItsDisplaySettings() {
        BleUser bleUser = new BleUser();
        bleUser.userId = "u3";
        bleUser.height = 165;
        bleUser.gender = 0;
        bleUser.birthday = DateHelper.dateOfAge(40);
        bleUser.indicateConfig = new IndicateConfig();
        bleUser.indicateConfig.displayBit1 = false;

        QNUser user = new QNUser().fromBleUser(bleUser);
        assertEquals("female", user.gender);
        assertEquals(165, user.height);
        assertEquals(false, user.indicateConfig.showBmi);
        assertEquals(true, user.indicateConfig.showUserName);
    }
}
