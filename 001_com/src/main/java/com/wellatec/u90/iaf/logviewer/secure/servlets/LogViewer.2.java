package com.wellatec.u90.iaf.logviewer.secure.servlets;
import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.IOException;
import java.sql.Timestamp;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet {

    private IafUtility aIafUtility = null;

    /**
     * The six columns must stay in the same order as the cells written by formatLogEntryAltTrace.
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
     * Each non-null row holds the directory at index 0 and how it was found at index 1. They are
     * printed in reverse order, how-located first, to match the header columns. Null rows are
     * skipped.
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

    private void formatLogEntryAltTrace(LogViewerParm lvParm, LogEntry log)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("  <tr valign=top>");

        sosOut.println("    <td nowrap>");
        // Field 0 must be at least 11 characters long. The first 10 are shown as the date and the
        // rest after index 11 as the time, so a shorter value throws
        // StringIndexOutOfBoundsException.
        sosOut.println("    " + escapeHtml(log.text[0][0].substring(0, 10)));
        sosOut.println("    </td>");

        sosOut.println("    <td nowrap>");
        sosOut.println("    " + escapeHtml(log.text[0][0].substring(11)));
        sosOut.println("    </td>");

        sosOut.println("    <td nowrap>");
        sosOut.println("    " + escapeHtml(log.text[3][0]));
        sosOut.println("    </td>");

        sosOut.println("    <td nowrap>");

        // Message lines are read from field 8 until the first null or 200 lines. Lines after the
        // first are separated with <br> so they stay in one cell.
        for (int i = 0; (i < 200) && (log.text[8][i] != null); i++) {
            if (i == 0) {
                sosOut.println("      " + escapeHtml(log.text[8][i]));
            }
            else {
                sosOut.println("      <br>" + escapeHtml(log.text[8][i]));
            }
        }

        sosOut.println("    </td>");

        // The record shown is one less than currAbsoluteRecordNumber, the same end value used in
        // the range banner of the event and trace views.
        sosOut.println("    <td align=center>" + (log.currAbsoluteRecordNumber - 1) + "</td>");
        sosOut.println("    <td align=center>" + log.currFilteredLogNumber + "</td>");

        sosOut.println("  </tr>");
    }

    private void formatLogEntryEvent(LogViewerParm lvParm, LogEntry log)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println("  <tr" + aIafUtility.getBarBgcolor() + ">");
        sosOut.println("    <td> &nbsp; </td>");

        sosOut.println("    <td width=100%>");
        sosOut.println("      <table width=100%>");
        sosOut.println("        <tr>");
        // The range runs from the first record of this entry to currAbsoluteRecordNumber - 1, so
        // an entry on a single record shows equal bounds.
        sosOut.println("          <td align=left nowrap><font" + aIafUtility.getDataFgcolor() + "> Absolute Record Number Range: <b> " + log.startAbsoluteRecordNumberThisLog + " - " + (log.currAbsoluteRecordNumber - 1) + " </b> </font></td>");
        sosOut.println("          <td align=right nowrap><font" + aIafUtility.getDataFgcolor() + "> Log Number (this page): <b> " + log.currFilteredLogNumber + " </b> </font></td>");
        sosOut.println("        </tr>");
        sosOut.println("      </table>");
        sosOut.println("    </td>");

        sosOut.println("  </tr>");

        // Up to 9 keys, each with up to 200 text lines. A null key or line ends that loop early.
        // Only the first line of a key shows its name, and continuation rows get an empty label
        // cell.
        for (int i = 0; (i < 9) && (log.key[i] != null); i++) {

            for (int j = 0; (j < 200) && (log.text[i][j] != null); j++) {

                sosOut.println("  <tr>");

                sosOut.println("    <th align=left>");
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
     * Changes start.text in place. The start and end date/time pairs trade places, and the tran
     * name may be shortened. A second call on the same entry would swap the pairs back.
     */
    private void formatLogEntryPerformance(LogViewerParm lvParm, LogEntry start)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        // swap fields around to conform to desired order
        String endDate = start.text[2][0];
        String endTime = start.text[3][0];
        start.text[2][0] = start.text[0][0];
        start.text[3][0] = start.text[1][0];
        start.text[0][0] = endDate;
        start.text[1][0] = endTime;

        // Keeps only the part after the last dot, so "a.b.C" becomes "C". If the name ends in a
        // dot, the substring starts at that dot and ".", not an empty string, is kept.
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

        // Prints at most eight cells and stops at the first null field, so a short entry yields a
        // row with fewer cells than the header.
        for (int i = 0; (i < 8) && (start.text[i][0] != null); i++) {
            // Column 3 holds the status. Its cell background and font color are chosen separately
            // by the exact value, and the checks are case-sensitive.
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

        sosOut.println("     <td align=center>" + (start.currAbsoluteRecordNumber - 1) + "</td>");
        sosOut.println("     <td align=center>" + start.currFilteredLogNumber + "</td>");

        sosOut.println("  </tr>");
    }

    private void formatLogEntryPerformanceElapseTime(LogViewerParm lvParm, LogEntry start, LogEntry end, long elapseMillis)
        throws IOException {
        ServletOutputStream sosOut = lvParm.getServletOutputStream();

        sosOut.println(" <tr>");

        String tranName = null;
        // If truncation is on and the name has no dot, tranName stays null. The cell then prints
        // "null", because escapeHtml passes null through and string concatenation renders it.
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

        // The date and time for both start and end come from fields 2 and 3 of each entry. Every
        // other column comes from the end entry only.
        sosOut.println("  <td nowrap>" + escapeHtml(start.text[2][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(start.text[3][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[2][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[3][0]) + "</td>");

        sosOut.println("  <th nowrap align=right>" + formatMillis(elapseMillis) + "</th>");

        sosOut.println("  <td nowrap>" + escapeHtml(end.text[0][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[4][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(tranName) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[6][0]) + "</td>");
        sosOut.println("  <td nowrap>" + escapeHtml(end.text[7][0]) + "</td>");

        sosOut.println("  </tr>");
    }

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

        // Same layout as the event view, limited to 9 keys and 200 lines each. Only the first line
        // of each key is labelled.
        for (int i = 0; (i < 9) && (log.key[i] != null); i++) {

            for (int j = 0; (j < 200) && (log.text[i][j] != null); j++) {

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

    /**
     * Replaces the five HTML-significant characters with entities so log text cannot alter the
     * page markup. Null is returned as null, and concatenating it shows "null".
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    /* formatMillis - Take a value of milliseconds and format a string of seconds and milliseconds
     *                with a decimal point to separate them.
     */
    private String formatMillis(long millis)
        throws IOException {
        String strMillis = Long.toString(millis);

        // Padding up to three digits is required so that substring(len - 3) below never gets a
        // negative index.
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
     * Turns the day count in text[2][0] and the milliseconds within that day in text[3][0] into a
     * readable date and time. If either field is not a whole number, the entry is returned
     * unchanged and text[8][0] is left as it was.
     */
    private LogEntry formatPerformanceDateTime(LogEntry log) {
        final long millisPerDay = 86400000;
        long daysSince1970 = 0;
        long millisWithinDay = 0;

        try {
            daysSince1970 = Long.parseLong(log.text[2][0]);
            millisWithinDay = Long.parseLong(log.text[3][0]);
        }
        catch (NumberFormatException e) {
            return log;
        }

        // For example, 1 day and 3600000 ms give 86400000 + 3600000 = 90000000 ms since 1970.
        long totalMillisSince1970 = daysSince1970 * millisPerDay;

        totalMillisSince1970 += millisWithinDay;

        // The raw millisecond total goes into text[8][0] before the date and time fields are
        // overwritten, so elapsed times can still be computed from it afterwards.
        log.text[8][0] = Long.toString(totalMillisSince1970);

        // Timestamp.toString renders in the JVM's default time zone as "yyyy-mm-dd hh:mm:ss.f...".
        // Characters 0-9 are the date and everything from index 11 on is the time with its
        // fraction.
        String ts = new Timestamp(totalMillisSince1970).toString();
        log.text[2][0] = ts.substring(0, 10);
        log.text[3][0] = ts.substring(11).trim();

        return log;
    }

    /**
     * The top header row uses colspan and rowspan so that Start and End each span a date and a
     * time column. The second row supplies only those four sub-headings.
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
     * When footer is true, the row takes the header background so the totals line stands out from
     * the group rows. The cell order must match formatPerformanceGroupByHeader.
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

        // Characters 11-18 give hh:mm:ss with the fraction dropped. The first and last timestamps
        // fill the Start and End columns, while minTimestamp and maxTimestamp are not printed.
        String ts = new Timestamp(firstTimestamp).toString();
        String minDate = ts.substring(0, 10);
        String minTime = ts.substring(11, 19);

        ts = new Timestamp(lastTimestamp).toString();
        String maxDate = ts.substring(0, 10);
        String maxTime = ts.substring(11, 19);

        long avgDuration = 0;
        double tmpStdDeviation = 0.0;
        long stdDeviation = 0;

        // With no pairs, the average and deviation stay 0 and no division by zero happens.
        if (countPairs > 0) {
            // Integer division truncates the mean, so 401 ms over 2 pairs shows as 200.
            avgDuration = sumDuration / countPairs;
            // Population variance is computed as mean of squares minus square of the mean. For
            // example, durations 100 and 300 give sum 400 and sum of squares 100000. That is 50000
            // - 40000 = 10000, so the deviation is 100 ms, shown as ".100".
            tmpStdDeviation = ((double) sum2Duration / countPairs) -
                               Math.pow(((double) sumDuration / countPairs), 2);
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

        sosOut.println("  <td nowrap align=right>" + countPairs + "</td>");

        sosOut.println("  <td nowrap align=right>" + formatMillis(sumDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(minDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(maxDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(avgDuration) + "</td>");
        sosOut.println("  <td nowrap align=right>" + formatMillis(stdDeviation) + "</td>");

        sosOut.println("  </tr>");
    }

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
     * The ten columns line up with the eight fields printed by formatLogEntryPerformance plus the
     * two record-number cells.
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

}
