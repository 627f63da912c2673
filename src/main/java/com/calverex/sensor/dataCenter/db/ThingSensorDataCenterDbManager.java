/*
 * Keeps one Room database per sensor kind, temperature and humidity, for a single device, and
 * routes each data call to one of them by a ThingSensorTemHumDBType value. The constructor builds
 * both at once through createDb, which first deletes two databases under other names and then
 * builds each database with a helper factory keyed by its name. Each sync method checks the
 * requested type and that the matching database is non-null, then calls the same DAO method on it;
 * otherwise it logs and returns a neutral value (0, false or null) or does nothing. Closing a
 * database sets its field back to null, so later calls for that type take the fallback branch.
 */
package com.calverex.sensor.dataCenter.db;

import android.content.Context;

import androidx.room.Room;

import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.dataCenter.db.dao.SensorDataResult;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;
import com.calverex.sensor.dataCenter.util.LogUtil;
import com.calverex.smart.encrypteddb.ThingRoomEncryptFactory;

import java.io.File;
import java.util.List;

/**
 * Sensor DataBase Manager
 */
public class ThingSensorDataCenterDbManager implements ISensorDataManager {

    private static final String TAG = "ThingSensorDataCenterDbManager";
    private static final String TEM_DB_NAME = "SENSOR_DB_TEM";
    private static final String HUM_DB_NAME = "SENSOR_DB_HUM";

    private final Context mContext;
    /**
     * Toggled by closeDb; while it is set, the next closeDb call clears it and closes nothing.
     */
    private boolean isClose;
    private final String mDevId;

    /**
     * Both fields may be null: createDb leaves one null when dbExist is set and its file is
     * missing, and closeTemDb or closeHumDb null them after closing.
     */
    private volatile SensorDatabase mTemDataBase;
    private volatile SensorDatabase mHumDataBase;

    public ThingSensorDataCenterDbManager(Context context, String devId) {
        this(context, devId, false);
    }

    /**
     * With dbExist true, only databases whose files already exist are opened; a missing one stays
     * null rather than being created. Holding the application context keeps the manager from
     * retaining an Activity.
     */
    public ThingSensorDataCenterDbManager(Context context, String devId, boolean dbExist) {
        this.isClose = false;
        this.mContext = context.getApplicationContext();
        this.mDevId = devId;
        createDb(devId, dbExist);
    }

    private void closeHumDb() {
        // Only an open database is closed and cleared; one that is null or already closed is left
        // as it is.
        if (mHumDataBase != null && mHumDataBase.isOpen()) {
            LogUtil.e("ThingSensorDataCenterDbManager--closeHumDb  ");
            mHumDataBase.close();
            mHumDataBase = null;
        }
    }

    private void closeTemDb() {
        if (mTemDataBase != null && mTemDataBase.isOpen()) {
            LogUtil.e("ThingSensorDataCenterDbManager--closeTemDb  ");
            mTemDataBase.close();
            mTemDataBase = null;
        }
    }

    /**
     * For example, prefix SENSOR_DB_TEM and device id abc give SENSOR_DB_TEM_abc, to which
     * createDb adds the .db file suffix.
     */
    private String getDbName(String prefix, String devId) {
        return prefix + "_" + devId;
    }

    /**
     * Any other type value, including null, closes nothing.
     */
    public void close(ThingSensorTemHumDBType dbType) {
        if (dbType == ThingSensorTemHumDBType.TEM) {
            closeTemDb();
        } else if (dbType == ThingSensorTemHumDBType.HUM) {
            closeHumDb();
        }
    }

    @Override
    public void closeDb() {
        // Calls alternate: the first closes both databases and sets isClose, the second only
        // clears isClose and returns, the third closes again, and so on.
        if (isClose) {
            isClose = false;
            return;
        }
        isClose = true;
        LogUtil.i("ThingSensorDataCenterDbManager--closeDb");
        this.close(ThingSensorTemHumDBType.HUM);
        this.close(ThingSensorTemHumDBType.TEM);
    }

    /**
     * Runs from the constructor, so both fields are set, or left null, before any sync method can
     * be used.
     */
    public void createDb(String devId, boolean dbExist) {
        // Delete the databases stored under the THING_ prefixed names
        mContext.deleteDatabase(getDbName("THING_SENSOR_DB_TEM", mDevId));
        mContext.deleteDatabase(getDbName("THING_SENSOR_DB_HUM", mDevId));

        // TEM is built before HUM; either result may be null when dbExist is true and its file is
        // absent.
        mTemDataBase = createDb(devId, ThingSensorTemHumDBType.TEM, dbExist);
        mHumDataBase = createDb(devId, ThingSensorTemHumDBType.HUM, dbExist);
    }

