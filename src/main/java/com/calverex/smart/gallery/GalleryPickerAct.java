/*
 * Hosts a media picker screen. Launch extras set the image types, grid column count, video length
 * limit and whether images or videos are shown, and these values are copied into the arguments of
 * every GalleryFragment placed in the gallery container. Image picks collect in
 * GalleryPickManager, whose listener keeps the count on the confirm button current; confirming
 * returns the picked image URIs together with their orientations. A picked video becomes a
 * one-element JSON array that is either returned at once or sent to a cutter screen, whose answer
 * is then passed back. Clicks reach the private handlers through small listener objects and the
 * public static entry points at the end.
 */
package com.calverex.smart.gallery;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.fragment.AlbumListFragment;
import com.calverex.smart.gallery.fragment.GalleryFragment;
import com.calverex.smart.gallery.fragment.ImageDetailFragment;
import com.calverex.smart.gallery.fragment.manager.GalleryPickManager;
import com.calverex.smart.gallery.fragment.manager.VideoPickManager;
import com.calverex.smart.gallery.util.ImageUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.BoundCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryPickerAct extends BaseActivity {
    private int mMaxPickerCount;
    private ArrayList<String> mImgSelectType;
    private int mSpanCount;
    /**
     * parseIntentArgs overwrites this value and falls back to the same 100000 when the extra is
     * absent.
     */
    private int mVideoMaxLength = 100000;

    private final GalleryPickManager mGalleryPickManager;
    private final VideoPickManager mVideoPickManager;

    private TextView mMoreAlbumTv;
    private View mMoreAlbumLy;
    private TextView mConfirmBtn;
    /**
     * Bucket shown in the grid now. It starts as "-1", the bucket showContent loads first, so
     * choosing that album again does not rebuild the grid.
     */
    private String mCurrentBuckId;
    private Boolean mIsShowImage = false;
    private Boolean mIsShowVideo = false;
    private Boolean mIsSkipCutter = false;
    /**
     * Request code for the cutter screen, matched in onActivityResult.
     */
    private static final int CODE_REQUEST_VIDEO_CUT = 4097;
    /**
     * Sent to the cutter in each video's JSON as maxClipDuration; parseIntentArgs sets it, with 60
     * as the default.
     */
    public int mMaxClipVideoDuration = 60;

    public GalleryPickerAct() {
        mCurrentBuckId = "-1";
        // Both managers are fetched through getInstance; onDestroy detaches the listeners this
        // activity sets on them.
        mGalleryPickManager = GalleryPickManager.getInstance();
        mVideoPickManager = VideoPickManager.getInstance();
    }

    @Override
    public String getPageName() {
        return "GalleryPickerAct";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_main_ly);
        // Extras must be read before initSetting, which passes mMaxPickerCount to the pick manager
        // and may build the grid from the parsed settings.
        parseIntentArgs();
        initSetting();
        // An album list the system re-created with this screen gets its click listener again.
        AlbumListFragment albumList = (AlbumListFragment) getSupportFragmentManager().findFragmentByTag("AlbumList");
        if (albumList != null) {
            albumList.setItemClickListener(new BoundCallback(this, albumList, 23));
        }
    }

    private void initListener() {
        mGalleryPickManager.setImagePickListener(new GalleryPickManager.GalleryPickListener() {
            @Override
            public void onItemCheckClick() {
                int pickedCunt = mGalleryPickManager.getPickerSize();
                // The count is appended in parentheses only when at least one item is picked; for
                // example, 3 picks give the confirm text followed by (3), and 0 picks give the
                // plain text.
                String title = pickedCunt > 0 ?
                        String.format(getResources().getString(R.string.thing_confirm) + "(%d)" , pickedCunt) :
                        getResources().getString(R.string.thing_confirm);
                mConfirmBtn.setText(title);
            }

            @Override
            public void onItemClick(GalleryBean bean) {
                // Tapping an item opens its detail view with the stored orientation, separate from
                // ticking it.
                new ImageDetailFragment().showImage(getSupportFragmentManager(), bean.getImgUri(), bean.getOrientation());
            }
        });
        // Video picks arrive through this dispatcher; onDestroy sets it back to null.
        mVideoPickManager.setVideoPickListener(new MultiCallbackDispatcher(this, 20));
        // Type 0 opens the album list, and type 1 confirms the picks.
        mMoreAlbumLy.setOnClickListener(new GalleryPickerClickListener(this, 0));
        mConfirmBtn.setOnClickListener(new GalleryPickerClickListener(this, 1));
    }

    private void initSetting() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getResources().getString(R.string.thing_gallery_title));
        // Needs mMaxPickerCount from parseIntentArgs, default 9.
        mGalleryPickManager.setMaxCunt(mMaxPickerCount);
        // initView must run before initListener, which attaches click listeners to the views found
        // here.
        initView();
        initListener();
        ArrayList<String> queryPermission = new ArrayList<>(2);
        // On TIRAMISU and later no storage permission is requested and the grid is shown at once;
        // on earlier versions READ_EXTERNAL_STORAGE is requested only when it is currently denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showContent();
        } else {
            if (checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                queryPermission.add(READ_EXTERNAL_STORAGE);
            }
            if (queryPermission.size() > 0) {
                // The answer arrives in onRequestPermissionsResult, which does not check this
                // request code.
                requestPermissions(queryPermission.toArray(new String[0]), 19);
            } else {
                showContent();
            }
        }
    }

    private void initView() {
        mMoreAlbumTv = findViewById(R.id.more_album);
        mMoreAlbumLy = findViewById(R.id.more_album_ly);
        mConfirmBtn = findViewById(R.id.pick_confirm_btn);
    }

    /**
     * Both video paths end here: the JSON goes back under videoListJson with RESULT_OK, and the
     * screen closes.
     */
    private void backAndResult(String fileJson) {
        Intent intent = new Intent();
        intent.putExtra("videoListJson", fileJson);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void processVideoPick(GalleryBean bean) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // The path of the video URI is handed to MediaMetadataRetriever as a file path.
            Uri uri = Uri.parse(bean.getVideoUri().toString());
            String path = uri.getPath();
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(path);
                // The frame at time 0 is written to a file by ImageUtil, and that file's URI is
                // stored as the thumbnail under path.
                jsonObject.put("path", Uri.fromFile(ImageUtil.getFile(this, media.getFrameAtTime(0))));
            } finally {
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jsonObject.put("videoUri", bean.getVideoUri().toString());
            jsonObject.put("size", bean.getSize());
            // Integer division drops the remainder, so 20500 becomes 20 and 15999 becomes 15.
            int duration = bean.getDuration() / 1000;
            jsonObject.put("duration", duration);
            jsonObject.put("maxClipDuration", this.mMaxClipVideoDuration);
            jsonArray.put(jsonObject);
            // A duration of 20 opens the cutter unless isSkipCutter was set; a duration of 15 or
            // less is returned directly.
            if (duration > 15 && !mIsSkipCutter) {
                UrlBuilder builder = new UrlBuilder(this, "videocutter");
                builder.setRequestCode(CODE_REQUEST_VIDEO_CUT);
                Bundle bundle = new Bundle();
                bundle.putString("videoListJson", jsonArray.toString());
                builder.params = bundle;
                // The cutter's answer returns through onActivityResult with
                // CODE_REQUEST_VIDEO_CUT.
                UrlRouter.execute(builder);
            } else {
                backAndResult(jsonArray.toString());
            }
        } catch (JSONException e) {
            // A JSON error is only printed; the screen stays open and no result is set.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant of READ_EXTERNAL_STORAGE anywhere in the arrays shows the grid and ends the
        // method.
        for (int i = 0; i < permissions.length; i++) {
            if (READ_EXTERNAL_STORAGE.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                showContent();
                return;
            }
        }
        // Without that grant, the grid is still shown when image or video display was requested;
        // otherwise the container stays empty.
        if (mIsShowImage || mIsShowVideo) {
            showContent();
        }
    }

    private void switchAlbum(AlbumListFragment fragment, String buckId, String title) {
        // The list always closes, but the grid is replaced only for a different bucket. If "-1" is
        // shown and "-1" is chosen, nothing else happens.
        fragment.dismiss();
        if (!buckId.equals(mCurrentBuckId)) {
            GalleryFragment newFragment = new GalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("bundle_image_type_select_list", mImgSelectType);
            bundle.putInt("span_count", mSpanCount);
            bundle.putString("bundle_bucket_id", buckId);
            bundle.putInt("videoMaxLength", mVideoMaxLength);
            bundle.putBoolean("isShowImage", mIsShowImage);
            bundle.putBoolean("isShowVideo", mIsShowVideo);
            bundle.putBoolean("isSkipCutter", mIsSkipCutter);
            newFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replacement run even after the activity state was
            // saved, at the cost that it may not survive recreation.
            getSupportFragmentManager().beginTransaction().replace(R.id.gallery_container, newFragment).commitAllowingStateLoss();
            mMoreAlbumTv.setText(title);
            // Updated only after the new grid is committed, so a repeated choice of this bucket is
            // skipped next time.
            mCurrentBuckId = buckId;
        }
    }

    @SensorsDataInstrumented
    private void openAlbumList(View v) {
        // A new list is made on each click. The tag "AlbumList" is the one onCreate looks up to
        // reattach the listener after recreation.
        AlbumListFragment fragment = new AlbumListFragment(mImgSelectType, mVideoMaxLength, mIsShowImage, mIsShowVideo);
        fragment.show(getSupportFragmentManager(), "AlbumList");
        fragment.setItemClickListener(new BoundCallback(this, fragment, 23));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void submitPickedImages(View v) {
        Intent i = new Intent();
        ArrayList<String> imgs = new ArrayList<>();
        ArrayList<Integer> orientations = new ArrayList<>();
        // Both lists are filled in the same pass, so imgs and orientations at the same index
        // describe the same pick, in the map's iteration order.
        for (Map.Entry<String, GalleryBean> entry : mGalleryPickManager.getPickSet().entrySet()) {
            imgs.add(entry.getValue().getImgUri().toString());
            orientations.add(entry.getValue().getOrientation());
        }
        i.putStringArrayListExtra("pickImgs", imgs);
        i.putIntegerArrayListExtra("orientations", orientations);
        setResult(RESULT_OK, i);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void parseIntentArgs() {
        Intent intent = getIntent();
        // mImgSelectType is set only when all_img is true; otherwise it stays null and null goes
        // into the fragment bundles. A missing or empty type list falls back to png and jpeg.
        boolean allImg = intent.getBooleanExtra("all_img", false);
        if (allImg) {
            ArrayList<String> imgTypes = intent.getStringArrayListExtra("imge_type_list");
            if (imgTypes != null && !imgTypes.isEmpty()) {
                mImgSelectType = imgTypes;
            } else {
                mImgSelectType = new ArrayList<>(Arrays.asList("image/png", "image/jpeg"));
            }
        }
        // Defaults: 9 picks, 4 columns, a video length of 100000, both display flags false, no
        // skipping of the cutter, and a clip duration of 60.
        mMaxPickerCount = intent.getIntExtra("max_picker", 9);
        mSpanCount = intent.getIntExtra("span_count", 4);
        mVideoMaxLength = intent.getIntExtra("videoMaxLength", 100000);
        mIsShowImage = intent.getBooleanExtra("isShowImage", false);
        mIsShowVideo = intent.getBooleanExtra("isShowVideo", false);
        mIsSkipCutter = intent.getBooleanExtra("isSkipCutter", false);
        mMaxClipVideoDuration = intent.getIntExtra("maxClipDuration", 60);
    }

    private void showContent() {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundle_image_type_select_list", mImgSelectType);
        bundle.putInt("span_count", mSpanCount);
        // The first grid always uses bucket "-1", which matches the initial mCurrentBuckId.
        bundle.putString("bundle_bucket_id", "-1");
        bundle.putInt("videoMaxLength", mVideoMaxLength);
        bundle.putBoolean("isShowImage", mIsShowImage);
        bundle.putBoolean("isShowVideo", mIsShowVideo);
        bundle.putBoolean("isSkipCutter", mIsSkipCutter);
        fragment.setArguments(bundle);
        // Puts the first grid in the container, replacing any restored one. switchAlbum later
        // replaces it in the same container.
        getSupportFragmentManager().beginTransaction().replace(R.id.gallery_container, fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the manager's pick state and detaches the listeners set in initListener so the
        // managers no longer refer to this activity.
        mGalleryPickManager.clear();
        mGalleryPickManager.setImagePickListener(null);
        mVideoPickManager.setVideoPickListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_VIDEO_CUT) {
            // A null intent returns early and leaves the picker open; resultCode is not checked,
            // so any intent with data is passed on.
            if (data == null) {
                return;
            }
            backAndResult(data.getStringExtra("videoListJson"));
        }
    }

    // Entry points used by the listener classes to reach the private handlers.
    public static void onConfirmClick(GalleryPickerAct act, View view) {
        act.submitPickedImages(view);
    }

    public static void onMoreAlbumClick(GalleryPickerAct act, View view) {
        act.openAlbumList(view);
    }

    public static void onVideoPicked(GalleryPickerAct act, GalleryBean bean) {
        act.processVideoPick(bean);
    }

    public static void onAlbumSelected(GalleryPickerAct act, AlbumListFragment fragment, String buckId, String title) {
        act.switchAlbum(fragment, buckId, title);
    }
}
