/*
 * Checked exception for validation failures that can render itself either as a stack-trace string
 * through Log or as an XML element.
 */
package com.zaldaza.lib.validation;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

public class ValidationException extends Exception
{
    public ValidationException (String message)
    {
        super (message);
    }

    public String toStackString ()
    {
        return Log.stackTrace (this);
    }

    public SElement getElement ()
    {
        // Builds a standalone ValidationError element whose only content is the exception message.
        SElement errorElement = new SElement ("ValidationError");
        errorElement.setText(getMessage ());
        return errorElement;
    }

}
