/*
 * Exercises the utility servlets by sending GET or POST requests through JettyHarness and checking
 * the returned HTML for expected text. The directory viewer tests also check the file system
 * afterwards. The viewer's rename, delete and download actions depend on the system property
 * IafDirectoryViewerEnhancedFunctionalityEnabled. Each test that sets it clears it again in a
 * finally block, so later tests start with it unset. Directory paths are sent relative to the
 * canonical parent of the working directory.
 */
package com.wellatec.u90.iaf.utility.secure.servlets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.wellatec.u90.iaf.JettyHarness;

public class UtilityServletsTest
{
	/**
	 * Expected on the class finder and thread viewer pages as a link to the log viewer servlet.
	 */
	private static final String LOG_VIEWER_LINK = "<a href=/servlet/com.wellatec.u90.iaf.logviewer.secure.servlets.LogViewer>";

	@Test
	public void classFinderShowsTheJarOfAClass() throws Exception
	{
		String page = JettyHarness.post(ClassFinderServlet.class, "fullyQualifiedClassName", "org.h2.Driver");
		assertTrue(page.contains("h2-2.2.224.jar"));
		assertTrue(page.contains(LOG_VIEWER_LINK));
	}

	@Test
	public void classFinderShowsTheRuntimeImageUrlOfAJdkClass() throws Exception
	{
		String page = JettyHarness.post(ClassFinderServlet.class, "fullyQualifiedClassName", "java.lang.String");
		assertTrue(page.contains("jrt:/java.base/java/lang/String.class") && page.contains("Classloader that loaded the class"));
	}

