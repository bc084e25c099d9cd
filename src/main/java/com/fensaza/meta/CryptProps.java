/*
 * Keeps a jasypt EncryptableProperties and a shared encryptor so values can be stored plain or
 * encrypted, read back, decrypted and written to a file. Setup comes from the two-argument
 * constructor or from the setters, and until encReady is set each encrypting, decrypting or
 * writing method throws CryptNotReadyException. main loads a file, optionally encrypts one key in
 * place, then writes the result.
 */
package com.fensaza.meta;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.jasypt.properties.EncryptableProperties;

public class CryptProps {
   
	private EncryptableProperties cryptProps = null;
	private OutputStream out = null;

	private boolean loaded = false;
	/**
	 * Gates the encrypted operations; once true the setters ignore further calls, so algorithm and
	 * passphrase cannot change afterwards.
	 */
	private boolean encReady = false;
	private String fileName = null;

	private String encAlgorithm = "PBEWithMD5AndDES" ;
	private String encPassPhrase = null;

	private StandardPBEStringEncryptor encryptor = new StandardPBEStringEncryptor() ;


        /**
         * Marks the object ready unconditionally, even when encPass is null; a null encAlgo keeps
         * the default algorithm.
         */
        public CryptProps(String encAlgo, String encPass) {
		encPassPhrase = encPass; // at constructor time must have passphrase and algorithm
		if ( encAlgo != null) 
			encAlgorithm = encAlgo;
		encryptor.setPassword(encPassPhrase);
		encryptor.setAlgorithm(encAlgorithm);
		cryptProps = new EncryptableProperties(encryptor);
		encReady = true;
        }
	
	public CryptProps(){
		// alternate constructor when algorithm or password not known at constructor time
		cryptProps = new EncryptableProperties(encryptor);
	}

	public void setEncAlgorithm(String a) {
		if ( !encReady ) {
			encAlgorithm = a;
           	 		encryptor.setAlgorithm(encAlgorithm);
            			if (encPassPhrase != null) // if both algo and password are set then init is complete
                			encReady = true;
        	}
	}

	/**
	 * Because encAlgorithm starts non-null, this call alone completes setup; setEncAlgorithm
	 * completes it only after a passphrase was given.
	 */
	public void setEncPassPhrase(String p) {
        	if (!encReady) {
            			encPassPhrase = p;
            			encryptor.setPassword(encPassPhrase);
            			if (encAlgorithm != null) // if both algo and password are set then init is complete
                		encReady = true;
		}
	}
	
	public void setClearProperty(String key, String valueStr){
		cryptProps.setProperty(key, valueStr);
		return;
	}

	public String getClearProperty(String key){ return cryptProps.getProperty(key); }

	/**
	 * The ciphertext is stored as the property value itself, so getClearProperty and
	 * getCryptProperty return it unchanged and only getDecryptProperty recovers the plaintext.
	 */
	public void setCryptProperty(String key, String valueStr) throws CryptNotReadyException {
	  if ( !encReady ) {
		throw new CryptNotReadyException();
	  }
          cryptProps.setProperty(key, encryptor.encrypt(valueStr));
	  return;
	}

        public String getCryptProperty(String keyName) throws CryptNotReadyException {
	  if ( !encReady ) {
		throw new CryptNotReadyException();
	  }
          return cryptProps.getProperty(keyName);
        }

        public String getDecryptProperty(String key) throws CryptNotReadyException {
	  if ( !encReady ) {
		throw new CryptNotReadyException();
	  }
          return encryptor.decrypt(cryptProps.getProperty(key));
        }
	
	/**
	 * Reads from a filesystem path, unlike loadCryptProps; keys already present are overwritten by
	 * the file's entries.
	 */
	public void loadClearProps(String propFilePath) throws IOException
	{
	  if ( !loaded ){
	    FileInputStream propInputStream = new FileInputStream(propFilePath);
	    cryptProps.load(propInputStream);
          }
	  return;
	}

