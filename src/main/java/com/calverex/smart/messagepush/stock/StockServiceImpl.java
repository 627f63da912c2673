/*
 * Runs stock list operations for devices (add, delete, sort, check-and-cover) and answers refresh
 * requests that devices start, allowing one operation per device at a time. A public call goes
 * through proxyOptStockAction, which either sets the device's busy flag in syncMap or reports
 * busy. The start methods arm a 30-second timeout and store a StockOptContext in stockListenerMap.
 * Device replies and timeouts arrive as Handler messages and are routed by handleMessage, which
 * cancels the pending timeout and resolves the stored context. Each result, failure or timeout
 * goes through postFailure or postSuccess to postStockOptResult, which clears the busy flag and
 * notifies the callbacks; init must run first because it creates the transfer manager.
 */
package com.calverex.smart.messagepush.stock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.messagepush.api.StockService;
import com.calverex.smart.messagepush.api.bean.StockBean;
import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockIsSyncBean;
import com.calverex.smart.messagepush.api.bean.StockOptBean;
import com.calverex.smart.messagepush.api.bean.StockSyncCallback;
import com.calverex.smart.messagepush.api.bean.StockSyncDataBean;
import com.calverex.smart.messagepush.api.bean.StockSyncType;
import com.calverex.smart.messagepush.stock.business.StockBusiness;
import com.calverex.smart.thingmodule_annotation.ThingService;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

@ThingService("com.calverex.smart.messagepush.api.StockService")
public class StockServiceImpl extends StockService implements Handler.Callback {

    private static final String TAG = "MessagePush_TAG_StockServiceImpl";

    /**
     * Copy-on-write, so callbacks can be added or removed while postStockOptResult or the busy
     * path iterates, without a ConcurrentModificationException.
     */
    private final Set<StockSyncCallback> stockSyncCallbackSet = new CopyOnWriteArraySet<>();
    /**
     * Null until init runs. The operation and handler paths use it with no null check.
     */
    StockTransferManager stockTransferManager;

    /**
     * Holds the most recent operation context for each device. A new operation for the same device
     * overwrites it, and a timeout removes it.
     */
    final Map<String/*deviceId*/, StockOptContext> stockListenerMap = new HashMap<>();

    /**
     * Per-device busy flag. It is true from a successful compareAndSet in proxyOptStockAction
     * until postStockOptResult clears it. Entries are created lazily and are never removed.
     */
    private final Map<String, AtomicBoolean> syncMap = new HashMap<>();

    private final Handler mHandler;

    public StockServiceImpl() {
        Looper mainLooper = Looper.getMainLooper();
        // The handler gets the main looper and this class as its Handler.Callback, so device
        // replies and the 898 timeout messages come to handleMessage.
        mHandler = new SafeHandler(mainLooper, this);
    }

    @Override
    public void addStockSyncCallback(StockSyncCallback stockSyncCallback) {
        stockSyncCallbackSet.add(stockSyncCallback);
    }

    @Override
    public void init() {
        stockTransferManager = new StockTransferManager(mHandler);
    }

    @Override
    public void removeStockSyncCallback(StockSyncCallback stockSyncCallback) {
        stockSyncCallbackSet.remove(stockSyncCallback);
    }

    /**
     * Both callback objects get selector 0, the same number deleteStock gives StockOptProxy. Sort,
     * add and check-and-cover use 1, 2 and 3 in the same way.
     */
    void deleteStockAction(final StockOptBean stockOptBean, final StockCommonListener stockListener) throws InterruptedException {
        stockTransferManager.deleteStock(stockOptBean.deviceId, stockOptBean.stock, stockOptBean.stocks,
                new StockOptFunction(this, stockOptBean, stockListener, 0),
                new StockOptPairFunction(this, stockOptBean, stockListener, 0));
    }

