package com.wellatec.u90.iaf.logviewer.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet {
    

	private IafUtility aIafUtility;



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
			// Starts at record 1 when no earlier page was read; e.g. a last record of 0 gives a
			// next record of 1.
			if (nextRec < 1) { nextRec = 1; }

			// Start and end are set equal, so an end of 1 means a fresh start, which is tested
			// later.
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
		// Record numbers are 1-based: after the first read the count is 1, so "records read" is
		// reported as the count minus one.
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

  		// A null first key means no further entry could be built, and it is also treated as end of
  		// file below.
  		if (aLogEntry.key[0] == null)
    		break;

  		if (meetsFilterCriteriaEvent(pParm, aLogEntry)) {
      		formatLogEntryEvent(pParm, aLogEntry);
				}

			}  // while aLogEntry != null


		// The closing bar row is printed only when at least one entry was shown.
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
			
			// Zeroed before paging, so the "Records" status reports 0 as its start.
			aLogEntry.startAbsoluteRecordNumber = 0;				
			
		while ( (aLogEntry.aLine != null) &&
						(aLogEntry.currFilteredLogNumber < maxFilteredLogNumber) ) {
				if (meetsFilterCriteriaOther(pParm, aLogEntry)) {
					encodeTags(aLogEntry);
					// Record numbers are prefixed only while a text filter of type showOnly or
					// showNot is active.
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

		// An end still equal to start 1 means a fresh start; it is replaced by the current record
		// number.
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
		// Effectively no limit, so the whole file is scanned for connections.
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
				// 15 is the length of the "\tConnectionId: " marker, so q is the index of the id.
				int q = p + 15;	
									
				if ( (aLogEntry.aLine.indexOf("configureItocConnection()") > -1) ||
					(aLogEntry.aLine.indexOf("configureSapConnection()") > -1) ||
					(aLogEntry.aLine.indexOf("acquireJdbcConnection()") > -1) ) { 
						// This skips lines with nothing after the marker.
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
								// Only the first open connection with that id (compared
								// case-insensitively) is removed on close.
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

	// This is saved before the loop below overwrites aLogEntry with the remaining connections.
	int recordCount = aLogEntry.currAbsoluteRecordNumber;
	
			// Connections still in the vector were opened and never closed; each is numbered by
			// its position and shown.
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
				
			// The pair key is fields 4 and 5 plus field 7 when it carries a connection id, else
			// field 6. A start and its end must build the same key to be matched.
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


				// A later start with the same key replaces the earlier one, so only the most
				// recent open start can be matched.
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
				// Sum of squares is kept next to the sum so the spread can be derived later; e.g.
				// times 2 and 4 give total 6 and squared total 20.
				elapseTimeTotalSquared = elapseTimeTotalSquared + (long) Math.pow(elapseTime2, 2);
				// Zero elapse times never become the low value. If every time is zero, the low
				// stays Long.MAX_VALUE and is reset to 0 below.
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
						// An ending record below the minimum elapse time is not shown, so the
						// filtered count drops by two to back out both this record and its matched
						// start.
						aLogEntry.currFilteredLogNumber-=2; }


			// The start entry is dropped whether or not its time passed the minimum, so a later
			// end with the same key counts as unmatched.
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
					// This uses the last record read, so the file must hold at least one
					// performance entry. With no elapse time counted, startingInterval stays zero
					// while this end time is filled in.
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

		// Zeroed so the next range starts from the file's beginning.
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
		
		// The chart data vector exists only for the C format; the C branches below rely on it
		// being non-null.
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
				// Minutes converted to milliseconds; e.g. 5 gives 300000.
				groupByIntervalMSec = 	pParm.getGroupByInterval()*60*1000;
				}
			else {
				// Without an interval the end is Long.MAX_VALUE, so no record ever closes the
				// group and all data lands in the one group written after the loop.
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
				// A clone is stored because the same entry object is reused for the next record
				// read.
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
			// 125000 with a 60000 ms interval gives 120000. This runs only when the interval is
			// positive, because a zero interval sets the end time to Long.MAX_VALUE first, so the
			// start stays zero and is never recomputed.
			tempIntervalStartTime = (logRecordTimeStamp / groupByIntervalMSec) * groupByIntervalMSec;
			}

		if(tempIntervalEndTime == 0) {
			tempIntervalEndTime = tempIntervalStartTime + groupByIntervalMSec;
			}


	endingInterval = tempIntervalEndTime;

		// An ending record past the current group's end closes that group before its own elapse
		// time is added. The new group's start and end are then derived from the next ending
		// record, not from this one.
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
		tempIntervalStartTime = 0;
		tempIntervalEndTime = 0;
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

					// The open group is added to the totals and written only for the H format.
					// With the C format the last open group never reaches the chart data.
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
				// Only the single-group case still has Long.MAX_VALUE here, so the last record's
				// timestamp stands in as its end.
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

				// Starts left in the table were never matched by an end.
				if (aHashtable.size() > 0) {

					Enumeration e = aHashtable.elements();
		
					int a;
						Vector de = new Vector(aHashtable.size());

		while(e.hasMoreElements()) {
		aLogEntry = (LogEntry)e.nextElement();
		de.addElement(aLogEntry);
		}

	out.println("<center>");		
	out.println("<h2>Unmatched Start Records");
	out.println(" &nbsp;(" + de.size() +")</h2>");	
	out.println("</center>");

	formatPerformanceHeader(pParm);

	while(de.size() > 0) {
																
	long llow = Long.MAX_VALUE;
	long ftime = llow;
	int save = 0;
		
		// Loop through vector and find the lowest timestamp	
		for (a = 0; a < de.size(); a++) {

			long ttime = 
				Long.parseLong(((LogEntry)de.
					elementAt(a)).text[8][0]);

			if (ttime < ftime ) {
			ftime = ttime;
			save = a; }
			}

		aLogEntry = (LogEntry)de.elementAt(save);

	formatLogEntryPerformance(pParm, aLogEntry);	
	de.removeElementAt(save);					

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

			aLogEntry = (LogEntry)aVector.elementAt(ffLoop);
			formatLogEntryPerformance(pParm, aLogEntry);
				}	// for

			out.println("</table>"); }// if size > 0

		pParm.setStatusInfoMsg1("Number of log entries processed that met your selection criteria = " + aLogEntry.currFilteredLogNumber);
		pParm.setStatusInfoMsg2("Number of file records read = " + (aLogEntry.currAbsoluteRecordNumber-1));

			} // if H format
			else if (pParm.getReportTypeGFormat().equals("C")) {

						// With no completed group, a page with no chart data is produced.
						if (aDataVector.size() == 0) {
							producePageNoPerformanceDataToChart(pParm);
						}
						else {
					
							chartPerformanceGroupData(pParm,
							aDataVector);
						}

					}

	
		// The EOF message shows only for the H format, but the flag is set for both formats.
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
	
	


}
