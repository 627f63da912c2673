package com.calverex.smart.uispecs.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calverex.smart.uispecs.R;

/**
 * A dialog put together from a title, a content and a footer manager (any may be left out),
 * shown in the centre or at the bottom. Built with Builder.create()...build().show(context).
 */
public class FamilyDialog {

    private ITitleManager mTitleManager;
    private IContentManager mContentManager;
    private IFooterManager mFooterManager;
    private boolean isBottom;
    private boolean cancelAble;
    private boolean hasSpace = true;

    /** Returns null for a finishing activity. */
    public CustomDialog show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        CustomDialog dialog = new CustomDialog(context, R.style.FamilyDialog);
        View view = View.inflate(context, R.layout.uispecs_layout_family_dialog, null);
        LinearLayout layoutTitle = view.findViewById(R.id.ll_title);
        LinearLayout layoutContent = view.findViewById(R.id.ll_content);
        LinearLayout layoutFooter = view.findViewById(R.id.ll_footer);
        if (mTitleManager != null) {
            layoutTitle.addView(mTitleManager.getContentView());
        } else {
            layoutTitle.setVisibility(View.GONE);
        }
        if (mContentManager != null) {
            layoutContent.addView(mContentManager.getContentView(dialog));
            dialog.setContentViewPagerManager(mContentManager);
        } else {
            layoutContent.setVisibility(View.GONE);
        }
        if (mFooterManager != null) {
            layoutFooter.addView(mFooterManager.getContentView(dialog));
            mFooterManager.handleData(mContentManager);
        } else {
            layoutFooter.setVisibility(View.GONE);
        }
        view.setBackgroundResource(isBottom && !hasSpace ? R.drawable.uispecs_bg_dialog_no_space
                : R.drawable.uispecs_bg_dialog_center);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            int margin = (int) (context.getResources().getDisplayMetrics().density * (isBottom && !hasSpace ? 0 : 15));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = context.getResources().getDisplayMetrics().widthPixels - 2 * margin;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.y = isBottom ? margin : 0;
            window.setAttributes(attributes);
            window.setGravity(isBottom ? Gravity.BOTTOM : Gravity.CENTER);
            window.setWindowAnimations(isBottom ? R.style.dialogBottomAnimation : R.style.dialogCenterAnimation);
            window.setDimAmount(0.5f);
        }
        view.setMinimumHeight(0);
        dialog.setIsCenter(!isBottom);
        dialog.show();
        dialog.setCanceledOnTouchOutside(cancelAble);
        return dialog;
    }

    public static class Builder {
        private FamilyDialog mFamilyDialog;

        public static Builder create() {
            Builder builder = new Builder();
            builder.mFamilyDialog = new FamilyDialog();
            return builder;
        }

        public Builder TitleBuild(ITitleManager manager) {
            mFamilyDialog.mTitleManager = manager;
            return this;
        }

        public Builder ContentBuild(IContentManager manager) {
            mFamilyDialog.mContentManager = manager;
            return this;
        }

        public Builder FooterBuild(IFooterManager manager) {
            mFamilyDialog.mFooterManager = manager;
            return this;
        }

        /** Whether a tap outside closes the dialog. */
        public Builder CancelBuild(boolean cancel) {
            mFamilyDialog.cancelAble = cancel;
            return this;
        }

        public Builder isFromBottom(boolean fromBottom) {
            mFamilyDialog.isBottom = fromBottom;
            return this;
        }

        /** For a bottom dialog: keep a margin around it (true) or sit on the screen's edges. */
        public Builder hasSpace(boolean hasSpace) {
            mFamilyDialog.hasSpace = hasSpace;
            return this;
        }

        public FamilyDialog build() {
            return mFamilyDialog;
        }
    }
}
