/*
 * Turns raw read measurements into a coarse network quality level and tells registered listeners
 * when that level changes. recordSample converts each byte count and duration into a speed and
 * feeds it to speedSmoother. measureQuality and qualityFromSpeed then map the smoothed average to
 * a quality band. A change is published only after the new band has held on several consecutive
 * samples and shouldSwitchQuality finds the average well outside the current band. Sample
 * recording, listener registration and measurement synchronize on the one shared instance, so
 * listeners are called while that lock is held.
 */
package com.ss.android.socialbase.downloader.network;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkQualityMonitor {
    private final SpeedSmoother speedSmoother = new SpeedSmoother(0.05d);

    /**
     * Band the pending switch is waiting to confirm; null until a sample's band first differs from
     * currentQuality, and only read while switchPending is true.
     */
    private AtomicReference<NetworkQuality> candidateQuality;
    /**
     * Counts samples seen after a candidate was opened; opening a candidate does not reset it, so
     * it starts from 0 for the first switch and from 1 afterwards (after a reset, four more
     * matching samples reach 5).
     */
    private int stableCount;
    private volatile boolean switchPending = false;
    /**
     * Published level, starting at UNKNOWN; while it is UNKNOWN, shouldSwitchQuality accepts the
     * first confirmed candidate without any margin check.
     */
    private final AtomicReference<NetworkQuality> currentQuality = new AtomicReference<>(NetworkQuality.UNKNOWN);

    private final ArrayList<NetworkQualityListener> listeners = new ArrayList<>();

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization creates INSTANCE exactly once even with concurrent callers.
     */
    private static class SingletonHolder {
        public static final NetworkQualityMonitor INSTANCE = new NetworkQualityMonitor();
    }

    private NetworkQualityMonitor() {
    }

    public static NetworkQualityMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized like recordSample, so no listener is added while notifyListeners iterates;
     * duplicates are kept and notified twice.
     */
    public synchronized void addListener(NetworkQualityListener listener) {
        listeners.add(listener);
    }

    /**
     * Half-open ranges in the sample unit: negative is UNKNOWN, [0,150) POOR, [150,550) MODERATE,
     * [550,2000) GOOD, 2000 and above EXCELLENT; e.g. 300 gives MODERATE and exactly 550 gives
     * GOOD.
     */
    private NetworkQuality qualityFromSpeed(double d) {
        NetworkQuality networkQuality;
        if (d < 0.0d) {
            networkQuality = NetworkQuality.UNKNOWN;
        } else if (d < 150.0d) {
            networkQuality = NetworkQuality.POOR;
        } else if (d < 550.0d) {
            networkQuality = NetworkQuality.MODERATE;
        } else if (d < 2000.0d) {
            networkQuality = NetworkQuality.GOOD;
        } else {
            networkQuality = NetworkQuality.EXCELLENT;
        }
        return networkQuality;
    }

    /**
     * Margin check on the current band: a switch needs the average more than 25% above its upper
     * edge or more than 20% below its lower edge, so MODERATE needs above 687.5 or below 120. POOR
     * can only rise, since its lower edge is 0.
     */
    private boolean shouldSwitchQuality() {
        if (speedSmoother == null) return false;
        try {
            double upperBound;
            double lowerBound;
            switch (currentQuality.get()) {
                case POOR:
                    lowerBound = 0.0;
                    upperBound = 150.0;
                    break;
                case MODERATE:
                    lowerBound = 150.0;
                    upperBound = 550.0;
                    break;
                case GOOD:
                    lowerBound = 550.0;
                    upperBound = 2000.0;
                    break;
                case EXCELLENT:
                    lowerBound = 2000.0;
                    upperBound = Float.MAX_VALUE;
                    break;
                // UNKNOWN has no band, so any confirmed candidate replaces it.
                default:
                    return true;
            }
            double speed = speedSmoother.getAverage();

            if (speed > upperBound) {
                // Between upperBound and 1.25 * upperBound is a dead zone where no switch is made.
                if (speed > 1.25 * upperBound) return true;
            } else if (speed < 0.8 * lowerBound) return true;

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs on the thread that called recordSample; an exception from one listener is printed and
     * skips every listener after it.
     */
    private void notifyListeners() {
        try {
            for (int i = 0, size = listeners.size(); i < size; ++i) {
                final NetworkQualityListener listener = listeners.get(i);
                listener.onQualityChanged(currentQuality.get());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Samples are bytes per millisecond times 8, i.e. kilobits per second; for example, 4096 bytes
     * in 16 ms gives 2048. Zero durations and samples under 3 never reach the smoother.
     */
    public void recordSample(long readByteSize, long readTimeMs) {
        synchronized (this) {
            try {
                // Computed before the readTimeMs check; dividing a double by zero yields Infinity
                // or NaN instead of throwing, and the check below drops it.
                final double sample = (1.0 * readByteSize / readTimeMs) * 8.0;
                if (readTimeMs == 0 || sample < 3)
                    return;
                try {
                    speedSmoother.addSample(sample);

                    NetworkQuality candidate = measureQuality();

                    // With no switch pending, a differing band only opens a candidate; this sample
                    // does not count towards stability.
                    if (!switchPending) {
                        if (currentQuality.get() != candidate) {
                            switchPending = true;
                            candidateQuality = new AtomicReference<>(candidate);
                        }
                        return;
                    }

                    ++stableCount;

                    // A different band cancels the candidate; stableCount 1 then fails the
                    // threshold below, and the next sample whose band differs from currentQuality
                    // opens a new one.
                    if (candidate != candidateQuality.get()) {
                        switchPending = false;
                        stableCount = 1;
                    }

                    final double stabilityRequired = 5.0;
                    if (stableCount < stabilityRequired) {
                        return;
                    }

                    // If the margin check refuses, switchPending stays true and stableCount keeps
                    // rising, so every later matching sample retries it.
                    if (shouldSwitchQuality()) {
                        switchPending = false;
                        stableCount = 1;
                        currentQuality.set(candidateQuality.get());
                        notifyListeners();
                    }
                } catch (Throwable ignored) {
                }
            } catch (Throwable ignored) {
                throw new IllegalMonitorStateException();
            }
        }
    }

    /**
     * Also called from recordSample while its lock is held, which works because Java monitors are
     * reentrant.
     */
    public synchronized NetworkQuality measureQuality() {
        if (speedSmoother == null) return NetworkQuality.UNKNOWN;
        try {
            return qualityFromSpeed(speedSmoother.getAverage());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return NetworkQuality.UNKNOWN;
    }

    public interface NetworkQualityListener {
        void onQualityChanged(NetworkQuality nq);
    }
}
