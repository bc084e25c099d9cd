/*
 * Turns an HTTP response into a parsed XML element tree. A status that HttpUtil.isOKStatusCode
 * rejects throws HttpResponseException, and a response with no entity yields null. Otherwise the
 * body stream is optionally wrapped for progress reporting and gzip decoding, then parsed by
 * JdomUtil.read.
 */
package com.zaldaza.lib.net;

import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.file.BuggedInputStream;
import com.zaldaza.lib.file.TransferListener;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;

public class XMLResponseHandler implements ResponseHandler<SElement> {
    /**
     * Total size given to the progress wrapper when the entity reports no positive length.
     */
    private long defaultContentLength = -1;
    private TransferListener transferListener;

    public XMLResponseHandler(TransferListener listener, long defaultContentLength) {
        this.transferListener = listener;
        this.defaultContentLength = defaultContentLength;
    }

    public SElement handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        StatusLine statusLine = response.getStatusLine();
        int statusCode = statusLine.getStatusCode();
        if (!HttpUtil.isOKStatusCode(statusCode)) {

            throw new HttpResponseException(statusCode, statusLine.getReasonPhrase());
        }
        HttpEntity entity = response.getEntity();

        if (entity == null) {
            return null;
        }

        long total = defaultContentLength;
        InputStream content = entity.getContent();
        // A length of 0 or less, such as -1 for unknown, keeps the default; a reported 2048
        // replaces it.
        if (entity.getContentLength() > 0)
            total = entity.getContentLength();
        // This wrapper goes on before the gzip decoder, so it sees the compressed bytes as
        // received.
        if (transferListener != null)
            content = new BuggedInputStream(content, transferListener, this, total);
        Header enc = response.getFirstHeader("Content-Encoding");
        // Only the exact value "gzip" turns on decoding; any other encoding is passed through as
        // is.
        if (enc != null && "gzip".equals(enc.getValue())) {
            content = new GZIPInputStream(content);
        }
        return JdomUtil.read(content, false);
    }
}
