package com.zaldaza.lib.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Simple class for encrypting and decrypting data
 * <p/>
 * This is needed to avoid persisting data in clear text.
 * <p/>
 * No attempt is made to salt the encryption key or otherwise protect the cleartext from prodding
 */
public class SimpleCryptographer
{
   static final String ENCRYPTION_SCHEME = "DES";

   protected Cipher encryptionCipher;
   protected Cipher decryptionCipher;

   public SimpleCryptographer()
   {
      this("".getBytes());
   }

   /**
    * Constructor for SimpleCryptographer
    *
    * @param encryptionKey a secret encryption key byte[]
    */
   public SimpleCryptographer(byte[] encryptionKey)
   {
      // This loop is a feeble attempt to spread the key value a bit...
      for (int i = 0; i < encryptionKey.length - 1; i++)
      {
         encryptionKey[i] ^= (byte) (128 * Math.sin(encryptionKey[i + 1] / 128.));
      }

      setEncryptionKey(encryptionKey);
   }

   public byte[] encryptData(byte[] input) throws Exception
   {
      return encryptionCipher.doFinal(input);
   }

   public byte[] decryptData(byte[] input) throws Exception
   {
      return decryptionCipher.doFinal(input);
   }

   public byte[] encryptObject(Object object) throws Exception
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(object);
      byte[] serializedData = baos.toByteArray();
      return encryptData(serializedData);
   }

   public Object decryptObject(byte[] obj) throws Exception
   {
      byte[] deciphered = decryptData(obj);

      ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(deciphered));

      return ois.readObject();
   }

   public String encryptString(String cleartext) throws Exception
   {
      return new String(Base64Coder.encode(encryptData(cleartext.getBytes())));
   }

   public String decryptString(String ciphertext) throws Exception
   {
      return new String(decryptData(Base64Coder.decode(ciphertext)));
   }

   protected void setEncryptionKey(byte[] inputKey)
   {
      try
      {
         DESKeySpec kks = new DESKeySpec(inputKey);
         SecretKeyFactory skf = SecretKeyFactory.getInstance(ENCRYPTION_SCHEME);
         SecretKey key = skf.generateSecret(kks);

         encryptionCipher = Cipher.getInstance(ENCRYPTION_SCHEME);
         decryptionCipher = Cipher.getInstance(ENCRYPTION_SCHEME);

         encryptionCipher.init(Cipher.ENCRYPT_MODE, key);
         decryptionCipher.init(Cipher.DECRYPT_MODE, key);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
