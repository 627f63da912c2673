/*
 * Opens a WorkSheetCategoryDialog with the template's category items for one form field when the
 * bound view is clicked, titled with the form's label.
 */
package com.qiyukf;

import android.app.Activity;
import android.view.View;

import com.qiyukf.unicorn.protocol.attach.bot.notification.WorkSheetTemplate;

import java.util.List;

class FormFieldClickListener implements View.OnClickListener {
    public final WorkSheetTemplate.FormsBean form;
    public final CategoryCache category;

    public FormFieldClickListener(CategoryCache category, WorkSheetTemplate.FormsBean form) {
        this.category = category;
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The dialog is only opened when the cached context is an Activity and a template is
        // loaded; otherwise the click does nothing.
        if (CategoryCache.getContext(category) instanceof Activity) {
            if (CategoryCache.getTemplate(category) != null) {
                List<WorkSheetTemplate.CategoryItemBean> categoryItemsByFieldId = CategoryCache.getTemplate(category).getCategoryItemsByFieldId(form.getId());
                WorkSheetCategoryDialog dialog = new WorkSheetCategoryDialog(CategoryCache.getContext(category), form.getLabel(),
                        categoryItemsByFieldId, new WorkSheetCategoryDialog.CategorySelectListener() {
                    @Override
                    public void onSelected(org.json.JSONObject result) {
                    }
                });
                dialog.show();
            }
        }
    }
}
