/*
 * Builds a URL-encoded contact form body and sends it through a ContactPostRequest, optionally
 * together with a workspace zip. The body is assembled once, in the constructor, from the subject,
 * recipient and text, a fixed key, a system report and an optional stack dump. The prefs and log
 * files are added as base64, each followed by the MD5 of that base64 text. send only schedules the
 * background request; its progress and outcome are read from getPostTask.
 */
package com.zaldaza.lib.net;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.auth.AuthUtil;
import com.zaldaza.lib.data.SysdumpUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;

import javax.swing.JProgressBar;

public class PHPEmailer {

	private JProgressBar progressBar;
	private String logAttachString;
	private String prefsAttachString;
	private String subject;
	private String emailBody;
	private String recipient;
	private String stackDump;
	private ContactPostRequest request;
	private File log;
	private File prefs;


	public PHPEmailer(
			String subject,
			String emailBody,
			String recipient,
			SWorkspace ws,
			File log,
			File prefs,
			String stackDump,
			JProgressBar bar) {

		// All fields are set before prepareData runs below, because it reads them. Later changes
		// to the fields do not alter the body already handed to the request.
		progressBar = bar;
		this.log = log;
		this.subject = subject;
		this.emailBody = emailBody;
		this.recipient = recipient;
		this.prefs = prefs;
		this.stackDump = stackDump;

		//Create the post request
		request = new ContactPostRequest(bar, prepareData(), ws);
	}

	public PHPEmailer(
			String subject,
			String emailBody,
			String recipient) {

		// The casts select the eight-argument constructor, which then runs with no workspace,
		// attachments, stack dump or progress bar.
		this(subject, emailBody, recipient,(SWorkspace)null,(File)null,(File)null,(String)null,(JProgressBar)null);
	}

	private String prepareData() {

		// On any exception, including the one URLEncoder throws for a null subject, recipient or
		// body, the stack trace is printed and the body built so far is returned.
		StringBuilder result = new StringBuilder();
		StringBuffer systemInfo = null;

		try {
			systemInfo = new StringBuffer();
			systemInfo.append(SysdumpUtil.getSystemProperties(false) + "\n");
			systemInfo.append("\n" + ApplicationInfo.getApplication().getAuthInfo()+ "\n");
			systemInfo.append(ApplicationInfo.getApplication().versionStrComposer());
			systemInfo.append("\n\n---Network device config output---\n"+MACAddress.getSystemNetConfig());

			//build data in key,value format
			result.append(URLEncoder.encode("subject", "UTF-8") + "=" + URLEncoder.encode(subject, "UTF-8"));
			result.append("&" + URLEncoder.encode("recipient", "UTF-8") + "=" + URLEncoder.encode(recipient, "UTF-8"));
			result.append("&" + URLEncoder.encode("emailText", "UTF-8") + "=" + URLEncoder.encode(emailBody, "UTF-8"));
			result.append("&" + URLEncoder.encode("keyIn", "UTF-8") + "=" + URLEncoder.encode("CONTACT_FORM_KEY", "UTF-8"));
			result.append("&" + URLEncoder.encode("systemInfo", "UTF-8") + "=" + URLEncoder.encode(systemInfo.toString(), "UTF-8"));

			if (stackDump != null) {
				result.append("&" + URLEncoder.encode("stackDump", "UTF-8") + "=" + URLEncoder.encode(stackDump, "UTF-8"));
			}

			if (prefs != null) {
				prefsAttachString = fileToBase64String(prefs);
				result.append("&" + URLEncoder.encode("prefsfile", "UTF-8") + "=" + prefsAttachString);
				// The checksum covers the base64 text that is sent, not the raw file bytes.
				result.append("&" + URLEncoder.encode("prefsmd5", "UTF-8") + "=" + URLEncoder.encode(AuthUtil.getMD5Checksum(prefsAttachString), "UTF-8"));
			}

			if (log != null) {
				logAttachString = fileToBase64String(log);
				result.append("&" + URLEncoder.encode("actionlogfile", "UTF-8") + "=" + logAttachString);
				result.append("&" + URLEncoder.encode("logmd5", "UTF-8") + "=" + URLEncoder.encode(AuthUtil.getMD5Checksum(logAttachString), "UTF-8"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result.toString();
	}

	private String fileToBase64String(File f) {

		//size + 50% so the buffer will never have to resize
		StringBuffer buff =  new StringBuffer((int)((double)f.length() * 1.5));
		FileInputStream fileStream = null;

		// A missing file yields an empty string rather than an error.
		if (f != null && f.exists()) {
			try {
				fileStream = new FileInputStream(f);

				//Multiple of 3 so each chunk encodes without padding
				int FILE_CHUNK_SIZE = 999;
				byte[] buff2 = new byte[FILE_CHUNK_SIZE];
				int dataRead = 0;

				// A read failure stops the encoding, and the base64 for the chunks already read is
				// returned.
				while ((dataRead = fileStream.read(buff2)) > 0) {
					buff.append(ParseUtil.base64Encode(buff2, 0, dataRead));
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				FileUtil.close(fileStream);
			}
		}
		return buff.toString();
	}

	public boolean send() {
		try
		{
			// execute starts the worker on a background thread and returns at once, so true means
			// the send was scheduled, not that it was delivered.
			request.execute();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public ContactPostRequest getPostTask() {
		return request;
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}
}
