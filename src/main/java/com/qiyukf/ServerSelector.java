/*
 * Keeps one shared, ordered list of DNS providers plus an index into it. It steps to the next
 * provider when requests arrive too quickly and rewinds to the first after a quiet period.
 * rebuildProviders chooses the list from a lookup status, onRequest drives the forward switches,
 * isFailed reports whether the current provider is FAILED and performs the rewind, and reset
 * clears all state. Every state change happens under the instance's monitor.
 */
package com.qiyukf;

import com.qiyukf.httpdns.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 按顺序在多个 DNS 提供者之间降级切换
 */
public class ServerSelector {

  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully constructed
   * instance.
   */
  private static volatile ServerSelector instance;
  private int index = 0;
  private long lastSwitchTime = -1L;
  private final List<Long> timestamps = new LinkedList<>();
  private List<DnsProvider> providers = new ArrayList<>();

  private ServerSelector() {}

  public static ServerSelector getInstance() {
    if (instance == null) {
      synchronized (ServerSelector.class) {
        if (instance == null) {
          instance = new ServerSelector();
        }
      }
    }
    return instance;
  }

  public synchronized void rebuildProviders(LookupStatus status) {
    if (providers == null) {
      return;
    }
    providers.clear();
    // Chooses by the status's ordinal position, so reordering the LookupStatus constants changes
    // which providers are used. Every case, unmatched ones included, ends with the fallback
    // provider appended last. The index is not reset here.
    switch (status.ordinal()) {
      case 0:
        providers.add(DefaultDnsProvider.instanceHolder.getProvider());
        break;
      case 1:
        providers.add(AlternateDnsProvider.instanceHolder.getProvider());
        providers.add(DefaultDnsProvider.instanceHolder.getProvider());
        break;
      case 2:
        providers.add(HttpDnsProvider.instanceHolder.getProvider());
        providers.add(DefaultDnsProvider.instanceHolder.getProvider());
        break;
      case 5:
        providers.add(SystemDnsProvider.instanceHolder.getProvider());
        break;
      default:
        break;
    }
    providers.add(FallbackDnsProvider.instanceHolder.getProvider());
  }

  public synchronized boolean isFailed() {
    DnsProvider provider = currentProvider();
    if (provider == null) {
      return true;
    }
    LookupStatus status = provider.getStatus();
    // Rewinds only once 20 s have passed since the last switch, and only when the index sits on
    // the last provider. Example: after a switch to the last provider at t=0, a call at t=25000
    // sets the index to 0, activates the first provider and sets lastSwitchTime to 25000. While
    // lastSwitchTime is -1, the current status is returned directly.
    if (lastSwitchTime != -1L && System.currentTimeMillis() - lastSwitchTime >= 20 * 1000L) {
      // 已降级到最后一个提供者时，超时后从第一个重新开始
      if (CollectionUtils2.isEmpty(providers)) {
        provider = null;
      } else if (index >= providers.size() - 1) {
        index = 0;
        provider = currentProvider();
        if (provider != null) {
          lastSwitchTime = System.currentTimeMillis();
          provider.activate();
        }
      } else {
        provider = currentProvider();
      }
      status = provider == null ? LookupStatus.FAILED : provider.getStatus();
    }
    return status == LookupStatus.FAILED;
  }

  public synchronized void reset() {
    index = 0;
    lastSwitchTime = -1L;
    providers.clear();
    timestamps.clear();
  }

  public synchronized void onRequest(long time) {
    if (timestamps == null) {
      return;
    }
    // At most one timestamp is kept. A second request within 1000 ms of it advances the provider
    // and empties the list; otherwise the new time replaces the old one, so requests at 0 and then
    // 1500 leave only 1500.
    if (timestamps.size() < 1) {
      timestamps.add(time);
    } else if (time - timestamps.get(0) < 1000L) {
      nextProvider();
      timestamps.clear();
    } else {
      timestamps.remove(0);
      timestamps.add(time);
    }
  }

  private synchronized void nextProvider() {
    if (!CollectionUtils2.isEmpty(providers)) {
      int size = providers.size();
      // Stops at the last provider instead of wrapping; going back to the first provider happens
      // only in isFailed.
      if (index < size - 1) {
        DnsProvider provider = providers.get(++index);
        if (provider != null) {
          lastSwitchTime = System.currentTimeMillis();
          provider.activate();
        }
      }
    }
  }

  private synchronized DnsProvider currentProvider() {
    try {
      // An out-of-range index, for example on the empty list left by reset, becomes null, and
      // isFailed treats null as failure.
      return providers.get(index);
    } catch (Exception e) {
      return null;
    }
  }
}
