/*
 * Parcelable record of a session's name, label, two ChannelType values and a timestamp, so it can
 * be passed through Android parcels. writeToParcel and the Parcel constructor must write and read
 * fields in the same order: name, label, primary type, secondary type, timestamp.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionRecord implements Parcelable {
    private long timestamp;
    private String name;
    private String label;
    private ChannelType primaryType;
    private ChannelType secondaryType;

    public static final Parcelable.Creator<SessionRecord> CREATOR = new Parcelable.Creator<SessionRecord>() {
        @Override
        public SessionRecord createFromParcel(Parcel source) {
            return new SessionRecord(source);
        }

        @Override
        public SessionRecord[] newArray(int size) {
            return new SessionRecord[size];
        }
    };

    public SessionRecord() {
        this(null, null, null, null);
    }

    public SessionRecord(String name, String label, ChannelType primaryType, ChannelType secondaryType) {
        this.name = name;
        this.label = label;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        // The timestamp is set to the current wall-clock time at construction; the no-argument
        // constructor gets it too, with every other field null.
        timestamp = System.currentTimeMillis();
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChannelType getPrimaryType() {
        return primaryType;
    }

    public void setPrimaryType(ChannelType primaryType) {
        this.primaryType = primaryType;
    }

    public ChannelType getSecondaryType() {
        return secondaryType;
    }

    public void setSecondaryType(ChannelType secondaryType) {
        this.secondaryType = secondaryType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SessionRecord(Parcel in) {
        this.name = in.readString();
        this.label = in.readString();
        int primaryTypeIndex = in.readInt();
        // An enum is stored as its ordinal, with -1 for null, so reading back depends on
        // ChannelType having the same constant order as when written; an index outside values()
        // throws.
        this.primaryType = primaryTypeIndex == -1 ? null : ChannelType.values()[primaryTypeIndex];
        int secondaryTypeIndex = in.readInt();
        this.secondaryType = secondaryTypeIndex == -1 ? null : ChannelType.values()[secondaryTypeIndex];
        // The timestamp is read last, after the two type indexes, mirroring writeToParcel, and it
        // replaces the construction time with the written one.
        this.timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeInt(this.primaryType == null ? -1 : this.primaryType.ordinal());
        dest.writeInt(this.secondaryType == null ? -1 : this.secondaryType.ordinal());
        dest.writeLong(this.timestamp);
    }
}
