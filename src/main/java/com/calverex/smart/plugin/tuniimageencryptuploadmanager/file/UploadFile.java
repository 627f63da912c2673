/*
 * Uploads a task's files to cloud storage, encrypting each file or chunk with the given key before
 * sending it, and reports start, per-file, per-fragment and completion events through
 * IUploadFileCallback. The constructor calls getConfig. When the config arrives it is stored, and
 * batchUploadFiles resolves each file's real path, then either requests a signed URL for it
 * directly or splits it into chunk files on the io pool and requests one for each chunk. A signed
 * URL leads to realUploadFile, which encrypts into the cache and PUTs the result with OkHttp,
 * posting the outcome to the ui thread. Fragment results roll up into their parent file, and each
 * file's result goes into mSuccess or mFail, whose combined size against mTotalImageCount decides
 * when the complete event fires. cancelTask and onDestroy cancel the in-flight calls kept in
 * mUploadCallList.
 */
package com.calverex.smart.plugin.tuniimageencryptuploadmanager.file;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.baidu.a.l;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.Config;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.FileBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.FragInfoBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.StorageSign;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadCompleteEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadFragProgressEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadProgressEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadStartEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.utils.EncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads every file of a task; the results are reported through {@link IUploadFileCallback}.
 */
public class UploadFile {

    private static final String TAG = "UploadFile";

    /**
     * Number of top-level files given to the constructor. It stays 0 when fileBeans is null.
     */
    private int mTotalImageCount;
    public String mDevId;
    /**
     * Passed unchanged as the action argument of every getUrlSign request.
     */
    int mAction = 1;
    private TUNIContext mContext;

    /**
     * Default chunk size, 10 MiB. A non-zero maxFs from the config overwrites it. Because the
     * field is static, the overwritten value stays for every later instance in the process.
     */
    private static int mChunkSize = 1024 * 1024 * 10;

    private Object mExtData;
    private List<FileBean> mFileBeans;

    private String mTaskId;

    private String mSid;

    /**
     * Holds the imagePath of each top-level file once it finishes; fragments are never added. The
     * two sizes summed against mTotalImageCount decide completion in sendEvent.
     */
    private List<String> mSuccess = new ArrayList<>(9);
    private List<String> mFail = new ArrayList<>(9);

    private IUploadFileCallback mCallback;

    /**
     * Key handed to EncryptUtils.encryptFile for every file or chunk before it is uploaded.
     */
    private byte[] mTcKey;

    /**
     * Set only by cancelTask. Once it is set, every later sendEvent also sends a complete event,
     * whatever the counts.
     */
    private boolean isCancel;

    public UploadFileBusiness mUploadBusiness;

    /**
     * Stays null until getConfig succeeds. batchUploadFiles and the event builders read prefix,
     * skill and credentials from it, so none of them may run earlier.
     */
    Config mConfig;

    /**
     * Upload calls still in flight. realUploadFile adds them, the OkHttp callbacks remove them on
     * the ui thread, and cancelTask or onDestroy cancel and clear them.
     */
    private List<Call> mUploadCallList = l.g();

    /**
     * The frag folder holds the chunk files made by splitFileIntoChunks. The encrypt folder holds
     * the encrypted copies that are actually uploaded.
     */
    private String mFileFragCache, mFileEncryptCache;

    public UploadFile(
        TUNIContext context,
        String taskId,
        String sid,
        String devId,
        List<FileBean> fileBeans,
        byte[] key,
        Object extData,
        IUploadFileCallback iUploadFileCallback
    ) {

        mContext = context;
        mTaskId = taskId;
        mSid = sid;
        mDevId = devId;
        mUploadBusiness = new UploadFileBusiness();

        // Both cache folders are created before the null check below, so they exist even when
        // there is nothing to upload.
        String cacheDir = mContext.getExtraEnv().getCacheDir() + "uploadImage";
        mFileFragCache = cacheDir + "/frag";
        mFileEncryptCache = cacheDir + "/encrypt";
        new File(mFileFragCache).mkdirs();
        new File(mFileEncryptCache).mkdirs();

        // With null fileBeans the callback is never stored and getConfig never runs, so no event
        // is ever sent.
        if (fileBeans == null) {
            return;
        }
        mTotalImageCount = fileBeans.size();
        mCallback = iUploadFileCallback;
        mFileBeans = fileBeans;
        mTcKey = key;
        mExtData = extData;
        // Starts the whole pipeline: the config request, then batchUploadFiles on success.
        getConfig();
    }

