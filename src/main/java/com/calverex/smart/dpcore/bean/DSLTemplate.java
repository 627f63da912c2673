/*
 * Page template bean. It holds one Config per page slot (background, header, container, empty,
 * error and loading states, skeleton, load-more and pull animation) plus lists for content and
 * plugins. Config pairs a skin id, component key, name and integer hidden flag with two fastjson
 * JSONObjects, config and cloudConfig. Every field starts null or 0, since nothing here
 * initializes them. Config.clone builds a fresh instance field by field, and both toString methods
 * print only some of the fields.
 */
package com.calverex.smart.dpcore.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 页面模版
 */
public class DSLTemplate {
    /**
     * 页面背景
     */
    private Config background;
    /**
     * 页面头
     */
    private Config header;
    /**
     * 页面容器
     */
    private Config container;
    /**
     * 页面内容
     */
    private List<Config> content;
    /**
     * 页面空状态
     */
    private Config emptyPage;
    /**
     * 页面异常状态
     */
    private Config errorPage;
    /**
     * 页面加载状态
     */
    private Config loadingPage;
    /**
     * 骨架屏
     */
    private Config skeleton;
    /**
     * 加载更多
     */
    private Config loadMore;
    /**
     * 下拉动画
     */
    private Config pullAnimation;
    /**
     * 插件
     */
    private List<Config> plugin;

    /**
     * Implements Cloneable but never calls super.clone, so its clone cannot throw
     * CloneNotSupportedException and declares no checked exception.
     */
    public static class Config implements Cloneable {
        /**
         * 皮肤ID
         */
        private String skinID;
        /**
         * 虚拟组件Key
         */
        private String componentKey;

        /**
         * 页面配置
         */
        private JSONObject config;

        /**
         * 云端配置
         */
        private JSONObject cloudConfig;

        /**
         * 虚拟组件id
         */
        private String name;

        /**
         * 是否隐藏
         */
        private int hidden;

        public JSONObject getCloudConfig() {
            return cloudConfig;
        }

        @Nullable
        public String getComponentKey() {
            return componentKey;
        }

        @Nullable
        public JSONObject getConfig() {
            return config;
        }

        public int getHidden() {
            return hidden;
        }

        @Nullable
        public String getName() {
            return name;
        }

        public String getSkinID() {
            return skinID;
        }

        public void setCloudConfig(JSONObject cloudConfig) {
            this.cloudConfig = cloudConfig;
        }

        public void setComponentKey(String componentKey) {
            this.componentKey = componentKey;
        }

        public void setConfig(JSONObject config) {
            this.config = config;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSkinID(String skinID) {
            this.skinID = skinID;
        }

        /**
         * Prints only name, componentKey and config, leaving out skinID, hidden and cloudConfig.
         */
        @Override
        public String toString() {
            return "Config{" +
                    "name='" + name + '\'' +
                    ", componentKey='" + componentKey + '\'' +
                    ", config=" + config +
                    '}';
        }

        @NonNull
        @Override
        public Config clone() {
            // Strings and the int are copied by assignment, and the two JSONObjects are cloned
            // separately below.
            Config cloned = new Config();
            cloned.componentKey = this.componentKey;
            cloned.name = this.name;
            cloned.skinID = this.skinID;
            cloned.hidden = this.hidden;
            // A null config stays null in the copy, and the null check avoids calling clone on
            // null.
            if (this.config != null) {
                // The cast relies on JSONObject.clone returning a JSONObject, which the declared
                // Object type does not guarantee at compile time.
                Object copy = this.config.clone();
                cloned.config = (JSONObject) copy;
            }
            if (this.cloudConfig != null) {
                Object copy = this.cloudConfig.clone();
                cloned.cloudConfig = (JSONObject) copy;
            }
            return cloned;
        }
    }

    /**
     * Leaves out skeleton, loadMore, pullAnimation and plugin. Every listed field after the brace
     * starts on a new line with a leading comma.
     */
    @Override
    public String toString() {
        return "DSLTemplate{" + '\n' +
                ", header=" + header + '\n' +
                ", background=" + background + '\n' +
                ", content=" + content + '\n' +
                ", emptyPage=" + emptyPage + '\n' +
                ", errorPage=" + errorPage + '\n' +
                ", loadingPage=" + loadingPage + '\n' +
                ", container=" + container + '}';
    }

    @Nullable
    public Config getBackground() {
        return background;
    }

    @Nullable
    public Config getContainer() {
        return container;
    }

    /**
     * Returns the stored list itself, so callers that modify it modify the template.
     */
    @Nullable
    public List<Config> getContent() {
        return content;
    }

    @Nullable
    public Config getEmptyPage() {
        return emptyPage;
    }

    @Nullable
    public Config getErrorPage() {
        return errorPage;
    }

    @Nullable
    public Config getHeader() {
        return header;
    }

    /**
     * Not annotated, but it returns null until setLoadMore is called, as do the other unannotated
     * slot getters.
     */
    public Config getLoadMore() {
        return loadMore;
    }

    @Nullable
    public Config getLoadingPage() {
        return loadingPage;
    }

    public List<Config> getPlugin() {
        return plugin;
    }

    public Config getPullAnimation() {
        return pullAnimation;
    }

    public Config getSkeleton() {
        return skeleton;
    }

    public void setBackground(Config background) {
        this.background = background;
    }

    public void setContainer(Config container) {
        this.container = container;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setContent(List<Config> content) {
        this.content = content;
    }

    public void setEmptyPage(Config emptyPage) {
        this.emptyPage = emptyPage;
    }

    public void setErrorPage(Config errorPage) {
        this.errorPage = errorPage;
    }

    public void setHeader(Config header) {
        this.header = header;
    }

    public void setLoadMore(Config loadMore) {
        this.loadMore = loadMore;
    }

    public void setLoadingPage(Config loadingPage) {
        this.loadingPage = loadingPage;
    }

    /**
     * Stores the caller's list reference, as setContent does.
     */
    public void setPlugin(List<Config> plugin) {
        this.plugin = plugin;
    }

    public void setPullAnimation(Config pullAnimation) {
        this.pullAnimation = pullAnimation;
    }

    public void setSkeleton(Config skeleton) {
        this.skeleton = skeleton;
    }
}
