package com.belnovia.belnovia.business.usercenter.help.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.belnovia.belnovia.business.usercenter.help.model.HelpCommonQuestionListBean;
import com.belnovia.belnovia.business.usercenter.help.model.QuestionDetailBean;
import com.belnovia.belnovia.business.usercenter.help.model.ReqQuestionDetailFrom;
import com.belnovia.belnovia.business.usercenter.help.question.model.ReqQuestionMarkFrom;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.QuestionListBean;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.ReqQuestionListFrom;
import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 帮助与客服: common questions by type, the questions of a type, one question's detail, and
 * marking a question helpful or not.
 */
public interface HelpAndServiceApi {

    @POST("/user/v1/faq/getCommonList")
    Observable<GeneralEntity<HelpCommonQuestionListBean>> getCommonQuestions();

    @POST("/user/v1/faq/getList")
    Observable<GeneralEntity<QuestionListBean>> getQuestionList(@Body ReqQuestionListFrom requestForm);

    @POST("/user/v1/faq/getDetail")
    Observable<GeneralEntity<QuestionDetailBean>> getQuestionDetail(@Body ReqQuestionDetailFrom requestForm);

    @POST("/user/v1/faq/mark")
    Observable<GeneralEntity<BaseBean>> markQuestion(@Body ReqQuestionMarkFrom requestForm);
}