    /**
     * Runs from getConfig's success listener, with mConfig already set. It sends one start event,
     * then dispatches each file independently, so files finish in any order.
     */
    private void batchUploadFiles() {
        UploadStartEvent startEvent = new UploadStartEvent();
        startEvent.taskId = mTaskId;
        startEvent.sid = mSid;
        startEvent.prefix = mConfig.getPrefix();
        startEvent.fileCount = mFileBeans.size();
        startEvent.extData = mExtData;
        if (mCallback != null) {
            L.i(TAG, new StringBuilder("[")
                .append(Thread.currentThread().getId())
                .append("]notify uploadStart,prefix=")
                .append(startEvent.prefix).append(",taskId=").append(mTaskId).toString());
            mCallback.onUploadCbStart(startEvent);
        }
        for (FileBean fileBean : mFileBeans) {
            final FileBean willSplitFileBean = fileBean;
            if (!TextUtils.isEmpty(fileBean.imagePath) && fileBean.imagePath.startsWith("file://")) {
                fileBean.realPath = fileBean.imagePath.replace("file://", "");
            } else if (!TextUtils.isEmpty(fileBean.imagePath) && !fileBean.imagePath.startsWith("file://")) {
                fileBean.realPath = getImagePath(Uri.parse(fileBean.imagePath));
            }

            // Falls back to the raw imagePath when the MediaStore lookup yields nothing, so the
            // later existence check decides whether the file is usable.
            if (!TextUtils.isEmpty(fileBean.imagePath) && TextUtils.isEmpty(fileBean.realPath)) {
                fileBean.realPath = fileBean.imagePath;
            }
            // Rereads the same config value on every pass. For example, a maxFs of 5 MiB makes a
            // 12 MiB file split into 3 chunks.
            if (mConfig.getSkill().getMaxFs() != 0) {
                mChunkSize = mConfig.getSkill().getMaxFs();
            }
            // Splitting reads the whole file, so it runs on the io pool. The unsplit path needs no
            // hop here because getFileUrlSign posts its own work to the io pool.
            if (isNeedSplitFile(mChunkSize, fileBean)) {
                ThreadEnv.io().execute(new Runnable() {
                    @Override
                    public void run() {
                        splitFileIntoChunks(mChunkSize, willSplitFileBean);
                    }
                });
            } else {
                getFileUrlSign(fileBean, null);
            }
        }
    }

    private void delFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes only the files directly inside the folder. The folder itself and any subfolders are
     * kept.
     */
    private void delImageCacheFile(File imageCacheFolder) {
        if (imageCacheFolder != null && imageCacheFolder.exists()) {
            File[] files = imageCacheFolder.listFiles();
            if (files != null) {
                for (File file : files) {
                    delFile(file);
                }
            }
        }
    }

    /**
     * For example, "photo.jpg" gives "jpg" and "a.tar.gz" gives "gz", while "README" and the
     * dot-file ".nomedia" both give "".
     */
    private static String getFileExtension(File file) {
        String fileName = file.getName();
        if (fileName.lastIndexOf(".") == -1) {
            return "";
        } else if (fileName.lastIndexOf(".") == 0) {
            return "";
        } else {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        }
    }

