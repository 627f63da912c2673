/*
 * Consumer whose kind, fixed at construction, picks how each element is handled. Kind 0 passes a
 * StringBuilder, the stored cluster id and an EventState to ClusterState.b. Kind 1 assigns
 * CPMethodOrField items successive numbers from a counter kept in a map. Other kinds call one of
 * two methods on each FileAlterationListener, depending on whether the file entry is a directory.
 */
package util.dispatch;

import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EventState;

import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.compress.harmony.pack200.CPMethodOrField;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileEntry;

public final class StateEntryConsumer implements Consumer {

    public final int kind;
    public final Object target;
    public final Object clusterId;

    public StateEntryConsumer(Object target, Object clusterId, int kind) {
        this.kind = kind;
        this.target = target;
        this.clusterId = clusterId;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                ClusterState.b((StringBuilder) this.target, (Long) this.clusterId, (EventState) value);
                break;
            case 1:
                Map<Object, Integer> map = (Map<Object, Integer>) this.target;
                CPMethodOrField field = (CPMethodOrField) value;

                Objects.requireNonNull(field);
                // The counter sits under the null key. The first item gets c = 0 and leaves 1
                // stored; the next gets 1 and leaves 2, so items are numbered in the order they
                // are accepted.
                Integer currentCount = map.get(null);
                if (currentCount == null) {
                    map.put(null, 1);
                    field.c = 0;
                } else {
                    field.c = currentCount;
                    int nextCount = currentCount + 1;
                    map.put(null, nextCount);
                }
                break;
            default:
                FileEntry entry = (FileEntry) this.target;
                FileAlterationListener listener = (FileAlterationListener) value;
                // Directories lead to listener.b(); any other entry leads to listener.e().
                if (entry.isDirectory()) {
                    listener.b();
                } else {
                    listener.e();
                }
                break;
        }
    }
}
