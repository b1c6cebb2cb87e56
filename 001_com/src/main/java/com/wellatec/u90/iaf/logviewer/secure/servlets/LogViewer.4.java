package com.wellatec.u90.iaf.logviewer.secure.servlets;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet {

	// Included classes
	private IafUtility aIafUtility;


	private boolean meetsFilterCriteriaEvent(LogViewerParm aLogViewerParm, LogEntry aLogEntry){

		boolean result = true;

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
			System.out.println(" IAF LogViewer Exception - meetsFilterCriteriaEvent()");
			System.out.println("  record bypassed");
			System.out.println("  "+e.toString());
			System.out.println("  aLogEntry.aLine = " + aLogEntry.aLine);
			System.out.println("  aLogEntry.currAbsoluteRecordNumber = " + aLogEntry.currAbsoluteRecordNumber);
		}
		aLogEntry.currFilteredLogNumber += 1;

		return result;

	}


	private boolean meetsFilterCriteriaOther(LogViewerParm aLogViewerParm, LogEntry aLogEntry){

		String  fullText = aLogViewerParm.getText();
		String  filterType = aLogViewerParm.getFilterType();

		aLogEntry.endAbsoluteRecordNumber = aLogEntry.currAbsoluteRecordNumber;

		if (fullText.length() == 0){
			if (aLogEntry.startAbsoluteRecordNumber == 0){
				aLogEntry.startAbsoluteRecordNumber =
				aLogEntry.currAbsoluteRecordNumber;
			}
			return true;
		} else if (filterType.equalsIgnoreCase("startAt") ){
				// Logic for code startAt
				if ( (aLogEntry.currFilteredLogNumber > 0)    ||
				     (aLogEntry.startAbsoluteRecordNumber > 1)  ){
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
		int beginningTime = Integer.parseInt(aLogViewerParm.getFilterStartTimeHHMMSS());
		int endingTime = Integer.parseInt(aLogViewerParm.getFilterEndTimeHHMMSS());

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

		aLogEntry.currFilteredLogNumber += 1;

		return true;

	}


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

		aLogEntry.currFilteredLogNumber += 1;

		return true;

	}


	private String monthAlphaToInt(String alphaMonth){
		String[] monthArray = {"JAN","FEB","MAR","APR","MAY","JUN",
							   "JUL","AUG","SEP","OCT","NOV","DEC"};

		for (int i=0; i<monthArray.length; i++){
			if (alphaMonth.equalsIgnoreCase(monthArray[i])) {
				if ( i<9 ) {
					return "0" + ++i;
		 		} else {
					return "" + ++i;
				}
			}
		}

		return "";

	}


	private String monthIntToAlpha(int numericMonth){

		String[] monthArray = {"JAN","FEB","MAR","APR","MAY","JUN",
							   "JUL","AUG","SEP","OCT","NOV","DEC"};

		if (numericMonth >= 0 && numericMonth <= 11) return monthArray[numericMonth];

		return "";

	}

	private boolean openFile(LogViewerParm aLogViewerParm) throws IOException{

		File aFile = findFile(aLogViewerParm);

		if (aFile == null) return false;

		// Open the inputStream
		FileInputStream anInputStream;
		InputStreamReader anInputStreamReader;
		BufferedReader aBufferedReader;
		try{
			anInputStream = new FileInputStream(aFile);
			if (aLogViewerParm.getFilename().indexOf(".ebcdic") != -1) {
				anInputStreamReader = new InputStreamReader(anInputStream, "037");
			} else {
				anInputStreamReader = new InputStreamReader(anInputStream);
			}
			aLogViewerParm.setUsedCharacterEncoding(anInputStreamReader.getEncoding());
			aBufferedReader = new BufferedReader(anInputStreamReader, 100000);
		}
		catch (FileNotFoundException e){
			aLogViewerParm.setStatusInfoMsg1("ERROR - File '"+aLogViewerParm.getFilename()+"' not found.  Unable to open.");
			return false;
		}
		catch (UnsupportedEncodingException e){
			aLogViewerParm.setStatusInfoMsg1("ERROR - Requested Character Encoding '"+aLogViewerParm.getInputCharacterEncoding()+"' is not supported.  Unable to read.");
			return false;
		}
		catch (Exception e){
			aLogViewerParm.setStatusInfoMsg1("ERROR - File '"+aLogViewerParm.getFilename()+"' unable to open.  "+e.getMessage()+" "+e.toString());
			return false;
		}

		aLogViewerParm.setInputStream(anInputStream);
		aLogViewerParm.setInputStreamReader(anInputStreamReader);
		aLogViewerParm.setBufferedReader(aBufferedReader);

		return true;

	}


	private void processPageFilterFilename(LogViewerParm aLogViewerParm) throws IOException{

		aLogViewerParm.setFirstAbsoluteRecordNumber(0);
		aLogViewerParm.setLastAbsoluteRecordNumber(0);

		// Identify file type and set up output page accordingly.
		boolean fileOpenSuccess = identifyFileType(aLogViewerParm);

		if(fileOpenSuccess == false) {
			producePageFilterFilename(aLogViewerParm);
			return;
		}

		String fileType = aLogViewerParm.getFileType();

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


	private LogViewerParm unzipAndDeleteFileSelection(LogViewerParm aLogViewerParm, File aZipFile) {

		//  This routine unzips the file, set aLogViewerParm.filename, then deletes the zip file.

		//  Only one file in each zip file is supported

		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		BufferedInputStream bufferedInputStream = null;
		FileInputStream fileInputStream = null;
		ZipInputStream zipInputStream = null;

		int dataSize = 0;
		int BUFFER = 65536;
        byte[] data = new byte[BUFFER];

        try {

			fileInputStream = new FileInputStream(aZipFile);
			bufferedInputStream = new BufferedInputStream(fileInputStream);
			zipInputStream = new ZipInputStream(bufferedInputStream);
			ZipEntry zipEntry;
			File baseDirectory = new File("").getAbsoluteFile();

			/* Read entries until getNextEntry() returns null.
			   The filename is set from the last entry read.    */
			while ( (zipEntry = zipInputStream.getNextEntry()) != null) {

				//  The entry is written to its own name; only the short name is kept as filename.

				String entryName = zipEntry.getName();

				File entryFile = new File(entryName);
				if (!isWithinDirectory(baseDirectory, entryFile)) {
					System.out.println("*** IAF LogViewer skipped zip entry " + entryName);
					continue;
				}

				// Prepare for output file
				entryFile.delete();

				fileOutputStream = new FileOutputStream(entryFile);
				bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

				while ( (dataSize = zipInputStream.read(data)) > 0) {
					bufferedOutputStream.write(data, 0, dataSize);
				}
				bufferedOutputStream.flush();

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

}
