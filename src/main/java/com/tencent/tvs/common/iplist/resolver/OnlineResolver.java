/*
 * Keeps, for each configured domain, a list of IP and port entries fetched online, saves them as
 * JSON in a per-domain cache file under the app's files directory, and hands out the first entry
 * of a domain's list. setupDomains rebuilds the map from that cache, writes it back and posts a
 * CacheRefreshRunnable. The runnable re-arms timer slot 2 until the cache is older than its
 * lifetime, then fetches, optionally latency-tests the returned addresses in parallel, replaces
 * each list that got valid entries, saves the cache and schedules the next run at the success or
 * failure interval. Failure reports remove the matching entry, save and notify. After
 * construction, serviceIpLists and lastUpdated are read and changed only while holding the
 * instance lock; network fetches, latency tests and listener callbacks run outside it.
 */
package com.tencent.tvs.common.iplist.resolver;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.tencent.tvs.common.iplist.HostPortProvider;
import com.tencent.tvs.common.iplist.data.DomainIpList;
import com.tencent.tvs.common.iplist.data.DomainWithPreset;
import com.tencent.tvs.common.iplist.data.IpListEntry;
import com.tencent.tvs.common.iplist.data.IpListResponse;
import com.tencent.tvs.common.iplist.data.ResolvedIpPort;
import com.tencent.tvs.common.iplist.platform.PlatformService;
import com.tencent.tvs.common.iplist.util.IpListLogger;
import com.tencent.tvs.common.iplist.util.ResolverUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

public final class OnlineResolver extends BaseResolver {

    private static final String TAG = "OnlineResolver";
    private static final String FILE_NAME = "ip_list";
    private static final String HOST_PORT_PROVIDER_NAME = FILE_NAME;

    /**
     * Static switches shared by every instance: the first makes readCacheFile skip the file, and
     * the second discards a fetched response as if fetching had failed.
     */
    public static boolean forceCacheUnavailable = false;
    public static boolean forceFetchFailure = false;
    /**
     * 4 * 3600 * 1000 = 14,400,000 ms (four hours) after a successful refresh; the retry interval
     * below is 3,600,000 ms (one hour).
     */
    public static long successRefreshInterval = (long) 4 * 3600 * 1000;
    public static long failureRetryInterval = (long) 3600 * 1000;

    public interface IpListUpdateListener {
        void onIpListUpdate(String service);
    }

    private final IpListUpdateListener updateListener;
    private final File cacheFile;
    /**
     * Keyed by domain name, with one DomainIpList per domain passed to setupDomains; the lists are
     * edited in place by refresh and invalidation.
     */
    private final Map<String, DomainIpList> serviceIpLists;
    /**
     * Wall-clock millis of the last successful fetch, or the value loaded from the cache file; 0
     * means nothing is known, so the first refresh fetches at once.
     */
    private long lastUpdated;
    private final HostPortProvider.FailureListener failureListener;
    private final boolean bypassDnsCheck;

    public OnlineResolver(String domain, PlatformService platform, boolean bypassDnsCheck,
                          HostPortProvider.FailureListener failureListener, IpListUpdateListener updateListener) {
        super(domain, platform);
        this.bypassDnsCheck = bypassDnsCheck;
        // The cache lives at <filesDir>/ip_list/<domain>.json, so each resolver domain has its own
        // file.
        cacheFile = new File(this.platform.context().getFilesDir(), FILE_NAME + "/" + this.domain + ".json");
        IpListLogger.logWarn(TAG, "OnlineResolver: Cache file path is " + cacheFile.getAbsolutePath());
        File cacheFileDirectory = cacheFile.getParentFile();
        // A failed mkdirs is only logged; later writes then fail inside writeCacheFile and are
        // logged there.
        if (!cacheFileDirectory.isDirectory() && !cacheFileDirectory.mkdirs()) {
            IpListLogger.logInfo(TAG, "OnlineResolver: Cache directory is not available so cache file will not be saved successfully");
        }
        serviceIpLists = new HashMap<>();
        lastUpdated = 0L;
        this.failureListener = failureListener;
        this.updateListener = updateListener;
    }

