/*
 * Holds a single phone_token string, read through its getter.
 */
package it.sylera.com.commonlib.mvp;

public class ResultCheckBean {

    public String phone_token;

    public String getPhone_token() {
        return phone_token;
    }
}
