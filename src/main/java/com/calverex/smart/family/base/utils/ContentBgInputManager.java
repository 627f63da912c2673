/*
 * Dialog content that shows one EditText, either prefilled with an existing name or showing a
 * hint. It reports each edit to a listener and returns the typed text as its data. The constructor
 * builds the view at once and then posts a delayed request to open the soft keyboard on the main
 * looper.
 */
package com.calverex.smart.family.base.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.dialog.ContentInputManager;
import com.calverex.smart.uispecs.component.dialog.IContentManager;

public class ContentBgInputManager extends IContentManager {

    /**
     * Typed as ContentInputManager.TextChangeListener, which is also the type setListener accepts.
     */
    private ContentInputManager.TextChangeListener listener;

    public String hint;

    public String editName;

    private EditText mEtContent;

    public interface TextChangeListener {
        void onTextChange(String content);
    }

    public void setListener(ContentInputManager.TextChangeListener listener) {
        this.listener = listener;
    }

    public ContentBgInputManager(Context context, String hint, String editName) {
        // The superclass is given the layout id and null; initView then reads mContentView and
        // activityWeakReference, both of which come from the superclass.
        super(context, R.layout.layout_family_content_input_bg_dialog, null);
        this.hint = hint;
        this.editName = editName;
        initView();
    }

    private void initView() {
        mEtContent = mContentView.findViewById(R.id.et_content);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is null until setListener is called, and initView runs in the
                // constructor, so text set before that call is not reported.
                if (listener != null) {
                    // Reads the whole current field text rather than the Editable argument, so the
                    // listener always receives the full string.
                    listener.onTextChange(mEtContent.getText().toString());
                }
            }
        });
        mEtContent.requestFocus();
        // A null or empty editName shows the hint. Otherwise the name is prefilled and the cursor
        // goes to its end, for example "Home" gives selection 4.
        if (TextUtils.isEmpty(editName)) {
            mEtContent.setHint(hint);
        } else {
            mEtContent.setText(editName);
            mEtContent.setSelection(mEtContent.getText().toString().length());
        }
        // The weak reference must still hold the activity here, because get() is dereferenced
        // twice without a check.
        Handler mHandler = new Handler(activityWeakReference.get().getMainLooper());
        final Context applicationContext = activityWeakReference.get().getApplicationContext();
        // Waits 100 ms before asking for the keyboard, which gives the new view time to take
        // focus. The application context is captured so the runnable does not keep the activity.
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        focus(applicationContext);
                    }
                },
                100);
    }

    /**
     * Does nothing if the EditText is not yet bound or if the system returns no
     * InputMethodManager.
     */
    public void focus(Context context) {
        if (mEtContent != null) {
            //调用系统输入法
            InputMethodManager inputManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(mEtContent, 0);
            }
        }
    }

    @Override
    public Object getData() {
        // Returns the current text as a String, which is an empty string when the field has been
        // cleared.
        return mEtContent.getText().toString();
    }
}
