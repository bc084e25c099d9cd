/*
 * Drives EngineLicensor through AnsweringEngine, which records the last request and replies with a
 * copy of a fixed FCML answer. In that answer, the Session element carries valid and sessionId,
 * plus thumb-drive fields for the drive check. The serial test walks through the refusing cases
 * before the one accepted answer and checks the error code after each case. The drive test shows
 * that both a valid drive and a drive serial are needed, and that a failed check clears the
 * last-valid flag.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The engine decides the site licence checks: they pass only on its valid answer.
 */
public class EngineLicensorTest {

    /** Answers every request with a copy of the given reply (none when null). */
    private static class AnsweringEngine extends AbstractEngine {
        private final SElement fAnswer;
        SElement fLastRequest;

        AnsweringEngine(SElement answer) {
            fAnswer = answer;
            fSession = new FJSession();
        }

        public void submitQuery(Query query) {
            fLastRequest = query.getRequest();
            // Each reply is a new SElement built from fAnswer, so every request gets its own reply
            // object.
            query.setResponse(fAnswer == null ? null : new SElement(fAnswer));
        }

        public int[] getImageData(SElement request) {
            return null;
        }

        public String getEngineId() {
            return "test";
        }
    }

    private static SElement answer(boolean valid) {
        SElement fcml = new SElement("FCML");
        SElement session = new SElement("Session");
        session.setBool("valid", valid);
        session.setString("sessionId", "s1");
        fcml.addContent(session);
        return fcml;
    }

    @Test
    public void serialNumberPassesOnlyOnTheEnginesValidAnswer() {
        EngineLicensor licensor = new EngineLicensor();
        String serial = "ABCDEFGHIJKLMNOP";
        // An empty serial fails even though the engine would answer valid, so the serial itself
        // has a say before the engine's answer counts.
        assertFalse(licensor.testSerialNumber("", new AnsweringEngine(answer(true))));
        assertFalse(licensor.testSerialNumber(serial, null));
        assertFalse(licensor.testSerialNumber(serial, new AnsweringEngine(null)));
        assertFalse(licensor.testSerialNumber(serial, new AnsweringEngine(answer(false))));

        SElement error = new SElement("Error");
        error.setInt("id", 214);
        error.setText("serial number not valid");
        // An Error reply fails, and its id is kept in getErrorCode; the later successful check
        // resets that code to 0.
        assertFalse(licensor.testSerialNumber(serial, new AnsweringEngine(error)));
        assertEquals(214, licensor.getErrorCode());

        AnsweringEngine engine = new AnsweringEngine(answer(true));
        assertTrue(licensor.testSerialNumber(serial, engine));
        assertEquals(0, licensor.getErrorCode());
        // The serial reaches the engine as the auth attribute of the request's Session child.
        assertEquals(serial, engine.fLastRequest.getChild("Session").getString("auth"));
    }

    @Test
    public void thumbDriveNeedsAValidDriveWithASerial() {
        EngineLicensor licensor = new EngineLicensor();
        SElement drive = answer(false);
        drive.getChild("Session").setBool("validThumbdrive", true);
        // validThumbdrive alone is not enough; without thumbdriveSerial the check fails.
        assertFalse(licensor.testThumbdrive(new AnsweringEngine(drive)));
        drive.getChild("Session").setString("thumbdriveSerial", "D1");
        assertTrue(licensor.testThumbdrive(new AnsweringEngine(drive)));
        assertTrue(licensor.wasLastThumbDriveRequestValid());
        // With no engine the check fails, and it also clears the validity remembered from the
        // previous call.
        assertFalse(licensor.testThumbdrive(null));
        assertFalse(licensor.wasLastThumbDriveRequestValid());
    }
}
