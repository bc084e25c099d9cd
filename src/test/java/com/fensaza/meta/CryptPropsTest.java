/*
 * Round-trips a properties file through CryptProps: main reads the clear file and writes an output
 * file in which user stays readable but the secret value no longer appears. A reader built with
 * the same pass phrase gets the value back, while a reader made without one refuses with
 * CryptNotReadyException.
 */
package com.fensaza.meta;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CryptPropsTest {

	@Test
	public void encryptedPropertiesReadBackOnlyWithThePassPhrase() throws Exception {
		File clear = File.createTempFile("clear", ".properties");
		File crypt = File.createTempFile("crypt", ".properties");
		Files.writeString(clear.toPath(), "user=alice\nsecret=opensesame\n");

		CryptProps.main(new String[] { clear.getPath(), "phrase", crypt.getPath(), "secret" });
		String written = Files.readString(crypt.toPath());
		assertTrue(written.contains("user=alice"));
		assertFalse(written.contains("opensesame"));

		CryptProps reader = new CryptProps(null, "phrase");
		reader.loadClearProps(crypt.getPath());
		assertEquals("opensesame", reader.getDecryptProperty("secret"));

		CryptProps noPhrase = new CryptProps();
		noPhrase.loadClearProps(crypt.getPath());
		try {
			noPhrase.getDecryptProperty("secret");
			fail("decrypted without a pass phrase");
		} catch (CryptNotReadyException expected) {
		}
	}
}
