package com.wellatec.u90.iaf.utility.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that renders an HTML table of threads and thread groups; GET shows only IAF log threads,
 * POST picks the scope from the "requestType" radio button.
 */
public class ThreadViewer extends HttpServlet {

	//-----------------------------------------------------------------------
	//					Members
	//-----------------------------------------------------------------------

	/** version id for serialization. */
	private static final long	serialVersionUID	= -4257931478560647231L;
	/** utility class providing page colors, images and links. */
	private IafUtility			iafUtility;
	/** servlet config. */
	private ServletConfig		servletConfig;

	//-----------------------------------------------------------------------
	//					Initialization & Destroy
	//-----------------------------------------------------------------------

	/**
	 * Initailize servlet.
	 * <p> set servletConfig
	 * @param servletConfig holds paramters set in web.xml.
	 */
	@Override
	public void init(ServletConfig servletConfig)
			throws ServletException {
		super.init(servletConfig);
		// Kept so getWebAppName can read the servlet context attribute per thread row.
		this.servletConfig = servletConfig;
	}

	//-----------------------------------------------------------------------
	//					Methods
	//-----------------------------------------------------------------------

	//-----------------------------------------------------------------------
	// Method(s):  doGet() & doPost()
	//-----------------------------------------------------------------------

	/** {@inheritDoc} */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		// GET never reads parameters, so the first view always shows only IAF log threads.
		request.setAttribute("requestType", "IAF"); //set default "IAF"
		produceHtmlPage(request, response);
	}

	/** {@inheritDoc} */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		getParameters(request);
		produceHtmlPage(request, response);
	}

	/**
	 * Get request paramters and set into request attributes.
	 * @param request HTTP Servlet Request.
	 * @return true
	 */
	@SuppressWarnings("boxing")
	public boolean getParameters(HttpServletRequest request) {
		String requestType = "IAF";
		try {
			String[] values;
			values = request.getParameterValues("requestType");
			// A missing parameter makes values null and the exception keeps the "IAF" default; the
			// empty concatenation turns a null element into "null", which matches no scope and
			// prints no heading.
			requestType = (values[0] + "").trim();
		} catch (Exception e) { /* ignore */
		}
		request.setAttribute("requestType",requestType);
		return true;
	}

	/**
	 * @return root ThreadGroup.
	 */
	private ThreadGroup getRootThreadGroup() {
		// Starts from the current thread's group; if a SecurityException stops the climb, the
		// highest group reached so far is returned.
		ThreadGroup rootGroup = Thread.currentThread().getThreadGroup();
		ThreadGroup parGroup;
		try {
			while ((parGroup = rootGroup.getParent()) != null) {
				// loop thru threadGroups till root threadGroup
				rootGroup = parGroup;
			}
		} catch (SecurityException e) {
		}
		return rootGroup;
	}

	/**
	 * @param thread threadd.
	 * @return name of Web App.
	 */
	public String getWebAppName(Thread thread) {
		// Returns "" if the attribute lookup throws; if the attribute is absent the cast yields
		// null and the page prints "null".
		String result = "";
		try {
			// WebSphere keeps the application name in the servlet context attributes
			result = (String)
					servletConfig.getServletContext().getAttribute
					("com.ibm.websphere.servlet.application.name");
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Process request and produce HTML page.
	 * @param request HTTP Servlet Request.
	 * @param response HTTP Servlet Response.
	 */
	private void produceHtmlPage(HttpServletRequest request,HttpServletResponse response)
			throws IOException {
		if(iafUtility==null) {
			// Built once from the first request and reused for every later request to this servlet
			// instance.
			iafUtility = new IafUtility(request);
		}
		// Never null here: both doGet and doPost set this attribute before calling this method.
		String requestType = (String) request.getAttribute("requestType");
		ServletOutputStream o = response.getOutputStream();
		response.setContentType("text/html");
		o.println("<html>");
		o.println("<head>");
		o.println(" <title>IAF Thread Viewer</title>");
		o.println("</head>");
		o.println("");
		o.println("<body"+iafUtility.getBodyBgcolor()+" background="+iafUtility.getImageIafBackground()+">");
		o.println("<h1 align=center>");
		o.println("  <img align=middle src="+iafUtility.getImageSawLog()+">");
		o.println("IAF Thread Viewer");
		o.println("  <img align=middle src="+iafUtility.getImageSawLog()+">");
		o.println("</h1>");
		// An unrecognised requestType prints no heading, but the table still walks the current
		// thread group like "this".
		if(requestType.equalsIgnoreCase("all")) {
			o.println("<center><h3>All Thread Groups</h3></center>");
		} else if(requestType.equalsIgnoreCase("this")) {
			o.println("<center><h3>This Thread Group</h3></center>");
		} else if(requestType.equalsIgnoreCase("IAF")) {
			o.println("<center><h3>Only IAF Log Threads</h3></center>");
		}
		// include note above table for IAF Threads
		o.println("<center>");
		o.println("<font color=red>");
		o.println("<b>Note:</b> &nbsp;");
		o.println("<i>Web App</i> and <i>IAF Log Filenames</i> only available for <i>EMailTimer</i> and <i>RotationTimer</i> threads launched by this web app.");
		o.println("</font>");
		o.println("</center>");
		printTableHeader(o);
		ThreadGroup rootThreadGroup = null;
		// Only "all" walks from the root group; "this" and "IAF" both start at the current
		// thread's group.
		if(requestType.equalsIgnoreCase("all")) {
			rootThreadGroup = getRootThreadGroup();
		} else {
			rootThreadGroup = Thread.currentThread().getThreadGroup();
		}
		printThreadGroup(o, rootThreadGroup, 0, requestType);
		o.println("</table>");
		o.println("");
		// following section is a form with navigation & refresh
		o.println("<p>");
		o.println("<form name=aForm method=post>");
		o.println("  <table cellspacing=9 align=center>");
		o.println("   <tr>");
		o.println("    <td><input name=requestType type=radio value=all"+(requestType.equalsIgnoreCase("all")?" checked":"")+">All thread groups</td>");
		o.println("    <td><input name=requestType type=radio value=this"+(requestType.equalsIgnoreCase("this")?" checked":"")+">This thread group</td>");
		o.println("    <td><input name=requestType type=radio value=IAF"+(requestType.equalsIgnoreCase("IAF")?" checked":"")+">IAF Log threads</td>");
		o.println("   </tr>");
		o.println("  </table>");
		o.println("  <p>");
		o.println("  <center>");
		o.println("    <input type='submit' value='Submit'>");
		o.println("     </center>");
		o.println("</form>");
		// link to Logger page and continue with </body></html>
		o.println("");
		o.println("<p>");
		o.println("<a href="+iafUtility.getLogViewerURI()+">Log Viewer</a>");
		o.println("</body>");
		o.println("</html>");
		// Closing the stream ends the response; nothing may be written after this.
		o.close();
	}

	/**
	 * @param o HTTP writer
	 * @throws IOException
	 */
	private void printTableHeader(ServletOutputStream o)
			throws IOException {
		// table header stuff
		o.println("<table border=5 cellpadding=3 cellspacing=2 align=center>");
		// Eight columns; every group and thread row must also emit eight cells to keep the table
		// aligned.
		o.println("  <tr bgcolor=gray>");
		o.println("    <th nowrap><font color=white size=+1>Group / Thread</font></th>");
		o.println("    <th nowrap><font color=white size=+1>Priority</font></th>");
		o.println("    <th nowrap><font color=white size=+1>Type</font></th>");
		o.println("    <th nowrap><font color=white size=+1>Status</font></th>");
		o.println("    <th nowrap><font color=white size=+1>State</font></th>");
		o.println("    <th nowrap><font color=white size=+1>HashCode</font></th>");
		o.println("    <th nowrap><font color=white size=+1>Web App</font></th>");
		o.println("    <th nowrap><font color=white size=+1>IAF Log Filenames</font></th>");
		o.println("  </tr>");
	}

	/**
	 * Print thread group.
	 * @param o writer.
	 * @param threadGroup thread group to print.
	 * @param indent level to indent group.
	 * @param requestType IAF, all, this.
	 * @throws IOException
	 */
	private void printThreadGroup(ServletOutputStream o,
								  ThreadGroup threadGroup,
								  int indent,
								  String requestType)
			throws IOException {

		// Array for threads in this threadGroup
		Thread[] threads = null;
		ThreadGroup[] subGroups = null;
		//
		threads = new Thread[threadGroup.activeCount()+5];
		// Passing false lists only direct members; subgroups are handled by the recursion below.
		threadGroup.enumerate(threads,false);
		int isGroupAlreadyPrinted = 0;
		for(int i=0;i<threads.length;i++) {
			if(threads[i]==null) {
				// enumerate fills from index 0, so the first null marks the end of the live
				// entries.
				break;
			}
			boolean flagIafLoggerThread = false;
			// A thread counts as an IAF log thread only if its name is longer than 8 characters
			// and starts with "IAF ".
			if(threads[i].getName().length()>8) {
				if(threads[i].getName().substring(0,4).equals("IAF ")) {
					flagIafLoggerThread = true;
				}
			}
			boolean flagPrintGroup = false;
			// The group row is printed once, just before its first visible thread, so an IAF view
			// hides groups with no IAF threads.
			if(isGroupAlreadyPrinted==0) {
				if(requestType.equalsIgnoreCase("IAF")) {
					if(flagIafLoggerThread) {
						flagPrintGroup=true;
					}
				} else {
					flagPrintGroup=true;
				}
			}
			if(flagPrintGroup) {
				isGroupAlreadyPrinted = 1;
				o.println("  <tr bgcolor=khaki>");
				o.println("    <td nowrap><b>"+threadGroup.getName()+"</b></td>");
				o.println("    <td nowrap align=center>"+threadGroup.getMaxPriority()+"</td>");
				o.println("    <td nowrap align=center><b><font color="+(threadGroup.isDaemon()?"red":"green")+">"+(threadGroup.isDaemon()?"daemon":"normal")+"</font></b></td>");
				o.println("    <td nowrap align=center><b><font color="+(threadGroup.isDestroyed()?"red":"green")+">"+(threadGroup.isDestroyed()?"destroyed":"alive")+"</font></b></td>");
				o.println("    <td nowrap>&nbsp;</td>"); //no state for threadGroup
				o.println("    <td nowrap>&nbsp;</td>"); //no HashCode for threadGroup
				o.println("    <td nowrap>&nbsp;</td>"); //no Web App for threadGroup
				o.println("    <td nowrap>&nbsp;</td>"); //no LogFilename for threadGroup
				o.println("  </tr>");
			}
			// now print each thread in group
			boolean flagPrintThread = false;
			if(requestType.equalsIgnoreCase("IAF")) {
				if(flagIafLoggerThread) {
					flagPrintThread=true;
				}
			} else {
				flagPrintThread=true;
			}
			if(flagPrintThread) {
				o.println("  <tr>");
				String name	  = threads[i].getName();
				int    dashIdx= name.indexOf(" - IAF");
				// A name like "EMailTimer - IAF x.log" shows "EMailTimer" on the first line and
				// "IAF x.log" indented below; the +3 skips " - ".
				if(dashIdx!=-1) {
					o.println("    <td nowrap valign=top>"+name.substring(0,dashIdx));
					o.println("        <dd><font color=blue>"+name.substring(dashIdx+3)+"</font>");
					o.println("    </td>");
				} else {
					o.println("    <td nowrap valign=top>"+name+"</td>");
				}
				o.println("    <td nowrap align=center valign=top>"+threads[i].getPriority()+"</td>");
				o.println("    <td nowrap align=center valign=top><font color="+(threads[i].isDaemon()?"red":"green")+">"+(threads[i].isDaemon()?"daemon":"normal")+"</font></td>");
				o.println("    <td nowrap align=center valign=top><font color="+(threads[i].isAlive()?"green":"red")+">"+(threads[i].isAlive()?"alive":"dead")+"</font></td>");
				// This column reports only the interrupt flag, not the thread's scheduling state.
				o.println("    <td nowrap align=center valign=top><font color="+(threads[i].isInterrupted()?"red":"green")+">"+(threads[i].isInterrupted()?"interrupted":"running")+"</font></td>");
				// The identity-style hash code lets the same thread be recognised across
				// refreshes.
				o.println("    <td nowrap align=center valign=top><font color="+">"+threads[i].hashCode()+"</font></td>");
				// Only IAF log threads get a web app name; the log filename is the IAF part of
				// the thread's name.
				if(flagIafLoggerThread) {
					o.println("    <td nowrap valign=top>"+getWebAppName(threads[i])+"&nbsp;</td>");
				} else {
					o.println("    <td nowrap valign=top>&nbsp;</td>");
				}
				o.println("    <td nowrap valign=top>"+(dashIdx!=-1?name.substring(dashIdx+3):"")+"&nbsp;</td>");
				o.println("  </tr>");
			}
		}// end of for each thread
		// Same +5 slack as for threads; groups created after the count may still be missed.
		subGroups = new ThreadGroup[threadGroup.activeGroupCount()+5];
		threadGroup.enumerate(subGroups,false);
		for(int i=0;i<subGroups.length;i++) {
			if(subGroups[i]==null) {
				break;
			}
			// indent is passed down but never used for output, so nesting is not visible in the
			// table.
			printThreadGroup(o,subGroups[i],indent+1,requestType);
		}
	}
}
