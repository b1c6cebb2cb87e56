/*
 * Checks that IsRecognizedEncryption accepts an rc4 output even with blanks around it, and rejects
 * plain text, text without the prefix and the empty string.
 */
package com.wellatec.u90.iaf.configuration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Rc4KeyTest
{
	@Test
	public void onlyEncryptedValuesAreRecognized()
	{
		String encrypted = new Rc4Key("key").rc4("secret");
		assertTrue(Rc4Key.IsRecognizedEncryption(" " + encrypted + " "));
		assertFalse(Rc4Key.IsRecognizedEncryption("secret"));
		assertFalse(Rc4Key.IsRecognizedEncryption("*****"));
		assertFalse(Rc4Key.IsRecognizedEncryption(""));
	}
}
