/*
 * Builds the RecyclerView adapter for camera setting lists. It registers one AdapterDelegate for
 * each built-in row type, then one DelegateWrapper for each outer delegate held by
 * DynamicSettingManagerV2. For each position the delegates manager asks the delegates, in
 * registration order, whether they claim the item, and uses the first that does. The built-ins
 * therefore take precedence over the outer delegates. The same OnItemOperateListener goes to every
 * built-in delegate that takes one, so user actions from all those rows reach one callback.
 */
package com.calverex.smart.camera.uiview.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.camera.uiview.adapter.delegate.BottonUpdateDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ButtonItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ButtonMessageDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.CheckItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ClickStatusItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ClickTitleAndIconWithRedDotDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ClickTitleAndTipItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.DelegateWrapper;
import com.calverex.smart.camera.uiview.adapter.delegate.GridListAdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.ProgressBarItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SeekBarItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SeekBarSubItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SeekBarWithTitleItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SpaceItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SwitchItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.SwitchWithSubTitleItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.TextItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.TitleItemDelegate;
import com.calverex.smart.camera.uiview.adapter.delegate.UpdatingDelegate;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingManagerV2;

import java.util.List;
import java.util.Set;

public class CameraSettingCommonRecycleAdapter extends ListDelegationAdapter<List<IDisplayableItem>> {

    /**
     * Every delegate receives onItemOperateListener except UpdatingDelegate, SpaceItemDelegate and
     * TitleItemDelegate, which take only the context.
     */
    public CameraSettingCommonRecycleAdapter(Context context,
                                             OnItemOperateListener onItemOperateListener) {
        delegatesManager.addDelegate(new ClickStatusItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new CheckItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new ButtonMessageDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new UpdatingDelegate(context));
        delegatesManager.addDelegate(new BottonUpdateDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SpaceItemDelegate(context));
        delegatesManager.addDelegate(new GridListAdapterDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new ClickTitleAndTipItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SwitchItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SwitchWithSubTitleItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new TitleItemDelegate(context));
        delegatesManager.addDelegate(new ButtonItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new TextItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SeekBarItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SeekBarSubItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SeekBarWithTitleItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new ProgressBarItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new ClickTitleAndIconWithRedDotDelegate(context,onItemOperateListener));
        // Outer delegates are read once, here, so any added to the manager later are not seen by
        // this adapter instance. They are wrapped and registered after the built-ins, so an item
        // that a built-in delegate also claims never reaches them.
        Set<IThingCameraSettingItemViewDelegate> outerDelegates = DynamicSettingManagerV2.getInstance().getOuterDelegateSet();
        for (IThingCameraSettingItemViewDelegate temp: outerDelegates) {
            delegatesManager.addDelegate(new DelegateWrapper(temp));
        }
    }

    /**
     * Only forwards to ListDelegationAdapter, which stores the list reference. Callers still need
     * to notify the adapter that the data changed.
     */
    @Override
    public void setItems(List<IDisplayableItem> items) {
        super.setItems(items);
    }
}
