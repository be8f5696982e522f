package com.ss.android.socialbase.downloader.network;

/**
 * The bands of measured download speed, from none measured yet to the fastest.
 */
public enum NetworkQuality {
    UNKNOWN,
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT
}
