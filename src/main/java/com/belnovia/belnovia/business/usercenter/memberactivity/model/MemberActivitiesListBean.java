package com.belnovia.belnovia.business.usercenter.memberactivity.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The member activities of a position; each shows the image of its first market entry.
 */
public class MemberActivitiesListBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements INoProguard {
        @JSONField(name = "market_list")
        private List<MarketBean> marketList;

        public List<MarketBean> getMarketList() { return marketList; }
        public void setMarketList(List<MarketBean> marketList) { this.marketList = marketList; }
    }

    public static class MarketBean implements INoProguard {
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "jump_url")
        private String jumpUrl;

        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public String getJumpUrl() { return jumpUrl; }
        public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
    }
}
