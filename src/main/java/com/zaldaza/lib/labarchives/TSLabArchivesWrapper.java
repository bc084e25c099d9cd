package com.zaldaza.lib.labarchives;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.auth.AuthRequest;
import com.zaldaza.lib.auth.SessionManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.labarchives.api.EntryInfo;
import com.zaldaza.lib.labarchives.api.LabArchivesApi;
import com.zaldaza.lib.labarchives.api.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Thread-safe access to a LabArchives notebook service: one signed-in client per host, shared by
 * the entry chooser and the LabArchives files. Calls on one client run one at a time, since the
 * client's request signing is not thread safe.
 * <p>
 * Nothing is built in: the service host and the API access key come from settings, each a system
 * property or else an environment variable: fj.labarchives.host (FJ_LABARCHIVES_HOST),
 * fj.labarchives.akid (FJ_LABARCHIVES_AKID) and fj.labarchives.secret (FJ_LABARCHIVES_SECRET). The
 * setting replaces a request for the public default host. Without the settings, or when sign-in
 * fails or is cancelled, getInstance throws an IOException.
 */
public class TSLabArchivesWrapper {
    private static final DictKey SIGNED_IN = new DictKey("ws.labarchives.signedin");
    private static final DictKey NOT_CONFIGURED = new DictKey("ws.labarchives.notconfigured");

    private static final Map<String, TSLabArchivesWrapper> gInstances = new HashMap<String, TSLabArchivesWrapper>();

    private final LabArchivesApi api;

    private TSLabArchivesWrapper(LabArchivesApi api) {
        this.api = api;
    }

    /**
     * Signs in through the application's authentication front end (dialog or command line).
     */
    public static TSLabArchivesWrapper getInstance(AuthRequest request) throws IOException {
        return getInstance(SessionManager.getInstance().getAuther(), request);
    }

    /**
     * The client for the request's host, signing in through the callback the first time.
     */
    public static synchronized TSLabArchivesWrapper getInstance(AuthCallback callback, AuthRequest request) throws IOException {
        final String host = resolveHost(request.host);
        TSLabArchivesWrapper existing = gInstances.get(host);
        if (existing != null) {
            return existing;
        }
        final String akid = setting("fj.labarchives.akid", "FJ_LABARCHIVES_AKID");
        final String secret = setting("fj.labarchives.secret", "FJ_LABARCHIVES_SECRET");
        if (akid == null || secret == null) {
            throw new IOException(NOT_CONFIGURED.lookup());
        }

        AuthRequest req = request.clone();
        req.host = host;
        // Verification may run on another thread than this one.
        final AtomicReference<LabArchivesApi> signedIn = new AtomicReference<LabArchivesApi>();
        callback.query(req, new AuthCallback.AuthVerificationCallback() {
            public AuthCallback.AuthResult verify(String dialogHost, String user, String password) {
                try {
                    signedIn.set(new LabArchivesApi(akid, secret, user, password, resolveHost(dialogHost)));
                    return new AuthCallback.AuthResult(true, SIGNED_IN);
                } catch (InvalidKeyException e) {
                    return new AuthCallback.AuthResult(false, e.getMessage());
                } catch (IOException e) {
                    Debug.p("LabArchives sign-in failed: " + e);
                    return new AuthCallback.AuthResult(false, e.getMessage());
                }
            }
        });
        LabArchivesApi api = signedIn.get();
        if (api == null) {
            throw new IOException("LabArchives sign-in to " + host + " was not completed");
        }
        TSLabArchivesWrapper wrapper = new TSLabArchivesWrapper(api);
        gInstances.put(host, wrapper);
        gInstances.put(api.getHost(), wrapper);
        return wrapper;
    }

    public LabArchivesApi getApiInstance() {
        return api;
    }

    /**
     * Fetched again on each call, so new notebooks show up.
     */
    public synchronized UserInfo getUserInfo() throws IOException {
        return api.Users_userInfo();
    }

    public synchronized EntryInfo getEntryInfo(String eid) throws IOException, ParseException {
        return api.Entries_getInfo(eid);
    }

    /**
     * The attachment's bytes; the caller closes the stream.
     */
    public synchronized InputStream readEntry(EntryInfo entry) throws IOException {
        return api.Entries_getAttachment(entry.getEntryId());
    }

    /**
     * Replaces the attachment of the entry with the stream's bytes, under the given file name.
     */
    public synchronized EntryInfo write(String eid, String filename, InputStream stream) throws IOException, ParseException {
        return api.Entries_updateAttachment(eid, filename, stream, null);
    }

    /**
     * A host the user or a file named is kept; none, or the public default host, becomes the
     * configured host. Without a configured host this throws.
     */
    private static String resolveHost(String requested) throws IOException {
        if (requested != null && !requested.trim().isEmpty() && !LabArchivesApi.DEFAULT_HOST.equalsIgnoreCase(requested.trim())) {
            return requested.trim();
        }
        String host = setting("fj.labarchives.host", "FJ_LABARCHIVES_HOST");
        if (host == null) {
            throw new IOException(NOT_CONFIGURED.lookup());
        }
        return host;
    }

    private static String setting(String property, String env) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
