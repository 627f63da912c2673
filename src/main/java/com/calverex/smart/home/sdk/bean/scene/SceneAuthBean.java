/*
 * Plain holder for a scene rule's authorization flag together with its name, genre code, id,
 * display color and background, plus a toString that lists them all for readable output.
 */
package com.calverex.smart.home.sdk.bean.scene;

import app.text.LogUtils;

public class SceneAuthBean {
    private boolean auth;
    private String background;
    private String displayColor;
    private String name;
    private int ruleGenre;
    private String ruleId;

    @Override
    public String toString() {
        // Writes the fields in the order auth, name, ruleGenre, ruleId, displayColor, background,
        // which differs from the declaration order. String fields sit in single quotes, and a null
        // one prints as 'null' inside them. So auth=true, name "Home" and ruleGenre 1 begin as
        // SceneAuthBean{auth=true, name='Home', ruleGenre=1, ...
        StringBuilder sb = LogUtils.newBuilderFromString("SceneAuthBean{");
        sb.append("auth=").append(auth);
        sb.append(", name='").append(name).append('\'').append(", ruleGenre=").append(ruleGenre).append(", ruleId='").append(ruleId).append('\'').append(", displayColor='").append(displayColor).append('\'').append(", background='").append(background).append('\'').append('}');
        return sb.toString();
    }

    public String getBackground() {
        return background;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public String getName() {
        return name;
    }

    public int getRuleGenre() {
        return ruleGenre;
    }

    public String getRuleId() {
        return ruleId;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuleGenre(int ruleGenre) {
        this.ruleGenre = ruleGenre;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
