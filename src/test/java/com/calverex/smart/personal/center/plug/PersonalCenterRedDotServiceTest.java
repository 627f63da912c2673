package com.calverex.smart.personal.center.plug;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The red-dot service's type masks: an observer hears only the types its mask holds, and then the
 * combined state of all of them (messages or feedback for the personal tab's mask 3).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterRedDotServiceTest {

    @Test
    public void anObserverHearsTheCombinedStateOfItsMaskOnly() {
        PersonalCenterRedDotService service = new PersonalCenterRedDotService();
        List<Boolean> heard = new ArrayList<>();
        service.registerRedDotObserver(3, show -> { heard.add(show); return Unit.INSTANCE; });

        service.notifyRedDotStatusChanged(1, true);
        service.notifyRedDotStatusChanged(4, true);
        service.notifyRedDotStatusChanged(2, false);
        service.notifyRedDotStatusChanged(1, false);

        assertEquals(List.of(true, true, false), heard);
    }
}
