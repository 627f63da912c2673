// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the appended fields of a work sheet
//   being edited: the values chosen, by field id.
package com.qiyukf;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class WorkSheetFieldHost implements FieldSelectHandler {
    private final Context context;
    private final Map<String, String> values = new LinkedHashMap<>();

    public WorkSheetFieldHost(Context context) {
        this.context = context;
    }

    public static Context getContext(WorkSheetFieldHost host) {
        return host.context;
    }

    @Override
    public void onFieldSelected(String fieldId, String value) {
        values.put(fieldId, value);
    }

    public Map<String, String> getValues() {
        return values;
    }
}