	/**
	 * Resolves propFile on the classpath; a missing resource's IOException is rewrapped by the
	 * inner catch, so its message gains the opening prefix.
	 */
	public void loadCryptProps(String propFile) throws IOException {

	 InputStream releasePropsStream = null;
         fileName = propFile;

	 try { 
	  try {
		releasePropsStream  = CryptProps.class.getClassLoader().getResourceAsStream(propFile);

		 if ( releasePropsStream == null) {
			throw new IOException ("Release Properties file named: " + propFile + " not found.");
		}

	        cryptProps.load(releasePropsStream);

        	try {
                	/* close the release.properties input stream */
                	releasePropsStream.close();
         	} catch (Exception releasePropsClosingEx) {
                	throw new IOException ("Caught in loadCryptProps() attempted closing release.properties: fileName: "+releasePropsClosingEx.getMessage());
         	}
	  } catch (IOException Ioex) {
         		throw new IOException ("Caught in loadCryptProps() attempted opening release.properties: fileName: "+Ioex.getMessage());
	  }
	 } catch (Throwable e) {
		throw e;
	 }	
	  return;
	}

	/**
	 * Properties.store with a null comment writes only the timestamp header before the entries,
	 * replacing any existing file.
	 */
	public void writeCryptProps(String fileName) throws IOException, CryptNotReadyException {
		OutputStream out = null;
		if ( !encReady )
			throw new CryptNotReadyException();
		try {
                	out = new FileOutputStream(fileName);
                	cryptProps.store(out, null);
                	// A close failure is wrapped twice, here and again by the outer catch.
                	try {
				out.close();
                	} catch (Exception e) {
                        	throw new IOException ("Caught in writeCryptProps() attempted closing output file: fileName: "+e.getMessage());
                	}
		} catch (IOException e) {
			throw new IOException ("Caught in writeCryptProps() attempted closing output files: fileName: "+e.getMessage());
		} 
		return;
	}

	/**
	 * Encrypts the current value in place; calling it twice on one key double-encrypts, so
	 * getDecryptProperty then returns the first ciphertext.
	 */
	public void encryptByKey(String key) throws CryptNotReadyException {
	  if ( !encReady ) {
		throw new CryptNotReadyException();
	  }
	  cryptProps.setProperty(key, encryptor.encrypt(cryptProps.getProperty(key)));
	  return;
	}

        /**
         * Arguments are the clear properties path, passphrase, output file and an optional key;
         * fewer than three fail before the try block.
         */
        public static void main(String[] args){
	  String propFile = args[0]; // file to load
	  String pp = args[1]; //pass phrase
	  String alg = null; //algorithm
	  String fileName = args[2]; // filename for writing out encrypted properties
          String key = null;

	  // only using the default algorithm
          alg = "PBEWithMD5AndDES";

          CryptProps cryptProp = new CryptProps(alg, pp);

	  try {
		System.out.println("load the clearPropsFile : " + propFile );

		cryptProp.loadClearProps(propFile);
          	// The key step runs only with exactly four arguments; otherwise the loaded entries are
          	// written out without encryption.
          	if ( args.length == 4 && key == null) {
            		key = args[3]; // key to encrypt -- must exist
			System.out.println("Encrypting the value for key = " + key);

			cryptProp.encryptByKey(key); 

            		// proof
            		// prints encrypted string
          		System.out.println("\n\nencrypted value for " + key + " is : " + cryptProp.getClearProperty(key));
            
			// prints decrypted string
          		System.out.println("\n\ndecrypted value for " + key + " is : " + cryptProp.getDecryptProperty(key));
		}

		System.out.println("\n\nwriting out encrypted props filename: " + fileName );
		cryptProp.writeCryptProps(fileName);

	  } catch (Exception e){
		// Any failure in loading, encrypting or writing ends the process with status 1.
		System.err.println("Loading release props: caught: " + e + ": " + e.getMessage());
                System.exit(1);
	  }
        }
}
