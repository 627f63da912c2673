package com.calverex.smart.jsbridge.runtime.register;

import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.core.LifecycleStatusComponent;
import com.calverex.smart.jsbridge.core.NavigatorComponent;
import com.calverex.smart.jsbridge.core.WebViewComponent;
import com.calverex.smart.jsbridge.core.WhiteListComponent;

import java.util.ArrayList;
import java.util.List;

/** The native components every hybrid page gets, new for each page. */
public class NativeComponentRegister {

    public List<INativeComponent> getNativeComponent() {
        List<INativeComponent> components = new ArrayList<>();
        components.add(new WebViewComponent());
        components.add(new NavigatorComponent());
        components.add(new LifecycleStatusComponent());
        components.add(new WhiteListComponent());
        return components;
    }
}
