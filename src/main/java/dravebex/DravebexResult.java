/*
 * Holds an integer code and a message string that JCE code reads and writes as tags 0 and 1. The
 * code tag is required and always written. The message tag is optional and is skipped on write
 * when null. display and displaySimple print the two fields in the same tag order.
 */
package dravebex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DravebexResult extends JceStruct implements Cloneable {
    public String message;
    public int code;

    /**
     * Defaults are code 0 and an empty message, so a default instance writes both tags.
     */
    public DravebexResult() {
        this.code = 0;
        this.message = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code, "code");
        _ds.display(this.message, "message");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.code, true);
        _ds.displaySimple(this.message, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DravebexResult t = (DravebexResult) o;
        return JceUtil.equals(this.code, t.code) && JceUtil.equals(this.message, t.message);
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
        // Passing the current code selects the int overload of read; tag 0 must be present.
        this.code = _is.read(this.code, 0, true);
        // message is optional, so a result encoded without tag 1 still decodes.
        this.message = _is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.code, 0);
        String message = this.message;
        if (message != null) {
            _os.write(message, 1);
        }
    }

    public DravebexResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The literal must track the package and class name by hand; fullClassName returns the same
     * string.
     */
    public String className() {
        return "dravebex.DravebexResult";
    }

    @Override
    public Object clone() {
        // A refused clone gives null instead of throwing.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "dravebex.DravebexResult";
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
