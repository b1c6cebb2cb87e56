/*
 * Posts a message and a key to the encryption servlet and reads the result from the message input
 * of the returned page, the same field that a second post sends back to reverse the change.
 */
package com.wellatec.u90.iaf.configuration.secure.servlets;

import static com.wellatec.u90.iaf.JettyHarness.post;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class EncryptionServletTest
{
	/**
	 * Captures the value attribute of the message input, so it depends on the page writing that
	 * attribute in this exact order and spacing.
	 */
	private static final Pattern MESSAGE = Pattern.compile("name=message size=45 value=\"([^\"]*)\"");

	private static String message(String page)
	{
		Matcher m = MESSAGE.matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	@Test
	public void encryptsAndDecryptsWithTheKey() throws Exception
	{
		String encrypted = message(post(EncryptionServlet.class, "message", "hello world", "encryptionKey", "k3y"));
		assertFalse(encrypted.contains("hello"));
		// Posting the result again with the same key is expected to give back the plain text.
		assertTrue(message(post(EncryptionServlet.class, "message", encrypted, "encryptionKey", "k3y")).equals("hello world"));
	}

	@Test
	public void anEmptyKeyIsRefused() throws Exception
	{
		String page = post(EncryptionServlet.class, "message", "hello world", "encryptionKey", "");
		assertTrue(page.contains("A <strong>Message</strong> and a <strong>Key</strong> are needed"));
	}
}
