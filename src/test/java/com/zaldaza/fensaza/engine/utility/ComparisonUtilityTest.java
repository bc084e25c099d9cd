package com.zaldaza.fensaza.engine.utility;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

public class ComparisonUtilityTest {

	private static String clr(File dir, String name, String events) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), String.join("\n", events.split("")) + "\n");
		return f.getAbsolutePath();
	}

	@Test
	public void vMeasureOfTwoClusterings() throws Exception {
		File dir = Files.createTempDirectory("vmeasure").toFile();
		// 4 events; classes {1,2},{3,4}; clusters {1,2,3},{4}: the table [[2,0],[1,1]].
		// H(C)=ln2=0.69315, H(C|K)=-(2/4 ln2/3 + 1/4 ln1/3)=0.47739, so homogeneity 1-0.68872=0.31128;
		// H(K)=-(3/4 ln3/4 + 1/4 ln1/4)=0.56234, H(K|C)=-(2/4 ln1/2)=0.34657, completeness 0.38369;
		// V = 2hc/(h+c) = 0.34371.
		String query = "<ServletQuery><Command action=\"calcVMeasure\"><FcsFile filename=\"s.fcs\">"
				+ "<Analysis analysisId=\"1\" isCorrect=\"true\"><ClrFile filename=\"" + clr(dir, "c1", "1100") + "\"/>"
				+ "<ClrFile filename=\"" + clr(dir, "c2", "0011") + "\"/></Analysis>"
				+ "<Analysis analysisId=\"2\"><ClrFile filename=\"" + clr(dir, "k1", "1110") + "\"/>"
				+ "<ClrFile filename=\"" + clr(dir, "k2", "0001") + "\"/></Analysis></FcsFile></Command></ServletQuery>";
		File queryFile = new File(dir, "query.xml");
		Files.writeString(queryFile.toPath(), query);
		File out = new File(dir, "out");
		ComparisonUtility.main(new String[] { queryFile.getPath(), "-outputFolder", out.getPath() });

		SElement analysis = new XMLUtil().fileToElement(new File(out, "out.query.xml")).getChild("FcsFile").getChild("Analysis");
		assertEquals(0.31128, analysis.getDouble("homogeneity"), 1e-5);
		assertEquals(0.38369, analysis.getDouble("completeness"), 1e-5);
		assertEquals(0.34371, analysis.getDouble("vMeasure"), 1e-5);
	}

	@Test
	public void vMeasureWithAnEmptyClassAndAnEmptyCluster() throws Exception {
		File dir = Files.createTempDirectory("vmeasure").toFile();
		// The same table as above plus a class and a cluster holding no events: they add nothing to
		// any entropy, so the scores stay those of the table [[2,0],[1,1]].
		String query = "<ServletQuery><Command action=\"calcVMeasure\"><FcsFile filename=\"s.fcs\">"
				+ "<Analysis analysisId=\"1\" isCorrect=\"true\"><ClrFile filename=\"" + clr(dir, "c1", "1100") + "\"/>"
				+ "<ClrFile filename=\"" + clr(dir, "c2", "0011") + "\"/><ClrFile filename=\"" + clr(dir, "c3", "0000") + "\"/></Analysis>"
				+ "<Analysis analysisId=\"2\"><ClrFile filename=\"" + clr(dir, "k1", "1110") + "\"/>"
				+ "<ClrFile filename=\"" + clr(dir, "k2", "0001") + "\"/><ClrFile filename=\"" + clr(dir, "k3", "0000") + "\"/></Analysis></FcsFile></Command></ServletQuery>";
		File queryFile = new File(dir, "query.xml");
		Files.writeString(queryFile.toPath(), query);
		File out = new File(dir, "out");
		ComparisonUtility.main(new String[] { queryFile.getPath(), "-outputFolder", out.getPath() });

		SElement analysis = new XMLUtil().fileToElement(new File(out, "out.query.xml")).getChild("FcsFile").getChild("Analysis");
		assertEquals(0.31128, analysis.getDouble("homogeneity"), 1e-5);
		assertEquals(0.38369, analysis.getDouble("completeness"), 1e-5);
		assertEquals(0.34371, analysis.getDouble("vMeasure"), 1e-5);
	}

	@Test
	public void clrFilesAreReadFromTheClrFolder() throws Exception {
		File dir = Files.createTempDirectory("vmeasure").toFile();
		File clrDir = new File(dir, "clr");
		clrDir.mkdir();
		clr(clrDir, "c1", "1100");
		clr(clrDir, "c2", "0011");
		clr(clrDir, "k1", "1110");
		clr(clrDir, "k2", "0001");
		// The query names the clr files only; -clrFolder says where they are. Same table as above.
		String query = "<ServletQuery><Command action=\"calcVMeasure\"><FcsFile filename=\"s.fcs\">"
				+ "<Analysis analysisId=\"1\" isCorrect=\"true\"><ClrFile filename=\"c1\"/><ClrFile filename=\"c2\"/></Analysis>"
				+ "<Analysis analysisId=\"2\"><ClrFile filename=\"k1\"/><ClrFile filename=\"k2\"/></Analysis>"
				+ "</FcsFile></Command></ServletQuery>";
		File queryFile = new File(dir, "query.xml");
		Files.writeString(queryFile.toPath(), query);
		File out = new File(dir, "out");
		ComparisonUtility.main(new String[] { queryFile.getPath(), "-clrFolder", clrDir.getPath(), "-outputFolder", out.getPath() });

		SElement analysis = new XMLUtil().fileToElement(new File(out, "out.query.xml")).getChild("FcsFile").getChild("Analysis");
		assertEquals(0.34371, analysis.getDouble("vMeasure"), 1e-5);
	}
}
