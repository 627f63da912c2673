/*
 * Fragment that shows a goods video's cover image from spuVideo and handles clicks on the cover
 * area through an OnClickDelegate with type 21. It keeps in playerPosition the position returned
 * by the screen it started. spuVideo has to be set before the view is created.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

public class VideoFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

  public static final int DEFAULT_INDEX = 0;

  public GoodsDetailBean.SpuVideoBean spuVideo;
  public ImageView coverImage;
  public int playerPosition;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_goods_detail_video;
  }

  @Override
  public void initView2(View view) {
    // Any exception while wiring the cover, such as a null spuVideo, is passed to
    // AfterMarketUtils.navigateWithLog with the /view/main route and selectTab 0 rather than
    // thrown.
    try {
      coverImage = view.findViewById(R.id.video_snapshoot);
      View videoSnapshootRoot = view.findViewById(R.id.video_snapshoot_root);
      videoSnapshootRoot.setOnClickListener(new OnClickDelegate(this, 21));

      ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
      builder.targetView = coverImage;
      builder.url = spuVideo.getCoverUrl();
      builder.build().load();
    } catch (Exception e) {
      AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Only a RESULT_OK result with request code 254 and non-null data updates the position. It
    // reads the same video_player_position key that VideoPlayerActivity returns, and a missing
    // extra yields DEFAULT_INDEX, 0.
    if (resultCode == Activity.RESULT_OK && requestCode == 254 && data != null) {
      playerPosition = data.getIntExtra("video_player_position", DEFAULT_INDEX);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
