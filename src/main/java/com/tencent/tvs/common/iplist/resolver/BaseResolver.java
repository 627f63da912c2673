/*
 * Common base for resolvers: it owns a per-domain task scheduler and a platform handle, measures
 * echo-test latency and drives invalidation. invalidate posts an IpInvalidateRunnable to the
 * scheduler. When that runnable runs, it echo-tests the reported address and calls the subclass's
 * onIpInvalid only if the test fails, so a failure report drops an address only after the address
 * fails its own test.
 */
package com.tencent.tvs.common.iplist.resolver;

import com.tencent.tvs.common.iplist.data.ResolvedIpPort;
import com.tencent.tvs.common.iplist.platform.PlatformService;
import com.tencent.tvs.common.iplist.util.IpListLogger;
import com.tencent.tvs.common.iplist.util.IpListScheduler;
import com.tencent.tvs.common.iplist.util.TaskScheduler;

/**
 * Base resolver. Provides some common functionality.
 */
public abstract class BaseResolver implements IpResolver {
    public final String domain;
    public final IpListScheduler ipStore;
    public final PlatformService platform;

    public BaseResolver(String domain, PlatformService platform) {
        this.domain = domain;
        // Each resolver gets its own scheduler built from its domain; subclasses post work, run
        // batches and set timers through it.
        ipStore = new TaskScheduler(domain);
        this.platform = platform;
    }

    /**
     * Echo-tests an IP-Port service, trying at most twice.
     *
     * @param domain Domain of the service.
     * @param ip IP address of the service.
     * @param port Port of the service.
     * @return Test duration in ms, 10000 if there is no network, or -1 if the test failed.
     */
    public final long testService(String domain, String ip, int port) {
        IpListLogger.debug("BaseResolver",
            "testService: Echo Test starts, domain = " + domain
                + ", ip = " + ip + ", port = " + port);
        // Two attempts: an attempt succeeds when platform.testService returns normally and fails
        // on any Throwable it throws.
        for (int i = 0; i < 2; ++i) {
            if (platform.isNetworkDisconnected()) {
                // A lost network is reported as a 10000 ms result rather than -1, so callers that
                // act only on negative results do not discard an address because the device is
                // offline.
                return 10000L;
            }
            try {
                long startTime = System.nanoTime();
                platform.testService(domain, ip, port);
                // Integer division from nanoseconds to milliseconds, e.g. 2,700,000 ns becomes 2
                // ms.
                long testTime = (System.nanoTime() - startTime) / 1000000L;
                IpListLogger.debug("BaseResolver",
                    "testService: Echo Test succeeded: cost = " + testTime + "ms");
                return testTime;
            } catch (Throwable e) {
                IpListLogger.warn("BaseResolver", "testService: Echo Test #"
                    + i + " failed: " + e.getMessage());
            }
        }
        IpListLogger.debug("BaseResolver", "testService: Echo Test failed");
        return -1L;
    }

    public abstract String getResolverName();

    public final void invalidate(ResolvedIpPort ipPort) {
        ipStore.post(new IpInvalidateRunnable(ipPort));
    }

    public abstract void onIpInvalid(ResolvedIpPort ipPort);

    public final class IpInvalidateRunnable implements Runnable {
        private final ResolvedIpPort ipPort;

        private IpInvalidateRunnable(ResolvedIpPort ipPort) {
            this.ipPort = ipPort;
        }

        @Override
        public final void run() {
            IpListLogger.info("BaseResolver", "IpInvalidateRunnable: mIpPort: " + ipPort);

            // Without a network nothing is tested and the address is kept.
            if (platform.isNetworkDisconnected()) {
                IpListLogger.warn("BaseResolver", "IpInvalidateRunnable: no network");
                return;
            }

            long duration = testService(
                ipPort.getDomain(), ipPort.getIp(), ipPort.getPort());
            if (duration < 0) {
                onIpInvalid(ipPort);
            }
        }
    }
}