    @Override
    public void deleteStock(final StockOptBean stockOptBean, final StockCommonListener stockCommonListener) throws InterruptedException {
        L.i(TAG, "deleteStock(stockOptBean:" + JSON.toJSONString(stockOptBean) + ")");

        // If the device is already busy, the listener and callbacks get the synchronizing error
        // and no delete is sent.
        proxyOptStockAction(stockOptBean.deviceId, StockSyncType.DELETE, stockCommonListener,
                new StockOptProxy(this, stockOptBean, stockCommonListener, 0));
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        L.i(TAG, "handleMessage what:" + msg.what);

        // Each message must carry deviceId in its data bundle. setTimeout puts it there for the
        // timeout message as well.
        Bundle stockSyncData = msg.getData();
        String deviceId = stockSyncData.getString("deviceId");

        if (TextUtils.isEmpty(deviceId)) {
            L.w(TAG, "handleMessage what:" + msg.what + ", deviceId is empty.");
            // Returns true even for a dropped message, so it counts as handled.
            return true;
        }

        L.i(TAG, "handleMessage what:" + msg.what + ", deviceId:" + deviceId);

        // A reply from a device cancels only that device's pending timeout, in the cases below.

        StockOptContext stockOptContext = stockListenerMap.get(deviceId);

        switch (msg.what) {
            case 0:
            case 2:
            case 16:
            case 17:
                // 操作执行结果，添加、删除、一键同步
                mHandler.removeMessages(898, deviceId.intern());
                handleOptStockCallback(deviceId, stockSyncData, stockOptContext);
                break;
            case 1:
                // 查询股票列表数据结果，用于一键同步和刷新数据
                mHandler.removeMessages(898, deviceId.intern());
                handleQueryStockInfo(deviceId, stockSyncData, stockOptContext);
                break;
            case 3:
                // 设备请求获取最新的股票数据，刷新股票最新的报价
                handleDeviceRequestRefresh(deviceId, stockSyncData);
                break;
            case 898:
                // Posted by setTimeout and delivered when 30 seconds pass without a matching
                // removeMessages.
                handleWaitTimeout(deviceId, stockOptContext);
                break;
        }

        return true;
    }

    @Override
    public synchronized boolean isSync(StockIsSyncBean stockIsSyncBean) {
        L.i(TAG, "isSync(stockIsSyncBean:" + JSON.toJSONString(stockIsSyncBean) + ")");
        AtomicBoolean atomicBoolean = syncMap.get(stockIsSyncBean.deviceId);
        return atomicBoolean != null && atomicBoolean.get();
    }

    @Override
    public void sortStock(final StockOptBean stockOptBean, final StockCommonListener stockCommonListener) throws InterruptedException {
        L.i(TAG, "sortStock(stockOptBean:" + JSON.toJSONString(stockOptBean) + ")");

        proxyOptStockAction(stockOptBean.deviceId, StockSyncType.SORT, stockCommonListener,
                new StockOptProxy(this, stockOptBean, stockCommonListener, 1));
    }

    void sortStockAction(final StockOptBean stockOptBean, final StockCommonListener stockListener) throws InterruptedException {
        // Sort sends only the list, with no single stock, unlike add and delete.
        stockTransferManager.sortStock(stockOptBean.deviceId, stockOptBean.stocks,
                new StockOptFunction(this, stockOptBean, stockListener, 1),
                new StockOptPairFunction(this, stockOptBean, stockListener, 1));
    }

    @Override
    public void addStock(final StockOptBean stockOptBean, final StockCommonListener stockCommonListener) throws InterruptedException {
        L.i(TAG, "addStock(stockOptBean:" + JSON.toJSONString(stockOptBean) + ")");

        proxyOptStockAction(stockOptBean.deviceId, StockSyncType.ADD, stockCommonListener,
                new StockOptProxy(this, stockOptBean, stockCommonListener, 2));
    }

    void addStockAction(final StockOptBean stockOptBean, final StockCommonListener stockListener) throws InterruptedException {
        stockTransferManager.addStock(stockOptBean.deviceId, stockOptBean.stock, stockOptBean.stocks,
                new StockOptFunction(this, stockOptBean, stockListener, 2),
                new StockOptPairFunction(this, stockOptBean, stockListener, 2));
    }

