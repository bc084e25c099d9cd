/*
 * Declares an empty class with only the default constructor.
 */
package com.zaldaza.lib;

public class FensaZaEmailer
{
}
