/*
 * Binds third-level category rows from datas, styling each row as selected or plain from its
 * bean's clicked flag. Row clicks report the bound position to onItemClickListener. setDatas
 * replaces the contents and selects the first entry, and selectPosition sets the flag on the bean
 * at one index and refreshes every row. The selection is stored in the beans themselves, which are
 * the same objects the caller passed in.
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
import com.belnovia.belnovia.business.classification.ui.holder.ThreeLevelClassificationViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThreeLevelClassificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 列表对象
     */
    public ArrayList<ClassificationBean.ListBean.ChildBeanX.ChildBean> datas = new ArrayList<>();


    /**
     * This is copied into each row's click lambda at bind time, so it should be set before data
     * arrives for every row to report clicks.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_level_classifition
                , parent, false);
        return new ThreeLevelClassificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThreeLevelClassificationViewHolder threeLevelClassificationViewHolder = (ThreeLevelClassificationViewHolder) holder;
        // A null entry leaves the recycled row's previous style, text and click handler untouched.
        ClassificationBean.ListBean.ChildBeanX.ChildBean bean = datas.get(position);
        OnItemClickListener listener = onItemClickListener;
        if (bean != null) {
            // Both branches set colour and background on every bind, so a recycled row never keeps
            // another row's highlight.
            if (bean.isClicked()) {
                threeLevelClassificationViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(threeLevelClassificationViewHolder.context, R.color.color_ff6363));
                threeLevelClassificationViewHolder.titleText.setBackground(threeLevelClassificationViewHolder.context
                        .getResources().getDrawable(R.drawable.app_goods_classification_three_level_tv_choose_bg));
            } else {
                threeLevelClassificationViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(threeLevelClassificationViewHolder.context, R.color.color_333333));
                threeLevelClassificationViewHolder.titleText.setBackground(threeLevelClassificationViewHolder.context
                        .getResources().getDrawable(R.drawable.app_goods_classification_three_level_tv_bg));
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                threeLevelClassificationViewHolder.titleText.setText(bean.getName());
            } else {
                threeLevelClassificationViewHolder.titleText.setText("");
            }
            threeLevelClassificationViewHolder.rootView.setOnClickListener(v -> {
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
        // Old rows are always dropped first. A null or empty input then notifies once and
        // returns.
        if (datas.size() > 0) {
            datas.clear();
        }
        if (mDatas == null || mDatas.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        // Only references are added, so selectPosition below changes the flags on the caller's own
        // beans.
        datas.addAll(mDatas);
        // Any exception while selecting the first row is only logged, and the list is still
        // refreshed below.
        try{
            selectPosition(0);

        }catch (Exception e){
            Logger.d("初始化第一条条目异常");
        }
        notifyDataSetChanged();//刷新
    }

    /**
     * Marks only index pos as clicked and clears all others. pos 2 over four rows gives false,
     * false, true, false, and a pos outside 0 to size-1 clears every row.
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
        // Rebinds every row, since any of them may have switched style.
        notifyDataSetChanged();//刷新

    }

}