    @Override
    public void checkAndCover(final StockOptBean stockOptBean, final StockCommonListener stockCommonListener) throws InterruptedException {
        L.i(TAG, "checkAndCover(stockOptBean:" + JSON.toJSONString(stockOptBean) + ")");

        proxyOptStockAction(stockOptBean.deviceId, StockSyncType.CHECK_AND_COVER, stockCommonListener,
                new StockOptProxy(this, stockOptBean, stockCommonListener, 3));
    }

    private void handleDeviceRequestRefresh(String deviceId, Bundle stockSyncData) {
        // 设备请求获取最新的股票数据

        L.i(TAG, "handleDeviceRequestRefresh(deviceId:" + deviceId + ")");

        // A null or empty list is answered at once with status 0 and the no-op callback, and no
        // quote query is made.
        ArrayList<StockBean> stocks = stockSyncData.getParcelableArrayList("stocks");

        if (stocks == null || stocks.size() == 0) {
            stockTransferManager.responseDeviceRefresh(deviceId, 0,
                    StockServiceImpl::noopRefreshCallback, new StockKeyPairFunction(deviceId, 3));
            return;
        }

        StringBuilder symbolStringBuilder = new StringBuilder();
        for (StockBean stock : stocks) {
            symbolStringBuilder.append(stock.symbol).append(',');
        }

        // Drops the trailing comma. For example, symbols X and Y build "X,Y," and become "X,Y".
        // The list is non-empty here, so the length is at least 1.
        String symbolString = symbolStringBuilder.substring(0, symbolStringBuilder.length() - 1);

        // SparkStockQueryListener handles the quote reply: it answers the device and may store a
        // REFRESH context with a timeout.
        new StockBusiness().querySparkStock(deviceId, symbolString, false, new SparkStockQueryListener(this, deviceId));
    }

    /**
     * 处理执行结果码
     */
    private void handleOptStockCallback(String deviceId, final Bundle stockSyncData, final StockOptContext stockOptContext) {
        AfterMarketUtils.logInfoConcat("handleSyncStock(deviceId:", deviceId, ")", TAG);

        // With no context (never stored, or already removed by a timeout), the reply is logged and
        // ignored, and no outcome is posted.
        if (stockOptContext == null) {
            androidx.emoji2.text.e_2.w("handleSyncStock(deviceId:", deviceId, ") stockOptContext is missing",
                    TAG);
            return;
        }

        // A bundle without success counts as a failure. A missing code or msg falls back to the
        // unknown-error values.
        boolean success = stockSyncData.getBoolean("success",
                false);

        L.i(TAG, "handleSyncStock(deviceId:" + deviceId + ") syncType:" + stockOptContext.syncType.getType()
                + ", success:" + success);

        if (success) {
            postSuccess(new StockSyncDataBean.Builder().deviceId(deviceId)
                    .syncType(stockOptContext.syncType.getType()), stockOptContext.stockListener);
        } else {
            postFailure(
                    stockSyncData.getInt("code", StockConstant.INSTANCE.errorCodeUnknownErrorCode()),
                    stockSyncData.getString("msg", StockConstant.INSTANCE.errorCodeUnknownErrorMsg()),
                    new StockSyncDataBean.Builder().deviceId(deviceId).syncType(stockOptContext.syncType.getType()),
                    stockOptContext.stockListener);
        }
    }

