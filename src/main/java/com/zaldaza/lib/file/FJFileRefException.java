/*
 * A checked exception that carries a message and, optionally, the cause it wraps.
 */
package com.zaldaza.lib.file;

public class FJFileRefException extends Exception
{
    public FJFileRefException(String msg)
    {
        super(msg);
    }

    public FJFileRefException(String msg, Throwable err)
    {
        super(msg, err);
    }
}
