package com.facebook.common.time;

import com.facebook.common.internal.DoNotStrip;

import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Monotonically increasing clock.
 */
@ThreadSafe
public interface MonotonicClock {

  /** Gets current time in milliseconds. */
  @DoNotStrip
  long now();

  /**
   * Returns the monotonically increasing time in nanoseconds. Only use the differences of the two
   * results.
   */
  @DoNotStrip
  long nowNanos();

  /** Guarantees monotonicity of the underlying clock provider. */
  final class MonotonicClockWrapper implements MonotonicClock {

    private final Clock provider;
    private long mLast;

    private MonotonicClockWrapper(Clock provider) {
      this.provider = provider;
      // Seeding with the first reading means now() never returns less than the time of
      // construction.
      mLast = provider.now();
    }

    @Override
    public synchronized long now() {
      long current = provider.now();
      // If the provider steps backwards, the last value is repeated: readings 100, 90, 105 yield
      // 100, 100, 105.
      mLast = Math.max(mLast, current);
      return mLast;
    }

    @Override
    public long nowNanos() {
      // Derived from milliseconds, so resolution is 1 ms: 5 ms becomes 5,000,000 ns.
      return TimeUnit.MILLISECONDS.toNanos(now());
    }
  }
}
