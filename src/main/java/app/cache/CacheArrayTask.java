/*
 * Holds the arguments for one deferred call on a SmartCacheRelationManager and, when run, forwards
 * them to one of three static methods of that class, chosen by kind. Kinds 0 and 1 cast paramItems
 * to String[]; every other kind casts it to Set. All fields are final and set only by the
 * constructor, so each run() call passes the same arguments.
 */
package app.cache;

import com.calverex.sdk.device.cache.SmartCacheRelationManager;

import java.util.Set;

public final class CacheArrayTask implements SmartCacheRelationManager.bdpdqbp {

    public final int kind;
    public final SmartCacheRelationManager host;
    public final int paramId;
    public final String paramName;
    public final int paramCount;
    /**
     * Typed as Object because it holds a String[] or a Set depending on kind; if kind and the
     * stored type disagree, the ClassCastException appears only when run() executes, not at
     * construction.
     */
    public final Object paramItems;

    /**
     * 构造数组任务
     * @param host 宿主实例
     * @param paramId 参数ID
     * @param paramName 参数名称
     * @param paramCount 参数数量
     * @param paramItems 参数集合
     * @param type 任务类型编号
     */
    public CacheArrayTask(SmartCacheRelationManager host, int paramId, String paramName, int paramCount, Object paramItems, int type) {
        this.kind = type;
        this.host = host;
        this.paramId = paramId;
        this.paramName = paramName;
        this.paramCount = paramCount;
        this.paramItems = paramItems;
    }

    @Override
    public final Object run() {
        // Example: kind 0 calls f, kind 1 calls c, and kind 2, 7 or -1 all fall to e.
        switch (kind) {
            case 0:
                return SmartCacheRelationManager.f(
                        host,
                        paramId,
                        paramName,
                        paramCount,
                        (String[]) paramItems);
            case 1:
                return SmartCacheRelationManager.c(
                        host,
                        paramId,
                        paramName,
                        paramCount,
                        (String[]) paramItems);
            default:
                return SmartCacheRelationManager.e(
                        host,
                        paramId,
                        paramName,
                        paramCount,
                        (Set) paramItems);
        }
    }
}
