package app.panel.more;

import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.calverex.smart.panel.usecase.panelmore.data.source.PanelMoreCloudSource;
import com.calverex.smart.panel.usecase.panelmore.service.IMenuItemCallback;

import java.util.ArrayList;

/**
 * Forwards each menu bean, with the shared item list and PanelMoreCloudSource, to one of four
 * static PanelMoreCloudSource methods chosen by kind: 0 calls g, 1 calls e, 2 calls d, and any
 * other value calls f.
 */
public final class MenuItemCallback implements IMenuItemCallback {
    public final ArrayList items;
    public final PanelMoreCloudSource panelMoreCloudSource;
    public final int kind;

    public MenuItemCallback(ArrayList items, PanelMoreCloudSource source,int kind) {
        this.kind = kind;
        this.items = items;
        this.panelMoreCloudSource = source;
    }

    @Override
    public final void setMenuItem(IMenuBean iMenuBean) {

        // Any kind outside 0 to 2, negatives included, falls through to f, so for example kind 7
        // behaves like kind 3.
        switch(kind){
            case 0 :
                PanelMoreCloudSource.g(this.items, this.panelMoreCloudSource, iMenuBean);
                return;
            case 1:
                PanelMoreCloudSource.e(this.items, this.panelMoreCloudSource, iMenuBean);
                return;
            case 2:
                PanelMoreCloudSource.d(this.items, this.panelMoreCloudSource, iMenuBean);
                return;
            default:
                PanelMoreCloudSource.f(this.items, this.panelMoreCloudSource, iMenuBean);
        }
    }

}
