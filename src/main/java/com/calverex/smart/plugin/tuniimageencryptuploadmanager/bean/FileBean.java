package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import java.util.List;

/** One file of an upload task, or one fragment (isFrag) of a file split into chunks, with what its upload got. */
public class FileBean {
    public String imagePath;
    public String realPath;
    public String uploadFileIndex;
    public String cloudFileName;
    public String cloudUrl;
    public String encryptPath;
    public String code;
    public String error;
    public boolean isFrag;
    public long fileSize;
    public int totalFragments;
    public long fragmentSize;
    public long fragmentOffset;
    public List<FileBean> fragmentFiles;
    public List<String> sendSuccessFrags;
    public List<String> sendFailFrags;
}
