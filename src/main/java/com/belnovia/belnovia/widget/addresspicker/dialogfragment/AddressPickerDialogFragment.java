/*
 * Presents a bottom-anchored dialog for picking a region in up to four levels: province, city,
 * district and street. Each level has a tab label, and the levels share one list, an animated
 * underline and a confirm button. A list tap stores its index in pendingPosition, points
 * requestForm at the tapped area id and calls requestRegions. messageHandler receives lists keyed
 * by level, and in each case's user-change branch commits pendingPosition into the adapter one
 * level up, relabels the tabs and swaps the list adapter. Confirm gathers every adapter's selected
 * position into a BaseAddressParam, passes it to the listener and dismisses; currentTab,
 * selectionChanged and the four adapters are the state all these listeners share.
 */
package com.belnovia.belnovia.widget.addresspicker.dialogfragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.addresspicker.bean.AddressDataRequestForm;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.bean.RegionListBean;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;
import com.belnovia.belnovia.widget.addresspicker.viewmodel.AddressPickerDialogViewModel;

import java.util.List;

public class AddressPickerDialogFragment extends BaseDialogFragment {

    /**
     * 选项卡——省
     */
    public static final int ROOT_TAB = 0;

    /**
     * 选项卡列表
     */
    public TextView provinceView, cityView, areaView, streetView;

    /**
     * 选择下滑线
     */
    public View selectedLine;

    /**
     * 视图
     */
    public View rootView;

    /**
     * 当前的选项卡
     */
    public int currentTab = ROOT_TAB;

    /**
     * 确定按钮
     */
    public TextView confirmView;

    /**
     * 列表视图
     */
    public ListView listView;

    /**
     * 省份列表
     */
    public List<RegionListBean.RegionBean> provinces = null;
    /**
     * 城市列表
     */
    public List<RegionListBean.RegionBean> cities = null;
    /**
     * 区域列表
     */
    public List<RegionListBean.RegionBean> districts = null;

    /**
     * 城镇列表
     */
    public List<RegionListBean.RegionBean> streets = null;

    /**
     * One adapter per level. Each is created by the handler case that first receives that level's
     * list and is refilled through setmProList afterwards. A selected position of -1 means nothing
     * is chosen on that level, which the confirm handler, refreshTabs and the tab listeners all
     * test.
     */
    public ProvinceAdapter provinceAdapter, cityAdapter, districtAdapter, streetAdapter;

    /**
     * 请求参数
     */
    public AddressDataRequestForm requestForm = new AddressDataRequestForm();

    /**
     * Assigned in onContentViewCreated, and requestRegions calls through it, so no request can be
     * issued before the content view has been set up.
     */
    public AddressPickerDialogViewModel mViewModel;

