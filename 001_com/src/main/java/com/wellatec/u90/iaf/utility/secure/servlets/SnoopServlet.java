/*
 * Renders a diagnostic HTML page on each GET that reports init parameters, request details,
 * headers, parameters, cookies and attributes, JVM system properties, the process environment,
 * servlet context data, free heap memory and the current time. doGet writes every section straight
 * to the response output stream in a fixed order. It hands labelled request values to the two
 * print overloads and runs text taken from the request through escapeHtml. Operating-system data
 * comes from child processes started with Runtime.exec, whose output is read line by line. init
 * must run before doGet, because doGet reads the servlet context through the config that init
 * stores, and the static memory fields are shared across requests so each page can report the
 * change since the previous one.
 */
package com.wellatec.u90.iaf.utility.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SnoopServlet extends HttpServlet {
	private static final long serialVersionUID = 6927102610361253979L;
	/**
	 * Built from the first request that reaches doGet and reused for every later request; it
	 * supplies the body colour and background image.
	 */
	private IafUtility aIafUtility;
	/**
	 * Stored by init and read by doGet to reach the ServletContext.
	 */
	private ServletConfig aServletConfig;
	private static Runtime rt = Runtime.getRuntime();
	/**
	 * Captured once, when the class is initialized.
	 */
	private static long startFreeMemory = rt.freeMemory();
	/**
	 * Starts at the class-load reading, so the first page measures its change against that moment;
	 * doGet overwrites it after each page.
	 */
	private static long lastFreeMemory = startFreeMemory;
	/**
	 * Default pattern for the default locale, so in an English locale 1234567 is shown as
	 * "1,234,567".
	 */
	private static DecimalFormat aDecimalFormat = new DecimalFormat();
	
	/**
	 * Writes the whole page in one pass with no buffering of its own. An IOException from the
	 * stream or from the env process start is not caught and ends the page wherever it was.
	 */
	public void doGet(HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse) 
	throws ServletException, IOException {
		// Lazy creation, so the first request decides the page styling for all later requests.
		if (aIafUtility == null) {
			aIafUtility = new IafUtility(aHttpServletRequest);
		}
		// Relies on init having stored the config before the first request.
		ServletContext aServletContext = aServletConfig.getServletContext();
		aHttpServletResponse.setContentType("text/html");
		ServletOutputStream outputStream = aHttpServletResponse.getOutputStream();
		outputStream.println("<html>");
		outputStream.println("<head><title>Snoop Servlet</title></head>");
		// Whatever getBodyBgcolor returns is appended directly after "<body" with no separator in
		// between.
		outputStream.println("<body"
				+ aIafUtility.getBodyBgcolor()
				+ " background="
				+ aIafUtility.getImageIafBackground() + ">");

		outputStream.println("<h1><center>Snoop Servlet</center></h1>");

		// Check for init parameters
		Enumeration initParamNames = this.getServletConfig()
				.getInitParameterNames();
		if (initParamNames != null) {
			// True until the first name is printed, so the heading and the opening pre are written
			// only once, and not at all when there are no init parameters.
			boolean b = true;
			while (initParamNames.hasMoreElements()) {
				if (b) {
					outputStream.println("<h2>Init Parameters</h2>");
					outputStream.println("<pre>");
					b = false;
				}
				String initName = (String) initParamNames.nextElement();
				String initValue = this.getInitParameter(initName);
				outputStream.println(" " + initName + ": " + initValue);
			}
			// Closes the pre only if the loop opened it.
			if (!b) {
				outputStream.println("</pre>");
			}
		}

		// Print Snoop information
		outputStream.println("<h2>Request information:</h2>");
		outputStream.println("<pre>");
		print(outputStream, "req.getAuthType()      ", aHttpServletRequest
				.getAuthType());
		print(outputStream, "req.getContentLength() ", aHttpServletRequest
				.getContentLength());
		print(outputStream, "req.getContentType()   ", aHttpServletRequest
				.getContentType());
		print(outputStream, "req.getContextPath()   ", aHttpServletRequest
				.getContextPath());
		print(outputStream, "req.getMethod()        ", aHttpServletRequest
				.getMethod());
		print(outputStream, "req.getPathInfo()      ", aHttpServletRequest
				.getPathInfo());
		print(outputStream, "req.getPathTranslated()", aHttpServletRequest
				.getPathTranslated());
		print(outputStream, "req.getProtocol()      ", aHttpServletRequest
				.getProtocol());
		print(outputStream, "req.getQueryString()   ", aHttpServletRequest
				.getQueryString());
		String remoteAddr = "";
		// Each remote lookup catches Throwable, so the exception text is shown in place of the
		// value and the page goes on.
		try {
			remoteAddr = aHttpServletRequest.getRemoteAddr();
		} catch (Throwable thr) {
			remoteAddr = thr.toString();
		}
		print(outputStream, "req.getRemoteAddr()    ", remoteAddr);
		String remoteHost = "";
		try {
			remoteHost = aHttpServletRequest.getRemoteHost();
		} catch (Throwable thr) {
			remoteHost = thr.toString();
		}
		print(outputStream, "req.getRemoteHost()    ", remoteHost);
		String remoteUser = "";
		try {
			remoteUser = aHttpServletRequest.getRemoteUser();
		} catch (Throwable thr) {
			remoteUser = thr.toString();
		}
		print(outputStream, "req.getRemoteUser()    ", remoteUser);
		print(outputStream, "req.getRequestURL()    ",
				aHttpServletRequest.getRequestURL().toString());
		print(outputStream, "req.getRequestURI()    ", aHttpServletRequest
				.getRequestURI());
		print(outputStream, "req.getScheme()        ", aHttpServletRequest
				.getScheme());
		print(outputStream, "req.getServerName()    ", aHttpServletRequest
				.getServerName());
		print(outputStream, "req.getServerPort()    ", aHttpServletRequest
				.getServerPort());
		print(outputStream, "req.getServletPath()   ", aHttpServletRequest
				.getServletPath());
		outputStream.println("</pre>");

		String hostName = null;
		try {
			// A failed local host lookup shows the exception text instead of the name.
			hostName = InetAddress.getLocalHost().getHostName();
		} catch (Exception ex) {
			hostName = ex.toString();
		}
		outputStream.println("<h2>InetAddress:</h2>");
		outputStream.println("<pre>");
		print(outputStream, "InetAddress.getLocalHost().getHostName()   ",
				hostName);
		String hostAddress = null;
		try {
			hostAddress = InetAddress.getLocalHost().getHostAddress();
		} catch (Exception ex) {
			hostAddress = ex.toString();
		}
		print(outputStream, "InetAddress.getLocalHost().getHostAddress()",
				hostAddress);
		outputStream.println("</pre>");

		// Check for Request headers.
		Enumeration headerNames = aHttpServletRequest.getHeaderNames();
		// The heading is written only when at least one header exists.
		if (headerNames.hasMoreElements()) {
			outputStream.println("<h2>Request headers:</h2>");
			outputStream.println("<pre>");
			while (headerNames.hasMoreElements()) {
				String headerName = (String) headerNames.nextElement();
				String headerValue = aHttpServletRequest
						.getHeader(headerName);
				// Header names and values come from the client, so both pass through escapeHtml.
				outputStream.println(" " + escapeHtml(headerName) + ": " + escapeHtml(headerValue));
			}
			outputStream.println("</pre>");
		}

		// Check for Servlet parameters
		Enumeration parameterNames = aHttpServletRequest.getParameterNames();
		if (parameterNames.hasMoreElements()) {
			outputStream
					.println("<h2>Servlet parameters (getParameter() API):</h2>");
			outputStream.println("<pre>");
			while (parameterNames.hasMoreElements()) {
				String parameterName = (String) parameterNames.nextElement();
				// getParameter yields only the first value of a repeated parameter; the next
				// section lists all of them.
				String parameterValue = aHttpServletRequest.getParameter(parameterName);
				outputStream.println(" " + escapeHtml(parameterName) + " = "
						+ escapeHtml(parameterValue));
			}
			outputStream.println("</pre>");
		}

		// Check for Servlet parameters and values
		parameterNames = aHttpServletRequest.getParameterNames();
		if (parameterNames.hasMoreElements()) {
			outputStream
					.println("<h2>Servlet parameters (getParameterValues() API):</h2>");
			outputStream.println("<pre>");
			while (parameterNames.hasMoreElements()) {
				String parameterName = (String) parameterNames.nextElement();
				String[] parameterValues = aHttpServletRequest
						.getParameterValues(parameterName);
				// For ?a=1&a=2 this prints "a [0] = 1" in bold, then "[1] = 2" in red on the next
				// line.
				if (parameterValues != null) {
					outputStream.print("<b> " + escapeHtml(parameterName) + " [0] = </b>");
					outputStream.println(escapeHtml(parameterValues[0]));
					for (int i = 1; i < parameterValues.length; i++) {
						outputStream.println("       <font color=red><b>" + "["
								+ i + "] = </b>" + escapeHtml(parameterValues[i])
								+ "</font>");
					}
				}
				// Written after every parameter, including one whose value array is null.
				outputStream.println("<p>");
			}
			outputStream.println("</pre>");
		}

		// Check for Cookies
		outputStream.println("<p>");
		outputStream.println("<h2>Cookies:</h2>");
		outputStream.println("<table border=2 cellpadding=2 cellspacing=2>");
		outputStream.println(" <tr bgcolor=#dddddd>");
		outputStream.println("  <th>Name</th>");
		outputStream.println("  <th>Domain</th>");
		outputStream.println("  <th>Path</th>");
		outputStream.println("  <th>Version</th>");
		outputStream.println("  <th>Max Age</th>");
		outputStream.println("  <th>Secure</th>");
		outputStream.println("  <th>Value</th>");
		outputStream.println(" </tr>");
		// getCookies returns null when the request has no cookies; that case gets a single row
		// spanning all seven columns.
		Cookie[] cookies = aHttpServletRequest.getCookies();
		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				// Cookie
				Cookie cookie = cookies[i];
				outputStream.println(" <tr>");
				outputStream.println("  <td>" + escapeHtml(cookie.getName()) + "</td>");
				outputStream.println("  <td>" + escapeHtml(cookie.getDomain()) + "</td>");
				outputStream.println("  <td>" + escapeHtml(cookie.getPath()) + "</td>");
				outputStream.println("  <td>" + cookie.getVersion() + "</td>");
				outputStream.println("  <td>" + cookie.getMaxAge() + "</td>");
				outputStream.println("  <td>" + cookie.getSecure() + "</td>");
				outputStream.println("  <td>" + escapeHtml(cookie.getValue()) + "</td>");
				outputStream.println(" </tr>");
			}
		} else {
			outputStream.println("<tr><td colspan=7>"
					+ "req.Cookies() returned null</td></tr>");
		}
		outputStream.println("</table>");

		// Check System properties
		outputStream.println("<p>");
		outputStream.println("<h2>System Properties:</h2>");
		outputStream.println("<table border=2 cellpadding=2 cellspacing=2>");
		Properties systemProperties = System.getProperties();
		Enumeration systemPropertyKeys = systemProperties.propertyNames();
		while (systemPropertyKeys.hasMoreElements()) {
			String key = (String) systemPropertyKeys.nextElement();
			String value = systemProperties.getProperty(key);

			// Keys containing "path" or "dirs" are split at path.separator onto separate lines.
			// With separator ":" and value "/a:/b:/c", the loop builds "/a<br>" and then
			// "/a<br>/b<br>", and the tail "/c" is appended afterwards.
			if ((key.indexOf("path") > -1) || (key.indexOf("dirs") > -1)) {
				String pathsWithBr = "";
				String s = value;
				String separator = System.getProperty("path.separator");
				int index = s.indexOf(separator);
				while (index > -1) {
					pathsWithBr = pathsWithBr + s.substring(0, index) + "<br>";
					// Skips exactly one character, so the split assumes a one-character separator.
					s = s.substring(index + 1);
					index = s.indexOf(separator);
				}
				value = pathsWithBr + s;
			}

			outputStream.println("  <tr>");
			outputStream.println("    <th valign=top align=right"
					+ " bgcolor=#dddddd>" + key + "</th>");
			// The value goes out as markup so the inserted <br> breaks take effect.
			outputStream.println("    <td>&nbsp;" + value + "</td>");
			outputStream.println("  </tr>");
		}
		outputStream.println("</table>");

		// Check OS Environment properties
		outputStream.println("<p>");

		// Lower-cased so the substring tests below need only one spelling.
		String os = System.getProperty("os.name").toLowerCase();
		outputStream.println("<h2>OS Environment Properties for " + os + ":</h2>");
		outputStream.println("<table border=2 cellpadding=2 cellspacing=2>");

		String line = null;
		Process p = null;

		Runtime runtime = Runtime.getRuntime();
		// "windows 9" is tested first because the broader "windows" test below would also match
		// it; any other name containing "nt" or "windows" gets cmd.exe, and every other name runs
		// env.
		if (os.indexOf("windows 9") > -1) {
			p = runtime.exec("command.com /c set");
		} else if ((os.indexOf("nt") > -1) || (os.indexOf("windows") > -1)) {
			p = runtime.exec("cmd.exe /c set");		
		} else {
			p = runtime.exec("env");
		}
		// Reads only the child's standard output, decoded with the platform default charset.
		BufferedReader aBufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
		while ((line = aBufferedReader.readLine()) != null) {
			String key = null;
			String value = "";
			try {
				// Splits at the first '='. "PATH=/bin" gives key "PATH" and value "/bin". "FOO="
				// has idx 3, which is not below length-1 = 3, so the value stays "". A line with
				// no '=' or starting with '=' becomes the key with an empty value.
				int idx = line.indexOf('=');
				if (idx > 0) {
					key = line.substring(0, idx);
					if (idx < line.length() - 1) {
						value = line.substring(idx + 1);
					}
				} else {
					key = line;
				}
			} catch (Exception thr) {
				value = "<pre>" + thr.getMessage() + "</pre>";
			}
			outputStream.println("  <tr>");
			outputStream.println("    <th valign=top align=right bgcolor=#dddddd>"
							+ key + "</th>");
			outputStream.println("    <td>&nbsp;" + value + "</td>");
			outputStream.println("  </tr>");
		}
		// The reader is closed and the process destroyed only after its output reaches end of
		// stream.
		aBufferedReader.close();
		p.destroy();
		outputStream.println("</table>");

		outputStream.println("<p>");
		outputStream.println("<h2>ServletContext Methods:</h2>");
		outputStream.println("<table border=1 cellpadding=3>");
		outputStream.println("  <tr>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Name</th>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Value</th>");
		outputStream.println("	 </tr>");
		outputStream.println("  <tr>");
		outputStream.println("    <th align=left valign=top nowrap bgcolor=#dddddd>getContext().getRealPath(\"someDir\")</th>");
		// A null from getRealPath is concatenated as the text "null".
		outputStream.println("    <td align=left valign=top nowrap>" + getServletContext().getRealPath("someDir") + "</td>");
		outputStream.println("  </tr>");
		outputStream.println("</table>");

		outputStream.println("<p>");
		outputStream.println("<h2>ServletContext Attributes:</h2>");
		outputStream.println("<table border=1 cellpadding=3>");
		outputStream.println("  <tr>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Name</th>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Value</th>");
		outputStream.println("	 </tr>");
		// Uses the context obtained through the config stored by init.
		Enumeration attributeNames = aServletContext.getAttributeNames();
		while (attributeNames.hasMoreElements()) {
			String attName = (String) attributeNames.nextElement();
			Object objValue = aServletContext.getAttribute(attName);
			String value = null;
			// Names containing "classpath" are split like the path properties above, so such an
			// attribute must hold a String or the cast throws. Other values go through
			// String.valueOf, which shows null as "null".
			if (attName.indexOf("classpath") > -1) {
				String pathsWithBr = "";
				value = (String) objValue;
				String s = value;
				String separator = System.getProperty("path.separator");
				int index = s.indexOf(separator);
				while (index > -1) {
					pathsWithBr = pathsWithBr + s.substring(0, index) + "<br>";
					s = s.substring(index + 1);
					index = s.indexOf(separator);
				}
				value = pathsWithBr + s;
			} else {
				value = String.valueOf(objValue);
			}
			outputStream.println("  <tr>");
			outputStream.println("    <th align=left valign=top nowrap bgcolor=#dddddd>"
							+ attName + "</th>");
			outputStream.println("    <td align=left valign=top nowrap>"
					+ value + "</td>");
			outputStream.println("  </tr>");
		}
		outputStream.println("</table>");

		outputStream.println("<p>");
		outputStream.println("<h2>System.getProperty('java.library.path'):</h2>");
		outputStream.println("<table border=1 cellpadding=3>");
		outputStream.println("  <tr>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Name</th>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Value</th>");
		outputStream.println("  </tr>");
		String attName = "java.library.path";
		String value = System.getProperty(attName);
		// The raw value is also echoed to the JVM's standard output.
		System.out.println(value);
		
		String pathsWithBr = "";
		String s = value;
		String separator = System.getProperty("path.separator");
		// Same separator splitting as for system properties, ending with the last segment appended
		// after the final <br>.
		int index = s.indexOf(separator);
		while (index > -1) {
			pathsWithBr = pathsWithBr + s.substring(0, index) + "<br>";
			s = s.substring(index + 1);
			index = s.indexOf(separator);
		}
		value = pathsWithBr + s;
		outputStream.println("  <tr>");
		outputStream
				.println("    <th align=left valign=top nowrap bgcolor=#dddddd>"
						+ attName + "</th>");
		outputStream.println("    <td align=left valign=top nowrap>" + value
				+ "</td>");
		outputStream.println("  </tr>");
		outputStream.println("</table>");
		
		outputStream.println("<p>");
		outputStream.println("<h2>Request Parameters:</h2>");
		outputStream.println("<table border=1 cellpadding=3>");
		outputStream.println("  <tr>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Name</th>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Value</th>");
		outputStream.println("  </tr>");
		// A third pass over the parameter names; again only the first value of each is shown.
		Enumeration reqParameterNames = aHttpServletRequest.getParameterNames();
		while (reqParameterNames.hasMoreElements()) {
			String reqParameterName = (String) reqParameterNames.nextElement();
			String reqParameterValue = aHttpServletRequest.getParameter(reqParameterName);
			outputStream.println("  <tr>");
			outputStream.println("    <td nowrap>" + escapeHtml(reqParameterName) + "</td>");
			outputStream.println("    <td nowrap>"
					+ escapeHtml(reqParameterValue.toString()) + "</td>");
			outputStream.println("  </tr>");
		}
		outputStream.println("</table>");

		outputStream.println("<p>");
		outputStream.println("<h2>Request Parameter Map:</h2>");
		outputStream.println("<table border=1 cellpadding=3>");
		outputStream.println("  <tr>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Name</th>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Value</th>");
		outputStream.println("  </tr>");
		// Each value of each parameter gets its own row, with the name suffixed by its index;
		// ?a=1&a=2 yields rows "a [0]" = 1 and "a [1]" = 2.
		Map reqParameterMap = aHttpServletRequest.getParameterMap();
		Set reqParameterKeys = reqParameterMap.keySet();
		Iterator reqParameterMapIterator = reqParameterKeys.iterator();
		while (reqParameterMapIterator.hasNext()) {
			String pKey = (String) reqParameterMapIterator.next();
			// The elements are rendered via toString, so any object array works here.
			Object[] pVal = (Object[]) reqParameterMap.get(pKey);
			for (int ii=0; ii<pVal.length; ii++) {
				outputStream.println("  <tr>");
				outputStream.println("    <td nowrap>" + escapeHtml(pKey) + " [" + ii + "]</td>");
				outputStream.println("    <td nowrap>"
						+ escapeHtml(pVal[ii].toString()) + "</td>");
				outputStream.println("  </tr>");
			}
		}
		outputStream.println("</table>");

		outputStream.println("<p>");
		outputStream.println("<h2>Request Attributes:</h2>");
		outputStream.println("<table border=1 cellpadding=3>");
		outputStream.println("  <tr>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Name</th>");
		outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Value</th>");
		outputStream.println("  </tr>");
		Enumeration reqAttributeNames = aHttpServletRequest.getAttributeNames();
		while (reqAttributeNames.hasMoreElements()) {
			String reqAttributeName = (String) reqAttributeNames.nextElement();
			// Each attribute value is rendered through toString before escaping.
			Object reqAttributeValue = aHttpServletRequest.getAttribute(reqAttributeName);
			outputStream.println("  <tr>");
			outputStream.println("    <td nowrap>" + escapeHtml(reqAttributeName) + "</td>");
			outputStream.println("    <td nowrap>"
					+ escapeHtml(reqAttributeValue.toString()) + "</td>");
			outputStream.println("  </tr>");
		}
		outputStream.println("</table>");

		long freeMemory = rt.freeMemory();
		// Positive means more free heap than when the previous page was rendered. For example,
		// last 50,000,000 and now 48,000,000 gives -2,000,000.
		long memoryChange = freeMemory - lastFreeMemory;
	
        outputStream.println("<p>");
        outputStream.println("<h2>JVM Free Memory</h2>");
        // Display memory in bytes
        outputStream.println("<table border=1 cellpadding=3>");
        outputStream.println("  <tr>");
        outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Category</th>");
        outputStream.println("    <th align=center nowrap bgcolor=#dddddd>Value</th>" );
        outputStream.println("  </tr>");
        outputStream.println("  <tr>");
        outputStream.println("    <td align=right nowrap>Current Free Memory</td>");
        outputStream.println("    <td align=right nowrap>" + aDecimalFormat.format(freeMemory) + " bytes</td>" );
        outputStream.println("  </tr>");
        outputStream.println("  <tr>");
        outputStream.println("    <td align=right nowrap>Last Free Memory</td>");
        outputStream.println("    <td align=right nowrap>" + aDecimalFormat.format(lastFreeMemory) + " bytes</td>" );
        outputStream.println("  </tr>");
        outputStream.println("  <tr>");
        outputStream.println("    <td align=right nowrap>Change in Free Memory</td>");
        outputStream.println("    <td align=right nowrap>" + aDecimalFormat.format(memoryChange) + " bytes</td>" );
        outputStream.println("  </tr>");
        outputStream.println("</table>");
        // Updated only after the table is written, so the next page compares against this reading;
        // the field is static and shared by every request.
        lastFreeMemory = freeMemory;

		// The Calendar is set from the same millisecond value that is printed in brackets, so both
		// figures show one instant; the text form uses the default time zone.
		Calendar aCalendar = Calendar.getInstance();
		long currentTimeMillis = System.currentTimeMillis();
		aCalendar.setTime(new Date(currentTimeMillis));
		String dt = aCalendar.getTime().toString();
		outputStream.println("<h2>Current Date / Time:</h2>");
		outputStream.println("<dd>" + dt + " (" + currentTimeMillis + ")");

		// The OS command section is written only when the upper-cased OS name does not contain
		// "WINDOWS".
		String uc = System.getProperty("os.name").toUpperCase();
		if (uc.indexOf("WINDOWS") == -1) {
			outputStream.println("<p>");
			outputStream.println("<h2>OS Command</h2>");
			
			String command = "groups";
			try {
				Process process = Runtime.getRuntime().exec(command);
				// Standard output is read to the end first, then standard error, and waitFor runs
				// only after both reads return.
				String stdOut = readStdout(process);
				String stdErr = readStderr(process);
				process.waitFor();
				
				outputStream.println("<table border=1 cellpadding=3>");
				outputStream.println("  <tr>");
				outputStream.println("    <th align=right valign=top nowrap bgcolor=#dddddd>command:</th>");
				outputStream.println("    <td align=left nowrap>" + command + "</td>");
				outputStream.println("  </tr>");
				outputStream.println("  <tr>");
				outputStream.println("    <th align=right valign=top nowrap bgcolor=#dddddd>stdout:</th>");
				outputStream.println("    <td align=left nowrap><pre>" + stdOut + "</pre>&nbsp;</td>");
				outputStream.println("  </tr>");
				outputStream.println("  <tr>");
				outputStream.println("    <th align=right valign=top nowrap bgcolor=#dddddd>stderr:</th>");
				outputStream.println("    <td align=left nowrap><pre>" + stdErr + "</pre>&nbsp;</td>");
				outputStream.println("  </tr>");
				outputStream.println("</table>");

		    } catch (Throwable aThrowable) {
		    	// A nested catch keeps a failure while writing the error message from escaping
		    	// doGet.
		    	try {
					outputStream.println("Exception executing OS command = " + command + "\n" + aThrowable.getMessage());
				} catch (Throwable thr) {
					// suppress log error
				}
		    }
		}

		// Closes the document opened at the top of doGet.
		outputStream.println("</body></html>");
	}

	/**
	 * The int overload treats -1 as "no value", matching the convention of the request getters it
	 * is used with.
	 */
	private void print(ServletOutputStream stream, String name, int value)
			throws IOException {
		stream.print(" " + name + ": ");
		if (value == -1) {
			stream.println("&lt;<i>none</i>&gt;");
		} else {
			stream.println(value);
		}
	}

	private void print(ServletOutputStream stream, String name, String value)
			throws IOException {
		stream.print(" " + name + ": ");
		if (value == null) {
			stream.println("&lt;<i>none</i>&gt;");
		} else {
			stream.println(escapeHtml(value));
		}
	}

	/**
	 * Replaces the five markup-significant characters one by one and returns null for null input.
	 * For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Callers that concatenate a null
	 * result get the text "null".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * super.init must run so that getServletConfig and getInitParameter, used in doGet, see this
	 * config.
	 */
	@Override
	public void init(ServletConfig aServletConfig) throws ServletException {
		super.init(aServletConfig);
		this.aServletConfig = aServletConfig;
	}

	/**
	 * Joins the lines with "\n" and no trailing newline, so empty output gives "". Errors while
	 * closing are swallowed once the stream has been read.
	 */
	private String readStdout(Process aProcess) throws IOException {
		StringBuffer outputBuffer = new StringBuffer();
		InputStream inputStream = aProcess.getInputStream();
		InputStreamReader isr = new InputStreamReader(inputStream);
		BufferedReader br = new BufferedReader(isr);
		String line = null;
		while ((line = br.readLine()) != null) {
			if (outputBuffer.length() > 0) {
				outputBuffer.append("\n");
			}
			outputBuffer.append(line);
		}
		try {
			br.close();
			isr.close();
		} catch (Throwable thr) {
		}
		return outputBuffer.toString();
	}
	
	/**
	 * Same joining as readStdout, applied to the process's error stream.
	 */
	private String readStderr(Process aProcess) throws IOException {
		StringBuffer errorBuffer = new StringBuffer();
		InputStream errorStream = aProcess.getErrorStream();
		InputStreamReader isr = new InputStreamReader(errorStream);
		BufferedReader br = new BufferedReader(isr);
		String line = null;
		while ((line = br.readLine()) != null) {
			if (errorBuffer.length() > 0) {
				errorBuffer.append("\n");
			}
			errorBuffer.append(line);
		}
		try {
			br.close();
			isr.close();
		} catch (Throwable thr) {
		}
		return errorBuffer.toString();
	}
}
