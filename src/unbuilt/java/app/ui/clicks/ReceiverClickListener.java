/*
 * Turns a click into a call to one of five static ReceiverConnectFragment routines, passing the
 * stored fragment and the clicked view. Kinds 0 to 3 select n, l, j and m in that order, and kind
 * 4 or any other value selects k.
 */
package app.ui.clicks;

import android.view.View;

import com.calverex.smart.ipc.panelmore.dialog.ReceiverConnectFragment;

/**
 * 合并点击事件 lambda 表达式生成的合成类
 */
public final class ReceiverClickListener implements View.OnClickListener {
    /**
     * 方法 0: {@link ReceiverConnectFragment#n(ReceiverConnectFragment, View)}<br/>
     * 方法 1: {@link ReceiverConnectFragment#l(ReceiverConnectFragment, View)}<br/>
     * 方法 2: {@link ReceiverConnectFragment#j(ReceiverConnectFragment, View)}<br/>
     * 方法 3: {@link ReceiverConnectFragment#m(ReceiverConnectFragment, View)}<br/>
     * 方法 4: {@link ReceiverConnectFragment#k(ReceiverConnectFragment, View)}<br/>
     */
    public final int kind;
    public final ReceiverConnectFragment fragment;

    public ReceiverClickListener(ReceiverConnectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ReceiverConnectFragment.n(fragment, view);
                break;
            case 1:
                ReceiverConnectFragment.l(fragment, view);
                break;
            case 2:
                ReceiverConnectFragment.j(fragment, view);
                break;
            case 3:
                ReceiverConnectFragment.m(fragment, view);
                break;
            // Kind 4 has no case of its own, so any value outside 0 to 3 reaches k.
            default:
                ReceiverConnectFragment.k(fragment, view);
                break;
        }
    }
}
