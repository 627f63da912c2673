/*
 * RecyclerView adapter that shows the store list, one TextView row per StoreListBean.ListBean
 * holding its node name, and reports taps as list positions through OnClickSelectListener. The
 * owner assigns the public storeList and clickListener fields directly and must notify the adapter
 * after replacing storeList so rows are rebound.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.maizhenyi.index.model.StoreListBean;

import java.util.List;

public class MaiZhenYiStoreListAdapter extends RecyclerView.Adapter {

    public Context context ;
    public List<StoreListBean.ListBean> storeList ;
    public OnClickSelectListener clickListener;

    public interface  OnClickSelectListener{
        void onSelect(int index);
    }
    public MaiZhenYiStoreListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        View itemView = LayoutInflater.from(context).inflate(R.layout.app_item_mai_zhen_yi_store_list,parent,false);
        return  new SelectViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectViewHolder realHolder = (SelectViewHolder)holder;
        StoreListBean.ListBean nodeItem = storeList.get(position);
        realHolder.nameView.setText(nodeItem.getNodeName());
        // Only the name view is clickable. The listener is read at click time, so it may be set
        // after binding, and the index sent is the position captured when this row was bound.
        realHolder.nameView.setOnClickListener(view -> {
            if(null != clickListener){
                clickListener.onSelect(position);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder, which reads storeList without a null
        // check, is not reached before a list is set.
        if(null == storeList){
            return 0 ;
        }
        return storeList.size();
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView ;
        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_store_list_name) ;
        }
    }
}
