package logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void readsGeneSetRowsWithQuotesAndEmptyFields() throws Exception {
        File csv = File.createTempFile("geneset", ".csv");
        csv.deleteOnExit();
        Files.write(csv.toPath(), ("[GeneSet]\n$GeneSetName,\"My, set\"\n\n[Genes],Desc,Symbol\n"
                + "CD4,\"T \"\"helper\"\"\",CD4\nCD8,,\n").getBytes(StandardCharsets.UTF_8));
        List<String[]> rows = FileUtils.readCSV(csv);
        assertEquals(6, rows.size());
        assertArrayEquals(new String[] {"[GeneSet]"}, rows.get(0));
        assertArrayEquals(new String[] {"$GeneSetName", "My, set"}, rows.get(1));
        // a blank line still has a first field, so callers can read row[0]
        assertArrayEquals(new String[] {""}, rows.get(2));
        assertArrayEquals(new String[] {"CD4", "T \"helper\"", "CD4"}, rows.get(4));
        assertArrayEquals(new String[] {"CD8", "", ""}, rows.get(5));
    }

    @Test
    public void cleanExtensionsDropsTrailingExtensionsOnly() {
        assertEquals("genes", FileUtils.cleanExtensions("genes.csv"));
        assertEquals("genes", FileUtils.cleanExtensions("genes.csv.gz"));
        assertEquals("CD4.CD8 set", FileUtils.cleanExtensions("CD4.CD8 set.csv"));
        assertEquals("noext", FileUtils.cleanExtensions("noext"));
        assertEquals(".csv", FileUtils.cleanExtensions(".csv"));
    }
}
