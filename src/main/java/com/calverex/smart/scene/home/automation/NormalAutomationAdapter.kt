/*
 * Shows automation scenes in a RecyclerView, diffing lists with AutomationDiff and binding each
 * item through a NormalAutomationViewHolder that shares one click listener. The adapter also acts
 * as a pre-draw listener: binding position 0 registers it on that item's view tree. The next
 * pre-draw ends the "Scene" page count and unregisters it. Binds and list swaps are logged for
 * diagnosis.
 */
package com.calverex.smart.scene.home.automation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.HomeExposeUtil
import com.calverex.smart.scene.home.databinding.NormalAutomationItemBinding
import com.calverex.smart.scene.model.NormalScene
import java.lang.ref.WeakReference

class NormalAutomationAdapter(
    private val onAutomationClickListener: OnAutomationClickListener
) : ListAdapter<NormalScene, RecyclerView.ViewHolder>(AutomationDiff),
    ViewTreeObserver.OnPreDrawListener {

    companion object {
        const val TAG = "NormalAutomationAdapter"
    }

    /**
     * Kept weak so a detached first item view is not held alive; it is read only to remove the
     * pre-draw listener later.
     */
    private var mWeakView: WeakReference<View>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val scene = getItem(position)
        L.i(
            TAG,
            StringBuilder("onBindViewHolder, holder.itemView: ").append(holder.itemView)
                .append(", position: ").append(position)
                .append(", bindData name: ").append(scene.name)
                .append(", enabled: ").append(scene.isEnabled)
                .toString())
        // Every bind of position 0 stores that view and registers again. After an earlier removal,
        // each such rebind leads to one more processEnd call, not just one in total.
        if (position == 0) {
            mWeakView = WeakReference(holder.itemView)
            holder.itemView.viewTreeObserver.addOnPreDrawListener(this)
        }
        (holder as NormalAutomationViewHolder).binding(scene)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        L.d(TAG, "onCreateViewHolder, parentId: " + parent.id + ", viewType: " + viewType)
        return NormalAutomationViewHolder(
            NormalAutomationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onAutomationClickListener
        )
    }

    // Reports the end of the scene page load once the first item is drawn, then stops listening.
    override fun onPreDraw(): Boolean {
        // The page service may be absent, in which case only the listener removal below happens.
        HomeExposeUtil.getPageCountService()?.processEnd("Scene")
        mWeakView?.let {
            it.get()?.viewTreeObserver?.removeOnPreDrawListener(this)
        }
        // Returning true lets the pending draw go ahead.
        return true
    }

    override fun onCurrentListChanged(previousList: MutableList<NormalScene>, currentList: MutableList<NormalScene>) {
        L.i(
            TAG,
            "onCurrentListChanged, pre.size: " + previousList.size + ", cur.size: " + currentList.size
        )
    }
}
