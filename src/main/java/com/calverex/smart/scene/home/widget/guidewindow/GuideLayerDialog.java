/*
 * Shows a modal, non-cancelable guide dialog that pages through an array of items in a ViewPager,
 * each page with an image loaded through Fresco and a line of text. The constructor copies the
 * array, sets the layout, then runs initView, initData and initListener in that order, because
 * each step uses views or the adapter created by the one before. A page change stops the old
 * page's animation, starts the new one, stores the new mCurrentPosition, then updates the step
 * dots and the action button. The button advances one page, or dismisses the dialog on the last
 * page. Instances come from Builder, and GuideItem is parcelable.
 */
package com.calverex.smart.scene.home.widget.guidewindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.scene.business.util.PadWrapperUtil;
import com.calverex.smart.scene.home.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GuideLayerDialog extends Dialog {

    /**
     * Index of the selected page. isLastPage, refreshPointer and the Fresco listener read it to
     * decide which page is active and which animation may run.
     */
    private int mCurrentPosition = 0;

    private ViewPager mScrollViewPager;
    private ImageView mIvActionBtn;
    /**
     * One dot per guide item, in the same order as mGuideDataArray, built once by initPointer.
     */
    private ImageView[] mIvStepPointers;
    private LinearLayout mLlCircleGuide;
    private InnerPagerAdapter mInnerPagerAdapter;
    /**
     * Filled in the constructor from the caller's array, so later changes to the caller's array
     * slots do not change the pages.
     */
    private final GuideItem[] mGuideDataArray;

    /**
     * Needs initView first: the pager and the dot container must already be found.
     */
    private void initData() {
        mInnerPagerAdapter = new InnerPagerAdapter();
        mScrollViewPager.setAdapter(mInnerPagerAdapter);
        initPointer();
    }

    private void initListener() {
        mIvActionBtn.setOnClickListener(v -> {
            // With an empty array isLastPage() is true, so the button dismisses.
            if (isLastPage()) {
                dismiss();
            } else {
                if (mCurrentPosition < mGuideDataArray.length - 1) {
                    // setCurrentItem fires onPageSelected, which updates mCurrentPosition, the
                    // dots and the button, so this handler does not update them itself.
                    mScrollViewPager.setCurrentItem(mCurrentPosition + 1);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads mCurrentPosition before it is overwritten. Swapping these two lines would
                // stop and then start the same page.
                mInnerPagerAdapter.playNextAnimation(mCurrentPosition, position);
                mCurrentPosition = position;
                refreshPointer();
                refreshActionButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPointer() {
        mIvStepPointers = new ImageView[mGuideDataArray.length];

        for (int i = 0; i < mIvStepPointers.length; i++) {
            ImageView imageView = new ImageView(getContext());
            // getDimension returns pixels, truncated here to an int. It is used as a left margin,
            // so even the first dot gets it.
            int dimension = (int) getContext().getResources().getDimension(R.dimen.thing_dp_8);

            // The 25 by 25 size is in raw pixels, not dp.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
            layoutParams.setMargins(dimension, 0, 0, 0);

            imageView.setLayoutParams(layoutParams);

            // The first dot starts checked, which matches the initial mCurrentPosition of 0.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.scene_ui_guide_layer_step_checked);
            } else {
                imageView.setBackgroundResource(R.drawable.scene_ui_guide_layer_step_unchecked);
            }

            mIvStepPointers[i] = imageView;
            mLlCircleGuide.addView(imageView);
        }
    }

    private void initView() {
        mIvActionBtn = findViewById(R.id.iv_action_button);
        mScrollViewPager = findViewById(R.id.svp_content);
        mLlCircleGuide = findViewById(R.id.ll_circle_guide);

        // Leaves a 40 pixel gap between neighbouring pages while swiping.
        mScrollViewPager.setPageMargin(40);
        if (PadWrapperUtil.INSTANCE.isPadMode()) {
            // The cast requires the pager's parent to be a ConstraintLayout. In pad mode the pager
            // is anchored to cl_status_light_view at top, start and end, and its bottom constraint
            // is cleared.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mScrollViewPager.getLayoutParams();
            layoutParams.topToTop = R.id.cl_status_light_view;
            layoutParams.startToStart = R.id.cl_status_light_view;
            layoutParams.endToEnd = R.id.cl_status_light_view;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            mScrollViewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inflates one page per item. For each page position it also tracks the Fresco request id and,
     * once the image has loaded, that image's Animatable.
     */
    public class InnerPagerAdapter extends PagerAdapter {
        /**
         * Key is the page position. first holds the controller id from onSubmit; second stays null
         * until onFinalImageSet supplies an Animatable. destroyItem removes the entry.
         */
        private Map<Integer, Pair<String, Animatable>> animatables = new ConcurrentHashMap<>();

        private InnerPagerAdapter() {
        }

        /**
         * Acts only on GIF pages whose Animatable has already arrived. If a GIF is still loading,
         * onFinalImageSet starts it later, provided its page is current by then.
         */
        public void playNextAnimation(int oldPosition, int newPosition) {
            Pair<String, Animatable> oldValue = animatables.get(oldPosition);
            if (canPlayAnimation(oldPosition) && oldValue != null && oldValue.second != null)
                oldValue.second.stop();

            Pair<String, Animatable> newValue = animatables.get(newPosition);
            if (canPlayAnimation(newPosition) && newValue != null && newValue.second != null)
                newValue.second.start();
        }

        private boolean canPlayAnimation(int index) {
            // The suffix test is case-sensitive, so a URL ending in ".GIF" is not animated. The
            // index must lie within the array.
            return !TextUtils.isEmpty(mGuideDataArray[index].getImgUrl())
                    && mGuideDataArray[index].getImgUrl().endsWith(".gif");
        }

        @Override
        public int getCount() {
            return mGuideDataArray.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                int index = container.indexOfChild((View) object);

                // Removes only when the view is still a child. Dropping the map entry means a page
                // that is created again registers a new request.
                if (index != -1) {
                    animatables.remove(position);
                    container.removeViewAt(index);
                }
            }
        }

        @Override
        public @Nullable CharSequence getPageTitle(int position) {
            return "";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with a null parent ignores the root's XML layout params; the view is then
            // added to the pager by hand.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.scene_guide_item, null);
            container.addView(view);

            GuideItem data = mGuideDataArray[position];

            if (!TextUtils.isEmpty(data.getImgUrl())) {
                SimpleDraweeView sdvIcon = view.findViewById(R.id.sdv_guide_icon);

                BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        // Reserves this position with the request id before the image arrives; the
                        // Animatable is filled in later.
                        animatables.put(position, new Pair<>(id, null));
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // Finds the entry whose stored id matches the finished request and stores
                        // the Animatable with it. For example, if page 2's GIF finishes while page
                        // 2 is shown, it starts at once. If page 0 is shown instead, it waits for
                        // onPageSelected(2).
                        for (Map.Entry<Integer, Pair<String, Animatable>> entry : animatables.entrySet()) {
                            int key = entry.getKey();
                            Pair<String, Animatable> value = entry.getValue();
                            if (value != null && TextUtils.equals(value.first, id)) {
                                animatables.put(key, new Pair<>(id, anim));

                                if (key == mCurrentPosition && canPlayAnimation(key) && anim != null) {
                                    anim.start();
                                }
                                break;
                            }
                        }
                    }
                };

                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                DraweeController draweeController = builder.setUri(Uri.parse(data.getImgUrl()))
                        .setControllerListener(controllerListener)
                        .build();
                sdvIcon.setController(draweeController);
            }

            // The text is set even when the image URL is empty; the drawee is then left without a
            // controller.
            TextView tvGuideContent = view.findViewById(R.id.tv_guide_content);
            tvGuideContent.setText(data.getContent());
            return view;
        }
    }

    private void refreshActionButton() {
        if (isLastPage()) {
            mIvActionBtn.setImageResource(R.drawable.scene_ui_guide_close_icon);
        } else {
            mIvActionBtn.setImageResource(R.drawable.scene_ui_guide_next_icon);
        }
    }

    /**
     * Marks the dot at mCurrentPosition as checked and every other dot as unchecked.
     */
    private void refreshPointer() {
        for (int i = 0; i < mIvStepPointers.length; i++) {
            if (mCurrentPosition == i) {
                mIvStepPointers[mCurrentPosition].setBackgroundResource(R.drawable.scene_ui_guide_layer_step_checked);
            } else {
                mIvStepPointers[i].setBackgroundResource(R.drawable.scene_ui_guide_layer_step_unchecked);
            }
        }
    }

    /**
     * Private, so Builder is the way to create an instance. guideDataArray must be non-null;
     * Builder.setGuideList turns a null argument into an empty array.
     */
    private GuideLayerDialog(@NonNull Context context, GuideItem[] guideDataArray, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.FamilyDialog);
        mGuideDataArray = new GuideItem[guideDataArray.length];
        System.arraycopy(guideDataArray, 0, mGuideDataArray, 0, guideDataArray.length);
        setOnDismissListener(onDismissListener);
        // Neither the back key nor an outside touch closes the dialog. Within this class, the
        // action button on the last page is what calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.scene_ui_activity_guide_layer);
        initView();
        initData();
        initListener();
    }

    private boolean isLastPage() {
        // True for an empty array, since length - 1 is -1.
        return mCurrentPosition >= mGuideDataArray.length - 1;
    }

    /**
     * Collects the context, the dismiss listener and the items; build passes them to the private
     * constructor.
     */
    public static class Builder {
        private Context mContext;
        private OnDismissListener mOnDismissListener;
        private GuideItem[] mGuideDataArray;

        /**
         * Keeps a non-null array by reference until build, where the constructor copies it.
         */
        public Builder setGuideList(GuideItem[] guideDataArray) {
            if (guideDataArray == null) {
                mGuideDataArray = new GuideItem[0];
            } else {
                mGuideDataArray = guideDataArray;
            }
            return this;
        }

        public GuideLayerDialog build() {
            return new GuideLayerDialog(mContext, mGuideDataArray, mOnDismissListener);
        }

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }
    }

    /**
     * Holds one page's text and image URL. Both are written to and read from a Parcel in the same
     * order.
     */
    public static class GuideItem implements Parcelable {
        private String mContent;
        private String mImgUrl;

        public GuideItem(String content, String imgUrl) {
            this.mContent = content;
            this.mImgUrl = imgUrl;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, content first and then the
         * URL.
         */
        public GuideItem(Parcel source) {
            mContent = source.readString();
            mImgUrl = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mContent);
            dest.writeString(mImgUrl);
        }

        public String getContent() {
            return mContent;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        /**
         * Parcelable requires this static CREATOR to rebuild items and arrays from a Parcel.
         */
        public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
            @Override
            public GuideItem createFromParcel(Parcel source) {
                return new GuideItem(source);
            }

            @Override
            public GuideItem[] newArray(int size) {
                return new GuideItem[size];
            }
        };
    }
}
