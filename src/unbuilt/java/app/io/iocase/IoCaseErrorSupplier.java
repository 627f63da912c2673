/*
 * Supplies one of two values chosen by kind: for 0 it wraps the source Sequence as a
 * java.util.stream.Stream, and for any other value it returns, without throwing, an
 * IllegalArgumentException naming the source string as an illegal IOCase name.
 */
package app.io.iocase;

import java.util.function.Supplier;

import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

import org.apache.commons.io.IOCase;

import text.StringConcat;

public final class IoCaseErrorSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public IoCaseErrorSupplier(Object obj, int i) {
        super();
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int used = this.kind;
        if (used != 0) {
            String name = (String) this.source;
            IOCase ioc = IOCase.SENSITIVE;
            return new IllegalArgumentException(StringConcat.concat("Illegal IOCase name: ", name));
        }
        return StreamsKt.asStream((Sequence) this.source);
    }

}
