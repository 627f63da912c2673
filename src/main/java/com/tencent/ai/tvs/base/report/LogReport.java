/*
 * Gathers the SDK logs into a zip file and uploads it to the log server in one-megabyte slices,
 * then gives the caller an upload id or an error code. performLogReport has DMLog prepare the zip
 * and starts an UploadLogTask on it. The task sends slices one by one on a background thread,
 * blocking on each reply and stopping at the first failure. It keeps the outcome in resultCode and
 * hands it to the caller's callback on the main thread.
 */
package com.tencent.ai.tvs.base.report;

import SmartService.AIAccountBaseInfo;
import SmartService.AIDeviceBaseInfo;
import SmartService.FileBaseInfo;
import SmartService.LastActionInfo;
import SmartService.LogReportRsp;
import SmartService.ReportCommonReq;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.util.WupEnumUtil;
import com.tencent.ai.tvs.base.wup.WupManager;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.env.ELoginPlatform;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

public class LogReport {

  /**
   * The callback gets onSuccess with the upload id, or onError with a code from log preparation or
   * from the upload.
   */
  public static void performLogReport(Context context, final TVSAccountInfo account, final String lastResult, final TVSCallback1<String> callback) {
    DMLog.prepareForLogReport(context.getApplicationContext(), new TVSCallback1() {
      public void handleZipFile(File zipFile) {
        DMLog.i("LogReport", "performLogReport: Successful with zipFile: " + zipFile.getAbsolutePath());
        new UploadLogTask(account, lastResult, callback).execute(zipFile);
      }

      @Override
      public void onSuccess(Object what) {
        handleZipFile((File) what);
      }

      @Override
      public void onError(int code) {
        DMLog.e("LogReport", "preformLogReport: code = [" + code + "]");
        callback.onError(code);
      }
    });
  }

  public static class UploadLogTask extends AsyncTask<File, Integer, Void> {
    private final TVSAccountInfo account;
    private final String lastResult;
    private final TVSCallback1<String> callback;
    /**
     * Upload id: 32 random characters from the 62-character alphabet plus a 14-digit
     * yyyyMMddHHmmss timestamp, 46 characters in all. It names the uploaded file and is what the
     * caller gets on success.
     */
    private final String uploadId;
    /**
     * Stays 0 on success; otherwise it holds the first error code met, which deliverResult reads.
     */
    private int resultCode = 0;

