package com.calverex.smart.message.base.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.message.base.adapter.ViewPagerAdapter;
import com.calverex.smart.message.base.lifecycle.model.MessageContainerModel;
import com.calverex.smart.uispecs.component.tab.PagerTab;

/**
 * The message centre as a tab of the home page (argument asTab true) or as a page of its own: the
 * message kinds in a tab strip over their pages, and a button that opens the push settings.
 */
public class MessageTabFragment extends Fragment {
    private static final String TAG = "MessageTabFragment";
    private static final String KEY_AS_TAB = "asTab";
    private static final String ROUTE_PUSH_SETTING = "push_setting";

    private PagerTab pagerTab;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private MessageContainerModel model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        pagerTab = new PagerTab(inflater.getContext());
        pagerTab.setOnItemTabClickListener(position -> onTabClick(this, position));
        bar.addView(pagerTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView settingView = new ImageView(inflater.getContext());
        settingView.setImageResource(android.R.drawable.ic_menu_preferences);
        settingView.setOnClickListener(MessageTabFragment::onViewClick);
        bar.addView(settingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** The message kinds come from the container model; each becomes a page of the pager and a tab. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        pagerTab.setViewPager(viewPager);
        model = ViewModelProviders.of(this).get(MessageContainerModel.class);
        model.initBeans.observe(getViewLifecycleOwner(), beans -> {
            adapter.setData(beans);
            adapter.notifyDataSetChanged();
            pagerTab.notifyDataSetChanged();
            for (int i = 0; i < beans.size(); i++) {
                pagerTab.setTabTitle(i, beans.get(i).getTitle());
            }
        });
        model.initData(requireContext());
    }

    /** Whether the page is shown as a tab of the home page. */
    public boolean isAsTab() {
        return getArguments() != null && getArguments().getBoolean(KEY_AS_TAB, false);
    }

    /** The home page switched to this tab. */
    public void onEnter() {
        L.i(TAG, "onEnter asTab: " + isAsTab());
    }

    /** The home page switched away from this tab. */
    public void onLeave() {
        L.i(TAG, "onLeave");
    }

    /** A message kind was tapped in the tab strip: its page is shown. */
    public static void onTabClick(MessageTabFragment fragment, int position) {
        if (fragment.model != null && fragment.getContext() != null) {
            fragment.model.onTabClick(fragment.getContext());
        }
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null
                && position >= 0 && position < fragment.viewPager.getAdapter().getCount()) {
            fragment.viewPager.setCurrentItem(position);
        }
    }

    /** The settings button: opens the push settings. */
    public static void onViewClick(View view) {
        UrlRouter.execute(view.getContext(), ROUTE_PUSH_SETTING);
    }
}
