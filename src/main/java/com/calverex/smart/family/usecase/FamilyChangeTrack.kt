/*
 * Keeps one shared instance that subscribes, in its constructor, to the home manager's change
 * events and forwards each event to every registered FamilyChangeListener. Listeners sit in a
 * copy-on-write list, so they can be added or removed while a notify loop is running without
 * disturbing it. A home removal is reported as done by the current user only when its id equals
 * the id stored earlier through setRemoveFamilyIdByCurrentUser. Per-home room and status listeners
 * are not stored here: each call gets a home instance for the id and hands the listener straight
 * to it.
 */
package com.calverex.smart.family.usecase

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.family.callback.FamilyChangeListener
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeListener
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import java.util.concurrent.CopyOnWriteArrayList

class FamilyChangeTrack {
    /**
     * Each notify loop iterates a snapshot of this list, so a listener added during a dispatch
     * only receives later events.
     */
    private val mChangeListenerList = CopyOnWriteArrayList<FamilyChangeListener>()
    /**
     * Resolved on first access, which happens in init; if the service is missing this stays null
     * and every method that uses it does nothing.
     */
    private val homePlugin: IThingHomePlugin? by lazy {
        PluginManager.service(IThingHomePlugin::class.java)
    }
    /**
     * Starts at -1, and onHomeRemoved compares each removed home id against this value.
     */
    private var mRemoveFamilyIdByCurrentUser: Long = -1L


    companion object {
        const val TAG = "FamilyChangeTrack"
        /**
         * Created when the companion object is initialised, which also runs init and registers the
         * SDK listener.
         */
        private val familyChangeTrack = FamilyChangeTrack()

        fun getInstance(): FamilyChangeTrack {
            return familyChangeTrack
        }
    }

    /**
     * If the plugin or its home manager is null, no subscription is made and the SDK never
     * triggers these notifications; the public notify methods still work when called directly.
     */
    init {
        L.d(TAG, "init")
        homePlugin?.getHomeManagerInstance()?.registerThingHomeChangeListener(object :
            IThingHomeChangeListener {
            override fun onHomeAdded(homeId: Long) {
                notifyFamilyAddListener(homeId)
            }

            override fun onHomeInfoChanged(homeId: Long) {
                notifyFamilyInfoChangedListener(homeId)
            }

            override fun onHomeInvite(homeId: Long, homeName: String?) {
                notifyFamilyInviteListener(homeId, homeName)
            }

            // For example, after setRemoveFamilyIdByCurrentUser(42), removing home 42 reports true
            // and any other id reports false; the stored id is not cleared here, so a later
            // removal of 42 also reports true.
            override fun onHomeRemoved(homeId: Long) {
                notifyFamilyRemovedListener(
                    homeId,
                    homeId == mRemoveFamilyIdByCurrentUser,
                )
            }

            override fun onServerConnectSuccess() {
                notifyServerConnectSuccessListener()
            }


            override fun onSharedDeviceList(sharedDeviceList: MutableList<DeviceBean>?) {
                notifySharedDeviceListListener(sharedDeviceList)
            }

            override fun onSharedGroupList(groupBeans: MutableList<GroupBean>?) {
                notifySharedGroupListener(groupBeans)
            }

        })
    }

    private fun notifyServerConnectSuccessListener() {
        for (change in mChangeListenerList) {
            change.onServerConnectSuccess()
        }
    }

    private fun notifySharedDeviceListListener(sharedDeviceList: MutableList<DeviceBean>?) {
        for (change in mChangeListenerList) {
            change.onSharedDeviceList(sharedDeviceList)
        }
    }

    private fun notifySharedGroupListener(groupBeans: MutableList<GroupBean>?) {
        for (change in mChangeListenerList) {
            change.onSharedGroupList(groupBeans)
        }
    }

    /**
     * Public, so callers can raise an add event themselves as well as receive it from the SDK
     * callback.
     */
    fun notifyFamilyAddListener(homeId: Long) {
        for (change in mChangeListenerList) {
            change.onFamilyAdded(homeId)
        }
    }


    fun notifyFamilyInfoChangedListener(homeId: Long) {
        for (change in mChangeListenerList) {
            change.onFamilyInfoChanged(homeId)
        }
    }

    fun notifyFamilyInviteListener(homeId: Long, homeName: String?) {
        for (change in mChangeListenerList) {
            change.onFamilyInvite(homeId, homeName)
        }
    }


    fun notifyFamilyRemovedListener(homeId: Long, isRemovedByCurrentUser: Boolean) {
        for (change in mChangeListenerList) {
            change.onFamilyRemoved(homeId, isRemovedByCurrentUser)
        }
    }

    /**
     * Nothing in the SDK callback above raises shift events; they are delivered only when this
     * method is called directly.
     */
    fun notifyFamilyShiftListener(homeId: Long, homeName: String) {
        for (change in mChangeListenerList) {
            change.onFamilyShift(homeId, homeName)
        }
    }

    /**
     * Duplicates are kept, so a listener added twice gets every event twice, and each remove call
     * takes out a single occurrence.
     */
    fun addFamilyChangeListener(listener: FamilyChangeListener) {
        mChangeListenerList.add(listener)
    }

    /**
     * @param homeId home id
     * @param listener Listen for room changes of devices under home
     */
    fun registerHomeDeviceRoomListener(homeId: Long, listener: IThingHomeRoomInfoChangeListener) {
        // A home instance is requested on every call; to unregister later, pass the same homeId
        // and the same listener object.
        val thingHome = homePlugin?.newHomeInstance(homeId)
        thingHome?.registerHomeDeviceRoomInfoListener(listener)
    }

    /**
     * @param homeId Home id
     * @param listener Listen for changes in household devices
     */
    fun registerHomeStatusListener(
        homeId: Long,
        listener: IThingHomeStatusListener
    ) {
        val thingHome = homePlugin?.newHomeInstance(homeId)
        thingHome?.registerHomeStatusListener(listener)
    }

    fun removeFamilyChangeListener(listener: FamilyChangeListener) {
        mChangeListenerList.remove(listener)
    }

    /**
     * Must be set before the SDK's removal callback arrives, otherwise that removal is reported as
     * not made by the current user.
     */
    fun setRemoveFamilyIdByCurrentUser(removeFamilyIdByCurrentUser: Long) {
        this.mRemoveFamilyIdByCurrentUser = removeFamilyIdByCurrentUser
    }

    /**
     * Cancel monitor device room changes
     *
     * @param homeId homeId
     * @param listener Listen for room changes of devices under home
     */
     fun unRegisterHomeDeviceRoomListener(
        homeId: Long,
        listener: IThingHomeRoomInfoChangeListener
    ) {
        val thingHome = homePlugin?.newHomeInstance(homeId)
        thingHome?.unRegisterHomeDeviceRoomInfoListener(listener)
    }

    /**
     * @param listener Listen for changes in household devices
     */
     fun unRegisterHomeStatusListener(
        homeId: Long,
        listener: IThingHomeStatusListener
    ) {
        val thingHome = homePlugin?.newHomeInstance(homeId)
        thingHome?.unRegisterHomeStatusListener(listener)
    }
}
