/*
 * Declares an empty class with no fields or methods.
 */
package com.zaldaza.lib.xml;

public class RDMSInfo
{
}
