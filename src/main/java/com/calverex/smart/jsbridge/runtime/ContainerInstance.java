package com.calverex.smart.jsbridge.runtime;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.view.WebErrorView;

import java.util.BitSet;

/**
 * The screen part that shows a hybrid page: it sets up its views (with the page's bridge) and
 * then loads the page; it follows the host's lifecycle.
 */
public abstract class ContainerInstance implements LifecycleEventListener {
    /** The page's flags: bit 1 the page goes back, bit 2 it shows in a fragment of its host. */
    private final BitSet bitSetMask = new BitSet();

    public abstract void setupViews();

    public abstract void loadContent(HybridContext context);

    /** The web view the page shows in (the web view component acts on it). */
    public abstract WebView getWebView();

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onHostStop() {
    }

    public BitSet getBitSetMask() {
        return bitSetMask;
    }

    public boolean canGoBack() {
        WebView webView = getWebView();
        return webView != null && webView.canGoBack();
    }

    /** Goes back (steps below 0) or forward in the page's history. */
    public void goToPage(int steps) {
        WebView webView = getWebView();
        if (webView != null) {
            webView.goBackOrForward(steps);
        }
    }

    /** Builds the container of a screen that holds its own web view, title bar and error view. */
    public static final class Builder {
        private String intentTitle;
        private String url;
        private boolean resetTitleByPage = true;
        private boolean needRightMenu = true;
        private boolean leftArea;
        private boolean login;
        private boolean needToolBar = true;
        private int leftMenuId = -1;
        private WebView webView;
        private Toolbar toolBar;
        private View closeIcon;
        private WebErrorView errorView;
        private TextView rightTitle;
        private TextView leftMenu;

        public static Builder create() {
            return new Builder();
        }

        public Builder setIntentTitle(String title) {
            intentTitle = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder enableResetTitleByPage(boolean enable) {
            resetTitleByPage = enable;
            return this;
        }

        public Builder setIsNeedRightMenu(boolean need) {
            needRightMenu = need;
            return this;
        }

        public Builder enableLeftArea(boolean enable) {
            leftArea = enable;
            return this;
        }

        public Builder isLogin(boolean login) {
            this.login = login;
            return this;
        }

        public Builder setIsNeedToolBar(boolean need) {
            needToolBar = need;
            return this;
        }

        public Builder setLeftMenuId(int id) {
            leftMenuId = id;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setToolBar(Toolbar toolBar) {
            this.toolBar = toolBar;
            return this;
        }

        public Builder setCloseIcon(View closeIcon) {
            this.closeIcon = closeIcon;
            return this;
        }

        public Builder setErrorView(WebErrorView errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setRightTitle(TextView rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }

        public Builder setLeftMenu(TextView leftMenu) {
            this.leftMenu = leftMenu;
            return this;
        }

        /** The container: the page's title (from the intent) on the title bar, the page's bridge on the web view, then the page. */
        public ContainerInstance build() {
            final Builder b = this;
            return new ContainerInstance() {
                @Override
                public void setupViews() {
                    if (b.toolBar != null) {
                        b.toolBar.setVisibility(b.needToolBar ? View.VISIBLE : View.GONE);
                        if (b.intentTitle != null) {
                            b.toolBar.setTitle(b.intentTitle);
                        }
                    }
                    if (b.rightTitle != null && !b.needRightMenu) {
                        b.rightTitle.setVisibility(View.GONE);
                    }
                    if (b.leftMenu != null) {
                        b.leftMenu.setVisibility(b.leftArea ? View.VISIBLE : View.GONE);
                    }
                    if (b.errorView != null) {
                        b.errorView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void loadContent(HybridContext context) {
                    context.getJSComponentManager().attach(b.webView);
                    if (b.url != null && !b.url.isEmpty()) {
                        b.webView.loadUrl(b.url);
                    }
                }

                @Override
                public WebView getWebView() {
                    return b.webView;
                }
            };
        }
    }
}
