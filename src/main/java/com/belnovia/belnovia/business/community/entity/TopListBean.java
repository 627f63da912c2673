/*
 * Holds the topic list that fastjson parses from a response whose "list" key carries one entry per
 * topic; CommunityViewModel.loadTopics posts the parsed bean to topListLiveData. @JSONField ties
 * each snake_case key to its field, and the accessors read and write the fields directly without
 * checks.
 */
package com.belnovia.belnovia.business.community.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class TopListBean implements INoProguard {

    /**
     * The field is left null until it is set, so a response with no "list" key makes getList()
     * return null rather than an empty list.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same simple name as RankListBean.ListBean, so code that uses both must qualify which
     * one it means. Any field whose key is missing stays at 0 or null.
     */
    public static class ListBean implements INoProguard {
        @JSONField(name = "browse_total")
        private int browseTotal;
        @JSONField(name = "describe")
        private String describe;
        @JSONField(name = "id")
        private int id;
        /**
         * imgSize and imgUrl are raw strings from the server and are not parsed or checked here.
         */
        @JSONField(name = "img_size")
        private String imgSize;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * isEntityReward is an int carried exactly as received. An absent key leaves it at 0, and
         * the same holds for peopleNum and browseTotal.
         */
        @JSONField(name = "is_entity_reward")
        private int isEntityReward;
        @JSONField(name = "people_num")
        private int peopleNum;
        @JSONField(name = "topic_name")
        private String topicName;
        @JSONField(name = "upload_channel")
        private String uploadChannel;

        public int getBrowseTotal() {
            return browseTotal;
        }

        public String getDescribe() {
            return describe;
        }

        public int getId() {
            return id;
        }

        public String getImgSize() {
            return imgSize;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsEntityReward() {
            return isEntityReward;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getUploadChannel() {
            return uploadChannel;
        }

        public void setBrowseTotal(int browseTotal) {
            this.browseTotal = browseTotal;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsEntityReward(int isEntityReward) {
            this.isEntityReward = isEntityReward;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setUploadChannel(String uploadChannel) {
            this.uploadChannel = uploadChannel;
        }
    }
}
