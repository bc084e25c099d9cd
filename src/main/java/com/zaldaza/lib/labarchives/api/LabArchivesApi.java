/*
 * Client for a LabArchives-style HTTP API. It builds signed GET or POST requests from a method
 * path plus a parameter map and parses the XML replies into EntryInfo, TreeNode and UserInfo
 * objects. Either constructor first runs init, which fetches the server clock with an unsigned
 * call, stores how far the local clock differs and prepares the HMAC-SHA1 key. Only after that
 * does it make a signed user lookup. Public calls build a map and hand it to executeXmlQuery or
 * executeQuery, which add akid, expires and sig from getCallAuthParams, URL-encode everything into
 * the query string and map HTTP failures to LabArchivesException. The access key id, the clock
 * offset and the one shared Mac are the state every signed request depends on.
 */
package com.zaldaza.lib.labarchives.api;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Dimension;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.w3c.dom.Document;

public class LabArchivesApi 
{
	public static final String HASH_ALGORITHM = "HmacSHA1";
	
	public static final String POST_CONTENT_TYPE = "application/octet-stream";
	

	public static final String PARAM_USER_ID = "uid";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_ENTITY_ID = "eid";
	public static final String PARAM_PAGE_ID = "pid";
	public static final String PARAM_TREE_ID = "tree_id";
	public static final String PARAM_PAGE_TREE_ID = "page_tree_id";
	public static final String PARAM_PARENT_TREE_ID = "parent_tree_id";
	
	public static final String PARAM_ACCESS_KEY_ID = "akid";
	public static final String PARAM_EXPIRES = "expires";
	public static final String PARAM_FILENAME = "filename";

	public static final String PARAM_SIGNATURE = "sig";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_FULLNAME = "fullname";
	public static final String PARAM_LOGIN = "login";
	public static final String PARAM_LOGIN_OR_EMAIL = "login_or_email";
	public static final String PARAM_NOTEBOOK_NAME = "notebook_name";
    public static final String PARAM_NOTEBOOK_ID = "nbid";
	public static final String PARAM_CAMPAIGN_NAME = "campaign_name";
	
	public static final String PARAM_MAX_TO_RETURN = "max_to_return";
	public static final String PARAM_USER_ACCESS = "user_access";
	public static final String PARAM_EXTENSION = "extension";
	
	public static final String PARAM_BEGIN_DATE = "begin_date";
	public static final String PARAM_END_DATE = "end_date";
	
	public static final String PARAM_SEARCH_TERMS = "terms";
	public static final String PARAM_SEARCH_TERM_CONN = "term_connector";
	
	public static final String METHOD_ENTRIES_ADD_ATTACHMENT = "/api/entries/add_attachment";
	public static final String METHOD_ENTRIES_GET_ATTACHMENT_LAST_UPLOAD_TIME = "/api/entries/attachment_last_uploaded_at";
	public static final String METHOD_ENTRIES_GET_ATTACHMENT = "/api/entries/entry_attachment";
	public static final String METHOD_ENTRIES_GET_INFO = "/api/entries/entry_info";
	public static final String METHOD_ENTRIES_UPDATE_ATTACHMENT = "/api/entries/update_attachment";
	public static final String METHOD_SEARCH_ATTACHMENTS = "/api/search_tools/attachment_search";
	public static final String METHOD_SEARCH_MOST_RECENTLY_MODIFIED_ATTACHMENT_BY_EXTENSION = "/api/search_tools/most_recently_modified_attachment_by_extension";
	public static final String METHOD_SEARCH_MODIFIED_SINCE = "/api/search_tools/modified_since";
	
	public static final String METHOD_GET_SERVER_EPOCH_TIME = "/api/utilities/epoch_time";
	public static final String METHOD_GET_PROMO_MESSAGE = "/api/utilities/promo_message";
	public static final String METHOD_GET_SUGGESTED_THUMBNAIL_SIZE = "/api/utilities/suggested_thumbnail_size";
	public static final String METHOD_CREATE_USER_ACCOUNT = "/api/users/create_user_account";
	public static final String METHOD_EMAIL_HAS_ACCOUNT = "/api/users/email_has_account";
	public static final String METHOD_GET_USER_ACCESS_INFO = "/api/users/user_access_info";
	public static final String METHOD_GET_USER_VIA_ID = "/api/users/user_info_via_id";
	
	public static final String METHOD_GET_TREE_LEVEL = "/api/tree_tools/get_tree_level";
    public static final String METHOD_GET_ENTRIES_FOR_PAGE = "/api/tree_tools/get_entries_for_page";
    public static final String METHOD_GET_NODE = "/api/tree_tools/get_node";
    public static final String METHOD_UPDATE_NODE = "/api/tree_tools/update_node";
    public static final String METHOD_INSERT_NODE = "/api/tree_tools/insert_node";