    @Override
    public String getResolverName() {
        return HOST_PORT_PROVIDER_NAME;
    }

    /**
     * Callbacks happen once per service in argument order and are skipped entirely when no
     * listener was given; callers invoke this outside the lock.
     */
    private void notifyListener(String... services) {
        if (updateListener != null) {
            for (String service : services) {
                updateListener.onIpListUpdate(service);
            }
        }
    }

    @Override
    public synchronized void reportFailure(ResolvedIpPort resolved) {
        // Only domains known to this resolver are considered.
        DomainIpList serviceIpListFetched = serviceIpLists.get(resolved.getDomain());
        if (serviceIpListFetched == null) {
            return;
        }

        // The report is forwarded to invalidate only if the address is still in the domain's
        // current list, so reports about entries already removed are ignored.
        for (IpListEntry entry : serviceIpListFetched.ipList) {
            if (ResolverUtil.matches(resolved, entry)) {
                invalidate(resolved);
                return;
            }
        }
    }

    @Override
    public final void setupDomains(List<DomainWithPreset> domains) {
        String[] services = Stream.of(domains)
                .map(OnlineResolver::getDomain)
                .toArray(String[]::new);
        // The map, lastUpdated and the cache file are rebuilt together under the lock so a running
        // refresh never sees a half-built state.
        synchronized (OnlineResolver.this) {
            serviceIpLists.clear();
            Pair<Map<String, DomainIpList>, Long> cached = ResolverUtil.parseServices(readCacheFile(), services);
            // Without a usable cache, lastUpdated becomes 0, so the refresh posted below sees an
            // expired cache and fetches immediately.
            lastUpdated = cached != null ? cached.second : 0;
            IpListLogger.logInfo(TAG, "setupDomains: Online IPList file cache available = "
                    + (cached != null && cached.first != null));
            for (DomainWithPreset service : domains) {
                DomainIpList cachedEntry = (cached != null && cached.first != null)
                        ? cached.first.get(service.domain)
                        : null;
                // The port always comes from the DomainWithPreset; only the IP list is taken from
                // the cache, and a domain with no cached entry starts with an empty list, so
                // getResolvedIpPort returns null for it until a fetch succeeds.
                serviceIpLists.put(service.domain, new DomainIpList(service.domain,
                        service.port,
                        cachedEntry != null ? cachedEntry.ipList : new ArrayList<>()));
            }

            IpListLogger.logInfo(TAG, "onIpListUpdateUnsafe: " + dumpIpList());
            // Rewriting right after loading drops domains from the file that are no longer
            // configured.
            writeCacheFile();
            scheduleCacheRefresh();
        }
        notifyListener(services);
    }

    /**
     * One refresh attempt per run; each run schedules its successor itself, so only one pending
     * task in timer slot 2 is intended at a time.
     */
    public final class CacheRefreshRunnable implements Runnable {

        /**
         * Age in millis after which the cached lists count as stale for this run.
         */
        private final long cacheLifetime;

        private CacheRefreshRunnable(long cacheLifetime) {
            this.cacheLifetime = cacheLifetime;
        }

