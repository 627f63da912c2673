package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Asks the home page to load the details of one marketing section: type names the section
 * (1 basic health record, 2 fat-loss report, 3 today's and tomorrow's meals, 4 community) and
 * position is its row in the marketing list, where the loaded data goes.
 */
public class HomeDetailMarketingBean implements INoProguard {

    private int type;
    private int position;

    public HomeDetailMarketingBean() {
    }

    public HomeDetailMarketingBean(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
