/*
 * Runnable bound to one SettableSurface: kind 0 calls decrementUseCount on it, and any other kind
 * passes it to the static SettableSurface.c.
 */
package androidx.camera.core.processing;

public final class UseCountRunnable implements Runnable {

    // Selects which task run() performs.
    public final int kind;

    public final SettableSurface surface;

    public UseCountRunnable(SettableSurface surface, int kind) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.surface.decrementUseCount();
                return;
            default:
                SettableSurface.c(this.surface);
                return;
        }
    }
}
