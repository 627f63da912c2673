/*
 * Displays a user's profile and lets each field be changed: nickname and introduction go to a
 * routed edit screen and come back through onActivityResult, sex, birthday and address rows hand
 * off to PickerClickListener, and the avatar runs a pick, crop and upload chain. The avatar chain
 * is a permission check, then the camera (request 10) or the gallery (request 11), then a square
 * UCrop crop, then reading the cropped bytes, uploading them with the TransferManager and sending
 * the bucket and key through UserInfoViewModel.editUserInfo. reloadData wires the views, builds
 * the picker option lists and view models, then starts loading the profile and requesting an
 * upload token. The token's arrival is what creates transferManager, so an avatar upload can only
 * proceed after that. Fields such as photoPath, cropOutputUri and editRequestForm carry state from
 * the launching methods to the later results.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.syverio.commonutilslib.FileUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.userinfo.model.EditUserInfoRequestForm;
import com.belnovia.belnovia.business.usercenter.userinfo.viewmodel.UserInfoViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.uploadimage.UpLoadManager;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageBean;
import com.belnovia.belnovia.common.uploadimage.viewmodel.UploadImageViewModel;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;
import com.belnovia.belnovia.widget.dialog.PermissionRequestIntroduceDialogFragment;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Description : app个人信息页
 */
