/*
 * Computes hex digests of strings, byte arrays and files, and a CRC32 of a file. String and
 * byte-array hashing throw a RuntimeException when the algorithm is unavailable. The file methods
 * instead print the error and return -1 for the CRC or an empty string for a digest. Hex output is
 * lowercase, with two characters per byte.
 */
package com.zaldaza.lib.crypto;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public class HashUtil
{

   
    public static String md5(String p)
    {
        return simpleHash(p, "MD5");
    }
    public static String file_md5(byte [] p)
    {
        return simpleFileHash(p, "MD5");
    }

    private static String simpleHash(String password, String algorithm)
    {
        byte [] encoded = null;
        try
        {
            // Encoding as UTF-8 gives the same hash for the same text on every platform.
            encoded = password.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }

        MessageDigest digest = null;
        try
        {
            digest = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }

       return bytesToHexString(digest.digest(encoded));
    }

    private static String simpleFileHash(byte [] content, String algorithm)
    {

        MessageDigest digest = null;
        try
        {
            digest = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }

       return bytesToHexString(digest.digest(content));
    }

    public static String bytesToHexString(byte[] b)
    {
       StringBuilder sb = new StringBuilder();
       for (int i = 0; i < b.length; i++)
       {
          // Adding 0x100 forces three hex digits, so dropping the first keeps any leading zero:
          // byte 0x0A becomes 0x10A, then "10a", then "0a".
          sb.append(Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1));
       }
       return sb.toString();
    }   
    
    public static long calculateCRC(String filePath)
    {
   // Stays -1 if the file is missing or unreadable; a real CRC32 value lies between 0 and 2^32-1
   // and so is never negative.
   long result = -1;
   try (InputStream fin = new FileInputStream(filePath))
   {
    CRC32 crc32 = new CRC32();
    int cnt;

    // read() returns one byte as 0 to 255, or -1 at end of file, and update(int) uses its low
    // eight bits.
    while((cnt=fin.read()) != -1){
        crc32.update(cnt);
    }

    result = crc32.getValue();

   }catch(FileNotFoundException fnfE)
   {
    fnfE.printStackTrace();
   }catch(IOException ioE)
   {
    ioE.printStackTrace();
   }

   return result;
 }
 



  /**
   * Calculates the md5 digest of a file specified by its absolute path
   * @param filePath
   * @return
   */
  public static String calculateMD5(String filePath)
  {
    return calculateMessageDigest(filePath, "MD5");
  }

  /**
   * Calculates the digest of a file with the given algorithm
   * @param filePath path of the file
   * @param algorithm digest algorithm name
   * @return the hex digest, or an empty string on failure
   */
  public static String calculateMessageDigest(String filePath, String algorithm)
  {
   String digestString = "";
   MessageDigest sha1 = null;

   try
   {
      sha1 = MessageDigest.getInstance(algorithm);
   }catch(NoSuchAlgorithmException nsaE)
   {
    nsaE.printStackTrace();
    return digestString;
   }

   try (FileInputStream fis = new FileInputStream(filePath))
   {
    byte[] dataBytes = new byte[1024];

    int nread = 0; 

    // Only the first nread bytes are fed to the digest, because the last read usually fills the
    // buffer only partly.
    while ((nread = fis.read(dataBytes)) != -1) {
     sha1.update(dataBytes, 0, nread);
    } ;

    byte[] mdbytes = sha1.digest();

    //convert the byte to hex format
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < mdbytes.length; i++) {
     sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
    }

    //convert the byte to hex format
    StringBuffer hexString = new StringBuffer();
    for (int i=0;i<mdbytes.length;i++) {
     String hex=Integer.toHexString(0xff & mdbytes[i]);
     // toHexString drops leading zeros, so a one-digit result gets a '0' prefix; byte 0x05 gives
     // "5", then "05".
     if(hex.length()==1) hexString.append('0');
     hexString.append(hex);
    }
  
   digestString = hexString.toString();

   } catch (FileNotFoundException fnfE)
   {
    fnfE.printStackTrace();
   } catch (IOException ioE)
   {
    ioE.printStackTrace();
   }

   // Still empty if the file could not be opened or read, since digestString is assigned only
   // after the whole file is digested.
   return digestString;
  } 


  public static String calculateSHA2(String filePath)
  {
    // SHA-256 yields 64 hex characters, where MD5 yields 32.
    return calculateMessageDigest(filePath, "SHA-256");
  }   


}