    /**
     * 设备返回基本股票信息结果码
     */
    private void handleQueryStockInfo(String deviceId, final Bundle stockSyncData, final StockOptContext stockOptContext) {

        AfterMarketUtils.logInfoConcat("handleQueryStockInfo(deviceId:", deviceId, ")", TAG);

        boolean success = stockSyncData.getBoolean("success",
                false);

        L.i(TAG, "handleQueryStockInfo(deviceId:" + deviceId + ")" + " success:" + success);

        if (success) {
            // pkgSize reads as 0 and md5 as null if the device left them out. Both are passed on
            // as read.
            int pkgSize = stockSyncData.getInt("pkgSize");
            byte[] md5 = stockSyncData.getByteArray("md5");

            if (stockOptContext == null) {
                return;
            }

            // CHECK_AND_COVER goes to syncAllStocks and REFRESH goes to syncDiffStocks, both with
            // the stocks stored in the context. Any other sync type has no branch, so nothing is
            // posted here.
            if (stockOptContext.syncType.getType() == StockSyncType.CHECK_AND_COVER.getType()) {
                stockTransferManager.syncAllStocks(deviceId, pkgSize, md5, stockOptContext.stocks,
                        new StockKeyFunction(this, deviceId, 0),
                        new StockContextPairFunction(this, deviceId, stockOptContext, 0));
            } else if (stockOptContext.syncType.getType() == StockSyncType.REFRESH.getType()) {
                stockTransferManager.syncDiffStocks(deviceId, pkgSize, md5, stockOptContext.stocks,
                        new StockKeyFunction(this, deviceId, 1),
                        new StockContextPairFunction(this, deviceId, stockOptContext, 1));
            }
        } else {
            int code = stockSyncData.getInt("code", StockConstant.INSTANCE.errorCodeUnknownErrorCode());
            String msg = stockSyncData.getString("msg", StockConstant.INSTANCE.errorCodeUnknownErrorMsg());

            // Without a context there is no listener or sync type to report, so the code and
            // message read above go unused.
            if (stockOptContext == null) return;

            postFailure(code, msg, new StockSyncDataBean.Builder().deviceId(deviceId)
                    .syncType(stockOptContext.syncType.getType()), stockOptContext.stockListener);
        }
    }

    /**
     * 指令执行失败，设备返回超时
     */
    private void handleWaitTimeout(String deviceId, final StockOptContext stockOptContext) {

        AfterMarketUtils.logInfoConcat("handleWaitTimeout(deviceId:", deviceId, ")", TAG);

        // Drops this device's context so that a late reply cannot report a second outcome for an
        // operation that has already timed out.
        stockListenerMap.remove(deviceId);

        // A timeout whose context was never stored, or was already removed, ends here without
        // posting an outcome.
        if (stockOptContext == null) {
            return;
        }

        postFailure(StockConstant.INSTANCE.errorCodeTimeoutErrorCode(), StockConstant.INSTANCE.errorCodeTimeoutErrorMsg(),
                new StockSyncDataBean.Builder().deviceId(deviceId).syncType(stockOptContext.syncType.getType()), stockOptContext.stockListener);
    }

    /**
     * Each call posts a new delayed message. message.obj holds the interned id so that
     * handleMessage can cancel it, and the bundle copy is what handleMessage reads.
     */
    final void setTimeout(String deviceId) {
        L.i(TAG, "setTimeout(deviceId:" + deviceId + ")");
        Message message = new Message();
        message.what = 898;
        message.obj = deviceId.intern();

        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        message.setData(bundle);
        // 30000 ms: unless a reply cancels it within 30 seconds, handleWaitTimeout posts the
        // timeout error.
        mHandler.sendMessageDelayed(message, 30000L);
    }

    /**
     * Creates the flag at false on first use, so compareAndSet in proxyOptStockAction always has
     * an object. It is synchronized because HashMap is not thread-safe.
     */
    private synchronized AtomicBoolean getSyncStatus(String deviceId) {

        AtomicBoolean atomicBoolean = syncMap.get(deviceId);

        if (atomicBoolean == null) {
            atomicBoolean = new AtomicBoolean();
            atomicBoolean.set(false);
            syncMap.put(deviceId, atomicBoolean);
        }

        return atomicBoolean;
    }

    /**
     * Logs a failed refresh reply to the device. It returns null so it fits a Unit-typed callback.
     */
    static Unit logDeviceRefreshFailure(String deviceId, Integer code, String msg) {
        L.w(TAG, "handleDeviceRequestRefresh(deviceId:" + deviceId + ") code:" + code
                + ", msg:" + msg);
        return null;
    }

    /**
     * Arms the timeout and stores an ADD context that holds only the listener. The stocks are not
     * kept, because handleOptStockCallback reads just the sync type and listener.
     */
    Unit startAddStock(StockOptBean stockOptBean, StockCommonListener stockCommonListener) {
        setTimeout(stockOptBean.deviceId);
        StockOptContext stockOptContext = new StockOptContext();
        stockOptContext.syncType = StockSyncType.ADD;
        stockOptContext.stockListener = stockCommonListener;
        stockListenerMap.put(stockOptBean.deviceId, stockOptContext);
        return null;
    }

