/*
 * Posts forms to the context and system properties servlets through the shared JettyHarness and
 * searches the returned HTML for the folders under IAF_MOD, for the rows shown for a config file
 * and for system property changes. The embedded server runs in this JVM, so a property the servlet
 * sets or removes is checked directly with System.getProperty.
 */
package com.wellatec.u90.iaf.configuration.secure.servlets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.wellatec.u90.iaf.JettyHarness;

public class ConfigurationServletsTest
{
	@Test
	public void contextShowsTheIafModFolders() throws Exception
	{
		// An empty filename still gives a page showing the IafMOD folder; the path is
		// canonicalized before the search because the page is expected to show canonical paths.
		String page = JettyHarness.post(ContextServlet.class, "filename", "");
		assertTrue(page.contains(JettyHarness.IAF_MOD.getCanonicalPath() + "&nbsp;"));
		assertTrue(page.contains(new File(JettyHarness.IAF_MOD, "config").getCanonicalPath()));
	}

	@Test
	public void contextFillsTheInstanceRowsOfAConfigFile() throws Exception
	{
		File config = new File(new File(JettyHarness.IAF_MOD, "config"), "context.properties");
		// The file must exist in config/ before the post; its lastModified value is then expected
		// on the page as the raw millisecond number.
		Files.write(config.toPath(), "a=b\n".getBytes(StandardCharsets.UTF_8));
		String page = JettyHarness.post(ContextServlet.class, "filename", "context.properties");
		assertTrue(page.contains(">config/context.properties &nbsp;"));
		assertTrue(page.contains(">" + config.getCanonicalPath() + " &nbsp;"));
		assertTrue(page.contains("<b>TimeStamp:</b> " + config.lastModified()));
		assertTrue(page.contains(">" + new File(JettyHarness.IAF_MOD, "logs").getCanonicalPath() + " &nbsp;"));
	}

	@Test
	public void systemPropertyIsUpdatedAndDeleted() throws Exception
	{
		String page = JettyHarness.post(SystemPropertiesServlet.class, "action", "Update",
				"propertyName", "servlet.test.property", "propertyValue", "first value");
		assertTrue(page.contains("Property 'servlet.test.property' has been updated."));
		assertTrue("first value".equals(System.getProperty("servlet.test.property")));
		page = JettyHarness.post(SystemPropertiesServlet.class, "action", "Delete",
				"deletePropertyName", "servlet.test.property");
		assertFalse(page.contains("value='servlet.test.property'"));
		assertTrue(System.getProperty("servlet.test.property") == null);
	}
}
