/*
 * Runnable that pairs a target with one argument; run() forwards both to the static helper that
 * kind selects. Kind 0 goes to SurfaceOutputImpl with an AtomicReference, and kinds 1 and 2 go to
 * DefaultSurfaceProcessor. Kinds 3 and above, and any other value, go to
 * SurfaceProcessorWithExecutor. Each processor class gets one call taking a SurfaceOutput and one
 * taking a SurfaceRequest.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceOutputRunnable implements Runnable {

    // Selects which task run() performs.
    public final int kind;

    public final Object target;

    public final Object argument;

    public SurfaceOutputRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceOutputImpl.a((SurfaceOutputImpl) this.target, (AtomicReference) this.argument);
                return;
            case 1:
                DefaultSurfaceProcessor.a((DefaultSurfaceProcessor) this.target, (SurfaceOutput) this.argument);
                return;
            case 2:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) this.target, (SurfaceRequest) this.argument);
                return;
            case 3:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.target, (SurfaceRequest) this.argument);
                return;
            // Every kind not listed above, not only 4, ends here with argument cast to
            // SurfaceOutput.
            default:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.target, (SurfaceOutput) this.argument);
                return;
        }
    }
}
