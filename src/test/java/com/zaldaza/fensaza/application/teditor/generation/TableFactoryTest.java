package com.zaldaza.fensaza.application.teditor.generation;

import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TableFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aRowWithAnotherFieldCountMakesNoTable() throws Exception {
        File file = folder.newFile("table.csv");
        FileWriter out = new FileWriter(file);
        out.write("a,b\n1,2\n3\n4,5\n");
        out.close();
        assertNull(new TableFactory().readFile(file, null));
    }
}
