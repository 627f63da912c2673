/*
 * Keeps a three-level category hierarchy in memory and writes the same data to FileCache under
 * fixed keys. Each nested listener is handed to a network call together with a shared repository
 * instance. On success it fills level1List, level2Map, level3Map or the two gateway fields, writes
 * the data to FileCache, then calls its IResultResponse. On failure most of them read the matching
 * cache entry back instead. The listeners are linked through these keys: the level-two entry
 * written by the first-level listeners is what CategoryLevelTwoListener reads when its request
 * fails, and getCachedLevel3 reads the keys CategoryLevelThirdListener builds.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelTwoBean
import com.calverex.smart.activator.core.kit.bean.CategoryResultBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * Holds category data in memory. The listeners below fill it from network results and fall back to
 * FileCache when a request fails.
 */
class CategoryRepository {
    var level1List: ArrayList<CategoryLevelOneBean> = ArrayList()
    /**
     * Keyed by level-one code; filled by CategoryLevelTwoListener and, for the first level-one
     * entry only, by the first-level listeners.
     */
    var level2Map: HashMap<String, List<CategoryLevelTwoBean>> = HashMap()
    var level3Map: HashMap<String, CategoryLevelThirdBean> = HashMap()
    /**
     * Set from defaultWglist: an entry whose first link mode has linkMode 8 lands here, any other
     * in wifiGateway; if a later result lacks one kind, the earlier value stays.
     */
    var cableGateway: CategoryLevelThirdBean? = null
    var wifiGateway: CategoryLevelThirdBean? = null
    var level2Loader = ProductInfoBusiness()
    var thirdLevelList: List<CategoryLevelThirdBean>? = null

    /**
     * Reads what CategoryLevelThirdListener stored: the key is bizValue followed by the level
     * digits, so bizValue "abc" with level 2 gives "abc2"; returns null until that listener has
     * succeeded or loaded a cached copy.
     */
    fun getCachedLevel3(level: Int, bizValue: String): CategoryLevelThirdBean? {
        val levelKey: String = bizValue + level.toString()
        return level3Map[levelKey]
    }

    class CategoryResultListener(
        private val response: IResultResponse<CategoryResultBean>,
        private val repository: CategoryRepository
    ) : Business.ResultListener<CategoryResultBean> {
        override fun onFailure(
            resultBean: BusinessResponse?,
            bean: CategoryResultBean?,
            errorMessage: String?
        ) {
            // No cached copy is read here; the error goes straight to the caller.
            response.onError(resultBean?.errorCode, resultBean?.errorMsg)
        }

        override fun onSuccess(
            resultBean: BusinessResponse?,
            bean: CategoryResultBean?,
            businessTag: String?
        ) {
            val level1 = bean?.level1List
            val level2 = bean?.defaultLevel2List
            val wgList = bean?.defaultWglist
            // All three lists must be present; if any is null, nothing in the repository or the
            // cache changes.
            if (level1 == null || level2 == null || wgList == null) {
                response.onError("data is null", "")
                return
            }
            repository.level1List.clear()
            repository.level1List.addAll(level1)
            FileCache.writeJson(repository.level1List, "category_level_1")
            // The default level-two list belongs to the first level-one entry, so it is stored and
            // cached under that entry's code; an empty level-one list skips this step.
            repository.level1List.firstOrNull()?.let { first ->
                repository.level2Map[first.level1Code] = level2
                FileCache.writeJson(level2, "category_level_2_${first.level1Code}")
            }
            // Each gateway entry overwrites the field for its kind, so with several entries of one
            // kind the last one wins; an entry with no link modes counts as wifi.
            wgList.forEach { third ->
                val isCable = third.linkModes.firstOrNull()?.linkMode == 8
                if (isCable) {
                    repository.cableGateway = third
                } else {
                    repository.wifiGateway = third
                }
            }
            repository.cableGateway?.let { FileCache.writeJson(it, "cable_gateway_type") }
            repository.wifiGateway?.let { FileCache.writeJson(it, "wifi_gateway_type") }
            // The caller gets the whole result bean, while CategoryLevelOneListener hands back
            // only the level-one list.
            response.onSuccess(bean)
        }
    }

