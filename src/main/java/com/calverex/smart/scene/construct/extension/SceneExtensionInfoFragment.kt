/*
 * A bottom-sheet dialog fragment that shows and edits a scene's extension settings: icon and
 * colour style, whether it shows on the home page, which rooms it is bound to, and how it
 * executes. onCreateView takes the operate scheme from the arguments and builds the view model
 * against the hosting activity's ViewModelStore. It then inflates the views, wires the click
 * listeners, starts loadExtInfo and launches a collector on extConditionParams that redraws the
 * cells each time a value is emitted. User choices go back through updateExtInfo, saveExtension or
 * saveAsScene, while deletion and auto-close go to the hosting activity through
 * CloseDialogCallback. onStart sizes the window and sheet and makes a downward drag dismiss the
 * fragment.
 */
package com.calverex.smart.scene.construct.extension

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import com.calverex.smart.scene.construct.detail.SceneDetailEditorActionListener
import android.view.KeyEvent
import android.widget.TextView
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.interf.DevRoomCheckCallback
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.extensions.hasConditionConflict
import com.calverex.smart.scene.business.extensions.isAlreadyBoundPanel
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.business.util.keyboard.KeyboardStateObserver
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.ConstructExtensionInfoActivityBinding
import com.calverex.smart.scene.construct.databinding.SceneLayoutIconStyleBinding
import com.calverex.smart.scene.construct.databinding.SceneNameCreateDialogViewBinding
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel
import com.calverex.smart.scene.construct.detail.createViewModel
import com.calverex.smart.scene.construct.extension.iconstyledialog.IconStyleUtil
import com.calverex.smart.scene.construct.extension.iconstyledialog.SceneSceneDialogChooseReturnListener
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypeChooseImageBeanScene
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypePaletteBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentViewPagerBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneDialogContentTypeEnum
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.LinkageType
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.uispecs.component.util.DisplayUtil
import com.calverex.smart.uispecs.component.util.ViewUtil
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.base.utils.ThingBarUtils
import com.calverex.smart.scene.business.util.ConfigUtil
import dagger.hilt.android.AndroidEntryPoint
import java.security.SecureRandom
import java.util.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Bottom sheet dialog for editing the extension info of a scene.
 */
@AndroidEntryPoint
class SceneExtensionInfoFragment:Hilt_SceneExtensionInfoFragment(),View.OnClickListener {
    /**
     * Assigned in onCreateView; the listeners, the collector and onStart all read it, so none of
     * them may run before the view is created.
     */
    private lateinit var binding: ConstructExtensionInfoActivityBinding
    /**
     * Holds the Job returned by viewModel.loadExtInfo so that onDestroyView can cancel a load that
     * is still running.
     */
    private var sceneDetailUpdateJob: Job? = null
    /**
     * Holds the collector launched on lifecycleScope with launchWhenStarted; onDestroyView cancels
     * it together with the load job.
     */
    private var extConditionUpdateJob: Job? = null
    /**
     * Remembers the callback added to the sheet behaviour so that a later onStart can remove it
     * before adding a new one; otherwise each start would stack another dismissing callback.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * A separate small view placed inside cellRecoverStyle as its function button; the collector
     * updates its icon image and colour background.
     */
    private lateinit var iconStyleBinding: SceneLayoutIconStyleBinding
    /**
     * Read from the arguments and defaulting to SCHEMA_NORMAL. It selects which view model
     * createViewModel builds and, together with other checks, whether the save-as group is
     * offered.
     */
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum
    /**
     * Built from the hosting activity's ViewModelStore, factory and creation extras rather than
     * the fragment's own, so the state it holds is tied to the activity's store and not to this
     * dialog.
     */
    private lateinit var viewModel: NormalSceneDetailViewModel

    /**
     * Resolves to the hosting activity only if it implements CloseDialogCallback, otherwise to
     * null. Because it is lazy, the first access decides the value: a null result, including one
     * read while the fragment is detached, stays cached.
     */
    private val callBack: CloseDialogCallback? by lazy {
        activity?.let { context ->
            if (context is CloseDialogCallback) {
                context
            } else {
                null
            }
        }
    }

