// Stand-in for the TVS SDK's IP-list lookup record (the TVS WUP structures are not served): one
// domain with the address the lookup gave and the carrier it belongs to.
package TVS;

public final class DNS {
    public String domain = "";
    public String ip = "";
    public String ispName = "";
}
