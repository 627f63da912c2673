package app.evaluation

import com.calverex.smart.android.network.Business

/** Sends the device rating calls to the smart cloud, under these API names. */
class EvaluationApiConfig : Business() {
    val updateApi = "thing.m.device.evaluation.save"
    val labelsQueryApi = "thing.m.device.evaluation.label.list"
    val queryApi = "thing.m.device.evaluation.last.get"
}
