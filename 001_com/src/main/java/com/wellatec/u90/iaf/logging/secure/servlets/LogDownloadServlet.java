package com.wellatec.u90.iaf.logging.secure.servlets;

import com.wellatec.u90.iaf.configuration.ConfigurationPropertiesHelper;
import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.CollationKey;
import java.text.Collator;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet allows selecting files from the configured log directories for downloading.
 */
public class LogDownloadServlet extends HttpServlet {

	private static final long serialVersionUID = -6399327272309486785L;
    
    // Utilities
    private IafUtility      iafUtility;

	/**
	 * Perform servlet initialization
	 * 
	 * @param config			the ServletConfig to apply
	 * @throws ServletException	upon error
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}
	
	/**
	 * Servlet doGet().
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		initializeServlet(request);
        request.setAttribute("statusInfoMsg1", "Select one or more files and click 'Submit'. &nbsp; <i>(Multiple file select is supported)</i>");
        request.setAttribute("statusInfoMsg2", "Selected files will be zipped and the resulting archive will be downloaded as <i>IafLogDownload.zip</i>.");
        produceHtmlPage(request, response);
	}

	/**
	 * Servlet doPost().
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		initializeServlet(request);
		// Each step records its outcome in request attributes and returns false on failure, so the
		// page is redrawn with the error and no later step runs. The order matters: the filenames
		// must be audited before the zip path is built, the files zipped before the archive is
		// streamed, and the archive deleted only after streaming.
		if (!auditHtmlParameters(request, response))		{produceHtmlPage(request, response); return;}
		if (!buildZipFilename(request, response))			{produceHtmlPage(request, response); return;}
		if (!zipLogFiles(request, response))					{produceHtmlPage(request, response); return;}
		if (!downloadZipFile(request, response))			{produceHtmlPage(request, response);}
	}

	/**
	 * Initialize the servlet.
	 * 
	 * @param request					HTML request from client
	 */
	private void initializeServlet(HttpServletRequest request) {
		// Clearing every status attribute and setting an empty filename array means the page and
		// the later steps can read these attributes without a null check.
		request.setAttribute("statusInfoMsg1", "");
		request.setAttribute("statusInfoMsg2", "");
		request.setAttribute("statusInfoMsg3", "");
		request.setAttribute("filenames", new String[0]);
	}

	/**
	 * Extract the HTML parameters in the HTML Request. Return the Filenames.
	 * 
	 * @param request					HTML request from client
	 * @param response				HTML response to client
	 * @return true = returned data is valid, false = returned data is invalid
	 */
	private boolean auditHtmlParameters(HttpServletRequest request, HttpServletResponse response) {
		// Extract the parameters
		String[] filenames = request.getParameterValues("filenames");
		// Filename parameter is required
		if ( filenames == null || filenames.length == 0 ) {
            request.setAttribute("statusInfoMsg1", "[Error] - A valid filename must be supplied.");
			return false;
		}
		else {
	        request.setAttribute("filenames", filenames);
			// Ensure filenames are valid; no path is supplied; and existence is confirmed
			for ( int i=0; i<filenames.length; i++) {
				// Reject path separators
				if ( filenames[i].indexOf("/") != -1 || filenames[i].indexOf("\\") != -1 ) {
			        request.setAttribute("statusInfoMsg1", "[Error] - Filename may not contain a relative path data!");
					return false;
				}
				// Check for file existence
					File	aFile = findFile(filenames[i], request);
					if ( aFile == null )  {
                        request.setAttribute("statusInfoMsg1", "[Error] - " + escapeHtml(filenames[i]) + " not found!");
                        return false;
					}
				// This is overwritten on each pass, so only the last file found is left on the
				// request.
				request.setAttribute("aFile", aFile);
			}
		}
		return true;
	}

