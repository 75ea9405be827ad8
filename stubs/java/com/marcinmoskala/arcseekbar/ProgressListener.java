// Stand-in for ArcSeekBar's ProgressListener (com.marcinmoskala.arcseekbar), which the Maven
// registry does not serve: the callback type of ArcSeekBar's progress and tracking listeners.
package com.marcinmoskala.arcseekbar;

public interface ProgressListener {
    void invoke(int progress);
}
