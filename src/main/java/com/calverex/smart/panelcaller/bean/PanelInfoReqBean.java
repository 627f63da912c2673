package com.calverex.smart.panelcaller.bean;

/** What the panel info request (thing.p.ui.info.get) asks for: a product's panel UI in one scene. */
public class PanelInfoReqBean {
    private String pid;
    private long scene;
    private String extension;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public long getScene() {
        return scene;
    }

    public void setScene(long scene) {
        this.scene = scene;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
