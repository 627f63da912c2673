package app.common.network.params;

import com.calverex.smart.android.base.ApiParams;

/** Fills the common parts of cloud requests. */
public final class ParamsHelper {
    private ParamsHelper() {
    }

    /** Names a resource of the request: its id under idKey and its type under typeKey. */
    public static void putIdAndType(long id, ApiParams params, String idKey, String typeKey, String type) {
        params.putPostData(idKey, id);
        params.putPostData(typeKey, type);
    }
}
