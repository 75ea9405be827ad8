package com.jaldenex.android;

/**
 * Playback position event: the track length and the current position, both in milliseconds.
 */
public class SeekEvent {
    private int max;
    private int progress;

    public SeekEvent(int max, int progress) {
        this.max = max;
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }
}
