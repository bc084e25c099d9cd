package com.fensaza.envoyintegration.comms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnvoyResponseHandlerTest {

    @Test
    public void errorTextTakesTheReadablePartOfTheBody() {
        assertEquals("Bad token\nNo access", EnvoyResponseHandler.errorText(
                "{\"errors\":[{\"status\":\"401\",\"detail\":\"Bad token\"},{\"title\":\"No access\"}]}"));
        assertEquals("Quota exceeded", EnvoyResponseHandler.errorText("{\"message\":\"Quota exceeded\"}"));
        assertEquals("Gateway down", EnvoyResponseHandler.errorText("Gateway down"));
        assertEquals("", EnvoyResponseHandler.errorText("<html><body>502</body></html>"));
        assertEquals("", EnvoyResponseHandler.errorText(null));
    }

    @Test
    public void refusalsOfALoginAreReportedAsWrongCredentials() {
        assertEquals(EnvoyResponseHandler.BAD_CREDENTIALS, EnvoyResponseHandler.userMessage(403, true, "Forbidden"));
        assertEquals(EnvoyResponseHandler.SESSION_EXPIRED, EnvoyResponseHandler.userMessage(401, false, "Bad token"));
        assertEquals("Forbidden (code 403)", EnvoyResponseHandler.userMessage(403, false, "Forbidden"));
        assertEquals("The research cloud refused the request (code 500).", EnvoyResponseHandler.userMessage(500, false, ""));
    }
}