    private UploadLogTask(TVSAccountInfo account, String lastResult, TVSCallback1<String> callback) {
      this.account = account;
      this.lastResult = lastResult;
      this.callback = callback;
      Random rand = new Random();
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < 32; i++) {
        sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(rand.nextInt(62)));
      }
      CharSequence timeStr = DateFormat.format("yyyyMMddHHmmss", new Date());
      uploadId = sb.toString() + timeStr;
    }

    /**
     * Only the first file is uploaded. With no files it returns at once and resultCode stays 0, so
     * the caller is told of success.
     */
    public Void uploadSlices(File... zipFileArray) {
      if (zipFileArray.length == 0) {
        return null;
      }
      File zipFile = zipFileArray[0];
      BufferedInputStream bis = null;
      byte[] buffer = new byte[1024 * 1024];
      long fileSize = zipFile.length();
      int totalSlices;
      if (fileSize == 0) {
        totalSlices = 1;
      } else {
        // Ceiling division by 1 MiB: a 2,500,000-byte file gives 2,499,999 / 1,048,576 + 1 = 3
        // slices, and exactly 1,048,576 bytes gives 1. An empty file still sends one slice.
        totalSlices = (int) ((fileSize - 1) / (1024 * 1024) + 1);
      }
      DMLog.i("LogReport", "UploadLogZipFileTask: Start uploading " + totalSlices + " slice(s)");
      int errorCode = 0;
      try {
        bis = new BufferedInputStream(new FileInputStream(zipFile));
        for (int i = 0; i < totalSlices; i++) {
          int len = bis.read(buffer);
          ReportCommonReq request = new ReportCommonReq();
          request.deviceInfo = new AIDeviceBaseInfo();
          request.deviceInfo.strAppKey = "YOUR_APP_KEY";
          request.deviceInfo.strAppAccessToken = "placeholder";
          request.accountInfo = new AIAccountBaseInfo();
          request.accountInfo.eAcctType = ELoginPlatform.toInternalEnum(account.getPlatform());
          request.accountInfo.iTokenType = WupEnumUtil.toTokenTypeEnum(account.getPlatform());
          request.accountInfo.strAppId = account.getAppId();
          request.accountInfo.strAcctId = account.getOpenID();
          request.fileInfo = new FileBaseInfo();
          request.fileInfo.fileName = "dma-" + uploadId + ".zip";
          // A full read sends the shared buffer itself. A shorter read is copied to its length,
          // and a -1 at end of file becomes an empty array through Math.max.
          request.fileInfo.data = len == buffer.length ? buffer : Arrays.copyOf(buffer, Math.max(len, 0));
          request.fileInfo.description = "DMSDK日志上报";
          // Every slice carries the total count, its zero-based index and the same file name built
          // from uploadId.
          request.fileInfo.totalFragment = totalSlices;
          request.fileInfo.curFragment = i;
          request.action = 1;
          request.lastActInfo = new LastActionInfo();
          request.lastActInfo.lastResultStr = lastResult;
          // UploadResult is a mutable holder that the callback writes into. It starts at 0 for
          // each slice, and the latch makes this thread wait until the callback has written.
          final UploadResult uploadResult = new UploadResult();
          UploadResult.setResult(uploadResult, 0);
          final CountDownLatch latch = new CountDownLatch(1);
          new WupManager().sendOneOneRequest(
              "LogManagerServer",
              "reportCommonFileInfo",
              "req",
              request,
              "rsp",
              new LogReportRsp(),
              new WupManager.WupOneOneCallback() {
                public void handleResponse(LogReportRsp response) {
                  // A nonzero server result is mapped to -233002, while a transport error keeps
                  // its own code in onError.
                  if (response.result != 0) {
                    DMLog.e("LogReport", "UploadLogZipFileTask: response.result = [" + response.result + "], response.description = [" + response.description + "]");
                    UploadResult.setResult(uploadResult, -233002);
                  }
                  latch.countDown();
                }

                @Override
                public void onSuccess(Object rsp) {
                  handleResponse((LogReportRsp) rsp);
                }

                @Override
                public void onError(int code, String message) {
                  DMLog.e("LogReport", "UploadLogZipFileTask: code = [" + code + "], message = [" + message + "]");
                  UploadResult.setResult(uploadResult, code);
                  latch.countDown();
                }
              });
          // Blocks the background thread until the callback counts down, so slices go out one at a
          // time and in order.
          latch.await();
          // The first failing slice ends the loop, and later slices are not sent.
          if (UploadResult.getResult(uploadResult) != 0) {
            errorCode = UploadResult.getResult(uploadResult);
            break;
          }
        }
      } catch (IOException e) {
        // A read failure gives -233010 and an interrupted wait gives -233002. Either way the
        // stream is closed in finally.
        errorCode = -233010;
      } catch (InterruptedException e) {
        errorCode = -233002;
      } finally {
        if (bis != null) {
          try {
            bis.close();
          } catch (IOException ignore) {
          }
        }
      }
      resultCode = errorCode;
      return null;
    }

    @Override
    public Void doInBackground(File... zipFileArray) {
      return uploadSlices(zipFileArray);
    }

    /**
     * Runs after the upload: resultCode chooses between onError and onSuccess with uploadId.
     */
    public void deliverResult(Void result) {
      if (resultCode != 0) {
        callback.onError(resultCode);
      } else {
        callback.onSuccess(uploadId);
      }
    }

    @Override
    public void onPostExecute(Void result) {
      deliverResult(result);
    }

    public static class UploadResult {
      private int result;

      private UploadResult() {
      }

      public static int setResult(UploadResult uploadResult, int result) {
        uploadResult.result = result;
        return result;
      }

      public static int getResult(UploadResult uploadResult) {
        return uploadResult.result;
      }
    }
  }
}
