/*
 * Packs two different deferred calls into one Runnable: each constructor records in flag which
 * call to make and stores that call's arguments in the shared untyped fields. run() then branches
 * on flag and casts target and extra back to the types the matching constructor took, so these
 * fields must only be set through the constructors.
 */
package app.callback

import com.tencent.iot.explorer.link.core.utils.Utils
import com.calverex.smart.ipc.localphotovideo.activity.AbsAlbumContentActivity
import com.calverex.smart.ipc.localphotovideo.activity.`AbsAlbumContentActivity$initView$4$1`
import kotlin.jvm.internal.Ref

// Runs either a countdown step (flag 0) or an album page callback (flag 1).
class CallbackRunnable : Runnable {

    /**
     * Set only by the constructors; any value other than 0 takes the second branch in run().
     */
    @JvmField
    val flag: Int
    @JvmField
    val firstInt: Int
    @JvmField
    val secondInt: Int
    @JvmField
    val target: Any
    @JvmField
    val extra: Any

    constructor(
        firstInt: Int,
        secondInt: Int,
        target: AbsAlbumContentActivity,
        extra: `AbsAlbumContentActivity$initView$4$1`
    ) {
        flag = 1
        this.firstInt = firstInt
        this.secondInt = secondInt
        this.target = target
        this.extra = extra
    }

    /**
     * The parameter order differs from the other constructor; target comes first here.
     */
    constructor(
        target: Utils.SecondsCountDownCallback,
        firstInt: Int,
        extra: Ref.IntRef,
        secondInt: Int
    ) {
        flag = 0
        this.target = target
        this.firstInt = firstInt
        this.extra = extra
        this.secondInt = secondInt
    }

    override fun run() {
        when (flag) {
            0 -> {
                Utils.a(
                    target as Utils.SecondsCountDownCallback,
                    this.firstInt,
                    this.extra as Ref.IntRef,
                    this.secondInt
                )
            }
            else -> {
                `AbsAlbumContentActivity$initView$4$1`.a(
                    this.firstInt,
                    this.secondInt,
                    this.target as AbsAlbumContentActivity,
                    this.extra as `AbsAlbumContentActivity$initView$4$1`
                )
            }
        }
    }
}
