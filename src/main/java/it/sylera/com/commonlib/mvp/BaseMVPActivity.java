/*
 * Base activity that gets its presenter from the subclass's getPresenter during onCreate and, in
 * onDestroy, tells that presenter to release its work and then drops the reference, so subclasses
 * must build the presenter in getPresenter.
 */
package it.sylera.com.commonlib.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 带有Presenter的BaseActivity
 *
 */
public abstract class BaseMVPActivity<P extends IPresenter> extends AppCompatActivity {
    @Nullable
    public P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
    }

    public abstract P getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

}
