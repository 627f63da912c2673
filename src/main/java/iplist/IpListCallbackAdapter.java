/*
 * Lets one object act as a DNS, online and preset resolver listener. Each callback becomes a call
 * to a static HostPortProvider access method, which receives the stored callback and the incoming
 * string. Behaviour is fixed at construction, since both fields are final.
 */
package iplist;

import com.tencent.tvs.common.iplist.HostPortProvider;
import com.tencent.tvs.common.iplist.resolver.DnsResolver;
import com.tencent.tvs.common.iplist.resolver.OnlineResolver;
import com.tencent.tvs.common.iplist.resolver.PresetResolver;

/**
 * IP列表回调适配器，将各解析器的更新回调转发给 HostPortProvider
 *
 * type 值只影响 onIpListUpdate：
 * - 1：通过 HostPortProvider.accessNotifyIpList 发布
 * - 其他：通过 HostPortProvider.accessNotifyPreset 发布
 * onDnsUpdate 始终通过 HostPortProvider.accessNotifyDns 发布
 */
public final class IpListCallbackAdapter implements DnsResolver.DnsUpdateListener, OnlineResolver.IpListUpdateListener, PresetResolver.PresetUpdateListener {
    /**
     * Never invoked here directly; it is handed unchanged to each HostPortProvider notifier.
     */
    public final HostPortProvider.OnResolverUpdateCallback callback;
    public final int type;

    public IpListCallbackAdapter(HostPortProvider.OnResolverUpdateCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onIpListUpdate(String token) {
        switch (type) {
            case 1:
                HostPortProvider.accessNotifyIpList(callback, token);
                return;
            default:
                HostPortProvider.accessNotifyPreset(callback, token);
        }
    }

    @Override
    public final void onDnsUpdate(String dns) {
        HostPortProvider.accessNotifyDns(callback, dns);
    }
}