    /**
     * Builds the failure from the caller's data instead of a stored context. It therefore reports
     * correctly even when no context exists for the device.
     */
    Unit postAddFailure(StockOptBean stockOptBean, StockCommonListener stockCommonListener, Integer code, String msg) {
        postFailure(code, msg, new StockSyncDataBean.Builder().deviceId(stockOptBean.deviceId)
                .syncType(StockSyncType.ADD.getType()), stockCommonListener);
        return null;
    }

    /**
     * Unlike add, delete and sort, this keeps the stocks, because handleQueryStockInfo later hands
     * them to syncAllStocks.
     */
    Unit startCheckAndCover(StockOptBean stockOptBean, StockCommonListener stockCommonListener) {
        setTimeout(stockOptBean.deviceId);
        StockOptContext stockOptContext = new StockOptContext();
        stockOptContext.syncType = StockSyncType.CHECK_AND_COVER;
        stockOptContext.stocks = stockOptBean.stocks;
        stockOptContext.stockListener = stockCommonListener;
        stockListenerMap.put(stockOptBean.deviceId, stockOptContext);
        return null;
    }

    Unit postCheckAndCoverFailure(StockOptBean stockOptBean, StockCommonListener stockCommonListener, Integer code, String msg) {
        postFailure(code, msg, new StockSyncDataBean.Builder().deviceId(stockOptBean.deviceId)
                .syncType(StockSyncType.CHECK_AND_COVER.getType()), stockCommonListener);
        return null;
    }

    Unit startDeleteStock(StockOptBean stockOptBean, StockCommonListener stockCommonListener) {
        setTimeout(stockOptBean.deviceId);
        StockOptContext stockOptContext = new StockOptContext();
        stockOptContext.syncType = StockSyncType.DELETE;
        stockOptContext.stockListener = stockCommonListener;
        stockListenerMap.put(stockOptBean.deviceId, stockOptContext);
        return null;
    }

    Unit postDeleteFailure(StockOptBean stockOptBean, StockCommonListener stockCommonListener, Integer code, String msg) {
        postFailure(code, msg, new StockSyncDataBean.Builder().deviceId(stockOptBean.deviceId)
                .syncType(StockSyncType.DELETE.getType()), stockCommonListener);
        return null;
    }

    /**
     * Check-and-cover starts by querying the device's stock info. The device's answer arrives as
     * message 1 and is handled by handleQueryStockInfo.
     */
    void queryCheckAndCoverInfo(StockOptBean stockOptBean, StockCommonListener stockCommonListener) {
        stockTransferManager.queryStockInfo(stockOptBean.deviceId,
                new StockOptFunction(this, stockOptBean, stockCommonListener, 3),
                new StockOptPairFunction(this, stockOptBean, stockCommonListener, 3));
    }

    /**
     * Takes the sync type and listener from the stored context rather than a fixed type, so it
     * serves both check-and-cover and refresh. The context must be non-null.
     */
    Unit postQueryInfoFailure(String deviceId, StockOptContext stockOptContext, Integer code, String msg) {
        postFailure(code, msg, new StockSyncDataBean.Builder().deviceId(deviceId)
                .syncType(stockOptContext.syncType.getType()), stockOptContext.stockListener);
        return null;
    }

    Unit postSyncQueryFailure(String deviceId, StockOptContext stockOptContext, Integer code, String msg) {
        postFailure(code, msg, new StockSyncDataBean.Builder().deviceId(deviceId)
                .syncType(stockOptContext.syncType.getType()), stockOptContext.stockListener);
        return null;
    }

    Unit setTimeoutForQuery(String deviceId) {
        setTimeout(deviceId);
        return null;
    }

    Unit setTimeoutForDevice(String deviceId) {
        setTimeout(deviceId);
        return null;
    }

    /**
     * A Unit-typed no-op used as the device callback when a refresh reply needs no follow-up.
     */
    public static Unit noopRefreshCallback() {
        return null;
    }

