/*
 * Shows a LINE notification screen: a switch row and a row with the pushed-device count, both
 * driven by LineNotifyPresenter. onCreate builds the recycler view with two delegates that share
 * one LineNotifyListener, creates the presenter, then computes nativeUrl and asks the presenter to
 * refresh. The presenter answers through updateList, upDateSwitchStatus and upDateCheckedDevice,
 * which edit the cached MenuBean list and rebuild every row from it. Turning the switch on asks
 * the presenter for an encrypted uuid, and upDateLineState appends it to the URL built by
 * getLineConfig before passing it back through onSwitchChecked.
 */
package com.calverex.smart.message.base.activity.line

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.MicroContext
import com.calverex.smart.message.R
import com.calverex.smart.message.base.presenter.line.LineNotifyPresenter
import com.calverex.smart.message.base.view.ILineNotifyView
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.manager.RecyclerViewManager
import com.calverex.smart.uispec.list.plug.text.TextBean
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleClickableUIDelegate
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleViewHolder
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextBean
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextUIDelegate
import com.calverex.stencil.app.GlobalConfig
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.bean.MenuBean
import com.calverex.stencil.utils.ActivityUtils
import java.net.URLEncoder

class LineNotifyActivity : BaseActivity(), ILineNotifyView {

    private lateinit var presenter: LineNotifyPresenter

    /**
     * Last MenuBean list from the presenter; the status callbacks edit it in place and resend it,
     * so before the first updateList they pass null and nothing is shown.
     */
    private var tempMenuBeans: List<MenuBean>? = null

    /**
     * Switch state last set by upDateSwitchStatus; onSwitchChanged compares the toggled bean
     * against it.
     */
    private var isOpenStatus = false

    /**
     * Stays empty unless initData finds an appId other than -1, and while empty the switch-on
     * request is skipped.
     */
    private var nativeUrl: String = ""

    private var appId: Int = -1

    private var delegateList: MutableList<BaseUIDelegate<*, *>>? = arrayListOf()

    private var mRecyclerViewManager: RecyclerViewManager? = null

    private val mDataList = arrayListOf<IUIItemBean>()

    /**
     * Each read creates a new LinearLayoutManager.
     */
    val layoutManager: RecyclerView.LayoutManager?
        get() = LinearLayoutManager(this)

    override fun getPageName(): String? {
        return null
    }

    /**
     * item 点击事件
     */
    fun onTextItemClicked(bean: TextBean?) {
        // The clicked bean is not used; every click goes to the presenter the same way.
        presenter.onItemClick()
    }

