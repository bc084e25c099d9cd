/*
 * Holds one frontend-supplied factory of AuthCallback objects and hands out callbacks wrapped so
 * that credential checks get logged. installFrontend must run before getAuther, which otherwise
 * throws. Each getAuther call makes a fresh callback from the factory. Its query passes the
 * frontend a verification callback that forwards to the caller's own verifier and writes the
 * outcome to the debug log.
 */
package com.zaldaza.lib.auth;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.misc.Factory;

public class SessionManager {
    private static SessionManager instance;
    private Factory<AuthCallback> factory; // frontend-specific auth callback factory
    public static SessionManager getInstance() {
        if (instance == null)
            instance = new SessionManager();
        return instance;
    }
    SessionManager() {
    }


    public void installFrontend(Factory<AuthCallback> f) {
        factory = f;
    }
    public AuthCallback getAuther() {
        if (factory == null)
            throw new RuntimeException("No AuthCallback factory installed");
        return new AuthWrapper(factory.make());
    }


    //
    // Auth callback chain
    //
    private class AuthWrapper implements AuthCallback {
        private AuthCallback target;
        public AuthWrapper(AuthCallback target) {
            this.target = target;
        }
        public void query(final AuthRequest request, final AuthVerificationCallback callback) {
            // Swaps in the logging wrapper, so the frontend's verify calls are recorded before the
            // result goes back to the caller.
            target.query(request, new AuthVerificationWrapper(request, callback));
        }
        public void statusUpdate(String message) {
            target.statusUpdate(message);
        }
    }
    private class AuthVerificationWrapper implements AuthCallback.AuthVerificationCallback {
        private AuthCallback.AuthVerificationCallback target;
        private AuthRequest request;
        public AuthVerificationWrapper(AuthRequest request, AuthCallback.AuthVerificationCallback target) {
            this.target = target;
            this.request = request;
        }
        public AuthCallback.AuthResult verify(String host, String user, String pass) {
            AuthCallback.AuthResult result = target.verify(host, user, pass);
            // Logs the user and host but not the password; the verifier's result must not be null,
            // or this line throws.
            Debug.p("Credentials for " + user + "@" + host + " verification " + (result.isSuccess() ? "succeeded" : "failed"));
            return result;
        }
    }

}
