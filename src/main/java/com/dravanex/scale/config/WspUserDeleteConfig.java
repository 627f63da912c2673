package com.dravanex.scale.config;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;

/**
 * The user slots to delete from a WSP scale on the next connection.
 */
public final class WspUserDeleteConfig {
    public static final WspUserDeleteConfig INSTANCE = new WspUserDeleteConfig();

    public ArrayList<VisitUser> deleteUsers = new ArrayList<>();

    private WspUserDeleteConfig() {
    }
}
