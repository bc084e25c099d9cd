/*
 * Runs a range of compliance tests from the command line and records a pass or fail line for each
 * test instead of asserting. main runs tests firstTest through lastTest inclusive on one shared
 * instance. It writes each test number before doTest and the result line after it. With debug set,
 * arguments are ignored, no timeout is armed and output goes to standard out; otherwise results
 * are appended to results.txt and a timer ends the process if a test hangs.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.test;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class TestGatingMLReporter extends TestGatingML {

    static int both = 6;
    static int firstTest = 1;
    static int lastTest = 10;

    static boolean debug = true;

    private static Timer timeOutTimer;

    public static void main(String s[]) {

        if (!debug) {
            processArgs(s);
        }

        TestGatingMLReporter tGML = new TestGatingMLReporter();
        for (int testNumber = firstTest; testNumber < lastTest + 1; testNumber++) {
            try {
                writeResultsToFile(testNumber + ", ");
            } catch (IOException ex) {
            }
            if (!debug) {
                // Every test starts a timer that is cancelled when the test returns, so any single
                // test running 10 seconds, counted from when its timer started, ends the process.
                startTimeOutTimer();
            }

            tGML.doTest(testNumber);
            // In debug mode no timer is ever created, so timeOutTimer stays null.
            if (timeOutTimer != null) {
                timeOutTimer.cancel();
            }

        }
        // Exits with status 0 after the last test, whether the tests passed or failed.
        System.exit(0);
    }

    private static void processArgs(String[] args) {
        // Expects exactly two integer arguments, the first and last test numbers. A wrong count
        // throws, and a non-integer argument exits with status 1.
        if (args.length != 2) {
            throw new RuntimeException("need two arguments");
        }
        try {
            firstTest = Integer.valueOf(args[0]);
            lastTest = Integer.valueOf(args[1]);
        } catch (NumberFormatException e) {
            System.out.println(e.getStackTrace());
            System.exit(1);
        }
    }

    private static void startTimeOutTimer() {
        Timer time = new Timer();
        timeOutTimer = time;
        // The first run comes 10000 ms after scheduling, and that run exits the process, so the
        // fixed-rate repeat never fires a second time.
        time.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    writeResultsToFile("test did not complete\n");
                } catch (IOException ex) {
                }
                System.exit(1);
            }
        }, 10000, 10000);
    }

    @Override
    public void reportResults(String testNumber, String gateID, int expectedNumber, int actualNumber) {
        // Builds the gate file name, the gate id, then either passed or the expected and actual
        // counts. Nothing is thrown, so the loop in main continues after a failure.
        String msg = testNumber + " ";
        msg = msg + gateID + " ";
        if (expectedNumber == actualNumber) {
            msg = msg + "passed";
        } else {
            msg = msg + "failed, expected " + expectedNumber + ", actual " + actualNumber;
        }
        try {
            writeResultsToFile(msg + "\n");
        } catch (IOException e) {
            System.out.println(e.getStackTrace());
        }
        System.out.println(msg);
    }

    private static void writeResultsToFile(String msg) throws IOException {
        if (debug) {
            System.out.println(msg);
        } else {
            // FileWriter in append mode adds to results.txt in the working directory across runs,
            // and the writer is closed in finally.
            BufferedWriter outFile = new BufferedWriter(new FileWriter("results.txt", true));
            try {
                outFile.write(msg);
            } finally {
                outFile.close();
            }
        }
    }

    @Override
    protected PopNode getPopNode(SElement gateElement, String dimName, String sampleName) {
        PopNode pn = null;
        // Every RuntimeException from the base lookup, not only the dimension check, is caught and
        // reported with the same message. The method then returns null, which testIt counts as 0.
        try {
            pn = super.getPopNode(gateElement, dimName, sampleName);
        } catch (RuntimeException e) {
            System.out.println("gating ml element had more than two dimensions");
        }
        return pn;
    }
}