        @Override
        public void run()
        {
            IpListLogger.logDebug(TAG, "InvalidateCacheRunnable: Online Update starts mCacheLifetime: " + cacheLifetime);
            IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: Online Timer cleared");
            ipStore.cancelTimer(2);
            // Returns without rescheduling; onNetworkChanged posts a fresh task when connectivity
            // changes.
            if (platform.isNetworkDisconnected()) {
                IpListLogger.logWarn(TAG, "InvalidateCacheRunnable: no network");
                return;
            }

            String[] services;
            synchronized (OnlineResolver.this) {
                // Example: updated one hour ago with a four-hour lifetime gives about 10,800,000
                // ms remaining, so the same runnable is rescheduled for then instead of fetching.
                long remainingTime = OnlineResolver.getLastUpdated(OnlineResolver.this) + cacheLifetime - System.currentTimeMillis();
                IpListLogger.logWarn(TAG, "InvalidateCacheRunnable: timeToExpire: " + remainingTime);
                if (remainingTime > 0) {
                    // Cache does not expire
                    IpListLogger.logWarn(TAG, "InvalidateCacheRunnable: Online Timer cleared because we're starting a new one");
                    ipStore.cancelTimer(2);
                    IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: Online Timer scheduled in " + remainingTime  + "ms because the cache has not expired");
                    ipStore.scheduleTimer(this, remainingTime, 2);
                    return;
                }
                // Snapshot of domain names taken under the lock, so the fetch below can run
                // without holding it.
                services = Stream.of(getServiceIpLists(OnlineResolver.this).keySet())
                        .toArray(String[]::new);
            }

            // Slow Network I/O should be conducted here without holding any lock
            IpListResponse response = null;
            try {
                // Any exception or error leaves response null, which the code below treats as
                // failure for every domain.
                response = platform.fetchServiceIpList(services);
                if (forceFetchFailure) {
                    IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: FORCE_ONLINE_FETCH_IP_LIST_FAILURE");
                    response = null;
                }
            } catch (IOException e) {
                IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: fail to fetch IP List" + e.getMessage());
            } catch (Throwable t) {
                QRomLog.w(TAG, "InvalidateCacheRunnable: unexpected throwable when fetching IP List", t);
            }

            // Filled by the per-domain tasks below, possibly from several threads, so each put is
            // guarded by the local lock object.
            Map<String, List<IpListResponse.DNS>> validDnsList = new HashMap<>();
            Object validDnsListLock = new Object();
            if (response != null) {
                IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: Fetching IP List succeeded");
                Runnable[] validDnsListCheckTasks = new Runnable[services.length];
                for (int j = 0; j < services.length; j++) {
                    final String service = services[j];
                    Stream<IpListResponse.DNS> dnsStream = Stream.of(response.dnsList);
                    Predicate<IpListResponse.DNS> domainFilter = entry -> matchesDomain(service, entry);
                    // Only response records whose domain equals this service are kept for it.
                    List<IpListResponse.DNS> unCheckedDnsList = dnsStream.filter(domainFilter).toList();
                    IpListLogger.logDebug(TAG, "InvalidateCacheRunnable: unchecked DNS list for domain " + service + ": "
                            + Stream.of(unCheckedDnsList).reduce("", CacheRefreshRunnable::describeDomainDns));
                    validDnsListCheckTasks[j] = () -> filterValidDnsParallel(service, unCheckedDnsList, validDnsListLock, validDnsList);
                }
                // The results are read from validDnsList right after this call, in the locked
                // block below.
                ipStore.runAll(validDnsListCheckTasks);
            } else {
                IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: Fetching IP List failed");
            }

            // Dealing with caching is conducted here with holding lock
            String[] updatedServices = null;
            boolean hasFailure = false;
            boolean hasSuccess = false;
            synchronized (OnlineResolver.this) {
                // Results are applied to the live map, not the snapshot; a domain removed by
                // setupDomains in the meantime is skipped.
                for (int j = 0; j < services.length; j++) {
                    String service = services[j];
                    DomainIpList serviceIpList = getServiceIpLists(OnlineResolver.this).get(service);
                    if (serviceIpList == null) {
                        services[j] = null;
                        continue;
                    }

                    List<IpListResponse.DNS> validEntries = validDnsList.get(service);
                    // A domain with no valid entry keeps its previous list, and the failure
                    // decides the next schedule.
                    if (validEntries == null || validEntries.isEmpty()) {
                        hasFailure = true;
                        // Clearing the slot leaves only successfully updated domains in services,
                        // which later become the notification list.
                        services[j] = null;
                        continue;
                    }
                    serviceIpList.ipList.clear();
                    serviceIpList.ipList.addAll(Stream.of(validEntries)
                            .map(CacheRefreshRunnable::dnsToEntry)
                            .toList());
                    hasSuccess = true;
                }
                // lastUpdated advances only if at least one domain was updated; otherwise the
                // cache age stays the same.
                if (hasSuccess) {
                    lastUpdated = System.currentTimeMillis();
                    IpListLogger.logInfo(TAG, "onIpListUpdateUnsafe: " + dumpIpList());
                    writeCacheFile();
                    Stream<String> serviceStream;
                    if (services.length == 0) {
                        serviceStream = Stream.of(Collections.<String>emptyList());
                    } else {
                        serviceStream = Stream.of(services);
                    }
                    Predicate<String> notNull = Predicate.Util.notNull();
                    updatedServices = serviceStream.filter(notNull)
                            .toArray(String[]::new);
                }

                // Failure takes precedence: if any domain got nothing, the next run is in one hour
                // even when others succeeded. For example, a null response marks every
                // still-present domain as failed. If neither flag is set, for example when no
                // domains are configured, no new timer is scheduled.
                if (hasFailure) {
                    IpListLogger.logWarn(TAG, "InvalidateCacheRunnable: onFailure");
                    IpListLogger.logWarn(TAG, "InvalidateCacheRunnable: Online Timer cleared because we're starting a new one");
                    ipStore.cancelTimer(2);
                    long retryInterval = failureRetryInterval;
                    IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: Online Timer scheduled in " + retryInterval  + "ms");
                    // The new runnable uses the retry interval as its lifetime too, so the next
                    // run fetches only if the cache is at least one hour old by then.
                    ipStore.scheduleTimer(new CacheRefreshRunnable(retryInterval), retryInterval, 2);
                } else if (hasSuccess) {
                    IpListLogger.logWarn(TAG, "InvalidateCacheRunnable: onSuccess");
                    IpListLogger.logWarn(TAG, "InvalidateCacheRunnable: Online Timer cleared because we're starting a new one");
                    ipStore.cancelTimer(2);
                    long refreshInterval = successRefreshInterval;
                    IpListLogger.logInfo(TAG, "InvalidateCacheRunnable: Online Timer scheduled in " + refreshInterval  + "ms");
                    ipStore.scheduleTimer(new CacheRefreshRunnable(refreshInterval), refreshInterval, 2);
                }
            }
            // Listeners are told only about domains whose lists were replaced, after the lock is
            // released.
            if (updatedServices != null) {
                notifyListener(updatedServices);
            }
        }

