/*
 * Runs the screen for adding a custom role or changing an existing role's settings, showing its
 * name and resource choices as a list of cells. The view model reads the launching intent,
 * publishes the cell list and the save button's state as observable data, and handles saving and
 * removing the role. Cell taps either open a rename dialog or launch the resource picker, whose
 * result is passed back to the view model. In add-role mode the toolbar shows cancel and save;
 * otherwise it shows a plain back arrow.
 */
package com.calverex.smart.family.main.view.activity.pms

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.calverex.smart.uispec.list.operate.OnItemClickListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.calverex.smart.family.base.BaseStateActivity
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.ClickTxtBean
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean
import com.calverex.smart.family.main.view.adapter.role.cell.clicktxt.ClickTxtDelegate
import com.calverex.smart.family.main.view.adapter.role.cell.title.TitleDelegate
import com.calverex.smart.family.main.view.databinding.FamilyActivityFamilyPermissionSettingBinding
import com.calverex.smart.family.main.vm.FamilyPmsSetViewModel
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.manager.RecyclerViewManager
import com.calverex.smart.uispec.list.plug.empty.EmptyDelegate
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.utils.ActivityUtils

/**
 * Description:  自定义角色(新增角色、角色设置)页面
 */

@Suppress("UNCHECKED_CAST")
class FamilyPmsSetActivity : BaseStateActivity() {

    /**
     * Extra keys shared with the resource picker screen: the resource type, the selected resources
     * as JSON, and whether a role is being added.
     */
    companion object {
        const val KEY_RESOURCE_TYPE = "keyResourceType"
        const val KEY_SELECT_RESOURCE_LIST_JSON = "keySelectResourceListJson"
        const val KEY_IS_ADD_ROLE_MODE = "keyIsAddRoleMode"

        /** A resource page's result: the resources chosen for the role. */
        @JvmStatic
        fun onSelectResourceResult(activity: FamilyPmsSetActivity, result: ActivityResult) {
            // A cancelled pick leaves the role unchanged; only an OK result's intent data reaches
            // the view model.
            if (result.resultCode == RESULT_OK) {
                activity.viewModel.updateSelectResourceType(result.data)
            }
        }

        /**
         * Forwards a text cell tap to the activity's private handler.
         */
        @JvmStatic
        fun handleCellClick(activity: FamilyPmsSetActivity, bean: ClickTxtBean) = activity.onCellClick(bean)

        /** The title cell removes the role. */
        @JvmStatic
        fun removeRoleFromTitle(activity: FamilyPmsSetActivity, bean: TitleTextBean) = activity.onRemoveRoleClick()

        /** Cancel, while a role is being added. */
        @JvmStatic
        fun onBackClick(activity: FamilyPmsSetActivity, view: View) = activity.onBackPressed()

        /** Save, while a role is being added. */
        @JvmStatic
        fun onSaveClick(activity: FamilyPmsSetActivity, view: View) = activity.onSaveRoleClick()
    }

    /**
     * Scoped to this activity, so it keeps the role state across configuration changes.
     */
    private val viewModel: FamilyPmsSetViewModel by viewModels()

    private lateinit var binding: FamilyActivityFamilyPermissionSettingBinding
    override fun getPageName() = "FamilyPmsSetActivity"
    private val recyclerViewManager = RecyclerViewManager()
    private lateinit var selectResourceResult: ActivityResultLauncher<Intent>
    /**
     * Assigned only in add-role mode, when initView creates the right-hand save button.
     */
    private lateinit var tvSave: TextView

    /**
     * The binding is inflated and set as the content view before super.onCreate, so the list view
     * already exists if the base class uses it during onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FamilyActivityFamilyPermissionSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)
    }

    /**
     * The list can show three kinds of cell: empty, text and title. The text and title delegates
     * each get a callback object built with the activity and a different index, 0 or 1, cast to
     * the listener type the delegate expects.
     */
    private fun generateUIDelegateList(): ArrayList<BaseUIDelegate<*, *>> {
        return arrayListOf<BaseUIDelegate<*, *>>().apply {
            add(EmptyDelegate(this@FamilyPmsSetActivity))
            add(ClickTxtDelegate(this@FamilyPmsSetActivity).apply {
                setOnItemClick(PmsSetCallbacks(this@FamilyPmsSetActivity, 0) as OnItemClickListener<ClickTxtBean>)
            })
            add(TitleDelegate(this@FamilyPmsSetActivity).apply {
                setOnItemClick(PmsSetCallbacks(this@FamilyPmsSetActivity, 1) as OnItemClickListener<TitleTextBean>)
            })
        }
    }

