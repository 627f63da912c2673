/*
 * Drives a third-level category list built from item_three_level_classifition_dialog rows and
 * ThreeLevelClassificationDialogViewHolder, with the same logic as
 * ThreeLevelClassificationAdapter. Each row is styled as chosen or plain from its bean's clicked
 * flag and reports clicks by bound position. setDatas swaps in a new list and selects index 0, and
 * selectPosition flags only the bean at the given index. Selection lives in the shared bean
 * objects, so marking a row here also changes the caller's beans.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.ui.holder.ThreeLevelClassificationDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThreeLevelClassificationDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 列表对象
     */
    public ArrayList<ClassificationBean.ListBean.ChildBeanX.ChildBean> datas = new ArrayList<>();


    /**
     * This is read once per bind and captured by the row's click lambda, so rows bound before it
     * is assigned never report clicks.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_level_classifition_dialog
                , parent, false);
        return new ThreeLevelClassificationDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThreeLevelClassificationDialogViewHolder threeLevelClassificationDialogViewHolder = (ThreeLevelClassificationDialogViewHolder) holder;
        // The list is indexed directly, and a null bean skips all binding, so the row keeps what
        // it last showed.
        ClassificationBean.ListBean.ChildBeanX.ChildBean bean = datas.get(position);
        OnItemClickListener listener = onItemClickListener;
        if (bean != null) {
            // Colour and background are reset in both branches, so recycled rows carry no stale
            // selection.
            if (bean.isClicked()) {
                threeLevelClassificationDialogViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(threeLevelClassificationDialogViewHolder.context, R.color.color_ff6363));
                threeLevelClassificationDialogViewHolder.titleText.setBackground(threeLevelClassificationDialogViewHolder.context
                        .getResources().getDrawable(R.drawable.app_goods_classification_three_level_tv_choose_bg));
            } else {
                threeLevelClassificationDialogViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(threeLevelClassificationDialogViewHolder.context, R.color.color_333333));
                threeLevelClassificationDialogViewHolder.titleText.setBackground(threeLevelClassificationDialogViewHolder.context
                        .getResources().getDrawable(R.drawable.app_goods_classification_three_level_tv_bg));
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                threeLevelClassificationDialogViewHolder.titleText.setText(bean.getName());
            } else {
                threeLevelClassificationDialogViewHolder.titleText.setText("");
            }
            // Reports the position captured at this bind rather than a live adapter position.
            threeLevelClassificationDialogViewHolder.rootView.setOnClickListener(v -> {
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
        return datas == null ? 0 : datas.size();
    }

    /**
     * 这里给上层提供setDatas这个方法，给Adapter中listdatas传入数据。
     * 来对Adapter中数据进行填充
     *
     * @param mDatas 列表数据
     */
    public void setDatas(List<ClassificationBean.ListBean.ChildBeanX.ChildBean> mDatas) {
        // Existing rows are cleared first. A null or empty input notifies the RecyclerView and
        // returns.
        if (datas.size() > 0) {
            datas.clear();
        }
        if (mDatas == null || mDatas.size() == 0) {
            notifyDataSetChanged();//刷新
            return;
        }

        // Adds the caller's bean references, so the selection below marks those same objects.
        datas.addAll(mDatas);
        // A failure while selecting the first entry is logged and ignored, and the refresh still
        // follows.
        try{
            selectPosition(0);

        }catch (Exception e){
            Logger.d("初始化第一条条目异常");
        }
        notifyDataSetChanged();//刷新
    }

    /**
     * Loops over all rows, setting clicked to true only where i equals pos. For pos 0 over three
     * rows the flags become true, false, false, and an out-of-range pos clears them all.
     */
    public void selectPosition(int pos){
        for (int i = 0;i<datas.size();i++){
            if (i==pos){
                datas.get(i).setClicked(true);
            }
            else {
                datas.get(i).setClicked(false);

            }
        }
        notifyDataSetChanged();//刷新

    }

}