        /**
         * Produces the accepted entries for one domain and stores them in the shared map under
         * validDnsListLock.
         */
        private void filterValidDnsParallel(String service, List<IpListResponse.DNS> unCheckedDnsList, Object validDnsListLock, Map<String, List<IpListResponse.DNS>> validDnsList) {
            List<IpListResponse.DNS> validListFetchedOfService;
            // With the check bypassed, every fetched record is accepted untested.
            if (OnlineResolver.this.bypassDnsCheck) {
                IpListLogger.logInfo(TAG, "checkValidDnsParallel: Bypass fetched IP List check");
                validListFetchedOfService = unCheckedDnsList;
            } else {
                List<Pair<IpListResponse.DNS, Long>> latencyResultsOfService = new ArrayList<>();
                Runnable[] latencyCheckTasks = new Runnable[unCheckedDnsList.size()];
                for (int i = 0; i < unCheckedDnsList.size(); i++) {
                    final IpListResponse.DNS dns = unCheckedDnsList.get(i);
                    // One latency probe per address; only reachable ones add a result.
                    latencyCheckTasks[i] = () -> collectDnsLatency(service, dns, latencyResultsOfService);
                }
                ipStore.runAll(latencyCheckTasks);
                // The list keeps the order in which results were appended, not sorted by latency,
                // and getResolvedIpPort later takes its first entry.
                validListFetchedOfService = Stream.of(latencyResultsOfService)
                        .distinct()
                        .map(CacheRefreshRunnable::getDnsOfPair)
                        .toList();
            }
            IpListLogger.logDebug(TAG, "InvalidateCacheRunnable: valid DNS list for domain " + service + ": "
                    + Stream.of(validListFetchedOfService).reduce("", CacheRefreshRunnable::describeDomainDns));
            synchronized (validDnsListLock) {
                validDnsList.put(service, validListFetchedOfService);
            }
        }

        private static boolean matchesDomain(String domain, IpListResponse.DNS entry) {
            return TextUtils.equals(entry.domain, domain);
        }

