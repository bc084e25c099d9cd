package com.zaldaza.test;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EngineTesterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// without -autoTest the -output path names the result file; its folder does not exist yet
	@Test
	public void writesTheResultFileNamedByOutput() throws Exception {
		File dir = tmp.getRoot();
		File test = new File(dir, "hello.fcml");
		Files.write(test.toPath(), "<EngineTest>Hello<Test><Request><FCML name=\"Hello Engine\"/></Request></Test></EngineTest>"
				.getBytes(StandardCharsets.UTF_8));
		File result = new File(dir, "results/run.engineOut");

		BehindLicenceCheck.run(dir, Collections.emptyList(), "EngineTester", "-output", result.getPath(), test.getPath());

		assertTrue(new String(Files.readAllBytes(new File(dir, "child.log").toPath())), result.isFile());
		String text = new String(Files.readAllBytes(result.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.startsWith("<EngineTest") && text.contains("testFiles=\"hello.fcml "));
	}
}
