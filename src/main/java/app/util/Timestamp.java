/*
 * Records a moment as a pair of microsecond counts: wall-clock time and elapsed realtime since
 * boot. Durations use only the elapsed count, so changing the wall clock does not affect them. The
 * two longs are parcelled wall first, then elapsed, and any reader must take them in that order.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import parcel.TimestampCreator;

public final class Timestamp implements Parcelable {
  public long wallMicros, elapsedMicros;
  public static final Creator<Timestamp> CREATOR = new TimestampCreator(2);

  public Timestamp() {
    this(wallClockMicros(), elapsedRealtimeMicros());
  }

  public Timestamp(long wallMicros, long elapsedMicros) {
    this.wallMicros = wallMicros;
    this.elapsedMicros = elapsedMicros;
  }

  public static long elapsedRealtimeMicros() {
    // Example: 1,500,999 ns becomes 1,500 µs, since the conversion truncates.
    return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
  }

  public static long wallClockMicros() {
    // Example: 1,000 ms becomes 1,000,000 µs.
    return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
  }

  public final long elapsedSince() {
    // The result is positive when this moment is earlier than now.
    return (new Timestamp()).elapsedMicros - elapsedMicros;
  }

  public final long durationTo(Timestamp other) {
    // The result is negative when other is earlier than this moment.
    return other.elapsedMicros - elapsedMicros;
  }

  public final void reset() {
    this.wallMicros = wallClockMicros();
    this.elapsedMicros = elapsedRealtimeMicros();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(wallMicros);
    dest.writeLong(elapsedMicros);
  }
}