        /**
         * Reducer for the debug log; starting from "" it yields text such as ", dns1, dns2".
         */
        private static String describeDomainDns(String service, IpListResponse.DNS dns) {
            return service + ", " + dns;
        }

        private void collectDnsLatency(String service, IpListResponse.DNS dns, List<Pair<IpListResponse.DNS, Long>> latencyResultsOfService) {
            // testService is used as a probe; a negative result is treated as unreachable and
            // dropped.
            long latency = testService(service, dns.ip, dns.port);
            if (latency >= 0) {
                // Probes may add to this list concurrently, hence the lock on the list itself.
                synchronized (latencyResultsOfService) {
                    latencyResultsOfService.add(Pair.create(dns, latency));
                }
            }
        }

        private static IpListResponse.DNS getDnsOfPair(Pair<IpListResponse.DNS, Long> resolvedServiceIpListWithRTT) {
            return resolvedServiceIpListWithRTT.first;
        }

        /**
         * The response's ispName becomes the entry's isp field.
         */
        private static IpListEntry dnsToEntry(IpListResponse.DNS dns) {
            return new IpListEntry(dns.ip, dns.port, dns.ispName);
        }
    }

    /**
     * Posts a task with the four-hour lifetime, so it fetches only when the cache is at least that
     * old; otherwise it just re-arms the timer for the remaining time.
     */
    private synchronized void scheduleCacheRefresh() {
        ipStore.post(new CacheRefreshRunnable(successRefreshInterval));
    }

    private static String getDomain(DomainWithPreset serviceIpList) {
        return serviceIpList.domain;
    }

    /**
     * Reducing with a null identity means an empty map renders as "null" after the header; callers
     * hold the lock.
     */
    private String dumpIpList() {
        return "Dump IP list:\n" + Stream.of(serviceIpLists.entrySet())
                .map(OnlineResolver::formatEntry)
                .reduce(null, OnlineResolver::mergeLines);
    }

    @Nullable
    @Override
    public synchronized ResolvedIpPort getResolvedIpPort(String service) {
        // Choose the first available entry
        DomainIpList serviceEntries = serviceIpLists.get(service);
        if (serviceEntries == null) {
            IpListLogger.logWarn(TAG, "getResolvedIpPort: service not found: " + service);
            return null;
        }

        List<IpListEntry> entries = serviceEntries.ipList;
        if (entries.isEmpty()) {
            IpListLogger.logWarn(TAG, "getResolvedIpPort: IP list is empty");
            return null;
        }

        IpListEntry choice = entries.get(0);
        ResolvedIpPort ret = new ResolvedIpPort(service, choice.ip, choice.port, choice.isp, FILE_NAME);
        IpListLogger.logWarn(TAG, "getResolvedIpPort: ret = " + ret);
        return ret;
    }

    @Override
    public void onNetworkChanged() {
        scheduleCacheRefresh();
    }

    @Override
    public void onIpInvalid(ResolvedIpPort resolved) {
        IpListLogger.logDebug(TAG, "onResolvedHostPortInvalid: " + resolved);
        // Set only when an entry is actually removed; it controls both the cache write and the
        // callbacks.
        boolean isValueChanged = false;
        String service = resolved.getDomain();
        synchronized (OnlineResolver.this) {
            DomainIpList serviceEntries = serviceIpLists.get(service);
            if (serviceEntries == null) {
                IpListLogger.logWarn(TAG, "onResolvedHostPortInvalid: service not exists: " + service);
                return;
            }
            Iterator<IpListEntry> it = serviceEntries.ipList.iterator();
            while (it.hasNext()) {
                IpListEntry entry = it.next();
                // Only the first matching entry is removed, so a duplicate address stays in the
                // list.
                if (ResolverUtil.matches(resolved, entry)) {
                    IpListLogger.logInfo(TAG, "onResolvedHostPortInvalid: removing found invalid entry: " + entry);
                    it.remove();
                    isValueChanged = true;
                    break;
                }
            }
            if (isValueChanged) {
                IpListLogger.logInfo(TAG, "onIpListUpdateUnsafe: " + dumpIpList());
                writeCacheFile();
            }
        }

        // Both callbacks run after the lock is released, and only when something changed.
        if (isValueChanged) {
            notifyListener(service);
            if (failureListener != null) {
                failureListener.onFailure(service);
            }
        }
    }

