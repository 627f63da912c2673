/*
 * Wraps a nested DravebexHeader (tag 0) and a productId string (tag 1) for JCE encoding. readFrom
 * decodes the header as a nested struct, using the static cache_header prototype to supply its
 * type, and then reads the product id. writeTo writes both tags in the same order. display and
 * displaySimple pass the header object itself to the displayer for its part of the output.
 */
package dravebex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RecognizedReq extends JceStruct implements Cloneable {
    /**
     * Static and shared by all instances; here it serves to tell read which struct type to decode
     * for tag 0.
     */
    public static DravebexHeader cache_header = new DravebexHeader();
    public DravebexHeader header;
    public String productId;

    /**
     * header starts as null while productId starts as an empty string.
     */
    public RecognizedReq() {
        this.header = null;
        this.productId = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.productId, "productId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.header, true);
        _ds.displaySimple(this.productId, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RecognizedReq t = (RecognizedReq) o;
        // Null gives false; otherwise the nested header and then productId are compared with
        // JceUtil.equals.
        return JceUtil.equals(this.header, t.header) && JceUtil.equals(this.productId, t.productId);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are required. The value read is cast back to DravebexHeader.
        this.header = (DravebexHeader) _is.read(cache_header, 0, true);
        this.productId = _is.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Neither field has a null check here, unlike the optional strings in DravebexHeader. Set
        // header before serialising a default-built request.
        _os.write(this.header, 0);
        _os.write(this.productId, 1);
    }

    /**
     * Both references are stored as given, so the header object is shared with the caller rather
     * than copied.
     */
    public RecognizedReq(DravebexHeader header, String productId) {
        this.header = header;
        this.productId = productId;
    }

    /**
     * The literal is duplicated in fullClassName, and neither follows a rename automatically.
     */
    public String className() {
        return "dravebex.RecognizedReq";
    }

    @Override
    public Object clone() {
        // Null comes back if cloning is refused.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "dravebex.RecognizedReq";
    }

    public DravebexHeader getHeader() {
        return this.header;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setHeader(DravebexHeader header) {
        this.header = header;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
