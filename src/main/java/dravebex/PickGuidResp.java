/*
 * Carries a response made of a code, a message, a guid and a currentTime value through JCE as tags
 * 0 to 3. On read, code and guid are required while message and currentTime are optional. On
 * write, only message is guarded against null, and the other three are always emitted. display and
 * displaySimple follow the same tag order.
 */
package dravebex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PickGuidResp extends JceStruct implements Cloneable {
    /**
     * Declared first but encoded last, as tag 3; as a long it is never null, and writeTo always
     * sends it.
     */
    public long currentTime;
    public String guid;
    public String message;
    public int code;

    /**
     * Defaults are code 0, an empty message and guid, and currentTime 0.
     */
    public PickGuidResp() {
        this.code = 0;
        this.message = "";
        this.guid = "";
        this.currentTime = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code, "code");
        _ds.display(this.message, "message");
        _ds.display(this.guid, "guid");
        _ds.display(this.currentTime, "currentTime");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.code, true);
        _ds.displaySimple(this.message, true);
        _ds.displaySimple(this.guid, true);
        // Only the final field passes false, so no separator follows currentTime.
        _ds.displaySimple(this.currentTime, false);
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null; otherwise compares all four fields with JceUtil.equals in tag
        // order.
        if (o == null) {
            return false;
        }
        PickGuidResp t = (PickGuidResp) o;
        return JceUtil.equals(this.code, t.code) && JceUtil.equals(this.message, t.message) && JceUtil.equals(this.guid, t.guid) && JceUtil.equals(this.currentTime, t.currentTime);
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
        // Wire order is code, message, guid, currentTime, which differs from the declaration order
        // above.
        this.code = _is.read(this.code, 0, true);
        this.message = _is.readString(1, false);
        // guid is required even though it follows the optional message tag.
        this.guid = _is.readString(2, true);
        // For this optional tag the current value is passed in, so if tag 3 is absent the field
        // keeps what it had, which is 0 for a default instance.
        this.currentTime = _is.read(this.currentTime, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.code, 0);
        String message = this.message;
        if (message != null) {
            _os.write(message, 1);
        }
        // guid is written with no null check, because its tag is required on read.
        _os.write(this.guid, 2);
        // currentTime is always written, even though readFrom treats tag 3 as optional.
        _os.write(this.currentTime, 3);
    }

    public PickGuidResp(int code, String message, String guid, long currentTime) {
        this.code = code;
        this.message = message;
        this.guid = guid;
        this.currentTime = currentTime;
    }

    /**
     * Hard-coded literal, also returned by fullClassName; both need updating on a rename.
     */
    public String className() {
        return "dravebex.PickGuidResp";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "dravebex.PickGuidResp";
    }

    public int getCode() {
        return this.code;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
