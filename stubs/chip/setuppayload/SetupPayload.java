// Stand-in for the Matter controller library's (CHIPController, not published) setup payload: what a
// Matter QR code or manual pairing code carries (Matter core spec 5.1): version, vendor and product
// ids, commissioning flow, discovery capabilities, discriminator (12 bits, or its top 4 bits when
// read from a manual code), setup passcode and the optional tagged elements.
package chip.setuppayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetupPayload {
    public int version;
    public int vendorId;
    public int productId;
    public int commissioningFlow;
    public Set<DiscoveryCapability> discoveryCapabilities = new HashSet<>();
    public int discriminator;
    public boolean hasShortDiscriminator;
    public long setupPinCode;
    public Map<Integer, OptionalQRCodeInfo> optionalQRCodeInfo = new HashMap<>();

    public void addOptionalQRCodeInfo(OptionalQRCodeInfo info) {
        optionalQRCodeInfo.put(info.tag, info);
    }
}
