/*
 * One click listener serves rows of two line-push device adapters, and the kind decides which
 * adapter's static handler gets the click. The two constructors fill the same Object fields with
 * different types. The manager-adapter constructor always sets kind 2 and stores the adapter as
 * owner and the view holder as target. The save-list constructor stores the holder as owner and
 * the adapter as target, and takes its kind from the last argument. That kind must be 0 or 1: any
 * other value falls to the default branch, whose cast of the holder to the manager adapter throws
 * ClassCastException.
 */
package app.message.linepush;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.base.adapter.line.LineDeviceManagerAdapter;
import com.calverex.smart.message.base.adapter.line.LineDeviceSaveListAdapter;
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;

public final class LinePushDeviceClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds the save-list view holder for kinds 0 and 1, and the manager adapter for the default
     * branch.
     */
    public final Object owner;
    public final int position;
    public final LinePushDeviceBean deviceBean;
    /**
     * Holds the save-list adapter for kinds 0 and 1, and the row's view holder for the default
     * branch.
     */
    public final Object target;

    public LinePushDeviceClickListener(LineDeviceManagerAdapter owner, RecyclerView.ViewHolder target, int position, LinePushDeviceBean device) {
        this.kind = 2;
        this.owner = owner;
        this.target = target;
        this.position = position;
        this.deviceBean = device;
    }

    public LinePushDeviceClickListener(LineDeviceSaveListAdapter.DataViewHolder holder, LinePushDeviceBean bean, LineDeviceSaveListAdapter adapter, int i, int i1) {
        this.kind = i1;
        this.owner = holder;
        this.deviceBean = bean;
        this.target = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int action = this.kind;
        // Each branch casts the fields back to the types that its constructor stored and passes on
        // the position, the bean and the clicked view.
        switch (action) {
            case 0: {
                LineDeviceSaveListAdapter.DataViewHolder owner = (LineDeviceSaveListAdapter.DataViewHolder) this.owner;
                LinePushDeviceBean bean = this.deviceBean;
                LineDeviceSaveListAdapter adapter = (LineDeviceSaveListAdapter) this.target;
                LineDeviceSaveListAdapter.a(owner, bean, adapter, this.position, view);
                break;
            }
            case 1: {
                LineDeviceSaveListAdapter.DataViewHolder owner = (LineDeviceSaveListAdapter.DataViewHolder) this.owner;
                LinePushDeviceBean bean = this.deviceBean;
                LineDeviceSaveListAdapter adapter = (LineDeviceSaveListAdapter) this.target;
                LineDeviceSaveListAdapter.b(owner, bean, adapter, this.position, view);
                break;
            }
            default: {
                LineDeviceManagerAdapter owner = (LineDeviceManagerAdapter) this.owner;
                RecyclerView.ViewHolder target = (RecyclerView.ViewHolder) this.target;
                int position = this.position;
                LinePushDeviceBean bean = this.deviceBean;
                LineDeviceManagerAdapter.a(owner, target, position, bean, view);
                break;
            }
        }
    }

}
