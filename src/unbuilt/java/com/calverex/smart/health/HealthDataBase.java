/*
 * Provides the app-wide Room database for health records, kept in one SQLCipher-encrypted file
 * with one DAO per entity group. getInstance builds a single shared instance through create() the
 * first time it is needed. create() asks getEncrypt() for the passphrase and hands it to
 * SQLCipher's open-helper factory. The passphrase is kept in two preference stores, so losing one
 * still lets the existing file be opened; getEncrypt reconciles them and derives a new key only
 * when both are empty. reInit rebuilds and swaps the shared instance using only the cached store,
 * and both builders register the 2→3 migration.
 */
package com.calverex.smart.health;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calverex.sdk.security.SecuredPreferenceStore;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MD5Util;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.health.bean.bpg.BpgAvgDao;
import com.calverex.smart.health.bean.bpg.BpgAvgData;
import com.calverex.smart.health.bean.bpg.BpgDao;
import com.calverex.smart.health.bean.bpg.BpgData;
import com.calverex.smart.health.bean.common.CommonDao;
import com.calverex.smart.health.bean.common.CommonData;
import com.calverex.smart.health.bean.common.CommonDayDao;
import com.calverex.smart.health.bean.common.CommonDayData;
import com.calverex.smart.health.bean.common.CommonHourDao;
import com.calverex.smart.health.bean.common.CommonHourData;
import com.calverex.smart.health.bean.oxi.OxiAvgDao;
import com.calverex.smart.health.bean.oxi.OxiAvgData;
import com.calverex.smart.health.bean.oxi.OxiDao;
import com.calverex.smart.health.bean.oxi.OxiData;
import com.calverex.smart.health.bean.rope.RopeHonorDao;
import com.calverex.smart.health.bean.rope.RopeHonorData;
import com.calverex.smart.health.bean.scale.ScaleDayDao;
import com.calverex.smart.health.bean.scale.ScaleDayData;
import com.calverex.smart.health.bean.scale.ScaleTrendDao;
import com.calverex.smart.health.bean.scale.ScaleTrendData;
import com.calverex.smart.health.bean.unit.UnitDao;
import com.calverex.smart.health.bean.unit.UnitData;
import com.calverex.smart.health.bean.user.UserDao;
import com.calverex.smart.health.bean.user.UserInfo;
import com.calverex.smart.health.bean.watch.SleepDao;
import com.calverex.smart.health.bean.watch.SleepData;
import com.calverex.smart.health.bean.watch.SportDao;
import com.calverex.smart.health.bean.watch.SportData;
import com.calverex.smart.health.utils.Utils;

import net.sqlcipher.database.SupportFactory;

/**
 * Version 3 must stay in step with the registered migrations: a file still at version 2 is
 * upgraded by upMigration_2_3 when it is opened. exportSchema is off, so no schema JSON is written
 * at build time.
 */
@Database(
    entities = {
            UnitData.class, UserInfo.class,
            ScaleTrendData.class, ScaleDayData.class,
            BpgData.class, BpgAvgData.class,
            CommonHourData.class, CommonDayData.class,
            CommonData.class,
            SleepData.class, SportData.class, OxiAvgData.class,
            OxiData.class,RopeHonorData.class
    },version = 3,
    exportSchema = false
)
public abstract class HealthDataBase extends RoomDatabase {
    // Volatile so that the double-checked locking in getInstance publishes a fully built object to
    // other threads; reInit replaces this field in place.
    private static volatile HealthDataBase instance = null;

    // create() and reInit() open this same file, so the passphrase either one supplies must match
    // the key the file was first created with.
    public static final String HEALTH_DATA_USER_INFO = "health_data_center.db";

    public abstract ScaleTrendDao getScaleTrendDao();

    public abstract ScaleDayDao getScaleDayDao();

    public abstract BpgDao getBpgDao();

    public abstract BpgAvgDao getBpgAvgDao();

    public abstract CommonHourDao getCommonHourDao();

    public abstract CommonDayDao getCommonDayDao();

    public abstract CommonDao getCommonDao();

    public abstract UnitDao getUnitDao();

    public abstract UserDao getUserDao();

    public abstract RopeHonorDao getRopeHonorDao();

    public abstract SportDao getSportDao();

    public abstract SleepDao getSleepDao();

    public abstract OxiDao getOxiDao();

    public abstract OxiAvgDao getOxiAvgDao();

    // These are preference keys, not key material: ROOM_ENCRYPT_CODE names the passphrase entry in
    // SecuredPreferenceStore, and ROOM_CACHE_ENCRYPT_CODE names its copy in the global security
    // preferences.
    public static final String ROOM_ENCRYPT_CODE = "myEncrypt";
    public static final String ROOM_CACHE_ENCRYPT_CODE = "health_data_center_cache_Encrypt";

    private static HealthDataBase create(){
        // The passphrase characters are turned into bytes for SQLCipher. Room opens the file
        // lazily, so a mismatched key shows up at the first database access rather than in this
        // method.
        byte[] vByte = net.sqlcipher.database.SQLiteDatabase.getBytes(getEncrypt().toCharArray());
        SupportFactory factory = new SupportFactory(vByte);
        return Room.databaseBuilder(MicroContext.getApplication(), HealthDataBase.class, HEALTH_DATA_USER_INFO)
                .openHelperFactory(factory)
                .addMigrations(upMigration_2_3())
                .build();
    }

