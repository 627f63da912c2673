package com.calverex.smart.ipc.messagecenter.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;

/** The camera message centre's remote switches (Tangram config). */
public class ThingConfigUtils {
    private static final String IPC_CONFIG = "ipc:config";

    /** Whether message videos, audios and photos open in the new (...2) viewers; on unless the config turns it off. */
    public static boolean isSupportVideoMessageMediaPlayerByNG() {
        TangramApiService service = MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (service == null) {
            return true;
        }
        return service.path(IPC_CONFIG).valueBoolean("supportVideoMessageMediaPlayerByNG", true);
    }
}
