/*
 * Answers admin and permission questions for the current home, resolves the room a device or group
 * belongs to, and passes position-change events to registered listeners. The current home id comes
 * from the relation service and the home bean from the home plugin. If either is missing, both
 * admin checks return false. Listeners live in a copy-on-write list, so notifyPositionChanged
 * iterates a snapshot.
 */
package com.calverex.device.base.info;

import com.calverex.device.base.info.api.AbsDevBaseInfoService;
import com.calverex.device.base.info.api.bean.PositionChangedModel;
import com.calverex.device.base.info.api.bean.RoomBean;
import com.calverex.device.base.info.api.callback.IPositionChangedListener;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

@ThingService(value = "com.calverex.device.base.info.api.AbsDevBaseInfoService")
public class DevBaseInfoService extends AbsDevBaseInfoService {
    /**
     * Iteration works on a snapshot, so a listener that registers or unregisters during a
     * notification neither throws nor changes the current pass.
     */
    private CopyOnWriteArrayList<IPositionChangedListener> positionChangedListeners = new CopyOnWriteArrayList();

    @Override
    public boolean getIsAdmin() {
        AbsRelationService service = (AbsRelationService)MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        // With no relation service the gid stays 0, and the home lookup still runs with that id.
        long gid = 0L;
        if (service != null) {
            gid = service.getCurrentGid();
        }
        IThingHomePlugin iThingHomePlugin =
                PluginManager.service(IThingHomePlugin.class);
        HomeBean homeBean = null;
        if (iThingHomePlugin != null) {
            homeBean = iThingHomePlugin.getDataInstance().getHomeBean(gid);
        }

        if (homeBean != null){
            return homeBean.isAdmin();
        } else {
            return false;
        }
    }

    @Override
    public RoomBean getRoomName(boolean b, long grpId, String devId) {
        // Returns null when home management is unsupported, when the relation service is missing,
        // or when nothing is cached for the group or device.
        if (!FamilyConfigUtil.isSupportHomeManager()) {
            return null;
        }

        // 子空间信息
        SubSpaceBean subSpaceBean = null;
        AbsRelationService service = (AbsRelationService)MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        if (service != null) {
            long gid = service.getCurrentGid();

            // The group lookup applies only when b is true and grpId is not -1; otherwise devId is
            // used, even if b is true.
            if (b && grpId != -1) { // 群组id
                subSpaceBean = BusinessInjectManager.getInstance().getRelationCacheByGid().getSubSpaceByGroup(gid, grpId);
            } else { // 设备id
                subSpaceBean = BusinessInjectManager.getInstance().getRelationCacheByGid().getSubSpaceByDevice(gid, devId);
            }
        }
        if (null != subSpaceBean) {
            // The cached sub-space wraps the home SDK RoomBean; only its name and room id are
            // copied into the API RoomBean returned to callers.
            com.calverex.smart.home.sdk.bean.RoomBean bean = (com.calverex.smart.home.sdk.bean.RoomBean) subSpaceBean.getOriginal();
            RoomBean roomBean = new RoomBean();
            roomBean.setName(bean.getName());
            roomBean.setRoomId(bean.getRoomId());
            return roomBean;
        }
        return null;
    }

    @Override
    public boolean isAdminPermissionRestricted() {
        AbsRelationService service = (AbsRelationService)MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        long gid = 0L;
        if (service != null) {
            gid = service.getCurrentGid();
        }
        IThingHomePlugin iThingHomePlugin =
                PluginManager.service(IThingHomePlugin.class);
        HomeBean homeBean = null;
        if (iThingHomePlugin != null) {
            homeBean = iThingHomePlugin.getDataInstance().getHomeBean(gid);
        }
        if (homeBean != null){
            // Restricted means managmentStatus() is false; with no home bean the method reports
            // not restricted.
            return !homeBean.managmentStatus();
        } else {
            return false;
        }
    }

    @Override
    public void notifyPositionChanged(PositionChangedModel positionChangedModel) {
        Iterator<IPositionChangedListener> iterator = positionChangedListeners.iterator();
        while(iterator.hasNext()) {
            iterator.next().onPositionChanged(positionChangedModel);
        }
    }

    @Override
    public void registerPositionChangedListener(IPositionChangedListener iPositionChangedListener) {
        // Skips a listener already in the list, so registering the same listener again does not
        // give it a second callback.
        if (!positionChangedListeners.contains(iPositionChangedListener)) {
            positionChangedListeners.add(iPositionChangedListener);
        }
    }

    @Override
    public void unRegisterPositionChangedListener(IPositionChangedListener iPositionChangedListener) {
        // Unregistering a listener that is not in the list does nothing.
        if (positionChangedListeners.contains(iPositionChangedListener)) {
            positionChangedListeners.remove(iPositionChangedListener);
        }
    }
}
