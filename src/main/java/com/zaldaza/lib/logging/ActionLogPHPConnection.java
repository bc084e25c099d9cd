package com.zaldaza.lib.logging;

import com.zaldaza.lib.file.FileUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Posts an action log to the logging web service, as the form field "log". The address is the
 * caller's (the logging prefs' post URL); when nothing answers there the post fails quietly.
 */
public class ActionLogPHPConnection
{
	private static final int TIMEOUT_MS = 10000;

	/**
	 * @return true when the service answered with a 2xx status; false on any failure
	 */
	public boolean openPHPConnection(String log, URL url)
	{
		if (log == null || url == null)
			return false;
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] body = ("log=" + URLEncoder.encode(log, "UTF-8")).getBytes(StandardCharsets.UTF_8);
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try
			{
				out.write(body);
			}
			finally
			{
				FileUtil.close(out);
			}
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			FileUtil.close(in);
			return status >= 200 && status < 300;
		}
		catch (Exception e)
		{
			Log.debug("Action log not sent to " + url + ": " + e);
			return false;
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}
}
