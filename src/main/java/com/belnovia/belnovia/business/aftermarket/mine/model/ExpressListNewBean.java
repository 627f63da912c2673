package com.belnovia.belnovia.business.aftermarket.mine.model;

/**
 * One row of the flattened express company list: either a group title (title set) or a company.
 */
public class ExpressListNewBean {

    private String title;
    private String id;
    private String companyName;
    private String companyNo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }
}
