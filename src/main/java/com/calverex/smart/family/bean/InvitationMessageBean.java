/*
 * Plain holder for an invitation message's text and its invitation code, with public fields and
 * matching accessors.
 */
package com.calverex.smart.family.bean;

public class InvitationMessageBean {

    public String invitationMsgContent;

    public String invitationCode;

    /**
     * Leaves both fields null until they are set.
     */
    public InvitationMessageBean() {

    }

    public InvitationMessageBean(String invitationMsgContent, String invitationCode) {
        this.invitationMsgContent = invitationMsgContent;
        this.invitationCode = invitationCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitationMsgContent() {
        return invitationMsgContent;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitationMsgContent(String invitationMsgContent) {
        this.invitationMsgContent = invitationMsgContent;
    }
}