    /**
     * 消息处理器
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what names the level of the list carried in msg.obj: 0 provinces, 1 cities, 2
            // districts, 3 streets. In each case the restore branch (an address was supplied and
            // no tap has set selectionChanged since the last reply) preselects the item whose id
            // matches addressParam. The other branch finishes a tap made one level up.
            switch (msg.what) {
                case 0:
                    provinces = (List<RegionListBean.RegionBean>) msg.obj;
                    // A non-null adapter therefore marks a level that has been loaded at least
                    // once, which is what the tab click listeners check before deciding whether to
                    // fetch.
                    if (provinceAdapter == null) {
                        provinceAdapter = new ProvinceAdapter(getActivity(), provinces);
                    } else {
                        provinceAdapter.setmProList(provinces);
                    }
                    if (addressParam != null && !selectionChanged) {
                        // findRegionIndex gives -1 when the stored id is not in the new list,
                        // which leaves nothing highlighted and skips the scroll below.
                        provinceAdapter.updateSelectedPosition(findRegionIndex(provinces, addressParam.getProvinceId()));
                        listView.setAdapter(provinceAdapter);
                        if (provinceAdapter.getSelectedPosition() != -1){
                            listView.setSelection(provinceAdapter.getSelectedPosition());
                        }
                        currentTab = ROOT_TAB;
                    } else {
                        // Reached for the first root list or after a province tap was cleared;
                        // applyTabColors(ROOT_TAB) also resets the city, district and street
                        // labels to their defaults.
                        currentTab = ROOT_TAB;
                        listView.setAdapter(provinceAdapter);
                        applyTabColors(currentTab);
                    }
                    break;
                case 1:
                    cities = (List<RegionListBean.RegionBean>) msg.obj;
                    if (cityAdapter == null) {
                        cityAdapter = new ProvinceAdapter(getActivity(), cities);
                    } else {
                        cityAdapter.setmProList(cities);
                    }
                    if (addressParam != null && !selectionChanged) {
                        cityAdapter.updateSelectedPosition(findRegionIndex(cities, addressParam.getCityId()));
                        listView.setAdapter(cityAdapter);
                        if (cityAdapter.getSelectedPosition() != -1){
                            listView.setSelection(cityAdapter.getSelectedPosition());
                        }
                        currentTab = 1;
                    } else {
                        // Finishing a province tap: the click listener only stored
                        // selectedProvince and pendingPosition, and the province highlight moves
                        // here, once the province's cities have arrived.
                        provinceView.setText(selectedProvince.getName());
                        cityView.setText(getResources().getString(R.string.address_tab_default_city));
                        provinceAdapter.updateSelectedPosition(pendingPosition);
                        provinceAdapter.notifyDataSetChanged();
                        // Clearing the street highlight keeps refreshTabs from enabling confirm in
                        // four-level mode on a street chosen under the previous province.
                        if (streetAdapter != null) {
                            streetAdapter.updateSelectedPosition(-1);
                        }
                        currentTab = 1;
                        listView.setAdapter(cityAdapter);
                        applyTabColors(currentTab);
                    }
                    break;
                case 2:
                    districts = (List<RegionListBean.RegionBean>) msg.obj;
                    if (districtAdapter == null) {
                        districtAdapter = new ProvinceAdapter(getActivity(), districts);
                    } else {
                        districtAdapter.setmProList(districts);
                    }
                    if (addressParam != null && !selectionChanged) {
                        districtAdapter.updateSelectedPosition(findRegionIndex(districts, addressParam.getDistrictId()));
                        listView.setAdapter(districtAdapter);
                        if (districtAdapter.getSelectedPosition() != -1){
                            listView.setSelection(districtAdapter.getSelectedPosition());
                        }
                        currentTab = 2;
                        // Confirm is turned on here only while no street list exists; refreshTabs,
                        // run at the end of this callback, still recomputes it in two- and
                        // four-level modes.
                        if (streets == null) {
                            confirmView.setEnabled(true);
                        }
                    } else {
                        // Without a city adapter there is no city tap to commit, so the district
                        // is matched by addressParam's stored id instead of pendingPosition.
                        if (cityAdapter == null) {
                            districtAdapter.updateSelectedPosition(findRegionIndex(districts, addressParam.getDistrictId()));
                            listView.setAdapter(districtAdapter);
                        } else {
                            cityView.setText(selectedCity.getName());
                            areaView.setText(getResources().getString(R.string.address_tab_default_area));
                            cityAdapter.updateSelectedPosition(pendingPosition);
                            cityAdapter.notifyDataSetChanged();
                            if (streetAdapter != null) {
                                streetAdapter.updateSelectedPosition(-1);
                            }
                            listView.setAdapter(districtAdapter);
                        }
                        currentTab = 2;
                        applyTabColors(currentTab);
                    }
                    break;
                case 3:
                    streets = (List<RegionListBean.RegionBean>) msg.obj;
                    if (streetAdapter == null) {
                        streetAdapter = new ProvinceAdapter(getActivity(), streets);
                    } else {
                        streetAdapter.setmProList(streets);
                    }
                    if (addressParam != null && !selectionChanged) {
                        // A supplied address without a street name restores progress up to the
                        // district only: the street tab shows its default label, nothing is
                        // highlighted and confirm stays off until a street is tapped.
                        if (TextUtils.isEmpty(addressParam.getStreetName())) {
                            streetView.setText(getResources().getString(R.string.address_tab_default_street));
                            streetAdapter.updateSelectedPosition(-1);
                            confirmView.setEnabled(false);
                            listView.setAdapter(streetAdapter);
                            currentTab = 3;
                        } else {
                            streetView.setText(addressParam.getStreetName());
                            streetAdapter.updateSelectedPosition(findRegionIndex(streets, addressParam.getStreetId()));
                            listView.setAdapter(streetAdapter);
                            currentTab = 3;
                            confirmView.setEnabled(true);
                        }
                    } else {
                        // The district label is rewritten only when a district tap has stored
                        // selectedDistrict; otherwise it keeps its current text.
                        if (selectedDistrict != null) {
                            areaView.setText(selectedDistrict.getName());
                        }
                        streetView.setText(getResources().getString(R.string.address_tab_default_street));
                        streetAdapter.updateSelectedPosition(-1);
                        districtAdapter.updateSelectedPosition(pendingPosition);
                        districtAdapter.notifyDataSetChanged();
                        listView.setAdapter(streetAdapter);
                        currentTab = 3;
                        applyTabColors(currentTab);
                    }
                    break;
                default:
                    break;
            }
            // Clearing the flag after every reply sends the next reply down the restore branch
            // again unless a tap sets it first. refreshTabs then moves the underline to the tab
            // chosen above and recomputes confirm.
            selectionChanged = false;
            refreshTabs();
            return true;
        }
    });

    /**
     * 通过ID查找区域索引
     *
     * @param regionList 区域列表
     * @param areaId     区域ID
     * @return 区域索引
     */
    public int findRegionIndex(List<RegionListBean.RegionBean> regionList, long areaId) {
        // Linear scan returning the index of the first element whose area id equals areaId, or -1
        // when none does or the list is empty. For ids [11, 12, 13] and areaId 12 the result is 1.
        // regionList must not be null.
        for (int i = 0; i < regionList.size(); i++) {
            if (areaId == regionList.get(i).getAreaId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 展示类型
     */
    public enum ShowType {
        /**
         * 省市
         */
        PRO_CITY,
        /**
         * 省市区
         */
        PRO_CITY_DIS,
        /**
         * 省市区街道
         */
        PRO_CITY_DIS_STR
    }

    /**
     * Sets how many levels the picker walks through. onContentViewCreated hides tabs from it, the
     * list listener uses it to decide which taps finish locally instead of requesting children,
     * and refreshTabs uses it to pick which selection enables confirm.
     */
    public ShowType showType = ShowType.PRO_CITY_DIS_STR;

    /**
     * 仅编辑区域、街道
     */
    public boolean modifyOnly;

    /**
     * 选择监听器
     */
    public OnRegionItemClickListener listener;

    /**
     * 区域请求进行中（失败回调里清除）
     */
    public boolean isLoading;

    /**
     * 请求区域数据
     */
    public final void requestRegions() {
        // Callers first set requestForm's parent area id to the area whose children they want. In
        // the shown callers currentTab already holds, or is set to, that parent's level, or -1
        // when the root list is asked for with parent id 1.
        showLoading();
        isLoading = true;
        mViewModel.fetchRegionData(requestForm, new MultiCallbackDispatcher(this, 27));
    }

    /**
     * 在加载过程或加载之前更改过选择项
     */
    public boolean selectionChanged = false;

    /**
     * 用户做出过选择项变更
     */
    public boolean userChanged = false;

    /**
     * 选择的省份
     */
    public RegionListBean.RegionBean selectedProvince;

    /**
     * 选择的城市
     */
    public RegionListBean.RegionBean selectedCity;

    /**
     * 选中的区域
     */
    public RegionListBean.RegionBean selectedDistrict;

    /**
     * 待选择索引
     */
    public int pendingPosition;

    /**
     * 选项卡色彩
     */
    public void applyTabColors(int currentTab) {
        // Tabs up to and including currentTab get the dark colour and later ones grey, and every
        // later tab's label goes back to its default text. For currentTab 1, province and city
        // stay dark while district and street turn grey and are relabelled. Values outside 0 to 3,
        // such as -1, change nothing.
        switch (currentTab) {
            case ROOT_TAB:
                provinceView.setTextColor(Color.parseColor("#333333"));
                cityView.setTextColor(Color.parseColor("#999999"));
                areaView.setTextColor(Color.parseColor("#999999"));
                streetView.setTextColor(Color.parseColor("#999999"));
                cityView.setText(getResources().getString(R.string.address_tab_default_city));
                areaView.setText(getResources().getString(R.string.address_tab_default_area));
                streetView.setText(getResources().getString(R.string.address_tab_default_street));
                break;
            case 1:
                provinceView.setTextColor(Color.parseColor("#333333"));
                cityView.setTextColor(Color.parseColor("#333333"));
                areaView.setTextColor(Color.parseColor("#999999"));
                streetView.setTextColor(Color.parseColor("#999999"));
                areaView.setText(getResources().getString(R.string.address_tab_default_area));
                streetView.setText(getResources().getString(R.string.address_tab_default_street));
                break;
            case 2:
                provinceView.setTextColor(Color.parseColor("#333333"));
                cityView.setTextColor(Color.parseColor("#333333"));
                areaView.setTextColor(Color.parseColor("#333333"));
                streetView.setTextColor(Color.parseColor("#999999"));
                streetView.setText(getResources().getString(R.string.address_tab_default_street));
                break;
            case 3:
                provinceView.setTextColor(Color.parseColor("#333333"));
                cityView.setTextColor(Color.parseColor("#333333"));
                areaView.setTextColor(Color.parseColor("#333333"));
                streetView.setTextColor(Color.parseColor("#333333"));
                break;
            default:
                break;
        }
    }

    /**
     * 刷新选项卡
     */
    public final void refreshTabs() {
        // The animation is posted so it runs on a later turn of the UI queue, after pending
        // layout, when the tab's getX and getMeasuredWidth reflect its new text; the confirm check
        // below runs immediately.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentTab) {
                    // -1 is the state before any list has been shown, so it animates to the
                    // province tab just like 0.
                    case -1:
                    case 0:
                        createSwitchAnimator(provinceView).start();
                        break;
                    case 1:
                        createSwitchAnimator(cityView).start();
                        break;
                    case 2:
                        createSwitchAnimator(areaView).start();
                        break;
                    case 3:
                        createSwitchAnimator(streetView).start();
                        break;
                    default:
                        break;
                }
            }
        });
        // Confirm depends on a selected city in two-level mode and on a selected street in
        // four-level mode. PRO_CITY_DIS leaves the button state to the click handlers.
        switch (showType) {
            case PRO_CITY:
                if (cityAdapter == null || cityAdapter.getSelectedPosition() == -1) {
                    confirmView.setEnabled(false);
                } else {
                    confirmView.setEnabled(true);
                }
                break;
            case PRO_CITY_DIS_STR:
                if (streetAdapter == null || streetAdapter.getSelectedPosition() == -1) {
                    confirmView.setEnabled(false);
                } else {
                    confirmView.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建切换动画
     *
     * @param activeTab 活动选项卡
     * @return 动画集
     */
    public AnimatorSet createSwitchAnimator(TextView activeTab) {
        // 下划线从 x 到 activeTab.x
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(selectedLine, "X", selectedLine.getX(), activeTab.getX());
        // Width is animated through the layout params and written back with setLayoutParams on
        // every frame, so the line is laid out again at each size. Example: an underline at x 0
        // and width 120 moving to a tab at x 240 measuring 96 slides right and narrows in one run.
        ViewGroup.LayoutParams layoutParams = selectedLine.getLayoutParams();
        // 下划线宽度从 width 到 activeTab.measuredWidth
        ValueAnimator widthAnimator = ValueAnimator.ofInt(layoutParams.width, activeTab.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.width = (int) valueAnimator.getAnimatedValue();
                selectedLine.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // No duration is set, so the child animators keep their defaults; the interpolator makes
        // the movement start fast and end slowly.
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(translationAnimator, widthAnimator);
        return animatorSet;
    }

    @Override
    public final void onContentViewCreated(View view) {
        rootView = view;
        // The view model is scoped to this fragment, and the region-list observer follows the
        // fragment's lifecycle.
        mViewModel = new ViewModelProvider(this).get(AddressPickerDialogViewModel.class);
        mViewModel.regionList.observe(this, new RegionResultObserver(this, 0));
        listView = view.findViewById(R.id.city_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped index goes to pendingPosition instead of the adapter. For levels that
                // fetch children, the highlight moves only when messageHandler receives the child
                // list. Confirm is turned off at the start of every tap and turned back on only by
                // branches that complete a selection.
                pendingPosition = position;
                confirmView.setEnabled(false);
                switch (currentTab) {
                    case ROOT_TAB:
                        // Re-tapping the highlighted province does nothing, so its cities are not
                        // fetched again.
                        if (position == provinceAdapter.getSelectedPosition()) {
                            break;
                        }
                        selectedProvince = provinceAdapter.getItem(position);
                        if (selectedProvince != null) {
                            selectionChanged = true;
                            userChanged = true;
                            requestForm.setParentAreaId(selectedProvince.getAreaId());
                            requestRegions();
                        }
                        break;
                    case 1:
                        if (position == cityAdapter.getSelectedPosition()) {
                            // Re-tapping the highlighted city turns confirm back on only in
                            // two-level mode, undoing the blanket disable above; other modes leave
                            // it off.
                            if (showType == ShowType.PRO_CITY) {
                                confirmView.setEnabled(true);
                            }
                        } else {
                            selectedCity = cityAdapter.getItem(position);
                            if (selectedCity != null) {
                                userChanged = true;
                                // In two-level mode the city ends the walk, so the tap is applied
                                // locally and refreshTabs enables confirm now that a city is
                                // selected. In deeper modes the tap requests the city's districts
                                // and is finished by messageHandler case 2.
                                if (showType == ShowType.PRO_CITY) {
                                    confirmView.setEnabled(true);
                                    cityView.setText(selectedCity.getName());
                                    cityAdapter.updateSelectedPosition(position);
                                    cityAdapter.notifyDataSetChanged();
                                    refreshTabs();
                                } else {
                                    selectionChanged = true;
                                    requestForm.setParentAreaId(selectedCity.getAreaId());
                                    requestRegions();
                                }
                            }
                        }
                        break;
                    case 2:
                        if (position == districtAdapter.getSelectedPosition()) {
                            break;
                        }
                        selectedDistrict = districtAdapter.getItem(position);
                        if (selectedDistrict != null) {
                            selectionChanged = true;
                            userChanged = true;
                            // In three-level mode the district is the last level and is applied
                            // locally; otherwise its streets are requested and finished by
                            // messageHandler case 3. selectionChanged is set in both paths, so in
                            // three-level mode it stays set until the next reply reaches the
                            // handler.
                            if (showType == ShowType.PRO_CITY_DIS) {
                                confirmView.setEnabled(true);
                                areaView.setText(selectedDistrict.getName());
                                districtAdapter.updateSelectedPosition(position);
                                districtAdapter.notifyDataSetChanged();
                                refreshTabs();
                            } else {
                                requestForm.setParentAreaId(selectedDistrict.getAreaId());
                                requestRegions();
                            }
                        }
                        break;
                    case 3:
                        // Confirm is turned on for any street tap, including a repeat of the
                        // highlighted street. A new street also updates the label and highlight,
                        // and refreshTabs then recomputes confirm from streetAdapter.
                        confirmView.setEnabled(true);
                        if (position == streetAdapter.getSelectedPosition()) {
                            break;
                        }
                        RegionListBean.RegionBean selectedStreet = streetAdapter.getItem(position);
                        if (selectedStreet != null) {
                            userChanged = true;
                            streetView.setText(selectedStreet.getName());
                            streetAdapter.updateSelectedPosition(position);
                            streetAdapter.notifyDataSetChanged();
                            refreshTabs();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // 确定按钮
        confirmView = view.findViewById(R.id.confirm_tv);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A level contributes only when its list is loaded and non-empty and its adapter
                // has a selection, so levels never reached leave the matching addressParam fields
                // as they were.
                RegionListBean.RegionBean province = null;
                RegionListBean.RegionBean city = null;
                RegionListBean.RegionBean district = null;
                RegionListBean.RegionBean street = null;
                if (provinces != null && !provinces.isEmpty() && provinceAdapter != null && provinceAdapter.getSelectedPosition() != -1) {
                    province = provinces.get(provinceAdapter.getSelectedPosition());
                }
                if (cities != null && !cities.isEmpty() && cityAdapter != null && cityAdapter.getSelectedPosition() != -1) {
                    city = cities.get(cityAdapter.getSelectedPosition());
                }
                if (districts != null && !districts.isEmpty() && districtAdapter != null && districtAdapter.getSelectedPosition() != -1) {
                    district = districts.get(districtAdapter.getSelectedPosition());
                }
                if (streets != null && !streets.isEmpty() && streetAdapter != null && streetAdapter.getSelectedPosition() != -1 ) {
                    street = streets.get(streetAdapter.getSelectedPosition());
                }
                // With no address supplied a new BaseAddressParam is filled; otherwise the
                // supplied object is updated in place, and that same instance is handed to the
                // listener.
                if (addressParam == null){
                    addressParam = new BaseAddressParam();
                }
                if (province != null){
                    addressParam.setProvinceId(province.getAreaId());
                    addressParam.setProvinceName(province.getName());
                }
                if (city != null){
                    addressParam.setCityId(city.getAreaId());
                    addressParam.setCityName(city.getName());
                }
                if (district != null){
                    addressParam.setDistrictId(district.getAreaId());
                    addressParam.setDistricName(district.getName());
                }else {
                    // 未选择区域且区域名称为空时，清空区域信息
                    if (TextUtils.isEmpty(addressParam.getDistricName())){
                        addressParam.setDistrictId(0);
                        addressParam.setDistricName("");
                    }
                }
                // A street counts only with a positive area id. Otherwise, or with no street
                // selected, the street id and name are both cleared, so a street whose area id is
                // 0 comes back as no street.
                if (street != null && street.getAreaId() > 0){
                    addressParam.setStreetId(street.getAreaId());
                    addressParam.setStreetName(street.getName());
                }else {
                    addressParam.setStreetId(0);
                    addressParam.setStreetName("");
                }
                // listener must be assigned before confirm is tapped, since it is called without a
                // null check. Resetting userChanged lets a rebuilt view of this instance reuse the
                // loaded street list in onContentViewCreated.
                userChanged = false;
                listener.onRegionSelected(addressParam);
                dismiss();
            }
        });
        provinceView = view.findViewById(R.id.province_tv);
        cityView = view.findViewById(R.id.city_tv);
        // In modifyOnly mode the province and city tabs only show a message, so the user can
        // change district and street but cannot move back up to the higher levels.
        if (!modifyOnly) {
            provinceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab == ROOT_TAB) {
                        return;
                    }
                    currentTab = ROOT_TAB;
                    if (provinceAdapter != null) {
                        listView.setAdapter(provinceAdapter);
                        if (provinceAdapter.getSelectedPosition() != -1){
                            listView.setSelection(provinceAdapter.getSelectedPosition());
                        }
                        refreshTabs();
                    } else if (addressParam != null && addressParam.getProvinceId() > 0) {
                        currentTab = -1;
                        requestForm.setParentAreaId(1);
                        requestRegions();
                    }
                }
            });
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab == 1) {
                        return;
                    }
                    if (cityAdapter != null) {
                        currentTab = 1;
                        listView.setAdapter(cityAdapter);
                        if (cityAdapter.getSelectedPosition() != -1){
                            listView.setSelection(cityAdapter.getSelectedPosition());
                        }
                        refreshTabs();
                    } else if (addressParam != null && addressParam.getProvinceId() > 0) {
                        currentTab = ROOT_TAB;
                        requestForm.setParentAreaId(addressParam.getProvinceId());
                        requestRegions();
                    }
                }
            });
        } else {
            provinceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(getResources().getString(R.string.address_only_modify_district_street));
                }
            });
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(getResources().getString(R.string.address_only_modify_district_street));
                }
            });
        }
        areaView = view.findViewById(R.id.area_tv);
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 2) {
                    return;
                }
                if (districtAdapter != null) {
                    currentTab = 2;
                    listView.setAdapter(districtAdapter);
                    if (districtAdapter.getSelectedPosition() != -1){
                        listView.setSelection(districtAdapter.getSelectedPosition());
                    }
                    refreshTabs();
                } else if (addressParam != null && addressParam.getCityId() > 0) {
                    currentTab = 1;
                    requestForm.setParentAreaId(addressParam.getCityId());
                    requestRegions();
                }
            }
        });
        streetView = view.findViewById(R.id.street_tv);
        streetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 3) {
                    return;
                }
                // Streets are never fetched from this tab; it responds only once a street list has
                // been loaded.
                if (streetAdapter != null) {
                    currentTab = 3;
                    listView.setAdapter(streetAdapter);
                    if (streetAdapter.getSelectedPosition() != -1){
                        listView.setSelection(streetAdapter.getSelectedPosition());
                    }
                    refreshTabs();
                }
            }
        });
        selectedLine = view.findViewById(R.id.selected_line);
        // Only visibility changes with showType; the hidden tab views still exist, and the code
        // above still writes their labels and colours.
        switch (showType) {
            case PRO_CITY:
                areaView.setVisibility(View.GONE);
                streetView.setVisibility(View.GONE);
                break;
            case PRO_CITY_DIS:
                areaView.setVisibility(View.VISIBLE);
                streetView.setVisibility(View.GONE);
                break;
            case PRO_CITY_DIS_STR:
                areaView.setVisibility(View.VISIBLE);
                streetView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (addressParam != null){
            // A supplied address is kept only if it names every level the mode restores from:
            // province and city always, plus the district in four-level mode. Otherwise it is
            // dropped and the picker starts from the province list.
            boolean proCityNull = TextUtils.isEmpty(addressParam.getCityName()) || TextUtils.isEmpty(addressParam.getProvinceName());
            switch (showType) {
                case PRO_CITY:
                    if (proCityNull) {
                        addressParam = null;
                    }
                    break;
                case PRO_CITY_DIS:
                    if (proCityNull) {
                        addressParam = null;
                    }
                    break;
                case PRO_CITY_DIS_STR:
                    if (proCityNull || TextUtils.isEmpty(addressParam.getDistricName())) {
                        addressParam = null;
                    }
                    break;
                default:
                    break;
            }
        }
        // Same root request as the province tab uses: parent id 1, with currentTab -1 meaning no
        // level is shown yet.
        if (addressParam == null) {
            currentTab = -1;
            requestForm.setParentAreaId(1);
            requestRegions();
        } else {
            provinceView.setText(addressParam.getProvinceName());
            cityView.setText(addressParam.getCityName());
            switch (showType) {
                case PRO_CITY_DIS_STR:
                    areaView.setText(addressParam.getDistricName());
                    // If this instance already holds a street list and no change has been made
                    // since the last confirm, the view is rebuilt from that list without a
                    // request; a missing street name leaves confirm off.
                    if (streetAdapter != null && !userChanged) {
                        currentTab = 3;
                        if (TextUtils.isEmpty(addressParam.getStreetName())) {
                            streetView.setText(getResources().getString(R.string.address_tab_default_street));
                            streetAdapter.updateSelectedPosition(-1);
                            confirmView.setEnabled(false);
                        } else {
                            streetView.setText(addressParam.getStreetName());
                            confirmView.setEnabled(true);
                        }
                        listView.setAdapter(streetAdapter);
                        refreshTabs();
                    } else {
                        // Otherwise every adapter is discarded so that each level reloads on
                        // demand. The district's streets are fetched first with currentTab 2, and
                        // the other tabs fill in only when tapped, through their fetch branches.
                        provinceAdapter = null;
                        cityAdapter = null;
                        districtAdapter = null;
                        streetAdapter = null;
                        currentTab = 2;
                        requestForm.setParentAreaId(addressParam.getDistrictId());
                        requestRegions();
                    }
                    break;
                case PRO_CITY_DIS:
                    // Two- and three-level modes restore from the city list, reused if present.
                    // Otherwise the stored province's cities are fetched with currentTab 0, and
                    // messageHandler case 1 preselects the stored city.
                    if (cityAdapter != null) {
                        currentTab = 1;
                        listView.setAdapter(cityAdapter);
                        refreshTabs();
                    } else {
                        provinceAdapter = null;
                        cityAdapter = null;
                        currentTab = 0;
                        requestForm.setParentAreaId(addressParam.getProvinceId());
                        requestRegions();
                    }
                    break;
                case PRO_CITY:
                    if (cityAdapter != null) {
                        currentTab = 1;
                        listView.setAdapter(cityAdapter);
                        refreshTabs();
                    } else {
                        provinceAdapter = null;
                        cityAdapter = null;
                        currentTab = 0;
                        requestForm.setParentAreaId(addressParam.getProvinceId());
                        requestRegions();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Layout holding the tab labels, underline, list and confirm button that onContentViewCreated
     * looks up by id.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_fragment_address_picker;
    }

    @Override
    public final boolean hasDialogBackground() {
        return true;
    }

    /**
     * Bottom gravity reported to BaseDialogFragment for placing the dialog.
     */
    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 当前参数
     */
    public BaseAddressParam addressParam;

    /**
     * Instances are made through Builder; the no-argument constructor is for system re-creation.
     */
    public AddressPickerDialogFragment() {}

    /**
     * Copies the builder's three settings. The selection listener is not part of the builder and
     * must be assigned on the built instance.
     */
    public AddressPickerDialogFragment(Builder builder) {
        addressParam = builder.addressParam;
        modifyOnly = builder.modifyOnly;
        showType = builder.showType;
    }

    /**
     * Holds public fields that are set directly before build(). showType defaults to four levels,
     * and a null addressParam makes the picker start from the province list.
     */
    public static class Builder {

        public BaseAddressParam addressParam;

        public boolean modifyOnly;

        public ShowType showType = ShowType.PRO_CITY_DIS_STR;

        public final AddressPickerDialogFragment build() {
            return new AddressPickerDialogFragment(this);
        }
    }

}
