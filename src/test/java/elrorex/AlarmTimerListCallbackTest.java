package elrorex;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTimerListCallbackTest {

    private static class Recorder implements IThingSmartResultCallback<List<AlarmTimerBean>> {
        List<AlarmTimerBean> timers;
        String errorCode;

        @Override
        public void onSuccess(List<AlarmTimerBean> result) {
            timers = result;
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            this.errorCode = errorCode;
        }
    }

    private static TimerTask task(String category, String timerId, String remark) {
        Timer timer = new Timer();
        timer.setTimerId(timerId);
        timer.setRemark(remark);
        timer.setTime("07:30");
        timer.setLoops("0111110");
        timer.setValue("{\"1\":true}");
        timer.setStatus(1);
        timer.setIsAppPush(true);
        TimerTask task = new TimerTask();
        task.setCategory(category);
        task.setTimerList(new ArrayList<>(Arrays.asList(timer)));
        return task;
    }

    /** The timer list of a category keeps that category's timers and uncategorised ones, in task order. */
    @Test
    public void listsTheTimersOfTheAskedCategory() {
        Recorder recorder = new Recorder();
        new AlarmTimerListCallback(recorder, "switch_1").onSuccess(Arrays.asList(
                task("switch_1", "11", "Wake up"), task("switch_2", "12", "Other"), task("", "13", "Any")));

        assertEquals(2, recorder.timers.size());
        AlarmTimerBean first = recorder.timers.get(0);
        assertEquals("11", first.getGroupId());
        assertEquals("Wake up", first.getAliasName());
        assertEquals("07:30", first.getTime());
        assertEquals("0111110", first.getLoops());
        assertEquals(1, first.getStatus());
        assertEquals(true, first.isAppPush());
        assertEquals("13", recorder.timers.get(1).getGroupId());
    }

    /** No answer from the cloud is a failure, not an empty list. */
    @Test
    public void missingResultIsAFailure() {
        Recorder recorder = new Recorder();
        new AlarmTimerListCallback(recorder, null).onSuccess(null);
        assertEquals("", recorder.errorCode);
        assertEquals(null, recorder.timers);
    }
}