@Route(path = "/view/userInfo")
public class UserInfoActivity extends AppBaseActivity {
    public static final int RESULT_NONE  = 0;
    public CircularImageView  avatarView;
    public RelativeLayout     nickRow;
    public TextView           nickText;
    public TextView           mobileText;
    public TextView           sexText;
    public TextView           birthText;
    public TextView           addressText;
    public RelativeLayout     introduceRow;
    public TextView           introduceText;
    /**
     * Absolute path of the camera output file; openCamera sets it and the request 10 result reads
     * it back, so it must be set before the camera returns.
     */
    public String             photoPath;
    /**
     * Destination UCrop writes the cropped image to; openCamera points it at cropImage.jpeg in the
     * pictures directory, and the gallery branch of onActivityResult replaces it before each crop
     * starts.
     */
    public Uri                cropOutputUri;
    /**
     * Created lazily on the first avatar tap and then reused, so its confirm listener is bound
     * only once.
     */
    public SelectPhotoDialog  selectPhotoDialog;
    public UploadImageViewModel uploadImageViewModel;
    /**
     * Stays null until an upload token arrives through uploadResult; while it is null, the crop
     * handler abandons the avatar change with a failure toast.
     */
    public TransferManager    transferManager;
    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_user_info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_info;
    }

    @Override
    public void reloadData() {
        // 查找view
        avatarView = findViewById(R.id.iv_user_avatar);
        nickRow = findViewById(R.id.rl_user_nick_view);
        nickText = findViewById(R.id.tv_user_nick);
        mobileText = findViewById(R.id.tv_user_mobile);
        sexText = findViewById(R.id.tv_user_sex);
        birthText = findViewById(R.id.tv_user_birth);
        addressText = findViewById(R.id.tv_user_address);
        introduceRow = findViewById(R.id.rl_user_introduce);
        introduceText = findViewById(R.id.tv_user_introduce);
        // 初始化
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the camera (type 10) and cancel opens the gallery (type 11); both
                // paths go through the permission check first.
                if (selectPhotoDialog == null) {
                    selectPhotoDialog = new SelectPhotoDialog();
                    selectPhotoDialog.confirmListener = new SelectPhotoDialog.OnClickConfirmListener() {

                        @Override
                        public void onConfirm() {
                            checkPermissionAndPick(10);
                        }

                        @Override
                        public void onCancel() {
                            checkPermissionAndPick(11);
                        }
                    };

                }
                selectPhotoDialog.show(getSupportFragmentManager(), "");
            }
        });
        // Request code 1 routes the result to the nickname branch in onActivityResult, which reads
        // the edited value from the returned Intent extra; the current text is passed so the edit
        // screen starts with it.
        nickRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到编辑昵称
                // 路由 Activity
                ARouter.getInstance().build("/view/userInfoEdit")
                        .withInt("_editType", 1)
                        .withString("_content", nickText.getText().toString())
                        .navigation(UserInfoActivity.this, 1);
            }
        });
        // Edit type 2 with request code 2; the result handler forces the introduction view visible
        // before setting the returned text.
        introduceRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到编辑简介
                // 路由 Activity
                ARouter.getInstance().build("/view/userInfoEdit")
                        .withInt("_editType", 2)
                        .withString("_content", introduceText.getText().toString())
                        .navigation(UserInfoActivity.this,2);
            }
        });
        // Each row passes a distinct index (0 sex, 1 birth, 2 address) to PickerClickListener
        // along with this activity.
        findViewById(R.id.rl_user_sex).setOnClickListener(new PickerClickListener(this, 0));
        findViewById(R.id.rl_user_birth).setOnClickListener(new PickerClickListener(this, 1));
        findViewById(R.id.rl_user_address).setOnClickListener(new PickerClickListener(this, 2));

        // 初始化生日及性别选项
        yearOptions = new ArrayList<>();
        // Years run from the current year Y down to Y-119, which is 120 entries with the newest
        // first, each using the year as both value and label.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currentYear; i > currentYear - 120; i--) {
            yearOptions.add(new LinkageDataBean(i, i + ""));
        }
        monthOptions = new ArrayList<>();
        // Calendar.MONTH is zero-based, so currentMonth is already an index into monthOptions,
        // whose values run 1 to 12: in March it is 2, which points at the entry with value 3.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 1; i < 13; i++) {
            monthOptions.add(new LinkageDataBean(i, getString(R.string.income_time_picker_month, i)));
        }
        dayOptions = new ArrayList<>();
        // Subtracting one turns the day of month into a zero-based index into dayOptions: on the
        // 15th currentDay is 14, the position of value 15. All 31 days are listed whatever the
        // month.
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        for (int i = 1; i < 32; i++) {
            dayOptions.add(new LinkageDataBean(i, getString(R.string.income_time_picker_day, i)));
        }
        sexOptions = new ArrayList<>();
        // Sex values are -1 for the secret option, 0 for women and 1 for man, so list index and
        // value differ by one: index 2 holds value 1.
        sexOptions.add(new LinkageDataBean(-1, getString(R.string.user_info_sex_secret)));
        sexOptions.add(new LinkageDataBean(0, getString(R.string.user_info_sex_women)));
        sexOptions.add(new LinkageDataBean(1, getString(R.string.user_info_sex_man)));
        // Both view models are scoped to this activity; the result observers are created with tag
        // 0 for userInfo and tag 1 for saveResult.
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        userInfoViewModel.userInfo.observe(this, new UserInfoResultObserver(this, 0));
        uploadImageViewModel = new ViewModelProvider(this).get(UploadImageViewModel.class);
        userInfoViewModel.saveResult.observe(this, new UserInfoResultObserver(this, 1));
        // Each token-bearing result replaces transferManager with a manager built from that token;
        // a result without a token leaves the previous manager as it was.
        uploadImageViewModel.uploadResult.observe(this, new Observer<UploadImageBean>() {
            @Override
            public void onChanged(UploadImageBean uploadImageBean) {
                // 上传文件到腾讯云获取密钥
                UploadImageBean.ImgTokenBean imgToken = uploadImageBean.getImgToken();
                if (imgToken != null) {
                    transferManager = UpLoadManager.createTransferManager(UserInfoActivity.this, imgToken);
                }
            }
        });
        // 获取用户信息
        showCommonLoading();
        // The profile load and the token request start together after the loading indicator is
        // shown; their callbacks carry tags 1 and 0.
        userInfoViewModel.loadUserInfo(new UserInfoCallback(this, 1));
        uploadImageViewModel.uploadImage(new UserInfoCallback(this, 0));
    }

    /**
     * Created on the first permission request and then reused; it explains the request while the
     * system permission prompts are up.
     */
    public PermissionRequestIntroduceDialogFragment permissionIntroDialog;

    /**
     * 动态权限申请
     */
    public void checkPermissionAndPick(final int type) {
        // 已授予的权限数
        final int[] isAllow = {0};
        // 权限列表
        final String[] permissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
        // 判断权限
        boolean result = PermissionUtil.checkPermissions(this, permissions);
        // 如果有这些权限，那么打开相机,没有就去申请,
        if (result) {
            // Type 10 opens the camera and any other value opens the gallery, so 11 and unknown
            // types behave alike.
            if (type == 10) {
                openCamera();
            } else {
                openGallery();
            }
            return;
        }
        // The explanation dialog is shown before the system request, with a title and content
        // about camera and gallery access.
        if (permissionIntroDialog == null) {
            permissionIntroDialog = new PermissionRequestIntroduceDialogFragment();
        }
        permissionIntroDialog.show(getSupportFragmentManager(), "");
        permissionIntroDialog.setTitle(getString(R.string.permission_intro_camera_and_read_gallery_title));
        permissionIntroDialog.setContent(getString(R.string.permission_intro_camera_and_read_gallery_content));

        // isAllow is a one-element array because the anonymous listener can only capture
        // effectively final locals. The picker opens only after onGranted has been counted once
        // per permission, which is two here, while any onDenied just closes the explanation.
        PermissionUtil.requestEachPermissions(this, new PermissionUtil.IPermissionListener() {
            @Override
            public void onGranted() {
                isAllow[0] += 1;
                if (isAllow[0] == permissions.length) {
                    permissionIntroDialog.dismiss();
                    if (type == 10) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                }
            }

            @Override
            public void onDenied() {
                permissionIntroDialog.dismiss();
            }
        }, permissions);
    }

    /**
     * 开启裁剪
     */
    public void startCrop(Uri sourceUri) {

        // Uses cropOutputUri as the destination, so callers must set it first. The result is a
        // square crop of at most 512 by 512 pixels, saved as JPEG at quality 100, and UCrop
        // reports back under UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();

        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));

        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // 隐藏底部控制栏
        options.setHideBottomControls(true);
        // 压缩格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // 图片压缩 后质量
        options.setCompressionQuality(100);

        options.setShowCropGrid(false);

        UCrop.of(sourceUri, cropOutputUri)

                .withAspectRatio(1, 1)//改变宽高比例调用

                .withMaxResultSize(512, 512)//限制最大值

                .withOptions(options)
                .start(this);
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // The same file names are used on every call, so each photo and each crop overwrites the
        // previous one in the pictures directory.
        photoPath = FileUtil.getPicturesDir(this) + File.separator + "photo.jpeg";
        cropOutputUri = Uri.fromFile(new File(FileUtil.getPicturesDir(this), "cropImage.jpeg"));
        File file = new File(photoPath);
        //调用相机拍照
        Intent i_pictrue = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file Uri may not be passed to another app, so a FileProvider content Uri
        // is used with authority package name plus .fileProvider, and write permission is granted
        // so the camera app can save into it; the authority must match a declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileProvider创建一个content类型的Uri
            i_pictrue.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            i_pictrue.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            i_pictrue.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // Request code 10 sends the result to the camera case, which crops the file at photoPath
        // rather than reading the returned Intent.
        startActivityForResult(i_pictrue, 10);
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        // ACTION_PICK on the external images collection returns the chosen image's content Uri as
        // the result data, which the request 11 case reads.
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 11);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text edits from the routed edit screen apply only when data came back; the avatar
        // request codes are handled separately below, keyed on the result code.
        if (null != data) {
            if (requestCode == 1) {
                // 昵称
                String nickName = data.getStringExtra("key_edit_nick_request_code");
                nickText.setText(nickName);
            } else if (requestCode == 2) {
                // 简介
                String introduce = data.getStringExtra("key_edit_intro_request_code");
                introduceText.setVisibility(View.VISIBLE);
                introduceText.setText(introduce);
            }

        }
        // Camera, gallery and crop results are handled when the result is OK. A crop error is
        // reported after this block.
        if (resultCode == RESULT_OK) {

                // requestCode picks the step: 10 is the camera, 11 is the gallery and
                // UCrop.REQUEST_CROP is the finished crop.
                switch (requestCode) {

                    case 10:

                        // The camera wrote to photoPath, so the source Uri is built from that
                        // file; cropOutputUri was already set in openCamera.
                        startCrop(Uri.fromFile(new File(photoPath)));

                        break;

                    case 11:

                        Uri sourceUri = data.getData();
                        //判断系统版本，生成裁剪图片的保存的路径
                        Uri desUri = null;
                        // On API 29 and later the crop destination comes from a new MediaStore
                        // image entry whose display name is the time part of the formatted date
                        // plus .jpeg, whose relative path is Pictures and whose MIME type is
                        // image/JPEG.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            String insertAlbum = MediaStore.Images.Media.RELATIVE_PATH;
                            String insertTitle = MediaStore.Images.Media.DISPLAY_NAME;
                            String insertMimeType = MediaStore.Images.Media.MIME_TYPE;
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
                            long now = System.currentTimeMillis();
                            String nowTime = dateFormat.format(new Date(now));
                            // The pattern separates date and time with spaces, so the text after
                            // the last space is HH:mm: at 14:05 the name is 14:05.jpeg.
                            String suffixName = nowTime.substring(nowTime.lastIndexOf(" ") + 1, nowTime.length()) + ".jpeg";
                            values.put(insertTitle, suffixName);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                values.put(insertAlbum, Environment.DIRECTORY_PICTURES);
                            }
                            values.put(insertMimeType, "image/JPEG");
                            // insert returns null when the row cannot be created; desUri then
                            // stays null and no crop starts.
                            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (uri != null) {
                                File externalFilesDir = getExternalFilesDir(null);
                                // The inserted row's Uri ends in its numeric id, and that last
                                // path segment becomes the file name of a copy in the app's
                                // external files directory: a path ending in /images/media/57
                                // gives a file named 57.
                                String filePath = uri.getPath();
                                int index = filePath.lastIndexOf('/');
                                String mediaPath = null;
                                if (index != -1) {
                                    mediaPath = filePath.substring(index + 1);
                                }
                                String localPath = null;
                                if (!TextUtils.isEmpty(mediaPath)) {
                                    String path = externalFilesDir + File.separator + mediaPath;
                                    File localFile = new File(path);
                                    // The entry's bytes are copied into the local file through
                                    // 2048-byte buffered streams; a read or write failure is only
                                    // logged, and the local path is still used afterwards.
                                    try {
                                        InputStream inputStream = getContentResolver().openInputStream(uri);
                                        if (inputStream != null) {
                                            OutputStream outputStream = new FileOutputStream(localFile);
                                            byte[] bytes = new byte[2048];
                                            BufferedInputStream bis = new BufferedInputStream(inputStream, 2048);
                                            BufferedOutputStream bos = new BufferedOutputStream(outputStream, 2048);
                                            int len = -1;
                                            while ((len = bis.read(bytes, 0, 2048)) != -1) {
                                                bos.write(bytes, 0, len);
                                            }
                                            bos.flush();
                                            bos.close();
                                            bis.close();
                                            inputStream.close();
                                            outputStream.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    localPath = localFile.getAbsolutePath();
                                }
                                // The crop destination is this local file rather than the
                                // MediaStore Uri, so UCrop writes its output into app storage.
                                desUri = Uri.fromFile(new File(localPath));
                            }
                        } else {
                            // Before API 29 the destination is the fixed cropImage.jpeg in the
                            // pictures directory.
                            String picturesDir = FileUtil.getPicturesDir(this);
                            desUri = Uri.fromFile(new File(picturesDir, "cropImage.jpeg"));
                        }
                        cropOutputUri = desUri;
                        // The crop starts only when a destination exists; a null destination ends
                        // the gallery flow without a message.
                        if (desUri != null) {
                            startCrop(sourceUri);
                        }
                        break;
                    case UCrop.REQUEST_CROP:
                        // UCrop hands back the output Uri it wrote to, which is the cropOutputUri
                        // set before the crop started.
                        final Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                            builder.targetView = avatarView;
                            // 将裁剪结果的Uri转换为本地文件路径
                            String imagePath;
                            // A file Uri gives its path directly; a content Uri is resolved
                            // through its media id to the _data column; any other scheme throws.
                            if ("file".equals(resultUri.getScheme())) {
                                imagePath = resultUri.getPath();
                            } else if ("content".equals(resultUri.getScheme())) {
                                long mediaId = -1L;
                                // Media document ids look like image:57 and are split on the
                                // colon, so 57 is parsed; an id without a colon is parsed whole.
                                // Other content Uris take their numeric last path segment.
                                if ("com.android.providers.media.documents".equals(resultUri.getHost())) {
                                    String documentId = DocumentsContract.getDocumentId(resultUri);
                                    if (!TextUtils.isEmpty(documentId)) {
                                        if (documentId.contains(":")) {
                                            String[] parts = documentId.split(":");
                                            if (parts.length > 1) {
                                                try {
                                                    mediaId = Long.parseLong(parts[1]);
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            try {
                                                mediaId = Long.parseLong(documentId);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    mediaId = ContentUris.parseId(resultUri);
                                }
                                // When no id can be parsed, mediaId stays -1 and the handler
                                // throws instead of continuing without a path.
                                if (mediaId < 0L) {
                                    throw new IllegalArgumentException("Cannot get document id");
                                }
                                Cursor cursor = null;
                                try {
                                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            new String[]{"_data"}, "_id=?", new String[]{String.valueOf(mediaId)}, null);
                                    // If no row matches, imagePath is null and the loader gets a
                                    // null url; the cursor is closed in every case.
                                    if (cursor != null && cursor.moveToFirst()) {
                                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                    } else {
                                        imagePath = null;
                                    }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } else {
                                throw new IllegalArgumentException("Uri " + resultUri + " is invalid");
                            }
                            // The avatar view loads the new local image, with the default avatar
                            // as placeholder, before the upload runs; nothing in this class
                            // reverts it if the upload fails.
                            builder.url = imagePath;
                            builder.placeholder = R.drawable.app_ic_user_avrtar_default;
                            builder.useCache = true;
                            builder.priority = 1;
                            builder.build().load();
                            showCommonLoading();
                            // The key appends a random double in [1000, 10000) to the millisecond
                            // time. For example, a random value of 0.5 gives (4.5 + 1) * 1000 =
                            // 5500.0, so the key reads android/, then the time, then 5500.0 and
                            // .png.
                            final String imgKey = "android/" + System.currentTimeMillis() + (Math.random() * 9 + 1) * 1000 + ".png";
                            byte[] cosPhotoData = null;
                            // If reading the cropped file fails, the loading is hidden, a toast is
                            // shown and nothing is uploaded.
                            try (InputStream inputStream = getContentResolver().openInputStream(resultUri)) {
                                // The whole cropped image is read into memory in 1 KB chunks from
                                // resultUri, whatever its scheme.
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                byte[] b = new byte[1024];
                                int length = -1;
                                while ((length = inputStream.read(b)) != -1) {
                                    bos.write(b, 0, length);
                                }
                                cosPhotoData = bos.toByteArray();

                            } catch (Exception e) {
                                e.printStackTrace();
                                hideCommonLoading();
                                showToast("修改失败，请稍后重试");
                                break;
                            }
                            // Without a token-built manager the change is abandoned in the same
                            // way; break leaves the switch before any upload.
                            if (transferManager == null) {
                                hideCommonLoading();
                                showToast("修改失败，请稍后重试");
                                break;
                            }
                            // The upload runs asynchronously; in this listener the loading
                            // indicator shown earlier is hidden only on failure.
                            transferManager.upload("YOUR_COS_BUCKET", imgKey, cosPhotoData).setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                                    // The form instance is reused across edits, so values set on
                                    // it earlier stay on it; the bucket and key are written just
                                    // before the edit request with tag 2 goes out.
                                    editRequestForm.setImgBucket("YOUR_COS_BUCKET");
                                    editRequestForm.setImgKey(imgKey);
                                    userInfoViewModel.editUserInfo(editRequestForm, new UserInfoCallback(UserInfoActivity.this, 2));
                                }

                                @Override
                                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException exception, CosXmlServiceException serviceException) {
                                    hideCommonLoading();
                                    showToast("修改失败，请稍后重试");
                                }
                            });
                        } else {
                            // A successful crop result without an output Uri only shows a toast,
                            // and nothing is uploaded.
                            Toast.makeText(UserInfoActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case UCrop.RESULT_ERROR:
                        showToast("修改失败，请稍后重试");
                        break;
                    default:
                        break;
                }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            showToast("修改失败，请稍后重试");
        }
    }

    /**
     * 页面销毁时关闭生日选择弹窗
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the birth picker is dismissed, and only while its fragment is still attached; the
        // reference is then dropped.
        if (birthPickerDialog != null && birthPickerDialog.isAdded()) {
            birthPickerDialog.dismiss();
            birthPickerDialog = null;
        }
    }

    // views and params
    public LinkageWheelPickerDialog        sexPickerDialog;
    /**
     * Picker dialogs and option lists; reloadData fills the lists, and currentMonth and currentDay
     * hold zero-based indices into them.
     */
    public LinkageWheelPickerDialog        birthPickerDialog;
    public ArrayList<LinkageDataBean>      yearOptions;
    public int                             currentYear;
    public int                             currentMonth;
    public int                             currentDay;
    public ArrayList<LinkageDataBean>      monthOptions;
    public ArrayList<LinkageDataBean>      dayOptions;
    public AddressPickerDialogFragment     addressPickerDialog;
    public ArrayList<LinkageDataBean>      sexOptions;
    public int                             selectedSexIndex;
    public String                          provinceName;
    public String                          cityName;
    public String                          districtName;
    /**
     * Shared by the observers set up in reloadData and by the edit request sent after an avatar
     * upload.
     */
    public UserInfoViewModel userInfoViewModel;

    /**
     * A single form instance used for every edit request from this screen; the avatar upload
     * writes its bucket and key into it.
     */
    public EditUserInfoRequestForm editRequestForm = new EditUserInfoRequestForm();
}
