package com.zaldaza.lib.crypto;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648, with padding and without line breaks) between bytes and characters.
 */
public class Base64Coder
{
   public static char[] encode(byte[] in)
   {
      return Base64.getEncoder().encodeToString(in).toCharArray();
   }

   /**
    * @throws IllegalArgumentException if the text is not valid Base64
    */
   public static byte[] decode(char[] in)
   {
      return decode(new String(in));
   }

   /**
    * @throws IllegalArgumentException if the text is not valid Base64
    */
   public static byte[] decode(String s)
   {
      return Base64.getDecoder().decode(s);
   }
}
