/*
 * Fetches plain-text version files over HTTP and compares them with the running version. It either
 * offers the download page for a newer release or ends an out-of-date beta session.
 * checkForNewVersion and betaVersionCheck take their URL from the versionCheckerUrl preference,
 * falling back to the shipping URL or to betaUrl. getBroadcastVersion always reads the shipping
 * URL. Each check connects with a 1.5 second read timeout, reads lines, and closes the stream in a
 * finally block. checkForNewVersion also calls getBroadcastVersion, so one check makes two
 * requests.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.VersionInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.Help;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class NewVersionChecker {
    public static final DictKey promptGETNEWBETA = new DictKey( "ws.confirm.newbeta" );
    public static final DictKey promptGETNEWVERSION = new DictKey( "ws.confirm.newversion" );
    public static final String urlBETA = "http://beta.product.example/";
    public String[] buttonLabels = { "Get New Version", "Not Now" };
    /**
     * Prefix stripped from the application's version string before parsing in checkForNewVersion,
     * so "Version 3.2" is compared as "3.2".
     */
    public static String VERSION = "Version ";

    private static String betaUrl = "http://www.product.example/bversion.txt";
    /**
     * Filled lazily by getShippingUrl; while it is null, each call asks the application again.
     */
    static private String shippingUrl = null;

    public static String getShippingUrl()
    {
        if( shippingUrl == null )
        {
            shippingUrl = ApplicationInfo.getApplication().getAppShippingUrl();
        }
        return shippingUrl;
    }

    /**
     * Returns the first line of the shipping URL's response. A malformed URL, a connection or read
     * failure, an empty response (readLine gives null) or any other Throwable falls back to
     * Main.getVersion(). That way the caller gets the running version rather than an error.
     */
    public static String getBroadcastVersion()
    {
        try
        {
            URL urlTxt = null;
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;

            //***********
            // READ IN THE BROADCAST VERSION:
            try
            {
                urlTxt = new URL( getShippingUrl() );
            }
            catch( MalformedURLException eTxt )
            {
                System.out.println( "URL Malformed in Startup.betaVersionCheck" );
                return Main.getVersion();
            }

            try
            {
                URLConnection urlc = UriUtil.getConnection( urlTxt );
                // The timeout bounds each blocking read at 1500 ms. No connect timeout is set
                // here.
                urlc.setReadTimeout( 1500 );
                urlc.connect();
                is = urlc.getInputStream();
                br = new BufferedReader( new InputStreamReader( is ) );
                String newVersion = br.readLine();

                if( newVersion != null )
                {
                    return newVersion;
                }
            }
            catch( IOException e )
            {
                // couldn't connect!!!
                return Main.getVersion();
            }
            finally
            {
                // close the streams
                if( is != null )
                {
                    // Closing the underlying stream is enough to release the connection; the
                    // readers that wrap it are not closed separately.
                    try
                    {
                        is.close();
                    }
                    catch( IOException ioe )
                    {
                        // ignore
                    }
                }
            }
        }
        catch( Throwable t )
        {
            Log.error( t.getMessage() );
        }

        return Main.getVersion();
    }


	/**
	 * Reads every line of the beta version file. Lines that equal the running version string are
	 * skipped without parsing. If any other line parses as newer than the running version, the
	 * user is told to update and Main.exit() is called.
	 */
	public static void betaVersionCheck()
	{
		try
        {
			URL urlTxt = null;
			InputStream is = null;
			InputStreamReader isr = null;
			BufferedReader br = null;

            //***********
            // READ IN THE BETA VERSION:
			try
			{
                String url = Prefs.getPrefs().getString( (AttributeDescriptor) FJPrefsFJML.Private.versionCheckerUrl );
                // An unset or empty preference falls back to the built-in betaUrl.
                if( StringUtil.isEmpty( url ) )
                {
                    url = betaUrl;
                }
				urlTxt = new URL( url );
			}
			catch( MalformedURLException eTxt )
			{
				System.out.println( "URL Malformed in Startup.betaVersionCheck" );
				return ;
			}

			try
			{
				// Any IOException from connecting or reading ends the check silently, so an
				// unreachable server never forces the beta to exit.
				URLConnection urlc = UriUtil.getConnection( urlTxt );
				urlc.setReadTimeout( 1500 );
				urlc.connect();
				is = urlc.getInputStream();
				br = new BufferedReader( new InputStreamReader( is ) );

				String newVersion = br.readLine();
				while( newVersion != null )
				{
					if( !newVersion.equals( ApplicationInfo.getVersion() ) )
					{
						VersionInfo myVersion = new VersionInfo( ApplicationInfo.getVersion() );
						VersionInfo onlineVersion = new VersionInfo( newVersion );
						if( onlineVersion.isNewerThan( myVersion, false ) )
						{
							SDialogs.notify( "FensaZa Beta testing must be done using the current version, " + newVersion + 
                                    ". Please update and try again. FensaZa will now exit." );
							Main.exit();
						}
					}
					newVersion = br.readLine();
				}
			}
			catch( IOException e )
			{
				// couldn't connect!!!
				return ;
			}
			finally
			{
				// close the streams
				if( is != null )
				{
					try
					{
						is.close();
					}
					catch( IOException ioe )
					{
						Debug.printStack( "Check For New Beta Error: " );
					}
				}
			}
        }
        catch( Throwable t )
        {
            Log.error( t.getMessage() );
        }
	}

	public NewVersionChecker()
	{
	}

    /**
     * Skipped entirely when FJPrefs.isRaindance() or ApplicationInfo.isDeveloper() is true.
     * Otherwise the first line of the response becomes bVersion and later lines are only checked
     * for an HTML page. The user is prompted when that version is newer and is not the one they
     * chose to skip.
     */
    public static void checkForNewVersion()
    {
        if( FJPrefs.isRaindance() || ApplicationInfo.isDeveloper() )
        {
            return;
        }

        try
        {
            String bVersion = "";
            URL urlTxt = null;
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;

            //***********
            // READ IN THE VERSION NUMBER FROM THE FILE:
            try
            {
                // default to the web-hosted version .. until we find out otherwise.
                String url = Prefs.getPrefs().getString( (AttributeDescriptor) FJPrefsFJML.Private.versionCheckerUrl );
                if( StringUtil.isEmpty( url ) )
                {
                    // Without a preference, the cached shipping URL is used, the same one
                    // getBroadcastVersion reads.
                    url = getShippingUrl();
                }
                urlTxt = new URL( url );
            }
            catch( MalformedURLException eTxt )
            {
                System.out.println( "URL Malformed in NewVersionChecker:106" );
                return ;
            }

            try
            {
                URLConnection urlc = UriUtil.getConnection( urlTxt );
                urlc.setReadTimeout( 1500 );
                urlc.connect();
                is = urlc.getInputStream();
                br = new BufferedReader( new InputStreamReader( is ) );

                String newVersion = br.readLine();
                while( newVersion != null )
                {
                    // Only an exact "<HTML>" line is recognised. For a response of "3.2" then
                    // "<HTML>", the method returns without prompting even though "3.2" was already
                    // read.
                    if( newVersion.equals( "<HTML>" ) )
                    {
                        // Junk page instead of a version file
                        br.close();
                        return ; // couldn't connect!!!
                    }
                    else if( bVersion == "" )
                    {
                        bVersion = newVersion;
                    }
                    newVersion = br.readLine();
                }
            }
            catch( IOException e )
            {
                // couldn't connect!!!
                return ;
            }
            finally
            {
                // close the streams
                if( is != null )
                {
                    try
                    {
                        is.close();
                    }
                    catch( IOException ioe )
                    {
                        Debug.printStack( "Check For New Version Error: " );
                    }
                }
            }

            //******************
            //COMPARE THE VERSION TO THE MOST RECENTLY AVAILABLE ONLINE
            VersionInfo curVersion = new VersionInfo( FJApplicationInfo.getVersion().replaceFirst( VERSION, "" ) );
            VersionInfo onlineVersion = new VersionInfo( bVersion );

            // versionToSkip holds the release the user declined. When it equals the broadcast
            // version, the prompt is suppressed. For example, a skip value "3.1" and a broadcast
            // "3.1" give no prompt even if bVersion is newer than the running version.
            String userShutOff = (String) Prefs.getPrefs().get( (BaseDescriptor) PrefsFJML.License.versionToSkip );
            boolean doSkip = false;
            String bVer = getBroadcastVersion();
            if( userShutOff.equals( bVer ) )
                doSkip = true;

            if( doSkip == false && onlineVersion.isNewerThan( curVersion, true ) )
            {
                // A confirmed dialog opens the download page through Help.help. A declined dialog
                // does nothing further.
                if( SDialogs.confirm( promptGETNEWVERSION, null ) )
                {
                    Help.help( "http://www.product.example/download/" );
                }
            }
        }
        catch( Throwable t )
        {
            // Any failure, including in parsing or preferences, is logged by message only, and no
            // prompt is shown.
            Log.error( t.getMessage() );
        }
    }

}