	public static final String USER_ACCESS_READ = "can_read";
	public static final String USER_ACCESS_READ_WRITE = "can_readwrite";
	
	public static final String FIELD_EPOCH_TIME = "epoch-time";
	public static final String FIELD_ENTRIES = "entries";
	public static final String FIELD_LEVEL_NODES = "level-nodes";
	
	public static final String DEFAULT_HOST = "api.labarchives.com";
	public static final String DEFAULT_BASE_URL = "https://" + DEFAULT_HOST;

	/**
	 * Sent as the akid parameter, and also the first part of every string that is signed.
	 */
	private String accessKeyId;
	private final UserInfo user;
	private final String uid;

	private String host;
	private String baseUrl;
	private ProxyConfig proxyConfig;

	/**
	 * Server time minus local time in milliseconds; getCallAuthParams adds it to the local clock
	 * to get the expires value.
	 */
	private long serverTimeOffsetMillis;

	private SecretKeySpec signingKey;
	/**
	 * Initialised once with signingKey and reused by every calculateHash call, so signed calls on
	 * one instance must not overlap.
	 */
	private Mac hasher;
	
	/**
	 * init must run before the user lookup, because that lookup is a signed request needing the
	 * key, the Mac and the clock offset; uid is stored exactly as given.
	 */
	public LabArchivesApi(String akid, String secretKey, String userId, String host) throws InvalidKeyException, IOException
	{
        init(akid, secretKey, host);
		user = Users_userInfoById(userId);
		uid = userId;
	}

	/**
	 * Looks the user up by login or email plus password; uid is then read back from the returned
	 * user element rather than supplied by the caller.
	 */
	public LabArchivesApi(String akid, String secretKey, String loginOrEmail, String password, String host) throws InvalidKeyException, IOException
	{
        init(akid, secretKey, host);
		user = Users_userAccessInfo(loginOrEmail, password);
		uid = user.getId();
	}

    private void init(String akid, String secretKey, String host) throws IOException, InvalidKeyException
    {
        this.accessKeyId = akid;
        this.host = host;
        // Requests always go over https to the given host, whatever DEFAULT_BASE_URL holds.
        this.baseUrl = "https://" + host;

        // request expiry times are computed against the server clock
        long serverTime = Util_getEpochTime();
        long now = Calendar.getInstance().getTimeInMillis();
        // The epoch value is treated as milliseconds to match getTimeInMillis; a server value of
        // 1000005000 against a local 1000000000 gives an offset of 5000, logged as 5 seconds.
        this.serverTimeOffsetMillis = (serverTime - now);
        System.out.println("LabArchives Server Time Offset (seconds): "+ (serverTimeOffsetMillis / 1000));

		// The secret's UTF-8 bytes form the key; hasher.init below must follow so that every later
		// doFinal uses it.
		signingKey = new SecretKeySpec(secretKey.getBytes("UTF-8"), HASH_ALGORITHM);
        try {
            hasher = Mac.getInstance(HASH_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("HmacSHA1 required by LabArchives API, but not found");
        }
        hasher.init(signingKey);
    }

	public void setProxyConfig(ProxyConfig proxy)
	{
		proxyConfig = proxy;
	}

	public UserInfo getUser() {
		return user;
	}

	public String getUserID() {
		return uid;
	}

	public String getHost()
	{
		return host;
	}

	public String getBaseUrl()
	{
		return baseUrl;
	}
	
	
	/**
	 * Shorthand that targets a page and notebook by putting pid and nbid into the extra
	 * parameters.
	 */
	public EntryInfo Entries_addAttachment(String filename, String nbid, String pid, InputStream is) throws IOException, ParseException
	{
		HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_PAGE_ID, pid);
        params.put(PARAM_NOTEBOOK_ID, nbid);
		return Entries_addAttachment(filename, is, params);
	}
	
