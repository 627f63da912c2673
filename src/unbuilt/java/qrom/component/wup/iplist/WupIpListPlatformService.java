/*
 * Provides the platform hooks that an IP-list component uses: plain HTTP GET, a WUP domain lookup
 * that returns service addresses, and an echo probe of one address. Both WUP calls go through
 * sendRequest, which sends to an explicit host and port and blocks the caller until
 * SyncResponseCallback fills the shared SyncResult. fetchServiceIpList and testService read
 * mRunEnvType, and fetchServiceIpList also needs mHostPortProvider. The constructor sets neither
 * field, so both must be assigned before use. The static flags change behaviour for every
 * instance.
 */
package qrom.component.wup.iplist;

import TVS.EchoReq;
import TVS.EchoResp;
import TVS.LookupReq;
import TVS.LookupResp;
import TVS.SmartHeader;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.a_2;

import com.annimon.stream.Stream;
import com.qq.jce.wup.UniPacket;
import com.tencent.tvs.common.iplist.HostPortProvider;
import com.tencent.tvs.common.iplist.data.IpListResponse;
import com.tencent.tvs.common.iplist.data.ResolvedIpPort;
import com.tencent.tvs.common.iplist.platform.BasePlatformService;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;

import app.bluetooth.receiver.TextJoiner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.base.IWorkRunner;
import qrom.component.wup.base.RunEnvType;
import qrom.component.wup.base.utils.StringUtil;
import qrom.component.wup.core.RequestDispatcher;
import qrom.component.wup.identity.IdentityProvider;
import qrom.component.wup.request.RequestOptions;
import qrom.component.wup.request.WupRequest;
import textutil.StringBuilders;

public class WupIpListPlatformService extends BasePlatformService {
    /**
     * When set, fetchHttp throws after a successful status instead of reading the body.
     */
    public static boolean FORCE_HTTP_DNS_FAILURE_HOOK = false;
    /**
     * Searched with String.contains for the probed IP, so any substring match blocks the echo
     * probe.
     */
    public static String ECHO_BLOCKED_IP_LIST = "";
    /**
     * When set, fetchHttp returns a fixed string instead of the real body.
     */
    public static boolean USE_MOCK_HTTP_DNS_HOOK = false;
    public HostPortProvider mHostPortProvider;
    public RunEnvType mRunEnvType;
    public final IWorkRunner mWorkRunner;

    /**
     * Mailbox shared by a sender and its callback. It is finished once error or result is
     * non-null, and it also serves as the lock for wait/notify.
     */
    public static class SyncResult<T> {
        public RuntimeException error;
        public T result;
    }

    public WupIpListPlatformService(Context context, IWorkRunner workRunner) {
        super(context);
        this.mWorkRunner = workRunner;
    }

