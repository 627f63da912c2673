// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): takes the value chosen for a work
//   sheet form field.
package com.qiyukf;

public interface WorkSheetFieldHandler extends CustomFieldDialog.OnFieldSelectedListener {
    void onFieldSelected(String fieldId, String value);
}
