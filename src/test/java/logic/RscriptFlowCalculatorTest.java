package logic;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.file.LocalFile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RscriptFlowCalculatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void derivedParameterRowsHaveNoTrailingComma() throws Exception {
        // two value columns after the event number; events 1 and 3 of 3 have values
        File in = tmp.newFile("derived.csv");
        Files.write(in.toPath(), "EventNumberDP,A,B\n1,5,6\n3,7,8\n".getBytes("UTF-8"));

        new RscriptFlowCalculator().generateDerivedParameterCSVFile(new LocalFile(in), 3, "Pop",
                tmp.getRoot().getAbsolutePath());

        List<String> rows = Files.readAllLines(new File(tmp.getRoot(), "Pop.EPA.csv").toPath());
        assertEquals(List.of("A,B", "5,6", "0,0", "7,8"), rows);
    }
}
