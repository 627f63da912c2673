package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.RecommendScene;
import com.calverex.smart.scene.model.ext.ProductUrl;
import com.calverex.smart.scene.model.ext.PublicProductUrl;

import java.util.List;

/** The cloud's recommended scenes of a home. */
public interface IRecommendService {
    /** action "save" adds the recommended scene to the home, "remove" drops the recommendation (not wanted). */
    void handleRecommend(long relationId, String recommendId, String action, NormalScene scene, IResultCallback<Boolean> callback);

    void getHomeRecommend(long relationId, IResultCallback<List<RecommendScene>> callback);

    void getRecommendAll(long relationId, IResultCallback<List<RecommendScene>> callback);

    /** Scenes recommended for a product, at most size of them. */
    void getRecommendsByDevice(long relationId, String productId, int size, IResultCallback<List<RecommendScene>> callback);

    /**
     * The unified recommendations of a source: at most size, only device ones when onlyIot, for one
     * device when deviceId is given, of the kinds listed (comma separated).
     */
    void getUnifiedRecommendAll(long relationId, String recommendSource, int size, boolean onlyIot, String deviceId,
                                String types, IResultCallback<List<RecommendScene>> callback);

    void requestRecommendDetail(long relationId, String recommendId, IResultCallback<RecommendScene> callback);

    void dislikeRecommend(long relationId, String recommendId, String recommendSource, IResultCallback<Boolean> callback);

    void unlikeRecommend(long relationId, long recommendId, IResultCallback<Boolean> callback);

    /** Where the app's own shop sells the product (OEM apps). */
    void getOemProductUrl(long relationId, String productId, String categoryCode, IResultCallback<ProductUrl> callback);

    /** Where the public mall sells the product. */
    void getProductUrl(long relationId, String productId, String categoryCode, IResultCallback<PublicProductUrl> callback);
}
