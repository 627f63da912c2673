/*
 * Shows a dialog listing the given strings in a RecyclerView and reports the tapped row's index
 * through ConfirmDialogListener. The titles travel through the fragment arguments from newInstance
 * to onCreateView, where the adapter is built. The adapter's click callback dismisses the dialog
 * and then calls the listener. The caller must set the listener field before a row is tapped;
 * while it is null, taps do nothing and the dialog stays open.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

/**
 * Desc: List Dialog 列表对话框 标题居中,单选
 */
public class CommonListDialogFragment extends DialogFragment {

    /**
     * 确认回调
     */
    public ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onSelected(int position);
    }

    /**
     * Kept public and empty because the framework recreates fragments through it; data goes in
     * through the newInstance arguments.
     */
    public CommonListDialogFragment() {
    }

    /**
     * 初始化
     *
     * @param title 标题
     * @return 实例
     */
    public static CommonListDialogFragment newInstance(String[] title) {

        CommonListDialogFragment fragment = new CommonListDialogFragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle so the titles come back when the framework recreates the
        // fragment.
        args.putStringArray("key_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉Dialog的标题，需要在setContentView()之前？
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉windows窗口的背景颜色，主要是去掉窗口在宽度上的默认最小值。不然无法充满屏幕。
        //noinspection ConstantConditions
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.app_list_dialog_fragment_content, container);
        // Without arguments, the layout is returned with no adapter, so the list shows nothing.
        Bundle bundleTemp = getArguments();
        if (bundleTemp != null) {
            String[] title = bundleTemp.getStringArray("key_title");
            RecyclerView recyclerView = view.findViewById(R.id.app_dialog_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            ListAdapter adapter = new ListAdapter(getContext(), title);

            adapter.clickListener = new ListAdapter.OnClickItemListener() {
                @Override
                public void onClick(int position) {
                    if (listener != null) {
                        // The dialog is dismissed before the listener is told the position.
                        dismiss();
                        listener.onSelected(position);
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * 适配器
     */
    public static class ListAdapter extends RecyclerView.Adapter {

        public Context context;
        public String[] titles;

        /**
         * Set by the fragment after construction; while it is null, row taps are ignored.
         */
        public OnClickItemListener clickListener;

        /**
         * 点击事件
         */
        public interface OnClickItemListener {
            void onClick(int position);
        }

        public ListAdapter(Context context, String[] titles) {
            this.context = context;
            this.titles = titles;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_item_title_list, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            String title = titles[position];
            // A null or empty entry gets neither text nor a click listener from this bind.
            if (!TextUtils.isEmpty(title)) {
                listViewHolder.titleView.setText(title);
                listViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Reports the position captured when this row was bound.
                            clickListener.onClick(position);
                        }
                    }
                });
            }
            // The divider is hidden only under the last row. Setting visibility in both branches
            // also resets holders reused from other rows.
            if (position == titles.length - 1) {
                listViewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                listViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null array gives an empty list.
            return titles == null ? 0 : titles.length;
        }

        /**
         * Non-static inner class, so each holder keeps a reference to its adapter.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public View bottomLine;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_dialog_title);
                bottomLine = itemView.findViewById(R.id.v_bottom_line);
            }
        }
    }
}
