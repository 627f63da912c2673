/*
 * Runnable holding one target and a kind; run() passes the target to a single-argument static
 * helper: DefaultSurfaceProcessor.f for kind 0, SettableSurface.d for kind 1 with the target read
 * as a DeferrableSurface, and SurfaceProcessorNode.b for any other kind.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

public final class ReleaseRunnable implements Runnable {

    // Selects which task run() performs.
    public final int kind;

    public final Object target;

    public ReleaseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.target);
                return;
            case 1:
                SettableSurface.d((DeferrableSurface) this.target);
                return;
            default:
                SurfaceProcessorNode.b((SurfaceProcessorNode) this.target);
                return;
        }
    }
}