    /**
     * Looked up once by interface name through MicroContext. A null service is treated everywhere
     * in this class as whole-house being unsupported.
     */
    private val mWholeHouseService: AbsWholeHouseService? by lazy {
         MicroContext.findServiceByInterface(AbsWholeHouseService::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the window title and applies the DialogActivity theme before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.DialogActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument falls back to SCHEMA_NORMAL, the same scheme that the save-as
        // visibility check requires.
        operateSceneScheme = arguments?.getSerializable(EXTRA_OPERATE_SCHEMA) as OperateSceneSchemeEnum?
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL
        val viewModelStore = requireActivity().viewModelStore
        val defaultViewModelProviderFactory =
            requireActivity().defaultViewModelProviderFactory
        val defaultViewModelCreationExtras =
            requireActivity().defaultViewModelCreationExtras
        // The view model is created before any view work because initListener,
        // loadExtConditionData and the collector all read it.
        viewModel = createViewModel(
            operateSceneScheme,
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        binding = ConstructExtensionInfoActivityBinding.inflate(inflater,container,false)
        // Inflated with the container only for layout parameters and not attached; the next line
        // hands its root to the recover-style cell.
        iconStyleBinding = SceneLayoutIconStyleBinding.inflate(inflater,container,false)
        binding.cellRecoverStyle.setInfoFunctionButton(iconStyleBinding.root)
        // initListener runs before the visibility lines below, so its check on cellShowHome sees
        // the visibility from the inflated layout.
        initListener()
        loadExtConditionData()
        initExtConditionFlowCollect()
        // With whole-house supported, the room-binding cell replaces the show-on-home switch. The
        // collector recomputes cellShowHome later from the scene type as well.
        val isWholeHouseOpen = (mWholeHouseService?.isSupportWholeHouse() ?: false)
        binding.cellShowHome.visibility = if (isWholeHouseOpen) View.GONE else View.VISIBLE
        binding.cellBindRoom.visibility = if (isWholeHouseOpen) View.VISIBLE else View.GONE
        L.d(TAG,"is wholehouse："+ isWholeHouseOpen)
        return binding.root
    }

    private fun fitPad(){
        // Only a pad shown as a normal pad in landscape gets a width, taken from the first entry
        // of the pad popup size spec. Assigning the attributes back to the window is what applies
        // the change; in other cases they are reassigned unchanged.
        dialog?.window?.apply {
            val layoutParams = this.attributes
            if (PadWrapperUtil.showAsNormalPad() && DisplayUtil.isLandscape(this@SceneExtensionInfoFragment.context)) {
                val padPopupSize = PadWrapperUtil.getPadPopupSizeSpec(requireContext())
                layoutParams.width = padPopupSize[0]
            }
            this.attributes = layoutParams
        }
    }

    /**
     * A null window token makes this a no-op; otherwise it asks the input method manager to hide
     * the soft keyboard for that window.
     */
    private fun hideKeyboard(binder: IBinder?){
        binder?.let {
            val service =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            service.hideSoftInputFromWindow(
                it,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun initListener() {
        binding.tvConfirm.setOnClickListener(this)
        // The cells that open further dialogs go through preventRepeatedClick, so rapid double
        // taps do not open the same dialog twice; plain buttons use an ordinary listener.
        ViewUtil.preventRepeatedClick(binding.cellRecoverStyle, this)
        binding.tvDelete.setOnClickListener(this)
        binding.tvAnotherDelete.setOnClickListener(this)
        binding.tvSaveAs.setOnClickListener(this)
        ViewUtil.preventRepeatedClick(binding.cellBindRoom, this)
        if(binding.cellShowHome.visibility == View.VISIBLE){
            // The switch writes showTop straight into the object currently held by
            // extConditionParams rather than emitting a new value, so the collector does not run
            // again for this change.
            binding.cellShowHome.setOnInfoSwitchCheckedChangeListener { _, isChecked ->
                viewModel.extConditionParams.value.showTop = isChecked
            }
        }
    }

    /**
     * Builds the room-binding text from a list of room ids. For example, three ids give the
     * scene_bind_rooms_tip string formatted with 3, one id gives that room's name from
     * RelationUtil, and an empty list clears the text.
     */
    internal fun setRoomNameTip(roomIds: List<Long>) {
        val roomName = if ((roomIds.size) > 1) {
            context?.getString(R.string.scene_bind_rooms_tip, roomIds.size) ?: ""
        } else if ((roomIds.size) == 1) {
            RelationUtil.queryRoomNameByRoomId(roomIds[0])
        } else {
            ""
        }
        L.d(TAG, "wholeHouse rooms: $roomName")
        binding.cellBindRoom.setInfoText(roomName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each job is cancelled only while it is still active, so a finished or already cancelled
        // job is left alone.
        if (sceneDetailUpdateJob?.isActive == true && !sceneDetailUpdateJob!!.isCancelled) {
            sceneDetailUpdateJob?.cancel()
        }
        if (extConditionUpdateJob?.isActive == true && !extConditionUpdateJob!!.isCancelled) {
            extConditionUpdateJob?.cancel()
        }
    }

    private fun showInputNameDialog() {
        // Builds the save-as name dialog from its own binding, which is independent of the
        // fragment's main layout.
        val dialogBinding = SceneNameCreateDialogViewBinding.inflate(LayoutInflater.from(context))
        val etSceneName = dialogBinding.etSceneName
        etSceneName.apply {
            // The max-length watcher reports over-long names while the user types;
            // passVerifyInfoOnCreated repeats the check when the user confirms.
            addEditTextChangedListener(SceneCustomInputNameDialogUtil.MaxLengthTextWatcher(context, this, null))
            // Losing focus in the name field hides the keyboard using that view's window token.
            setEditTextFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard(view.windowToken)
                }
            }
            editText?.apply {
                // A hard cap of 61 characters is enforced at input time, in addition to the
                // watcher.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(61))
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_DONE
                // The Done key is handled by the shared EXTENSION_EDITOR action listener.
                setOnEditorActionListener(SceneDetailEditorActionListener.EXTENSION_EDITOR)
            }
        }

        context?.let {
            // The dialog is neither dismissed by outside touches nor automatically by its buttons,
            // so a failed validation keeps it open; the positive button dismisses it explicitly
            // only after a save.
            ThingCommonDialog.Builder(it)
                .setTitle(getString(R.string.scene_create_name_title))
                .setDismissOnTouchOutside(false)
                .setCustomView(dialogBinding.root)
                .setDismissOnAction(false)
                .setOnShowListener(object : IThingCommonDialog.OnShowListener {
                    override fun onShow(dialog: IThingCommonDialog) {
                        dialogBinding.etSceneName.editText?.apply {
                            // The field takes focus first, and the keyboard is requested 50 ms
                            // later, after the dialog has been laid out.
                            requestFocus()
                            // open the soft keyboard once the dialog is laid out
                            postDelayed({
                                val manager = this@SceneExtensionInfoFragment.context
                                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                manager?.showSoftInput(this, 0)
                            }, 50)
                        }
                    }

                })
                .setPositiveButton(getString(R.string.thing_confirm),
                    object : IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            context?.run {
                                // There are two gates in order: the typed name must pass
                                // passVerifyInfoOnCreated, then the scene itself must pass
                                // validateSaveScene. Only when both pass is saveAsScene called and
                                // the dialog closed.
                                if (SceneCustomInputNameDialogUtil.passVerifyInfoOnCreated(this, dialogBinding.etSceneName, null)) {
                                    val sceneName = dialogBinding.etSceneName.editTextContent
                                    if(validateSaveScene()){
                                        saveAsScene(sceneName)
                                        dialog.dismiss()
                                    }
                                }
                            }
                        }
                    }).setNegativeButton(
                    getString(R.string.thing_cancel),
                ) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }

    }

    private fun validateSaveScene(): Boolean{
        // The checks run in a fixed order, and the first failure shows its toast and returns
        // false. A null scene detail yields empty lists, so it fails at the first check.
        val sceneDetail = viewModel.sceneDetail.value as NormalScene?
        val conditionList = sceneDetail?.conditions ?: emptyList()
        val actionList = sceneDetail?.actions ?: emptyList()
        // 基础校验
        if(conditionList.isEmpty()){
            context?.let {
                UIUtil.showToast(it,getString(R.string.conditions_not_empty))
            }
            return false
        }
        if(actionList.isEmpty()){
            context?.let {
                UIUtil.showToast(it,getString(R.string.actions_not_empty))
            }
            return false
        }
        // The AND-match conflict check applies only when every condition has to hold; other match
        // types skip it.
        if(sceneDetail != null && sceneDetail.matchType == ConditionMatch.MATCH_TYPE_AND.type && hasConditionConflict(sceneDetail)){
            context?.let {
                UIUtil.showToast(it,getString(R.string.thing_scene_not_support_and_multi_condition))
            }
            return false
        }

        // An action list consisting of nothing but one delay is rejected with its own message
        // before the more general last-action check.
        if(actionList.size == 1 && actionList.first().actionExecutor == "delay"){
            context?.let {
                UIUtil.showToast(it,getString(R.string.scene_action_delay_only))
            }
            return false
        }
        // Catches lists that end with a delay, such as [device, delay]; the one-element case
        // [delay] has already been caught above.
        if(actionList.lastOrNull()?.actionExecutor == "delay"){
            context?.let {
                UIUtil.showToast(it,getString(R.string.scene_action_delay_lastone))
            }
            return false
        }
        // Rejects two delays next to each other anywhere in the list, for example [device, delay,
        // delay, device].
        if(hasSame(actionList)) {
            context?.let {
                UIUtil.showToast(it,getString(R.string.scene_action_delay_neighbour))
            }
            return false
        }
        return true
    }

    /**
     * Folds over the actions and returns true once any action of the given type directly follows
     * another of that type. For [a, delay, delay], index 1 compares against a and gives false,
     * index 2 compares against delay and gives true; once true, the accumulator is carried
     * unchanged to the end. Index 0 never counts.
     */
    fun hasSame(actions: List<SceneAction>, type: String = "delay") = actions.foldIndexed(false) { index, acc, now ->
        when {
            acc -> acc
            index < 1 -> acc
            now.actionExecutor != type -> acc
            else -> actions[index - 1].actionExecutor == type
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        // While the soft keyboard is showing, a tap on any wired view only hides the keyboard and
        // is consumed, so the user has to tap again to trigger the action.
        if (KeyboardStateObserver.isSoftShowing(requireActivity())) {
            hideKeyboard(binding.root.windowToken)
            return
        }
        when (view?.id) {
            R.id.tv_confirm -> {
                // Saves the extension, then notifies the host with callBack(true, null) only if
                // the REQUEST_IS_NEED_AUTO_CLOSE argument is true, and always dismisses.
                viewModel.saveExtension()
                if (arguments?.getBoolean(REQUEST_IS_NEED_AUTO_CLOSE, false) == true) {
                    callBack?.callBack(true, null)
                }
                this.dismissAllowingStateLoss()
            }
            R.id.cell_recover_style -> {
                showIconStyleDialog()
            }
            R.id.tv_another_delete, R.id.tv_delete -> {
                // Deletion is left entirely to the host; if the host does not implement
                // CloseDialogCallback, the tap does nothing.
                callBack?.showDeleteDialog()
            }
            R.id.tv_save_as -> {
                showInputNameDialog()
            }
            R.id.cell_bind_room -> {
                // Opens the whole-house room chooser with the currently bound room ids preselected
                // and hands the final selection to updateExtInfo.
                mWholeHouseService?.showChooseRoomDialog(activity as FragmentActivity, viewModel.extConditionParams.value.bindRoomIds, object :
                    DevRoomCheckCallback {
                    override fun onCompleteSelected(roomIds: List<Long>) {
                        viewModel.updateExtInfo(roomIds = roomIds)
                        L.d(TAG, "onCompleteSelected："+roomIds)
                    }
                })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs here rather than in onCreateView because the dialog window exists by the time the
        // fragment starts.
        fitPad()
        dialog?.apply {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setWindowAnimations(R.style.ThingCommonDialogBottomAnimation)
            // The Material bottom sheet container inside the dialog receives the size and
            // behaviour settings below.
            val bottomSheet = this.findViewById<View>(R.id.design_bottom_sheet)
            val layoutParams = bottomSheet.layoutParams
            //show bottom dialog Based on screen height
            layoutParams.height = UIUtil.getScreenHeight(requireActivity())
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opens the sheet expanded with a peek height of 0. With that peek height, dragging
            // down to collapsed or hidden triggers the callback below, which dismisses the
            // fragment.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0
            // onStart can run more than once per dialog, so the previous callback is removed
            // before a new one is added.
            bottomSheetCallback?.let { cb -> behavior.removeBottomSheetCallback(cb) }
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismissAllowingStateLoss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            }
            bottomSheetCallback = callback
            behavior.addBottomSheetCallback(callback)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment already registered under the same tag but not added is removed first. An
        // IllegalStateException thrown by super.show, such as one raised after state has been
        // saved, is printed rather than propagated.
        val existFrg = manager.findFragmentByTag(tag)
        if (existFrg != null && !existFrg.isAdded) {
            val transaction = manager.beginTransaction()
            transaction.remove(existFrg)
            transaction.commitAllowingStateLoss()
        }
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun initExtConditionFlowCollect() {
        // With launchWhenStarted, the collection is suspended while the lifecycle is below STARTED
        // and resumes on return. Each emitted value redraws the switch, room text, icon, colour
        // and the cells that depend on the scene.
        extConditionUpdateJob =  lifecycleScope.launchWhenStarted {
            viewModel.extConditionParams.collect {
                if (binding.cellShowHome.visibility == View.VISIBLE){
                    // A null showTop is shown as switched on.
                    binding.cellShowHome.setInfoSwitchChecked(it.showTop ?: true)
                }
                if (binding.cellBindRoom.visibility != View.GONE){
                    setRoomNameTip(it.bindRoomIds)
                }
                // The icon is loaded from the emitted URI and always tinted white over the
                // coloured background.
                iconStyleBinding.ivStyleIcon.setImageURI(it.sceneIcon)
                iconStyleBinding.ivStyleIcon.setColorFilter(Color.WHITE)
                // The colour is stored without a leading "#", so it is prefixed before parsing;
                // for example, "FF5A00" becomes "#FF5A00". A value that cannot be parsed is
                // printed, and the background keeps its previous tint.
                if (it.displayColor != null) {
                    try {
                        val color: Int = Color.parseColor("#" + it.displayColor)
                        iconStyleBinding.ivStyleColorBg.setColorFilter(color)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                //should use the original data rather than this [it] can't change
                val sceneDetail = (viewModel.sceneDetail.value as NormalScene?)
                if(sceneDetail!= null){
                    // Execute mode reads local manual when the scene is bound to a panel or a
                    // local param is present and its panel type is the NOT_ALL_DEVICES ordinal.
                    // Otherwise it follows the linkage type: cloud, local smart, LAN, or empty for
                    // any other value.
                    binding.cellExecuteMode.setInfoText(
                        if ((sceneDetail.isAlreadyBoundPanel || viewModel.localParam != null)
                            && sceneDetail.panelType == PanelType.NOT_ALL_DEVICES.ordinal) {
                            getString(R.string.scene_local_manual)
                        } else {
                            when (sceneDetail.linkageType) {
                                LinkageType.CLOUD.value -> getString(R.string.scene_cloud)
                                LinkageType.LOCAL.value -> getString(R.string.scene_local_smart)
                                LinkageType.LAN.value -> getString(R.string.scene_lan_linkage)
                                else -> ""
                            }
                        }
                    )
                    //update recover style,wholeHouse,delete button for the current status
                    binding.cellRecoverStyle.visibility =
                        if (sceneDetail.sceneType() == SceneType.SCENE_TYPE_MANUAL) View.VISIBLE else View.GONE
                    val isWholeHouseOpen = (mWholeHouseService?.isSupportWholeHouse() ?: false)
                    // This replaces the visibility set in onCreateView: the show-on-home switch
                    // appears only when whole-house is unsupported and the scene is manual.
                    binding.cellShowHome.visibility =
                        when {
                        isWholeHouseOpen || sceneDetail.sceneType() != SceneType.SCENE_TYPE_MANUAL -> View.GONE
                        else -> View.VISIBLE
                    }

                    val id = sceneDetail.id
                    binding.tvDelete.visibility = if (id.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // Save-as requires the config switch, a scene that already has an id, and the
                    // normal operate scheme; a new, unsaved scene never offers it.
                    val isShowGroupSaveAs =
                        ConfigUtil.isSceneSupportSaveAs() && !id.isNullOrEmpty() && operateSceneScheme == OperateSceneSchemeEnum.SCHEMA_NORMAL
                    binding.groupSaveAs.visibility =
                        if (isShowGroupSaveAs) View.VISIBLE else View.GONE
                    //Gets the adjusted bottom distance when the layout navigation bar is displayed on the full screen device.
                    if (ThingBarUtils.isNavBarVisible(requireActivity())) {
                        //Get bottom navigation bar height
                        val navBarHeight = ThingBarUtils.getNavBarHeight()
                        // With the navigation bar visible, both bottom buttons are lifted to 60 dp
                        // plus the bar height; for example, at density 3 with a 126 px bar, that
                        // is 180 + 126 = 306 px. When the bar is not visible, the margins are left
                        // as they are.
                        val lp1 = binding.tvAnotherDelete.layoutParams as ConstraintLayout.LayoutParams
                        lp1.bottomMargin = DisplayUtil.dp2px(requireContext(), 60f) + navBarHeight
                        val lp2 = binding.tvSaveAs.layoutParams as ConstraintLayout.LayoutParams
                        lp2.bottomMargin = DisplayUtil.dp2px(requireContext(), 60f) + navBarHeight
                    }
                    // The final delete-button state: hidden when the save-as group, which has its
                    // own delete button, is shown, or when the scene has no id yet.
                    binding.tvDelete.visibility =
                        if (isShowGroupSaveAs || id.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun loadExtConditionData() {
        // Keeps the returned Job so the load can be cancelled when the view is destroyed.
        sceneDetailUpdateJob = viewModel.loadExtInfo()
    }

    private fun saveAsScene(sceneName: String?) {
        // Only reached from the name dialog, after both the name and the scene have passed
        // validation.
        viewModel.saveAsScene(sceneName)
    }

    private fun showIconStyleDialog() {
        // Generates the icon style data, then loads it. A failed result shows a toast and stops,
        // while a successful result with null data stops silently.
        lifecycleScope.launch {
            viewModel.generateIconStyle()
            val result = viewModel.loadIconStyleUseCase(Unit)
            if (!result.succeeded) {
                UIUtil.showToast(requireContext(), "background is empty")
                return@launch
            }
            val iconStyleBean = result.data ?: return@launch
            val beans: MutableList<SceneContentViewPagerBean> = ArrayList()

            //Color selection
            val sceneContentViewPagerBean = SceneContentViewPagerBean().apply {
                contentType = SceneDialogContentTypeEnum.TYPE_PALETTE
                title = getString(R.string.scene_color)
            }

            val paletteBean = SceneContentTypePaletteBean()
            val colors = iconStyleBean.coverColors
            // With no cover colours, the palette page is not added at all, and the dialog shows
            // only the icon page.
            if (colors == null || colors.isEmpty()) {
                //暂不处理
            } else {
                // Each colour gets a "#" prefix for the palette; for example, ["FF0000", "00FF00"]
                // becomes ["#FF0000", "#00FF00"].
                val colorsWithPrefix = Array(colors.size) { index ->
                    buildString {
                        append('#')
                        append(colors[index])
                    }
                }
                paletteBean.colors = colorsWithPrefix
                sceneContentViewPagerBean.contentTypeViewBean = paletteBean
                // The current display colour, if any, is preselected; otherwise a random entry
                // from the list is.
                val displayColor = viewModel.extConditionParams.value.displayColor
                if (!displayColor.isNullOrEmpty()) {
                    paletteBean.currentObject = buildString {
                        append('#')
                        append(viewModel.extConditionParams.value.displayColor)
                    }
                } else {
                    // The random index lies in [0, colors.size), and the list is known to be
                    // non-empty at this point.
                    val random: Random = SecureRandom()
                    paletteBean.currentObject = buildString {
                        append('#')
                        append(colors[random.nextInt(colors.size)])
                    }
                }
                beans.add(sceneContentViewPagerBean)
            }

            //icon selection
            val chooseIcon = SceneContentViewPagerBean().apply {
                contentType = SceneDialogContentTypeEnum.TYPE_CHOOSE_ICON
                title = getString(R.string.scene_icon)
            }
            val imageBeanScene = SceneContentTypeChooseImageBeanScene()
            val coverIconList = iconStyleBean.coverIconList
            // With no cover icons, the icon page is left out in the same way as the palette page.
            if (coverIconList.isNullOrEmpty()) {
                //Pending treatment
            } else {
                imageBeanScene.imageUris = coverIconList.toTypedArray()
                chooseIcon.contentTypeViewBean = imageBeanScene
                val sceneIcon = viewModel.extConditionParams.value.sceneIcon
                // Without a current icon, the entry equal to "label.png" is preselected if the
                // list contains it; otherwise a random entry is.
                if (sceneIcon.isNullOrEmpty()) {
                    var selected = false
                    coverIconList.forEach {
                        if ("label.png" == it) {
                            imageBeanScene.currentObject = it
                            selected = true
                        }
                    }
                    if (!selected) {
                        imageBeanScene.currentObject = coverIconList[SecureRandom().nextInt(coverIconList.size)]
                    }
                } else {
                    imageBeanScene.currentObject = viewModel.extConditionParams.value.sceneIcon
                }
                beans.add(chooseIcon)
            }
            // If neither page could be built, a toast is shown instead of the dialog.
            if(beans.isEmpty()) {
                UIUtil.showToast(requireContext(),"background is empty")
            }else{
                // The coroutine runs in the fragment's lifecycleScope, but the activity may still
                // be finishing by the time the data arrives.
                if (activity == null || requireActivity().isFinishing) return@launch
                IconStyleUtil.showDialog(requireActivity(), beans, object : SceneSceneDialogChooseReturnListener {
                    override fun onChange(map: Map<Int, String>) {
                        // Key 0 holds the chosen colour and key 1 the chosen icon. Only a map
                        // carrying both entries is applied, and the "#" is stripped to match the
                        // stored colour format.
                        if (map.size == 2) {
                            val color = map[0]
                            viewModel.updateExtInfo(
                                displayColor = color?.replace("#", ""),//only need color value
                                sceneIcon = map[1]
                            )
                        }
                    }

                })
            }
        }
    }
    

    companion object {
        @JvmStatic
        fun onInfoEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // The Done action clears the field's focus and reports the event as handled; every
            // other action is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                return true
            } else {
                return false
            }
        }

        private const val TAG = "SceneExtensionInfoFragment"
        /**
         * Argument key read in onClick to decide whether confirming also notifies the host to
         * close.
         */
        const val REQUEST_IS_NEED_AUTO_CLOSE = "REQUEST_IS_NEED_AUTO_CLOSE"
        /**
         * Argument key written by newInstance alongside the auto-close flag.
         */
        const val REQUEST_IS_EDIT_DELETE = "REQUEST_IS_EDIT_DELETE"
        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        @JvmStatic
        fun newInstance(
            isNeedAutoClose: Boolean = false,
            isEditDelete: Boolean = false,
            name: String? = null,
            operateSceneSchemeEnum:OperateSceneSchemeEnum
        ):SceneExtensionInfoFragment {
            // All options go into the fragment arguments, so they are available again when the
            // fragment is recreated. The name is stored under the literal key "name".
            return SceneExtensionInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("name", name)
                    putBoolean(REQUEST_IS_NEED_AUTO_CLOSE, isNeedAutoClose)
                    putBoolean(REQUEST_IS_EDIT_DELETE, isEditDelete)
                    putSerializable(EXTRA_OPERATE_SCHEMA,operateSceneSchemeEnum)
                }
            }
        }
    }

}
