package com.calverex.smart.home.sdk;

import com.calverex.smart.android.hardware.bean.HgwBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the routers with a broadband line on the phone's LAN that wait to be set up (their
 * firmware, the line behind them and the LAN between). A router put here is found by the pairing
 * SDK stand-in's router search (ThingPairingSdk), tells the connection types its line allows, and
 * connects the line when it is set up with what the line takes: the PPPoE account and password the
 * provider gave, or the static address, mask and gateway the provider assigned; DHCP connects when
 * the line hands out addresses.
 */
public final class NearbyRouters {

    /** One router on the LAN and the broadband line plugged into it. */
    public static final class Router {
        public final String gwId;
        /** What the line allows, the preferred first: DHCP, PPPOE, STATIC_IP. */
        public final List<String> connectTypes;
        private final String pppoeAccount;
        private final String pppoePassword;
        private final String staticIp;
        private final String staticMask;
        private final String staticGateway;
        private String connectedType;

        public Router(String gwId, List<String> connectTypes, String pppoeAccount, String pppoePassword,
                      String staticIp, String staticMask, String staticGateway) {
            this.gwId = gwId;
            this.connectTypes = new ArrayList<>(connectTypes);
            this.pppoeAccount = pppoeAccount;
            this.pppoePassword = pppoePassword;
            this.staticIp = staticIp;
            this.staticMask = staticMask;
            this.staticGateway = staticGateway;
        }

        /** What the router's broadcast on the LAN tells. */
        public HgwBean broadcast() {
            HgwBean bean = new HgwBean();
            bean.gwId = gwId;
            bean.version = "3.3";
            bean.active = connectedType == null ? 0 : 1;
            return bean;
        }

        /**
         * The router tries its line with this setup: null when it connected, else why not ("1": the
         * line does not take this type, "2": the provider refused the account, "3": the address
         * setup does not reach the network).
         */
        public synchronized String connect(String type, String account, String password,
                                           String ip, String mask, String gateway) {
            if (type == null || !connectTypes.contains(type)) return "1";
            if ("PPPOE".equals(type) && (!java.util.Objects.equals(pppoeAccount, account) || !java.util.Objects.equals(pppoePassword, password))) return "2";
            if ("STATIC_IP".equals(type) && (!java.util.Objects.equals(staticIp, ip)
                    || !java.util.Objects.equals(staticMask, mask) || !java.util.Objects.equals(staticGateway, gateway))) {
                return "3";
            }
            connectedType = type;
            return null;
        }

        /** The connection type the line is up with, or null while it is not. */
        public synchronized String connectedType() {
            return connectedType;
        }
    }

    private static final List<Router> ROUTERS = new ArrayList<>();

    private NearbyRouters() {
    }

    /** The router is switched on on the LAN. */
    public static synchronized void plugIn(Router router) {
        ROUTERS.add(router);
    }

    public static synchronized List<Router> all() {
        return new ArrayList<>(ROUTERS);
    }

    /** The router on the LAN with this id, or null. */
    public static synchronized Router byId(String gwId) {
        for (Router router : ROUTERS) {
            if (router.gwId.equals(gwId)) return router;
        }
        return null;
    }
}
