package com.ss.android.socialbase.downloader.network;

/**
 * Exponential smoothing of speed samples: each new sample weighs decay, the average before it
 * 1 - decay. The first sample is the average; before it, the average is negative.
 */
public class SpeedSmoother {
    private final double decay;
    private double average = -1;

    public SpeedSmoother(double decay) {
        this.decay = decay;
    }

    public void addSample(double sample) {
        average = average < 0 ? sample : (1 - decay) * average + decay * sample;
    }

    public double getAverage() {
        return average;
    }
}
