package app.data;

import static org.junit.Assert.assertEquals;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.qn.device.out.QNScaleItemData;
import com.qn.device.out.QNUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A body-fat scale measurement turned into the report items the scale screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ScaleItemCalculatorTest {

    private static QNUser man170() {
        BleUser bleUser = new BleUser();
        bleUser.userId = "u1";
        bleUser.height = 170;
        bleUser.gender = 1;
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        bleUser.birthday = birthday.getTime();
        return new QNUser().fromBleUser(bleUser);
    }

    private static BleScaleData measurement(double weight, double bodyfat) {
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setBodyfat(bodyfat);
        data.setVisfat(11);
        return data;
    }

    @Test
    public void measurementGivesFatMassObesityAndLiverRisk() {
        QNUser user = man170();
        BleScaleData data = measurement(70, 20);

        QNScaleItemData fatMass = ScaleItemCalculator.computeItem(user, data, 21);
        assertEquals("fat mass", fatMass.itemUnit);
        assertEquals(14.0, fatMass.value, 1e-9);

        // standard weight of a 170 cm man is 63 kg; 70 kg is 11.1 % above it
        assertEquals(63.0, ScaleItemCalculator.computeItem(user, data, 27).value, 1e-4);
        assertEquals(11.11, ScaleItemCalculator.computeItem(user, data, 22).value, 0.01);

        QNScaleItemData liver = ScaleItemCalculator.computeItem(user, data, 32);
        assertEquals(1, liver.itemStatus);
        assertEquals(2.0, liver.value, 0);
    }

    @Test
    public void overweightWithTooMuchFatSplitsTheWeightControlAdvice() {
        QNUser user = man170();
        BleScaleData data = measurement(80, 25);
        double weightControl = ScaleItemCalculator.computeItem(user, data, 28).value;
        double fatControl = ScaleItemCalculator.computeItem(user, data, 29).value;
        double muscleControl = ScaleItemCalculator.computeItem(user, data, 30).value;
        assertEquals(-8.0, fatControl, 1e-9);
        assertEquals(weightControl, fatControl + muscleControl, 1e-9);
    }

    @Test
    public void withoutBodyFatEveryItemIsZero() {
        QNScaleItemData item = ScaleItemCalculator.computeItem(man170(), measurement(70, 0), 27);
        assertEquals(27, item.type);
        assertEquals(0.0, item.value, 0);
    }
}
