package com.belnovia.belnovia.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding up from the bottom, with a title and a line under it. The choice at
 * selectedIndex is marked; tapping a choice hands its position to onClickSelectListener and closes
 * the dialog. The fields are set before show().
 */
public class BottomSelectDialogFragment extends DialogFragment {

    /** selectedIndex when nothing is chosen yet. */
    public static final int DEFAULT_FLAG = -1;

    public interface OnClickSelectListener {
        void onSelect(int position);
    }

    public String title;
    public String titleDescription;
    public int selectedIndex = DEFAULT_FLAG;
    public List<CommonBottomSelectBean> dataList = new ArrayList<>();
    public OnClickSelectListener onClickSelectListener;
    public BottomSelectDialogAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, dp(12), 0, dp(12));

        TextView titleView = new TextView(requireContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(title);
        root.addView(titleView);

        TextView descriptionView = new TextView(requireContext());
        descriptionView.setPadding(dp(16), dp(10), dp(16), dp(4));
        descriptionView.setTextColor(0xFF999999);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descriptionView.setText(titleDescription);
        root.addView(descriptionView);

        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new BottomSelectDialogAdapter(dataList, selectedIndex);
        adapter.selectListener = position -> {
            // The listener is optional; the dialog closes either way.
            if (onClickSelectListener != null) {
                onClickSelectListener.onSelect(position);
            }
            dismiss();
        };
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
