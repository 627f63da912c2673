package com.qiyukf.nimlib.database.encrypt;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;

/**
 * The Qiyu chat's encrypted database of one account. When SQLCipher finds the file corrupt, the
 * database is closed and its files are deleted, so that it is made again, empty, on the next open.
 */
public final class EncryptedDatabase {

    public static void deleteDatabaseFiles(EncryptedDatabase database, String name, SQLiteDatabase db) {
        String path = db.getPath();
        if (db.isOpen()) {
            db.close();
        }
        if (path == null) {
            return;
        }
        new File(path).delete();
        new File(path + "-journal").delete();
    }
}
