/*
 * Callback interface whose one method signals that a progress display was cancelled.
 */
package com.welvozo.speed.net.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
