package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.calverex.smart.uispecs.R;

/** Dialog content holding one text field; getData is the text it holds. */
public class ContentInputManager extends IContentManager {

    private TextChangeListener listener;
    private final EditText mEtContent;

    public interface TextChangeListener {
        void onTextChange(String text);
    }

    /** The field starts with text; while it is empty it shows hint. */
    public ContentInputManager(Context context, String hint, String text) {
        super(context, R.layout.uispecs_layout_family_dialog_content_input, null);
        mEtContent = mContentView.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(text)) {
            mEtContent.setText(text);
            mEtContent.setSelection(text.length());
        }
        mEtContent.setHint(hint);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
            }
        });
        mEtContent.requestFocus();
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getData() {
        return mEtContent.getText().toString();
    }
}
