/*
 * Loads the current home's room groups for the room picker and exposes them as a StateFlow.
 * getRoomList emits a local result at once: cached groups if any, otherwise one group built from
 * the current home's rooms. It then asks for the full list and replaces the value on success. On
 * error it falls back to the cached groups when they are non-empty. Every cached or fetched result
 * is passed through roomGroupFilter, which drops groups that have no rooms.
 */
package com.calverex.smart.activator.search.result.room

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.FamilyManagerCoreKit
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubDeviceSelectRoomViewModel(application: Application) : AndroidViewModel(application) {

    private val _allRoomLsit = MutableStateFlow<List<RoomGroupBean>?>(null)
    var allRoomLsit: StateFlow<List<RoomGroupBean>?> = _allRoomLsit.asStateFlow()
    /**
     * Looked up once when the view model is created; if no service is found, it stays null and
     * homeId falls back to 0.
     */
    private var mAbsFamilyService: AbsFamilyService? =
        MicroContext.getServiceManager()
            .findServiceByInterface(AbsFamilyService::class.java.name) as AbsFamilyService?
    var homeId: Long = mAbsFamilyService?.currentHomeId ?: 0L


    /**
     * Wraps all rooms of the current home into a single group, for example a home with 3 rooms
     * gives one group holding 3 rooms. It returns an empty list when there is no home or the home
     * has no rooms.
     */
    private fun getCommonRooms(): ArrayList<RoomGroupBean> {
        val curHomeBean = mAbsFamilyService?.currentHomeBean
        val oldRooms = curHomeBean?.rooms
        val groups: ArrayList<RoomGroupBean> = ArrayList()
        if (curHomeBean == null || oldRooms == null || oldRooms.isEmpty()) {
            return groups
        } else {
            val rs: ArrayList<RoomBean> = ArrayList()
            for (item in oldRooms) {
                rs.add(RoomBean(item.roomId, item.name, 0, item.displayOrder))
            }
            val rg = RoomGroupBean()
            rg.rooms = rs
            groups.add(rg)
        }

        return groups
    }

    fun getRoomList() {
        val localRooms = roomListLocal

        if (!localRooms.isEmpty()) {
            _allRoomLsit.value = roomGroupFilter(localRooms)
        } else {
            _allRoomLsit.value = getCommonRooms()
        }

        // Reports its result through a callback; a successful result overwrites whatever local
        // value was emitted above.
        FamilyManagerCoreKit.getRoomTagUseCase().getAllRoomLists(homeId,
            object : IResponse<ArrayList<RoomGroupBean>> {
                override fun onSuccess(result: ArrayList<RoomGroupBean>) {
                    _allRoomLsit.value = roomGroupFilter(result)
                }

                override fun onError(code: String?, error: String?) {
                    // If the cache is empty, the value emitted before the request stays in place.
                    val rooms = roomListLocal
                    if (rooms != null && !rooms.isEmpty()) {
                        _allRoomLsit.value = roomGroupFilter(rooms)
                    }
                }
            })

    }

    /**
     * Keeps group order and drops only groups with empty room lists, for example [A with 2 rooms,
     * B with 0 rooms] gives [A].
     */
    fun roomGroupFilter(groups: List<RoomGroupBean>): List<RoomGroupBean> {
        val roomGroups: MutableList<RoomGroupBean> = ArrayList()
        for (item in groups) {
            val rooms = item.rooms
            if (!rooms.isEmpty()) {
                roomGroups.add(item)
            }
        }
        return roomGroups
    }

    /**
     * The getter queries the local store again on every access, so the value is not cached between
     * reads.
     */
    private val roomListLocal
        get() = FamilyManagerCoreKit.getRoomTagUseCase().getAllRoomsListFromLocal(homeId)

}
