/*
 * Static helpers run while the application starts, each of which checks or prepares one part of
 * the environment before work begins. They hold no state of their own and instead read and write
 * shared singletons: the application's prefs, the static connection fields of ProxyConnect, the
 * startup commands, the file-reference factory registry and the session manager. initProxyInfo
 * depends on the application and its prefs already existing and does nothing otherwise. The other
 * helpers touch the file system, the Windows registry or dialogs directly.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.auth.AuthDialog;
import com.zaldaza.lib.auth.HttpAuthenticator;
import com.zaldaza.lib.auth.SessionManager;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DummyFile;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileToStringMethods;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.HttpFile;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.network.ProxyConnect;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Startup {
    public static String errVERSION = "This version of FensaZa requires version 1.5 or higher of Java\n" +
            "Please upgrade at www.java.com";
	public static String errMULTIPLEFJ = "An Instance Of FensaZa Is Already Running";

    /**
     * Reads "java.vm.version" and shows a dialog and exits early with code 1 when the leading
     * number is below 1.5. A missing or empty property skips the check.
     */
    public static void checkJavaVersion()
	{
		Debug.println( "checkJavaVersion" );
		String jVersionStr = (String) ( System.getProperties().get( "java.vm.version" ) );
		if( jVersionStr == null || jVersionStr.length() == 0 )
		{
			return ;
		}
		// take the leading digits, allowing one decimal point
		boolean decimalFound = false;
		char decimalPoint = '.';
		int strN = 0;
		while( strN < jVersionStr.length() )
		{
			if( !Character.isDigit( jVersionStr.charAt( strN ) ) )
			{
				if( decimalFound || !( jVersionStr.charAt( strN ) == decimalPoint ) )
				{
					break;
				}
				else
				{
					decimalFound = true;
				}
			}
			strN++;
		}
		// If the version has no leading digits, parseDouble throws NumberFormatException and the
		// check is skipped without a dialog.
		try
		{
			double jVersion = Double.parseDouble( jVersionStr.substring( 0, strN ) );
			if( jVersion < 1.5 )
			{
				SDialogs.notify( errVERSION );
				ApplicationInfo.getApplication().earlyExit( "JAVA_VERSION_CHECK", 1 );
			}
		}
		catch( NumberFormatException npe )
		{
		}
	}


    /**
     * Only acts on Windows: it copies the bundled icon into the workspace folder when absent and
     * makes sure the workspace folder exists. Failures in the icon step are swallowed.
     */
    public static void finishInstallation( String workspace )
    {
        Debug.println( "finishInstallation" );
        if( HomeEnv.isWindows() ) {
            try {
                File icon64 = new File( workspace + "\\icon64.ico" );
                if( !icon64.exists() ) {
                    // createNewFile succeeds only when the file did not exist, so an existing icon
                    // is never overwritten.
                    if( icon64.createNewFile() ) {
                        String resourcePath = "images/icon64.ico";
                        InputStream is = com.zaldaza.fensaza.main.Main.class.getClassLoader().getResourceAsStream( resourcePath );
                        if( is != null ) {
                            FileOutputStream os = new FileOutputStream( icon64 );
                            byte[] buf = new byte[2048];
                            int i;
                            while( ( i = is.read( buf ) ) >= 0 ) {
                                os.write( buf, 0, i );
                            }
                            os.close();
                            is.close();
                        }
                        else {
                            // The resource is not on the classpath, so the empty file just created
                            // is removed rather than left behind as a zero-length icon.
                            icon64.delete();
                        }
                    }
                }
            }
            catch( Exception e ) {
            }

            try {
				File f_defaultWs = new File( workspace );
				if( !f_defaultWs.exists() )
				{
					f_defaultWs.mkdirs();
				}
                Debug.showTime( "ending finishInstallation" );
            } catch( Exception e ) {
                e.printStackTrace();
            }
        }
	}

    /**
     * Runs the Windows REG ADD command with the given arguments passed verbatim as separate
     * process arguments, so callers supply any switches themselves. The process is started but not
     * waited on, and its exit code is not checked.
     */
    static void addToRegistry( String keyPath, String valueName, String mydata ) throws IOException {
        Runtime.getRuntime().exec( new String[]{
            "REG",
            "ADD",
            keyPath,
            valueName,
            mydata } );
    }

    static void addToRegistry( String keyPath, String valueName, String type, String mydata ) throws IOException {
        Runtime.getRuntime().exec( new String[]{
            "REG",
            "ADD",
            keyPath,
            valueName,
            type,
            mydata } );
    }

    static void addToRegistry( String keyPath, String valueName, String type, String mydata, String addDoubleQuotes ) throws IOException {
        Runtime.getRuntime().exec( new String[]{
            "REG",
            "ADD",
            keyPath,
            valueName,
            type,
            mydata,
            addDoubleQuotes } );
    }

    /**
     * Tries each proxy source in turn, stopping once ProxyConnect.connected becomes true: the
     * ProxyConfig element stored in prefs, then the FJPROXYHOST and FJPROXYPORT environment
     * variables, then a dongle check. Only after all of these does it offer a dialog.
     */
    public static void initProxyInfo()
	{
        Debug.println( "initProxyInfo" );
		//****************************
		//EXTRACT PROXY ENVIRONMENT VARIABLES FROM THE SETTINGS FILE
		if( FJApplicationInfo.getApplication() == null || FJApplicationInfo.getApplication().getPrefs() == null )
		{
			return ;
		}
		//****************************
		try
		{
			SElement l = FJApplicationInfo.getApplication().getPrefs().getChild( "License" ).getChild( "ProxyConfig" );
			if( l != null )
			{
				ProxyConnect.checkProxy( l, null, Main.isHeadless() );
			}
		}
		catch( NullPointerException npe )
		{
		}

		//****************************
		// TRY TO EXTRACT PROXY ENV. VARS FROM THE ENVIRONMENT
		if( !ProxyConnect.connected )
		{
			ProxyConfig l = FJPrefs.getPrefs().getProxy();
			l.setHost( FileToStringMethods.getEnvVariable( "FJPROXYHOST" ) );
			l.setPort( FileToStringMethods.getEnvVariable( "FJPROXYPORT" ) );

			ProxyConnect.checkProxy( l, null, Main.isHeadless() );
		}

		//****************************
		// IF THEY HAVE A DONGLE, WE SHOULD ASSUME THAT THEY DO NOT NEED A PROXY TO REACH MODACCT.
		boolean hasDongle = false;
		// A valid dongle does not connect anything; it only suppresses the proxy dialog below.
		if( !ProxyConnect.connected )
		{
			DongleAPI dongleAPI = new DongleAPI( EngineManager.getInstance().getEngine() );
			DongleAPI.Dongle dongle = dongleAPI.queryDongle();
			if( dongle != null && dongle.isValid() )
			{
				hasDongle = true;
			}
		}

		//****************************
		// IF WE'RE NOT CONNECTED BY THIS POINT, WE'VE TRIED EVERYTHING TO FIGURE OUT HOW TO CONNECT:
		if( !hasDongle && !ProxyConnect.connected &&
				!Main.isHeadless() &&
				!FJPrefs.isRaindance() &&
				! ( Boolean ) FJPrefs.getPrefs().get( (BaseDescriptor) PrefsFJML.Workspace.noProxyDialog ) )
		{
			ProxyConnect.createProxyPrefsPDialog( false );

			ProxyConfig l = FJApplicationInfo.getApplication().getPrefs().getProxy();
			// The host and port entered in the dialog are left in ProxyConnect.pHost and pPort.
			// They are saved to prefs only when they form a valid host, so cancelling or entering
			// nothing leaves the stored proxy unchanged.
			if( new ProxyConfig( ProxyConnect.pHost, ProxyConnect.pPort, null, null, null ).isHostValid() )
			{
				l.setHost( ProxyConnect.pHost );
				l.setPort( ProxyConnect.pPort );
				FJApplicationInfo.getApplication().getPrefs().setProxyConfig( l );
				FJApplicationInfo.getApplication().getPrefs().savePrefs();

			}
		}

    }

    public static void helloBeta()
    {
        String helloWorld = "";
        String message = "Thank you for using and helping test this pre-release version of FensaZa. " +
        "We welcome any and all feedback - please email  " +
        "beta-feedback@vendor.example with any questions or comments.\n\n" +
        "This pre-release build is for TESTING ONLY, and it should be used to examine " +
        "new features rather than as the go-to version for analysis. No guarantees are made " +
        "as to the validity of the analysis, nor the compatibility of any workspaces or " +
        "other files produced by this pre-release version for future compatibility.";

        helloWorld += message;
        SDialogs.notify( helloWorld );
    }

	public static void setProxyAuthentication()
	{
	}

    public static void commandLineStartupBanner()
	{
        // The banner is read from fjsplash.txt in the user's home folder and printed line by line
        // to standard output as UTF-8. If the file is absent, nothing is printed.
        String userHomeLocation = System.getProperty( "user.home" ) + File.separator + "fjsplash.txt";
        File f = new File( userHomeLocation );
        if( f.exists() )
        {
            File splashFile = new File( userHomeLocation );

            try
            {
                FileInputStream dataIn = new FileInputStream( splashFile );
                InputStreamReader inR = new InputStreamReader( dataIn, "UTF-8" );

                BufferedReader in = new BufferedReader( inR );
                String line;
                while( ( line = in.readLine() ) != null )
                {
                    System.out.println( line );
                }
                in.close();
            }
            catch( IOException ioe )
            {
                ioe.printStackTrace();
            }
        }
    }



    /**
     * Installs the ordered list of factories that turn references into file objects, then points
     * their cache at the UriManager cache folder.
     */
    public static void registerFileRefFactories()
    {
        Debug.println( "registerFileRefFactories" );
        FJFileRefFactory srcFactory = null;

        StartupCommands cl = FJApplication.getInstance().getStartupCommands();

        // The server download factory is built only when a non-empty download-folder option was
        // given. Otherwise a null entry is passed in its slot.
        String downloadFolder = cl == null ? null : cl.getStringArgValue( CommandLineArgProcessor.downloadFolderOption );
        if( downloadFolder != null && !downloadFolder.isEmpty() )
        {
            srcFactory = FJServerUtility.getFJServerHttpFileFactory( downloadFolder );
        }

        FJFileRefFactory.install(
                new FJFileRefFactory[]
                        {
                                EnvoyFileRef.makeFactory(),
                                srcFactory,
                                HttpFile.makeFactory(),
                                LocalFile.makeFactory(),
                                DummyFile.makeFactory(),
                        } );
        FJFileRefFactory.setCacheDir( UriManager.getCacheDir() );
    }


    /**
     * The HTTP authenticator is installed first, then the session manager gets a frontend that
     * creates authentication dialogs when credentials are needed.
     */
    public static void prepareSessionManagement()
    {
        Debug.println( "prepareSessionManagement" );
        HttpAuthenticator.install();
        SessionManager.getInstance().installFrontend( AuthDialog.makeAutherFactory() );
    }

}