	/**
	 * Return a vector containing the list of files eligible for download.
	 * Files contained in directories specified by the GetLogDirectoriesToService() are
	 * eligible for download.
	 * 
	 * @param request		HTML request from client
	 * @return Vector containing filenames
	 */
	@SuppressWarnings("unchecked")
	private Vector buildFilenameSelectionList(HttpServletRequest request) {
		String[][]				logDirectories = new String[0][0];
		String[]				filenames;
		String					dirMask;
		String					path = "";
		Vector					logFileList = new Vector();
		Vector					filenameList;
		LogDownloadFilenameFilter filter;
		
		// Construct a list of servicable log file directories
		try {logDirectories = ConfigurationPropertiesHelper.GetLogDirectoriesToService(path);}
		catch (Exception e) {request.setAttribute("statusInfoMsg1", e.toString());}
		
		// Compile a list of relevant log files
		for ( int i=0; i<logDirectories.length; i++) {
			try {
				// Only process directories that were successfully read
				if ( logDirectories[i][0] != null ) {	
					// Appending "*.*" turns the directory into a mask for the filter. The listing
					// then uses filter.getDirectoryMask(), so directory entries must already end
					// with a separator for the later concatenation to form valid paths.
					dirMask = logDirectories[i][0]+"*.*";
					filter = new LogDownloadFilenameFilter(dirMask);
					filenames = new File(filter.getDirectoryMask()).list(filter);
					// Only add files names that are unique
					for (int j=0; j<filenames.length; j++)	{
						path = filter.getDirectoryMask() + filenames[j];
						if ( new File(path).isDirectory() == false )  {
							// Lists are merged across directories by bare name, so a name present
							// in two directories appears once. findFile resolves such a name to
							// the first directory that holds it.
							if ( logFileList.contains(filenames[j]) == false ) {
								logFileList.addElement(filenames[j]);
						  }
					  }
				  }
				}
			}
			catch (RuntimeException rte) {} // Eat exception (e.g. an unreadable directory in the list)
		}

		// Sort the list of filenames
		filenameList = sortFilenameSelectionList(logFileList);
		
		// Provide a presentation message regarding the log directories being serviced
		request.setAttribute("statusInfoMsg3", formatDirectoryInfo(logDirectories));

		return filenameList;
	}

	/**
	 * Build a Zip download filename.
	 * 
	 * @param request					HTML request from client
	 * @param response				HTML response to client 
	 * @return true on success or false otherwise
	 */
	private boolean buildZipFilename(HttpServletRequest request, HttpServletResponse response) {
		String[][]				logDirectories = new String[0][0];
		String					path = "";
		String					zipFilename;
		
		// Construct a list of servicable log file directories
		try {logDirectories = ConfigurationPropertiesHelper.GetLogDirectoriesToService(path);}
		catch (Exception e) {request.setAttribute("statusInfoMsg1", e.toString());}
				
		// Build the Zip filename as IafLogDownload.zip located in one of the log directories
		int idx = 0;
		if ( logDirectories.length > 1) {
			idx = 1;
		}
		if ( logDirectories.length == 0) {
			return false;
		}
		// The archive is written into a configured log directory, so every request reuses the same
		// path and any earlier archive there is replaced.
		zipFilename = logDirectories[idx][0] + "IafLogDownload.zip";
		
		// Place the Zip filename on the request for later use
		request.setAttribute("zipFilename", zipFilename);

		return true;
	}

