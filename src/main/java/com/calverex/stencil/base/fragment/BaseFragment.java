package com.calverex.stencil.base.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calverex.stencil.R;

/**
 * Base of the smart-home fragments: a page name for logs and statistics, the title bar of the
 * fragment's view (toolbar_top_view) and closing the hosting screen.
 */
public abstract class BaseFragment extends Fragment {

    protected Toolbar mToolBar;

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** Takes the title bar from the fragment's content view; the fragment then sets it up. */
    public void initToolbar(View contentView) {
        if (contentView != null) {
            mToolBar = contentView.findViewById(R.id.toolbar_top_view);
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /** Closes the screen that holds the fragment. */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The back key reached the screen holding this fragment. Returns true when the fragment
     * handled it; by default it does not and the screen goes back as usual.
     */
    public boolean onBackDown() {
        return false;
    }

    /** Covers the page with the loading view until hideLoading, as the base activity does. */
    public void showLoading() {
        com.calverex.smart.uispecs.component.ProgressUtils.showLoadingViewFullPage(getActivity());
    }

    public void hideLoading() {
        com.calverex.smart.uispecs.component.ProgressUtils.hideLoadingViewFullPage();
    }
}
