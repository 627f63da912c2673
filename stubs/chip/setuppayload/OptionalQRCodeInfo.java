// Stand-in for the Matter controller library's (CHIPController, not published) optional QR code
// element: a tagged value carried in the TLV data after the QR code's fixed fields.
package chip.setuppayload;

public class OptionalQRCodeInfo {
    public enum OptionalQRCodeInfoType {
        TYPE_STRING
    }

    public int tag;
    public OptionalQRCodeInfoType type;
    public String data;
}
