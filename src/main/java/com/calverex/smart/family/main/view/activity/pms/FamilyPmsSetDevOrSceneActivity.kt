/*
 * Shows a list of devices, one-click scenes or automations for a family permission setting, chosen
 * by the resource type parsed from the intent. Users can select items, select or clear all, filter
 * the list, and confirm. The view model owns the list, the selection and the filter state and
 * publishes them as LiveData, which initData observes to refresh the list, the select-all text,
 * the result count, the done button and the filter badge. User actions go the other way: cells,
 * toolbar buttons, the filter dialog and the empty and error pages call back into the view model.
 */
package com.calverex.smart.family.main.view.activity.pms

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.family.base.BaseStateActivity
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.FamilyPmsSelectResAdapter
import com.calverex.smart.family.main.view.adapter.role.cell.SelectTextBean
import com.calverex.smart.family.main.view.adapter.role.cell.select.OnSelectChangeListener
import com.calverex.smart.family.main.view.adapter.role.cell.select.SelectTextDelegate
import com.calverex.smart.family.main.view.adapter.role.cell.tip.TipTextDelegate
import com.calverex.smart.family.main.view.databinding.FamilyActivityPmsSetDevOrSceneBinding
import com.calverex.smart.family.main.vm.FamilyPmsSetDeviceOrSceneViewModel
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback
import com.calverex.smart.home.adv.api.service.AbsSearchConditionUIService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispecs.component.util.TextViewDrawableShader

class FamilyPmsSetDevOrSceneActivity:BaseStateActivity() {

    /**
     * Static entry points that forward a click to one of the given activity's handlers. This lets
     * outside click code reach private members and the binding.
     */
    companion object {
        /** The empty page's reset: the filter again. */
        @JvmStatic
        fun onEmptyFilterClicked(activity: FamilyPmsSetDevOrSceneActivity, view: View) {
            activity.binding.layoutFilter.performClick()
        }

        @JvmStatic
        fun onCompleteButtonClicked(activity: FamilyPmsSetDevOrSceneActivity, view: View) = activity.onCompleteBtnClick()

        @JvmStatic
        fun onSelectButtonClicked(activity: FamilyPmsSetDevOrSceneActivity, view: View) = activity.onSelectBtnClick()

        @JvmStatic
        fun onFilterButtonClicked(activity: FamilyPmsSetDevOrSceneActivity, view: View) = activity.onFilterClick()

        @JvmStatic
        fun onToolbarBackClicked(activity: FamilyPmsSetDevOrSceneActivity, view: View) = activity.onBackPressed()

        /** The error page's retry: the resources loaded again. */
        @JvmStatic
        fun onErrorRetryClicked(activity: FamilyPmsSetDevOrSceneActivity, view: View) = activity.viewModel.retryLoad()
    }

    /**
     * Holds the parsed intent data (homeId, resourceType, filter conditions) and all list and
     * selection state.
     */
    private val viewModel: FamilyPmsSetDeviceOrSceneViewModel by viewModels()

    /**
     * Back icon, created only the first time the toolbar switches to its failure state, then
     * reused.
     */
    private var ivBack: ImageView? = null

    private lateinit var tvComplete: TextView
    private lateinit var tvSelect: TextView

    private lateinit var binding: FamilyActivityPmsSetDevOrSceneBinding

    /**
     * Looked up by interface name on first use and may be null. In that case the safe call in
     * onFilterClick makes the filter click do nothing.
     */
    private val absSearchConditionUIService by lazy<AbsSearchConditionUIService?> {
        MicroServiceManager.getInstance()
            .findServiceByInterface(AbsSearchConditionUIService::class.java.name)
    }

    private val resourceAdapter = FamilyPmsSelectResAdapter()

    override fun getPageName(): String {
        return "FamilyPmsSetDevOrSceneActivity"
    }


    /**
     * Builds the adapter's two cell kinds, tip rows and selectable rows. Each selection change on
     * a row goes to the view model, which recomputes selection-derived state.
     */
    private fun generateUIDelegateList(): ArrayList<BaseUIDelegate<*, *>> {
        return arrayListOf(
            //提示语
            TipTextDelegate(
                this
            ),
            //item选择事件
            SelectTextDelegate(this).apply {
                setListener(object : OnSelectChangeListener {
                    override fun onSelectChange(dataBean: SelectTextBean) {
                        viewModel.updateSelectRes(dataBean)
                    }
                })
            }
        )
    }