    /**
     * Like add, this stores only the sort type and listener. The device's result comes back
     * through handleOptStockCallback.
     */
    Unit startSortStock(StockOptBean stockOptBean, StockCommonListener stockCommonListener) {
        setTimeout(stockOptBean.deviceId);
        StockOptContext stockOptContext = new StockOptContext();
        stockOptContext.syncType = StockSyncType.SORT;
        stockOptContext.stockListener = stockCommonListener;
        stockListenerMap.put(stockOptBean.deviceId, stockOptContext);
        return null;
    }

    Unit postSortFailure(StockOptBean stockOptBean, StockCommonListener stockCommonListener, Integer code, String msg) {
        postFailure(code, msg, new StockSyncDataBean.Builder().deviceId(stockOptBean.deviceId)
                .syncType(StockSyncType.SORT.getType()), stockCommonListener);
        return null;
    }

    private void proxyOptStockAction(
            String deviceId,
            StockSyncType syncType,
            StockCommonListener listener,
            IProxyOptAction action
    ) throws InterruptedException {
        final AtomicBoolean syncStatus = getSyncStatus(deviceId);
        // Only one caller per device can move the flag from false to true. Example: two quick
        // addStock calls for one device; the first starts and the second gets the synchronizing
        // error.
        if (syncStatus.compareAndSet(false, true)) {
            action.onProxyOptAction();
        } else {
            int code = StockConstant.INSTANCE.errorCodeSynchronizingCode();
            String msg = StockConstant.INSTANCE.errorCodeSynchronizingMsg();
            if (listener != null) {
                listener.onFailure(code, msg);
            }
            // The busy report goes to the callbacks directly, not through postStockOptResult, so
            // the flag held by the running operation stays set.
            StockSyncDataBean busyBean = new StockSyncDataBean.Builder()
                    .deviceId(deviceId)
                    .syncType(syncType.getType())
                    .errorCode(code).errorMsg(msg).result(false)
                    .build();
            for (StockSyncCallback stockSyncCallback : stockSyncCallbackSet) {
                stockSyncCallback.onStockSyncCallback(busyBean);
            }
        }
    }

    /**
     * Every outcome path except busy ends here: success, failure and timeout. It clears the device's
     * flag so that the next operation can start, then notifies every registered callback.
     */
    private void postStockOptResult(StockSyncDataBean stockSyncDataBean) {
        L.i(TAG, "postStockOptResult(syncDataBean:" + JSON.toJSONString(stockSyncDataBean) + ")");
        AtomicBoolean atomicBoolean = syncMap.get(stockSyncDataBean.deviceId);

        // A device with no flag, such as one whose only activity was a refresh that never passed
        // through proxyOptStockAction, is skipped.
        if (atomicBoolean != null) {
            atomicBoolean.set(false);
        }

        for (StockSyncCallback stockSyncCallback : stockSyncCallbackSet) {
            stockSyncCallback.onStockSyncCallback(stockSyncDataBean);
        }
    }

    private void postFailure(int code, String msg, StockSyncDataBean.Builder stockSyncDataBuilder, StockCommonListener stockCommonListener) {
        L.i(TAG, "postFailure(code:" + code + ", msg:" + msg + ")");

        // The direct listener is told before the registered callbacks. A null listener is allowed,
        // as in refresh contexts.
        if (stockCommonListener != null) {
            stockCommonListener.onFailure(code, msg);
        }

        postStockOptResult(stockSyncDataBuilder.errorCode(code)
                .errorMsg(msg).result(false)
                .build());
    }

    /**
     * The listener's onSuccess runs first, then the shared result path clears the busy flag and
     * notifies every registered callback with result true.
     */
    private void postSuccess(StockSyncDataBean.Builder stockSyncDataBuilder, StockCommonListener stockCommonListener) {
        L.i(TAG, "postFailure(builder:" + stockSyncDataBuilder + ")");

        if (stockCommonListener != null) {
            stockCommonListener.onSuccess();
        }

        postStockOptResult(stockSyncDataBuilder.result(true).build());
    }
}
