/*
 * Wraps an OutputStream so that each single-byte write runs on a background thread and the caller
 * waits no longer than the configured timeout. write stores the byte in a field, submits the
 * shared Writer task and blocks on its Future. Interrupts, task failures and timeouts all come out
 * as IOException. close closes the destination and then stops the worker thread.
 */
package com.zaldaza.lib.net;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimeoutOutputStream extends OutputStream {

    private OutputStream dst;
    private long timeout;
    private TimeUnit timeoutUnit;
    /**
     * Hands the byte from write to the Writer task on the worker thread.
     */
    private int currentWriteValue;
    private Writer writer = new Writer();
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public TimeoutOutputStream(OutputStream dst, long timeout, TimeUnit timeoutUnit) {
        this.dst = dst;
        this.timeout = timeout;
        this.timeoutUnit = timeoutUnit;
    }

    public void write(int i) throws IOException {

        // Must be set before submit; submitting to the executor makes this value visible to the
        // worker that runs writer.
        currentWriteValue = i;
        Future future = executor.submit(writer);
        try {
            future.get(timeout, timeoutUnit);
        } catch (InterruptedException e) {
            throw new IOException("Write to stream interrupted", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // An IOException thrown by the destination is rethrown unchanged; any other cause is
            // wrapped.
            if (cause instanceof IOException) throw (IOException) cause;
            throw new IOException("Error writing to stream: " + cause, cause);
        } catch (TimeoutException e) {
            throw new IOException("Timeout while writing to stream", e);
        }

    }

    /**
     * Closes the destination and shuts down the executor.
     */
    public void close() throws IOException {
        try {
            dst.close();
        } finally {
            // In finally so the executor is shut down even if dst.close() throws.
            executor.shutdownNow();
        }
    }

    protected class Writer implements Callable<Void> {
        public Void call() throws Exception {
            dst.write(currentWriteValue);
            return null;
        }
    }

}
