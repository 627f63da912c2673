/*
 * Loads a saved IP list for one run environment from a JSON file under the WUP storage directory
 * into a fresh IpListStore. The file name ends with the environment name lowercased under the
 * device's default locale. A missing file leaves the store empty.
 */
package qrom.component.wup.iplist;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

import qrom.component.log.QRomLog;
import qrom.component.wup.base.RunEnvType;
import qrom.component.wup.base.utils.FileUtil;
import qrom.component.wup.core.WupStorage;
import qrom.component.wup.iplist.data.IpListStore;
import app.text.LogUtils;

public class IpListFileLoader {
    public IpListStore store;

    public IpListFileLoader(RunEnvType envType) {
        File file;
        this.store = new IpListStore();
        file = new File(WupStorage.getBaseDir(),
                LogUtils.newBuilderFromString("/wup/iplist_").append(envType.name().toLowerCase(Locale.getDefault())).toString());
        if (file.exists()) {
            try {
                // The file bytes are decoded as UTF-8. Read and parse errors are logged and not
                // rethrown.
                this.store.load(new JSONObject(new String(FileUtil.readFile(file), "UTF-8")));
            } catch (Throwable error) {
                QRomLog.e("i", error.getMessage(), error);
            }
        }
    }
}
