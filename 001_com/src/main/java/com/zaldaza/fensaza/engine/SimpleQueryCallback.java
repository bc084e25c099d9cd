/*
 * Keeps the element handed to callback, overwriting any earlier one, so a caller can fetch it
 * afterwards with getResultElement.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

/**
 * Simple callback listener.
 * 
 * 
 */
public class SimpleQueryCallback implements QueryCallback {
    private SElement resultElement;


    @Override
    public void callback(SElement results) {
        resultElement = results;
    }


    public SElement getResultElement() {
        return resultElement;
    }

}
