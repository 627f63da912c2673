/*
 * Serialises a request of six string fields through JCE: writeTo emits them in ascending tag order
 * and readFrom decodes the same tags back. display and displaySimple give a labelled and a compact
 * text form. Because the tag numbering and types mirror DravebexHeader, the same bytes decode
 * under either class's readFrom, and any tag change has to be made in both.
 */
package dravebex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * JCE struct whose six string tags match DravebexHeader tag for tag. guid (0) and businessName (1)
 * are required; tags 2 to 5 are optional.
 */
public final class PickGuidReq extends JceStruct implements Cloneable {
    /**
     * Field order here is not tag order; lc, declared first, is tag 4.
     */
    public String lc;
    public String qua;
    public String guid;
    public String businessName;
    public String imei;
    public String mac;

    /**
     * Non-null empty defaults mean a freshly built request writes all six tags.
     */
    public PickGuidReq() {
        this.guid = "";
        this.businessName = "";
        this.qua = "";
        this.imei = "";
        this.lc = "";
        this.mac = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.guid, "guid");
        _ds.display(this.businessName, "businessName");
        _ds.display(this.qua, "qua");
        _ds.display(this.imei, "imei");
        _ds.display(this.lc, "lc");
        _ds.display(this.mac, "mac");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every call but the last passes true to get a separator after its value; mac closes the
        // line with false.
        _ds.displaySimple(this.guid, true);
        _ds.displaySimple(this.businessName, true);
        _ds.displaySimple(this.qua, true);
        _ds.displaySimple(this.imei, true);
        _ds.displaySimple(this.lc, true);
        _ds.displaySimple(this.mac, false);
    }

    @Override
    public boolean equals(Object o) {
        // Null gives false; otherwise the six fields are compared pairwise through JceUtil.equals,
        // stopping at the first difference.
        if (o == null) {
            return false;
        }
        PickGuidReq t = (PickGuidReq) o;
        return JceUtil.equals(this.guid, t.guid) && JceUtil.equals(this.businessName, t.businessName) && JceUtil.equals(this.qua, t.qua) && JceUtil.equals(this.imei, t.imei) && JceUtil.equals(this.lc, t.lc) && JceUtil.equals(this.mac, t.mac);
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
        // Only tags 0 and 1 are required; the other four pass false so shorter messages still
        // decode.
        this.guid = _is.readString(0, true);
        this.businessName = _is.readString(1, true);
        this.qua = _is.readString(2, false);
        this.imei = _is.readString(3, false);
        this.lc = _is.readString(4, false);
        this.mac = _is.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Required tags 0 and 1 are written unconditionally.
        _os.write(this.guid, 0);
        _os.write(this.businessName, 1);
        // Optional tags are emitted only for non-null values; a request built with qua and mac
        // null writes tags 0, 1, 3 and 4.
        String qua = this.qua;
        if (qua != null) {
            _os.write(qua, 2);
        }
        String imei = this.imei;
        if (imei != null) {
            _os.write(imei, 3);
        }
        String lc = this.lc;
        if (lc != null) {
            _os.write(lc, 4);
        }
        String mac = this.mac;
        if (mac != null) {
            _os.write(mac, 5);
        }
    }

    /**
     * Arguments are stored as passed; nulls given here for tags 2 to 5 make writeTo leave those
     * tags out.
     */
    public PickGuidReq(String guid, String businessName, String qua, String imei, String lc, String mac) {
        this.guid = guid;
        this.businessName = businessName;
        this.qua = qua;
        this.imei = imei;
        this.lc = lc;
        this.mac = mac;
    }

    /**
     * The returned literal duplicates fullClassName and is not derived from the class, so a rename
     * needs a manual edit.
     */
    public String className() {
        return "dravebex.PickGuidReq";
    }

    @Override
    public Object clone() {
        // A refused clone yields null, so callers need to check the result.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "dravebex.PickGuidReq";
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getImei() {
        return this.imei;
    }

    public String getLc() {
        return this.lc;
    }

    public String getMac() {
        return this.mac;
    }

    public String getQua() {
        return this.qua;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setQua(String qua) {
        this.qua = qua;
    }
}
