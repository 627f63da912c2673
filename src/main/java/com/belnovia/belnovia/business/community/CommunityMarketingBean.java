/*
 * Carries one row of the community marketing list. marketingType picks the kind of row, and
 * CommunityMarketingAdapter maps it to a provider, treating zero or negative values as the invalid
 * row. Each payload field is set on its own; nothing in the bean ties a field to a type or clears
 * the others. Getters return the stored references unchanged, so a list a caller changes after
 * setting it also changes in the bean.
 */
package com.belnovia.belnovia.business.community;

import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;
import com.belnovia.belnovia.business.community.entity.CommunityTagEventBean;
import com.belnovia.belnovia.business.community.entity.RankListBean;
import com.belnovia.belnovia.business.community.entity.TopListBean;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

import java.util.List;

public class CommunityMarketingBean implements INoProguard {

    /**
     * Values run from 1 to 5; the adapter turns 0 or below into -1 for the invalid row.
     */
    public static final int COMMUNITY_TYPE_BANNER = 1;  //广告
    public static final int COMMUNITY_TYPE_MENU = 2;    //推荐菜单
    public static final int COMMUNITY_TYPE_TOPIC = 3;   //专题
    public static final int COMMUNITY_TYPE_TAB = 4;     //分类
    public static final int COMMUNITY_TYPE_VIEWPAGER = 5;   //分类相关列表

    private int marketingType;//取值见COMMUNITY_TYPE_*常量
    private String checkId;//营销统计id
    private List<HomeBannerBean.ListBean> bannerList;   //广告
    private HomeMarketingModuleBean.ListBean bean;  //推荐菜单
    private TopListBean topListBean;   //专题
    private List<CommunityTagBean.ListBean> tagList;
    private RankListBean rankListBean;
    private CommunityTagEventBean eventBean;    //标签详情bean

    /**
     * When never set this is 0, which the adapter shows as the invalid row.
     */
    public int getMarketingType() {
        return marketingType;
    }

    public List<HomeBannerBean.ListBean> getBannerList() {
        return bannerList;
    }

    public HomeMarketingModuleBean.ListBean getBean() {
        return bean;
    }

    public String getCheckId() {
        return checkId;
    }

    public TopListBean getTopListBean() {
        return topListBean;
    }

    public List<CommunityTagBean.ListBean> getTagList() {
        return tagList;
    }

    public CommunityTagEventBean getEventBean() {
        return eventBean;
    }

    public RankListBean getRankListBean() {
        return rankListBean;
    }

    public void setMarketingType(int marketingType) {
        this.marketingType = marketingType;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getBannerList.
     */
    public void setBannerList(List<HomeBannerBean.ListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBean(HomeMarketingModuleBean.ListBean bean) {
        this.bean = bean;
    }

    public void setTopListBean(TopListBean topListBean) {
        this.topListBean = topListBean;
    }

    public void setTagList(List<CommunityTagBean.ListBean> tagList) {
        this.tagList = tagList;
    }

    public void setEventBean(CommunityTagEventBean eventBean) {
        this.eventBean = eventBean;
    }

    public void setRankListBean(RankListBean rankListBean) {
        this.rankListBean = rankListBean;
    }
}
