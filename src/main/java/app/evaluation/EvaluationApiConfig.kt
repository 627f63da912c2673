package app.evaluation

import com.calverex.smart.android.network.Business

class EvaluationApiConfig : Business() {


    /**
     * Endpoint that lists evaluation labels; used by getEvaluationLabels.
     */
    val labelsQueryApi = "thing.app.bach.evaluation.labels.query"
    // 查询评论的api
    val queryApi= "thing.app.bach.evaluation.query"
    // 评价设备api
    val updateApi = "thing.m.app.dev.evaluate.update"

}
