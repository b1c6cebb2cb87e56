package com.wellatec.u90.iaf.logviewer.secure.servlets;
import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.IOException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet {

	private IafUtility aIafUtility;

    /**
     * Renders the form for text, tail and start-record filters; the stream is closed at the end,
     * so nothing may be written to the response after this returns.
     */
    private void producePageFilterOther(LogViewerParm parm) throws java.io.IOException {
    	ServletOutputStream os = parm.getServletOutputStream();
    	// These identifiers are set before any section is produced, because the hidden fields and
    	// buttons written later read them from parm.
    	parm.setThisPageIdentifier("PageFilterOther");
    	parm.setNextPageIdentifier("PageFileOther");
    	// The text is escaped because it is echoed inside a single-quoted value attribute; a quote
    	// in the filter text would otherwise end the attribute early.
    	String text = escapeHtmlAttribute(parm.getText());
    	String filterType = parm.getFilterType();
    	// -1 means no value was given and shows as an empty field; any other number is printed as
    	// is, e.g. 500 becomes "500".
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
    	// The filter type is compared ignoring case, so a submitted "STARTAT" still checks the
    	// first radio; a null filter type here throws NullPointerException.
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
    	// maxlength=6 limits what the browser lets the user type to 999999, but a value set in
    	// parm is printed at full length.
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
    	// Hidden fields go inside the form so they are posted along with the visible filter fields
    	// on submit.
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
        // Closing the stream ends the response; the page must be fully written by this point.
        os.close();
    }

    /**
     * Renders the performance filter form; like the other filter page, it closes the output stream
     * when it is done.
     */
    private void producePageFilterPerformance(LogViewerParm parm) throws java.io.IOException {
    	ServletOutputStream os = parm.getServletOutputStream();
    	parm.setThisPageIdentifier("PageFilterPerformance");
    	parm.setNextPageIdentifier("PageFilePerformance");
    	// Every free-text value echoed into a single-quoted attribute is escaped first; a null
    	// stays null and prints as "null".
    	String applId               = escapeHtmlAttribute(parm.getApplId());
        String status               = escapeHtmlAttribute(parm.getStatus());
        String threadId             = escapeHtmlAttribute(parm.getThreadId());
        String tranId               = escapeHtmlAttribute(parm.getTranId());
        String tranName             = escapeHtmlAttribute(parm.getTranName());
        String user                 = escapeHtmlAttribute(parm.getUser());
    	// Only showLastChars uses -1 as "empty"; the minimum elapse time and the interval are
    	// always printed, so 0 shows as "0".
    	String showLastChars        = parm.getShowLastChars()==-1?"":Long.toString(parm.getShowLastChars());
        String minimumElapseTime    = Long.toString(parm.getMinimumElapseTime());
        String groupByInterval      = Integer.toString(parm.getGroupByInterval());

    	produceSectionHead(parm);            // output the <head> section
    	produceSectionJavascriptButtons(parm);
        // This external script is loaded before the page-specific functions, so those functions
        // can call what it defines.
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
    	// The timestamp rows are written first so they appear at the top of the filter table,
    	// inside the form.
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
    	// The status field accepts a single character.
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
    	// The report type is compared case-sensitively; if none of R, E, G or S matches, no radio
    	// is checked, and a null value throws NullPointerException.
    	os.println("           <input type=radio  name=performanceReportType value=R"+(parm.getPerformanceReportType().equals("R")?" checked":"")+"> Record Detail");
    	os.println("          </td>");
    	os.println("         </tr>");
    	os.println("         <tr>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap>");
    	os.println("           <input type=radio  name=performanceReportType value=E"+(parm.getPerformanceReportType().equals("E")?" checked":"")+"> Elapse Time Detail &nbsp;");
    	os.println("          </td>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap colspan=2>");
    	// maxlength 5 allows up to 99999 ms even though size shows only 4 characters.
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
    	// This hidden field always posts format H for the group-by report, because the page offers
    	// no format choice for it.
    	os.println("           <input type=hidden name=reportTypeGFormat value=H>");
    	os.println("         </tr>");
    	os.println("         <tr>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap>");
    	os.println("           <input type=radio  name=performanceReportType value=S"+(parm.getPerformanceReportType().equals("S")?" checked":"")+"> Summary By Tran");
    	os.println("          </td>");
    	os.println("          <td align=left"+aIafUtility.getDataBgcolor()+" nowrap colspan=2>");
    	// Only the summary-by-transaction report lets the user choose HTML or XML; a null format
    	// here throws NullPointerException.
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

    // escapes a value for use inside a quoted HTML attribute; null is passed through
    private static String escapeHtmlAttribute(String value) {
    	if (value == null) {
    		return null;
    	}
    	// The capacity is only an initial size; the builder grows when entities make the result
    	// longer.
    	StringBuilder sb = new StringBuilder(value.length());
    	for (int i = 0; i < value.length(); i++) {
    		char c = value.charAt(i);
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

}