	/**
	 * Zip the log download files.
	 * 
	 * @param request					HTML request from client
	 * @param response				HTML response to client 
	 * @return true on success or false otherwise
	 */
	private boolean zipLogFiles(HttpServletRequest request, HttpServletResponse response) {
		String[]					filenames = (String[]) request.getAttribute("filenames");
		String 						zipFilename = (String) request.getAttribute("zipFilename");

		// Open the Zip output stream
		ZipOutputStream out = null;
		File zipFile = null;
		FileOutputStream dest = null;
		BufferedInputStream origin = null;
		
		int buffSize = 500000;  
	    try {
			zipFile = new File(zipFilename);
			// Delete any existing Zip file
			if ( zipFile.exists() ) {
				zipFile.delete();
			}
			dest = new FileOutputStream(zipFile);
			out = new ZipOutputStream(new BufferedOutputStream(dest));
			out.setMethod(ZipOutputStream.DEFLATED);  
			byte data[] = new byte[buffSize];
			// Add each selected file as a zip entry
			for (int i=0; i<filenames.length; i++) {
				File sourceFile = findFile(filenames[i], request);
				FileInputStream fi = new FileInputStream(sourceFile);
				origin = new BufferedInputStream(fi, buffSize);
			    // Each entry is named after the bare filename, with ':' replaced by '-'. Two names
			    // that differ only by ':' versus '-' would then clash as duplicate entries.
			    String zipEntryName = filenames[i].replace(':', '-'); // Colons are not kept in entry names
				ZipEntry       entry = new ZipEntry(zipEntryName);	        
	            out.putNextEntry(entry);
			      int count;
			      // The loop copies until read returns -1. With a 500000 byte buffer, a 1200000
			      // byte file takes three reads: 500000, 500000 and 200000.
			      while((count = origin.read(data, 0, buffSize)) != -1) {
			        out.write(data, 0, count);
			      }
			      origin.close();
			}
			// Closing the zip stream writes the central directory. Without it, the archive on disk
			// would not be readable.
			out.close();
		}
		catch (Exception e) {
			try { if (origin != null) origin.close(); } catch (Exception ce) {}
			try { if (out != null) out.close(); } catch (Exception ce) {}
			try { if (dest != null) dest.close(); } catch (Exception ce) {}
			request.setAttribute("statusInfoMsg1", "Exception creating zip download file.  Possible cause is invalid IAF.APPLICATION_DIRECTORY property in IafLogViewer.properties.");
			request.setAttribute("statusInfoMsg2", "Filename = " + zipFilename + "<br>" + e.toString());
			return false;
		}

		return true;
	}
	

	/**
	 * Download the Zip file to the responder. 
	 * 
	 * @param request					HTML request from client
	 * @param response				HTML response to client 
	 * @return true on success or false otherwise
	 */
	private boolean downloadZipFile(HttpServletRequest request, HttpServletResponse response) {
		String 						zipFilename = (String) request.getAttribute("zipFilename");
		File 							f = null;
		FileInputStream 			in = null;
		BufferedInputStream 	bin = null;
		ServletOutputStream 	out = null;
		BufferedOutputStream 	bout = null;
		String 						path = "";
		
		// Allocate fixed-length array for the stream transfer
		int buffSize = 500000;
		byte[] outputByte = new byte[buffSize];
		
	    // Open the download stream
	    try {
			f = new File(zipFilename);
			String displayedDownloadNameAlt = "IafLogDownload.zip";
			
			response.setHeader("Content-Type", "application/zip");
			// The header is set from the on-disk archive size, which must be known before the body
			// is written. Archives of 2 GiB or more overflow the int cast.
			response.setContentLength((int) f.length());
			response.setHeader("Content-Disposition","attachment;filename=" +displayedDownloadNameAlt);
			 
			in = new FileInputStream(f);
			bin = new BufferedInputStream(in, buffSize);
			out = response.getOutputStream(); 
			bout = new BufferedOutputStream(out, buffSize); 
			
			int total = 0;
			int len = 0;
			// A read of 0 bytes also ends this loop, as well as the -1 end-of-stream.
			do {
				len = bin.read(outputByte, 0, outputByte.length);
				if (len > -1) {
					total += len;
					bout.write(outputByte, 0, len);
				}
			} while (len > 0);			

			// This message is never shown, because the method returns true and doPost then
			// produces no page.
			request.setAttribute("statusInfoMsg1", "Selected files have been downloaded");
	    }
	    catch(Throwable e) {
			request.setAttribute("statusInfoMsg1", "Exception downloading zip file.");
			try	{if (f != null){path = f.getCanonicalFile().toString();}}
			catch (IOException e2)	{path = "";	}
			request.setAttribute("statusInfoMsg2", "Filename = " + zipFilename + "<br>" + path + "<br>" + e.toString());
			return false;
	    }
	    finally {
			// The buffered wrappers are closed before their underlying streams, so buffered output
			// is flushed to the servlet stream first. Each close has its own catch, so one failing
			// close does not skip the others.
			if (bin != null) { try	{bin.close();}	catch (Throwable t) {} }
			if (in != null) { try	{in.close();} catch (Throwable t)	{}	}
			if (bout != null) { try	{bout.close();} catch (Throwable t) {} }
			if (out != null) { try	{out.close();} catch (Throwable t)	{} }
	    }

		// Now delete the Zip file
	  try { 
		  // The archive is deleted only when the download succeeds. On failure, the method returns
		  // from inside the catch and the file stays until the next request replaces it.
		  if (f != null && f.exists()) {
			  f.delete();
		}
	  }
	  catch (Exception ex) { 
		  try {
			  // f.delete() signals failure by returning false rather than throwing, so this
			  // message is set only if an exception escapes.
			  request.setAttribute("statusInfoMsg2", f.getCanonicalPath() + " could not be deleted after download.");
		    }
		  catch (Exception e) {} // Eat the error as this is a non-fatal condition      
	  }

	  return true;
	}

