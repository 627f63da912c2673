/*
 * Request body for the goods-detail call, holding the channel, SKU and SPU ids. fastjson writes
 * these under the snake_case keys given in the JSONField annotations, for example skuId as sku_id.
 * Any id left unset is sent as the int default, 0.
 */
package com.belnovia.belnovia.business.myshare.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 到家商品详情请求类
 */
public class DaoJiaGoodsDetailForm implements INoProguard {

    /**
     * 频道id
     */
    @JSONField(name = "channel_id")
    private int channelId;


    /**
     * 商品 sku_id
     */
    @JSONField(name = "sku_id")
    private int skuId;

    /**
     * 商品 spu_id
     */
    @JSONField(name = "spu_id")
    private int spuId;

    public int getChannelId() {
        return channelId;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }
}
