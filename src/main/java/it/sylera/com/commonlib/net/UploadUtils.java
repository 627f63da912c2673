/*
 * Builds multipart upload parts from a list of file descriptions and reads successful response
 * bodies as text. Each part's MIME type is guessed from the file name. A lazily created
 * OkHttpClient with long timeouts is also kept here.
 */
package it.sylera.com.commonlib.net;

import it.sylera.com.commonlib.model.FileNameBean;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtils {

    private static OkHttpClient client;

    /**
     * Looks the name up in the JDK's file name map; names it does not know fall back to
     * application/octet-stream.
     */
    private static String getMimeType(String fileUrl) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(fileUrl);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    /**
     * Synchronized so concurrent first calls build a single client; connect, read and write
     * timeouts are 120 seconds each.
     */
    private synchronized static OkHttpClient getOkHttpClientInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60 * 2, TimeUnit.SECONDS)
                    .readTimeout(60 * 2, TimeUnit.SECONDS)
                    .writeTimeout(60 * 2, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Type 0 files get a DFIMG_ prefix on the sent file name, type 1 keep their own name, and any
     * other type is left out. Two files with the same name and type share a key, so the later one
     * replaces the earlier.
     */
    public static Map<String, RequestBody> getRequestBody(List<FileNameBean> bitList) {
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < bitList.size(); i++) {
            File file = new File(bitList.get(i).getFileName());

            String mimeType = getMimeType(file.getName());
            // The map key carries the file name into the multipart Content-Disposition header
            if (bitList.get(i).getType() == 0) {
                params.put("files[]\"; filename=\"DFIMG_" + file.getName(),
                        RequestBody.create(MediaType.parse(mimeType), file));
            } else if (bitList.get(i).getType() == 1) {
                params.put("files[]\"; filename=\"" + file.getName(),
                        RequestBody.create(MediaType.parse(mimeType), file));
            }
        }
        return params;
    }

    /**
     * Returns null for a null or non-2xx response; otherwise it reads the whole body as a string,
     * which consumes and closes it.
     */
    public static String getString(Response response) throws IOException {
        if (response != null && response.isSuccessful()) {
            String string = response.body().string();
            return string;
        }
        return null;
    }
}
