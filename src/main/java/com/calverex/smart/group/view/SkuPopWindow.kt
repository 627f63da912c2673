/*
 * A full-screen PopupWindow lists levels with their rooms, lets the user tick rooms and hands the
 * chosen room ids back. The constructor inflates the layout and sizes the panel to 70% of the
 * screen height. It also wires a LevelAndRoomAdapter whose tick and untick callbacks keep the
 * selectedRooms set and the confirm counter in step. show() can reseed that set and the adapter
 * from a given list, then anchors the window at the bottom of the activity's decor view. Confirm
 * passes the set to IRoomSelectedListener, and dismiss() plays the hide animation before the real
 * dismissal runs.
 */
package com.calverex.smart.group.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.base.utils.ThingScreenUtils
import com.calverex.smart.group.R
import com.calverex.smart.group.adapter.LevelAndRoomAdapter
import com.calverex.smart.group.bean.LevelOrRoomBean

/**
 * The adapter and the reset and confirm handlers are set up only when the activity is non-null
 * here, so calling show() with a non-empty list relies on that.
 */
class SkuPopWindow(
    private var context: Activity?,
    list: ArrayList<LevelOrRoomBean>,
    private val listener: IRoomSelectedListener
) : PopupWindow() {

    private var rootView: View
    private var dataList: ArrayList<LevelOrRoomBean>
    /**
     * Room ids currently ticked; as a set, ticking the same room twice counts once, and its size
     * is the number shown on the confirm button.
     */
    private val selectedRooms: HashSet<Long> = HashSet()
    private var tvSKUConfirm: TextView

    private var mHandle: Handler
    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    /**
     * Cached by initAnimation from the hide animation and used as the delay before the real
     * dismissal.
     */
    private var duration: Long? = 0
    private lateinit var levelAndRoomAdapter: LevelAndRoomAdapter

    init {
        val mInflater = LayoutInflater.from(context)
        rootView = mInflater.inflate(R.layout.sku_pop, null)
        mHandle = Handler()
        dataList = ArrayList()
        // Deep copy so that changes in the popup do not touch the caller's list
        dataList =
            JSON.parseArray(JSON.toJSONString(list), LevelOrRoomBean::class.java) as ArrayList<LevelOrRoomBean>
        val ivClose = rootView.findViewById<ImageView>(R.id.ivClose)
        val clRoot = rootView.findViewById<ConstraintLayout>(R.id.clRoot)
        val spaceView = rootView.findViewById<ConstraintLayout>(R.id.root)
        val tvPopName = rootView.findViewById<TextView>(R.id.tvPopName)
        val tvSKUResume = rootView.findViewById<TextView>(R.id.tvSKUResume)
        val rlSKU = rootView.findViewById<RecyclerView>(R.id.rlSKU)
        tvSKUConfirm = rootView.findViewById(R.id.tvSKUConfirm)

        val rl = clRoot.layoutParams
        if (rl != null) {
            // For example, a 2000 px tall screen gives a 1400 px panel, while the window itself
            // stays match_parent.
            rl.height = (ThingScreenUtils.getScreenHeight() * 0.7).toInt()
            rl.width = ThingScreenUtils.getScreenWidth()
            clRoot.layoutParams = rl
        }
        initAnimation()
        ivClose.setOnClickListener {
            dismiss()
        }

        // Clicks that reach the root layout rather than a child with its own listener also dismiss
        // the popup.
        spaceView.setOnClickListener {
            dismiss()
        }

        context?.let {
            // Each tick or untick updates the set, then rewrites the counter by formatting
            // group_filter_complete with the set size, so three ticked rooms format it with 3.
            val listener = object : IRoomSelectListener {
                override fun selectRoom(roomId: Long) {
                    selectedRooms.add(roomId)
                    tvSKUConfirm.text =
                    it.getString(R.string.group_filter_complete)
                        .format(selectedRooms.size)
                }

                override fun unselectRoom(roomId: Long) {
                    selectedRooms.remove(roomId)
                    tvSKUConfirm.text =
                    it.getString(R.string.group_filter_complete)
                        .format(selectedRooms.size)
                }
            }
            levelAndRoomAdapter = LevelAndRoomAdapter(it, dataList, listener)
            rlSKU.layoutManager = LinearLayoutManager(context)
            rlSKU.adapter = levelAndRoomAdapter

            // Clears the check flag on every room in dataList and empties the set, then redraws
            // the whole list.
            tvSKUResume.setOnClickListener { view ->
                dataList.forEach {
                    it.roomBeans?.takeIf { roomBean -> roomBean.isNotEmpty() }?.forEach { room ->
                        room.isCheck = false
                    }
                }
                selectedRooms.clear()
                tvSKUConfirm.text =
                    it.getString(R.string.group_filter_complete)
                        .format(selectedRooms.size)
                levelAndRoomAdapter.notifyDataSetChanged()
            }

            // Passes the live selectedRooms set itself rather than a copy, then dismisses.
            tvSKUConfirm.setOnClickListener { view ->
                this@SkuPopWindow.listener.selectedRooms(selectedRooms)
                dismiss()
            }
        }
        this.contentView = rootView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the popup receives input; with clipping disabled the window may extend past
        // the screen bounds.
        this.isFocusable = true
        this.isClippingEnabled = false
        this.setBackgroundDrawable(ColorDrawable(0x50000000))
    }

    /**
     * Any exception from the real dismissal is printed and swallowed, so the delayed call cannot
     * crash the app.
     */
    private fun dismissPopupWindow() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAnimation() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.thing_base_ui_popup_show)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.thing_base_ui_popup_hide)
        // Caching the hide duration lets dismiss wait exactly as long as the animation runs.
        duration = hideAnimation?.duration
    }

    override fun dismiss() {
        var delayMillis: Long = 100
        if (hideAnimation != null) {
            rootView.startAnimation(hideAnimation)
            // For example, a 300 ms hide animation delays the dismissal by 300 ms, and 100 ms is
            // used only when duration is null.
            delayMillis = duration ?: delayMillis
            // Dismiss only after the hide animation has played
            mHandle.postDelayed({ dismissPopupWindow() }, delayMillis)
        } else {
            dismissPopupWindow()
        }
    }

    /**
     * Display the popup at the bottom of the screen
     *
     * @param selectedList levels and rooms whose checked rooms are shown as selected
     */
    fun show(selectedList: ArrayList<LevelOrRoomBean>? = null) {
        // A null or empty list empties the selection and sets the counter to 0. The adapter keeps
        // its current data.
        if (selectedList != null && selectedList.isNotEmpty()) {
            // The earlier selection is replaced by the rooms flagged isCheck in the given list.
            selectedRooms.clear()
            selectedList.forEach {
                it.roomBeans?.takeIf { roomBean -> roomBean.isNotEmpty() }?.forEach { room ->
                    if (room.isCheck) {
                        selectedRooms.add(room.roomId)
                    }
                }
            }
            context?.let {
                tvSKUConfirm.text =
                    it.getString(R.string.group_filter_complete)
                        .format(selectedRooms.size)
            }
            // The adapter receives its own copy, so ticking in the popup leaves selectedList
            // unchanged.
            val newList =
                JSON.parseArray(
                    JSON.toJSONString(selectedList),
                    LevelOrRoomBean::class.java
                ) as ArrayList<LevelOrRoomBean>
            levelAndRoomAdapter.refresh(newList)
        } else {
            selectedRooms.clear()
            context?.let {
                tvSKUConfirm.text =
                    it.getString(R.string.group_filter_complete).format(0)
            }
        }

        // Anchored on the activity's decor view; with BOTTOM gravity and zero offsets the
        // match_parent window covers the screen.
        val view = context?.window?.decorView
        showAtLocation(view,
            Gravity.BOTTOM, 0, 0)
    }

    /**
     * The show animation starts on the content before the window is added, so each call through
     * this method animates in.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (showAnimation != null) {
            rootView.startAnimation(showAnimation)
        }
        super.showAtLocation(parent, gravity, x, y)
    }
}
