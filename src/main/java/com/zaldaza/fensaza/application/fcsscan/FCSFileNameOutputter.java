/*
 * Prints the absolute path of each file it receives to standard output.
 */
package com.zaldaza.fensaza.application.fcsscan;

import java.io.File;

public class FCSFileNameOutputter implements FCSFileProcessor {

    public void processFile(File f) {
        System.out.println("" + f.getAbsolutePath());
    }

    public void done() {
    }
}
