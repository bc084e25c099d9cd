package com.zaldaza.lib.crypto;

/**
 * SSLUtil is a utility class that provides convenience methods to retrieve the trusted password.
 */
public class SSLUtil
{
   /**
    * The cached trust password string.
    */
   private static String gTrustPass;
   private static final char [] trustPassChars = {};

   /**
    * Returns the trust password.
    *
    * @return the trust password string
    */
   public static String getTrustPass()
   {
      if(gTrustPass == null)
      {
         gTrustPass = new String(trustPassChars);
      }
      return gTrustPass;
   }
}
