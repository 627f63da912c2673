package com.belnovia.belnovia.business.classification.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * Goods categories in three levels; each level may carry advertisement images.
 */
public class ClassificationBean implements INoProguard {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard, Serializable {
        private int id;
        private String name;
        @JSONField(name = "img_url")
        private String imgUrl;
        private boolean clicked;
        private List<ChildBeanX> child;
        @JSONField(name = "ads_list")
        private List<AdsListBean> adsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public void setChild(List<ChildBeanX> child) {
            this.child = child;
        }

        public List<AdsListBean> getAdsList() {
            return adsList;
        }

        public void setAdsList(List<AdsListBean> adsList) {
            this.adsList = adsList;
        }

        public static class AdsListBean implements INoProguard, Serializable {
            @JSONField(name = "img_url")
            private String imgUrl;
            @JSONField(name = "jump_url")
            private String jumpUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }

        public static class ChildBeanX implements INoProguard, Serializable {
            private int id;
            private int pid;
            private String name;
            private String tag;
            @JSONField(name = "show_ranking")
            private int showRanking;
            private boolean clicked;
            private List<ChildBean> child;
            @JSONField(name = "ads_list")
            private List<AdsListBeanX> adsList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getShowRanking() {
                return showRanking;
            }

            public void setShowRanking(int showRanking) {
                this.showRanking = showRanking;
            }

            public boolean isClicked() {
                return clicked;
            }

            public void setClicked(boolean clicked) {
                this.clicked = clicked;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public List<AdsListBeanX> getAdsList() {
                return adsList;
            }

            public void setAdsList(List<AdsListBeanX> adsList) {
                this.adsList = adsList;
            }

            public static class AdsListBeanX implements INoProguard, Serializable {
                @JSONField(name = "img_url")
                private String imgUrl;
                @JSONField(name = "jump_url")
                private String jumpUrl;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }
            }

            public static class ChildBean implements INoProguard, Serializable {
                private int id;
                private String name;
                @JSONField(name = "img_url")
                private String imgUrl;
                private boolean clicked;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public boolean isClicked() {
                    return clicked;
                }

                public void setClicked(boolean clicked) {
                    this.clicked = clicked;
                }
            }
        }
    }
}
