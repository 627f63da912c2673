package com.calverex.smart.encrypteddb;

import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import java.util.UUID;

/**
 * Opens a Room database encrypted with SQLCipher. Each database name has its own random pass,
 * made on first use and kept in the secured global preferences; losing it makes the data
 * unreadable.
 */
public class ThingRoomEncryptFactory implements SupportSQLiteOpenHelper.Factory {
    private static final String PASS_KEY_PREFIX = "thing_room_encrypt_pass_";
    private final String mDbName;

    public ThingRoomEncryptFactory(String dbName) {
        this.mDbName = dbName;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        String key = PASS_KEY_PREFIX + mDbName;
        String pass = ThingSecurityPreferenceGlobalUtil.getString(key);
        if (TextUtils.isEmpty(pass)) {
            pass = UUID.randomUUID().toString();
            ThingSecurityPreferenceGlobalUtil.set(key, pass);
        }
        return new SupportFactory(SQLiteDatabase.getBytes(pass.toCharArray())).create(configuration);
    }
}
