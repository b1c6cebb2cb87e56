package com.wellatec.u90.iaf.logviewer.secure.servlets;

import com.wellatec.u90.iaf.configuration.ConfigurationPropertiesHelper;
import com.wellatec.u90.iaf.configuration.Rc4Key;
import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.BufferedReader;
import java.io.IOException;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

/**
 *  This servlet allows browsing of trace and log files.
 *  It formats the trace/log files data with colors and
 *  table/tr/td/pre tags so it is easy to read.  This servlet
 *  DOES NOT provide an editor so a file cannot be modified.
 */
public class LogViewer  extends HttpServlet {
   private IafUtility aIafUtility;


   /**
    * Pages performance records from the chosen start record as an HTML table, showing only entries
    * that pass the filter.
    */
   private void showFileTypePerformanceRecord(LogViewerParm b)
      throws IOException
   {
   ServletOutputStream out = b.getServletOutputStream();

   // If the file can't be opened, mark it as not found.
      if (openFile(b) == false) {   // Can't open file
         b.setFileType("NotFound");
         return;
      }

      checkShowLastChars(b);

      LogEntry logEntry = new LogEntry();
      // savei caps how many filtered entries are shown on this page.
      int savei = setThisLogRange(b, logEntry);
      BufferedReader thisfile = b.getBufferedReader();

      /* priming read */
      logEntry.aLine = thisfile.readLine();
      logEntry.currAbsoluteRecordNumber++;
      // Leading blank lines are skipped but still counted, so record numbers match file line
      // numbers.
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
         formatPerformanceHeader(b);
      }

      // Detail
      while ((logEntry.aLine != null) && (logEntry.currFilteredLogNumber < savei)) {
         logEntry = buildLogEntryPerformance(thisfile, logEntry);

         if (meetsFilterCriteriaPerformance(b, logEntry)) {
            formatLogEntryPerformance(b, logEntry);
         }
      }
      out.println("</table>");

      b.setStatusInfoMsg1("Number of log entries displayed"
         + " that met your selection criteria = " + logEntry.currFilteredLogNumber);
      // The counter also counts the read that ended the loop. A 10-line file read to EOF ends at
      // 11 and reports 10.
      b.setStatusInfoMsg2("Number of file records read = " + (logEntry.currAbsoluteRecordNumber - 1));

      if (logEntry.aLine == null) {
         b.setStatusInfoMsg3("End of File reached.");
         b.setEOF(true);
      } else {
         b.setEOF(false);
      }

      closeFile(b);

