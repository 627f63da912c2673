/*
 * Holds one page of the group-buying list as fastjson deserializes it. Each JSONField name maps a
 * snake_case key onto a camelCase field, and page and total bind by their own names.
 * SpellGroupListAdapter reads the nested ListBean items. It takes current_time from the first item
 * to align its clock, then compares each item's start and end times against that clock to pick the
 * countdown or status it shows.
 */
package com.belnovia.belnovia.business.spellgroup.spellgrouplist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class SpellGroupListBean implements INoProguard
{
    /**
     * Items in server order. The adapter reads current_time only from the first item, so an empty
     * or null list leaves its earlier time offset in place.
     */
    @JSONField(name = "list")
    private List<ListBean> list;
    /**
     * Echo the request; the fragment asks for pages of 20.
     */
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private int total;

    public List<ListBean> getList()
    {
        return list;
    }

    public int getPage()
    {
        return page;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public int getTotal()
    {
        return total;
    }

    public void setList(List<ListBean> list)
    {
        this.list = list;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    /**
     * One group-buying entry. The adapter binds its image, name, minimum group size and prices,
     * and derives its state from start_time, end_time and the adjusted current time.
     */
    public static class ListBean implements INoProguard
    {
        @JSONField(name = "activity_id")
        private int activityId;
        @JSONField(name = "activity_type")
        private String activityType;
        /**
         * Server timestamp of the response. When it is positive on the first item, the adapter
         * stores it minus ServerTime.now() as timeOffset.
         */
        @JSONField(name = "current_time")
        private long currentTime;// 当前时间戳
        @JSONField(name = "end_time")
        private long endTime;// 拼团结束时间
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * Rendered followed by a suffix string, so 3 shows as 3 with that suffix.
         */
        @JSONField(name = "group_size_min")
        private int groupSizeMin;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * Checked on the first tab only. A value of 1 picks the normal-group label and icon; any
         * other value picks the fill-group pair.
         */
        @JSONField(name = "is_sold_out")
        private int isSoldOut;// 是否售罄
        /**
         * Kept as a string and shown with a currency suffix in struck-through text; selling_price
         * gets the same suffix without the strike.
         */
        @JSONField(name = "marking_price")
        private String markingPrice;// 市场价
        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "spu_id")
        private long spuId;
        /**
         * An item counts as not started while the adjusted time is below this value. It is in
         * progress from start through end inclusive, and finished after end.
         */
        @JSONField(name = "start_time")
        private long startTime;

        public int getActivityId()
        {
            return activityId;
        }

        public String getActivityType()
        {
            return activityType;
        }

        public long getCurrentTime()
        {
            return currentTime;
        }

        public long getEndTime()
        {
            return endTime;
        }

        public String getGoodsName()
        {
            return goodsName;
        }

        public int getGroupSizeMin()
        {
            return groupSizeMin;
        }

        public String getImgUrl()
        {
            return imgUrl;
        }

        public int getIsSoldOut()
        {
            return isSoldOut;
        }

        public String getMarkingPrice()
        {
            return markingPrice;
        }

        public String getSellingPrice()
        {
            return sellingPrice;
        }

        public long getSkuId()
        {
            return skuId;
        }

        public long getSpuId()
        {
            return spuId;
        }

        public long getStartTime()
        {
            return startTime;
        }

        public void setActivityId(int activityId)
        {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType)
        {
            this.activityType = activityType;
        }

        public void setCurrentTime(long currentTime)
        {
            this.currentTime = currentTime;
        }

        public void setEndTime(long endTime)
        {
            this.endTime = endTime;
        }

        public void setGoodsName(String goodsName)
        {
            this.goodsName = goodsName;
        }

        public void setGroupSizeMin(int groupSizeMin)
        {
            this.groupSizeMin = groupSizeMin;
        }

        public void setImgUrl(String imgUrl)
        {
            this.imgUrl = imgUrl;
        }

        public void setIsSoldOut(int isSoldOut)
        {
            this.isSoldOut = isSoldOut;
        }

        public void setMarkingPrice(String markingPrice)
        {
            this.markingPrice = markingPrice;
        }

        public void setSellingPrice(String sellingPrice)
        {
            this.sellingPrice = sellingPrice;
        }

        public void setSkuId(long skuId)
        {
            this.skuId = skuId;
        }

        public void setSpuId(long spuId)
        {
            this.spuId = spuId;
        }

        public void setStartTime(long startTime)
        {
            this.startTime = startTime;
        }
    }
}