	/**
	 * Find a file using the supplied filename and the directories specified by GetLogDirectoriesToService().
	 * 
	 * @param fileName					file name to find
	 * @param request					servlet request
	 * @return found file or null
	 */
	private File findFile(String fileName, HttpServletRequest request) {
		String[][] logDirectories = new String[0][0];
		String		path = "";
		File			f = null;
		
		
		// Construct a list of servicable log file directories
		try {logDirectories = ConfigurationPropertiesHelper.GetLogDirectoriesToService(path);}
		catch (Exception e) {request.setAttribute("statusInfoMsg2", e.toString());}
		
		// Look for the file in each log directory
		for ( int i=0; i<logDirectories.length; i++) {
				try	{
					// Only process directories that were successfully read
					if ( logDirectories[i][0] != null ) {
						// The filename is appended to the directory entry with no separator added,
						// so configured directories are expected to end with one.
						path = logDirectories[i][0]+fileName;
						f = new File(path);
						// The first directory that contains the name wins, and later directories
						// are not checked.
						if ( f.exists() ) {
							break;
						}
					}
				}
				catch (Exception e) {} // Eat the error		
		}
		
		// If no directory matched, f is the last path tried (or null when there are no
		// directories), so existence is checked again before returning.
		if ( f != null && f.exists() ) {
			return f;
		}
		
		// This is set even when the caller also writes its own message, and the caller's message
		// then replaces it.
		request.setAttribute("statusInfoMsg1", "ERROR - File '" + escapeHtml(fileName) + "' not found.");
		return null;
	}

	/*
	 * Escape text for safe inclusion in the HTML page
	 */
	private String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// '&' is replaced first so the ampersands of the entities added afterwards are not escaped
		// a second time. For example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/*
	 * Format HTML for displaying log directory location info
	 */
	private String formatDirectoryInfo(String[][] logDirectories) {
		StringBuffer buf = new StringBuffer();
		// Display directory information
		buf.append("\n");
		buf.append("<table border=1 cellpadding=5 align=center>\n");
		buf.append(" <tr>\n");
		buf.append("  <th align=center nowrap colspan=2" + iafUtility.getHeadBgcolor() + ">Filename Selection Listbox Source Directories</th>\n");
		buf.append(" </tr>\n");
		buf.append(" <tr>\n");
		buf.append("  <th align=center nowrap" + iafUtility.getHeadBgcolor() + ">How Located</th>\n");
		buf.append("  <th align=center nowrap" + iafUtility.getHeadBgcolor() + ">Directory Location</th>\n");
		buf.append(" </tr>\n");
		for (int i=0; i<logDirectories.length; i++) {
			// Element [1] is shown as how the directory was located and [0] as its path. Both are
			// written without escaping.
			if ( logDirectories[i] != null ) {
				buf.append(" <tr>\n");
				buf.append("  <td nowrap>"+logDirectories[i][1]+"</td>\n");
				buf.append("  <td nowrap>"+logDirectories[i][0]+"</td>\n");
				buf.append(" </tr>\n");
			}
		}
		buf.append("</table>\n");
		return buf.toString();
	}

