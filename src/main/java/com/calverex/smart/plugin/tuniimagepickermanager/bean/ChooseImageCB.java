package com.calverex.smart.plugin.tuniimagepickermanager.bean;

import java.util.List;

/** The picked pictures' copies in the temp dir, as paths and as files with their sizes. */
public class ChooseImageCB {
    public List<String> tempFilePaths;
    public List<TempFileCB> tempFiles;
}
