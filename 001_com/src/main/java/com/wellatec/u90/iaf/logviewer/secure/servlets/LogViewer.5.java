package com.wellatec.u90.iaf.logviewer.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Vector;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet
{
	/**
	 * One servlet instance serves all requests, so this field is shared by every request and holds
	 * no per-request state.
	 */
	private IafUtility    aIafUtility;

	/**
	 * Builds the display page for a plain property file: heading, selected-file table, the
	 * property contents, then messages.
	 */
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
		out.println(" <h3>Data Display for File Type: <font" + aIafUtility.getTypeFgcolor() + ">"+escapeFilterValue(fileType)+"</font></h3>");
		out.println("</center>");

		out.println("<table cellspacing=0 cellpadding=0 border=1>");

		produceSectionSelectedFilename(parm);

		out.println("</table>");

		out.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		showFileTypeProperty(parm);

		produceSectionMessages(parm);

		out.println("</body>");
		out.println("</html>");
		// Closing the stream ends the response, so nothing can be written after this call.
		out.close();
	}

	private void producePageFileJarProperty(LogViewerParm parm) throws IOException
	{
		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFileJarProperty");
		parm.setNextPageIdentifier("PageFileJarProperty");

		// The property file is opened before any output is written, so its readability is known
		// when the body is chosen below.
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
		// NumberFormat.getInstance uses the server's default locale, so in an English locale
		// 1234567 is shown as 1,234,567.
		out.println("  <td align=left" + aIafUtility.getDataBgcolor() + " ><font " + aIafUtility.getDataFgcolor() + "><b>" + escapeFilterValue(parm.getJarFilename()) + " &nbsp; (</b>" + NumberFormat.getInstance().format(parm.getJarFileSize()) + " bytes )</font></td>");
		out.println(" </tr>");

		out.println(" <tr>");
		out.println("  <td" + aIafUtility.getHeadBgcolor() + ">");
		out.println("   <font><b>Selected Property file: </b></font>");
		out.println("  </td>");
		out.println("  <td align=left" + aIafUtility.getDataBgcolor() + " ><font " + aIafUtility.getDataFgcolor() + "><b>" + escapeFilterValue(parm.getFilename()) + " &nbsp; (</b>" + NumberFormat.getInstance().format(parm.getFileSize()) + " bytes )</font></td>");
		out.println(" </tr>");

		out.println("</table>");

		out.println("<img src="+aIafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

		// An unreadable file gets no data section. Setting the file type to NotFound is done
		// before the messages section is written.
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

	/**
	 * Builds the display page for a trace file. The criteria table shows the filename, the time
	 * stamp range and the trace filters ahead of the data.
	 */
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
		out.println(" <h3>Data Display for File Type: <font" + aIafUtility.getTypeFgcolor() + ">"+escapeFilterValue(fileType)+"</font></h3>");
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

	/**
	 * Builds the event filter form. Every text value is escaped before it is placed in a value
	 * attribute.
	 */
	private void producePageFilterEvent(LogViewerParm parm) throws IOException
	{
		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFilterEvent");
		// The next page differs from this one: submitting the filter form leads to the event
		// display page, not back to the filter.
		parm.setNextPageIdentifier("PageFileEvent");

		String applId                      = escapeFilterValue(parm.getApplId());
		String user                        = escapeFilterValue(parm.getUser());
		String threadId                    = escapeFilterValue(parm.getThreadId());
		String severity                    = escapeFilterValue(parm.getSeverity());
		String category                    = escapeFilterValue(parm.getCategory());
		String messageId                   = escapeFilterValue(parm.getMessageId());
		String message                     = escapeFilterValue(parm.getMessage());
		String context                     = escapeFilterValue(parm.getContext());
		// A value of -1 means no tail limit was set, so the Show Last box is left empty rather
		// than showing -1.
		String showLastChars               = parm.getShowLastChars() == -1 ? "" : Long.toString(parm.getShowLastChars());

		produceSectionHead(parm);

		produceSectionJavascriptButtons(parm);

		// The shared log viewer script is loaded before the page-specific script, which may call
		// its functions.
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


		// The hidden fields are written inside the form so they are posted together with the
		// filter values.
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

	// Escapes a filter value for use inside a single-quoted HTML attribute
	private static String escapeFilterValue(String value)
	{
		if ( value == null )
		{
			return "null";
		}
		StringBuilder escaped              = new StringBuilder(value.length());
		for ( int i = 0; i < value.length(); i++ )
		{
			char c                          = value.charAt(i);
			switch ( c )
			{
				case '&':  escaped.append("&amp;");  break;
				case '<':  escaped.append("&lt;");   break;
				case '>':  escaped.append("&gt;");   break;
				case '"':  escaped.append("&quot;"); break;
				// The single quote must be escaped because the filter page writes these values
				// into value='...' attributes. An unescaped quote would end the attribute early.
				case '\'': escaped.append("&#39;");  break;
				default:   escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Builds the filename selection page, listing log files, property files or jars according to
	 * listboxContent.
	 */
	private void producePageFilterFilename(LogViewerParm parm) throws IOException
	{
		// Record positions are reset to 0 whenever a new file is chosen, so paging for the next
		// file starts from the beginning.
		parm.setFirstAbsoluteRecordNumber(0);
		parm.setLastAbsoluteRecordNumber (0);

		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageFilterFilename");
		// This marker is not a real page. The page that follows depends on whether the chosen file
		// is a log, a property file or a jar.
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

			// With no earlier selection, the first option is preselected. Otherwise any entry
			// matching the previous filename, ignoring case, is marked selected.
			if ( filename == null )
			{
				out.println("     <option"                                 + (count == 0 ? " selected" : "" ) + ">" + escapeFilterValue(file) + "</option>");
			}
			else
			{
				out.println("     <option"                                 + (file.equalsIgnoreCase(filename) ? " selected" : "" ) + ">" + escapeFilterValue(file) + "</option>");
			}

			count++;
		}
		out.println("    </select>");
		out.println("   </td>");
		out.println("   <td align=center" + aIafUtility.getHeadBgcolor() + ">");
		// The count is the number of options written, so it is 0 when the directory list is empty.
		out.println("    <font" + aIafUtility.getDataFgcolor() + "><i>" + count + " files found</i></font>");
		out.println("   </td>");
		out.println("  </tr>");

		out.println("  <tr>");
		out.println("   <td nowrap colspan=3 align=center" + aIafUtility.getHeadBgcolor() + ">");
		// listboxContent must not be null here, because equals is called on it. Any value other
		// than log, config or jar leaves all three radio buttons unchecked.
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

	/**
	 * Builds the page for choosing a property file inside the selected jar.
	 */
	private void producePageFilterJar(LogViewerParm parm) throws IOException
	{
		parm.setFirstAbsoluteRecordNumber(0);
		parm.setLastAbsoluteRecordNumber (0);

		// The current filename and directory are copied into the jar fields before the entry list
		// is built. This keeps the jar name available for the heading and the following property
		// page once the filename field refers to an entry inside the jar.
		parm.setJarFilename(parm.getFilename());

		parm.setJarFileDirectory(parm.getFileDirectory());

		ServletOutputStream out              = parm.getServletOutputStream();

		parm.setThisPageIdentifier("PageSpecifyJarFilename");
		parm.setNextPageIdentifier("PageFileJarProperty");

		// If no entry list can be built from the jar, the filename selection page is shown
		// instead. That page resets the page identifiers to its own values.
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
			out.println("   <td align=left" + aIafUtility.getDataBgcolor() + " ><font " + aIafUtility.getDataFgcolor() + "><b>" + escapeFilterValue(parm.getJarFilename()) + " &nbsp; (</b>" + NumberFormat.getInstance().format(parm.getJarFileSize()) + " bytes )</font></td>");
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
					out.println("     <option"                                 + (count == 0 ? " selected" : "" ) + ">" + escapeFilterValue(file) + "</option>");
				}
				else
				{
					out.println("     <option"                                 + (file.equalsIgnoreCase(filename) ? " selected" : "" ) + ">" + escapeFilterValue(file) + "</option>");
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

}
