/*
 * A bottom-sheet dialog that lists playback event types for the user to pick from, then reports
 * either the picked events or a cancellation to a FilterSheetListener. The caller supplies the
 * list with setFilterData and the callback with setListener before the sheet builds its view. When
 * the base class passes in the inflated layout, convertView wires both buttons to rxOnClick and
 * builds the adapter from the stored list. The sheet is sized from the constructor's values: full
 * given width and half the given height.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackEventAdapter;
import com.calverex.smart.ipc.panel.api.base.bottomsheet.BaseBottomDialogFragment;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.List;

public class PlayBackEventFilterBottomSheet extends BaseBottomDialogFragment implements RXClickUtils.IRxCallback {
    private RecyclerView recycler_type;
    private TextView btn_confirm;
    private TextView btn_cancel;
    private PlayBackEventAdapter eventAdapter;

    private List<PlayBackSupportEventBean> supportEventBeans;

    private int screenHeight;
    private int screenWidth;

    private FilterSheetListener listener;

    public PlayBackEventFilterBottomSheet() {
    }

    /**
     * The context argument is not used; only the two sizes are kept. With the no-argument
     * constructor both sizes stay 0, so getWidth, getHeight and getScreenHeight all return 0.
     */
    public PlayBackEventFilterBottomSheet(@NonNull Context context, int width, int screenHeight) {
        this.screenWidth = width;
        this.screenHeight = screenHeight;
    }

    /**
     * Runs only from convertView, so the list must be set before the view is built. A later
     * setFilterData call replaces the field but does not reach an adapter that already exists.
     */
    private void initAdapter() {
        eventAdapter = new PlayBackEventAdapter(getContext());
        recycler_type.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_type.setAdapter(eventAdapter);
        eventAdapter.update(supportEventBeans);
    }

    @Override
    public void convertView(View view, BaseBottomDialogFragment dialogFragment) {
        recycler_type = view.findViewById(R.id.recycler_type);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        // Both buttons report to rxOnClick on this sheet, which tells them apart by view id.
        RXClickUtils.clickView(btn_cancel, this);
        RXClickUtils.clickView(btn_confirm, this);
        initAdapter();
    }

    public void setFilterData(List<PlayBackSupportEventBean> supportEventBeans) {
        this.supportEventBeans = supportEventBeans;
    }

    public void setListener(FilterSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public int getHeight() {
        // Integer division truncates, e.g. a screen height of 1081 gives a sheet height of 540.
        return  (screenHeight / 2);
    }

    @Override
    public int getWidth() {
        return screenWidth;
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.playback_bottom_sheet_layout;
    }

    @Override
    public boolean isOutCancel() {
        return false;
    }

    @Override
    public void rxOnClick(View view) {
        // Confirm reads the current selection from the adapter and passes it with true. If the
        // adapter was never built, the listener is not called, but the sheet still dismisses.
        if (view.getId() == R.id.btn_confirm) {
            if (eventAdapter != null) {
                List<PlayBackSupportEventBean> supportEventBeans = eventAdapter.getSelectedEvents();
                if (listener != null) {
                    listener.onResult(true, supportEventBeans);
                }
            }
            dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            // Cancel dismisses first and then reports false with a null list, the reverse of
            // confirm's order.
            dismiss();
            if (listener != null) {
                listener.onResult(false, null);
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return "eventFilter";
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * On confirm the list comes from the adapter; on cancel it is always null, so receivers should
     * check the flag before using the list.
     */
    public interface FilterSheetListener {
        void onResult(boolean confirm, List<PlayBackSupportEventBean> supportEventBeans);
    }
}
