/*
 * Script module whose create hands out a new, empty MovieAPI with default settings on each call.
 */
package com.zaldaza.fensaza.api.visualization;

import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;

@ScriptType(name = "MovieModule", 
		docroot = "fj.apidocs.moviecreator")
public class MovieAPICreator {
	
	@ScriptMethod
	public MovieAPI create(){
		return new MovieAPI();
	}

}
