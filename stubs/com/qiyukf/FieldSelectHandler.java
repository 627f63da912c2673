// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): takes the value chosen for an appended
//   work sheet field.
package com.qiyukf;

public interface FieldSelectHandler extends FieldSelectDialog.OnFieldSelectListener {
    void onFieldSelected(String fieldId, String value);
}
