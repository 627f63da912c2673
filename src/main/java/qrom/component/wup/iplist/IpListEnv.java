package qrom.component.wup.iplist;

import qrom.component.wup.base.RunEnvType;

/** Per-environment values of the WUP IP list. */
public final class IpListEnv {

    private IpListEnv() {
    }

    public static final class Ports {

        /** The HTTP port every WUP front end answers on. */
        private static final int WUP_PORT = 80;

        private Ports() {
        }

        /**
         * The port a looked-up WUP address is reached on in this environment (null: a domain of
         * no known environment). The production, gray, experience and inner test front ends all
         * answer on the HTTP port.
         */
        public static int wupPort(RunEnvType envType) {
            return WUP_PORT;
        }
    }
}
