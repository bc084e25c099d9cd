/*
 * Posts a URL-encoded form body to a fixed HTTPS endpoint on a background thread, optionally
 * followed by a zipped workspace sent as the base64 value of the body's last field, and updates an
 * optional progress bar as it goes. The request length is fixed before connecting as the string
 * length plus the predicted encoded zip length, so exactly that much must be written. stopSend may
 * be called from another thread; it clears flags that the write loops check between chunks. done
 * runs afterwards on the Swing event thread and deletes the temporary zip files.
 */
package com.zaldaza.lib.net;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.auth.AuthUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.Zipper;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

public class ContactPostRequest extends SwingWorker<Void, Void> {

	private Zipper fjzip;
	private JProgressBar progressBar;
	private String data;
	private SWorkspace ws;
	private String wsMD5;
	/**
	 * Set only when the workspace zipper is created; whether it is set later decides if the
	 * file-writing phase runs.
	 */
	private File wsZip;
	private File temp;
	private OutputStreamWriter writer;
	private FileInputStream fileStream;
	/**
	 * Cleared by stopSend. Each write loop tests it before its next chunk, and the server response
	 * is read only while it stays true.
	 */
	private boolean shouldSend;
	private boolean cancelled;
	/**
	 * Set just before the oversize exception is thrown, so callers can tell that failure from
	 * others through wsWasTooBig.
	 */
	private boolean maxWSExceeded;
	private boolean isComplete;


	public ContactPostRequest(JProgressBar bar, String data) {
		progressBar = bar;
		this.data = data;
		this.ws = null;
		this.shouldSend = true;
		this.cancelled = false;
		this.isComplete = false;
		this.maxWSExceeded = false;
	}

	public ContactPostRequest(JProgressBar bar, String data, SWorkspace ws) {
		progressBar = bar;
		this.data = data;
		this.ws = ws;
		this.shouldSend = true;
		this.cancelled = false;
		this.isComplete = false;
		this.maxWSExceeded = false;
	}

	/**
	 * Predicts the base64 length of a file by rounding its size up to a multiple of 3 and counting
	 * four characters per three bytes. For example, 10 bytes round up to 12 and give 16.
	 */
	private int getEncodedSize(File f) {
		int numBytesInFile = (int)f.length();
		int mod = numBytesInFile % 3;
		if (mod != 0) {
			numBytesInFile += 3-mod;
		}
		return (numBytesInFile/3)*4;
	}

