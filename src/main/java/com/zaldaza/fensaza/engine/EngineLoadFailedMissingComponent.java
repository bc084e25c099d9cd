/*
 * A library-load exception that getLocalEngine catches separately but handles just like the
 * others.
 */
package com.zaldaza.fensaza.engine;

public class EngineLoadFailedMissingComponent extends Exception {

    private static final long serialVersionUID = 1L;

}
