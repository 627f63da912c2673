/*
 * Shows a full-screen dialog, anchored to the bottom, that lists the choices of one work-sheet
 * custom field and reports the picked value back. initView parses the field's description JSON
 * into item labels, puts a placeholder first and seeds the selection set from the field's saved
 * ';'-separated value. It also wires the adapter and the item, OK and close listeners. Those
 * listener classes receive the dialog and read its private state through the static accessors, and
 * notifySelected passes the field id and value to the registered listener before dismissing. For
 * type 2 fields, onBackPressed asks for confirmation instead of closing when the selection differs
 * from the saved value.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.uikit.common.adapter.BaseViewHolder;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldSelectDialog extends Dialog {

    private Context context;

    private View view;
    private ListView listView;
    private TextView titleView;
    private View dividerView;
    private ImageView closeView;
    private LinearLayout parentLayout;
    private LinearLayout buttonLayout;
    private Button okButton;

    /**
     * Labels in display order; for types 1 and 2, index 0 is a placeholder string, so each parsed
     * menu entry sits one position past its index in the description array.
     */
    private List<String> items;
    private SelectableAdapter adapter;
    /**
     * Selected labels, matched by text rather than position, so two items with identical text are
     * selected together; after initView this set is never empty, because the unselect placeholder
     * is added when nothing was saved.
     */
    private Set<String> selectedItems;

    private SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem field;
    private OnFieldSelectListener listener;

    public FieldSelectDialog(Context context, SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem field) {
        super(context, R.style.ysf_popup_dialog_style);
        this.field = field;
        this.context = context;
        initView();
    }

    /**
     * These static accessors let the helper listener classes, which are constructed with this
     * dialog, read and act on its private fields.
     */
    public static List getItems(FieldSelectDialog dialog) {
        return dialog.items;
    }

    public static SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem getField(FieldSelectDialog dialog) {
        return dialog.field;
    }

    @Override
    public void onBackPressed() {
        // Starts true, so any field whose type is not 2 closes on back press with no check.
        boolean dismiss = true;

        if (field.getType() == 2) {
            StringBuilder selectValue = new StringBuilder();
            for (String item : items) {
                if (selectedItems.contains(item)) {
                    selectValue.append(item).append(";");
                }
            }
            if (selectValue.length() > 0) {
                selectValue.deleteCharAt(selectValue.length() - 1);
            }
            // Built from items, so labels come out in list order rather than HashSet order; this
            // is the value the selection would submit.
            final String newValue = joinSelectedValues();
            // With no saved value, initView seeds the set with only the unselect placeholder, so a
            // newValue equal to that placeholder means the user changed nothing and needs no
            // confirmation.
            boolean untouchedDefault = TextUtils.isEmpty(field.getSelectValue())
                    && newValue.equals(context.getString(R.string.ysf_unselect_str));
            // The back press is swallowed and a confirmation dialog is shown only for a non-empty,
            // actually changed selection; for example, a saved value "A" with the current
            // selection "A;B" triggers it, while "A" again closes directly.
            if (!TextUtils.isEmpty(newValue) && !untouchedDefault && !newValue.equals(field.getSelectValue())) {
                dismiss = false;
                UnicornDialog.showDoubleBtnDialog(context, null, context.getString(R.string.ysf_leave_msg_custom_field_abort_commit_confirm), true, new AbortCommitConfirmListener(this));
            }
        }

        if (dismiss) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window exists only after super.onCreate; these parameters make the dialog window
        // fill the screen, with BOTTOM gravity.
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(dialogParams);
    }

    /**
     * Walks items, not selectedItems, so a saved label that no longer appears in the menu is
     * dropped from the result, and the output follows list order.
     */
    private String joinSelectedValues() {
        StringBuilder selectValue = new StringBuilder();
        for (String item : items) {
            if (selectedItems.contains(item)) {
                selectValue.append(item).append(";");
            }
        }
        if (selectValue.length() > 0) {
            androidx.emoji2.text.e_2.x(selectValue, -1);
        }
        return selectValue.toString();
    }

    public void setListener(OnFieldSelectListener listener) {
        this.listener = listener;
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_work_sheet_custom_field, null);
        setContentView(view);
        listView = view.findViewById(R.id.ysf_lv_work_sheet_field_select);
        titleView = view.findViewById(R.id.ysf_tv_work_sheet_field_title);
        dividerView = view.findViewById(R.id.ysf_message_include_divider);
        okButton = view.findViewById(R.id.ysf_btn_work_sheet_field_ok);
        closeView = view.findViewById(R.id.ysf_tv_work_sheet_field_close);
        parentLayout = view.findViewById(R.id.ysf_ll_work_sheet_field_parent);
        buttonLayout = view.findViewById(R.id.ysf_ll_work_sheet_field_btn_parent);
        // Theme colors arrive as strings and go through Color.parseColor, which throws
        // IllegalArgumentException for a malformed color string.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            com.google.firebase.components.e_2.q(titleView);
            closeView.setColorFilter(Color.parseColor(ThemeManager.getInstance().getThemeConfig().getDialogStyle().getIconColor()));
            com.google.firebase.components.e_2.p(dividerView);
            okButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getThemeConfig().getDialogStyle().getButtonTextColor()));
            okButton.getBackground().setColorFilter(com.google.firebase.components.e_2.A(), PorterDuff.Mode.SRC_IN);
            // Dark mode only adjusts the two container backgrounds, and only when theming is
            // enabled.
            if (DarkModeUtils.isDarkMode()) {
                parentLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
                buttonLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
            }
        }
        String str = field.getDescription();
        List<String> tmpItemList = new ArrayList<>();
        // The description is expected to be a JSON array of objects, each with a "text" key; for
        // example, [{"text":"A"},{"text":"B"}] yields A and B. On any failure the error is logged
        // and the labels parsed before it are kept.
        try {
            JSONArray menu_list = JsonHelper.parseArray(str);
            for (int i = 0; i < menu_list.length(); i++) {
                JSONObject tempObject = menu_list.getJSONObject(i);
                String temp_text = tempObject.getString("text");
                tmpItemList.add(temp_text);
            }
        } catch (Exception e) {
            AbsUnicornLog.i("WorkSheetAppendFileCust", "parse menu items error: " + str);
        }
        items = tmpItemList;
        // The placeholder goes to index 0 so that it is the first row; type 1 uses the "please
        // choose" text, while type 2 uses the unselect text that onBackPressed compares against.
        if (field.getType() == 1) {
            items.add(0, context.getString(R.string.ysf_please_choose_str));
        } else if (field.getType() == 2) {
            items.add(0, context.getString(R.string.ysf_unselect_str));
        }
        selectedItems = new HashSet<>();
        // A saved value "A;B" gives the set {"A","B"}; repeated labels collapse into one entry.
        if (!TextUtils.isEmpty(field.getSelectValue())) {
            String[] temp = field.getSelectValue().split(";");
            Collections.addAll(selectedItems, temp);
        }
        if (selectedItems.size() == 0) {
            selectedItems.add(context.getString(R.string.ysf_unselect_str));
        }
        // Normalised to "" so the adapter never receives a null saved value.
        String selectItem = TextUtils.isEmpty(field.getSelectValue()) ? "" : field.getSelectValue();
        adapter = new FieldMenuAdapter(this, context, items, new ViewHolderProvider(FieldMenuHolder.class), field.getType(), selectItem, selectedItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FieldItemClickListener(this));
        // Only type 2 gets an OK button to confirm the set of selections; for other types the
        // button is hidden.
        if (field.getType() == 2) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(new FieldOkClickListener(this));
        } else {
            okButton.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(new FieldCloseClickListener(this));
        // An empty name leaves whatever title text the layout defines.
        if (!TextUtils.isEmpty(field.getName())) {
            titleView.setText(field.getName());
        }
    }

    /**
     * Reports the custom field id as a string together with the chosen value, then closes the
     * dialog.
     */
    public static void notifySelected(FieldSelectDialog dialog, String value) {
        OnFieldSelectListener listener = dialog.listener;
        String fieldId = String.valueOf(dialog.field.getCustomFieldId());
        ((FieldSelectHandler) listener).onFieldSelected(fieldId, value);
        dialog.dismiss();
    }

    public static Context getDialogContext(FieldSelectDialog dialog) {
        return dialog.context;
    }

    public static Set getSelectedItems(FieldSelectDialog dialog) {
        return dialog.selectedItems;
    }

    public static SelectableAdapter getItemAdapter(FieldSelectDialog dialog) {
        return dialog.adapter;
    }

    public static Button getOkButton(FieldSelectDialog dialog) {
        return dialog.okButton;
    }

    public static String getSelectedValue(FieldSelectDialog dialog) {
        return dialog.joinSelectedValues();
    }

    /**
     * Row holder for one label; it shows the check icon when the adapter reports the row as
     * selected.
     */
    public static class FieldMenuHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView selectIcon;
        private View dividerView;

        @Override
        public void inflate() {
            this.nameView = (TextView) findView(R.id.tv_leave_msg_field_item_name);
            this.selectIcon = (ImageView) findView(R.id.ysf_lv_leave_msg_field_select);
            this.dividerView = findView(R.id.v_transfer_divider);
            if (ThemeManager.getInstance().isThemeEnabled()) {
                com.google.firebase.components.e_2.p(dividerView);
            }
        }

        @Override
        public void refresh(Object item) {
            String text = (String) item;
            nameView.setText(text);
            // Selection is asked of the adapter by row position, so rows redraw correctly after
            // the adapter's selection state changes and the list refreshes.
            if (((SelectableAdapter) getAdapter()).isSelected(position)) {
                selectIcon.setVisibility(View.VISIBLE);
                if (ThemeManager.getInstance().isThemeEnabled()) {
                    com.google.firebase.components.e_2.D(nameView);
                    selectIcon.getDrawable().setColorFilter(com.google.firebase.components.e_2.A(), PorterDuff.Mode.SRC_IN);
                }
            } else {
                selectIcon.setVisibility(View.GONE);
                if (ThemeManager.getInstance().isThemeEnabled()) {
                    com.google.firebase.components.e_2.q(nameView);
                }
            }
        }

        @Override
        public int getResId() {
            return R.layout.ysf_view_holder_leave_msg_field_menu;
        }
    }

    /**
     * Declares no methods; notifySelected relies on the registered object also being a
     * FieldSelectHandler.
     */
    public interface OnFieldSelectListener {
    }
}
