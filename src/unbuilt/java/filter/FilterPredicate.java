/*
 * Predicate that holds one fixed object and tests each candidate against it in one of four ways
 * chosen by mode: a FileHeader comparison, a Path-and-wildcard check, a byte-order-mark prefix
 * check, or listener equality. Every branch casts, so the target and the argument must match the
 * types that branch expects.
 */
package filter;

import com.qiyukf.module.zip4j.headers.HeaderUtil;
import com.qiyukf.module.zip4j.model.FileHeader;

import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.filefilter.WildcardFilter;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.io.monitor.FileAlterationListener;

public final class FilterPredicate implements Predicate {
    public final int mode;
    public final Object target;

    public FilterPredicate(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return HeaderUtil.a((FileHeader) this.target, (FileHeader) obj);
            case 1:
                return WildcardFilter.a((Path) this.target, (String) obj);
            case 2:
                // Checks whether the stream's first bytes match the given byte order mark.
                final BOMInputStream stream = (BOMInputStream) this.target;
                final ByteOrderMark byteOrderMark = (ByteOrderMark) obj;
                Objects.requireNonNull(stream);
                // Only the mark's own length is scanned, and the loop stops at the first differing
                // byte. For example, a three-byte mark compares indices 0 to 2 of f, while a
                // zero-length mark returns true.
                for (int i = 0; i < byteOrderMark.length(); i++) {
                    if (byteOrderMark.get(i) != stream.f[i]) {
                        return false;
                    }
                }
                return true;
            default:
                return ((FileAlterationListener) this.target).equals((FileAlterationListener) obj);
        }
    }
}
