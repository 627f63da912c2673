/*
 * Shows the media of one bucket as a grid. onCreate reads the bucket id, the type filter, the span
 * count, the video length limit and the show flags from the arguments. It then builds a
 * GalleryAdapter with that span count and starts GalleryLoader under loader id 2 with the same
 * adapter. onCreateView inflates the RecyclerView once and reuses it afterwards, and onDestroy
 * tears down loader 2. The other overrides report lifecycle events to FragmentTrackHelper.
 */
package com.calverex.smart.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.fragment.adapter.GalleryAdapter;
import com.calverex.smart.gallery.fragment.decoration.GalleryItemDecoration;
import com.calverex.smart.gallery.fragment.loader.GalleryLoader;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    private String mBuckId;
    private int mSpanCount;
    /**
     * This default applies when there are no arguments, and parseArgs uses the same 100000 when
     * the key is missing.
     */
    private int mVideoMaxLength = 100000;

    private Boolean mIsShowImage = false;
    private Boolean mIsShowVideo = false;
    private ArrayList<String> mFilterImageType;

    /**
     * Without arguments every field keeps its initial value, so mSpanCount stays 0. A span count
     * below 1 makes GridLayoutManager throw IllegalArgumentException, so span_count must be at
     * least 1.
     */
    private void parseArgs() {
        Bundle args = getArguments();
        if (args != null) {
            mBuckId = args.getString("bundle_bucket_id");
            mFilterImageType = args.getStringArrayList("bundle_image_type_select_list");
            mSpanCount = args.getInt("span_count");
            mVideoMaxLength = args.getInt("videoMaxLength", 100000);
            mIsShowImage = args.getBoolean("isShowImage", false);
            mIsShowVideo = args.getBoolean("isShowVideo", false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArgs();
        mAdapter = new GalleryAdapter(mSpanCount);
        GalleryLoader galleryLoader = new GalleryLoader(getContext(), mBuckId ,mFilterImageType, mAdapter, mVideoMaxLength, mIsShowImage, mIsShowVideo);
        // Id 2 must match the destroyLoader call in onDestroy.
        LoaderManager.getInstance(this).initLoader(2, new Bundle(), galleryLoader);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across calls, so when the fragment's view is re-created the adapter,
        // layout manager and decoration are not added a second time.
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) inflater.inflate(R.layout.gallery_list_ly, container, false);
            mRecyclerView.setAdapter(mAdapter);
            // The column count comes from the same span_count that the adapter was built with.
            GridLayoutManager glm = new GridLayoutManager(mRecyclerView.getContext(), mSpanCount);
            mRecyclerView.setLayoutManager(glm);
            GalleryItemDecoration decoration = new GalleryItemDecoration(mSpanCount, 6, 0, false);
            mRecyclerView.addItemDecoration(decoration);
        }
        return mRecyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoaderManager.getInstance(this).destroyLoader(2);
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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
