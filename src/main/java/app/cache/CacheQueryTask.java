/*
 * Holds the arguments for one deferred call on a SmartCacheRelationManager and, when run, forwards
 * host, paramId, paramName and paramCount to one of two static methods of that class. Kind 0
 * selects a; any other kind selects g.
 */
package app.cache;

import com.calverex.sdk.device.cache.SmartCacheRelationManager;

public final class CacheQueryTask implements SmartCacheRelationManager.bdpdqbp {

    public final int kind;
    public final SmartCacheRelationManager host;
    public final int paramId;
    public final String paramName;
    public final int paramCount;

    /**
     * 构造查询任务
     * @param host 宿主实例
     * @param paramId 参数ID
     * @param paramName 参数名称
     * @param paramCount 参数数量
     * @param type 任务类型编号
     */
    public CacheQueryTask(SmartCacheRelationManager host, int paramId, String paramName, int paramCount, int type) {
        this.kind = type;
        this.host = host;
        this.paramId = paramId;
        this.paramName = paramName;
        this.paramCount = paramCount;
    }

    @Override
    public final Object run() {
        // Example: kind 0 calls a, while kind 1, 5 or -1 all call g.
        switch (kind) {
            case 0:
                return SmartCacheRelationManager.a(host, paramId, paramName, paramCount);
            default:
                return SmartCacheRelationManager.g(host, paramId, paramName, paramCount);
        }
    }
}
