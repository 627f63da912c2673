/*
 * Implements the device evaluation manager by turning each call into an ApiParams request and
 * passing it to one shared EvaluationApiConfig, which sends it asynchronously and reports to the
 * caller's listener. The config is created once in init and torn down through onDestroy. Each
 * request method does nothing, and never calls its listener, while apiConfig is null. Every
 * request uses version 1.0 and requires a session.
 */
package app.evaluation

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.evaluation.IDeviceEvaluationManager
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean

class EvaluationManagerImpl : IDeviceEvaluationManager {
    /**
     * Public and nullable, so setting it to null makes every request method skip silently.
     */
    var apiConfig : EvaluationApiConfig? = null

    init {
        apiConfig = EvaluationApiConfig()

    }
    override fun onDestroy() {
        // Passes teardown to the shared config.
        apiConfig?.onDestroy()
    }

    override fun updateEvaluation(
        productId: String,
        devId: String,
        score: Int,
        labels: List<String>,
        recommend: Int,
        listener: Business.ResultListener<Any>
    ) {
        // Inside run, updateApi and asyncRequest resolve against the config; the response is
        // parsed as Any, so the listener gets no typed result.
        apiConfig?.run{
            val request = ApiParams(updateApi, "1.0").apply {
                setSessionRequire(true)
                putPostData("productId", productId)
                putPostData("devId", devId)
                putPostData("score", score)
                putPostData("labels", labels)
                putPostData("recommend", recommend)
            }

            this.asyncRequest(request, Any::class.java, listener)
        }
    }

    override fun getEvaluationLabels(listener: Business.ResultListener<ArrayList<EvaluationLabelBean>>) {
        apiConfig?.apply {
            val apiRequest = ApiParams(labelsQueryApi, "1.0").apply {
                setSessionRequire(true)

                // The business space value is built by string replacement; getLastEvaluation
                // builds the same value the same way.
                putPostData("bizSpace", "thing_app".replace("hing", "uya"))

            }
            // asyncArrayList parses the response as a list of EvaluationLabelBean.
            this.asyncArrayList(apiRequest,EvaluationLabelBean::class.java, listener)
        }
    }

    override fun getLastEvaluation(uid:String , devId:String , listener: Business.ResultListener<UserEvaluationBean>) {
        apiConfig?.apply {
            val apiRequest = ApiParams(queryApi, "1.0").apply {

                // Unlike the other calls, these fields are packed into one JSON string sent under
                // inputJson, with targetType fixed to device.
                val content = HashMap<String, String>()
                content["bizSpace"] = "thing_app".replace("hing", "uya")
                content["uid"]= uid
                content["targetId"] = devId
                content["targetType"] = "device"
                val inputJson = JSON.toJSONString(content)
                setSessionRequire(true)
                putPostData("inputJson", inputJson)
            }
            this.asyncRequest(apiRequest,UserEvaluationBean::class.java, listener)
        }
    }



}
