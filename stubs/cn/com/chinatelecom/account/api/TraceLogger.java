// Stand-in for China Telecom's auth SDK (bundled with Shanyan; not served): the log the SDK hands China
//   Telecom's SDK.
package cn.com.chinatelecom.account.api;

public interface TraceLogger {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message, Throwable throwable);
}
