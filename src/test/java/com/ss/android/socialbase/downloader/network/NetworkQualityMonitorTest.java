/*
 * Tests the monitor through recordSample(bytes, ms), measureQuality and its listeners. The tests
 * cover bands by speed in kbit/s, where a bound belongs to the higher band; a switch told only
 * after several agreeing samples; hysteresis of 25% up and 20% down; and samples that are ignored.
 * All tests but the first use a new instance made through the private constructor.
 */
package com.ss.android.socialbase.downloader.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class NetworkQualityMonitorTest {
    /**
     * JUnit makes a new test object per method, so this list starts empty in each test. Every
     * fresh monitor in a test reports into it.
     */
    private final List<NetworkQuality> told = new ArrayList<>();

    /** A monitor of its own for each test, so that no test sees another's samples. */
    private NetworkQualityMonitor freshMonitor() throws Exception {
        Constructor<NetworkQualityMonitor> constructor = NetworkQualityMonitor.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        NetworkQualityMonitor monitor = constructor.newInstance();
        monitor.addListener(told::add);
        return monitor;
    }

    /** Records samples of the given speed in kbit/s, 100 ms each. */
    private static void record(NetworkQualityMonitor monitor, double kbps, int count) {
        for (int i = 0; i < count; i++) {
            // Bytes for 100 ms at the speed: 1000 kbit/s gives 1000 × 100 / 8 = 12500 bytes.
            monitor.recordSample(Math.round(kbps * 100 / 8), 100);
        }
    }

    @Test
    public void aBandThatHoldsIsMadeCurrentAndTold() {
        // Uses the shared singleton, so only the last band heard is checked. 25000 bytes in 100 ms
        // is 25000 × 8 / 100 = 2000 kbit/s, which is EXCELLENT's lower bound.
        NetworkQualityMonitor monitor = NetworkQualityMonitor.getInstance();
        List<NetworkQuality> heard = new ArrayList<>();
        monitor.addListener(heard::add);
        for (int i = 0; i < 40; i++) {
            monitor.recordSample(25_000, 100);
        }
        assertEquals(NetworkQuality.EXCELLENT, monitor.measureQuality());
        assertEquals(NetworkQuality.EXCELLENT, heard.get(heard.size() - 1));
    }

    @Test
    public void theSwitchComesOnTheFifthCountedSample() throws Exception {
        NetworkQualityMonitor monitor = freshMonitor();
        // Five samples at 1000 kbit/s tell nothing; the sixth tells GOOD.
        record(monitor, 1000, 5);
        assertTrue(told.isEmpty());
        record(monitor, 1000, 1);
        assertEquals(List.of(NetworkQuality.GOOD), told);
    }

    @Test
    public void aBoundBelongsToTheHigherBand() throws Exception {
        // Each pair is just below a bound and exactly at it: 150, 550 and 2000. One sample per
        // monitor is enough, because measureQuality reads the average with no delay. The bytes and
        // time are scaled by 1000, and 149.92 gives 1874000 bytes in 100000 ms.
        double[] speeds = {149.92, 150, 549.92, 550, 1999.92, 2000};
        NetworkQuality[] bands = {NetworkQuality.POOR, NetworkQuality.MODERATE, NetworkQuality.MODERATE,
                NetworkQuality.GOOD, NetworkQuality.GOOD, NetworkQuality.EXCELLENT};
        for (int i = 0; i < speeds.length; i++) {
            NetworkQualityMonitor monitor = freshMonitor();
            assertEquals(NetworkQuality.UNKNOWN, monitor.measureQuality());
            monitor.recordSample(Math.round(speeds[i] * 100 / 8 * 1000), 100 * 1000);
            assertEquals("at " + speeds[i], bands[i], monitor.measureQuality());
        }
    }

    @Test
    public void hysteresisKeepsTheBandUntilTheAverageIsWellOutside() throws Exception {
        NetworkQualityMonitor monitor = freshMonitor();
        record(monitor, 1000, 6);
        // Above GOOD's 2000 but not 25% above: measured EXCELLENT, still GOOD.
        record(monitor, 2400, 200);
        assertEquals(NetworkQuality.EXCELLENT, monitor.measureQuality());
        assertEquals(List.of(NetworkQuality.GOOD), told);
        record(monitor, 5000, 40);
        assertEquals(List.of(NetworkQuality.GOOD, NetworkQuality.EXCELLENT), told);

        NetworkQualityMonitor down = freshMonitor();
        told.clear();
        record(down, 300, 6);
        // Below MODERATE's 150 but not under 80% of it: still MODERATE.
        record(down, 130, 400);
        assertEquals(NetworkQuality.POOR, down.measureQuality());
        assertEquals(List.of(NetworkQuality.MODERATE), told);
        record(down, 50, 100);
        assertEquals(List.of(NetworkQuality.MODERATE, NetworkQuality.POOR), told);
    }

    @Test
    public void aDisagreeingSampleCancelsThePendingSwitch() throws Exception {
        NetworkQualityMonitor monitor = freshMonitor();
        record(monitor, 560, 1);
        // The average falls to 547: MODERATE, where GOOD was pending.
        record(monitor, 300, 1);
        // Ten samples at 547 keep the average under 550, so GOOD is never told.
        record(monitor, 547, 10);
        assertEquals(List.of(NetworkQuality.MODERATE), told);
    }

    @Test
    public void samplesWithNoTimeOrBelow3KbpsAreIgnored() throws Exception {
        NetworkQualityMonitor monitor = freshMonitor();
        // 5000 bytes in 0 ms has no time, and 3 bytes in 10 ms is 2.4 kbit/s; both are dropped. 4
        // bytes in 10 ms is 3.2 kbit/s, which counts and is POOR.
        monitor.recordSample(5000, 0);
        monitor.recordSample(3, 10);
        assertEquals(NetworkQuality.UNKNOWN, monitor.measureQuality());
        monitor.recordSample(4, 10);
        assertEquals(NetworkQuality.POOR, monitor.measureQuality());
    }
}
