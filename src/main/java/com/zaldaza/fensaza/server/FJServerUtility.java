package com.zaldaza.fensaza.server;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.FJServerHttpFile;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.security.cert.Certificate;
import java.util.List;
import java.util.regex.Matcher;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Somewhat static methods that support the FJ Server.
 */
@SuppressWarnings("unchecked")
public class FJServerUtility {
    public static final String gPrefsFileName = "FensaZaServerPrefs.xml";
    protected static boolean gServletActive = false;	// set true by _setServletActive
    // HTML fragments
    public static final String HTML_START = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n";
    public static final String HEAD_START = "<head>\n";
    public static final String HEAD_END = "</head>\n";
    public static final String BODY_START = "<body bgcolor=\"#ffffff\" dir=\"ltr\" lang=\"en-US\" link=\"#000099\" text=\"#000000\" vlink=\"#990099\">\n";
    public static final String BODY_END = "</body>\n";
    public static final String HTML_END = "</html>\n";
    public static final String TABLE_START = "\n<table style=\"width: 100%;\" border=\"1\" cellpadding=\"2\" cellspacing=\"0\">\n";
    public static final String TABLE_END = "</table>\n";
    public static final String ROW_START = "\n<tr valign=\"top\">\n";
    public static final String ROW_END = "</tr>\n";
    public static final String CELL_START = "\n<td valign=\"top\">\n";
    public static final String CELL_END = "</td>\n";
    // elements whose subtrees never have uri or output file attributes; elementAndChildrenDoNotHaveUriOrOutputFileOrServer
    // uses them to skip whole subtrees such as Graph and save time
    private static final String[] gNoUriElements = {
            "transforms:spilloverMatrix"
            , "Transformations"
            , "Graph"
            , "Keywords"
            , "Parameters"
            , "Columns"
            , "Cytometers"
            , "Groups"
            , "TableEditor"
            , "LayoutEditor"
            , "Experiments"
            , "History"
    };
    public static boolean gVerbose = false;
    public static boolean debugAuthorization = false;
    public static boolean veryVerbose = false;
    public static boolean showEngineRequest = false;
    public static boolean showEngineResponse = false;

    /**
     * The servlet will switch this to true when gotta start talking logs, so we don't chatter locally.
     *
     * @return whether the servlet is active
     */
    public static boolean isServletActive() {
        return gServletActive;
    }

    /**
     * The servlet will switch this to true when gotta start talking logs, so we don't chatter locally.
     */
    public static void _setServletActive() {
        gServletActive = true;
    }

    /***
     * Inspect all uri and output-file attributes in the given element and transform any that begin with the given base.
     */

    public static void convertToLocalWorkspace( SElement experimentDocRoot, String base, String fullUser )
    {
        // replace the http/https scheme with "fjref"
        if(base.startsWith("https"))
        	base = "fjref"+base.substring("https".length());
        else if(base.startsWith("http"))
        	base = "fjref"+base.substring("http".length());
        
        String serverPath = ServerConfiguration.getInstance().getServerRootDataFolder();
        File topServerFolder = new File(serverPath);
        String dataRootFolderPath = topServerFolder.exists() ? topServerFolder.getAbsolutePath() : "";

        if(!dataRootFolderPath.endsWith(File.separator))
        	dataRootFolderPath += File.separator;
        
        String exportFolder = ServerConfiguration.getInstance().getServerExportFolder();
        File topWspFolder = new File(exportFolder);
        String workspaceRootsPath = topWspFolder.exists() ? topWspFolder.getAbsolutePath() : "";
        if(!workspaceRootsPath.endsWith(File.separator))
        	workspaceRootsPath += File.separator;

        if(!base.endsWith("/"))
        	base += "/";
        if(gVerbose)
        	outputToServletLog("FJServerUtility.convertToLocalWorkspace dataFolderName="+dataRootFolderPath+" wspFolderName="+workspaceRootsPath+" serverUrl="+base);

        updateLocalUri( experimentDocRoot, dataRootFolderPath, workspaceRootsPath, base);

    }

    public static boolean elementAndChildrenDoNotHaveUriOrOutputFileOrServer(String toCheck)
    {
        for(String element : gNoUriElements)
            if (element.equals(toCheck))
                return true;
        return false;
    }
    
    public static boolean elementMayHaveUri(String tagName) {
    	return "DataSet".equals(tagName);
    }
    
    public static boolean elementMayHaveOutputFile(String tagName) {
    	return "Export".equals(tagName) || "DerivedParameter".equals(tagName) || "maskfile".equals(tagName);		
	}
    

