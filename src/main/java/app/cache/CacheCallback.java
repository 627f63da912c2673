/*
 * One object serves as three callback types, sharing host and param; which callback is invoked
 * decides the cast applied to host. bdpdqbp(boolean) goes to dqqpqbq or qpppdbb depending on kind,
 * onEnd treats host as an OrderDetailActivity, and run treats it as a SmartCacheEntityManager. The
 * creator must register the object only where its host type fits, or the cast throws
 * ClassCastException.
 */
package app.cache;

import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.calverex.sdk.device.cache.SmartCacheEntityManager;
import com.calverex.sdk.device.cache.SmartCacheRelationManager;
import com.calverex.sdk.device.dqqpqbq;
import com.calverex.sdk.device.qbbdpbq;
import com.calverex.sdk.device.qpppdbb;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;

public final class CacheCallback implements
        SmartCacheRelationManager.bdpdqbp,
        qbbdpbq.pdqppqb,
        CountdownView.OnCountdownEndListener {

    public final int kind;
    public final Object host;
    public final int param;

    /**
     * 构造回调任务
     * @param host 宿主实例
     * @param param 额外参数
     * @param type 任务类型编号
     */
    public CacheCallback(Object host, int param, int type) {
        this.kind = type;
        this.host = host;
        this.param = param;
    }

    @Override
    public final void bdpdqbp(boolean shouldRequest) {
        // Only this method reads kind: kind 1 casts host to dqqpqbq, and every other value casts
        // it to qpppdbb.
        switch (kind) {
            case 1:
                dqqpqbq.a((dqqpqbq) host, param, shouldRequest);
                return;
            default:
                qpppdbb.b((qpppdbb) host, param, shouldRequest);
                return;
        }
    }

    /**
     * Ignores countdownView and kind; param is what is passed to showClosedStatus.
     */
    @Override
    public final void onEnd(CountdownView countdownView) {
        ((OrderDetailActivity) host).showClosedStatus(param);
    }

    @Override
    public final Object run() {
        return SmartCacheEntityManager.d((SmartCacheEntityManager) host, param);
    }
}
