/*
 * Per-file callback for a scan: processFile takes each file and done ends the run.
 */
package com.zaldaza.fensaza.application.fcsscan;

import java.io.File;

public interface FCSFileProcessor {

    public void processFile(File f);

    public void done();

}
