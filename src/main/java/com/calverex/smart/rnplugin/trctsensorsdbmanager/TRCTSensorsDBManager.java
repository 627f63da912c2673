/*
 * Exposes encrypted Room databases of sensor samples to React Native, one per database name. JS
 * can insert arrays of samples, clear a database, or query either everything or a time range. Each
 * bridge method first calls createDB, which caches databases by name in mDataBases and points the
 * shared dataBase field at the requested one when an activity exists. Queries run on the IO
 * scheduler, split results into 7200000 ms chunks, sample each chunk through
 * ThingDataSamplingManager and return an array of arrays of {timestamp, value, dpId} maps. Only
 * one query subscription is kept, so a new query disposes the previous one and its callback may
 * never fire.
 */
package com.calverex.smart.rnplugin.trctsensorsdbmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.room.Room;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.calverex.smart.encrypteddb.ThingRoomEncryptFactory;
import com.calverex.smart.rnplugin.trctsensorsdbmanager.core.LogUtil;
import com.calverex.smart.rnplugin.trctsensorsdbmanager.core.ThingDataSamplingManager;
import com.calverex.smart.rnplugin.trctsensorsdbmanager.core.TimeUtils;
import com.calverex.smart.rnplugin.trctsensorsdbmanager.db.SensorsData;
import com.calverex.smart.rnplugin.trctsensorsdbmanager.db.SensorsDataBase;
import com.calverex.utilscore.logger.ThingLogUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@ReactModule(name = "TRCTSensorsDBManager")
public class TRCTSensorsDBManager extends ReactContextBaseJavaModule implements ITRCTSensorsDBManagerSpec {

    private static final String TAG = "TRCTSensorsDBManager";
    /**
     * The database the current call works on. Every method shares it, and createDB reassigns it
     * per call.
     */
    public SensorsDataBase dataBase;
    /**
     * Holds the factory of the most recently built database only.
     */
    public ThingRoomEncryptFactory thingRoomEncryptFactory;

    /**
     * Created lazily in createDB, so queries reach it only after that call.
     */
    private ThingDataSamplingManager mThingDataSamplingManager;
    /**
     * One database per name; nothing here removes entries, so each database stays open for the
     * module's lifetime.
     */
    private final Map<String, SensorsDataBase> mDataBases = new HashMap<>();