    /**
     * Returns the DATA column of the first row of a ContentResolver query, or null when the query
     * returns no cursor, lacks that column or has no rows.
     */
    private String getImagePath(Uri uri) {
        ContentResolver resolver = mContext.getContext().getContentResolver();
        String path = null;
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Sizes the file at realPath, not imagePath. 25 MiB with a 10 MiB chunk gives ceil(2.5) = 3,
     * so it is split. Exactly 10 MiB gives 1, so it is not split. A zero-length or absent file
     * gives 0, which also takes the split path.
     */
    private boolean isNeedSplitFile(int chunkSize, FileBean fileBean) {
        File originFile = new File(fileBean.realPath);
        int totalChunks = (int) Math.ceil((double) originFile.length() / chunkSize);
        L.i(TAG, "is need split file,totalChunks=" + totalChunks + ",chunkSize=" + chunkSize + ",fileSize=" + originFile.length());
        return totalChunks != 1;
    }

    /**
     * Runs on the io pool after a URL is signed. It encrypts originFile, which for a fragment is
     * its chunk file, and then enqueues a PUT of the encrypted copy.
     */
    final void realUploadFile(FileBean fileBean, FileBean fileBeanParent, File originFile, StorageSign storageSign) {
        if (storageSign == null) {
            return;
        }
        // The Content-Type signed by the server is used for both the body's media type and the
        // header. A missing value becomes "".
        String contentType = (String) storageSign.getHeaders().get("Content-Type");

        // Including uploadFileIndex keeps names distinct. For example, file 3 becomes
        // "encrypt-3-photo.jpg" and its first chunk becomes "encrypt-3-frag-0-photo-part-0".
        final String encryptFilePath = mFileEncryptCache + File.separator + "encrypt-" + fileBean.uploadFileIndex + "-" + originFile.getName();
        File encryptFile = EncryptUtils.encryptFile(mTcKey, originFile, encryptFilePath);
        // Encryption failure is reported on the ui thread, the same thread as the HTTP outcomes,
        // so the counters in uploadFail and uploadFragFail are updated from one thread on this
        // path.
        if (encryptFile == null) {
            // failure
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    BusinessResponse failResponse = new BusinessResponse();
                    failResponse.setErrorCode("");
                    failResponse.setErrorMsg("encrypt file fail");
                    if (fileBean.isFrag) {
                        uploadFragFail(fileBean, fileBeanParent, failResponse);
                    } else {
                        uploadFail(fileBean, failResponse);
                    }
                }
            });
            return;
        }

        L.i(TAG, new StringBuilder("[")
            .append(Thread.currentThread().getId())
            .append("]")
            .append("encrypt file path=")
            .append(encryptFilePath)
            .toString());

        MediaType type = MediaType.parse(contentType == null ? "" : contentType);
        Request.Builder builder = new Request.Builder()
            .url(storageSign.getUrl())
            .put(RequestBody.create(type, encryptFile))
            .addHeader("Content-Type", contentType == null ? "" : contentType);

        // The builder derives from the shared network client, so it keeps that client's settings
        // and shares its connection pool and dispatcher, raising every timeout to 60 seconds for
        // large bodies.
        OkHttpClient client = ThingSmartNetWork.getOkHttpClient().newBuilder()
            .writeTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS).build();

        Call call = client.newCall(builder.build());
        // Registered before enqueue so that cancelTask or onDestroy can reach the call while it is
        // running.
        mUploadCallList.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                ThreadEnv.ui().execute(new Runnable() {
                    @Override
                    public void run() {
                        mUploadCallList.remove(call);
                        L.i(TAG, new StringBuilder("[")
                            .append(Thread.currentThread().getId())
                            .append("]")
                            .append("upload oss file fail=")
                            .append(e.getMessage())
                            .toString());
                        BusinessResponse response = new BusinessResponse();
                        response.setErrorCode("");
                        response.setErrorMsg(e.getMessage());
                        if (fileBean.isFrag) {
                            uploadFragFail(fileBean, fileBeanParent, response);
                        } else {
                            uploadFail(fileBean, response);
                        }
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                // The body is never read. Closing it first releases the connection, and the status
                // code and message stay readable afterwards.
                response.close();
                ThreadEnv.ui().execute(new Runnable() {
                    @Override
                    public void run() {
                        mUploadCallList.remove(call);
                        L.i(TAG, new StringBuilder("[")
                            .append(Thread.currentThread().getId())
                            .append("]")
                            .append("upload oss file success=")
                            .append(response.isSuccessful())
                            .append(",message=")
                            .append(response.message())
                            .append(",code=")
                            .append(response.code()).toString());
                        if (response.isSuccessful()) {
                            // Recording the encrypted path lets uploadSuccess or uploadFragSuccess
                            // delete the encrypted copy once it has been uploaded.
                            fileBean.encryptPath = encryptFile.getAbsolutePath();
                            if (fileBean.isFrag) {
                                uploadFragSuccess(fileBean, fileBeanParent, storageSign.getUrl());
                            } else {
                                uploadSuccess(fileBean, storageSign.getUrl());
                            }
                        } else {
                            BusinessResponse failResponse = new BusinessResponse();
                            failResponse.setErrorCode(response.code() + "");
                            failResponse.setErrorMsg(response.message());
                            if (fileBean.isFrag) {
                                uploadFragFail(fileBean, fileBeanParent, failResponse);
                            } else {
                                uploadFail(fileBean, failResponse);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports one top-level file's final result, then checks whether the task is done. For a split
     * file the event also lists every fragment's URL, name, chunk path and code.
     */
    private void sendEvent(FileBean fileBean, BusinessResponse response, String url) {
        UploadProgressEvent progressEvent = new UploadProgressEvent();
        progressEvent.taskId = mTaskId;
        progressEvent.filePath = fileBean.imagePath;
        progressEvent.sid = mSid;
        progressEvent.cloudUrl = url;
        progressEvent.prefix = mConfig.getPrefix();
        progressEvent.extData = mExtData;
        progressEvent.name = fileBean.cloudFileName;
        if (fileBean.totalFragments > 1) {
            progressEvent.frags = new ArrayList<>(fileBean.totalFragments);
            for (FileBean fileBean1 : fileBean.fragmentFiles) {
                FragInfoBean fragInfoBean = new FragInfoBean();
                fragInfoBean.fragCloudUrl = fileBean1.cloudUrl;
                fragInfoBean.fragName = fileBean1.cloudFileName;
                fragInfoBean.fragPath = fileBean1.realPath;
                fragInfoBean.code = fileBean1.code;
                fragInfoBean.error = fileBean1.error;
                progressEvent.frags.add(fragInfoBean);
            }
        }
        // Only a null response, which no caller here passes, leaves code and error unset.
        if (response != null) {
            progressEvent.code = response.getErrorCode();
            progressEvent.error = response.getErrorMsg();
        }
        if (mCallback != null) {
            L.i(TAG, new StringBuilder("[")
                .append(Thread.currentThread().getId())
                .append("]notify uploadProgress,path=")
                .append(fileBean.imagePath).append(",taskId=").append(mTaskId).toString());
            mCallback.onUploadCbProgress(progressEvent);
        }

        int success = mSuccess.size();
        int failed = mFail.size();
        // For example, with 3 files, 2 successes and 1 failure make 3, so the complete event goes
        // out after the third file's progress event. The complete event carries the two lists
        // themselves.
        if (success + failed == mTotalImageCount || isCancel) {
            UploadCompleteEvent completeEvent = new UploadCompleteEvent();
            completeEvent.taskId = mTaskId;
            completeEvent.uploaded = mSuccess;
            completeEvent.failed = mFail;
            completeEvent.sid = mSid;
            completeEvent.prefix = mConfig.getPrefix();
            completeEvent.extData = mExtData;
            L.i(TAG, new StringBuilder("[")
                .append(Thread.currentThread().getId())
                .append("]notify uploadComplete,taskId=").append(mTaskId).toString());
            if (mCallback != null) {
                mCallback.onUploadCbComplete(completeEvent);
            }
        }
    }

    /**
     * Reports one fragment's result. It never touches mSuccess or mFail; the parent's counters in
     * fileBean are handled by the callers.
     */
    private void sendFragEvent(FileBean fileBean, BusinessResponse response, String url) {
        UploadFragProgressEvent progressEvent = new UploadFragProgressEvent();
        progressEvent.taskId = mTaskId;
        progressEvent.filePath = fileBean.imagePath;
        progressEvent.sid = mSid;
        progressEvent.fragCloudUrl = url;
        progressEvent.prefix = mConfig.getPrefix();
        progressEvent.extData = mExtData;
        progressEvent.fragName = fileBean.cloudFileName;
        progressEvent.code = fileBean.code;
        progressEvent.error = fileBean.error;
        // A non-null response overrides the fragment's stored code. uploadFragFail has already
        // copied the same values into fileBean, so the result is identical.
        if (response != null) {
            progressEvent.code = response.getErrorCode();
            progressEvent.error = response.getErrorMsg();
        }
        if (mCallback != null) {
            L.i(TAG, new StringBuilder("[")
                .append(Thread.currentThread().getId())
                .append("]notify uploadFragProgress,path=")
                .append(fileBean.imagePath)
                .append(",taskId=")
                .append(mTaskId)
                .toString());
            mCallback.onUploadFragCbProgress(progressEvent);
        }
    }

    /**
     * Writes the file into numbered chunk files and builds one child FileBean per chunk under
     * fileBean.fragmentFiles. Signing of the chunks starts only after every chunk has been
     * written.
     */
    private boolean splitFileIntoChunks(int chunkSize, FileBean fileBean) {
        File originFile = new File(fileBean.realPath);
        // This uses the same formula as isNeedSplitFile. For example, 25 MiB with 10 MiB chunks
        // gives 3 chunks of 10, 10 and 5 MiB.
        int totalChunks = (int) Math.ceil((double) originFile.length() / chunkSize);
        fileBean.fragmentFiles = new ArrayList<>();
        fileBean.fileSize = originFile.length();
        fileBean.totalFragments = totalChunks;
        try (FileInputStream fis = new FileInputStream(originFile)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Despite its name, this holds the file name with its extension removed. It names both
            // the per-file folder under the frag cache and the chunk files, for example
            // "photo-part-0". The folder name also carries uploadFileIndex, so two sources with
            // the same base name get separate folders.
            String suffixName = originFile.getName();
            int index = suffixName.lastIndexOf('.');
            if (index != -1) {
                suffixName = suffixName.substring(0, index);
            }
            File fileFrag = new File(mFileFragCache + "/" + suffixName + "-" + fileBean.uploadFileIndex);
            fileFrag.mkdirs();
            for (int i = 0; i < totalChunks; i++) {
                File chunkFile = new File(fileFrag.toString(), suffixName + "-part-" + i);
                try (FileOutputStream fos = new FileOutputStream(chunkFile)) {
                    long size = 0;
                    // Reads in 1 KiB steps until the chunk reaches chunkSize or the file ends.
                    // With the default 10 MiB, a multiple of 1024, every chunk but the last holds
                    // exactly chunkSize bytes.
                    while (size < chunkSize && (bytesRead = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                        size += bytesRead;
                    }
                    // The channel shares the stream's position, so this is the offset just past
                    // the chunk, not its start. In the 25 MiB example, the values are 10, 20 and
                    // 25 MiB.
                    long position = fis.getChannel().position();
                    L.i(TAG, "splitFileIntoChunks,name=" + chunkFile.getName() + ",pos=" + position + ",fragSize=" + size);

                    FileBean fileBeanSub = new FileBean();
                    fileBeanSub.imagePath = fileBean.imagePath;
                    fileBeanSub.fileSize = fileBean.fileSize;
                    fileBeanSub.realPath = chunkFile.getAbsolutePath();
                    fileBeanSub.totalFragments = fileBean.totalFragments;
                    fileBeanSub.fragmentSize = size;
                    fileBeanSub.fragmentOffset = position;
                    // The child index becomes part of the cloud name, so the second chunk of file
                    // 3 is uploaded as prefix_3-frag-1.
                    fileBeanSub.uploadFileIndex = fileBean.uploadFileIndex + "-frag-" + i;
                    fileBeanSub.isFrag = true;
                    fileBean.fragmentFiles.add(fileBeanSub);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    BusinessResponse failResponse = new BusinessResponse();
                    failResponse.setErrorCode("");
                    failResponse.setErrorMsg(e.getMessage());
                    uploadFail(fileBean, failResponse);
                }
            });
            return false;
        }
        for (FileBean fileBeanSub : fileBean.fragmentFiles) {
            getFileUrlSign(fileBeanSub, fileBean);
        }
        return true;
    }

    /**
     * Applies only when taskId matches this instance. Cancelled calls arrive in onFailure, whose
     * uploadFail reaches sendEvent, which sees isCancel and sends a complete event.
     */
    public void cancelTask(String taskId) {
        if (taskId.equals(mTaskId)) {
            L.i(TAG, new StringBuilder("[")
                .append(Thread.currentThread().getId())
                .append("]cancelTask").toString());
            isCancel = true;
            for (Call call : mUploadCallList) {
                if (call != null) {
                    call.cancel();
                }
            }
            mUploadCallList.clear();
            if (mUploadBusiness != null) {
                mUploadBusiness.onDestroy();
            }
            // Only the encrypt folder is emptied. Chunk files in the frag folder are left as they
            // are.
            delImageCacheFile(new File(mFileEncryptCache));
        }
    }

    /**
     * Unlike cancelTask, this neither sets isCancel nor deletes cache files. It only stops network
     * work.
     */
    public void onDestroy() {
        for (Call call : mUploadCallList) {
            if (call != null) {
                call.cancel();
            }
        }
        mUploadCallList.clear();
        mUploadBusiness.onDestroy();
    }

    /**
     * Counts a top-level file as failed and reports it. It is called directly for unsplit files
     * and through the fragment handlers once a split file's last fragment finishes.
     */
    public void uploadFail(FileBean fileBean, BusinessResponse response) {
        L.i(TAG, new StringBuilder("[")
            .append(Thread.currentThread().getId())
            .append("]notify uploadFail,path=")
            .append(fileBean.imagePath)
            .toString());
        mFail.add(fileBean.imagePath);
        sendEvent(fileBean, response, null);
    }

    /**
     * Records the failed chunk on its parent and reports the fragment. When this is the parent's
     * last outstanding fragment, at least one has failed, so the parent always fails. For example,
     * with 3 fragments, 2 successes and then 1 failure, 1 + 2 = 3 triggers uploadFail.
     */
    public void uploadFragFail(FileBean fileBean, FileBean parent, BusinessResponse response) {
        L.i(TAG, new StringBuilder("[")
            .append(Thread.currentThread().getId())
            .append("]notify uploadFragFail,path=")
            .append(fileBean.imagePath)
            .toString());

        // The parent's lists are created on first use, so either list may still be null while the
        // other has entries.
        if (parent.sendFailFrags == null) {
            parent.sendFailFrags = new ArrayList<>();
        }
        parent.sendFailFrags.add(fileBean.realPath);
        if (response != null) {
            fileBean.code = response.getErrorCode();
            fileBean.error = response.getErrorMsg();
        }
        sendFragEvent(fileBean, response, "");
        int successCount = parent.sendSuccessFrags != null ? parent.sendSuccessFrags.size() : 0;
        if (parent.sendFailFrags.size() + successCount == parent.totalFragments) {
            BusinessResponse businessResponse = new BusinessResponse();
            businessResponse.setErrorCode("");
            businessResponse.setErrorMsg("frag upload fail");
            uploadFail(parent, businessResponse);
        }
    }

    /**
     * Records the chunk as sent, deletes its encrypted copy and its chunk file, and reports the
     * fragment. The parent resolves when success plus failure counts reach totalFragments.
     */
    public void uploadFragSuccess(FileBean fileBean, FileBean parent, String url) {
        L.i(TAG, new StringBuilder("[")
            .append(Thread.currentThread().getId())
            .append("]notify uploadFragSuccess,path=")
            .append(fileBean.imagePath)
            .toString());
        if (parent.sendSuccessFrags == null) {
            parent.sendSuccessFrags = new ArrayList<>();
        }
        parent.sendSuccessFrags.add(fileBean.realPath);
        // onResponse sets encryptPath before calling here, so both deletions take place for every
        // successful fragment.
        if (fileBean.encryptPath != null) {
            delFile(new File(fileBean.encryptPath));
        }
        if (fileBean.encryptPath != null) {
            delFile(new File(fileBean.realPath));
        }
        fileBean.code = "0";
        fileBean.error = "success";
        fileBean.cloudUrl = url;
        sendFragEvent(fileBean, null, url);
        int successCount = parent.sendSuccessFrags.size();
        int failCount = parent.sendFailFrags != null ? parent.sendFailFrags.size() : 0;
        if (successCount + failCount == parent.totalFragments) {
            // The parent succeeds only if no fragment failed. For example, with 3 fragments, 2
            // successes and 1 failure, the counts reach 3 but the parent is reported failed. A
            // successful parent is reported with an empty URL because its fragments carry the real
            // URLs.
            if (successCount == parent.totalFragments) {
                uploadSuccess(parent, "");
            } else {
                BusinessResponse businessResponse = new BusinessResponse();
                businessResponse.setErrorCode("");
                businessResponse.setErrorMsg("frag upload fail");
                uploadFail(parent, businessResponse);
            }
        }
    }

    /**
     * Counts a top-level file as uploaded and reports it with code "0". A split parent has no
     * encryptPath of its own, so nothing is deleted for it here.
     */
    public void uploadSuccess(FileBean fileBean, String url) {
        L.i(TAG, new StringBuilder("[")
            .append(Thread.currentThread().getId())
            .append("]notify uploadSuccess,path=")
            .append(fileBean.imagePath)
            .toString());
        mSuccess.add(fileBean.imagePath);
        if (fileBean.encryptPath != null) {
            delFile(new File(fileBean.encryptPath));
        }
        final BusinessResponse response = new BusinessResponse();
        response.setErrorCode("0");
        response.setErrorMsg("success");
        sendEvent(fileBean, response, url);
    }

    /**
     * Signs realPath, not imagePath, so a fragment signs its chunk file. Unless realPath names an
     * existing regular file, the file is reported as failed.
     */
    private void getFileUrlSign(final FileBean fileBean, final FileBean fileBeanParent) {
        // Runs on the io pool because it checks the file system and serializes the credentials
        // before making the network request.
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(fileBean.realPath);
                if (file.exists() && file.isFile()) {
                    String policy = JSON.toJSONString(mConfig.getCredentials());
                    // The cloud object name joins the config prefix and uploadFileIndex with an
                    // underscore. For example, prefix "p" and index "2" give "p_2".
                    final String cloudFileName = mConfig.getPrefix() + '_' + fileBean.uploadFileIndex;
                    fileBean.cloudFileName = cloudFileName;
                    L.i(TAG, new StringBuilder("[").append(Thread.currentThread().getId())
                        .append("]cloudFileName=")
                        .append(cloudFileName)
                        .toString());
                    // The config credentials, serialized with fastjson, are sent as the policy for
                    // the signature request.
                    mUploadBusiness.getUrlSign(mDevId,
                        mAction, policy, cloudFileName, new Business.ResultListener<StorageSign>() {

                            @Override
                            public void onFailure(BusinessResponse bizResponse, StorageSign storageSign, String apiName) {
                                L.i(TAG, new StringBuilder("[")
                                    .append(Thread.currentThread().getId())
                                    .append("]getFileUrlSign fail,code=")
                                    .append(bizResponse.getErrorCode())
                                    .append(",cloudFileName")
                                    .append(cloudFileName)
                                    .toString());
                                if (fileBean.isFrag) {
                                    uploadFragFail(fileBean, fileBeanParent, bizResponse);
                                } else {
                                    uploadFail(fileBean, bizResponse);
                                }
                            }

                            @Override
                            public void onSuccess(BusinessResponse bizResponse, StorageSign storageSign, String apiName) {
                                L.i(TAG, new StringBuilder("[")
                                    .append(Thread.currentThread().getId())
                                    .append("]getFileUrlSign success, cloudFileName=").append(cloudFileName).toString());
                                //do upload
                                ThreadEnv.io().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        realUploadFile(fileBean, fileBeanParent, file, storageSign);
                                    }
                                });
                            }
                        });
                } else {
                    L.e(TAG, new StringBuilder("[")
                        .append(Thread.currentThread().getId())
                        .append("]originFile no exist")
                        .toString());
                    // A missing file fails through the same ui-thread path as the other errors, so
                    // the completion counts still add up.
                    ThreadEnv.ui().execute(new Runnable() {
                        @Override
                        public void run() {
                            BusinessResponse failResponse = new BusinessResponse();
                            failResponse.setErrorCode("");
                            failResponse.setErrorMsg("originFile no exist");
                            if (fileBean.isFrag) {
                                uploadFragFail(fileBean, fileBeanParent, failResponse);
                            } else {
                                uploadFail(fileBean, failResponse);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the upload config for mDevId, then stores it and starts the uploads. On failure,
     * every file is marked failed and one complete event is sent.
     */
    public void getConfig() {
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                mUploadBusiness.getConfig(mDevId, new Business.ResultListener<Config>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, Config config, String api) {
                        L.i(TAG, new StringBuilder("[")
                            .append(Thread.currentThread().getId())
                            .append("]getConfig fail,code=")
                            .append(bizResponse.getErrorCode())
                            .append(",error=")
                            .append(bizResponse.getErrorMsg())
                            .toString());
                        // No start event is sent on this path, and the prefix is left unset
                        // because no config exists.
                        UploadCompleteEvent completeEvent = new UploadCompleteEvent();
                        completeEvent.taskId = mTaskId;
                        for (FileBean fileBean : mFileBeans) {
                            mFail.add(fileBean.imagePath);
                        }
                        completeEvent.failed = mFail;
                        completeEvent.sid = mSid;
                        completeEvent.extData = mExtData;
                        L.i(TAG, new StringBuilder("[")
                            .append(Thread.currentThread().getId())
                            .append("]")
                            .append("notify uploadComplete,taskId=")
                            .append(mTaskId)
                            .toString());
                        if (mCallback != null) {
                            mCallback.onUploadCbComplete(completeEvent);
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse result, Config config, String api) {
                        // Stored before batchUploadFiles because that method and every event
                        // builder read prefix, skill and credentials from it.
                        mConfig = config;
                        L.i(TAG, "[" + Thread.currentThread().getId() + "]getConfig success, config=" + config);
                        batchUploadFiles();
                    }
                });
            }
        });
    }

    /**
     * callback notify user the result of upload
     */
    public interface IUploadFileCallback {

        /**
         * Sent once, after the config arrives and before any file is processed.
         */
        void onUploadCbStart(UploadStartEvent event);

        /**
         * Sent once per top-level file with its final result.
         */
        void onUploadCbProgress(UploadProgressEvent event);

        /**
         * Sent once per chunk of a split file, as it succeeds or fails.
         */
        void onUploadFragCbProgress(UploadFragProgressEvent event);

        /**
         * Sent when every file is counted, when a result arrives after a cancel, or after a config
         * failure.
         */
        void onUploadCbComplete(UploadCompleteEvent event);
    }
}
