package prototype.fensaza.spade.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpadeExecutorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainWritesClrFilesGivingEachGroupItsOwnCluster() throws Exception {
		double[][] centres = { { 0, 0 }, { 100, 0 }, { 0, 100 } };
		String base = new File(tmp.getRoot(), "blobs").getPath();
		Random r = new Random(3);
		try (PrintWriter w = new PrintWriter(base + ".csv")) {
			w.println("FSC,SSC");
			for (int i = 0; i < 60; i++)
				w.println((centres[i % 3][0] + r.nextGaussian()) + "," + (centres[i % 3][1] + r.nextGaussian()));
		}

		SpadeExecutor.main(new String[] { base, "3" });

		// one line per event, in event order, holding cluster name * 100
		List<String> single = Files.readAllLines(new File(base + "_MeanCentroidLinkage_generated.clr").toPath());
		assertEquals(60, single.size());
		Set<String> codes = new HashSet<>();
		for (int i = 0; i < 60; i++) {
			assertEquals("row " + i, single.get(i % 3), single.get(i));
			codes.add(single.get(i));
		}
		assertEquals(3, codes.size());
		assertTrue(codes.contains("100") && codes.contains("200") && codes.contains("300"));

		// the multi-column file marks the same cluster with a single 1 per row
		List<String> multi = Files.readAllLines(new File(base + "_MeanCentroidLinkage_multiCol_generated.clr").toPath());
		assertEquals("Cluster_1\tCluster_2\tCluster_3", multi.get(0));
		assertEquals(61, multi.size());
		for (int i = 0; i < 60; i++) {
			String[] cols = multi.get(i + 1).split("\t");
			int name = Integer.parseInt(single.get(i)) / 100;
			for (int c = 0; c < 3; c++)
				assertEquals(c + 1 == name ? "1" : "0", cols[c]);
		}
	}
}