    public TRCTSensorsDBManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTSensorsDBManager";
    }


    /**
     * Returns 0 for a non-number, which queryData treats as an unset bound. Every numeric path
     * ends as a long truncated toward zero. For example, 1700000000000.7 gives 1700000000000, 5.0
     * goes through the int branch and gives 5, and a string gives 0.
     */
    private static long analysisParams(ReadableMap map, String key) {
        if (map.getType(key) == ReadableType.Number) {
            double d = map.getDouble(key);
            double v = d % 1;
            if (v != 0) {
                return (long) d;
            }
            if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                return (int) d;
            } else if (d > Integer.MAX_VALUE || d < Integer.MIN_VALUE) {
                return (long) d;
            }
        }
        return 0L;
    }

    /**
     * Subscription of the latest query; queryData disposes it before starting another.
     */
    private Disposable mDisposable;

    @ReactMethod
    @Override
    public void queryData(String dbName, ReadableMap params, final Callback callback) {
        try {
            // Must run first so that dataBase points at dbName's database.
            createDB(dbName);
            if (params != null) {
                long startTime = analysisParams(params, "startTime");
                long endTime = analysisParams(params, "endTime");
                // When params or dataBase is null, the method returns without ever invoking the
                // callback.
                if (dataBase != null) {

                    // Both bounds 0 reads the whole table. A single 0 bound still takes the range
                    // path, e.g. startTime 0 and endTime 1000 calls findByTime(0, 1000).
                    if (0 == startTime && 0 == endTime) {
                        LogUtil.i(TAG + "--queryData  getAll");
                        // Disposing the earlier query means its callback is dropped if it has not
                        // yet delivered.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        // There is no observeOn, so accept runs on an IO thread and invokes the
                        // callback from there.
                        mDisposable = dataBase.sensorsDataDao().getAll()
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<List<SensorsData>>() {
                                    @Override
                                    public void accept(List<SensorsData> sensorsData) {

                                        // split into 2-hour (7200000 ms) chunks, then sample each chunk
                                        List<List<SensorsData>> dataLists = mThingDataSamplingManager.divideData(sensorsData, 7200000);
                                        List<List<SensorsData>> sampledLists = mThingDataSamplingManager.dataSampling(dataLists);

                                        // The result is nested: one inner array per 2-hour chunk,
                                        // each holding that chunk's sampled points.
                                        WritableArray resultArray = Arguments.createArray();
                                        for (List<SensorsData> sampledList : sampledLists) {
                                            WritableArray array = Arguments.createArray();
                                            for (SensorsData sensorsData1 : sampledList) {
                                                WritableMap map = Arguments.createMap();
                                                // The timestamp is sent as decimal text, e.g.
                                                // "1700000000000", rather than as a JS number.
                                                map.putString("timestamp", String.valueOf(sensorsData1.timeStamp));
                                                map.putDouble("value", sensorsData1.value);
                                                map.putInt("dpId", sensorsData1.dpId);
                                                array.pushMap(map);
                                            }
                                            resultArray.pushArray(array);
                                        }
                                        // A React Native callback may be invoked only once, so a
                                        // later emission from the same subscription would not
                                        // reach JS again.
                                        callback.invoke(resultArray);
                                    }
                                });
                    } else {
                        LogUtil.i(TAG + "--queryData  getByTime  startTime=" + TimeUtils.showTimeFormat(startTime) + ",endTime=" + TimeUtils.showTimeFormat(endTime));
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            LogUtil.e(TAG + "--queryData  dispose");
                            mDisposable.dispose();
                        }
                        mDisposable = dataBase.sensorsDataDao().findByTime(startTime, endTime)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<List<SensorsData>>() {
                                    @Override
                                    public void accept(List<SensorsData> sensorsData) {
                                        // Logs the first and last returned timestamps only when
                                        // the result is non-empty.
                                        if (sensorsData.size() > 0) {
                                            LogUtil.e(TAG + "--queryData  accept  startTime=" + TimeUtils.showTimeFormat(sensorsData.get(0).timeStamp) + ",endTime=" + TimeUtils.showTimeFormat(sensorsData.get(sensorsData.size() - 1).timeStamp));
                                        }

                                        List<List<SensorsData>> dataLists = mThingDataSamplingManager.divideData(sensorsData, 7200000);
                                        List<List<SensorsData>> sampledLists = mThingDataSamplingManager.dataSampling(dataLists);

                                        WritableArray resultArray = Arguments.createArray();
                                        for (List<SensorsData> sampledList : sampledLists) {
                                            WritableArray array = Arguments.createArray();
                                            for (SensorsData sensorsData1 : sampledList) {
                                                WritableMap map = Arguments.createMap();
                                                map.putString("timestamp", String.valueOf(sensorsData1.timeStamp));
                                                map.putDouble("value", sensorsData1.value);
                                                map.putInt("dpId", sensorsData1.dpId);
                                                array.pushMap(map);
                                            }
                                            resultArray.pushArray(array);
                                        }

                                        callback.invoke(resultArray);
                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG + "--queryData  error=" + e.getMessage());
            ThingLogUtil.d("Sensor", "query fail: " + e.getMessage());
            // Only synchronous failures land here; errors raised later inside the subscription do
            // not reach this catch.
            callback.invoke(false);
        }
    }

    @ReactMethod
    @Override
    public void insertData(String dbName, ReadableArray params, final Callback callback) {
        try {
            createDB(dbName);
            // A null array returns without invoking the callback.
            if (null == params) {
                return;
            }
            ArrayList<SensorsData> sensorsData = parseToSensorsDataList(params);
            if (dataBase != null) {
                // The row IDs Room returns are ignored; success reports only true. observeOn
                // delivers the callback on the main thread.
                dataBase.sensorsDataDao().insertSensorsData(sensorsData).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<Long>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onSuccess(@NonNull List<Long> aLong) {
                                callback.invoke(true);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                ThingLogUtil.e("Sensor", "insertData fail: " + e.getMessage());
                                callback.invoke(false);
                            }
                        });
            } else {
                // Reports false when no database could be selected, e.g. when there was never an
                // activity.
                callback.invoke(false);
            }
        } catch (Exception e) {
            ThingLogUtil.e("Sensor", "insertData fail: " + e.getMessage());
            callback.invoke(false);
        }
    }

    @ReactMethod
    @Override
    public void clearData(String dbName, Callback callback) {
        try {
            createDB(dbName);
            if (dataBase != null) {
                // When dataBase is null the callback is never invoked, unlike insertData, which
                // reports false.
                dataBase.sensorsDataDao().deleteAll().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Integer>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onSuccess(@NonNull Integer aInteger) {
                                // The deleted-row count is discarded; JS gets only true.
                                callback.invoke(true);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                ThingLogUtil.d("Sensor", "clear fail: " + e.getMessage());
                                callback.invoke(false);
                            }
                        });
            }
        } catch (Exception e) {
            ThingLogUtil.d("Sensor", "clear fail: " + e.getMessage());
            callback.invoke(false);
        }
    }

    /**
     * When an activity is present, the first call for a dbName builds its factory and database
     * instance and later calls reuse it. Without one, dataBase keeps its previous value, which is
     * null until the first build succeeds.
     */
    private void createDB(String dbName) {
        // Created before the activity check, so a manager exists even when no database can be
        // built.
        if (mThingDataSamplingManager == null) {
            mThingDataSamplingManager = new ThingDataSamplingManager();
        }
        if (getCurrentActivity() != null) {
            dataBase = mDataBases.get(dbName);
            if (dataBase == null) {
                // A fresh factory per new name; it is passed to openHelperFactory so Room opens
                // this database through it.
                thingRoomEncryptFactory = new ThingRoomEncryptFactory(dbName);
                dataBase = Room.databaseBuilder(getCurrentActivity(),
                                SensorsDataBase.class, dbName).openHelperFactory(thingRoomEncryptFactory)
                        .build();
                mDataBases.put(dbName, dataBase);
            }
        }
    }

    /**
     * Returns "" for a null context or when the label lookup throws, for example when labelRes is
     * 0 and getString raises Resources.NotFoundException.
     */
    private synchronized String getAppName(Context context) {
        if (null == context) {
            return "";
        }
        String appName = "";
        try {
            ApplicationInfo packageInfo = context.getApplicationInfo();
            appName = context.getString(packageInfo.labelRes);
        } catch (Exception e) {
            ThingLogUtil.e("AppName", "getAppName fail");
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Keys other than dpId, timestamp and value are ignored. Absent keys leave the new object's
     * field defaults in place.
     */
    public static SensorsData parseToSensorsData(ReadableMap map) {
        if (map == null) {
            return null;
        }
        SensorsData obj = new SensorsData();

        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String varKey = iterator.nextKey();
            // A null key throws NullPointerException here instead of failing inside the switch.
            Objects.requireNonNull(varKey);
            switch (varKey) {
                case "dpId":
                    obj.dpId = map.getInt(varKey);
                    break;
                case "timestamp":
                    // A non-number timestamp is skipped, so the field keeps its default.
                    if (map.getType(varKey) == ReadableType.Number) {
                        double d = map.getDouble(varKey);
                        double v = d % 1;
                        try {
                            // Whole numbers in int range go through the int cast, e.g. 1700000000
                            // in seconds. Larger ones, such as 1700000000000 in milliseconds,
                            // exceed 2147483647 and take the long cast. Fractions are truncated,
                            // e.g. 12.9 gives 12.
                            if (v == 0) {
                                if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                                    obj.timeStamp = (int) d;
                                } else if (d > Integer.MAX_VALUE || d < Integer.MIN_VALUE) {
                                    obj.timeStamp = (long) d;
                                }
                            } else {
                                obj.timeStamp = (long) d;
                            }
                        } catch (Exception e) {
                            obj.timeStamp = (long) d;
                        }
                    }
                    break;
                case "value":
                    // Narrowed to float, so a value like 0.1 is stored with float precision.
                    obj.value = (float) map.getDouble(varKey);
                    break;
            }
        }
        return obj;
    }


    /**
     * A null array yields an empty list, and entries that are not maps are skipped, e.g. [{...},
     * 5, null] yields one sample.
     */
    public static ArrayList<SensorsData> parseToSensorsDataList(
            ReadableArray readableArray) {
        ArrayList<SensorsData> arrayList;
        if (readableArray == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = new ArrayList<>(readableArray.size());
        }
        for (int i = 0; readableArray != null && i < readableArray.size(); ++i) {
            if (readableArray.getType(i) == ReadableType.Map) {
                SensorsData obj = parseToSensorsData(readableArray.getMap(i));
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
        }
        return arrayList;
    }
}
