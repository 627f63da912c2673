/*
 * Downloads one URL into a folder with OkHttp. The body is written to a temporary file named after
 * the target plus ".download", which is renamed to the target only after its size checks out.
 * Callers construct the downloader, set a listener, then call download or startDownload. Both pass
 * checkDownloadEnvironment first and then share startDownload(Map), which either reports a result
 * at once from files already on disk or enqueues a call. Network results arrive on the
 * dispatcher's thread and are posted through mDelivery to the main looper, where downloadError and
 * downloadSuccess turn them into listener calls.
 */
package com.calverex.utilscore.filedownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.utilscore.logger.ThingLogUtil;
import com.calverex.utilscore.network.NetworkUtils;

import app.text.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader extends DownloadBase implements Downloader {

    private OkHttpClient mOkHttpClient;
    private Call mCall;
    private static final String TAG = "OkHttpDownloader";

    public OkHttpDownloader() {
        initClient(executorService);
    }

    public OkHttpDownloader(Context context, ExecutorService executorService) {
        this.mContext = context.getApplicationContext();
        this.mContext = context.getApplicationContext();
        initClient(executorService);
    }

    /**
     * The context is stored as given, and param becomes the header set used by startDownload()
     * with no arguments. mFileSize is set only by download.
     */
    public OkHttpDownloader(Context context, ExecutorService executorService, String downloadUrl, String saveFolder, String saveName, Map<String,String> param) {
        this.mContext = context;
        this.executorService = executorService;
        this.mUrl = downloadUrl;
        this.mFilePath = saveFolder;
        this.saveName = saveName;
        this.param = param;
        initClient(executorService);
    }

    @Override
    public void setListener(OnDownloaderListener listener) {
        this.mListener = listener;
    }

    /**
     * Builds from the shared getOkHttpClient client through newBuilder, so it keeps that client's
     * interceptors and connection pool while overriding the timeouts. mDelivery is also created
     * here, so each constructor must run this before any result is posted.
     */
    private void initClient(ExecutorService executorService) {
        OkHttpClient.Builder builder = ThingSmartNetWork.getOkHttpClient().newBuilder();
        builder.readTimeout(10000, TimeUnit.SECONDS)
                .connectTimeout(10000, TimeUnit.SECONDS)
                .writeTimeout(10000, TimeUnit.SECONDS);
        // a caller-supplied executor runs the calls of this client
        if (executorService != null) {
            builder.dispatcher(new Dispatcher(executorService));
        }
        // Without an executor, the builder keeps the shared client's dispatcher, so calls share
        // its thread pool and limits.
        mOkHttpClient = builder.build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    @Override
    public void download(String downloadUrl, String saveFolder, long fileSize) {
        download(downloadUrl, saveFolder, fileSize, getRequestHeaders());
    }

    @Override
    public void download(String downloadUrl, String saveFolder, long fileSize, Map<String,String> param) {
        download(downloadUrl, saveFolder, fileSize, param, true);
    }

    @Override
    public void download(String downloadUrl, String saveFolder, long fileSize,  Map<String,String> param, boolean overWrite) {
        ThingLogUtil.w(TAG, "url: " + downloadUrl);

        this.mUrl = downloadUrl;
        this.mFilePath = saveFolder;
        this.mFileSize = fileSize;
        this.overwrite = overWrite;

        // When the check fails, the method returns without any listener call.
        if (!checkDownloadEnvironment()) {
            return;
        }
        startDownload(param);
    }

    @Override
    public void startDownload() {
        if (!checkDownloadEnvironment()) {
            return;
        }
        startDownload(param);
    }

    public void startDownload(final Map<String,String> param){
        // Clears the flag that cancelDownload sets, so a cancelled downloader can be started
        // again.
        mInterrupt = false;
        URL url = null;
        try {
            url = new URL(mUrl);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            // Reported at once on the caller's thread with no response, because no request was
            // made.
            downloadError(null, -5);
            return;
        }

        String name = saveName;
        if (TextUtils.isEmpty(name)){
             // Falls back to the last path segment. For example, a path of /fw/v2/image.bin gives
             // image.bin; the query string is not part of getPath.
             name = new File(url.getPath()).getName();
        }
        final File targetfile = new File(mFilePath, name);
        final File tempFile = new File(mFilePath, LogUtils.concat(name, ".download"));
        // Set before any success path, so the listener gets the target path rather than the temp
        // path.
        mFileAbsolutePath = targetfile.getAbsolutePath();

        if (!overwrite && targetfile.exists()) {
            downloadSuccess();
            return;
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .tag(url);
        //add header
        if (param != null){
            Set<Map.Entry<String, String>> entrySet = param.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Request request = requestBuilder.build();
        long dowloadFileSize = 0L;
        // A leftover temp file larger than a known size is deleted, and counting restarts from
        // zero.
        if (tempFile.exists()) {
            dowloadFileSize = tempFile.length();
            if (mFileSize > 0 && dowloadFileSize > mFileSize) {
                tempFile.delete();
                dowloadFileSize = 0;
            } else if (dowloadFileSize < mFileSize) {
                //bytes=0-409208
                String requestRange = "bytes=" + dowloadFileSize + "-";
                Request newRequest = request.newBuilder()
                        .url(url)
                        .tag(url)
                        .addHeader("Range", requestRange)
                        .build();
            }
        }

        // A temp file of exactly the expected size, e.g. 409209 bytes for an mFileSize of 409209,
        // is renamed and reported without any request.
        if (dowloadFileSize == mFileSize && mFileSize > 0) {
            tempFile.renameTo(targetfile);
            if (targetfile.exists() && mFileSize == targetfile.length()) {
                downloadSuccess();
            }
        } else {
            // Cancels any earlier call of this downloader so only one request writes the temp
            // file.
            cancelCall();
            if (tempFile.getParentFile() != null && !tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            mCall = mOkHttpClient.newCall(request);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    ThingLogUtil.e("TAG", "error: " + e);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            sortException(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // Responses outside the 2xx range are closed at once and reported as -8.
                    if (!response.isSuccessful()) {
                        response.close();
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                downloadError(response, -8);
                            }
                        });
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and that value makes
                    // the size check after copy accept any file length.
                    mFileSize = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    RandomAccessFile raf;
                    try {
                        // Mode rw creates the temp file when it is missing; a failure to open it
                        // maps to -6.
                        raf = new RandomAccessFile(tempFile, "rw");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        response.close();
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                downloadError(response, -6);
                            }
                        });
                        return;
                    }


                    final int errorCode = copy(in, raf);
                    // copy returns 1 when the whole body was written
                    if (errorCode == 1) {
                        tempFile.renameTo(targetfile);
                        // For a 1024-byte body, the renamed file must be 1024 bytes; any other
                        // length deletes both files and reports -8.
                        if (targetfile.exists() && (mFileSize < 0 || mFileSize == targetfile.length())) {
                            mDelivery.post(new Runnable() {
                                @Override
                                public void run() {
                                    downloadSuccess();
                                }
                            });
                        } else {
                            NetworkUtils.deleteFileSafely(tempFile);
                            NetworkUtils.deleteFileSafely(targetfile);
                            mDelivery.post(new Runnable() {
                                @Override
                                public void run() {
                                    downloadError(response, -8);
                                }
                            });
                        }
                    } else {
                        ThingLogUtil.w(TAG, "errorCode: " + errorCode);
                        NetworkUtils.deleteFileSafely(tempFile);
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                // Passes copy's own code through; 0 and codes that downloadError
                                // does not list produce no listener call.
                                downloadError(response, errorCode);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 1 reports finish with the target path, and 0 reports nothing. -5, -6 and -7 append
     * getHeadInfoForCDN of the response, which is null for -5. -8 and 50502 append only the code,
     * and any other code reaches no listener.
     */
    public void downloadError(Response response, int errorCode) {

        switch (errorCode) {
            case 0:
                break;
            case 1:
                if (mListener != null) {
                    mListener.onDownloadFinish(mFileAbsolutePath);
                }
                break;
            default:
                if (mListener != null && errorCode != 0) {
                    switch (errorCode) {
                        case -5:
                            mListener.onDownloadError(errorCode, mContext.getString(R.string.thing_network_error) + -5 + getHeadInfoForCDN(response));
                            break;
                        case -6:
                            mListener.onDownloadError(errorCode, mContext.getString(R.string.thing_network_error) + -6 + getHeadInfoForCDN(response));
                            break;
                        case -7:
                            mListener.onDownloadError(errorCode, mContext.getString(R.string.thing_network_error) + -7 + getHeadInfoForCDN(response));
                            break;
                        case -8:
                            mListener.onDownloadError(errorCode, mContext.getString(R.string.thing_network_error) + -8);
                            break;
                        case 50502:
                            mListener.onDownloadError(errorCode, mContext.getString(R.string.thing_network_error) + "50502");
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    private void downloadSuccess() {
        if (mListener != null) {
            mListener.onDownloadFinish(mFileAbsolutePath);
        }
    }

    /**
     * Handshake failures map to 50502. Every other IOException, including the one OkHttp delivers
     * for a cancelled call, maps to -8.
     */
    private void sortException(IOException e) {
        int error = -8;
        boolean isSSLHandshake = false;
        if (e instanceof SSLHandshakeException) {
            isSSLHandshake = true;
        }
        if (isSSLHandshake)
            error = 50502;

        downloadError(null, error);
    }

    /**
     * Becomes true once the call has left the dispatcher's running set; a call still waiting in
     * the dispatcher queue is not in that set either. The result is false before any call.
     */
    public boolean isFinished() {
        if (mOkHttpClient != null && mCall != null) {
            return !mOkHttpClient.dispatcher().runningCalls().contains(mCall);
        } else {
            return false;
        }
    }

    @Override
    public boolean isExecuted() {
        if (mCall != null) {
            return mCall.isExecuted();
        } else {
            return false;
        }
    }

    @Override
    public void cancelDownload() {
        mInterrupt = true;
        if (!TextUtils.isEmpty(mUrl)) {
            cancelCall();
        }
    }

    public void cancelCall() {
        // Does nothing without a call or when it is already cancelled. Cancelling an enqueued call
        // makes OkHttp deliver onFailure, which sortException reports as -8.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
    }
}
