/*
 * Exercises PlayBackDataTool by hand: each public method builds fixed lists of TimePieceBean
 * values, hands them to filterEventRecord or filterTimes2, and logs the elapsed wall-clock time
 * and the returned list through L.e. Nothing is asserted, so the outcome is judged only by reading
 * the log. Every method starts its work on a new thread and returns at once, which means callers
 * never receive a result, and several tests can run at the same time against the one shared tool
 * instance. No call order is required between the methods.
 */
package com.calverex.smart.camera.panelimpl.playback.model.tool;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.utils.L;

import java.util.ArrayList;
import java.util.List;

public class TimePieceTest {
    /**
     * Each message also begins with the test method's name, so log lines from tests whose threads
     * overlap in time can still be told apart.
     */
    private String TAG = "TimePieceTest";
    /**
     * One instance is shared by all eight tests. If more than one test runs at once, their threads
     * call into it concurrently, so any state it keeps between calls is shared among them.
     */
    private PlayBackDataTool tool = new PlayBackDataTool();
    /**
     * The inputs are listed in ascending order of first value and chain into each other. (10,20)
     * reaches past the start of (15,45), which numerically encloses both (22,30) and (28,35).
     * (40,52) starts before 45, and (50,55) before 52. (0,5) and (60,65) touch no other entry.
     */
    public void testEventFilter1() {
        // The thread is never joined and never named. An exception thrown by the filter ends only
        // this thread, and the caller does not see it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> eventRecords = new ArrayList<>();
                eventRecords.add(new TimePieceBean(0,5));
                eventRecords.add(new TimePieceBean(10,20));
                eventRecords.add(new TimePieceBean(15,45));
                eventRecords.add(new TimePieceBean(22,30));
                eventRecords.add(new TimePieceBean(28,35));
                eventRecords.add(new TimePieceBean(40,52));
                eventRecords.add(new TimePieceBean(50,55));
                eventRecords.add(new TimePieceBean(60,65));
                // The timed window covers only the filter call, not building the list or logging.
                // Timing is at millisecond resolution, so inputs this small may well log a
                // filterTime of 0.
                long startTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter1:startTime= "+startTime);
                List<TimePieceBean> result = tool.filterEventRecord(eventRecords);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter1:endTime= "+endTime + " filterTime="+(endTime - startTime));
                // The result is printed through the list's string form, which relies on each
                // bean's own toString.
                L.e(TAG,"testEventFilter1: " + result);
            }
        }).start();

    }

    /**
     * (0,25) wholly encloses (2,15). (22,50) starts inside (0,25) and encloses (27,35) and
     * (32,45). (48,55) and (53,60) overlap each other as the chain continues, while (65,70) stands
     * apart.
     */
    public void testEventFilter2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> eventRecords = new ArrayList<>();
                eventRecords.add(new TimePieceBean(0,25));
                eventRecords.add(new TimePieceBean(2,15));
                eventRecords.add(new TimePieceBean(22,50));
                eventRecords.add(new TimePieceBean(27,35));
                eventRecords.add(new TimePieceBean(32,45));
                eventRecords.add(new TimePieceBean(48,55));
                eventRecords.add(new TimePieceBean(53,60));
                eventRecords.add(new TimePieceBean(65,70));
                long startTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter2:startTime= "+startTime);
                List<TimePieceBean> result = tool.filterEventRecord(eventRecords);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter2:endTime= "+endTime + " filterTime="+(endTime - startTime));
                L.e(TAG,"testEventFilter2: " + result);
            }
        }).start();

    }

    /**
     * Unlike the earlier cases, an enclosed entry comes after its container here: (65,70) lies
     * inside (55,72). (0,27) encloses (2,15), and (22,52) encloses (30,38) and (35,45). (50,58)
     * bridges 52 and 55, and (75,80) stands apart.
     */
    public void testEventFilter3() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> eventRecords = new ArrayList<>();
                eventRecords.add(new TimePieceBean(0,27));
                eventRecords.add(new TimePieceBean(2,15));
                eventRecords.add(new TimePieceBean(22,52));
                eventRecords.add(new TimePieceBean(30,38));
                eventRecords.add(new TimePieceBean(35,45));
                eventRecords.add(new TimePieceBean(50,58));
                eventRecords.add(new TimePieceBean(55,72));
                eventRecords.add(new TimePieceBean(65,70));
                eventRecords.add(new TimePieceBean(75,80));
                long startTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter3:startTime= "+startTime);
                List<TimePieceBean> result = tool.filterEventRecord(eventRecords);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter3:endTime= "+endTime + " filterTime="+(endTime - startTime));
                L.e(TAG,"testEventFilter3: " + result);
            }
        }).start();

    }

    /**
     * (0,12) encloses (5,10), and (15,40) encloses (20,30). (25,55) starts inside (15,40) and
     * encloses (35,47) and (45,50). (53,60) starts before 55, and (75,80) is separate.
     */
    public void testEventFilter4() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> eventRecords = new ArrayList<>();
                eventRecords.add(new TimePieceBean(0,12));
                eventRecords.add(new TimePieceBean(5,10));
                eventRecords.add(new TimePieceBean(15,40));
                eventRecords.add(new TimePieceBean(20,30));
                eventRecords.add(new TimePieceBean(25,55));
                eventRecords.add(new TimePieceBean(35,47));
                eventRecords.add(new TimePieceBean(45,50));
                eventRecords.add(new TimePieceBean(53,60));
                eventRecords.add(new TimePieceBean(75,80));
                long startTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter4:startTime= "+startTime);
                List<TimePieceBean> result = tool.filterEventRecord(eventRecords);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testEventFilter4:endTime= "+endTime + " filterTime="+(endTime - startTime));
                L.e(TAG,"testEventFilter4: " + result);
            }
        }).start();

    }

    /**
     * Two lists feed filterTimes2. The sources use the four-argument constructor with 1L and true,
     * and the records use the three-argument one with -1L. No two sources overlap each other.
     * (10,25) spans the gap between (7,15) and (17,20), and (30,40) starts in the gap before 35.
     * (42,50) starts inside (35,45), and (65,70) lies wholly inside (62,73).
     */
    public void testRecordFilter1() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> recordSources = new ArrayList<>();
                recordSources.add(new TimePieceBean(0,5,1L,true));
                recordSources.add(new TimePieceBean(7,15,1L,true));
                recordSources.add(new TimePieceBean(17,20,1L,true));
                recordSources.add(new TimePieceBean(35,45,1L,true));
                recordSources.add(new TimePieceBean(55,60,1L,true));
                recordSources.add(new TimePieceBean(62,73,1L,true));
                recordSources.add(new TimePieceBean(75,80,1L,true));


                // Records are in ascending order and do not overlap each other, the same as the
                // sources above.
                List<TimePieceBean> records = new ArrayList<>();
                records.add(new TimePieceBean(10,25,-1L));
                records.add(new TimePieceBean(30,40,-1L));
                records.add(new TimePieceBean(42,50,-1L));
                records.add(new TimePieceBean(65,70,-1L));

                long startTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter1:startTime= "+startTime);
                // The argument order is records first and sources second. Swapping them would feed
                // the -1L beans where the 1L beans are expected.
                List<TimePieceBean> result = tool.filterTimes2(records,recordSources);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter1:endTime= "+endTime + " filterTime="+(endTime - startTime));
                L.e(TAG,"testRecordFilter1: " + result);
            }
        }).start();

    }

    /**
     * Compared with the first record case, (63,70) now begins in the gap between 60 and 65 and
     * ends inside (65,75). (80,85) sits inside (78,88). The sources (90,95) and (100,105) are
     * touched by no record.
     */
    public void testRecordFilter2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> recordSources = new ArrayList<>();
                recordSources.add(new TimePieceBean(0,5,1L,true));
                recordSources.add(new TimePieceBean(7,15,1L,true));
                recordSources.add(new TimePieceBean(17,20,1L,true));
                recordSources.add(new TimePieceBean(35,45,1L,true));
                recordSources.add(new TimePieceBean(55,60,1L,true));
                recordSources.add(new TimePieceBean(65,75,1L,true));
                recordSources.add(new TimePieceBean(78,88,1L,true));
                recordSources.add(new TimePieceBean(90,95,1L,true));
                recordSources.add(new TimePieceBean(100,105,1L,true));

                List<TimePieceBean> records = new ArrayList<>();
                records.add(new TimePieceBean(10,25,-1L));
                records.add(new TimePieceBean(30,40,-1L));
                records.add(new TimePieceBean(42,50,-1L));
                records.add(new TimePieceBean(63,70,-1L));
                records.add(new TimePieceBean(80,85,-1L));

                long startTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter2:startTime= "+startTime);
                List<TimePieceBean> result = tool.filterTimes2(records,recordSources);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter2:endTime= "+endTime + " filterTime="+(endTime - startTime));
                L.e(TAG,"testRecordFilter2: " + result);
            }
        }).start();
    }

    /**
     * (30,35) and (37,40) both fall inside the single source (27,42). (53,60) begins in the gap
     * before 55 and ends inside (55,65). (72,75) lies inside (70,78), and (90,100) begins after
     * the last source ends at 85.
     */
    public void testRecordFilter3() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> recordSources = new ArrayList<>();
                recordSources.add(new TimePieceBean(0,5,1L,true));
                recordSources.add(new TimePieceBean(7,15,1L,true));
                recordSources.add(new TimePieceBean(17,20,1L,true));
                recordSources.add(new TimePieceBean(27,42,1L,true));
                recordSources.add(new TimePieceBean(45,50,1L,true));
                recordSources.add(new TimePieceBean(55,65,1L,true));
                recordSources.add(new TimePieceBean(70,78,1L,true));
                recordSources.add(new TimePieceBean(80,85,1L,true));

                List<TimePieceBean> records = new ArrayList<>();
                records.add(new TimePieceBean(10,25,-1L));
                records.add(new TimePieceBean(30,35,-1L));
                records.add(new TimePieceBean(37,40,-1L));
                records.add(new TimePieceBean(53,60,-1L));
                records.add(new TimePieceBean(72,75,-1L));
                records.add(new TimePieceBean(90,100,-1L));

                long startTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter3:startTime= "+startTime);
                List<TimePieceBean> result = tool.filterTimes2(records,recordSources);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter3:endTime= "+endTime + " filterTime="+(endTime - startTime));
                L.e(TAG,"testRecordFilter3: " + result);
            }
        }).start();
    }

    /**
     * The sources start at 7 here, so the record (0,5) ends before any source begins. (15,25)
     * covers (15,20), the gap up to 23, and (23,25). (55,60) shares its start with (55,63).
     * (85,90) begins after the last source ends at 80.
     */
    public void testRecordFilter4() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TimePieceBean> recordSources = new ArrayList<>();
                recordSources.add(new TimePieceBean(7,10,1L,true));
                recordSources.add(new TimePieceBean(15,20,1L,true));
                recordSources.add(new TimePieceBean(23,25,1L,true));
                recordSources.add(new TimePieceBean(30,42,1L,true));
                recordSources.add(new TimePieceBean(45,50,1L,true));
                recordSources.add(new TimePieceBean(55,63,1L,true));
                recordSources.add(new TimePieceBean(65,72,1L,true));
                recordSources.add(new TimePieceBean(75,80,1L,true));

                List<TimePieceBean> records = new ArrayList<>();
                records.add(new TimePieceBean(0,5,-1L));
                records.add(new TimePieceBean(15,25,-1L));
                records.add(new TimePieceBean(32,35,-1L));
                records.add(new TimePieceBean(37,40,-1L));
                records.add(new TimePieceBean(55,60,-1L));
                records.add(new TimePieceBean(68,70,-1L));
                records.add(new TimePieceBean(85,90,-1L));

                // The timing and logging follow the same pattern as the other tests, so only the
                // filter call itself is measured.
                long startTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter4:startTime= "+startTime);
                List<TimePieceBean> result = tool.filterTimes2(records,recordSources);
                long endTime = System.currentTimeMillis();
                L.e(TAG,"testRecordFilter4:endTime= "+endTime + " filterTime="+(endTime - startTime));
                L.e(TAG,"testRecordFilter4: " + result);
            }
        }).start();
    }
}
