/*
 * Keeps one shared registry that binds handler types to their implementations and records which
 * service and command pairs count as supported. isSupported passes any packet that shouldCheck
 * rejects, and looks up all other packets by their pair in a table filled at construction.
 */
package com.qiyukf;

import android.util.SparseArray;

class CommandRegistry extends BaseHandlerRegistry {

    public static class InstanceHolder {

        /**
         * Built when InstanceHolder is first initialised, so the constructor and its table setup
         * run once.
         */
        public static CommandRegistry INSTANCE = new CommandRegistry();
    }


    private SparseArray<Class<? extends BasePacket>> handlers = new SparseArray<>();


    // Singleton, privatize the constructor
    private CommandRegistry() {
        registerTypes();
    }

    private void registerTypes() {
        handlers.append(toKey((byte) 4, (byte) 1), ChatHandler.class);
        handlers.append(toKey((byte) 4, (byte) 2), ChatHandler.class);
    }

    @Override
    public void registerDefaults() {
        register(LoginHandler.class, new LoginHandlerImpl(true));
        register(SyncHandler.class, new SyncHandlerImpl());
        register(ChatHandler.class, new ChatHandlerImpl(true));
        register(AckHandler.class, new AckHandlerImpl());
        register(TimerHandler.class, new TimerHandlerImpl(true));
    }

    public boolean isSupported(Packet packet) {
        if (!shouldCheck(packet)) {
            return true;
        }

        // Only the pairs (4, 1) and (4, 2) are in the table, so a checked packet with any other
        // pair gives false.
        return handlers.get(toKey(packet.getServiceId(), packet.getCommandId())) != null;
    }
}
