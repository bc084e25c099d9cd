/*
 * Static type checks: isOfType decides whether an object matches a class, and assertType turns a
 * mismatch into a ValidationException naming both the expected and the actual class.
 */
package com.zaldaza.lib.validation;

public class ValidationUtil
{

    public static void assertType (Object object,
                                   Class<?> clazz,
                                   String prefixForExceptionMessage,
                                   String objectName) throws ValidationException
    {
        if (!isOfType (object, clazz))
            throw new ValidationException(String.format("%s: %s should be of type %s, not %s",
                    prefixForExceptionMessage,
                    objectName,
                    clazz,
                    getClass (object)));
    }

    public static boolean isOfType (Object object, Class<?> clazz)
    {
        // A null class accepts only a null object, and a non-null class rejects null because
        // isInstance is false for it; so isOfType(null, null) is true while isOfType(null,
        // String.class) is false.
        if (clazz != null && !clazz.isInstance (object))
            return false;
        else if (clazz == null && object != null)
            return false;
        else
            return true;
    }

    public static Class<?> getClass (Object object)
    {
        return object == null ? null : object.getClass ();
    }


}
