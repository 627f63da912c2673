package com.calverex.smart.android.user.bean;

/**
 * Links the cloud keeps for the app: pairing method help, help for a failed search, scene device
 * help and the scene valid-time help. Field names are the cloud's keys.
 */
public class CommonConfigBean {
    private String method_url;
    private String search_failure_url;
    private String thing_scene_device_help;
    private String scenes_validscope_url;
    private String router_help;

    public String getMethod_url() {
        return method_url;
    }

    public void setMethod_url(String method_url) {
        this.method_url = method_url;
    }

    public String getSearch_failure_url() {
        return search_failure_url;
    }

    public void setSearch_failure_url(String search_failure_url) {
        this.search_failure_url = search_failure_url;
    }

    public String getThing_scene_device_help() {
        return thing_scene_device_help;
    }

    public void setThing_scene_device_help(String thing_scene_device_help) {
        this.thing_scene_device_help = thing_scene_device_help;
    }

    public String getScenes_validscope_url() {
        return scenes_validscope_url;
    }

    public void setScenes_validscope_url(String scenes_validscope_url) {
        this.scenes_validscope_url = scenes_validscope_url;
    }

    public String getRouter_help() {
        return router_help;
    }

    public void setRouter_help(String router_help) {
        this.router_help = router_help;
    }
}
