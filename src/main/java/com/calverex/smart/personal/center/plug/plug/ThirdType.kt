package com.calverex.smart.personal.center.plug.plug

/**
 * How the third-party services section is drawn: nothing, one large service, one row of services,
 * or one row with "more" on the title for the services left out.
 */
enum class ThirdType {
    NONE,
    SINGLE,
    MULTIPLY,
    MORE
}
