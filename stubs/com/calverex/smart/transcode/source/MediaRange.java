// Stand-in for the SDK's media transcoder (com.calverex.smart.transcode, not served): a range of
// the source, in microseconds.
package com.calverex.smart.transcode.source;

public class MediaRange {

    public final long start;
    public final long end;

    public MediaRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
