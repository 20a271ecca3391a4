/*
 * Samples this process's CPU time on one background thread by reading the proc stat file for its
 * own pid. start schedules a SnapshotTask at a fixed rate. Each run calls sample, which converts
 * the clock-tick counts to microseconds and builds a ProcessCpuSample, and non-null results are
 * appended to samples. Read and parse failures are logged and yield null, so a bad read skips one
 * sample instead of stopping the schedule.
 */
package app.metrics.sampling;

import app.perf.PerfLogger;

import app.util.Timestamp;

import proto.ProcessCpuSample;

import android.system.Os;
import android.system.OsConstants;

import com.google.protobuf.v_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CpuSampler {

    public static final PerfLogger logger = PerfLogger.getInstance();

    /**
     * Multiplier that turns seconds into microseconds: a tick count divided by clockTicks gives
     * seconds, and this factor scales that to microseconds.
     */
    public static final long ONE_SECOND_MICROS = TimeUnit.SECONDS.toMicros(1L);

    public ScheduledFuture task = null;

    /**
     * -1 until start is called; afterwards it holds the period in milliseconds of the latest
     * schedule.
     */
    public long intervalMs = -1L;

    public CpuSampler() {
        final int pid = android.os.Process.myPid();
        statPath = "/proc/" + pid + "/stat";
        // sysconf gives clock ticks per second, the unit in which the stat file reports CPU times.
        clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
    }

    public final ConcurrentLinkedQueue samples =
            new ConcurrentLinkedQueue();

    public final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor();

    public final String statPath;

    public final long clockTicks;

    /**
     * synchronized so that concurrent starts do not interleave their field writes. The zero
     * initial delay takes the first sample immediately. If the executor rejects the task, the
     * rejection is logged and task keeps its previous value, even though intervalMs was already
     * updated.
     */
    public final synchronized void start(long intervalMs, Timestamp sample) {
        this.intervalMs = intervalMs;
        try {
            this.task =
                    this.executor.scheduleAtFixedRate(
                            new SnapshotTask(this, sample, 0), /* initialDelay= */ 0L, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            logger.warn();
        }

    }

    /**
     * A null captureTime returns null without opening the file.
     */
    public final ProcessCpuSample sample(Timestamp captureTime) {
        if (captureTime == null) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(this.statPath))) {
            // The timestamp is the captured wall-clock micros plus the time elapsed since that
            // capture.
            long nowUsMonotonic = captureTime.wallMicros + captureTime.elapsedSince();
            // The line is split on single spaces and indexed from 0, so indices 13 to 16 are
            // utime, stime, cutime and cstime, which are fields 14 to 17 in the kernel's 1-based
            // numbering. The values are still in ticks despite the variable names.
            String[] statsArray = reader.readLine().split(" ");
            long microsUtime = Long.parseLong(statsArray[13]);
            long microsCutime = Long.parseLong(statsArray[15]);
            long microsStime = Long.parseLong(statsArray[14]);
            long microsCstime = Long.parseLong(statsArray[16]);


            v_2 cpuSample = ProcessCpuSample.newBuilder();
            cpuSample.j();
            ProcessCpuSample.setTimestampUs((ProcessCpuSample) cpuSample.K, nowUsMonotonic);

            long microsSys;
            // Children's time is added to the process's own before conversion, e.g. stime 150 plus
            // cstime 50 at 100 ticks per second gives 200 / 100 * 1,000,000 = 2,000,000
            // microseconds.
            microsSys = Math.round((double) (microsStime + microsCstime) / this.clockTicks * ONE_SECOND_MICROS);
            cpuSample.j();
            ProcessCpuSample.setSystemTimeUs((ProcessCpuSample) cpuSample.K, microsSys);

            long microsUsr = Math.round((double) (microsUtime + microsCutime) / this.clockTicks * ONE_SECOND_MICROS);
            cpuSample.j();
            ProcessCpuSample.setUserTimeUs((ProcessCpuSample) cpuSample.K, microsUsr);

            return (ProcessCpuSample) cpuSample.h();
        } catch (IOException e) {
            e.getMessage();
            logger.warn();
            return null;
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
            e.getMessage();
            logger.warn();
            return null;
        }
    }
}
