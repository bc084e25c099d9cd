package com.zaldaza.fensaza.server;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FJServerUtilityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void lastRevisionIsTakenFromThisWorkspaceOnly() throws Exception {
		for (String name : new String[] { "a.wsp", "a.1.wsp", "a.2.wsp", "b.wsp", "b.7.wsp", "c.3.wsp", "c.3.4.wsp" })
			tmp.newFile(name);
		assertEquals(2, FJServerUtility.getLastWorkspaceRev(new File(tmp.getRoot(), "a.wsp")));
		// StartupCommands.getNextWorkspaceName saves the copies of c.3.wsp as c.3.<rev>.wsp
		assertEquals(4, FJServerUtility.getLastWorkspaceRev(new File(tmp.getRoot(), "c.3.wsp")));
	}
}
