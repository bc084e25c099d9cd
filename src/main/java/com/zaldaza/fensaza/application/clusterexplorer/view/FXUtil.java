/*
 * Runs code on the JavaFX application thread, either queued with runLater or blocking the caller
 * until it has finished with runAndWait.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;

public class FXUtil {
    public static void runLater(Runnable run) {
        Platform.runLater(run);
    }

    public static void runAndWait(Runnable run) {
        // Running inline on the FX thread is required here, because queueing and then waiting
        // would block the very thread that has to run the task.
        if (Platform.isFxApplicationThread()) {
            run.run();
            return;
        }
        final CountDownLatch startupLatch = new CountDownLatch(1);
        try {
            Platform.runLater(() -> {
                try {
                    run.run();
                } finally {
                    // The latch is counted down even if run throws, so the caller is always released.
                    startupLatch.countDown();
                }
            });
            startupLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