      // The next range is set only after the file is closed, from the counters reached here.
      setNextLogRange(b, logEntry);
   }

   /**
    * Reads the whole performance file, pairs start and end records per transaction and reports
    * elapse statistics as HTML, XML or a chart.
    */
   private void showFileTypePerformanceSummary(LogViewerParm b)
      throws IOException
   {
   ServletOutputStream out = b.getServletOutputStream();

   // If the file can't be opened, mark it as not found.
      if (openFile(b) == false) {   // Can't open file
         b.setFileType("NotFound");
         return;
      }

      LogEntry logEntry = new LogEntry();
      // The summary ignores the requested page range and always reads the whole file from record
      // 1.
      logEntry.startAbsoluteRecordNumber = 1;  // the summary always starts at record 1

      BufferedReader thisfile = b.getBufferedReader();

      /* priming read */
      logEntry.aLine = thisfile.readLine();
      logEntry.currAbsoluteRecordNumber++;
      while ((logEntry.aLine.trim().length() == 0)) {
         logEntry.aLine = thisfile.readLine();
         logEntry.currAbsoluteRecordNumber++;
      }

      long firstEntryDate = 0;
      long missingKey = 0;
      long priorEntryDate = 0;
      long totalTransactions = 0;
      // Seeding with Long.MAX_VALUE lets the first positive elapse replace it. If every elapse is
      // 0 it stays there and is reset to 0 further down.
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

         if (meetsFilterCriteriaPerformance(b, logEntry) == false) {
            continue;
         }

         // Determine transaction as tran_id + ConnectionId when present, else tran_id + name
         if (logEntry.text[7][0].indexOf("ConnectionId:") != -1) {
            // Tran id and the second part are joined with a tab. The tab plus "ConnectionId: " is
            // what is searched for when the summary key is built.
            thisTran = logEntry.text[5][0] + "\t" + logEntry.text[7][0]; // tran_id + ConnectionId
         } else {
            thisTran = logEntry.text[5][0] + "\t" + logEntry.text[6][0]; // tran_id + name
         }

         // Any record whose type is not "S" is treated as an end record.
         if (logEntry.text[1][0].equalsIgnoreCase("S")) {  // 'S' record for transaction
            // Copy of the start entry
            LogEntry tmp = new LogEntry();  tmp.key = logEntry.key;  tmp.text = logEntry.text;
            tmp.aLine = logEntry.aLine;  tmp.currAbsoluteRecordNumber = logEntry.currAbsoluteRecordNumber;
            tmp.startAbsoluteRecordNumber = logEntry.startAbsoluteRecordNumber;
            tmp.currFilteredLogNumber = logEntry.currFilteredLogNumber;
            tmp.startAbsoluteRecordNumberThisLog = logEntry.startAbsoluteRecordNumberThisLog;

            matchStartHash.put(thisTran, tmp);
         }

         else {  // 'E' record for end of transaction
            LogEntry tmp2 = (LogEntry) matchStartHash.get(thisTran);
            // An end record with no stored start is counted in missingKey and kept out of every
            // statistic.
            if (tmp2 == null) {
               ++missingKey;
            } else {
               long thisElapseMs = calcElapseTime(b, tmp2, logEntry);

               if (firstEntryDate == 0) {
                  // 0 means unset, so the date of the first matched end record is kept. text[8]
                  // must parse as a long or NumberFormatException is thrown.
                  firstEntryDate = Long.parseLong(logEntry.text[8][0]);
               }

               ++totalTransactions;
               totalElapseMs += thisElapseMs;
               // Count, total and sum of squares are enough for a standard deviation. Elapses of 2
               // and 4 ms give count 2, total 6, sum of squares 20.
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
                  // All ConnectionId variants of one tran id fold into a single "(connection
                  // held)" summary row.
                  thisTranKey = thisTran.substring(0, whereAt) + "\t" + "(connection held)";
               }

               long[] tmp3 = (long[]) summaryByTranId.get(thisTranKey);
               if (tmp3 == null) {
                  // Slots are [0] count, [1] min, [2] max, [3] total and [4] sum of squares, all
                  // in ms.
                  tmp3 = new long[5];
                  tmp3[1] = Long.MAX_VALUE;  // make any real value < this value
               }
               ++tmp3[0];  // tran counter
               // for min tran time, don't count 0 elapse
               if ((thisElapseMs < tmp3[1]) && (thisElapseMs > 0)) {
                  tmp3[1] = thisElapseMs;
               }
               if (thisElapseMs > tmp3[2]) {
                  tmp3[2] = thisElapseMs;
               }
               tmp3[3] += thisElapseMs;
               tmp3[4] += (long) Math.pow(thisElapseMs, 2);  // sum of squares needed for std dev
               summaryByTranId.put(thisTranKey, tmp3);

               // delete the matchStartHash entry under the summary key; held connections keep their start entry
               matchStartHash.remove(thisTranKey);
            }
         }
      }

      // "H" renders HTML tables, "X" emits XML, and any other value draws a chart. Only the "H"
      // branch sets status messages and the next range.
      if (b.getReportTypeSFormat().equals("H")) {
         out.println("<p>");  // blank line
         out.println("<center><h2>Summary By Tran Id / Name</h2></center>");
         formatPerformanceSummaryByHeader(b);

         // The TreeMap lists the HTML rows in key order. The XML branch walks the Hashtable
         // directly, so its order is unspecified.
         TreeMap map = new TreeMap(summaryByTranId);
         Set set = map.keySet();
         if (set.isEmpty() == false) {   // bypass if no records
            Object[] key = set.toArray();
            final int numKeys = key.length;
            for (int i = 0; i < numKeys; i++) {
               String thisKey = (String) key[i];
               long[] rec = (long[]) map.get(thisKey);
               // The min is still Long.MAX_VALUE when every matched elapse for this key was 0, so
               // 0 is shown instead.
               if (rec[1] == Long.MAX_VALUE) {  // no matching E records
                  rec[1] = 0;  // fix up min tran time
               }
               formatPerformanceSummaryByData(b, false, thisKey, rec[0], rec[3], rec[1], rec[2], rec[4]);
            }
         }
         if (smallestElapseMs == Long.MAX_VALUE) {  // no matching E records
            smallestElapseMs = 0;  // fix up min tran time
         }
         // The date of the last entry built is the end of the summary's time span.
         priorEntryDate = Long.parseLong(logEntry.text[8][0]);
         formatPerformanceSummaryByData(b, true, " \t ", totalTransactions, totalElapseMs,
            smallestElapseMs, largestElapseMs, sumOfSquares);

         out.println("</table>");

         b.setStatusInfoMsg1("Number of log entries processed"
            + " that met your selection criteria = " + logEntry.currFilteredLogNumber);
         b.setStatusInfoMsg2("Number of file records read = " + (logEntry.currAbsoluteRecordNumber - 1));

      // fix up bottom display msg's
         if (logEntry.aLine == null) {
            b.setStatusInfoMsg3("End of File reached.");
            b.setEOF(true);
         } else {
            b.setEOF(false);
         }
         // Zeroing both counters makes the next range show no records, since the summary is not
         // paged.
         logEntry.startAbsoluteRecordNumber = 0;  // display no records, n - 0
         logEntry.currAbsoluteRecordNumber = 0;
         setNextLogRange(b, logEntry);
      }

      else if (b.getReportTypeSFormat().equals("X")) {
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
            formatPerformanceSummaryByDataXML(b, false, thisKey, rec[0], rec[3], rec[1], rec[2], rec[4]);
         }
         formatPerformanceSummaryTimeSpanAsXML(b, firstEntryDate, Long.parseLong(logEntry.text[8][0]));
         out.println("</Performance_Summary_By_Tran_Id_Tran_Name>");
      }

      else {
      // produce a chart
         if (summaryByTranId.size() == 0) {  // Not even one matching trace record for charting
            producePageNoPerformanceDataToChart(b);
         } else {
            chartPerformanceSummaryData(b, summaryByTranId);
         }
      }

      closeFile(b);
   }

   /**
    * Shows a properties file one line per record, with passwords and userids masked and every line
    * counted against the page limit.
    */
   private void showFileTypeProperty(LogViewerParm b)
      throws IOException
   {
   ServletOutputStream out = b.getServletOutputStream();

   // If we can't open a file, then return to the caller and
   // avoid all other error messages.
      if (openFile(b) == false) {   // Can't open file
         b.setFileType("NotFound");
         return;
      }

      LogEntry logEntry = new LogEntry();
      int savei = setThisLogRange(b, logEntry);
      BufferedReader thisfile = b.getBufferedReader();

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

         // Lines starting with "#" are shown green, but key=value pairs in them are still masked.
         if (logEntry.aLine.length() > 0 && logEntry.aLine.substring(0,1).equals("#")) {
            if (indexPos != -1) {
               aKey = logEntry.aLine.substring(0, indexPos);
               // When "=" is the last character the value is empty, which also skips masking.
               if (logEntry.aLine.length() > indexPos+1) {  // value may extend beyond EOL
                  aValue = logEntry.aLine.substring(indexPos+1);
               } else {
                  aValue = "";
               }

               // Mask userid and password unless encrypted
               aForm = "";  // password display suppressed message
               // A value is masked only when it is non-empty, its key contains "password" in any
               // case, and Rc4Key does not recognize it as encrypted. Empty values are shown as
               // they are.
               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("password") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show password
                   aValue = "*****";
                   aForm = "  <i>(password display suppressed)</i>";
                }

               // The userid test runs second, so when a key holds both words the userid message is
               // the one shown.
               if (aValue.length() > 0
                   && aKey.toLowerCase().indexOf("userid") > -1
                   && Rc4Key.IsRecognizedEncryption(aValue) == false)
                {  // Not encrypted, if we don't do this, some prop files will show userid
                   aValue = "*****";
                   aForm = "  <i>(userid display suppressed)</i>";
                }

               // Key and value are escaped because they come from the file. aForm is fixed markup
               // and is written raw.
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
         // The range shows absolute record numbers. The count in brackets is the number of lines
         // written.
         b.setStatusInfoMsg1("Records "
            + logEntry.startAbsoluteRecordNumber + " - " + (logEntry.currAbsoluteRecordNumber - 1)
            + " displayed. (" + logEntry.currFilteredLogNumber + " records)");
      } else {
         b.setStatusInfoMsg1("0 records displayed.");
      }

      if (logEntry.aLine == null) {
         b.setStatusInfoMsg3("End of File reached.");
         b.setEOF(true);
      } else {
         b.setEOF(false);
      }

      closeFile(b);

      setNextLogRange(b, logEntry);
   }

   /**
    * Unlike the other views, openFile is not called here, so the reader from b must already be
    * open.
    */
   private void showFileTypeJarProperty(LogViewerParm b)
      throws IOException
   {
   ServletOutputStream out = b.getServletOutputStream();

      LogEntry logEntry = new LogEntry();
      int savei = setThisLogRange(b, logEntry);

      BufferedReader thisfile = b.getBufferedReader();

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
         b.setStatusInfoMsg1("Records "
            + logEntry.startAbsoluteRecordNumber + " - " + (logEntry.currAbsoluteRecordNumber - 1)
            + " displayed. (" + logEntry.currFilteredLogNumber + " records)");
      } else {
         b.setStatusInfoMsg1("0 records displayed.");
      }

      if (logEntry.aLine == null) {
         b.setStatusInfoMsg3("End of File reached.");
         b.setEOF(true);
      } else {
         b.setEOF(false);
      }

      closeFile(b);

      setNextLogRange(b, logEntry);
   }

   /**
    * Pages a trace file in either the standard or the alternate bordered table layout.
    */
   private void showFileTypeTrace(LogViewerParm b)
      throws IOException
   {
   ServletOutputStream out = b.getServletOutputStream();

   // If we can't open a file, then return to the caller and
   // avoid all other error messages.
      if (openFile(b) == false) {   // Can't open file
         b.setFileType("NotFound");
         return;
      }

      checkShowLastChars(b);

      LogEntry logEntry = new LogEntry();
      int savei = setThisLogRange(b, logEntry);

      if (b.isAltTraceView()) {
         out.println("<table cellspacing=1 cellpadding=1 border=2>");
      } else {
         out.println("<table cellspacing=0 cellpadding=0 border=0>");
      }

      BufferedReader thisfile = b.getBufferedReader();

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

      if (logEntry.aLine != null && b.isAltTraceView()) {
         formatAltTraceHeader(b);
      }

      while (logEntry.aLine != null && logEntry.currFilteredLogNumber < savei) {
         logEntry = buildLogEntryTrace(thisfile, logEntry);
         // A null first key from buildLogEntryTrace is taken as end of file.
         if (logEntry.key[0] == null) {// Must be EOF
            break;
         }
         // when true, record is to be displayed
         if (meetsFilterCriteriaTrace(b, logEntry)) {
            if (b.isAltTraceView()) {
               formatLogEntryAltTrace(b, logEntry);
            } else {
               formatLogEntryTrace(b, logEntry);
            }
         }
      }

      // The closing bar row is written only in the standard view, and only when at least one entry
      // was shown.
      if ((logEntry.currFilteredLogNumber > 0) && (b.isAltTraceView() == false)) {
         out.println("  <tr" + aIafUtility.getBarBgcolor() + ">");
         out.println("    <th colspan=2>");
         out.println("      &nbsp;");
         out.println("    </th>");
         out.println("  </tr>");
      }

      out.println("</table>");
      b.setStatusInfoMsg1("Number of log entries displayed"
         + " that met your selection criteria = " + logEntry.currFilteredLogNumber);
      b.setStatusInfoMsg2("Number of file records read = " + (logEntry.currAbsoluteRecordNumber - 1));

      // Not reaching EOF requires both a pending line and a built entry, so a null key also counts
      // as end of file.
      if (logEntry.aLine != null && logEntry.key[0] != null) {
         b.setEOF(false);
      } else {
         b.setStatusInfoMsg3("End of File reached.");
         b.setEOF(true);
      }

      closeFile(b);

      setNextLogRange(b, logEntry);
   }

   /**
    * Replaces the filename list in b with a copy sorted by the default locale Collator. It always
    * returns true.
    */
   private boolean sortFilenameSelectionList(LogViewerParm b) {
      /* Sort the contents into ascending order */
      Vector temp = b.getFilenames();
      Collator primaryCollator = Collator.getInstance();
      CollationKey primarySourceKey[] = new CollationKey[temp.size()];
      Enumeration e = temp.elements();

      int i = 0;
      while (e.hasMoreElements()) {
         primarySourceKey[i] = primaryCollator.getCollationKey((String) e.nextElement());
         i++;
      }

      sortKeys(primarySourceKey);
      Vector bb = new Vector(temp.size());

      for (i=0; i < primarySourceKey.length; i++) {
         bb.addElement(primarySourceKey[i].getSourceString());
      }

      b.setFilenames(bb);
      return true;
   }


   /**
    * Bubble sort in place. After each pass the largest remaining key has reached the end, so the
    * scanned span shrinks by one. Empty and single-element arrays skip the loop, and the method
    * always returns true.
    */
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
    * Encode text so it displays literally inside HTML output.
    */
   private static String escapeHtml(String s) {
      // s must not be null. "a<b" becomes "a&lt;b", and quotes are escaped so the text is also
      // valid inside attribute values.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
            case '<':  sb.append("&lt;");   break;
            case '>':  sb.append("&gt;");   break;
            case '&':  sb.append("&amp;");  break;
            case '"':  sb.append("&quot;"); break;
            case '\'': sb.append("&#39;");  break;
            default:   sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Return the class loader to be used: the context class loader, or
    * the default class loader of ConfigurationPropertiesHelper if the
    * context class loader can't be obtained.
    * @return A ClassLoader.
    */
   private ClassLoader getClassLoader() {
   ClassLoader aCl = null;

      // Catching Throwable means errors as well as exceptions fall back to the default loader.
      try {
         aCl = IafUtility.getContextClassLoader();
      } catch (Throwable ignore) {
         aCl = ConfigurationPropertiesHelper.getDefaultClassLoader();
      }

      return aCl;
   }
}
