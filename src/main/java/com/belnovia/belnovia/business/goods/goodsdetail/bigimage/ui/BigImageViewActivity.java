/*
 * Full-screen image viewer reached through the router path "/view/bigImage". reloadData reads the
 * URL list, the starting index and the caller's hash code from the intent, then builds the pager
 * and a "current/total" indicator. Each page change is posted on LiveEventBus to a channel keyed
 * by that hash code plus GoodsDetailActivity's class name, so a subscriber registered under that
 * key receives the selected index. Tapping an image goes back.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bigimage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.banner.GoodsDetailBannerPositionEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

@Route(path = "/view/bigImage")
public class BigImageViewActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_big_imageview;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_big_imageview;
    }

    public static final int DEFAULT_INDEX = 0;
    @Autowired
    public ArrayList<String> mStringList;
    @Autowired(name = "big_image_view_current_position")
    public int currentPosition;
    public BigImageViewPager viewPager;
    public TextView indicatorView;
    public BigImagePagerAdapter adapter;
    @Autowired(name = "big_image_view_current_position")
    public int previousHashCode;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets an opaque black status bar for the full-screen viewer.
        StatusBarCompat.setStatusBarColorAndIconMode(this, 0xFF000000,
                true);

    }

    @Override
    public final void reloadData() {
        if (null != getIntent()) {
            // The list is created if injection left it null, because the intent's URLs are
            // appended to it.
            if (mStringList == null) {
                mStringList = new ArrayList<>();
            }
            // This appends instead of replacing, so any entries already in the list stay in front
            // of the intent's URLs.
            mStringList.addAll(getIntent().getStringArrayListExtra("big_image_view_url_list"));

            // Missing extras fall back to 0, which means the first image and a hash code of 0.
            currentPosition = getIntent().getIntExtra("big_image_view_current_position", DEFAULT_INDEX);
            previousHashCode = getIntent().getIntExtra("big_image_view_befor_hascode", DEFAULT_INDEX);
        }
        viewPager = findViewById(R.id.vp_app_big_iamge);
        indicatorView = findViewById(R.id.tv_app_big_image_indicator);
        if (null != mStringList && mStringList.size() > 0) {
            // The indicator is one-based: starting index 2 with five URLs shows "3/5". It is left
            // unset when the list is empty.
            indicatorView.setText((currentPosition + 1) + "/" + mStringList.size());
        }
        adapter = new BigImagePagerAdapter(this, mStringList, new BigImagePagerAdapter.IBigImageClickListener() {
            @Override
            public void onClick() {
                // A tap on any image closes the viewer the same way as the back key.
                onBackPressed();
            }
        });
        findViewById(R.id.tv_app_big_image_back).setOnClickListener(new OnClickDelegate(BigImageViewActivity.this, 11));
        viewPager.setAdapter(adapter);
        // This is called after the adapter is set, so the pager opens at the requested image.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (null != mStringList && mStringList.size() > 0) {
                    indicatorView.setText((position + 1) + "/" + mStringList.size());
                }

                // The key is string concatenation. For example, hash 12345 gives "12345" followed
                // by the class name, and only subscribers on exactly that key get the new index.
                LiveEventBus.get(previousHashCode + GoodsDetailActivity.class.getName()).post(new GoodsDetailBannerPositionEventBean(currentPosition));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });


    }
}
