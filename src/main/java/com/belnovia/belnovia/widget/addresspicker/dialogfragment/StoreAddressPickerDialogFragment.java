/*
 * Bottom dialog in which the user drills down province, city, district and street lists, shown one
 * at a time in a shared ListView, with a tab row and a sliding underline marking the level. A list
 * click records the item, puts its area id in requestForm and calls requestRegions. The handler
 * then receives the child list keyed by level, prepends a "do not select" entry with area id 0
 * below province level, installs it and moves currentTab. userSelected decides whether a list
 * follows the latest click or restores a preset address by id. Confirm writes the chosen items
 * into address, notifies the listener and dismisses.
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
import com.belnovia.belnovia.widget.addresspicker.bean.RegionListBean.RegionBean;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;
import com.belnovia.belnovia.widget.addresspicker.viewmodel.AddressPickerDialogViewModel;

import java.util.List;

public class StoreAddressPickerDialogFragment extends BaseDialogFragment {

    /**
     * Level codes shared by currentTab, msg.what and updateTabColors: 0 province, 1 city, 2
     * district, 3 street; currentTab is also set to -1 while the province list has been requested
     * but not yet shown.
     */
    public static final int PROVINCE_TAB = 0;
    public int currentTab = PROVINCE_TAB;  //区域选择栏指示器
    public View rootView;
    public ListView listView;
    public ProvinceAdapter provinceAdapter;
    public ProvinceAdapter cityAdapter;
    public ProvinceAdapter districtAdapter;
    public ProvinceAdapter streetAdapter;
    public List<RegionBean> provinces = null;
    public List<RegionBean> cities = null;
    public List<RegionBean> districts = null;
    public List<RegionBean> streets = null;
    public TextView confirmView;
    public TextView provinceView;
    public TextView cityView;
    public TextView areaView;
    public TextView streetView;
    public View selectedLine;
    /**
     * The handler reuses this to mark the parent level once the child list arrives, so it must not
     * change between the click and that response.
     */
    public int selectedIndex;  //用户手动点击的item index

    /**
     * Carries the parent area id for the next requestRegions call; each caller sets it right
     * before requesting.
     */
    public AddressDataRequestForm requestForm = new AddressDataRequestForm(); //请求参数
    public AddressPickerDialogViewModel viewModel;

    /**
     * Receives a region list with msg.what as its level and msg.obj as the List of RegionBean, and
     * installs it in the ListView. Lists below province level are changed in place by inserting an
     * entry at index 0, so every position in cities, districts and streets is one more than in the
     * received data.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PROVINCE_TAB:
                    provinces = (List<RegionBean>) msg.obj;
                    if (provinceAdapter == null) {
                        provinceAdapter = new ProvinceAdapter(getActivity(), provinces);
                    } else {
                        provinceAdapter.setmProList(provinces);
                    }

                    // A fresh pick, or no preset address, shows the list plainly and resets the
                    // lower tabs' labels through updateTabColors; otherwise the preset province id
                    // is looked up and the list scrolls to it when found.
                    if (address == null || userSelected) { //用户手动新选择区域
                        listView.setAdapter(provinceAdapter);
                        currentTab = PROVINCE_TAB;
                        updateTabColors(StoreAddressPickerDialogFragment.this, PROVINCE_TAB);
                    } else {    //初始化地址
                        int indexPro = indexOfAreaId(StoreAddressPickerDialogFragment.this, provinces, address.getProvinceId());
                        provinceAdapter.updateSelectedPosition(indexPro);
                        listView.setAdapter(provinceAdapter);
                        if (provinceAdapter.getSelectedPosition() != -1) {
                            listView.setSelection(provinceAdapter.getSelectedPosition());
                        }
                        currentTab = PROVINCE_TAB;
                    }
                    break;
                case 1:
                    cities = (List<RegionBean>) msg.obj;
                    // Area id 0 marks the "do not select" choice; both the city click code and
                    // confirm test for it.
                    RegionBean allCityBean = new RegionBean();
                    allCityBean.setName(getResources().getString(R.string.common_list_picker_do_not_select));
                    allCityBean.setAreaId(0);
                    cities.add(0, allCityBean);
                    if (cityAdapter == null) {
                        cityAdapter = new ProvinceAdapter(getActivity(), cities);
                    } else {
                        cityAdapter.setmProList(cities);
                    }

                    // On a fresh pick the clicked province, still held in selectedIndex, becomes
                    // the marked province row and the new city list starts on its index 0 "do not
                    // select" entry.
                    if (address == null || userSelected) {  //用户手动新选择区域
                        provinceView.setText(selectedProvince.getName());
                        cityView.setText(getResources().getString(R.string.address_tab_default_city));
                        provinceAdapter.updateSelectedPosition(selectedIndex);
                        provinceAdapter.notifyDataSetChanged();
                        cityAdapter.updateSelectedPosition(0);
                        listView.setAdapter(cityAdapter);
                        currentTab = 1;
                        updateTabColors(StoreAddressPickerDialogFragment.this, 1);
                    } else {    //初始化地址
                        // Restoring matches the preset city id against the list that already holds
                        // the extra entry, so a city at index 3 of the received data is marked at
                        // position 4.
                        int indexCity = indexOfAreaId(StoreAddressPickerDialogFragment.this, cities, address.getCityId());
                        cityAdapter.updateSelectedPosition(indexCity);
                        listView.setAdapter(cityAdapter);
                        if (cityAdapter.getSelectedPosition() != -1) {
                            listView.setSelection(cityAdapter.getSelectedPosition());
                        }
                        currentTab = 1;
                    }
                    break;
                case 2:
                    districts = (List<RegionBean>) msg.obj;
                    RegionBean allAreaBean = new RegionBean();
                    allAreaBean.setName(getResources().getString(R.string.common_list_picker_do_not_select));
                    allAreaBean.setAreaId(0);
                    districts.add(0, allAreaBean);
                    if (districtAdapter == null) {
                        districtAdapter = new ProvinceAdapter(getActivity(), districts);
                    } else {
                        districtAdapter.setmProList(districts);
                    }

                    if (address == null || userSelected) {  //用户手动新选择区域
                        // Without a city adapter the district mark comes from the address's
                        // district id rather than from a click.
                        if (cityAdapter == null) {
                            int indexDistrict = indexOfAreaId(StoreAddressPickerDialogFragment.this, districts, address.getDistrictId());
                            districtAdapter.updateSelectedPosition(indexDistrict);
                            listView.setAdapter(districtAdapter);
                        } else {
                            cityView.setText(selectedCity.getName());
                            areaView.setText(getResources().getString(R.string.address_tab_default_area));
                            cityAdapter.updateSelectedPosition(selectedIndex);
                            cityAdapter.notifyDataSetChanged();
                            districtAdapter.updateSelectedPosition(0);
                            listView.setAdapter(districtAdapter);
                        }
                        currentTab = 2;
                        updateTabColors(StoreAddressPickerDialogFragment.this, 2);

                    } else {    //初始化地址
                        int indexDistrict = indexOfAreaId(StoreAddressPickerDialogFragment.this, districts, address.getDistrictId());
                        districtAdapter.updateSelectedPosition(indexDistrict);
                        listView.setAdapter(districtAdapter);
                        if (districtAdapter.getSelectedPosition() != -1) {
                            listView.setSelection(districtAdapter.getSelectedPosition());
                        }

                        currentTab = 2;
                        // The district click code issues no request, so when no street list exists
                        // the district level is the last one and confirm is enabled here.
                        if (streets == null) {
                            //如果选择区县后，不需要选择街道
                            confirmView.setEnabled(true);
                        }
                    }
                    break;
                case 3:
                    streets = (List<RegionBean>) msg.obj;
                    RegionBean allStreetBean = new RegionBean();
                    allStreetBean.setName(getResources().getString(R.string.common_list_picker_do_not_select));
                    allStreetBean.setAreaId(0);
                    streets.add(0, allStreetBean);
                    if (streetAdapter == null) {
                        streetAdapter = new ProvinceAdapter(getActivity(), streets);
                    } else {
                        streetAdapter.setmProList(streets);
                    }

                    if (address == null || userSelected) {  //用户手动新选择区域
                        // selectedDistrict is only set by a district click, hence the null check
                        // before labelling the area tab.
                        if (selectedDistrict != null) {
                            areaView.setText(selectedDistrict.getName());
                        }
                        streetView.setText(getResources().getString(R.string.common_list_picker_do_not_select));
                        streetAdapter.updateSelectedPosition(0);
                        districtAdapter.updateSelectedPosition(selectedIndex);
                        districtAdapter.notifyDataSetChanged();
                        listView.setAdapter(streetAdapter);
                        currentTab = 3;
                        updateTabColors(StoreAddressPickerDialogFragment.this, 3);
                    } else {    //初始化地址
                        // An empty preset street name forces street id 0, so indexOfAreaId lands
                        // on the "do not select" entry at index 0.
                        if (TextUtils.isEmpty(address.getStreetName())) {
                            address.setStreetId(0);
                            streetView.setText(getResources().getString(R.string.common_list_picker_do_not_select));
                        } else {
                            streetView.setText(address.getStreetName());
                        }
                        int indexStreet = indexOfAreaId(StoreAddressPickerDialogFragment.this, streets, address.getStreetId());
                        streetAdapter.updateSelectedPosition(indexStreet);
                        listView.setAdapter(streetAdapter);
                        currentTab = 3;
                        confirmView.setEnabled(true);
                    }
                    break;
            }
            // Cleared after every list so that, with a preset address, the next arrival takes the
            // restore path unless another click sets it again.
            userSelected = false;

            // Moves the underline to whatever currentTab the case above left.
            refreshIndicator();

            return true;
        }
    });
    /**
     * Preset address to restore, if any; confirm writes into this same object, creating it when
     * absent, and passes it to the listener.
     */
    public BaseAddressParam address = null;
    public boolean userSelected;   //用户是否手动重新选择区域
    public OnRegionItemClickListener listener;
    public RegionBean selectedProvince;
    public RegionBean selectedCity;
    public RegionBean selectedDistrict;
    /**
     * Cleared on confirm; while false, a rebuilt view reuses the loaded adapters instead of
     * dropping them and refetching.
     */
    public boolean selectionChanged;   //标识区域是否被用户变更
    /**
     * Only PRO_CITY changes behaviour, in refreshIndicator, where confirm is enabled just when a
     * city row is marked.
     */
    public ShowType showType;

    /**
     * Takes the display level from the builder; the no-argument form uses the builder default
     * covering all four levels.
     */
    public StoreAddressPickerDialogFragment(Builder builder) {
        showType = builder.showType;
    }

    public StoreAddressPickerDialogFragment() {
        this(new Builder());
    }

    public static class Builder {
        public ShowType showType = ShowType.PRO_CITY_DIS_STR;
    }

    public enum ShowType {
        PRO_CITY,
        PRO_CITY_DIS,
        PRO_CITY_DIS_STR
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        rootView = contentView;
        viewModel = new ViewModelProvider(this).get(AddressPickerDialogViewModel.class);
        viewModel.regionList.observe(this, new RegionResultObserver(this, 1));
        listView = contentView.findViewById(R.id.city_listview);
        // Handles a tap in whichever level list is showing, keyed by currentTab; tapping the
        // already marked row does nothing beyond enabling confirm.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;   //用户可能多次点击新区域
                confirmView.setEnabled(true);

                switch (currentTab) {
                    case 0:
                        // A new province clears the district mark so a district of the old
                        // province is not confirmed, then requests its cities; the province row
                        // itself is marked later by the handler from selectedIndex.
                        if (position != provinceAdapter.getSelectedPosition()) {
                            selectedProvince = provinceAdapter.getItem(position);
                            if (selectedProvince != null) {
                                userSelected = true;
                                selectionChanged = true;
                                if (districtAdapter != null) { //用户可以此重新选择区域
                                    districtAdapter.updateSelectedPosition(-1);
                                }
                                requestForm.setParentAreaId(selectedProvince.getAreaId());
                                requestRegions();
                            }
                        }
                        break;
                    case 1:
                        if (position != cityAdapter.getSelectedPosition()) {
                            selectedCity = cityAdapter.getItem(position);
                            if (selectedCity != null) {
                                selectionChanged = true;
                                userSelected = true;
                                // Picking "do not select" makes no request: it drops
                                // districtAdapter, so confirm writes district id 0 and the area
                                // tab falls back to a fetch, and marks the city row locally.
                                if (selectedCity.getAreaId() == 0) {    //选择“不限”
                                    areaView.setTextColor(Color.parseColor("#999999"));
                                    cityView.setText(getResources().getString(R.string.address_tab_default_city));
                                    areaView.setText(getResources().getString(R.string.address_tab_default_area));
                                    districtAdapter = null;
                                    cityAdapter.updateSelectedPosition(position);
                                    cityAdapter.notifyDataSetChanged();
                                    refreshIndicator();
                                } else {
                                    requestForm.setParentAreaId(selectedCity.getAreaId());
                                    requestRegions();
                                }
                            }
                        }
                        break;
                    case 2:
                        // A district pick is only marked and labelled here; no street list is
                        // fetched.
                        confirmView.setEnabled(true);
                        if (position != districtAdapter.getSelectedPosition()) {
                            selectedDistrict = districtAdapter.getItem(position);
                            if (selectedDistrict != null) {
                                userSelected = true;    //用户可能多次点击新区域
                                selectionChanged = true;
                                areaView.setText(selectedDistrict.getName());
                                districtAdapter.updateSelectedPosition(position);
                                districtAdapter.notifyDataSetChanged();
                                refreshIndicator();
                            }
                        }
                        break;
                    case 3:
                        confirmView.setEnabled(true);
                        // Street picks are likewise marked locally; the street tab itself is
                        // hidden when the view is built.
                        if (position != streetAdapter.getSelectedPosition()) {
                            RegionBean streetBean = streetAdapter.getItem(position);
                            if (streetBean != null) {
                                selectionChanged = true;
                                streetView.setText(streetBean.getName());
                                streetAdapter.updateSelectedPosition(position);
                                streetAdapter.notifyDataSetChanged();
                                refreshIndicator();
                            }
                        }
                        break;
                }
            }
        });
        confirmView = (TextView) contentView.findViewById(R.id.confirm_tv);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level's choice is its field list at the adapter's marked position, so a
                // missing list, an unbuilt adapter or position -1 leaves it null; this relies on
                // the handler having given each adapter that same field list.
                RegionBean province = null;
                RegionBean city = null;
                RegionBean district = null;
                RegionBean street = null;
                if (provinces != null && !provinces.isEmpty() && provinceAdapter != null && provinceAdapter.getSelectedPosition() != -1) {
                    province = provinces.get(provinceAdapter.getSelectedPosition());
                }
                if (cities != null && !cities.isEmpty() && cityAdapter != null && cityAdapter.getSelectedPosition() != -1) {
                    city = cities.get(cityAdapter.getSelectedPosition());
                }
                if (districts != null && !districts.isEmpty() && districtAdapter != null && districtAdapter.getSelectedPosition() != -1) {
                    district = districts.get(districtAdapter.getSelectedPosition());
                }
                if (streets != null && !streets.isEmpty() && streetAdapter != null && streetAdapter.getSelectedPosition() != -1) {
                    street = streets.get(streetAdapter.getSelectedPosition());
                }

                if (address == null) {
                    address = new BaseAddressParam();
                }
                //初始化新地址
                if (province != null) {
                    address.setProvinceId(province.getAreaId());
                    address.setProvinceName(province.getName());
                }
                // No pick or an id of 0 clears the city, but only when a city list was built;
                // without cityAdapter the old city is kept. Example: marking the "do not select"
                // row gives city id 0 and an empty name.
                if (city != null && city.getAreaId() > 0) {
                    address.setCityId(city.getAreaId());
                    address.setCityName(city.getName());
                } else if (cityAdapter != null) {
                    address.setCityId(0);
                    address.setCityName("");
                }
                // District and street have no such guard and are always cleared when nothing with
                // a positive id is picked.
                if (district != null && district.getAreaId() > 0) {
                    address.setDistrictId(district.getAreaId());
                    address.setDistricName(district.getName());
                } else {
                    address.setDistrictId(0);
                    address.setDistricName("");
                }
                if (street != null && street.getAreaId() > 0) {
                    address.setStreetId(street.getAreaId());
                    address.setStreetName(street.getName());
                } else {
                    address.setStreetId(0);
                    address.setStreetName("");
                }
                // Reset so a later rebuild of the view reuses the loaded adapters.
                selectionChanged = false;

                if (listener != null) {
                    listener.onRegionSelected(address);
                }
                dismiss();
            }
        });
        provinceView = (TextView) contentView.findViewById(R.id.province_tv);
        // Tab taps switch the shared list to an already loaded level and scroll to its mark; a
        // level not yet loaded is fetched from the preset address ids instead.
        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == PROVINCE_TAB) {
                    return;
                }

                currentTab = PROVINCE_TAB;
                if (provinceAdapter != null) {
                    listView.setAdapter(provinceAdapter);
                    if (provinceAdapter.getSelectedPosition() != -1) {
                        listView.setSelection(provinceAdapter.getSelectedPosition());
                    }
                    refreshIndicator();
                } else if (address != null && address.getProvinceId() > 0) {
                    currentTab = -1;
                    requestForm.setParentAreaId(1);
                    requestRegions();
                }
            }
        });
        cityView = (TextView) contentView.findViewById(R.id.city_tv);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 1) {
                    return;
                }

                if (cityAdapter != null) {
                    currentTab = 1;
                    listView.setAdapter(cityAdapter);
                    if (cityAdapter.getSelectedPosition() != -1) {
                        listView.setSelection(cityAdapter.getSelectedPosition());
                    }
                    refreshIndicator();
                } else if (address != null && address.getProvinceId() > 0) {
                    // userSelected is cleared so the arriving city list takes the restore path and
                    // marks the preset city; currentTab stays on province until it arrives.
                    currentTab = PROVINCE_TAB;
                    userSelected = false;
                    requestForm.setParentAreaId(address.getProvinceId());
                    requestRegions();
                }
            }
        });
        areaView = (TextView) contentView.findViewById(R.id.area_tv);
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 2) {
                    return;
                }

                if (districtAdapter != null) {
                    currentTab = 2;
                    listView.setAdapter(districtAdapter);
                    if (districtAdapter.getSelectedPosition() != -1) {
                        listView.setSelection(districtAdapter.getSelectedPosition());
                    }
                    refreshIndicator();
                } else if (address != null && address.getCityId() > 0) {
                    // The same on-demand load for districts, using the preset city id.
                    currentTab = 1;
                    requestForm.setParentAreaId(address.getCityId());
                    requestRegions();
                }
            }
        });
        streetView = (TextView) contentView.findViewById(R.id.street_tv);
        streetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 3) {
                    return;
                }

                // This tab never triggers a fetch; it only switches when a street list exists.
                if (streetAdapter != null) {
                    currentTab = 3;
                    listView.setAdapter(streetAdapter);
                    if (streetAdapter.getSelectedPosition() != -1) {
                        listView.setSelection(streetAdapter.getSelectedPosition());
                    }
                    refreshIndicator();
                }
            }
        });
        selectedLine = contentView.findViewById(R.id.selected_line);
        // The street tab starts hidden whatever showType says.
        streetView.setVisibility(View.GONE);

        // A preset address without a province name counts as none.
        if (address == null || TextUtils.isEmpty(address.getProvinceName())) {
            address = null;
        }
        // With no preset address the dialog starts from the province list; with one it shows the
        // saved names and loads only the deepest saved level, districts if a city is saved,
        // otherwise cities.
        if (address == null) {
            currentTab = -1;
            requestForm.setParentAreaId(1);
            requestRegions();
        } else {
            provinceView.setText(address.getProvinceName());
            if (!TextUtils.isEmpty(address.getCityName())) {
                cityView.setText(address.getCityName());
                if (!TextUtils.isEmpty(address.getDistricName())) {
                    areaView.setText(address.getDistricName());
                } else {
                    areaView.setText(getResources().getString(R.string.address_tab_default_area));
                }
                // If the view is rebuilt with adapters still loaded and nothing changed since the
                // last confirm they are reused; otherwise all four are dropped so every level
                // reloads from the preset ids.
                if (districtAdapter != null && !selectionChanged) {
                    currentTab = 2;
                    listView.setAdapter(districtAdapter);
                    confirmView.setEnabled(true);
                    refreshIndicator();
                } else {
                    provinceAdapter = null;
                    cityAdapter = null;
                    districtAdapter = null;
                    streetAdapter = null;
                    currentTab = 2;
                    requestForm.setParentAreaId(address.getCityId());
                    requestRegions();
                }
            } else {
                // With no saved city the city and area tabs show their default labels and the city
                // list of the saved province is loaded.
                areaView.setTextColor(Color.parseColor("#999999"));
                cityView.setTextColor(Color.parseColor("#333333"));
                cityView.setText(getResources().getString(R.string.address_tab_default_city));
                areaView.setText(getResources().getString(R.string.address_tab_default_area));
                if (cityAdapter != null && !selectionChanged) {
                    currentTab = 1;
                    if (!TextUtils.isEmpty(address.getCityName())) {
                        cityView.setText(address.getCityName());
                    } else {
                        cityAdapter.updateSelectedPosition(0);
                    }
                    listView.setAdapter(cityAdapter);
                    confirmView.setEnabled(true);
                    refreshIndicator();
                } else {
                    provinceAdapter = null;
                    cityAdapter = null;
                    districtAdapter = null;
                    streetAdapter = null;
                    currentTab = 1;
                    requestForm.setParentAreaId(address.getProvinceId());
                    requestRegions();
                }
            }
        }
    }

    /** Set while a region request is out; the failure callback clears it. */
    public boolean isLoading;

    /**
     * Every level fetch goes through here and uses whatever parent id is currently in requestForm,
     * so callers set that first.
     */
    public final void requestRegions() {
        showLoading();
        isLoading = true;
        viewModel.fetchRegionData(requestForm, new MultiCallbackDispatcher(this, 0x1c));
    }

    /**
     * Moves the underline to the tab for currentTab, treating -1 as province, and in PRO_CITY mode
     * enables confirm only when a city row is marked.
     */
    public final void refreshIndicator() {
        // Posted to rootView rather than started inline, so it runs after the current click or
        // message has been handled and reads tab positions at that later time.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentTab) {
                    case -1:
                    case PROVINCE_TAB:
                        createSelectedLineAnimator(StoreAddressPickerDialogFragment.this, provinceView).start();
                        break;
                    case 1:
                        createSelectedLineAnimator(StoreAddressPickerDialogFragment.this, cityView).start();
                        break;
                    case 2:
                        createSelectedLineAnimator(StoreAddressPickerDialogFragment.this, areaView).start();
                        break;
                    case 3:
                        createSelectedLineAnimator(StoreAddressPickerDialogFragment.this, streetView).start();
                        break;
                }
            }
        });
        switch (showType) {
            case PRO_CITY:
                if (cityAdapter != null && cityAdapter.getSelectedPosition() != -1) {
                    confirmView.setEnabled(true);
                } else {
                    confirmView.setEnabled(false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds, without starting, an animator that slides selectedLine to the target tab's X and
     * resizes it to the tab's measured width at once, eased by FastOutSlowInInterpolator. Example:
     * a line at x 0 and width 120 moving to a tab at x 150 measuring 96 ends at x 150, width 96.
     * The start width is read from the layout params, so they should hold a pixel width.
     */
    public static AnimatorSet createSelectedLineAnimator(StoreAddressPickerDialogFragment fragment, TextView targetText) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(fragment.selectedLine, "X", fragment.selectedLine.getX(), targetText.getX());
        final ViewGroup.LayoutParams params = fragment.selectedLine.getLayoutParams();
        ValueAnimator animatorWidth = ValueAnimator.ofInt(params.width, targetText.getMeasuredWidth());
        animatorWidth.addUpdateListener(new StoreAddressPickerDialogFragment$10(fragment, params));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(animatorX, animatorWidth);
        return animatorSet;
    }

    /**
     * 更新Tab颜色
     *
     * @param level 需要呈现黑色的Tab
     */
    public static void updateTabColors(StoreAddressPickerDialogFragment fragment, int level) {
        // The given level and those above it turn dark (#333333), those below turn grey (#999999),
        // and each lower tab's text is reset to its default label; level 3 resets no text and any
        // other level changes nothing.
        switch (level) {
            case 0:
                fragment.provinceView.setTextColor(Color.parseColor("#333333"));
                fragment.cityView.setTextColor(Color.parseColor("#999999"));
                fragment.areaView.setTextColor(Color.parseColor("#999999"));
                fragment.streetView.setTextColor(Color.parseColor("#999999"));
                fragment.cityView.setText(fragment.getResources().getString(R.string.address_tab_default_city));
                fragment.areaView.setText(fragment.getResources().getString(R.string.address_tab_default_area));
                fragment.streetView.setText(fragment.getResources().getString(R.string.address_tab_default_street));
                break;
            case 1:
                fragment.provinceView.setTextColor(Color.parseColor("#333333"));
                fragment.cityView.setTextColor(Color.parseColor("#333333"));
                fragment.areaView.setTextColor(Color.parseColor("#999999"));
                fragment.streetView.setTextColor(Color.parseColor("#999999"));
                fragment.areaView.setText(fragment.getResources().getString(R.string.address_tab_default_area));
                fragment.streetView.setText(fragment.getResources().getString(R.string.address_tab_default_street));
                break;
            case 2:
                fragment.provinceView.setTextColor(Color.parseColor("#333333"));
                fragment.cityView.setTextColor(Color.parseColor("#333333"));
                fragment.areaView.setTextColor(Color.parseColor("#333333"));
                fragment.streetView.setTextColor(Color.parseColor("#999999"));
                fragment.streetView.setText(fragment.getResources().getString(R.string.address_tab_default_street));
                break;
            case 3:
                fragment.provinceView.setTextColor(Color.parseColor("#333333"));
                fragment.cityView.setTextColor(Color.parseColor("#333333"));
                fragment.areaView.setTextColor(Color.parseColor("#333333"));
                fragment.streetView.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    @Override
    public final boolean hasDialogBackground() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_fragment_stores_address_picker;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Linear search for the first item with the given area id, returning -1 when none matches;
     * callers pass that on as no selection and then skip scrolling. Example: ids [0, 11, 12] with
     * 12 gives 2, and with 0 gives the "do not select" row 0.
     */
    public static int indexOfAreaId(StoreAddressPickerDialogFragment fragment, List<RegionBean> list, long areaId) {
        for (int i = 0; i < list.size(); i++) {
            if (areaId == list.get(i).getAreaId()) {
                return i;
            }
        }
        return -1;
    }
}