    // rewrites server references starting with base into local data and export folder paths
    private static void updateLocalUri( SElement element, String dataRootFolderPath, String exportRootFolderPath, String base) {
    	
    	if(elementAndChildrenDoNotHaveUriOrOutputFileOrServer(element.getName()))
    		return;
    	
        if(elementMayHaveUri(element.getName())) {
        	String uri = element.getString("uri");
            if (!uri.startsWith(base))
                return;
            uri = uri.substring(base.length());
            uri = UriUtil.decode( uri ).replaceAll( "_~_", Matcher.quoteReplacement(File.separator) );
            uri = dataRootFolderPath + uri;
            if (!isInsideFolder(dataRootFolderPath, uri))
                return;
            element.setString( "uri", uri);
            
        } else if( elementMayHaveOutputFile(element.getName())) {
        	String outputFile = element.getString("importFile");
        	if( !outputFile.isEmpty() && outputFile.startsWith( base)) {
	            outputFile = outputFile.substring(base.length());
	            outputFile = UriUtil.decode( outputFile ).replaceAll( "_~_", Matcher.quoteReplacement(File.separator) );
	            outputFile = exportRootFolderPath + outputFile;
	            if (isInsideFolder(exportRootFolderPath, outputFile))
                    element.setString( "importFile", outputFile );
            }
        }

        List<SElement> children = (List<SElement>) (List) element.getChildren();
        for( SElement child : children )
        	updateLocalUri( child, dataRootFolderPath, exportRootFolderPath, base);
    }

    // whether the given path resolves to a location within the given root folder
    private static boolean isInsideFolder(String rootFolderPath, String path) {
        try {
            String root = new File(rootFolderPath).getCanonicalPath();
            if (!root.endsWith(File.separator))
                root += File.separator;
            String target = new File(path).getCanonicalPath();
            return target.startsWith(root) || (target + File.separator).equals(root);
        } catch (IOException e) {
            return false;
        }
    }

    /***
     * Inspect all uri attributes in the given element and transform any that begin with the given base.
     */

    public static void convertToServerWorkspace( SElement experimentDocRoot
    											, String base
    											, String strippedUserId )
    {
        // replace the http/https scheme with "fjref"
        if(base.startsWith("https"))
        	base = "fjref"+base.substring("https".length());
        else if(base.startsWith("http"))
        	base = "fjref"+base.substring("http".length());

        String serverPath = ServerConfiguration.getInstance().getServerRootDataFolder();
        File topServerFolder = new File(serverPath);
        
        if(!topServerFolder.exists())
            return;
        String dataRootFolderPath = topServerFolder.toURI().toString();
        
        String exportFolder = ServerConfiguration.getInstance().getServerExportFolder();
        File topWspFolder = new File(exportFolder);
        String workspaceRootsPath = "";
        if(topWspFolder.exists())
        	workspaceRootsPath = topWspFolder.toURI().toString();

        if(!base.endsWith("/"))
        	base += "/";
        if(gVerbose)
        	outputToServletLog("FJServerUtility.convertToServerWorkspace serverUrl="+base+" dataFolderName="+dataRootFolderPath+" wspFolderName="+workspaceRootsPath);

        updateUri( experimentDocRoot, base, dataRootFolderPath, workspaceRootsPath);
    }

    // rewrites local data and export folder references into encoded references under base
    private static void updateUri( SElement element, String base, String dataRootFolderPath, String exportRootFolderPath) {
        
    	if(elementAndChildrenDoNotHaveUriOrOutputFileOrServer(element.getName()))
        	return;

    	if(elementMayHaveUri(element.getName())) {
            String uri = element.getString("uri");
            int dfrpIdx = uri.indexOf(dataRootFolderPath);
            if (dfrpIdx<0)
                return;
            uri = uri.substring(dfrpIdx+dataRootFolderPath.length());
            uri = uri.replace( "/", "_~_" );
            uri = UriUtil.encode( uri );
            uri = base + uri;
            element.setString("uri", uri);

        } else if( elementMayHaveOutputFile(element.getName())) {
        	String outputFile = element.getString("importFile");
        	int rpIdx = outputFile.indexOf(exportRootFolderPath);
        	if (rpIdx<0)
        		return;
        	String strippedOutFile = outputFile.substring(rpIdx + exportRootFolderPath.length());
        	strippedOutFile = strippedOutFile.replace( "/", "_~_" );
        	outputFile = UriUtil.encode( strippedOutFile );
            outputFile = base + outputFile;
            element.setString("importFile", outputFile);
        }

        List<SElement> children = (List<SElement>) (List) element.getChildren();
        for( SElement child : children )
            updateUri( child, base, dataRootFolderPath, exportRootFolderPath);
    }

