package com.wellatec.u90.iaf.logviewer.secure.servlets;

import com.wellatec.u90.iaf.configuration.ConfigurationPropertiesHelper;
import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;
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

	private IafUtility aIafUtility;

	//-----------------------------------------------------------------------
	// Available servlet parameters - keywords
	//-----------------------------------------------------------------------
	public static final String FILENAME = "Filename";

	public static final String TIMESTAMP_CALENDAR_PRIOR_MONTHS =
			"TimestampCalendarPriorMonths";

	public static final String LOG_ENTRIES_PER_PAGE = "LogEntriesPerPage";
	public static final String INPUT_CHARACTER_ENCODING =
			"InputCharacterEncoding";

	//-----------------------------------------------------------------------
	// Miscellaneous constants
	//-----------------------------------------------------------------------
	public static final int EVENT_LOG_MAX_KEYS = 9;
	public static final int TRACE_LOG_MAX_KEYS = 9;
	public static final int PERFORMANCE_LOG_MAX_KEYS = 8;
	public static final int ALT_TRACE_LOG_MAX_KEYS = 4;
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

		String[][]            coRoot        = new String[0][0];
		String[][]            cRoot         = new String[0][0];

		String                cContextPath;
		int                   i;
		Vector                oFilenameVector;
		String                fullFilename;
		boolean               bListIsJars = false;

		//-----------------------------------------------------------------------
		// Get the log directories, the config directories or the classpath jar
		// directories and filenames.
		//-----------------------------------------------------------------------
		oFilenameVector       = new Vector();
		if (parm.getListboxContent().equalsIgnoreCase("log"))
		{
			cContextPath          = "";
			try
			{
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
			coRoot = ConfigurationPropertiesHelper.GetConfigDirectoriesToService (getClassLoader());
		}
		else
		{
			// Get the classpath jar directory and files
			bListIsJars = true;
			Vector cFilenameV = ConfigurationPropertiesHelper.GetClasspathJars
					(getClassLoader());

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

		parm.setFilenames        (oFilenameVector);
		sortFilenameSelectionList (parm);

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

		oDirectoryVector       = new Vector (oFilenameVector.size());

		//-----------------------------------------------------------------------
		// For each file name in this array ...
		//-----------------------------------------------------------------------
		for (i = 0; i < oFilenameVector.size(); i++)
		{
			cFilename       = (String) oFilenameVector.get (i);
			bFound          = false;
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

		oJarFilenameVector       = new Vector (oFilenameVector.size());

		//-----------------------------------------------------------------------
		// For each file name in this array ...
		//-----------------------------------------------------------------------
		for (i = 0; i < oFilenameVector.size(); i++)
		{
			cFilename       = (String) oFilenameVector.get (i);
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
		String[][]            crDirectory    = new String[1][2];

		//-----------------------------------------------------------------------
		// Using information from the jar file, create the Vector of files found
		// in the jar file.
		//-----------------------------------------------------------------------
		aProperties = new JarProperties();
		oFilenameVector = aProperties.getPropertyFilenames (parm);

		//-----------------------------------------------------------------------
		// Determine if there are property files.
		//-----------------------------------------------------------------------
		parm.setFilenames (oFilenameVector);

		if (oFilenameVector.size () == 0)
		{
			parm.setStatusInfoMsg1 ("No property files found in selected jar file:");
			parm.setStatusInfoMsg2 ("<dd>" + parm.getFileDirectory() + System.getProperty ("file.separator") + parm.getFilename());
			return false;
		}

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
		aLogEntry.text = new String
				[EVENT_LOG_MAX_KEYS] [MAX_TEXT_LINES_PER_KEY];
		aLogEntry.startAbsoluteRecordNumberThisLog
				= aLogEntry.currAbsoluteRecordNumber;
		currKey  = -1;
		currText = 0;
		thisKey  = "";
		if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
			thisKey = aLogEntry.aLine.substring (0,11).trim();

		//-----------------------------------------------------------------------
		// Read the lines of this log entry.
		//-----------------------------------------------------------------------
		try
		{
			while ((aLogEntry.aLine != null) &&
					(! thisKey.equals("TimeStamp:") || currKey == -1))
			{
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
				if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
					thisKey = aLogEntry.aLine.substring (0,11).trim();
			}
		}
		catch (Exception e)
		{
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
		currKey   = 0;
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
		aLogEntry.key = new String [EVENT_LOG_MAX_KEYS];
		aLogEntry.text = new String
				[EVENT_LOG_MAX_KEYS] [MAX_TEXT_LINES_PER_KEY];
		aLogEntry.startAbsoluteRecordNumberThisLog
				= aLogEntry.currAbsoluteRecordNumber;
		currKey  = -1;
		currText = 0;
		thisKey  = "";
		if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
			thisKey = aLogEntry.aLine.substring (0,11).trim();

		//-----------------------------------------------------------------------
		// Read the lines of this log entry.
		//-----------------------------------------------------------------------
		try
		{
			while ((aLogEntry.aLine != null) &&
					(! thisKey.equals("TimeStamp:")  ||  currKey == -1))
			{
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
				if ((aLogEntry.aLine != null) && (aLogEntry.aLine.length() > 10))
					thisKey = aLogEntry.aLine.substring (0,11).trim();
			}
		}
		catch (Exception e)
		{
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
			MM          = Integer.parseInt (oTraceOn.text[2][0].substring (5,7));
			DD          = Integer.parseInt (oTraceOn.text[2][0].substring (8,10));
			hh          = Integer.parseInt (oTraceOn.text[3][0].substring (0,2));
			mm          = Integer.parseInt (oTraceOn.text[3][0].substring (3,5));
			ss          = Integer.parseInt (oTraceOn.text[3][0].substring (6,8));
			mmm         = 0;
			if (oTraceOn.text[3][0].length() > 9)
			{
				xx          = Integer.parseInt ((oTraceOn.text[3][0] + "00").substring (9,12));
				mmm         = xx;
			}
			Calendar calendar = parm.getCalendar();
			calendar.setTime(parm.getCurrentDate());
			calendar.set (Calendar.YEAR,        YYYY);
			calendar.set (Calendar.MONTH,       MM - 1);
			calendar.set (Calendar.DATE,        DD);
			calendar.set (Calendar.HOUR_OF_DAY, hh);
			calendar.set (Calendar.MINUTE,      mm);
			calendar.set (Calendar.SECOND,      ss);
			calendar.set (Calendar.MILLISECOND, mmm);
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
			calendar.set (Calendar.YEAR,        YYYY);
			calendar.set (Calendar.MONTH,       MM - 1);
			calendar.set (Calendar.DATE,        DD);
			calendar.set (Calendar.HOUR_OF_DAY, hh);
			calendar.set (Calendar.MINUTE,      mm);
			calendar.set (Calendar.SECOND,      ss);
			calendar.set (Calendar.MILLISECOND, mmm);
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
		Calendar  calendar   = parm.getCalendar();
		calendar.setTime(parm.getCurrentDate());

		calendar.set (Calendar.DATE,        1);
		calendar.add (Calendar.MONTH,       iMonth);
		calendar.add (Calendar.DAY_OF_YEAR, -1);
		cDD     =  "" + calendar.get (Calendar.DATE);
		cMON    =  monthIntToAlpha (calendar.get (Calendar.MONTH));
		cYYYY   =  "" + calendar.get (Calendar.YEAR);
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
		String    cDD        = "01";
		String    cMON       = "";
		String    cYYYY      = "";
		Calendar  calendar   = parm.getCalendar();
		calendar.setTime(parm.getCurrentDate());

		calendar.set (Calendar.DATE,        1);
		calendar.add (Calendar.MONTH,       iMonth);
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
			return true;
		}

		//-----------------------------------------------------------------------
		// See if we are in the middle of a log record. Scan thru the log lines
		// until we locate the "TimeStamp: " literal or EOF has been reached.
		//-----------------------------------------------------------------------
		rIn.mark (2000);
		aLine = rIn.readLine();
		while ((aLine != null) &&
				(aLine.length() <= "TimeStamp: ".length() ||
						! aLine.substring (0, "TimeStamp: ".length()).equals ("TimeStamp: ")))
		{
			rIn.mark (2000);
			aLine = rIn.readLine();
		}

		//-----------------------------------------------------------------------
		// If time stamp found, reset file to just before the time stamp.
		//-----------------------------------------------------------------------
		if (aLine != null)
		{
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
		// Was the input parameter "StartAtRecord" set? If so, start at the
		// specified log record number.
		//-----------------------------------------------------------------------
		if (parm.getStartAtRecord() > 0)
			parm.setLastAbsoluteRecordNumber ((int) parm.getStartAtRecord() - 1);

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
		doPost (request, response);
	}

	public void doPost
	(
			HttpServletRequest          request,
			HttpServletResponse         response) throws IOException
	{
		String               cNextPageIdentifier;
		LogViewerParm        parm                   = new LogViewerParm();
		parm.setHttpServletRequest    (request);
		parm.setHttpServletResponse   (response);

		//-----------------------------------------------------------------------
		// If no IafUtility object, get one.
		//-----------------------------------------------------------------------
		if (aIafUtility == null)
		{
			aIafUtility = new IafUtility (request);
		}

		//-----------------------------------------------------------------------
		// Get the servlet output stream and set it in the LogViewerParm object.
		//-----------------------------------------------------------------------
		ServletOutputStream out = response.getOutputStream();
		response.setContentType ("text/html");
		parm.setServletOutputStream (out);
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
			parm.setThisPageIdentifier    (parm.getNextPageIdentifier());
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
		StringBuffer tsbIn   = new StringBuffer (aLogEntry.aLine.length());
		tsbIn.append (aLogEntry.aLine);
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

		String[][] coRoot = new String[0][0];
		String[][] cRoot  = new String[0][0];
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
			coRoot = extractDirectoryNames (cFilenameV);
		}

		//-----------------------------------------------------------------------
		// For each directory in the directory array ...
		//-----------------------------------------------------------------------
		// See if the file is in this directory. If it is a zip file, unzip it.
		//-----------------------------------------------------------------------
		aFile             = null;
		targetFilename    = "";
		for (int i = 0; i < coRoot.length; i++)
		{
			try
			{
				if (coRoot [i] [0] != null)
				{
					targetFilename = coRoot [i] [0] +
							parm.getFilename();
					aFile = new File (targetFilename);
					if (aFile.exists())
					{
						parm.setFileDirectory (coRoot [i] [0].substring (0, coRoot [i] [0].length()-1));
						if (parm.getFilename().toLowerCase().indexOf (".zip") != -1)
						{
							parm = unzipAndDeleteFileSelection (parm, aFile);
							targetFilename = coRoot [i] [0] +
									parm.getFilename();
							aFile = new File (targetFilename);
						}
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
			int     ii;
			ii = parm.getFilename().toLowerCase().indexOf (".log");
			if (ii != -1)
			{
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
			parm.setFileSize (aFile.length());
		}

		//-----------------------------------------------------------------------
		// If not found, set the status message and return null to the caller.
		//-----------------------------------------------------------------------
		else
		{
			parm.setStatusInfoMsg1 ("ERROR - File '" + parm.getFilename() + "' not found.");
			aFile = null;
		}

		return aFile;
	}

}
