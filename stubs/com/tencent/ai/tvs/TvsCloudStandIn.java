package com.tencent.ai.tvs;

import com.alibaba.fastjson.JSONObject;
import com.qq.jce.wup.UniPacket;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import SmartService.TskmRequest;
import SmartService.TskmResponse;

/**
 * Stands in for the TVS speaker cloud that the speaker SDK's WUP calls reach (qrom's
 * AsyncWupMethod hands it each encoded request packet): it keeps which speakers (product id and
 * DSN) have their skill account bound, and answers the unified access's bind-state question
 * (AppLogicServer.tskmUniAccess, domain tsk_oauth, get_bind_state) with error code "0" for a bound
 * one. Any other call gets no answer (null), as from a cloud that can't be reached.
 */
public final class TvsCloudStandIn {

    private static final Set<String> BOUND = new CopyOnWriteArraySet<>();

    private TvsCloudStandIn() {
    }

    /** The speaker's skill account is bound (as after its owner bound it on another phone). */
    public static void bind(String productId, String dsn) {
        BOUND.add(productId + "/" + dsn);
    }

    public static void clear() {
        BOUND.clear();
    }

    /** The encoded response packet to an encoded request packet, or null when nothing answers it. */
    public static byte[] answer(byte[] request, boolean version3) {
        UniPacket in = new UniPacket(version3);
        in.decode(request);
        if (!"AppLogicServer".equals(in.getServantName()) || !"tskmUniAccess".equals(in.getFuncName())) {
            return null;
        }
        TskmRequest req = in.getByClass("req", new TskmRequest());
        if (req == null || !"tsk_oauth".equals(req.strDomain) || !"get_bind_state".equals(req.strIntent) || req.devIdentity == null) {
            return null;
        }
        boolean bound = BOUND.contains(req.devIdentity.strProductID + "/" + req.devIdentity.strDSN);
        TskmResponse rsp = new TskmResponse();
        rsp.strJsonBlobInfo = new JSONObject().fluentPut("error", new JSONObject().fluentPut("code", bound ? "0" : "1")
                .fluentPut("message", bound ? "bound" : "not bound")).toJSONString();
        UniPacket out = new UniPacket(version3);
        out.setServantName(in.getServantName());
        out.setFuncName(in.getFuncName());
        out.setRequestId(in.getRequestId());
        out.put("", 0);
        out.put("rsp", rsp);
        return out.encode();
    }
}
