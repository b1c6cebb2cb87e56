/*
 * Writes two files into the shared logs folder, posts both names to the download servlet and
 * unpacks the response to check that it is one zip holding exactly those two entries; a name
 * without a file gives a not-found message instead.
 */
package com.wellatec.u90.iaf.logging.secure.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

import com.wellatec.u90.iaf.JettyHarness;

public class LogDownloadServletTest
{
	@Test
	public void downloadsTheChosenLogsAsOneZip() throws Exception
	{
		File logs = new File(JettyHarness.IAF_MOD, "logs");
		Files.write(new File(logs, "first.log").toPath(), "one".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(logs, "second.log").toPath(), "two".getBytes(StandardCharsets.UTF_8));
		// open is used instead of post so that the connection is still at hand for the content
		// type check after read; the filenames field is repeated once for each file.
		HttpURLConnection connection = JettyHarness.open(LogDownloadServlet.class, null,
				new String[] { "filenames", "first.log", "filenames", "second.log" });
		byte[] body = JettyHarness.read(connection);
		assertEquals("application/zip", connection.getContentType());
		List<String> names = new ArrayList<String>();
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body)))
		{
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; )
				names.add(entry.getName());
		}
		// The size check rules out other files of the shared logs folder, such as those written by
		// other test classes, being added to the zip.
		assertTrue(names.contains("first.log") && names.contains("second.log") && names.size() == 2);
	}

	@Test
	public void anUnknownNameIsNotFound() throws Exception
	{
		String page = JettyHarness.post(LogDownloadServlet.class, "filenames", "missing.log");
		assertTrue(page.contains("missing.log not found!"));
	}
}