    // Sends a WUP request to the given host and port and blocks until the callback delivers a result or an error.
    public final SyncResult sendRequest(RunEnvType envType, String host, int port, String servant, String func, Object request, Object responseTemplate) throws IOException {
        String logPrefix = a_2.s("WUP [", servant, ".", func, "] ");
        UniPacket packet = QRomWupDataBuilder.createReqUnipackageV3(servant, func, "req", request);
        WupRequest wupRequest = new WupRequest(packet, WupRequest.RequestType.NORMAL_REQUEST);
        wupRequest.envType = envType;
        RequestOptions options = wupRequest.options;
        options.workRunner = this.mWorkRunner;
        // With customAddress set, the request goes to this host and port and not to an address the
        // dispatcher picks.
        options.customAddress = true;
        options.host = host;
        options.port = port;
        options.internalRequest = true;
        SyncResult syncResult = new SyncResult();
        // The callback gets the same SyncResult that this thread waits on below.
        long requestId = RequestDispatcher.getInstance().send(wupRequest, new SyncResponseCallback(syncResult, logPrefix, servant, func, responseTemplate));
        // A negative id means the send was rejected. The callback will not fire, so the error is
        // set directly and no wait happens.
        if (requestId < 0) {
            syncResult.error = new RuntimeException(a_2.n("Failed to send WUP request: code = ", requestId));
        } else {
            synchronized (syncResult) {
                try {
                    // The fields are checked in a loop under the lock, so a reply that arrives
                    // before wait() is not missed and spurious wakeups are ignored.
                    while (syncResult.error == null && syncResult.result == null) {
                        syncResult.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    syncResult.error = new RuntimeException("Interrupted while waiting for WUP response", e);
                }
            }
        }
        return syncResult;
    }

    @Override
    public final String fetchHttp(String url) throws IOException {
        String result = null;
        // A new client is made on every call and shut down in the outer finally, including on the
        // early returns and throws.
        DefaultHttpClient client = new DefaultHttpClient(new BasicHttpParams());
        try {
            HttpResponse response = client.execute(new HttpGet(url));
            int statusCode = response.getStatusLine().getStatusCode();
            // Any status outside 200–299 fails before the hooks are consulted, so the hooks apply
            // only to successful responses.
            if (statusCode < 200 || statusCode >= 300) {
                throw new RuntimeException(TextJoiner.concat("HTTP GET failed: status code = ", statusCode));
            } else if (FORCE_HTTP_DNS_FAILURE_HOOK) {
                throw new RuntimeException("FORCE_HTTP_DNS_FAILURE_HOOK");
            } else if (USE_MOCK_HTTP_DNS_HOOK) {
                return "203.0.113.4,600";
            } else {
                InputStream content = response.getEntity().getContent();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(content));
                    StringBuilder sb = new StringBuilder();
                    // Lines are concatenated with their line breaks dropped, so a multi-line body
                    // comes back as one line.
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                    result = sb.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return result;
            }
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    public final IpListResponse fetchServiceIpList(String[] domains) throws IOException {
        // An empty domain list, a missing host provider or an unresolved lookup address returns
        // null rather than throwing.
        if (domains.length == 0) {
            QRomLog.d("WupIpListPlatformServic", "fetchServiceIpList: domains = []");
            return null;
        }
        HostPortProvider hostPortProvider = this.mHostPortProvider;
        if (hostPortProvider == null) {
            QRomLog.d("WupIpListPlatformServic", "fetchServiceIpList: mHostPortProvider = null");
            return null;
        }
        // The address of the lookup server is chosen for the current run environment after
        // conversion to the provider's type.
        ResolvedIpPort resolvedIpPort = hostPortProvider.getResolvedIpPort(EnvTypeMapping.Converter.convert(this.mRunEnvType));
        if (resolvedIpPort == null) {
            QRomLog.d("WupIpListPlatformServic", "fetchServiceIpList: resolvedIpPort = null");
            return null;
        }
        // Combine the flag bits of all known domains into one lookup mask
        int domainMask = 0;
        // Each of four known names maps to one bit (1, 2, 16 or 256), and unknown names add
        // nothing. For example, the names for 1 and 16 give a mask of 17. An all-unknown list
        // still sends a request with mask 0.
        for (String domain : domains) {
            int flag = 1;
            if ("147wup.service.example".equals(domain)) {
                flag = 2;
            } else if (!"wup.service.example".equals(domain)) {
                if ("wupexp.web.example".equals(domain)) {
                    flag = 16;
                } else if ("wup147.test.web.example".equals(domain)) {
                    flag = 256;
                } else {
                    flag = 0;
                }
            }
            if (flag > 0) {
                domainMask |= flag;
            }
        }
        // The header carries the device id bytes as a hex string.
        LookupReq lookupReq = new LookupReq(new SmartHeader("wup_v2", StringUtil.byteToHexString(IdentityProvider.getInstance().getIdBytes()), ""), domainMask);
        SyncResult syncResult = sendRequest(this.mRunEnvType, resolvedIpPort.getIp(), resolvedIpPort.getPort(), "TVSDomainNameServer", "lookup", lookupReq, new LookupResp());
        // A transport or decode error from the callback is rethrown unchanged as a
        // RuntimeException.
        if (syncResult.error != null) {
            throw syncResult.error;
        } else if (((LookupResp) syncResult.result).result.code == 0) {
            IpListResponse ipListResponse = new IpListResponse();
            ipListResponse.dnsList = (ArrayList) Stream.b(((LookupResp) syncResult.result).dnsList).a(IndexedCallback.INSTANCE_24).p();
            // Remove entries whose IP already occurs earlier in the list
            for (int index = ipListResponse.dnsList.size() - 1; index > 0; index--) {
                boolean duplicate = false;
                int other = index - 1;
                while (true) {
                    if (other < 0) {
                        break;
                    } else if (TextUtils.equals(ipListResponse.dnsList.get(index).ip, ipListResponse.dnsList.get(other).ip)) {
                        duplicate = true;
                        break;
                    } else {
                        other--;
                    }
                }
                if (duplicate) {
                    ipListResponse.dnsList.remove(index);
                }
            }
            return ipListResponse;
        } else {
            throw new RuntimeException(StringBuilders.startWith("Failed to fetch IP List: LookupResp code = ").append(((LookupResp) syncResult.result).result.code)
                    .append(", message = ").append(((LookupResp) syncResult.result).result.message).toString());
        }
    }

    @Override
    public final void testService(String domain, String ip, int port) throws IOException {
        QRomLog.d("WupPlatform", TextJoiner.joinToBuilder("testService: domain = ", domain, ", ip = ", ip, ", port: ").append(port).toString());
        // An empty or null IP skips the block-list check.
        if (!TextUtils.isEmpty(ip) && ECHO_BLOCKED_IP_LIST.contains(ip)) {
            throw new RuntimeException(StringBuilders.startWith("ECHO_BLOCKED_IP_LIST_HOOK: blocked by: ").append(ECHO_BLOCKED_IP_LIST).toString());
        }
        // A fresh random UUID makes each probe message unique, so only a reply to this probe can
        // match.
        String echoMessage = StringBuilders.startWith("yukino-chan-saikou|").append(UUID.randomUUID().toString()).toString();
        EchoReq echoReq = new EchoReq(new SmartHeader("wup_v2", StringUtil.byteToHexString(IdentityProvider.getInstance().getIdBytes()), ""), echoMessage);
        SyncResult syncResult = sendRequest(this.mRunEnvType, ip, port, "DobbyAIProxy", "echo", echoReq, new EchoResp());
        if (syncResult.error != null) {
            throw syncResult.error;
        } else if (!echoMessage.equals(((EchoResp) syncResult.result).echoMsg)) {
            throw new IOException(TextJoiner.joinToBuilder("Echo Msg not match! Expected: ", echoMessage, ", received: ")
                    .append(((EchoResp) syncResult.result).echoMsg).toString());
        }
    }
}
