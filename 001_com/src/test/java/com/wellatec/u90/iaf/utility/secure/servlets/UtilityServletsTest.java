package com.wellatec.u90.iaf.utility.secure.servlets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.wellatec.u90.iaf.JettyHarness;

public class UtilityServletsTest
{
	private static final String LOG_VIEWER_LINK = "<a href=/servlet/com.wellatec.u90.iaf.logviewer.secure.servlets.LogViewer>";

	@Test
	public void classFinderShowsTheJarOfAClass() throws Exception
	{
		String page = JettyHarness.post(ClassFinderServlet.class, "fullyQualifiedClassName", "org.h2.Driver");
		assertTrue(page.contains("h2-2.2.224.jar"));
		assertTrue(page.contains(LOG_VIEWER_LINK));
	}

	@Test
	public void directoryViewerListsRenamesAndDeletesWhenEnabled() throws Exception
	{
		File dir = new File("target/directory-viewer").getCanonicalFile();
		dir.mkdirs();
		Files.write(new File(dir, "made.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
		String relative = URLEncoder.encode(dir.getPath().substring(new File("..").getCanonicalPath().length()), "UTF-8");

		String page = JettyHarness.get(DirectoryViewer.class, "fullDirPath=" + relative);
		assertTrue(page.contains("made.txt"));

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
		assertTrue(page.contains("<a href=com.wellatec.u90.iaf.utility.secure.servlets.JndiLookupServlet?jndiProviderUrlGet=&jndiNameGet=jdbc%2FDB239DataSource target=_blank>(top)/jdbc/DB239DataSource</a> org.h2.jdbcx.JdbcDataSource"));
	}

	@Test
	public void jndiLookupShowsTheDataSource() throws Exception
	{
		String page = JettyHarness.post(JndiLookupServlet.class, "jndiProviderUrl", "", "jndiName", "jdbc/DB239DataSource",
				"contextCache", "");
		assertTrue(page.contains("url=jdbc:h2:mem:DB239"));
	}

	@Test
	public void snoopEchoesARequestHeader() throws Exception
	{
		HttpURLConnection connection = JettyHarness.open(SnoopServlet.class, null, null);
		connection.setRequestProperty("X-Snoop-Test", "echo-me");
		String page = new String(JettyHarness.read(connection), StandardCharsets.UTF_8);
		assertTrue(page.contains("X-Snoop-Test") && page.contains("echo-me"));
	}

	@Test
	public void threadViewerListsAllThreads() throws Exception
	{
		String page = JettyHarness.post(ThreadViewer.class, "requestType", "all");
		assertTrue(page.contains("All Thread Groups"));
		assertTrue(page.contains("Reference Handler"));
		assertTrue(page.contains(LOG_VIEWER_LINK));
	}
}
