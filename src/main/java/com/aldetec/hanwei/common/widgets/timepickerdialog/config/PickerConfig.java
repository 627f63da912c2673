package com.aldetec.hanwei.common.widgets.timepickerdialog.config;

import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the wheel picker dialog (up to three wheels). With {@link #linkage} the wheels show
 * {@link #linkageDataList} and its children; otherwise each wheel shows its own list from
 * {@link #wheelDataLists}.
 */
public class PickerConfig {

    public String title = "";
    public String cancelText = "取消";
    public String confirmText = "确定";
    public boolean cyclic = true;
    public boolean linkage;
    public ArrayList<LinkageDataBean> linkageDataList = new ArrayList<>();
    public List<ArrayList<LinkageDataBean>> wheelDataLists = new ArrayList<>();
    /** Index each wheel starts at. */
    public int[] defaultIndexes = new int[0];
    /** Earliest index each wheel may be turned to while the wheels before it are at their limit. */
    public int[] limitIndexes = new int[0];
    public OnSelectChangedListener onSelectChangedListener;
    /** Whether the wheels show their unit labels. */
    public boolean showLabel = true;
    /** Receives a confirmed pick from pickers that report by value. */
    public OnPickerResultListener pickerResultListener;

    /**
     * A confirmed pick: the year and month chosen, then the day chosen.
     */
    public interface OnPickerResultListener {
        void onPickerResult(ArrayList<Integer> monthResult, ArrayList<Integer> dayResult);
    }
}
