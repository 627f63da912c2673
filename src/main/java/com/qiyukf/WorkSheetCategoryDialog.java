/*
 * Bottom dialog for picking a work-sheet category path through up to five levels, reporting the
 * choice as JSON to a listener. selectedItems holds the path (one item per level), selectedLevel
 * holds the level whose list is shown, and visibleItems holds the items the adapter displays. Item
 * clicks trim the path back to the shown level and append the clicked item, advancing a level when
 * that item has children; level tabs jump back to an earlier level. refreshView recomputes tab
 * states, the visible list and the summary after each change, and confirming turns the path into
 * "path", "id" and "idpath" fields.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.bot.notification.WorkSheetTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bluetooth.receiver.TextJoiner;

public class WorkSheetCategoryDialog extends Dialog {

    private Button okButton;

    private TextView summaryView;

    private ImageView closeView;

    private LinearLayout categoryLayout;

    private LinearLayout infoParent;

    private ListView listView;

    private CategoryAdapter adapter;

    private TextView infoView;

    private final Context context;

    /**
     * Top-level categories, shown after the uncategorized item whenever level 0 is displayed.
     */
    private List<WorkSheetTemplate.CategoryItemBean> categories;

    /**
     * 当前选中的目录项，但与 visibleItems 都是指向的同一批对象
     */
    private List<WorkSheetTemplate.CategoryItemBean> selectedItems = new ArrayList<>();

    /**
     * Backs the adapter; it is cleared and refilled in place rather than replaced, so the adapter
     * keeps seeing the current items.
     */
    private final List<WorkSheetTemplate.CategoryItemBean> visibleItems = new ArrayList<>();

    /**
     * 从 0 开始，0 代表所有
     */
    private int selectedLevel = 0;

    private CategorySelectListener listener;

    /**
     * Synthetic entry with id 0 that always heads the level-0 list.
     */
    private final WorkSheetTemplate.CategoryItemBean uncategorizedItem = createUncategorizedItem();

    private String infoText;

    public WorkSheetCategoryDialog(Context context, String info, List<WorkSheetTemplate.CategoryItemBean> categories,
                                   CategorySelectListener listener) {
        super(context, R.style.ysf_popup_dialog_style);
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.infoText = info;

        // Views are built in the constructor, so the content and its listeners exist before
        // onCreate adjusts the window.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.ysf_activity_work_sheet_category, null));

        this.okButton = (Button) findViewById(R.id.ysf_btn_work_sheet_ok);
        this.summaryView = (TextView) findViewById(R.id.ysf_tv_work_sheet_category_summary);
        this.categoryLayout = (LinearLayout) findViewById(R.id.ysf_ll_work_sheet_category);
        this.listView = (ListView) findViewById(R.id.ysf_lv_work_sheet_select);
        this.infoView = (TextView) findViewById(R.id.ysf_work_sheet_category_info);
        this.closeView = (ImageView) findViewById(R.id.ysf_work_sheet_category_close);
        this.infoParent = (LinearLayout) findViewById(R.id.ysf_ysf_work_sheet_info_parent);

        if (!TextUtils.isEmpty(infoText)) {
            infoView.setText(infoText);
        }

        closeView.setOnClickListener(v -> dismiss());

        if (ThemeManager.getInstance().isThemeEnabled()) {
            com.google.firebase.components.e_2.q(infoView);
            closeView.getDrawable().setColorFilter(com.google.firebase.components.e_2.a(), PorterDuff.Mode.SRC_IN);
            okButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getThemeConfig().getButtonConfig().getTextColor()));
            okButton.getBackground().setColorFilter(com.google.firebase.components.e_2.A(), PorterDuff.Mode.SRC_IN);
            if (DarkModeUtils.isDarkMode()) {
                infoParent.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
            }
        }

        initLevelViews();
        initAdapter();
        initConfirmButton();

        // selectedItems starts as an empty list, so at construction this branch always runs and
        // the path becomes just the uncategorized item.
        if (null == selectedItems || selectedItems.isEmpty()) {
            // 若没有已选路径，以“未分类”项初始化 selectedItems
            selectedItems = new ArrayList<>();
            selectedItems.add(uncategorizedItem);
        }
        // With that one-item path, the level works out to 1 - 1 = 0, the top level.
        this.selectedLevel = selectedItems.size() - 1;
        if (this.selectedLevel == 0) {
            // 未选定目录
            visibleItems.add(uncategorizedItem);
            visibleItems.addAll(categories);
        } else {
            // 取得 selectedLevel - 1 级被选中项，以填充当前级的视图
            WorkSheetTemplate.CategoryItemBean parent = selectedItems.get(selectedLevel - 1);
            if (parent.getChildren() != null) {
                visibleItems.addAll(parent.getChildren());
            }
        }
        refreshView();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: at level 0, clicking A (with children) gives path [A] and level 1; clicking
        // leaf A1 gives [A, A1] at level 1; clicking leaf A2 then trims to [A] and gives [A, A2].
        WorkSheetTemplate.CategoryItemBean ele = visibleItems.get(position);
        // At level 0 the path is rebuilt from scratch, dropping the uncategorized seed or any
        // older path.
        if (selectedLevel == 0) {
            selectedItems.clear();
        } else {
            if (selectedLevel < selectedItems.size()) {
                // Deeper entries from an earlier descent are dropped when the user picks again at
                // a shallower level; the prefix is copied so the path is its own list, not a view
                // of the old one.
                selectedItems = new ArrayList<>(selectedItems.subList(0, selectedLevel));
            }
        }
        selectedItems.add(ele);
        // 若当前所选节点存在子节点，则前进一级
        if (ele.hasChildren()) {
            // A leaf keeps the level unchanged, so the next click at this level replaces it as the
            // last path entry.
            selectedLevel += 1;
        }
        refreshView();
    }

    private void onConfirm(View v) {
        JSONObject result = new JSONObject();
        // An empty path sends the listener an empty JSON object.
        if (!selectedItems.isEmpty()) {
            WorkSheetTemplate.CategoryItemBean selectedItem =
                    (WorkSheetTemplate.CategoryItemBean) TextJoiner.getFromEnd(selectedItems, -1);
            StringBuilder path = new StringBuilder();
            // Each named item adds its name and a '/' in path order, e.g. A then A1 gives "A/A1/"
            // before the helper call below.
            for (WorkSheetTemplate.CategoryItemBean item : selectedItems) {
                if (item.getName() != null) {
                    path.append(item.getName()).append("/");
                }
            }
            if (path.length() > 0) {
                androidx.emoji2.text.e_2.x(path, -1);
            }
            try {
                result.put("path", path.toString());
            } catch (JSONException e1) {
            }
            // "id" is the id of the single item fetched from the path, while "idpath" below lists
            // every path item's id in order, e.g. [3, 7] for A (3) then A1 (7).
            long id = selectedItem.getId();
            try {
                result.put("id", id);
            } catch (JSONException e) {
            }
            JSONArray idPath = new JSONArray();
            for (WorkSheetTemplate.CategoryItemBean item : selectedItems) {
                Long thisId = item.getId();
                try {
                    idPath.put(thisId);
                } catch (Exception e) {
                }
            }
            try {
                result.put("idpath", idPath);
            } catch (JSONException e) {
            }
        }

        // Without a listener, confirming builds the result but neither reports it nor closes the
        // dialog.
        if (listener != null) {
            listener.onSelected(result);
            cancel();
        }
    }

    private WorkSheetTemplate.CategoryItemBean createUncategorizedItem() {
        WorkSheetTemplate.CategoryItemBean item = new WorkSheetTemplate.CategoryItemBean();
        item.setId(0L);
        item.setName("未分类");
        return item;
    }

    private void initLevelViews() {
        String[] levels = {
                context.getString(R.string.ysf_level_1),
                context.getString(R.string.ysf_level_2),
                context.getString(R.string.ysf_level_3),
                context.getString(R.string.ysf_level_4),
                context.getString(R.string.ysf_level_5),
        };

        // The width left after 32dp is split evenly across the five tabs; e.g. a 1080px screen
        // where 32dp is 96px gives (1080 - 96) / 5 = 196px each.
        int width = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32f)) / levels.length;
        for (int i = 0; i < levels.length; i++) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(levels[i]);
            view.setTextSize(16f);
            view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            categoryLayout.addView(view);

            final int index = i;
            // Each tab reports its own index, copied into a final local for the lambda.
            view.setOnClickListener(v -> onLevelClicked(index, v));
        }
    }

    private void onLevelClicked(int index, View v) {
        // Clicks on tabs that refreshView has disabled are ignored.
        if (!v.isEnabled()) {
            return;
        }
        // Moving to a tab keeps the deeper part of the path until an item is clicked at that
        // level, which trims it.
        this.selectedLevel = index;
        refreshView();
    }

    private void initAdapter() {
        adapter = new CategoryAdapter(context, visibleItems, new ViewHolderProvider(CategoryViewHolder.class));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemClick);
    }

    private void initConfirmButton() {
        okButton.setOnClickListener(this::onConfirm);
    }

    private void refreshView() {
        // A tab is enabled for each level already on the path, the next tab is enabled only if the
        // last path item has children, and later tabs are disabled. E.g. path [A, A1] with A1
        // having children enables tabs 0 to 2.
        for (int i = 0; i < this.categoryLayout.getChildCount(); i++) {
            TextView view = (TextView) this.categoryLayout.getChildAt(i);
            if (i < selectedItems.size()) {
                view.setEnabled(true);
            } else if (i == selectedItems.size()) {
                view.setEnabled(((WorkSheetTemplate.CategoryItemBean) TextJoiner.getFromEnd(selectedItems, -1)).hasChildren());
            } else {
                view.setEnabled(false);
            }

            // The current level's colour takes precedence over the enabled state.
            if (i == selectedLevel) {
                // 标识出当前级别
                view.setTextColor(context.getResources().getColor(R.color.ysf_blue_61a7ea));
                if (ThemeManager.getInstance().isThemeEnabled()) {
                    com.google.firebase.components.e_2.D(view);
                }
            } else if (view.isEnabled()) {
                view.setTextColor(context.getResources().getColor(R.color.ysf_black));
                if (ThemeManager.getInstance().isThemeEnabled()) {
                    com.google.firebase.components.e_2.q(view);
                }
            } else {
                // 处于 disable 的情况
                view.setTextColor(context.getResources().getColor(R.color.ysf_grey_b3b3b3));
            }
        }

        this.visibleItems.clear();
        // Level 0 shows the uncategorized item and all top-level categories; level n shows the
        // children of path item n - 1; a level beyond the path length shows nothing.
        if (selectedLevel == 0) {
            // 展示全部
            visibleItems.add(uncategorizedItem);
            visibleItems.addAll(categories);
        } else if (selectedLevel > 0 && selectedLevel <= selectedItems.size()) {
            WorkSheetTemplate.CategoryItemBean lastSelectedItem = selectedItems.get(selectedLevel - 1);
            if (lastSelectedItem.getChildren() != null) {
                visibleItems.addAll(lastSelectedItem.getChildren());
            }
        }
        adapter.notifyDataSetChanged();

        // 根据选中项，展示 summary。
        StringBuilder summary = new StringBuilder();
        for (WorkSheetTemplate.CategoryItemBean item : selectedItems) {
            String name = item.getName();
            if (name != null) {
                // Names over five characters are passed to the shortening helper with 0, 4 and
                // "..." instead of being appended whole.
                if (name.length() > 5) {
                    com.google.firebase.components.e_2.r(name, 0, 4, summary, "...");
                } else {
                    summary.append(name);
                }
                summary.append(">");
            }
        }
        // Each name was followed by '>', so the final one is dropped, e.g. "A>A1>" becomes "A>A1".
        if (summary.length() > 0 && summary.charAt(summary.length() - 1) == '>') {
            summary.deleteCharAt(summary.length() - 1);
        }
        summaryView.setText(summary.toString());
    }
    
    /**
     * Receives the JSON built on confirm; it is called before the dialog is cancelled.
     */
    public interface CategorySelectListener {
        void onSelected(JSONObject result);
    }

    public class CategoryAdapter extends com.qiyukf.uikit.common.adapter.ListItemAdapter<WorkSheetTemplate.CategoryItemBean> {

        // 所属的对话框，供 view holder 读取当前选中状态
        final WorkSheetCategoryDialog dialog = WorkSheetCategoryDialog.this;

        public CategoryAdapter(Context context, List<WorkSheetTemplate.CategoryItemBean> items, ItemClickListener2 provider) {
            super(context, items, provider);
        }
    }

    /**
     * Static, so it reaches dialog state through its adapter's dialog field and the static
     * accessors at the end of the class.
     */
    public static class CategoryViewHolder extends com.qiyukf.uikit.common.adapter.ListViewHolder {

        private TextView nameView;

        private ImageView checkView;

        private View dividerView;

        @Override
        public int getResId() {
            return R.layout.ysf_view_holder_work_sheet_menu;
        }

        @Override
        public void inflate() {
            nameView = (TextView) view.findViewById(R.id.ysf_tv_work_sheet_item_name);
            checkView = (ImageView) view.findViewById(R.id.ysf_iv_select);
            dividerView = view.findViewById(R.id.ysf_tv_work_sheet_item_divider);

            if (ThemeManager.getInstance().isThemeEnabled()) {
                com.google.firebase.components.e_2.p(dividerView);
            }
        }

        @Override
        public void refresh(final Object obj) {
            WorkSheetTemplate.CategoryItemBean item = (WorkSheetTemplate.CategoryItemBean) obj;

            nameView.setText(item.getName());

            CategoryAdapter adapter = (CategoryAdapter) getAdapter();
            boolean checked = false;
            // The check mark appears only when the path reaches the shown level, on the item whose
            // id equals the path item at that level; e.g. path [A, A1] at level 1 checks A1, and
            // at level 2 checks nothing.
            if (getSelectedLevel(adapter.dialog) < getSelectedItems(adapter.dialog).size()) {
                WorkSheetTemplate.CategoryItemBean selectedItem = (WorkSheetTemplate.CategoryItemBean) getSelectedItems(adapter.dialog).get(getSelectedLevel(adapter.dialog));
                checked = (item.getId() == selectedItem.getId());
            }
            if (checked) {
                checkView.setVisibility(View.VISIBLE);

                if (ThemeManager.getInstance().isThemeEnabled()) {
                    com.google.firebase.components.e_2.D(nameView);
                    checkView.getDrawable().setColorFilter(com.google.firebase.components.e_2.A(), PorterDuff.Mode.SRC_IN);
                }
            } else {
                checkView.setVisibility(View.GONE);

                if (ThemeManager.getInstance().isThemeEnabled()) {
                    com.google.firebase.components.e_2.q(nameView);
                }
            }
        }
    }

    /**
     * Used by CategoryViewHolder to read the level whose list the dialog is showing.
     */
    public static int getSelectedLevel(WorkSheetCategoryDialog dialog) {
        return dialog.selectedLevel;
    }

    /**
     * Returns the live path list as a raw List, not a copy, so callers cast its elements.
     */
    public static List getSelectedItems(WorkSheetCategoryDialog dialog) {
        return dialog.selectedItems;
    }
}
