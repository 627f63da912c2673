/*
 * Runs the search page. It shows the saved history tags, a hot-keyword panel and a live list of
 * matching keywords fetched as the user types. Any chosen word ends in submitSearch, which records
 * it in per-user history and then either returns it to the calling list page or opens the result
 * page, and the activity finishes. Hot keywords travel as "value*key" strings through the tag
 * clicks, the history and the outgoing extras, so '*' separates display text from an id. Two
 * observer types, each switching on an int tag, carry the view-model's data and failures back into
 * the shared lists and panels.
 */
package com.belnovia.belnovia.business.search.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.KeyboardUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.search.model.SearchHotKeywordListBean;
import com.belnovia.belnovia.business.search.model.SearchListBean;
import com.belnovia.belnovia.business.search.viewmodel.SearchViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: app搜索页
 */
@Route(path = "/view/search")
public class SearchActivity extends AppBaseActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * 默认显示的关键字词文本
     */
    @Autowired(name = "key_search_words")
    public String keySearchWords;

    /**
     * 是否从商品列表页面跳转过来
     */
    @Autowired(name = "from_goods_list")
    public boolean fromGoodsList;

    /**
     * 是否从大首页过来
     */
    @Autowired(name = "from_big_home")
    public boolean fromBigHome;
    /**
     * 店铺id
     */
    @Autowired(name = "shop_id")
    public String shopId;

    public TagFlowLayout historyFlowLayout;
    public TagFlowLayout hotFlowLayout;

    public TagAdapter<String> historyAdapter;
    public TagAdapter<SearchHotKeywordListBean.SearchHotKeywordBean> hotAdapter;
    public ArrayList<String> historyWords;
    public ArrayList hotKeywords = new ArrayList();
    public ConstraintLayout hotLayout;
    public ConstraintLayout historyLayout;
    public SearchViewModel viewModel;
    public IconEditText searchEditText;
    //投放详情key 集合
    public RecyclerView deliverRecyclerView;
    public SearchDeliverListAdapter deliverAdapter;
    public ArrayList deliverWords = new ArrayList();
    /**
     * Counts search requests still waiting for an answer. Each text change adds one and each
     * success or failure subtracts one in showDeliverList, so only the answer that brings it back
     * to zero is displayed.
     */
    public int pendingRequests = 0;
    /**
     * Records where the submitted word came from and is sent as key_word_mode: 0 for a hot tag, 1
     * for a history tag, 2 for a suggestion row. A word submitted from the keyboard carries
     * whatever value was set last, and -1 if none was.
     */
    public int keyWordMode = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_search;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_search;
    }

    @Override
    public final void reloadData() {
        // The observers are attached before loadHotKeywords is called, so the first answer has a
        // receiver. Tag 0 routes hot keywords and tag 1 routes search suggestions.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.hotKeywords.observe(this, new SearchDataObserver(this, 0));
        viewModel.searchResults.observe(this, new SearchDataObserver(this, 1));
        viewModel.loadHotKeywords(new SearchFailureObserver(this, 0));

        TextView tv_cancel = findViewById(R.id.search_cancel_button_tv);
        tv_cancel.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(SearchActivity.this, searchEditText.getEditext());
            finish();
        });

        searchEditText = findViewById(R.id.et_search_view);

        //删除搜索记录
        IconFontTextView tv_clean_history = findViewById(R.id.tv_search_history_delete);
        tv_clean_history.setOnClickListener(v -> {
            historyWords.clear();
            // History is stored under the user id followed by a fixed suffix, so each user keeps a
            // separate list. Saving the cleared list empties that user's stored history too.
            SharedPreferencesHelper.getInstance(SearchActivity.this).putStringList(userInfo.getUserId() + "search_history_record", historyWords);
            historyLayout.setVisibility(View.GONE);
        });
        historyFlowLayout = findViewById(R.id.search_history_flowlayout);
        // Limits the history panel to five rows of tags.
        historyFlowLayout.setMaxLine(5);
        historyFlowLayout.setOnTagClickListener(position -> {
            keyWordMode = 1;
            // 进入商品列表
            submitSearch(historyWords.get(position));
            return true;
        });
        historyLayout = findViewById(R.id.cl_search_history);
        hotFlowLayout = findViewById(R.id.search_hot_flowlayout);
        hotFlowLayout.setOnTagClickListener(position -> {
            keyWordMode = 0;
            // 进入商品列表
            submitSearch(((SearchHotKeywordListBean.SearchHotKeywordBean) hotKeywords.get(position)).getValue() + "*"
                    + ((SearchHotKeywordListBean.SearchHotKeywordBean) hotKeywords.get(position)).getKey());
            return true;
        });
        hotLayout = findViewById(R.id.cl_search_hot);
        LinearLayout rotationBtn = findViewById(R.id.ll_app_search_exchange_button);
        rotationBtn.setOnClickListener(v -> {
            // The loading indicator is hidden by either observer with tag 0, on success or on
            // failure.
            showCommonLoading();
            viewModel.loadHotKeywords(new SearchFailureObserver(this, 0));
        });

        // 配置商品投放详情的显示
        deliverRecyclerView = findViewById(R.id.search_deliver_keyword_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        deliverRecyclerView.setLayoutManager(linearLayoutManager);
        deliverAdapter = new SearchDeliverListAdapter(this, deliverWords);
        deliverAdapter.clickListener = s -> {
            keyWordMode = 2;
            // Stripping '*' from a suggestion makes submitSearch treat it as a plain word rather
            // than a hot-keyword entry.
            submitSearch(s.replace("*", ""));
        };
        deliverRecyclerView.setAdapter(deliverAdapter);
        // 取得该用户数据的历史记录
        historyWords = SharedPreferencesHelper.getInstance(this).getStringList(userInfo.getUserId() + "search_history_record");
        if (historyWords.size() != 0) {
            historyLayout.setVisibility(View.VISIBLE);
            if (historyAdapter == null) {
                // The adapter keeps a reference to historyWords, so notifyDataChanged picks up
                // changes made to the list in place. A hot entry such as "shoes*12" is shown as
                // "shoes".
                historyAdapter = new TagAdapter<String>(historyWords) {
                    @Override
                    public View getView(int position, String s) {
                        View view = getLayoutInflater().inflate(R.layout.common_view_history_tag, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_history_tag);
                        textView.setText(s.contains("*") ? s.substring(0, s.indexOf("*")) : s);
                        return view;
                    }
                };
                historyFlowLayout.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataChanged();
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }

        searchEditText.setRequestFocus(true);
        // 给输入法 action 事件设置 搜索(search)类型
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the suggestion list and brings back whichever of the history
                // and hot panels has content. Any other text starts a suggestion request.
                String inputKey = searchEditText.getText();
                if (inputKey.isEmpty()) {
                    deliverRecyclerView.setVisibility(View.GONE);
                    if (historyWords != null && historyWords.size() != 0) {
                        historyLayout.setVisibility(View.VISIBLE);
                    } else {
                        historyLayout.setVisibility(View.GONE);
                    }
                    if (hotKeywords != null && hotKeywords.size() != 0) {
                        hotLayout.setVisibility(View.VISIBLE);
                    } else {
                        hotLayout.setVisibility(View.GONE);
                    }
                } else {
                    // The counter is raised before the request is sent, so an immediate answer
                    // still finds it at one or more.
                    pendingRequests++;
                    // 查询投放详情列表
                    viewModel.search(inputKey, new SearchFailureObserver(SearchActivity.this, 1));
                }
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String searchWord = searchEditText.getText();
                // Any '*' in typed text is removed so it cannot be read as a hot entry. An empty
                // box passes "", which submitSearch replaces with keySearchWords unless the page
                // came from the list page.
                submitSearch(!TextUtils.isEmpty(searchWord) ? searchWord.replace("*", "") : "");
            }
            // Returning false leaves the key event unconsumed.
            return false;
        });

        // Turns a missing or empty extra into "", so the code below and the fallback in
        // submitSearch never see null.
        if (TextUtils.isEmpty(keySearchWords)) {
            keySearchWords = "";
        }

        // From the list page the previous word becomes editable text with the cursor at its end.
        // Otherwise the word is only a hint, and submitting an empty box searches for it.
        if (fromGoodsList) {
            // 跳转而来的，先搜索框赋值并显示关键字词
            searchEditText.setText(keySearchWords);
            if (!TextUtils.isEmpty(keySearchWords)) {
                // 把光标定位到最后
                searchEditText.getEditext().setSelection(keySearchWords.length());
            }
        } else {
            if (!TextUtils.isEmpty(keySearchWords)) {
                searchEditText.setHint(keySearchWords);
            }
        }
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    /**
     * 跳转到商品列表
     *
     * @param keyWord 搜索词
     */
    public final void submitSearch(String keyWord) {
        // An empty word falls back to the default keyword, except when returning to the list page,
        // where an empty result is sent back as it is.
        if (TextUtils.isEmpty(keyWord) && !fromGoodsList) {
            keyWord = keySearchWords;
        }

        if (!TextUtils.isEmpty(keyWord)) {
            if (historyWords == null) {
                historyWords = new ArrayList<>();
            }

            // For a hot entry, an exact duplicate is removed, or else the plain form of the same
            // word is removed, and the entry then goes first. For example, ["shoes","bag"] plus
            // "shoes*12" becomes ["shoes*12","bag"].
            if (keyWord.contains("*")) {
                //添加的是热搜词
                if (historyWords.contains(keyWord)) {
                    historyWords.remove(keyWord);
                } else {
                    String newStr = keyWord.substring(0, keyWord.indexOf("*"));
                    if (historyWords.contains(newStr)) {
                        historyWords.remove(newStr);
                    }
                }
                historyWords.add(0, keyWord);
            } else {
                //添加的是普通的搜索词
                if (!historyWords.contains(keyWord)) {
                    //检查 该搜索词是否包含在 热搜词里
                    int index = -1;
                    // Looks for a hot entry whose display part equals the typed word. If one is
                    // found, that entry moves to the front and keeps its id, so typing "shoes"
                    // turns ["bag","shoes*12"] into ["shoes*12","bag"].
                    for (int i = 0; i < historyWords.size(); i++) {
                        String temp = historyWords.get(i);
                        if (temp.contains("*")) {
                            String newStr = temp.substring(0, temp.indexOf("*"));
                            if (newStr.equals(keyWord)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index >= 0) {
                        String newStr = historyWords.get(index);
                        historyWords.remove(index);
                        historyWords.add(0, newStr);
                    } else {
                        // 如果不存在于历史记录，直接添加
                        historyWords.add(0, keyWord);
                    }
                } else {
                    // 如果存于历史记录，删除再添加
                    historyWords.remove(keyWord);
                    historyWords.add(0, keyWord);
                }
            }

            // 最多保存10条记录
            if (historyWords.size() > 10) {
                historyWords.remove(10);
            }
            // 保存搜索记录
            SharedPreferencesHelper.getInstance(this).putStringList(userInfo.getUserId() + "search_history_record", historyWords);
        }

        Intent intent = new Intent();
        // The text after the first '*' goes out as kw_id_key. For "shoes*12" that gives key_word
        // "shoes" and kw_id_key "12".
        if (keyWord.contains("*")) {
            String key = keyWord.substring(0, keyWord.indexOf("*"));
            intent.putExtra("key_word", key);
            String id = keyWord.substring(keyWord.indexOf("*") + 1);
            intent.putExtra("kw_id_key", id);
        } else {
            intent.putExtra("key_word", keyWord);
        }
        intent.putExtra("key_word_mode", keyWordMode);

        if (fromGoodsList) {
            // Result code 1 returns the word to the caller that opened this page through start
            // with request code 1.
            setResult(1, intent);
        } else {
            // arouter 跳转到搜索列表页面
            Postcard postcard = ARouter.getInstance().build("/view/searchResult");
            if (keyWord.contains("*")) {
                // Here the id is parsed as an integer, so the text after '*' must be decimal
                // digits or Integer.valueOf throws NumberFormatException.
                postcard.withInt("kw_id_key", Integer.valueOf(keyWord.substring(keyWord.indexOf("*") + 1)))
                        .withString("shop_id", shopId)
                        .withString("key_word", keyWord.substring(0, keyWord.indexOf("*")));
            } else {
                postcard.withString("key_word", keyWord).withString("shop_id", shopId);
            }
            if (fromBigHome) {
                // Searches started from the big home page also pass search_result_model -1.
                postcard.withInt("search_result_model", -1);
            }
            postcard.navigation();
        }
        // The page closes on every path, including the empty-keyword case.
        finish();
    }

    /**
     * Receives view-model data through a raw Observer and casts it according to type: 0 for a
     * hot-keyword list, 1 for a suggestion list.
     */
    private class SearchDataObserver implements Observer {
        private final int type;
        private final SearchActivity activity;

        SearchDataObserver(SearchActivity activity, int type) {
            this.type = type;
            this.activity = activity;
        }

        @Override
        public void onChanged(@Nullable Object o) {
            switch (type) {
                case 0:
                    List<SearchHotKeywordListBean.SearchHotKeywordBean> hotKeywordList = (List<SearchHotKeywordListBean.SearchHotKeywordBean>) o;
                    activity.hideCommonLoading();
                    if (hotKeywordList != null && hotKeywordList.size() > 0) {
                        hotLayout.setVisibility(View.VISIBLE);
                        // The list is cleared and refilled rather than replaced, because
                        // hotAdapter and the hot-tag click handler both read this same list
                        // instance.
                        hotKeywords.clear();
                        hotKeywords.addAll(hotKeywordList);
                        if (hotAdapter == null) {
                            hotAdapter = new TagAdapter<SearchHotKeywordListBean.SearchHotKeywordBean>(hotKeywords) {
                                @Override
                                public View getView(int position, SearchHotKeywordListBean.SearchHotKeywordBean hotKeywordsBean) {
                                    View view = getLayoutInflater().inflate(R.layout.common_view_history_tag, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_history_tag);
                                    textView.setText(hotKeywordsBean.getValue());
                                    if (!TextUtils.isEmpty(hotKeywordsBean.getColor())) {
                                        // A non-empty color must be a format Color.parseColor
                                        // accepts, otherwise it throws IllegalArgumentException.
                                        textView.setTextColor(Color.parseColor(hotKeywordsBean.getColor()));
                                    }
                                    return view;
                                }
                            };
                            hotFlowLayout.setAdapter(hotAdapter);
                        } else {
                            hotAdapter.notifyDataChanged();
                        }
                    } else {
                        hotLayout.setVisibility(View.GONE);
                    }
                    // When the box was prefilled from the list page and still has text, the hot
                    // panel stays hidden even after new hot data arrives.
                    if (fromGoodsList) {
                        // 如果是从商品列表跳转过来且搜索框已有内容 隐藏热门搜索
                        if (!TextUtils.isEmpty(searchEditText.getEditext().getText()))
                        hotLayout.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    List<SearchListBean.SearchBean> searchList = (List<SearchListBean.SearchBean>) o;
                    // The list is refilled in place because the suggestion adapter holds this same
                    // instance. An empty or null answer leaves it empty.
                    deliverWords.clear();
                    if (searchList != null && searchList.size() > 0) {
                        deliverWords.addAll(searchList);
                    }
                    showDeliverList();
            }
        }
    }

    /**
     * Handles request failures by the same type tags as the data observer. Type 1 still calls
     * showDeliverList so the pending counter comes down even when a request fails.
     */
    private class SearchFailureObserver implements BaseViewModel.IServerFailureObserver {
        private final int type;
        private final SearchActivity activity;

        SearchFailureObserver(SearchActivity activity, int type) {
            this.type = type;
            this.activity = activity;
        }

        @Override
        public void onFailure2(Throwable e, int errorCode, String errorMsg) {
            switch (type) {
                case 0:
                    activity.hideCommonLoading();
                    showToast(errorMsg);
                    hotLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    showToast(errorMsg);
                    // A failed suggestion request empties the list, so it then shows no rows.
                    deliverWords.clear();
                    showDeliverList();
            }
        }
    }

    /**
     * 显示投放
     */
    public final void showDeliverList() {
        // Only the last outstanding answer resets the counter and updates the screen. Earlier
        // answers just decrement it, although their data has already replaced deliverWords.
        if (pendingRequests == 1) {
            pendingRequests = 0;
            // If the box was cleared before the answer came, the history and hot panels stay as
            // the text watcher left them.
            if (searchEditText.getText().isEmpty()) {
                return;
            }
            historyLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            deliverRecyclerView.setVisibility(View.VISIBLE);
            deliverAdapter.notifyDataSetChanged();
        } else {
            pendingRequests--;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // searchEditText is only assigned in reloadData, so the null check covers a stop that
        // happens before the view is set up.
        if (null != searchEditText) {
            // 隐藏键盘
            KeyboardUtil.hideKeyboard(this, searchEditText.getEditext());
        }
    }

    /**
     * Opens the search page from a result list with the last keyword in the box; the keyword the
     * user then picks comes back to the caller with request code 1 (see fromGoodsList).
     */
    public static void start(Activity activity, String keyWord) {
        ARouter.getInstance().build("/view/search")
                .withString("key_search_words", keyWord)
                .withBoolean("from_goods_list", true)
                .navigation(activity, 1);
    }
}
