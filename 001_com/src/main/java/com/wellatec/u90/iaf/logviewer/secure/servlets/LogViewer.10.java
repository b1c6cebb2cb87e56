package com.wellatec.u90.iaf.logviewer.secure.servlets;
import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet
{
   private IafUtility aIafUtility;

   /**
    * Replaces the five characters that are special in HTML text and quoted attributes with entity
    * references, so user-supplied filter values cannot add markup to the page. A null value gives
    * back null, which concatenation prints as the text "null". Every other character is copied
    * unchanged.
    */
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
            // The ampersand is handled as a single character, so entities already present in the
            // input are escaped again rather than kept.
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Writes one table row for each performance filter that was set. A text filter is shown only
    * when it is non-empty; a null getter value throws here. The report type row is always written
    * last.
    */
   private void produceSectionSelectedFiltersPerformance(LogViewerParm transferObject) throws IOException
   {
      ServletOutputStream pw = transferObject.getServletOutputStream();

      if (transferObject.getApplId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Application Id: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getApplId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getStatus().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Status: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getStatus()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getThreadId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Thread Id: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(transferObject.getThreadId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getTranId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Tran Id: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getTranId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getTranName().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Tran Name: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getTranName()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getUser().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>User: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getUser()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      // This row appears only when the flag is true, so the printed value is always "true".
      if (transferObject.isOpenConnections())
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>Open Connections: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + transferObject.isOpenConnections() + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      // A value of -1 means no tail limit was chosen, and the row is left out.
      if (transferObject.getShowLastChars() != -1)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <b>ShowLast: </b>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + transferObject.getShowLastChars()
               + "</b></font>  &nbsp; characters <i>(tail)</i>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }

      pw.println(" <tr>");
      pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
      pw.println("   <b>Report Type: </b>");
      pw.println("  </td>");

      // "E", "G" and "S" pick the matching extra detail. Any other code, including an empty one,
      // falls through to Record Detail. The comparison is case sensitive, and a null report type
      // throws.
      if (transferObject.getPerformanceReportType().equals("E"))
      {
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + " nowrap>");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>Elapse Time Detail</b></font>");
         pw.println("   &nbsp; &nbsp;");
         pw.println("    Minimum: ");
         pw.println("    <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(String.valueOf(transferObject.getMinimumElapseTime())) + "</b></font> ms");
         pw.println("  </td>");
      }
      else if (transferObject.getPerformanceReportType().equals("G"))
      {
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + " nowrap>");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>Group By Interval</b></font>");
         pw.println("   &nbsp; &nbsp;");
         pw.println("    Interval: ");
         pw.println("    <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(String.valueOf(transferObject.getGroupByInterval())) + "</b></font> minutes");
         pw.println("  </td>");
      }
      else if (transferObject.getPerformanceReportType().equals("S"))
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

   /**
    * Writes the trace filters in the same way as the performance section. Each row is written only
    * when its value is non-empty or its flag is set.
    */
   private void produceSectionSelectedFiltersTrace(LogViewerParm transferObject) throws IOException
   {
      ServletOutputStream pw = transferObject.getServletOutputStream();

      if (transferObject.getApplId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Application Id: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getApplId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getUser().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>User: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getUser()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getThreadId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Thread Id: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + escapeHtml(transferObject.getThreadId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getSeverity().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Severity: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getSeverity()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getCategory().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Category: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getCategory()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getTraceId().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Trace Id: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getTraceId()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getMethod().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Method: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getMethod()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getMessage().length() != 0)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Message: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(transferObject.getMessage()) + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.getShowLastChars() != -1)
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>ShowLast: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + transferObject.getShowLastChars()
               + "</b></font>  &nbsp; characters <i>(tail)</i>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
      if (transferObject.isAltTraceView())
      {
         pw.println(" <tr>");
         pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
         pw.println("   <font><b>Alternate Trace View: </b></font>");
         pw.println("  </td>");
         pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
         pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>"
               + transferObject.isAltTraceView() + "</b></font>");
         pw.println("  </td>");
         pw.println(" </tr>");
      }
   }

   /**
    * Always writes the date range row, because a date filter is expected to be present on every
    * request. The time row is conditional.
    */
   private void produceSectionSelectedTimeStamp(LogViewerParm transferObject) throws IOException
   {
      ServletOutputStream pw = transferObject.getServletOutputStream();

      String filterStartDateCCYYMMDD = transferObject.getFilterStartDateCCYYMMDD();
      String filterEndDateCCYYMMDD = transferObject.getFilterEndDateCCYYMMDD();
      String filterStartTimeHHMMSS = transferObject.getFilterStartTimeHHMMSS();
      String filterEndTimeHHMMSS = transferObject.getFilterEndTimeHHMMSS();

      pw.println(" <tr>");
      pw.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
      pw.println("   <font><b>Timestamp Date Range: </b></font>");
      pw.println("  </td>");
      pw.println("  <td" + aIafUtility.getDataBgcolor() + ">");
      // Each date is assumed to hold at least eight characters in CCYYMMDD order; a shorter or
      // null value throws before anything of this row is written. For example, "20240315" is
      // printed as "2024-03-15". The dashes are added before escaping, so only the digits
      // themselves are ever escaped.
      pw.println("   <font" + aIafUtility.getDataFgcolor() + "><b>" + escapeHtml(filterStartDateCCYYMMDD.substring(0, 4) + "-" + filterStartDateCCYYMMDD.substring(4, 6) + "-" + filterStartDateCCYYMMDD.substring(6, 8)) + "&nbsp; - &nbsp;"
            + escapeHtml(filterEndDateCCYYMMDD.substring(0, 4) + "-" + filterEndDateCCYYMMDD.substring(4, 6) + "-"
            + filterEndDateCCYYMMDD.substring(6, 8)) + "</b></font>");
      pw.println("  </td>");
      pw.println(" </tr>");

      // The time row is left out only for the full default day, a start of "000000" together with
      // an end of "240000". A change to either bound shows the row. Both strings must hold at
      // least six characters, so "093000" is printed as "09:30:00".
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

   /**
    * Writes the header with the server's current date and time in the default time zone and
    * locale, and the selected file type. The file type is escaped before output.
    */
   private void produceSectionTitle(LogViewerParm transferObject) throws IOException
   {
      ServletOutputStream pw = transferObject.getServletOutputStream();

      String timeString = "";
      String dateString = "";
      // If formatting fails, the exception is swallowed and the header cells stay empty, so the
      // page still renders.
      try
      {
         TimeZone timeZone = TimeZone.getDefault();
         DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
         df.setTimeZone(timeZone);
         // The date and time are each formatted from their own new Date(), so near midnight the
         // two cells can come from different seconds, or even different days.
         dateString = df.format(new Date());
         DateFormat timeFormat2 = DateFormat.getTimeInstance(DateFormat.MEDIUM);
         timeFormat2.setTimeZone(timeZone);
         timeString = timeFormat2.format(new Date());
      }
      catch (Exception e)
      {}
      String fileType = transferObject.getFileType();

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

   /**
    * Writes the image banner and then the date and time row. It uses the same swallowed-failure
    * formatting as produceSectionTitle, but shows no file type.
    */
   private void produceSectionTitleImage(LogViewerParm transferObject) throws IOException
   {
      ServletOutputStream pw = transferObject.getServletOutputStream();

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

   /**
    * Closes the log output and starts a POST form that carries the shown record range, so the
    * buttons can request the next page of entries.
    */
   private void setNextLogRange(LogViewerParm transferObject, LogEntry logEntry) throws IOException
   {
      ServletOutputStream pw = transferObject.getServletOutputStream();

      pw.println("<img src=" + aIafUtility.getImageLogLine() + " border=0 height=10 width=100%></a>");
      pw.println("<center>");
      pw.println("<form name=myForm method=post>");
      // The start number of the entry becomes the first record of the next request's range.
      transferObject.setFirstAbsoluteRecordNumber(logEntry.startAbsoluteRecordNumber);
      // The current record number of the entry is one past the last record already shown, so
      // subtracting one gives the last shown record. For example, a start of 101 and a current
      // number of 151 give a range of 101 to 150.
      transferObject.setLastAbsoluteRecordNumber(logEntry.currAbsoluteRecordNumber - 1);
      // The range must be stored on the parameter object before the hidden fields are produced,
      // because those fields read the record numbers back from it. Swapping these steps would post
      // the old range with the form.
      this.produceSectionHidden(transferObject);
      this.produceSectionButtons(transferObject);
      pw.println("</form>");
      pw.println("</center>");
   }
}
