/*
 * Binds the top-level category strip of a RecyclerView from datas. Each row shows the bean's name,
 * an icon loaded with a default placeholder, and a selected or plain style chosen from the bean's
 * clicked flag. A row click reports the position it was bound at to onItemClickListener. This
 * adapter only reads the clicked flags, so selection changes come from whoever updates the beans
 * and notifies it.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.ui.holder.OneLevelClassificationViewHolder;

import java.util.ArrayList;

public class OneLevelClassificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文对象
     */
    public Context context;
    /**
     * This context is used only to inflate rows, and colours and drawables come from each holder's
     * own context.
     */
    public OneLevelClassificationAdapter(Context context) {
        this.context = context;
    }
    /**
     * 列表对象
     */
    public ArrayList<ClassificationBean.ListBean> datas = new ArrayList<>();


    /**
     * Each bind copies this field into the row's click lambda, so a listener assigned later
     * reaches only rows bound after that.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_one_level_classifition
                , parent, false);
        return new OneLevelClassificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OneLevelClassificationViewHolder oneLevelClassificationViewHolder = (OneLevelClassificationViewHolder) holder;
        // A null element leaves the recycled row's earlier text, style and click handler in place.
        ClassificationBean.ListBean bean = datas.get(position);
        OnItemClickListener listener = onItemClickListener;
        if (bean != null) {
            // An empty name clears the text the recycled view already had.
            if (!TextUtils.isEmpty(bean.getName())) {
                oneLevelClassificationViewHolder.titleText.setText(bean.getName());
            } else {
                oneLevelClassificationViewHolder.titleText.setText("");
            }
            // The icon is requested on every bind, with the default drawable as placeholder and a
            // border width of 15.
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = oneLevelClassificationViewHolder.iconImage;
            builder.url = bean.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_classification_one_level_default;
            builder.setBorderWidthPx(15);
            new ImageLoaderOptions(builder).load();
            // Selected rows get white text and newly set background and foreground drawables.
            if (bean.isClicked()) {
                oneLevelClassificationViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(oneLevelClassificationViewHolder.context, R.color.color_ffffff));
                oneLevelClassificationViewHolder.titleText.setBackground(oneLevelClassificationViewHolder.context
                        .getResources().getDrawable(R.drawable.app_goods_classification_one_level_tv_bg));
                oneLevelClassificationViewHolder.iconImage.setForeground(oneLevelClassificationViewHolder.context
                        .getResources().getDrawable(R.drawable.app_goods_classification_one_level_ima_bg));
            } else {
                oneLevelClassificationViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(oneLevelClassificationViewHolder.context, R.color.color_333333));
                // Plain rows hide the current background and foreground by setting their alpha to
                // 0 rather than removing them, which turns off a highlight left by a previously
                // selected row.
                oneLevelClassificationViewHolder.titleText.getBackground().setAlpha(0);
                oneLevelClassificationViewHolder.iconImage.getForeground().setAlpha(0);
            }
            // The lambda reports the position from this bind, not a live adapter position.
            oneLevelClassificationViewHolder.rootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * 获取列表项数量
     *
     * @return 数量
     */
    @Override
    public int getItemCount() {
        // datas is public and can be replaced, so a null list counts as 0 rows.
        return datas == null ? 0 : datas.size();
    }

}
