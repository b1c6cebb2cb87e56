/*
 * Holds one log viewer display's request inputs, filter criteria, paging state, report options and
 * open readers as private fields, each with a getter and setter that does no checking or
 * conversion. JarProperties fills the jar and entry sizes, the encoding in use and the stream,
 * reader and buffered reader chain. On failure it writes its error into the first status message,
 * and other code reads these values back through this object. The only derived values are the two
 * HHMMSS getters, which join three stored parts. Most fields start with a default, so they read as
 * that value or an empty string until set. The servlet objects, log entry and readers stay null
 * until set.
 */
package com.wellatec.u90.iaf.logviewer.secure.servlets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  LogViewerParm is a "value object" used to carry the value used in generating the logviewer servlet display.
 */

public class LogViewerParm {
  // Servlet input parameters
  private String filename = "";
  private String fileDirectory = "";
  /**
   * getFilenames and setFilenames read and write this field. It starts as an empty Vector, so it
   * is not null until a caller stores null.
   */
  private Vector filenamesPlusDirectory = new Vector();
  private String fileType = "";
  /**
   * JarProperties builds the jar path as jarFileDirectory plus the platform file separator plus
   * jarFilename, so "lib" and "app.jar" become "lib/app.jar" where the separator is "/".
   */
  private String jarFilename = "";
  private String jarFileDirectory = "";
  /**
   * Both start at -1 and keep that value until a setter stores another; neither setter checks the
   * range.
   */
  private long showLastChars = -1L;
  private long startAtRecord = -1L;
  /**
   * Both are taken when this object is built, so they hold the moment of construction, not the
   * moment they are read.
   */
  private Calendar calendar = Calendar.getInstance();
  private Date currentDate = new Date();
  /**
   * JarProperties overwrites statusInfoMsg1 when a jar or property file can't be opened, replacing
   * any earlier text.
   */
  private String statusInfoMsg1 = "";
  private String statusInfoMsg2 = "";
  private String statusInfoMsg3 = "";
  // Servlet output parameters
  private String message = "";
  private String messageId = "";
  private String applId = "";
  private String user = "";
  private String threadId = "";
  private String severity = "";
  private String category = "";
  private String context = "";
  private String text = "";
  /**
   * Filtering starts in "startAt" mode until a caller sets another type.
   */
  private String filterType = "startAt";
  private String status = "";
  private String tranId = "";
  private String tranName = "";
  private boolean openConnections = false;
  private String traceId = "";
  private String method = "";
  // Servlet processing parameters
  private String timestampCalendarPriorMonths = "5";
  private String timestampCalendarStartDateDDMMMCCYY = "01JAN2001";
  private String timestampCalendarEndDateDDMMMCCYY = "31DEC2005";
  private String filterStartDateDDMMMCCYY = "01JAN2001";
  private String filterStartDateCCYYMMDD = "20010101";
  private String filterEndDateDDMMMCCYY = "31DEC2005";
  private String filterEndDateCCYYMMDD = "20051231";
  private String filterStartTimeHH = "00";
  private String filterStartTimeMM = "00";
  private String filterStartTimeSS = "00";
  /**
   * The end time defaults to "24", "00" and "00", so getFilterEndTimeHHMMSS gives "240000". As a
   * string that sorts after every time of day from "000000" to "235959".
   */
  private String filterEndTimeHH = "24";
  private String filterEndTimeMM = "00";
  private String filterEndTimeSS = "00";
  /**
   * The org fields are a second set of page identifiers beside the ones set for the current page.
   * Both next-page identifiers start as "PageFilterFilename" and the rest start empty.
   */
  private String orgPrevPageIdentifier = "";
  private String orgThisPageIdentifier = "";
  private String orgNextPageIdentifier = "PageFilterFilename";
  // set for the current page display
  private String prevPageIdentifier = "";
  private String thisPageIdentifier = "";
  private String nextPageIdentifier = "PageFilterFilename";
  /**
   * The page size defaults to 500. Zero or negative values are stored as given.
   */
  private int logEntriesPerPage = 500;
  /**
   * These servlet references stay null until set and are only held here; nothing in this class
   * closes or flushes them.
   */
  private HttpServletRequest httpServletRequest;
  private HttpServletResponse httpServletResponse;
  private ServletOutputStream servletOutputStream;
  /**
   * The setter keeps the given LogEntry reference. LogEntry.clone uses Object.clone, so a clone
   * shares its key and text arrays with the original.
   */
  private LogEntry logEntry;
  /**
   * Starts true, so the state reads as end of file until a caller sets it false.
   */
  private boolean EOF = true;
  /**
   * Selects what the list box shows; the default is "log".
   */
  private String listboxContent = "log";                         // "default" content is log
  /**
   * Record numbers on the page are ints, while startAtRecord and showLastChars are longs.
   */
  private int firstAbsoluteRecordNumber = 0;                     // The first absolute record number displayed on the page.
  private int lastAbsoluteRecordNumber = 0;                      // The last absolute record number displayed on the page.
  private boolean altTraceView = false;
  /**
   * JarProperties sets fileSize from JarEntry.getSize(), which is -1 when the jar doesn't record
   * the entry size. It sets jarFileSize from File.length(), which is 0 for a missing file.
   */
  private long fileSize = 0L;                                    // total size of the file
  private long jarFileSize = 0L;                                 // total size of the jar file
  /**
   * These default to 0 and 60 and are stored without validation.
   */
  private long minimumElapseTime = 0;
  private int groupByInterval = 60;
  /**
   * Single-letter report codes default to "R" and "H" and are stored as given.
   */
  private String performanceReportType = "R";
  private String reportTypeSFormat = "H";
  private String reportTypeGFormat = "H";
  private boolean truncatePackageName = false;
  /**
   * JarProperties sets these three as one chain. inputStream wraps the jar entry stream and also
   * closes the jar file when it is closed, inputStreamReader decodes it, and bufferedReader
   * buffers it with a 100000-character buffer. Closing bufferedReader closes the whole chain and
   * the jar with it.
   */
  private InputStreamReader inputStreamReader;
  private InputStream inputStream;
  private BufferedReader bufferedReader;
  /**
   * usedCharacterEncoding is filled by JarProperties from InputStreamReader.getEncoding(), the
   * name of the charset the reader actually decodes with. JarProperties uses
   * inputCharacterEncoding only in its unsupported-encoding message.
   */
  private String inputCharacterEncoding = "8859_1";              // default is ISO 8859-1
  private String usedCharacterEncoding = "";                     // specifies the actual character set used

