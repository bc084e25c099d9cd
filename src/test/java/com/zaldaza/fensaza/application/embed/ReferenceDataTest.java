package com.zaldaza.fensaza.application.embed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zaldaza.fensaza.application.embed.search.BruteForceKNNSearch;

public class ReferenceDataTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsReferenceWithUnusedLabelColumn() throws Exception {
		File csv = tmp.newFile("reference.csv");
		Files.write(csv.toPath(), ("FSC-A,SSC-A,Label,UMAP_1\n"
				+ "100,200,cellA,1.5\n"
				+ "300,400,cellB,2.5\n").getBytes(StandardCharsets.UTF_8));
		EmbedAttributes attributes = new EmbedAttributes();
		attributes.search = new BruteForceKNNSearch();
		attributes.fParametersInput.add(new InputParameter("FSC-A"));
		attributes.fParametersInput.add(new InputParameter("SSC-A"));
		attributes.fParametersEmbeddings.add(new EmbedParameter("UMAP_1"));

		ReferenceData reference = new ReferenceData(csv, attributes);

		Neighbor[] nn = reference.findNN(new double[] { 300, 400 }, 1);
		assertEquals(1, nn.length);
		assertEquals(1, nn[0].fNeighboxIndex);
		assertEquals(2.5, reference.fEmbedVals[nn[0].fNeighboxIndex][0], 0);
	}
}
