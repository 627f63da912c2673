package share;

import com.calverex.smart.android.network.Business;

/** The cloud client the share manager sends its requests through. */
public class ShareBusinessClient extends Business {
}
