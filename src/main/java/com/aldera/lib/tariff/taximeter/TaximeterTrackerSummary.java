/*
 * Immutable value holder for the totals produced by TaximeterTracker.computeTotal, with equality
 * over all three fields. The TimeUnit overloads read the stored duration and idle totals as
 * seconds.
 */
package com.aldera.lib.tariff.taximeter;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public final class TaximeterTrackerSummary {

    private final long distanceTotal;
    private final long durationTotal;
    private final long idleTotal;

    TaximeterTrackerSummary(final long distanceTotal, final long durationTotal, final long idleTotal) {
        this.distanceTotal = distanceTotal;
        this.durationTotal = durationTotal;
        this.idleTotal = idleTotal;
    }

    public long getDistanceTotal() {
        return distanceTotal;
    }

    public long getDurationTotal() {
        return durationTotal;
    }

    public long getIdleTotal() {
        return idleTotal;
    }

    /**
     * TimeUnit.convert truncates when converting to a coarser unit and saturates at the long
     * limits. For example, 90 seconds gives 90000 in MILLISECONDS and 1 in MINUTES.
     */
    public long getDurationTotal(final TimeUnit timeUnit) {
        return timeUnit.convert(getDurationTotal(), TimeUnit.SECONDS);
    }

    public long getIdleTotal(final TimeUnit timeUnit) {
        return timeUnit.convert(getIdleTotal(), TimeUnit.SECONDS);
    }

    @Override
    public String toString() {
        return "TaximeterTrackerSummary{distanceTotal=" + distanceTotal + ", durationTotal=" + durationTotal + ", idleTotal=" + idleTotal + '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TaximeterTrackerSummary that = (TaximeterTrackerSummary) o;

        return getDistanceTotal() == that.getDistanceTotal() && getDurationTotal() == that.getDurationTotal() && getIdleTotal() == that.getIdleTotal();
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low halves, which is the same as
        // Long.hashCode. The three results are then combined with the factor 31.
        int result = (int) (getDistanceTotal() ^ (getDistanceTotal() >>> 32));
        result = 31 * result + (int) (getDurationTotal() ^ (getDurationTotal() >>> 32));
        result = 31 * result + (int) (getIdleTotal() ^ (getIdleTotal() >>> 32));

        return result;
    }
}
