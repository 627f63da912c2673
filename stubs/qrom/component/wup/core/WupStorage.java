// Stand-in for Tencent's TVS smart-speaker SDK (its WUP layer; not served): where the WUP layer keeps its
//   files: the app's files directory.
package qrom.component.wup.core;

import com.calverex.smart.api.MicroContext;

import java.io.File;

public final class WupStorage {
    private WupStorage() {
    }

    public static File getBaseDir() {
        return MicroContext.getApplication().getFilesDir();
    }
}
