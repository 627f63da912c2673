package androidx.arch.core.executor;

import java.util.concurrent.Executor;

/**
 * The app's merged helper under this name (not part of androidx): l runs tasks on the main
 * thread, for listeners that update views.
 */
public final class a_2 {
    public static final Executor l = ArchTaskExecutor.getMainThreadExecutor();

    private a_2() {
    }
}