  /**
   * All state comes from the field initializers; the constructor adds nothing.
   */
  public LogViewerParm() {
  }

  public String getApplId() {
    return applId;
  }

  public BufferedReader getBufferedReader() {
    return bufferedReader;
  }

  public Calendar getCalendar() {
    return calendar;
  }

  public String getCategory() {
    return category;
  }

  public String getContext() {
    return context;
  }

  public Date getCurrentDate() {
    return currentDate;
  }

  public String getFileDirectory() {
    return fileDirectory;
  }

  public InputStream getInputStream() {
    return inputStream;
  }

  public String getFilename() {
    return filename;
  }

  /**
   * Returns the stored Vector itself, so changes a caller makes to it are seen through this
   * object.
   */
  public Vector getFilenames() {
    return filenamesPlusDirectory;
  }

  public long getFileSize() {
    return fileSize;
  }

  public String getFileType() {
    return fileType;
  }

  public String getFilterEndDateCCYYMMDD() {
    return filterEndDateCCYYMMDD;
  }

  public String getFilterEndDateDDMMMCCYY() {
    return filterEndDateDDMMMCCYY;
  }

  public String getFilterEndTimeHH() {
    return filterEndTimeHH;
  }

  /**
   * The three parts are joined without padding: "9", "5" and "0" give "950", not "090500", so
   * two-digit parts are needed for the six-character form.
   */
  public String getFilterEndTimeHHMMSS() {
    return (filterEndTimeHH + filterEndTimeMM + filterEndTimeSS);
  }

  public String getFilterEndTimeMM() {
    return filterEndTimeMM;
  }

  public String getFilterEndTimeSS() {
    return filterEndTimeSS;
  }

  public String getFilterStartDateCCYYMMDD() {
    return filterStartDateCCYYMMDD;
  }

  public String getFilterStartDateDDMMMCCYY() {
    return filterStartDateDDMMMCCYY;
  }

  public String getFilterStartTimeHH() {
    return filterStartTimeHH;
  }

