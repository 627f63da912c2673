// Stand-in for Tencent's TVS smart-speaker SDK (its WUP layer; not served): the saved IP lists by their kind:
//   {"<kind>": ["ip:port", ...]}.
package qrom.component.wup.iplist.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IpListStore {
    private final Map<String, List<IpPortNode>> lists = new HashMap<>();

    public void load(JSONObject json) {
        for (Iterator<String> kinds = json.keys(); kinds.hasNext(); ) {
            String kind = kinds.next();
            JSONArray entries = json.optJSONArray(kind);
            List<IpPortNode> nodes = new ArrayList<>();
            for (int i = 0; entries != null && i < entries.length(); i++) {
                String entry = entries.optString(i);
                int colon = entry.lastIndexOf(':');
                if (colon > 0) {
                    nodes.add(new IpPortNode(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1))));
                }
            }
            lists.put(kind, nodes);
        }
    }
}
