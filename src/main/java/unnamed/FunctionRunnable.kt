/*
 * Runs a stored lambda as a Runnable, with caseId deciding how: cases 0 and 2 through 20 call the
 * lambda directly, and the other cases hand it to a helper picked by the case. The lambda is fixed
 * at construction, so the same instance can be posted to a Handler or an executor and behaves the
 * same on every run.
 */
package unnamed

import com.calverex.smart.activator.ui.kit.utils.a

/**
 * caseId is read only inside run, never at construction, so an unknown value is not rejected early
 * and simply falls to the last branch.
 */
class FunctionRunnable(
    val function: () -> Unit,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                function.invoke()
    }
            1 -> {
                // Case 1 is the only case below 21 that does not call the lambda itself; it passes
                // the lambda to a.
                a(function)
    }
            2 -> {
                function.invoke()
    }
            3 -> {
                function.invoke()
    }
            4 -> {
                function.invoke()
    }
            5 -> {
                function.invoke()
    }
            6 -> {
                function.invoke()
    }
            7 -> {
                function.invoke()
    }
            8 -> {
                function.invoke()
    }
            9 -> {
                function.invoke()
    }
            10 -> {
                function.invoke()
    }
            11 -> {
                function.invoke()
    }
            12 -> {
                function.invoke()
    }
            13 -> {
                function.invoke()
    }
            14 -> {
                function.invoke()
    }
            15 -> {
                function.invoke()
    }
            16 -> {
                function.invoke()
    }
            17 -> {
                function.invoke()
    }
            18 -> {
                function.invoke()
    }
            19 -> {
                function.invoke()
    }
            20 -> {
                function.invoke()
    }
            21 -> {
                com.calverex.smart.common.ktx.b(function)
    }
            22 -> {
                com.calverex.smart.common.ktx.a(function)
    }
            else -> {
                // Every caseId not matched above reaches this branch, including negative values
                // and all values above 22.
                com.calverex.smart.common.ktx.c(function)
            }
        }
    }
    
}