    /**
     * Static accessors used by CacheRefreshRunnable; callers hold the instance lock while using
     * the results.
     */
    private static long getLastUpdated(OnlineResolver self) {
        return self.lastUpdated;
    }

    private static Map<String, DomainIpList> getServiceIpLists(OnlineResolver self) {
        return self.serviceIpLists;
    }

    /**
     * Renders one domain as "Domain = d, IP list = [ip1, ip2]"; an empty list renders as "[null]"
     * because of the null identity in the reduce.
     */
    private static String formatEntry(Map.Entry<String, DomainIpList> entry) {
        return "Domain = " + entry.getKey() + ", IP list = ["
                + Stream.of(entry.getValue().ipList)
                        .map(OnlineResolver::getIpAddress)
                        .reduce(null, OnlineResolver::mergeItems)
                + "]";
    }

    private static String mergeItems(String a, String b) {
        if (a == null) {
            return b;
        } else {
            return a + ", " + b;
        }
    }

    private static String mergeLines(String a, String b) {
        if (a == null) {
            return b;
        } else {
            return a + "\n" + b;
        }
    }

    private static String getIpAddress(IpListEntry entry) {
        return entry.ip;
    }

    /**
     * Serializes the whole map as {"services": {domain: {"ipList": [{"host", "port", "isp"}]}},
     * "lastUpdated": millis}; the DomainIpList port is not written. Callers hold the lock because
     * the map is iterated here.
     */
    private void writeCacheFile() {
        JSONObject jsonDetails;
        try {
            JSONObject jsonServiceIpLists = new JSONObject();
            for (Map.Entry<String, DomainIpList> serviceIpListEntry : serviceIpLists.entrySet()) {
                JSONArray ipArray = new JSONArray();
                for (IpListEntry ipListEntry : serviceIpListEntry.getValue().ipList) {
                    JSONObject ipListEntryObject = new JSONObject();
                    ipListEntryObject.put("host", ipListEntry.ip);
                    ipListEntryObject.put("port", ipListEntry.port);
                    ipListEntryObject.put("isp", ipListEntry.isp);
                    ipArray.put(ipListEntryObject);
                }

                JSONObject jsonServiceIpList = new JSONObject();
                jsonServiceIpList.put("ipList", ipArray);

                jsonServiceIpLists.put(serviceIpListEntry.getKey(), jsonServiceIpList);
            }
            jsonDetails = new JSONObject();
            jsonDetails.put("services", jsonServiceIpLists);
            jsonDetails.put("lastUpdated", lastUpdated);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Write to file
        String content = jsonDetails.toString();
        IpListLogger.logDebug(TAG, "writeToFile: content = " + content);

        try {
            // The file is overwritten from scratch; OutputStreamWriter uses the platform default
            // charset, and write failures are only logged.
            try (FileOutputStream outputStream = new FileOutputStream(cacheFile);
                 OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream)) {
                streamWriter.write(content);
            }
        } catch (FileNotFoundException e) {
            IpListLogger.logInfo(TAG, "writeToFile: Failed with " + e.getMessage());
        } catch (IOException e) {
            IpListLogger.logInfo(TAG, "writeToFile: Failed with " + e.getMessage());
        }
    }

    @Nullable
    private String readCacheFile() {
        // Returns null when the file is missing or reading is forced off; setupDomains then treats
        // the cache as empty.
        String ret = null;
        if (!forceCacheUnavailable) {
            try {
                FileInputStream inputStream = new FileInputStream(cacheFile);
                ret = ResolverUtil.readStream(inputStream);
            } catch (FileNotFoundException e) {
                ret = null;
                IpListLogger.logInfo(TAG, "readFromFile: Failed with " + e.getMessage());
            }
        } else {
            IpListLogger.logInfo(TAG, "readFromFile: FORCE_ONLINE_CACHE_FILE_UNAVAILABLE");
        }
        return ret;
    }
}
