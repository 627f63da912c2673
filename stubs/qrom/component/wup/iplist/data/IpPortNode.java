// Stand-in for Tencent's TVS smart-speaker SDK (its WUP layer; not served): one server address (IP and port)
//   of the IP list.
package qrom.component.wup.iplist.data;

public class IpPortNode {
    public final String ip;
    public final int port;

    public IpPortNode(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
