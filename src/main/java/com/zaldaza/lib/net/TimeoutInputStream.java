/*
 * Wraps an InputStream so that each single-byte read runs on a background thread and the caller
 * waits no longer than the configured timeout. read submits the shared Reader task to the executor
 * and blocks on its Future. Interrupts, task failures and timeouts all come out as IOException.
 * close closes the source and then stops the worker thread.
 */
package com.zaldaza.lib.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimeoutInputStream extends InputStream {

    private InputStream source;
    private long timeout;
    private TimeUnit timeoutUnit;
    private Reader reader = new Reader();
    /**
     * One worker thread per stream, so submitted reads run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public TimeoutInputStream(InputStream source, long timeout, TimeUnit timeoutUnit) {
        this.source = source;
        this.timeout = timeout;
        this.timeoutUnit = timeoutUnit;
    }

    public int read() throws IOException {
        Future future = executor.submit(reader);
        try {
            // Waits up to timeout in timeoutUnit; the value is whatever source.read() returned, so
            // -1 still means end of stream.
            Integer val = (Integer) future.get(timeout, timeoutUnit);
            return val.intValue();
        } catch (InterruptedException e) {
            throw new IOException("Read from stream interrupted", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // An IOException thrown by the source is rethrown unchanged; any other cause is
            // wrapped in a new IOException.
            if (cause instanceof IOException) throw (IOException) cause;
            throw new IOException("Error reading from stream: " + cause, cause);
        } catch (TimeoutException e) {
            throw new IOException("Timeout while reading from stream", e);
        }
    }

    /**
     * Closes the source and shuts down the executor thread.
     */
    public void close() throws IOException {
        try {
            source.close();
        } finally {
            // Runs in finally so the worker thread is stopped even when closing the source throws.
            executor.shutdownNow();
        }
    }

    protected class Reader implements Callable<Integer> {
        public Integer call() throws Exception {
            return Integer.valueOf(source.read());
        }
    }

}
