// Stand-in for Tencent COS's service client (cosxml, not served). There is no object store to
// reach: objects are kept as files in a folder on this machine (the cos.standin.dir system
// property, else the temporary folder), one folder per bucket.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CosXmlSimpleService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    /** Stores the object; fails when the credentials are missing or no longer good. */
    public File putObject(String bucket, String cosPath, byte[] data) throws QCloudClientException, IOException {
        QCloudLifecycleCredentials credentials = credentialProvider == null ? null : credentialProvider.getCredentials();
        if (credentials == null || !credentials.isValid()) {
            throw new QCloudClientException("the upload credentials are not valid");
        }
        if (data == null) {
            throw new IOException("no data to upload");
        }
        String root = System.getProperty("cos.standin.dir", new File(System.getProperty("java.io.tmpdir"), "cos-standin").getPath());
        File file = new File(new File(root, bucket), cosPath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }
}
