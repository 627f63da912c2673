package app.panel.more;

import com.calverex.smart.panel.usecase.panelmore.data.source.BasePanelMoreSource;
import com.calverex.smart.panel.usecase.panelmore.interactor.OffLineInteractor;

import java.util.List;

/**
 * Serves as both OffLineInteractor callbacks, passing the reported flag together with the stored
 * delay, source and item list to BasePanelMoreSource: offLineStatus calls a and isSupportOffLine
 * calls c, each with its own argument order.
 */
public final class OffLineCallbacks implements OffLineInteractor.IsSupportOffLineCallback, OffLineInteractor.OffLineStatusCallback {

    public final BasePanelMoreSource source;
    public final List items;
    public final float delay;

    public OffLineCallbacks(float delay,BasePanelMoreSource source, List items){
        this.delay = delay;
        this.source = source;
        this.items = items;
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs.
     */
    public OffLineCallbacks(BasePanelMoreSource source, List items, float delay){
        this.source = source;
        this.items = items;
        this.delay = delay;
    }

    @Override
    public void offLineStatus(boolean z) {
        BasePanelMoreSource.a(this.delay, this.source, this.items, z);
    }

    @Override
    public void isSupportOffLine(boolean z) {
        BasePanelMoreSource.c(this.source, this.items, this.delay, z);
    }

}
