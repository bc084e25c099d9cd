package com.zaldaza.fensaza.application.workspace;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class SampleListStreamerTest {

    @Test
    public void gateFileOfAWorkspaceWithoutFileOrExtension() {
        SampleListStreamer streamer = new SampleListStreamer(null);
        // a workspace not yet saved: the gate file goes to the working folder
        assertEquals("_A1_gates.xml", streamer.getGateMLFilePath(null, "A1"));
        String dir = "data" + File.separator;
        assertEquals(dir + "exp_A1_gates.xml", streamer.getGateMLFilePath(new File(dir + "exp"), "A1"));
    }
}