    private fun onFilterClick() {
        // A device type passes 3 to the dialog and any other type passes 1. For example,
        // resourceType 2 gives 0 + 1 = 1.
        val resType = if (viewModel.resourceTypeIsDevice()) {
            2 + 1
        } else {
            0 + 1
        }

        absSearchConditionUIService?.showSearchConditionDialog(
            this@FamilyPmsSetDevOrSceneActivity,
            viewModel.homeId,
            resType,
            viewModel.selectConditionsBean,
            object : SearchConditionCallback {
                // The bean may be null. The select-all toggle is cleared first so its label
                // matches the reloaded list before the view model applies the new conditions.
                override fun onCompleteSelected(bean: DeviceSearchConditionsBean?) {
                    tvSelect.isSelected = false
                    updateSelectTxt()
                    viewModel.handleCompleteSelectClick(bean)
                }
            }
        )
    }

    private fun onSelectBtnClick() {
        // Flips the toggle, refreshes its label, then tells the view model the new state. For
        // example, unselected becomes selected, shows the unselect-all text and calls
        // toggleSelectAll(true).
        tvSelect.isSelected = !tvSelect.isSelected
        updateSelectTxt()
        viewModel.toggleSelectAll(tvSelect.isSelected)
    }

    /**
     * A count above 0 swaps the filter icon for a badge showing the number. For example, 2 clears
     * the icon and shows "2". A count of 0 or less restores the icon, sized 22 by 13 and tinted
     * with the theme colour, and hides the badge.
     */
    private fun updateFilterCount(count: Int) {
        if (count > 0) {
            binding.tvFilter.setCompoundDrawables(null, null, null, null)
            binding.imvFilterCount.text = count.toString()
            binding.imvFilterCount.visibility = View.VISIBLE
        } else {
            val filterDwbr = ContextCompat.getDrawable(this, R.drawable.icon_action_filter)
            filterDwbr?.setBounds(0,0,22,13)
            filterDwbr?.apply {
                TextViewDrawableShader.setDrawable(
                    binding.tvFilter,
                    arrayOf<Drawable?>(null,null,this,null),
                    ColorStateList.valueOf(ThingTheme.B1().n6)
                )
            }
            binding.imvFilterCount.visibility = View.GONE
        }
    }

    /**
     * Besides enabling the button, switches its text colour between ThingTheme.m1 when enabled and
     * m1_1 when disabled.
     */
    private fun updateSaveBtnEnable(enable: Boolean) {
        tvComplete.isEnabled = enable
        val textColror = if (enable) {
            ThingTheme.m1
        } else {
            ThingTheme.m1_1
        }
        tvComplete.setTextColor(textColror)

    }

    /**
     * The label names the action the next tap will do: the unselect-all text while selected, the
     * select-all text otherwise.
     */
    private fun updateSelectTxt() {
        val txtId = if (tvSelect.isSelected) {
            R.string.family_perms_unselect_all_resource
        } else {
            R.string.family_perms_select_all_resource
        }
        tvSelect.setText(txtId)
    }


    /**
     * On success the done and select buttons show and the back icon hides. On failure the buttons
     * hide and a back icon appears, created on the first failure only.
     */
    private fun updateToolbar(isSuccess:Boolean){
        tvComplete.visibility = if(isSuccess) View.VISIBLE else View.GONE
        tvSelect.visibility = if(isSuccess) View.VISIBLE else View.GONE

        if(!isSuccess && ivBack == null){
            ivBack = setDisplayLeftFirstIcon(PmsSetDevOrSceneClickListener(this, 4))
        }
        ivBack?.visibility = if(isSuccess) View.GONE else View.VISIBLE

    }

    /**
     * The state observer is registered before the data observers. Each observer only pushes
     * view-model values into views.
     */
    override fun initData() {
        initStateObserver(viewModel)

        // New cell data means loading succeeded, so the list and toolbar actions are shown before
        // the items are set.
        viewModel.cellData.observe(this){
            binding.rcv.isVisible = true
            updateToolbar(true)
            resourceAdapter.setItems(it)
        }

        // Keeps the toggle and its label in line when the view model decides the select-all state,
        // for example after single-item changes.
        viewModel.selectAllData.observe(this){
            tvSelect.isSelected = it
            updateSelectTxt()
        }

        // Fills the result-count text from a format string with the current filtered count.
        viewModel.currFilterResCountData.observe(this){
            binding.tvSize.text = String.format(
                getString(R.string.home_adv_card_filter_result),
                it
            )
        }

        viewModel.saveBtnEnableData.observe(this){
            updateSaveBtnEnable(it)
        }
        viewModel.filterCountData.observe(this){
            updateFilterCount(it)
        }
    }