    /**
     * Called from a few places to do engine-specific additional logging.
     */
    public static void outputToServletLog(String output) {
    	System.out.println(output);

    }

    /**
     * Same as outputToServletLog(String), the line prefixed with the time when withTime is set.
     */
    public static void outputToServletLog(boolean withTime, String output) {
        outputToServletLog(withTime ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + output : output);
    }

    /**
     * Removes the outputFolder attributes of the element and all below it: they name folders of
     * the client, which mean nothing on the server.
     */
    public static void clearOutputFolders(SElement element) {
        if (element == null)
            return;
        if (element.getAttributeValue("outputFolder") != null)
            element.removeAttribute("outputFolder");
        for (Object child : element.getChildren())
            clearOutputFolders((SElement) child);
    }

    /**
     * Server element to keep in a workspace for a server it uses: what the server says of itself,
     * with its URL.
     */
    public static SElement composeServerElement(FensaZaServerInterface server) {
        SElement serverElem = new SElement("Server");
        SElement known = HttpUtil.getServerElement(server);
        if (known != null)
            serverElem.copyAttributes(known);
        String url = HttpUtil.getServerUrl(server);
        if (!StringUtil.isEmpty(url))
            serverElem.setString(HttpUtil.gServerURL, url);
        return serverElem;
    }

    /**
     * File references to the server whose local copies go into the given download folder.
     */
    public static FJFileRefFactory getFJServerHttpFileFactory(String downloadFolder) {
        final File folder = new File(downloadFolder);
        return new FJFileRefFactory() {
            public FJFileRef makeFileRef(URI unescaped, File localCache, FJFileRef rootRef) throws Exception {
                String name = localCache != null ? localCache.getName() : new File(unescaped.getPath()).getName();
                return new FJServerHttpFile(unescaped, new File(folder, name));
            }
        };
    }

    /**
     * @return the highest revision N of the saved copies "name.N.xml" of the given EngineInfo file
     * "name.xml" in its folder, 0 when there is none
     */
    public static long getLastEngineInfoRev(File engineInfoFile) {
        String base = engineInfoFile.getName();
        if (base.endsWith(".xml"))
            base = base.substring(0, base.length() - ".xml".length());
        File folder = engineInfoFile.getAbsoluteFile().getParentFile();
        String[] names = folder == null ? null : folder.list();
        long last = 0;
        if (names == null)
            return last;
        for (String name : names) {
            if (!name.startsWith(base + ".") || !name.endsWith(".xml") || name.length() <= base.length() + 1 + ".xml".length())
                continue;
            String rev = name.substring(base.length() + 1, name.length() - ".xml".length());
            try {
                last = Math.max(last, Long.parseLong(rev));
            } catch (NumberFormatException e) {
                // another file that only starts with the same name
            }
        }
        return last;
    }

    /**
     * Opens a page of a server in the web browser: the server's own address (its engine URL
     * without "/Engine", else its ping URL without "/ping"), then the page, then the user,
     * hardware address and session as query parameters; null ones are left out.
     */
    public static void openFensaZaServerWebPage(String serverURL, String pingURL, String page, String user, String hwAddress, String sessionId) {
        String base = StringUtil.notNull(serverURL);
        if (base.endsWith("/Engine"))
            base = base.substring(0, base.length() - "/Engine".length());
        if (base.isEmpty() && pingURL != null)
            base = pingURL.endsWith("/ping") ? pingURL.substring(0, pingURL.length() - "/ping".length()) : pingURL;
        if (base.isEmpty())
            return;
        StringBuilder url = new StringBuilder(base);
        if (!StringUtil.isEmpty(page))
            url.append(base.endsWith("/") || page.startsWith("/") ? "" : "/").append(page);
        String separator = "?";
        String[][] params = {{"user", user}, {"hwAddress", hwAddress}, {"sessionId", sessionId}};
        for (String[] param : params) {
            if (param[1] == null)
                continue;
            url.append(separator).append(param[0]).append('=').append(UriUtil.encode(param[1]));
            separator = "&";
        }
        Help.help(url.toString());
    }

    /**
     * Grab the last thing in the given string that looks like a filename (or is the filename portion of a path).
     */
    public static String stripToShortFilename(String whatsThisFileAgain) {
        String mayBeEscaped = UriUtil.encodeDecodeURIPath( whatsThisFileAgain, false);
        int workaroundIdx;
        if ((workaroundIdx = mayBeEscaped.lastIndexOf("_~_")) > 0) // test if is has our weird escape
            mayBeEscaped = mayBeEscaped.substring(workaroundIdx + "_~_".length(), mayBeEscaped.length());
        return mayBeEscaped;
    }

