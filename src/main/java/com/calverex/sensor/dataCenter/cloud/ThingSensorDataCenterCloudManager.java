/*
 * Synchronizes one device's sensor history of a given type from the cloud into the local database.
 * startRequestCloudData runs startFetchCloudData on the pool. That method splits the time since a
 * fixed base timestamp into 30-day periods, starts one CheckTemHumDataRunnable per period, and
 * then blocks until every period has counted down. Each runnable compares local and cloud counts
 * and, when they differ, pages the cloud data through the optimization manager into the database.
 * The volatile isDestroy flag, set by onDestroy, stops paging and requests on every worker thread,
 * while isRequestFailed records a failed page until resetRequestStatus clears it.
 */
package com.calverex.sensor.dataCenter.cloud;

import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.sensor.dataCenter.cloud.bean.SenseDataItemRes;
import com.calverex.sensor.dataCenter.cloud.bean.SenseDataQueryResultRes;
import com.calverex.sensor.dataCenter.cloud.business.ISensorCloudDataBusiness;
import com.calverex.sensor.dataCenter.cloud.business.SensorCloudDataBusinessFactory;
import com.calverex.sensor.dataCenter.core.ThingSensorDataOptimizationManager;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.dataCenter.db.ThingSensorDataCenterDbManager;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;
import com.calverex.sensor.dataCenter.util.LogUtil;
import com.calverex.sensor.dataCenter.util.SensorThreadPoolUtil;
import com.calverex.sensor.dataCenter.util.StringUtil;
import com.calverex.sensor.dataCenter.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThingSensorDataCenterCloudManager {
    private static final String TAG = "ThingSensorDataCenterCloudManager";
    /**
     * Created once per manager by the factory; onDestroy forwards to it.
     */
    private final ISensorCloudDataBusiness mSensorCloudDataBusiness;
    private final String mDevId;
    private final SensorThreadPoolUtil mThreadPoolUtil;
    /**
     * Cleared by startRequestCloudData and set by onDestroy; volatile because pool threads read it
     * between pages and before each cloud call.
     */
    private volatile boolean isDestroy = false;
    /**
     * Set when a page request returns no result or no data list; only resetRequestStatus clears
     * it.
     */
    private volatile boolean isRequestFailed = false;
    private final ThingSensorDataCenterDbManager mDbManager;
    private final ThingSensorDataOptimizationManager mOptimizationManager;

    public ThingSensorDataCenterCloudManager(String devId, SensorThreadPoolUtil threadPoolUtil,
                                             ThingSensorDataCenterDbManager dbManager,
                                             ThingSensorDataOptimizationManager optimizationManager) {
        this.mDevId = devId;
        this.mThreadPoolUtil = threadPoolUtil;
        this.mDbManager = dbManager;
        this.mOptimizationManager = optimizationManager;
        mSensorCloudDataBusiness = SensorCloudDataBusinessFactory.create();
    }

    /**
     * Running periods finish their current page and then leave their loop; later calls through the
     * request helpers return early without reaching the cloud business.
     */
    public void onDestroy() {
        LogUtil.i("ThingSensorDataCenterCloudManager--onDestroy");
        isDestroy = true;
        mSensorCloudDataBusiness.onDestroy();
    }

    public void startRequestCloudData(CountDownLatch countDownLatch,
                                      ThingSensorTemHumDBType type,
                                      RequestDataCallback requestDataCallback) {
        // Reset so a manager destroyed earlier can sync again; a destroy issued after this point
        // still stops the run.
        isDestroy = false;
        LogUtil.e("ThingSensorDataCenterCloudManager--startRequestCloudData  start");
        mThreadPoolUtil.startThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                try {
                    startFetchCloudData(type);
                } finally {
                    countDownLatch.countDown();
                    long endTime = System.currentTimeMillis();
                    LogUtil.e("ThingSensorDataCenterCloudManager--startRequestCloudData end cost:" + (endTime - startTime));
                }
            }
        });
    }

    private void startFetchCloudData(ThingSensorTemHumDBType type) {
        LogUtil.e("ThingSensorDataCenterCloudManager--⚠️⚠️⚠️  start  FetchCloudData  type=" + type.name());

        // Elapsed milliseconds since the fixed base timestamp from which period boundaries are
        // measured.
        long time = System.currentTimeMillis() - 1577836800000L;//2020-01-01 00:00:00 UTC
        // Rounded up so the partial current period is included: 61 elapsed days gives 61/30 ≈
        // 2.03, so 3 periods.
        int dayLoop = (int) Math.ceil((time * 1.0) / (TimeUnit.DAYS.toMillis(1) * 30));
        LogUtil.e("ThingSensorDataCenterCloudManager--startFetchCloudData  loopCount=" + dayLoop);
        int total = dayLoop;
        // One count per period; each runnable counts down once in its finally block.
        CountDownLatch countDownLatch = new CountDownLatch(dayLoop);
        try {
            // one check per 30-day period, newest period first
            for (int i = total - 1; i >= 0; i--) {
                // Period i covers [base + i·30 days, base + (i+1)·30 days]. With 3 periods, i = 2
                // is the newest and gets num 0, and i = 0 is the oldest and gets num 2.
                long startTime = i * (30 * TimeUnit.DAYS.toMillis(1)) + 1577836800000L;//2020-01-01 00:00:00 UTC
                long endTime = startTime + (30 * TimeUnit.DAYS.toMillis(1));
                try {
                    mThreadPoolUtil.startThread(new CheckTemHumDataRunnable(total - 1 - i, countDownLatch, type, startTime, endTime));
                } catch (Exception e) {
                    LogUtil.e("ThingSensorDataCenterCloudManager--startFetchCloudData  error=" + e.getMessage());
                    // Periods that were not started count down here, so await does not wait for them.
                    for (int j = i; j >= 0; j--) {
                        countDownLatch.countDown();
                    }
                    break;
                }
            }
        } finally {
            try {
                // Blocks this pool thread until every period has finished, so the caller's latch
                // counts down only after the whole sync.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtil.e("ThingSensorDataCenterCloudManager--⚠️⚠️⚠️  end  FetchCloudData  type=" + type.name());
    }

    /**
     * Inner class, so it uses the manager's device id, flags, database and cloud business; each
     * instance handles exactly one period.
     */
    public class CheckTemHumDataRunnable implements Runnable {
        public int mNum;
        public ThingSensorTemHumDBType mType;
        public long mStartTime;
        public long mEndTime;
        public volatile CountDownLatch mCountDownLatch;

        /**
         * @param num            index of the period, 0 for the newest one
         * @param countDownLatch CountDownLatch
         */
        public CheckTemHumDataRunnable(int num, CountDownLatch countDownLatch, ThingSensorTemHumDBType type,
                                       long startTime, long endTime) {
            this.mNum = num;
            this.mStartTime = startTime;
            this.mEndTime = endTime;
            this.mType = type;
            this.mCountDownLatch = countDownLatch;
        }


        @Override
        public void run() {
            LogUtil.e("ThingSensorDataCenterCloudManager--⏰  CheckTemHumDataRunnable  type=" + mType.name() + ",mNum=" + mNum + ",start");
            try {
                boolean isExist = mDbManager.syncExistRecord(mType, mStartTime, mEndTime);
                // The newest period (num 0) is always rechecked; an older period is skipped once a
                // record marks it as synced.
                if (mNum == 0 || !isExist) {
                    long dbSensorDataCount = mDbManager.syncCountByTs(mType, mStartTime, mEndTime);
                    long cloudSensorDataCount = syncRequestCloudSensorDataCount(mDevId,
                            mType, mStartTime, mEndTime);
                    LogUtil.i("ThingSensorDataCenterCloudManager--😊  CheckTemHumDataRunnable  type=" + mType.name() +
                            "  dbSensorDataCount=" + dbSensorDataCount + ",cloudSensorDataCount=" + cloudSensorDataCount +
                            ",Time=" + TimeUtil.getNowTime(mStartTime) + "--" + TimeUtil.getNowTime(mEndTime)
                            + ",mNum=" + mNum);
                    // A cloud count of -1, which the count helper returns after destroy, or a gap
                    // of more than one row forces a reload. For example, 100 local rows against
                    // 101 cloud rows are accepted, but 100 against 102 are not.
                    if (cloudSensorDataCount == -1 || Math.abs(cloudSensorDataCount - dbSensorDataCount) > 1) {
                        //update  the check data
                        updateLocalDbData(mNum, mType, mStartTime, mEndTime);
                    } else if (mNum != 0) {
                        // Counts match, so the older period is recorded as synced and is skipped
                        // on later runs; the newest period never gets a record here.
                        mDbManager.syncInsertRecord(mType, mStartTime, mEndTime);
                    }
                } else {
                    LogUtil.i("ThingSensorDataCenterCloudManager--😊  CheckTemHumDataRunnable exist type=" + mType.name() +
                            ",Time=" + TimeUtil.getNowTime(mStartTime) + "--" + TimeUtil.getNowTime(mEndTime)
                            + ",mNum=" + mNum);
                }
            } finally {
                //sync  countDown
                LogUtil.e("ThingSensorDataCenterCloudManager--⏰ CheckTemHumDataRunnable  type=" + mType.name() + ",mNum=" + mNum + ",end");
                // Counted down in finally so the outer await is released even when a database or
                // cloud call throws.
                mCountDownLatch.countDown();
            }

        }

        private void updateLocalDbData(int num, ThingSensorTemHumDBType type,
                                       long startTime, long endTime) {
            LogUtil.i("ThingSensorDataCenterCloudManager--updateLocalDbData" +
                    "  isDestroy=" + isDestroy);

            if (isDestroy) {
                return;
            }

            //执行 数据的查询和写入功能  只有在销毁的时候才取消操作
            boolean isHasNext = true;
            String lastRowKey = null;

            // The request window is widened by the split time on both sides; the widened part
            // passes through the optimization and is trimmed back to [startTime, endTime] before
            // storing.
            long requestStartTime = startTime - mOptimizationManager.getSplitTime();
            long requestEndTime = endTime + mOptimizationManager.getSplitTime();

            //上个请求页面的最后一组数据，用于考虑到数据需要跨天处理的问题,为了获取上一天的最后一个值与当前页面的第一个值做比较
            SensorDataEntity preRowItem = null;
            //items of the last day of the previous page, carried over to the next page
            List<SensorDataEntity> lastDayList = null;

            // Pages forward with the cloud's row key cursor, 5000 rows per request, until hasNext
            // is false, a page fails, or onDestroy runs.
            while (isHasNext && !isDestroy) {
                SenseDataQueryResultRes senseDataQueryResultRes = syncRequestCloudSensorData(mDevId,
                        type, requestStartTime, requestEndTime, lastRowKey, 5000);
                if (senseDataQueryResultRes == null || senseDataQueryResultRes.getDataList() == null) {
                    // Marks the run as failed and stops this period; no record is inserted, so an
                    // older period is checked again on the next run.
                    isRequestFailed = true;
                    LogUtil.e("ThingSensorDataCenterCloudManager--😭  updateLocalDbData  senseDataQueryResultRes  is  null");
                    break;
                }
                isHasNext = senseDataQueryResultRes.getHasNext();
                lastRowKey = senseDataQueryResultRes.getLastRowKey();

                List<SensorDataEntity> datas = convertSensorDataEntity(senseDataQueryResultRes.getDataList());
                LogUtil.e("ThingSensorDataCenterCloudManager--insetTemDataToDb  size=" + datas.size());

                if (preRowItem != null) {
                    // Prepends the previous page's last item so the optimization can compare
                    // values across the page boundary; it is removed right after, so it is not
                    // stored twice.
                    datas.add(0, preRowItem);
                }

                List<SensorDataEntity> notRealDataList = mOptimizationManager.startOptimizationData(datas);

                if (preRowItem != null) {
                    datas.remove(0);
                    preRowItem = null;
                }

                if (datas.size() > 0) {
                    // Taken before lastDayList is prepended, so it is this page's own last item.
                    preRowItem = datas.get(datas.size() - 1);
                }

                if (lastDayList != null) {
                    LogUtil.d(TAG, "lastDayList size:" + lastDayList.size());
                    // Rejoins the previous page's held-back last day with its continuation at the
                    // front of this page.
                    datas.addAll(0, lastDayList);
                }

                // Holds back the trailing day of a page that is followed by more pages, so the day
                // aggregation sees that day whole; the final page keeps all its items.
                lastDayList = isHasNext ? computeLastDayList(datas) : null;

                //remove leading items before startTime and trailing items after endTime
                removeItemExcludeTime(datas, startTime, endTime);
                removeItemExcludeTime(notRealDataList, startTime, endTime);

                // Day aggregates are built only from items inside the period after trimming.
                List<SensorDayDataEntity> dayDataList = mOptimizationManager.startOptimizationDayData(datas);

                if (datas.size() > 0) {
                    LogUtil.d(TAG, "insertDbList realDataSize:" + datas.size() + " notRealDataSize:" + notRealDataList.size());
                }

                // Stores the list returned by the optimization together with the day aggregates
                // for this page.
                mDbManager.syncInsertData(type, notRealDataList, dayDataList);

                // True only on the iteration that fetched the last page of an older period; a
                // destroy or a failed page ends the loop before this point, so no record is
                // written in those cases.
                boolean isQueryEnd = (!isHasNext && num != 0);
                if (isQueryEnd) {
                    mDbManager.syncInsertRecord(mType, mStartTime, mEndTime);
                }
            }
        }


        /**
         * Removes the trailing items that belong to the same day as the last item and returns them.
         */
        private List<SensorDataEntity> computeLastDayList(List<SensorDataEntity> datas) {
            int size = datas.size();
            long day = TimeUnit.DAYS.toMillis(1);
            long lastDay = -1;
            int startIndex = datas.size() - 1;
            for (int i = startIndex; i >= 0; i--) {
                SensorDataEntity entity = datas.get(i);
                // Floors the timestamp to a UTC day boundary in epoch milliseconds. A run of items
                // that share the last item's day moves size back to the first index of that run.
                long currentDay = entity.getTimestamp() / day * day;
                if (lastDay == -1) {
                    lastDay = currentDay;
                } else if (currentDay != lastDay) {
                    break;
                }
                size = i;
            }

            // For days D1, D2, D2, size ends at 1 and two items move out. If the whole page is one
            // day, every item moves and datas is left empty. An empty page returns the immutable
            // empty list.
            if (size < datas.size()) {
                List<SensorDataEntity> lastDayList = new ArrayList<>(datas.size() - size);
                int removeCount = datas.size() - size;
                for (int i = 0; i < removeCount; i++) {
                    // Removing at the fixed index size shifts the next item into that index, so
                    // the moved items keep their order.
                    lastDayList.add(datas.remove(size));
                }
                return lastDayList;
            }

            return Collections.emptyList();
        }

        private List<SensorDataEntity> convertSensorDataEntity(List<SenseDataItemRes> senseDataItemResList) {
            if (senseDataItemResList == null || senseDataItemResList.isEmpty()) {
                // An empty input yields an empty mutable list.
                return new ArrayList<>();
            }
            ArrayList<SensorDataEntity> sensorDataList
                    = new ArrayList<>(senseDataItemResList.size());
            for (SenseDataItemRes senseDataItemRes : senseDataItemResList) {
                // Each entity takes the cloud timestamp, the value parsed by
                // StringUtil.String2Float, and from set to 1.
                SensorDataEntity sensorDataEntity = new SensorDataEntity();
                sensorDataEntity.setTimestamp(senseDataItemRes.getTimestamp());
                sensorDataEntity.setValue(StringUtil.String2Float(senseDataItemRes.getValue()));
                sensorDataEntity.setFrom(1);
                sensorDataList.add(sensorDataEntity);
            }
            return sensorDataList;
        }

        private SenseDataQueryResultRes syncRequestCloudSensorData(String devId,
                                                                   ThingSensorTemHumDBType type,
                                                                   long startTime,
                                                                   long endTime, String lastRowKey, int limit) {
            if (isDestroy) {
                // After destroy, an empty result object is returned instead of making a request.
                return new SenseDataQueryResultRes();
            }
            return mSensorCloudDataBusiness.syncRequestCloudData(devId, type,
                    startTime, endTime, lastRowKey, limit);
        }


        private long syncRequestCloudSensorDataCount(
                String devId, ThingSensorTemHumDBType type, long tsl, long tsr) {
            if (isDestroy) {
                // Returning -1 after destroy sends the caller into the reload branch, where
                // updateLocalDbData returns at once because isDestroy is set.
                return -1;
            }
            return mSensorCloudDataBusiness.syncRequestCloudDataCount(devId,
                    type, tsl, tsr);
        }
    }

    /**
     * Trims only the ends and relies on ascending timestamp order. Leading items before
     * selectStartTime and trailing items after selectEndTime are removed, with both bounds
     * inclusive, and each scan stops at the first in-range item from its side.
     */
    private void removeItemExcludeTime(List<SensorDataEntity> datas, long selectStartTime, long selectEndTime) {
        for (Iterator<SensorDataEntity> iterator = datas.iterator(); iterator.hasNext(); ) {
            SensorDataEntity next = iterator.next();
            if (next.timestamp < selectStartTime) {
                iterator.remove();
            } else {
                break;
            }
        }

        for (int size = datas.size() - 1; size >= 0; size--) {
            SensorDataEntity next = datas.get(size);
            if (next.timestamp > selectEndTime) {
                datas.remove(size);
            } else {
                break;
            }
        }

    }

    /**
     * True once any page request has failed since the last resetRequestStatus call.
     */
    public boolean isAllRequestFailed() {
        return isRequestFailed;
    }

    public void resetRequestStatus() {
        isRequestFailed = false;
    }

}
