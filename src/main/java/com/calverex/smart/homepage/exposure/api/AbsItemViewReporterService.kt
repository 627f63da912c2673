package com.calverex.smart.homepage.exposure.api

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.service.MicroService

/**
 * The home page's item exposure service: hands out a reporter that watches a list for items
 * coming into view. Looked up through MicroContext; while the exposure module is not registered
 * the lookup is null and nothing is reported.
 */
abstract class AbsItemViewReporterService : MicroService() {

    /** A reporter watching recyclerView; null when the list cannot be watched. */
    abstract fun getItemReporter(recyclerView: RecyclerView): ItemViewReporterApi?
}
