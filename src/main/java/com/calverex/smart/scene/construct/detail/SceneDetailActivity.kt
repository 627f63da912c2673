/*
 * Runs the screen for creating or editing a smart scene: it reads the scene id, source, parameter
 * and biz extras from the launch intent, builds a NormalSceneDetailViewModel, and hosts the
 * condition and action fragments. After setup the activity mostly reacts to view-model flows
 * collected in initSceneDetailFlowCollect, such as scene detail, save, delete, change and
 * Zigbee-validation state. User actions go back to the view model, which then emits the results
 * that drive the UI. Saving always goes through validateSaveScene, and the screen closes through
 * finish, which clears the view model's edit state. The scene name is limited to
 * SCENE_NAME_LIMIT_LENGTH characters, checked both while typing and when editing ends.
 */
package com.calverex.smart.scene.construct.detail

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppEventBusService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.business.extensions.getFilterZigbeeActions
import com.calverex.smart.scene.business.extensions.hasConditionConflict
import com.calverex.smart.scene.business.extensions.isComplexScene
import com.calverex.smart.scene.business.extensions.isZigbeeLocal
import com.calverex.smart.scene.business.service.SceneEventAction
import com.calverex.smart.scene.business.service.autoAction
import com.calverex.smart.scene.business.service.sceneAction
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.SceneDetailActivityBinding
import com.calverex.smart.scene.construct.databinding.SceneNameCreateDialogViewBinding
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment
import com.calverex.smart.scene.construct.extension.CloseDialogCallback
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment
import com.calverex.smart.scene.construct.widget.DefaultPadStyleAdapter
import com.calverex.smart.scene.construct.zigbee.SceneValidatingDialogFragment
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.scene.model.device.WirelessSwitchBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.successOr
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.activity.PadStyleAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class SceneDetailActivity : SceneDetailInfoActivity(), CloseDialogCallback {

    /**
     * Static handlers take the activity explicitly, so the SceneDetailFocusChangeListener and
     * SceneDetailEditorActionListener helpers can route events back into it.
     */
    companion object {
        @JvmStatic
        fun onDialogEditFocusChange(activity: SceneDetailActivity, v: View, hasFocus: Boolean) {
            L.d(
                TAG,
                "SceneNameCreateDialogViewBinding.etSceneName hasFocus -> $hasFocus"
            )
            // Only losing focus matters here, and pressing Done on the dialog field triggers it
            // through onSceneEditorAction or onNameEditorAction clearing focus.
            if (hasFocus.not()) {
                activity.hideKeyboard(v.windowToken)
            }
        }

        @JvmStatic
        fun onNameEditFocusChange(activity: SceneDetailActivity, v: View, hasFocus: Boolean) = with(activity) {
            L.d(TAG, "hasFocus -> $hasFocus")
            // Commit flow when the header name field loses focus. A blank name is reverted and
            // editing ends; a name over the limit leaves editing on with the alert shown; only a
            // valid name is sent to the view model.
            if (hasFocus.not()) {
                hideKeyboard(v.windowToken)

                // Returns true when the text was blank and has already been restored to the saved
                // name, so nothing more needs doing.
                val verifyResult = passVerifyBlankOnEdited(binding.etSceneName, viewModel)
                if (verifyResult) {
                    return@with
                }

                // False means the text is longer than SCENE_NAME_LIMIT_LENGTH and the alert is
                // shaking. Editing is left enabled so the user can shorten it.
                val verifyBeyondLengthResult = passVerifyWordsLimitOnEdited(
                    binding.etSceneName,
                    binding.tvNameAlert
                )
                if (verifyBeyondLengthResult.not()) {
                    return@with
                }

                // showTop is true only for manual scenes. Room ids are converted to Long, and an
                // empty list is sent when the scene or its room ids are null.
                viewModel.updateSceneExtCondition(
                    binding.etSceneName.editTextContent,
                    showTop = SceneType.SCENE_TYPE_MANUAL == viewModel.sceneDetail.value?.sceneType(),
                    bindRoomIds = viewModel.sceneDetail.value?.roomIds?.map { it.toLong() } ?: ArrayList())
                viewModel.enableNameEditing(false)
            }
        }

        @JvmStatic
        fun onSceneEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Clearing focus on Done is what hands control to the focus-change handlers above. The
            // key is reported as consumed only for Done, so other IME actions keep their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun onNameEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Same Done handling as onSceneEditorAction; the two exist so each field can be given
            // its own listener instance.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                return true
            } else {
                return false
            }
        }

        const val TAG = "EditScene_SceneDetail"

        private const val EXTRA_SCENE_ID = "extra_scene_id"
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_PARAM = "extra_param"
        const val BIZ_TYPE = "biz_type"
        private const val BIZ_ACTION = "biz_action"
        /**
         * The name limit shared by the input filters, the verify helpers and MaxLengthTextWatcher.
         * A name of exactly 60 characters passes and 61 fails.
         */
        const val SCENE_NAME_LIMIT_LENGTH = 60

        /**
         * Builds the launch intent and starts it only from inside the callback passed to
         * RelationUtil.adminWithRestrictionCheck. A null sceneId opens the screen in create mode,
         * and a WithoutGatewayParamBean param selects the gateway-less scheme in onCreate.
         */
        @MainThread
        fun launchSceneDetail(
            context: Context,
            sceneId: String? = null,
            source: String? = null,
            param: Serializable? = null,
            flags: Int? = null,
            bizType: String? = null,
            bizAction: String? = null,
        ) {
            RelationUtil.adminWithRestrictionCheck(context) {
                val intent = Intent(context, SceneDetailActivity::class.java).apply {
                    putExtra(EXTRA_SCENE_ID, sceneId)
                    putExtra(EXTRA_SOURCE, source)
                    putExtra(EXTRA_PARAM, param)
                    putExtra(BIZ_TYPE, bizType)
                    putExtra(BIZ_ACTION, bizAction)
                }
                // Extra flags are added only when given, for example when the caller starts from a
                // non-activity context.
                if (flags != null) {
                    intent.addFlags(flags)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Where the screen was opened from, such as "manual", "auto", "createAuto" or
     * "createAutoWithCondition". It controls toolbar enabling and the post-save autoAction call,
     * and is "" when the extra is missing.
     */
    internal lateinit var source: String
    internal lateinit var binding: SceneDetailActivityBinding
    internal lateinit var viewModel: NormalSceneDetailViewModel
    /**
     * Chosen once in onCreate from the type of the param extra and passed to every child fragment
     * and dialog, so they all share one scheme.
     */
    internal lateinit var operateSchema: OperateSceneSchemeEnum
    /**
     * Null or empty means a new scene. That switches to create-mode UI and requires a generated
     * name before saving.
     */
    internal var sceneId: String? = null
    /**
     * Kept so a second show request is ignored while the dialog is visible, and so a hide request
     * can dismiss the same instance.
     */
    internal var zigbeeValidatingDialog: SceneValidatingDialogFragment? = null

    override fun initSystemBarColor() {
        UIUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.thing_theme_color_b1))
    }

    /**
     * The order matters here. The binding must exist before content is set, sceneId must be read
     * before initView branches on it, and the view model must exist before views and fragments
     * reference it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SceneDetailActivityBinding.inflate(layoutInflater)
        setContentView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        sceneId = intent.extras?.getString(EXTRA_SCENE_ID)
        source = intent.extras?.getString(EXTRA_SOURCE) ?: ""

        val param: Serializable? = intent.extras?.getSerializable(EXTRA_PARAM)
        // Only a WithoutGatewayParamBean selects the gateway-less scheme; any other type, or no
        // param, gives the normal scheme.
        operateSchema = if (param is WithoutGatewayParamBean) {
            OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY
        } else {
            OperateSceneSchemeEnum.SCHEMA_NORMAL
        }

        viewModel = createViewModel(
            operateSchema,
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )

        initView()
        initContentView(operateSchema)

        // set scene param alone once receive it
        if (param != null) {
            viewModel.putParam(param)
        }

        // The loading view stays until the first non-null sceneDetail emission hides
        // binding.sceneLoadingView.
        ProgressUtils.showLoadViewInPage(this)
        // initWithIntent must finish before loadSceneDetail, because both run in sequence inside
        // one coroutine.
        lifecycleScope.launch {
            viewModel.initWithIntent(intent)
            L.d(TAG, "init with intent finished.")

            viewModel.loadSceneDetail(sceneId)
        }

        // Collectors are started after loading is launched; each one uses launchWhenStarted, so it
        // pauses while the activity is below STARTED.
        initSceneDetailFlowCollect()
    }

    /**
     * On a pad shown as a normal layout, a DefaultPadStyleAdapter is supplied; otherwise null is
     * returned.
     */
    override fun getCustomPadStyleAdapter(): PadStyleAdapter? =
        if (PadWrapperUtil.showAsNormalPad()) {
            DefaultPadStyleAdapter()
        } else {
            null
        }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        L.i(TAG, "onNewIntent")
    }

    /**
     * Returns true only the first time an "ai_smart" delete request is seen for this intent.
     */
    internal fun autoShowDeleteDialog(): Boolean {
        // The marker extra is written into this activity's own intent, so later calls for the same
        // intent return false and the dialog is offered only once.
        var show = false
        if (intent.getStringExtra(BIZ_TYPE) == "ai_smart" && intent.getStringExtra(BIZ_ACTION) == "delete"
            && !intent.getBooleanExtra("ever_show_auto_delete_dialog", false)
        ) {
            show = true
            intent.putExtra("ever_show_auto_delete_dialog", true)
        }
        return show
    }

    /**
     * Only an "ai_smart" launch with the "add" action asks for the sceneCreated event to be sent
     * to the mini app.
     */
    private fun shouldNotifySceneCreated(): Boolean {
        return intent.getStringExtra(BIZ_TYPE) == "ai_smart" && intent.getStringExtra(BIZ_ACTION) == "add"
    }

    /**
     * Shared exit after a successful create. It shows the success toast and, for "ai_smart"/"add"
     * launches, sends sceneCreated with the id and automation flag through the mini app event bus
     * if that service is found. It then always finishes.
     */
    internal fun successFinish(sceneId: String, automation: Boolean) {
        val msg: String = getString(R.string.save_success)
        UIUtil.showToast(this, msg, ThingCommonToastStyleEnum.SUCCESS)
        if (shouldNotifySceneCreated()) {
            L.i(TAG, "notify mini app scene created:$sceneId")
            val service = serviceOf(AbsMiniAppEventBusService::class)
            if (service != null) {
                val data = JSONObject().apply {
                    put("sceneId", sceneId)
                    put("automation", automation)
                }
                service.send("sceneCreated", data.toString())
            }
        }
        finish()
    }

    private fun initSceneDetailFlowCollect() {

        // Keeps the header name field's editability in step with the view model. Every emission
        // also resets the length alert to INVISIBLE.
        lifecycleScope.launchWhenStarted {
            viewModel.nameEditing.collect {
                L.d(TAG, "nameEditing -> $it")
                // A null emission counts as not editing.
                val enableInput = it == true
                binding.etSceneName.editTextInput = enableInput

                if (enableInput) {
                    binding.etSceneName.requestEditFocus()
                    binding.etSceneName.selectAll()
                } else {
                    binding.etSceneName.isClickable = false
                }

                binding.tvNameAlert.visibility = View.INVISIBLE
            }
        }

        lifecycleScope.launchWhenStarted {
            // Reacts only to the first emission. When it is true, the scene id comes from the
            // current saveResult, or "" if that is not a success, and the screen exits as an
            // automation.
            if (viewModel.navigationToFinish.first() == true) {
                val scene = viewModel.saveResult.value.successOr(null)
                val id = scene?.id ?: ""
                when (source) {
                    "createAuto" -> {
                        autoAction(id)
                    }
                    "createAutoWithCondition" -> {
                        autoAction(id)
                    }
                }
                successFinish(id, true)
            }
        }

        lifecycleScope.launchWhenStarted {
            // One-shot auto save: the channel is closed before validateSaveScene, so the save path
            // runs at most once from this trigger.
            if (viewModel.sceneAutoSave.first() == true) {
                L.i(TAG, "sceneAutoSave once, then validateSaveScene.")
                viewModel.closeSceneAutoSaveChannel()
                validateSaveScene()
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.generateNameOnce.collect { generatedOnce ->
                L.i(TAG, "generateNameOnce -> $generatedOnce")
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.sceneDetail.collect { scene ->
                L.d(TAG, "sceneDetail -> $scene")
                // With no scene loaded, both name views are cleared and the loading view is left
                // in place.
                if (scene == null) {
                    binding.tvSceneName.text = ""
                    binding.etSceneName.setEditTextStr("")
                    return@collect
                }
                binding.etSceneName.setEditTextStr(scene.name ?: "")
                binding.sceneLoadingView.visibility = View.GONE
                binding.tvSceneName.text = scene.name ?: ""
                // The button text tells manual scenes apart from every other scene type.
                binding.btnSave.text = if (scene.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
                    getString(R.string.scene_edit_save)
                } else {
                    getString(R.string.scene_edit_save_no_save_effective)
                }

                var disableSaving = false

                // Saving is blocked for a multiple-control match that has exactly one condition.
                // For example, a scene with two conditions of that match type is still saveable.
                if (scene.matchType == ConditionMatch.MATCH_TYPE_MULTIPLE_CONTROL.type && scene.conditions?.size == 1) {
                    disableSaving = true
                }

                // btnSave is visible only in create mode, so only then does it reflect the blocked
                // state.
                if (binding.btnSave.isVisible) {
                    if (disableSaving) {
                        binding.btnSave.isEnabled = false
                        binding.btnSave.alpha = 0.4f
                    } else {
                        binding.btnSave.isEnabled = true
                        binding.btnSave.alpha = 1f
                    }
                }
                // Only the "manual" and "auto" sources let the blocked state disable the toolbar
                // save action; for any other source it stays enabled.
                binding.toolbar.getRightAction(0)?.also {
                    when (source) {
                        "manual",
                        "auto",
                        -> {
                            if (disableSaving) {
                                it.isEnabled = false
                                it.alpha = 0.4f
                            } else {
                                it.isEnabled = true
                                it.alpha = 1f
                            }
                        }
                        else -> {
                            it.isEnabled = true
                            it.alpha = 1f
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.showZigbeeValidateDialog.collect { show ->
                L.d(TAG, "showZigbeeValidateDialog -> $show")

                // The first component of the emission asks for the dialog to be shown; the hide
                // branch dismisses with state loss allowed, so it is safe while the state is being
                // saved.
                if (show.first) {
                    val dialog = zigbeeValidatingDialog
                    if (dialog?.isVisible == true) {
                        return@collect
                    }
                    val newInstance = SceneValidatingDialogFragment()
                    zigbeeValidatingDialog = newInstance
                    newInstance.show(
                        supportFragmentManager,
                        SceneValidatingDialogFragment::class.java.name
                    )
                } else {
                    zigbeeValidatingDialog?.dismissAllowingStateLoss()
                    zigbeeValidatingDialog = null
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Any non-null result re-enables the save controls that validateSaveScene dimmed. Only
            // a successful result also sends TYPE_SAVE_OPERATE to the RN callback and closes the
            // screen.
            viewModel.saveResult.collect { saveResult ->
                L.d(TAG, "saveResult -> $saveResult")
                saveResult?.also {
                    val scene = it.successOr(null)
                    binding.btnSave.isClickable = true
                    binding.btnSave.alpha = 1f
                    binding.toolbar.getRightAction(0)?.isClickable = true
                    binding.toolbar.getRightAction(0)?.alpha = 1f
                    if (scene != null) {
                        viewModel.rnSaveCallback(sceneId, RNCallbackActionEnum.TYPE_SAVE_OPERATE)
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Save-as results matter only in the gateway-less scheme, where the result is passed
            // on to the RN callback before closing.
            viewModel.saveAsResult.collect { saveAsResult ->
                L.d(TAG, "saveAsResult -> $saveAsResult")
                saveAsResult?.also {
                    if (operateSchema == OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY) {
                        viewModel.rnSaveCallback(sceneId, RNCallbackActionEnum.TYPE_SAVE_AND_ADD_OPERATE, it)
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // The result of the back press, which calls loadSceneChange. Unsaved changes ask for
            // confirmation; otherwise TYPE_NO_OPERATE is reported and the screen closes.
            viewModel.sceneChange.collect {
                if (it == true) {
                    showCancelEdit()
                } else {
                    viewModel.rnSaveCallback(sceneId, RNCallbackActionEnum.TYPE_NO_OPERATE)
                    finish()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Every emission is passed to the RN callback as TYPE_SHOW_VALIDATE, with no change to
            // the UI.
            viewModel.showValidateResultDialog.collect {
                viewModel.rnSaveCallback(sceneId, RNCallbackActionEnum.TYPE_SHOW_VALIDATE, it)
            }
        }

        lifecycleScope.launchWhenStarted {
            // In the gateway-less scheme any delete result reports TYPE_DEL_OPERATE and closes. In
            // the normal scheme only a Success sends the panel delete event and closes, so a
            // failure leaves the screen open.
            viewModel.deleteResult.collect { result ->
                L.d(TAG, "deleteResult -> $result")
                result?.also {
                    if (operateSchema == OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY) {
                        viewModel.rnSaveCallback(sceneId, RNCallbackActionEnum.TYPE_DEL_OPERATE)
                        finish()
                    } else if (it is Result.Success<*>) {
                        viewModel.sceneDetail.value?.let { scene ->
                            sendScenePanelAction(scene, SceneEventAction.SCENE_EVENT_TYPE_DELETE.action, false)
                        }
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Sends a scene event to the panel. Wireless-switch data is attached only for non-delete
     * events on Zigbee-local scenes, and the scene type is reduced to "automation" or "manual".
     */
    internal fun sendScenePanelAction(
        scene: NormalScene,
        sceneEventAction: String?,
        isLongPress: Boolean
    ) {
        val wirelessSwitchBean: WirelessSwitchBean?
        if (!TextUtils.equals(
                sceneEventAction,
                SceneEventAction.SCENE_EVENT_TYPE_DELETE.action
            ) && scene.isZigbeeLocal
        ) {
            val listRecord = ArrayList<StandardSceneInfo>()
            var filterResult = false
            // filterResult is true only for a non-complex scene whose actions all survive
            // getFilterZigbeeActions. For example, 3 actions with 3 filtered gives true, and 3
            // with 2 filtered gives false.
            if (scene.isComplexScene.not()) {
                scene.actions?.run {
                    filterResult = this.size == scene.getFilterZigbeeActions().size
                }
            }
            if (filterResult) {
                // The first three entries of each action's standardSceneInfo become one
                // StandardSceneInfo. Actions without extraProperty or without that info are
                // skipped.
                scene.actions?.forEach { action ->
                    if (action.extraProperty != null) {
                        if (action.containStandardSceneInfo()) {
                            action.standardSceneInfo?.also {
                                listRecord.add(
                                    StandardSceneInfo(it[0], it[1], it[2])
                                )
                            }
                        }
                    }
                }
            }
            // The first argument is the negation of filterResult, and the record list stays empty
            // whenever filterResult is false.
            wirelessSwitchBean = WirelessSwitchBean(!filterResult, listRecord)
        } else {
            wirelessSwitchBean = null
        }
        val type = if (scene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
            "automation"
        } else {
            "manual"
        }
        sceneAction(
            sceneEventAction,
            isLongPress,
            scene.id,
            type,
            wirelessSwitchBean
        )
    }

    /**
     * Asked after a new automation is created. Confirm hands the enable switch to the view model;
     * cancel runs autoAction for the create sources and then exits through successFinish with
     * selectSceneType as the id.
     */
    internal fun showEnableAutomation(selectSceneType: String, scene: NormalScene) {
        val msg = getString(R.string.scene_create_auto_status_tip)
        UIUtil.showConfirmDialog(
            this,
            msg,
            confirmText = R.string.scene_auto_status_yes,
            cancelText = R.string.scene_auto_status_no,
            confirmCallback = {
                viewModel.switchEnable(selectSceneType)
            },
            cancelCallback = {
                when (source) {
                    "createAuto" -> {
                        autoAction(selectSceneType)
                    }
                    "createAutoWithCondition" -> {
                        autoAction(selectSceneType)
                    }
                }
                successFinish(selectSceneType, true)
            }
        )
    }

    /**
     * Only the confirm branch reports TYPE_NO_OPERATE and closes; the cancel button is given no
     * callback here.
     */
    internal fun showCancelEdit() {
        val confirmMsg = getString(R.string.thing_scene_is_cancel_edit)
        UIUtil.showConfirmDialog(
            this,
            confirmMsg,
            confirmText = R.string.thing_scene_is_cancel_yes,
            cancelText = R.string.thing_scene_is_cancel_no,
            confirmCallback = {
                viewModel.rnSaveCallback(sceneId, RNCallbackActionEnum.TYPE_NO_OPERATE)
                finish()
            })
    }

    /**
     * The dialog is built inside RelationUtil.adminWithRestrictionCheck's callback. The scene name
     * appears in quotes in the message, and the delete outcome is handled by the deleteResult
     * collector.
     */
    override fun showDeleteDialog(cancel: (() -> Unit)?) {
        RelationUtil.adminWithRestrictionCheck(this) {
            val title = getString(R.string.thing_delete_scene_tips)
            val content = String.format(
                getString(R.string.thing_sure_delete_scene),
                "\"${viewModel.sceneDetail.value?.name}\""
            )
            UIUtil.showConfirmDialog(
                this,
                title,
                content,
                confirmCallback = {
                    viewModel.deleteScene()
                },
                cancelCallback = cancel
            )
        }
    }

    /**
     * super is not called, so back never closes the screen directly; closing happens through the
     * sceneChange collector or the cancel-edit dialog.
     */
    override fun onBackPressed() {
        viewModel.loadSceneChange()
    }

    /**
     * Called from the extension dialog. Confirm takes priority over delete, and when both are null
     * or false nothing happens.
     */
    override fun callBack(confirm: Boolean?, delete: Boolean?) {
        if (confirm == true) {
            validateSaveScene()
        } else if (delete == true) {
            viewModel.deleteScene()
        }
    }

    private fun hideKeyboard(windowToken: IBinder?) {
        // Without a window token there is no window to hide the keyboard from, so the call is
        // skipped.
        if (windowToken != null) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Asks for a name before the first save of a new scene. Validation errors show as toasts
     * because no alert view is passed, and the dialog stays open until a valid name is given or
     * cancel is tapped.
     */
    private fun showCreateNameDialog() {
        val customView = SceneNameCreateDialogViewBinding.inflate(LayoutInflater.from(this))
        customView.etSceneName.apply {
            addEditTextChangedListener(MaxLengthTextWatcher(this, null))
            // The listener gets 1 here, compared with 0 for the header name field in initView.
            setEditTextFocusChangeListener(SceneDetailFocusChangeListener(this@SceneDetailActivity, 1))
            editText?.apply {
                // One character over the limit is accepted so that the length alert can be shown.
                filters = arrayOf(InputFilter.LengthFilter(SCENE_NAME_LIMIT_LENGTH + 1))
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener(SceneDetailEditorActionListener.ACTIVITY_NAME_EDITOR)
            }
        }

        ThingCommonDialog.Builder(this)
            .setTitle(getString(R.string.scene_create_name_title))
            .setDismissOnTouchOutside(false)
            .setCustomView(customView.root)
            .setDismissOnAction(false)
            .setOnShowListener { _ ->
                customView.etSceneName.requestEditFocus()
            }
            .setPositiveButton(
                getString(R.string.thing_confirm),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        // The same blank and over-limit checks as in passVerifyInfoOnCreated
                        // apply; on success the name goes to the view model through
                        // generatedSceneName.
                        val pass = passVerifyInfoOnCreated(customView.etSceneName, null)
                        if (pass) {
                            val sceneName = customView.etSceneName.editTextContent
                            viewModel.generatedSceneName(sceneName)
                            // The dialog does not dismiss on action, so close it here.
                            dialog.dismiss()
                        }
                    }
                })
            .setNegativeButton(
                getString(R.string.thing_cancel),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        dialog.dismiss()
                    }
                })
            .show()
    }

    private fun showEffectScopeDialog() {
        // A new fragment is created on each call and shown with its class name as the tag.
        val fragment = SceneEffectScopeSettingFragment.newInstance(operateSchema)
        if (fragment.dialog?.isShowing != true) {
            fragment.show(supportFragmentManager, SceneEffectScopeSettingFragment::class.java.name)
        }
    }

    private fun showExtensionDialog(isNew: Boolean, isDeletable: Boolean, name: String? = null) {
        // isNew, isDeletable and the name are passed straight to the fragment along with the
        // shared scheme.
        val fragment = SceneExtensionInfoFragment.newInstance(isNew, isDeletable, name, operateSchema)
        if (fragment.dialog?.isShowing != true) {
            fragment.show(supportFragmentManager, SceneExtensionInfoFragment::class.java.name)
        }
    }

    /**
     * Shows an alert by setting its text, when the view is a TextView, and shaking it horizontally
     * by 5 px each way. At 50 ms per pass and 3 reversed repeats, it plays 4 passes, about 200 ms.
     */
    private fun startShakeByPropertyAnim(view: View?, tipsRes: Int) {
        if (view == null) {
            return
        }
        (view as? TextView)?.text = getString(tipsRes)
        val animation: Animation = TranslateAnimation(5.0f, -5.0f, 0.0f, 0.0f)
        animation.interpolator = OvershootInterpolator()
        animation.duration = 50L
        animation.repeatCount = 3
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }

    /**
     * Returns true when it handled a blank name by restoring the saved name and leaving edit mode,
     * and false when the caller still has to check the text.
     */
    private fun passVerifyBlankOnEdited(
        editText: ThingCommonClearEditText,
        viewModel: NormalSceneDetailViewModel
    ): Boolean {
        if (editText.editTextContent.isBlank()) {
            // Restore the previous name when the edited name is left blank.
            editText.setEditTextStr(viewModel.sceneDetail.value?.name ?: "")
            viewModel.enableNameEditing(false)
            return true
        }
        return false
    }

    /**
     * Checks the create-dialog name, blank first and then length. For example, a 61-character name
     * fails with the exceed-limit tip. With no alert view the tip is shown as a toast instead.
     */
    private fun passVerifyInfoOnCreated(editText: ThingCommonClearEditText, alertView: TextView?): Boolean {
        if (editText.editTextContent.isBlank()) {
            val tips = R.string.scene_edit_name_not_empty
            if (alertView != null) {
                alertView.visibility = View.VISIBLE
                startShakeByPropertyAnim(alertView, tips)
            } else {
                ThingToast.show(this, getString(tips))
            }
            return false
        }
        if (editText.editTextContent.length > SCENE_NAME_LIMIT_LENGTH) {
            val tips = R.string.thing_scene_name_length_exceed_limit
            if (alertView != null) {
                alertView.visibility = View.VISIBLE
                startShakeByPropertyAnim(alertView, tips)
            } else {
                ThingToast.show(this, getString(tips))
            }
            return false
        }
        return true
    }

    /**
     * Length-only check used when header editing ends, since blank names were already handled by
     * passVerifyBlankOnEdited.
     */
    private fun passVerifyWordsLimitOnEdited(editText: ThingCommonClearEditText, alertView: TextView?): Boolean {
        if (editText.editTextContent.length > SCENE_NAME_LIMIT_LENGTH) {
            val tips = R.string.thing_scene_name_length_exceed_limit
            if (alertView != null) {
                alertView.visibility = View.VISIBLE
                startShakeByPropertyAnim(alertView, tips)
            } else {
                ThingToast.show(this, getString(tips))
            }
            return false
        }
        return true
    }

    /**
     * Same length rule as passVerifyWordsLimitOnEdited, but it takes the raw CharSequence so it
     * can run inside TextWatcher callbacks.
     */
    private fun verifyWordsLimitOnEditing(text: CharSequence, alertView: TextView?): Boolean {
        if (text.length > SCENE_NAME_LIMIT_LENGTH) {
            val tips = R.string.thing_scene_name_length_exceed_limit
            if (alertView != null) {
                alertView.visibility = View.VISIBLE
                startShakeByPropertyAnim(alertView, tips)
            } else {
                ThingToast.show(this, getString(tips))
            }
            return false
        }
        return true
    }

    /**
     * Gate for every save path, run inside RelationUtil.adminWithRestrictionCheck. It does nothing
     * without loaded detail, asks a new scene for a name first, and then checks conditions,
     * actions, AND conflicts and delay placement in that order before saving.
     */
    private fun validateSaveScene() {
        RelationUtil.adminWithRestrictionCheck(this) {
            val sceneDetail = viewModel.sceneDetail.value ?: return@adminWithRestrictionCheck
            val conditions = sceneDetail.conditions ?: listOf()
            val actions = sceneDetail.actions ?: listOf()
            // Only an explicit false opens the name dialog; a null value skips it.
            if (sceneId.isNullOrEmpty() && (viewModel.generateNameOnce.value == false)) {
                showCreateNameDialog()
                return@adminWithRestrictionCheck
            }
            if (conditions.isEmpty()) {
                // 执行条件为空
                val conditionsNotEmpty = getString(R.string.conditions_not_empty)
                UIUtil.showToast(this, conditionsNotEmpty)
            } else if (actions.isEmpty()) {
                // 执行动作为空
                val conditionsNotEmpty = getString(R.string.actions_not_empty)
                UIUtil.showToast(this, conditionsNotEmpty)
            } else {
                // Under AND matching, conflicting conditions block the save.
                if (
                    sceneDetail.getMatchType()
                        .equals(ConditionMatch.MATCH_TYPE_AND.type) &&
                    hasConditionConflict(sceneDetail)
                ) {
                    val tips = getString(R.string.thing_scene_not_support_and_multi_condition)
                    UIUtil.showToast(this, tips)
                    return@adminWithRestrictionCheck
                }
                // The delay rules: a scene made of a single delay, a delay as the last action, or
                // two adjacent delays is each refused with its own tip.
                if (actions.size == 1 && actions.first().actionExecutor == "delay") {
                    val tips = getString(R.string.scene_action_delay_only)
                    UIUtil.showToast(this, tips)
                    return@adminWithRestrictionCheck
                }
                val lastAction = actions.lastOrNull()
                if (lastAction?.actionExecutor == "delay") {
                    val tips = getString(R.string.scene_action_delay_lastone)
                    UIUtil.showToast(this, tips)
                    return@adminWithRestrictionCheck
                }
                if (hasSame(actions, "delay")) {
                    val tips = getString(R.string.scene_action_delay_neighbour)
                    UIUtil.showToast(this, tips)
                    return@adminWithRestrictionCheck
                }
                // The save controls are dimmed and made unclickable to block repeat saves; the
                // saveResult collector restores them once any result arrives.
                binding.btnSave.isClickable = false
                binding.btnSave.alpha = 0.4f
                binding.toolbar.getRightAction(0)?.apply {
                    isClickable = false
                    alpha = 0.4f
                }
                viewModel.saveScene()
            }
        }
    }

    /**
     * Finds two consecutive actions with the given executor. For example, [device, delay, delay]
     * returns true at index 2, while [delay, device, delay] returns false.
     */
    private fun hasSame(
        actions: List<SceneAction>,
        actionExecutor: String = "delay"
    ): Boolean {
        for (index in actions.indices) {
            if (index >= 1 && actions[index].actionExecutor?.equals(actionExecutor) == true) {
                if (actions[index - 1].actionExecutor?.equals(actionExecutor) == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each fragment is added in its own transaction into its container, and both get the same
     * scheme.
     */
    private fun initContentView(operateScheme: OperateSceneSchemeEnum) {
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fcv_detail_condition, SceneDetailConditionFragment.newInstance(operateScheme))
        }

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fcv_detail_action, SceneDetailActionFragment.newInstance(operateScheme))
        }
    }

    /**
     * Editing an existing scene: saving moves to the toolbar and tapping the name starts editing it.
     */
    private fun initOnSceneEdit() {
        // In edit mode the save action lives in the toolbar as right action 0, which the
        // sceneDetail and saveResult collectors later look up.
        binding.toolbar.addRightAction(
            ToolbarBean(
                ToolbarActionType.Text, R.string.save, TextType.Bold,
                View.OnClickListener { validateSaveScene() }
            )
        )
        binding.toolbar.getRightAction(0)?.let {
            UIUtil.preventRepeatedClick(it, View.OnClickListener { validateSaveScene() })
        }
        binding.btnSave.visibility = View.GONE
        binding.tvSceneName.visibility = View.VISIBLE
        UIUtil.preventRepeatedClick(
            binding.tvSceneName,
            View.OnClickListener { viewModel.enableNameEditing(true) }
        )
    }

    /**
     * Builds the static chrome. Cancel in the toolbar goes through onBackPressed, so it follows
     * the same change check.
     */
    private fun initView() {
        binding.toolbar.hideTitleBarLine()
            .addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Text, R.string.cancel, View.OnClickListener { onBackPressed() }
                )
            )

        // Create mode keeps the bottom save button visible and removes the name text's compound
        // drawables.
        if (sceneId.isNullOrEmpty()) {
            binding.btnSave.visibility = View.VISIBLE
            binding.tvSceneName.visibility = View.VISIBLE
            binding.tvSceneName.setCompoundDrawables(null, null, null, null)
        } else {
            initOnSceneEdit()
        }
        binding.etSceneName.apply {
            addEditTextChangedListener(
                MaxLengthTextWatcher(this, binding.tvNameAlert)
            )
            // Index 0 marks the header field, compared with 1 for the create-name dialog field.
            setEditTextFocusChangeListener(SceneDetailFocusChangeListener(this@SceneDetailActivity, 0))
            editText?.apply {
                // One character over the limit is accepted so that the length alert can be shown.
                filters = arrayOf(InputFilter.LengthFilter(SCENE_NAME_LIMIT_LENGTH + 1))
                setTypeface(null, Typeface.BOLD)
                setTextColor(binding.etSceneName.resources.getColor(R.color.thing_theme_color_b1_n1))
                setHintTextColor(binding.etSceneName.resources.getColor(R.color.thing_theme_color_b1_n4))

                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener(SceneDetailEditorActionListener.ACTIVITY_EDITOR)

                // The edit text height is set from a theme dimension, converted from float pixels
                // to Int.
                val layoutParams = this.layoutParams
                layoutParams.height =
                    binding.etSceneName.resources.getDimension(R.dimen.thing_theme_dimen_t11_h).toInt()
                this.layoutParams = layoutParams
            }
        }

        binding.cellEffectScope.setOnClickListener {
            showEffectScopeDialog()
        }
        binding.cellMoreSetting.setOnClickListener {
            showExtensionDialog(
                isNew = false,
                isDeletable = true,
                name = viewModel.sceneDetail.value?.name
            )
        }

        UIUtil.preventRepeatedClick(binding.btnSave, View.OnClickListener { validateSaveScene() })
    }

    /**
     * Every exit path goes through here, so the view model's edit state is cleared before the
     * activity finishes.
     */
    override fun finish() {
        viewModel.clearEdit()
        super.finish()
    }

    /**
     * Checks length while typing and shows or hides the name alert. When the limit is exceeded,
     * surrounding whitespace is trimmed.
     */
    inner class MaxLengthTextWatcher(
        private val etSceneName: ThingCommonClearEditText,
        private val tvNameAlert: TextView? = null,
    ) : TextWatcher {

        /**
         * Whether the text was already over the limit before the current change, recorded in
         * beforeTextChanged.
         */
        private var lengthTrim = false
        /**
         * Whether the new text is over the limit, set in onTextChanged and read in
         * afterTextChanged.
         */
        private var limitExceededAlert = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            L.d(TAG, "beforeTextChanged, s.length: ${s?.length}")
            lengthTrim = (s?.length ?: 0) > SCENE_NAME_LIMIT_LENGTH
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            L.d(TAG, "onTextChanged, s.length: ${s?.length}")
            s?.let {
                limitExceededAlert = verifyWordsLimitOnEditing(it, tvNameAlert).not()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            L.d(TAG, "afterTextChanged")
            s?.also {
                // The alert is hidden only when the text is non-blank, now within the limit and
                // was not over it before. For example, shortening from 61 to 60 characters keeps
                // the alert until the next edit.
                val canDirectlyDisappear =
                    it.toString().isNotBlank() && limitExceededAlert.not() && lengthTrim.not()
                if (canDirectlyDisappear) {
                    tvNameAlert?.visibility = View.GONE
                } else if (limitExceededAlert) {
                    // Trimming only rewrites the field when it actually removes characters.
                    val proceedStr = it.trim().toString()
                    if (proceedStr != it.toString()) {
                        etSceneName.setEditTextStr(proceedStr)
                    }
                }
            }
        }
    }
}
