/*
 * Shows a full-screen, bottom-anchored dialog where the user picks consultancy items from two tabs
 * that share one list and one empty-state label: the current selection and the latest search
 * results. The constructor runs initDialog. It reads the session id and the scope config for
 * sessionKey, binds the views, builds the adapters, wires the listeners and draws the first tab. A
 * search shows a progress dialog and runs a SearchTask. Confirming writes the selection back into
 * the scope config, passes a ConsultancyReportAttachment of item ids to ConsultancyReportSender,
 * notifies the ConfirmCallback and dismisses. When the config marks the choice as required,
 * cancelling is blocked until a selection has been confirmed once.
 */
package com.qiyukf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.components.e_2;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornConfigManager;
import com.qiyukf.unicorn.protocol.attach.model.ConsultancyItem;
import com.qiyukf.unicorn.protocol.attach.model.ScopeOfConsultancyConfig;
import com.qiyukf.unicorn.protocol.attach.request.ConsultancyReportAttachment;
import com.qiyukf.unicorn.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import app.text.LogUtils;

public class ConsultationScopeDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView title;
    private View tabSelected;
    private View tabSearchResults;
    private TextView tabSelectedText;
    private TextView tabSearchResultsText;
    private View tabSelectedIndicator;
    private View tabSearchResultsIndicator;
    private EditText searchInput;
    private ListView listView;
    private TextView emptyView;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView closeButton;
    private View separator1;
    private View separator2;
    private View separator3;

    private SearchResultsAdapter searchAdapter;
    private SelectedItemsAdapter selectedAdapter;
    private List<ConsultancyItem> searchResults = new ArrayList<>();
    private List<ConsultancyItem> selectedItems = new ArrayList<>();
    /**
     * Fallback cap on how many items can be selected. loadConfig replaces it with the config limit
     * when that limit is positive.
     */
    private int selectionLimit = 50;
    private long sessionId;
    private String sessionKey;
    /**
     * Last keyword sent to search. SearchResultsAdapter uses it to highlight matches in each row.
     */
    private String keyword = "";
    /**
     * True while the selected-items tab is shown, false for the search-results tab. It decides
     * which adapter, empty text and click behaviour apply.
     */
    private boolean selectedTab = true;
    private ConfirmCallback listener;
    private boolean required = false;
    /**
     * True once a selection was confirmed, either now or in an earlier session of this dialog.
     * Together with required it gates cancel() and the cancel and close buttons.
     */
    private boolean hasConfirmedSelection = false;
    private ProgressDialog progressDialog;
    /**
     * Set by the first search. Before that, an empty search tab shows the "no search" text instead
     * of "no result".
     */
    private boolean searched = false;

    /**
     * The whole dialog is built here. sessionKey is the session key used to look up the session
     * info and scope config.
     */
    public ConsultationScopeDialog(@NonNull Activity activity, String sessionKey, ConfirmCallback confirmCallback) {
        super(activity, R.style.ysf_popup_dialog_style);
        this.activity = activity;
        this.sessionKey = sessionKey;
        this.listener = confirmCallback;
        initDialog();
    }

    /**
     * These public static accessors expose the dialog's private lists, flags and views to code
     * outside the instance. They return the live lists, not copies.
     */
    public static List getSearchResults(ConsultationScopeDialog dialog) {
        return dialog.searchResults;
    }

    public static long getSessionId(ConsultationScopeDialog dialog) {
        return dialog.sessionId;
    }

    public static String getKeyword(ConsultationScopeDialog dialog) {
        return dialog.keyword;
    }

    public static List getSelectedItems(ConsultationScopeDialog dialog) {
        return dialog.selectedItems;
    }

    public static boolean isSelectedTab(ConsultationScopeDialog dialog) {
        return dialog.selectedTab;
    }

    public static void updateTabsOf(ConsultationScopeDialog dialog) {
        dialog.updateTabs();
    }

    public static void refreshListOf(ConsultationScopeDialog dialog) {
        dialog.refreshList();
    }

    public static EditText getSearchInput(ConsultationScopeDialog dialog) {
        return dialog.searchInput;
    }

    public static void dismissProgress(ConsultationScopeDialog dialog) {
        Dialog progress = dialog.progressDialog;
        if (progress != null) {
            progress.dismiss();
        }
    }

    public static boolean isItemSelected(ConsultationScopeDialog dialog, ConsultancyItem item) {
        return dialog.isSelected(item);
    }

    public static void removeSelectedItem(ConsultationScopeDialog dialog, ConsultancyItem item) {
        dialog.removeItem(item);
    }

    /**
     * Returns the same value it was given, so a caller can assign the flag and use the result in
     * one expression.
     */
    public static boolean setSelectedTab(ConsultationScopeDialog dialog, boolean selectedTab) {
        dialog.selectedTab = selectedTab;
        return selectedTab;
    }

    public static void handleItemClick(ConsultationScopeDialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.onItemClick(parent, view, position, id);
    }

    public static void hideKeyboard(ConsultationScopeDialog dialog) {
        KeyboardUtil2.hideSoftInput(dialog.searchInput);
    }

    public static Activity getHostActivity(ConsultationScopeDialog dialog) {
        return dialog.activity;
    }

    public static void search(ConsultationScopeDialog dialog, String keyword) {
        // The keyword and searched flag are stored before the request starts. This way, row
        // highlighting and the empty-text choice already reflect this search when the results
        // arrive.
        dialog.keyword = keyword;
        dialog.searched = true;
        String loadingText = dialog.activity.getString(R.string.ysf_loading);
        // The progress dialog is created lazily on the first search and reused afterwards. It is
        // non-cancelable, so only an explicit dismiss (dismissProgress or dismiss()) hides it.
        if (dialog.progressDialog == null) {
            dialog.progressDialog = new ProgressDialog(dialog.activity);
            dialog.progressDialog.setCancelable(false);
            dialog.progressDialog.setMessage(loadingText);
        }
        dialog.progressDialog.show();
        SearchResponseCallback responseCallback = new SearchResponseCallback(dialog);
        new SearchTask(dialog, "Unicorn-HTTP", keyword, responseCallback).execute(new Void[0]);
    }

    /**
     * Matches by getId() rather than object identity. A freshly searched item whose id is already
     * in the selection counts as selected.
     */
    private boolean isSelected(ConsultancyItem item) {
        for (ConsultancyItem selected : this.selectedItems) {
            if (selected.getId() == item.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override public void cancel() {
        // When the choice is required and nothing has been confirmed, cancel requests are ignored.
        // Cancel and close clicks are routed through here, so they do nothing in that state.
        if (this.required && !this.hasConfirmedSelection) {
            return;
        }
        // Exceptions from the framework cancel are logged and swallowed so a cancel request never
        // propagates a crash.
        try {
            super.cancel();
        } catch (Exception e) {
            AbsUnicornLog.e("ConsultationScopeDialog", "ConsultationScopeDialog cancel error", e);
        }
    }

    @Override public void dismiss() {
        super.dismiss();
        // The progress dialog is also hidden, so a pending search spinner does not stay on screen
        // after this dialog is gone.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ysf_tab_selected) {
            this.selectedTab = true;
            updateTabs();
            refreshList();
        } else if (id == R.id.ysf_tab_search_results) {
            this.selectedTab = false;
            updateTabs();
            refreshList();
        } else if (id == R.id.ysf_consultation_scope_close || id == R.id.ysf_consultation_scope_cancel) {
            cancel();
        } else if (id == R.id.ysf_consultation_scope_confirm) {
            ScopeOfConsultancyConfig config = UnicornConfigManager.getInstance().getScopeConfig(this.sessionKey);
            if (config != null) {
                // The config gets its own copy of the list, so later additions or removals in this
                // dialog do not change the stored contents. Setting the confirmed flag makes the
                // next loadConfig enable cancel and close.
                config.setContents(new ArrayList(this.selectedItems));
                config.setHasConfirmedSelection(true);
            }
            // Ids are collected in selection order. The report is sent even when no scope config
            // exists, and also with an empty list when the choice is not required, since the
            // confirm button is only disabled in required mode.
            ArrayList ids = new ArrayList();
            for (ConsultancyItem item : this.selectedItems) {
                ids.add(item.getId());
            }
            ConsultancyReportAttachment attachment = new ConsultancyReportAttachment();
            attachment.setSessionId(this.sessionId);
            attachment.setIds(ids);
            ConsultancyReportSender.send(attachment, this.sessionKey);
            AbsUnicornLog.i("ConsultationScopeDialog", "sendConsultancyReport, ids: " + ids);
            ConfirmCallback callback = this.listener;
            // The callback receives the same id list that was put into the attachment.
            if (callback != null) {
                callback.onConfirm(ids);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window fills the screen anchored to the bottom.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    /**
     * Both adapters read the dialog's lists directly, so refreshList only needs
     * notifyDataSetChanged. This must run after bindViews and loadConfig, because it writes to
     * title and the buttons and depends on required.
     */
    private void initAdapters() {
        searchAdapter = new SearchResultsAdapter();
        selectedAdapter = new SelectedItemsAdapter();
        // A required title gets a red leading asterisk. The span covers char 0 to 1.
        if (required) {
            String titleText = getContext().getString(R.string.ysf_select_consultation_scope);
            // For example, a title "Select scope" becomes "*Select scope". The span then colours
            // only the character at index 0. When not required, the title keeps its layout text.
            SpannableString spannableString = new SpannableString(LogUtils.concat("*", titleText));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
        }
        updateButtons();
    }

    private void loadConfig() {
        // If the session has no info entry, sessionId stays 0 and that value is later put into the
        // report.
        StaffSessionInfo staffSessionInfo = (StaffSessionInfo) UnicornConfigManager.getInstance().getSessionInfoMap().get(this.sessionKey);
        if (staffSessionInfo != null) {
            this.sessionId = staffSessionInfo.id;
        }
        ScopeOfConsultancyConfig config = UnicornConfigManager.getInstance().getScopeConfig(this.sessionKey);
        if (config != null) {
            // For example, a config limit of 10 gives a cap of 10, while a limit of 0 or -1 falls
            // back to 50.
            this.selectionLimit = config.getLimit() > 0 ? config.getLimit() : 50;
            this.required = config.isRequired();
            // Stored non-empty contents count as a confirmed selection even if the flag itself is
            // false.
            this.hasConfirmedSelection = config.isHasConfirmedSelection() || (config.getContents() != null && !config.getContents().isEmpty());
            if (config.getContents() == null || config.getContents().isEmpty()) {
                return;
            }
            // Earlier confirmed contents seed the selection, so reopening the dialog shows them as
            // already selected.
            this.selectedItems.addAll(config.getContents());
        }
    }

    private void refreshList() {
        if (this.selectedTab) {
            // The shared ListView gets its adapter swapped on every refresh, so the list always
            // shows the active tab's data.
            this.listView.setAdapter(this.selectedAdapter);
            this.selectedAdapter.notifyDataSetChanged();
            // The empty label is shown only when the active tab's list is empty. Its text depends
            // on the tab and, for search, on whether any search has run.
            this.emptyView.setVisibility(this.selectedItems.isEmpty() ? View.VISIBLE : View.GONE);
            this.emptyView.setText(R.string.ysf_consultation_scope_no_selected);
            return;
        }
        this.listView.setAdapter(this.searchAdapter);
        this.searchAdapter.notifyDataSetChanged();
        this.emptyView.setVisibility(this.searchResults.isEmpty() ? View.VISIBLE : View.GONE);
        if (this.searched) {
            this.emptyView.setText(R.string.ysf_consultation_scope_no_result);
        } else {
            this.emptyView.setText(R.string.ysf_consultation_scope_no_search);
        }
    }

    private void bindListeners() {
        this.tabSelected.setOnClickListener(this);
        this.tabSearchResults.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // typing switches to the search results tab
                if (s.length() > 0 && ConsultationScopeDialog.this.selectedTab) {
                    ConsultationScopeDialog.this.selectedTab = false;
                    ConsultationScopeDialog.this.updateTabs();
                    ConsultationScopeDialog.this.refreshList();
                }
            }
        });
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        String input = ConsultationScopeDialog.this.searchInput.getText().toString().trim();
                        // Blank or whitespace-only input is ignored. Otherwise the keyboard is
                        // hidden first and the trimmed text is searched.
                        if (!input.trim().isEmpty()) {
                            ConsultationScopeDialog.hideKeyboard(ConsultationScopeDialog.this);
                            ConsultationScopeDialog.search(ConsultationScopeDialog.this, input.trim());
                        }
                    } catch (Exception e) {
                        AbsUnicornLog.e("ConsultationScopeDialog", "ConsultationScopeDialog onEditorAction error", e);
                    }
                }
                // Returning true consumes every editor action, including non-search actions, so
                // the IME never handles them itself.
                return true;
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConsultationScopeDialog.this.onItemClick(parent, view, position, id);
            }
        });
    }

    private void updateButtons() {
        // Only required mode changes the buttons; otherwise the layout's defaults stay. In
        // required mode, cancel is dimmed to 0.5 alpha and close is hidden until a confirmation
        // exists, and confirm needs at least one selected item.
        if (this.required) {
            boolean isEmpty = this.selectedItems.isEmpty();
            this.cancelButton.setEnabled(this.hasConfirmedSelection);
            this.cancelButton.setAlpha(this.hasConfirmedSelection ? 1.0f : 0.5f);
            this.closeButton.setVisibility(this.hasConfirmedSelection ? View.VISIBLE : View.GONE);
            this.confirmButton.setEnabled(!isEmpty);
            this.confirmButton.setAlpha(isEmpty ? 0.5f : 1.0f);
        }
    }

    private void updateTabs() {
        int activeColor = getContext().getResources().getColor(R.color.ysf_blue_337EFF);
        int inactiveColor = getContext().getResources().getColor(R.color.ysf_black_333333);
        // With a theme enabled, the active colour comes from e_2.A() and the inactive colour from
        // the theme's text colour, replacing the resource colours.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            activeColor = e_2.A();
            inactiveColor = Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getTextColor());
        }
        this.tabSelectedText.setTextColor(this.selectedTab ? activeColor : inactiveColor);
        this.tabSearchResultsText.setTextColor(this.selectedTab ? inactiveColor : activeColor);
        // The inactive tab's indicator is INVISIBLE rather than GONE, so it keeps its space and
        // the tabs do not shift when switching.
        this.tabSelectedIndicator.setVisibility(this.selectedTab ? View.VISIBLE : View.INVISIBLE);
        this.tabSearchResultsIndicator.setVisibility(this.selectedTab ? View.INVISIBLE : View.VISIBLE);
    }

    private void initDialog() {
        try {
            // The order matters. Config is loaded before the views are styled and the buttons
            // updated, and the listeners are wired only after the views exist. Any exception is
            // logged, leaving the dialog as far as it got.
            setContentView(LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_consultation_scope, null));
            if (this.activity != null) {
                loadConfig();
                bindViews();
                initAdapters();
                bindListeners();
                updateTabs();
                refreshList();
                return;
            }
            cancel();
        } catch (Exception e) {
            AbsUnicornLog.e("ConsultationScopeDialog", "ConsultationScopeDialog init error", e);
        }
    }

    private void bindViews() {
        this.title = findViewById(R.id.ysf_consultation_scope_title);
        this.tabSelected = findViewById(R.id.ysf_tab_selected);
        this.tabSearchResults = findViewById(R.id.ysf_tab_search_results);
        this.tabSelectedText = findViewById(R.id.ysf_tab_selected_text);
        this.tabSearchResultsText = findViewById(R.id.ysf_tab_search_results_text);
        this.tabSelectedIndicator = findViewById(R.id.ysf_tab_selected_indicator);
        this.tabSearchResultsIndicator = findViewById(R.id.ysf_tab_search_results_indicator);
        this.searchInput = findViewById(R.id.ysf_consultation_scope_search);
        this.listView = findViewById(R.id.ysf_consultation_scope_list);
        this.emptyView = findViewById(R.id.ysf_consultation_scope_empty);
        this.cancelButton = findViewById(R.id.ysf_consultation_scope_cancel);
        this.confirmButton = findViewById(R.id.ysf_consultation_scope_confirm);
        this.closeButton = findViewById(R.id.ysf_consultation_scope_close);
        this.separator1 = findViewById(R.id.ysf_consultation_scope_view1);
        this.separator2 = findViewById(R.id.ysf_consultation_scope_view2);
        this.separator3 = findViewById(R.id.ysf_consultation_scope_view3);
        // Theme styling is applied once here. Per-row theming happens again in each adapter's
        // getView.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            e_2.q(this.title);
            this.closeButton.getBackground().setColorFilter(e_2.a(), PorterDuff.Mode.SRC_IN);
            e_2.p(this.separator1);
            e_2.p(this.separator2);
            e_2.p(this.separator3);
            this.searchInput.getBackground().setColorFilter(Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getLineColor()), PorterDuff.Mode.SRC_IN);
            // Index 0 of getCompoundDrawables is the left drawable of the search field.
            this.searchInput.getCompoundDrawables()[0].setColorFilter(e_2.a(), PorterDuff.Mode.SRC_IN);
            this.searchInput.setHintTextColor(Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getHintColor()));
            this.searchInput.setTextColor(Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getTextColor()));
            this.tabSelectedIndicator.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getTheme().getMainColor()));
            this.tabSearchResultsIndicator.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().getTheme().getMainColor()));
            e_2.B(this.emptyView);
            // The cancel button gets a pressed-state stroke drawable in the theme line colour, and
            // the confirm button a small round drawable in the theme main colour.
            this.cancelButton.setBackground(ButtonDrawables.buildPressedStrokeDrawable(ThemeManager.getInstance().getTheme().getColors().getLineColor(), 1, "#00000000", 2));
            this.confirmButton.setBackground(ButtonDrawables.buildSmallRoundDrawable(ThemeManager.getInstance().getTheme().getMainColor()));
            e_2.q(this.cancelButton);
            this.confirmButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getButtonTextColor()));
            this.listView.setDivider(new ColorDrawable(Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getLineColor())));
            this.listView.setDividerHeight(1);
        }
    }

    private void removeItem(ConsultancyItem item) {
        // Scans from the end and removes at most one entry whose id matches. The list and buttons
        // are refreshed even when nothing was removed.
        int index = this.selectedItems.size() - 1;
        while (true) {
            if (index < 0) {
                break;
            } else if (this.selectedItems.get(index).getId() == item.getId()) {
                this.selectedItems.remove(index);
                break;
            } else {
                index--;
            }
        }
        refreshList();
        updateButtons();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.selectedTab) {
            // On the selected tab, tapping a row removes that item. The bounds checks skip taps on
            // positions the current list no longer has.
            if (position < this.selectedItems.size()) {
                removeItem(this.selectedItems.get(position));
            }
        } else if (position < this.searchResults.size()) {
            ConsultancyItem item = this.searchResults.get(position);
            if (isSelected(item)) {
                removeItem(item);
            } else if (this.selectedItems.size() >= this.selectionLimit) {
                ToastUtil2.showToast(getContext().getString(R.string.ysf_selection_limit, this.selectionLimit));
            } else if (!isSelected(item)) {
                this.selectedItems.add(item);
                refreshList();
                updateButtons();
            }
        }
    }

    /**
     * Receives the confirmed item ids just before the dialog dismisses itself.
     */
    public interface ConfirmCallback {
        void onConfirm(List<Long> ids);
    }

    /**
     * Lists the current selection, each row with a delete button that removes that item.
     */
    public class SelectedItemsAdapter extends BaseAdapter {

        public class SelectedItemHolder {
            public TextView name;
            public ImageView deleteButton;
        }

        private SelectedItemsAdapter() {
        }

        private void onDeleteClick(ConsultancyItem item, View view) {
            ConsultationScopeDialog.this.removeItem(item);
        }

        @Override public int getCount() {
            return ConsultationScopeDialog.this.selectedItems.size();
        }

        @Override
        public Object getItem(int position) {
            return ConsultationScopeDialog.this.selectedItems.get(position);
        }

        /**
         * Row ids are simply positions. Identity for selection is handled by isSelected, not by
         * the adapter.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SelectedItemHolder selectedItemHolder;
            // New rows inflate the layout and cache their child views in a holder tag. Recycled
            // rows reuse that holder.
            if (view == null) {
                view = LayoutInflater.from(ConsultationScopeDialog.this.getContext()).inflate(R.layout.ysf_item_consultancy_selected, parent, false);
                selectedItemHolder = new SelectedItemHolder();
                selectedItemHolder.name = view.findViewById(R.id.ysf_selected_item_name);
                selectedItemHolder.deleteButton = view.findViewById(R.id.ysf_selected_item_delete);
                view.setTag(selectedItemHolder);
            } else {
                selectedItemHolder = (SelectedItemHolder) view.getTag();
            }
            final ConsultancyItem item = ConsultationScopeDialog.this.selectedItems.get(position);
            selectedItemHolder.name.setText(item.getContent());
            if (ThemeManager.getInstance().isThemeEnabled()) {
                e_2.q(selectedItemHolder.name);
            }
            // The delete listener is set again on every bind so that a recycled row removes the
            // item it currently shows.
            selectedItemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectedItemsAdapter.this.onDeleteClick(item, view);
                }
            });
            return view;
        }
    }

    /**
     * Lists search results with a checkbox that reflects whether each item is in the selection.
     * Tapping a row is handled by the dialog's onItemClick.
     */
    public class SearchResultsAdapter extends BaseAdapter {

        public class SearchResultHolder {
            public TextView name;
            public ImageView checkboxBg;
            public ImageView checkbox;
        }

        private SearchResultsAdapter() {
        }

        @Override public int getCount() {
            return ConsultationScopeDialog.this.searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return ConsultationScopeDialog.this.searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SearchResultHolder searchResultHolder;
            if (view == null) {
                view = LayoutInflater.from(ConsultationScopeDialog.this.getContext()).inflate(R.layout.ysf_item_consultancy_search, parent, false);
                searchResultHolder = new SearchResultHolder();
                searchResultHolder.name = view.findViewById(R.id.ysf_consultancy_item_name);
                searchResultHolder.checkboxBg = view.findViewById(R.id.ysf_consultancy_item_checkbox_bg);
                searchResultHolder.checkbox = view.findViewById(R.id.ysf_consultancy_item_checkbox_check);
                view.setTag(searchResultHolder);
            } else {
                searchResultHolder = (SearchResultHolder) view.getTag();
            }
            ConsultancyItem item = ConsultationScopeDialog.this.searchResults.get(position);
            if (ThemeManager.getInstance().isThemeEnabled()) {
                e_2.q(searchResultHolder.name);
            }
            // highlight the first case-insensitive match of the keyword
            String content = item.getContent();
            String searchKeyword = ConsultationScopeDialog.this.keyword;
            SpannableString spannableString = new SpannableString(content);
            if (!TextUtils.isEmpty(searchKeyword)) {
                // The match is case-insensitive and only the first occurrence is coloured. For
                // example, keyword "tax" in "Income Tax" gives matchStart 7, so the span covers 7
                // to 10.
                int matchStart = content.toLowerCase().indexOf(searchKeyword.toLowerCase());
                if (matchStart >= 0) {
                    int defaultColor = ConsultationScopeDialog.this.getContext().getResources().getColor(R.color.ysf_blue_337EFF);
                    int highlightColor = ThemeManager.getInstance().isThemeEnabled() ? e_2.A() : defaultColor;
                    spannableString.setSpan(new ForegroundColorSpan(highlightColor), matchStart, searchKeyword.length() + matchStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            searchResultHolder.name.setText(spannableString);
            // Selection is checked again on every bind, so a row toggled by onItemClick shows its
            // new state after refreshList.
            boolean checked = ConsultationScopeDialog.this.isSelected(item);
            ImageView checkboxBg = searchResultHolder.checkboxBg;
            ImageView checkbox = searchResultHolder.checkbox;
            if (checked) {
                checkboxBg.setImageResource(R.drawable.ysf_ic_checkbox_square_checked);
                checkbox.setVisibility(View.VISIBLE);
                if (ThemeManager.getInstance().isThemeEnabled()) {

                    // 重新设置checkboxBg背景
                    Drawable drawable = checkboxBg.getDrawable();
                    if (drawable != null) {
                        // mutate() gives this row its own drawable state, so the colour filter
                        // does not spread to other views using the same resource.
                        drawable = drawable.mutate();
                        drawable.setColorFilter(e_2.A(), PorterDuff.Mode.SRC_IN);
                        checkboxBg.setImageDrawable(drawable);
                    }
                    // 重新设置checkbox
                    drawable = checkbox.getDrawable();
                    if (drawable != null) {
                        drawable = drawable.mutate();
                        drawable.setColorFilter(Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getButtonTextColor()), PorterDuff.Mode.SRC_IN);
                        checkbox.setImageDrawable(drawable);
                    }
                }
            } else {
                checkboxBg.setImageResource(R.drawable.ysf_ic_checkbox_square_unchecked);
                checkbox.setVisibility(View.GONE);
                // Unchecked rows tint only the box with the theme line colour, because the check
                // mark is hidden.
                if (ThemeManager.getInstance().isThemeEnabled()) {

                    // 重新设置checkboxBg背景
                    Drawable drawable = checkboxBg.getDrawable();
                    if (drawable != null) {
                        drawable = drawable.mutate();
                        drawable.setColorFilter(Color.parseColor(ThemeManager.getInstance().getTheme().getColors().getLineColor()), PorterDuff.Mode.SRC_IN);
                        checkboxBg.setImageDrawable(drawable);
                    }
                }
            }
            return view;
        }
    }
}
