// Stand-in for the TVS (Tencent smart speaker) SDK (not served): receives every SDK log line as
// well, so the host app can show or keep them; set through DMLog.setDebugHandler.
package com.tencent.ai.tvs.base.log;

public interface DebugHandler {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
