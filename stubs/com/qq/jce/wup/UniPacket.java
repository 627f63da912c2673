// Stand-in for Tencent's WUP runtime (com.qq.jce.wup, not served): one WUP call or reply. The named
// values (UniAttribute) travel as the body of a request packet: a 4-byte total length, then the JCE
// fields version (1), packet type (2), message type (3), request id (4), servant (5), function (6),
// body (7), timeout (8), context (9) and status (10).
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class UniPacket extends UniAttribute {
    protected short version = 2;
    protected int requestId;
    protected String servantName = "";
    protected String funcName = "";
    protected int timeout;
    protected Map<String, String> context = new HashMap<>();
    protected Map<String, String> status = new HashMap<>();

    public UniPacket() {
    }

    public UniPacket(boolean useVersion3) {
        if (useVersion3) {
            useVersion3();
        }
    }

    @Override
    public void useVersion3() {
        super.useVersion3();
        version = 3;
    }

    public String getServantName() {
        return servantName;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public byte[] encode() {
        if (servantName == null || servantName.isEmpty() || funcName == null || funcName.isEmpty()) {
            throw new IllegalArgumentException("servantName and funcName can not be empty");
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(version, 1);
        os.write((byte) 0, 2);
        os.write(0, 3);
        os.write(requestId, 4);
        os.write(servantName, 5);
        os.write(funcName, 6);
        os.write(super.encode(), 7);
        os.write(timeout, 8);
        os.write(context, 9);
        os.write(status, 10);
        byte[] body = os.toByteArray();
        return ByteBuffer.allocate(4 + body.length).putInt(4 + body.length).put(body).array();
    }

    @Override
    public void decode(byte[] buffer) {
        if (buffer.length < 4) {
            throw new IllegalArgumentException("decode package must include size head");
        }
        JceInputStream is = new JceInputStream(buffer, 4);
        is.setServerEncoding(encodeName);
        version = is.read(version, 1, false);
        if (version == 3) {
            super.useVersion3();
        }
        requestId = is.read(0, 4, false);
        servantName = is.read("", 5, false);
        funcName = is.read("", 6, false);
        byte[] body = is.read(new byte[0], 7, false);
        timeout = is.read(0, 8, false);
        super.decode(body);
    }
}
