/*
 * Serves an HTML log viewer. A file is picked from the log, config or classpath-jar directories,
 * its type is recognized from its name and content, and a filter form and then paged data pages
 * are produced for it. Each request gets a new LogViewerParm that carries parameters, the open
 * reader, paging numbers and status messages through every method; only aIafUtility outlives a
 * request. doPost seeds date defaults, reads parameters and dispatches on the submitted next-page
 * identifier. Each page writes hidden fields so the next request can resume. Data pages open the
 * file, build entries, keep those the matching filter accepts, format them, close the file and
 * write the next-page form.
 */
package com.wellatec.u90.iaf.logviewer.secure.servlets;

import com.wellatec.u90.iaf.configuration.ConfigurationPropertiesHelper;
import com.wellatec.u90.iaf.configuration.Rc4Key;
import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.CollationKey;
import java.text.Collator;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

//===========================================================================
// This servlet is used for viewing various log files.
//===========================================================================

public class LogViewer
extends HttpServlet
{
	private static final long serialVersionUID = 9153549465924558556L;

	/**
	 * Built lazily in doPost from the first request and then reused by every later request. It
	 * supplies the colors, image locations and script location written into each page, so all
	 * pages of all requests share what it derived from that first request.
	 */
	private IafUtility aIafUtility;

	//-----------------------------------------------------------------------
	// Available servlet parameters - keywords
	//-----------------------------------------------------------------------
	public static final String FILENAME = "Filename";

	/**
	 * Request keyword names. getParameters reads its parameters by literal names such as
	 * "aFilename", not through these constants.
	 */
	public static final String TIMESTAMP_CALENDAR_PRIOR_MONTHS =
			"TimestampCalendarPriorMonths";

	public static final String LOG_ENTRIES_PER_PAGE = "LogEntriesPerPage";
	public static final String INPUT_CHARACTER_ENCODING =
			"InputCharacterEncoding";

	//-----------------------------------------------------------------------
	// Miscellaneous constants
	//-----------------------------------------------------------------------
	public static final int EVENT_LOG_MAX_KEYS = 9;
	/**
	 * Key-line counts for the two multi-line formats. buildLogEntryEvent and buildLogEntryTrace
	 * each recognize nine key names and size their key and text arrays with these, so an entry
	 * cannot hold more key lines than this.
	 */
	public static final int TRACE_LOG_MAX_KEYS = 9;
	/**
	 * Number of tab-separated performance fields kept. buildLogEntryPerformance sizes its text
	 * array one larger so formatPerformanceDateTime can store the entry's epoch milliseconds in
	 * row 8, which the elapse, group and summary reports read.
	 */
	public static final int PERFORMANCE_LOG_MAX_KEYS = 8;
	public static final int ALT_TRACE_LOG_MAX_KEYS = 4;
	/**
	 * Upper bound on lines stored per key, the key's first line included. Further continuation
	 * lines of that key are read and dropped, and the formatters stop at this bound or at the
	 * first null line.
	 */
	public static final int MAX_TEXT_LINES_PER_KEY = 200;

	/**
	 * Get the list of filenames for the selection box and the directory
	 * information. Depending on the listbox content, the log directories,
	 * the config directories or the classpath jars are used.
	 *
	 * @return     true if operation was successful; otherwise false.
	 */
	private boolean buildFilenameSelectionList
	(
			LogViewerParm  parm)
	{
		File                  aFile;
		LogViewerFilenameFilter   aLogViewerFilenameFilter;
		String[]              coFilename;
		String[][]            crFilename;

		// Each row is {directory, how-located label}. Directory strings are joined directly to
		// file names, so they are expected to end with a separator. The array starts empty so
		// formatDirectoryInfo always receives an array.
		String[][]            coRoot        = new String[0][0];

		String                cContextPath;
		int                   i;
		Vector                oFilenameVector;
		String                fullFilename;
		// True only for the jar listing, whose names come straight from the classpath and need no
		// directory scan.
		boolean               bListIsJars = false;

		//-----------------------------------------------------------------------
		// Get the log directories, the config directories or the classpath jar
		// directories and filenames.
		//-----------------------------------------------------------------------
		oFilenameVector       = new Vector();
		// Any listbox value other than log or config, compared ignoring case, is treated as the
		// jar listing.
		if (parm.getListboxContent().equalsIgnoreCase("log"))
		{
			cContextPath          = "";
			try
			{
				// An empty context path is passed. On failure the exception text becomes status
				// message 1, and false is returned before the filename list or directory table is
				// touched; producePageFilterFilename still renders the page with the list parm
				// already holds.
				coRoot = ConfigurationPropertiesHelper.GetLogDirectoriesToService (cContextPath);
			}
			catch (Exception e)
			{
				parm.setStatusInfoMsg1 (e.toString());
				return false;
			}
		}
		else if (parm.getListboxContent().equalsIgnoreCase("config"))
		{
			// Config directories are located through the class loader from getClassLoader and use
			// the same row layout as the log directories.
			coRoot = ConfigurationPropertiesHelper.GetConfigDirectoriesToService (getClassLoader());
		}
		else
		{
			// Get the classpath jar directory and files
			bListIsJars = true;
			// Full paths of the jars on the classpath. The calls below drop the filtered jars,
			// collect their distinct directories for the directory table, and strip each path to a
			// bare jar name for the list box.
			Vector cFilenameV = ConfigurationPropertiesHelper.GetClasspathJars
					(getClassLoader());

			// The filter runs before both extractions so the directory table and the name list
			// describe the same jars.
			cFilenameV = filterJarFilenames (cFilenameV);
			crFilename = extractDirectoryNames (cFilenameV);
			oFilenameVector = extractJarFilenames (cFilenameV);

			coRoot = crFilename;
		}

		//-----------------------------------------------------------------------
		// For each directory in the directory array ...
		//-----------------------------------------------------------------------
		if (! bListIsJars)
		{
			for (i = 0; i < coRoot.length; i++)
			{
				try
				{
					// Rows with a null directory are skipped. Any RuntimeException while listing
					// one directory skips just that directory. For example, File.list returns null
					// for a directory it cannot read, and the following .length then throws a
					// NullPointerException.
					if (coRoot [i] [0] != null)
					{

						//-----------------------------------------------------------------------
						// Create a LogViewer file name filter which should return a list of
						// all files in the current directory. Get the list of files that match
						// the LogViewerFilenameFilter object and put them into a vector.
						//-----------------------------------------------------------------------
						fullFilename =
								coRoot [i] [0] +
										"*.*";
						// The filter is built from the directory plus "*.*". Its directory mask is
						// then used both as the directory to list and as the prefix joined to each
						// returned name, so the listing and the isDirectory test see the same
						// path.
						aLogViewerFilenameFilter = new LogViewerFilenameFilter
								(fullFilename);
						fullFilename = aLogViewerFilenameFilter.getDirectoryMask();
						aFile = new File
								(fullFilename);
						coFilename      = aFile.list (aLogViewerFilenameFilter);

						//-----------------------------------------------------------------------
						// For each filename for this directory ...
						//-----------------------------------------------------------------------
						// Skip directories and names already in the list.
						//-----------------------------------------------------------------------
						for (int ii = 0; ii < coFilename.length; ii++)
						{
							fullFilename =
									aLogViewerFilenameFilter.getDirectoryMask() +
											coFilename [ii];
							aFile = new File
									(fullFilename);
							// Subdirectories are left out. A name found in more than one directory
							// is listed once, because the list holds bare names and findFile later
							// opens the first directory that has it. The duplicate test is a
							// case-sensitive equals.
							if (! aFile.isDirectory() &&
									! oFilenameVector.contains (coFilename [ii]))
							{
								oFilenameVector.addElement (coFilename [ii]);
							}
						}
					}
				}
				catch (RuntimeException e)
				{
					// Ignore - this directory is skipped.
				}
			}

		} // if not listing jar files

		// The unsorted list is stored first because sortFilenameSelectionList reads it from parm
		// and replaces it with a sorted copy.
		parm.setFilenames        (oFilenameVector);
		sortFilenameSelectionList (parm);

		// Status message 3 carries the HTML directory table. produceSectionMessages prints
		// messages unescaped, which is why this message can hold markup.
		parm.setStatusInfoMsg3 (formatDirectoryInfo (coRoot));

		return true;
	}

	/**
	 * Extract the directories from a vector of filenames and return them in a
	 * 2-dimensional array. Used for classpath placement on the web page.
	 *
	 * @param      oFilenameVector  The Vector object that holds the directory
	 *                              and filename info for the classpath jars.
	 * @return     The 2-dimensional array with the directory names.
	 */
	private String[][] extractDirectoryNames
	(
			Vector         oFilenameVector)
	{
		String         cFilename;
		int            i;
		int            ii;
		Vector         oDirectoryVector;
		String[][]     crDirectory;
		boolean        bFound;

		// Distinct directories in first-seen order. The capacity is the input size, which is the
		// most directories there can be.
		oDirectoryVector       = new Vector (oFilenameVector.size());

		//-----------------------------------------------------------------------
		// For each file name in this array ...
		//-----------------------------------------------------------------------
		for (i = 0; i < oFilenameVector.size(); i++)
		{
			cFilename       = (String) oFilenameVector.get (i);
			bFound          = false;
			// The cut uses the platform separator and keeps it, so "/opt/app/lib/a.jar" gives
			// "/opt/app/lib/". A path with no separator is kept whole as its own directory.
			ii              = cFilename.lastIndexOf
					(System.getProperty ("file.separator"));
			if (ii != -1)
			{
				cFilename = cFilename.substring (0, ii+1);
			}

			//-----------------------------------------------------------------------
			// For each directory in our directory vector ...
			//-----------------------------------------------------------------------
			// See if we already have this directory.
			//-----------------------------------------------------------------------
			for (ii = 0; ii < oDirectoryVector.size(); ii++)
			{
				// Linear search for an exact, case-sensitive match. With n jars this is at most
				// n*n comparisons, and it keeps first-seen order without a set.
				if (((String) oDirectoryVector.get(ii)).equals (cFilename))
				{
					bFound = true;
					break;
				}
			}

			//-----------------------------------------------------------------------
			// If we didn't find it ...
			//-----------------------------------------------------------------------
			// Add it to the directory vector.
			//-----------------------------------------------------------------------
			if (! bFound)
			{
				oDirectoryVector.add (cFilename);
			}

		} // For each file name in this array.

		//-----------------------------------------------------------------------
		// Convert vector to array.
		//-----------------------------------------------------------------------
		crDirectory = new String [oDirectoryVector.size()] [2];
		// Rows follow the {directory, label} layout that findFile and formatDirectoryInfo expect.
		for (i = 0; i < oDirectoryVector.size(); i++)
		{
			cFilename = (String) oDirectoryVector.get (i);
			crDirectory [i] [0] = cFilename;
			crDirectory [i] [1] = "classpath jar directory";
		}

		return crDirectory;

	}

	/**
	 * Eliminate some jar filenames from the specified vector. Used for
	 * classpath placement on the web page.
	 *
	 * @param      oFilenameVector  The Vector object that holds the jar file
	 *                              names for the classpath jars.
	 * @return     The Vector object without the eliminated filenames.
	 */
	private Vector filterJarFilenames
	(
			Vector         oFilenameVector)
	{
		String         cFilename;
		int            i;
		int            ii;
		Vector         oFilteredFilenameVector;

		// Keeps every path containing neither marker substring, in input order. The input vector
		// itself is not changed.
		oFilteredFilenameVector       = new Vector (oFilenameVector.size());

		//-----------------------------------------------------------------------
		// For each file name in the vector ...
		//-----------------------------------------------------------------------
		for (i = 0; i < oFilenameVector.size(); i++)
		{
			cFilename       = (String) oFilenameVector.get (i);

			//-----------------------------------------------------------------------
			// Look for a "WebSphere" directory.
			//-----------------------------------------------------------------------
			ii              = cFilename.indexOf ("WebSphere");

			// The second marker is only searched for when the first is absent. A hit on either
			// leaves ii non-negative and drops the path. Both searches are case-sensitive.
			if (ii == -1)
			{
				// Look for a "/mqm/" directory.
				ii              = cFilename.indexOf ("/mqm/");
			}

			if (ii == -1)
				oFilteredFilenameVector.add (cFilename);

		} // For each file name in the vector.

		return oFilteredFilenameVector;
	}

	/**
	 * Extract the file names from a vector of filenames and return them in a
	 * Vector. Removes the path info from the file names. Used for
	 * classpath placement on the web page.
	 *
	 * @param      oFilenameVector  The Vector object that holds the directory
	 *                              and filename info for the classpath jars.
	 * @return     The Vector object with the file names.
	 */
	private Vector extractJarFilenames
	(
			Vector         oFilenameVector)
	{
		String         cFilename;
		int            i;
		int            ii;
		Vector         oJarFilenameVector;

		// Parallel to the input, with one bare name per path and duplicates kept. Two jars of the
		// same name in different directories therefore both appear.
		oJarFilenameVector       = new Vector (oFilenameVector.size());

		//-----------------------------------------------------------------------
		// For each file name in this array ...
		//-----------------------------------------------------------------------
		for (i = 0; i < oFilenameVector.size(); i++)
		{
			cFilename       = (String) oFilenameVector.get (i);
			// Everything after the last platform separator is kept, so "/opt/app/lib/a.jar" gives
			// "a.jar". A name without a separator is used as is.
			ii              = cFilename.lastIndexOf (System.getProperty ("file.separator"));
			if (ii != -1)
			{
				cFilename = cFilename.substring (ii+1);
			}

			oJarFilenameVector.add (cFilename);

		} // For each file name in this array.

		return oJarFilenameVector;
	}

	/**
	 * Build a list of filenames from the selected jar file. See if the selected
	 * file is a valid one. Must contain property files.
	 *
	 * @param      parm            The LogViewerParm object.
	 * @return     True if the filename selection list was successfully built;
	 *             otherwise, false.
	 */
	private boolean buildFilenameSelectionListFromJar
	(
			LogViewerParm  parm)
	{
		JarProperties         aProperties;
		Vector                oFilenameVector;
		// One-row directory table that names the jar's directory with the label classpath.
		String[][]            crDirectory    = new String[1][2];

		//-----------------------------------------------------------------------
		// Using information from the jar file, create the Vector of files found
		// in the jar file.
		//-----------------------------------------------------------------------
		aProperties = new JarProperties();
		// The names come from JarProperties, which reads the selected jar described by parm. They
		// are stored in parm even when the list is empty, so the page never shows a stale list.
		oFilenameVector = aProperties.getPropertyFilenames (parm);

		//-----------------------------------------------------------------------
		// Determine if there are property files.
		//-----------------------------------------------------------------------
		parm.setFilenames (oFilenameVector);

		// An empty list makes producePageFilterJar fall back to the filename selection page, where
		// the two messages below are shown.
		if (oFilenameVector.size () == 0)
		{
			parm.setStatusInfoMsg1 ("No property files found in selected jar file:");
			// Message 2 starts with a <dd> tag to indent the path. produceSectionMessages writes
			// it unescaped.
			parm.setStatusInfoMsg2 ("<dd>" + parm.getFileDirectory() + System.getProperty ("file.separator") + parm.getFilename());
			return false;
		}

		// Sorted before display, the same way as the directory listing.
		sortFilenameSelectionList (parm);

		//-----------------------------------------------------------------------
		// Update the jar directory on the web page.
		//-----------------------------------------------------------------------
		crDirectory [0][0] = parm.getFileDirectory();
		crDirectory [0][1] = "classpath";
		parm.setStatusInfoMsg3 (formatDirectoryInfo (crDirectory));

		return true;
	}

	/**
	 * Build a LogEntry object that has an event log entry in it.
	 *
	 * @param      rIn             The BufferedReader object.
	 * @param      aLogEntry       The LogEntry object.
	 * @return     The LogEntry object.
	 * @exception  IOException     for BufferedReader exceptions.
	 */
	private LogEntry buildLogEntryEvent
	(
			BufferedReader rIn,
			LogEntry       aLogEntry) throws IOException
	{
		// currKey indexes the key arrays and stays -1 until the first key line. currText is the
		// next free text line of the current key. thisKey is the trimmed first 11 characters of
		// the line in aLine.
		int              currKey;
		String           thisKey;
		int              currText;

		//-----------------------------------------------------------------------
		// Create an array of keys plus text for these keys.
		// Each key line of the log entry (TimeStamp:, AppId:, User:, Thread:,
		// Severity:, Category:, MessageId:, Message:, Context:) starts a new
		// key; the text after the key goes into text[key][0]. Continuation
		// lines are added as further text lines of the current key.
		//
		// Note also that the number of text lines per key is limited by
		// constant MAX_TEXT_LINES_PER_KEY.
		//-----------------------------------------------------------------------
		aLogEntry.key = new String [EVENT_LOG_MAX_KEYS];
		// Fresh arrays on each call, so nothing from the previous entry remains. Callers detect an
		// empty result by key[0] being null.
		aLogEntry.text = new String
				[EVENT_LOG_MAX_KEYS] [MAX_TEXT_LINES_PER_KEY];
		// aLine already holds the entry's first line on entry, as the lookahead left by the
		// previous call, so its number is this entry's first record.
		aLogEntry.startAbsoluteRecordNumberThisLog
				= aLogEntry.currAbsoluteRecordNumber;
		currKey  = -1;
		currText = 0;
		thisKey  = "";
		// The key field is the fixed first 11 columns: "Severity:  ERROR" gives key "Severity:"
		// and value "ERROR". A line of 10 characters or fewer gets an empty key and counts as a
		// continuation line.
		if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
			thisKey = aLogEntry.aLine.substring (0,11).trim();

		//-----------------------------------------------------------------------
		// Read the lines of this log entry.
		//-----------------------------------------------------------------------
		try
		{
			// Runs until the next "TimeStamp:" line or end of file. The currKey == -1 clause lets
			// the entry's own TimeStamp line in on the first pass; any later TimeStamp line ends
			// the entry.
			while ((aLogEntry.aLine != null) &&
					(! thisKey.equals("TimeStamp:") || currKey == -1))
			{
				// Any of the nine recognized keys starts a new slot, in the order found in the
				// file. text[i] is therefore the i-th key line of the entry, not a fixed field,
				// and the filters and formatters index by that position.
				if (thisKey.equals("TimeStamp:")  ||
						thisKey.equals("AppId:")  ||
						thisKey.equals("User:")   ||
						thisKey.equals("Thread:") ||
						thisKey.equals("Severity:")  ||
						thisKey.equals("Category:")  ||
						thisKey.equals("MessageId:") ||
						thisKey.equals("Message:")   ||
						thisKey.equals("Context:"))
				{
					// A tenth key line, or a continuation line before any key while currKey is
					// still -1, indexes outside the arrays. The catch below logs it and returns
					// the entry as built so far.
					currKey++;
					aLogEntry.key [currKey] = thisKey;
					currText = 0;
					aLogEntry.text [currKey] [currText++] = aLogEntry.aLine.substring
							(11).trim();
				}
				else
				{
					// Continuation lines past the cap are read and counted but not stored.
					if (currText < MAX_TEXT_LINES_PER_KEY)
						aLogEntry.text [currKey] [currText++] = aLogEntry.aLine.trim();
				}

				//-----------------------------------------------------------------------
				// Next record. Bump the record number.
				//-----------------------------------------------------------------------
				aLogEntry.aLine = rIn.readLine();
				// The counter follows physical lines, blank ones included, so record numbers match
				// line numbers in the file.
				aLogEntry.currAbsoluteRecordNumber++;

				//-----------------------------------------------------------------------
				// Bypass any blank lines.
				//-----------------------------------------------------------------------
				while ((aLogEntry.aLine != null) &&
						(aLogEntry.aLine.trim().length() == 0))
				{
					// Blank lines are skipped before the key test, so they never end an entry or
					// become text.
					aLogEntry.aLine = rIn.readLine();
					aLogEntry.currAbsoluteRecordNumber++;
				}

				//-----------------------------------------------------------------------
				// See if the next record is the start of the next log entry.
				//-----------------------------------------------------------------------
				thisKey = "";
				// On exit aLine holds the next entry's TimeStamp line, or null at end of file. The
				// next call starts from that line without reading it again.
				if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
					thisKey = aLogEntry.aLine.substring (0,11).trim();
			}
		}
		catch (Exception e)
		{
			// Errors go to standard output and the partial entry is returned. The caller's key[0]
			// test decides whether anything usable was built.
			System.out.println (" IAF LogViewer Exception - buildLogEntryEvent()");
			System.out.println ("  record bypassed");
			System.out.println ("  " + e.toString());
			System.out.println ("  aLogEntry.aLine = " + aLogEntry.aLine);
			System.out.println ("  aLogEntry.currAbsoluteRecordNumber = " + aLogEntry.currAbsoluteRecordNumber);
		}

		return aLogEntry;
	}

	/**
	 * Build a LogEntry object that has a performance log entry in it.
	 *
	 * @param      rIn            The BufferedReader object.
	 * @param      aLogEntry      The LogEntry object.
	 * @return     The LogEntry object.
	 * @exception  IOException    for BufferedReader exceptions.
	 */
	private LogEntry buildLogEntryPerformance
			(
					BufferedReader rIn,
					LogEntry       aLogEntry) throws IOException
	{
		// currKey is the next text row to fill. i1 is the position of the next tab in what remains
		// of aLine, and i1Next is the tab after it.
		int            currKey;
		int            i1;
		int            i1Next;

		//-----------------------------------------------------------------------
		// Create an array of text fields. Each field in the performance log that
		// is delimited by a tab is put into the next element in this array.
		//-----------------------------------------------------------------------
		aLogEntry.text = new String [PERFORMANCE_LOG_MAX_KEYS + 1] [1];

		//-----------------------------------------------------------------------
		// See if there are any performance records.
		//-----------------------------------------------------------------------
		if (aLogEntry.aLine == null) return aLogEntry;

		//-----------------------------------------------------------------------
		// Load up the performance log fields.
		//-----------------------------------------------------------------------
		i1        = aLogEntry.aLine.indexOf ("\t");
		// Example: "A\tB\tC" stores "A", then "B". When no tab is left, the remainder "C" goes to
		// the next row. A line with no tab stores nothing, so every field stays null.
		currKey   = 0;
		// Only the first eight fields are kept and later ones are dropped. aLine is cut down field
		// by field, so afterward it no longer holds the whole record. If aLine was null on entry,
		// the method returned above with every row null and nothing read.
		while ((i1 > -1) && (currKey < PERFORMANCE_LOG_MAX_KEYS))
		{
			aLogEntry.text [currKey++] [0] = aLogEntry.aLine.substring (0,i1);
			if (i1 < aLogEntry.aLine.length())
			{
				aLogEntry.aLine = aLogEntry.aLine.substring (i1+1);
				i1Next = aLogEntry.aLine.indexOf ("\t");
			}
			else
			{
				i1Next = -1;
			}
			// The field after the last tab is stored here, because the loop body only stores the
			// text in front of a tab.
			if ((i1Next == -1) && (currKey < PERFORMANCE_LOG_MAX_KEYS))
				aLogEntry.text [currKey++] [0] = aLogEntry.aLine.substring (0);
			i1 = i1Next;
		}

		//-----------------------------------------------------------------------
		// Format the date/time fields.
		//-----------------------------------------------------------------------
		aLogEntry = formatPerformanceDateTime (aLogEntry);

		//-----------------------------------------------------------------------
		// Read the next log record from the performance log.
		//-----------------------------------------------------------------------
		aLogEntry.aLine = rIn.readLine();
		// One physical line is one performance entry. The following line is read now so that aLine
		// serves as the lookahead for the caller's loop test and for the next call.
		aLogEntry.currAbsoluteRecordNumber++;

		return aLogEntry;
	}

	/**
	 * Build a LogEntry object that has an trace log entry in it.
	 *
	 * @param      rIn             The BufferedReader object.
	 * @param      aLogEntry       The LogEntry object.
	 * @return     The LogEntry object.
	 * @exception  IOException     for BufferedReader exceptions.
	 */
	private LogEntry buildLogEntryTrace
			(
					BufferedReader rIn,
					LogEntry       aLogEntry) throws IOException
	{
		// Uses the same parsing as buildLogEntryEvent: the key is in the first 11 columns, there
		// is one slot per key line in file order, continuation lines are added to the current
		// slot, and aLine is left holding the next TimeStamp line.
		int              currKey;
		String           thisKey;
		int              currText;

		//-----------------------------------------------------------------------
		// Create an array of keys plus text for these keys.
		// Each key line of the log entry (TimeStamp:, AppId:, User:, Thread:,
		// Severity:, Category:, TraceId:, Method:, Message:) starts a new key;
		// the text after the key goes into text[key][0]. Continuation lines are
		// added as further text lines of the current key.
		//
		// Note also that the number of text lines per key is limited by
		// constant MAX_TEXT_LINES_PER_KEY.
		//-----------------------------------------------------------------------
		aLogEntry.key = new String [TRACE_LOG_MAX_KEYS];
		// Nine slots with up to MAX_TEXT_LINES_PER_KEY lines each. key[0] stays null when nothing
		// was parsed, which showFileTypeTrace treats as end of file.
		aLogEntry.text = new String
				[TRACE_LOG_MAX_KEYS] [MAX_TEXT_LINES_PER_KEY];
		aLogEntry.startAbsoluteRecordNumberThisLog
				= aLogEntry.currAbsoluteRecordNumber;
		currKey  = -1;
		currText = 0;
		thisKey  = "";
		// The key is the trimmed first 11 columns, so a line "TraceId:   T1" gives key "TraceId:"
		// and value "T1".
		if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
			thisKey = aLogEntry.aLine.substring (0,11).trim();

		//-----------------------------------------------------------------------
		// Read the lines of this log entry.
		//-----------------------------------------------------------------------
		try
		{
			// The TimeStamp clause admits only the entry's first line. The next TimeStamp line
			// stops the loop and stays in aLine.
			while ((aLogEntry.aLine != null) &&
					(! thisKey.equals("TimeStamp:")  ||  currKey == -1))
			{
				// TraceId and Method replace the MessageId and Context of the event format.
				// meetsFilterCriteriaTrace and formatLogEntryAltTrace index these slots by
				// position; for example, slot 8 is the Message line when the keys come in the
				// usual order.
				if (thisKey.equals("TimeStamp:")  ||
						thisKey.equals("AppId:")  ||
						thisKey.equals("User:")   ||
						thisKey.equals("Thread:") ||
						thisKey.equals("Severity:")  ||
						thisKey.equals("Category:")  ||
						thisKey.equals("TraceId:")   ||
						thisKey.equals("Method:") ||
						thisKey.equals("Message:"))
				{
					// More than nine key lines, or text before the first key, goes outside the
					// arrays. The catch logs it and returns the partial entry.
					currKey++;
					aLogEntry.key [currKey] = thisKey;
					currText = 0;
					aLogEntry.text [currKey] [currText++] = aLogEntry.aLine.substring
							(11).trim();
				}
				else
				{
					if (currText < MAX_TEXT_LINES_PER_KEY)
						aLogEntry.text [currKey] [currText++] = aLogEntry.aLine.trim();
				}

				//-----------------------------------------------------------------------
				// Next record. Bump the record number.
				//-----------------------------------------------------------------------
				aLogEntry.aLine = rIn.readLine();
				// Record numbers count every physical line read, blank lines included.
				aLogEntry.currAbsoluteRecordNumber++;

				//-----------------------------------------------------------------------
				// Bypass any blank lines.
				//-----------------------------------------------------------------------
				while ((aLogEntry.aLine != null) &&
						(aLogEntry.aLine.trim().length() == 0))
				{
					aLogEntry.aLine = rIn.readLine();
					aLogEntry.currAbsoluteRecordNumber++;
				}

				//-----------------------------------------------------------------------
				// See if the next record is the start of the next log entry.
				//-----------------------------------------------------------------------
				thisKey = "";
				// Peeks at the key of the next non-blank line to decide whether this entry ends.
				if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
					thisKey = aLogEntry.aLine.substring (0,11).trim();
			}
		}
		catch (Exception e)
		{
			// Errors are logged to standard output and the partial entry is returned, not thrown.
			System.out.println (" IAF LogViewer Exception - buildLogEntryTrace()");
			System.out.println ("  record bypassed");
			System.out.println ("  " + e.toString());
			System.out.println ("  aLogEntry.aLine = " + aLogEntry.aLine);
			System.out.println ("  aLogEntry.currAbsoluteRecordNumber = " + aLogEntry.currAbsoluteRecordNumber);
		}

		return aLogEntry;
	}

	/**
	 * Calculate the elapse time between two trace entry timestamps.
	 *
	 * @param      parm           The LogViewerParm object.
	 * @param      oTraceOn       The LogEntry object of the trace on entry.
	 * @param      oTraceOff      The LogEntry object of the trace off entry.
	 * @return     The elapsed time between the two entries.
	 */
	private long calcElapseTime
			(
					LogViewerParm  parm,
					LogEntry        oTraceOn,
					LogEntry        oTraceOff)
	{
		// Result in milliseconds. It stays 0 when any field fails to parse, so such pairs are
		// reported with zero elapse.
		long longElapse = 0;
		int ss;
		int mm;
		int hh;
		int DD;
		int MM;
		int YYYY;
		int mmm;
		int xx;

		try
		{
			//-----------------------------------------------------------------------
			// Parse all date/time elements from the trace on entry.
			// The date is in text[2][0], the time in text[3][0].
			//-----------------------------------------------------------------------
			YYYY        = Integer.parseInt (oTraceOn.text[2][0].substring (0,4));
			// The fields come from formatPerformanceDateTime: text[2][0] is "YYYY-MM-DD" and
			// text[3][0] is "HH:MM:SS.f..." as written by Timestamp.toString.
			MM          = Integer.parseInt (oTraceOn.text[2][0].substring (5,7));
			DD          = Integer.parseInt (oTraceOn.text[2][0].substring (8,10));
			hh          = Integer.parseInt (oTraceOn.text[3][0].substring (0,2));
			mm          = Integer.parseInt (oTraceOn.text[3][0].substring (3,5));
			ss          = Integer.parseInt (oTraceOn.text[3][0].substring (6,8));
			mmm         = 0;
			// The fraction is padded to three digits: "12:00:01.5" becomes "12:00:01.500", and
			// columns 9 to 11 give 500 ms. A time without a fraction keeps 0.
			if (oTraceOn.text[3][0].length() > 9)
			{
				xx          = Integer.parseInt ((oTraceOn.text[3][0] + "00").substring (9,12));
				mmm         = xx;
			}
			// The calendar belongs to parm and is shared with the date helpers. setTime puts it in
			// a known state before every field is overwritten.
			Calendar calendar = parm.getCalendar();
			calendar.setTime(parm.getCurrentDate());
			calendar.set (Calendar.YEAR,        YYYY);
			calendar.set (Calendar.MONTH,       MM - 1);
			calendar.set (Calendar.DATE,        DD);
			calendar.set (Calendar.HOUR_OF_DAY, hh);
			calendar.set (Calendar.MINUTE,      mm);
			calendar.set (Calendar.SECOND,      ss);
			calendar.set (Calendar.MILLISECOND, mmm);
			// Start instant in epoch milliseconds. The same calendar is then reused for the end
			// entry.
			long timeMillis = calendar.getTime().getTime();

			//-----------------------------------------------------------------------
			// Parse all date/time elements from the trace off entry.
			//-----------------------------------------------------------------------
			YYYY        = Integer.parseInt (oTraceOff.text[2][0].substring (0,4));
			MM          = Integer.parseInt (oTraceOff.text[2][0].substring (5,7));
			DD          = Integer.parseInt (oTraceOff.text[2][0].substring (8,10));
			hh          = Integer.parseInt (oTraceOff.text[3][0].substring (0,2));
			mm          = Integer.parseInt (oTraceOff.text[3][0].substring (3,5));
			ss          = Integer.parseInt (oTraceOff.text[3][0].substring (6,8));
			mmm         = 0;
			if (oTraceOff.text[3][0].length() > 9)
			{
				xx          = Integer.parseInt ((oTraceOff.text[3][0] + "00").substring (9,12));
				mmm         = xx;
			}
			// Every field is set again, so nothing from the start entry carries over.
			calendar.set (Calendar.YEAR,        YYYY);
			calendar.set (Calendar.MONTH,       MM - 1);
			calendar.set (Calendar.DATE,        DD);
			calendar.set (Calendar.HOUR_OF_DAY, hh);
			calendar.set (Calendar.MINUTE,      mm);
			calendar.set (Calendar.SECOND,      ss);
			calendar.set (Calendar.MILLISECOND, mmm);
			// End minus start. An end earlier than its start gives a negative value. Example:
			// 12:00:01.500 to 12:00:03.250 on the same day gives 1750.
			longElapse = calendar.getTime().getTime() - timeMillis;

		}
		// Some of the date/time elements may not be numeric so ignore
		// this exception.
		catch (Exception e)
		{
		}

		return longElapse;
	}

	/**
	 * Calculate the ending date to use for the timestamp calendar.
	 *
	 * @param      parm            The LogViewerParm object.
	 * @param      iMonth          The number of months to add to the current month.
	 * @return     The date to use for the timestamp calendar end date.
	 */
	private String calcTimestampEndDate
			(
					LogViewerParm  parm,
					int             iMonth)
	{
		String    cEndDate   = "";
		String    cDD        = "";
		String    cMON       = "";
		String    cYYYY      = "";
		// Shared calendar from parm, reset to the current date before use.
		Calendar  calendar   = parm.getCalendar();
		calendar.setTime(parm.getCurrentDate());

		// Moving to day 1 first means adding months never lands on a day the target month lacks.
		calendar.set (Calendar.DATE,        1);
		calendar.add (Calendar.MONTH,       iMonth);
		// Stepping back one day from the first of the month iMonth months ahead gives the last day
		// of the month before it. With iMonth 1 and a current date of 15 March 2024, this gives 1
		// Mar, then 1 Apr, then 31 Mar, so the result is "31MAR2024".
		calendar.add (Calendar.DAY_OF_YEAR, -1);
		// The day is not zero-padded, but the last day of a month always has two digits, so the
		// result is nine characters.
		cDD     =  "" + calendar.get (Calendar.DATE);
		cMON    =  monthIntToAlpha (calendar.get (Calendar.MONTH));
		cYYYY   =  "" + calendar.get (Calendar.YEAR);
		// DDMMMCCYY form, the same form getParameters parses back with monthAlphaToInt.
		cEndDate = cDD + cMON + cYYYY;

		return cEndDate;
	}

	/**
	 * Calculate the starting date to use for the timestamp calendar.
	 *
	 * @param      parm           The LogViewerParm object.
	 * @param      iMonth         The number of months to add to the current month.
	 * @return     The date to use for the timestamp calendar start date.
	 */
	private String calcTimestampStartDate
			(
					LogViewerParm  parm,
					int             iMonth)
	{
		String    cStartDate = "";
		// The start is always the first of a month, so the day part is fixed.
		String    cDD        = "01";
		String    cMON       = "";
		String    cYYYY      = "";
		Calendar  calendar   = parm.getCalendar();
		calendar.setTime(parm.getCurrentDate());

		calendar.set (Calendar.DATE,        1);
		// iMonth is negative for earlier months. With -3 and a current date of 15 March 2024 the
		// result is "01DEC2023"; the calendar handles the change of year.
		calendar.add (Calendar.MONTH,       iMonth);
		// Calendar months are 0-based, which matches monthIntToAlpha.
		cMON    =  monthIntToAlpha (calendar.get (Calendar.MONTH));
		cYYYY   =  "" + calendar.get (Calendar.YEAR);
		cStartDate = cDD + cMON + cYYYY;

		return cStartDate;
	}

	/**
	 * Charting of the grouped performance data. Currently does nothing.
	 *
	 * @param      parm            The LogViewerParm object.
	 * @param      oPerformanceVector  The Vector object that contains the
	 *                             Performance LogEntry objects.
	 * @exception  IOException     for errors
	 */
	private void chartPerformanceGroupData
			(
					LogViewerParm  parm,
					Vector          oPerformanceVector)
			throws IOException
	{
	}


	/**
	 * Charting of the performance summary data. Currently does nothing.
	 *
	 * @param      parm            The LogViewerParm object.
	 * @param      oPerformanceHashtable       The Hashtable object that contains elapse times.
	 * @exception  IOException     for errors
	 */
	private void chartPerformanceSummaryData
			(
					LogViewerParm  parm,
					Hashtable       oPerformanceHashtable)
			throws IOException
	{
	}

	/**
	 * Positions the reader so that only the last x characters of the log
	 * file are shown, if requested. Always returns true.
	 *
	 * @param      parm           The LogViewerParm object.
	 * @return     Always true.
	 * @exception  IOException    for errors
	 */
	private boolean checkShowLastChars
			(
					LogViewerParm  parm)
			throws IOException
	{
		String         logFileType;
		BufferedReader rIn;
		String         aLine;

		// Tail positioning skips getFileSize() minus the requested count; a 10000-byte file with
		// 2000 requested skips 8000. skip counts characters while the size is the byte length from
		// findFile, so the two agree for single-byte encodings. A count below 1, or one at least
		// the file size, leaves the reader at the start.
		logFileType = parm.getFileType();
		rIn         = parm.getBufferedReader();

		//-----------------------------------------------------------------------
		// See if the input parameters tell us not to show only the last x
		// characters of the log file.
		//-----------------------------------------------------------------------
		if (parm.getShowLastChars() < 1) return true;

		//-----------------------------------------------------------------------
		// See if the number of characters to show is longer than the file.
		//-----------------------------------------------------------------------
		if (parm.getShowLastChars() >= parm.getFileSize()) return true;

		//-----------------------------------------------------------------------
		// Move the file pointer the requested number of characters short of the
		// end-of-file.
		//-----------------------------------------------------------------------
		rIn.skip (parm.getFileSize() - parm.getShowLastChars());

		//-----------------------------------------------------------------------
		// For performance and other logs, read thru the current record ... the
		// BufferedReader has been positioned to the middle of the record and we
		// want to skip to the end of the record.
		//-----------------------------------------------------------------------
		if (logFileType.equalsIgnoreCase ("Performance") ||
				logFileType.equalsIgnoreCase ("Other"))
		{
			//-----------------------------------------------------------------------
			// Discard the rest of the partial record.
			//-----------------------------------------------------------------------
			rIn.readLine ();
			// Performance and Other files hold one record per line, so discarding the rest of the
			// partial line is enough. The reader now starts at the first whole line inside the
			// tail.
			return true;
		}

		//-----------------------------------------------------------------------
		// See if we are in the middle of a log record. Scan thru the log lines
		// until we locate the "TimeStamp: " literal or EOF has been reached.
		//-----------------------------------------------------------------------
		rIn.mark (2000);
		// Event and Trace entries span several lines. Each line is read right after a mark, so
		// reset can return to the start of the first line beginning with "TimeStamp: ".
		aLine = rIn.readLine();
		// A line counts only when it is longer than "TimeStamp: " and starts with it. The partial
		// entry cut by the skip is discarded.
		while ((aLine != null) &&
				(aLine.length() <= "TimeStamp: ".length() ||
						! aLine.substring (0, "TimeStamp: ".length()).equals ("TimeStamp: ")))
		{
			// reset is only guaranteed while no more than 2000 characters have been read since the
			// mark, so the TimeStamp line must fit within that limit.
			rIn.mark (2000);
			aLine = rIn.readLine();
		}

		//-----------------------------------------------------------------------
		// If time stamp found, reset file to just before the time stamp.
		//-----------------------------------------------------------------------
		if (aLine != null)
		{
			// Returns to the start of that TimeStamp line. At end of file there is nothing to
			// reset to, and the page reads no entries.
			rIn.reset ();
		}

		return true;
	}

	/**
	 * Set the last absolute record number from the requested starting record,
	 * unless the last characters are shown or a text is searched for.
	 *
	 * @param      parm            The LogViewerParm object.
	 * @param      aLogEntry       The LogEntry object.
	 * @exception  IOException     for errors
	 */

	private void checkStartAtRecord
	(
			LogViewerParm  parm,
			LogEntry       aLogEntry) throws IOException
	{

		//-----------------------------------------------------------------------
		// Is showing the last characters requested, which overrides the
		// starting log record?
		//-----------------------------------------------------------------------
		if (parm.getShowLastChars() > -1)
			return;

		//-----------------------------------------------------------------------
		// Is a search text set?
		//-----------------------------------------------------------------------
		if (parm.getText().length() > 0)
			return;

		//-----------------------------------------------------------------------
		// Was the input parameter "StartAtRecord" set? If so, the first page
		// starts at the specified log record number.
		//-----------------------------------------------------------------------
		if (parm.getStartAtRecord() > 0 && parm.getLastAbsoluteRecordNumber() == 0)
			parm.setLastAbsoluteRecordNumber ((int) parm.getStartAtRecord() - 1);

		// Only showFileTypeOther calls this, before setThisLogRange. A tail request of 0 or more,
		// or a search text, wins over the start record, and the start record applies only to the
		// first page, where the last record is 0. Example: startAtRecord 100 sets the last record
		// to 99, so setThisLogRange starts the page at record 100.
		return;
	}

	/**
	 * Close the file and streams that were opened for the file.
	 *
	 * @param      parm            The LogViewerParm object.
	 */
	private void closeFile
			(
					LogViewerParm  parm)
	{
		// Each close has its own try, so one failure does not stop the others, and exceptions are
		// dropped. Null checks cover paths where openFile never stored the streams.
		try
		{
			if (parm.getBufferedReader () != null) parm.getBufferedReader ().close ();
		}
		catch (Exception e) {}

		try
		{
			if (parm.getInputStreamReader() != null) parm.getInputStreamReader ().close ();
		}
		catch (Exception e) {}

		try
		{
			if (parm.getInputStream() != null) parm.getInputStream ().close ();
		}
		catch (Exception e) {}

	}

	/**
	 * The main entry point for the LogViewer servlet.
	 */
	public void doGet
	(
			HttpServletRequest          request,
			HttpServletResponse         response) throws IOException
	{
		// GET and POST share one path, so every page identifier can arrive either way.
		doPost (request, response);
	}

	public void doPost
	(
			HttpServletRequest          request,
			HttpServletResponse         response) throws IOException
	{
		String               cNextPageIdentifier;
		// New for each request. All request state lives here, so concurrent requests share only
		// the servlet's aIafUtility field.
		LogViewerParm        parm                   = new LogViewerParm();
		parm.setHttpServletRequest    (request);
		parm.setHttpServletResponse   (response);

		//-----------------------------------------------------------------------
		// If no IafUtility object, get one.
		//-----------------------------------------------------------------------
		if (aIafUtility == null)
		{
			// Created from the first request to arrive. Later requests reuse it without looking at
			// their own request.
			aIafUtility = new IafUtility (request);
		}

		//-----------------------------------------------------------------------
		// Get the servlet output stream and set it in the LogViewerParm object.
		//-----------------------------------------------------------------------
		ServletOutputStream out = response.getOutputStream();
		response.setContentType ("text/html");
		// Every page writer gets the stream through parm rather than as an argument.
		parm.setServletOutputStream (out);
		// initializeServlet first defaults the calendar and filter dates, getParameters then
		// overwrites them with whatever the request carries, then the page identifiers shift and
		// one page is produced. If getParameters meets an unparseable end date it stops and leaves
		// an error in message 1; later parameters keep their defaults, and the page is still
		// produced.
		try
		{
			//-----------------------------------------------------------------------
			// Initialize the servlet.
			//-----------------------------------------------------------------------
			initializeServlet (parm);

			//-----------------------------------------------------------------------
			// Get the request parameters.
			//-----------------------------------------------------------------------
			getParameters (parm);

			//-----------------------------------------------------------------------
			// Do the main section of the HTML web page.
			//-----------------------------------------------------------------------
			parm.setPrevPageIdentifier    (parm.getThisPageIdentifier());
			// The identifiers shift one step: the submitting page becomes previous and the
			// requested page becomes current. The page producers then set both again for the page
			// they actually write.
			parm.setThisPageIdentifier    (parm.getNextPageIdentifier());
			// Dispatch uses the identifier exactly as submitted. (DependsOnFileChoice) means a
			// file was just chosen and its type decides the next page. An identifier that matches
			// no branch writes nothing, leaving an empty response.
			cNextPageIdentifier           = parm.getOrgNextPageIdentifier();

			//-----------------------------------------------------------------------
			// Produce a page.
			//-----------------------------------------------------------------------
			if (cNextPageIdentifier.equalsIgnoreCase ("PageFilterFilename"))
				producePageFilterFilename (parm);

			// The next page depends on the chosen file.
			else if (cNextPageIdentifier.equalsIgnoreCase ("(DependsOnFileChoice)"))
				processPageFilterFilename (parm);

			else if (cNextPageIdentifier.equalsIgnoreCase ("PageFileEvent"))
				producePageFileEvent (parm);

			else if (cNextPageIdentifier.equalsIgnoreCase ("PageFileTrace"))
				producePageFileTrace (parm);

			else if (cNextPageIdentifier.equalsIgnoreCase ("PageFilePerformance"))
				producePageFilePerformance (parm);

			else if (cNextPageIdentifier.equalsIgnoreCase ("PageFileProperty"))
				producePageFileProperty (parm);

			else if (cNextPageIdentifier.equalsIgnoreCase ("PageFileOther"))
				producePageFileOther (parm);

			else if (cNextPageIdentifier.equalsIgnoreCase ("PageFileJarProperty"))
				producePageFileJarProperty (parm);


		}
		finally
		{
			// Closed here as well, so the stream is closed even when page production throws.
			out.close();
		}
	}

	/**
	 * Translate any HTML tag characters (<, >) to HTML escape format.
	 *
	 * @param      aLogEntry       The LogEntry object that is being processed;
	 *                             its aLine field is replaced by the escaped
	 *                             string.
	 */
	private void encodeTags
			(
					LogEntry aLogEntry)
	{
		// Only < and > are replaced; ampersands and quotes pass through unchanged. Example: "a<b>"
		// becomes "a&lt;b&gt;".
		StringBuffer tsbIn   = new StringBuffer (aLogEntry.aLine.length());
		tsbIn.append (aLogEntry.aLine);
		// The input buffer was sized to the line's length and filled with exactly that many
		// characters, so its capacity equals the character count and the loop visits each
		// character once.
		StringBuffer tsbOut  = new StringBuffer (tsbIn.capacity());

		//-----------------------------------------------------------------------
		// Replace chars.
		//-----------------------------------------------------------------------
		for (int i = 0; i < tsbIn.capacity(); i++)
		{
			if (tsbIn.charAt(i) == '<')
				tsbOut.append("&lt;");
			else if (tsbIn.charAt(i) == '>')
				tsbOut.append("&gt;");
			else
				tsbOut.append(tsbIn.charAt(i));
		}

		// The escaped text replaces aLine, so the line is no longer the raw record after this
		// call. For that reason showFileTypeOther runs meetsFilterCriteriaOther before this.
		aLogEntry.aLine = tsbOut.toString();

		return;
	}

	/**
	 * Find the file in the log, config or classpath jar directories. A zipped
	 * file is unzipped.
	 *
	 * @param      parm            The LogViewerParm object that is being processed.
	 * @return     The File object, or null if the file was not found.
	 */
	private File findFile
	(
			LogViewerParm  parm)
	{
		File      aFile;
		String    targetFilename;

		// Uses the same three directory sources as buildFilenameSelectionList, so a name from the
		// list box is looked up where it was found.
		String[][] coRoot = new String[0][0];
		String     cContextPath;

		//-----------------------------------------------------------------------
		// Get the log, config or classpath jar directory paths.
		//-----------------------------------------------------------------------
		if (parm.getListboxContent().equalsIgnoreCase("log"))
		{
			cContextPath          = "";
			try
			{
				coRoot = ConfigurationPropertiesHelper.GetLogDirectoriesToService (cContextPath);
			}
			catch (Exception e)
			{
				// A failed log-directory lookup returns null with the error in message 1, just
				// like a missing file.
				parm.setStatusInfoMsg1 ("ERROR - " + e.toString());
				return null;
			}
		}
		else if (parm.getListboxContent().equalsIgnoreCase("config"))
		{
			coRoot = ConfigurationPropertiesHelper.GetConfigDirectoriesToService (getClassLoader());
		}
		else
		{
			Vector cFilenameV = ConfigurationPropertiesHelper.GetClasspathJars(getClassLoader());
			cFilenameV = filterJarFilenames (cFilenameV);
			// For jars the rows are the distinct directories of the classpath jars after the
			// marker filter.
			coRoot = extractDirectoryNames (cFilenameV);
		}

		//-----------------------------------------------------------------------
		// For each directory in the directory array ...
		//-----------------------------------------------------------------------
		// See if the file is in this directory. If it is a zip file, unzip it.
		//-----------------------------------------------------------------------
		aFile             = null;
		// Every call recomputes the directories and searches again. identifyFileType, openFile and
		// produceSectionSelectedFilename each call this, and every successful call resets the file
		// size.
		targetFilename    = "";
		// Directories are tried in array order, and the first one holding the name wins.
		for (int i = 0; i < coRoot.length; i++)
		{
			try
			{
				if (coRoot [i] [0] != null)
				{
					// The name is appended to the directory string as is, so "/logs/" and
					// "app.log" give "/logs/app.log".
					targetFilename = coRoot [i] [0] +
							parm.getFilename();
					aFile = new File (targetFilename);
					if (aFile.exists())
					{
						// The stored directory drops its last character, the trailing separator,
						// so "/logs/" is kept as "/logs".
						parm.setFileDirectory (coRoot [i] [0].substring (0, coRoot [i] [0].length()-1));
						// Any name containing ".zip", in any case, is extracted next to the zip.
						// The zip is deleted and parm's filename becomes the extracted entry's
						// name, so the File returned is the extracted file.
						if (parm.getFilename().toLowerCase().indexOf (".zip") != -1)
						{
							parm = unzipAndDeleteFileSelection (parm, aFile);
							targetFilename = coRoot [i] [0] +
									parm.getFilename();
							aFile = new File (targetFilename);
						}
						// Stops at the first hit. An exception on one directory only skips that
						// directory.
						break;
					}
				}
			}
			catch (Exception e) { }
		}

		//-----------------------------------------------------------------------
		// See if we found a file. If not, assume it is a zipped log file.
		//-----------------------------------------------------------------------
		if (aFile == null || ! aFile.exists())
		{
			// Fallback for a name that no directory holds: when it contains ".log", the matching
			// .zip is searched for and extracted instead.
			int     ii;
			ii = parm.getFilename().toLowerCase().indexOf (".log");
			if (ii != -1)
			{
				// The name is cut at the first ".log", ignoring case, so "App.LOG.1" gives
				// "App.zip".
				String cZipFilename = parm.getFilename().substring (0,ii) + ".zip";
				for (int i = 0; i < coRoot.length; i++)
				{
					try
					{
						if (coRoot [i] [0] != null)
						{
							targetFilename = coRoot [i] [0]
									+ cZipFilename;
							aFile = new File (targetFilename);
							if (aFile.exists())
							{
								parm.setFileDirectory (coRoot [i] [0].substring (0, coRoot [i] [0].length()-1));
								// The zip name is set first so parm matches the file being
								// extracted. unzipAndDeleteFileSelection then replaces it with the
								// entry name.
								parm.setFilename (cZipFilename);
								parm = unzipAndDeleteFileSelection (parm, aFile);
								targetFilename = coRoot [i] [0] +
										parm.getFilename();
								aFile = new File (targetFilename);
								break;
							}
						}
					}
					catch (Exception e) { }
				}
			}
		}

		//-----------------------------------------------------------------------
		// See if we found a file. If so, set the file size.
		//-----------------------------------------------------------------------
		if (aFile != null && aFile.exists())
		{
			// File size in bytes, used by checkShowLastChars and printed on the pages.
			parm.setFileSize (aFile.length());
		}

		//-----------------------------------------------------------------------
		// If not found, set the status message and return null to the caller.
		//-----------------------------------------------------------------------
		else
		{
			// Message 1 names the missing file; callers get null.
			parm.setStatusInfoMsg1 ("ERROR - File '" + parm.getFilename() + "' not found.");
			aFile = null;
		}

		return aFile;
	}


    /**
     * Header row for the alternate trace table. Its six columns match the cells of
     * formatLogEntryAltTrace, and showFileTypeTrace opens and closes the table itself.
     */
    private void formatAltTraceHeader(LogViewerParm lvParm)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("  <tr" + aIafUtility.getHeadBgcolor() + ">");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Date");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Time");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Thread Id");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Message");
        sosOut.println("    </th>");

        sosOut.println("    <th>");
        sosOut.println("      Absolute Rec #");
        sosOut.println("    </th>");

        sosOut.println("    <th>");
        sosOut.println("      Page Log #");
        sosOut.println("    </th>");

        sosOut.println("  </tr>");
    }

    /**
     * Returns the HTML table instead of writing it, because the result is stored in status message
     * 3 and printed later by produceSectionMessages.
     */
    private String formatDirectoryInfo(String[][] dirList) {
        StringBuffer sbOut = new StringBuffer();

        sbOut.append("\n");
        sbOut.append("<table border=1 cellpadding=5 align=center>\n");

        sbOut.append(" <tr>\n");
        sbOut.append("  <th align=center nowrap colspan=2" + aIafUtility.getHeadBgcolor() + ">Filename Selection Listbox Source Directories</th>\n");
        sbOut.append(" </tr>\n");

        sbOut.append(" <tr>\n");
        sbOut.append("  <th align=center nowrap" + aIafUtility.getHeadBgcolor() + ">How Located</th>\n");
        sbOut.append("  <th align=center nowrap" + aIafUtility.getHeadBgcolor() + ">Directory Location</th>\n");
        sbOut.append(" </tr>\n");

        for (int i = 0; i < dirList.length; i++) {
            // Null rows are skipped. Each row prints the label ([i][1]) before the directory
            // ([i][0]). Both are escaped, and a null value prints as the word null.
            if (dirList[i] != null) {
                sbOut.append(" <tr>\n");
                sbOut.append("  <td nowrap>" + escapeHtml(dirList[i][1]) + "</td>\n");
                sbOut.append("  <td nowrap>" + escapeHtml(dirList[i][0]) + "</td>\n");
                sbOut.append(" </tr>\n");
            }
        }

        sbOut.append("</table>\n");

        return sbOut.toString();
    }

    /**
     * One table row per trace entry. Cells are picked by key position, not by key name: slot 0 is
     * TimeStamp, slot 3 Thread and slot 8 Message when the entry's keys come in the usual order.
     */
    private void formatLogEntryAltTrace(LogViewerParm lvParm, LogEntry log)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("  <tr valign=top>");

        sosOut.println("    <td nowrap>");
        // The TimeStamp value must be at least 11 characters, for example "YYYY-MM-DD
        // HH:MM:SS...". The first 10 characters are the date and everything from column 11 is the
        // time; a shorter value throws.
        sosOut.println("    " + escapeHtml(log.text[0][0].substring(0, 10)));
        sosOut.println("    </td>");

        sosOut.println("    <td nowrap>");
        sosOut.println("    " + escapeHtml(log.text[0][0].substring(11)));
        sosOut.println("    </td>");

        sosOut.println("    <td nowrap>");
        sosOut.println("    " + escapeHtml(log.text[3][0]));
        sosOut.println("    </td>");

        sosOut.println("    <td nowrap>");

        // All message lines go into one cell, separated by <br>, up to the cap or the first unused
        // line.
        for (int i = 0; (i < MAX_TEXT_LINES_PER_KEY) && (log.text[8][i] != null); i++) {
            if (i == 0) {
                sosOut.println("      " + escapeHtml(log.text[8][i]));
            }
            else {
                sosOut.println("      <br>" + escapeHtml(log.text[8][i]));
            }
        }

        sosOut.println("    </td>");

        // After buildLogEntryTrace the counter points at the lookahead line, so one less is the
        // last line read for this entry. currFilteredLogNumber is the count of entries accepted so
        // far on this page.
        sosOut.println("    <td align=center>" + (log.currAbsoluteRecordNumber - 1) + "</td>");
        sosOut.println("    <td align=center>" + log.currFilteredLogNumber + "</td>");

        sosOut.println("  </tr>");
    }

    private void formatLogEntryEvent(LogViewerParm lvParm, LogEntry log)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        // A colored bar row with the record range and the page log number comes before the entry's
        // key rows.
        sosOut.println("  <tr" + aIafUtility.getBarBgcolor() + ">");
        sosOut.println("    <td> &nbsp; </td>");

        sosOut.println("    <td width=100%>");
        sosOut.println("      <table width=100%>");
        sosOut.println("        <tr>");
        sosOut.println("          <td align=left nowrap><font" + aIafUtility.getDataFgcolor() + "> Absolute Record Number Range: <b> " + log.startAbsoluteRecordNumberThisLog + " - " + (log.currAbsoluteRecordNumber - 1) + " </b> </font></td>");
        sosOut.println("          <td align=right nowrap><font" + aIafUtility.getDataFgcolor() + "> Log Number (this page): <b> " + log.currFilteredLogNumber + " </b> </font></td>");
        sosOut.println("        </tr>");
        sosOut.println("      </table>");
        sosOut.println("    </td>");

        sosOut.println("  </tr>");

        // Keys fill slots from 0 without gaps, so the first null key ends the entry.
        for (int i = 0; (i < EVENT_LOG_MAX_KEYS) && (log.key[i] != null); i++) {

            for (int j = 0; (j < MAX_TEXT_LINES_PER_KEY) && (log.text[i][j] != null); j++) {

                sosOut.println("  <tr>");

                sosOut.println("    <th align=left>");
                // The key name appears only beside its first line; continuation lines get an empty
                // header cell.
                if (j == 0) {
                    sosOut.println("      <font" + aIafUtility.getHeadFgcolor() + " valign=top>" + escapeHtml(log.key[i]) + "</font>");
                }
                else {
                    sosOut.println("      <font" + aIafUtility.getHeadFgcolor() + " valign=top>" + "" + "</font>");
                }
                sosOut.println("    </th>");

                sosOut.println("    <td align=left>");
                sosOut.println("      " + escapeHtml(log.text[i][j]));
                sosOut.println("    </td>");

                sosOut.println("  </tr>");
            }
        }
    }

    /**
     * Writes one record row. On entry, after formatPerformanceDateTime, the fields are: 0
     * application id, 1 status, 2 date, 3 time, 4 thread id, 5 tran id, 6 tran name, 7 user. These
     * are the same indices the performance filter uses.
     */
    private void formatLogEntryPerformance(LogViewerParm lvParm, LogEntry start)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        // swap fields around to conform to desired order
        String endDate = start.text[2][0];
        // The swap moves date and time to slots 0 and 1 so the row follows
        // formatPerformanceHeader's column order. It changes the entry in place, so each entry is
        // formatted only once.
        String endTime = start.text[3][0];
        start.text[2][0] = start.text[0][0];
        start.text[3][0] = start.text[1][0];
        start.text[0][0] = endDate;
        start.text[1][0] = endTime;

        // Truncation keeps the text after the last dot, so "com.x.Pay" shows "Pay". A name ending
        // in a dot, such as "com.x.", shows "." because the index only moves past the dot when
        // something follows it.
        if (lvParm.isTruncatePackageName()) {
            int x = start.text[5][0].lastIndexOf(".");
            if (x != -1) {
                if (start.text[5][0].length() > (x + 1)) {
                    x++;
                }
                start.text[5][0] = start.text[5][0].substring(x);
            }
        }

        sosOut.println("  <tr>");

        // Columns stop at the first null field, so a short record gives a short row.
        for (int i = 0; (i < PERFORMANCE_LOG_MAX_KEYS) && (start.text[i][0] != null); i++) {
            // After the swap, slot 3 is the status. "S" gets a green cell and "E" a red one, while
            // lowercase "s" and "e" color the text instead; other values are plain.
            if (i == 3) {
                if (start.text[i][0].equals("S")) {
                    sosOut.println("    <td align=center bgcolor=green>");
                }
                else
                if (start.text[i][0].equals("E")) {
                    sosOut.println("    <td align=center bgcolor=red>");
                }
                else {
                    sosOut.println("    <td align=center>");
                }
            }
            else {
                sosOut.println("    <td nowrap>");
            }

            if (i == 3) {
                if (start.text[i][0].equals("s")) {
                    sosOut.println("    <font color=green>");
                }
                else
                if (start.text[i][0].equals("e")) {
                    sosOut.println("    <font color=red>");
                }
                else {
                    sosOut.println("    <font color=black>");
                }
            }

            sosOut.println("      " + escapeHtml(start.text[i][0]));

            if (i == 3) {
                sosOut.println("    </font>");
            }

            sosOut.println("    </td>");
        }

        // The last two columns, as in the header: the last line number read and the page log
        // number.
        sosOut.println("     <td align=center>" + (start.currAbsoluteRecordNumber - 1) + "</td>");
        sosOut.println("     <td align=center>" + start.currFilteredLogNumber + "</td>");

        sosOut.println("  </tr>");
    }

    /**
     * One row for a matched start/end pair. Neither entry has been swapped, so slots 2 and 3 still
     * hold date and time. The identifying fields come from the end entry.
     */
    private void formatLogEntryPerformanceElapseTime(LogViewerParm lvParm, LogEntry start, LogEntry end, long elapseMillis)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println(" <tr>");

        // If truncation is on and the name has no dot, the whole name is shown.
        String tranName = end.text[5][0];
        // Truncation keeps the text after the last dot of field 5, as in
        // formatLogEntryPerformance.
        if (lvParm.isTruncatePackageName()) {
            int x = end.text[5][0].lastIndexOf(".");
            if (x != -1) {
                if (end.text[5][0].length() > (x + 1)) {
                    x++;
                }
                tranName = end.text[5][0].substring(x);
            }
        }
        else {
            tranName = end.text[5][0];
        }

        sosOut.println("  <td nowrap>" + escapeHtml(start.text[2][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(start.text[3][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[2][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[3][0]) + "</td>");

        // Elapse in ms is shown as seconds by formatMillis; for example, 1750 shows as 1.750.
        sosOut.println("  <th nowrap align=right>" + formatMillis(elapseMillis) + "</th>");

        sosOut.println("  <td nowrap>" + escapeHtml(end.text[0][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[4][0]) + "</td>");
        // The value from field 5 fills the Tran Id column and field 6 fills the Tran Name column,
        // matching formatPerformanceElapseTimeHeader.
        sosOut.println("  <td nowrap>" + escapeHtml(tranName) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[6][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[7][0]) + "</td>");

        sosOut.println("  </tr>");
    }

    /**
     * Same layout as formatLogEntryEvent, for the default trace view: a bar row with range and log
     * number, then one row per stored line, with the key name only on each key's first line.
     */
    private void formatLogEntryTrace(LogViewerParm lvParm, LogEntry log)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("  <tr" + aIafUtility.getBarBgcolor() + ">");
        sosOut.println("    <td> &nbsp; </td>");

        sosOut.println("    <td width=100%>");
        sosOut.println("      <table width=100%>");
        sosOut.println("        <tr>");
        sosOut.println("          <td align=left nowrap><font" + aIafUtility.getDataFgcolor() + "> Absolute Record Number Range: <b> " + log.startAbsoluteRecordNumberThisLog + " - " + (log.currAbsoluteRecordNumber - 1) + " </b> </font></td>");
        sosOut.println("          <td align=right nowrap><font" + aIafUtility.getDataFgcolor() + "> Log Number (this page): <b> " + log.currFilteredLogNumber + " </b> </font></td>");
        sosOut.println("        </tr>");
        sosOut.println("      </table>");
        sosOut.println("    </td>");

        sosOut.println("  </tr>");

        for (int i = 0; (i < TRACE_LOG_MAX_KEYS) && (log.key[i] != null); i++) {

            for (int j = 0; (j < MAX_TEXT_LINES_PER_KEY) && (log.text[i][j] != null); j++) {

                sosOut.println("  <tr>");

                sosOut.println("    <th align=left>");
                if (j == 0) {
                    sosOut.println("      <font" + aIafUtility.getHeadFgcolor() + ">" + escapeHtml(log.key[i]) + "</font>");
                }
                else {
                    sosOut.println("      <font" + aIafUtility.getHeadFgcolor() + ">" + "" + "</font>");
                }
                sosOut.println("    </th>");

                sosOut.println("    <td align=left>");
                sosOut.println("      " + escapeHtml(log.text[i][j]));
                sosOut.println("    </td>");

                sosOut.println("  </tr>");
            }
        }
    }

    /* formatMillis - Take a value of milliseconds and format a string of seconds and milliseconds
     *                with a decimal point to separate them.
     */
    private String formatMillis(long millis)
        throws IOException {
        // Milliseconds as seconds with three decimals: 5 becomes ".005", 45 becomes ".045" and
        // 1234 becomes "1.234". Below one second no leading zero is written.
        String strMillis = Long.toString(millis);

        // Padding to at least three digits keeps the last three digits as the fraction.
        if (millis < 10) {
            strMillis = "00" + strMillis;
        }
        else
        if (millis < 100) {
            strMillis = "0" + strMillis;
        }

        int len = strMillis.length();
        String strFractionalSeconds = strMillis.substring(len - 3);
        String strSeconds = (len > 3) ? strMillis.substring(0, len - 3) : "";

        return strSeconds + "." + strFractionalSeconds;
    }

    /**
     * Converts field 2 (days since 1970-01-01) and field 3 (milliseconds within that day) into
     * readable date and time strings. It also stores the combined epoch milliseconds in row 8 for
     * the elapse, group and summary reports.
     */
    private LogEntry formatPerformanceDateTime(LogEntry log) {
        final long millisPerDay = 86400000;
        long daysSince1970 = 0;
        long millisWithinDay = 0;

        try {
            // Non-numeric fields return the entry unchanged. identifyFileType depends on this: the
            // raw fields then fail its date parse and the file is classed as Other.
            daysSince1970 = Long.parseLong(log.text[2][0]);
            millisWithinDay = Long.parseLong(log.text[3][0]);
        }
        catch (NumberFormatException e) {
            return log;
        }

        // Example: day 19800 and 3600000 ms give 19800 * 86400000 + 3600000 = 1710723600000 ms.
        long totalMillisSince1970 = daysSince1970 * millisPerDay;

        totalMillisSince1970 += millisWithinDay;

        log.text[8][0] = Long.toString(totalMillisSince1970);

        // Timestamp.toString uses the JVM's default time zone, so the date and time shown are
        // local. It yields "yyyy-mm-dd hh:mm:ss.f" with at least one fraction digit.
        String ts = new Timestamp(totalMillisSince1970).toString();
        log.text[2][0] = ts.substring(0, 10);
        // From column 11 on is the time with its fraction, for example "01:00:00.0".
        // calcElapseTime reads the fraction from here.
        log.text[3][0] = ts.substring(11).trim();

        return log;
    }

    /**
     * Opens the elapse table and writes its two header rows. The ten columns line up with the
     * cells of formatLogEntryPerformanceElapseTime, and the caller closes the table.
     */
    private void formatPerformanceElapseTimeHeader(LogViewerParm lvParm)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("<p>");
        sosOut.println("<table align=center cellspacing=1 cellpadding=1 border=2>");

        sosOut.println(" <tr" + aIafUtility.getHeadBgcolor() + ">");

        sosOut.println("  <th colspan=2 nowrap valign=top>");
        sosOut.println("   Start");
        sosOut.println("  </th>");

        sosOut.println("  <th colspan=2 nowrap valign=top>");
        sosOut.println("   End");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap rowspan=2>");
        sosOut.println("   Elapse Time<br>(seconds)");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap valign=bottom rowspan=2>");
        sosOut.println("   Application Id");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap valign=bottom rowspan=2>");
        sosOut.println("   Thread Id");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap valign=bottom rowspan=2>");
        sosOut.println("   Tran Id");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap valign=bottom rowspan=2>");
        sosOut.println("   Tran Name");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap valign=bottom rowspan=2>");
        sosOut.println("   User");
        sosOut.println("  </th>");

        sosOut.println(" </tr>");

        sosOut.println(" <tr" + aIafUtility.getHeadBgcolor() + ">");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Date");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Time");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Date");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Time");
        sosOut.println("  </th>");

        sosOut.println(" </tr>");
    }

    /**
     * Writes one group or total row from a pair count, duration figures and two epoch timestamps
     * that bound the group. The footer flag picks the header background for the totals row.
     */
    private void formatPerformanceGroupByData(LogViewerParm lvParm,
                                              boolean footer,
                                              long minTimestamp,
                                              long maxTimestamp,
                                              long countPairs,
                                              long sumDuration,
                                              long minDuration,
                                              long maxDuration,
                                              long sum2Duration,
                                              long firstTimestamp,
                                              long lastTimestamp)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        // Dates and times come from the epoch values through Timestamp, in local time, cut to
        // whole seconds.
        String ts = new Timestamp(firstTimestamp).toString();
        String minDate = ts.substring(0, 10);
        String minTime = ts.substring(11, 19);

        ts = new Timestamp(lastTimestamp).toString();
        String maxDate = ts.substring(0, 10);
        String maxTime = ts.substring(11, 19);

        long avgDuration = 0;
        double tmpStdDeviation = 0.0;
        long stdDeviation = 0;

        // With no pairs, mean and deviation stay 0 rather than dividing by zero.
        if (countPairs > 0) {
            avgDuration = sumDuration / countPairs;
            // Population deviation, computed as sqrt(mean of squares minus square of mean). For
            // durations 100 and 300: sum 400, squares 100000, count 2, so 50000 - 200^2 = 10000
            // and the deviation is 100. The mean uses integer division and truncates.
            tmpStdDeviation = ((double) sum2Duration / countPairs) -
                               Math.pow(((double) sumDuration / countPairs), 2);
            // Rounding can make the difference slightly negative. sqrt then gives NaN, and casting
            // NaN to long yields 0.
            stdDeviation = (long) Math.sqrt(tmpStdDeviation);
        }

        if (footer) {
            sosOut.println(" <tr" + aIafUtility.getHeadBgcolor() + ">");
        }
        else {
            sosOut.println(" <tr>");
        }

        sosOut.println("  <td nowrap>" + minDate + "</td>");
        sosOut.println("  <td nowrap>" + minTime + "</td>");
        sosOut.println("  <td nowrap>" + maxDate + "</td>");
        sosOut.println("  <td nowrap>" + maxTime + "</td>");

        // Ten cells, matching formatPerformanceGroupByHeader.
        sosOut.println("  <td nowrap align=right>" + countPairs + "</td>");

        sosOut.println("  <td nowrap align=right>" + formatMillis(sumDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(minDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(maxDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(avgDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(stdDeviation) + "</td>");

        sosOut.println("  </tr>");
    }

    /**
     * Opens the group table with two header rows whose ten columns match
     * formatPerformanceGroupByData. Callers close it.
     */
    private void formatPerformanceGroupByHeader(LogViewerParm lvParm)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("<p>");
        sosOut.println("<table align=center cellspacing=1 cellpadding=1 border=2>");

        sosOut.println(" <tr" + aIafUtility.getHeadBgcolor() + ">");

        sosOut.println("  <th colspan=2 nowrap valign=bottom>");
        sosOut.println("   Start");
        sosOut.println("  </th>");

        sosOut.println("  <th colspan=2 nowrap valign=bottom>");
        sosOut.println("   End");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap valign=bottom rowspan=2>");
        sosOut.println("   Matched<br>Pairs");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap valign=bottom rowspan=2>");
        sosOut.println("   Elapse Time<br>(seconds)");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap rowspan=2>");
        sosOut.println("   Minimum<br>Elapse Time<br>(seconds)");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap rowspan=2>");
        sosOut.println("   Maximum<br>Elapse Time<br>(seconds)");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap rowspan=2>");
        sosOut.println("   Mean<br>Elapse Time<br>(seconds)");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap rowspan=2>");
        sosOut.println("   Standard<br>Deviation<br>(seconds)");
        sosOut.println("  </th>");

        sosOut.println(" </tr>");

        sosOut.println(" <tr" + aIafUtility.getHeadBgcolor() + ">");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Date");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Time");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Date");
        sosOut.println("  </th>");

        sosOut.println("  <th nowrap>");
        sosOut.println("   Time");
        sosOut.println("  </th>");

        sosOut.println(" </tr>");
    }

    /**
     * Opens a record table whose ten header columns match formatLogEntryPerformance after its
     * date/time swap. The record, connection and unmatched listings each close it.
     */
    private void formatPerformanceHeader(LogViewerParm lvParm)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("<p>");
        sosOut.println("<table align=center cellspacing=1 cellpadding=1 border=2>");

        sosOut.println("  <tr" + aIafUtility.getHeadBgcolor() + ">");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Date");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Time");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Application Id");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Status");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Thread Id");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Tran Id");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      Tran Name");
        sosOut.println("    </th>");

        sosOut.println("    <th nowrap>");
        sosOut.println("      User");
        sosOut.println("    </th>");

        sosOut.println("    <th>");
        sosOut.println("      Absolute Rec #");
        sosOut.println("    </th>");

        sosOut.println("    <th>");
        sosOut.println("      Page Log #");
        sosOut.println("    </th>");

        sosOut.println("  </tr>");
    }




    /**
     * One summary row per tran key. The key holds the tran id and the name separated by a tab.
     */
    private void formatPerformanceSummaryByData(
            LogViewerParm  aLogViewerParm,
            boolean        aOddRow,
            String         aTranIdKey,
            long           aMatchedPairs,
            long           aElapseTime,
            long           aMinElapseTime,
            long           aMaxElapseTime,
            long           aSumOfSquares )
            throws IOException
    {
        ServletOutputStream
        out = aLogViewerParm.getServletOutputStream();

        String
        tranId = null,
        tranName = null;

        int n1;

        // Example: "com.a.Pay\tpayment" gives id "com.a.Pay" and name "payment". A key without a
        // tab is all id, and the name shows "unknown".
        n1 = aTranIdKey.indexOf( "\t" );
        if (n1 != -1)
        {
            tranId = aTranIdKey.substring( 0, n1 );
            tranName = aTranIdKey.substring( n1 + 1 );
        }
        else
        {
            tranId = aTranIdKey;
            tranName = "unknown";
        }

        // truncate the packaged qualified class name (if selected on screen).
        if (aLogViewerParm.isTruncatePackageName())
        {
            // Truncation, when chosen on the filter page, keeps the id after its last dot, so
            // "com.a.Pay" shows "Pay".
            n1 = tranId.lastIndexOf( "." );
            if (n1 != -1)
            {
                if (tranId.length() > n1 + 1) n1++;
                tranId = tranId.substring( n1 );
            }
        }


        long
        mean = 0,
        stdDev = 0;

        double
        dStdDev = 0.0;

        // Same mean and population deviation as formatPerformanceGroupByData. With zero pairs both
        // stay 0.
        if (aMatchedPairs > 0)
        {
            mean = aElapseTime / aMatchedPairs;
            dStdDev = Math.sqrt( (double) aSumOfSquares / (double) aMatchedPairs -
                    Math.pow( (double) aElapseTime / (double) aMatchedPairs, 2 ) );
            stdDev = (long) dStdDev;
        }


        // The flag picks the header background. The summary caller sets it only for the
        // grand-total row, whose key " \t " prints a blank id and name.
        if (aOddRow)  out.println( " <tr" + aIafUtility.getHeadBgcolor() + ">" );
        else          out.println( " <tr>" );

        out.println( "  <td nowrap align=left>"  + escapeHtml( tranId )   + "</td>" );
        out.println( "  <td nowrap align=left>"  + escapeHtml( tranName ) + "</td>" );
        out.println( "  <td nowrap align=right>" + aMatchedPairs           + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( aElapseTime       ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( aMinElapseTime    ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( aMaxElapseTime    ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( mean               ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( stdDev             ) + "</td>" );
        out.println( " </tr>" );

        return;
    }



    /**
     * XML form of the same summary figures. Each figure is a param element followed by its value
     * element, durations are raw milliseconds instead of formatMillis seconds, and the id is not
     * truncated.
     */
    private void formatPerformanceSummaryByDataXML(
            LogViewerParm  aLogViewerParm,
            boolean        aOddRow,
            String         aTranIdKey,
            long           aMatchedPairs,
            long           aElapseTime,
            long           aMinElapseTime,
            long           aMaxElapseTime,
            long           aSumOfSquares )
            throws IOException
    {
        ServletOutputStream
        out = aLogViewerParm.getServletOutputStream();

        String
        tranId = null,
        tranName = null;

        int n1;

        // Same tab split of the key as the HTML row, with "unknown" for a missing name.
        n1 = aTranIdKey.indexOf( "\t" );
        if (n1 != -1)
        {
            tranId = aTranIdKey.substring( 0, n1 );
            tranName = aTranIdKey.substring( n1 + 1 );
        }
        else
        {
            tranId = aTranIdKey;
            tranName = "unknown";
        }


        long
        mean = 0,
        stdDev = 0;

        double
        dStdDev = 0.0;

        if (aMatchedPairs > 0)
        {
            mean = aElapseTime / aMatchedPairs;
            dStdDev = Math.sqrt( (double) aSumOfSquares / (double) aMatchedPairs -
                    Math.pow( (double) aElapseTime / (double) aMatchedPairs, 2 ) );
            stdDev = (long) dStdDev;
        }

        // escapeHtml replaces <, >, &, quotes and apostrophes, which covers the characters XML
        // text needs replaced.
        out.println( " <Tran_Data>" );
        out.println( "  <param>tranId</param>" );
        out.println( "  <value>" + escapeHtml( tranId ) + "</value>" );
        out.println( "  <param>tranName</param>" );
        out.println( "  <value>" + escapeHtml( tranName ) + "</value>" );
        out.println( "  <param>matchedPairs</param>" );
        out.println( "  <value>" + aMatchedPairs + "</value>" );
        out.println( "  <param>elapseTime</param>" );
        out.println( "  <value>" + aElapseTime + "</value>" );
        out.println( "  <param>minElapseTime</param>" );
        out.println( "  <value>" + aMinElapseTime + "</value>" );
        out.println( "  <param>maxElapseTime</param>" );
        out.println( "  <value>" + aMaxElapseTime + "</value>" );
        out.println( "  <param>mean</param>" );
        out.println( "  <value>" + mean + "</value>" );
        out.println( "  <param>stdDev</param>" );
        out.println( "  <value>" + stdDev + "</value>" );
        out.println( " </Tran_Data>" );

        return;
    }



    /**
     * Opens the summary table. Its eight columns match formatPerformanceSummaryByData.
     */
    private void formatPerformanceSummaryByHeader( LogViewerParm  aLogViewerParm )
    throws IOException
    {
        ServletOutputStream
        out = aLogViewerParm.getServletOutputStream();

        out.println( "<p>" );
        out.println( "<table align=center cellspacing=1 cellpadding=1 border=2>" );

        out.println( " <tr" + aIafUtility.getHeadBgcolor() + ">" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "  Tran<br>Id" );
        out.println( "  </th>" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "  Tran<br>Name" );
        out.println( "  </th>" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "   Matched<br>Pairs" );
        out.println( "  </th>" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "   Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Minimum<br>Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Maximum<br>Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Mean<br>Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Standard<br>Deviation<br>(seconds)" );
        out.println( "  </th>" );
        out.println( " </tr>" );

        return;
    }

    /**
     * Writes the span of the summary as date and time pairs in local time, cut to seconds. A value
     * of 0 prints the epoch start in the local zone.
     */
    private void formatPerformanceSummaryTimeSpanAsXML(
            LogViewerParm aLogViewerParm,
            long aEarliestTime,
            long aLatestTime) throws IOException {

        ServletOutputStream out = aLogViewerParm.getServletOutputStream();

        String startTimestamp = new Timestamp(aEarliestTime).toString();
        String startDate = startTimestamp.substring(0, 10);
        String startTime = startTimestamp.substring(11, 19);

        String endTimestamp = new Timestamp(aLatestTime).toString();
        String endDate = endTimestamp.substring(0, 10);
        String endTime = endTimestamp.substring(11, 19);

        out.println(" <Report_Time_Span>");
        out.println("  <param>startDate</param>");
        out.println("  <value>" + startDate + "</value>");
        out.println("  <param>startTime</param>");
        out.println("  <value>" + startTime + "</value>");
        out.println("  <param>endDate</param>");
        out.println("  <value>" + endDate + "</value>");
        out.println("  <param>endTime</param>");
        out.println("  <value>" + endTime + "</value>");
        out.println(" </Report_Time_Span>");

    }

    /**
     * Retrieves the parameters and values from the request object and sets
     * them into the LogViewerParm object.
     * <p>
     *
     * @param aLogViewerParm
     * @return false if the end date has an invalid format
     */
    private boolean getParameters( LogViewerParm aLogViewerParm )
    {
        HttpServletRequest
        request = aLogViewerParm.getHttpServletRequest();

        // Only assigned inside the catch blocks, and those blocks do nothing else. A missing or
        // malformed parameter therefore leaves parm's current value in place.
        StringBuffer
        sb = null;

        String
        x = null;

        // getParameterValues returns null for an absent parameter, so indexing it throws and the
        // catch keeps the current value. Appending "" and trimming yields a trimmed string for
        // present parameters.
        try { aLogViewerParm.setFilename( (request.getParameterValues( "aFilename" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setJarFilename( (request.getParameterValues( "aJarFilename" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setJarFileDirectory( (request.getParameterValues( "aJarFileDirectory" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        // listboxContent and fileType come back from the forms and hidden fields written by
        // producePageFilterFilename and produceSectionHidden.
        try { aLogViewerParm.setListboxContent( (request.getParameterValues( "listboxContent" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFileType( (request.getParameterValues( "fileType" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try
        {
            // Each identifier is kept twice. The Org copy stays as submitted and picks the page in
            // doPost; the plain copy is shifted by doPost and reset by the page producers.
            x = (request.getParameterValues( "prevPageIdentifier" )[0]+"").trim();
            aLogViewerParm.setOrgPrevPageIdentifier( x );
            aLogViewerParm.setPrevPageIdentifier( x );
        }
        catch (Exception e) { sb = null; }

        try
        {
            x = (request.getParameterValues( "thisPageIdentifier" )[0]+"").trim();
            aLogViewerParm.setOrgThisPageIdentifier( x );
            aLogViewerParm.setThisPageIdentifier( x );
        }
        catch (Exception e) { sb = null; }

        try
        {
            x = (request.getParameterValues( "nextPageIdentifier" )[0]+"").trim();
            aLogViewerParm.setOrgNextPageIdentifier( x );
            aLogViewerParm.setNextPageIdentifier( x );
        }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterStartDateDDMMMCCYY( (request.getParameterValues( "filterStartDateDDMMMCCYY" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        // The start date is converted from DDMMMCCYY to CCYYMMDD for numeric comparison:
        // "05MAR2024" gives "2024" + "03" + "05" = "20240305". When the request carries no start
        // date, the default set by initializeServlet is converted instead.
        x = aLogViewerParm.getFilterStartDateDDMMMCCYY();
        try
        {
            // An unknown month name gives "" from monthAlphaToInt, so "05XYZ2024" becomes "202405"
            // without an exception. A string shorter than nine characters throws, and the previous
            // CCYYMMDD value is kept.
            x = x.substring( 5, 9 ) + monthAlphaToInt( x.substring( 2, 5 ) ) + x.substring( 0, 2 );
            aLogViewerParm.setFilterStartDateCCYYMMDD( x );
        }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterEndDateDDMMMCCYY( (request.getParameterValues( "filterEndDateDDMMMCCYY" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        x = aLogViewerParm.getFilterEndDateDDMMMCCYY();
        try
        {
            // Same conversion for the end date, except that a failure is reported: message 1 is
            // set and false is returned before any later parameter is read.
            x = x.substring( 5, 9 ) + monthAlphaToInt( x.substring( 2, 5 ) ) + x.substring( 0, 2 );
            aLogViewerParm.setFilterEndDateCCYYMMDD( x );
        }
        catch (Exception e)
        {
            aLogViewerParm.setStatusInfoMsg1( "Error - Invalid 'End Date' format! (DDMMMCCYY)" );
            return false;
        }


        // Times are kept as the separate two-digit strings chosen in the select boxes.
        try { aLogViewerParm.setFilterStartTimeHH( (request.getParameterValues( "filterStartTimeHH" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterStartTimeMM( (request.getParameterValues( "filterStartTimeMM" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterStartTimeSS( (request.getParameterValues( "filterStartTimeSS" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterEndTimeHH( (request.getParameterValues( "filterEndTimeHH" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterEndTimeMM( (request.getParameterValues( "filterEndTimeMM" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterEndTimeSS( (request.getParameterValues( "filterEndTimeSS" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        // Filter texts. An empty string means no filter for that field in the meetsFilterCriteria
        // methods.
        try { aLogViewerParm.setApplId( (request.getParameterValues( "applId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setCategory( (request.getParameterValues( "category" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setContext( (request.getParameterValues( "context" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setMessage( (request.getParameterValues( "message" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setMessageId( (request.getParameterValues( "messageId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setMethod( (request.getParameterValues( "method" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        // Boolean.valueOf is true only for "true", in any case. An unchecked checkbox is not
        // submitted at all, so the setter is skipped and parm keeps its current value.
        try { aLogViewerParm.setOpenConnections( Boolean.valueOf( (request.getParameterValues( "openConnections" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTruncatePackageName( Boolean.valueOf( (request.getParameterValues( "truncatePackageName" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setAltTraceView( Boolean.valueOf( (request.getParameterValues( "altTraceView" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setPerformanceReportType( (request.getParameterValues( "performanceReportType" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try
        {
            // Minimum elapse time in ms for the elapse report. Negative values become 0, and
            // non-numbers keep the current value.
            x = (request.getParameterValues( "minimumElapseTime" )[0]+"").trim();
            long l1 = Long.parseLong( x );
            if (l1 < 0) l1 = 0;
            aLogViewerParm.setMinimumElapseTime( l1 );
        }
        catch (Exception e) { sb = null; }

        try
        {
            // Group interval in minutes. Values below 1 become 15.
            x = (request.getParameterValues( "groupByInterval" )[0]+"").trim();
            int ii = Integer.parseInt( x );
            if (ii < 1) ii = 15;
            aLogViewerParm.setGroupByInterval( ii );
        }
        catch (Exception e) { sb = null; }

        // Report formats. For G, format H writes an HTML table and C a chart; for S, H writes
        // HTML, X writes XML and anything else a chart.
        try { aLogViewerParm.setReportTypeGFormat( (request.getParameterValues( "reportTypeGFormat" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setReportTypeSFormat( (request.getParameterValues( "reportTypeSFormat" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setSeverity( (request.getParameterValues( "severity" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        // A blank tail field fails to parse and keeps parm's value. The filter pages show -1 as an
        // empty field.
        try { aLogViewerParm.setShowLastChars( Long.parseLong( (request.getParameterValues( "showLastChars" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setStartAtRecord( Long.parseLong( (request.getParameterValues( "startAtRecord" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setStatus( (request.getParameterValues( "status" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setThreadId( (request.getParameterValues( "threadId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTraceId( (request.getParameterValues( "traceId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTranId( (request.getParameterValues( "tranId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTranName( (request.getParameterValues( "tranName" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setUser( (request.getParameterValues( "user" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        // Search text for Other files. A non-empty text disables tail and start-record positioning
        // in producePageFileOther and checkStartAtRecord.
        try { aLogViewerParm.setText( (request.getParameterValues( "text" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterType( (request.getParameterValues( "filterType" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        // Record numbers are parsed without trimming. They come only from hidden fields this
        // servlet writes.
        try { aLogViewerParm.setFirstAbsoluteRecordNumber( Integer.parseInt( request.getParameterValues( "firstAbsoluteRecordNumber" )[0] ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setLastAbsoluteRecordNumber( Integer.parseInt( request.getParameterValues( "lastAbsoluteRecordNumber" )[0] ) ); }
        catch (Exception e) { sb = null; }

        // Paging continues only when the submitting page was a data page, whose name contains
        // PageFile. Filter and selection pages, whose names contain PageFilter and so not
        // PageFile, start the next display at record 1.
        if (aLogViewerParm.getOrgThisPageIdentifier().indexOf( "PageFile" ) == -1)
        {
            aLogViewerParm.setFirstAbsoluteRecordNumber( 0 );
            aLogViewerParm.setLastAbsoluteRecordNumber( 0 );
        }


        // true is returned even when some parameters failed to parse; only a bad end date returns
        // false.
        return true;
    }



    /**
     * Identifies the type of the selected file.
     * <p>
     *
     * @param aLogViewerParm
     * @return false if the file is missing, empty or an unrecognizable Event or Trace log
     */
    private boolean identifyFileType( LogViewerParm  aLogViewerParm )
    throws IOException
    {
        BufferedReader
        bufferedReader = null;

        String
        fl = null,  // file line
        v1 = null;  // variable #1


        // determine if file is found and it not empty

        if (findFile( aLogViewerParm ) == null)
        {
            // findFile has already set message 1; message 2 is added here.
            aLogViewerParm.setFileType( "NotFound" );
            aLogViewerParm.setStatusInfoMsg2( "Selected file not found." );
            return false;
        }

        // The size is the byte length set by findFile.
        if (aLogViewerParm.getFileSize() < 1)
        {
            aLogViewerParm.setFileType( "Empty" );
            aLogViewerParm.setStatusInfoMsg1( "Selected file found, but is empty." );
            return false;
        }


        aLogViewerParm.setFileType( "Unknown" );

        v1 = aLogViewerParm.getFilename();
        // The type is decided by name first, without opening the file. ".properties" or ".ini"
        // anywhere in the name, in any case, gives Property, and ".jar" gives Jar.
        if (v1.toLowerCase().indexOf( ".properties" ) != -1 || v1.toLowerCase().indexOf( ".ini" ) != -1)
        {
            aLogViewerParm.setFileType( "Property" );
            return true;
        }

        if (v1.toLowerCase().indexOf( ".jar" ) != -1)
        {
            aLogViewerParm.setFileType( "Jar" );
            return true;
        }


        // openFile runs findFile again and opens the reader that the content checks below use.
        if (openFile( aLogViewerParm ) == false)
        {
            aLogViewerParm.setFileType( "NotFound" );
            return false;
        }

        bufferedReader = aLogViewerParm.getBufferedReader();


        // first non-blank line

        fl = bufferedReader.readLine();
        // Leading blank lines are skipped, so a file of only blank lines counts as empty.
        while (fl != null && fl.trim().length() == 0)
        {
            fl = bufferedReader.readLine();
        }
        if (fl == null)
        {
            aLogViewerParm.setFileType( "Empty" );
            aLogViewerParm.setStatusInfoMsg1( "Selected file found, but is empty." );
            closeFile( aLogViewerParm );
            return false;
        }


        // Check Event and Trace files

        if (fl.length() > 11 &&
                fl.substring( 0, "TimeStamp: ".length() ).equals( "TimeStamp: " ) )
        {
            // A first line starting with "TimeStamp: " means Event or Trace. The file is scanned
            // until the first "MessageId: " line (Event) or "TraceId: " line (Trace), whichever
            // comes first, possibly all the way to the end of the file.
            while (fl != null)
            {
                // The length checks keep substring in range: "MessageId: " is 11 characters and
                // "TraceId: " is 9.
                if (fl.length() > 11 &&
                        fl.substring( 0, "MessageId: ".length() ).equals( "MessageId: " ) )
                {
                    aLogViewerParm.setFileType( "Event" );
                    closeFile( aLogViewerParm );
                    return true;
                }

                if (fl.length() > 9 &&
                        fl.substring( 0, "TraceId: ".length() ).equals( "TraceId: " ) )
                {
                    aLogViewerParm.setFileType( "Trace" );
                    closeFile( aLogViewerParm );
                    return true;
                }

                fl = bufferedReader.readLine();
            }

            // TimeStamp lines without either key cannot be displayed, so false sends the user back
            // to file selection.
            aLogViewerParm.setStatusInfoMsg1( "Unrecognizable Event or Trace log file." );
            aLogViewerParm.setStatusInfoMsg2( "'TimeStamp:' record found, but no 'MessageId:' or 'TraceId:' record." );
            closeFile( aLogViewerParm );
            return false;
        }


        // Check Performance files

        try
        {
            LogEntry
            logEntry = new LogEntry();

            // The performance test parses the first non-blank line. A valid line has its date and
            // time converted by formatPerformanceDateTime.
            logEntry.aLine = fl;
            logEntry = buildLogEntryPerformance( bufferedReader, logEntry );

            // Set before the check; the catch below overwrites it with Other.
            aLogViewerParm.setFileType( "Performance" );

            // the date and time fields must be numeric, otherwise the file is not a performance log
            v1 = "" + Integer.parseInt( logEntry.text [ 2 ][ 0 ].substring( 0, 4 ) +
                    logEntry.text [ 2 ][ 0 ].substring( 5, 7 ) +
                    logEntry.text [ 2 ][ 0 ].substring( 8, 10 ) );

            // Both parses succeed only on "YYYY-MM-DD" and "HH:MM:SS..." strings, which exist only
            // when the raw fields were numeric; for example, date "2024-03-15" gives 20240315. A
            // null field, a short string or a non-digit throws.
            v1 = "" + Integer.parseInt( logEntry.text [ 3 ][ 0 ].substring( 0, 2 ) +
                    logEntry.text [ 3 ][ 0 ].substring( 3, 5 ) +
                    logEntry.text [ 3 ][ 0 ].substring( 6, 8 ) );

            // The type is only identified here; the data pages open the file again.
            closeFile( aLogViewerParm );

            return true;
        }

        catch (Exception e1)
        {
            // Any file that is not TimeStamp-based and does not start with a valid performance
            // record becomes Other and is shown as plain text.
            aLogViewerParm.setFileType( "Other" );
            closeFile( aLogViewerParm );
            return true;
        }

    }



    /**
     * When invoked, initialize the servlet.
     * <p>
     *
     * @param aServletConfig  Java infrastructure arguments
     */
    @Override
    public void init( ServletConfig  aServletConfig )
    throws ServletException
    {
        // Only the standard start-up call and one console line. No configuration is read here, and
        // all per-request state is built in doPost.
        super.init( aServletConfig );

        try
        {
            System.out.println( this.getClass().getName() + " - IafLogViewer.properties file found." );
        }
        catch (Exception e1)
        {
            System.out.println( this.getClass().getName() + " - IafLogViewer.properties file not found." );
        }

        return;
    }




    /**
     * Defaults the timestamp calendar and filter date ranges.
     * <p>
     *
     * @param aLogViewerParm
     */
    private void initializeServlet( LogViewerParm aLogViewerParm )
    throws IOException
    {


        // default the time stamp calendar parameters from the number of prior months

        aLogViewerParm.setTimestampCalendarStartDateDDMMMCCYY( calcTimestampStartDate( aLogViewerParm, Integer.parseInt( aLogViewerParm.getTimestampCalendarPriorMonths() ) * -1 ) );
        // The calendar window runs from the first of the month TimestampCalendarPriorMonths months
        // back to the last day of the current month (calcTimestampEndDate with 1). The
        // prior-months value must be a numeric string, or parseInt throws out of doPost. With 3 on
        // 15 March 2024 the window is 01DEC2023 to 31MAR2024.
        aLogViewerParm.setTimestampCalendarEndDateDDMMMCCYY( calcTimestampEndDate( aLogViewerParm, 1 ) );


        // default the filter date range parameters to the timestamp calendar date range

        aLogViewerParm.setFilterStartDateDDMMMCCYY( aLogViewerParm.getTimestampCalendarStartDateDDMMMCCYY() );
        // Filter dates default to the whole window. getParameters replaces them with submitted
        // values and converts them to CCYYMMDD.
        aLogViewerParm.setFilterEndDateDDMMMCCYY( aLogViewerParm.getTimestampCalendarEndDateDDMMMCCYY() );


        return;
    }



    /**
     * Checks whether any of the source strings, up to the first null entry,
     * contains the text.
     * <p>
     *
     * @param aSource  Strings to be searched
     * @param aMatch   Text to search for
     * @return true if the text was found
     */
    private boolean isTextMatch( String[] aSource, String aMatch )
    {
        // Case-sensitive substring test over the lines of one key: ["ab", "cd", null] matched
        // against "c" is true. The first null ends the search, because lines are stored without
        // gaps.
        for (int ix=0; ix<aSource.length; ix++)
        {
            if (aSource[ix] == null) return false;
            if (aSource[ix].indexOf( aMatch ) != -1) return true;
        }
        // Reached when every line was checked without a hit, or when the array is empty.
        return false;
    }









	/**
	 * Accepts an event entry when its date and time fall inside the filter window and every
	 * non-empty filter text occurs in its slot. On success it counts the entry, so the caller's
	 * page limit counts accepted entries.
	 */
	private boolean meetsFilterCriteriaEvent(LogViewerParm aLogViewerParm, LogEntry aLogEntry){

		boolean result = true;

		try{

			// Filtering for date.
			int yyyymmdd = Integer.parseInt(aLogEntry.text[0][0].substring(0,4) +
											aLogEntry.text[0][0].substring(5,7) +
											aLogEntry.text[0][0].substring(8,10));
			// Filter dates are CCYYMMDD strings from getParameters, so comparing them as integers
			// orders them by date.
			int beginningDate = Integer.parseInt(aLogViewerParm.getFilterStartDateCCYYMMDD());
			int endingDate = Integer.parseInt(aLogViewerParm.getFilterEndDateCCYYMMDD());
			// Slot 0 is the TimeStamp value; for example, "2024-03-15 13:45:01.123" gives
			// 20240315.
			if (yyyymmdd < beginningDate  ||
				yyyymmdd > endingDate        ){
				return false;
			}

			// Filtering for time.
			int yyyymmddhhmmss = Integer.parseInt(aLogEntry.text[0][0].substring(11,13) +
												  aLogEntry.text[0][0].substring(14,16) +
												  aLogEntry.text[0][0].substring(17,19));
			// Despite its name, yyyymmddhhmmss holds only the entry's HHMMSS (134501 in the
			// example). hhmmss holds the filter start and endingTime the filter end.
			int hhmmss = Integer.parseInt(aLogViewerParm.getFilterStartTimeHHMMSS());
			int endingTime = Integer.parseInt(aLogViewerParm.getFilterEndTimeHHMMSS());
			// The time range applies on every day of the date range, so 08:00:00 to 17:00:00 keeps
			// those hours on each day. There is no wrap past midnight here, unlike the performance
			// filter.
			if (yyyymmddhhmmss < hhmmss   ||
				yyyymmddhhmmss > endingTime        ){
				return false;
			}

			// Remaining filtering is for exact matches
			String aApplId = aLogViewerParm.getApplId();
			// Slots are taken by position: 1 AppId, 2 User, 3 Thread, 4 Severity, 5 Category, 6
			// MessageId, 7 Message, 8 Context when the keys come in the usual order. Each test is
			// a substring match through isTextMatch.
			String aUser = aLogViewerParm.getUser();
			String aThreadId = aLogViewerParm.getThreadId();
			String aSeverity = aLogViewerParm.getSeverity();
			String aCategory = aLogViewerParm.getCategory();
			String aMessageId = aLogViewerParm.getMessageId();
			String aMessage  = aLogViewerParm.getMessage();
			String aContext = aLogViewerParm.getContext();

			if (aApplId.length() != 0){
				if ( !isTextMatch(aLogEntry.text[1], aApplId)){
					return false;
				}
			}

			if (aUser.length() != 0){
				if ( !isTextMatch(aLogEntry.text[2], aUser)){
					return false;
				}
			}

			if (aThreadId.length() != 0){
				if ( !isTextMatch(aLogEntry.text[3], aThreadId)){
					return false;
				}
			}

			if (aSeverity.length() != 0){
				if ( !isTextMatch(aLogEntry.text[4], aSeverity)){
					return false;
				}
			}

			if (aCategory.length() != 0){
				if ( !isTextMatch(aLogEntry.text[5], aCategory)){
					return false;
				}
			}

			if (aMessageId.length() != 0){
				if ( !isTextMatch(aLogEntry.text[6], aMessageId)){
					return false;
				}
			}

			if (aMessage.length() != 0){
				if ( !isTextMatch(aLogEntry.text[7], aMessage)){
					return false;
				}
			}

			if (aContext.length() != 0){
				if ( !isTextMatch(aLogEntry.text[8], aContext)){
					return false;
				}
			}
		}catch (Exception e){
			// Any parse or index failure logs the entry and rejects it, so a damaged entry never
			// stops the page.
			System.out.println(" IAF LogViewer Exception - meetsFilterCriteriaEvent()");
			System.out.println("  record bypassed");
			System.out.println("  "+e.toString());
			System.out.println("  aLogEntry.aLine = " + aLogEntry.aLine);
			System.out.println("  aLogEntry.currAbsoluteRecordNumber = " + aLogEntry.currAbsoluteRecordNumber);
			return false;
		}
		// Counted only on acceptance; formatLogEntryEvent shows this number as the page log
		// number.
		aLogEntry.currFilteredLogNumber += 1;

		return result;

	}


	/**
	 * Decides whether one line of an Other file is shown. It also records the first shown line's
	 * number in startAbsoluteRecordNumber, which showFileTypeOther resets to 0 before reading, for
	 * the status message.
	 */
	private boolean meetsFilterCriteriaOther(LogViewerParm aLogViewerParm, LogEntry aLogEntry){

		String  fullText = aLogViewerParm.getText();
		String  filterType = aLogViewerParm.getFilterType();

		// Updated on every line tested, so it ends as the number of the last line tested.
		aLogEntry.endAbsoluteRecordNumber = aLogEntry.currAbsoluteRecordNumber;

		// With no search text, every line is shown.
		if (fullText.length() == 0){
			if (aLogEntry.startAbsoluteRecordNumber == 0){
				aLogEntry.startAbsoluteRecordNumber =
				aLogEntry.currAbsoluteRecordNumber;
			}
			return true;
		} else if (filterType.equalsIgnoreCase("startAt") ){
				// Logic for code startAt
				if ( (aLogEntry.currFilteredLogNumber > 0)    ||
				     (aLogViewerParm.getLastAbsoluteRecordNumber() > 0)  ){
					// In startAt mode, once a line on this page has been shown, or on any later
					// page (last record above 0), every following line passes. Before that, the
					// first line containing the text opens the display. Example: with text ERROR,
					// nothing before the first ERROR line is shown, and everything from it on is.
					if (aLogEntry.startAbsoluteRecordNumber == 0){
						aLogEntry.startAbsoluteRecordNumber =
						aLogEntry.currAbsoluteRecordNumber;
					}
					return true;
				}
				else if (aLogEntry.aLine.indexOf(fullText) != -1){
					if (aLogEntry.startAbsoluteRecordNumber == 0){
						aLogEntry.startAbsoluteRecordNumber =
						aLogEntry.currAbsoluteRecordNumber;
					}
					return true;
				}
		}

		// showOnly keeps lines containing the text and showNot keeps lines without it; both are
		// case-sensitive. A startAt line without the text also reaches here, matches neither mode
		// and is rejected.
		if (filterType.equalsIgnoreCase("showOnly")){
			if (aLogEntry.aLine.indexOf(fullText) != -1){
				if (aLogEntry.startAbsoluteRecordNumber == 0){
					aLogEntry.startAbsoluteRecordNumber =
					aLogEntry.currAbsoluteRecordNumber;
				}
				return true;
			}
		}

		if (filterType.equalsIgnoreCase("showNot")){
			if (aLogEntry.aLine.indexOf(fullText) == -1){
				if (aLogEntry.startAbsoluteRecordNumber == 0){
					aLogEntry.startAbsoluteRecordNumber =
					aLogEntry.currAbsoluteRecordNumber;
				}
				return true;
			}
		}

		return false;

	}


	/**
	 * Accepts a performance record by date, time and filter texts. There is no catch here, so a
	 * record whose slot 2 or 3 is not in the converted "YYYY-MM-DD" or "HH:MM:SS" form throws to
	 * the caller.
	 */
	private boolean meetsFilterCriteriaPerformance(LogViewerParm aLogViewerParm, LogEntry aLogEntry){

		// Filtering for date.
		int yyyymmdd = Integer.parseInt(aLogEntry.text[2][0].substring(0,4) +
										aLogEntry.text[2][0].substring(5,7) +
										aLogEntry.text[2][0].substring(8,10));
		int beginningDate = Integer.parseInt(aLogViewerParm.getFilterStartDateCCYYMMDD());
		int endingDate = Integer.parseInt(aLogViewerParm.getFilterEndDateCCYYMMDD());

		// Filtering for time.
		int hhmmss = Integer.parseInt(aLogEntry.text[3][0].substring(0,2) +
									  aLogEntry.text[3][0].substring(3,5) +
									  aLogEntry.text[3][0].substring(6,8));
		// Filter times are HHMMSS numbers, so 08:30:00 is 83000.
		int beginningTime = Integer.parseInt(aLogViewerParm.getFilterStartTimeHHMMSS());
		int endingTime = Integer.parseInt(aLogViewerParm.getFilterEndTimeHHMMSS());

		// A start time not after the end time is an ordinary window, applied on each day of the
		// date range.
		if (beginningTime <= endingTime){
			if ((yyyymmdd < beginningDate) ||
			    (yyyymmdd > endingDate)       ){
				return false;
			}
			if ((hhmmss < beginningTime)  ||
			    (hhmmss > endingTime)        ){
				return false;
			}
		} else{
			// A start after the end, for example 220000 to 060000, spans midnight. 230000 and
			// 050000 pass, while 120000, which is after the end and before the start, is rejected.
			if ((yyyymmdd < beginningDate ) ||
			    (yyyymmdd > endingDate)        ){
				return false;
			}
			// Time range spans midnight.
			if ((hhmmss < beginningTime)  &&
			    (hhmmss > endingTime)        ){
				return false;
			}
		}

		// Remaining filtering is for inclusion.
		String aApplId = aLogViewerParm.getApplId();
		// Slots follow the raw record: 0 application id, 1 status, 4 thread id, 5 tran id, 6 tran
		// name, 7 user. Each non-empty filter must occur as a substring.
		String aStatus = aLogViewerParm.getStatus();
		String aThreadId = aLogViewerParm.getThreadId();
		String aTranId = aLogViewerParm.getTranId();
		String aTranName = aLogViewerParm.getTranName();
		String aUser = aLogViewerParm.getUser();

		if (aApplId.length() != 0){
			if ( !isTextMatch(aLogEntry.text[0], aApplId)){
				return false;
			}
		}

		if (aStatus.length() != 0){
			if ( !isTextMatch(aLogEntry.text[1], aStatus)){
				return false;
			}
		}

		if (aThreadId.length() != 0){
			if ( !isTextMatch(aLogEntry.text[4], aThreadId)){
				return false;
			}
		}

		if (aTranId.length() != 0){
			if ( !isTextMatch(aLogEntry.text[5], aTranId)){
				return false;
			}
		}

		if (aTranName.length() != 0){
			if ( !isTextMatch(aLogEntry.text[6], aTranName)){
				return false;
			}
		}

		if (aUser.length() != 0){
			if ( !isTextMatch(aLogEntry.text[7], aUser)){
				return false;
			}
		}

		// Counted only on acceptance. The elapse report later subtracts 2 for pairs under the
		// minimum.
		aLogEntry.currFilteredLogNumber += 1;

		return true;

	}


	/**
	 * Same date and time window and substring tests as the event filter, with slots 6 TraceId, 7
	 * Method and 8 Message in place of the event keys.
	 */
	private boolean meetsFilterCriteriaTrace(LogViewerParm aLogViewerParm, LogEntry aLogEntry){

		try{

			// Filtering for date.
			int yyyymmdd = Integer.parseInt(aLogEntry.text[0][0].substring(0,4) +
											aLogEntry.text[0][0].substring(5,7) +
											aLogEntry.text[0][0].substring(8,10));
			int beginningDate = Integer.parseInt(aLogViewerParm.getFilterStartDateCCYYMMDD());
			int endingDate = Integer.parseInt(aLogViewerParm.getFilterEndDateCCYYMMDD());
			if (yyyymmdd < beginningDate  ||
				yyyymmdd > endingDate        ){
				return false;
			}

			// Filtering for time.
			int yyyymmddhhmmss = Integer.parseInt(aLogEntry.text[0][0].substring(11,13) +
												  aLogEntry.text[0][0].substring(14,16) +
												  aLogEntry.text[0][0].substring(17,19));
			// The entry's HHMMSS is compared with the filter window, the same way on every day.
			int hhmmss = Integer.parseInt(aLogViewerParm.getFilterStartTimeHHMMSS());
			int endingTime = Integer.parseInt(aLogViewerParm.getFilterEndTimeHHMMSS());
			if (yyyymmddhhmmss < hhmmss   ||
				yyyymmddhhmmss > endingTime        ){
				return false;
			}

			// Remaining filtering is for exact matches
			String aApplId = aLogViewerParm.getApplId();
			String aUser = aLogViewerParm.getUser();
			String aThreadId = aLogViewerParm.getThreadId();
			String aSeverity = aLogViewerParm.getSeverity();
			String aCategory = aLogViewerParm.getCategory();
			String aTraceId = aLogViewerParm.getTraceId();
			String aMethod = aLogViewerParm.getMethod();
			String aMessage = aLogViewerParm.getMessage();

			if (aApplId.length() != 0){
				if ( !isTextMatch(aLogEntry.text[1], aApplId)){
					return false;
				}
			}

			if (aUser.length() != 0){
				if ( !isTextMatch(aLogEntry.text[2], aUser)){
					return false;
				}
			}

			if (aThreadId.length() != 0){
				if ( !isTextMatch(aLogEntry.text[3], aThreadId)){
					return false;
				}
			}

			if (aSeverity.length() != 0){
				if ( !isTextMatch(aLogEntry.text[4], aSeverity)){
					return false;
				}
			}

			if (aCategory.length() != 0){
				if ( !isTextMatch(aLogEntry.text[5], aCategory)){
					return false;
				}
			}

			if (aTraceId.length() != 0){
				if ( !isTextMatch(aLogEntry.text[6], aTraceId)){
					return false;
				}
			}

			if (aMethod.length() != 0){
				if ( !isTextMatch(aLogEntry.text[7], aMethod)){
					return false;
				}
			}

			if (aMessage.length() != 0){
				if ( !isTextMatch(aLogEntry.text[8], aMessage)){
					return false;
				}
			}

		}catch (Exception e){
			System.out.println(" IAF LogViewer Exception - meetsFilterCriteriaPerformance()");
			System.out.println("  record bypassed");
			System.out.println("  "+e.toString());
			System.out.println("  aLogEntry.aLine = " + aLogEntry.aLine);
			System.out.println("  aLogEntry.currAbsoluteRecordNumber = " + aLogEntry.currAbsoluteRecordNumber);
			return false;
		}

		// Counted only for accepted entries; the caller's page limit compares against this count.
		aLogEntry.currFilteredLogNumber += 1;

		return true;

	}


	/**
	 * Converts a month abbreviation to a two-digit number, ignoring case: "mar" gives "03" and
	 * "DEC" gives "12". Anything else gives "".
	 */
	private String monthAlphaToInt(String alphaMonth){
		String[] monthArray = {"JAN","FEB","MAR","APR","MAY","JUN",
							   "JUL","AUG","SEP","OCT","NOV","DEC"};

		for (int i=0; i<monthArray.length; i++){
			if (alphaMonth.equalsIgnoreCase(monthArray[i])) {
				if ( i<9 ) {
					// Pre-increment turns the 0-based index into the month number before it is
					// appended.
					return "0" + ++i;
		 		} else {
					return "" + ++i;
				}
			}
		}

		return "";

	}


	/**
	 * Converts Calendar's 0-based month to its abbreviation, so 2 gives "MAR". Out-of-range values
	 * give "".
	 */
	private String monthIntToAlpha(int numericMonth){

		String[] monthArray = {"JAN","FEB","MAR","APR","MAY","JUN",
							   "JUL","AUG","SEP","OCT","NOV","DEC"};

		if (numericMonth >= 0 && numericMonth <= 11) return monthArray[numericMonth];

		return "";

	}

	private boolean openFile(LogViewerParm aLogViewerParm) throws IOException{

		// findFile runs again here, so a zipped selection is extracted and the file size refreshed
		// on every open.
		File aFile = findFile(aLogViewerParm);

		if (aFile == null) return false;

		// Open the inputStream
		FileInputStream anInputStream;
		InputStreamReader anInputStreamReader;
		BufferedReader aBufferedReader;
		try{
			anInputStream = new FileInputStream(aFile);
			// Names containing ".ebcdic" (case-sensitive) are decoded with the charset named
			// "037"; all others use the platform default charset.
			if (aLogViewerParm.getFilename().indexOf(".ebcdic") != -1) {
				anInputStreamReader = new InputStreamReader(anInputStream, "037");
			} else {
				anInputStreamReader = new InputStreamReader(anInputStream);
			}
			// The charset name the reader reports is kept in parm.
			aLogViewerParm.setUsedCharacterEncoding(anInputStreamReader.getEncoding());
			// A 100000-character buffer; checkShowLastChars marks and resets within it.
			aBufferedReader = new BufferedReader(anInputStreamReader, 100000);
		}
		catch (FileNotFoundException e){
			aLogViewerParm.setStatusInfoMsg1("ERROR - File '"+aLogViewerParm.getFilename()+"' not found.  Unable to open.");
			return false;
		}
		catch (UnsupportedEncodingException e){
			// Reported with the parm's input character encoding setting.
			aLogViewerParm.setStatusInfoMsg1("ERROR - Requested Character Encoding '"+aLogViewerParm.getInputCharacterEncoding()+"' is not supported.  Unable to read.");
			return false;
		}
		catch (Exception e){
			aLogViewerParm.setStatusInfoMsg1("ERROR - File '"+aLogViewerParm.getFilename()+"' unable to open.  "+e.getMessage()+" "+e.toString());
			return false;
		}

		// The streams are stored only on success, and closeFile later closes them from parm.
		// Callers must call closeFile when done.
		aLogViewerParm.setInputStream(anInputStream);
		aLogViewerParm.setInputStreamReader(anInputStreamReader);
		aLogViewerParm.setBufferedReader(aBufferedReader);

		return true;

	}


	private void processPageFilterFilename(LogViewerParm aLogViewerParm) throws IOException{

		// A newly chosen file always starts at its first record.
		aLogViewerParm.setFirstAbsoluteRecordNumber(0);
		aLogViewerParm.setLastAbsoluteRecordNumber(0);

		// Identify file type and set up output page accordingly.
		boolean fileOpenSuccess = identifyFileType(aLogViewerParm);

		// On failure the file list is shown again, with the messages identifyFileType set.
		if(fileOpenSuccess == false) {
			producePageFilterFilename(aLogViewerParm);
			return;
		}

		String fileType = aLogViewerParm.getFileType();

		// Event, Trace, Performance and other files first get a filter form. Property files go
		// straight to the data display, and a Jar lists its embedded property files.
		if (fileType.equalsIgnoreCase("Event")){
			producePageFilterEvent(aLogViewerParm);
		} else if (fileType.equalsIgnoreCase("Trace")){
			producePageFilterTrace(aLogViewerParm);
		} else if (fileType.equalsIgnoreCase("Performance")){
			producePageFilterPerformance(aLogViewerParm);
		} else if (fileType.equalsIgnoreCase("Property")){
			producePageFileProperty(aLogViewerParm);
		} else if (fileType.equalsIgnoreCase("Jar")){
			producePageFilterJar(aLogViewerParm);
		} else {
			producePageFilterOther(aLogViewerParm);
		}

	}


	/**
	 * Extracts each entry of the zip beside it, sets parm's filename to the short name of the last
	 * entry written, then deletes the zip.
	 */
	private LogViewerParm unzipAndDeleteFileSelection(LogViewerParm aLogViewerParm, File aZipFile) {

		//  This routine unzips the file, set aLogViewerParm.filename, then deletes the zip file.

		//  Only one file in each zip file is supported

		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		BufferedInputStream bufferedInputStream = null;
		FileInputStream fileInputStream = null;
		ZipInputStream zipInputStream = null;

		int dataSize = 0;
		// A 64 KiB copy buffer reused for every entry.
		int BUFFER = 65536;
        byte[] data = new byte[BUFFER];

        try {

			fileInputStream = new FileInputStream(aZipFile);
			bufferedInputStream = new BufferedInputStream(fileInputStream);
			zipInputStream = new ZipInputStream(bufferedInputStream);
			ZipEntry zipEntry;
			// Entries are written relative to the zip's own directory.
			File baseDirectory = aZipFile.getAbsoluteFile().getParentFile();

			/* Read entries until getNextEntry() returns null.
			   The filename is set from the last entry read.    */
			while ( (zipEntry = zipInputStream.getNextEntry()) != null) {

				//  The entry is written beside the zip under its own name; only the short name is
				//  kept as filename.

				String entryName = zipEntry.getName();

				// The entry's path is resolved against the base directory and rejected if its
				// canonical form leaves it, for example "../other/x.log". Rejected entries are
				// logged and skipped.
				File entryFile = new File(baseDirectory, entryName);
				if (!isWithinDirectory(baseDirectory, entryFile)) {
					System.out.println("*** IAF LogViewer skipped zip entry " + entryName);
					continue;
				}

				// Prepare for output file
				entryFile.delete();

				// Any existing file of that name was deleted first, so the entry replaces it.
				fileOutputStream = new FileOutputStream(entryFile);
				bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

				while ( (dataSize = zipInputStream.read(data)) > 0) {
					bufferedOutputStream.write(data, 0, dataSize);
				}
				bufferedOutputStream.close();

				int separatorPosition = entryName.lastIndexOf(System.getProperty("file.separator"));

				String shortName = null;

				if (separatorPosition == -1 && entryName.length() > separatorPosition) {
					shortName = entryName;
				} else {
					shortName = entryName.substring(separatorPosition +  1);
				}

				aLogViewerParm.setFilename(shortName);

			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {

			if (bufferedOutputStream != null) {
				try {bufferedOutputStream.close();} catch (Throwable t) {}
			}
			if (fileOutputStream != null) {
				try {fileOutputStream.close();} catch (Throwable t) {}
			}
			if (zipInputStream != null) {
				try {zipInputStream.close();} catch (Throwable t) {}
			}
			if (bufferedInputStream != null) {
				try {bufferedInputStream.close();} catch (Throwable t) {}
			}
			if (fileInputStream != null) {
				try {fileInputStream.close();} catch (Throwable t) {}
			}
		}

		boolean deleteZip = aZipFile.delete();
		if (!deleteZip) {
			System.out.println("*** IAF LogViewer unable to delele " + aZipFile.getAbsolutePath());
		}

		return aLogViewerParm;

	}


	private static boolean isWithinDirectory(File baseDirectory, File target) throws IOException {
		String basePath = baseDirectory.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}


	private void producePageFileEvent(LogViewerParm aLogViewerParm) throws IOException{

		// Produce the data display page for an Event file.

		ServletOutputStream aServletOutputStream = aLogViewerParm.getServletOutputStream();

		aLogViewerParm.setThisPageIdentifier("PageFileEvent");
		aLogViewerParm.setNextPageIdentifier("PageFileEvent");

		String fileType = aLogViewerParm.getFileType();

		produceSectionHead(aLogViewerParm);
		produceSectionJavascriptButtons(aLogViewerParm);
		produceSectionTitleImage(aLogViewerParm);

		aServletOutputStream.println("<center>");
		aServletOutputStream.println(" <h3>Data Display for File Type: <font"+aIafUtility.getTypeFgcolor()+">"+fileType+"</font></h3>");
		aServletOutputStream.println("</center>");

		aServletOutputStream.println("<table cellspacing=0 cellpadding=0 border=1>");
		produceSectionSelectedFilename(aLogViewerParm);
		produceSectionSelectedTimeStamp(aLogViewerParm);
		produceSectionSelectedFiltersEvent(aLogViewerParm);
		aServletOutputStream.println("</table>");
		aServletOutputStream.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		showFileTypeEvent(aLogViewerParm);
		produceSectionMessages(aLogViewerParm);

		aServletOutputStream.println("</body>");
		aServletOutputStream.println("</html>");

		aServletOutputStream.close();
		return;

	}


	private void producePageFileOther(LogViewerParm aLogViewerParm) throws IOException{

		ServletOutputStream aServletOutputStream = aLogViewerParm.getServletOutputStream();

		if (aLogViewerParm.getText().length() > 0) {
			aLogViewerParm.setShowLastChars(-1L);
			aLogViewerParm.setStartAtRecord(-1L);
		}

		if (aLogViewerParm.getShowLastChars() != -1L) {
			aLogViewerParm.setStartAtRecord(-1L);
		}

		aLogViewerParm.setThisPageIdentifier("PageFileOther");
		aLogViewerParm.setNextPageIdentifier("PageFileOther");

		String fileType = aLogViewerParm.getFileType();

		produceSectionHead(aLogViewerParm);
		produceSectionJavascriptButtons(aLogViewerParm);
		produceSectionTitleImage(aLogViewerParm);

		aServletOutputStream.println("<center>");
		aServletOutputStream.println(" <h3>Data Display for File Type: <font"+aIafUtility.getTypeFgcolor()+">"+fileType+"</font></h3>");
		aServletOutputStream.println("</center>");

		aServletOutputStream.println("<table cellspacing=0 cellpadding=0 border=1>");
		produceSectionSelectedFilename(aLogViewerParm);
		produceSectionSelectedFiltersOther(aLogViewerParm);
		aServletOutputStream.println("</table>");
		aServletOutputStream.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		showFileTypeOther(aLogViewerParm);
		produceSectionMessages(aLogViewerParm);

		aServletOutputStream.println("</body>");
		aServletOutputStream.println("</html>");

		aServletOutputStream.close();
		return;

	}


	private void producePageFilePerformance(LogViewerParm aLogViewerParm) throws IOException{

		// Produce the data display page for a Performance file.

		ServletOutputStream aServletOutputStream = aLogViewerParm.getServletOutputStream();

		aLogViewerParm.setThisPageIdentifier("PageFilePerformance");
		aLogViewerParm.setNextPageIdentifier("PageFilePerformance");

		String fileType = aLogViewerParm.getFileType();

		// If a report with heading is being produced, then produce HEAD as well

		// Sections printed for a report with heading.
		//    produceSectionHead
		//    produceSectionJavascriptButtons
		//    produceSectionTitleImage
		//    produceSectionSelectedFilename
		//    produceSectionSelectedTimeStamp
		//    produceSectionSelectedFiltersPerformance
		//    produceSectionMessages

		if (  aLogViewerParm.getPerformanceReportType().equals("R")        ||  // Full Report w/ Heading
			  aLogViewerParm.getPerformanceReportType().equals("E")        ||  // Elapsed Times w/ Heading
			  aLogViewerParm.getPerformanceReportType().equals("G")        &&
			  aLogViewerParm.getReportTypeGFormat().equals("H")                ||  // Group Summary w/ Heading
			  aLogViewerParm.getPerformanceReportType().equals("S")        &&
			  aLogViewerParm.getReportTypeSFormat().equals("H")                   ) {  // Summary Costs w/ Heading

			produceSectionHead(aLogViewerParm);
				produceSectionJavascriptButtons(aLogViewerParm);
			produceSectionTitleImage(aLogViewerParm);

			aServletOutputStream.println("<center>");
			aServletOutputStream.println(" <h3>Data Display for File Type: <font"+aIafUtility.getTypeFgcolor()+">"+fileType+"</font></h3>");
			aServletOutputStream.println("</center>");

			aServletOutputStream.println("<table cellspacing=0 cellpadding=0 border=1>");
			produceSectionSelectedFilename(aLogViewerParm);
			produceSectionSelectedTimeStamp(aLogViewerParm);
			produceSectionSelectedFiltersPerformance(aLogViewerParm);
			aServletOutputStream.println("</table>");
			aServletOutputStream.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");
		}

		if (aLogViewerParm.isOpenConnections()) {

			aServletOutputStream.println("<font color=red>Be patient. A complete file scan is required.</font>");
			aServletOutputStream.flush();

			showFileTypePerformanceConnections(aLogViewerParm);

		} else if (aLogViewerParm.getPerformanceReportType().equals("E")) {

			// Also printed for Elapse Times report
			aServletOutputStream.println("<font color=red>Be patient. A complete file scan is required.</font>");
			aServletOutputStream.flush();

			showFileTypePerformanceElapse(aLogViewerParm);

		} else if (aLogViewerParm.getPerformanceReportType().equals("G")) {

			// Notice printed for a report G(Group Summary) with Heading

			if (  aLogViewerParm.getPerformanceReportType().equals("R")        ||  // Full Report w/ Heading
				  aLogViewerParm.getPerformanceReportType().equals("E")        ||  // Elapsed Times w/ Heading
				  aLogViewerParm.getPerformanceReportType().equals("G")        &&
				  aLogViewerParm.getReportTypeGFormat().equals("H")                ||  // Group Summary w/ Heading
				  aLogViewerParm.getPerformanceReportType().equals("S")        &&
				  aLogViewerParm.getReportTypeSFormat().equals("H")                   ) {  // Summary Costs w/ Heading

				  aServletOutputStream.println("<font color=red>Be patient. A complete file scan is required.</font>");
				  aServletOutputStream.flush();
			}

			showFileTypePerformanceGroup(aLogViewerParm);

		} else if (aLogViewerParm.getPerformanceReportType().equals("S")) {

			// Notice printed for a report S(Summary Cost) with Heading

			if (  aLogViewerParm.getPerformanceReportType().equals("R")        ||  // Full Report w/ Heading
				  aLogViewerParm.getPerformanceReportType().equals("E")        ||  // Elapsed Times w/ Heading
				  aLogViewerParm.getPerformanceReportType().equals("G")        &&
				  aLogViewerParm.getReportTypeGFormat().equals("H")                ||  // Group Summary w/ Heading
				  aLogViewerParm.getPerformanceReportType().equals("S")        &&
				  aLogViewerParm.getReportTypeSFormat().equals("H")                   ) {  // Summary Costs w/ Heading

				  aServletOutputStream.println("<font color=red>Be patient. A complete file scan is required.</font>");
				  aServletOutputStream.flush();
			}

			showFileTypePerformanceSummary(aLogViewerParm);

		} else {

			showFileTypePerformanceRecord(aLogViewerParm);

		}

		// Sections printed for a report with heading
		if (  aLogViewerParm.getPerformanceReportType().equals("R")        ||  // Full Report w/ Heading
			  aLogViewerParm.getPerformanceReportType().equals("E")        ||  // Elapsed Times w/ Heading
			  aLogViewerParm.getPerformanceReportType().equals("G")        &&
			  aLogViewerParm.getReportTypeGFormat().equals("H")                ||  // Group Summary w/ Heading
			  aLogViewerParm.getPerformanceReportType().equals("S")        &&
			  aLogViewerParm.getReportTypeSFormat().equals("H")                   ) {  // Summary Costs w/ Heading
			produceSectionMessages(aLogViewerParm);

			aServletOutputStream.println("</body>");
			aServletOutputStream.println("</html>");
		}

		aServletOutputStream.close();
		return;

	}


	private void producePageFileProperty(LogViewerParm parm) throws IOException
	{
		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFileProperty");
		parm.setNextPageIdentifier("PageFileProperty");

		String fileType                    = parm.getFileType();

		produceSectionHead(parm);

		produceSectionJavascriptButtons(parm);

		produceSectionTitleImage(parm);

		out.println("<center>");
		out.println(" <h3>Data Display for File Type: <font" + aIafUtility.getTypeFgcolor() + ">"+escapeHtml(fileType)+"</font></h3>");
		out.println("</center>");

		out.println("<table cellspacing=0 cellpadding=0 border=1>");

		produceSectionSelectedFilename(parm);

		out.println("</table>");

		out.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		showFileTypeProperty(parm);

		produceSectionMessages(parm);

		out.println("</body>");
		out.println("</html>");
		out.close();
	}

	private void producePageFileJarProperty(LogViewerParm parm) throws IOException
	{
		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFileJarProperty");
		parm.setNextPageIdentifier("PageFileJarProperty");

		boolean readable                   = new JarProperties().openPropertyFile(parm);

		produceSectionHead(parm);

		produceSectionJavascriptButtons(parm);

		produceSectionTitleImage(parm);

		out.println("<center>");
		out.println(" <h3>Data Display for File Type: <font" + aIafUtility.getTypeFgcolor() + ">"+"Property</font></h3>");
		out.println("</center>");

		out.println("<table cellspacing=0 cellpadding=0 border=1>");

		out.println(" <tr" + aIafUtility.getDataBgcolor() + ">");
		out.println("  <th align=center colspan=2>Filter Criteria</th>");
		out.println(" </tr>");

		out.println(" <tr>");
		out.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
		out.println("   <font><b>Selected JAR file: </b></font>");
		out.println("  </td>");
		out.println("  <td align=left" + aIafUtility.getDataBgcolor() + " ><font " + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getJarFilename()) + " &nbsp; (</b>" + NumberFormat.getInstance().format(parm.getJarFileSize()) + " bytes )</font></td>");
		out.println(" </tr>");

		out.println(" <tr>");
		out.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
		out.println("   <font><b>Selected Property file: </b></font>");
		out.println("  </td>");
		out.println("  <td align=left" + aIafUtility.getDataBgcolor() + " ><font " + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getFilename()) + " &nbsp; (</b>" + NumberFormat.getInstance().format(parm.getFileSize()) + " bytes )</font></td>");
		out.println(" </tr>");

		out.println("</table>");

		out.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		if ( !readable )
		{
			 parm.setFileType("NotFound");
		}
		else
		{
			showFileTypeJarProperty(parm);
		}

		produceSectionMessages(parm);

		out.println("</body>");
		out.println("</html>");
		out.close();
	}

	private void producePageFileTrace(LogViewerParm parm) throws IOException
	{
		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFileTrace");
		parm.setNextPageIdentifier("PageFileTrace");

		String fileType                    = parm.getFileType();

		produceSectionHead(parm);

		produceSectionJavascriptButtons(parm);

		produceSectionTitleImage(parm);

		out.println("<center>");
		out.println(" <h3>Data Display for File Type: <font" + aIafUtility.getTypeFgcolor() + ">"+escapeHtml(fileType)+"</font></h3>");
		out.println("</center>");

		out.println("<table cellspacing=0 cellpadding=0 border=1>");

		produceSectionSelectedFilename(parm);

		produceSectionSelectedTimeStamp(parm);

		produceSectionSelectedFiltersTrace(parm);

		out.println("</table>");

		out.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		showFileTypeTrace(parm);

		produceSectionMessages(parm);

		out.println("</body>");
		out.println("</html>");
		out.close();
	}

	private void producePageFilterEvent(LogViewerParm parm) throws IOException
	{
		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFilterEvent");
		parm.setNextPageIdentifier("PageFileEvent");

		String applId                      = escapeHtml(parm.getApplId());
		String user                        = escapeHtml(parm.getUser());
		String threadId                    = escapeHtml(parm.getThreadId());
		String severity                    = escapeHtml(parm.getSeverity());
		String category                    = escapeHtml(parm.getCategory());
		String messageId                   = escapeHtml(parm.getMessageId());
		String message                     = escapeHtml(parm.getMessage());
		String context                     = escapeHtml(parm.getContext());
		String showLastChars               = parm.getShowLastChars() == -1 ? "" : Long.toString(parm.getShowLastChars());

		produceSectionHead(parm);

		produceSectionJavascriptButtons(parm);

		out.println("<script language='Javascript' src=" + aIafUtility.getJavaScriptIafLogViewer() + "></script>");

		produceSectionJavascriptFilterEvent(parm);

		produceSectionTitle(parm);

		out.println("<table cellspacing=0 cellpadding=0 border=1>");

		produceSectionSelectedFilename(parm);

		out.println("</table>");

		out.println("<table>");

		out.println(" <tr>");
		out.println("  <td width=20% align=center>");
		out.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
		out.println("  </td>");
		out.println("  <td>");
		out.println("   <form name=myForm method=post>");
		out.println("   <table cellspacing=2 cellpadding=3 border=2 align=center>");

		produceSectionFilterTimeStamp(parm);

		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Application Id: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=applId value='"+applId+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">User: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=user value='"+user+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Thread Id: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=threadId value='"+threadId+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Severity: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=severity value='"+severity+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Category: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=category value='"+category+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Message Id: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=messageId value='"+messageId+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Message: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=message value='"+message+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Context: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=50 maxlength=50 name=context value='"+context+"'>");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <th align=right nowrap"              + aIafUtility.getHeadBgcolor() + ">Show Last: </th>");
		out.println("     <td align=left"                      + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=text size=6 maxlength=6 name=showLastChars value='"+showLastChars+"'> characters (tail)");
		out.println("     </td>");
		out.println("    </tr>");
		out.println("    <tr>");
		out.println("     <td align=center colspan=2"          + aIafUtility.getDataBgcolor() + ">");
		out.println("      <input type=button value=' Clear ' onClick=clearForm()>");
		out.println("      <input type=reset value=' Reset '>");
		out.println("      <input type=submit value=' Submit '>");
		out.println("     </td>");
		out.println("    </tr>");

		out.println("   </table>");


		produceSectionHidden(parm);

		produceSectionButtons(parm);

		out.println("   </form>");
		out.println("  </td>");
		out.println("  <td width=20% align=center>");
		out.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
		out.println("  </td>");
		out.println(" </tr>");

		out.println("</table>");

		produceSectionMessages(parm);

		out.println("</body>");
		out.println("</html>");
		out.close();
	}

	private void producePageFilterFilename(LogViewerParm parm) throws IOException
	{
		parm.setFirstAbsoluteRecordNumber(0);
		parm.setLastAbsoluteRecordNumber (0);

		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFilterFilename");
		parm.setNextPageIdentifier("(DependsOnFileChoice)");

		buildFilenameSelectionList(parm);

		Vector filenames                   = parm.getFilenames();

		String filename                    = parm.getFilename();

		String listboxContent              = parm.getListboxContent();

		produceSectionHead(parm);

		produceSectionJavascriptButtons(parm);

		produceSectionTitleImage(parm);

		out.println("<center>");
		out.println(" <h3>Filename Selection</h3>");
		out.println("</center>");

		out.println("<form name=myForm method=post>");
		out.println(" <table border=1 cellpadding=5 width=60%>");
		out.println("  <tr>");
		out.println("   <th align=right nowrap" + aIafUtility.getHeadBgcolor() + ">Filename: </th>");
		out.println("   <td align=left" + aIafUtility.getDataBgcolor() + " >");
		out.println("    <select size=1 name=aFilename>");
		Enumeration         enumeration    = filenames.elements();
		String              file;
		int                 count          = 0;
		while( enumeration.hasMoreElements() )
		{
			file                            = (String) enumeration.nextElement();

			if ( filename == null )
			{
				out.println("     <option"                                 + (count == 0 ? " selected" : "" ) + ">" + escapeHtml(file) + "</option>");
			}
			else
			{
				out.println("     <option"                                 + (file.equalsIgnoreCase(filename) ? " selected" : "" ) + ">" + escapeHtml(file) + "</option>");
			}

			count++;
		}
		out.println("    </select>");
		out.println("   </td>");
		out.println("   <td align=center" + aIafUtility.getHeadBgcolor() + ">");
		out.println("    <font" + aIafUtility.getDataFgcolor() + "><i>" + count + " files found</i></font>");
		out.println("   </td>");
		out.println("  </tr>");

		out.println("  <tr>");
		out.println("   <td nowrap colspan=3 align=center" + aIafUtility.getHeadBgcolor() + ">");
		out.println("    <input type=radio name=listboxContent value=log"    + (listboxContent.equals("log")    ? " checked" : "" ) + " onClick=refreshFileList()>log Directory(s) Log Files");
		out.println("    &nbsp; &nbsp; &nbsp; ");
		out.println("    <input type=radio name=listboxContent value=config" + (listboxContent.equals("config") ? " checked" : "" ) + " onClick=refreshFileList()>config Directory(s) Property Files");
		out.println("    &nbsp; &nbsp; &nbsp; ");
		out.println("    <input type=radio name=listboxContent value=jar"    + (listboxContent.equals("jar")    ? " checked" : "" ) + " onClick=refreshFileList()>jar File(s) with META-INF/Manifest.mf");
		out.println("   </td>");
		out.println("  </tr>");

		out.println(" </table>");

		out.println(" <p>");

		out.println(" <img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		out.println(" <p>");

		out.println(" <center>");
		out.println("  <input type=button value='Submit' onClick=fileSelectionSubmitButton()>");
		out.println(" </center>");

		produceSectionHidden(parm);

		out.println("</form>");

		produceSectionMessages(parm);

		out.println("</body>");
		out.println("</html>");
		out.close();
	}

	private void producePageFilterJar(LogViewerParm parm) throws IOException
	{
		parm.setFirstAbsoluteRecordNumber(0);
		parm.setLastAbsoluteRecordNumber (0);

		parm.setJarFilename(parm.getFilename());

		parm.setJarFileDirectory(parm.getFileDirectory());

		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageSpecifyJarFilename");
		parm.setNextPageIdentifier("PageFileJarProperty");

		if ( !buildFilenameSelectionListFromJar(parm) )
		{
			producePageFilterFilename(parm);
		}
		else
		{
			Vector filenames                   = parm.getFilenames();

			String filename                    = parm.getFilename();

			produceSectionHead(parm);

			produceSectionJavascriptButtons(parm);

			produceSectionTitleImage(parm);

			out.println("<center>");
			out.println(" <h3>Jar Embedded Property Filename Selection</h3>");
			out.println("</center>");

			out.println("<form name=myForm method=post>");
			out.println(" <table border=1 cellpadding=5 width=60%>");
			out.println("  <tr>");
			out.println("   <th align=right nowrap" + aIafUtility.getHeadBgcolor() + ">JAR Filename: </th>");
			out.println("   <td align=left" + aIafUtility.getDataBgcolor() + " ><font " + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getJarFilename()) + " &nbsp; (</b>" + NumberFormat.getInstance().format(parm.getJarFileSize()) + " bytes )</font></td>");
			out.println("  </tr>");

			out.println("  <tr>");
			out.println("   <th align=right nowrap" + aIafUtility.getHeadBgcolor() + ">Property Filename: </th>");
			out.println("   <td align=left" + aIafUtility.getDataBgcolor() + " >");
			out.println("    <select size=1 name=aFilename>");
			Enumeration         enumeration    = filenames.elements();
			String              file;
			int                 count          = 0;
			while( enumeration.hasMoreElements() )
			{
				file                            = (String) enumeration.nextElement();

				if ( filename == null )
				{
					out.println("     <option"                                 + (count == 0 ? " selected" : "" ) + ">" + escapeHtml(file) + "</option>");
				}
				else
				{
					out.println("     <option"                                 + (file.equalsIgnoreCase(filename) ? " selected" : "" ) + ">" + escapeHtml(file) + "</option>");
				}

				count++;
			}
			out.println("    </select>");
			out.println("   </td>");
			out.println(" </table>");

			out.println(" <p>");

			out.println(" <img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

			out.println(" <p>");

			out.println(" <center>");
			out.println("  <input type=button value='Jar File Selection' onClick=fileSelectionButton()> &nbsp; &nbsp;");
			out.println("  <input type='submit' value='Submit'>");
			out.println(" </center>");

			produceSectionHidden(parm);

			out.println("</form>");

			produceSectionMessages(parm);

			out.println("</body>");
			out.println("</html>");
			out.close();
		}
	}


    private void producePageFilterOther(LogViewerParm parm) throws IOException {
    	ServletOutputStream os = parm.getServletOutputStream();
    	parm.setThisPageIdentifier("PageFilterOther");
    	parm.setNextPageIdentifier("PageFileOther");
    	String text = escapeHtml(parm.getText());
    	String filterType = parm.getFilterType();
    	String showLastChars = parm.getShowLastChars()==-1?"":Long.toString(parm.getShowLastChars());
    	String startAtRecord = parm.getStartAtRecord()   ==-1?"":Long.toString(parm.getStartAtRecord());

    	produceSectionHead(parm);            // output the <head> section
    	produceSectionJavascriptButtons(parm);
    	produceSectionJavascriptFilterOther(parm); // specific javascript functions
    	produceSectionTitle(parm);           // generate the heading and info table
    	os.println("<table cellspacing=0 cellpadding=0 border=1>");
    	produceSectionSelectedFilename(parm);          // generate table showing selected log file
    	os.println("</table>");

    	// table with other filter fields
    	os.println("<table>");
    	os.println(" <tr>");
    	os.println("  <td width=20% align=center>");
    	os.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
    	os.println("  </td>");
    	os.println("  <td>");
    	os.println("   <form name=myForm method=post>");
    	os.println("    <table cellspacing=2 cellpadding=3 border=2 align=center>");
        os.println("     <tr>");
    	os.println("      <th align=right nowrap valign=top"+aIafUtility.getHeadBgcolor()+">Text: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=50 maxlength=50 name=text value='"+text+"'>");
    	os.println("       <br>");
    	os.println("       <input type=radio  name=filterType value=startAt"+(filterType.equalsIgnoreCase("startAt")?" checked":"")+"> <b>Start at</b> <i>Text:</i>");
    	os.println("       <br>");
    	os.println("       <input type=radio  name=filterType value=showOnly"+(filterType.equalsIgnoreCase("showOnly")?" checked":"")+"> <b>Lines containing</b> <i>Text:</i>");
    	os.println("       <br>");
    	os.println("       <input type=radio  name=filterType value=showNot"+(filterType.equalsIgnoreCase("showNot")?" checked":"")+"> <b>Lines not containing</b> <i>Text:</i>");
    	os.println("      </td>");
        os.println("     </tr>");
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Show Last: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=6 maxlength=6 name=showLastChars value='"+showLastChars+"'> characters (tail)");
    	os.println("      </td>");
    	os.println("     </tr>");
        // startAt Record
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Start at: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=6 maxlength=6 name=startAtRecord value='"+startAtRecord+"'> record");
    	os.println("      </td>");
    	os.println("     </tr>");
        os.println("     <tr>");
    	os.println("      <td align=center colspan=2"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=button value=' Clear ' onClick=clearForm()>");
    	os.println("       <input type=reset value=' Reset '>");
    	os.println("       <input type=submit value=' Submit '>");
    	os.println("      </td>");
    	os.println("     </tr>");
    	os.println("    </table>");
    	produceSectionHidden(parm);
    	produceSectionButtons(parm);
    	os.println("   </form>");
    	os.println("  </td>");
    	os.println("  <td width=20% align=center>");
    	os.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
    	os.println("  </td>");
    	os.println(" </tr>");
    	os.println("</table>");

    	produceSectionMessages(parm);
    	os.println("</body>");
    	os.println("</html>");
        os.close();
    }

    private void producePageFilterPerformance(LogViewerParm parm) throws IOException {
    	ServletOutputStream os = parm.getServletOutputStream();
    	parm.setThisPageIdentifier("PageFilterPerformance");
    	parm.setNextPageIdentifier("PageFilePerformance");
    	String applId               = escapeHtml(parm.getApplId());
        String status               = escapeHtml(parm.getStatus());
        String threadId             = escapeHtml(parm.getThreadId());
        String tranId               = escapeHtml(parm.getTranId());
        String tranName             = escapeHtml(parm.getTranName());
        String user                 = escapeHtml(parm.getUser());
    	String showLastChars        = parm.getShowLastChars()==-1?"":Long.toString(parm.getShowLastChars());
        String minimumElapseTime    = Long.toString(parm.getMinimumElapseTime());
        String groupByInterval      = Integer.toString(parm.getGroupByInterval());

    	produceSectionHead(parm);            // output the <head> section
    	produceSectionJavascriptButtons(parm);
        os.println("<script language='Javascript' src="+aIafUtility.getJavaScriptIafLogViewer()+"></script>"); // specific javascript functions
    	produceSectionJavascriptFilterPerformance(parm); // specific javascript functions
    	produceSectionTitle(parm);           // generate the heading and info table
    	os.println("<table cellspacing=0 cellpadding=0 border=1>");
    	produceSectionSelectedFilename(parm);          // generate table showing selected log file
    	os.println("</table>");

    	// table with peformance filter fields
    	os.println("<table>");
    	os.println(" <tr>");
    	os.println("  <td width=20% align=center>");
    	os.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
    	os.println("  </td>");
    	os.println("  <td>");
    	os.println("   <form name=myForm method=post>");
    	os.println("    <table cellspacing=2 cellpadding=3 border=2 align=center>");
    	produceSectionFilterTimeStamp(parm);
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Application Id: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=50 maxlength=50 name=applId value='"+applId+"'>");
    	os.println("      </td>");
    	os.println("     </tr>");
        // Status
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Status: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=1 maxlength=1 name=status value='"+status+"'>");
    	os.println("      </td>");
    	os.println("     </tr>");
    	// thread Id
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Thread Id: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=50 maxlength=50 name=threadId value='"+threadId+"'>");
    	os.println("      </td>");
    	os.println("     </tr>");
    	// tran Id
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Tran Id: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=50 maxlength=50 name=tranId value='"+tranId+"'>");
    	os.println("      </td>");
    	os.println("     </tr>");
    	// tran Name
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Tran Name: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=50 maxlength=50 name=tranName value='"+tranName+"'>");
    	os.println("      </td>");
    	os.println("     </tr>");
    	// user
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">User: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=50 maxlength=50 name=user value='"+user+"'>");
    	os.println("      </td>");
    	os.println("     </tr>");
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Open Connections: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=checkbox  name=openConnections value=true"+(parm.isOpenConnections()?" checked":"")+">");
    	os.println("      </td>");
    	os.println("     </tr>");
    	os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Truncate Package Name: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=checkbox  name=truncatePackageName value=true"+(parm.isTruncatePackageName()?" checked":"")+">");
    	os.println("      </td>");
    	os.println("     </tr>");
    	// ShowLastChars
        os.println("     <tr>");
    	os.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Show Last: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=text size=6 maxlength=6 name=showLastChars value='"+showLastChars+"'> characters (tail)");
    	os.println("      </td>");
    	os.println("     </tr>");
        // Report Type
    	os.println("     <tr>");
    	os.println("      <th align=right valign=center nowrap"+aIafUtility.getHeadBgcolor()+">Report Type: </th>");
    	os.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
    	os.println("        <table border=1 width=100% cellspacing=1 cellpadding=1>");
    	os.println("         <tr>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap colspan=3>");
    	os.println("           <input type=radio  name=performanceReportType value=R"+(parm.getPerformanceReportType().equals("R")?" checked":"")+"> Record Detail");
    	os.println("          </td>");
    	os.println("         </tr>");
    	os.println("         <tr>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap>");
    	os.println("           <input type=radio  name=performanceReportType value=E"+(parm.getPerformanceReportType().equals("E")?" checked":"")+"> Elapse Time Detail &nbsp;");
    	os.println("          </td>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap colspan=2>");
    	os.println("           Minimum: <input type=text size=4 maxlength=5 name=minimumElapseTime value='"+minimumElapseTime+"'> ms");
    	os.println("          </td>");
    	os.println("         </tr>");
    	os.println("         <tr>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap>");
    	os.println("           <input type=radio  name=performanceReportType value=G"+(parm.getPerformanceReportType().equals("G")?" checked":"")+"> Group By Interval");
    	os.println("          </td>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap colspan=2>");
    	os.println("           &nbsp; &nbsp;Interval: <input type=text size=4 maxlength=4 name=groupByInterval value='"+groupByInterval+"'> minutes &nbsp;");
    	os.println("          </td>");
    	os.println("           <input type=hidden name=reportTypeGFormat value=H>");
    	os.println("         </tr>");
    	os.println("         <tr>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap>");
    	os.println("           <input type=radio  name=performanceReportType value=S"+(parm.getPerformanceReportType().equals("S")?" checked":"")+"> Summary By Tran");
    	os.println("          </td>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap colspan=2>");
    	os.println("           <input type=radio name=reportTypeSFormat value=H"+(parm.getReportTypeSFormat().equals("H")?" checked":"")+"> HTML");
    	os.println("           <input type=radio name=reportTypeSFormat value=X"+(parm.getReportTypeSFormat().equals("X")?" checked":"")+"> XML");
    	os.println("          </td>");
    	os.println("         </tr>");
    	os.println("        </table>");
    	os.println("      </td>");
        os.println("     </tr>");
        os.println("     <tr>");
    	os.println("      <td align=center colspan=2"+aIafUtility.getDataBgcolor()+">");
    	os.println("       <input type=button value=' Clear ' onClick=clearForm()>");
    	os.println("       <input type=reset value=' Reset '>");
    	os.println("       <input type=submit value=' Submit '>");
    	os.println("      </td>");
    	os.println("     </tr>");
    	os.println("    </table>");
    	produceSectionHidden(parm);
    	produceSectionButtons(parm);
    	os.println("   </form>");
    	os.println("  </td>");
    	os.println("  <td width=20% align=center>");
    	os.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
    	os.println("  </td>");
    	os.println(" </tr>");
    	os.println("</table>");

    	produceSectionMessages(parm);
    	os.println("</body>");
    	os.println("</html>");
        os.close();
    }


	private void produceSectionHead(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();

		out.println("<html>");
		out.println("<head>");
		out.println(" <title>IAF Log Viewer</title>");
		out.println(" <script language='javascript'>");
		out.println(" <!-- begin script");
		out.println("  document.write('<body>');");
		out.println("  if (document.all||document.getElementById)");
		out.println("     document.body.style.background=\"url("+aIafUtility.getImageIafBackground()+") white center no-repeat fixed\"");
		out.println(" // end script -->");
		out.println(" </script>");
		out.println("</head>");
		out.println("");


	}

	private void producePageFilterTrace(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFilterTrace");
		parm.setNextPageIdentifier("PageFileTrace");

		String applId    = parm.getApplId();
		String user      = parm.getUser();
		String threadId  = parm.getThreadId();
		String severity  = parm.getSeverity();
		String category  = parm.getCategory();
		String traceId   = parm.getTraceId();
		String method    = parm.getMethod();
		String message   = parm.getMessage();
		String showLastCharsStr = parm.getShowLastChars() == -1 ? "" : Long.toString(parm.getShowLastChars());

		produceSectionHead(parm);
		produceSectionJavascriptButtons(parm);
		out.println("<script language='Javascript' src="+ aIafUtility.getJavaScriptIafLogViewer() +"></script>");
		produceSectionJavascriptFilterTrace(parm);

		produceSectionTitle(parm);

		out.println("<table cellspacing=0 cellpadding=0 border=1>");
		produceSectionSelectedFilename(parm);
		out.println("</table>");

		out.println("<table>");
		out.println(" <tr>");
		out.println("  <td width=20% align=center>");
		out.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
		out.println("  </td>");
		out.println("  <td>");
		out.println("   <form name=myForm method=post>");
		out.println("    <table cellspacing=2 cellpadding=3 border=2 align=center>");
		produceSectionFilterTimeStamp(parm);
		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Application Id: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=applId value='"+escapeHtml(applId)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">User: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=user value='"+escapeHtml(user)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Thread Id: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=threadId value='"+escapeHtml(threadId)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Severity: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=severity value='"+escapeHtml(severity)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Category: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=category value='"+escapeHtml(category)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Trace Id: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=traceId value='"+escapeHtml(traceId)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Method: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=method value='"+escapeHtml(method)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Message: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=message value='"+escapeHtml(message)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Show Last: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=6 maxlength=6 name=showLastChars value='"+escapeHtml(showLastCharsStr)+"'> characters (tail)");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Alternate View: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=checkbox  name=altTraceView value=true"+(parm.isAltTraceView() ? " checked" : "")+">");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <td align=center colspan=2"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=button value=' Clear ' onClick=clearForm()>");
		out.println("       <input type=reset value=' Reset '>");
		out.println("       <input type=submit value=' Submit '>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("    </table>");
		produceSectionHidden(parm);
		produceSectionButtons(parm);
		out.println("   </form>");
		out.println("  </td>");
		out.println("  <td width=20% align=center>");
		out.println("   <img src="+aIafUtility.getImageSawLog()+" border=0 alt='image available on IAF Developers Corner'></a>");
		out.println("  </td>");
		out.println(" </tr>");
		out.println("</table>");
		produceSectionMessages(parm);

		out.println("</body>");
		out.println("</html>");

		out.close();

	}

	private void producePageNoPerformanceDataToChart(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFilePerformance");
		parm.setNextPageIdentifier("PageFilePerformance");

		String fileType        = parm.getFileType();

		produceSectionHead(parm);
		produceSectionJavascriptButtons(parm);
		produceSectionTitleImage(parm);

		out.println("<center>");
		out.println(" <h3>Chart Display for File Type: <font"+aIafUtility.getTypeFgcolor()+">"+escapeHtml(fileType)+"</font> <font size=-1>&nbsp; &nbsp; ("+escapeHtml(parm.getInputCharacterEncoding())+")</font></h3>");
		out.println("</center>");


		out.println("<table cellspacing=0 cellpadding=0 border=1>");
		produceSectionSelectedFilename(parm);
		produceSectionSelectedTimeStamp(parm);
		produceSectionSelectedFiltersPerformance(parm);
		out.println("</table>");

		out.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");
		parm.setStatusInfoMsg1("Filter criteria did not yield any data to chart.");
		parm.setStatusInfoMsg3("End of File reached.");
		produceSectionMessages(parm);
		out.println("</body>");
		out.println("</html>");

		out.close();

	}

	private void produceSectionButtons(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();
		out.println("   <p>");
		out.println("   <table align=center>");
		out.println("    <tr>");
		if (!parm.isEOF()) {
			out.println("     <td>");
			out.println("      <input type=button value='Next Page' onClick=nextPageButton()>");
			out.println("     </td>");
			out.println("     <td width=10%> </td>");
		}
		if (parm.getThisPageIdentifier().equalsIgnoreCase("PageFileJarProperty")) {
			out.println("     <td>");
			out.println("      <input type=button value='Jar File Selection' onClick=fileSelectionButton()>");
			out.println("     </td>");
			out.println("     <td width=10%> </td>");
			out.println("     <td>");
			out.println("      <input type=button value='Property File Selection' onClick=jarPropertyFileSelectionSubmitButton()>");
			out.println("     </td>");
		} else {
			out.println("     <td>");
			out.println("      <input type=button value='File Selection' onClick=fileSelectionButton()>");
			out.println("     </td>");
		}
		if ( ( parm.getThisPageIdentifier().indexOf("PageFilter") == -1 ) &&
			 !( parm.getThisPageIdentifier().equalsIgnoreCase("PageFileProperty")) &&
			 !( parm.getThisPageIdentifier().equalsIgnoreCase("PageFileJarProperty")) ) {
			out.println("     <td width=10%> </td>");
			out.println("     <td>");
			out.println("      <input type=button value=' Filter Criteria ' onClick=filterCriteriaButton()>");
			out.println("     </td>");
		}
		out.println("    </tr>");
		out.println("   </table>");
	}

	private void produceSectionFilterTimeStamp(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();
		String timestampCalendarStartDateDDMMMCCYY = parm.getTimestampCalendarStartDateDDMMMCCYY();
		String timestampCalendarEndDateDDMMMCCYY   = parm.getTimestampCalendarEndDateDDMMMCCYY  ();
		String filterStartDate = (parm.getFilterStartDateDDMMMCCYY() == null) ? timestampCalendarStartDateDDMMMCCYY : parm.getFilterStartDateDDMMMCCYY();
		String filterEndDate   = (parm.getFilterEndDateDDMMMCCYY()   == null) ? timestampCalendarEndDateDDMMMCCYY   : parm.getFilterEndDateDDMMMCCYY();

		String filterStartTime = (parm.getFilterStartTimeHHMMSS()    == null) ? "000000" : parm.getFilterStartTimeHHMMSS();
		String filterEndTime   = (parm.getFilterEndTimeHHMMSS()      == null) ? "240000" : parm.getFilterEndTimeHHMMSS();
		int filterStartTimeHH = 0;
		int filterStartTimeMM = 0;
		int filterStartTimeSS = 0;
		try {
			filterStartTimeHH = Integer.parseInt(filterStartTime.substring(0, 2));
			filterStartTimeMM = Integer.parseInt(filterStartTime.substring(2, 4));
			filterStartTimeSS = Integer.parseInt(filterStartTime.substring(4, 6));
		} catch (Exception e) {
			// a malformed time keeps the remaining parts at 0
		}
		int filterEndTimeHH = 0;
		int filterEndTimeMM = 0;
		int filterEndTimeSS = 0;
		try {
			filterEndTimeHH = Integer.parseInt(filterEndTime.substring(0, 2));
			filterEndTimeMM = Integer.parseInt(filterEndTime.substring(2, 4));
			filterEndTimeSS = Integer.parseInt(filterEndTime.substring(4, 6));
		} catch (Exception e) {
			// a malformed time keeps the remaining parts at 0
		}

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Timestamp Date Range: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <table border=0 cellpadding=0>");
		out.println("        <tr>");
		out.println("         <td align=center><input type=text size=10 maxlength=10 name=filterStartDateDDMMMCCYY value='"+escapeHtml(filterStartDate)+"' onFocus='blur(); openCalendar(this,\""+timestampCalendarStartDateDDMMMCCYY+"\",\""+timestampCalendarEndDateDDMMMCCYY+"\");'></td>");
		out.println("         <th valign=top> - </th>");
		out.println("         <td align=center><input type=text size=10 maxlength=10 name=filterEndDateDDMMMCCYY value='"+escapeHtml(filterEndDate)+"' onFocus='blur(); openCalendar(this,\""+timestampCalendarStartDateDDMMMCCYY+"\",\""+timestampCalendarEndDateDDMMMCCYY+"\");'></td>");
		out.println("         <td> &nbsp; &nbsp; ");
		out.println("           <input type=button value='Start Today' onClick=currentDateButton()>");
		out.println("         </td>");
		out.println("        </tr>");
		out.println("       </table>");
		out.println("      </td>");
		out.println("     </tr>");


		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Timestamp Time Range: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <table border=0 cellpadding=0>");
		out.println("        <tr>");
		out.println("         <th align=center><font size=-2>HH</font></th>");
		out.println("         <th align=center><font size=-2>:</font></th>");
		out.println("         <th align=center><font size=-2>MM</font></th>");
		out.println("         <th align=center><font size=-2>:</font></th>");
		out.println("         <th align=center><font size=-2>SS</font></th>");
		out.println("         <th align=center><font size=-2>&nbsp; - &nbsp; </font></th>");
		out.println("         <th align=center><font size=-2>HH</font></th>");
		out.println("         <th align=center><font size=-2>:</font></th>");
		out.println("         <th align=center><font size=-2>MM</font></th>");
		out.println("         <th align=center><font size=-2>:</font></th>");
		out.println("         <th align=center><font size=-2>SS</font></th>");
		out.println("        </tr>");

		out.println("        <tr>");
		out.println("         <td align=left>");
		out.println("          <select name=filterStartTimeHH size=1>");
		for (int hour=0; hour<25; hour++) {
			out.println("           <option"+(hour == filterStartTimeHH ? " selected" : "")+">"+(hour < 10 ? "0"+hour : ""+hour));
		}
		out.println("          </select>");
		out.println("         </td>");
		out.println("         <th align=center>:</th>");
		out.println("         <td align=left>");
		out.println("          <select name=filterStartTimeMM size=1>");
		for (int minute=0; minute<60; minute++) {
			out.println("           <option"+(minute == filterStartTimeMM ? " selected" : "")+">"+(minute < 10 ? "0"+minute : ""+minute));
		}
		out.println("          </select>");
		out.println("         </td>");
		out.println("         <th align=center>:</th>");
		out.println("         <td align=left>");
		out.println("          <select name=filterStartTimeSS size=1>");
		for (int second=0; second<60; second++) {
			out.println("           <option"+(second == filterStartTimeSS ? " selected" : "")+">"+(second < 10 ? "0"+second : ""+second));
		}
		out.println("          </select>");
		out.println("         </td>");

		out.println("         <th align=center>&nbsp; - &nbsp; </th>");

		out.println("         <td align=left>");
		out.println("          <select name=filterEndTimeHH size=1>");
		for (int hour=0; hour<25; hour++) {
			out.println("           <option"+(hour == filterEndTimeHH ? " selected" : "")+">"+(hour < 10 ? "0"+hour : ""+hour));
		}
		out.println("          </select>");
		out.println("         </td>");
		out.println("         <th align=center>:</th>");
		out.println("         <td align=left>");
		out.println("          <select name=filterEndTimeMM size=1>");
		for (int minute=0; minute<60; minute++) {
			out.println("           <option"+(minute == filterEndTimeMM ? " selected" : "")+">"+(minute < 10 ? "0"+minute : ""+minute));
		}
		out.println("          </select>");
		out.println("         </td>");
		out.println("         <th align=center>:</th>");
		out.println("         <td align=left>");
		out.println("          <select name=filterEndTimeSS size=1>");
		for (int second=0; second<60; second++) {
			out.println("           <option"+(second == filterEndTimeSS ? " selected" : "")+">"+(second < 10 ? "0"+second : ""+second));
		}
		out.println("          </select>");
		out.println("         </td>");

		out.println("        </tr>");
		out.println("       </table>");
		out.println("      </td>");
		out.println("     </tr>");

	}


	private void produceSectionHidden(LogViewerParm aLogViewerParm)
			throws IOException {
		// This method |throws| IOException, so no need for a try.catch block
		// produce the hidden fields based upon the type
		// of current page and purpose of next page

		ServletOutputStream out = aLogViewerParm.getServletOutputStream();
		String thisPageIdentifier = aLogViewerParm.getThisPageIdentifier();
		if (thisPageIdentifier.equalsIgnoreCase("PageFilterFilename")) {
			out.println("   <input type=hidden name=fileType                  value='" + escapeHtml(aLogViewerParm.getFileType()) + "'>");
			out.println("   <input type=hidden name=applId                    value='" + escapeHtml(aLogViewerParm.getApplId()) + "'>");
			out.println("   <input type=hidden name=category                  value='" + escapeHtml(aLogViewerParm.getCategory()) + "'>");
			out.println("   <input type=hidden name=context                   value='" + escapeHtml(aLogViewerParm.getContext()) + "'>");
			out.println("   <input type=hidden name=message                   value='" + escapeHtml(aLogViewerParm.getMessage()) + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + escapeHtml(aLogViewerParm.getMessageId()) + "'>");
			out.println("   <input type=hidden name=method                    value='" + escapeHtml(aLogViewerParm.getMethod()) + "'>");
			out.println("   <input type=hidden name=severity                  value='" + escapeHtml(aLogViewerParm.getSeverity()) + "'>");
			out.println("   <input type=hidden name=showLastChars             value='" + aLogViewerParm.getShowLastChars() + "'>");
			out.println("   <input type=hidden name=startAtRecord             value='" + aLogViewerParm.getStartAtRecord() + "'>");
			out.println("   <input type=hidden name=status                    value='" + escapeHtml(aLogViewerParm.getStatus()) + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + escapeHtml(aLogViewerParm.getThreadId()) + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + escapeHtml(aLogViewerParm.getTraceId()) + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + escapeHtml(aLogViewerParm.getTranId()) + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + escapeHtml(aLogViewerParm.getTranName()) + "'>");
			out.println("   <input type=hidden name=user                      value='" + escapeHtml(aLogViewerParm.getUser()) + "'>");
			out.println("   <input type=hidden name=text                      value='" + escapeHtml(aLogViewerParm.getText()) + "'>");
			out.println("   <input type=hidden name=filterType                value='" + escapeHtml(aLogViewerParm.getFilterType()) + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + escapeHtml(aLogViewerParm.getFilterStartDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + escapeHtml(aLogViewerParm.getFilterEndDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeSS()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeSS()) + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=truncatePackageName       value='" + aLogViewerParm.isTruncatePackageName() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + escapeHtml(aLogViewerParm.getPerformanceReportType()) + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeGFormat()) + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeSFormat()) + "'>");
			out.println("   <input type=hidden name=firstAbsoluteRecordNumber value='" + aLogViewerParm.getFirstAbsoluteRecordNumber() + "'>");
			out.println("   <input type=hidden name=lastAbsoluteRecordNumber  value='" + aLogViewerParm.getLastAbsoluteRecordNumber() + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterEvent")) {
			out.println("   <input type=hidden name=fileType                  value='" + escapeHtml(aLogViewerParm.getFileType()) + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + escapeHtml(aLogViewerParm.getFilename()) + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + escapeHtml(aLogViewerParm.getListboxContent()) + "'>");
			out.println("   <input type=hidden name=method                    value='" + escapeHtml(aLogViewerParm.getMethod()) + "'>");
			out.println("   <input type=hidden name=status                    value='" + escapeHtml(aLogViewerParm.getStatus()) + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + escapeHtml(aLogViewerParm.getTraceId()) + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + escapeHtml(aLogViewerParm.getTranId()) + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + escapeHtml(aLogViewerParm.getTranName()) + "'>");
			out.println("   <input type=hidden name=text                      value='" + escapeHtml(aLogViewerParm.getText()) + "'>");
			out.println("   <input type=hidden name=filterType                value='" + escapeHtml(aLogViewerParm.getFilterType()) + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=truncatePackageName       value='" + aLogViewerParm.isTruncatePackageName() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + escapeHtml(aLogViewerParm.getPerformanceReportType()) + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeGFormat()) + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeSFormat()) + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterPerformance")) {
			out.println("   <input type=hidden name=fileType                  value='" + escapeHtml(aLogViewerParm.getFileType()) + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + escapeHtml(aLogViewerParm.getFilename()) + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + escapeHtml(aLogViewerParm.getListboxContent()) + "'>");
			out.println("   <input type=hidden name=category                  value='" + escapeHtml(aLogViewerParm.getCategory()) + "'>");
			out.println("   <input type=hidden name=context                   value='" + escapeHtml(aLogViewerParm.getContext()) + "'>");
			out.println("   <input type=hidden name=message                   value='" + escapeHtml(aLogViewerParm.getMessage()) + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + escapeHtml(aLogViewerParm.getMessageId()) + "'>");
			out.println("   <input type=hidden name=method                    value='" + escapeHtml(aLogViewerParm.getMethod()) + "'>");
			out.println("   <input type=hidden name=severity                  value='" + escapeHtml(aLogViewerParm.getSeverity()) + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + escapeHtml(aLogViewerParm.getTraceId()) + "'>");
			out.println("   <input type=hidden name=text                      value='" + escapeHtml(aLogViewerParm.getText()) + "'>");
			out.println("   <input type=hidden name=filterType                value='" + escapeHtml(aLogViewerParm.getFilterType()) + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterTrace")) {
			out.println("   <input type=hidden name=fileType                  value='" + escapeHtml(aLogViewerParm.getFileType()) + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + escapeHtml(aLogViewerParm.getFilename()) + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + escapeHtml(aLogViewerParm.getListboxContent()) + "'>");
			out.println("   <input type=hidden name=context                   value='" + escapeHtml(aLogViewerParm.getContext()) + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + escapeHtml(aLogViewerParm.getMessageId()) + "'>");
			out.println("   <input type=hidden name=status                    value='" + escapeHtml(aLogViewerParm.getStatus()) + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + escapeHtml(aLogViewerParm.getTranId()) + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + escapeHtml(aLogViewerParm.getTranName()) + "'>");
			out.println("   <input type=hidden name=text                      value='" + escapeHtml(aLogViewerParm.getText()) + "'>");
			out.println("   <input type=hidden name=filterType                value='" + escapeHtml(aLogViewerParm.getFilterType()) + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=truncatePackageName       value='" + aLogViewerParm.isTruncatePackageName() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + escapeHtml(aLogViewerParm.getPerformanceReportType()) + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeGFormat()) + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeSFormat()) + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterOther")) {
			out.println("   <input type=hidden name=fileType                  value='" + escapeHtml(aLogViewerParm.getFileType()) + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + escapeHtml(aLogViewerParm.getFilename()) + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + escapeHtml(aLogViewerParm.getListboxContent()) + "'>");
			out.println("   <input type=hidden name=applId                    value='" + escapeHtml(aLogViewerParm.getApplId()) + "'>");
			out.println("   <input type=hidden name=category                  value='" + escapeHtml(aLogViewerParm.getCategory()) + "'>");
			out.println("   <input type=hidden name=context                   value='" + escapeHtml(aLogViewerParm.getContext()) + "'>");
			out.println("   <input type=hidden name=message                   value='" + escapeHtml(aLogViewerParm.getMessage()) + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + escapeHtml(aLogViewerParm.getMessageId()) + "'>");
			out.println("   <input type=hidden name=method                    value='" + escapeHtml(aLogViewerParm.getMethod()) + "'>");
			out.println("   <input type=hidden name=severity                  value='" + escapeHtml(aLogViewerParm.getSeverity()) + "'>");
			out.println("   <input type=hidden name=status                    value='" + escapeHtml(aLogViewerParm.getStatus()) + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + escapeHtml(aLogViewerParm.getThreadId()) + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + escapeHtml(aLogViewerParm.getTraceId()) + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + escapeHtml(aLogViewerParm.getTranId()) + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + escapeHtml(aLogViewerParm.getTranName()) + "'>");
			out.println("   <input type=hidden name=user                      value='" + escapeHtml(aLogViewerParm.getUser()) + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + escapeHtml(aLogViewerParm.getFilterStartDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + escapeHtml(aLogViewerParm.getFilterEndDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeSS()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeSS()) + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=truncatePackageName       value='" + aLogViewerParm.isTruncatePackageName() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + escapeHtml(aLogViewerParm.getPerformanceReportType()) + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeGFormat()) + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeSFormat()) + "'>");
		} else if (!thisPageIdentifier.equalsIgnoreCase("PageSpecifyJarFilename")
				&& !thisPageIdentifier.equalsIgnoreCase("PageFileJarProperty")) {
			out.println("   <input type=hidden name=fileType                  value='" + escapeHtml(aLogViewerParm.getFileType()) + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + escapeHtml(aLogViewerParm.getFilename()) + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + escapeHtml(aLogViewerParm.getListboxContent()) + "'>");

			out.println("   <input type=hidden name=applId                    value='" + escapeHtml(aLogViewerParm.getApplId()) + "'>");
			out.println("   <input type=hidden name=category                  value='" + escapeHtml(aLogViewerParm.getCategory()) + "'>");
			out.println("   <input type=hidden name=context                   value='" + escapeHtml(aLogViewerParm.getContext()) + "'>");
			out.println("   <input type=hidden name=message                   value='" + escapeHtml(aLogViewerParm.getMessage()) + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + escapeHtml(aLogViewerParm.getMessageId()) + "'>");
			out.println("   <input type=hidden name=method                    value='" + escapeHtml(aLogViewerParm.getMethod()) + "'>");
			out.println("   <input type=hidden name=severity                  value='" + escapeHtml(aLogViewerParm.getSeverity()) + "'>");
			out.println("   <input type=hidden name=showLastChars             value='" + aLogViewerParm.getShowLastChars() + "'>");
			out.println("   <input type=hidden name=startAtRecord             value='" + aLogViewerParm.getStartAtRecord() + "'>");
			out.println("   <input type=hidden name=status                    value='" + escapeHtml(aLogViewerParm.getStatus()) + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + escapeHtml(aLogViewerParm.getThreadId()) + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + escapeHtml(aLogViewerParm.getTraceId()) + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + escapeHtml(aLogViewerParm.getTranId()) + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + escapeHtml(aLogViewerParm.getTranName()) + "'>");
			out.println("   <input type=hidden name=user                      value='" + escapeHtml(aLogViewerParm.getUser()) + "'>");
			out.println("   <input type=hidden name=text                      value='" + escapeHtml(aLogViewerParm.getText()) + "'>");
			out.println("   <input type=hidden name=filterType                value='" + escapeHtml(aLogViewerParm.getFilterType()) + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + escapeHtml(aLogViewerParm.getFilterStartDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + escapeHtml(aLogViewerParm.getFilterEndDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeSS()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeSS()) + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=truncatePackageName       value='" + aLogViewerParm.isTruncatePackageName() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + escapeHtml(aLogViewerParm.getPerformanceReportType()) + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeGFormat()) + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeSFormat()) + "'>");
			out.println("   <input type=hidden name=firstAbsoluteRecordNumber value='" + aLogViewerParm.getFirstAbsoluteRecordNumber() + "'>");
			out.println("   <input type=hidden name=lastAbsoluteRecordNumber  value='" + aLogViewerParm.getLastAbsoluteRecordNumber() + "'>");
		} else {
			out.println("   <input type=hidden name=fileType                  value='" + escapeHtml(aLogViewerParm.getFileType()) + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + escapeHtml(aLogViewerParm.getFilename()) + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + escapeHtml(aLogViewerParm.getListboxContent()) + "'>");
			out.println("   <input type=hidden name=applId                    value='" + escapeHtml(aLogViewerParm.getApplId()) + "'>");
			out.println("   <input type=hidden name=category                  value='" + escapeHtml(aLogViewerParm.getCategory()) + "'>");
			out.println("   <input type=hidden name=context                   value='" + escapeHtml(aLogViewerParm.getContext()) + "'>");
			out.println("   <input type=hidden name=message                   value='" + escapeHtml(aLogViewerParm.getMessage()) + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + escapeHtml(aLogViewerParm.getMessageId()) + "'>");
			out.println("   <input type=hidden name=method                    value='" + escapeHtml(aLogViewerParm.getMethod()) + "'>");
			out.println("   <input type=hidden name=severity                  value='" + escapeHtml(aLogViewerParm.getSeverity()) + "'>");
			out.println("   <input type=hidden name=status                    value='" + escapeHtml(aLogViewerParm.getStatus()) + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + escapeHtml(aLogViewerParm.getThreadId()) + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + escapeHtml(aLogViewerParm.getTraceId()) + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + escapeHtml(aLogViewerParm.getTranId()) + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + escapeHtml(aLogViewerParm.getTranName()) + "'>");
			out.println("   <input type=hidden name=user                      value='" + escapeHtml(aLogViewerParm.getUser()) + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + escapeHtml(aLogViewerParm.getFilterStartDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + escapeHtml(aLogViewerParm.getFilterEndDateDDMMMCCYY()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + escapeHtml(aLogViewerParm.getFilterStartTimeSS()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeHH()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeMM()) + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + escapeHtml(aLogViewerParm.getFilterEndTimeSS()) + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=truncatePackageName       value='" + aLogViewerParm.isTruncatePackageName() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + escapeHtml(aLogViewerParm.getPerformanceReportType()) + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeGFormat()) + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + escapeHtml(aLogViewerParm.getReportTypeSFormat()) + "'>");
			out.println("   <input type=hidden name=firstAbsoluteRecordNumber value='" + aLogViewerParm.getFirstAbsoluteRecordNumber() + "'>");
			out.println("   <input type=hidden name=lastAbsoluteRecordNumber  value='" + aLogViewerParm.getLastAbsoluteRecordNumber() + "'>");
			// NOTE: The next section has parameters for 'jar-filename'
			out.println("   <input type=hidden name=aJarFilename              value='" + escapeHtml(aLogViewerParm.getJarFilename()) + "'>");
			out.println("   <input type=hidden name=aJarFileDirectory         value='" + escapeHtml(aLogViewerParm.getJarFileDirectory()) + "'>");
			out.println("   <input type=hidden name=aFileDirectory            value='" + escapeHtml(aLogViewerParm.getFileDirectory()) + "'>");
		}
		// The last section addresses the moves to next and prev URL to take
		out.println("   <input type=hidden name=prevPageIdentifier        value='" + escapeHtml(aLogViewerParm.getPrevPageIdentifier()) + "'>");
		out.println("   <input type=hidden name=thisPageIdentifier        value='" + escapeHtml(aLogViewerParm.getThisPageIdentifier()) + "'>");
		out.println("   <input type=hidden name=nextPageIdentifier        value='" + escapeHtml(aLogViewerParm.getNextPageIdentifier()) + "'>");
	}


	private void produceSectionJavascriptButtons (LogViewerParm parm) throws IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();
        Calendar                  localeCalendar;

        localeCalendar = parm.getCalendar();
        localeCalendar.setTime(parm.getCurrentDate());

        int dd = localeCalendar.get(Calendar.DATE);
        int mm = localeCalendar.get(Calendar.MONTH);
        int cc = localeCalendar.get(Calendar.YEAR);
        // Pad a one-digit day so the date has the DDMMMCCYY form
        String currentDateDDMMMCCYY = dd + monthIntToAlpha(mm) + cc;
        if (currentDateDDMMMCCYY.length() < 9)
        	currentDateDDMMMCCYY = "0" + currentDateDDMMMCCYY;

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");

            servletOutputStream.println("function refreshFileList () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = 'PageFilterFilename';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function nextPageButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = document.myForm.thisPageIdentifier.value;");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function fileSelectionButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = 'PageFilterFilename';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function fileSelectionSubmitButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = '(DependsOnFileChoice)';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function jarPropertyFileSelectionSubmitButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = '(DependsOnFileChoice)';");
            servletOutputStream.println("  document.myForm.aFilename.value = document.myForm.aJarFilename.value;");
            servletOutputStream.println("  document.myForm.aFileDirectory.value = document.myForm.aJarFileDirectory.value;");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function filterCriteriaButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = '(DependsOnFileChoice)';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("function currentDateButton () {");
            servletOutputStream.println("  document.myForm.filterStartDateDDMMMCCYY.value='" + currentDateDDMMMCCYY + "';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterEvent (LogViewerParm parm) throws IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            produceSectionJavascriptTimeStamp(parm);
            servletOutputStream.println("  document.myForm.applId.value='';");
            servletOutputStream.println("  document.myForm.user.value='';");
            servletOutputStream.println("  document.myForm.threadId.value='';");
            servletOutputStream.println("  document.myForm.severity.value='';");
            servletOutputStream.println("  document.myForm.category.value='';");
            servletOutputStream.println("  document.myForm.messageId.value='';");
            servletOutputStream.println("  document.myForm.message.value='';");
            servletOutputStream.println("  document.myForm.context.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterOther (LogViewerParm parm) throws IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            servletOutputStream.println("  document.myForm.text.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterPerformance (LogViewerParm parm) throws IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            produceSectionJavascriptTimeStamp(parm);
            servletOutputStream.println("  document.myForm.applId.value='';");
            servletOutputStream.println("  document.myForm.status.value='';");
            servletOutputStream.println("  document.myForm.threadId.value='';");
            servletOutputStream.println("  document.myForm.tranId.value='';");
            servletOutputStream.println("  document.myForm.tranName.value='';");
            servletOutputStream.println("  document.myForm.user.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterTrace (LogViewerParm parm) throws IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            produceSectionJavascriptTimeStamp(parm);
            servletOutputStream.println("  document.myForm.applId.value='';");
            servletOutputStream.println("  document.myForm.user.value='';");
            servletOutputStream.println("  document.myForm.threadId.value='';");
            servletOutputStream.println("  document.myForm.severity.value='';");
            servletOutputStream.println("  document.myForm.category.value='';");
            servletOutputStream.println("  document.myForm.traceId.value='';");
            servletOutputStream.println("  document.myForm.method.value='';");
            servletOutputStream.println("  document.myForm.message.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptTimeStamp (LogViewerParm parm) throws IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();
        String startStampDate = parm.getTimestampCalendarStartDateDDMMMCCYY();
        String endStampDate   = parm.getTimestampCalendarEndDateDDMMMCCYY();
        servletOutputStream.println("  document.myForm.filterStartDateDDMMMCCYY.value='" + startStampDate + "';");
        servletOutputStream.println("  document.myForm.filterEndDateDDMMMCCYY.value='" + endStampDate + "';");
        servletOutputStream.println("  document.myForm.filterStartTimeHH.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterStartTimeMM.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterStartTimeSS.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterEndTimeHH.selectedIndex = 24;");
        servletOutputStream.println("  document.myForm.filterEndTimeMM.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterEndTimeSS.selectedIndex = 0;");
	}

	private void produceSectionMessages (LogViewerParm parm)
           throws IOException
    {
		ServletOutputStream       servletOutputStream = parm.getServletOutputStream();
		String statusInfoMsg1 = parm.getStatusInfoMsg1();
		String statusInfoMsg2 = parm.getStatusInfoMsg2();
		String statusInfoMsg3 = parm.getStatusInfoMsg3();

		if (statusInfoMsg1.length() > 0) {
                servletOutputStream.println("<br>");
                servletOutputStream.println("<font color=red><b>"+statusInfoMsg1 + "</b></font>");
        }

            if (statusInfoMsg2.length() > 0) {
                servletOutputStream.println("<br>");
                servletOutputStream.println("<font color=red><b>"+statusInfoMsg2 + "</b></font>");
            }

            if (statusInfoMsg3.length() > 0) {
                servletOutputStream.println("<br>");
                servletOutputStream.println("<font color=red><i>"+statusInfoMsg3 + "</i></font>");
            }

	}

    private void produceSectionSelectedFilename(LogViewerParm parm) throws IOException {

        ServletOutputStream   servletOutputStream = parm.getServletOutputStream();

        findFile(parm);
        servletOutputStream.println(" <tr"+aIafUtility.getDataBgcolor()+">");
        servletOutputStream.println("  <th align=center colspan=2>Filter Criteria</th>");
        servletOutputStream.println(" </tr>");

        servletOutputStream.println(" <tr>");
        servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
        servletOutputStream.println("   <font><b>Selected file: </b></font>");
        servletOutputStream.println("  </td>");

        servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
        servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getFilename()) +" &nbsp; (</b> " + NumberFormat.getInstance().format(parm.getFileSize()) +" bytes )</font>");
        servletOutputStream.println("  </td>");
        servletOutputStream.println(" </tr>");
    }

    private void produceSectionSelectedFiltersEvent (LogViewerParm parm)
       throws IOException
	{
            ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

            if (parm.getApplId().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Application Id: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getApplId()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getUser().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>User: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getUser()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getThreadId().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Thread Id: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getThreadId()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getSeverity().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Severity: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getSeverity()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getCategory().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Category: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getCategory()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getMessageId().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Message Id: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getMessageId()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getMessage().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Message: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getMessage()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getContext().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Context: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getContext()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getShowLastChars() != -1) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Show Last: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + parm.getShowLastChars() +"</b></font>  &nbsp; characters <i>(tail)</i>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }
    }

    private void produceSectionSelectedFiltersOther (LogViewerParm parm)
       throws IOException
	{
            ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

            if (parm.getText().length() != 0) {

                    servletOutputStream.println(" <tr>");
                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");

                    if (parm.getFilterType().equalsIgnoreCase("startAt")) {
                        servletOutputStream.println("   <font><b>Start at: </b></font>");
                    } else if (parm.getFilterType().equalsIgnoreCase("showOnly")) {
                        servletOutputStream.println("   <font><b>Lines containing: </b></font>");
                    } else { // exclude
                        servletOutputStream.println("   <font><b>Lines not containing: </b></font>");
                    }

                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + escapeHtml(parm.getText()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }


            if (parm.getShowLastChars() != -1) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>ShowLast: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + parm.getShowLastChars() +"</b></font>  &nbsp; characters <i>(tail)</i>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");

            } else if (parm.getStartAtRecord() != -1) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Start At: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + parm.getStartAtRecord() +"</b></font>  &nbsp; record <i></i>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }
    }

   private static String escapeHtml(String value)
   {
      if (value == null)
      {
         return null;
      }
      StringBuilder sb = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         switch (c)
         {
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

   private void produceSectionSelectedFiltersPerformance(LogViewerParm parm) throws IOException
   {
      ServletOutputStream pw = parm.getServletOutputStream();

      if (parm.getApplId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Application Id: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getApplId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getStatus().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Status: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getStatus()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getThreadId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Thread Id: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(parm.getThreadId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getTranId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Tran Id: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getTranId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getTranName().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Tran Name: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getTranName()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getUser().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>User: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getUser()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.isOpenConnections())
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Open Connections: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + parm.isOpenConnections() + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getShowLastChars() != -1)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>ShowLast: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + parm.getShowLastChars()
               + "</b></font>  &nbsp; characters <i>(tail)</i>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }

      pw.println(" <tr>");
      pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
      pw.println("   <b>Report Type: </b>");
      pw.println("  </td>");

      if (parm.getPerformanceReportType().equals("E"))
      {
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + " nowrap>");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>Elapse Time Detail</b></font>");
         pw.println("   &nbsp; &nbsp;");
         pw.println("    Minimum: ");
         pw.println("    <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(String.valueOf(parm.getMinimumElapseTime())) + "</b></font> ms");
         pw.println("  </td>");
      }
      else if (parm.getPerformanceReportType().equals("G"))
      {
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + " nowrap>");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>Group By Interval</b></font>");
         pw.println("   &nbsp; &nbsp;");
         pw.println("    Interval: ");
         pw.println("    <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(String.valueOf(parm.getGroupByInterval())) + "</b></font> minutes");
         pw.println("  </td>");
      }
      else if (parm.getPerformanceReportType().equals("S"))
      {
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + " nowrap>");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>Summary By Tran</b></font>");
         pw.println("  </td>");
      }
      else
      {
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + " nowrap>");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>Record Detail</b></font>");
         pw.println("  </td>");
      }
      pw.println(" </tr>");
   }

   private void produceSectionSelectedFiltersTrace(LogViewerParm parm) throws IOException
   {
      ServletOutputStream pw = parm.getServletOutputStream();

      if (parm.getApplId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Application Id: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getApplId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getUser().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>User: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getUser()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getThreadId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Thread Id: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(parm.getThreadId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getSeverity().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Severity: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getSeverity()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getCategory().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Category: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getCategory()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getTraceId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Trace Id: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getTraceId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getMethod().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Method: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getMethod()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getMessage().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Message: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(parm.getMessage()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.getShowLastChars() != -1)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>ShowLast: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + parm.getShowLastChars()
               + "</b></font>  &nbsp; characters <i>(tail)</i>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (parm.isAltTraceView())
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Alternate Trace View: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + parm.isAltTraceView() + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
   }

   private void produceSectionSelectedTimeStamp(LogViewerParm parm) throws IOException
   {
      ServletOutputStream pw = parm.getServletOutputStream();

      String filterStartDateCCYYMMDD = parm.getFilterStartDateCCYYMMDD();
      String filterEndDateCCYYMMDD = parm.getFilterEndDateCCYYMMDD();
      String filterStartTimeHHMMSS = parm.getFilterStartTimeHHMMSS();
      String filterEndTimeHHMMSS = parm.getFilterEndTimeHHMMSS();

      pw.println(" <tr>");
      pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
      pw.println("   <font><b>Timestamp Date Range: </b></font>");
      pw.println("  </td>");
      pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
      pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(filterStartDateCCYYMMDD.substring(0, 4) + "-" + filterStartDateCCYYMMDD.substring(4, 6) + "-" + filterStartDateCCYYMMDD.substring(6, 8)) + "&nbsp; - &nbsp;"
            + escapeHtml(filterEndDateCCYYMMDD.substring(0, 4) + "-" + filterEndDateCCYYMMDD.substring(4, 6) + "-"
            + filterEndDateCCYYMMDD.substring(6, 8)) + "</b></font>");
      pw.println("  </td>");
      pw.println(" </tr>");

      if ( (!filterStartTimeHHMMSS.equals("000000")) || (!filterEndTimeHHMMSS.equals("240000")))
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>TimeStamp Time Range: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(filterStartTimeHHMMSS.substring(0, 2) + ":" + filterStartTimeHHMMSS.substring(2, 4) + ":" + filterStartTimeHHMMSS.substring(4, 6)) + "&nbsp; - &nbsp;"
               + escapeHtml(filterEndTimeHHMMSS.substring(0, 2) + ":" + filterEndTimeHHMMSS.substring(2, 4) + ":" + filterEndTimeHHMMSS.substring(4, 6)) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
   }

   private void produceSectionTitle(LogViewerParm parm) throws IOException
   {
      ServletOutputStream pw = parm.getServletOutputStream();

      String timeString = "";
      String dateString = "";
      try
      {
         TimeZone timeZone = TimeZone.getDefault();
         DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
         df.setTimeZone(timeZone);
         dateString = df.format(new Date());
         DateFormat timeFormat2 = DateFormat.getTimeInstance(DateFormat.MEDIUM);
         timeFormat2.setTimeZone(timeZone);
         timeString = timeFormat2.format(new Date());
      }
      catch (Exception e)
      {}
      String fileType = parm.getFileType();

      pw.println("<table width=100%>");
      pw.println(" <tr>");
      pw.println("  <td width=30% align=left>");
      pw.println("   <b>" + dateString + "</b>");
      pw.println("  </td>");
      pw.println("  <td width=40% align=center>");
      pw.println("   <font" + aIafUtility.getHeadFgcolor() + " size=+3><b>IAF Log Viewer</b></font>");
      pw.println("  </td>");
      pw.println("  <td width=30% align=right>");
      pw.println("   <b>" + timeString + "</b>");
      pw.println("  </td>");
      pw.println(" </tr>");
      pw.println(" <tr>");
      pw.println("  <td align=center colspan=3>");
      pw.println("   <b><font size=+1>Filter Selection for File Type: </font><font" + aIafUtility.getTypeFgcolor() + " size=+1>" + escapeHtml(fileType) + "</font></b>");
      pw.println("  </td>");
      pw.println(" </tr>");
      pw.println("</table>");
   }

   private void produceSectionTitleImage(LogViewerParm parm) throws IOException
   {
      ServletOutputStream pw = parm.getServletOutputStream();

      String timeString = "";
      String dateString = "";
      try
      {
         TimeZone timeZone = TimeZone.getDefault();
         DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
         df.setTimeZone(timeZone);
         dateString = df.format(new Date());
         DateFormat timeFormat2 = DateFormat.getTimeInstance(DateFormat.MEDIUM);
         timeFormat2.setTimeZone(timeZone);
         timeString = timeFormat2.format(new Date());
      }
      catch (Exception e)
      {}

      pw.println("<table width=100%>");
      pw.println(" <tr>");
      pw.println("  <td width=30% align=center>");
      pw.println("   <img src=" + aIafUtility.getImageSawLog() + " border=0 width=70 height=70 alt='image available on IAF Developers Corner'></a>");
      pw.println("  </td>");
      pw.println("  <td width=40% align=center>");
      pw.println("   <h1><font" + aIafUtility.getHeadFgcolor() + ">IAF Log Viewer</font></h1>");
      pw.println("  </td>");
      pw.println("  <td width=30% align=center>");
      pw.println("   <img src=" + aIafUtility.getImageSawLog() + " border=0 width=70 height=70 alt='image available on IAF Developers Corner'></a>");
      pw.println("  </td>");
      pw.println(" </tr>");
      pw.println("</table>");
      pw.println("<table width=100%>");
      pw.println(" <tr>");
      pw.println("  <td width=30% align=left>");
      pw.println("   <b>" + dateString + "</b>");
      pw.println("  </td>");
      pw.println("  <td width=40% align=center>");
      pw.println("  </td>");
      pw.println("  <td width=30% align=right>");
      pw.println("   <b>" + timeString + "</b>");
      pw.println("  </td>");
      pw.println(" </tr>");
      pw.println("</table>");
      pw.println("<img src=" + aIafUtility.getImageLogLine() + " border=0 height=10 width=100%></a>");
   }

   private void setNextLogRange(LogViewerParm parm, LogEntry logEntry) throws IOException
   {
      ServletOutputStream pw = parm.getServletOutputStream();

      pw.println("<img src=" + aIafUtility.getImageLogLine() + " border=0 height=10 width=100%></a>");
      pw.println("<center>");
      pw.println("<form name=myForm method=post>");
      parm.setFirstAbsoluteRecordNumber(logEntry.startAbsoluteRecordNumber);
      parm.setLastAbsoluteRecordNumber(logEntry.currAbsoluteRecordNumber - 1);
      this.produceSectionHidden(parm);
      this.produceSectionButtons(parm);
      pw.println("</form>");
      pw.println("</center>");
   }



	/*************************************
	* set starting and ending record
	* numbers
	* 
	**************************************/

	private int setThisLogRange
		(
		 LogViewerParm pParm,
		 LogEntry pLogEntry
		)
	{

		/* Initialize #records to be displayed */
		int recsToBeDisplayed = pParm.getLogEntriesPerPage();
		try 
			{
			/* Number of records */
   		recsToBeDisplayed = 500;
			pParm.setLogEntriesPerPage(recsToBeDisplayed);
			}
		catch (Exception ignore)	{}
		
			pParm.getFirstAbsoluteRecordNumber();
			int nextRec = pParm.getLastAbsoluteRecordNumber();
			nextRec++;
			if (nextRec < 1) { nextRec = 1; }

			pLogEntry.startAbsoluteRecordNumber = nextRec;			
			pLogEntry.endAbsoluteRecordNumber = 
			pLogEntry.startAbsoluteRecordNumber;

			return(recsToBeDisplayed);
	} 	



	/*************************************
	* Show File Type Event
	* 
	**************************************/

	private void showFileTypeEvent
		(
		 LogViewerParm pParm
		) throws IOException
	{

		ServletOutputStream out = pParm.getServletOutputStream();

		if (!openFile(pParm)) {
				pParm.setFileType("NotFound");
				return;
				}
		

		checkShowLastChars(pParm);

		LogEntry aLogEntry = new LogEntry();

		int maxFilteredLogNumber = setThisLogRange(pParm, aLogEntry);

		out.println("<table cellspacing=0 cellpadding=0 border=0>");

		BufferedReader in = pParm.getBufferedReader();

		// Read first line

		aLogEntry.aLine = in.readLine();
		aLogEntry.currAbsoluteRecordNumber++;

		// Read and throw away blank line(s)
		while ( (aLogEntry.aLine != null) &&
						(aLogEntry.aLine.trim().length() == 0) ) {
			aLogEntry.aLine = in.readLine();
			aLogEntry.currAbsoluteRecordNumber++;
			}

		// Move to first record of interest
		
		  while ( (aLogEntry.aLine != null) &&
						  (aLogEntry.currAbsoluteRecordNumber <
						   aLogEntry.startAbsoluteRecordNumber) ) {

				aLogEntry.currAbsoluteRecordNumber++;
				aLogEntry.aLine = in.readLine();
				}
		
			
		while ( (aLogEntry.aLine != null) &&
						(aLogEntry.currFilteredLogNumber < maxFilteredLogNumber) ) {

  		aLogEntry = buildLogEntryEvent(in, aLogEntry);

  		if (aLogEntry.key[0] == null)
    		break;

  		if (meetsFilterCriteriaEvent(pParm, aLogEntry)) {
      		formatLogEntryEvent(pParm, aLogEntry);
				}

			}  // while aLogEntry != null


		if (aLogEntry.currFilteredLogNumber > 0) {
				out.println("  <tr" + aIafUtility.getBarBgcolor() + ">");				
				out.println("    <th colspan=2>");
				out.println("      &nbsp;");
				out.println("    </th>");
				out.println("  </tr>");
				}

		out.println("</table>");

		pParm.setStatusInfoMsg1("Number of log entries displayed that met your selection criteria = " + aLogEntry.currFilteredLogNumber);
		pParm.setStatusInfoMsg2("Number of file records read = " + (aLogEntry.currAbsoluteRecordNumber-1));

		if ( (aLogEntry.aLine == null) ||
		   (aLogEntry.key[0] == null))
  		{ pParm.setStatusInfoMsg3("End of File reached.");
				pParm.setEOF(true);
				}
		else
				{ pParm.setEOF(false); }

		// Close file
		closeFile(pParm);
	
		setNextLogRange(pParm, aLogEntry);

	}



	/*************************************
	* Show File Type Other
	* 
	**************************************/

	
		private void showFileTypeOther
	(
		 LogViewerParm pParm
		) throws IOException
	{

	  ServletOutputStream out = pParm.getServletOutputStream();


		if (!openFile(pParm)) {
				pParm.setFileType("NotFound");
				return;
				}
		

		checkShowLastChars(pParm);

		LogEntry aLogEntry = new LogEntry();

		checkStartAtRecord(pParm, aLogEntry);

		int maxFilteredLogNumber = setThisLogRange(pParm, aLogEntry);
		
		BufferedReader in = pParm.getBufferedReader();

		// Read and throw away blank entries
		
		aLogEntry.aLine = in.readLine();
		aLogEntry.currAbsoluteRecordNumber++;

		while ( (aLogEntry.aLine != null) &&
						(aLogEntry.aLine.trim().length() == 0) )
			{
			aLogEntry.aLine = in.readLine();
			aLogEntry.currAbsoluteRecordNumber++;
			}  //while aLogEntry.aLine

		// Move to first record of interest
		
		  while ( (aLogEntry.aLine != null) &&
						  (aLogEntry.currAbsoluteRecordNumber <
						   aLogEntry.startAbsoluteRecordNumber) ) {

				aLogEntry.aLine = in.readLine();
				aLogEntry.currAbsoluteRecordNumber++;
				}

			out.println("<pre>");
			
			aLogEntry.startAbsoluteRecordNumber = 0;				
			
		while ( (aLogEntry.aLine != null) &&
						(aLogEntry.currFilteredLogNumber < maxFilteredLogNumber) ) {
				if (meetsFilterCriteriaOther(pParm, aLogEntry)) {
					encodeTags(aLogEntry);
					if ( (pParm.getText().length() > 0) && 
						(pParm.getFilterType().equalsIgnoreCase("showOnly") || pParm.getFilterType().equalsIgnoreCase("showNot")) ) {
						out.println("<b>Record #" + aLogEntry.currAbsoluteRecordNumber + "</b> - " +  aLogEntry.aLine);
					}
					else {
						out.println(aLogEntry.aLine);
					}
						aLogEntry.currFilteredLogNumber++;
				}

				aLogEntry.aLine = in.readLine();
				aLogEntry.currAbsoluteRecordNumber++;
			}

		if (aLogEntry.endAbsoluteRecordNumber == 1) {
				aLogEntry.endAbsoluteRecordNumber = aLogEntry.currAbsoluteRecordNumber;
				}

			out.println("</pre>");

			if (pParm.getShowLastChars() > 0) {
			  pParm.setStatusInfoMsg1("Last " + aLogEntry.currFilteredLogNumber
										  + " records displayed.");
			} //if getShowLastChars() > 0

      else {
			if (aLogEntry.currFilteredLogNumber > 0) {
		  pParm.setStatusInfoMsg1("Records " + aLogEntry.startAbsoluteRecordNumber
								  + " - " + aLogEntry.endAbsoluteRecordNumber
								  + " displayed. ("
								  + aLogEntry.currFilteredLogNumber 
								  + " records)");
				}
		else {
		pParm.setStatusInfoMsg1("0 records displayed.");
		}
		}	//if				  

		if (aLogEntry.aLine == null) {
				pParm.setStatusInfoMsg3("End of File reached.");
				pParm.setEOF(true);
		}
		else {
					pParm.setEOF(false); 
		 }	//if aLine				

	closeFile(pParm);
	setNextLogRange(pParm, aLogEntry);
		 
	}//showFileTypeOther
	
	

	/*************************************
	* Show File Type Performance Connections
	* 
	**************************************/
		
	private void showFileTypePerformanceConnections
		(
		 LogViewerParm pParm
		) throws IOException
	{

	  ServletOutputStream out = pParm.getServletOutputStream();

		if (!openFile(pParm)) {
				pParm.setFileType("NotFound");
				return;
				}
			  

		// Set Starting log entry
		
		LogEntry aLogEntry = new LogEntry();
		int userRequestedRecs = 999999999;
			
		aLogEntry.startAbsoluteRecordNumber = 
			1;

		BufferedReader in = pParm.getBufferedReader();

		// Read and throw away heading line or entry
		
		aLogEntry.aLine = in.readLine();
		aLogEntry.currAbsoluteRecordNumber++;		

		while ( (aLogEntry.aLine != null) && 
						(aLogEntry.aLine.trim().length() == 0) ) {
			aLogEntry.aLine = in.readLine();
			aLogEntry.currAbsoluteRecordNumber++;
			}  //while aLogEntry.aLine

		if (aLogEntry.aLine != null)
			{
			formatPerformanceHeader(pParm);
			}			

		// BEGIN building vector of connection entries
	
		Vector aConnectionVector = new Vector();
		
		while ( (aLogEntry.aLine != null) &&
						(aLogEntry.currFilteredLogNumber < userRequestedRecs) ) {

			int p = 
			aLogEntry.aLine.indexOf("\tConnectionId: ");
			if (p > -1)	{
				int q = p + 15;	
									
				if ( (aLogEntry.aLine.indexOf("configureItocConnection()") > -1) ||
					(aLogEntry.aLine.indexOf("configureSapConnection()") > -1) ||
					(aLogEntry.aLine.indexOf("acquireJdbcConnection()") > -1) ) { 
						if(q < aLogEntry.aLine.length()) {
								
							LogEntry aConLogEntry = new LogEntry();		
							aConLogEntry.connectionId = aLogEntry.aLine.substring(q).trim();
							aConLogEntry.key = aLogEntry.key;
							aConLogEntry.text = aLogEntry.text;
							aConLogEntry.aLine = aLogEntry.aLine;
							aConLogEntry.currAbsoluteRecordNumber = aLogEntry.currAbsoluteRecordNumber;
							aConLogEntry.startAbsoluteRecordNumber = aLogEntry.startAbsoluteRecordNumber;
							aConLogEntry.currFilteredLogNumber = aLogEntry.currFilteredLogNumber;
							aConLogEntry.startAbsoluteRecordNumberThisLog = aLogEntry.startAbsoluteRecordNumberThisLog;

							aConnectionVector.addElement(aConLogEntry);
						}							
					
					}			

					else if ( (aLogEntry.aLine.indexOf("closeItocRuntimeContext()") > -1) ||
						(aLogEntry.aLine.indexOf("closeSapRuntimeContext()") > -1) ||
						(aLogEntry.aLine.indexOf("closeJdbcConnection()") > -1)	) {
							
							if(q < aLogEntry.aLine.length()) { 				
							String cConnId = aLogEntry.aLine.substring(q).trim();

							for (int eConLoop = 0; eConLoop < aConnectionVector.size(); eConLoop++) 
						{
						LogEntry closedLogEntry = 
						(LogEntry)aConnectionVector.
						elementAt(eConLoop);

						if (closedLogEntry.connectionId.
							equalsIgnoreCase(cConnId)) {
								aConnectionVector.removeElementAt(eConLoop);
								break;								
							} // if
		
						} // for 
						}  					
					}		
									
			} //if > -1
						
  		aLogEntry.aLine = in.readLine();
  		aLogEntry.currAbsoluteRecordNumber++;

			}  // while aLogEntry != null

	int recordCount = aLogEntry.currAbsoluteRecordNumber;
	
			for (int cLoop = 0; cLoop < aConnectionVector.size(); cLoop++) 
						{
						LogEntry anotherLogEntry = 
						(LogEntry)aConnectionVector.
						elementAt(cLoop);
					
						anotherLogEntry.currFilteredLogNumber = cLoop;

						/************************* BUILD FULL LOG ENTRY ***************************/
	
							aLogEntry = buildLogEntryPerformance(in, anotherLogEntry);

							if (meetsFilterCriteriaPerformance(pParm, aLogEntry))
								{
					    		  	formatLogEntryPerformance(pParm, aLogEntry);
								}
						}// for

		out.println("</table>");

		pParm.setStatusInfoMsg1("Number of log entries displayed that met your selection criteria = " + aLogEntry.currFilteredLogNumber);
		pParm.setStatusInfoMsg2("Number of file records read = " + (recordCount-1));

		if (aLogEntry.aLine == null)
  		{ pParm.setStatusInfoMsg3("End of File reached.");
				pParm.setEOF(true);
				}
		else
				{ pParm.setEOF(false); }

		closeFile(pParm);
	
		setNextLogRange(pParm, aLogEntry);
		
	}	//performance connections
	
	

/*************************************
	* Show File Type Performance Elapse
	* 
	**************************************/

	private void showFileTypePerformanceElapse
		(
		 LogViewerParm pParm
		) throws IOException
	{

		ServletOutputStream out = pParm.getServletOutputStream();

		if (!openFile(pParm)) {
				pParm.setFileType("NotFound");
				return;
				}
			  

		LogEntry aLogEntry = new LogEntry();
			
		aLogEntry.startAbsoluteRecordNumber = 1;

		BufferedReader in = pParm.getBufferedReader();

		// Read and throw away heading line or entry
		
		aLogEntry.aLine = in.readLine();
		aLogEntry.currAbsoluteRecordNumber++;		

		while ( (aLogEntry.aLine != null) && 
						(aLogEntry.aLine.trim().length() == 0) ) {
			aLogEntry.aLine = in.readLine();
			aLogEntry.currAbsoluteRecordNumber++;
			}  //while aLogEntry.aLine

			long startingInterval = 0;
			long endingInterval = 0;
			long unMatchedStarts = 0;
			long unMatchedEnds = 0;
			long elapseTimeCount = 0;
			long elapseTimeLow = Long.MAX_VALUE;
			long elapseTimeHigh = 0;
			long elapseTimeTotal = 0;
			long elapseTimeTotalSquared = 0;
			
			Hashtable aHashtable = new Hashtable();
			
		while ( aLogEntry.aLine != null ) {

  		aLogEntry = buildLogEntryPerformance(in, aLogEntry);

  		if (meetsFilterCriteriaPerformance(pParm, aLogEntry)) {

				String aHashKey;
				
			if (aLogEntry.text[7][0].indexOf("ConnectionId:") != -1) {
				aHashKey = aLogEntry.text[4][0] 
				+ aLogEntry.text[5][0]  
				+ aLogEntry.text[7][0];
			}
			else {
				aHashKey = aLogEntry.text[4][0] +
				aLogEntry.text[5][0] +
				aLogEntry.text[6][0];
			}	// if ConnectionId		

			
			if (aLogEntry.text[1][0].equalsIgnoreCase("S")) {
				LogEntry sLogEntry = new LogEntry();

				sLogEntry.key = aLogEntry.key;
				sLogEntry.text = aLogEntry.text;
				sLogEntry.aLine = aLogEntry.aLine;
				sLogEntry.currAbsoluteRecordNumber = aLogEntry.currAbsoluteRecordNumber;
				sLogEntry.startAbsoluteRecordNumber = aLogEntry.startAbsoluteRecordNumber;
				sLogEntry.currFilteredLogNumber = aLogEntry.currFilteredLogNumber;
				sLogEntry.startAbsoluteRecordNumberThisLog = aLogEntry.startAbsoluteRecordNumberThisLog;


				aHashtable.put(aHashKey, sLogEntry);



			}	
			else {	// check if F or E
					   
					   LogEntry hashResult =
							   (LogEntry)(aHashtable.get(aHashKey));
		
				if(hashResult == null) {
					unMatchedEnds++; 
			}
			else {
	
					long elapseTime2 = calcElapseTime(pParm, hashResult, aLogEntry);

				// check if elapseTime2 is >= the selected elapseTime value, then count it
				if (elapseTime2 >= pParm.getMinimumElapseTime()) {
    
				if(startingInterval == 0) {
						startingInterval = Long.parseLong(aLogEntry.text[8][0]);
					} 

				elapseTimeCount++;
				elapseTimeTotal = elapseTimeTotal + elapseTime2;
				elapseTimeTotalSquared = elapseTimeTotalSquared + (long) Math.pow(elapseTime2, 2);
				if (elapseTime2 < elapseTimeLow && elapseTime2 > 0) { 
					elapseTimeLow = elapseTime2; 
				}
				if (elapseTime2 > elapseTimeHigh) {
					elapseTimeHigh = elapseTime2; }			

				if (elapseTimeCount == 1) {
					out.println("<center><h2>Elapse Time Detail</h2></center>");	
					formatPerformanceElapseTimeHeader(pParm); }	

				formatLogEntryPerformanceElapseTime(pParm, hashResult, aLogEntry, elapseTime2);		
			
			}

					else {
						aLogEntry.currFilteredLogNumber-=2; }


			aHashtable.remove(aHashKey);
			}
			
			}  // else if not an S	
				
			}// meetsFilterCriteria
			
			
		}//while aLine is not null
		
						if (elapseTimeCount > 0) {
						out.println("</table>"); }

		if(elapseTimeLow == Long.MAX_VALUE) {
					elapseTimeLow = 0; }		
		
		if(endingInterval == 0) {
					endingInterval = Long.parseLong(aLogEntry.text[8][0]); }		
	
					unMatchedStarts = aHashtable.size();

			out.println("<center><h2>Summary Totals</h2></center>");				
			formatPerformanceGroupByHeader(pParm);
			
			formatPerformanceGroupByData(
			pParm,								// Perform Parm
			false, 							// Use Short Format
			unMatchedStarts,		// unmatched starting records (S) count
			unMatchedEnds,			// unmatched ending records (F/E) count
			elapseTimeCount,		// elapse time count		
			elapseTimeTotal,		// elapse time total		
			elapseTimeLow,			// elapse time low
			elapseTimeHigh,			// elapse time high
			elapseTimeTotalSquared,	// elapse time total squared
			startingInterval, 	// starting time range
			endingInterval);		// ending time range

			out.println("</table>");
		
		pParm.setStatusInfoMsg1("Number of log entries processed that met your selection criteria = " + aLogEntry.currFilteredLogNumber);
		pParm.setStatusInfoMsg2("Number of file records read = " + (aLogEntry.currAbsoluteRecordNumber-1));

		if (aLogEntry.aLine == null) {
				pParm.setStatusInfoMsg3("End of File reached.");
				pParm.setEOF(true);
				}
		else {
				pParm.setEOF(false); }

		closeFile(pParm);

		aLogEntry.startAbsoluteRecordNumber = 0;
		aLogEntry.currAbsoluteRecordNumber = 0;			

		setNextLogRange(pParm, aLogEntry);
	
	}	//performance elapse


/*************************************
	* Show File Type Performance Group
	* 
	**************************************/

	private void showFileTypePerformanceGroup
		(
		 LogViewerParm pParm
		) throws IOException
	{

		ServletOutputStream out = pParm.getServletOutputStream();

		Vector aDataVector = null;
		
		if (pParm.getReportTypeGFormat().equals("C")) {
			aDataVector = new Vector();
		}

		if (!openFile(pParm)) {
				pParm.setFileType("NotFound");
				return;
				}
			  

		LogEntry aLogEntry = new LogEntry();
			
		aLogEntry.startAbsoluteRecordNumber = 1;

		BufferedReader in = pParm.getBufferedReader();

		// Read and throw away heading line or entry
		
		aLogEntry.aLine = in.readLine();
		aLogEntry.currAbsoluteRecordNumber++;		

		while ( (aLogEntry.aLine != null) && 
						(aLogEntry.aLine.trim().length() == 0) ) {
			aLogEntry.aLine = in.readLine();
			aLogEntry.currAbsoluteRecordNumber++;
			}  //while aLogEntry.aLine

		
			long startingInterval = 0;
			long endingInterval = 0;
			long unMatchedStarts = 0;
			long unMatchedEnds = 0;
			long elapseTimeCount = 0;
			long elapseTimeLow = Long.MAX_VALUE;
			long elapseTimeHigh = 0;
			long elapseTimeTotal = 0;
			long elapseTimeTotalSquared = 0;

			long tempIntervalStartTime = 0;
			long tempIntervalEndTime = 0;
			long groupByIntervalMSec = 0;	
			long tempElapseTimeCount = 0;
			long tempElapseTimeLow = Long.MAX_VALUE;
			long tempElapseTimeHigh = 0;
			long tempElapseTimeTotal = 0;
			long tempElapseTimeTotalSquared = 0;

			// without a group interval all records fall into one group
			if (pParm.getGroupByInterval() > 0) {
				groupByIntervalMSec = 	pParm.getGroupByInterval()*60*1000;
				}
			else {
				tempIntervalEndTime = Long.MAX_VALUE;	}
						
			Hashtable aHashtable = new Hashtable();
			Vector aVector = new Vector();
			
			if (pParm.getReportTypeGFormat().equals("H")) {
			out.println("<center><h2>Group Data</h2></center>");	

			formatPerformanceGroupByHeader(pParm);
			}
			
		while ( aLogEntry.aLine != null ) {

  		aLogEntry = buildLogEntryPerformance(in, aLogEntry);

  		if (meetsFilterCriteriaPerformance(pParm, aLogEntry)) {

				String aHashKey;
				
			if (aLogEntry.text[7][0].indexOf("ConnectionId:") != -1) {
				aHashKey = aLogEntry.text[4][0] 
				+ aLogEntry.text[5][0]  
				+ aLogEntry.text[7][0];
			}
			else {
				aHashKey = aLogEntry.text[4][0] +
				aLogEntry.text[5][0] +
				aLogEntry.text[6][0];
			}	// if ConnectionId		

			
			if (aLogEntry.text[1][0].equalsIgnoreCase("S")) {
				LogEntry sLogEntry = (LogEntry)aLogEntry.clone();				
				aHashtable.put(aHashKey, sLogEntry);



			}	
			else {	// check if F or E
		
		LogEntry hashResult = 
		(LogEntry)(aHashtable.get(aHashKey));

		if (hashResult == null) {

		aVector.addElement((LogEntry)aLogEntry.clone() );
		} //if hashResult == null
	
		else {

		aHashtable.remove(aHashKey);

  	long tempElapseTime = calcElapseTime(pParm, hashResult, aLogEntry);

		long logRecordTimeStamp = Long.parseLong(aLogEntry.text[8][0]);

		// check if first parse of this, then init. group interval start time		
		if(tempIntervalStartTime == 0) {
			// Group start is the record's time floored to a multiple of the interval; e.g. time
			// 125000 with a 60000 ms interval gives 120000. The interval is always positive here,
			// because the request's parameters turn an interval below 1 into 15.
			tempIntervalStartTime = (logRecordTimeStamp / groupByIntervalMSec) * groupByIntervalMSec;
			}

		if(tempIntervalEndTime == 0) {
			tempIntervalEndTime = tempIntervalStartTime + groupByIntervalMSec;
			}


	endingInterval = tempIntervalEndTime;

		// An ending record past the current group's end closes that group before its own elapse
		// time is added. The new group's start and end are derived from this record.
		if(logRecordTimeStamp > tempIntervalEndTime) {

		// time to write this

		if (pParm.getReportTypeGFormat().equals("H")) {
		formatPerformanceGroupByData(
		pParm,								// Perform Parm
		false, 							// Use Short Format
		0,				// unmatched starting records (S) count
		0,				// unmatched ending records (F/E) count
		tempElapseTimeCount,		// elapse time count		
		tempElapseTimeTotal,		// elapse time total		
		tempElapseTimeLow,			// elapse time low
		tempElapseTimeHigh,			// elapse time high
		tempElapseTimeTotalSquared,	// elapse time total squared
		tempIntervalStartTime, 	// starting time range
		tempIntervalEndTime);		// ending time range
		}
		else if (pParm.getReportTypeGFormat().equals("C")) {

		long[] aDP = new long[7];

		aDP[0] = tempIntervalStartTime;
		aDP[1] = tempIntervalEndTime;
		aDP[2] = tempElapseTimeCount;
		aDP[3] = tempElapseTimeLow;
		aDP[4] = tempElapseTimeHigh;
		aDP[5] = tempElapseTimeTotal;
		aDP[6] = tempElapseTimeTotalSquared;
		aDataVector.addElement(aDP);		

		}
		
		// add this interval to the overall totals
		if (startingInterval == 0) {	
			startingInterval = tempIntervalStartTime;
		}	
		elapseTimeTotal = elapseTimeTotal + tempElapseTimeTotal;
		elapseTimeTotalSquared = elapseTimeTotalSquared + tempElapseTimeTotalSquared;

		if (tempElapseTimeLow < elapseTimeLow && tempElapseTimeLow > 0) {
			elapseTimeLow = tempElapseTimeLow;
		}	

		if (tempElapseTimeHigh > elapseTimeHigh) {
			elapseTimeHigh = tempElapseTimeHigh;
		}

		// reset counters
		tempIntervalStartTime = (logRecordTimeStamp / groupByIntervalMSec) * groupByIntervalMSec;
		tempIntervalEndTime = tempIntervalStartTime + groupByIntervalMSec;
		endingInterval = tempIntervalEndTime;
		tempElapseTimeCount = 0;
		tempElapseTimeLow = Long.MAX_VALUE;
		tempElapseTimeHigh = 0;
		tempElapseTimeTotal = 0;
		tempElapseTimeTotalSquared = 0;		
			
		} // if record timestamp > tempIntervalEndTime			
			
		elapseTimeCount++;

			tempElapseTimeCount++;
			tempElapseTimeTotal = tempElapseTimeTotal + tempElapseTime; 
			tempElapseTimeTotalSquared = tempElapseTimeTotalSquared +
			(long) Math.pow(tempElapseTime, 2);
			if (tempElapseTime < tempElapseTimeLow && tempElapseTime > 0) {
				tempElapseTimeLow = tempElapseTime; }
			if (tempElapseTime > tempElapseTimeHigh) {
				tempElapseTimeHigh = tempElapseTime;
 				}					
			
			} 	// end of if else				

			}  // else if not an S	
				
			}// meetsFilterCriteria
			
		}//while aLogEntry.aLine is not null
		

				if (pParm.getReportTypeGFormat().equals("H")) {

					// The open group is added to the totals and written for the H format; the C
					// format adds it to the chart data below.
					if (tempElapseTimeCount > 0) {

					if (startingInterval == 0) {
				startingInterval = tempIntervalStartTime;
				}		
			elapseTimeTotal = elapseTimeTotal + tempElapseTimeTotal;

			elapseTimeTotalSquared = elapseTimeTotalSquared
								 + tempElapseTimeTotalSquared;
			if (tempElapseTimeHigh > elapseTimeHigh) {
			elapseTimeHigh = tempElapseTimeHigh;
			}
			
			if (tempElapseTimeLow < elapseTimeLow && tempElapseTimeLow > 0) {
			elapseTimeLow = tempElapseTimeLow;
			}

			// extract timestamp to use for the end interval time since
			// it will not have been set yet	
			if(tempIntervalEndTime == Long.MAX_VALUE) {
				tempIntervalEndTime = 
				Long.parseLong(aLogEntry.text[8][0]); }

			formatPerformanceGroupByData(
				pParm,								// Perform Parm
				false, 							// Use Short Format
				0,				// unmatched starting records (S) count
				0,				// unmatched ending records (F/E) count
				tempElapseTimeCount,		// elapse time count		
				tempElapseTimeTotal,		// elapse time total		
				tempElapseTimeLow,			// elapse time low
				tempElapseTimeHigh,			// elapse time high
				tempElapseTimeTotalSquared,	// elapse time total squared
				tempIntervalStartTime, 	// starting time range
				tempIntervalEndTime);		// ending time range

			} 	// if tempElapseTimeCount on last call

			// Starts still waiting for an end, and ends that found no start.
			unMatchedStarts = aHashtable.size();
			unMatchedEnds = aVector.size();

			formatPerformanceGroupByData(
				pParm,								// Perform Parm
				true, 							// Use Full Format
				unMatchedStarts,				// unmatched starting records (S) count
				unMatchedEnds,		// unmatched ending records (F/E) count
				elapseTimeCount,				// elapse time count		
				elapseTimeTotal,		// elapse time total		
				elapseTimeLow,			// elapse time low
				elapseTimeHigh,			// elapse time high
				elapseTimeTotalSquared,	// elapse time total squared
				startingInterval, 	// starting time range
				endingInterval);		// ending time range

				out.println("</table>");	

				if (aHashtable.size() > 0) {

					Enumeration e = aHashtable.elements();
		
					int a;
						Vector unmatchedStartVector = new Vector(aHashtable.size());

		while(e.hasMoreElements()) {
		unmatchedStartVector.addElement(e.nextElement());
		}

	out.println("<center>");		
	out.println("<h2>Unmatched Start Records");
	out.println(" &nbsp;(" + unmatchedStartVector.size() +")</h2>");	
	out.println("</center>");

	formatPerformanceHeader(pParm);

	while(unmatchedStartVector.size() > 0) {
																
	long llow = Long.MAX_VALUE;
	long ftime = llow;
	int save = 0;
		
		// Loop through vector and find the lowest timestamp	
		for (a = 0; a < unmatchedStartVector.size(); a++) {

			long ttime = 
				Long.parseLong(((LogEntry)unmatchedStartVector.
					elementAt(a)).text[8][0]);

			if (ttime < ftime ) {
			ftime = ttime;
			save = a; }
			}

	formatLogEntryPerformance(pParm, (LogEntry)unmatchedStartVector.elementAt(save));	
	unmatchedStartVector.removeElementAt(save);					

	}		// while
					
	out.println("</table>"); } // if size > 0

					if (aVector.size() > 0) {


			out.println("<center>");
			out.println("<h2>Unmatched End Records");
			out.println(" &nbsp;(" + aVector.size()+ ")</h2>");
			out.println("</center>");					
			formatPerformanceHeader(pParm);
			
			
				for (int ffLoop = 0; ffLoop < aVector.size(); ffLoop++) 
						{

			formatLogEntryPerformance(pParm, (LogEntry)aVector.elementAt(ffLoop));
				}	// for

			out.println("</table>"); }// if size > 0

		pParm.setStatusInfoMsg1("Number of log entries processed that met your selection criteria = " + aLogEntry.currFilteredLogNumber);
		pParm.setStatusInfoMsg2("Number of file records read = " + (aLogEntry.currAbsoluteRecordNumber-1));

			} // if H format
			else if (pParm.getReportTypeGFormat().equals("C")) {

						if (tempElapseTimeCount > 0) {
							aDataVector.addElement(new long[] { tempIntervalStartTime, tempIntervalEndTime, tempElapseTimeCount,
								tempElapseTimeLow, tempElapseTimeHigh, tempElapseTimeTotal, tempElapseTimeTotalSquared });
						}

						// With no group at all, a page with no chart data is produced.
						if (aDataVector.size() == 0) {
							producePageNoPerformanceDataToChart(pParm);
						}
						else {
					
							chartPerformanceGroupData(pParm,
							aDataVector);
						}

					}

	
		if (aLogEntry.aLine == null) {
			
 			 if (pParm.getReportTypeGFormat().equals("H")) {
				pParm.setStatusInfoMsg3("End of File reached.");
			}
			pParm.setEOF(true);
		}
		else
		{ pParm.setEOF(false); }

		closeFile(pParm);

		aLogEntry.startAbsoluteRecordNumber = 0;
		aLogEntry.currAbsoluteRecordNumber = 0;			

		if (pParm.getReportTypeGFormat().equals("H")) {
		setNextLogRange(pParm, aLogEntry);
		}
	
	}	//performance group
	
	




   private void showFileTypePerformanceRecord(LogViewerParm parm)
      throws IOException
   {
   ServletOutputStream out = parm.getServletOutputStream();

   // If the file can't be opened, mark it as not found.
      if (openFile(parm) == false) {   // Can't open file
         parm.setFileType("NotFound");
         return;
      }

      checkShowLastChars(parm);

      LogEntry logEntry = new LogEntry();
      int savei = setThisLogRange(parm, logEntry);
      BufferedReader thisfile = parm.getBufferedReader();

      /* priming read */
      logEntry.aLine = thisfile.readLine();
      logEntry.currAbsoluteRecordNumber++;
      while ((logEntry.aLine != null) && (logEntry.aLine.trim().length() == 0)) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      // Skip up to the correct record
      while ((logEntry.aLine != null) &&
             (logEntry.currAbsoluteRecordNumber < logEntry.startAbsoluteRecordNumber))
      {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      // Header
      if (logEntry.aLine != null) {
         formatPerformanceHeader(parm);
      }

      // Detail
      while ((logEntry.aLine != null) && (logEntry.currFilteredLogNumber < savei)) {
         logEntry = buildLogEntryPerformance(thisfile, logEntry);

         if (meetsFilterCriteriaPerformance(parm, logEntry)) {
            formatLogEntryPerformance(parm, logEntry);
         }
      }
      out.println("</table>");

      parm.setStatusInfoMsg1("Number of log entries displayed"
         + " that met your selection criteria = " + logEntry.currFilteredLogNumber);
      parm.setStatusInfoMsg2("Number of file records read = " + (logEntry.currAbsoluteRecordNumber - 1));

      if (logEntry.aLine == null) {
         parm.setStatusInfoMsg3("End of File reached.");
         parm.setEOF(true);
      } else {
         parm.setEOF(false);
      }

      closeFile(parm);

      setNextLogRange(parm, logEntry);
   }

   private void showFileTypePerformanceSummary(LogViewerParm parm)
      throws IOException
   {
   ServletOutputStream out = parm.getServletOutputStream();

   // If the file can't be opened, mark it as not found.
      if (openFile(parm) == false) {   // Can't open file
         parm.setFileType("NotFound");
         return;
      }

      LogEntry logEntry = new LogEntry();
      logEntry.startAbsoluteRecordNumber = 1;  // the summary always starts at record 1

      BufferedReader thisfile = parm.getBufferedReader();

      /* priming read */
      logEntry.aLine = thisfile.readLine();
      logEntry.currAbsoluteRecordNumber++;
      while ((logEntry.aLine != null) && (logEntry.aLine.trim().length() == 0)) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      long firstEntryDate = 0;
      long missingKey = 0;
      long priorEntryDate = 0;
      long totalTransactions = 0;
      long smallestElapseMs = Long.MAX_VALUE; // + to start the min value search
      long largestElapseMs = 0;
      long totalElapseMs = 0;
      long sumOfSquares = 0;  // needed for std dev
      Hashtable matchStartHash = new Hashtable();  //< tran, LogEntry holding Start rec >
      Hashtable summaryByTranId = new Hashtable();  //< tran, long[] >

      String thisTran = null;

      while (logEntry.aLine != null)
      {
         logEntry = buildLogEntryPerformance(thisfile, logEntry);

         if (meetsFilterCriteriaPerformance(parm, logEntry) == false) {
            continue;
         }

         // Determine transaction as tran_id + ConnectionId when present, else tran_id + name
         if (logEntry.text[7][0].indexOf("ConnectionId:") != -1) {
            thisTran = logEntry.text[5][0] + "\t" + logEntry.text[7][0]; // tran_id + ConnectionId
         } else {
            thisTran = logEntry.text[5][0] + "\t" + logEntry.text[6][0]; // tran_id + name
         }

         if (logEntry.text[1][0].equalsIgnoreCase("S")) {  // 'S' record for transaction
            // Copy of the start entry
            LogEntry startEntry = new LogEntry();  startEntry.key = logEntry.key;  startEntry.text = logEntry.text;
            startEntry.aLine = logEntry.aLine;  startEntry.currAbsoluteRecordNumber = logEntry.currAbsoluteRecordNumber;
            startEntry.startAbsoluteRecordNumber = logEntry.startAbsoluteRecordNumber;
            startEntry.currFilteredLogNumber = logEntry.currFilteredLogNumber;
            startEntry.startAbsoluteRecordNumberThisLog = logEntry.startAbsoluteRecordNumberThisLog;

            matchStartHash.put(thisTran, startEntry);
         }

         else {  // 'E' record for end of transaction
            LogEntry matchedStart = (LogEntry) matchStartHash.get(thisTran);
            if (matchedStart == null) {
               ++missingKey;
            } else {
               long thisElapseMs = calcElapseTime(parm, matchedStart, logEntry);

               if (firstEntryDate == 0) {
                  firstEntryDate = Long.parseLong(logEntry.text[8][0]);
               }

               ++totalTransactions;
               totalElapseMs += thisElapseMs;
               sumOfSquares += (long) Math.pow(thisElapseMs, 2);

               // for min wait time, don't count 0 elapse
               if ((thisElapseMs < smallestElapseMs) && (thisElapseMs > 0)) {
                  smallestElapseMs = thisElapseMs;
               }

               if (thisElapseMs > largestElapseMs) {
                  largestElapseMs = thisElapseMs;
               }

               // For the summary of summaries
               String thisTranKey = thisTran;
               int whereAt = thisTran.indexOf("\tConnectionId: ");
               if (whereAt != -1) {
                  thisTranKey = thisTran.substring(0, whereAt) + "\t" + "(connection held)";
               }

               long[] tranSummary = (long[]) summaryByTranId.get(thisTranKey);
               if (tranSummary == null) {
                  tranSummary = new long[5];
                  tranSummary[1] = Long.MAX_VALUE;  // make any real value < this value
               }
               ++tranSummary[0];  // tran counter
               // for min tran time, don't count 0 elapse
               if ((thisElapseMs < tranSummary[1]) && (thisElapseMs > 0)) {
                  tranSummary[1] = thisElapseMs;
               }
               if (thisElapseMs > tranSummary[2]) {
                  tranSummary[2] = thisElapseMs;
               }
               tranSummary[3] += thisElapseMs;
               tranSummary[4] += (long) Math.pow(thisElapseMs, 2);  // sum of squares needed for std dev
               summaryByTranId.put(thisTranKey, tranSummary);

               // delete the matchStartHash entry under the summary key; held connections keep their start entry
               matchStartHash.remove(thisTranKey);
            }
         }
      }

      if (parm.getReportTypeSFormat().equals("H")) {
         out.println("<p>");  // blank line
         out.println("<center><h2>Summary By Tran Id / Name</h2></center>");
         formatPerformanceSummaryByHeader(parm);

         TreeMap map = new TreeMap(summaryByTranId);
         Set set = map.keySet();
         if (set.isEmpty() == false) {   // bypass if no records
            Object[] key = set.toArray();
            final int numKeys = key.length;
            for (int i = 0; i < numKeys; i++) {
               String thisKey = (String) key[i];
               long[] rec = (long[]) map.get(thisKey);
               if (rec[1] == Long.MAX_VALUE) {  // no matching E records
                  rec[1] = 0;  // fix up min tran time
               }
               formatPerformanceSummaryByData(parm, false, thisKey, rec[0], rec[3], rec[1], rec[2], rec[4]);
            }
         }
         if (smallestElapseMs == Long.MAX_VALUE) {  // no matching E records
            smallestElapseMs = 0;  // fix up min tran time
         }
         // The date of the last entry built is the end of the summary's time span; an empty file
         // built none.
         if (logEntry.text != null) priorEntryDate = Long.parseLong(logEntry.text[8][0]);
         formatPerformanceSummaryByData(parm, true, " \t ", totalTransactions, totalElapseMs,
            smallestElapseMs, largestElapseMs, sumOfSquares);

         out.println("</table>");

         parm.setStatusInfoMsg1("Number of log entries processed"
            + " that met your selection criteria = " + logEntry.currFilteredLogNumber);
         parm.setStatusInfoMsg2("Number of file records read = " + (logEntry.currAbsoluteRecordNumber - 1));

      // fix up bottom display msg's
         if (logEntry.aLine == null) {
            parm.setStatusInfoMsg3("End of File reached.");
            parm.setEOF(true);
         } else {
            parm.setEOF(false);
         }
         logEntry.startAbsoluteRecordNumber = 0;  // display no records, n - 0
         logEntry.currAbsoluteRecordNumber = 0;
         setNextLogRange(parm, logEntry);
      }

      else if (parm.getReportTypeSFormat().equals("X")) {
      // produce an XML formatted data
         out.println("<?xml version=\"1.0\"?>");
         out.println("<Performance_Summary_By_Tran_Id_Tran_Name>");

         Enumeration e = summaryByTranId.keys();  // one entry per unique tran id and name
         while (e.hasMoreElements()) {
            String thisKey = (String) e.nextElement();
            long[] rec = (long[]) summaryByTranId.get(thisKey);
            if (rec[1] == Long.MAX_VALUE) {  // no matching E records
               rec[1] = 0;  // fix up min tran time
            }
            formatPerformanceSummaryByDataXML(parm, false, thisKey, rec[0], rec[3], rec[1], rec[2], rec[4]);
         }
         formatPerformanceSummaryTimeSpanAsXML(parm, firstEntryDate, logEntry.text == null ? 0 : Long.parseLong(logEntry.text[8][0]));
         out.println("</Performance_Summary_By_Tran_Id_Tran_Name>");
      }

      else {
      // produce a chart
         if (summaryByTranId.size() == 0) {  // Not even one matching trace record for charting
            producePageNoPerformanceDataToChart(parm);
         } else {
            chartPerformanceSummaryData(parm, summaryByTranId);
         }
      }

      closeFile(parm);
   }

   private void showFileTypeProperty(LogViewerParm parm)
      throws IOException
   {
   ServletOutputStream out = parm.getServletOutputStream();

   // If we can't open a file, then return to the caller and
   // avoid all other error messages.
      if (openFile(parm) == false) {   // Can't open file
         parm.setFileType("NotFound");
         return;
      }

      LogEntry logEntry = new LogEntry();
      int savei = setThisLogRange(parm, logEntry);
      BufferedReader thisfile = parm.getBufferedReader();

      String aKey = "";
      String aValue = "";
      String aForm = "";

      /* priming read */
      logEntry.aLine = thisfile.readLine();
      logEntry.currAbsoluteRecordNumber++;
      while ((logEntry.aLine != null) && (logEntry.aLine.trim().length() == 0)) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      // Skip up to the correct record
      while (logEntry.currAbsoluteRecordNumber < logEntry.startAbsoluteRecordNumber) {
         logEntry.aLine = thisfile.readLine();  // will read past the EOF mark but no error
         logEntry.currAbsoluteRecordNumber++;
      }

      out.println("<pre>");   // ***** Start of the formatted data *****

      while ((logEntry.aLine != null) && (logEntry.currFilteredLogNumber < savei)) {
         final int indexPos = logEntry.aLine.indexOf("=");

         if (logEntry.aLine.length() > 0 && logEntry.aLine.substring(0,1).equals("#")) {
            if (indexPos != -1) {
               aKey = logEntry.aLine.substring(0, indexPos);
               if (logEntry.aLine.length() > indexPos+1) {  // value may extend beyond EOL
                  aValue = logEntry.aLine.substring(indexPos+1);
               } else {
                  aValue = "";
               }

               // Mask userid and password unless encrypted
               aForm = "";  // password display suppressed message
               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("password") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show password
                   aValue = "*****";
                   aForm = "  <i>(password display suppressed)</i>";
                }

               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("userid") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show userid
                   aValue = "*****";
                   aForm = "  <i>(userid display suppressed)</i>";
                }

               out.println("<font color=green>" + escapeHtml(aKey) + "=" + escapeHtml(aValue) +  aForm + "</font>");

            } else {
               out.println("<font color=green>" + escapeHtml(logEntry.aLine) + "</font>");
            }

         } else {  // always show key/value, return value can extend beyond the fixed length
            if (indexPos != -1) {
               aKey = logEntry.aLine.substring(0, indexPos);
               if (logEntry.aLine.length() > indexPos+1) {  // value may extend beyond EOL
                  aValue = logEntry.aLine.substring(indexPos+1);
               } else {
                  aValue = "";
               }

               aForm = "";  // password display suppressed message
               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("password") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show password
                   aValue = "*****";
                   aForm = "  <i>(password display suppressed)</i>";
                }

               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("userid") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show userid
                   aValue = "*****";
                   aForm = "  <i>(userid display suppressed)</i>";
                }

               out.println("<font color=blue>" + escapeHtml(aKey) + "</font>" +
                  "<font color=red><b>=</b></font>" +
                  "<b>" + escapeHtml(aValue) + "</b>" + aForm);
            }

            else {
               out.println(escapeHtml(logEntry.aLine));
            }
         }

         logEntry.aLine = thisfile.readLine();  // will read past the EOF mark but no error
         logEntry.currAbsoluteRecordNumber++;
         logEntry.currFilteredLogNumber++;
      }

      out.println("</pre>");

      if (logEntry.currFilteredLogNumber > 0) {
         parm.setStatusInfoMsg1("Records "
            + logEntry.startAbsoluteRecordNumber + " - " + (logEntry.currAbsoluteRecordNumber - 1)
            + " displayed. (" + logEntry.currFilteredLogNumber + " records)");
      } else {
         parm.setStatusInfoMsg1("0 records displayed.");
      }

      if (logEntry.aLine == null) {
         parm.setStatusInfoMsg3("End of File reached.");
         parm.setEOF(true);
      } else {
         parm.setEOF(false);
      }

      closeFile(parm);

      setNextLogRange(parm, logEntry);
   }

   /**
    * Unlike the other views, openFile is not called here, so the reader from parm must already be
    * open.
    */
   private void showFileTypeJarProperty(LogViewerParm parm)
      throws IOException
   {
   ServletOutputStream out = parm.getServletOutputStream();

      LogEntry logEntry = new LogEntry();
      int savei = setThisLogRange(parm, logEntry);

      BufferedReader thisfile = parm.getBufferedReader();

      String aKey = "";
      String aValue = "";
      String aForm = "";

// no check for valid file needed
      /* priming read */
      logEntry.aLine = thisfile.readLine();
      logEntry.currAbsoluteRecordNumber++;
      while ((logEntry.aLine != null) && (logEntry.aLine.trim().length() == 0)) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      // Skip up to the correct record
      while (logEntry.currAbsoluteRecordNumber < logEntry.startAbsoluteRecordNumber) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      out.println("<pre>");   // ***** Start of the formatted data *****

      while ((logEntry.aLine != null) && (logEntry.currFilteredLogNumber < savei)) {
         final int indexPos = logEntry.aLine.indexOf("=");

         if (logEntry.aLine.length() > 0 && logEntry.aLine.substring(0,1).equals("#")) {
            if (indexPos != -1) {
               aKey = logEntry.aLine.substring(0, indexPos);
               if (logEntry.aLine.length() > indexPos+1) {  // value may extend beyond EOL
                  aValue = logEntry.aLine.substring(indexPos+1);
               } else {
                  aValue = "";
               }

               // Mask userid and password unless encrypted
               aForm = "";
               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("password") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show password
                   aValue = "*****";
                   aForm = "  <i>(password display suppressed)</i>";
                }

               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("userid") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show userid
                   aValue = "*****";
                   aForm = "  <i>(userid display suppressed)</i>";
                }

               out.println("<font color=green>" + escapeHtml(aKey) + "=" + escapeHtml(aValue) +  aForm + "</font>");

            } else {
               out.println("<font color=green>" + escapeHtml(logEntry.aLine) + "</font>");
            }

         } else {  // always show key/value, return value can extend beyond the fixed length
            if (indexPos != -1) {
               aKey = logEntry.aLine.substring(0, indexPos);
               if (logEntry.aLine.length() > indexPos+1) {  // value may extend beyond EOL
                  aValue = logEntry.aLine.substring(indexPos+1);
               } else {
                  aValue = "";
               }

               aForm = "";
               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("password") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show password
                   aValue = "*****";
                   aForm = "  <i>(password display suppressed)</i>";
                }

               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("userid") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show userid
                   aValue = "*****";
                   aForm = "  <i>(userid display suppressed)</i>";
                }

               out.println("<font color=blue>" + escapeHtml(aKey) + "</font>" +
                  "<font color=red><b>=</b></font>" +
                  "<b>" + escapeHtml(aValue) + "</b>" + aForm);
            }

            else {
               out.println(escapeHtml(logEntry.aLine));
            }
         }

         logEntry.aLine = thisfile.readLine();  // will read past the EOF mark but no error
         logEntry.currAbsoluteRecordNumber++;
         logEntry.currFilteredLogNumber++;
      }

      out.println("</pre>");

      if (logEntry.currFilteredLogNumber > 0) {
         parm.setStatusInfoMsg1("Records "
            + logEntry.startAbsoluteRecordNumber + " - " + (logEntry.currAbsoluteRecordNumber - 1)
            + " displayed. (" + logEntry.currFilteredLogNumber + " records)");
      } else {
         parm.setStatusInfoMsg1("0 records displayed.");
      }

      if (logEntry.aLine == null) {
         parm.setStatusInfoMsg3("End of File reached.");
         parm.setEOF(true);
      } else {
         parm.setEOF(false);
      }

      closeFile(parm);

      setNextLogRange(parm, logEntry);
   }

   private void showFileTypeTrace(LogViewerParm parm)
      throws IOException
   {
   ServletOutputStream out = parm.getServletOutputStream();

   // If we can't open a file, then return to the caller and
   // avoid all other error messages.
      if (openFile(parm) == false) {   // Can't open file
         parm.setFileType("NotFound");
         return;
      }

      checkShowLastChars(parm);

      LogEntry logEntry = new LogEntry();
      int savei = setThisLogRange(parm, logEntry);

      if (parm.isAltTraceView()) {
         out.println("<table cellspacing=1 cellpadding=1 border=2>");
      } else {
         out.println("<table cellspacing=0 cellpadding=0 border=0>");
      }

      BufferedReader thisfile = parm.getBufferedReader();

      /* priming read */
      logEntry.aLine = thisfile.readLine();
      logEntry.currAbsoluteRecordNumber++;
      while (logEntry.aLine != null && logEntry.aLine.trim().length() == 0) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      // Skip up to the correct record
      while (logEntry.aLine != null && logEntry.currAbsoluteRecordNumber < logEntry.startAbsoluteRecordNumber) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      if (logEntry.aLine != null && parm.isAltTraceView()) {
         formatAltTraceHeader(parm);
      }

      while (logEntry.aLine != null && logEntry.currFilteredLogNumber < savei) {
         logEntry = buildLogEntryTrace(thisfile, logEntry);
         if (logEntry.key[0] == null) {// Must be EOF
            break;
         }
         // when true, record is to be displayed
         if (meetsFilterCriteriaTrace(parm, logEntry)) {
            if (parm.isAltTraceView()) {
               formatLogEntryAltTrace(parm, logEntry);
            } else {
               formatLogEntryTrace(parm, logEntry);
            }
         }
      }

      if ((logEntry.currFilteredLogNumber > 0) && (parm.isAltTraceView() == false)) {
         out.println("  <tr" + aIafUtility.getBarBgcolor() + ">");
         out.println("    <th colspan=2>");
         out.println("      &nbsp;");
         out.println("    </th>");
         out.println("  </tr>");
      }

      out.println("</table>");
      parm.setStatusInfoMsg1("Number of log entries displayed"
         + " that met your selection criteria = " + logEntry.currFilteredLogNumber);
      parm.setStatusInfoMsg2("Number of file records read = " + (logEntry.currAbsoluteRecordNumber - 1));

      if (logEntry.aLine != null && logEntry.key[0] != null) {
         parm.setEOF(false);
      } else {
         parm.setStatusInfoMsg3("End of File reached.");
         parm.setEOF(true);
      }

      closeFile(parm);

      setNextLogRange(parm, logEntry);
   }

   /**
    * Replaces the filename list in parm with a copy sorted by the default locale Collator. It always
    * returns true.
    */
   private boolean sortFilenameSelectionList(LogViewerParm parm) {
      /* Sort the contents into ascending order */
      Vector temp = parm.getFilenames();
      Collator primaryCollator = Collator.getInstance();
      CollationKey primarySourceKey[] = new CollationKey[temp.size()];
      Enumeration e = temp.elements();

      int i = 0;
      while (e.hasMoreElements()) {
         primarySourceKey[i] = primaryCollator.getCollationKey((String) e.nextElement());
         i++;
      }

      sortKeys(primarySourceKey);
      Vector sortedFilenames = new Vector(temp.size());

      for (i=0; i < primarySourceKey.length; i++) {
         sortedFilenames.addElement(primarySourceKey[i].getSourceString());
      }

      parm.setFilenames(sortedFilenames);
      return true;
   }


   private boolean sortKeys(CollationKey keys[]) {
      boolean needsSort = true;
      CollationKey aTempKey[] = new CollationKey[1];

      int counter = 1;
      while (needsSort) {
         needsSort = false;
         for (int i=0; i < (keys.length - counter); i++) {
            if (keys[i].compareTo(keys[i+1]) > 0) {
               aTempKey[0] = keys[i];
               keys[i] = keys[i+1];
               keys[i+1] = aTempKey[0];
               needsSort = true;
            }
         }

         counter++;  // the largest keys are already in place at the end
      }

      return true;
   }

   /**
    * Return the class loader to be used: the context class loader, or
    * the default class loader of ConfigurationPropertiesHelper if the
    * context class loader can't be obtained.
    * @return A ClassLoader.
    */
   private ClassLoader getClassLoader() {
   ClassLoader aCl = null;

      try {
         aCl = IafUtility.getContextClassLoader();
      } catch (Throwable ignore) {
         aCl = ConfigurationPropertiesHelper.getDefaultClassLoader();
      }

      return aCl;
   }
}
