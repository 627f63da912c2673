/*
 * Resolver for CallbackToFutureAdapter: when given the future's completer, attachCompleter
 * forwards target, argument and completer to the static helper that kind selects and returns that
 * helper's result as the future's debug tag.
 */
package androidx.camera.core.processing;

import android.util.Size;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {

    // Selects which resolver body attachCompleter() runs.
    public final int kind;

    public final Object target;

    public final Object argument;

    public CompleterResolver(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                return DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) target, (ShaderProvider) argument, completer);
            case 1:
                return InternalImageProcessor.b((InternalImageProcessor) target, (ImageProcessor.Request) argument, completer);
            default:
                // Every kind other than 0 or 1 lands here, with argument read as a Size.
                return SettableSurface.f((SettableSurface) target, (Size) argument, completer);
        }
    }
}
