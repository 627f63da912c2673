package com.calverex.smart.activator.search.result.ui.control

internal class SearchDeviceListPresenter {
    // The message is accepted but not handed on to Exception.
    class SupportAutoBindGatewayList(msg: String = "") : Exception()
    /**
     * Here too msg is ignored, so the exception's message is null.
     */
    class MiniProgramPathException(msg: String = ""):Exception()
}