    override fun initView() {
        // Must run first: resourceType and homeId, read below and in later handlers, come from the
        // parsed intent.
        viewModel.parseIntent(this.intent)
        initToolbar()
        hideTitleBarLine()
        // Types other than 0, 1 and 2 give null, which leaves the title unchanged.
        val titleId = when (viewModel.resourceType) {
            //设备
            0 -> R.string.family_perms_select_device
            //一键执行
            1 -> R.string.family_perms_select_one_click
            //自动化
            2 -> R.string.family_perms_select_automation
            else -> null
        }
        titleId?.let {
            setTitle(it)
        }
        tvComplete = setDisplayRightRedSave(PmsSetDevOrSceneClickListener(this, 1))
        tvComplete.text = getString(R.string.done)

        // The select-all toggle occupies the home/cancel slot of the toolbar and starts
        // unselected.
        tvSelect = setDisplayHomeAsCancel(PmsSetDevOrSceneClickListener(this, 2))
        tvSelect.isSelected = false
        tvSelect.setText(R.string.family_perms_select_all_resource)

        resourceAdapter.initDelegates(generateUIDelegateList())


        binding.rcv.run {
            layoutManager = LinearLayoutManager(this@FamilyPmsSetDevOrSceneActivity)
            // With no item animator, resetting the items does not animate cell changes.
            itemAnimator = null
            adapter = resourceAdapter
        }
        binding.layoutFilter.setOnClickListener(PmsSetDevOrSceneClickListener(this, 3))
    }

    private fun onCompleteBtnClick() {
        viewModel.handleCompleteClick(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before super.onCreate, so the layout is in
        // place before the base class's creation work runs.
        binding = FamilyActivityPmsSetDevOrSceneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }
    /**
     * Hides any earlier empty or error page and shows the filter bar while a load runs.
     */
    override fun onLoading() {
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutFilter.visibility = View.VISIBLE
    }

    /**
     * An empty result differs by whether a filter is active. When filtered, the toolbar and filter
     * bar stay so the user can change or reset the filter. When unfiltered, both are hidden and
     * only the back icon remains.
     */
    override fun showEmptyLayout() {
        binding.rcv.isVisible = false
        binding.layoutEmpty.root.visibility = View.VISIBLE
        binding.layoutFilter.visibility = View.GONE

        if(viewModel.hasFilter()){
            updateToolbar(true)
            binding.layoutFilter.visibility = View.VISIBLE
        }else{
            updateToolbar(false)
            binding.layoutFilter.visibility = View.GONE
        }


        binding.layoutEmpty.apply {
            ivEmpty.setImageResource(R.drawable.thing_list_empty)
            tvEmpty.isVisible = true
            // The tip text depends on the type and the filter. Filtered results use a "no match"
            // format filled with the type's name. Unfiltered results use the type's own "none yet"
            // text. Unknown types keep the current text.
            val tipText = when (viewModel.resourceType) {
                //设备
                0 ->{
                    if(viewModel.hasFilter()){
                        String.format(
                            getString(R.string.family_perms_select_filter_result_empty),
                            getString(R.string.device_title)
                        )
                    }else{
                         getString(R.string.thing_no_device_tip)
                    }

                }

                //自动化
                2 -> {
                     if(viewModel.hasFilter()){
                         String.format(
                             getString(R.string.family_perms_select_filter_result_empty),
                             getString(R.string.thing_automatic)
                         )
                     }else{
                         getString(R.string.thing_no_smart)
                     }
                }
                //一键执行
                1 -> {
                      if(viewModel.hasFilter()){
                          String.format(
                              getString(R.string.family_perms_select_filter_result_empty),
                              getString(R.string.thing_scene)
                          )
                      }else{
                          getString(R.string.thing_no_manual)
                      }
                }

                else -> null
            }
            tipText?.let {
                tvEmpty.text = it
            }
            // The retry view becomes a filter reset and is shown only when a filter is active.
            tvRetry.isVisible = viewModel.hasFilter()
            if (viewModel.hasFilter()) {
                tvRetry.setText(R.string.home_adv_card_filter_reset)
                tvRetry.setOnClickListener(PmsSetDevOrSceneClickListener(this@FamilyPmsSetDevOrSceneActivity, 0))
            }
        }

    }

    /**
     * A load failure hides the list, the filter bar and the toolbar actions, leaves only the back
     * icon, and reuses the empty page with an error image and a retry action.
     */
    override fun showErrorLayout() {
        updateToolbar(false)
        binding.rcv.isVisible = false
        binding.layoutEmpty.root.visibility = View.VISIBLE
        binding.layoutFilter.visibility = View.GONE
        binding.layoutEmpty.apply {
            ivEmpty.setImageResource(R.drawable.family_load_error)
            tvEmpty.isVisible = true
            tvEmpty.setText(R.string.family_perms_load_failed)
            tvRetry.isVisible = true
            tvRetry.setText(R.string.home_adv_page_error_retry)
            tvRetry.setOnClickListener(PmsSetDevOrSceneClickListener(this@FamilyPmsSetDevOrSceneActivity, 5))
        }
    }

}
