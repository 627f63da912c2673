package com.calverex.smart.sdk.api;

import java.util.List;

/** A hook the SDK hands two keys and a list of values; it answers the list to go on with. */
public interface ITemporaryCallBack {
    List onHandler(String first, String second, List values);
}