	@Test
	public void directoryViewerListsRenamesAndDeletesWhenEnabled() throws Exception
	{
		File dir = new File("target/directory-viewer").getCanonicalFile();
		dir.mkdirs();
		Files.write(new File(dir, "made.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
		// Strips the canonical parent path from the front of the directory path. For example, with
		// parent /w and dir /w/001_com/target/directory-viewer, this leaves
		// /001_com/target/directory-viewer. That value is then URL-encoded, so each slash travels
		// as %2F.
		String relative = URLEncoder.encode(dir.getPath().substring(new File("..").getCanonicalPath().length()), "UTF-8");

		String page = JettyHarness.get(DirectoryViewer.class, "fullDirPath=" + relative);
		assertTrue(page.contains("made.txt"));

		// Clearing the property first means the delete below must be refused, and the file must
		// still be there afterwards.
		System.clearProperty("IafDirectoryViewerEnhancedFunctionalityEnabled");
		page = JettyHarness.get(DirectoryViewer.class, "userAction=delete&fullDirPath=" + relative + "&filename=made.txt");
		assertTrue(page.contains("has NOT been enabled"));
		assertTrue(new File(dir, "made.txt").exists());

		System.setProperty("IafDirectoryViewerEnhancedFunctionalityEnabled", "true");
		try
		{
			JettyHarness.get(DirectoryViewer.class, "userAction=rename&fullDirPath=" + relative + "&filename=made.txt&newFilename=renamed.txt");
			assertTrue(new File(dir, "renamed.txt").exists() && !new File(dir, "made.txt").exists());
			JettyHarness.get(DirectoryViewer.class, "userAction=delete&fullDirPath=" + relative + "&filename=renamed.txt");
			assertFalse(new File(dir, "renamed.txt").exists());

			File baseLevel = new File("../target").getCanonicalFile();
			new File(baseLevel, "kept").mkdirs();
			// An empty fullDirPath names the top level. A delete there must be refused, which is
			// shown both by the message and by kept surviving.
			page = JettyHarness.get(DirectoryViewer.class, "userAction=delete&fullDirPath=&filename=target");
			assertTrue(page.contains("Cannot delete files in this folder.") && new File(baseLevel, "kept").exists());
		}
		finally
		{
			// Runs even when an assertion fails, so the property never leaks into other tests.
			System.clearProperty("IafDirectoryViewerEnhancedFunctionalityEnabled");
		}
	}

	@Test
	public void directoryViewerShowsOddNamesAndKeepsTheTargetOfADeletedLink() throws Exception
	{
		File dir = new File("target/directory-viewer-names").getCanonicalFile();
		File plus = new File(dir, "a+b");
		File target = new File(dir, "target");
		plus.mkdirs();
		target.mkdirs();
		Files.write(new File(plus, "it's.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(target, "kept.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
		// Files.createSymbolicLink throws if the link already exists, so a link left by an earlier
		// run is removed first.
		Files.deleteIfExists(new File(dir, "link").toPath());
		Files.createSymbolicLink(new File(dir, "link").toPath(), target.toPath());
		String relative = dir.getPath().substring(new File("..").getCanonicalPath().length());

		// URLEncoder turns the plus sign in a+b into %2B, so it reaches the servlet as a plus and
		// not as a space.
		String page = JettyHarness.get(DirectoryViewer.class, "fullDirPath=" + URLEncoder.encode(relative + "/a+b", "UTF-8"));
		// The apostrophe in the file name must come back escaped as the HTML entity &#39;.
		assertTrue(page.contains("<td>it&#39;s.txt</td>"));

		System.setProperty("IafDirectoryViewerEnhancedFunctionalityEnabled", "true");
		try
		{
			JettyHarness.get(DirectoryViewer.class, "userAction=delete&fullDirPath=" + URLEncoder.encode(relative, "UTF-8") + "&filename=link");
			// Deleting the link must remove only the link itself; kept.txt inside the folder it
			// points to must remain.
			assertTrue(!new File(dir, "link").exists() && new File(target, "kept.txt").exists());
		}
		finally
		{
			System.clearProperty("IafDirectoryViewerEnhancedFunctionalityEnabled");
		}
	}

	@Test
	public void directoryViewerRefusesADownloadOverItsSizeLimit() throws Exception
	{
		File dir = new File("target/directory-viewer-big").getCanonicalFile();
		for (String sub : new String[] { "one", "two" })
		{
			new File(dir, sub).mkdirs();
			try (RandomAccessFile file = new RandomAccessFile(new File(dir, sub + "/big.bin"), "rw"))
			{
				// Each file is 15 MiB long, so the folder holds 30 MiB in total, enough to trip
				// the size check.
				file.setLength(15L * 1048576);
			}
		}
		// Uses the parent of dir, so that filename can name the whole folder as the download
		// source.
		String relative = URLEncoder.encode(dir.getParent().substring(new File("..").getCanonicalPath().length()), "UTF-8");
		System.setProperty("IafDirectoryViewerEnhancedFunctionalityEnabled", "true");
		try
		{
			String page = JettyHarness.get(DirectoryViewer.class, "userAction=download&fullDirPath=" + relative + "&filename=" + dir.getName());
			assertTrue(page.contains("Maximum source file download size exceeded."));
		}
		finally
		{
			System.clearProperty("IafDirectoryViewerEnhancedFunctionalityEnabled");
		}
	}

	@Test
	public void dumpNameSpaceLinksTheDataSourceWithItsType() throws Exception
	{
		String page = JettyHarness.post(DumpNameSpaceServlet.class, "jndiProviderUrl", "", "startingContext", "",
				"contextCache", "", "reportType", "short");
		// The expected link carries the JNDI name URL-encoded, with its slash written as %2F.
		assertTrue(page.contains("<a href=com.wellatec.u90.iaf.utility.secure.servlets.JndiLookupServlet?jndiProviderUrlGet=&jndiNameGet=jdbc%2FDB239DataSource target=_blank>(top)/jdbc/DB239DataSource</a> org.h2.jdbcx.JdbcDataSource"));
	}

	@Test
	public void jndiLookupShowsTheDataSource() throws Exception
	{
		String page = JettyHarness.post(JndiLookupServlet.class, "jndiProviderUrl", "", "jndiName", "jdbc/DB239DataSource",
				"contextCache", "");
		assertTrue(page.contains("url=jdbc:h2:mem:DB239"));
		// The passwordChars field must be listed with its value hidden.
		assertTrue(page.contains("<b>Field Name:</b> passwordChars<br><b>Field Type:</b> &nbsp; class [C<br><b>Field Value:</b> <i>(password display suppressed)</i>"));
	}

	@Test
	public void snoopEchoesARequestHeader() throws Exception
	{
		HttpURLConnection connection = JettyHarness.open(SnoopServlet.class, null, null);
		// HttpURLConnection only accepts request properties before the connection is made, so this
		// header is set before read.
		connection.setRequestProperty("X-Snoop-Test", "echo-me");
		String page = new String(JettyHarness.read(connection), StandardCharsets.UTF_8);
		assertTrue(page.contains("X-Snoop-Test") && page.contains("echo-me"));
	}

	@Test
	public void threadViewerListsAllThreads() throws Exception
	{
		String page = JettyHarness.post(ThreadViewer.class, "requestType", "all");
		assertTrue(page.contains("All Thread Groups"));
		// Reference Handler is a JVM system thread, so finding it shows that system threads are
		// listed too.
		assertTrue(page.contains("Reference Handler"));
		assertTrue(page.contains(LOG_VIEWER_LINK));
	}
}
