/*
 * Fills the shared logs and config folders with sample files once, then drives the log viewer
 * servlet through its chain of pages: choosing a list, choosing a file, setting filter fields and
 * paging. form scrapes the fields out of each returned page, a test changes a few entries, and
 * post sends the map back. Each step therefore relies on the hidden fields, such as
 * thisPageIdentifier and nextPageIdentifier, that the page before carried, and the assertions
 * search the HTML for record text, counts and messages.
 */
package com.wellatec.u90.iaf.logviewer.secure.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jetty.util.Jetty;
import org.junit.BeforeClass;
import org.junit.Test;

import com.wellatec.u90.iaf.JettyHarness;
import com.wellatec.u90.iaf.configuration.Rc4Key;

/**
 * Walks the Log Viewer's pages as a browser does: each request posts the form of the page before,
 * with the fields a user changes.
 */
public class LogViewerTest
{
	/**
	 * Both folders lie under the harness's IafMOD folder, so the servlet sees the files written
	 * here.
	 */
	private static final File LOGS = new File(JettyHarness.IAF_MOD, "logs");
	private static final File CONFIG = new File(JettyHarness.IAF_MOD, "config");

	@BeforeClass
	public static void sampleFiles() throws IOException
	{
		// The three sample logs come from test resources under /logviewer; if one is missing,
		// getResourceAsStream returns null and Files.copy throws.
		for (String name : new String[] { "event.log", "trace.log", "perf.log" })
			try (InputStream in = LogViewerTest.class.getResourceAsStream("/logviewer/" + name))
			{
				Files.copy(in, new File(LOGS, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		StringBuilder big = new StringBuilder();
		// Writes 1200 records of nine labelled lines plus a blank line, with message ids BIG0 to
		// BIG1199; the paging test expects the first page to end at BIG499 and the second to run
		// from BIG500 to BIG999.
		for (int i = 0; i < 1200; i++)
			big.append("TimeStamp: 2026-01-15 12:00:00.000\nAppId:     APP1\nUser:      u\nThread:    t\n")
					.append("Severity:  INFO\nCategory:  c\nMessageId: BIG").append(i).append("\nMessage:   m\nContext:   x\n\n");
		write(new File(LOGS, "big.log"), big.toString());
		StringBuilder other = new StringBuilder();
		for (int i = 1; i <= 1200; i++)
			other.append("line ").append(i).append(i == 10 || i == 700 ? " MARK" : "").append('\n');
		write(new File(LOGS, "other.txt"), other.toString());
		// db.password holds plain text and db.password2 an rc4 value made with key k, so the
		// property view can be checked to hide the one and show the other.
		write(new File(CONFIG, "app.properties"), "db.password=secret\ndb.password2 = "
				+ new Rc4Key("k").rc4("secret2") + "\nhost=localhost\n");
	}

	private static void write(File file, String text) throws IOException
	{
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The fields a browser posts from a page's form; the first of a name wins, as the servlet reads it. */
	static Map<String, String> form(String page)
	{
		Map<String, String> form = new LinkedHashMap<String, String>();
		// (?s) lets the lazy body span lines so that each whole select is captured; the select
		// name must be unquoted word characters.
		Matcher select = Pattern.compile("(?s)<select[^>]*name=(\\w+)[^>]*>(.*?)</select>").matcher(page);
		while (select.find())
		{
			Matcher option = Pattern.compile("<option( selected)?>\\s*([^<\\n]*)").matcher(select.group(2));
			String value = null;
			// Starts from the first option and then takes every later option marked selected, so a
			// selected option wins and a list with none posts its first entry, as a browser does;
			// for example a, selected b, c gives b.
			while (option.find())
				if (value == null || option.group(1) != null)
					value = option.group(2).trim();
			form.put(select.group(1), value);
		}
		// Reads only hidden and text inputs whose value is in single quotes; the containsKey check
		// keeps the first field of a name, including a select already read.
		Matcher input = Pattern.compile("<input type=(hidden|text)[^>]*?name=(\\w+)\\s+value='([^']*)'").matcher(page);
		while (input.find())
			if (!form.containsKey(input.group(2)))
				form.put(input.group(2), input.group(3));
		// Checked radios and checkboxes replace any earlier entry of the same name; unchecked ones
		// add nothing, as a browser leaves them out.
		Matcher checked = Pattern.compile("<input type=(?:radio|checkbox)\\s+name=(\\w+) value=(\\w+) checked").matcher(page);
		while (checked.find())
			form.put(checked.group(1), checked.group(2));
		return form;
	}

	static String post(Map<String, String> form) throws IOException
	{
		// Flattens the map into the name, value, name, value order that JettyHarness.post takes; a
		// null value, such as from a select with no options, would make the URL encoding throw.
		List<String> fields = new ArrayList<String>();
		for (Map.Entry<String, String> field : form.entrySet())
		{
			fields.add(field.getKey());
			fields.add(field.getValue());
		}
		return JettyHarness.post(LogViewer.class, fields.toArray(new String[0]));
	}

	/** The page that follows choosing a file of the list. */
	private static String choosePage(String listboxContent, String filename) throws IOException
	{
		// Starts from an empty form: listboxContent picks the list (the tests use log, config and
		// jar) and PageFilterFilename asks for the page that lists its files.
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("listboxContent", listboxContent);
		form.put("nextPageIdentifier", "PageFilterFilename");
		// Takes over the fields of the file list page, then sets the file; with
		// (DependsOnFileChoice) the servlet picks the next page by file type, as seen when
		// PageFileEvent, PageFileTrace or PageFilePerformance comes back.
		form = form(post(form));
		form.put("aFilename", filename);
		form.put("nextPageIdentifier", "(DependsOnFileChoice)");
		return post(form);
	}

	/** The filter form for a chosen file, its dates reaching back to the sample files. */
	private static Map<String, String> choose(String listboxContent, String filename) throws IOException
	{
		Map<String, String> form = form(choosePage(listboxContent, filename));
		// The start date is set early enough that the sample records' timestamps are not filtered
		// out, in the day, month, year form the field name gives.
		form.put("filterStartDateDDMMMCCYY", "01JAN2026");
		return form;
	}

	private static String nextPage(String page) throws IOException
	{
		Map<String, String> form = form(page);
		// Posting the page's own identifier as the next one asks for the following page of the
		// same view, while the hidden fields carry the position reached.
		form.put("nextPageIdentifier", form.get("thisPageIdentifier"));
		return post(form);
	}

	private static String other(String field, String value, String filterType) throws IOException
	{
		// Each call chooses other.txt afresh, so the filter always starts from a new form for that
		// file.
		Map<String, String> form = choose("log", "other.txt");
		form.put(field, value);
		form.put("filterType", filterType);
		return post(form);
	}

	@Test
	public void theFileListShowsTheLogFolder() throws Exception
	{
		// A GET with no form gives the first page, which lists the files of the log folder.
		String page = JettyHarness.get(LogViewer.class, null);
		assertTrue(page.contains("<option>event.log</option>"));
		assertTrue(page.contains(LOGS.getCanonicalPath()));
	}

	@Test
	public void eventLogFilteredBySeverityAndPaged() throws Exception
	{
		Map<String, String> form = choose("log", "event.log");
		assertEquals("PageFileEvent", form.get("nextPageIdentifier"));
		form.put("severity", "ERROR");
		String page = post(form);
		assertTrue(page.contains("event message 1") && page.contains("event message 3"));
		assertFalse(page.contains("event message 0") || page.contains("event message 2"));

		page = post(choose("log", "big.log"));
		assertTrue(page.contains("BIG499") && !page.contains("BIG500") && page.contains("Next Page"));
		page = nextPage(page);
		// The second page must run from BIG500 to BIG999, 500 records like the first; the trailing
		// < ties the negative match to the end of the id as the page shows it.
		assertTrue(page.contains("BIG500") && page.contains("BIG999") && !page.contains("BIG499<"));
	}

	@Test
	public void traceLogFilteredByThreadAndAlternateView() throws Exception
	{
		Map<String, String> form = choose("log", "trace.log");
		assertEquals("PageFileTrace", form.get("nextPageIdentifier"));
		form.put("threadId", "thread-1");
		String page = post(form);
		assertTrue(page.contains("trace message 1") && page.contains("com.example.Clazz.method3"));
		assertFalse(page.contains("trace message 0") || page.contains("trace message 2"));

		// altTraceView switches to a layout with absolute record numbers while the thread filter
		// stays in the same form.
		form.put("altTraceView", "true");
		page = post(form);
		assertTrue(page.contains("Absolute Rec #") && page.contains("trace message 3"));
		assertFalse(page.contains("trace message 2"));
	}

	@Test
	public void performanceReports() throws Exception
	{
		Map<String, String> form = choose("log", "perf.log");
		assertEquals("PageFilePerformance", form.get("nextPageIdentifier"));
		// Each report type letter is posted on the same form and recognized by one text of its
		// output; setting reportTypeSFormat to X then asks for the summary as XML elements.
		form.put("performanceReportType", "R");
		assertTrue(post(form).contains("com.example.Service.doB"));
		form.put("performanceReportType", "E");
		assertTrue(post(form).contains(".250"));
		form.put("performanceReportType", "G");
		assertTrue(post(form).contains("Unmatched Start Records"));
		form.put("performanceReportType", "S");
		assertTrue(post(form).contains("Summary By Tran Id / Name"));
		form.put("reportTypeSFormat", "X");
		assertTrue(post(form).contains("<value>com.example.Service.doC</value>"));
		form.put("reportTypeSFormat", "H");
		form.put("performanceReportType", "R");
		form.put("openConnections", "true");
		String page = post(form);
		assertTrue(page.contains("ConnectionId: C2") && !page.contains("ConnectionId: C1"));
	}

	@Test
	public void groupReportStartsANewIntervalAtTheEndThatPassesIt() throws Exception
	{
		Map<String, String> form = choose("log", "perf.log");
		form.put("performanceReportType", "G");
		// The group report is expected to read all eight records of perf.log on one page, reach
		// the end of the file without a Next Page link, and print no interval start at time zero.
		String page = post(form);
		assertFalse(page.contains("1970-01-01"));
		assertTrue(page.contains("Number of file records read = 8"));
		assertTrue(page.contains("End of File reached.") && !page.contains("Next Page"));
	}

	@Test
	public void summaryOfALogEmptiedSinceItWasChosen() throws Exception
	{
		// The copy is chosen while it still has content and emptied before the summary is posted,
		// so the servlet meets a file shorter than when its form was built.
		Files.copy(new File(LOGS, "perf.log").toPath(), new File(LOGS, "rotated.log").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Map<String, String> form = choose("log", "rotated.log");
		write(new File(LOGS, "rotated.log"), "");
		form.put("performanceReportType", "S");
		assertTrue(post(form).contains("Summary By Tran Id / Name"));
	}

	@Test
	public void truncatePackageNameIsKeptOnTheNextPage() throws Exception
	{
		Map<String, String> form = choose("log", "perf.log");
		// The page must render the checkbox as checked, so that form() reads it back as true and
		// the next post keeps the shortened method names.
		form.put("truncatePackageName", "true");
		String page = post(form);
		assertTrue(page.contains("doA") && !page.contains("com.example.Service.doA"));
		assertEquals("true", form(page).get("truncatePackageName"));
	}

	@Test
	public void otherFileShowOnlyText() throws Exception
	{
		String page = other("text", "MARK", "showOnly");
		assertTrue(page.contains("Record #10</b> - line 10 MARK") && page.contains("Record #700</b> - line 700 MARK"));
		assertFalse(page.contains("line 11\n"));
	}

	@Test
	public void filterTextIsKeptWholeInTheHiddenFields() throws Exception
	{
		// The apostrophe must come back escaped as &#39; inside the single-quoted value attribute,
		// or the quote would end the attribute early and form() would read only MARK; no image
		// path may start with a doubled slash.
		String page = other("text", "MARK's", "showOnly");
		assertTrue(page.contains("value='MARK&#39;s'") && !page.contains("'MARK's'"));
		assertFalse(page.contains("//images/"));
	}

	@Test
	public void otherFileNextPageAfterAStartRecord() throws Exception
	{
		// startAt with record 100 shows the 500 records 100 to 599, and the next page continues
		// from 600.
		String page = other("startAtRecord", "100", "startAt");
		assertTrue(page.contains("Records 100 - 599 displayed."));
		assertTrue(nextPage(page).contains("Records 600 - 1099 displayed."));
	}

	@Test
	public void otherFileStartAtTextPagesOnFromTheMatch() throws Exception
	{
		String page = other("text", "MARK", "startAt");
		assertTrue(page.contains("Records 10 - 509 displayed."));
		assertTrue(nextPage(page).contains("Records 510 - 1009 displayed."));
	}

	@Test
	public void propertyFileMasksPlainPasswords() throws Exception
	{
		// The choice page alone is enough, because it already shows the property file; the plain
		// password must appear neither as a value nor after =, while the rc4 value is shown
		// unchanged.
		String page = choosePage("config", "app.properties");
		assertTrue(page.contains("(password display suppressed)"));
		assertFalse(page.contains("secret<") || page.contains("=secret"));
		assertTrue(page.contains(new Rc4Key("k").rc4("secret2")));
	}

	@Test
	public void propertyEntryInsideAJar() throws Exception
	{
		// The jar holding Jetty's classes is found from its code source, and only its file name is
		// posted as the choice from the jar list; the entry name then picks build.properties
		// inside it, which is expected to show the running Jetty.VERSION.
		String jar = new File(Jetty.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getName();
		Map<String, String> form = form(choosePage("jar", jar));
		form.put("aFilename", "org/eclipse/jetty/version/build.properties");
		String page = post(form);
		assertTrue(page.contains("org/eclipse/jetty/version/build.properties"));
		assertTrue(page.contains("version") && page.contains(Jetty.VERSION));
	}

	@Test
	public void zippedLogIsUnzippedBesideTheZip() throws Exception
	{
		// The zip holds the single entry zipped.txt; choosing the zip is expected to preselect
		// that entry as aFilename and to extract it into the logs folder beside the zip.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(LOGS, "zipped.zip"))))
		{
			zip.putNextEntry(new ZipEntry("zipped.txt"));
			zip.write("hello from the zip\n".getBytes(StandardCharsets.UTF_8));
		}
		Map<String, String> form = choose("log", "zipped.zip");
		assertEquals("zipped.txt", form.get("aFilename"));
		assertTrue(post(form).contains("hello from the zip"));
		assertTrue(new File(LOGS, "zipped.txt").exists());
	}
}
