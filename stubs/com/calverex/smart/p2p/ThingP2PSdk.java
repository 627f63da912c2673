// Stand-in for the P2P SDK that opens the media sessions to cameras (offers, NAT traversal). No
// camera can be reached from this build: there is no P2P network to send an offer into.
package com.calverex.smart.p2p;

public final class ThingP2PSdk {
    /** The P2P layer's calls that the camera panels make. */
    public interface IThingP2P {
        /** Sends the camera devId a fresh session offer after its data changed. */
        void resendOffer(String devId);
    }

    private static final IThingP2P P2P = devId -> {
    };

    private ThingP2PSdk() {
    }

    public static IThingP2P getP2P() {
        return P2P;
    }
}
