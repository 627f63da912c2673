package com.belnovia.belnovia.common.uploadlog.model;

/** Request body of one operation log: the action, the module it belongs to and the page it came from. */
public class UploadLogForm {

    private String content;

    private String module;

    private String page;

    public UploadLogForm(String content, String module, String page) {
        this.content = content;
        this.module = module;
        this.page = page;
    }

    public String getContent() {
        return content;
    }

    public String getModule() {
        return module;
    }

    public String getPage() {
        return page;
    }
}
