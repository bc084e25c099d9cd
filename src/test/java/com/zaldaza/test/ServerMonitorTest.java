package com.zaldaza.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.AnalysisServerStandIn;

public class ServerMonitorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// ping, login, start and the three readings, over https with the session cookie of the login
	@Test
	public void monitorReadsTheServerInTheSessionItStarted() throws Exception {
		File dir = tmp.getRoot();
		File keys = new File(dir, "standin.p12");
		Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keystore", keys.getPath(), "-storepass", "standin",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1").inheritIO().start();
		assertTrue(keytool.waitFor(60, TimeUnit.SECONDS));
		AnalysisServerStandIn server = new AnalysisServerStandIn(keys, "standin", "secret");
		server.start(0, 0);
		try {
			File out = new File(dir, "out");
			File config = new File(dir, "monitor.xml");
			Files.write(config.toPath(), ("<ServerMonitor serverURL=\"https://127.0.0.1:" + server.getHttpsPort() + "\" password=\"secret\""
					+ " hwAddress=\"00:11:22:33:44:55\" showThreads=\"true\" showSessions=\"true\" showEnginesMap=\"true\""
					+ " outputFolder=\"" + out.getAbsolutePath() + "\"/>").getBytes(StandardCharsets.UTF_8));

			BehindLicenceCheck.run(dir, Arrays.asList("-Djavax.net.ssl.trustStore=" + keys.getAbsolutePath(),
					"-Djavax.net.ssl.trustStorePassword=standin"), "ServerMonitor", "-monitorConfig", config.getPath());

			assertEquals(new String(Files.readAllBytes(new File(dir, "child.log").toPath())), 1, server.getSessions().size());
			AnalysisServerStandIn.Session session = server.getSessions().values().iterator().next();
			assertEquals("00:11:22:33:44:55", session.fHWAddress);
			assertEquals(4, session.fRequests);
			assertTrue(read(out, "Sessions.").contains("id=\"" + session.fId + "\""));
			assertTrue(read(out, "Threads.").contains("HTTP-Dispatcher"));
			assertTrue(read(out, "EnginesMap.").startsWith("<EnginesMap count=\"0\">"));
		} finally {
			server.stop();
		}
	}

	private static String read(File folder, String prefix) throws Exception {
		File[] files = folder.listFiles((d, name) -> name.startsWith(prefix));
		assertEquals(prefix, 1, files.length);
		return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
	}
}