    @Override
    public long syncCountByTs(ThingSensorTemHumDBType type, long startTime, long endTime) {
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            return mTemDataBase.sensorDataDao().syncCountSensorDataByTime(startTime, endTime);
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            return mHumDataBase.sensorDataDao().syncCountSensorDataByTime(startTime, endTime);
        }
        LogUtil.e("ThingSensorDataCenterDbManager❌❌❌--syncCountByTs");
        return 0;
    }

    @Override
    public void syncDeleteAllTableData() {
        if (null != mTemDataBase) {
            syncDeleteTableData(ThingSensorTemHumDBType.TEM);
        }
        if (null != mHumDataBase) {
            syncDeleteTableData(ThingSensorTemHumDBType.HUM);
        }
    }

    @Override
    public void syncDeleteTableData(ThingSensorTemHumDBType type) {
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            mTemDataBase.sensorDataDao().deleteAll();
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            mHumDataBase.sensorDataDao().deleteAll();
        } else {
            LogUtil.e("ThingSensorDataCenterDbManager❌❌❌--syncDeleteTableData type:" + type);
        }
    }

    /**
     * 当前时长的内容是否请求过了
     *
     * @param beginTime
     * @param endTime
     */
    @Override
    public boolean syncExistRecord(ThingSensorTemHumDBType type, long beginTime, long endTime) {
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            return mTemDataBase.sensorDataDao().syncQuerySensorDataRecord(beginTime, endTime) != null;
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            return mHumDataBase.sensorDataDao().syncQuerySensorDataRecord(beginTime, endTime) != null;
        }
        LogUtil.e("ThingSensorDataCenterDbManager❌❌❌--syncQueryStatusByTs");
        return false;
    }

    @Override
    public void syncInsertData(ThingSensorTemHumDBType type, List<SensorDataEntity> list, List<SensorDayDataEntity> dayDataList) {
        // Raw samples and day summaries go in one DAO transaction; the logged insertSize counts
        // only the raw-sample row ids.
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            List<Long> ret = mTemDataBase.sensorDataDao().syncInsertSensorDataAndDayData(list, dayDataList);
            LogUtil.i("ThingSensorDataCenterDbManager--syncInsertData  tem  dataSize=" + list.size() + ",insertSize=" + ret.size());
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            List<Long> ret = mHumDataBase.sensorDataDao().syncInsertSensorDataAndDayData(list, dayDataList);
            LogUtil.i("ThingSensorDataCenterDbManager--syncInsertData  hum  dataSize=" + list.size() + ",insertSize=" + ret.size());
        } else {
            LogUtil.e("ThingSensorDataCenterDbManager--❌❌   syncInsertData");
        }
    }

    @Override
    public void syncInsertRecord(ThingSensorTemHumDBType type, long beginTime, long endTime) {
        // Stores the exact bound pair so that a later syncExistRecord with the same bounds returns
        // true; the DAO inserts it with REPLACE on conflict.
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            mTemDataBase.sensorDataDao().syncInsertSensorDataRecord(new SensorDataRecordEntity(beginTime, endTime));
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            mHumDataBase.sensorDataDao().syncInsertSensorDataRecord(new SensorDataRecordEntity(beginTime, endTime));
        } else {
            LogUtil.e("ThingSensorDataCenterDbManager❌❌❌--syncRecordQueryStatusByTs");
        }
    }

    @Override
    public SensorDataResult syncQuery(ThingSensorTemHumDBType type, long beginTime, long endTime, List<Long> related) {
        // Returns null both when the type has no database and when the DAO finds no minimum and
        // maximum in the range.
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            return mTemDataBase.sensorDataDao().query(beginTime, endTime, related);
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            return mHumDataBase.sensorDataDao().query(beginTime, endTime, related);
        }
        LogUtil.e("ThingSensorDataCenterDbManager❌❌❌--syncQuery");
        return null;
    }

    @Override
    public List<SensorDataEntity> syncQueryAllRealData(ThingSensorTemHumDBType type, long beginTime, long endTime) {
        // Only rows whose from column is 1 or 2 are returned, with both bounds inclusive.
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            return mTemDataBase.sensorDataDao().syncQuerySensorDataByTime(beginTime, endTime);
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            return mHumDataBase.sensorDataDao().syncQuerySensorDataByTime(beginTime, endTime);
        }
        LogUtil.e("ThingSensorDataCenterDbManager❌❌❌--syncQueryAllRealData");
        return null;
    }

    @Override
    public Long syncQueryLatestTimestamp(ThingSensorTemHumDBType type) {
        // Gives the largest timestamp among all raw samples of that type, or null on the fallback
        // branch.
        if (type == ThingSensorTemHumDBType.TEM && mTemDataBase != null) {
            return mTemDataBase.sensorDataDao().queryLatestTimestamp();
        } else if (type == ThingSensorTemHumDBType.HUM && mHumDataBase != null) {
            return mHumDataBase.sensorDataDao().queryLatestTimestamp();
        }
        LogUtil.e("ThingSensorDataCenterDbManager❌❌❌--syncQueryLatestTimestamp");
        return null;
    }

    /**
     * Returns null for a type other than TEM or HUM and, when dbExist is true, for a database file
     * that does not exist yet, so no new file is created in that mode.
     */
    private SensorDatabase createDb(String devId, ThingSensorTemHumDBType type, boolean dbExist) {
        String dbName = null;
        if (type == ThingSensorTemHumDBType.TEM) {
            dbName = getDbName(TEM_DB_NAME, devId);
        } else if (type == ThingSensorTemHumDBType.HUM) {
            dbName = getDbName(HUM_DB_NAME, devId);
        }
        if (null != dbName) {
            if (dbExist) {
                // getDbName gives the bare name; the file checked is the one Room is given, with
                // the .db suffix.
                File databaseFile = mContext.getDatabasePath(dbName + ".db");
                boolean exists = databaseFile.exists();
                if (!exists) {
                    return null;
                }
            }
            // The factory gets the name without suffix, Room the file name with it; build does not
            // open the file, Room opens it on first DAO access.
            ThingRoomEncryptFactory factory = new ThingRoomEncryptFactory(dbName);
            return Room.databaseBuilder(mContext, SensorDatabase.class, dbName + ".db")
                    .openHelperFactory(factory)
                    .build();
        }
        return null;
    }
}
