/*
 * Provides static helpers that build servlet URLs, open connections, send URL-encoded form posts
 * and read response bodies, including error bodies. The server starts in the static initializer on
 * first use of the class, so all test classes of one JVM share it, its database and the IAF_MOD
 * folder.
 */
package com.wellatec.u90.iaf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.xml.XmlConfiguration;

/**
 * Starts the real webapp folder (its web.xml) once per test JVM in an embedded Jetty with the
 * start's JNDI configuration (jetty-jndi.xml), on a free port, with IafMOD set to a temporary
 * folder that holds logs/ and config/ and is on the webapp's classpath, as in the start.
 */
public final class JettyHarness
{
	public static final File IAF_MOD;
	private static final Server SERVER;

	static
	{
		try
		{
			// The IafMOD property is set before the server starts, so anything read while the
			// server and the webapp configure themselves already sees it.
			IAF_MOD = Files.createTempDirectory("IafMOD").toFile();
			new File(IAF_MOD, "logs").mkdir();
			new File(IAF_MOD, "config").mkdir();
			System.setProperty("IafMOD", IAF_MOD.getPath());

			SERVER = new Server();
			// No port is set, so the connector binds a free one on start; servletUrl reads it back
			// with getLocalPort.
			ServerConnector connector = new ServerConnector(SERVER);
			connector.setHost("localhost");
			SERVER.addConnector(connector);
			// Adds Jetty's env and plus configurations after the fragment configuration so that
			// the webapp gets JNDI (java:comp/env) lookups and resource references.
			Configuration.ClassList.setServerDefault(SERVER).addAfter(FragmentConfiguration.class.getName(),
					EnvConfiguration.class.getName(), PlusConfiguration.class.getName());
			// Both jetty-jndi.xml and src/main/webapp are resolved against the working directory,
			// so the tests must run from the module folder.
			new XmlConfiguration(Resource.newResource(new File("jetty-jndi.xml"))).configure(SERVER);
			WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
			webApp.setExtraClasspath(IAF_MOD.getPath());
			// Parent-first loading makes the webapp use the classes of the test classpath, the
			// same ones the tests themselves load.
			webApp.setParentLoaderPriority(true);
			SERVER.setHandler(webApp);
			SERVER.start();
		}
		catch (Exception e)
		{
			// A static initializer cannot throw checked exceptions; wrapping one makes the class
			// fail to initialize, and every later use of it then fails too.
			throw new IllegalStateException(e);
		}
	}

	private JettyHarness()
	{
	}

	/** The URL of a servlet mapped at /servlet/<className>. */
	public static String servletUrl(Class<?> servlet)
	{
		// The only connector added is the one at index 0.
		return "http://localhost:" + ((ServerConnector) SERVER.getConnectors()[0]).getLocalPort()
				+ "/servlet/" + servlet.getName();
	}

	public static String get(Class<?> servlet, String query) throws IOException
	{
		return new String(read(open(servlet, query, null)), StandardCharsets.UTF_8);
	}

	/** Posts a form; the arguments are name, value, name, value, ... */
	public static String post(Class<?> servlet, String... form) throws IOException
	{
		return new String(read(open(servlet, null, form)), StandardCharsets.UTF_8);
	}

	public static HttpURLConnection open(Class<?> servlet, String query, String[] form) throws IOException
	{
		// The query is appended as given, so the caller must URL-encode it.
		URL url = new URL(servletUrl(servlet) + (query == null ? "" : "?" + query));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		if (form != null)
		{
			StringBuilder body = new StringBuilder();
			// Reads the array two at a time, so an odd count throws on form[i + 1]; for example
			// {"a", "1", "b", "x y"} gives the body a=1&b=x+y.
			for (int i = 0; i < form.length; i += 2)
				body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8"))
						.append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
			// setDoOutput makes HttpURLConnection send a POST; the body is written here, before
			// read asks for the response code.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		return connection;
	}

	public static byte[] read(HttpURLConnection connection) throws IOException
	{
		// For a status of 400 or above getInputStream throws, so the error stream is read instead;
		// that stream can be null, and the loop then returns an empty array.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; in != null && (n = in.read(buffer)) > 0; )
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}
}
