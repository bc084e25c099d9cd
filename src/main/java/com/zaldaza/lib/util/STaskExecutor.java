package com.zaldaza.lib.util;

import com.zaldaza.lib.logging.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Executor of certain background tasks.
 */
public class STaskExecutor {

    protected final ExecutorService fExecutor;

    protected int fNumberOfThreads = -1;

    protected static STaskExecutor sInstance;

    /**
     * get the instance, not thread safe, but execute is and so is def of thread pool
     *
     * @return The <b>current</b> <code><b>STaskExecutor</b></code> instance in use by the system.
     */
    public static STaskExecutor getInstance() {
        // This check-then-create is unsynchronized, so concurrent first calls can each build an
        // executor with its own thread pool.
        if (sInstance == null) {
            sInstance = new STaskExecutor();
        }
        return sInstance;
    }

    /**
     * ctor
     */
    protected STaskExecutor() {
        ThreadFactory factory = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                // Pool threads get one priority step below the thread that first creates a pool
                // thread.
                t.setPriority(Thread.currentThread().getPriority() - 1);
                return t;
            }
        };
        // The pool size is fixed at construction; an override of determineNumberOfThreads runs
        // before subclass fields are initialized.
        fExecutor = Executors.newFixedThreadPool(determineNumberOfThreads(), factory);
    }

    /**
     * This calculates the number of threads for this system's implementation. Subclasses may override this method.
     *
     * @return the number of threads for the pool
     */
    protected int determineNumberOfThreads() {
        // For example, 8 available processors give 9 threads.
        fNumberOfThreads = Runtime.getRuntime().availableProcessors() + 1;
        return fNumberOfThreads;
    }

    /**
     * @return The number of threads the executor is utilizing to service the background tasks requested.
     */
    public int getNumberOfThreads() {
        return fNumberOfThreads;
    }

    /**
     * execute a background task on a worker thread
     *
     * @param aTask the task to run
     */
    public static void execute(Runnable aTask) {
        getInstance().executeTask(aTask);
    }

    /**
     * This method is safe to use outside of the EDT.
     *
     * @param aTask the task to run
     */
    public void executeTask(final Runnable aTask) {
        fExecutor.submit(new Runnable() {
            public void run() {
                // Throwable is caught and logged so a failing task does not end silently inside
                // the Future that submit returns, which nothing reads.
                try {
                    aTask.run();
                } catch (Throwable t) {
                    Log.error("Background task exception: " + Log.stackTrace(t));
                }
            }
        });
    }


}
