// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the choices of an inquiry form's
//   choice field: the one (or, for several choices, the ones) picked go back to the form, joined by ";".
package com.qiyukf;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

public class OptionSelector {
    public interface ItemActionCallback {
        void updateField(long fieldId, String content);
    }

    public interface OptionPicked {
        void onPicked(InquiryForm.Option option);
    }

    private OptionSelector() {
    }

    public static void show(Context context, InquiryForm.Field field, ItemActionCallback callback, OptionPicked picked) {
        List<InquiryForm.Option> options = field.getOptions();
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = options.get(i).text;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(field.getName());
        if (field.getType() == 5) {
            boolean[] checked = new boolean[texts.length];
            builder.setMultiChoiceItems(texts, checked, (d, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        StringBuilder joined = new StringBuilder();
                        for (int i = 0; i < texts.length; i++) {
                            if (checked[i]) {
                                joined.append(joined.length() > 0 ? ";" : "").append(texts[i]);
                            }
                        }
                        callback.updateField(field.getId(), joined.toString());
                    });
        } else {
            builder.setItems(texts, (d, which) -> {
                if (picked != null) {
                    picked.onPicked(options.get(which));
                }
                callback.updateField(field.getId(), texts[which]);
            });
        }
        builder.show();
    }
}
