package qrom.component.wup.iplist;

import qrom.component.wup.base.RunEnvType;

/** Per-environment values of the WUP IP list. */
public final class b_2 {

    private b_2() {
    }

    public static final class a_2 {

        /** The HTTP port every WUP front end answers on. */
        private static final int WUP_PORT = 80;

        private a_2() {
        }

        /**
         * The port a looked-up WUP address is reached on in this environment (null: a domain of
         * no known environment). The production, gray, experience and inner test front ends all
         * answer on the HTTP port.
         */
        public static int b(RunEnvType envType) {
            return WUP_PORT;
        }
    }
}
