/*
 * Groups unrelated static helpers: integer arithmetic, a field-size sum, a device lookup, Intent
 * building, identifier parsing, tag-based logging, BigDecimal scaling, map filling, TextView text,
 * and StringBuilder appends that return the builder's full contents. No state is kept, so the
 * helpers can be called in any order.
 */
package util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.calverex.bouncycastle.asn1.ASN1ObjectIdentifier;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

public final class CommonHelper {
    public CommonHelper() {
    }

    public static int scaleByRatio(int a, int b, int c, int d) {
        // Integer division runs before multiplication, so a=3, b=4, c=2, d=10 gives 7/2=3 and then
        // 30, not 35; a c of 0 throws ArithmeticException.
        return (a + b) / c * d;
    }

    public static int sizeOfField(Integer v, int prefixLen) {
        // The result is prefixLen plus whatever CodedOutputStreamMicro.k returns for v.
        int k = CodedOutputStreamMicro.k(v);
        return prefixLen + k;
    }

    public static DeviceBean findDeviceBean(String deviceId) {
        // The lookup goes through the BusinessInjectManager singleton's device core cache on every
        // call.
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(deviceId);
    }

    public static Intent createIntent(Context current, Class target, Bundle args) {
        Intent intent = new Intent(current, target);
        intent.putExtras(args);
        return intent;
    }

    public static ASN1ObjectIdentifier toObjectIdentifier(String oidStr) {
        // The parsed identifier is interned before it is returned.
        return new ASN1ObjectIdentifier(oidStr).intern();
    }

    public static void logDebug(String msg, int value, String tag) {
        // Fully qualified because this L is a different class from the imported L that logInfo
        // uses; msg and value are joined directly, so "n=" and 4 log "n=4".
        com.calverex.smart.android.common.utils.L.d(tag, msg + value);
    }

    public static void logInfo(String msg, int v, String tag) {
        L.i(tag, msg + v);
    }

    public static BigDecimal multiplyBy(int a, BigDecimal b) {
        // new BigDecimal(int) has scale 0, so the product keeps b's scale: 3 times 1.50 gives
        // 4.50.
        return b.multiply(new BigDecimal(a));
    }

    public static void putTwoEntries(HashMap map, String key, String value, int intValue, String intKey) {
        map.put(key, value);
        // intValue is autoboxed; if intKey equals key, this second put replaces the string value.
        map.put(intKey, intValue);
    }

    public static void setTextWithPrefix(int num, String str, TextView tv) {
        // The number comes first: 5 and " items" set the text to "5 items".
        String full = String.valueOf(num) + str;
        tv.setText(full);
    }

    public static String appendIoMessage(IOException e, StringBuilder sb) {
        // A null message is appended as the text null; the return value is the builder's whole
        // content, not only the appended part, and sb itself is changed.
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String appendExceptionString(Exception e, StringBuilder sb) {
        sb.append(e.toString());
        return sb.toString();
    }

    public static String appendClassName(Object obj, StringBuilder sb) {
        sb.append(obj.getClass().getName());
        return sb.toString();
    }
}
