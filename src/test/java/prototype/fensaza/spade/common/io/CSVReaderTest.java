package prototype.fensaza.spade.common.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void doubleReaderKeepsDoublePrecision() throws Exception {
		File f = tmp.newFile("m.csv");
		Files.write(f.toPath(), "a,b\n0.1,123456.789\n".getBytes("US-ASCII"));
		double[][] m = new CSVReader(true).simpleRead2DMatrix(",", f);
		assertEquals(0.1, m[0][0], 0.0);
		assertEquals(123456.789, m[0][1], 0.0);
	}
}