  /**
   * The defaults give "000000". The same no-padding rule as the end time applies.
   */
  public String getFilterStartTimeHHMMSS() {
    return (filterStartTimeHH + filterStartTimeMM + filterStartTimeSS);
  }

  public String getFilterStartTimeMM() {
    return filterStartTimeMM;
  }

  public String getFilterStartTimeSS() {
    return filterStartTimeSS;
  }

  public String getFilterType() {
    return filterType;
  }

  public int getFirstAbsoluteRecordNumber() {
    return firstAbsoluteRecordNumber;
  }

  public int getGroupByInterval() {
    return groupByInterval;
  }

  public HttpServletRequest getHttpServletRequest() {
    return httpServletRequest;
  }

  public HttpServletResponse getHttpServletResponse() {
    return httpServletResponse;
  }

  public String getInputCharacterEncoding() {
    return inputCharacterEncoding;
  }

  public InputStreamReader getInputStreamReader() {
    return inputStreamReader;
  }

  public int getLastAbsoluteRecordNumber() {
    return lastAbsoluteRecordNumber;
  }

  public String getListboxContent() {
    return (listboxContent);
  }

  public int getLogEntriesPerPage() {
    return logEntriesPerPage;
  }

  public LogEntry getLogEntry() {
    return logEntry;
  }

  public String getMessage() {
    return message;
  }

  public String getMessageId() {
    return messageId;
  }

  public String getMethod() {
    return method;
  }

  public long getMinimumElapseTime() {
    return minimumElapseTime;
  }

  public String getNextPageIdentifier() {
    return nextPageIdentifier;
  }

  public String getOrgNextPageIdentifier() {
    return orgNextPageIdentifier;
  }

  public String getOrgPrevPageIdentifier() {
    return orgPrevPageIdentifier;
  }

  public String getOrgThisPageIdentifier() {
    return orgThisPageIdentifier;
  }

  public String getPerformanceReportType() {
    return performanceReportType;
  }

  public String getPrevPageIdentifier() {
    return prevPageIdentifier;
  }

  public String getReportTypeGFormat() {
    return reportTypeGFormat;
  }

  public String getReportTypeSFormat() {
    return reportTypeSFormat;
  }

  public ServletOutputStream getServletOutputStream() {
    return servletOutputStream;
  }

  public String getSeverity() {
    return severity;
  }

  public long getShowLastChars() {
    return showLastChars;
  }

  public String getStatus() {
    return status;
  }

  public String getStatusInfoMsg1() {
    return (statusInfoMsg1);
  }

  public String getStatusInfoMsg2() {
    return (statusInfoMsg2);
  }

  public String getStatusInfoMsg3() {
    return (statusInfoMsg3);
  }

  public String getText() {
    return text;
  }

  public String getThisPageIdentifier() {
    return thisPageIdentifier;
  }

  public String getThreadId() {
    return threadId;
  }

  public String getTimestampCalendarEndDateDDMMMCCYY() {
    return timestampCalendarEndDateDDMMMCCYY;
  }

  public String getTimestampCalendarPriorMonths() {
    return timestampCalendarPriorMonths;
  }

  public String getTimestampCalendarStartDateDDMMMCCYY() {
    return timestampCalendarStartDateDDMMMCCYY;
  }

  public String getTraceId() {
    return traceId;
  }

  public String getTranId() {
    return tranId;
  }

  public String getTranName() {
    return tranName;
  }

  public String getUsedCharacterEncoding() {
    return usedCharacterEncoding;
  }

  public String getUser() {
    return user;
  }

  public boolean isAltTraceView() {
    return (altTraceView);
  }

  public boolean isEOF() {
    return EOF;
  }

  public boolean isOpenConnections() {
    return openConnections;
  }

  public boolean isTruncatePackageName() {
    return (truncatePackageName);
  }

  public void setAltTraceView(boolean altTraceView) {
    this.altTraceView = altTraceView;
  }

  public void setApplId(String applId) {
    this.applId = applId;
  }

  public void setBufferedReader(BufferedReader bufferedReader) {
    this.bufferedReader = bufferedReader;
  }

