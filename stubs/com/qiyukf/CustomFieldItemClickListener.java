// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a tap on a work sheet form field's
//   choice.
package com.qiyukf;

import android.view.View;
import android.widget.AdapterView;

import com.qiyukf.unicorn.protocol.attach.bot.notification.WorkSheetTemplate;

class CustomFieldItemClickListener implements AdapterView.OnItemClickListener {
    private final CustomFieldDialog dialog;

    CustomFieldItemClickListener(CustomFieldDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WorkSheetTemplate.FormsBean form = CustomFieldDialog.getForms(dialog);
        if (form.getType() == 2) {
            ChoiceRules.toggle(CustomFieldDialog.getOptions(dialog), CustomFieldDialog.getSelectedValues(dialog), position);
            CustomFieldDialog.getListAdapter(dialog).notifyDataSetChanged();
        } else {
            CustomFieldDialog.notifyFieldSelected(dialog, ChoiceRules.single(CustomFieldDialog.getOptions(dialog), position));
        }
    }
}