	/**
	 * Sort the supplied Filename Vector into alphabetical order using the "Collator" API.
	 *      
	 * @param filenames choices for filenames to download
	 * @return sorted Vector of filenames
	 */
	@SuppressWarnings("unchecked")
	private Vector sortFilenameSelectionList(Vector filenames) {
		Collator	 myCollation = Collator.getInstance();
		// The array is sized to the vector, so every slot is filled as long as the vector is not
		// changed while it is being enumerated.
		CollationKey[]			keys = new CollationKey[filenames.size()];
		Enumeration				elmns = filenames.elements();
		int									cnt=0;
		String							key;
		
		// Sort the filenames
		while (elmns.hasMoreElements())	{
		  // The list of filenames consists of unique filenames (not fully-qualified paths)
			key = (String)elmns.nextElement();	
			keys[cnt]=myCollation.getCollationKey(key);
			cnt++;
		}
	 	keys = sortKeys(keys);
		// The sorted result is a new vector, and the input vector keeps its original order.
		Vector sortedFilenames = new Vector(filenames.size());
	 	for (int i=0;i<keys.length;i++)	{
			sortedFilenames.addElement(keys[i].getSourceString());
		 }
		return sortedFilenames;
	}

	/**
	 * Sort filename keys to support collation sort.
	 *      
	 * @param keys filename keys to sort
	 * @return sorted array of keys
	 */
	private CollationKey[] sortKeys(CollationKey[] keys) {
		// This bubble sort works in place on the array it is given. After each pass, the largest
		// remaining key is in its final position, so max shrinks the range scanned next time. An
		// empty or one-element array takes a single pass with no comparisons.
		CollationKey[] temp = new CollationKey[1];
		boolean			flag = true;
		int					max = 1;
		// Simple bubble-sort implementation
		while (flag) {
			flag = false;
			for (int i=0; i<keys.length-max; i++) {
				if (keys[i].compareTo(keys[i+1]) > 0) {
					temp[0] = keys[i];
					keys[i] = keys[i+1];
					keys[i+1] = temp[0];
					flag = true;
				}
			}
			max++;
		}
		return keys;
	}

