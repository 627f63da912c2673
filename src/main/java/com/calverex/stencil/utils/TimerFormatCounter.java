/*
 * Counts elapsed seconds one addSecond call at a time and formats the count as zero-padded
 * hours:minutes:seconds; reset sets it back to zero.
 */
package com.calverex.stencil.utils;

@Deprecated
public class TimerFormatCounter {
    private long mSecondCount = 0;
    
    private StringBuilder mTime = new StringBuilder();
    
    public String getTime() {
        // Example: 3725 seconds gives 1, 2 and 5, printed as "01:02:05"; hours of 100 or more keep
        // every digit, so 360000 gives "100:00:00".
        int hours = (int) (mSecondCount / 3600);
        int minutes = (int) ((mSecondCount % 3600) / 60);
        int second = (int) ((mSecondCount % 3600) % 60);
        
        // The builder is reused and cleared on each call, so the returned string is built fresh
        // every time.
        mTime.delete(0, mTime.length());
        
        if (hours < 10) {
            mTime.append("0");
        }
        mTime.append(String.valueOf(hours) + ":");
        
        if (minutes < 10) {
            mTime.append("0");
        }
        mTime.append(String.valueOf(minutes) + ":");
        
        if (second < 10) {
            mTime.append("0");
        }
        mTime.append(String.valueOf(second));
        return mTime.toString();
    }
    
    public void addSecond() {
        mSecondCount++;
    }
    
    public long getSecondCount() {
        return mSecondCount;
    }
    
    public void reset() {
        mSecondCount = 0;
    }
}
