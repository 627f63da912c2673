/*
 * Lets the user pick resources of one resource type for a home role, either a role being created
 * or an existing one. parseIntent reads the home, the role JSON and the type from the launching
 * Intent. It moves the role's resources of that type into an in-memory selection list, then loads
 * the resource list. Cell taps and select-all keep that selection list and the save button state
 * current, and filter conditions trigger a reload. handleCompleteClick appends the selection back
 * into the role's resource list and serializes it to JSON. In add mode that JSON goes straight
 * back to the caller; otherwise the role is saved first and the JSON is returned only on success.
 */
package com.calverex.smart.family.main.vm

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.family.base.BaseViewModel
import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.main.model.IFamilyCustomRoleUseCase
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.SelectTextBean
import com.calverex.smart.family.main.view.adapter.role.cell.TipTextBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.sdk.bean.CustomRoleBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FamilyPmsSetDeviceOrSceneViewModel(private val application: Application) :
    BaseViewModel(application) {

    /**
     * Created on first access, which is the first query or save.
     */
    private val familyPmsUseCase: IFamilyCustomRoleUseCase by lazy {
        createFamilyPmsUseCase()
    }

    //家庭id
    var homeId: Long = 0
    /**
     * Filters the role's resources in parseIntent, tags every new selection, and is sent back with
     * the result; 0 makes resourceTypeIsDevice true.
     */
    var resourceType: Int = 0

    //角色数据
    var isAddRoleMode = false
    /**
     * After parseIntent its resourceList holds only resources of other types, until
     * generalSelectResJsonStr appends the selection back into it.
     */
    var customRoleBean: CustomRoleBean? = null

    /**
     * Holds an optional leading tip cell followed by one SelectTextBean per loaded resource.
     */
    private val _cellData = MutableLiveData<List<IUIItemBean>>()
    val cellData: LiveData<List<IUIItemBean>> = _cellData

    //当前小项目筛选条件
    var selectConditionsBean: DeviceSearchConditionsBean? = null

    /**
     * True when no loaded SelectTextBean is unselected; queryData leaves it untouched while a
     * filter is active.
     */
    val selectAllData = MutableLiveData(false)

    //当前小项目筛选出来的数量
    val currFilterResCountData = MutableLiveData(0)

    //筛选的数量
    private val _filterCountData = MutableLiveData<Int>()
    /**
     * Holds the conditionCount of the current conditions, or 0 once they are cleared.
     */
    val filterCountData: LiveData<Int> = _filterCountData

    //手动选择且内存中存在的res权限列表数据
    private val selectResourceList: MutableList<CustomRoleBean.RoleResourceBean> by lazy { arrayListOf() }

    //保存角色按钮是否可用
    val saveBtnEnableData = MutableLiveData(true)

    /**
     * Equal conditions skip the reload; passing null clears the filter, so hasFilter becomes false
     * and retryLoad queries without filters.
     */
    fun handleCompleteSelectClick(selectConditionsBean: DeviceSearchConditionsBean?) {
        if (this.selectConditionsBean == selectConditionsBean) {
            return
        }
        this.selectConditionsBean = selectConditionsBean
        updateFilterCount()
        retryLoad()
    }

    private fun updateFilterCount() {
        this._filterCountData.value = selectConditionsBean?.conditionCount ?: 0
    }

    /**
     * 返回上界面并且更细资源列表
     *selectResJsonStr  选择过后的资源列表的 json 字符串
     */
    private fun back2updateSelectResource(
        activity: Activity,
        selectResJsonStr: String,
    ) {
        // The calling screen receives the resource type and the JSON of the role's whole resource
        // list, covering all types, not only this one.
        val intent = Intent().apply {
            putExtra("keyResourceType", resourceType)
            putExtra("keySelectResourceListJson", selectResJsonStr)
        }
        // The result is set before navigating back so that it is delivered to the caller.
        activity.run {
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
    }

    fun handleCompleteClick(activity: Activity) {
        // Built once before the branch; building it appends the selection into customRoleBean's
        // resourceList.
        val selectResJsonStr = generalSelectResJsonStr()
        if (isAddRoleMode) {
            back2updateSelectResource(activity, selectResJsonStr)
        } else {
            viewModelScope.launch {
                familyPmsUseCase.saveRole(
                    homeId, customRoleBean?.roleId, customRoleBean?.roleName, selectResJsonStr
                )
                    .onStart { updateProgressState(NetRequestState.LoadingFullPage()) }
                    .collect { repo ->
                        if (repo is ThingResult.Success) {
                            updateEndState(NetRequestState.Success())
                            back2updateSelectResource(activity, selectResJsonStr)
                        }
                        if (repo is ThingResult.Failure) {
                            updateEndState(NetRequestState.ErrorToast(repo.errorCode, repo.errorMsg))
                            //只移除添加的部分，没有影响
                            if (selectResourceList.isNotEmpty()) {
                                // This undoes the addAll in generalSelectResJsonStr, so a later
                                // completion click appends the selection once rather than twice.
                                customRoleBean?.resourceList?.removeAll(selectResourceList)
                            }
                        }
                    }
            }
        }
    }


    /**
     * 汇总选中资源列表 json化列表 转到 json字符串给调用方的界面
     */
    private fun generalSelectResJsonStr(): String {
        // Example: a role holding [A] of another type with selection [B, C] serializes as [A, B,
        // C]; an empty or null list is replaced by a new ArrayList copy, so later edits to
        // selectResourceList do not change it.
        return JSON.toJSONString(
            customRoleBean?.also { oldRole ->
                val oldResourceList = oldRole.resourceList
                if (!oldResourceList.isNullOrEmpty()) {
                    oldRole.resourceList?.addAll(selectResourceList)
                } else {
                    oldRole.resourceList = ArrayList(selectResourceList)
                }
            }?.resourceList
        )
    }

    /**
     * Returns an empty list when no cells are loaded; each bean's resId comes from the cell's
     * type.
     */
    private fun getSelectAllResList(): List<CustomRoleBean.RoleResourceBean> {
        return _cellData.value?.filterIsInstance<SelectTextBean>()?.filter { it.isSelect }?.map {
            CustomRoleBean.RoleResourceBean().apply {
                resId = it.type
                resType = resourceType
            }
        } ?: emptyList()
    }

    /**
     * Only the currently loaded cells change, so resources hidden by a filter stay selected.
     * Example: selection {1, 5} with visible cells 1 and 2 becomes {5, 1, 2} on select-all and {5}
     * on deselect-all.
     */
    fun toggleSelectAll(isSelect: Boolean) {
        _cellData.value?.run {
            this.filterIsInstance<SelectTextBean>().forEach {
                it.isSelect = isSelect
            }
            // Publishing a deep copy gives observers new objects rather than the same mutated
            // instances.
            _cellData.value = deepCopy(this) as List<IUIItemBean>
        }
        _cellData.value?.run {
            this.filterIsInstance<SelectTextBean>().forEach {
                val find = selectResourceList.find { res -> it.type == res.resId }
                find?.let { res -> selectResourceList.remove(res) }
            }
        }
        if (isSelect) {
            selectResourceList.addAll(getSelectAllResList())
        }
        updateSaveBtnEnable()
    }

    /**
     * dataBean.isSelect already holds the new state; the lookup by resId keeps the selection free
     * of duplicates.
     */
    fun updateSelectRes(dataBean: SelectTextBean) {
        if (dataBean.isSelect) {
            val findAddRes = selectResourceList.find { it.resId == dataBean.type }
            findAddRes ?: run {
                selectResourceList.add(CustomRoleBean.RoleResourceBean().apply {
                    resId = dataBean.type
                    resType = resourceType
                })
            }
        } else {
            val findRemoveRes = selectResourceList.find { it.resId == dataBean.type }
            findRemoveRes?.let { selectResourceList.remove(findRemoveRes) }
        }

        // Also true when no cells are loaded, because the find over a null list yields null.
        selectAllData.value =
            _cellData.value?.filterIsInstance<SelectTextBean>()?.find { !it.isSelect } == null

        updateSaveBtnEnable()
    }

    //更新保存按钮的状态
    private fun updateSaveBtnEnable() {
        // In add mode the button keeps its current value, which starts as true.
        if (isAddRoleMode) {
            return
        }
        // Example: a role with no resources of other types and an empty selection disables the
        // button; one resource of either kind enables it.
        saveBtnEnableData.value = customRoleBean?.resourceList.isNullOrEmpty().not() ||
                selectResourceList.isNotEmpty()
    }

    /**
     * Must run first, since queryData and the selection depend on homeId, resourceType and
     * customRoleBean.
     */
    fun parseIntent(intent: Intent?) {
        if (intent != null) {
            homeId = intent.getLongExtra("keyHomeId", 0)
            val roleInfoJsonStr = intent.getStringExtra("keyRoleInfo")
            if (roleInfoJsonStr != null) {
                customRoleBean = JSON.parseObject(roleInfoJsonStr, CustomRoleBean::class.java)
            }
            resourceType = intent.getIntExtra("keyResourceType", 0)
            isAddRoleMode = intent.getBooleanExtra("keyIsAddRoleMode", false)

            // The role's list keeps only other types, so generalSelectResJsonStr can append the
            // edited selection without duplicating the originals.
            customRoleBean?.resourceList?.let {
                //按照resourceType 分类资源
                val preSelectList = it.filter {
                    it.resType == this@FamilyPmsSetDeviceOrSceneViewModel.resourceType
                }
                selectResourceList.addAll(preSelectList)
                //移除要添加的资源在旧角色中的原始数据，方便后续集合其他类型的数据进行保存和更新
                customRoleBean?.resourceList?.removeAll(preSelectList)
            }
        }
        // Runs even with a null intent, then using the default homeId 0 and type 0.
        queryData()
    }

    /**
     * Only the keys of categoryIds are sent; the return keeps the unfiltered query below from also
     * running.
     */
    fun retryLoad() {
        selectConditionsBean?.run {
            queryData(
                roomIds = roomIds,
                categoryIds = categoryIds.keys.toList(),
                modeIds = modeIds,
                noRoomFilter = noRoomFilter
            )
            return
        }
        queryData()
    }

    private fun queryData(
        roomIds: List<String>? = null,
        categoryIds: List<String>? = null,
        modeIds: List<String>? = null,
        noRoomFilter: Boolean = false
    ) {
        // Loading is shown in-page, while saving uses a full-page state.
        viewModelScope.launch {
            familyPmsUseCase.getHomeResourceList(
                homeId, resourceType, roomIds, categoryIds, modeIds, noRoomFilter
            )
                .onStart { updateProgressState(NetRequestState.LoadingInPage()) }
                .collect { repo ->
                    if (repo is ThingResult.Success) {
                        val resList = repo.data
                        // The count is updated even for an empty result, so it can drop to 0.
                        currFilterResCountData.value = resList?.size ?: 0
                        if (resList.isNullOrEmpty()) {
                            updateEndState(NetRequestState.SuccessEmpty())
                        } else {
                            updateEndState(NetRequestState.Success())
                            val list = resList.map { res ->
                                SelectTextBean(res.id).apply {
                                    text = res.name
                                    iconUrl = res.icon
                                    iconBgColor = res.background
                                    //检测是否在列表中，做回显
                                    isSelect =
                                        selectResourceList.find { it.resId == res.id } != null
                                }
                            }
                            //没有筛选的话才去检查 是否全选了
                            if (!hasFilter()) {
                                // A filtered result shows only part of the resources, so it cannot
                                // decide whether all of them are selected.
                                selectAllData.value = list.find { !it.isSelect } == null
                            }
                            val finalList: MutableList<IUIItemBean> = initCell().apply {
                                addAll(list)
                            }
                            _cellData.value = if (hasFilter()) {
                                //有筛选，就重新生成新列表，不对原始相同
                                deepCopy(finalList) as List<IUIItemBean>
                            } else {
                                finalList
                            }
                        }
                    }
                    if (repo is ThingResult.Failure) {
                        // A failed load shows an error layout, from which retryLoad repeats the
                        // query with the same conditions.
                        updateEndState(NetRequestState.ErrorLayout(repo.errorCode, repo.errorMsg))
                    }
                }
        }
    }

    /**
     * True for any conditions bean, even one whose conditionCount is 0.
     */
    fun hasFilter(): Boolean {
        return selectConditionsBean != null
    }

    //通过序列化再反序列化得到列表的深拷贝
    private fun deepCopy(list: List<Any>): List<Any> {
        ByteArrayOutputStream().use { byteOutputStream ->
            val objectOutputStream = ObjectOutputStream(byteOutputStream)
            objectOutputStream.writeObject(list)
            val byteInputStream = ByteArrayInputStream(byteOutputStream.toByteArray())
            return ObjectInputStream(byteInputStream).use {
                it.readObject() as List<Any>
            }
        }
    }

    fun resourceTypeIsDevice(): Boolean {
        return resourceType == 0
    }

    /**
     * For resource type 0 the list starts with a tip cell; otherwise it starts empty before the
     * resource cells are added.
     */
    private fun initCell(): MutableList<IUIItemBean> {
        return arrayListOf<IUIItemBean>().apply {
            if (resourceTypeIsDevice()) {
                add(TipTextBean().apply {
                    text = application.getString(R.string.family_perms_not_support_group)
                })
            }
        }
    }
}
