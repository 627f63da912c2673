package it.sylera.com.commonlib.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import it.sylera.com.commonlib.mvp.IView;

/**
 * 请求线程切换：在 io 线程发请求，在主线程收结果。
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同上，并在请求期间显示 view 的加载条：订阅时显示，结束（成功、失败或取消）时收起。
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading(""))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }
}
