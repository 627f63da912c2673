/*
 * Firebase component factory that holds one shared instance per kind and builds a component on
 * demand from the given container. Kinds 0, 1, 3 and 4 delegate to a static registrar or publisher
 * method. Kind 2 reads the Context from the container and makes a DefaultHeartBeatInfo itself.
 */
package app.firebase.registry;

import android.content.Context;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class IndexedComponentFactory implements ComponentFactory {
    /**
     * These five constants are the only instances made here, with kinds 0 through 4. Callers can
     * pass them as factories without building new objects.
     */
    public static final IndexedComponentFactory abtFactory = new IndexedComponentFactory(0);
    public static final IndexedComponentFactory transportFactory = new IndexedComponentFactory(1);
    public static final IndexedComponentFactory heartbeatFactory = new IndexedComponentFactory(2);
    public static final IndexedComponentFactory installationsFactory = new IndexedComponentFactory(3);
    public static final IndexedComponentFactory userAgentFactory = new IndexedComponentFactory(4);
    public final int kind;

    public IndexedComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The kind is fixed at construction, so each instance always creates the same kind of
        // component.
        switch (this.kind) {
            case 0:  return AbtRegistrar.a(container);

            case 1:  return TransportRegistrar.a(container);

            case 2:  {
                Context context = container.get(Context.class);
                // The result of this call on the container is discarded, and the heartbeat info is
                // built from the context alone.
                container.b(HeartBeatConsumer.class);
                return new DefaultHeartBeatInfo(context);
            }

            case 3:  return FirebaseInstallationsRegistrar.a(container);

            // Kind 4, and any kind above 4, gets the user-agent publisher.
            default: return DefaultUserAgentPublisher.b(container);
        }
    }
}
