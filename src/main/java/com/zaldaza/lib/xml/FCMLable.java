/*
 * Interface for values that have a text name, matched by FJMLUtil.find ignoring case.
 */
package com.zaldaza.lib.xml;

public interface FCMLable
{

    public String toFCML();
}
