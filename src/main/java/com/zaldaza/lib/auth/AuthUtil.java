/*
 * Helpers built on the platform's MD5 MessageDigest: a file's digest as raw bytes or as a hex
 * string, a digest of a string's own bytes, and an inner Checksum. Checksum stores a file's digest
 * in a sidecar file whose name adds ".chk" and later compares a fresh digest against it. Each file
 * digest reads its input through the same loop of 1024-byte chunks.
 */
package com.zaldaza.lib.auth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthUtil {
	/**
	 * Not a static nested class, so creating a Checksum needs an enclosing AuthUtil instance.
	 */
	class Checksum {
		  /**
		   * Writes the raw digest bytes to of + ".chk". Returns 1 on success, or 0 after printing
		   * any exception.
		   */
		  public int create(String of) {
		      try {
		         byte[] cs = createChecksum(of);
		         File ofile = new File(of+".chk");
		         OutputStream os = new FileOutputStream(ofile);
		         os.write(cs);
		         os.close();
		         return 1;
		      } catch(Exception e) {
		          e.printStackTrace();
		          return 0;
		      }
		  }
		  
		  // 1 if the stored checksum matches, 2 if it differs, 0 on error
		  public int check(String origFN) {
			  int err = 0;
		      try {
		          byte[] cs = createChecksum(origFN);	       
		          // Reads as many bytes from the sidecar as the fresh digest has, which is 16 for
		          // MD5, and compares the two as strings.
		          byte[] cs2 = new byte[cs.length];
		          File ofile = new File(origFN+".chk");
		          InputStream os = new FileInputStream(ofile);
		          os.read(cs2);
		          String cs2s = new String(cs2);
		          String css = new String(cs);
		          if (cs2s.equals(css)) {
		        	  System.out.println("Same!");
		        	  err = 1;}
		          else {
		        	  System.out.println("Different!");
		        	  err = 2;
		          }
		          os.close();
		      } catch(Exception e) {
		          e.printStackTrace();
		      }
		    return err;
		  }
		  
		  public byte[] createChecksum(String filename) throws Exception {
		       InputStream fis =  new FileInputStream(filename);
		       byte[] buffer = new byte[1024];
		       MessageDigest complete = MessageDigest.getInstance("MD5");
		       int numRead;
		       do {
		        numRead = fis.read(buffer);
		        if (numRead > 0) complete.update(buffer, 0, numRead);
		       } while (numRead != -1);
		       fis.close();
		       return complete.digest();
		  }
	}
	
	public static byte[] createChecksum(String filename) throws Exception {
        InputStream fis =  new FileInputStream(filename);

        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;

        // read returns the number of bytes filled, or -1 at the end. The loop stops only on -1 and
        // skips zero-byte reads, so an empty file yields the digest of empty input.
        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);

        fis.close();
        return complete.digest();
    }
	
	// MD5 digest of a file's contents as a hex string
	public static String createChecksumString(String filename) throws Exception {
        InputStream fis =  new FileInputStream(filename);
        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;

        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();
        
        byte[] b = complete.digest();
        String result = "";
        String rs = "";
        for (int i=0; i < b.length; i++) {
            // Masking with 0xFF turns a signed byte into 0 to 255, so -1 gives "ff" rather than
            // "ffffffff". Values below 16 get a leading zero, so 10 becomes "0a", and the result
            // is 32 hex characters.
            rs = Integer.toHexString(0xFF & b[i]);
            if (rs.length() == 1)
            	result += "0" + rs;
            else
               	result += rs;
       }
        return result;
    }
	

	// MD5 digest of the string itself as a hex string
	public static String getMD5Checksum(String filename) {
		String rtn = "";
		 try {
	            MessageDigest md = MessageDigest.getInstance("MD5");
	            md.reset();
	            // getBytes uses the platform default charset, so non-ASCII input can hash
	            // differently across platforms. If MD5 is unavailable, the result stays empty.
	            md.update(filename.getBytes());
	            byte[] b = md.digest();

	            String result = "";
	            String rs = "";

	            for (int i=0; i < b.length; i++) {
	                rs = Integer.toHexString(0xFF & b[i]);
	                if (rs.length() == 1)
	                    result += "0" + rs;
	                else
	                    result += rs;
	            }
	            rtn = result;
 
	        } catch (NoSuchAlgorithmException ex) {
	        }
	        return rtn;
	    }


}
