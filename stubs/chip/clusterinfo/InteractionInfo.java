// Stand-in for the Matter controller's (CHIPController, not served) description of one command a
// cluster can be sent; the app only keeps these in maps by name.
package chip.clusterinfo;

public class InteractionInfo {
}