    class CategoryLevelOneListener(
        private val response: IResultResponse<List<CategoryLevelOneBean>>,
        private val repository: CategoryRepository
    ) : Business.ResultListener<CategoryResultBean> {
        override fun onFailure(
            resultBean: BusinessResponse?,
            bean: CategoryResultBean?,
            errorMessage: String?
        ) {
            // Falls back to the list the success paths wrote under "category_level_1"; the error
            // reaches the caller only when nothing is cached.
            val cached =
                FileCache.readList("category_level_1", CategoryLevelOneBean::class.java)
            if (cached == null) {
                response.onError(resultBean?.errorCode, resultBean?.errorMsg)
                return
            }
            repository.level1List.clear()
            // The list is replaced rather than refilled; if the cached list is not an ArrayList,
            // an empty one is used and the caller receives that.
            repository.level1List = cached as? ArrayList<CategoryLevelOneBean> ?: ArrayList()
            response.onSuccess(repository.level1List)
        }

        override fun onSuccess(
            resultBean: BusinessResponse?,
            bean: CategoryResultBean?,
            businessTag: String?
        ) {
            val level1 = bean?.level1List
            val level2 = bean?.defaultLevel2List
            val wgList = bean?.defaultWglist
            if (level1 == null || level2 == null || wgList == null) {
                response.onError("data is null", "")
                return
            }
            repository.level1List.clear()
            repository.level1List.addAll(level1)
            FileCache.writeJson(repository.level1List, "category_level_1")
            repository.level1List.firstOrNull()?.let { first ->
                repository.level2Map[first.level1Code] = level2
                FileCache.writeJson(level2, "category_level_2_${first.level1Code}")
            }
            wgList.forEach { third ->
                val isCable = third.linkModes.firstOrNull()?.linkMode == 8
                if (isCable) {
                    repository.cableGateway = third
                } else {
                    repository.wifiGateway = third
                }
            }
            repository.cableGateway?.let { FileCache.writeJson(it, "cable_gateway_type") }
            repository.wifiGateway?.let { FileCache.writeJson(it, "wifi_gateway_type") }
            // Same storage steps as CategoryResultListener.onSuccess, but the caller gets the
            // repository's level-one list.
            response.onSuccess(repository.level1List)
        }
    }

    class CategoryLevelTwoListener(
        private val levelCode: String,
        private val response: IResultResponse<List<CategoryLevelTwoBean>>,
        private val repository: CategoryRepository
    ) : Business.ResultListener<ArrayList<CategoryLevelTwoBean>> {
        override fun onFailure(
            resultBean: BusinessResponse?,
            bean: ArrayList<CategoryLevelTwoBean>?,
            errorMessage: String?
        ) {
            // Uses the key that this listener's success path and the first-level listeners write;
            // levelCode "A1" reads "category_level_2_A1".
            val cached =
                FileCache.readList(
                    "category_level_2_$levelCode",
                    CategoryLevelTwoBean::class.java
                )
            if (cached == null) {
                response.onError(resultBean?.errorCode, resultBean?.errorMsg)
                return
            }
            repository.level2Map[levelCode] = cached
            response.onSuccess(cached)
        }

        override fun onSuccess(
            resultBean: BusinessResponse?,
            bean: ArrayList<CategoryLevelTwoBean>?,
            businessTag: String?
        ) {
            // An empty list is treated like a missing one, so an empty response never overwrites
            // the map entry or the cached copy.
            if (bean.isNullOrEmpty()) {
                response.onError("data is null", "")
                return
            }
            repository.level2Map[levelCode] = bean
            FileCache.writeJson(bean, "category_level_2_$levelCode")
            response.onSuccess(bean)
        }
    }

    class Companion

    class CategoryLevelThirdListener(
        private val levelKey: String,
        private val levelIndex: Int,
        private val response: IResultResponse<CategoryLevelThirdBean>,
        private val repository: CategoryRepository
    ) : Business.ResultListener<CategoryLevelThirdBean> {
        override fun onFailure(
            resultBean: BusinessResponse?,
            bean: CategoryLevelThirdBean?,
            errorMessage: String?
        ) {
            // Same key scheme as getCachedLevel3: levelKey "abc" with levelIndex 2 gives "abc2"
            // and the file "category_level_3_abc2".
            val cacheKey = levelKey + levelIndex
            val cached =
                FileCache.readObject(
                    "category_level_3_${cacheKey}",
                    CategoryLevelThirdBean::class.java
                )
            if (cached == null) {
                response.onError(resultBean?.errorCode, resultBean?.errorMsg)
                return
            }
            repository.level3Map[cacheKey] = cached
            response.onSuccess(cached)
        }

        override fun onSuccess(
            resultBean: BusinessResponse?,
            bean: CategoryLevelThirdBean?,
            businessTag: String?
        ) {
            if (bean == null) {
                response.onError("data is null", "")
                return
            }
            val cacheKey = levelKey + levelIndex
            // Stored in memory first so getCachedLevel3 sees it, then written so a later failed
            // request can reload it.
            repository.level3Map[cacheKey] = bean
            FileCache.writeJson(bean, "category_level_3_${cacheKey}")
            response.onSuccess(bean)
        }
    }
}
