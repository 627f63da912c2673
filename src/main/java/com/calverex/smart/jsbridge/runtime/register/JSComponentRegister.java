package com.calverex.smart.jsbridge.runtime.register;

import com.calverex.smart.activator.search.result.plugin.ThingConfigDeviceJSComponent;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.jscomponent.origin.AppInfoJSComponent;
import com.calverex.smart.jsbridge.jscomponent.origin.ImageJSComponent;
import com.calverex.smart.jsbridge.jscomponent.origin.NavigatorJSComponent;
import com.calverex.smart.jsbridge.jscomponent.origin.PhoneJSComponent;
import com.calverex.smart.jsbridge.jscomponent.origin.ToastJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.AppJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.ClipboardJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.HomeDataJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.ImagePickerJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.KVJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.LifecycleJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.MediaPreviewJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.NavJSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import java.util.ArrayList;
import java.util.List;

/** The JS components every hybrid page gets, each made for that page's context. */
public class JSComponentRegister {

    public List<JSComponent> getJSComponents(HybridContext context) {
        List<JSComponent> components = new ArrayList<>();
        components.add(new ToastJSComponent(context));
        components.add(new AppInfoJSComponent(context));
        components.add(new PhoneJSComponent(context));
        components.add(new KVJSComponent(context));
        components.add(new HomeDataJSComponent(context));
        components.add(new AppJSComponent(context));
        components.add(new ClipboardJSComponent(context));
        components.add(new NavigatorJSComponent(context));
        components.add(new NavJSComponent(context));
        components.add(new LifecycleJSComponent(context));
        components.add(new MediaPreviewJSComponent(context));
        components.add(new ImageJSComponent(context));
        components.add(new ImagePickerJSComponent(context));
        components.add(new ThingConfigDeviceJSComponent(context));
        return components;
    }
}
