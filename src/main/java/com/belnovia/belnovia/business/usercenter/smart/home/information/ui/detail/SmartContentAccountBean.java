package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The content accounts the smart speaker can be bound to (read with Gson from the speaker
 * service's answer). An account is put into an Intent extra, so it is Serializable.
 */
public class SmartContentAccountBean implements INoProguard {

    private List<AccountsBean> accounts;

    public List<AccountsBean> getAccounts() { return accounts; }
    public void setAccounts(List<AccountsBean> accounts) { this.accounts = accounts; }

    /** One account: its name and icon, its bind type, and the phone it is bound to (empty: not bound). */
    public static class AccountsBean implements INoProguard, Serializable {
        private String name;
        private String icon;
        private String bindType;
        private String bindPhone;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getBindType() { return bindType; }
        public void setBindType(String bindType) { this.bindType = bindType; }
        public String getBindPhone() { return bindPhone; }
        public void setBindPhone(String bindPhone) { this.bindPhone = bindPhone; }
    }
}
