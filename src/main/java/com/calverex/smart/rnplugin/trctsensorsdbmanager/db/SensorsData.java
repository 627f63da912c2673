package com.calverex.smart.rnplugin.trctsensorsdbmanager.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One sensor sample a panel stored: when it was taken, its value and the data point it belongs to. */
@Entity(tableName = "sensors_data")
public class SensorsData {
    /** Row id, given by the database on insert (0 means not stored yet). */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /** Milliseconds since the epoch. */
    public long timeStamp;

    public float value;

    public int dpId;
}