    /**
     * 设置 item 标题与副标题样式
     */
    fun onHolderViewClicked(holder: SubTitleViewHolder) {
        // Title and subtitle share one color, and the title size is applied in pixels from the
        // dimension resource.
        val color = MicroContext.getApplication().resources.getColor(R.color.thing_theme_color_b6_n3)
        holder.title.setTextColor(color)
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ts_14))
        holder.subTitle.setTextColor(color)
    }


    /**
     * 开关状态变化
     */
    fun onSwitchChanged(bean: SwitchTextBean) {
        // A toggle that matches the known state does nothing, so a rebuilt row cannot trigger a
        // second request.
        if (isOpenStatus == bean.isOpen) {
            return
        }
        // Off to on only requests the uuid; the presenter later calls upDateLineState. If
        // nativeUrl or appId is missing, no request is made and the state is left as is.
        if (!isOpenStatus) {
            if (nativeUrl.isNotEmpty() && appId != -1) {
                presenter.getEncryptUUid(nativeUrl, appId)
            }
        } else {
            // On to off is passed to the presenter at once with an empty URL.
            switchCheckedStatus(false, "")
        }
    }


    /**
     * item数据转换
     */
    private fun covertMenuBeans(menuBeans: List<MenuBean>?) {
        // Cleared first so the rows match only the given beans; beans with an empty or unknown tag
        // are skipped.
        this.mDataList.clear()
        menuBeans?.let {
            it.forEach { bean ->
                if (bean.tag.isNullOrEmpty()) return@forEach

                when (bean.tag) {
                    "LINE_CHECK_STATUS_TAG" -> {
                        val switchTextBean = SwitchTextBean()
                        switchTextBean.text = bean.title
                        // switchMode 1 means on and any other value off, matching the 1 and 2
                        // written by upDateSwitchStatus.
                        switchTextBean.isOpen = 1 == bean.switchMode
                        switchTextBean.setTag("LINE_CHECK_STATUS_TAG")

                        mDataList.add(switchTextBean)
                    }
                    "LINE_COUNT_TAG" -> {
                        val subTitleBean = SubTitleClickableBean()
                        subTitleBean.setText(bean.title)
                        // An empty subtitle keeps the bean's default, which is how a zero device
                        // count shows.
                        if (!TextUtils.isEmpty(bean.subTitle)) {
                            subTitleBean.subTitle = bean.subTitle.toString()
                        }
                        subTitleBean.setTag("LINE_COUNT_TAG")

                        mDataList.add(subTitleBean)
                    }
                }
            }
        }
        // An empty result is not pushed, so the recycler keeps its previous rows.
        if (mDataList.size > 0)
            updateDataNotify(mDataList)
    }

    private fun initPresenter() {
        presenter = LineNotifyPresenter(this, this)
    }

    /**
     * 获取line config
     */
    @Suppress("NewApi")
    private fun getLineConfig(): String {
        // For region "eu" the header is "?region=eu". Once encoded it becomes "%3Fregion%3Deu" and
        // is appended right after the encoded callback, so it ends up inside the redirect_uri
        // value.
        var header = ""
        val clientId = PersonalCore.getLineNotifyClientId()
        val callbackURL = PersonalCore.getLineNotifyCallbackURL()
        // An empty return means failure, and upDateLineState turns the switch off when it gets
        // one.
        if (clientId.isNullOrEmpty() || callbackURL.isNullOrEmpty()) return ""
        // A null region also makes the method return an empty string.
        presenter.getUserRegion()?.apply {
            header = "?region=$this"
        } ?: return ""
        val sb = StringBuffer(getString(R.string.line_notify_url))
        try {
            // The UTF-8 round trip gives back the same string; only URLEncoder changes it.
            val encodeCallbackUrl = URLEncoder.encode(
                String(callbackURL.toByteArray(Charsets.UTF_8), Charsets.UTF_8),
                "UTF-8"
            )
            val encodeHeader = URLEncoder.encode(
                String(header.toByteArray(Charsets.UTF_8), Charsets.UTF_8),
                "UTF-8"
            )
            // The string ends with "&state=", so the caller's uuid becomes the state value.
            return sb.append("&client_id=")
                .append(clientId)
                .append("&redirect_uri=")
                .append(encodeCallbackUrl)
                .append(encodeHeader)
                .append("&state=")
                .toString()
        } catch (exception: Exception) {
            // After an exception the method falls through and returns an empty string.
            exception.printStackTrace()
        }
        return ""
    }

    companion object {
        val TAG = LineNotifyActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_line_notify)
        initToolbar()
        initMenu()
        initView()
        // The presenter must exist before initData, which calls presenter.refresh; onDestroy also
        // relies on it.
        initPresenter()
        initData()
    }


    private fun initData() {
        appId = MicroContext.getApplication().resources.getInteger(R.integer.appId)
        val appScheme = MicroContext.getApplication().getString(R.string.app_scheme);
        if (appId != -1) {
            // The native URL is formatted from the app scheme and the package name.
            nativeUrl = String.format(
                resources.getString(R.string.thing_native_url),
                appScheme,
                GlobalConfig.getApplication().packageName
            )
        }
        presenter.refresh()
    }

    private fun initMenu() {
        title = getString(R.string.thing_line_notify_service)
        setDisplayHomeAsUpEnabled()
    }

    private fun initView() {
        mRecyclerViewManager = RecyclerViewManager()
        // Must run before any updateDataNotify, which dereferences this manager with !!.
        mRecyclerViewManager!!.init(
            findViewById(R.id.rv_line_switch),
            generateDelegate(),
            layoutManager
        )

    }


    fun generateDelegate(): List<BaseUIDelegate<*, *>>? {
        initDelegate()
        return delegateList
    }

    private fun initDelegate() {
        // The list is replaced on each call, so calling again does not add duplicate delegates.
        delegateList = arrayListOf()
        // switch delegate
        val switchTextUIDelegate = SwitchTextUIDelegate(this)
        // One listener serves the switch callback, the item click and the holder callback.
        val lineNotifyListener = LineNotifyListener(this)
        switchTextUIDelegate.setOnSwitchListener(lineNotifyListener)
        delegateList!!.add(switchTextUIDelegate)

        // Line 设备列表跳转 delegate
        val subTitleUIDelegate = SubTitleClickableUIDelegate(this)
        subTitleUIDelegate.setOnTextItemClickListener(lineNotifyListener)
        subTitleUIDelegate.setHolderViewListener(lineNotifyListener)

        delegateList!!.add(subTitleUIDelegate)

    }


    override fun updateList(list: List<MenuBean>?) {
        // Kept so later status callbacks can edit these beans and rebuild the list.
        this.tempMenuBeans = list
        covertMenuBeans(list)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the looper so the refresh runs after onResume returns rather than inside it.
        Handler().post() {
            refreshPushStatus()
        }
    }

    private fun refreshPushStatus() {
        presenter.getPushSwitchStatusByType()
        presenter.getPushedDeviceCount()
    }

    @SuppressLint
    override fun upDateSwitchStatus(isOpen: Boolean) {
        tempMenuBeans?.forEach { bean: MenuBean ->
            if (bean.tag == "LINE_CHECK_STATUS_TAG") {
                // On is stored as 1 and off as 2; isOpenStatus changes only if a bean has the
                // switch tag.
                if (isOpen) {
                    bean.switchMode = 1
                } else {
                    bean.switchMode = 2
                }
                isOpenStatus = isOpen
            }
        }
        // Rebuilds every row from the cache, not just the switch row.
        updateList(tempMenuBeans)
    }

    override fun upDateLineState(uuid: String) {
        val lineConfig = getLineConfig()
        // With no config the switch goes back to off through upDateSwitchStatus, which rebuilds
        // the rows.
        if (lineConfig.isEmpty()) {
            //生成失败,保持开关关闭状态
            upDateSwitchStatus(false)
            return
        }
        // For a config ending "&state=" and a uuid "abc", the final URL ends "&state=abc".
        val url = StringBuffer(lineConfig).append(uuid).toString()
        switchCheckedStatus(true, url)
    }

    /**
     * 跳转Line设备列表
     */
    override fun jumpToLineDeviceActivity() {
        val intent: Intent = Intent(this, LineDeviceManagerActivity::class.java)
        ActivityUtils.startActivity(this, intent, 0, false)
    }

    /**
     * 更新已加数量
     */
    @SuppressLint
    override fun upDateCheckedDevice(size: Int) {
        tempMenuBeans?.forEach { bean: MenuBean ->
            if (bean.tag == "LINE_COUNT_TAG") {
                // A count of 3 shows "3"; zero or less gives an empty subtitle, which
                // covertMenuBeans then leaves unset.
                if (size > 0) {
                    bean.subTitle = Html.fromHtml(size.toString())
                } else {
                    bean.subTitle = Html.fromHtml("")
                }
            }
        }
        updateList(tempMenuBeans)
    }

    /**
     * 判断选择是否关闭
     */
    private fun switchCheckedStatus(isChecked: Boolean, url: String) {
        // Called with true and the built URL when turning on, or with false and "" when turning
        // off.
        presenter.onSwitchChecked(isChecked, url)
    }

    private fun requestSwitchStatus() {

    }

    private fun updateDataNotify(list: MutableList<IUIItemBean>) {
        // Throws if initView has not created the manager yet.
        mRecyclerViewManager!!.updateDataNotify(list)
    }
}