  /**
   * Package-private, so only code in this package can replace the construction-time calendar; the
   * same holds for setCurrentDate.
   */
  void setCalendar(Calendar calendar) {
    this.calendar = calendar;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setContext(String context) {
    this.context = context;
  }

  void setCurrentDate(Date currentDate) {
    this.currentDate = currentDate;
  }

  /**
   * A caller reading through bufferedReader sets this flag; it isn't derived from the reader.
   */
  public void setEOF(boolean EOF) {
    this.EOF = EOF;
  }

  public void setFileDirectory(String fileDirectory) {
    this.fileDirectory = fileDirectory;
  }

  public void setInputStream(InputStream inputStream) {
    this.inputStream = inputStream;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  /**
   * Stores the given Vector reference in filenamesPlusDirectory.
   */
  public void setFilenames(Vector filenames) {
    this.filenamesPlusDirectory = filenames;
  }

  /**
   * In JarProperties.openPropertyFile a missing entry makes getJarEntry return null, and the size
   * call then throws before this setter runs. fileSize keeps its previous value while jarFileSize
   * has already been updated.
   */
  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public void setFileType(String fileType) {
    this.fileType = fileType;
  }

  public void setFilterEndDateCCYYMMDD(String filterEndDateCCYYMMDD) {
    this.filterEndDateCCYYMMDD = filterEndDateCCYYMMDD;
  }

  public void setFilterEndDateDDMMMCCYY(String filterEndDateDDMMMCCYY) {
    this.filterEndDateDDMMMCCYY = filterEndDateDDMMMCCYY;
  }

  public void setFilterEndTimeHH(String filterEndTimeHH) {
    this.filterEndTimeHH = filterEndTimeHH;
  }

  public void setFilterEndTimeMM(String filterEndTimeMM) {
    this.filterEndTimeMM = filterEndTimeMM;
  }

  public void setFilterEndTimeSS(String filterEndTimeSS) {
    this.filterEndTimeSS = filterEndTimeSS;
  }

  public void setFilterStartDateCCYYMMDD(String filterStartDateCCYYMMDD) {
    this.filterStartDateCCYYMMDD = filterStartDateCCYYMMDD;
  }

  public void setFilterStartDateDDMMMCCYY(String filterStartDateDDMMMCCYY) {
    this.filterStartDateDDMMMCCYY = filterStartDateDDMMMCCYY;
  }

  public void setFilterStartTimeHH(String filterStartTimeHH) {
    this.filterStartTimeHH = filterStartTimeHH;
  }

  public void setFilterStartTimeMM(String filterStartTimeMM) {
    this.filterStartTimeMM = filterStartTimeMM;
  }

  public void setFilterStartTimeSS(String filterStartTimeSS) {
    this.filterStartTimeSS = filterStartTimeSS;
  }

  public void setFilterType(String filterType) {
    this.filterType = filterType;
  }

  public void setFirstAbsoluteRecordNumber(int firstAbsoluteRecordNumber) {
    this.firstAbsoluteRecordNumber = firstAbsoluteRecordNumber;
  }

  /**
   * Stores the interval unchecked; zero or negative values pass through.
   */
  public void setGroupByInterval(int interval) {
    groupByInterval = interval;
  }

  public void setHttpServletRequest(HttpServletRequest httpServletRequest) {
    this.httpServletRequest = httpServletRequest;
  }

  public void setHttpServletResponse(HttpServletResponse httpServletResponse) {
    this.httpServletResponse = httpServletResponse;
  }

  public void setInputCharacterEncoding(String inputCharacterEncoding) {
    this.inputCharacterEncoding = inputCharacterEncoding;
  }

  public void setInputStreamReader(InputStreamReader inputStreamReader) {
    this.inputStreamReader = inputStreamReader;
  }

  public void setLastAbsoluteRecordNumber(int lastAbsoluteRecordNumber) {
    this.lastAbsoluteRecordNumber = lastAbsoluteRecordNumber;
  }

  public void setListboxContent(String listboxContent) {
    this.listboxContent = listboxContent;
  }

  public void setLogEntriesPerPage(int logEntriesPerPage) {
    this.logEntriesPerPage = logEntriesPerPage;
  }

  public void setLogEntry(LogEntry logEntry) {
    this.logEntry = logEntry;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setMinimumElapseTime(long minimumElapseTime) {
    this.minimumElapseTime = minimumElapseTime;
  }

  public void setNextPageIdentifier(String nextPageIdentifier) {
    this.nextPageIdentifier = nextPageIdentifier;
  }

  public void setOpenConnections(boolean openConnections) {
    this.openConnections = openConnections;
  }

  public void setOrgNextPageIdentifier(String orgNextPageIdentifier) {
    this.orgNextPageIdentifier = orgNextPageIdentifier;
  }

  public void setOrgPrevPageIdentifier(String orgPrevPageIdentifier) {
    this.orgPrevPageIdentifier = orgPrevPageIdentifier;
  }

  public void setOrgThisPageIdentifier(String orgThisPageIdentifier) {
    this.orgThisPageIdentifier = orgThisPageIdentifier;
  }

  /**
   * Writes performanceReportType; unlike most setters here, the parameter has a different name
   * from the field.
   */
  public void setPerformanceReportType(String reportType) {
    performanceReportType = reportType;
  }

  public void setPrevPageIdentifier(String prevPageIdentifier) {
    this.prevPageIdentifier = prevPageIdentifier;
  }

  public void setReportTypeGFormat(String reportTypeGFormat) {
    this.reportTypeGFormat = reportTypeGFormat;
  }

  public void setReportTypeSFormat(String reportTypeSFormat) {
    this.reportTypeSFormat = reportTypeSFormat;
  }

  public void setServletOutputStream(ServletOutputStream servletOutputStream) {
    this.servletOutputStream = servletOutputStream;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

  public void setShowLastChars(long showLastChars) {
    this.showLastChars = showLastChars;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * JarProperties puts the full jar path, the entry name and the exception text into this message
   * when opening fails.
   */
  public void setStatusInfoMsg1(String statusInfoMsg1) {
    this.statusInfoMsg1 = statusInfoMsg1;
  }

  public void setStatusInfoMsg2(String statusInfoMsg2) {
    this.statusInfoMsg2 = statusInfoMsg2;
  }

  public void setStatusInfoMsg3(String statusInfoMsg3) {
    this.statusInfoMsg3 = statusInfoMsg3;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setThisPageIdentifier(String thisPageIdentifier) {
    this.thisPageIdentifier = thisPageIdentifier;
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  public void setTimestampCalendarEndDateDDMMMCCYY(String timestampCalendarEndDateDDMMMCCYY) {
    this.timestampCalendarEndDateDDMMMCCYY = timestampCalendarEndDateDDMMMCCYY;
  }

  public void setTimestampCalendarPriorMonths(String timestampCalendarPriorMonths) {
    this.timestampCalendarPriorMonths = timestampCalendarPriorMonths;
  }

  public void setTimestampCalendarStartDateDDMMMCCYY(String timestampCalendarStartDateDDMMMCCYY) {
    this.timestampCalendarStartDateDDMMMCCYY = timestampCalendarStartDateDDMMMCCYY;
  }

  public void setTraceId(String traceId) {
    this.traceId = traceId;
  }

  public void setTranId(String tranId) {
    this.tranId = tranId;
  }

  public void setTranName(String tranName) {
    this.tranName = tranName;
  }

  public void setTruncatePackageName(boolean truncatePackageName) {
    this.truncatePackageName = truncatePackageName;
  }

  public void setUsedCharacterEncoding(String usedCharacterEncoding) {
    this.usedCharacterEncoding = usedCharacterEncoding;
  }

  public void setUser(String user) {
    this.user = user;
  }

  /**
   * A long, defaulting to -1 like showLastChars.
   */
  public long getStartAtRecord() {
    return startAtRecord;
  }

  public void setStartAtRecord(long startAtRecord) {
    this.startAtRecord = startAtRecord;
  }

  public String getJarFilename() {
    return jarFilename;
  }

  public void setJarFilename(String jarFilename) {
    this.jarFilename = jarFilename;
  }

  public String getJarFileDirectory() {
    return jarFileDirectory;
  }

  public void setJarFileDirectory(String jarFileDirectory) {
    this.jarFileDirectory = jarFileDirectory;
  }

  public long getJarFileSize() {
    return jarFileSize;
  }

  /**
   * Both JarProperties methods call this right after the jar opens and before any entry is read,
   * so the size is recorded even when reading an entry later fails.
   */
  public void setJarFileSize(long jarFileSize) {
    this.jarFileSize = jarFileSize;
  }
}
