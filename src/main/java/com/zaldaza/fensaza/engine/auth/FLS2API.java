/*
 * Checks a serial number with a licensing engine, then downloads a site authority text file, scans
 * it for one of this computer's hardware addresses, and sends the extracted keys back to the
 * engine to authorize the session. checkSerialNumber builds the serial query and parses the reply
 * into an FLSSerialNumberInfo. loadSiteInfo tries each base URL in turn and hands the first
 * readable stream to an FLSAuthorityReader, which fills an FLSSiteInfo. authorizeEngineSession
 * then sends auth1, auth2 and the collected address text and records the result. The latest
 * results are kept in queriedSnInfo and queriedSiteInfo, and the site file doubles as the ID for
 * the user-list and service-level scripts.
 */
package com.zaldaza.fensaza.engine.auth;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.HardwareAddressSet;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class FLS2API
{
	public static final String FLS_BASE_URL_HTTP = "http://license.example/siteLicense/";
	public static final String FLS_BASE_URL_HTTPS = "https://license-secure.example/siteLicense/";

	/**
	 * Each array holds a single base URL, so the fallback loops in loadSiteInfo, getSiteUsers and
	 * getSiteServiceLevel make one attempt per call.
	 */
	public static final String[] FLS_AUTHORITY_BASE_URLS = {FLS_BASE_URL_HTTP};
	public static final String[] FLS_AUTHORITY_BASE_URLS_HTTPS = {FLS_BASE_URL_HTTPS};

	/**
	 * The site ID is appended straight after the "=", so callers strip its extension and
	 * URL-encode it first.
	 */
	private static final String GET_USERS_SCRIPT_PATH = "FLSscripts/FJServer/GetUsers.php?institution_id=";
	private static final String GET_SERVICE_LEVEL_SCRIPT_PATH = "FLSscripts/FJServer/GetServiceLevel.php?institution_id=";

	/**
	 * UNKNOWN_TIME_REMAINING is both the default daysRemaining and the fallback when daysLeft is
	 * missing. SITE_FILE_NOT_READ is written only by loadSiteInfo after every authority URL has
	 * failed, so callers can tell "unknown" apart from "could not read".
	 */
	public static final int UNKNOWN_TIME_REMAINING = -1;
	public static final int SITE_FILE_NOT_READ = -999;

	public static final int SERIAL_NUMBER_LENGTH = 16;

	/**
	 * Prefixes are matched against the lowercased line, but each value is cut from the trimmed
	 * original, so "Authority=AbC" yields "AbC" with its case kept.
	 */
	public static final String AUTHORITY_LINE_PREFIX = "authority=";
	public static final String INSTITUTION_LINE_PREFIX = "institution=";
	public static final String CONTACT_LINE_PREFIX = "contact=";
	public static final String MESSAGE_LINE_PREFIX = "message=";

	private static final boolean InsertTestingAuthoritiesFile = false;

	/**
	 * The useHTTPS preference is read on every call, so changing it takes effect on the next
	 * lookup of base URLs.
	 */
	public static String[] getFLSBaseURLs()
	{
		// check to see if we are using HTTPS vs HTTP
		boolean useSSL = (Boolean) EngineManager.getInstance().getElement().get(PrefsFJML.License.useHTTPS);
		if(useSSL){
			return FLS_AUTHORITY_BASE_URLS_HTTPS;
		}
		else{
			return FLS_AUTHORITY_BASE_URLS;
		}
	}

	// the users script lives under "FLS" instead of "siteLicense", otherwise the url is the same
	private String getFLSUsersScriptURL(String baseURL, String siteID)
	{
		// For example, a base ending in "/siteLicense/" with ID 42 becomes
		// ".../FLS/FLSscripts/FJServer/GetUsers.php?institution_id=42"; replace swaps every
		// occurrence of the text, not just the last path segment.
		String urlShort = baseURL.replace("siteLicense", "FLS");
		return urlShort + GET_USERS_SCRIPT_PATH + siteID;
	}

	// the service level script is looked up by site id, its first line holds the service level
	private String getServiceLevelURL(String baseURL, String siteID)
	{
		// Built the same way as the users URL, ending in GetServiceLevel.php?institution_id=
		// followed by the encoded site ID.
		String urlShort = baseURL.replace("siteLicense", "FLS");
		return urlShort + GET_SERVICE_LEVEL_SCRIPT_PATH + siteID;
	}


	/**
	 * Holds the outcome of one serial-number query. The outer class writes error, fls,
	 * daysRemaining and engineSessionAuthed directly, because the nested class's private fields
	 * are reachable from the outer class.
	 */
	public static class FLSSerialNumberInfo
	{
		private String serialNumber;
		private String siteFile;
		private int daysRemaining = UNKNOWN_TIME_REMAINING;
		private boolean engineSessionAuthed;
		private boolean fls;
		private FLSException error;

		/**
		 * Starts with no site file, not authorized, not FLS, days unknown and no error;
		 * readSerialNumberQueryResponse fills in the rest.
		 */
		FLSSerialNumberInfo(String sn)
		{
			serialNumber = sn;
		}

		/**
		 * Copies the serial number, site file, days and FLS flag from o, but takes the
		 * authorization flag and error from the caller, so authorizeEngineSession can record its
		 * result without changing o.
		 */
		FLSSerialNumberInfo(FLSSerialNumberInfo o, boolean authed, FLSException error)
		{
			serialNumber = o.serialNumber;
			siteFile = o.siteFile;
			daysRemaining = o.daysRemaining;
			fls = o.fls;
			engineSessionAuthed = authed;
			this.error = error;
		}

		public String getSerialNumber()
		{
			return serialNumber;
		}

		/**
		 * Trial status is an exact, case-sensitive match of the serial number against one fixed
		 * value; a null serial gives false.
		 */
		public boolean isTrialLicense()
		{
			return "S1GNcGa1Tg1Z54Ux".equals(getSerialNumber());
		}

		/**
		 * Beta status is an exact match of the site file against one fixed value; a null site file
		 * gives false.
		 */
		public boolean isBetaLicense()
		{
			return "000000000014".equals(getSiteFile());
		}

		public String getSiteFile()
		{
			return siteFile;
		}

		public void setSiteFile(String s)
		{
			siteFile = s;
		}

		/**
		 * Only the flag is cleared; the serial, site file and error stay, so isValid becomes false
		 * while hasError may still be false.
		 */
		public void invalidateAuthorization()
		{
			engineSessionAuthed = false;
		}

		public boolean isEngineSessionAuthed()
		{
			return engineSessionAuthed;
		}

		/**
		 * Needs both a non-empty serial and the authorized flag; an error recorded alongside a
		 * true valid flag does not make this false.
		 */
		public boolean isValid()
		{
			return !StringUtil.isEmpty(getSerialNumber()) && isEngineSessionAuthed();
		}

		public boolean isFLS()
		{
			return fls;
		}

		public int getDaysRemaining()
		{
			return daysRemaining;
		}

		public boolean hasError()
		{
			return error != null;
		}

		public FLSException getError()
		{
			return error;
		}
	}

	/**
	 * The hwasWriter field is created once per reader and never reset, so use a new reader for
	 * each stream, as loadSiteInfo does.
	 */
	public static class FLSAuthorityReader
	{
		private FLSSiteInfo siteInfo;
		private FLSSerialNumberInfo snInfo;
		private HardwareAddressSet hwas;
		private StringWriter hwasWriter = new StringWriter();

		FLSAuthorityReader(FLSSerialNumberInfo snInfo, HardwareAddressSet hardwareAddresses)
		{
			this.snInfo = snInfo;
			hwas = hardwareAddresses;
		}

		/**
		 * Each line is trimmed and sorted into one of three cases. A line with a known prefix sets
		 * the matching field. A blank line is skipped. Any other line is treated as a hardware
		 * address, and authorizes the computer when hwas contains its lowercase form. For example,
		 * the lines "k1" and "authority=XYZ" give the key "XYZ" and the supplement "k1".
		 */
		public void read(InputStream is) throws IOException
		{
			siteInfo = new FLSSiteInfo(snInfo);

			// Holds the trimmed previous line in its original case. It starts empty, so an
			// authority line that comes first gets an empty supplement, which
			// authorizeEngineSession treats as no authority.
			String lnPrevious = "";
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String ln;
			try{
				try{
					while((ln = br.readLine()) != null){
						boolean writeHWAString = false;
						ln = ln.trim();
						String lnLower = ln.toLowerCase();

						if(lnLower.startsWith(AUTHORITY_LINE_PREFIX)){
							siteInfo.authorityKey = ln.substring(AUTHORITY_LINE_PREFIX.length());
							siteInfo.authorityKeySupplement = lnPrevious;
							writeHWAString = false;
						}
						else if(lnLower.startsWith(INSTITUTION_LINE_PREFIX)){
							siteInfo.institution = ln.substring(INSTITUTION_LINE_PREFIX.length());
							writeHWAString = false;
						}
						else if(lnLower.startsWith(CONTACT_LINE_PREFIX)){
							siteInfo.contact = ln.substring(CONTACT_LINE_PREFIX.length());
							writeHWAString = false;
						}
						else if(lnLower.startsWith(MESSAGE_LINE_PREFIX)){
							siteInfo.message = ln.substring(MESSAGE_LINE_PREFIX.length());
							writeHWAString = false;
						}
						else{
							writeHWAString = true;
							// A later matching line overwrites authorizedHWA, so the last matching
							// address in the file wins.
							if(hwas.contains(lnLower)){
								siteInfo.computerAuthorized = true;
								siteInfo.authorizedHWA = lnLower;//this is a single HWA, thus it is lowercase
							}
							else if(lnLower.isEmpty()){
								writeHWAString = false;
							}
						}

						// Appends the lowercased previous line with no separator. For example, the
						// lines "a1" and "b2" append "" and then "a1", giving "a1".
						if(writeHWAString){
							hwasWriter.append(lnPrevious.toLowerCase());
						}
						lnPrevious = ln;
					}
				}
				finally{
					// Runs even when readLine throws, so a partial read that matched no address is
					// still invalidated before the IOException reaches the caller.
					if(!siteInfo.computerAuthorized){
						Debug.diagnose("FLSAuthorityReader.read not authorized, invalidating authority");
						siteInfo.invalidateAuthority();
					}
				}
			}
			finally{
				// The stream and both readers are closed on every path, including failures.
				FileUtil.close(is);
				FileUtil.close(isr);
				FileUtil.close(br);
			}
			// Only reached when reading completes normally; after an IOException, hwasString keeps
			// its default of "".
			siteInfo.hwasString = hwasWriter.toString();
		}

		public FLSSiteInfo getSiteInfo()
		{
			return siteInfo;
		}
	}

	/**
	 * Every string defaults to "", so the code checks for empty values rather than null. queryTime
	 * is set when the object is built, and the copy constructor does not copy it.
	 */
	public static class FLSSiteInfo
	{
		private String authorityKey = "";
		private String authorityKeySupplement = "";
		private String institution = "";
		private String contact = "";
		private String message = "";
		private boolean computerAuthorized;
		private String authorizedHWA = "";//lower case
		private String hwasString = "";//all lower case
		private FLSSerialNumberInfo snInfo;

		private Date queryTime = new Date();

		public FLSSiteInfo(FLSSerialNumberInfo snInfo)
		{
			this.snInfo = snInfo;
		}

		/**
		 * Links the copy to the given serial info instead of siteInfo's. The copy's queryTime is
		 * its own creation time.
		 */
		FLSSiteInfo(FLSSiteInfo siteInfo, FLSSerialNumberInfo snInfo)
		{
			this.snInfo = snInfo;

			authorityKey = siteInfo.authorityKey;
			authorityKeySupplement = siteInfo.authorityKeySupplement;
			institution = siteInfo.institution;
			contact = siteInfo.contact;
			message = siteInfo.message;
			computerAuthorized = siteInfo.computerAuthorized;
			authorizedHWA = siteInfo.authorizedHWA;
			hwasString = siteInfo.hwasString;
		}

		public Date getQueryTime()
		{
			return queryTime;
		}

		public String getAuthorityKey()
		{
			return this.authorityKey;
		}

		public String getAuthorityKeySupplement()
		{
			return this.authorityKeySupplement;
		}

		public String getHWAsString()
		{
			return hwasString;
		}

		public String getInstitution()
		{
			return this.institution;
		}

		public String getContact()
		{
			return this.contact;
		}

		public String getMessage()
		{
			return this.message;
		}

		public boolean isComputerAuthorized()
		{
			return this.computerAuthorized;
		}

		public String getAuthorizedHWA()
		{
			return authorizedHWA;
		}

		public FLSSerialNumberInfo getSerialNumberInfo()
		{
			return snInfo;
		}

		public String getSiteID()
		{
			// The site ID is the serial info's site file; it is null when there is no serial info.
			return snInfo == null ? null : snInfo.getSiteFile();
		}

		/**
		 * Writes fixed placeholder values instead of clearing the fields. A later authorization
		 * query therefore still sends non-empty auth1 and auth2, and hasBeenInvalidated can
		 * recognize the state.
		 */
		public void invalidateAuthority()
		{
			authorityKey = "123";
			authorityKeySupplement = "456";
			this.computerAuthorized = false;

		}

		/**
		 * True only while both fields still hold the placeholders; authorizeEngineSession uses
		 * this to replace the engine's error code with 233.
		 */
		public boolean hasBeenInvalidated()
		{
			return "123".equals(authorityKey) && "456".equals(authorityKeySupplement);
		}
	}

	/**
	 * The name is trimmed, and the address is trimmed and lowercased to match the lowercase
	 * addresses used elsewhere.
	 */
	public static class FLS2User
	{
		private String name;
		private String hwa;

		public FLS2User(String name, String hwa)
		{
			this.name = name.trim();
			this.hwa = hwa.trim().toLowerCase();
		}

		public String getName()
		{
			return name;
		}

		public String getHWA()
		{
			return hwa;
		}
	}


	private final EngineInterface engine;
	private final String serialNumber;
	/**
	 * Replaced by checkSerialNumber, the public loadSiteInfo and authorizeEngineSession, so each
	 * holds whichever of these ran last.
	 */
	private FLSSerialNumberInfo queriedSnInfo;
	private FLSSiteInfo queriedSiteInfo;

	public FLSSerialNumberInfo getQueriedSerialNumberInfo()
	{
		return queriedSnInfo;
	}

	public FLSSiteInfo getQueriedSiteInfo()
	{
		return queriedSiteInfo;
	}

	public EngineInterface getEngine()
	{
		return engine;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public FLS2API(EngineInterface engine, String serialNumber)
	{
		this.engine = engine;
		this.serialNumber = serialNumber;
	}

	/**
	 * An empty serial returns an info carrying an error, without any engine call. Otherwise the
	 * query skips caching and the request count, and the callback's result is read as soon as
	 * executeQuery returns.
	 */
	public FLSSerialNumberInfo checkSerialNumber()
	{
		if(StringUtil.isEmpty(serialNumber)){
			queriedSnInfo = new FLSSerialNumberInfo(serialNumber);
			queriedSnInfo.error = new FLSException("No serial number specified");
			return queriedSnInfo;
		}

		SimpleQueryCallback callback = new SimpleQueryCallback();
		SElement queryElem = getFcmlElementWithSerialNumber();
		Query query = new Query(queryElem, callback);
		query.setNoIncrementRequestCount();
		query.setNoCaching();
		query.executeQuery(engine);
		SElement responseElem = callback.getResultElement();
		return queriedSnInfo = readSerialNumberQueryResponse(responseElem);
	}

	/**
	 * Returns null without any network access when the license is not FLS or has no site file, and
	 * in that case queriedSiteInfo is left unchanged. Otherwise it throws FLSException if no
	 * authority URL could be read.
	 */
	public FLSSiteInfo loadSiteInfo(FLSSerialNumberInfo snInfo, HardwareAddressSet hwas) throws FLSException
	{
		if(StringUtil.isEmpty(snInfo.getSiteFile()) || !snInfo.isFLS())
			return null;

		//get all the possible authority locations to read
		List<URL> siteAuthUrls = getSiteAuthorityUrls(snInfo);
		return queriedSiteInfo = loadSiteInfo(siteAuthUrls, snInfo, hwas);
	}

	/**
	 * Builds one URL per base URL, in order, each from the site file with the txt extension
	 * ensured. A single malformed URL aborts the whole list with FLSException.
	 */
	protected List<URL> getSiteAuthorityUrls(FLSSerialNumberInfo snInfo) throws FLSException
	{
		List<URL> authorityUrls = new ArrayList<URL>(getFLSBaseURLs().length);
		for(String baseUrlStr : getFLSBaseURLs()){
			String urlStr = null;
			String authorityFileName = FileUtil.ensureValidExtension(snInfo.getSiteFile(), new String[]{"txt"});
			urlStr = baseUrlStr + authorityFileName;
			try{
				authorityUrls.add(new URL(urlStr));
			}
			catch(MalformedURLException e){
				throw new FLSException("Malformed site authority url: " + urlStr);
			}
		}
		return authorityUrls;
	}

	/**
	 * Tries the URLs in order; a connection, stream or read failure moves on to the next one. The
	 * first stream read to the end is returned even if the reader invalidated the authority
	 * because no address matched. If every URL fails, daysRemaining is set on the caller's snInfo
	 * before FLSException is thrown.
	 */
	protected FLSSiteInfo loadSiteInfo(List<URL> siteAuthorityUrls, FLSSerialNumberInfo snInfo, HardwareAddressSet hwas) throws FLSException
	{
		for(URL siteAuthorityUrl : siteAuthorityUrls){
			InputStream is;
			HttpURLConnection cn;
			try{
				Debug.diagnose("FLS2API.loadSiteInfo site", siteAuthorityUrl.getHost());
				cn = UriUtil.getConnection(siteAuthorityUrl);
				Debug.diagnose("FLS2API.loadSiteInfo got connection", cn);
				// Allows 15000 ms, or 15 seconds, for connecting and the same again for each read.
				cn.setConnectTimeout(15000);
				cn.setReadTimeout(15000);
				is = null;
			}
			catch(IOException ex){
				Debug.diagnose("FLS2API.loadSiteInfo", "Could not connect to", siteAuthorityUrl.getHost());
				Log.debug("Could not connect to FLS authority site at: " + siteAuthorityUrl);
				continue;
			}
			try{
				is = cn.getInputStream();
			}
			catch(IOException ex){
				Debug.diagnose("FLS2API.loadSiteInfo Could not get input stream: " + ex.getMessage());
				Log.debug("Could not read authority site at: " + siteAuthorityUrl);
				ex.printStackTrace();
				continue;
			}

			//authority site was successfully queried:
			FLSAuthorityReader reader = new FLSAuthorityReader(snInfo, hwas);
			try{
				// read closes the stream itself, on success and on failure.
				reader.read(is);
			}
			catch(IOException e){
				Debug.diagnose("FLS2API.loadSiteInfo Exception with FLSAuthorityReader");
				Log.debug("Error while reading FLS authority site at: " + siteAuthorityUrl);
				continue;
			}
			return reader.getSiteInfo();
		}

		// could not read authority
		snInfo.daysRemaining = SITE_FILE_NOT_READ;
		Debug.diagnose("FLS2API.loadSiteInfo End of method, throw FLSException");
		throw new FLSException("Unable to read any authority site");
	}

	/**
	 * Always re-queries the serial number first, so queriedSnInfo is refreshed before
	 * authorization.
	 */
	public boolean authorizeEngineSession(HardwareAddressSet hwas, boolean forceSiteInfoLoad) throws FLSException
	{
		FLSSerialNumberInfo snInfo = checkSerialNumber();
		return authorizeEngineSession(snInfo, hwas, forceSiteInfoLoad);
	}

	/**
	 * Returns true without network access when the session is already authorized, no reload is
	 * forced, and the error is not 217. Otherwise it loads site info, which may throw. HTTP
	 * engines get the engine's initial query and return its Session valid flag, ignoring the site
	 * info. Other engines run the FLS authorization, or return false when site info is null.
	 */
	public boolean authorizeEngineSession(FLSSerialNumberInfo snInfo, HardwareAddressSet hwas, boolean forceSiteInfoLoad) throws FLSException
	{

		//if 217 then we never did first handshake, never authorized session. Need to load site info.
		boolean flsFirstHandshake = snInfo.isFLS() && snInfo.getError() != null && snInfo.getError().getEngineErrorCode() == 217;


		if(!forceSiteInfoLoad && snInfo.isEngineSessionAuthed() && !flsFirstHandshake)
			return true;
		FLSSiteInfo siteInfo = loadSiteInfo(snInfo, hwas);
		if(EngineManager.getInstance().isHttpEngine(engine)){
			SElement request = EngineManager.getInstance().writeInitialQuery(engine);
			Query query = new Query(request, null);
			query.setNoIncrementRequestCount();
			query.executeQuery(engine);
			SElement elem = query.getResponseElement();
			elem = elem == null ? null : elem.getChild("Session");
			return elem == null ? false : elem.getBool("valid");
		}
		if(siteInfo != null)
			return authorizeEngineSession(siteInfo);
		return false;
	}

	/**
	 * A missing key or supplement invalidates the site info, but the query is still sent. An Error
	 * reply throws. Otherwise the Session element decides the result and the error code, and the
	 * queried fields are replaced. With a null siteInfo, the query carries no authority fields and
	 * the queried fields stay as they were.
	 */
	public boolean authorizeEngineSession(FLSSiteInfo siteInfo) throws FLSException
	{
		boolean noAuthority = (siteInfo == null) ? true :
				(siteInfo.authorityKey.isEmpty() || siteInfo.authorityKeySupplement.isEmpty());
		if(noAuthority && siteInfo != null){
			Debug.diagnose("FLS2API.authorizeEngineSession no authority in siteInfo, invalidating authority");
			siteInfo.invalidateAuthority();
		}

		SimpleQueryCallback callback = new SimpleQueryCallback();
		Query query = new Query(writeFLSAuthorizationQuery(siteInfo), callback);
		query.setNoIncrementRequestCount();
		query.setNoCaching();
		query.executeQuery(engine);

		SElement responseElem = callback.getResultElement();
		if("Error".equals(responseElem.getName())){
			Debug.diagnose("FLS2API.authorizeEngineSession FLS authorization query returned <Error>, throw FLSException");
			throw new FLSException("FLS serial number authorization error", responseElem);
		}

		boolean engineSessionAuthed = false;
		SElement sessionElem = responseElem.getChild("Session");
		if(sessionElem != null){
			engineSessionAuthed = sessionElem.getBool("valid", false);
			// An authorized HTTP engine returns here, skipping the update of the queried results
			// and the workspace refresh.
			if(engineSessionAuthed && EngineManager.getInstance().isHttpEngine(engine)){
				return true;
			}


			int errId = sessionElem.getInt("errorCode");
			FLSException error = null;
			// No authority takes priority over the engine's code; for example, an empty supplement
			// with errId 5 still produces error code 251.
			if(noAuthority){
				error = new FLSException("No FLS authority detected", 251);
			}
			else if(errId > 0){
				Debug.diagnose("FLS2API.authorizeEngineSession after FLS authorization query, errId=", errId);
				// siteInfo is non-null here, because a null siteInfo makes noAuthority true and
				// takes the branch above.
				if(siteInfo.hasBeenInvalidated()){
					errId = 233;
				}
				error = new FLSException("Session authorization error", errId);
			}
			if(siteInfo != null){
				// Fresh copies carry the outcome, so the siteInfo passed in and its serial info
				// are left untouched.
				this.queriedSnInfo = new FLSSerialNumberInfo(siteInfo.getSerialNumberInfo(), engineSessionAuthed, error);
				this.queriedSiteInfo = new FLSSiteInfo(siteInfo, queriedSnInfo);
			}
		}

		// Runs on every path that does not return early, including a reply with no Session
		// element, which ends with false.
		for(SWorkspace wsp : ApplicationInfo.getApplication().getWorkspaces()){
			wsp.getViewMgr().adjust();//refresh the workspace views
		}

		return engineSessionAuthed;
	}

	/**
	 * There are three cases. A null reply gives an error and is logged only when not headless or
	 * when verbose. An Error element is recorded and logged as a warning. Otherwise the Session
	 * child is parsed, and a reply with no Session gives an info with no error that is not
	 * authorized.
	 */
	public FLSSerialNumberInfo readSerialNumberQueryResponse(SElement responseElem)
	{
		FLSSerialNumberInfo snInfo = new FLSSerialNumberInfo(serialNumber);
		if(responseElem == null){
			Debug.diagnose("FLS2API.readSerialNumberQueryResponse response was null");
			CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
			boolean verbose = startup == null ? false : startup.isVerbose();
			if(!ApplicationInfo.isHeadless() || verbose){
				Log.error("Serial number query came back null: " + serialNumber);
			}

			snInfo.error = new FLSException("Engine request came back empty");
		}
		else if("Error".equals(responseElem.getName())){
			Debug.diagnose("FLS2API.readSerialNumberQueryResponse response returned error:", responseElem);
			snInfo.error = new FLSException("FLS serial number query error: ", responseElem);
			Log.warn("FLS check (" + engine.describe() + "): " + snInfo.error);
		}
		else{
			SElement sessionElement = responseElem.getChild("Session");
			if(sessionElement != null){
				int err = sessionElement.getInt("errorCode");
				if(err > 0){
					Debug.diagnose("FLS2API.readSerialNumberQueryResponse <Session> contained err=", err);
					snInfo.error = new FLSException("Serial number session error", err);
					if(err == 217){
						//we need an engine session key to put on the auth query
						if(engine != null && engine.getSession() != null && engine.getSession().getSessionKey() == null){
							engine.getSession().extractSessionId(sessionElement);
						}
					}
				}
				// Read even when errorCode is positive, so an info can be both authorized and
				// carry an error.
				snInfo.engineSessionAuthed = sessionElement.getBool("valid", false);
				// without an application licensor (a headless tester) the site file is the answer's MAC
				if (EngineManager.getInstance().getAppLicensor() != null)
					EngineManager.getInstance().getAppLicensor().setSiteFile(snInfo, serialNumber, sessionElement);
				else
					snInfo.setSiteFile(sessionElement.getAttributeValue("MAC"));

				// Set only when authType is exactly "FLS", compared case-sensitively.
				snInfo.fls = "FLS".equals(sessionElement.getString("authType"));
				int daysRemaining = sessionElement.getInt("daysLeft", UNKNOWN_TIME_REMAINING);
				// Days are kept only for non-FLS licenses with a non-negative value. FLS licenses
				// keep UNKNOWN_TIME_REMAINING unless loadSiteInfo later writes SITE_FILE_NOT_READ.
				if(!snInfo.fls && daysRemaining >= 0){
					snInfo.daysRemaining = daysRemaining;
				}
			}
		}
		return snInfo;
	}


	/**
	 * Expects the engine's base element to have a Session child. The child carries the serial as
	 * auth plus the command-line attributes, and the initial engine element is built with the
	 * negation of the network check.
	 */
	protected SElement getFcmlElementWithSerialNumber()
	{
		EngineManager mgr = EngineManager.getInstance();
		SElement fcmlElement = mgr.getFcmlElement(engine);

		SElement sessionElement = fcmlElement.getChild("Session");
		sessionElement.setString("auth", serialNumber);

		mgr.addCommandLineAttributes(sessionElement);

		fcmlElement.addContent(mgr.getInitialEngineElement(!FLSActivityLogger.getInstance().checkNetwork()));
		return fcmlElement;

	}

	/**
	 * Uses the same base element as the serial query, but its Session carries the authority fields
	 * instead of the serial, and the initial engine element is always built with false.
	 */
	protected SElement writeFLSAuthorizationQuery(FLSSiteInfo siteInfo)
	{
		EngineManager mgr = EngineManager.getInstance();
		SElement fcmlElement = mgr.getFcmlElement(engine);
		SElement sessionElement = fcmlElement.getChild("Session");
		setFLSAuthorityInfo(sessionElement, siteInfo);

		fcmlElement.addContent(mgr.getInitialEngineElement(false));
		return fcmlElement;
	}

	/**
	 * The address text becomes the Session's text content. A null authInfo leaves the Session with
	 * no auth1, auth2 or text.
	 */
	protected void setFLSAuthorityInfo(SElement sessionElement, FLSSiteInfo authInfo)
	{
		if(authInfo == null)
			return;
		sessionElement.setString("auth1", authInfo.getAuthorityKey());
		sessionElement.setString("auth2", authInfo.getAuthorityKeySupplement());
		sessionElement.setText(authInfo.getHWAsString());
	}


	/**
	 * The site ID comes from the given info, or else from a fresh serial query. An empty ID
	 * returns an empty list. Otherwise the ID's extension is stripped, for example "abc.txt"
	 * becomes "abc", and it is URL-encoded. Each line is split on commas into groups of three:
	 * first name, last name and address.
	 */
	public List<FLS2User> getSiteUsers(FLSSiteInfo optionalInfo)
	{
		List<FLS2User> result = new ArrayList<FLS2User>();
		String siteID = null;

		if(optionalInfo != null){
			siteID = optionalInfo.getSiteID();
		}
		if(StringUtil.isEmpty(siteID)){
			// query the serial number first, this provides the site file
			FLSSerialNumberInfo info = checkSerialNumber();
			siteID = info.getSiteFile();
		}
		if(StringUtil.isEmpty(siteID)){
			return result;
		}
		siteID = FileUtil.stripExt(siteID);
		siteID = UriUtil.encode(siteID);
		// Set once any line has been read, so an empty reply leaves it false and the next base URL
		// is tried. Users parsed before an IOException stay in the list while the next URL is
		// tried.
		boolean gotIt = false;
		for(String baseURL : getFLSBaseURLs()){

			String urlString = this.getFLSUsersScriptURL(baseURL, siteID);
			URL url = null;
			InputStream fileStream = null;
			try{
				url = new URL(urlString);
			}
			catch(MalformedURLException e){
				Log.error("FLS2API.getSiteUsers(): invalid url: " + urlString + " :: " + Log.stackTrace(e));
				continue;
			}
			try{
				URLConnection urlConn = UriUtil.getConnection(url);
				urlConn.connect();
				fileStream = urlConn.getInputStream();
				String str = null;

				BufferedReader br = new BufferedReader(new InputStreamReader(fileStream));

				while((str = br.readLine()) != null){
					// StringTokenizer skips empty fields, so "Ann,,aa" gives first "Ann" and last
					// "aa" with no address, and that group is dropped.
					StringTokenizer tokenizer = new StringTokenizer(str, ",");
					while(tokenizer.hasMoreTokens()){
						String first = "";
						String last = "";
						String hwa = "";
						if(tokenizer.hasMoreTokens()){
							first = tokenizer.nextToken();
						}
						if(tokenizer.hasMoreTokens()){
							last = tokenizer.nextToken();
						}
						if(tokenizer.hasMoreTokens()){
							hwa = tokenizer.nextToken();
						}
						// Only a group with a third token becomes a user. For example,
						// "Ann,Lee,AA-BB,Bo,Ng" yields one user, "Ann Lee" with "aa-bb", and drops
						// the partial group that follows.
						if(!hwa.isEmpty()){
							String username = first + " " + last;
							result.add(new FLS2User(username, hwa));
						}
					}
					gotIt = true;
				}
			}
			catch(IOException e){
				Log.warn("FLS2API.getSiteUsers(): could not connect to FLS server: " + e.getLocalizedMessage() + " :: " + urlString);
				continue;
			}
			finally{
				FileUtil.close(fileStream);
			}

			if(gotIt){
				break;
			}
		}

		return result;
	}

	/**
	 * Resolves the site ID the same way as getSiteUsers, then returns the first line from the
	 * first base URL that answers. A missing or empty first line returns "" at once, without
	 * trying the remaining URLs.
	 */
	public String getSiteServiceLevel(FLSSiteInfo siteInfo)
	{
		String siteID = null;

		if(siteInfo != null){
			siteID = siteInfo.getSiteID();
		}
		if(StringUtil.isEmpty(siteID)){
			// query the serial number first, this provides the site file
			FLSSerialNumberInfo info = checkSerialNumber();
			siteID = info.getSiteFile();
		}
		if(StringUtil.isEmpty(siteID)){
			return "";
		}
		siteID = FileUtil.stripExt(siteID);
		siteID = UriUtil.encode(siteID);
		for(String baseURL : getFLSBaseURLs()){

			String urlString = this.getServiceLevelURL(baseURL, siteID);
			URL url = null;
			InputStream fileStream = null;
			try{
				url = new URL(urlString);
			}
			catch(MalformedURLException e){
				Log.error("FLS2API.getSiteServiceLevel(): invalid url: " + urlString + " :: " + Log.stackTrace(e));
				continue;
			}
			try{
				URLConnection urlConn = UriUtil.getConnection(url);
				urlConn.connect();
				fileStream = urlConn.getInputStream();


				BufferedReader br = new BufferedReader(new InputStreamReader(fileStream));
				String str = br.readLine();

				if(str == null || str.isEmpty()){
					return "";
				}
				return str;
			}
			catch(IOException e){
				Log.warn("FLS2API.getSiteServiceLevel(): could not connect to FLS server: " + e.getLocalizedMessage() + " :: " + urlString);
				continue;
			}
			finally{
				FileUtil.close(fileStream);
			}
		}

		// Reached only when every base URL was malformed or failed with an IOException.
		return "";
	}
}
