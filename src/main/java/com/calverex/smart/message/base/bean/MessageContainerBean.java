package com.calverex.smart.message.base.bean;

/**
 * One tab of the message centre: which kind of message it lists (fragmentTag: 1 alarms, 2 home,
 * 3 notices), its title, and whether it holds messages not read yet.
 */
public class MessageContainerBean {
    private int fragmentTag;
    private CharSequence title;
    private boolean hasNew;
    private int imgRes;

    public MessageContainerBean() {
    }

    public MessageContainerBean(int fragmentTag, CharSequence title) {
        this.fragmentTag = fragmentTag;
        this.title = title;
    }

    public int getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(int fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