	/**
	 * Produce the HTML page.
	 */
	@SuppressWarnings("unchecked")
	private void produceHtmlPage(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String 				fullTimeString = "";
        String					fullDateString = "";
	
        // The utility is created lazily from the first request that draws a page and then shared
        // by later requests. formatDirectoryInfo depends on it, so buildFilenameSelectionList must
        // run after this.
        if (iafUtility == null)    {
        	iafUtility = new IafUtility(request);
        }
        
        // Building the list also sets statusInfoMsg3 and may set statusInfoMsg1, so it must run
        // before the status messages are read below.
        Vector filenames = buildFilenameSelectionList(request);
		
		ServletOutputStream	out = response.getOutputStream();
		response.setContentType("text/html");
		request.setAttribute("out", out);
		out.println("<html>");
		out.println("<head>");
		out.println(" <title>IAF Log Download Servlet</title>");
		out.println("</head>");
		out.println("");
		out.println("<body"+ iafUtility.getBodyBgcolor() + " background="+iafUtility.getImageIafBackground()+">");

		// Get date and time formatted for the server default locale and timezone
        try	{
          // If formatting fails, the date and time are left as empty strings rather than failing
          // the page.
          TimeZone tz = TimeZone.getDefault();
      	  DateFormat fulldate = DateFormat.getDateInstance(DateFormat.LONG);
      	  fulldate.setTimeZone(tz);
      	  fullDateString = fulldate.format( new Date() );
          DateFormat fulltime = DateFormat.getTimeInstance(DateFormat.MEDIUM);
          fulltime.setTimeZone(tz);
          fullTimeString = fulltime.format( new Date() );
        }
        catch (Exception e) {
        }

		out.println("<table width=100%>");
			out.println("  <tr>");
				out.println("    <td width=30% align=center>");
					out.println("      <img src="+iafUtility.getImageSawLog()+" border=0 width=70 height=70 alt='Log. Get it?'></a>");
				out.println("    </td>");
				out.println("    <td width=40% align=center>");
					out.println("      <h1><font"+iafUtility.getHeadFgcolor()+">IAF Log Download Servlet</font></h1>");
				out.println("    </td>");
				out.println("    <td width=30% align=center>");
					out.println("      <img src="+iafUtility.getImageSawLog()+" border=0 width=70 height=70 alt='Courtesy of Uncle Bill'></a>");
				out.println("    </td>");
			out.println("  </tr>");
		out.println("</table>");
		
		out.println("<table width=100%>");
			out.println("  <tr>");
				out.println("    <td width=30% align=left>");
					out.println("       <b>"+fullDateString+"</b>");
				out.println("    </td>");
				out.println("    <td width=40% align=center>");
				out.println("    </td>");
				out.println("    <td width=30% align=right>");
					out.println("       <b>"+fullTimeString+"</b>");
				out.println("    </td>");
		out.println("  </tr>");
		out.println("</table>");
		
		out.println("<img src="+iafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");

    	out.println("<center>");
    		out.println(" <h3>Filename Selection</h3>");
    	out.println("</center>");

		out.println("<form name=myForm method=post>");
			out.println(" <table border=1 cellpadding=5>");
					out.println("    <tr>");
					out.println("      <th align=right nowrap valign=top" + iafUtility.getHeadBgcolor() + ">Log File(s): </th>");
					out.println("      <td align=left" + iafUtility.getDataBgcolor() + ">");
					// The list box shows at most 8 rows. With 3 files it shows 3 rows, and with 20
					// files it shows 8 rows with scrolling.
					out.println("        <select size="+(filenames.size()>8?8:filenames.size())+" name=filenames multiple>");
					Enumeration enumFilenames = filenames.elements();
					int i=0;
					while (enumFilenames.hasMoreElements())	{
						String filename = (String) enumFilenames.nextElement();
						// The first file is preselected, so a submit without any explicit choice
						// still sends one name.
						out.println("          <option"+(i==0?" selected":"")+">"+filename+"</option>");
						i++;
					}
					out.println("       </select>");
					out.println("     </td>");
					out.println("     <td valign=top"+ iafUtility.getDataBgcolor()+"><a href='"+getClass().getName()+"'><font"+iafUtility.getDataFgcolor()+"> Refresh File List </font></a></td>");
				out.println("   </tr>");
			out.println(" </table>");
			
		out.println("<p>");
		
		out.println("<img src="+iafUtility.getImageLogLine()+" border=0 height=10 width=100%></a>");
		
		out.println("<p>");
	    out.println(" <center>");
	    	out.println("  <input type='submit' value='Submit'>");
	    out.println(" </center>");
		out.println("</form>");

		// Conditionally display the status message
		String statusMsg1 = (String) request.getAttribute("statusInfoMsg1");
		String statusMsg2 = (String) request.getAttribute("statusInfoMsg2");
		String statusMsg3 = (String) request.getAttribute("statusInfoMsg3");
	  	if ( statusMsg1 != null && statusMsg1.length() > 0) {
	  		// Status messages are written without escaping. The callers escape filenames before
	  		// putting them into messages.
	  		out.println("<font color=red><b>" + statusMsg1 + "</b></font>");
	  	}
	  	if ( statusMsg2 != null && statusMsg2.length() > 0) {
	  		out.println("<br>");
	  		out.println("<font color=blue><b>" + statusMsg2 + "</b></font>");
	  	}
	  	if ( statusMsg3 != null && statusMsg3.length() > 0) {
	  		out.println("<br>");
	  		out.println("<font color=red><i>" + statusMsg3 + "</i></font>");
	  	}
		
		out.println("</body>");
		out.println("</html>");
		// Close the output stream
		out.close();
	}
}
