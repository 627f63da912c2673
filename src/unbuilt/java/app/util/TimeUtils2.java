/*
 * Time helpers that read a monotonic clock as whole milliseconds and wrap a plain Clock as a
 * MonotonicClock.
 */
package app.util;

import com.facebook.common.internal.DoNotStrip;
import com.facebook.common.time.Clock;
import com.facebook.common.time.MonotonicClock;

import java.util.concurrent.TimeUnit;

public final class TimeUtils2 {
   @DoNotStrip
   public static long nanosToMillis(MonotonicClock clock) {
      // The conversion truncates, so 1,999,999 ns reads as 1 ms.
      return TimeUnit.NANOSECONDS.toMillis(clock.nowNanos());
   }

   public static MonotonicClock toMonotonicClock(Clock clock) {
      return new MonotonicClock.MonotonicClockWrapper(clock, null);
   }
}
