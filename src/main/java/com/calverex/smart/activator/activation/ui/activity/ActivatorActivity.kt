/*
 * Hosts the activation flow in one container. On first creation it shows ActivatorListFragment.
 * When the view model's activatorList emits, the list page is replaced by ActivatorFragment, but
 * only while canShow says instance state has not been saved. onDestroy clears the shared state
 * held in ActivatorConnectCloudManager.
 */
package com.calverex.smart.activator.activation.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.activator.activation.ui.ActivatorConnectCloudManager
import com.calverex.smart.activator.activation.ui.R
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.fragment.ActivatorFragment
import com.calverex.smart.activator.activation.ui.fragment.ActivatorListFragment
import com.calverex.smart.activator.activation.ui.state.ActivatorModelFactory
import com.calverex.smart.activator.activation.ui.state.ActivatorViewModel
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

class ActivatorActivity : BaseActivity() {
    /**
     * Built on first access, which happens in initView during onCreate, so the observer is
     * registered against this activity's ViewModelStore.
     */
    private val mActivatorViewModel by lazy {
        ViewModelProvider(
            this,
            ActivatorModelFactory()
        ).get(
            ActivatorViewModel::class.java
        )
    }

    override fun isDefaultScreenOrientation(): Boolean {
        // On API 26 exactly, the requested orientation is reset to unspecified and false is
        // returned. Every other version returns true.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            return false
        }
        return true
    }

    /**
     * Cleared in onSaveInstanceState so no fragment transaction is committed after state saving,
     * which would throw IllegalStateException; onStart sets it back to true.
     */
    private var canShow = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.config_activity_activator)
        CommonUtil.initSystemBarColor(this,Color.TRANSPARENT)
        initView()
        // A bundle is present only on recreation, when the fragment manager restores its own
        // fragments, so adding here again would stack a second list fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ActivatorListFragment.newInstance())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the response and device list that startActivator stored, so they do not outlive
        // this screen.
        ActivatorConnectCloudManager.destory();
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        canShow = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        canShow = false
    }

    public override fun onStart() {
        super.onStart()
        canShow = true
        // The window is resized to fill the screen on every start, not only at creation.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initView() {
        // The observer is tied to this activity's lifecycle and passes each emission on, whatever
        // its contents.
        mActivatorViewModel.activatorList.observe(this) { data -> onActivatorList(this, data) }
    }

    companion object {
        /** The picked devices arrived: the list page gives way to the cloud-connect page. */
        @JvmStatic
        fun onActivatorList(activity: ActivatorActivity, data: Triple<String, String, List<ActivatorBean>>?) {
            // Once state is saved, the emission is skipped, not deferred, so the list page stays
            // until a later emission arrives.
            if (activity.canShow) {
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ActivatorFragment.newInstance())
                    .commit()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, requestCode: Int = 0) {
            val intent = Intent(context, ActivatorActivity::class.java)
            // The intent is started only for an Activity context; any other Context is ignored.
            if (context is Activity) {
                BaseActivityUtils.startActivityForResult(
                    context,
                    intent,
                    requestCode,
                    3,
                    false
                )
            }
        }
    }

    override fun getPageName() = "ActivatorActivity"

}
