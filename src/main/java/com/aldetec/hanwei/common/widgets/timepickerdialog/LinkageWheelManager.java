/*
 * Builds up to three picker wheels inside an inflated layout, filling each from a PickerConfig. In
 * linkage mode the first wheel shows the top-level beans, the second shows the children of the
 * selected first bean, and the third shows the children of the selected second bean. Otherwise
 * each wheel takes its own list from wheelDataLists by position. When an upper wheel moves, its
 * change listener rebinds the wheels below it, either swapping data in the existing adapter or
 * creating one, and resets each rebound wheel to its first item. If a wheel's data cannot be
 * built, that wheel and the wheels below it are hidden.
 */
package com.aldetec.hanwei.common.widgets.timepickerdialog;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.timepickerdialog.adapters.ArrayListWheelAdapter;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.aldetec.hanwei.common.widgets.timepickerdialog.utils.Utils;
import com.aldetec.hanwei.common.widgets.timepickerdialog.wheel.OnWheelChangedListener;
import com.aldetec.hanwei.common.widgets.timepickerdialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class LinkageWheelManager {
    public Context context;

    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelView thirdWheel;

    public ArrayListWheelAdapter<LinkageDataBean> secondWheelAdapter;
    public ArrayListWheelAdapter<LinkageDataBean> thirdWheelAdapter;

    public PickerConfig config;

    /**
     * Wheels are filled from the top down because, in linkage mode, the second and third lists
     * depend on the current item already set on the wheels above. Default indexes apply to the
     * wheels by position: with defaultIndexes of length 2, the third wheel starts at 0.
     */
    public LinkageWheelManager(View view, PickerConfig config) {
        this.config = config;
        context = view.getContext();
        firstWheel = view.findViewById(R.id.common_date_wheel_1);
        secondWheel = view.findViewById(R.id.common_date_wheel_2);
        thirdWheel = view.findViewById(R.id.common_date_wheel_3);
        try {
            ArrayList arrayList;
            if (this.config.linkage) {
                arrayList = this.config.linkageDataList;
            } else {
                arrayList = (ArrayList) this.config.wheelDataLists.get(0);
            }
            ArrayListWheelAdapter<LinkageDataBean> adapter = new ArrayListWheelAdapter<>(context, arrayList);
            adapter.config = this.config;
            this.firstWheel.setViewAdapter(adapter);
            this.firstWheel.setCyclic(this.config.cyclic);
            this.firstWheel.setCurrentItem(this.config.defaultIndexes.length > 0 ? this.config.defaultIndexes[0] : 0);
        } catch (Exception e) {
            Utils.hideViews(this.firstWheel, this.secondWheel, this.thirdWheel);
        }
        try {
            ArrayList arrayList;
            if (this.config.linkage) {
                // Reads the first wheel's current item, so the first default index decides which
                // children the second wheel shows at start.
                arrayList = config.linkageDataList.get(getFirstIndex()).getLinkageDataBeans();
            } else {
                arrayList = (ArrayList) this.config.wheelDataLists.get(1);
            }
            secondWheelAdapter = new ArrayListWheelAdapter<>(context, arrayList);
            secondWheelAdapter.config = this.config;
            this.secondWheel.setViewAdapter(secondWheelAdapter);
            this.secondWheel.setCyclic(this.config.cyclic);
            this.secondWheel.setCurrentItem(this.config.defaultIndexes.length > 1 ? this.config.defaultIndexes[1] : 0);
        } catch (Exception e) {
            // The first wheel stays visible; only this wheel and the one it feeds are hidden.
            Utils.hideViews(this.secondWheel, this.thirdWheel);
        }
        try {
            ArrayList arrayList;
            if (this.config.linkage) {
                // Follows the path top bean at the first index, then its child at the second
                // wheel's current item, then that child's own list.
                arrayList = this.config.linkageDataList.get(getFirstIndex()).getLinkageDataBeans().get(this.secondWheel.getCurrentItem()).getLinkageDataBeans();
            } else {
                arrayList = this.config.wheelDataLists.get(2);
            }
            thirdWheelAdapter = new ArrayListWheelAdapter<>(context, arrayList);
            thirdWheelAdapter.config = this.config;
            this.thirdWheel.setViewAdapter(thirdWheelAdapter);
            this.thirdWheel.setCyclic(this.config.cyclic);
            this.thirdWheel.setCurrentItem(this.config.defaultIndexes.length > 2 ? this.config.defaultIndexes[2] : 0);
        } catch (Exception e) {
            Utils.hideViews(this.thirdWheel);
        }
        // The listeners are attached only after the initial binding, so the setCurrentItem calls
        // above cannot trigger any rebinding.
        if (this.config.linkage) {
            this.firstWheel.addChangedListener(firstWheelListener);
            if (this.secondWheel != null) {
                this.secondWheel.addChangedListener(secondWheelListener);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it.
     */
    public OnWheelChangedListener firstWheelListener = new OnWheelChangedListener() {

        @Override
        public final void onChanged() {
            if (secondWheel != null) {
                LinkageDataBean addressBean = config.linkageDataList.get(getFirstIndex());
                if (null != (config.linkageDataList)) {
                    if (addressBean != null) {
                        // Rebinding resets the second wheel to 0, so the updateThirdWheel call
                        // below reads index 0 and shows the children of the first child.
                        bindWheelData(secondWheel, secondWheelAdapter, addressBean.getLinkageDataBeans());
                    }
                }
            }
            // This runs even when the second wheel is null; getSecondIndex then reports 0.
            updateThirdWheel();
        }
    };

    public OnWheelChangedListener secondWheelListener = new OnWheelChangedListener() {

        @Override
        public final void onChanged() {
            updateThirdWheel();
        }
    };

    /**
     * Each guard returns without touching the third wheel, so it keeps its previous data whenever
     * the path to the third level is incomplete. For example, a second index of 4 with only 3
     * children returns early.
     */
    public final void updateThirdWheel() {
        if (thirdWheel == null) {
            return;
        }
        if (config.linkageDataList == null) {
            return;
        }
        if (config.linkageDataList.get(getFirstIndex()) == null) {
            return;
        }

        ArrayList<LinkageDataBean> secondBeans = config.linkageDataList.get(getFirstIndex()).getLinkageDataBeans();
        if (secondBeans == null || getSecondIndex() >= secondBeans.size() || secondBeans.get(getSecondIndex()) == null) {
            return;
        }

        ArrayList<LinkageDataBean> linkageDataBeans = config.linkageDataList.get(getFirstIndex()).getLinkageDataBeans().get(getSecondIndex()).getLinkageDataBeans();
        bindWheelData(thirdWheel, thirdWheelAdapter, linkageDataBeans);
    }

    // Keeps the wheels from going past the configured limit indexes
    public OnWheelChangedListener rangeLimitListener = new OnWheelChangedListener() {

        @Override
        public final void onChanged() {
            // With three limits, while the first wheel is at or before limit 0, the second wheel
            // is first raised to limit 1. The third wheel is raised to limit 2 only once the
            // second wheel equals limit 1. With limits {2,5,10}, first at 1 and second at 3, the
            // second wheel is set to 5 and the method returns.
            if (config.limitIndexes.length == 3) {
                if (firstWheel.getCurrentItem() <= config.limitIndexes[0]) {
                    if (config.limitIndexes.length > 1) {
                        if (secondWheel.getCurrentItem() < config.limitIndexes[1]) {
                            secondWheel.setCurrentItem(config.limitIndexes[1]);
                            return;
                        }
                    }
                    if (config.limitIndexes.length > 2) {
                        if (secondWheel.getCurrentItem() == config.limitIndexes[1]) {
                            if (thirdWheel.getCurrentItem() < config.limitIndexes[2]) {
                                thirdWheel.setCurrentItem(config.limitIndexes[2]);
                                return;
                            }
                        }
                    }
                }
            }

            // With two limits the second wheel is capped from above instead. With limits {2,5},
            // first at 2 and second at 7, the second wheel is lowered to 5.
            if (config.limitIndexes.length == 2) {
                if (firstWheel.getCurrentItem() <= config.limitIndexes[0]) {
                    if (secondWheel.getCurrentItem() > config.limitIndexes[1]) {
                        secondWheel.setCurrentItem(config.limitIndexes[1]);
                    }
                }
            }


        }
    };

    public final int getFirstIndex() {
        return firstWheel.getCurrentItem();
    }

    /**
     * Returns 0 when the wheel view is missing, so callers always get an index they can use.
     */
    public final int getSecondIndex() {
        if (secondWheel == null) {
            return 0;
        } else {
            return secondWheel.getCurrentItem();
        }
    }

    public final int getThirdIndex() {
        if (thirdWheel == null) {
            return 0;
        } else {
            return thirdWheel.getCurrentItem();
        }
    }

    /**
     * Does nothing when the wheel is GONE, which happens after a failed build, or when data is
     * null. If there is no adapter, it creates one; otherwise it replaces the items and notifies
     * the adapter's observers so the wheel redraws. In both cases the selection resets to 0,
     * because the old index may be past the end of the new list.
     */
    public final void bindWheelData(WheelView wheelView, ArrayListWheelAdapter<LinkageDataBean> adapter, ArrayList<LinkageDataBean> data) {
        if (wheelView.getVisibility() == View.GONE) {
            return;
        }
        if (null == data) {
            return;
        }
        if (adapter == null) {
            adapter = new ArrayListWheelAdapter(context, data);
            adapter.config = config;
            wheelView.setViewAdapter(adapter);
            wheelView.setCyclic(config.cyclic);
        } else {
            //只替换数据
            adapter.items = data;
            List<DataSetObserver> observers = adapter.dataSetObservers;
            if (observers != null) {
                for (DataSetObserver observer : observers) {
                    observer.onChanged();
                }
            }
        }
        wheelView.setCurrentItem(0);
    }
}
