/*
 * Shows an empty-state list in a RecyclerView, where each item is an Int drawable resource id
 * bound into an EmptyViewHolder together with the adapter's scene type. Binding position 0
 * remembers that item view weakly and registers the adapter as a pre-draw listener on its view
 * tree, so onPreDraw fires once that item is about to be drawn. The holders' attach and detach
 * callbacks are passed on to the optional root listener with the item view. List changes are only
 * logged.
 */
package com.calverex.smart.scene.home.optimize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.HomeExposeUtil
import com.calverex.smart.scene.home.databinding.EmptyItemBinding
import java.lang.ref.WeakReference

class EmptyAdapter(
    private val sceneType: Int,
    private val onSceneAddClickListener: OnSceneAddClickListener,
    private val onRootAttachStateChangeListener: View.OnAttachStateChangeListener? = null
) : ListAdapter<Int, RecyclerView.ViewHolder>(EmptyDiff.INSTANCE), ViewTreeObserver.OnPreDrawListener {

    companion object {
        const val TAG = "EmptyAdapter"
    }

    /**
     * Holds only the view most recently bound at position 0, weakly, so the adapter does not keep
     * a detached item view alive; onPreDraw uses it to reach the same view tree observer it
     * registered on.
     */
    private var mWeakView: WeakReference<View>? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindData = getItem(position)
        L.i(
            TAG, "onBindViewHolder, holder.itemView: ${holder.itemView}, " +
                    "position: $position, bindData resId: $bindData"
        )

        // Only the first item registers the listener; binding position 0 again replaces the stored
        // view and registers once more.
        if (position == 0) {
            mWeakView = WeakReference(holder.itemView)
            holder.itemView.viewTreeObserver.addOnPreDrawListener(this)
        }
        (holder as EmptyViewHolder).binding(sceneType, bindData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        L.d(TAG, "onCreateViewHolder, parentId: ${parent.id}, viewType: $viewType")
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        val binding = EmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmptyViewHolder(binding, onSceneAddClickListener)
    }

    // Ends the page exposure count on the first draw of the first item, then stops listening.
    override fun onPreDraw(): Boolean {
        HomeExposeUtil.pageCountService?.processEnd("Scene")
        mWeakView?.get()?.viewTreeObserver?.removeOnPreDrawListener(this)
        // Returning true lets the current draw pass go ahead.
        return true
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        L.d(TAG, "onViewAttachedToWindow")
        // The listener receives the holder's item view, not the holder.
        onRootAttachStateChangeListener?.onViewAttachedToWindow(holder.itemView)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        L.d(TAG, "onViewDetachedFromWindow")
        onRootAttachStateChangeListener?.onViewDetachedFromWindow(holder.itemView)
    }

    override fun onCurrentListChanged(previousList: List<Int>, currentList: List<Int>) {
        L.i(
            TAG,
            "onCurrentListChanged, pre.size: ${previousList.size}, cur.size: ${currentList.size}"
        )
    }
}
