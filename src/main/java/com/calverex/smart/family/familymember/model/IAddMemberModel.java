package com.calverex.smart.family.familymember.model;

import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.RoomAuthBean;

import java.util.List;

/**
 * Adds a member to a home and fetches the home's name; answers reach the presenter's handler.
 */
public interface IAddMemberModel {

    void addMember(MemberBean bean, List<RoomAuthBean> roomAuthList, List<String> ruleIds);

    void requestFamilyName(long homeId);
}
