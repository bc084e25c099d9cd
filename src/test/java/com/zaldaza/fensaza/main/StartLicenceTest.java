/*
 * Each test builds a fresh home folder and working folder, and writes a preferences file that
 * points the licence settings at a free loopback port. It then launches Main in a child java
 * process and reads the child's merged output back from a file. runMain returns the exit code and
 * that text as a two-element array, and the tests unpack it by position. The desktop case forces
 * headless mode, while the command-line case sets FJ_CLI instead. Both cases expect exit code 1
 * and the no-authorisation key in the output.
 */
package com.zaldaza.fensaza.main;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's start against the engine stand-in, in a child JVM without a screen: its licence
 * check ends unauthorised and the start ends refused. The cloud address is a loopback port that
 * nothing answers.
 */
public class StartLicenceTest {

    /**
     * TemporaryFolder makes a new root for each test and deletes it afterwards, so the fixed names
     * home and work never collide between the two tests.
     */
    @Rule
    public TemporaryFolder fTmp = new TemporaryFolder();

    /** Runs Main with the given JVM options, environment and arguments; exit code, then output. */
    private Object[] runMain(List<String> jvmOptions, String fjCli, String... args) throws Exception {
        File home = fTmp.newFolder("home");
        File work = fTmp.newFolder("work");
        // The source path is relative to the directory the test run starts in, so the copy throws
        // if the build runs from anywhere else.
        Files.copy(new File("stubs/native/release.properties").toPath(), new File(work, "release.properties").toPath());
        int port;
        // Binding port 0 lets the system pick a free port, and closing the socket before the child
        // starts leaves nothing listening there, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File prefsDir = new File(home, ".fensaza");
        prefsDir.mkdirs();
        // Both the cloud server and the network test hosts name the same dead port, so no licence
        // setting in these prefs reaches a live service.
        Files.write(new File(prefsDir, "SeqGeq.prefs").toPath(), ("<Prefs version=\"18.0\"><License cloudServer=\"http://127.0.0.1:"
                + port + "\" networkTestHosts=\"127.0.0.1:" + port + "\"/></Prefs>").getBytes(StandardCharsets.UTF_8));

        // The child reuses this JVM's java binary and class path, and takes its native library
        // path from the engine.lib property. Redirecting user.home makes the child find the prefs
        // written above.
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("engine.lib"),
                "-Duser.home=" + home.getAbsolutePath()));
        // Extra JVM options must go before the main class name, because java treats everything
        // after that name as program arguments.
        cmd.addAll(jvmOptions);
        cmd.add(Main.class.getName());
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(work).redirectErrorStream(true);
        pb.redirectOutput(new File(work, "out.txt"));
        // FJ_CLI is removed first, so a value inherited from the test's own environment cannot
        // change the child's path; it is set again only when the caller passes one.
        pb.environment().remove("FJ_CLI");
        if (fjCli != null)
            pb.environment().put("FJ_CLI", fjCli);
        Process p = pb.start();
        // A hung start is killed after 90 seconds, and its output is still read, so the failing
        // assertion shows what the child printed before exitValue could throw on an unfinished
        // process.
        boolean ended = p.waitFor(90, TimeUnit.SECONDS);
        if (!ended)
            p.destroyForcibly();
        String out = new String(Files.readAllBytes(new File(work, "out.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue("start did not end:\n" + out, ended);
        // The exit code is boxed as an Integer, which is why assertEquals with a literal 1
        // compares as equal objects.
        return new Object[] { p.exitValue(), out };
    }

    @Test
    public void desktopStartAsksTheCloudSignInAndEndsUnauthorised() throws Exception {
        Object[] r = runMain(Arrays.asList("-Djava.awt.headless=true"), null);
        String out = (String) r[1];
        // a fresh install takes the cloud sign-in path, which needs a screen to sign in on
        assertTrue(out, out.contains("CloudLoginDialog"));
        assertTrue(out, out.contains(Main.errNoAuth.getKeyString()));
        assertEquals(out, 1, r[0]);
    }

    @Test
    public void commandLineRunEndsWithTheRefusal() throws Exception {
        // FJ_CLI=1 with -version runs without the headless option, so the refusal must come from
        // the command-line path rather than a dialog.
        Object[] r = runMain(new ArrayList<String>(), "1", "-version");
        String out = (String) r[1];
        assertTrue(out, out.contains(Main.errNoAuth.getKeyString()));
        // The refusal has to surface as a handled message, not as an exception that escaped to the
        // top.
        assertFalse(out, out.contains("Uncaught Exception"));
        assertEquals(out, 1, r[0]);
    }
}
