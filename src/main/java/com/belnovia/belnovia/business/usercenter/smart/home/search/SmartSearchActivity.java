/*
 * This is the music search screen for one smart-home device. The user types a keyword, and the
 * search button saves it to history, resets paging and asks IFlyHome for the first page of
 * matching songs. Load-more asks for the following pages, and each successful page is appended to
 * the shown list. Stored history is loaded off the main thread into the view model's LiveData and
 * shown as tags; tapping a tag runs that search again. pageIndex, searchKeyword, resultList and
 * historyList are shared state, changed here and by SmartSearchClickListener and
 * SmartSearchEventListener, which reloadData installs along with the adapters.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.inappmessaging.internal.k;
import com.google.gson.Gson;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartSearchBinding;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The generated Autowired class for this route fills deviceInfo from the intent extra of the same
 * name.
 */
@Route(path = "/view/smartSearch")
public class SmartSearchActivity extends AppBaseActivity<ActivitySmartSearchBinding> {
    /**
     * Null until the first non-empty history list arrives; setHistoryTags creates it once and
     * afterwards only refreshes it.
     */
    public TagAdapter<String> historyAdapter;
    public SmartSearchMusicListAdapter musicListAdapter;
    /**
     * One-based number of the next page to request. searchMusic raises it after each appended
     * page, and new searches reset it to 1.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Holds only the latest saveSearchHistory subscription, which onDestroy disposes if it is
     * still running.
     */
    public Disposable searchDisposable;
    /**
     * Trimmed contents of the input box, set on every edit and by tag clicks; null until either
     * happens.
     */
    public String searchKeyword;
    public SmartSearchViewModel viewModel;
    public static final int NO_EXTRA = 0;

    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean deviceInfo;
    /**
     * Backs the history tag adapter. setHistoryTags appends to it, and the clear-history click
     * empties it.
     */
    public ArrayList<String> historyList = new ArrayList<>();
    /**
     * Results accumulated across pages and handed to musicListAdapter at creation; the search
     * button clears it before a new search.
     */
    public ArrayList<SmartMusicPlayingListBean.PlaylistBean> resultList = new ArrayList<>();

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_search;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_search;
    }

    @Override
    public final ActivitySmartSearchBinding createBinding() {
        // Inflated without a parent. Each required child is looked up in turn, and id is set
        // before each lookup, so on failure it names the first missing view.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_smart_search, null, false);
        int id = R.id.clear_history;
        IconFontTextView clearHistory = ViewBindings.findChildViewById(root, id);
        if (clearHistory != null) {
            id = R.id.common_title_bar_normal_left_icon;
            IconFontTextView commonTitleBarNormalLeftIcon = ViewBindings.findChildViewById(root, id);
            if (commonTitleBarNormalLeftIcon != null) {
                id = R.id.history_container;
                RelativeLayout historyContainer = ViewBindings.findChildViewById(root, id);
                if (historyContainer != null) {
                    id = R.id.history_list;
                    TagFlowLayout historyTagList = ViewBindings.findChildViewById(root, id);
                    if (historyTagList != null) {
                        id = R.id.list;
                        RecyclerView list = ViewBindings.findChildViewById(root, id);
                        if (list != null) {
                            id = R.id.search;
                            TextView search = ViewBindings.findChildViewById(root, id);
                            if (search != null) {
                                id = R.id.search_clear;
                                IconFontTextView searchClear = ViewBindings.findChildViewById(root, id);
                                if (searchClear != null) {
                                    id = R.id.search_et;
                                    EditText searchEt = ViewBindings.findChildViewById(root, id);
                                    if (searchEt != null) {
                                        // the search icon is required in the layout but not kept in the binding
                                        id = R.id.search_icon;
                                        if (ViewBindings.findChildViewById(root, id) != null) {
                                            id = R.id.srl;
                                            SmartRefreshLayout srl = ViewBindings.findChildViewById(root, id);
                                            if (srl != null) {
                                                return new ActivitySmartSearchBinding((LinearLayout) root, clearHistory,
                                                        commonTitleBarNormalLeftIcon, historyContainer, historyTagList, list,
                                                        search, searchClear, searchEt, srl);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message carries that view's
        // resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void reloadData() {
        // A ViewModelProvider scoped to this activity returns the same SmartSearchViewModel across
        // configuration changes, so the history LiveData survives rotation.
        this.viewModel = new ViewModelProvider(this).get(SmartSearchViewModel.class);
        this.viewModel.searchHistoryLiveData.observe(this, new ResultObserver(this, 21));
        ((ActivitySmartSearchBinding) this.binding).commonTitleBarNormalLeftIcon.setOnClickListener(new SmartSearchClickListener(this, 0));
        ((ActivitySmartSearchBinding) this.binding).searchClear.setOnClickListener(new SmartSearchClickListener(this, 1));
        ((ActivitySmartSearchBinding) this.binding).searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means whitespace-only input such as "   " counts as empty: the search
                // button is greyed out and disabled, and the clear icon is hidden.
                SmartSearchActivity.this.searchKeyword = editable.toString().trim();
                if (SmartSearchActivity.this.searchKeyword.length() > 0) {
                    ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).search.setTextColor(SmartSearchActivity.this.getResources().getColor(R.color.color_333333));
                    ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).search.setEnabled(true);
                    ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).searchClear.setVisibility(View.VISIBLE);
                } else {
                    ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).search.setTextColor(SmartSearchActivity.this.getResources().getColor(R.color.color_999999));
                    ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).searchClear.setVisibility(View.GONE);
                    ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).search.setEnabled(false);
                }
            }
        });
        // Loads stored history on an io thread and delivers it on the main thread, which setValue
        // requires. AutoDispose binds the subscription to smartSearchViewModel as its scope.
        SmartSearchViewModel smartSearchViewModel = this.viewModel;
        ((ObservableSubscribeProxy) Observable.create(new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(smartSearchViewModel, 16))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(smartSearchViewModel)))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object obj) {
                        // Each emitted value is cast to the history list and pushed to the
                        // LiveData that reloadData observes.
                        smartSearchViewModel.searchHistoryLiveData.setValue((List) obj);
                    }

                    @Override
                    public void onError(Throwable th) {
                        // A failed history load is only logged, and the LiveData stays unset.
                        th.printStackTrace();
                        Logger.d(th.getMessage());
                    }
                });
        ((ActivitySmartSearchBinding) this.binding).search.setOnClickListener(new SmartSearchClickListener(this, 2));
        ((ActivitySmartSearchBinding) this.binding).clearHistory.setOnClickListener(new SmartSearchClickListener(this, 3));
        ((ActivitySmartSearchBinding) this.binding).srl.B = false;
        ((ActivitySmartSearchBinding) this.binding).srl.setEnableLoadMore(true);
        ((ActivitySmartSearchBinding) this.binding).srl.setOnLoadMoreListener(new SmartSearchEventListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((ActivitySmartSearchBinding) this.binding).list.setLayoutManager(linearLayoutManager);
        this.musicListAdapter = new SmartSearchMusicListAdapter(this.resultList);
        ((ActivitySmartSearchBinding) this.binding).list.setAdapter(this.musicListAdapter);
        this.musicListAdapter.d(View.inflate(this, R.layout.item_smart_search_music_list_header, null));
        this.musicListAdapter.g = new SmartSearchEventListener(this);
    }

    public final void saveSearchHistory(String keyword) {
        // Runs the history write on an io thread; keyword is null when the clear-history click
        // calls it. Each call replaces searchDisposable, so only the latest subscription is kept
        // for disposal.
        this.searchDisposable = Observable.create(new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(this, keyword, 21))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(k.m);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes a history write that is still running so it does not outlive the activity, then
        // drops the reference.
        Disposable disposable = this.searchDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.searchDisposable.dispose();
            this.searchDisposable = null;
        }
    }

    public static void setHistoryTags(SmartSearchActivity smartSearchActivity, List list) {
        // Null or empty input hides the whole history area and leaves historyList untouched.
        if (list != null && list.size() > 0) {
            // Entries are appended rather than replaced, so a second call adds to the tags already
            // shown.
            smartSearchActivity.historyList.addAll(list);
            if (smartSearchActivity.historyAdapter == null) {
                ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyList.setMaxLine(5);
                // First call only: the tag layout is capped at five lines, and the adapter is
                // built over historyList itself.
                smartSearchActivity.historyAdapter = new TagAdapter<String>(smartSearchActivity.historyList) {
                    @Override
                    public View getView(int position, String tag) {
                        View tagView = smartSearchActivity.getLayoutInflater().inflate(R.layout.common_view_history_tag, null);
                        TextView textView = tagView.findViewById(R.id.tv_history_tag);
                        // Text from the first "*" onwards is hidden, so "jazz*2" shows as "jazz".
                        // The tag click handler still searches with the full stored entry.
                        if (tag.contains("*")) {
                            tag = tag.substring(0, tag.indexOf("*"));
                        }
                        textView.setText(tag);
                        return tagView;
                    }
                };
                ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyList.setOnTagClickListener(new SmartSearchEventListener(smartSearchActivity));
                ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyList.setAdapter(smartSearchActivity.historyAdapter);
            } else {
                // Later calls reuse the existing adapter and only refresh it, since it already
                // reads historyList.
                smartSearchActivity.historyAdapter.notifyDataChanged();
            }
            ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyContainer.setVisibility(View.VISIBLE);
            return;
        }
        ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyContainer.setVisibility(View.GONE);
    }

    public final void searchMusic(String keyword) {
        // Requests page pageIndex of pageSize items for the keyword on the injected device.
        // Callers set pageIndex and resultList first, because each successful page is appended to
        // resultList.
        IFlyHome.INSTANCE.searchMusic(this.deviceInfo.getDeviceId(), keyword, this.pageIndex, this.pageSize, new ResponseCallback() {
            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable th) {
                // pageIndex is left unchanged on failure, so the next load-more asks for the same
                // page again.
                SmartSearchActivity.this.hideCommonLoading();
                SmartSearchActivity.this.showToast("服务异常,请稍后再试");
                ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).srl.finishLoadMore();
            }

            @Override
            public void onResponse(@NotNull Response<String> response) {
                // Hidden before parsing, so the loading indicator also goes away when parsing
                // throws.
                SmartSearchActivity.this.hideCommonLoading();
                try {
                    // The body is a JSON string. Gson returns null for a null or empty body, and
                    // that case falls through to the empty layout below.
                    SmartSearchBean smartSearchBean = new Gson().fromJson(response.body(), SmartSearchBean.class);
                    if (smartSearchBean != null) {
                        // With no results, the empty layout is added only when nothing is listed
                        // yet. Load-more is then turned off until the search button turns it back
                        // on.
                        if (smartSearchBean.getResults() == null || smartSearchBean.getResults().size() <= 0) {
                            if (SmartSearchActivity.this.resultList.size() == 0) {
                                SmartSearchActivity.this.musicListAdapter.B(View.inflate(SmartSearchActivity.this, R.layout.item_smart_search_music_list_empty, null));
                            }
                            ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).srl.setEnableLoadMore(false);
                        } else if ((SmartSearchActivity.this.pageIndex != 1 || smartSearchBean.getTotal() >= SmartSearchActivity.this.pageSize)
                                && (SmartSearchActivity.this.pageIndex - 1) * SmartSearchActivity.this.pageSize >= smartSearchBean.getTotal()) {
                            // beyond the last page: results are not appended
                            if (SmartSearchActivity.this.resultList.size() == 0) {
                                SmartSearchActivity.this.musicListAdapter.B(View.inflate(SmartSearchActivity.this, R.layout.item_smart_search_music_list_empty, null));
                            }
                        } else {
                            // The list area is shown once the first results are appended.
                            if (((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).srl.getVisibility() != View.VISIBLE) {
                                ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).srl.setVisibility(View.VISIBLE);
                            }
                            // A page is dropped only when pageIndex is past 1 or total is at least
                            // pageSize, and (pageIndex - 1) * pageSize is at least total. At page
                            // 1 both cannot hold, so a first page with results is always appended,
                            // even when total is 0. With pageSize 10 and total 25, pages 1 to 3
                            // are appended as pageIndex goes from 1 to 4. At pageIndex 4, 30 >=
                            // 25, so that page is dropped.
                            SmartSearchActivity.this.pageIndex++;
                            SmartSearchActivity.this.resultList.addAll(smartSearchBean.getResults());
                            SmartSearchActivity.this.musicListAdapter.notifyDataSetChanged();
                        }
                        ((ActivitySmartSearchBinding) SmartSearchActivity.this.binding).srl.finishLoadMore();
                        return;
                    }
                    // Only a null parse result reaches here, and it adds the empty layout whatever
                    // resultList holds.
                    SmartSearchActivity.this.musicListAdapter.B(View.inflate(SmartSearchActivity.this, R.layout.item_smart_search_music_list_empty, null));
                } catch (Exception e) {
                    // Parse and UI errors are logged and swallowed, and the list keeps its
                    // previous contents.
                    e.printStackTrace();
                    Logger.d(e.getMessage());
                }
            }
        });
    }
}
