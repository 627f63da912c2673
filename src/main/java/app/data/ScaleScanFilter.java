/*
 * Decides whether a scan result may be connected to, and matches two fixed device names.
 * isSupportedScale combines three inputs: whether the string from scanResult.a() is contained in
 * QNInfoConst.a, whether the value ScaleBleUtils.d returns equals the internalModel of an entry in
 * the shared static ScaleModelRegistry.models list, and whether the shared static
 * ScaleModelRegistry.deviceCode is 1. With an empty models list no model matches, so only the
 * deviceCode override can still accept a device.
 */
package app.data;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.qn.device.bean.FileData;
import com.qn.device.constant.QNInfoConst;

public class ScaleScanFilter {
    public static boolean isSupportedScale(ScanResult scanResult) {
        String deviceBname = scanResult.a();
        String defaultModel = ScaleBleUtils.d(scanResult);
        boolean isQNDev = QNInfoConst.a.contains(deviceBname);
        // deviceCode 1 overrides both checks below, though the model loop and the log line still
        // run first.
        boolean canConnectOther = ScaleModelRegistry.deviceCode == 1;

        boolean isContainModel = false;
        // Linear search that stops at the first entry whose internalModel equals defaultModel; a
        // null defaultModel matches nothing.
        for (FileData.ModelsBean b : ScaleModelRegistry.models) {
            if (b.internalModel.equals(defaultModel)) {
                QNLogUtils.d("QNFileDataUtils", "getTargetDeviceData--ddName:" + b.model + "dd:" + b
                        .method + "internalModel:" + b.internalModel + "bodyFlag:" + b.bodyIndexFlag);
                isContainModel = true;
                break;
            }
        }

        QNLogUtils.c(new Object[] { "QNScaleUtils", "isQNDev：" + isQNDev + ",canConnectOther:" + canConnectOther + ",isContainModel=" + isContainModel + "，defaultModel:" +
                defaultModel });

        // Checks run in this order: override, name, model. For example, deviceCode 0 with a listed
        // name but an unlisted model returns false from the third branch.
        if (canConnectOther) {
            QNLogUtils.c(new Object[] { "QNScaleUtils", "能连接其他设备" });
            return true;
        } else if (!isQNDev) {
            QNLogUtils.c(new Object[] { "QNScaleUtils", "不能连接其他设备，且扫描的设备名称不包含在设备信息表中：" +
                    deviceBname + scanResult.b() + ";defaultModel:" + defaultModel });
            return false;
        } else if (!isContainModel) {
            QNLogUtils.c(new Object[] { "QNScaleUtils", "不能连接其他设备，且扫描的设备内部型号不包含在设备信息表中：" +
                    scanResult.b() + ";defaultModel:" + defaultModel });
            return false;
        } else {
            return true;
        }
    }

    public static boolean isBodyFatScale(ScanResult scanResult) {
        // Exact, case-sensitive match; a null value gives false without calling equals.
        boolean is = scanResult.a() != null && scanResult
                .a().equals("QN-HS");
        if (is) {
            QNLogUtils.c(new Object[] { "QNScaleUtils", "设备为身高一体机" });
        }
        return is;
    }

    public static boolean isHealthScale(ScanResult scanResult) {
        return scanResult.a() != null && scanResult.a()
                .equals("Health Scale");
    }
}
