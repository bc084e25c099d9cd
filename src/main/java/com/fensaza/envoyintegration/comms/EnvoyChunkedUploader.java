/*
 * Sends one local file to an Envoy URL over HTTPS as a series of multipart/form-data POST
 * requests, one per chunk, each authorized with a bearer JWT. The constructor fixes the file
 * metadata, the chunk count and a random chunk identifier, and setChunkSize may change the split
 * before doUpload runs. For each chunk, doUpload opens a new connection, sets headers through
 * writeHeaders, writes the form fields and then the chunk bytes, and retries that chunk up to
 * maxNumRetries times. The timeout comes from the shared BDRCPrefs on every attempt and is raised
 * after a socket timeout, so the higher value carries over to later uploads.
 */
package com.fensaza.envoyintegration.comms;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.file.Files;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a file to Envoy in chunks, each chunk sent as a multipart form POST request.
 */
public class EnvoyChunkedUploader 
{
	/**
	 * Reassigned on every attempt in doUpload; writeHeaders and debugErrorResponse act on
	 * whichever connection was opened last.
	 */
	HttpsURLConnection con;
	File file;
	String urlString;
	String jwt;
	String sn;
	String dongleId;
	String hwa;
	
	String filename;
    String envoyRelativePath;
    String chunkIdentifier;
    
    String mime;
    String lastModified;
    String onDuplicate;
    String productName;
    
    long fileSize;									//size in bytes of the file being uploaded
    int chunkSize = 1024 * 1024 * 5;				//size in bytes of the chunk
    long numChunks; 								//set by setChunkSize()
    
    final String lineEnd = "\r\n";
    /**
     * Parts are separated by "--" plus this marker, and the body ends with "--", the marker and
     * "--", as addFile writes it.
     */
    final String boundary = "*****";
    
    int maxNumRetries = 3;
    
