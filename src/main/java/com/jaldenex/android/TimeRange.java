/*
 * Holds a pair of long start and end values that are set once by the constructor and only read
 * afterward.
 */
package com.jaldenex.android;

public class TimeRange {
    private long start;
    private long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
