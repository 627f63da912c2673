/*
 * Shows a bottom-anchored picker for one work-sheet form field. It lists the option texts parsed
 * from the field's JSON details and lets the user pick one value (type 1) or several (type 2). The
 * constructor builds every view through initViews, so the list, adapter and current selection
 * exist before the dialog is shown; onCreate only stretches the window. Ticked option texts live
 * in a set that is shared with the adapter and reached by helper classes through the static
 * accessors. A pick is reported through notifyFieldSelected, which hands the field id and value to
 * the listener and closes the dialog, so the listener must be set before any selection.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.components.e_2;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.uikit.common.adapter.BaseViewHolder;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.bot.notification.WorkSheetTemplate;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomFieldDialog extends Dialog {

    /**
     * Field being edited. Its type chooses single (1) or multiple (2) choice, its details hold the
     * option JSON, and its select value and prefill seed the selection.
     */
    private WorkSheetTemplate.FormsBean forms;
    private TextView titleView;
    private ListView listView;
    private Button okButton;
    private ImageView closeIcon;
    private SelectableAdapter adapter;
    private View divider;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private View rootView;
    private Context context;
    private OnFieldSelectedListener listener;
    /**
     * Option texts in display order, with a placeholder at index 0 for types 1 and 2; filled in
     * initViews.
     */
    private List<String> options;
    /**
     * Option texts currently ticked. The same set is handed to the adapter, so changes are seen by
     * both. It starts with the unselect placeholder when nothing was saved.
     */
    private Set<String> selectedValues;

    public CustomFieldDialog(Context context, WorkSheetTemplate.FormsBean formsBean) {
        super(context, R.style.ysf_popup_dialog_style);
        this.forms = formsBean;
        this.context = context;
        // Built here rather than in onCreate, so options, selectedValues and adapter are ready as
        // soon as the object exists.
        initViews();
    }

    /**
     * Static accessors expose private state to code that holds only the dialog instance.
     */
    public static List<String> getOptions(CustomFieldDialog dialog) {
        return dialog.options;
    }

    public static WorkSheetTemplate.FormsBean getForms(CustomFieldDialog dialog) {
        return dialog.forms;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window pinned to the bottom; the content view was already set in the
        // constructor.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    @Override
    public void onBackPressed() {
        boolean needDismiss = true;
        // Only multiple choice may ask for confirmation; single choice closes directly.
        if (forms.getType() == 2) {
            StringBuilder selectedValues0 = new StringBuilder();
            for (String option : options) {
                if (selectedValues.contains(option)) {
                    selectedValues0.append(option);
                    selectedValues0.append(";");
                }
            }
            if (selectedValues0.length() > 0) {
                // remove the last ';'
                selectedValues0.deleteCharAt(selectedValues0.length() - 1);
            }
            // Example: options [unselect, A, B], saved value "A", user ticks A and B. The joined
            // text is "A;B", which is non-empty, not the untouched default and not "A", so the
            // confirm dialog appears and this dialog stays open.
            String selectedValuesStr = joinSelectedValues();
            // True when nothing was saved and only the unselect placeholder is ticked, which is
            // the initial state built in initViews; leaving from that state needs no confirmation.
            boolean untouchedDefault = TextUtils.isEmpty(forms.getSelectValue())
                    && selectedValuesStr.equals(context.getString(R.string.ysf_unselect_str));
            if (!TextUtils.isEmpty(selectedValuesStr) && !untouchedDefault
                    && !selectedValuesStr.equals(forms.getSelectValue())) {
                needDismiss = false;
                // The confirm callback receives this dialog and takes over closing; nothing is
                // dismissed here.
                UnicornDialog.showDoubleBtnDialog(context, null,
                        context.getString(R.string.ysf_leave_msg_custom_field_abort_commit_confirm), true,
                        new CustomFieldAbortConfirmCallback(this));
            }
        }
        if (needDismiss) {
            super.onBackPressed();
        }
    }

    /**
     * Walks options in list order, not set order, and appends each ticked one followed by ';', so
     * the same selection always yields the same string. A non-empty builder is passed to e_2.x
     * before conversion.
     */
    private String joinSelectedValues() {
        StringBuilder s = new StringBuilder();
        for (String option : options) {
            if (selectedValues.contains(option)) {
                s.append(option);
                s.append(";");
            }
        }
        if (s.length() > 0) {
            androidx.emoji2.text.e_2.x(s, -1);
        }
        return s.toString();
    }

    public void setListener(OnFieldSelectedListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_work_sheet_custom_field, null);
        setContentView(rootView);
        listView = (ListView) rootView.findViewById(R.id.ysf_lv_work_sheet_field_select);
        titleView = (TextView) rootView.findViewById(R.id.ysf_tv_work_sheet_field_title);
        okButton = (Button) rootView.findViewById(R.id.ysf_btn_work_sheet_field_ok);
        closeIcon = (ImageView) rootView.findViewById(R.id.ysf_tv_work_sheet_field_close);
        divider = rootView.findViewById(R.id.ysf_message_include_divider);
        topLayout = (LinearLayout) rootView.findViewById(R.id.ysf_ll_work_sheet_field_parent);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ysf_ll_work_sheet_field_btn_parent);

        // Theme colours are applied only when theming is on; Color.parseColor throws
        // IllegalArgumentException if a configured colour string is malformed.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            e_2.q(titleView);
            closeIcon.setColorFilter(Color.parseColor(
                    ThemeManager.getInstance().getThemeConfig().getColorScheme().getIconColor()));
            e_2.p(divider);
            okButton.setTextColor(Color.parseColor(
                    ThemeManager.getInstance().getThemeConfig().getColorScheme().getButtonTextColor()));
            okButton.getBackground().setColorFilter(e_2.A(), PorterDuff.Mode.SRC_IN);

            // In dark mode both panel backgrounds are tinted with the dark module colour.
            if (DarkModeUtils.isDarkModeEnabled()) {
                topLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module),
                        PorterDuff.Mode.SRC_IN);
                bottomLayout.getBackground().setColorFilter(
                        context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
            }
        }

        String menuItemsJson = forms.getDetails();
        List<String> menuItems = new ArrayList<>();
        // Each array element must be an object with a "text" string. If parsing fails partway, the
        // error is logged and the options already read are kept, so a bad element cuts the list
        // short rather than emptying it.
        try {
            JSONArray array = JsonHelper.parseArray(menuItemsJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                menuItems.add(item.getString("text"));
            }
        } catch (Exception e) {
            AbsUnicornLog.e("WorkSheetCustomFieldDia", "parse menu items error: " + menuItemsJson);
        }

        options = menuItems;
        // The placeholder goes in front of the parsed options; other types get none.
        if (forms.getType() == 1) {
            options.add(0, context.getString(R.string.ysf_please_choose_str));
        } else if (forms.getType() == 2) {
            options.add(0, context.getString(R.string.ysf_unselect_str));
        }

        selectedValues = new HashSet<>();
        if (!TextUtils.isEmpty(forms.getSelectValue())) {
            // A saved multiple selection is one ';'-separated string, so "A;B" becomes {A, B}.
            String[] selectList = forms.getSelectValue().split(";");
            Collections.addAll(selectedValues, selectList);
        }
        // An empty saved value means the unselect placeholder counts as ticked.
        if (selectedValues.size() == 0) {
            selectedValues.add(context.getString(R.string.ysf_unselect_str));
        }

        // The adapter receives the saved value, or the prefill when nothing has been saved.
        String selectValue = TextUtils.isEmpty(forms.getSelectValue())
                ? forms.getPrefill() : forms.getSelectValue();
        adapter = new CustomFieldAdapter(this, context, options, new ViewHolderProvider(FieldItemHolder.class),
                forms.getType(), selectValue, selectedValues);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CustomFieldItemClickListener(this));

        // The OK button is shown and wired only for multiple choice.
        if (forms.getType() == 2) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(new CustomFieldOkClickListener(this));
        } else {
            okButton.setVisibility(View.GONE);
        }
        closeIcon.setOnClickListener(new CustomFieldCloseClickListener(this));
        if (!TextUtils.isEmpty(forms.getLabel())) {
            titleView.setText(forms.getLabel());
        }
    }

    /**
     * Passes the field id and chosen value to the listener, then dismisses. The listener must be a
     * WorkSheetFieldHandler or the cast throws ClassCastException; a null listener throws
     * NullPointerException.
     */
    public static void notifyFieldSelected(CustomFieldDialog dialog, String value) {
        OnFieldSelectedListener listener = dialog.listener;
        String fieldId = dialog.forms.getId();
        ((WorkSheetFieldHandler) listener).onFieldSelected(fieldId, value);
        dialog.dismiss();
    }

    public static Context getDialogContext(CustomFieldDialog dialog) {
        return dialog.context;
    }

    public static Set<String> getSelectedValues(CustomFieldDialog dialog) {
        return dialog.selectedValues;
    }

    public static SelectableAdapter getListAdapter(CustomFieldDialog dialog) {
        return dialog.adapter;
    }

    public static Button getOkButton(CustomFieldDialog dialog) {
        return dialog.okButton;
    }

    /**
     * Gives outside code the same ordered, joined string that onBackPressed compares.
     */
    public static String getJoinedSelectedValues(CustomFieldDialog dialog) {
        return dialog.joinSelectedValues();
    }

    public interface OnFieldSelectedListener {
    }

    /**
     * Row for one option. It shows the check icon when the adapter reports the row's position as
     * selected.
     */
    public static class FieldItemHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView checkIcon;
        private View divider;

        @Override
        public void inflate() {
            nameView = (TextView) findView(R.id.tv_leave_msg_field_item_name);
            checkIcon = (ImageView) findView(R.id.ysf_lv_leave_msg_field_select);
            divider = findView(R.id.v_transfer_divider);

            if (ThemeManager.getInstance().isThemeEnabled()) {
                e_2.p(divider);
            }
        }

        @Override
        public void refresh(Object item) {
            String menuItemName = (String) item;
            nameView.setText(menuItemName);
            // The cast requires this holder to be used with a SelectableAdapter.
            if (((SelectableAdapter) getAdapter()).isSelected(position)) {
                checkIcon.setVisibility(View.VISIBLE);
                if (ThemeManager.getInstance().isThemeEnabled()) {
                    e_2.D(nameView);
                    checkIcon.getDrawable().setColorFilter(e_2.A(), PorterDuff.Mode.SRC_IN);
                }
            } else {
                checkIcon.setVisibility(View.GONE);
                if (ThemeManager.getInstance().isThemeEnabled()) {
                    e_2.q(nameView);
                }
            }
        }

        @Override
        public int getResId() {
            return R.layout.ysf_view_holder_leave_msg_field_menu;
        }
    }
}
