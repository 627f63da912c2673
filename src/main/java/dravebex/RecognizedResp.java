/*
 * Packs a nested DravebexResult (tag 0), a guid string (tag 1) and a currentTime long (tag 2) for
 * JCE transport. readFrom decodes the result struct, with cache_result as its type prototype, and
 * requires tags 0 and 1, while currentTime may be missing. writeTo always emits all three tags in
 * that order. The display methods print result first, then guid and currentTime.
 */
package dravebex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RecognizedResp extends JceStruct implements Cloneable {
    /**
     * Static prototype that gives read the DravebexResult type for tag 0. It is shared by every
     * instance.
     */
    public static DravebexResult cache_result = new DravebexResult();
    /**
     * Declaration order guid, currentTime, result is the reverse of wire order, where result is
     * tag 0.
     */
    public String guid;
    public long currentTime;
    public DravebexResult result;

    /**
     * result starts null, guid empty and currentTime 0.
     */
    public RecognizedResp() {
        this.result = null;
        this.guid = "";
        this.currentTime = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.guid, "guid");
        _ds.display(this.currentTime, "currentTime");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.guid, true);
        _ds.displaySimple(this.currentTime, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RecognizedResp t = (RecognizedResp) o;
        // A null argument gives false; otherwise result, guid and currentTime are compared in that
        // order.
        return JceUtil.equals(this.result, t.result) && JceUtil.equals(this.guid, t.guid) && JceUtil.equals(this.currentTime, t.currentTime);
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
        // The cast back to DravebexResult depends on read returning an object of the prototype's
        // type.
        this.result = (DravebexResult) _is.read(cache_result, 0, true);
        this.guid = _is.readString(1, true);
        // Passing the field's own value means an absent tag 2 leaves currentTime unchanged.
        this.currentTime = _is.read(this.currentTime, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Neither result nor guid is null-checked, and both are required on read; currentTime is
        // primitive and always sent.
        _os.write(this.result, 0);
        _os.write(this.guid, 1);
        _os.write(this.currentTime, 2);
    }

    public RecognizedResp(DravebexResult result, String guid, long currentTime) {
        this.result = result;
        this.guid = guid;
        this.currentTime = currentTime;
    }

    /**
     * Same literal as fullClassName, kept in sync by hand.
     */
    public String className() {
        return "dravebex.RecognizedResp";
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
        return "dravebex.RecognizedResp";
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public String getGuid() {
        return this.guid;
    }

    public DravebexResult getResult() {
        return this.result;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setResult(DravebexResult result) {
        this.result = result;
    }
}
