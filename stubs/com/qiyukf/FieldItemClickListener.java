// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a tap on an appended work sheet
//   field's choice.
package com.qiyukf;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Set;

class FieldItemClickListener implements AdapterView.OnItemClickListener {
    private final FieldSelectDialog dialog;

    FieldItemClickListener(FieldSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> items = FieldSelectDialog.getItems(dialog);
        if (FieldSelectDialog.getField(dialog).getType() == 2) {
            ChoiceRules.toggle(items, (Set<String>) FieldSelectDialog.getSelectedItems(dialog), position);
            FieldSelectDialog.getItemAdapter(dialog).notifyDataSetChanged();
        } else {
            FieldSelectDialog.notifySelected(dialog, ChoiceRules.single(items, position));
        }
    }
}
