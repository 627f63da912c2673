/*
 * Hosts the room and tag management screens in a navigation graph that starts at the room list
 * fragment and gets the launching intent's extras as its arguments. The activity-scoped
 * RoomManagerViewModel takes the FamilyBean from those extras and reloads the room list when a
 * result with code RESULT_ROOM_SETTING comes back. A ViewDispatchTouchEvent registered from
 * outside sees touches first and is cleared in onDestroy.
 */
package com.calverex.smart.family.roomwithtag

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.calverex.smart.family.bean.FamilyBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.viewmodel.RoomManagerViewModel
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.stencil.base.activity.BaseActivity

@ThingPageRoute(path = "room_manage")
class RoomWithTagManagerActivity : BaseActivity() {

    private val roomManagerViewModel: RoomManagerViewModel by viewModels()
    private var touchEvent: ViewDispatchTouchEvent? = null
    override fun getPageName(): String {
        return "RoomTagManagerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_roomtag_manage)
        initNavigation()
    }

    private fun initNavigation() {
        val navController = findNavController(R.id.nav_host_roomtag_manager_fragment)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.family_roomtag_manager_navigation)
        // Set in code before setGraph, so it overrides the start destination declared in the
        // inflated graph.
        graph.setStartDestination(R.id.fragment_roomlist_managent);
        intent.extras?.run {
            // Stored before setGraph, so the bean is in place when the start destination is
            // created. A missing key gives null, and a value of another type makes the cast throw.
            roomManagerViewModel.familyBean = getSerializable("familybean") as FamilyBean?
        }
        navController.setGraph(graph, intent.extras)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reads as (touchEvent?.dispatchTouchEvent(ev) ?: false) || super.dispatchTouchEvent(ev).
        // If the handler returns true, normal dispatch is skipped. With no handler, or when it
        // returns false, the activity dispatches as usual.
        return touchEvent?.dispatchTouchEvent(ev) ?: false || super.dispatchTouchEvent(ev)
    }

    fun setViewDispatchTouchEvent(touchEvent: ViewDispatchTouchEvent?){
        this.touchEvent = touchEvent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is checked, not the request code, so any screen that returns 5
        // triggers a reload.
        if (resultCode == RESULT_ROOM_SETTING)
            roomManagerViewModel.getRoomList()
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val RESULT_ROOM_SETTING = 5
    }

    override fun onDestroy() {
        super.onDestroy()
        touchEvent = null
    }
}
