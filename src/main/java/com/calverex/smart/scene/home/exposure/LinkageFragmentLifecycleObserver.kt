/*
 * Watches a secondary-screen Fragment's lifecycle and, when the Fragment resumes while its page is
 * the ViewPager's current item, starts exposure reporting on the Fragment's RecyclerView through
 * the given SceneListViewExposureApi. The RecyclerView is looked up on resume and cached in rv.
 * onDestroy finishes reporting, detaches this observer and clears the cache, so a later resume
 * would look the RecyclerView up again.
 */
package com.calverex.smart.scene.home.exposure

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import com.calverex.smart.scene.home.R

private const val TAG = "SceneListExposure"

/**
 * 创建生命周期观察者 用来观察副屏的生命周期
 * @param position 对应viewpager切换 那个页面响应眼前
 */
class LinkageFragmentLifecycleObserver(private val viewpager: ViewPager, val position: Int, val sceneListViewExposureApi: SceneListViewExposureApi?) : DefaultLifecycleObserver {

    private var rv: RecyclerView? = null
    /**
     * Counts onResume calls; it is read only by the log, which prints whether this is the first
     * resume (count at most 1).
     */
    private var firstResume = 0
    fun getRv() : RecyclerView? {
        return rv
    }
    override fun onCreate(owner: LifecycleOwner) {
        L.d(TAG, "LinkageFragment:$owner onCreate")
    }

    override fun onResume(owner: LifecycleOwner) {
        L.i(TAG, "LinkageFragment:$owner onResume")
        firstResume ++
        if (owner is Fragment) {
            //副屏被切换到的时候 RecyclerView 可能还有进行初始化
            if (rv == null) {
                // requireView throws IllegalStateException when the Fragment has no view yet; the
                // exception is logged and rv stays null, so the next resume retries the lookup.
                rv = try {
                    owner.requireView()
                } catch (e : java.lang.IllegalStateException){
                    L.e(TAG, e.message, e)
                    null
                }?.findViewById<RecyclerView?>(R.id.rv_normal_linkage)
            }

            // 只处理checked页面
            if(position != viewpager.currentItem) {
                return
            }
            val countFlag = rv != null
            L.w(TAG, "LinkageFragment onResume, rv found? $countFlag, firstResume? ${firstResume <= 1}. " + if (countFlag) "start now." else "")
            // 开始上报
            rv?.let {
                sceneListViewExposureApi?.start(position, it, "smart")
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        L.d(TAG, "LinkageFragment:$owner onPause")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        L.i(TAG, "LinkageFragment:$owner onDestroy")
        sceneListViewExposureApi?.finish()
        // Detaching here stops any further lifecycle callbacks to this observer after destruction.
        owner.lifecycle.removeObserver(this)
        rv = null
    }
}
