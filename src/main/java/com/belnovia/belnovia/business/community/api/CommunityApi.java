/*
 * Declares the community endpoints as a Retrofit service: each method issues a POST and returns an
 * RxJava Observable of a GeneralEntity wrapping that endpoint's bean. A @Body parameter is sent as
 * the request body, and methods without one post an empty request. With Retrofit's RxJava adapter
 * nothing is sent until the Observable is subscribed, and each new subscription repeats the
 * request.
 */
package com.belnovia.belnovia.business.community.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.community.entity.CommunityBloggerBean;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;
import com.belnovia.belnovia.business.community.entity.EditFollowResultBean;
import com.belnovia.belnovia.business.community.entity.FollowListBean;
import com.belnovia.belnovia.business.community.entity.PraiseEditResultBean;
import com.belnovia.belnovia.business.community.entity.RankListBean;
import com.belnovia.belnovia.business.community.entity.TopListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommunityApi {

    /**
     * Every path here starts with a slash, so Retrofit resolves it against the host of the base
     * URL and drops any path segment the base URL carries.
     */
    @POST("/community/v1/category_content/list")
    Observable<GeneralEntity<CommunityTagBean>> listCategoryContents(@Body CommunityTagForm form);

    @POST("/community/v1/topic/list")
    Observable<GeneralEntity<TopListBean>> listTopics(@Body TopicListForm form);

    @POST("/community/v1/content/ranklist")
    Observable<GeneralEntity<RankListBean>> listRankings(@Body PageForm form);

    @POST("/community/v1/follow/usercontentlist")
    Observable<GeneralEntity<CommunityListBean>> listFollowedUserContents();

    @POST("/community/v1/follow/edit")
    Observable<GeneralEntity<EditFollowResultBean>> editFollow(@Body EditFollowForm form);

    /**
     * Shares CommunityListBean with listFollowedUserContents; only this one takes filters and
     * paging, through CommunityListForm.
     */
    @POST("/community/v1/content/contentsiftlist")
    Observable<GeneralEntity<CommunityListBean>> listSiftedContents(@Body CommunityListForm form);

    @POST("/community/v1/praise/edit")
    Observable<GeneralEntity<PraiseEditResultBean>> editPraise(@Body PraiseForm form);

    @POST("/community/v1/follow/recommend")
    Observable<GeneralEntity<CommunityBloggerBean>> listRecommendedBloggers();

    @POST("/community/v1/user/userfollowlist")
    Observable<GeneralEntity<FollowListBean>> listFollowedUsers();
}
