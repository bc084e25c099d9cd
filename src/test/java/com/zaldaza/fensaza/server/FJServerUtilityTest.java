package com.zaldaza.fensaza.server;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FJServerUtilityTest {

    /** The saved copies of an EngineInfo file are "name.N.xml"; other files do not count. */
    @Test
    public void lastEngineInfoRevisionIsTheHighestSavedCopy() throws Exception {
        File folder = Files.createTempDirectory("engineinfo").toFile();
        File info = new File(folder, "EngineInfo42.xml");
        assertEquals(0, FJServerUtility.getLastEngineInfoRev(info));
        for (String name : new String[]{"EngineInfo42.xml", "EngineInfo42.1.xml", "EngineInfo42.12.xml",
                "EngineInfo42.x.xml", "EngineInfo421.30.xml", "Other.99.xml"})
            new File(folder, name).createNewFile();
        assertEquals(12, FJServerUtility.getLastEngineInfoRev(info));
    }

    @Test
    public void outputFoldersAreClearedThroughout() {
        SElement wsp = new SElement("Workspace");
        wsp.setString("outputFolder", "/client/out");
        SElement export = new SElement("Export");
        export.setString("outputFolder", "/client/exports");
        export.setString("importFile", "/client/exports/a.csv");
        wsp.addContent(export);
        FJServerUtility.clearOutputFolders(wsp);
        assertNull(wsp.getAttributeValue("outputFolder"));
        assertNull(export.getAttributeValue("outputFolder"));
        assertEquals("/client/exports/a.csv", export.getString("importFile"));
    }
}
