package com.calverex.smart.jsbridge.runtime.register;

import com.calverex.smart.jsbridge.base.component.INativeComponent;

import java.util.ArrayList;
import java.util.List;

/** The native components every hybrid page gets; the web container of this build adds none. */
public class NativeComponentRegister {

    public List<INativeComponent> getNativeComponent() {
        return new ArrayList<>();
    }
}
