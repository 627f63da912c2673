/*
 * Stands in for the cloud data business with readings generated locally, so paging code can run
 * without a network. Timestamps exist once a minute between the requested bounds, only at minutes
 * where minute % 4 == 1, and only if older than 100 minutes before now. The sync query slices
 * those timestamps into pages indexed by the number held in lastRowKey. The count method rebuilds
 * the same timestamp list and returns its size.
 */
package com.calverex.sensor.dataCenter.cloud.business.mock;

import com.calverex.sensor.dataCenter.cloud.bean.SenseDataItemRes;
import com.calverex.sensor.dataCenter.cloud.bean.SenseDataQueryResultRes;
import com.calverex.sensor.dataCenter.cloud.business.ISensorCloudDataBusiness;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.smart.android.network.Business;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MockSensorCloudDataBusiness implements ISensorCloudDataBusiness {
    @Override
    public void onDestroy() {

    }

    @Override
    public void requestCloudData(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp, long endTimestamp, String lastRowKey, int pageSize, int sortType, Business.ResultListener<SenseDataQueryResultRes> listener) {
        // The async path always reports failure, with null for every argument.
        listener.onFailure(null, null, null);
    }

    @Override
    public SenseDataQueryResultRes syncRequestCloudData(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp, long endTimestamp, String lastRowKey, int pageSize) {
        List<Long> timestamps = new ArrayList<>();
        long interval = TimeUnit.MINUTES.toMillis(1);
        Calendar calendar = Calendar.getInstance();
        long lastTimestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(100);
        // For a range from 10:00 to 10:59 this keeps minutes 1, 5, 9, up to 57, which is 15
        // timestamps per hour.
        for (long i = startTimestamp; i <= endTimestamp; i += interval) {
            if (i < lastTimestamp) {
                calendar.setTimeInMillis(i);
                if (calendar.get(Calendar.MINUTE) % 4 == 1) {
                    timestamps.add(i);
                }
            }
        }
        int total = timestamps.size();
        int pageNum = 0;
        try {
            // A null or non-numeric key makes parseInt throw, which is caught, leaving page 0.
            pageNum = Integer.parseInt(lastRowKey);
        } catch (Throwable e) {

        }
        // pages are always 1000 entries, whatever pageSize is requested
        final int startIndex = pageNum * 1000;
        final int endIndex = Math.min((pageNum + 1) * 1000, total);
        ArrayList<SenseDataItemRes> dataList = new ArrayList<>(endIndex - startIndex);
        for (int i = startIndex; i < endIndex; i++) {
            SenseDataItemRes it = new SenseDataItemRes();
            it.setTimestamp(timestamps.get(i));
            calendar.setTimeInMillis(timestamps.get(i));
            // Day of month is made zero-based, so the 1st is 0 and the 16th is 15.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            boolean isHour = hour == 0 && minute == 0;
            int sub;
            if (isHour && dayOfMonth == 15) {
                sub = -2;
            } else if (isHour && dayOfMonth == 0) {
                sub = 6;
            } else {
                // Values cycle from 20 to 24 by list index; index 7 gives 20 + 2, stored as "22".
                sub = i % 5;
            }
            it.setValue(String.valueOf(20 + sub));
            dataList.add(it);
        }
        // The last reading of the first page is forced to 30.
        if (pageNum == 0 && !dataList.isEmpty()) {
            dataList.get(dataList.size() - 1).setValue("30");
        }
        SenseDataQueryResultRes res = new SenseDataQueryResultRes();
        res.setHasNext(endIndex < total);
        res.setDataList(dataList);
        // The next cursor is always the following page number, even when hasNext is false.
        res.setLastRowKey(String.valueOf(pageNum + 1));
        // Total counts only this page's readings, while syncRequestCloudDataCount returns the size
        // of the whole generated list.
        res.setTotal(dataList.size());
        return res;
    }

    @Override
    public long syncRequestCloudDataCount(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp, long endTimestamp) {
        List<Long> timestamps = new ArrayList<>();
        long interval = TimeUnit.MINUTES.toMillis(1);
        Calendar calendar = Calendar.getInstance();
        long lastTimestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(100);
        for (long i = startTimestamp; i <= endTimestamp; i += interval) {
            if (i < lastTimestamp) {
                calendar.setTimeInMillis(i);
                if (calendar.get(Calendar.MINUTE) % 4 == 1) {
                    timestamps.add(i);
                }
            }
        }
        // The time range, minute filter and 100-minute cutoff match syncRequestCloudData, so this
        // equals the number of readings spread over all its pages.
        return timestamps.size();
    }
}
