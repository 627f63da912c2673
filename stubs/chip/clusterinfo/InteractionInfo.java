// Stand-in for the Matter controller's (CHIPController, not served) description of one command a
// cluster can be sent; the app keeps these in maps by name, and its dispatchers run a command through
// ClusterCommandFunction.
package chip.clusterinfo;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class InteractionInfo {
    /** Sends one command (or read or write) to a cluster, its answer going to callback. */
    public interface ClusterCommandFunction {
        void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments);
    }
}
