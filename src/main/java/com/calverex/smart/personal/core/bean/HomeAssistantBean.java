/*
 * Carries a list of authorization records, each made of an auth time plus client, terminal and
 * user identifiers. The outer bean and the nested Author type are plain holders with accessors and
 * toString. Nothing is validated, so any field may stay null, or zero for authTime, until a setter
 * or a deserializer fills it.
 */
package com.calverex.smart.personal.core.bean;

import java.util.ArrayList;

public class HomeAssistantBean {

    /**
     * Declared as the concrete ArrayList, so a setter caller must pass an ArrayList rather than
     * any List; null until set.
     */
    private ArrayList<Author> authorizationDetails;

    public ArrayList<Author> getAuthorizationDetails() {
        return authorizationDetails;
    }

    public void setAuthorizationDetails(ArrayList<Author> authorizationDetails) {
        this.authorizationDetails = authorizationDetails;
    }

    @Override
    public String toString() {
        return "HomeAssistantBean{" +
            "authorizationDetails=" + authorizationDetails +
            '}';
    }

    /**
     * Static nested, so an Author can be built without an outer HomeAssistantBean instance.
     */
    public static class Author{
        /**
         * Primitive long, so it reads 0 rather than null when never set.
         */
        private long authTime;
        private String clientId;
        private String terminalId;
        private String uid;

        public long getAuthTime() {
            return authTime;
        }

        public String getClientId() {
            return clientId;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getUid() {
            return uid;
        }

        public void setAuthTime(long authTime) {
            this.authTime = authTime;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "Author{" +
                "authTime=" + authTime +
                ", clientId='" + clientId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", uid='" + uid + '\'' +
                '}';
        }
    }
}
