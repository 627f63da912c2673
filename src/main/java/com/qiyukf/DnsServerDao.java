/*
 * Persists SessionRecord objects in the dns_server SQLite table, keyed by network_type, through
 * one shared instance. The database must be handed in through setDatabase first. Until it is set
 * and open, each operation does nothing or returns null. SQL failures are swallowed, so callers
 * cannot tell a failed write from a successful one.
 */
package com.qiyukf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

public class DnsServerDao {

  /**
   * Created eagerly when the class loads, so getInstance never returns null; only the database
   * field stays unset until setDatabase is called.
   */
  private static DnsServerDao instance = new DnsServerDao();

  private SQLiteDatabase database;

  private DnsServerDao() {
  }

  public static DnsServerDao getInstance() {
    return instance;
  }

  public void setDatabase(SQLiteDatabase database) {
    this.database = database;
  }

  private boolean isDatabaseOpen() {
    // Reads the field once into a local, so the null check and the isOpen call see the same
    // object.
    SQLiteDatabase database = this.database;
    return database != null && database.isOpen();
  }

  public void clear() {
    if (!isDatabaseOpen()) {
      return;
    }
    try {
      database.execSQL("DELETE FROM dns_server");
    } catch (Throwable th) {
    }
  }

  public void save(SessionRecord sessionRecord) {
    if (!isDatabaseOpen()) {
      return;
    }
    String name = sessionRecord.getName();
    boolean moved = false;
    if (isDatabaseOpen()) {
      Cursor cursor = null;
      try {
        // Existence probe: any row with this name sets moved, which chooses between the update and
        // the insert below.
        cursor = database.rawQuery("SELECT * FROM dns_server where network_type= ? ", new String[]{name});
        if (cursor.moveToFirst()) {
          moved = true;
        }
        cursor.close();
      } catch (Throwable th) {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    // Update the existing row for this network type, otherwise insert a new one
    if (moved) {
      if (isDatabaseOpen()) {
        try {
          // The update leaves created_at untouched, so a record keeps its first timestamp. The two
          // integers are the codes of the record's ChannelType values.
          database.execSQL("UPDATE dns_server SET content_json = ? ,network_environment = ? ,use_environment = ?  WHERE network_type = ?", new Object[]{sessionRecord.getLabel(), Integer.valueOf(sessionRecord.getPrimaryType().getCode()), Integer.valueOf(sessionRecord.getSecondaryType().getCode()), sessionRecord.getName()});
        } catch (Throwable th) {
        }
      }
    } else if (isDatabaseOpen()) {
      try {
        // Positional insert with no column list. The value order (name, primary code, secondary
        // code, label, timestamp) must match the table's column order.
        database.execSQL(
            "INSERT INTO dns_server VALUES(?, ?, ?, ?, ?)",
            new Object[]{sessionRecord.getName(), sessionRecord.getPrimaryType().getCode(), sessionRecord.getSecondaryType().getCode(), sessionRecord.getLabel(), sessionRecord.getTimestamp()}
        );
      } catch (Throwable th) {
        th.getMessage();
      }
    }
  }

  @Nullable
  public SessionRecord find(String str) {
    if (!isDatabaseOpen()) {
      return null;
    }
    Cursor cursor = null;
    try {
      cursor = database.rawQuery("SELECT * FROM dns_server WHERE network_type = ?", new String[]{str});
      SessionRecord fromCursor = null;
      // If several rows share the name, the loop keeps the last one; no matching rows gives null.
      while (cursor.moveToNext()) {
        fromCursor = fromCursor(cursor);
      }
      cursor.close();
      return fromCursor;
    } catch (Throwable th) {
      if (cursor != null) {
        cursor.close();
      }
      return null;
    }
  }

  private SessionRecord fromCursor(Cursor cursor) {
    // Starts from an all-null record and fills each field by looking its column up by name, so
    // column order does not matter when reading.
    SessionRecord sessionRecord = new SessionRecord(null, null, null, null);
    sessionRecord.setName(cursor.getString(cursor.getColumnIndex("network_type")));
    sessionRecord.setLabel(cursor.getString(cursor.getColumnIndex("content_json")));
    sessionRecord.setPrimaryType(ChannelType.fromCode(cursor.getInt(cursor.getColumnIndex("network_environment"))));
    sessionRecord.setSecondaryType(ChannelType.fromCode(cursor.getInt(cursor.getColumnIndex("use_environment"))));
    sessionRecord.setTimestamp(cursor.getLong(cursor.getColumnIndex("created_at")));
    return sessionRecord;
  }
}