	/**
	 * otherParams are merged after filename and uid, so a key such as "uid" in otherParams
	 * replaces the value set here; the stream is sent as the POST body.
	 */
	public EntryInfo Entries_addAttachment(String filename, InputStream is, Map<String, String> otherParams) throws IOException, ParseException
	{		
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_FILENAME, filename);
		params.put(PARAM_USER_ID, uid);
		if (otherParams != null)
			params.putAll(otherParams);
		SElement el = executeXmlQuery(METHOD_ENTRIES_ADD_ATTACHMENT, params, is);
		// The reply wraps the created entry in an "entry" child, which is parsed along with the
		// host.
		return new EntryInfo(el.getChild("entry"), host);
	}
	
	public long Entries_getAttachmentLastUploadTime(String eid)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(PARAM_ENTITY_ID, eid);
		return -1;
	}
	
	/**
	 * Returns the raw open response stream, so the caller must close it, unlike the XML helpers,
	 * which close their own streams.
	 */
	public InputStream Entries_getAttachment(String eid) throws IOException
	{
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_USER_ID, uid);
		params.put(PARAM_ENTITY_ID, eid);
		return executeQuery(METHOD_ENTRIES_GET_ATTACHMENT, params);
	}
	
	public EntryInfo Entries_getInfo(String eid) throws IOException, ParseException
	{
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_USER_ID, uid);
		params.put(PARAM_ENTITY_ID, eid);
		SElement el = executeXmlQuery(METHOD_ENTRIES_GET_INFO, params);
		return new EntryInfo(el.getChild("entry"), host);
	}
	
	/**
	 * Same merge order as the add call: eid, uid and filename first, then otherParams over them,
	 * with the stream as the POST body.
	 */
	public EntryInfo Entries_updateAttachment(String eid, String filename, InputStream is, Map<String, String> otherParams) throws IOException, ParseException
	{
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_ENTITY_ID, eid);
		params.put(PARAM_USER_ID, uid);
		params.put(PARAM_FILENAME, filename);
		if (otherParams != null)
			params.putAll(otherParams);
		SElement el = executeXmlQuery(METHOD_ENTRIES_UPDATE_ATTACHMENT, params, is);
		return new EntryInfo(el.getChild("entry"), host);
	}

	/**
	 * Extensions are joined with commas, so {"pdf","png"} becomes "pdf,png"; an empty array still
	 * sends an empty extension value, while null sends none.
	 */
	public EntryInfo[] Search_getAttachmentList(int limit, String dir, String[] extensions, Map<String, String> otherParams) throws IOException, ParseException
	{		
		HashMap<String, String> params = new HashMap<>();
		String ext = "";
		int i=0;
		if (extensions != null) {
			for (String curext : extensions) {
				if (i > 0)
					ext += ",";
				ext += curext;
				i++;
			}
			params.put(PARAM_EXTENSION, ext);
		}
		if (otherParams != null)
			params.putAll(otherParams);
		// The merged map becomes otherParams of the overload below, where it is applied after uid,
		// max_to_return and user_access and can override them.
		return Search_getAttachmentList(limit, dir, params);
	}

	/**
	 * limit is sent as max_to_return and dir as user_access; each "entry" child under "entries"
	 * becomes one EntryInfo, in reply order.
	 */
	public EntryInfo[] Search_getAttachmentList(int limit, String dir, Map<String, String> otherParams) throws IOException, ParseException
	{		
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_USER_ID, uid);
		params.put(PARAM_MAX_TO_RETURN, String.valueOf(limit));
		params.put(PARAM_USER_ACCESS, dir);
		if (otherParams != null)
			params.putAll(otherParams);
		SElement el = executeXmlQuery(METHOD_SEARCH_ATTACHMENTS, params);
		SElement entries = el.getChild("entries");
		List<SElement> entryEls = entries.getChildren("entry");
		int numResults = entryEls.size();
		Debug.println(numResults + " results from notebook search!");
		EntryInfo[] filenames = new EntryInfo[numResults];
		for (int i=0; i<numResults; i++) {
			filenames[i] = new EntryInfo(entryEls.get(i), host);
		}
		return filenames;
	}

	public Document Search_getMostRecentlyModifiedAttachmentByExtension(String extension, int limit, Map<String, String> otherParams)
	{
		return null;
	}

	public Document Search_modifiedSince(long epoch, int limit, Map<String, String> otherParams)
	{
		return null;
	}
	
	/**
	 * Sent unsigned because init calls this before hasher exists; akid is added by hand since
	 * getCallAuthParams is skipped.
	 */
	public long Util_getEpochTime() throws IOException
	{
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put(PARAM_ACCESS_KEY_ID, this.accessKeyId);
		
		SElement el = executeXmlQuery(METHOD_GET_SERVER_EPOCH_TIME, params, false);
		SElement epochEl = el.getChild(FIELD_EPOCH_TIME);
		// Long.valueOf throws NumberFormatException if the element text is not a plain integer.
		return Long.valueOf(epochEl.getText());
	}
	
	public String Util_getPromoMessage()
	{
		return null;
	}

	public Dimension Util_getSuggestedThumbnailSize(Map<String, String> otherParams)
	{
		return null;
	}

	public Document Users_createUserAccount(String fullname, Map<String, String> otherParams)
	{
		return null;
	}
	
	public boolean Users_emailHasAccount(String email)
	{
		return false;
	}
	
	/**
	 * Returns the user described by the reply's root element.
	 */
	public UserInfo Users_userAccessInfo(String login, String loginPwd) throws IOException
	{
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put(PARAM_LOGIN_OR_EMAIL, login);
		params.put(PARAM_PASSWORD, loginPwd);
		
		SElement el = executeXmlQuery(METHOD_GET_USER_ACCESS_INFO, params);
		return new UserInfo(el);
	}
	
	public UserInfo Users_userInfoById(String id) throws IOException
	{
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put(PARAM_USER_ID, id);
		
		SElement el = executeXmlQuery(METHOD_GET_USER_VIA_ID, params);
		return new UserInfo(el);
	}

	/**
	 * Fetches the user again from the server instead of returning the one cached at construction.
	 */
	public UserInfo Users_userInfo() throws IOException
	{
		return Users_userInfoById(uid);
	}
	
	/**
	 * Lists the children of treeId in notebook nbId; each level-node under level-nodes becomes a
	 * TreeNode, in reply order.
	 */
	public TreeNode[] Tree_getTreeLevel(String nbId, String treeId) throws IOException
	{
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_NOTEBOOK_ID, nbId);
		params.put(PARAM_USER_ID, uid);
		params.put(PARAM_PARENT_TREE_ID, treeId);
		
		SElement el = executeXmlQuery(METHOD_GET_TREE_LEVEL, params);
		SElement levelNodesEl = el.getChild(FIELD_LEVEL_NODES);
		List<SElement> nodesEl = levelNodesEl.getChildren(TreeNode.ELEMENT_NAME);
		
		int numNodes = nodesEl.size();
		TreeNode[] nodes = new TreeNode[numNodes];
		for (int i=0; i<numNodes; i++) {
			nodes[i] = new TreeNode(nodesEl.get(i));
		}
		return nodes;
	}
	
	/**
	 * Entries of the page named by page_tree_id; each "entry" under "entries" becomes an
	 * EntryInfo.
	 */
	public EntryInfo[] Tree_getEntriesForPage(String pageTreeId) throws ParseException, IOException
	{
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_PAGE_TREE_ID, pageTreeId);
		params.put(PARAM_USER_ID, uid);
		
		SElement el = executeXmlQuery(METHOD_GET_ENTRIES_FOR_PAGE, params);
		SElement entriesEl = el.getChild("entries");
		List<SElement> entryEls = entriesEl.getChildren("entry");
		
		int numEntries = entryEls.size();
		EntryInfo[] entries = new EntryInfo[numEntries];
		for (int i=0; i<numEntries; i++) {
			entries[i] = new EntryInfo(entryEls.get(i), host);
		}
		return entries;
	}
	
	/**
	 * Reads one node from the reply's "node" child.
	 */
	public TreeNode Tree_getNode(String nbId, String treeId) throws IOException
	{
		HashMap<String, String> params = new HashMap<>();
		params.put(PARAM_NOTEBOOK_ID, nbId);
		params.put(PARAM_TREE_ID, treeId);
		params.put(PARAM_USER_ID, uid);
		
		SElement el = executeXmlQuery(METHOD_GET_NODE, params);
		SElement nodeEl = el.getChild("node");
		return new TreeNode(nodeEl);
	}
	
	public TreeNode Tree_updateNode(String nbId, String treeId, Map<String, String> otherParams)
	{
		return null;
	}
	
	public TreeNode Tree_insertNode(String nbId, String parentTreeId, String text, boolean isPage)
	{
		return null;
	}
	
	/**
	 * GET queries are signed unless the three-argument form is called with false.
	 */
	private SElement executeXmlQuery(String methodUrlPath, Map<String, String> params) throws IOException
	{
		return executeXmlQuery(methodUrlPath, params, true);
	}
	
	/**
	 * Parses the whole reply into an element tree and closes the stream in finally, even when
	 * parsing throws.
	 */
	private SElement executeXmlQuery(String methodUrlPath, Map<String, String> params, boolean authorize) throws IOException
	{
		InputStream is = executeQuery(methodUrlPath, params, authorize);
		try {
			return new XMLUtil().streamToElement(is);
		} finally {
			is.close();
		}
	}
	
	/**
	 * POST counterpart; the reply stream is likewise closed after parsing.
	 */
	private SElement executeXmlQuery(String methodUrlPath, Map<String, String> params, InputStream is) throws IOException
	{
		InputStream restream = executeQuery(methodUrlPath, params, is);
		try {
	        return new XMLUtil().streamToElement(restream);
		} finally {
			restream.close();
		}
	}
	
	private InputStream executeQuery(String methodUrlPath, Map<String, String> params) throws IOException 
	{	
		return executeQuery(methodUrlPath, params, true);
	}
	
	/**
	 * The signed map is a fresh HashMap, so adding to it is allowed; caller params go in last and
	 * would replace akid, expires or sig if they used the same keys.
	 */
	private InputStream executeQuery(String methodUrlPath, Map<String, String> params, boolean authorize) throws IOException
	{
		Map<String, String> sigParams;
		if (authorize) {
			sigParams = getCallAuthParams(methodUrlPath);
		} else {
			sigParams = new HashMap<>();
		}
		sigParams.putAll(params);
		
		URL queryUrl = new URL(baseUrl + methodUrlPath +"?"+ UriUtil.urlEncodeMap(sigParams));
		HttpURLConnection con = UriUtil.getConnection(queryUrl, proxyConfig, false);

		try {
			return con.getInputStream();
		} catch (IOException e) {
			// An HTTP failure with a body becomes a LabArchivesException carrying the parsed error
			// code.
			InputStream errorStream = con.getErrorStream();
			handleQueryError(e, errorStream);
		}
		
		// handleQueryError throws on both branches, so this return is never reached at run time
		// and only satisfies the compiler.
		return null;
	}

	/**
	 * POST requests are always signed; the body is streamed from ps as application/octet-stream,
	 * and a null ps sends an empty body by closing the output at once.
	 */
	private InputStream executeQuery(String methodUrlPath, Map<String, String> params, InputStream ps) throws IOException
	{
		Map<String, String> sigParams = getCallAuthParams(methodUrlPath);
		sigParams.putAll(params);
		
		URL queryUrl = new URL(baseUrl + methodUrlPath +"?"+ UriUtil.urlEncodeMap(sigParams));
		HttpURLConnection con = (HttpURLConnection) queryUrl.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		
		con.setRequestProperty("Content-Type", POST_CONTENT_TYPE);
		
	    DataOutputStream ds = new DataOutputStream(con.getOutputStream());
		if (ps != null) {
			FileUtil.transfer(ps, ds);
		} else {
			try {
				ds.close();
			} catch (IOException e) {
			}
		}

		try {
			return con.getInputStream();
		} catch (IOException e) {
			InputStream errorStream = con.getErrorStream();
			handleQueryError(e, errorStream);
		}
		
		return null;
	}
	
	/**
	 * Both branches throw: a readable error body gives a LabArchivesException that wraps e,
	 * otherwise e itself is rethrown.
	 */
	private void handleQueryError(IOException e, InputStream errorStream) throws LabArchivesException, IOException
	{
		if (errorStream != null) {
			throw new LabArchivesException(errorStream, e);
		} else
			throw e;
	}
	
	/**
	 * expires is the local time plus the offset, that is the estimated server time in
	 * milliseconds; the method is cut to its last path segment, so "/api/entries/entry_info" is
	 * signed as "entry_info".
	 */
	public Map<String, String> getCallAuthParams(String methodName)
	{
		HashMap<String, String> params = new HashMap<String, String>();

		long now = Calendar.getInstance().getTimeInMillis();
		long expires = now + this.serverTimeOffsetMillis;

		methodName = methodName.substring(methodName.lastIndexOf('/') + 1);

		params.put(PARAM_ACCESS_KEY_ID, this.accessKeyId);
		params.put(PARAM_EXPIRES, ""+ expires);
		params.put(PARAM_SIGNATURE, this.buildSignature(expires, methodName));
		return params;
	}

	/**
	 * Returns the raw 20-byte HMAC-SHA1 digest of the UTF-8 bytes of data, keyed with the secret
	 * given to init.
	 */
	public byte[] calculateHash(String data)
	{
		// resets any leftover state in the Mac before hashing
		hasher.doFinal();
		try {
			hasher.update(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Missing UTF-8encoding");
		}
		return hasher.doFinal();
	}
	
	/**
	 * With akid "K", method "entry_info" and expires 1234, the string "Kentry_info1234" is hashed
	 * and then Base64 encoded; URL-encoding happens later in urlEncodeMap.
	 */
	private String buildSignature(long expires, String methodName)
	{
		String toArrayify = this.accessKeyId + methodName + expires;
		byte[] hashBytes = calculateHash(toArrayify);
		String hashStr = ParseUtil.base64Encode(hashBytes);
		return hashStr;
	}
	
}
