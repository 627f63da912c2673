/*
 * Pages a list of image URLs through PhotoView pages and reuses the views the pager destroys.
 * destroyItem parks a view in recycledViews. instantiateItem takes the most recently parked view
 * and inflates a new layout only when none is parked. It then loads the URL for that position and
 * forwards taps to the optional click listener.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bigimage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;

import java.util.ArrayList;

public class BigImagePagerAdapter extends PagerAdapter {

    public ArrayList<String> imageUrls;
    public ArrayList<PhotoView> recycledViews = new ArrayList<>();
    public Context context;

    public BigImagePagerAdapter(Context context, ArrayList<String> imageUrls, IBigImageClickListener clickListener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.clickListener = clickListener;
    }

    public interface IBigImageClickListener {
        void onClick();
    }

    public IBigImageClickListener clickListener;

    @Override
    public int getCount() {
        // A null URL list is treated as empty, which gives zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the PhotoView itself as the page key, so a reference comparison
        // is enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Parked views are only detached here. Each keeps its old image until instantiateItem
        // loads a new URL into it.
        recycledViews.add((PhotoView) object);
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView;
        // Taking from the end of the list keeps the removal constant-time.
        if (!recycledViews.isEmpty()) {
            photoView = recycledViews.remove(recycledViews.size() - 1);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.app_fragment_big_iamgevew_pager, null, false);
            photoView = view.findViewById(R.id.pv_app_fragment_big_image_view);
        }
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String imageUrl = imageUrls.get(position);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.url = imageUrl;
        builder.targetView = photoView;
        builder.build().load();

        // A freshly inflated PhotoView still belongs to the inflated layout root, so it has to be
        // detached before the pager can add it.
        ViewGroup parent = (ViewGroup) photoView.getParent();
        if (parent != null) {
            parent.removeView(photoView);
        }

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener) {
                    clickListener.onClick();
                }
            }
        });

        container.addView(photoView);
        return photoView;
    }
}
