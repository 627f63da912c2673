package com.calverex.smart.sharedevice.view;

/** The older page of the accounts one device is shared with; it is told what the member share page is. */
public interface IDevShareEditView extends IMemberShareManagerView {
}
