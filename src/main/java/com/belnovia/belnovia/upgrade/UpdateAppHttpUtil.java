/*
 * Plugs this app's own network stack into the upgrade library's HttpManager. Update checks run
 * through observable services, and the decoded result is turned back into JSON for the library's
 * string callback. The download streams the file with OkHttp on a background thread and posts
 * every start, progress, success and error event to the main looper through one shared Handler.
 * ignoreUpdate only notifies the server and discards the outcome.
 */
package com.belnovia.belnovia.upgrade;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.api.BaseApiConfig;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.network.RetrofitExt;
import com.syverio.networklib.util.JsonUtil;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.syverio.upgrade.HttpManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.upgrade.api.UpgradeApi;
import com.belnovia.belnovia.upgrade.model.UpgradeResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * - @Description : 请求后台接口的方式替换更新SDK自带的下载方式
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * Service shared by asyncPost and ignoreUpdate; asyncGet builds its own service for the passed
     * URL instead.
     */
    private UpgradeApi mApi = ApiPrimary.create(UpgradeApi.class);
    /**
     * Bound to the main looper so events raised on OkHttp's worker thread reach the callback on
     * the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        RetrofitExt.registerConfigProvider(url, new BaseApiConfig());
        AfterMarketUtils.applyGeneralResponse(RetrofitExt.getService(url, UpgradeApi.class)
                .mock("upgrade"))
                .compose(RxSchedulersUtils.applySchedulers())
                .subscribe(new GeneralObserverSubscriber<UpgradeResultBean>() {
                    @Override
                    public void handleServerSuccess(UpgradeResultBean upgradeResultBean) {
                        // onResponse takes a string, so the decoded bean is serialized back to
                        // JSON before it is handed over.
                        String version = JsonUtil.toJsonString(upgradeResultBean);
                        callBack.onResponse(version);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // Error details are dropped; the callback only learns that the check
                        // failed.
                        callBack.onError();
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // Same flow as asyncGet, but through the shared service's upgradeCheck, with url and
        // params not used.
        AfterMarketUtils.applyGeneralResponse(mApi.upgradeCheck())
                .compose(RxSchedulersUtils.applySchedulers())
                .subscribe(new GeneralObserverSubscriber<UpgradeResultBean>() {
                    @Override
                    public void handleServerSuccess(UpgradeResultBean upgradeResultBean) {
                        String version = JsonUtil.toJsonString(upgradeResultBean);
                        callBack.onResponse(version);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        callBack.onError();
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName, @NonNull final FileCallback callback) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // onStart is posted before the call is queued, so it runs on the main thread ahead of any
        // progress event.
        mainHandler.post(callback::onStart);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new CallbackRunnable(callback, e, 0));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(path);
                // The result of mkdirs is not checked, so a directory that cannot be created shows
                // up later when the output stream opens.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status becomes an IOException, which the catch below reports like
                    // any other failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and both the progress
                    // and completion checks allow for that.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // For example, 4096 of 8192 bytes gives 0.5; with no known length,
                        // progress stays at 0.
                        float progress = total > 0 ? sum * 1.0f / total : 0f;
                        // 下载中
                        mainHandler.post(() -> callback.onProgress(progress, total));
                    }
                    fos.flush();
                    // 下载完成
                    if(total < 0 || sum == total){
                        mainHandler.post(new CallbackRunnable(callback, file, 1));
                    }

                } catch (Exception e) {
                    // Covers the HTTP status exception as well as open, read and write errors, all
                    // reported as type 2.
                    mainHandler.post(new CallbackRunnable(callback, e, 2));
                } finally {
                    // Both streams are closed whatever happened above; a close error is only
                    // printed.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void ignoreUpdate(@NonNull String url) {
        // Sends notifyUpgrade with url not used; both success and failure are ignored.
        AfterMarketUtils.applyGeneralResponse(mApi.notifyUpgrade())
                .compose(RxSchedulersUtils.applySchedulers())
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {

                    }
                });
    }
}
