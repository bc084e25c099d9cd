/*
 * Counts the files it is handed; getCount returns the running total.
 */
package com.zaldaza.fensaza.application.fcsscan;

import java.io.File;

public class FCSFileCounter implements FCSFileProcessor {

    private int fCount = 0;

    public void processFile(File f) {
        fCount++;
    }

    public int getCount() {
        return fCount;
    }

    public void done() {
    }
}
