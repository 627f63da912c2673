package com.belnovia.belnovia.business.platformhome.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.home.model.HomeHealthFoodsBean;
import com.syverio.networklib.entity.GeneralEntity;

import java.util.List;

/**
 * The whole reply of the community health foods call; the home page reads its list directly.
 */
public class CommunityHealthFoodsListBean extends GeneralEntity<HomeHealthFoodsBean> implements INoProguard {

    /**
     * The health foods of the reply, or null when it carries none.
     */
    public List<HomeHealthFoodsBean.ListBean> getList() {
        return data == null ? null : data.getList();
    }
}