	/**
	 * Any exception thrown here, including the oversize one, ends the task and is held by the
	 * SwingWorker; done still runs afterwards.
	 */
	@Override
	protected Void doInBackground() throws Exception, OutOfMemoryError {

		if (progressBar != null) {
			progressBar.setValue(0);
		}

		int fileBufferSize = 0;

		//Zip and prepare workspace to send if it needs to be sent
		if (ws != null) {

			if (progressBar != null) {
				progressBar.setValue(0);
				progressBar.setString("Preparing workspace to send");
				progressBar.setString("Preparing Workspace");
				progressBar.setStringPainted(true);
			}

			temp = new File(HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + "temp.zip");

			//No file size over 50MB is to be accepted
			if (ws.getWorkspaceFileSize() > 52428800) {
				maxWSExceeded = true;
				throw new Exception("Workspace too big!");
			}

			//Create a zip and get the MD5(s)
			fjzip = ws.createZipper(temp, true, progressBar);
			if (fjzip != null) {
				wsZip = new File(fjzip.createFile());

				if (progressBar != null) {
					progressBar.setString(null);
				}

				wsMD5 = AuthUtil.createChecksumString(wsZip.getAbsolutePath());

				// The body ends with an empty workspace value, so the base64 zip written after the
				// body becomes that field's value.
				data += "&" + URLEncoder.encode("wsmd5", "UTF-8") + "=" + URLEncoder.encode(wsMD5, "UTF-8");
				data += "&" + URLEncoder.encode("workspace", "UTF-8") + "=";

				fileBufferSize = getEncodedSize(wsZip);
			}
		}

		if (progressBar != null) {	progressBar.setValue(0); }

		//write the URL request and the string representation of the workspace to the URL connection
		int requestContentSize = 0;
		int requestStringSize = data.length();
		// This total is passed to fixed-length streaming, so the bytes written must add up to it.
		// The data is URL-encoded, so each character is one byte.
		int total = requestStringSize + fileBufferSize;
		int loaded = 0;

		URL phpScript = new URL("https://offsite.vendor.example/fjscripts/contact/contactproduct.php");
		String valueToEncode = System.getProperty("fensaza.contact.login", "USERNAME:PASSWORD");
		String base64String = ParseUtil.base64Encode(valueToEncode);

		HttpURLConnection connection = UriUtil.getConnection(phpScript);
		connection.setRequestProperty("Authorization", "Basic "+base64String);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setDefaultUseCaches(false);
		connection.setUseCaches(false);
		connection.setFixedLengthStreamingMode(total);

		connection.connect();

		writer = new OutputStreamWriter(connection.getOutputStream());

		int MAX_REQUEST_CHUNK_SIZE = 8192;
		int index = 0;
		String chunk = null;

		if (progressBar != null)
			progressBar.setString("Sending");

		//Write url request
		while((index < requestStringSize) && shouldSend ) {

			//Get the next chunk of string to send
			if (requestStringSize - index < MAX_REQUEST_CHUNK_SIZE) {
				// The last chunk takes whatever is left. For example, 20000 characters are sent as
				// 8192, 8192 and 3616.
				chunk = data.substring(index, requestStringSize);
			} else {
				chunk = data.substring(index, index+MAX_REQUEST_CHUNK_SIZE);
			}

			//Send the chunk
			writer.write(chunk);
			writer.flush();
			index += chunk.length();
			loaded += chunk.length();

			if (progressBar != null) {
				double loadedD = (double)loaded;
				double totalD = (double)total;
				// Computed in doubles because integer division would give 0 until the very end.
				// For example, 4096 of 16384 gives 25.
				int percentComplete = (int)((loadedD/totalD)*100);
				progressBar.setValue(percentComplete);
			}
		}

		//Write zip file
		if (wsZip != null) {
			fileStream = new FileInputStream(wsZip);

			//Multiple of 3 so each chunk encodes without padding
			int FILE_CHUNK_SIZE = 7992;
			byte[] buff = new byte[FILE_CHUNK_SIZE];

			try {

				String encodedChunk = null;
				int dataRead = 0;

				// Reading stops at the end of the file or once stopSend has cleared shouldSend.
				while((dataRead = fileStream.read(buff)) > 0 && shouldSend) {

					encodedChunk = ParseUtil.base64Encode(buff, 0, dataRead);

					// Removes any line breaks the encoder inserts, so only base64 characters are
					// written and counted against the predicted size.
					encodedChunk = encodedChunk.replaceAll("(\\r|\\n)", "");
					writer.write(encodedChunk.trim());
					writer.flush();
					loaded += encodedChunk.length();

					if (progressBar != null) {
						double loadedD = (double)loaded;
						double totalD = (double)total;
						int percentComplete = (int)((loadedD/totalD)*100);
						progressBar.setValue(percentComplete);
					}
				}

			} catch (Exception e) {
				if (fileStream != null)
					FileUtil.close(fileStream);

				if (writer != null)
					FileUtil.close(writer);

				e.printStackTrace();
				throw e;
			} finally {
				if (fileStream != null)
					fileStream.close();

				if (writer != null)
					writer.close();

			}

		}
		//Read return of server
		if (shouldSend) {
			String line = "";
			String response = "";
			// The response lines are joined without separators and printed.
			BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			while ((line = rd.readLine()) != null) {
				response += line;
			}
			rd.close();
			connection.disconnect();
			System.out.println(response);
		}

		// Reached only when no exception was thrown; a send stopped by stopSend also reaches it.
		isComplete = true;
		return null;
	}

	/**
	 * Runs on the event thread after doInBackground ends, whether it finished, threw or was
	 * stopped. It deletes both the zip produced by the zipper and the temp target file.
	 */
	public void done() {

		Toolkit.getDefaultToolkit().beep();

		if (progressBar != null)
			progressBar.setVisible(false);

		if (wsZip != null)
			wsZip.delete();

		if (temp != null)
			temp.delete();
	}

	public boolean wasCancelled() {
		return cancelled;
	}

	public boolean wsWasTooBig() {
		return maxWSExceeded;
	}

	public boolean isComplete() {
		return isComplete;
	}

	/**
	 * Can be called from the Swing thread while the upload runs. It hides the bar and asks the
	 * zipper to stop; the background loops see the cleared flag before their next chunk.
	 */
	public void stopSend() {
		if (progressBar != null)
			progressBar.setVisible(false);

		if (fjzip != null)
			fjzip.cancelZipping();

		cancelled = true;
		shouldSend = false;
	}
}
