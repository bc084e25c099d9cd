package com.zaldaza.lib.crypto;

import com.zaldaza.lib.data.StringUtil;

import java.util.UUID;

/**
 * UUIDUtil is a convenience class that adds utility methods to java.util.UUID.
 */
public class UUIDUtil
{
   /**
    * Creates a UUID from a string.  Returns null if the string is null or empty or in an invalid
    * format.
    *
    * @param uuidString UUID string.
    *
    * @return The UUID or null.
    */
   public static UUID fromString(String uuidString)
   {
      if (StringUtil.isEmpty(uuidString)) return null;

      try
      {
         return UUID.fromString(uuidString);
      }
      catch (IllegalArgumentException iae)
      {
         // ignored
      }

      return null;
   }
}
