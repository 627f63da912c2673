/*
 * Base presenter that keeps a view reference and collects RxJava subscriptions in one
 * CompositeDisposable so they can be cancelled together. ErrorHandleObserver.onSubscribe passes
 * subscriptions in through addDispose, and onDestroy clears them and drops both the view and the
 * container. handleResponseError is the shared error sink: it checks network availability first,
 * and otherwise shows a long toast for status 401 or 500.
 */
package it.sylera.com.commonlib.mvp;

import com.quaretor.hk.member.sdk.R;
import com.quaretor.hk.member.sdk.UMPInquiryAction;
import com.lorbetra.logger.LogUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import it.sylera.com.commonlib.utils.NetworkUtils;
import it.sylera.com.commonlib.utils.Preconditions;
import it.sylera.com.commonlib.utils.ToastUtil;

/**
 * 使用MVP模式请让你的Presenter继承此类,
 *
 */
public class BasePresenter<V extends IView> implements IPresenter, ResponseErrorListener {
    private static final String TAG = "BasePresenter";
    public V  mRootView;
    public CompositeDisposable mCompositeDisposable;

    public BasePresenter(V rootView) {
        // The view-taking constructor rejects a null view, while the no-argument one leaves
        // mRootView null; handleResponseError checks the view for null before each use.
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter() {
        onStart();
    }

    @Override
    public void onStart() {
    }

    public void addDispose(Disposable disposable) {
        // The container is created lazily on the first subscription.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);//将所有disposable放入集中处理
    }

    @Override
    public void onDestroy() {
        unDispose();//释放资源
        mRootView = null;
        // Once nulled, a later addDispose creates a fresh container.
        mCompositeDisposable = null;
        LogUtil.d("BasePresenter onDestroy: " + this);
    }

    /**
     * 解除绑定
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//保证Activity结束时取消所有正在执行的订阅
        }
    }


    @Override
    public void handleResponseError(BaseResponse response) {
        if (!NetworkUtils.isNetworkAvailable(UMPInquiryAction.getInstance().getContext())) {
            new ErrorMessage().setType(ErrorMessage.TYPE_NETWORK_UNAVAILABLE);
            if (mRootView != null) {
                mRootView.showHintMessage(UMPInquiryAction.getInstance().getContext().getString(R.string.lable_network_error_str));
            }
            return;
        }
        // Any other code, a null response or a missing view shows nothing.
        if (null != response && null != mRootView) {
            if (response.getCode()==401) {
                ToastUtil.showLong(UMPInquiryAction.getInstance().getContext(), response.getMessage());
            }else if(response.getCode()==500){
                ToastUtil.showLong(UMPInquiryAction.getInstance().getContext(), response.getMessage());
            }

        }

    }





}
