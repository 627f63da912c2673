/*
 * A plain RecyclerView adapter that shows a list of ThirdControlBean entries, each as an image
 * loaded by Fresco from the bean's icon string and a title from its remark. The list, context and
 * listener are fixed at construction. onBindViewHolder passes the bean and listener to the
 * holder's update, which sets the image and text. It also installs a click handler that reports
 * the bean through onThirdSupportClick.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.ViewHolder> {
    /**
     * The caller's list is stored as given, and getItemCount treats null as empty.
     */
    private List<ThirdControlBean> dataList;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemOperateListener mOnItemOperateListener;
    private int curThemeId;

    public GridItemAdapter(Context context, List<ThirdControlBean> dataList, OnItemOperateListener onItemOperateListener, int thmeId) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataList = dataList;
        mOnItemOperateListener = onItemOperateListener;
        curThemeId = thmeId;
    }

    @Override
    public void onBindViewHolder(@NonNull GridItemAdapter.ViewHolder holder, int position) {
        holder.update(mContext, dataList.get(position), mOnItemOperateListener);
    }

    @NonNull
    @Override
    public GridItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_grid_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never asked for a position in it.
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }


        public void update(Context context, ThirdControlBean item, OnItemOperateListener onItemOperateListener) {
            // A null bean leaves the holder untouched, including any image, title and click
            // handler from an earlier bind.
            if (item == null) {
                return;
            }

            Uri uri = null;
            // Uri.parse throws on a null string, so a null icon falls into the catch and leads to
            // the controller being cleared below.
            try {
                uri = Uri.parse(item.getIcon());
            } catch (Exception e) {
                // an unparsable icon leaves the image unset
            }
            if (uri != null) {
                // setAutoPlayAnimations starts animated images as soon as they load.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                imageView.setController(controller);
            } else {
                imageView.setController(null);
            }

            title.setText(item.getRemark());
            // A new listener is set on each bind so that the lambda captures the bean currently
            // shown; update has already returned for a null bean.
            itemView.setOnClickListener(v -> {
                if (onItemOperateListener != null) {
                    onItemOperateListener.onThirdSupportClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