    public EnvoyChunkedUploader( File file, String envoyRelativePath, String url, String onDuplicate, int maxNumRetries, String jwt )
    {
    	this.file = file;
    	urlString = url;
    	this.onDuplicate = onDuplicate;
    	this.maxNumRetries = maxNumRetries;
    	productName = ApplicationInfo.getAppName();
    	
    	this.jwt = jwt;
    	
    	// The license state must be an FJMultiEngineLicenseState; any other type throws
    	// ClassCastException here.
    	sn = ( ( FJMultiEngineLicenseState )EngineManager.getInstance().getAppLicensor().getLicenseState() ).getSerialNumber();
    	
    	DongleAPI.Dongle dongle =  ( ( FJMultiEngineLicenseState )EngineManager.getInstance().getAppLicensor().getLicenseState() ).getAttachedDongle();
    	// dongleId stays null when no dongle is attached.
    	if ( dongle != null )
    		dongleId = dongle.getSerialNumber();
    	
    	// The authorized HWA from the site info is used when site info exists; otherwise the
    	// primary local HWA is used.
    	if ( ( ( FJMultiEngineLicenseState )EngineManager.getInstance().getAppLicensor().getLicenseState() ).getSiteInfo() != null )
    		hwa = ( ( FJMultiEngineLicenseState )EngineManager.getInstance().getAppLicensor().getLicenseState() ).getSiteInfo().getAuthorizedHWA();
    	else
    		hwa = EngineManager.getInstance().getLocalHWAs().getPrimary();
    	
    	filename = this.file.getName();
    	
    	//some files with accented characters and symbols will cause a problem when used as the name for the Envoy Node,
    	//this should prevent any problems
    	try
    	{
    		// If encoding throws, the raw file name is kept.
    		filename = UriUtil.encode( filename );
    	}
    	catch( Exception e )
    	{
    		//do nothing
    	}
    	fileSize = this.file.length();
    	// Only whole chunks are counted. A 12 MB file with 5 MB chunks gives 12/5 = 2, and the
    	// last chunk then also carries the 2 MB remainder, so it holds 7 MB. Files smaller than
    	// one chunk, including empty files, count as one chunk.
    	numChunks = this.file.length() < chunkSize ? 1 : this.file.length() / chunkSize;
    	
    	this.envoyRelativePath = envoyRelativePath;
    	chunkIdentifier = UUID.randomUUID().toString();
    	   	
    	try
    	{
    		// If probing throws, lastModified is skipped as well, so both can stay null.
    		// probeContentType can also return null when the type is unknown.
    		mime = Files.probeContentType( this.file.toPath() );
    		lastModified = Files.getLastModifiedTime( this.file.toPath() ).toString();
    	}
    	catch( IOException e )
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * Set the chunk size in bytes. Sizes below 5 MB are ignored
     * @param newChunkSize
     */
    public void setChunkSize( int newChunkSize )
    {
    	// For example, 3 MB is ignored and the 5 MB default stays, while 20 MB on a 50 MB file
    	// gives 50/20 = 2 chunks, the second holding 30 MB.
    	if( newChunkSize < 1024 * 1024 * 5 )
    		return;
    	
    	this.chunkSize = newChunkSize;
    	// numChunks is recalculated with the constructor's rule, so this call only takes effect if
    	// it is made before doUpload.
    	numChunks = this.fileSize < this.chunkSize ? 1 : this.file.length() / this.chunkSize;
    }
    
    /**
     * One BDRCResponse is reused for every chunk, so on success it holds the code and message of
     * the last chunk. The early returns (no JWT, no cloud connection, 400, 403, retries exhausted,
     * I/O error) leave timeToExecute at -1.
     */
    public BDRCResponse doUpload()
    {
    	BDRCResponse response = new BDRCResponse( BDRCResponse.NO_RESPONSE, "" ); //defaults to no response
    	
    	//if the JWT is missing don't even try
    	if( jwt == null )
    		return response;
    	
    	//no connection to the cloud, give up
    	if( !AuthML.canConnectToCloud() )
    	{
    		System.out.println( "No Cloud/Envoy connection while attempting to upload a file" );
    		return response;
    	}
    	
    	if( AuthML.outputResponsesToConsole )
    		System.out.println( "EnvoyChunkedUploader url: " + urlString );
    	
    	int chunkIndex = 1; //chunk numbering begins with 1, not 0
    	
    	//performance debugging
        long totalStartTime	= System.currentTimeMillis();
    	
    	BufferedInputStream bis = null;
    	try
    	{
    		bis = new BufferedInputStream( new FileInputStream( file ) );
    		// Chunks are numbered from 1, and that number is sent as flowChunkNumber.
    		for( int chunkNumber = 1; chunkNumber <= numChunks; ++chunkNumber )
    		{
    			int uploadAttemptNumber = 0;	// (re)start with 0 attempts
    			long uploadStartTime = System.currentTimeMillis();
    			long availableBytes = bis.available();
    			// Every chunk before the last is exactly chunkSize bytes. The last chunk takes
    			// whatever the stream still has available, which is where the remainder from the
    			// integer division goes.
    			long currentChunkSize = ( chunkNumber < numChunks ? chunkSize : availableBytes );
    			
    			try
    			{
    				byte[] chunk = new byte[ ( int )currentChunkSize ];
    				// The chunk is read once, before the retry loop, so every retry resends the
    				// same bytes without reading the file again.
    				bis.read( chunk );
    				
    				//retry the chunk until it succeeds or the retries run out
    				boolean tryAgain = true;
    				// With maxNumRetries of 0 the loop never runs, and the chunk is reported as
    				// MAX_RETRIES.
    				while( tryAgain && uploadAttemptNumber < maxNumRetries )
    				{
    					try
    					{
    		    			URL url = new URL( urlString );
    		    			// A new connection is opened on every attempt because an
    		    			// HttpsURLConnection sends its request only once.
    		    			con = (HttpsURLConnection)url.openConnection();
    						// The timeout is read from the shared prefs on each attempt, so an
    						// increase made after a timed-out attempt applies to this retry.
    						con.setReadTimeout( BDRCPrefs.getInstance().getConnectionTimeout() );
    						con.setConnectTimeout( BDRCPrefs.getInstance().getConnectionTimeout() );
    						con.setDoInput( true );
    						con.setDoOutput( true );
    						con.setUseCaches( false );
    						con.setRequestMethod( "POST" );
    						
    						// Headers and streaming mode must be set before getOutputStream
    						// connects, because setting them afterwards fails.
    						writeHeaders();
    						
    						DataOutputStream dos = new DataOutputStream( con.getOutputStream() );
    						// This is the opening boundary. Each form field ends with the boundary
    						// of the next part, so the file part needs no opening boundary of its
    						// own.
    						dos.writeBytes( "--" + boundary + "\r\n" );
    						
    						makeFormFields( dos, chunkNumber, currentChunkSize );
    						
    						// This must follow makeFormFields because addFile writes the closing
    						// boundary.
    						addFile( dos, chunk );
    						dos.flush();
    						dos.close();
    						
    						response.responseCode = con.getResponseCode();
    						response.responseMsg = con.getResponseMessage();
    						
    						con.disconnect();

    						
    						if( AuthML.DEBUG_ENVOY_REQUEST_CACHE )
    						{
    							long uploadEndTime = System.currentTimeMillis();
    		    	        	long diffTime = uploadEndTime - uploadStartTime;
    		    	        	outputToEngineWindow( chunkNumber, response.responseMsg, diffTime );
    						}
    						
    						// Only a 200 ends the retry loop for this chunk and moves on to the
    						// next one.
    						if( response.responseCode == 200 )
    						{
    							tryAgain = false;
    							System.out.println( "File upload chunk (" + chunkNumber + " of " + numChunks + ")  of file " + file.getName() + " response: " + response.responseMsg );
    							response.success = true; 
    						}
    						else if( response.responseCode == 403 )
    						{
    							// A 403 or a 400 is final: the chunk is not retried and no later
    							// chunks are sent.
    							response.responseMsg = "Upload operation was forbidden";
    							response.success = false;
    							return response;
    						}
    						else if( response.responseCode == 400 )
    						{
    							response.responseMsg = "Bad request for upload operation";
    							response.success = false;
    							return response;
    						}
    						else
    						{
    							// Any other code is logged together with the server's error body,
    							// and the chunk is retried.
    							System.out.println("*****\tFile upload failure"
									+ "\n*****\t\turl:" + urlString
									+ "\n*****\t\tresponseCode:" + response.responseCode
									+ "\n*****\t\tresponse message: " + response.responseMsg
				    			);
    							
	    						debugErrorResponse( con );
    						}
    			    	} 
    					catch( SocketTimeoutException e )
    		        	{
    						//increase the connectTimeout
    						int newConnectTimeout = (int)( BDRCPrefs.getInstance().getConnectionTimeout() * 1.5 );
    						// The timeout grows by half on each timeout, for example from 10000 ms
    						// to 15000 ms and then 22500 ms. Other IOExceptions from an attempt
    						// are not caught here; they end the upload below.
    						BDRCPrefs.getInstance().setConnectionTimeout( newConnectTimeout );
    						System.out.println( "SocketTimeoutException increasing connectionTimeout to " + BDRCPrefs.getInstance().getConnectionTimeout() );
    		        	}
    					// Failed responses and timeouts both use up an attempt.
    					uploadAttemptNumber++;
    				}
    				
    	    		// tryAgain is still true only when every attempt failed, so the upload stops
    	    		// at this chunk and later chunks are never sent.
    	    		if( tryAgain )
    	    		{
    	    			response.responseCode = BDRCResponse.MAX_RETRIES;
    	    			response.success = false;
    	    			response.responseMsg = "Maximum number of attempt to uploads without success: " + uploadAttemptNumber;
    	    			return response; //we have exhausted the retries without success
    	    		}
    			}
    			catch (MalformedURLException ex )
    	    	{
    				ex.printStackTrace();
    	    	}
    	    	catch (IOException e) 
    	    	{
    	    		// An I/O failure while reading the chunk or sending a request, other than a
    	    		// socket timeout, ends the whole upload.
    	    		response.responseCode = BDRCResponse.IO_EXCEPTION;
	    			response.responseMsg = e.getMessage();
    	    		e.printStackTrace();
    	    		response.success = false;
    	    		return response;
    	    	} 
    		}
    	} 
    	catch (FileNotFoundException e1) 
    	{
    		// A missing file leaves the NO_RESPONSE default with success false.
    		e1.printStackTrace();
    	} 
    	catch (IOException e1) 
    	{
			response.responseCode = BDRCResponse.IO_EXCEPTION;
			response.responseMsg = e1.getMessage();
			e1.printStackTrace();
		}  
    	finally
    	{
    		try
    		{
    			// The finally block closes the file stream on every path, including the early
    			// returns inside the loop.
    			if( bis != null )
    				bis.close();
    		}
    		catch( IOException e1 )
    		{
    			e1.printStackTrace();
    		}
    	}
    	
        long totalEndTime = System.currentTimeMillis();
        long diffTime = totalEndTime - totalStartTime;
        // Wall-clock milliseconds spent on all chunks and retries.
        response.timeToExecute = diffTime;
        
    	return response;
	}
    
    /**
     * Prints to engine window metadata for the request. 
     * @param currentChunkNumber
     * @param response
     * @param milliseconds
     */
    private void outputToEngineWindow( int currentChunkNumber, String response, long milliseconds )
    {
    	// Builds a JSON description of the request and a pretty-printed JSON wrapper for the
    	// response, with tabs turned into single spaces. Both are written with the elapsed time to
    	// the CloudAuthInfo request cache; a JSONException is only logged.
    	try
		{
    		//build request JSONOBject
			JSONObject jobjRequest = new JSONObject();
			jobjRequest.put( "type", "upload" );
    		jobjRequest.put( "chunkNumber", currentChunkNumber );
    		jobjRequest.put( "totalChunks", numChunks );
    		jobjRequest.put( "fileName", filename );
    		jobjRequest.put( "fileSize", fileSize );
    		jobjRequest.put( "uploadURL", urlString );
			
    		//build response JSONObject, prettyprint
    		JSONObject jobjResponse = new JSONObject();
    		jobjResponse.put( "response", response );
    		String prettyResponse = EnvoyAPI.prettyprintJson( jobjResponse ).replaceAll( "\t", " " );
    		
    		CloudAuthInfo.getInstance().writeToRequestCache( jobjRequest, prettyResponse, milliseconds );
		}
		catch( JSONException e )
		{
			System.out.println( "JSONException caught while caching a chunked upload request" );
			e.printStackTrace();
		}
    }
    
    private void makeFormFields( DataOutputStream dos, int chunkNumber, long currentChunkSize ) throws IOException
    {
    	// For example, a 2048-byte file stored as "data.v2.csv" gives "2048-datav2csv". The same
    	// value is sent with every chunk of the file.
    	String identifier = Long.toString( fileSize ) + '-' + filename.replaceAll( "[^0-9a-zA-Z_-]", "" );
    	
    	addFormField( dos, "mimeType", "application/binary" );
    	addFormField( dos, "onDuplicate", onDuplicate );
    	addFormField( dos, "description", "This file was uploaded from FensaZa Desktop" );
    	addFormField( dos, "flowChunkNumber", chunkNumber + "" );
    	// flowChunkSize always carries the nominal chunk size, while flowCurrentChunkSize carries
    	// the real byte count, which differs for the last chunk.
    	addFormField( dos, "flowChunkSize", Long.toString( chunkSize ) );
    	addFormField( dos, "flowCurrentChunkSize", Long.toString( currentChunkSize ) );
    	addFormField( dos, "flowTotalSize", Long.toString( fileSize ) );
    	addFormField( dos, "flowIdentifier", identifier );
    	addFormField( dos, "flowFilename", filename );
    	addFormField( dos, "flowRelativePath", envoyRelativePath );
    	addFormField( dos, "flowTotalChunks", numChunks + "" );
		
    	//send the folder structure in front of the file name when it is known
    	if( envoyRelativePath.contains( "/" ) )
    	{
    		// For example, "proj/run1/data.csv" with filename "data.csv" gives index 9 and folders
    		// "proj/run1". Index 0 (a path that starts with "/data.csv") or -1 (the name is not
    		// found, for example after encoding changed it) sends no folders field.
    		int index = envoyRelativePath.indexOf( "/" + filename );
    		if( index > 0 )
    		{
    			String folders = envoyRelativePath.substring( 0, index );
    			addFormField( dos, "folders", folders );
    		}
    	}
    }
    
    private void addFormField( DataOutputStream dos, String fieldName, String fieldValue ) throws IOException
    {
    	// Each field is a disposition line, a blank line and the value, followed by the boundary
    	// that opens the next part.
    	dos.writeBytes( "Content-Disposition: form-data; name=\"" + fieldName + "\"" + lineEnd );
    	dos.writeBytes( lineEnd );
    	dos.writeBytes( fieldValue + lineEnd );
    	dos.writeBytes( "--" + boundary + lineEnd );
    }
    
    private void addFile( DataOutputStream dos, byte[] file ) throws IOException
    {
    	// filename is the encoded name set in the constructor, and mime may be null.
    	dos.writeBytes( "Content-Disposition: form-data; name=\"file\";filename=\"" + filename + "\"" + lineEnd );
    	dos.writeBytes( "Content-Type: " + mime + lineEnd );
    	dos.writeBytes( lineEnd );
    	dos.write( file );
    	dos.writeBytes( lineEnd );
    	dos.writeBytes( "--" + boundary + "--" + lineEnd );
    }
    
    private void debugErrorResponse( HttpsURLConnection con )
    {
    	// Returns at once when the server sent no error body. The body's lines are joined with no
    	// separator.
    	if( con.getErrorStream() == null )
    		return;
    	BufferedReader br = new BufferedReader( new InputStreamReader( con.getErrorStream() ) );

		String errorStream = "";
		String line = "";
		try
		{
			while( ( line = br.readLine() ) != null )
			{
				errorStream += line;
			}	
			System.out.println( "errorStream: \n" + errorStream );
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
    }
    
    private void writeHeaders()
    {
    	con.setRequestProperty( "Connection", "Keep-Alive" );
    		
       	// Chunked streaming sends the body in pieces of chunkSize bytes instead of buffering the
       	// whole request in memory first.
       	con.setChunkedStreamingMode( chunkSize );
    	con.setRequestProperty( "Authorization", "Bearer " + jwt );
       	con.setRequestProperty( "Content-Type", "multipart/form-data;boundary=" + boundary );
    }
}
