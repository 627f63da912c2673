// Stand-in for the SDK's media transcoder (com.calverex.smart.transcode, not served): the stats of
// one transformed track; this stand-in transforms none.
package com.calverex.smart.transcode.stats;

public class TrackTransformationInfo {
}
