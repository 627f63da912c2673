package com.calverex.smart.pushcenter.register;

import com.calverex.smart.pushcenter.spec.IPushSpec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The push handlers, one per message type, as the modules register them. */
public class PCenterRegister {

    private static final PCenterRegister INSTANCE = new PCenterRegister();

    private final Map<String, IPushSpec> mSpecs = new ConcurrentHashMap<>();

    public static PCenterRegister getInstance() {
        return INSTANCE;
    }

    /** Registers the handler for the message type it names; a later one for the same type replaces it. */
    public void register(IPushSpec spec) {
        mSpecs.put(spec.setMessageType(), spec);
    }

    /** The handler of that message type, or null. */
    public IPushSpec getRegister(String messageType) {
        return messageType == null ? null : mSpecs.get(messageType);
    }
}