    /**
     * Start up engine
     */
    public static int startLocalEngineForServlet(int instance) {
    	String exeName = getFensazaExeFolder();
    	exeName += EngineManager.getInstance().getServerEngineName();
        exeName += ".exe";

        String[] args = new String[]{exeName, Integer.toString(instance)};
        FJCommandLineExecuter executer = new FJCommandLineExecuter("FJServerUtility");
        int result = executer.executeFensaZaCommandLine( args, false);
        if (EngineManager.getInstance().getSpawnEngineDelayMs()>0)
        	try {Thread.sleep(EngineManager.getInstance().getSpawnEngineDelayMs());} catch (InterruptedException e) {}

        outputToServletLog("startLocalEngineForServlet result="+result );
        return result;
    }

    // root path of the servlet
    private static String fServletPath = "";

    public static void setServletPath(String path) {
        fServletPath = path;
    }

    protected static String getFensazaExeFolder() {
        String path = fServletPath + File.separator + "WEB-INF" + File.separator + "lib" + File.separator;
        return path;
    }

    // prints certificate details and content of the connection, for debugging certificate problems
    public static void describeHttpsConnection(HttpsURLConnection httpsConn)
    {
        try {
            printHttpsCert(httpsConn);
            printHttpsContent(httpsConn);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void printHttpsCert(HttpsURLConnection httpsConn) {

        if (httpsConn != null) {
            try {
                System.out.println("Response Code : " + httpsConn.getResponseCode());
                System.out.println("Cipher Suite : " + httpsConn.getCipherSuite());
                System.out.println("\n");

                Certificate[] certs = httpsConn.getServerCertificates();
                for(Certificate cert : certs){
                    System.out.println("Cert Type : " + cert.getType());
                    System.out.println("Cert Hash Code : " + cert.hashCode());
                    System.out.println("Cert Public Key Algorithm : "
                            + cert.getPublicKey().getAlgorithm());
                    System.out.println("Cert Public Key Format : "
                            + cert.getPublicKey().getFormat());
                    System.out.println("\n");
                }

            } catch (SSLPeerUnverifiedException e) {
                e.printStackTrace();
            } catch (IOException e){
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    private static void printHttpsContent(HttpsURLConnection httpsConn) {
        if (httpsConn != null) {
            try {
                System.out.println("****** Content of the URL ********");
                BufferedReader br =
                        new BufferedReader(
                                new InputStreamReader(httpsConn.getInputStream()));

                String input;

                while ((input = br.readLine()) != null) {
                    System.out.println(input);
                }
                br.close();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Utility for extracting the current revision of a given workspace from a list of files in a folder.
     */
    static public long getLastWorkspaceRev( File wspFile )
    {
        if (wspFile==null)
            return 0L;
        long current_rev = 0L;
        String baseWspFileName = wspFile.getName();
        String dotWsp = ".wsp";
        if (baseWspFileName.endsWith(dotWsp))
            baseWspFileName = baseWspFileName.substring(0, baseWspFileName.length() - dotWsp.length());
        int lastDotPosition = baseWspFileName.lastIndexOf(".");
        if (lastDotPosition>0)
        {
            String revision_number = baseWspFileName.substring(lastDotPosition+1);
            try {
                Long.parseLong(revision_number);
                baseWspFileName = baseWspFileName.substring(0, lastDotPosition);
            }
            catch(NumberFormatException x) {
                // fine, filename doesn't contain a revision
            }
        }

        File wspFolder = wspFile.getParentFile();
        File[] fileList = wspFolder.listFiles();
        for( File file : fileList ) {
            String name = file.getName();
            if( name.endsWith( ".wsp" ) && name.startsWith( baseWspFileName + "." ) ) {
                long rev = extractRev( file.getName() );
                if( rev > current_rev )
                    current_rev = rev;
            }
        }

        return current_rev;
    }

    static private long extractRev( String fileName )
    {
        if (fileName.endsWith(".wsp"))
            fileName = fileName.substring(0,fileName.length()-4);
        long result = 0L;
        int lastDot = fileName.lastIndexOf(".");
        if (lastDot>0)
        {
            String revision_number = fileName.substring(lastDot+1);
            try {
                result = Long.parseLong(revision_number);
                if (result>1000)
                    result = 0;
            }
            catch(NumberFormatException x) {
                // fine, filename doesn't contain a revision
            }
        }
        return result;
    }
}
