package com.wellatec.u90.iaf.logviewer.secure.servlets;
import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.IOException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet{

	private IafUtility aIafUtility;

	/**
	 * Escapes the five characters that can end or open markup, so a value can sit inside a
	 * single-quoted attribute or in element text. A null value becomes the text "null" through
	 * String.valueOf rather than failing.
	 */
	private static String htmlEncode(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':  sb.append("&amp;");  break;
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '"':  sb.append("&quot;"); break;
				// Values are written into single-quoted value='...' attributes, so without this
				// escape a quote in the input would end the attribute early.
				case '\'': sb.append("&#39;");  break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes no literal <body> tag; the script writes it so the background can be set right away.
	 * The pages still close it with </body>.
	 */
	private void produceSectionHead(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();

		out.println("<html>");
		out.println("<head>");
		out.println(" <title>IAF Log Viewer</title>");
		out.println(" <script language='javascript'>");
		out.println(" <!-- begin script");
		out.println("  document.write('<body>');");
		// The background image is applied only in browsers that expose document.all or
		// getElementById; other browsers get the plain body.
		out.println("  if (document.all||document.getElementById)");
		out.println("     document.body.style.background=\"url("+aIafUtility.getImageIafBackground()+") white center no-repeat fixed\"");
		out.println(" // end script -->");
		out.println(" </script>");
		out.println("</head>");
		out.println("");


	}

	private void producePageFilterTrace(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();

		// Set before any section is written, because produceSectionButtons and the hidden fields
		// read these identifiers. A page id containing "PageFilter" hides the Filter Criteria
		// button on this page.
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
		// -1 means no tail limit was set and shows an empty field; for example, 5000 is shown as
		// "5000".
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
		out.println("       <input type=text size=50 maxlength=50 name=applId value='"+htmlEncode(applId)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">User: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=user value='"+htmlEncode(user)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Thread Id: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=threadId value='"+htmlEncode(threadId)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Severity: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=severity value='"+htmlEncode(severity)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Category: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=category value='"+htmlEncode(category)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Trace Id: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=traceId value='"+htmlEncode(traceId)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Method: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=method value='"+htmlEncode(method)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Message: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		out.println("       <input type=text size=50 maxlength=50 name=message value='"+htmlEncode(message)+"'>");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Show Last: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		// The field allows at most six digits, so the largest tail that can be typed is 999999
		// characters.
		out.println("       <input type=text size=6 maxlength=6 name=showLastChars value='"+htmlEncode(showLastCharsStr)+"'> characters (tail)");
		out.println("      </td>");
		out.println("     </tr>");

		out.println("     <tr>");
		out.println("      <th align=right nowrap"+aIafUtility.getHeadBgcolor()+">Alternate View: </th>");
		out.println("      <td align=left"+aIafUtility.getDataBgcolor()+">");
		// The checkbox sends "true" only when ticked; an unticked box sends nothing.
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

		// Closes the response stream, so this must stay the last write for the page.
		out.close();

	}

	private void producePageNoPerformanceDataToChart(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();

		// This page and the next page are the same id, so any submit from here comes back to the
		// performance page.
		parm.setThisPageIdentifier("PageFilePerformance");
		parm.setNextPageIdentifier("PageFilePerformance");

		String fileType        = parm.getFileType();

		produceSectionHead(parm);
		produceSectionJavascriptButtons(parm);
		produceSectionTitleImage(parm);

		out.println("<center>");
		out.println(" <h3>Chart Display for File Type: <font"+aIafUtility.getTypeFgcolor()+">"+htmlEncode(fileType)+"</font> <font size=-1>&nbsp; &nbsp; ("+htmlEncode(parm.getInputCharacterEncoding())+")</font></h3>");
		out.println("</center>");


		out.println("<table cellspacing=0 cellpadding=0 border=1>");
		produceSectionSelectedFilename(parm);
		produceSectionSelectedTimeStamp(parm);
		produceSectionSelectedFiltersPerformance(parm);
		out.println("</table>");

		out.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");
		// The status messages must be set before produceSectionMessages renders them.
		parm.setStatusInfoMsg1("Filter criteria did not yield any data to chart.");
		parm.setStatusInfoMsg3("End of File reached.");
		produceSectionMessages(parm);
		out.println("</body>");
		out.println("</html>");

		out.close();

	}

	/**
	 * Builds the button row. The page identifier must already be set, or the
	 * getThisPageIdentifier() calls fail.
	 */
	private void produceSectionButtons(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();
		out.println("   <p>");
		out.println("   <table align=center>");
		out.println("    <tr>");
		// Next Page and its spacer cell appear only while the end of file has not been reached.
		if (!parm.isEOF()) {
			out.println("     <td>");
			out.println("      <input type=button value='Next Page' onClick=nextPageButton()>");
			out.println("     </td>");
			out.println("     <td width=10%> </td>");
		}
		// The jar-property page gets two selection buttons instead of the single File Selection
		// button.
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
		// The "PageFilter" test is a case-sensitive substring match, while the two property page
		// ids are compared ignoring case.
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

	/**
	 * Renders the date and time range rows of the filter form. Filter dates that are not set fall
	 * back to the calendar's start and end dates. Times that are not set cover the whole day, from
	 * 000000 to 240000.
	 */
	private void produceSectionFilterTimeStamp(LogViewerParm parm) throws IOException {
		ServletOutputStream out = parm.getServletOutputStream();
		String timestampCalendarStartDateDDMMMCCYY = parm.getTimestampCalendarStartDateDDMMMCCYY();
		String timestampCalendarEndDateDDMMMCCYY   = parm.getTimestampCalendarEndDateDDMMMCCYY  ();
		String filterStartDate = (parm.getFilterStartDateDDMMMCCYY() == null) ? timestampCalendarStartDateDDMMMCCYY : parm.getFilterStartDateDDMMMCCYY();
		String filterEndDate   = (parm.getFilterEndDateDDMMMCCYY()   == null) ? timestampCalendarEndDateDDMMMCCYY   : parm.getFilterEndDateDDMMMCCYY();

		String filterStartTime = (parm.getFilterStartTimeHHMMSS()    == null) ? "000000" : parm.getFilterStartTimeHHMMSS();
		// The default "240000" parses to hour 24, which is why the hour lists below run up to 24.
		String filterEndTime   = (parm.getFilterEndTimeHHMMSS()      == null) ? "240000" : parm.getFilterEndTimeHHMMSS();
		int filterStartTimeHH = 0;
		int filterStartTimeMM = 0;
		int filterStartTimeSS = 0;
		// Each part is parsed in turn, so parts read before a failure keep their values. For
		// example, "1230" gives HH 12 and MM 30, and SS stays 0 when substring(4, 6) throws. A
		// value of "12ab00" gives HH 12, MM 0 and SS 0.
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
		// Giving the field focus blurs it and opens the calendar at once, so dates are chosen
		// through the picker rather than typed. The calendar is bounded by the timestamp range and
		// not by the current filter.
		out.println("         <td align=center><input type=text size=10 maxlength=10 name=filterStartDateDDMMMCCYY value='"+htmlEncode(filterStartDate)+"' onFocus='blur(); openCalendar(this,\""+timestampCalendarStartDateDDMMMCCYY+"\",\""+timestampCalendarEndDateDDMMMCCYY+"\");'></td>");
		out.println("         <th valign=top> - </th>");
		out.println("         <td align=center><input type=text size=10 maxlength=10 name=filterEndDateDDMMMCCYY value='"+htmlEncode(filterEndDate)+"' onFocus='blur(); openCalendar(this,\""+timestampCalendarStartDateDDMMMCCYY+"\",\""+timestampCalendarEndDateDDMMMCCYY+"\");'></td>");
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
		// Hours 0 to 24 inclusive (25 options). The 24 option lets the end of the day be selected
		// as 24:00:00.
		for (int hour=0; hour<25; hour++) {
			// Options carry no value attribute, so the browser submits the zero-padded text, such
			// as "07". An hour outside 0 to 24 matches no option, and the browser then shows the
			// first one.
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
		// Uses the same 0 to 24 range as the start hour, so the default end of 240000 is shown
		// selected.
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

}
