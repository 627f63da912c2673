/*
 * Shows one FAQ entry in a bottom-anchored dialog with close, solve and unsolve controls.
 * QuestionListObserver sets questionDetail and requestForm's faqId before calling show.
 * onContentViewCreated then renders the title and the HTML answer, with images widened to the
 * WebView width. Clicks go to QuestionDetailClickHandler, and values on the view model's
 * detailLiveData go to DispatchingObserver.
 */
package com.belnovia.belnovia.business.usercenter.help.question.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.calverex.smart.family.utils.DispatchingObserver;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.help.model.QuestionDetailBean;
import com.belnovia.belnovia.business.usercenter.help.question.model.ReqQuestionMarkFrom;
import com.belnovia.belnovia.business.usercenter.help.question.viewmodel.QuestionDetailDialogViewModel;
import app.help.question.QuestionDetailClickHandler;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Description : 常见问题详情
 */
public class QuestionDetailDialog extends BaseDialogFragment {

    /**
     * Read only when the view is created, so changing it later does not redraw an open dialog.
     */
    public QuestionDetailBean questionDetail;
    /**
     * Lives as long as this instance, and QuestionListObserver writes faqId into it before each
     * show.
     */
    public ReqQuestionMarkFrom requestForm = new ReqQuestionMarkFrom();
    public QuestionDetailDialogViewModel viewModel;
    public TextView titleView;
    public WebView contentWebView;
    public LinearLayout solveLayout;
    public LinearLayout unsolveLayout;
    public LinearLayout resultContainer;
    public static final int DEFAULT_INT = 0;

    @Override
    public final boolean hasDialogBackground() {
        return true;
    }

    @Override
    public final int getDialogHeight() {
        return UiUtil.dp2px(getActivity(), 450.0F);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_help_and_service_question_detail;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        viewModel = new ViewModelProvider(this).get(QuestionDetailDialogViewModel.class);
        viewModel.detailLiveData.observe(this, new DispatchingObserver(this, contentView, 3));
        titleView = contentView.findViewById(R.id.tv_app_help_and_service_detail_title);
        contentWebView = contentView.findViewById(R.id.tv_app_help_and_service_detail_content);
        solveLayout = contentView.findViewById(R.id.tv_app_help_and_service_detail_solve);
        unsolveLayout = contentView.findViewById(R.id.tv_app_help_and_service_detail_unsolve);
        resultContainer = contentView.findViewById(R.id.tv_app_help_and_service_detail_resulet_container);
        View closeImg = contentView.findViewById(R.id.tv_app_help_and_service_detail_close);
        // One handler class serves all three views, which are told apart only by their code: 0 for
        // close, 1 for solve and 2 for unsolve.
        closeImg.setOnClickListener(new QuestionDetailClickHandler(this, DEFAULT_INT));
        solveLayout.setOnClickListener(new QuestionDetailClickHandler(this, 1));
        unsolveLayout.setOnClickListener(new QuestionDetailClickHandler(this, 2));
        // Without a detail the layout defaults stay, and an empty answer leaves the WebView blank.
        if (questionDetail != null) {
            titleView.setText(questionDetail.getTitle());
            if (!TextUtils.isEmpty(questionDetail.getAnswer())) {
                // 让图片在 WebView 中按宽度自适应
                Document parse = Jsoup.parse(questionDetail.getAnswer());
                Elements elements = parse.getElementsByTag("img");
                // For example <img src="a.png"> becomes <img src="a.png" width="100%"
                // height="auto">, overwriting any size already set.
                for (Element element : elements) {
                    //图片宽度设为100%，高度自适应
                    element.attr("width", "100%").attr("height", "auto");
                }
                // Jsoup wraps the fragment in html, head and body, so a full page is loaded. No
                // base URL is given, so relative paths in the answer have nothing to resolve
                // against.
                contentWebView.loadDataWithBaseURL(null, parse.toString(), "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the destroyed view drops its reference, and onContentViewCreated assigns a fresh
        // one if this instance is shown again.
        if (contentWebView != null) {
            contentWebView.destroy();
            contentWebView = null;
        }
    }
}
