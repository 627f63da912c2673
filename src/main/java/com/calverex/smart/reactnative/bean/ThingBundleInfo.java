/*
 * Describes one React Native bundle as a Parcelable: its name, version, JS entry module, main
 * component, asset name or file path, and a memory-loaded flag. writeToParcel writes the seven
 * fields in a fixed order. The Parcel constructor and readFromParcel both read them back in that
 * same order, and CREATOR uses the constructor to rebuild instances.
 */
package com.calverex.smart.reactnative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ThingBundleInfo implements Parcelable {
    private String name;
    private String version;
    /**
     * These defaults apply only to instances made with the no-argument constructor; reading from a
     * Parcel overwrites them with whatever was written, null included.
     */
    private String jsMainModuleName = "index.android";
    private String mainComponentName = "TYRCTApp";
    private String bundleAssetName;
    private String jsBundleFilePath;
    private boolean isMemoryLoaded;

    /**
     * Refills an existing instance. The read order must stay identical to writeToParcel and to the
     * Parcel constructor, or every later field is read from the wrong slot.
     */
    public void readFromParcel(Parcel source) {
        name = source.readString();
        version = source.readString();
        jsMainModuleName = source.readString();
        mainComponentName = source.readString();
        bundleAssetName=source.readString();
        jsBundleFilePath=source.readString();
        isMemoryLoaded=source.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(version);
        dest.writeString(jsMainModuleName);
        dest.writeString(mainComponentName);
        dest.writeString(bundleAssetName);
        dest.writeString(jsBundleFilePath);
        // The flag is written as byte 1 or 0; both readers treat any nonzero byte as true.
        dest.writeByte(isMemoryLoaded ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<ThingBundleInfo> CREATOR = new Creator<ThingBundleInfo>() {
        @Override
        public ThingBundleInfo createFromParcel(Parcel source) {
            return new ThingBundleInfo(source);
        }

        @Override
        public ThingBundleInfo[] newArray(int i) {
            return new ThingBundleInfo[i];
        }
    };
    /**
     * Reads the same seven fields in the same order as readFromParcel, so the two readers must be
     * changed together.
     */
    public ThingBundleInfo(Parcel in) {
        name = in.readString();
        version = in.readString();
        jsMainModuleName = in.readString();
        mainComponentName = in.readString();
        bundleAssetName=in.readString();
        jsBundleFilePath=in.readString();
        isMemoryLoaded=in.readByte()!=0;
    }

    public ThingBundleInfo(){

    }

    public String getBundleAssetName() {
        return bundleAssetName;
    }

    public String getJsBundleFilePath() {
        return jsBundleFilePath;
    }

    public String getJsMainModuleName() {
        return jsMainModuleName;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public boolean isMemoryLoaded() {
        return isMemoryLoaded;
    }

    public void setBundleAssetName(String bundleAssetName) {
        this.bundleAssetName = bundleAssetName;
    }

    public void setJsBundleFilePath(String jsBundleFilePath) {
        this.jsBundleFilePath = jsBundleFilePath;
    }

    public void setJsMainModuleName(String jsMainModuleName) {
        this.jsMainModuleName = jsMainModuleName;
    }

    public void setMainComponentName(String mainComponentName) {
        this.mainComponentName = mainComponentName;
    }

    public void setMemoryLoaded(boolean memoryLoaded) {
        isMemoryLoaded = memoryLoaded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
