package com.calsalia.webview;

/**
 * Drives the page's progress bar from the web view's load events: shown at page start, moved
 * with each progress report, hidden once the page reaches 100.
 */
public class ProgressBarController {

    private final ControllerListener listener;

    public ProgressBarController(ControllerListener listener) {
        this.listener = listener;
    }

    public void startProgress() {
        listener.start();
        listener.setProgress(0);
    }

    /**
     * Any value of 100 or more hides the bar.
     */
    public void updateProgress(int progress) {
        if (progress >= 100) {
            listener.stop();
        } else {
            // start() is repeated on each report below 100, so the bar shows even if startProgress
            // was never called.
            listener.start();
            listener.setProgress(progress);
        }
    }

    public interface ControllerListener {
        void setProgress(int progress);

        void start();

        void stop();
    }
}
