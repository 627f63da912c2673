/*
 * Shows a list of albums in a bottom dialog and passes on the bucket id and name of the tapped
 * row. onCreate reads the filter, the video length limit and the show flags from the arguments,
 * creates the list adapter, and starts AlbumLoader under loader id 1 with that adapter.
 * onCreateDialog then puts the same adapter in a RecyclerView sized to the full screen width and
 * half the screen height. A tap goes from the adapter's listener to the one set through
 * setItemClickListener, and onDestroy tears down loader 1. The remaining overrides call super and
 * then report the lifecycle event to FragmentTrackHelper.
 */
package com.calverex.smart.gallery.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.fragment.adapter.AlbumListAdapter;
import com.calverex.smart.gallery.fragment.decoration.AlbumItemDecoration;
import com.calverex.smart.gallery.fragment.loader.AlbumLoader;

import java.util.ArrayList;

public class AlbumListFragment extends DialogFragment {

    /**
     * One instance is shared: AlbumLoader receives it in onCreate, and the dialog's RecyclerView
     * displays it.
     */
    private AlbumListAdapter mAdapter;
    private ArrayList<String> mFilterList ;
    private int mVideoMaxLength;
    /**
     * These flags are boxed. Passing null to the first constructor throws NullPointerException
     * when putBoolean unboxes it.
     */
    private Boolean mIsShowImage;
    private Boolean mIsShowVideo  ;
    /**
     * These values are also kept in the arguments, so a fragment the system re-creates through the
     * no-argument constructor reads them back in onCreate. They are handed unchanged to AlbumLoader.
     */
    public AlbumListFragment(ArrayList<String> filterList ,int videoMaxLength , Boolean isShowImage, Boolean isShowVideo) {
        mFilterList = filterList;
        mVideoMaxLength = videoMaxLength;
        mIsShowImage = isShowImage;
        mIsShowVideo = isShowVideo;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundle_image_type_select_list", filterList);
        bundle.putInt("videoMaxLength", videoMaxLength);
        bundle.putBoolean("isShowImage", isShowImage);
        bundle.putBoolean("isShowVideo", isShowVideo);
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the fragment. The fields stay null or zero until onCreate
     * reads the arguments, and if there are no arguments those empty values go to AlbumLoader.
     */
    public AlbumListFragment() {
    }

    /**
     * Not stored in the arguments, so after re-creation it is null until it is set again. Until
     * then, the null check in onCreate's forwarding listener drops taps.
     */
    private AlbumItemClickListener mItemClickListener;


    public interface AlbumItemClickListener {
        void onItemClick(String bucketId, String bucketDisplayName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are read back even when the first constructor already set them. getBoolean
        // returns false for a missing key, and getInt returns 0.
        if (getArguments() != null) {
            mFilterList = getArguments().getStringArrayList("bundle_image_type_select_list");
            mVideoMaxLength = getArguments().getInt("videoMaxLength");
            mIsShowImage = getArguments().getBoolean("isShowImage");
            mIsShowVideo = getArguments().getBoolean("isShowVideo");
        }
        mAdapter = new AlbumListAdapter();
        // The field is read at tap time, so a listener set after onCreate still receives clicks.
        mAdapter.setItemClickListener(new AlbumListAdapter.AlbumItemClickListener() {
            @Override
            public void onItemClick(String bucketId, String bucketName) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(bucketId, bucketName);
                }
            }
        });
        AlbumLoader albumLoader = new AlbumLoader(requireActivity(), mAdapter , mFilterList ,mVideoMaxLength , mIsShowImage  , mIsShowVideo);
        // Id 1 must match the destroyLoader call in onDestroy, and the empty Bundle carries no
        // loader arguments.
        LoaderManager.getInstance(this).initLoader(1, new Bundle(), albumLoader);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), androidx.appcompat.R.style.Theme_AppCompat_Dialog);
        int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
        // The cast truncates: a 1080 by 2341 pixel display gives a width of 1080 and a height of
        // 1170.
        int height = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels * 0.5);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.AlbumPickDialog_Animate);
            lp.gravity = Gravity.BOTTOM;
            lp.width = width;
            lp.height = height;
            dialog.getWindow().setAttributes(lp);
        }

        // Built in code with a default vertical LinearLayoutManager, so no layout file is
        // involved. It binds to the adapter created in onCreate, which runs before onCreateDialog.
        RecyclerView recyclerView = new RecyclerView(requireActivity());
        LinearLayoutManager llm = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mAdapter);
        AlbumItemDecoration itemDecoration = new AlbumItemDecoration(recyclerView.getContext(), R.drawable.album_divider);
        recyclerView.addItemDecoration(itemDecoration);
        // The content gets the same width and height as the window.
        dialog.setContentView(recyclerView, new ViewGroup.LayoutParams(width, height));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoaderManager.getInstance(this).destroyLoader(1);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Can be called before or after the dialog is shown, since it only replaces the field that the
     * forwarding listener reads.
     */
    public void setItemClickListener(AlbumItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
