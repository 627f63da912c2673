/*
 * Holds a list of scale models and looks one up by internal model code, falling back to a model
 * built from the public default fields. ScanReceiver uses the lookup to name kitchen devices.
 */
package app.data;

import com.dravanex.qnble.utils.QNLogUtils;
import com.qn.device.bean.FileData;

import java.util.ArrayList;

import app.text.LogUtils;

public class ScaleModelRegistry {

    public static final ArrayList<FileData.ModelsBean> models = new ArrayList<>();
    public static String defaultName="Scale";
    public static int defaultDeviceCode=4;
    public static long defaultBodyFlag=7;
    public static int defaultFlag=0;
    public static int deviceCode;
    public static String currentModel;
    public static long updateTime;


    /**
     * Builds a new bean on every call from the current default fields, so changing those fields
     * changes later defaults; the bean is not added to models.
     */
    public static FileData.ModelsBean createDefaultModel(){
        FileData.ModelsBean bean=new FileData.ModelsBean();
        bean.model=defaultName;
        bean.bodyIndexFlag=defaultBodyFlag;
        bean.internalModel="0000";
        bean.method=defaultDeviceCode;
        bean.addedIndexFlag=defaultFlag;
        return bean;
    }

    public static FileData.ModelsBean findModel(String modelCode) {
        // The first model whose internalModel equals the code wins; a null code matches nothing
        // and yields the default.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).internalModel.equals(modelCode)) {
                FileData.ModelsBean check = models.get(i);
                QNLogUtils.d("QNFileDataUtils",
                        LogUtils.newBuilderFromString("getTargetDeviceData--ddName:")
                                .append(check.model)
                                .append("dd:")
                                .append(check.method)
                                .append("internalModel:")
                                .append(check.internalModel)
                                .append("bodyFlag:")
                                .append(check.bodyIndexFlag)
                                .toString());
                return check;
            }
        }
        return createDefaultModel();
    }

}