    private fun onCellClick(bean: ClickTxtBean) {
        // Only custom roles can be edited, so taps on built-in roles are ignored.
        if (!viewModel.isCustomRole) {
            return
        }
        // Cell type "0" renames the role; types "1" to "3" open the resource picker with one less,
        // so "2" launches resource type 1.
        when (bean.type) {
            //修改 name
            "0" -> {
                onRoleNameClick(bean.subtitle)
            }

            "1" -> {
                turn2PmsSetDevOrSceneActivity(0)
            }

            "2" -> {
                turn2PmsSetDevOrSceneActivity(1)
            }

            "3" -> {
                turn2PmsSetDevOrSceneActivity(2)
            }

            else -> {

            }
        }
    }

    /**
     * Opens an input dialog titled with the rename string, pre-filled with the current name;
     * confirming always closes the dialog, even when the name is rejected.
     */
    private fun onRoleNameClick(oldRoleName: String?) {
        val dlgTitle = getString(R.string.rename)
        val defVal = getString(R.string.family_perms_custom_role)
        FamilyDialogUtils.showInputDialog(
            this, dlgTitle, null, defVal, oldRoleName,
            object : FamilyDialogUtils.SaveListener {

                override fun onCancel() {
                }

                override fun onConfirm(inputString: String?): Boolean {
                    saveRoleName(inputString)
                    //修改名称
                    return true
                }

            }
        )
    }

    /**
     * Null or empty input is ignored, and a name equal to either built-in role name is refused
     * with a toast, so only other names reach the view model.
     */
    private fun saveRoleName(saveName: String?) {
        if (saveName.isNullOrEmpty()) {
            return
        }
        if (saveName == getString(R.string.thing_manager) || saveName == getString(
                R.string.family_ordinary_member
            )
        ) {
            ThingToast.show(this, getString(R.string.custom_role_name_exist))
            return
        }
        viewModel.saveRoleName(saveName)
    }

    /**
     * The picker gets the home id, the role (as JSON, only when the view model has one), the
     * resource type and the add-mode flag. Its result returns through the launcher registered in
     * initData.
     */
    private fun turn2PmsSetDevOrSceneActivity(resourceType: Int) {
        val intent = Intent(this, FamilyPmsSetDevOrSceneActivity::class.java)
        intent.putExtra("keyHomeId", viewModel.homeId)
        viewModel.customRoleBean?.let {
            intent.putExtra("keyRoleInfo", JSON.toJSONString(it))
        }
        intent.putExtra(KEY_RESOURCE_TYPE, resourceType)
        intent.putExtra(KEY_IS_ADD_ROLE_MODE, viewModel.isAddCustomRole)
        selectResourceResult.launch(intent)
    }

    /**
     * Disabled save is shown in the secondary theme colour, enabled save in the primary one.
     */
    private fun updateSaveBtnEnable(isEnable: Boolean) {
        tvSave.isEnabled = isEnable
        if (isEnable) {
            tvSave.setTextColor(ThingTheme.M1)
        } else {
            tvSave.setTextColor(ThingTheme.M1_1)
        }
    }

    override fun initView() {
        // The intent must be parsed first, because the add-role flag chosen below comes from it.
        viewModel.parseIntent(intent)

        initToolbar()
        hideTitleBarLine()
        if (viewModel.isAddCustomRole) {
            //新增自定义角色，添加右侧保存
            title = getString(R.string.family_perms_add_role)
            setDisplayHomeAsCancel(PmsSetClickListener(this, 0))
            tvSave = setDisplayRightRedSave(PmsSetClickListener(this, 1))
            updateSaveBtnEnable(false)
        } else {
            title = getString(R.string.family_perms_settings)
            setDisplayHomeAsUpEnabled()
        }

        // Binds the list view to the delegates; cells arrive later through the cellData observer.
        recyclerViewManager.init(
            binding.rcvPmsSet, generateUIDelegateList(), LinearLayoutManager(this)
        )
    }

    private fun onRemoveRoleClick() {
        viewModel.removeRole(this)
    }

    private fun onSaveRoleClick() {
        viewModel.saveRole(this)
    }

    override fun initData() {
        initStateObserver(viewModel)

        viewModel.cellData.observe(this) {
            recyclerViewManager.updateDataNotify(it)
        }

        viewModel.saveBtnEnableData.observe(this) {
            updateSaveBtnEnable(it)
        }

        // AndroidX requires the launcher to be registered before the activity is started; it uses
        // a callback object built with index 0.
        selectResourceResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PmsSetCallbacks(this, 0) as ActivityResultCallback<ActivityResult>
        )
    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK only if the role name was changed; otherwise the result is
        // left unset.
        if (viewModel.hasUpdateRoleName) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
        // Passes animation code 4 to the helper after the activity finishes.
        ActivityUtils.overridePendingTransition(this, 4)
    }
}
