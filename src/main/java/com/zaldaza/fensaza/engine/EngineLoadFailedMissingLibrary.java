/*
 * A library-load exception that getLocalEngine prints, then logs an error if the library is still
 * unloaded.
 */
package com.zaldaza.fensaza.engine;

public class EngineLoadFailedMissingLibrary extends Exception {

    private static final long serialVersionUID = 1L;

}
