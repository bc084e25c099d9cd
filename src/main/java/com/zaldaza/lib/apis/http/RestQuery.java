/*
 * Builds a REST request string: set collects key/value parameters, and toQueryString joins the
 * method name, a question mark and the parameters as encoded by UriUtil.urlEncodeMap.
 */
package com.zaldaza.lib.apis.http;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UriUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A utility class that knows how to format
 * a RESTful URL
 */
public class RestQuery {
	private String apiMethod;
	private Map<String,String> apiParams = new HashMap<String,String>();
	
	public RestQuery(String apiMethod) {
		this.apiMethod = apiMethod;
	}
	
	public void set(String key, String val) {
		// Keys that StringUtil.isEmpty rejects are dropped silently; a repeated key replaces the
		// earlier value.
		if (StringUtil.isEmpty(key)) {
			return;
		}
		apiParams.put(key, val);
	}
	
	public String toQueryString() {
		String url = apiMethod + "?" + UriUtil.urlEncodeMap(apiParams);
		return url;
	}
	
	@Override
	public String toString() {
		return "RestQuery("+toQueryString()+")";
	}
}
