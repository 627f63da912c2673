/*
 * Renders the personal-center header: the avatar, nickname, medal line and tap targets into
 * account pages. onCreate builds a PersonalProfilePresenter, asks the SDK to refresh user info and
 * registers for tab changes. A successful refresh, or a medal update from the presenter, calls
 * containerControl.updateCell, which leads back to onBindView; that rebuilds the header from the
 * current user through initHeadBean. Entering and leaving the tab toggle mTabSelected, so onResume
 * only requests medal info while the tab is shown. onDestroy releases the presenter and the tab
 * listener.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.common.util.UriUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.country.select.api.service.ICountrySelectService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.login.plug.api.IPlugLoginApi
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.cell.profile.PersonalProfileContract
import com.calverex.smart.personal.center.plug.cell.profile.PersonalProfilePresenter
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

@ArcherCell(name = "personal_center_avatar", type = CellType.DEFAULT)
internal class PersonalHeadCell() : DefaultArcherCell(),
    PersonalProfileContract.IView, ITabChangeListener {

    /**
     * Created only when onCreate gets a non-null context; every use is null-checked, so without it
     * medal checks do nothing.
     */
    private var mPresenter: PersonalProfilePresenter? = null
    /**
     * Null until updateMedalInfo runs; it is handed to the view unchanged on each bind.
     */
    private var medalInfo: MedalInfoBean? = null

    /**
     * Looked up once, on first use; a null result makes the default avatar fall back to the plain
     * resource URI.
     */
    private val dynamicDrawableS: AbsDynamicDrawableService? by lazy {
        MicroContext.getServiceManager().findServiceByInterface<AbsDynamicDrawableService>(AbsDynamicDrawableService::class.java.name)
    }

    /**
     * Starts true so that onResume asks for medal info even before any tab callback arrives.
     */
    private var mTabSelected: Boolean = true

    private fun gotoCompleteUserInfoViewController(context: Context) {
        val api: IPlugLoginApi? = MicroContext.getServiceManager().findServiceByInterface<AbsLoginPlugService>(
            AbsLoginPlugService::class.java.name
        )
        // When the login plug service is not registered, the call does nothing.
        api?.gotoCompleteUserInfoViewController(context)
    }

    private fun gotoPersonalInfoActivity(context: Context) {
        // Temporary users are sent to complete their info whatever their bindings are.
        if (isTemporaryUser) {
            gotoCompleteUserInfoViewController(context)
            return
        }
        // A null user leaves isBind false, so the personal info page opens.
        val user = ThingHomeSdk.getUserInstance().user
        var isBind = false
        user?.let {
            val regFrom = user.regFrom
            val mobile = user.mobile
            val email = user.email
            // Neither mobile nor email bound and not registered by either: open account settings instead
            if (
                TextUtils.isEmpty(mobile) &&
                TextUtils.isEmpty(email) &&
                regFrom != REG_FROM_PHONE &&
                regFrom != REG_FROM_EMAIL
            ) {
                // For example, regFrom REG_FROM_EMAIL with no mobile or email keeps isBind false,
                // because the registration check fails.
                isBind = true
            }
        }

        if (isBind) {
            UrlRouter.execute(
                UrlRouter.makeBuilder(
                    context,
                    ACTIVITY_ACCOUNT_AND_SAFETY,
                )
            )
            // Because of this return, the two events below are sent only when the personal info
            // page opens.
            return
        } else {
            UrlRouter.execute(
                UrlRouter.makeBuilder(
                    context,
                    ACTIVITY_PERSONAL_INFO,
                )
            )
        }
        StatUtils.event("4ZQYrYdB3lxXsCuPYWpyg")
        StatUtils.event("thing_5vdn4mtukpqskpy9962xq9467tk9ext2")
    }

    /**
     * For a null user, the bean keeps its defaults: null text and isTemporary false.
     */
    private fun initHeadBean(): HeadTextBean {
        val result: HeadTextBean = HeadTextBean()
        val user = ThingHomeSdk.getUserInstance().user ?: return result
        var nickName = user.nickName
        if (TextUtils.isEmpty(nickName)) {
            nickName = MicroContext.getApplication().getString(R.string.click_set_neekname)
        }

        // bindInfo prefers the mobile and falls back to the email, so it is empty only when both
        // are.
        var bindInfo = user.mobile

        if (TextUtils.isEmpty(bindInfo)) {
            bindInfo = user.email
        }
        val phoneCode = user.phoneCode

        // Stays empty when the country service is missing, which selects the last branch below.
        var countryConfig: String = ""
        val service =
            MicroContext.findServiceByInterface<ICountrySelectService>(CountrySelectService::class.java.name)

        if (service != null) {
            countryConfig = service.getCountryConfig(MicroContext.getApplication())
        }


        if (!TextUtils.isEmpty(countryConfig)) {
            // The config is read as a comma-separated list of phone codes. For example, config
            // "86,1" with phoneCode "44" takes the email branch, and phoneCode "86" takes the
            // phone-only branch.
            val justPhoneArray = countryConfig.split(",")
            if (!justPhoneArray.contains(phoneCode)) {// 可用邮箱国家
                result.userName =
                    if (TextUtils.isEmpty(bindInfo)) {
                        if (isTemporaryUser) {
                            MicroContext.getApplication().getString(R.string.user_complete_info)
                        } else {
                            MicroContext.getApplication().getString(R.string.click_bind_email)
                        }
                    } else {
                        // In the email branch, the email is shown when present, otherwise the
                        // mobile.
                        if (!TextUtils.isEmpty(user.email)) {
                            user.email
                        } else {
                            bindInfo
                        }

                    }

            } else {// 仅显示手机
                // The phone-only branch shows bindInfo, which can still be the email when the
                // mobile is empty.
                result.userName = if (TextUtils.isEmpty(bindInfo)) {
                    if (isTemporaryUser) {
                        MicroContext.getApplication().getString(R.string.user_complete_info)
                    } else {
                        MicroContext.getApplication().getString(R.string.click_bind_phone)
                    }

                } else {
                    bindInfo
                }
            }
        } else {
            // With no config, the email wins over the mobile, and only when both are empty does a
            // prompt appear.
            result.userName = if (TextUtils.isEmpty(user.email)) {
                if (TextUtils.isEmpty(user.mobile)) {
                    if (isTemporaryUser) {
                        MicroContext.getApplication().getString(R.string.user_complete_info)
                    } else {
                        MicroContext.getApplication().getString(R.string.click_bind_email)
                    }

                } else {
                    user.mobile
                }
            } else {
                user.email
            }
        }


        result.nickName = nickName
        result.headUrl = user.headPic
        // isTemporary also drives the red badge on the avatar in onBindView.
        result.isTemporary = isTemporaryUser


        return result
    }

    /**
     * Queried again on every read, so it follows the login service's current state; a missing
     * service counts as not temporary.
     */
    private val isTemporaryUser: Boolean
        get() {
            var isTmpUsr = false
            val plugApiInvoker: IPlugLoginApi? = MicroContext.getServiceManager().findServiceByInterface<AbsLoginPlugService>(
                AbsLoginPlugService::class.java.name)
            if (plugApiInvoker != null) {
                isTmpUsr = plugApiInvoker.isTemporaryUser
            }
            return isTmpUsr
        }

    /**
     * A plain holder filled by initHeadBean; onBindView reads the nickname, head URL and temporary
     * flag.
     */
    inner class HeadTextBean
        (var isTemporary : Boolean = false, var userName: String? = null, var nickName: String? = null, var headUrl: String? = null) {
    }

    override fun onBindView(view: View): IThingBaseData? {
        val profileView = view.findViewById<View>(R.id.profile_view)
        // If the view does not implement IProfilePictureView, headView is null and every setter
        // below is skipped.
        val headView: IProfilePictureView? = (profileView as? IProfilePictureView)
        val viewDataBean = initHeadBean()
        val headUrl = viewDataBean.headUrl
        if (TextUtils.isEmpty(headUrl)) {
            // Fallback order: the dynamic drawable service's URI first, then the plain resource
            // URI; a missing service and a null result both reach the second.
            val defaultHeadIcon: Uri? = dynamicDrawableS?.swapRes2Uri(R.drawable.personal_user_icon_default) ?: UriUtil.getUriForResourceId(R.drawable.personal_user_icon_default)
            headView?.setHeadPictureIcon(defaultHeadIcon?.toString())
        } else {
            headView?.setHeadPictureIcon(headUrl)
        }
        headView?.setCircleHeadPicture()
        // The arrow is hidden only in pad landscape mode.
        if (!ThingPadUtil.isPadLandScapeMode()) {
            headView?.setShowArrowIcon(true)
        } else {
            headView?.setShowArrowIcon(false)
        }
        headView?.setNickName(viewDataBean.nickName.orEmpty())
        // The phone line is blanked and hidden, so the header shows only the avatar, nickname and
        // medal.
        headView?.setPhoneNo("")
        headView?.tvTel?.visibility = View.GONE

        headView?.shouldShowHeadPictureRedBadge(viewDataBean.isTemporary)
        headView?.setMedalInfo(medalInfo)
        // The cell's root view is passed along so that the mini app opens with that view's
        // context.
        headView?.setMedalListener(View.OnClickListener { clicked -> onMiniAppBannerClick(view, clicked) })

        return super.onBindView(view)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        L.d(TAG, "onCreate")
        context?.run {
            // Inside run, this is the Context, so the cell has to be named explicitly as the
            // presenter's view.
            mPresenter = PersonalProfilePresenter(this, this@PersonalHeadCell)
        }
        // Only success triggers a refresh; an error leaves the header as it was last bound.
        ThingHomeSdk.getUserInstance()?.updateUserInfo(object : IResultCallback {
            override fun onError(code: String?, error: String?) {

            }

            override fun onSuccess() {
                containerControl.updateCell(this@PersonalHeadCell)
            }

        })
        // Paired with the unregister in onDestroy.
        PersonalCenterTabListenerManager.registerTabChangeListener(this)


    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.personal_item_head, parent, false)
        val stub = view.findViewById<PersonalProfileViewStub>(R.id.profile_view_stub)
        // The stub is inflated once per created view, and the click listener goes on the inflated
        // profile view, not on the root.
        val profileView = stub.inflate()
        profileView.setOnClickListener { clicked -> onProfileViewClick(this, clicked) }
        PersonalThemeInjector.applyProfileHead(profileView, profileView as? IProfilePictureView)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed before the tab listener is removed, so no later tab enter can
        // reach it.
        mPresenter?.onDestroy()
        PersonalCenterTabListenerManager.unregisterTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        L.d(TAG, "onResume")
        // When the tab is not selected, the medal check waits for onTabEnter.
        if (mTabSelected) {
            mPresenter?.checkMedalInfo()
        }
    }

    override fun onTabEnter(fragment: Fragment) {
        // The Fragment overload only delegates to the interface's own implementation; the
        // no-argument onTabEnter does the work.
        super<ITabChangeListener>.onTabEnter(fragment)
    }

    override fun updateMedalInfo(medalInfoBean: MedalInfoBean) {
        L.d(TAG, "updateMedalInfo")
        medalInfo = medalInfoBean
        // The refresh leads to onBindView, which passes the new medal to the header view.
        containerControl.updateCell(this)

    }

    override fun onTabEnter() {
        L.d(TAG, "onTabEnter")
        mTabSelected = true
        // Entering the tab always rechecks the medals, even if onResume has just done so.
        mPresenter?.checkMedalInfo()
    }

    /**
     * Overrides the base class flag with false; its meaning is defined in DefaultArcherCell.
     */
    override val justUpdateCellOnCreate: Boolean
        get() = false

    override fun onTabLeave() {
        mTabSelected = false
    }



    companion object {
        /**
         * Compared against user.regFrom in gotoPersonalInfoActivity.
         */
        const val REG_FROM_EMAIL = 0
        const val REG_FROM_PHONE = 1
        const val TAG = "PersonalHeadCell"
        /**
         * Route names passed to UrlRouter.makeBuilder.
         */
        const val ACTIVITY_PERSONAL_INFO = "personal_info"
        const val ACTIVITY_ACCOUNT_AND_SAFETY = "account_and_safety"

        /** The profile header: opens the personal info page (or what the account still needs). */
        @JvmStatic
        fun onProfileViewClick(cell: PersonalHeadCell, clicked: View) {
            cell.gotoPersonalInfoActivity(clicked.context)
            SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
        }

        /** The medal line: opens the medal mini app from the cell's view. */
        @JvmStatic
        fun onMiniAppBannerClick(view: View, clicked: View) {
            // A fixed route string passed straight to UrlRouter.execute with the cell view's
            // context, while the tap is reported against the clicked view.
            UrlRouter.execute(view.context, "ThingSmart://miniApp?url=godzilla://tyysp6e5qjmi16w36i")
            SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
        }
    }
}