    /**
     * 1. 如果用户在本地创建过数据库，那么现在的密钥就在本地spf。
     * 2. 如果用户卸载了APP重新安装,那么这时本地spf中没有密钥，可用使用加密的spf保底(如果不是恢复出厂设置无需担心spf中密钥丢失)
     * 3. 如果在1的情况下用户使用了恢复出厂设置，没有应用备份，那么这个时候spf中的密钥就丢失了，为了保留下最后的数据，复用加密的spf数据库，防止数据删除
     */
    @SuppressLint("SecSharedPreferenceFound")
    private static String getEncrypt(){
        // An empty string from either store is treated as "no key stored there".
        String myEncrypt = SecuredPreferenceStore.getSharedInstance().getString(ROOM_ENCRYPT_CODE, "");
        String cacheEncrypt = ThingSecurityPreferenceGlobalUtil.getString(ROOM_CACHE_ENCRYPT_CODE);
        L.d(HealthDataCenterManager.BLE_TAG , "start myEncrypt empty:"+TextUtils.isEmpty(myEncrypt) +", cacheEncrypt empty:"+TextUtils.isEmpty(cacheEncrypt));
        // Primary set, cache empty: the primary is backed up into the cache. The local
        // cacheEncrypt stays empty, so the next block is skipped and the primary is returned.
        if (!TextUtils.isEmpty(myEncrypt) && TextUtils.isEmpty(cacheEncrypt)){
            L.i(HealthDataCenterManager.BLE_TAG , "add cacheEncrypt");
            ThingSecurityPreferenceGlobalUtil.set(ROOM_CACHE_ENCRYPT_CODE, myEncrypt);
        }
        // Cache set and different from the primary: the cache copy wins. The primary store is
        // rewritten only when it was empty; if both held different non-empty keys, the primary
        // keeps its value while the cached one is returned.
        if (!TextUtils.isEmpty(cacheEncrypt) && !TextUtils.equals(cacheEncrypt , myEncrypt)){
            if (TextUtils.isEmpty(myEncrypt)){
                SecuredPreferenceStore.getSharedInstance().edit().putString(ROOM_ENCRYPT_CODE, cacheEncrypt).commit();
            }
            myEncrypt = cacheEncrypt;
        }
        // Still empty only when both stores were empty. A fresh key is built by hashing a fixed
        // prefix plus the device UUID and Base64-encoding it, then saved to both stores before the
        // file is created with it.
        if (TextUtils.isEmpty(myEncrypt)){
            myEncrypt = MD5Util.md5AsBase64("health_data_center_"+ Utils.getDeviceUUID());
            SecuredPreferenceStore.getSharedInstance().edit().putString(ROOM_ENCRYPT_CODE, myEncrypt).commit();
            ThingSecurityPreferenceGlobalUtil.set(ROOM_CACHE_ENCRYPT_CODE, myEncrypt);
            L.i(HealthDataCenterManager.BLE_TAG , "new myEncrypt");
        }
        return myEncrypt;
    }

    // Only the first caller pays for create(); the lock is taken only while the field is still
    // null.
    public static HealthDataBase getInstance() {
        if (instance == null) {
            synchronized (HealthDataBase.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    /**
     * 使用加密spf中缓存的密钥重新创建数据库实例。
     */
    @SuppressLint("SecSharedPreferenceFound")
    public static void reInit(){
        String cacheEncrypt = ThingSecurityPreferenceGlobalUtil.getString(ROOM_CACHE_ENCRYPT_CODE);
        L.w(HealthDataCenterManager.BLE_TAG , "HealthDataBase reInit myEncrypt empty:"+TextUtils.isEmpty(cacheEncrypt));
        String myEncrypt = cacheEncrypt;
        // A key derived here is not written to either store. Like create(), this builder
        // registers the 2→3 migration.
        if (TextUtils.isEmpty(myEncrypt)){
            myEncrypt = MD5Util.md5AsBase64("health_data_center_"+ Utils.getDeviceUUID());
            L.i(HealthDataCenterManager.BLE_TAG, "reInit new myEncrypt");
        }
        // Unlike getEncrypt, this path never reads the SecuredPreferenceStore copy, so the key
        // comes only from the cache or from a fresh derivation.
        byte[] vByte = net.sqlcipher.database.SQLiteDatabase.getBytes(myEncrypt.toCharArray());
        SupportFactory factory = new SupportFactory(vByte);
        Builder builder = Room.databaseBuilder(MicroContext.getApplication(), HealthDataBase.class, HEALTH_DATA_USER_INFO);
        builder.openHelperFactory(factory);
        builder.addMigrations(upMigration_2_3());
        // The new instance is published before the old one is closed, so getInstance never hands
        // out the closed object; code still holding the old reference will find it closed.
        HealthDataBase old = instance;
        instance  = (HealthDataBase)builder.build();
        if (old != null) {
            old.close();
        }
    }

    // Adds the RopeHonorData table that version 3 introduced and leaves the other tables
    // untouched, so a version-2 file keeps its data. Room checks the created table against the
    // RopeHonorData entity after migrating, so column names, types, nullability and the uuid
    // primary key must match that entity.
    private static Migration upMigration_2_3(){
        return new Migration(2,3) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                L.w(HealthDataCenterManager.BLE_TAG , "Migration upMigration_2_3");
                database.execSQL("CREATE TABLE RopeHonorData (" +
                        "userId TEXT, " +
                        "product_id TEXT, " +
                        "uuid TEXT PRIMARY KEY NOT NULL DEFAULT '', " +
                        "ext_info TEXT, " +
                        "challenge_level INTEGER NOT NULL DEFAULT 0, " +
                        "challenge_size INTEGER NOT NULL DEFAULT 0, " +
                        "gmt_modified INTEGER NOT NULL DEFAULT 0, " +
                        "gmt_create INTEGER NOT NULL DEFAULT 0)"
                );
            }
        };
    }
}
