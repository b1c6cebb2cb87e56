package com.wellatec.u90.iaf.utility.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class provides application owners with an easy way to view the contents of their 
 * installed web application folders.  This is very useful in verifying that everything
 * that was supposed to be deployed was deployed, and also verifying the symLink structure
 * (as indicated by image tags next to each softlinked entry).
 */
public class DirectoryViewer extends HttpServlet {
	
	
   private static final long serialVersionUID = 2378902197497784566L;
   private IafUtility iafUtility;               // our helper object.
   /**
    * The quoted '&nbsp;' is emitted literally between the date and the time, so this format is
    * only suited to HTML output.
    */
   private SimpleDateFormat dfDay    = new SimpleDateFormat("yyyy-MM-dd '&nbsp;' hh:mm:ss a");
   /**
    * Thousands are grouped, e.g. 1234567 prints as "1,234,567".
    */
   private DecimalFormat    dfNumber = new DecimalFormat("###,###"); 
   /**
    * This caps the total uncompressed size of a directory download. It is also shown on the help
    * page.
    */
   private static final int MAX_DOWNLOAD_ZIP_FILE_SIZE_MB = 20;

   
   
   
   /**
    * Called by the server (via the service method) to allow a servlet to handle a GET request. 
    * 
    * @param request   - this contains the request the client has made of the servlet.
    * @param response  - this contains the response the servlet sends to the client.
    * 
    * @throws ServletException - if the request for the GET could not be handled
    * @throws IOException      - if an input / output error occurs 
    */
   public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      
      // Get the user action, if any.  If null, assume it's the normal display directory action.
      String userAction = request.getParameter("userAction");
      
      
      // Determine if we need to enforce usage of Enhanced Functionality
      //
      // Obtain the userAction, if not null, we need to check if Enhanced Functionality is enabled.
      //   -- Note: For the sake of security, Enhanced Function must have an external System Property
      //            explicitly set within the application server definition.
      if ((userAction != null) &&
    		  
    		  (
    				  userAction.trim().equalsIgnoreCase("delete") || 
    				  userAction.trim().equalsIgnoreCase("rename") || 
    				  userAction.trim().equalsIgnoreCase("download")
    		  ) &&
                  
              (!isEnhancedFunctionalityEnabled(request, response))
         ) {
         
         // The three actions that read or change files are refused unless the system property is
         // set. The refusal returns before setPath runs, so no path attributes exist for that page
         // and its title shows no path.
         produceEnhancedFunctionalityErrorPage(request, response);
         return;
      }
      
      
      // Determine which action to take.
      //                                                   
      if ((userAction != null) &&                              //
          (userAction.trim().equalsIgnoreCase("download"))) {  // Download the file user clicked on.
         
         // setPath must run first, because every can/do method reads the path attributes it stores
         // on the request.
         setPath(request, response);
         
         if (canDownloadFile(request, response)) {
            doDownloadFile(request, response);
         }
         
      } else if ((userAction != null) &&                 //
            (userAction.trim().equalsIgnoreCase("delete"))) {  // Delete the file user clicked on.
         
         setPath(request, response);
         
         if (canDeleteFile(request, response)) {
            doDeleteFile(request, response);
         }
         
      } else if ((userAction != null) &&                 //
            (userAction.trim().equalsIgnoreCase("rename"))) {  // Rename the file user clicked on.
         
         setPath(request, response);
         
         if (canRenameFile(request, response)) {
            doRenameFile(request, response);
         }
         
      } else if ((userAction != null) &&                 //
            (userAction.trim().equalsIgnoreCase("help"))) {  // Produce the help page.
         
         setPath(request, response);
         // The help page prints baseDirPath, which only setPath provides.
         produceHelpPage(request, response);
         
      } else if ((userAction != null) &&                      
            (userAction.trim().equalsIgnoreCase("getImage"))) {  // Go get the image.
         
         // The image needs no directory, so setPath is skipped here.
         outputSoftLinkImage(request, response);
         
      } else {                                   // Just produce the page.
         
         // A missing or unrecognised action falls through to the directory listing.
         setPath(request, response);
         
         produceDirectoryViewPage(request, response);
      }
   }
   
   
   
   
   /**
    * Create the directory view page.
    * 
    * @param request
    * @param response
    * @throws ServletException
    * @throws IOException
    */
   private void produceDirectoryViewPage(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      
      // The helper is created from the first request that reaches here and reused after that.
      if (iafUtility == null) {
         iafUtility = new IafUtility(request);
      }
      
      // Extract attributes that were set in setPath().
      String  baseDirPath          = (String)request.getAttribute("baseDirPath");
      String  fullDirPath          = (String)request.getAttribute("fullDirPath");
      String  relativeDirPath      = (String)request.getAttribute("relativeDirPath");
      String  parentRelativeDirPath = (String)request.getAttribute("parentRelativeDirPath");
      boolean isNotBaseDir         = true;

      // Concatenate a big HTML page, print it and quit...
      //
      // If we're at the top iteration...
      if (fullDirPath.equals(baseDirPath)) {
         isNotBaseDir = false;
      }

      
      // Append JavaScript to the response begin-tag.
      StringBuffer buffer = new StringBuffer(500);
      // The functions wrap both arguments in encodeURIComponent, so separators, spaces and
      // ampersands in names survive the query string.
      buffer.append("<SCRIPT>");
      
      buffer.append("function deleteFile(fullDirPath, name) {");
      buffer.append("  if (confirm('Are you sure you want to delete the file/folder ' + name + '?')) {");
      buffer.append("     document.location.href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=delete&fullDirPath=' + encodeURIComponent(fullDirPath) + '&filename=' + encodeURIComponent(name);");
      buffer.append("  }");
      buffer.append("}");

      buffer.append("function renameFile(fullDirPath, name) {");
      buffer.append("  var newFilename = prompt('Please enter the new name of file/folder ' + name, name);");
      // prompt returns null on Cancel. An empty answer is still sent as the new name.
      buffer.append("  if (newFilename!=null) {");
      buffer.append("     document.location.href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=rename&fullDirPath=' + encodeURIComponent(fullDirPath) + '&filename=' + encodeURIComponent(name) + '&newFilename=' + encodeURIComponent(newFilename);");
      buffer.append("  }");
      buffer.append("}");
      
      buffer.append("function help() {");
      buffer.append("    document.location.href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=help';");
      buffer.append("}");

      buffer.append("</SCRIPT>");
      
      
      // The script is passed to the heading so it lands inside the head element.
      ServletOutputStream out = producePageHeading(request, response, buffer);
      
      
      // Resolve SoftLinks?
      //
      HttpSession session = request.getSession(true);
      // The request parameter wins over the session. The session value is the fallback, and "N" is
      // the default. The result is stored back so later pages without the radio parameter keep the
      // choice.
      String isResolveSoftLinkReferences = request.getParameter("isResolveSoftLinkReferences");

      if (isResolveSoftLinkReferences == null) {
         isResolveSoftLinkReferences = (String) session.getAttribute("isResolveSoftLinkReferences");
         if (isResolveSoftLinkReferences == null) {
            isResolveSoftLinkReferences = "N";
         }
      }
      
      session.setAttribute("isResolveSoftLinkReferences", isResolveSoftLinkReferences);
      
      
      // Build Hashtable of SoftLinks for rapid retrieval for display.
      Hashtable softLinks = null;
      // Only an exact "Y" runs ls. Any other value, including "y", counts as No.
      if (isResolveSoftLinkReferences.equals("Y")) {
         softLinks = buildSoftLinksHashtable(request, fullDirPath);
      } else {
         // An empty table lets later lookups simply return null.
         softLinks = new Hashtable();
      }
      
      
      // Obtain the directory contents.
      File dir = new File(fullDirPath);

      // If the path names a file or does not exist, the table is skipped and only the Help button
      // follows.
      if (dir.isDirectory()) {
         
         String[] entries = dir.list();

         
         // list() returns null when the directory cannot be read. This is turned into a
         // ServletException with an HTML explanation.
         if (entries == null) {
            throw new ServletException(producePermissionIssueExceptionMessage(dir));
         }
         
         
         // Entries sort in String order, so uppercase names come before lowercase ones ("B" before
         // "a").
         Arrays.sort(entries);
        
         
         // Produce table heading.
         out.println("<p></p>");
         out.println("<form name='aForm' method='get'>");
         out.println("<table border='3' cellpadding='2' cellspacing='2' align='center'>");
         out.println("<tr>");
         out.println(" <th align=right colspan=2 bgcolor='dddddd'>Base Path: </th>");
         out.println(" <td colspan=3>" + baseDirPath + "</td>");
         out.println("</tr>");

         out.println("<tr>");
         out.println(" <th align=right colspan=2 bgcolor='dddddd'>Current Path: </th>");
         out.println(" <td colspan=3>" + escapeHtml(fullDirPath) + " </td>");
         out.println("</tr>");

         out.println("<tr>");
         out.println(" <td colspan=5 bgcolor='dddddd'>");
         
         if (isNotBaseDir) { // Not the base directory...
            out.println("<center>");
            // An empty fullDirPath parameter brings setPath back to the base directory.
            out.println("   <a href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?fullDirPath='>Top level</a>");
            out.println("   &nbsp; &nbsp; &nbsp;");
            // The parent link carries the parent's path relative to the base. At the top it is "",
            // which setPath maps back to the base.
            out.println("   <a href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?fullDirPath=" + URLEncoder.encode(parentRelativeDirPath, "UTF-8") + "'>Up one level</a>");
            out.println("</center>");
         }
         
            
         out.println("<b>Resolve SoftLink References:</b>");
         // The onclick copies the current relative path into the hidden field before submitting.
         // The form's GET then reloads the same directory with the new radio value and no
         // userAction.
         out.println("<input type='radio' name='isResolveSoftLinkReferences' value='Y' onclick=\"document.forms[0].fullDirPath.value='" + URLEncoder.encode(relativeDirPath, "UTF-8") + "';document.forms[0].submit();\"" + ((isResolveSoftLinkReferences.equals("Y")) ? " checked='checked'" : "") + "><b><font color='green'>Yes</font></b>");
         out.println("  &nbsp; ");
         out.println("<input type='radio' name='isResolveSoftLinkReferences' value='N' onclick=\"document.forms[0].fullDirPath.value='" + URLEncoder.encode(relativeDirPath, "UTF-8") + "';document.forms[0].submit();\"" + ((!isResolveSoftLinkReferences.equals("Y")) ? " checked='checked'" : "") + "><b><font color='red'>No</font></b>");
         // This field stays empty until a radio button fills it.
         out.println("<input type='hidden' name='fullDirPath'>");
         out.println(" </td>");
         out.println("</tr>");

         out.println("<tr bgcolor='dddddd'>");
         out.println(" <th valign=bottom>Type</th>");
         out.println(" <th valign=bottom>Allowed<br>Actions</th>");
         out.println(" <th valign=bottom>File / Directory<br>Name</th>");
         out.println(" <th valign=bottom>Last Modified</th>");
         out.println(" <th valign=bottom>Size<br>(in bytes)<th>");
         out.println("</tr>");

         // The headings are sent before the row loop starts.
         out.flush();
         
         
         String  modifiedText = null;
         String  sizeText     = null;
         int     totalBytes   = 0;
         
         // For each file name...
         for (int i=0; i < entries.length; i++) {

            String filename = entries[i];
            File f = new File(fullDirPath, filename);
            
            // buildSoftLinkImageTag and isMaintenanceAllowed read this attribute to learn the
            // current row's name, so it must be set before either of them is called.
            request.setAttribute("filename", filename);

            // lastModified returns 0 for an entry it cannot read, which formats as the epoch.
            Date lm = new Date(f.lastModified());
            modifiedText = dfDay.format(lm);
            
            // isDirectory follows symbolic links, so a link to a directory is listed, browsed and
            // zipped as a directory.
            boolean isDirectory = f.isDirectory();
            
            out.println("<tr>");
            
                
               if (isDirectory) {

                  if (isResolveSoftLinkReferences.equals("Y")) {
                     // An image is added only when this name is a key in the soft link table.
                     String imageTag = buildSoftLinkImageTag(request, softLinks);
                     out.println(" <td><b>Directory</b>" + imageTag + "</td>");
                  } else {
                     out.println(" <td><b>Directory</b></td>");
                  }

                  
                  // This is checked per row because the docs rule depends on the entry name as
                  // well as the directory being listed.
                  if (isMaintenanceAllowed(request)) {
                     
                     // Download, delete and rename links
                     out.println(" <td>");
                     // Links carry the path relative to the base, and setPath rebuilds the full
                     // path on the next request.
                     out.println("  <a title='Download' style='text-decoration: none;' href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=download&fullDirPath=" + URLEncoder.encode(relativeDirPath, "UTF-8") + "&filename=" + URLEncoder.encode(filename, "UTF-8") + "'><font size='-3'>(D)</font></a>");
                     // The path and name go through jsEncode first and escapeHtml second. The
                     // JavaScript literal sits inside a double-quoted href, and the browser
                     // decodes the entities before it runs the script, so the quote and backslash
                     // escapes reach the literal intact. Swapping the order would escape the
                     // backslashes that jsEncode added.
                     out.println("  &nbsp;&nbsp;<a title='Delete'   style='text-decoration: none;' href=\"javascript:deleteFile('" + escapeHtml(jsEncode(relativeDirPath)) + "','" + escapeHtml(jsEncode(filename)) + "')\"><font size='-3'>(X)</font></a>");
                     out.println("  &nbsp;&nbsp;<a title='Rename'   style='text-decoration: none;' href=\"javascript:renameFile('" + escapeHtml(jsEncode(relativeDirPath)) + "','" + escapeHtml(jsEncode(filename)) + "')\"><font size='-3'>(R)</font></a>");
                     out.println(" </td>");

                  } else {
                     
                     // Download File
                     out.println(" <td>");
                     out.println("  <a title='Download' style='text-decoration: none;' href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=download&fullDirPath=" + URLEncoder.encode(relativeDirPath, "UTF-8") + "&filename=" + URLEncoder.encode(filename, "UTF-8") + "'><font size='-3'>(D)</font></a>");
                     out.println(" </td>");
                     
                  }
                  
                  // The child link appends a separator and the name to the current relative path,
                  // e.g. "/app" plus "docs" gives "/app/docs".
                  out.println(" <td><a href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?fullDirPath=" + URLEncoder.encode(relativeDirPath + File.separator + filename, "UTF-8") + "'>" + escapeHtml(filename) + "</a></td>");

               } else {
                  
                     if (isResolveSoftLinkReferences.equals("Y")) {
                        String imageTag = buildSoftLinkImageTag(request, softLinks);
                        out.println(" <td><b>File</b>" + imageTag + "</td>");
                     } else {
                        out.println(" <td><b>File</b></td>");
                     }
                     
                     
                     if (isMaintenanceAllowed(request)) {

                        // Download, delete and rename links
                        out.println(" <td>");
                        out.println("  <a title='Download' style='text-decoration: none;' href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=download&fullDirPath=" + URLEncoder.encode(relativeDirPath, "UTF-8") + "&filename=" + URLEncoder.encode(filename, "UTF-8") + "'><font size='-3'>(D)</font></a>");
                        out.println("  &nbsp;&nbsp;<a title='Delete'   style='text-decoration: none;' href=\"javascript:deleteFile('" + escapeHtml(jsEncode(relativeDirPath)) + "','" + escapeHtml(jsEncode(filename)) + "')\"><font size='-3'>(X)</font></a>");
                        out.println("  &nbsp;&nbsp;<a title='Rename'   style='text-decoration: none;' href=\"javascript:renameFile('" + escapeHtml(jsEncode(relativeDirPath)) + "','" + escapeHtml(jsEncode(filename)) + "')\"><font size='-3'>(R)</font></a>");
                        out.println(" </td>");

                     } else {
                        
                        // Download File
                        out.println(" <td>");
                        out.println("  <a title='Download' style='text-decoration: none;' href='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=download&fullDirPath=" + URLEncoder.encode(relativeDirPath, "UTF-8") + "&filename=" + URLEncoder.encode(filename, "UTF-8") + "'><font size='-3'>(D)</font></a>");
                        out.println(" </td>");
                     }
                     
                     
                     // Files get no link in the name cell. Only the download link serves them.
                     out.println(" <td>" + escapeHtml(filename) + "</td>");
                     
                  }

               
                  // modifiedText already contains "&nbsp;" from the date pattern, so it is written
                  // as HTML and not escaped.
                  out.println(" <td>" + modifiedText + "</td>");
                
                  if (!isDirectory) {   // If file
                     long fileSize = f.length();
                     totalBytes += fileSize;
                     sizeText = dfNumber.format(fileSize);
                     out.println(" <td align=right>" + sizeText + "</td>");
                  } else {              // If directory
                     out.println(" <td>&nbsp;</td>");
                  }
                
               out.println("</tr>");
            
               // Rows are flushed in batches of 50 (at i = 50, 100, ...) so long listings appear
               // progressively.
               if (i > 0 && i % 50 == 0) {
                  out.flush();
               }
         }

         out.println("<tr bgcolor='dddddd'>");
         String totalSize = dfNumber.format(totalBytes);
         // The entry count includes directories, while the size total covers files only.
         out.println(" <td align=left  colspan=3><b>Total Entries = </b>" + entries.length + "</td>");
         out.println(" <td align=right colspan=2><b>Total Size = </b>" + totalSize + "</td>");
         out.println("</tr>");
         out.println("</table>");
         out.println("</form>");
      }


      out.println("<p></p>");

      out.println("<center><button name=' Help ' type='button' onclick='help();'> Help </button></center>");

      out.println("</body>");
      out.println("</html>");
      out.flush();
   }
   

   
   
   /**
    * Set the full directory path, relative directory path, parent relative directory path.
    * 
    * @param request
    * @param response
    * @throws ServletException
    * @throws IOException
    */
   private void setPath(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

      // Obtain the base physical directory    =====> Contains JVM's base physical directory.
      String baseDir = new File("..").getCanonicalPath();
      
      String fullDirPath = null;
      
      // Obtain the relative physical directory =====> OPTIONAL - Contains relative physical directory from a previous request.
      String relativeDirPathChildVersion = request.getParameter("fullDirPath");
      
      // Handle first time in (e.g. no listed directory).
      //
      // If the relative physical directory to view is null or blank, use the base physical directory to view.
      if ((relativeDirPathChildVersion == null) || (relativeDirPathChildVersion.trim().equals(""))) {
         // A missing or blank parameter, including whitespace only, means the base directory.
         fullDirPath = baseDir;
      
      // The relative physical directory is appended to the base physical directory.
      } else {
         // The parameter is expected to start with a separator, e.g. "/app/docs" on base "/opt/x"
         // gives "/opt/x/app/docs". Without one, "app" gives "/opt/xapp", which the check below
         // rejects.
         fullDirPath = baseDir + relativeDirPathChildVersion;
         
         // The requested directory must stay within the base physical directory.
         java.nio.file.Path normalizedDirPath = new File(fullDirPath).toPath().normalize();
         // Path.startsWith compares whole name elements, not characters, so "/opt/xapp" does not
         // start with "/opt/x". After normalize, "/opt/x/../y" becomes "/opt/y" and is rejected as
         // well.
         if (!normalizedDirPath.startsWith(baseDir)) {
            throw new ServletException("You can only view directories in the " + baseDir + " directory.");
         }
         // The normalized form is stored, so "." and ".." segments and any trailing separator are
         // gone. A parameter of "/" therefore yields exactly baseDir, and the equals(baseDir)
         // tests downstream treat it as the top level.
         fullDirPath = normalizedDirPath.toString();
      }

      
      // Derive parent directory from the current relative directory.
      String parentDirPath        = fullDirPath.substring(0, fullDirPath.lastIndexOf(File.separator));
      // This depends on fullDirPath starting with baseDir. The result is "" at the top and
      // "/app/docs" one level below "/app".
      String relativeDirPath      = fullDirPath.substring(baseDir.length()); 
      String relativeDirPathParentVersion = null;
      
      // Set up the parent directory link field.
      //
      // If we're at the top of the directory structure, clear the parent directory link field.
      if (fullDirPath.equals(baseDir)) {
         relativeDirPathParentVersion = "";
       
      // Not top of the directory structure, derive the parent directory link field.
      } else {
         // For a full path of "/opt/x/app/docs" on base "/opt/x", the parent is "/opt/x/app" and
         // this gives "/app".
         relativeDirPathParentVersion = parentDirPath.substring(baseDir.length());
      }
      
      
      // Set attributes for downstream use.
      request.setAttribute("fullDirPath",           (fullDirPath             == null) ? "" : fullDirPath);
      request.setAttribute("baseDirPath",           (baseDir                 == null) ? "" : baseDir);
      request.setAttribute("childJvmPath",          (relativeDirPathChildVersion == null) ? "" : relativeDirPathChildVersion);
      request.setAttribute("parentDirPath",         (parentDirPath           == null) ? "" : parentDirPath);
      request.setAttribute("relativeDirPath",       (relativeDirPath         == null) ? "" : relativeDirPath);
      request.setAttribute("parentRelativeDirPath", (relativeDirPathParentVersion == null) ? "" : relativeDirPathParentVersion);
   }

   
   
   
   /**
    * Is maintenance (delete or rename) allowed?
    * 
    * @param request - this contains the request the client has made of the servlet.
    * 
    * @return <code>boolean</code> indicating condition of maintenance being allowed. 
    */
   private boolean isMaintenanceAllowed(HttpServletRequest request) {

      // Maintenance is allowed unless one of the rules below clears it.
      boolean isMaintenanceAllowed = true;
      
      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String baseDirPath = (String)request.getAttribute("baseDirPath");
      String appName     = null;
      String cacheDocsDir = null;
      String subDir      = null;
      
      // At the base all names are empty, so no name rule matches there.
      if (fullDirPath.equals(baseDirPath)) {
         appName = "";
         cacheDocsDir = "";
         subDir = "";
      } else {
      
         // Get a string that vaguely resembles appName/docs/something.
         subDir = fullDirPath.substring(baseDirPath.length() + 1);
         
         // subDir is the path below the base without its leading separator. For "app/docs/x",
         // appName becomes "app" and the next step makes cacheDocsDir "docs".
         int i = subDir.indexOf(System.getProperty("file.separator"));
         
         if (i != -1) {
            appName = subDir.substring(0, i);
            
            i = subDir.indexOf(System.getProperty("file.separator"), i+1);
         
            if (i != -1) {
               cacheDocsDir = subDir.substring(appName.length()+1, i);
            } else {
               // With no second separator, "app/docs" gives cacheDocsDir "docs".
               cacheDocsDir = subDir.substring(appName.length()+1);
            }
         } else {
            // One level below the base, the whole remainder is the app name, and there is no docs
            // segment yet.
            appName      = subDir;
            cacheDocsDir = "";
         }
      }
      
      // Are we going to list out the entries in a specific disk location?  We
      // need to further refine what can and can't be deleted.
      String filename = request.getParameter("filename");
      
      // Delete and rename pass the entry as a request parameter. The listing loop has no such
      // parameter and instead stores each row's name as the "filename" attribute before calling
      // this.
      if (filename == null) {
         filename = (String)request.getAttribute("filename");
      }
         
         File f = new File(fullDirPath, filename);
         
         // These rules apply only to directories. isDirectory follows links.
         if (f.isDirectory()) {
       
            // If the path is the base path (e.g. ear files listing), do not allow maintenance
            // (aka delete/rename) of its directories.
            // 
            // If we're looking at {app}, do not allow maintenance of its docs directory.
            if ((fullDirPath.equals(baseDirPath)) || 
                (cacheDocsDir.equals("")) && (filename.equals("docs")) ) {
               
               isMaintenanceAllowed = false;
            }
            
         }
      
      
      // appName is the first path segment below the base, so these names protect their whole
      // subtree, not just their top folder. At the base itself appName is "" and none of these
      // match.
      if (appName.equals("logs") ||
          appName.equals("shared-library") ||
          appName.equals("mq_ccdt") ||
          appName.endsWith(".ear")) {
         
         isMaintenanceAllowed = false;
      }

      return isMaintenanceAllowed;
   }
   
   
   /**
    * Can we download a specific file name?
    * 
    * @param request  - this contains the request the client has made of the servlet.
    * @param response - this contains the response the servlet sends to the client.
    * @throws ServletException
    * @throws IOException
    * 
    * @return <code>boolean</code> indicating we can or cannot download.
    */
   private boolean canDownloadFile(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      
      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String baseDirPath = (String)request.getAttribute("baseDirPath");
      String filename    = request.getParameter("filename");
      
      // A missing filename parameter makes this constructor throw NullPointerException.
      File file = new File(fullDirPath, filename);
         
      
      // File must exist.
      if (!file.exists()) {
         // The path contains request input, so it is escaped before going into the HTML message.
         produceErrorPage(request, response, "File " + escapeHtml(file.getPath()) + " does not exist.");
         return false;
      }
      
         
      // File must be in base directory.
      if (!file.toPath().normalize().startsWith(baseDirPath.trim())) {
         produceErrorPage(request, response, "Cannot download file " + escapeHtml(file.getPath()) + ". You can only download files in the " + baseDirPath + " directory.");
         return false;
      }
      
      return true;
   }
   
   

   /**
    * Download the file selected by the user.
    * 
    * @param request  - this contains the request the client has made of the servlet.
    * @param response - this contains the response the servlet sends to the client.
    * @throws ServletException
    * @throws IOException
    */
   private void doDownloadFile(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String filename    = request.getParameter("filename");
      
      // A regular file is sent as it is. Anything else is zipped first.
      if (new File(fullDirPath, filename).isFile()) {
         doDownloadFile(request, response, fullDirPath, filename, filename);
      } else {
         // The zip is written into the base directory under a generated name. That name comes back
         // through the "zipFilename" request attribute so it can be sent and then deleted.
         boolean isSuccessful = zipDirectoryContents(request, response);
         String baseDirPath = (String)request.getAttribute("baseDirPath");
         String zipFilename = (String)request.getAttribute("zipFilename");
         
         try {
            if (isSuccessful) {
               // The user always sees this fixed name, whatever the directory was called.
               doDownloadFile(request, response, baseDirPath, zipFilename, "IafDirectoryViewer.zip");
            }
         } finally {
            // This runs in finally, so the temporary zip is removed whether zipping failed
            // part-way, streaming threw, or the download succeeded.
            doDeleteDownloadZipFile(request, response, baseDirPath, zipFilename);
         }
      }
   }
   
   
   /**
    * Zip the contents of the directory selected by the user.
    * 
    * @param request  - this contains the request the client has made of the servlet.
    * @param response - this contains the response the servlet sends to the client.
    * 
    * @return <code>boolean</code> value indicating condition of zipping the directory contents.
    */
   private boolean zipDirectoryContents(HttpServletRequest request, HttpServletResponse response) {

      // Prepare for zipping and create the unique name...
      String baseDirPath = (String)request.getAttribute("baseDirPath");
      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String filename    = request.getParameter("filename");
      // The name is the current time in milliseconds plus ".zip". It is stored as an attribute
      // because the caller needs it after this method returns.
      String zipFilename = System.currentTimeMillis() + ".zip";
      request.setAttribute("zipFilename", zipFilename);
      
      FileOutputStream fileOut = null;
      BufferedOutputStream bufferedOut = null;
      ZipOutputStream zipOut = null;
      
      try {
         // This is the directory being zipped, not a zip file.
         File zipFile = new File(fullDirPath, filename);
         File downloadZipFile = new File(baseDirPath, zipFilename);
         
         if (downloadZipFile.exists()) {
            downloadZipFile.delete();
         }
         
         fileOut = new FileOutputStream(downloadZipFile);
         bufferedOut = new BufferedOutputStream(fileOut);
         
         zipOut = new ZipOutputStream(bufferedOut);
         // DEFLATED compresses every entry. Sizes and checksums are written after each entry's
         // data.
         zipOut.setMethod(ZipOutputStream.DEFLATED);
         long bytesAdded = 0;
         zipDirectory(zipOut, zipFile, bytesAdded);
         // Closing writes the last entries; a failure there is an error like any other.
         zipOut.close();
      
      } catch (Throwable t) {
         // This also catches the RuntimeException thrown when the size limit is exceeded, and
         // shows its HTML message. Returning false tells the caller to skip sending, but the
         // caller still deletes the partial file.
         produceErrorPage(request, response, "Error zipping directory for downloading. <p></p>Zip Filename = <font color=black>" + zipFilename + "</font><p></p>" + t.getMessage());
         return false;
      } finally {
         if (zipOut != null) {
            try {
               // After a successful close this second call does nothing. After a failure it
               // releases the file handle, so the partial zip can still be deleted.
               zipOut.close();
            } catch(Throwable t) {}
         }
         
         if (fileOut != null) {
            try {
               fileOut.close();
            } catch(Throwable t) {}
         }
      }
      
      return true;
   }
   
   
   /**
    * Zip a directory and any files below it.
    * 
    * @param zipOut    - the zip output stream.
    * @param dir       - the directory to zip.
    * @param bytesAdded - the number of bytes already added to the zip.
    * 
    * @return the number of bytes added to the zip, those already added included.
    * 
    * @throws Throwable - non-recoverable error has occurred.
    */
   private long zipDirectory(ZipOutputStream zipOut, File dir, long bytesAdded) throws Throwable {
      
      FileInputStream fileIn = null;
      BufferedInputStream bufferedIn = null;
      
      byte[] transferBuffer = null;
      // A 500,000-byte buffer is allocated on each call, so once per directory level.
      int bufferSize = 500000;
      transferBuffer = new byte[bufferSize];
      
      // Traverse the directory and its contents looking for files.
      String[] entries = dir.list();
      
      // This ServletException is caught as a Throwable by zipDirectoryContents and shown on an
      // error page.
      if (entries == null) {
         throw new ServletException(producePermissionIssueExceptionMessage(dir));
      }
      
      for (int i = 0; i < entries.length; i++) {
         
         // Process a child directory entry.
         File file = new File(dir.getAbsolutePath() + System.getProperty("file.separator") + entries[i]);
         
         // 20 * 1048576 = 20,971,520 bytes.
         long maxSize = MAX_DOWNLOAD_ZIP_FILE_SIZE_MB * 1048576L;
         
         // The limit is checked before the entry is added, against the uncompressed source sizes
         // rather than the zip's size. For a directory, File.length is unspecified by the
         // platform, so directories may count too.
         if ((bytesAdded + file.length()) > maxSize) {
            StringBuffer message = new StringBuffer();
            message.append("Maximum source file download size exceeded.");
            message.append("<p></p>The total size of the file system directory structure to download may not exceed " + MAX_DOWNLOAD_ZIP_FILE_SIZE_MB + " MB.");
            message.append("<p></p>Size of files already added to zip = " + bytesAdded + " bytes.");
            message.append("<p></p>Size of file to be added = " + file.length() + " bytes.");
            message.append("<p></p>Name of file to be added = " + file.getAbsolutePath());
            message.append("<p></p>");
            
            throw new RuntimeException(message.toString());
         }
         
         
         bytesAdded += file.length();

         
         // If the child entry is a file, just compress and add it.
         //
         if (file.isFile()) {
         
            try {
               fileIn = new FileInputStream(file);
               bufferedIn = new BufferedInputStream(fileIn, bufferSize);
            
               // Each entry is named by its absolute path, so the archive reproduces the folders
               // from the file system root.
               ZipEntry zipEntry = new ZipEntry(file.getAbsolutePath());
               zipOut.putNextEntry(zipEntry);
   
               int len = 0;
            
               while ((len = bufferedIn.read(transferBuffer, 0, bufferSize)) != -1) {
                  zipOut.write(transferBuffer, 0, len);
               }
            } finally {
               if (bufferedIn != null) {
                  try {
                     bufferedIn.close();
                  } catch(Throwable t) {}
               }
               
               if (fileIn != null) {
                  try {
                     bufferedIn.close();
                  } catch(Throwable t) {}
               }
            }
            
         // If the child directory entry is a directory, pass control back
         // to this method to further process the directory entry.
         } else {
            // The running total is passed down and returned, so a single limit covers the whole
            // tree, not each directory separately. Anything that is not a regular file is listed
            // and recursed into.
            bytesAdded = zipDirectory(zipOut, file, bytesAdded);
         }
      }
      
      return bytesAdded;
   }
   
   
   /**
    * Download a disk file back to the client.
    * 
    * @param request      - this contains the request the client has made of the servlet.
    * @param response     - this contains the response the servlet sends to the client.
    * @param directoryPath - the name of the directory that contains the file to be downloaded.
    * @param fileName      - the name of the file to be downloaded.
    * @param downloadName  - the name for the file that the end-user will see.
    */
   private void doDownloadFile(HttpServletRequest request, HttpServletResponse response, String directoryPath, String fileName, String downloadName) {
      
      FileInputStream stream = null;
      BufferedInputStream bstream = null;
      ServletOutputStream ostream = null;
      BufferedOutputStream bOutstrm = null;
      
      byte[] buffer = null;
      int bufferSize = 500000;
      buffer = new byte[bufferSize];
    
      try {
         File file = new File(directoryPath, fileName);
         // The length is taken from the file before streaming, so Content-Length matches what is
         // then read.
         int size = (int)file.length();

         response.setHeader("Content-Type", "anyFile");
         response.setContentLength(size);

         // "attachment" makes the browser save the body rather than display it.
         response.setHeader("Content-Disposition", "attachment;filename=" + downloadName);

         stream = new FileInputStream(file);
         bstream = new BufferedInputStream(stream, bufferSize);
         ostream =  response.getOutputStream( );   
         bOutstrm = new BufferedOutputStream(ostream, bufferSize);

         int len = 0;
         int numBytes = 0;

         // read returns -1 only at end of stream, which ends the loop. A full buffer keeps it
         // going.
         do {
            len = bstream.read(buffer, 0, buffer.length);

            if (len > -1) {
                numBytes += len;
                bOutstrm.write(buffer, 0, len);
            }
         } while (len > 0);

      } catch(Throwable t) {
         produceErrorPage(request, response, "Error downloading zip file." +
                                             "<br>Zip Filename = '" + fileName + "'" +
                                             "<br>" + t.getMessage());
      } finally {
         if (bstream != null) {
            try {
               bstream.close();
            } catch(Throwable t) {}
         }
         
         if (stream != null) {
            try {
               stream.close();
            } catch(Throwable t) {}
         }
         
         if (bOutstrm != null) {
            try {
               // Closing the buffered stream flushes the last partial buffer. Without this, up to
               // 500,000 trailing bytes would never reach the client.
               bOutstrm.close();
            } catch(Throwable t) {}
         }

         if (ostream != null) {
            try {
               ostream.close();
            } catch(Throwable t) {}
         }
      }
   }
   
   
   /**
    * Delete the downloaded zip file.
    * 
    * @param request     - this contains the request the client has made of the servlet.
    * @param response    - this contains the response the servlet sends to the client.
    * @param zipDirectoryPath - the name of the directory that contains the file to be deleted.
    * @param zipFilename      - the name of the file to be deleted.
    */
   private void doDeleteDownloadZipFile(HttpServletRequest request, HttpServletResponse response, String zipDirectoryPath, String zipFilename) {
      
      boolean isSuccessful = false;
      File zipFile =null;
      try {
         zipFile = new File(zipDirectoryPath, zipFilename);
         
         if (zipFile != null && zipFile.exists()) {
            // A failed delete is only logged to standard output. The user has already received the
            // download or an error page.
            isSuccessful = zipFile.delete();
            
            if (!isSuccessful) {
               System.out.println("");
               System.out.println("*** " + this.getClass().getName() + ".doDeleteDownloadZipFile():");
               System.out.println("*** ERROR: Deleting downloaded zip file.\nZip Directory Path = '" + zipDirectoryPath + "'" +
                                                                           "\nZip Filename = '" +  zipFilename + "'" +
                                                                           "\nFile.getAbsolutePath() = '" + zipFile.getAbsolutePath() + "'" +
                                                                           "\nisSuccessful = " + isSuccessful);
               System.out.println("");
            }
         }
      } catch(Throwable t) {
         System.out.println("");
         System.out.println("*** " + this.getClass().getName() + "doDeleteDownloadZipFile():");
         System.out.println("*** ERROR: Deleting downloaded zip file.\nZip Directory Path = '" + zipDirectoryPath + "'" +
                                                                     "\nZip Filename = '" + zipFilename + "'" +
                                                                     "\nFile.getAbsolutePath() = '" + zipFile.getAbsolutePath() + "'" +
                                                                     "\n" + t.getMessage());
         System.out.println("");
      }
   }
   
   
   /**
    * Can we rename a specific file name?
    * 
    * @param request  - this contains the request the client has made of the servlet.
    * @param response - this contains the response the servlet sends to the client.
    * @throws ServletException
    * @throws IOException
    * 
    * @return <code>boolean</code> indicating we can or cannot rename.
    */
   private boolean canRenameFile(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      
      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String baseDirPath = (String)request.getAttribute("baseDirPath");
      String filename    = request.getParameter("filename");
      String newFilename = request.getParameter("newFilename");
      File   file        = new File(fullDirPath, filename);
         
      
      // File must exist.
      if (!file.exists()) {
         produceErrorPage(request, response, "File " + escapeHtml(file.getPath()) + " does not exist.");
         return false;
      }
      
         
      // File must be in base directory.
      if (!file.toPath().normalize().startsWith(baseDirPath.trim())) {
         produceErrorPage(request, response, "Cannot rename file " + escapeHtml(file.getPath()) + ". You can only rename files in the " + baseDirPath + " directory.");
         return false;
      }
      
      
      // New file must be in base directory.
      if (newFilename != null && !new File(fullDirPath, newFilename).toPath().normalize().startsWith(baseDirPath.trim())) {
         produceErrorPage(request, response, "Cannot rename file " + escapeHtml(file.getPath()) + ". The new file must be in the " + baseDirPath + " directory.");
         return false;
      }
      
      
      // Rename allowed?
      if (!isMaintenanceAllowed(request)) {
         produceErrorPage(request, response, "Cannot rename files in this folder.");
         return false;
      }
      
     
      // The comparison is case-sensitive, so a change of case only counts as a new name.
      if (filename.equals(newFilename)) {
         produceErrorPage(request, response, "New filename cannot be the same as the current filename.  Dumb up.");
         return false;
      }
      
      return true;
   }
   
   
   
   /**
    * Rename the file selected by the user.
    * 
    * @param request  - this contains the request the client has made of the servlet.
    * @param response - this contains the response the servlet sends to the client.
    * @throws ServletException
    * @throws IOException
    */
   private void doRenameFile(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String relativeDirPath = (String)request.getAttribute("relativeDirPath");
      
      String filename = request.getParameter("filename");
      
      String newFilename = request.getParameter("newFilename");
      File oldFile = new File(fullDirPath, filename);
      File newFile = new File(fullDirPath, newFilename);
      
      // renameTo reports failure by returning false rather than throwing. A new name containing a
      // separator moves the entry within the same base tree.
      if (oldFile.renameTo(newFile)) {
         // The redirect URL is relative, so it resolves against the servlet's own path.
         response.sendRedirect("com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?fullDirPath=" + URLEncoder.encode(relativeDirPath, "UTF-8"));
      } else {

         // The ls lookup here only chooses the wording of the error. On non-Linux systems only the
         // localhost test entries can match.
         Hashtable softLinks = buildSoftLinksHashtable(request, fullDirPath);
         String    physicalTarget = (String) softLinks.get(filename);
         
         if (physicalTarget != null) {
            produceErrorPage(request, response, "Rename request has failed because this is a <i>softlink</i>." +
                                                "<dd>Note: OS disallows maintenance via file rename command.");
         } else {
            produceErrorPage(request, response, "Rename request has failed.");
         }
      }
   }

   
   
   /**
    * Can we delete a specific file name?
    * 
    * @param request  - this contains the request the client has made of the servlet.
    * @param response - this contains the response the servlet sends to the client.
    * @throws ServletException
    * @throws IOException
    * 
    * @return <code>boolean</code> indicating we can or cannot delete.
    */
   private boolean canDeleteFile(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      
      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String baseDirPath = (String)request.getAttribute("baseDirPath");
      String filename    = request.getParameter("filename");
      
      File file = new File(fullDirPath, filename);
         
      
      // File must exist.
      if (!file.exists()) {
         produceErrorPage(request, response, "File " + escapeHtml(file.getPath()) + " does not exist.");
         return false;
      }
      
         
      // File must be in base directory.
      if (!file.toPath().normalize().startsWith(baseDirPath.trim())) {
         produceErrorPage(request, response, "Cannot delete file " + escapeHtml(file.getPath()) + ". You can only delete files in the " + baseDirPath + " directory.");
         return false;
      }
      
      
      // Delete allowed?
      if (!isMaintenanceAllowed(request)) {
         produceErrorPage(request, response, "Cannot delete files in this folder.");
         return false;
      }
      
      
      return true;
   }
  
   
   
   /**
    * Delete the file selected by the user.
    * 
    * @param request
    * @param response
    * @throws ServletException
    * @throws IOException
    */
   private void doDeleteFile(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

      String fullDirPath = (String)request.getAttribute("fullDirPath");
      String relativeDirPath = (String)request.getAttribute("relativeDirPath");
      String filename = request.getParameter("filename");
      
      boolean isSuccessful = false;
      File file = new File(fullDirPath, filename);
      
      // For a link to a directory, deleteDir removes the link itself and leaves the target alone.
      if (file.isDirectory()) {
         isSuccessful = deleteDir(file);

      } else {
         isSuccessful = file.delete();
      }

      if (isSuccessful) {
         response.sendRedirect("com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?fullDirPath=" + URLEncoder.encode(relativeDirPath, "UTF-8"));
      } else {

         Hashtable softLinks = buildSoftLinksHashtable(request, fullDirPath);
         String    physicalTarget = (String) softLinks.get(filename);
         
         if (physicalTarget != null) {
            produceErrorPage(request, response, "Delete request has failed because this is a <i>softlink</i>." +
                                                "<dd>Note: OS disallows maintenance via file delete command.");
         } else {
            produceErrorPage(request, response, "Delete request has failed.");
         }
      }
   }
   

   /**
    * Deletes all files and subdirectories under dir. Returns true if all deletions were successful. 
    * If a deletion fails, the method stops attempting to delete and returns false.
    * 
    * @param dir = directory to delete
    * 
    * @return <code>boolean</code> value indicating whether or not the directory was deleted.
    */
   public static boolean deleteDir(File dir) {

      // A soft link to a directory is deleted itself, not the files of its target.
      if (dir.isDirectory() && !java.nio.file.Files.isSymbolicLink(dir.toPath())) {
          
          String[] children = dir.list();
          
          if (children == null) {
             // This throws a RuntimeException because the static method declares no checked
             // exceptions.
             throw new RuntimeException(producePermissionIssueExceptionMessage(dir));
          }
          
          
          for (int i=0; i < children.length; i++) {
              // Deletion stops at the first failure, and entries already deleted stay deleted.
              boolean success = deleteDir(new File(dir, children[i]));
              
              if (!success) {
                  return false;
              }
          }
      }

      // The directory is now empty so delete it
      return dir.delete();
   }

   
   /**
    * Make a String that can be passed into a Javascript literal (backslashes and single quotes are escaped).
    * 
    * @param  s - the String that needs encoding.
    * 
    * @return the encoded String.
    */
   public static String jsEncode(String s) {

      String ret = null;
      
      // Null or blank input is returned unchanged. Blank input has nothing to escape.
      if (s == null || s.trim().equals("")) {
         ret = s;
         
      } else {
         char[] oldStringChars = null;
         char[] newStringChars = null;
         
         // Each input character yields at most two output characters, so this array never
         // overflows.
         newStringChars  = new char[s.length() * 7];
      
         oldStringChars = s.toCharArray();
         int j = 0;
      
         for (int i=0; i < s.length(); i++) {
            if (oldStringChars[i] == '\\') {
               newStringChars[j++] = '\\';               // The escaping backslash
               newStringChars[j++] = '\\';               // The original backslash
            } else if (oldStringChars[i] == '\'') {
               newStringChars[j++] = '\\';               // The escaping backslash
               newStringChars[j++] = '\'';               // The original single quote
            } else {
               newStringChars[j++] = oldStringChars[i];
            }
         }
      
         // The terminator sits past the copied text and is not part of the result, since only j
         // characters are used. For example, a'b\ becomes a\'b\\.
         newStringChars[j] = '\0';
         ret = new String(newStringChars, 0, j);
      }
      
      return ret;
   }
   
   
   /**
    * Make a String that can be placed in HTML text or a quoted attribute value.
    * 
    * @param  s - the String that needs escaping.
    * 
    * @return the escaped String.
    */
   private static String escapeHtml(String s) {
      // The ampersand is replaced first. Otherwise the entities made by the later replacements
      // would be escaped again, so "<" would end up as "&amp;lt;". A null argument throws
      // NullPointerException.
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
   }
   
   
   /**
    * Build a SoftLink Hashtable.
    * 
    * Note: This is only supported in Linux.
    * 
    * @param request       - this contains the request the client has made of the servlet.
    * @param directoryPath - the name of the directory to be listed.
    * 
    * @return the softLinks Hashtable.
    */
   private Hashtable buildSoftLinksHashtable(HttpServletRequest request, String directoryPath) {
      
      Hashtable softLinks = new Hashtable();
      
      String os = System.getProperty("os.name");
      
      // Only an os.name equal to "Linux", ignoring case, runs ls.
      if (os != null && os.equalsIgnoreCase("Linux")) {
         // An argument array runs ls without a shell, so a path with spaces stays one argument.
         String[] command = {"ls", "-l", directoryPath};
         
         InputStream      istream = null;
         InputStreamReader ireader = null;
         BufferedReader   reader = null;
         
         try {
            Process process = Runtime.getRuntime().exec(command);
            istream = process.getInputStream();
            ireader = new InputStreamReader(istream);
            reader = new BufferedReader(ireader);
            
            // Example console output:
            //
            //   lrwxrwxrwx   1 appuser appuser    16 2008-03-01 03:59 dir1 -> ../../ImageServlet/dir1
            //   lrwxrwxrwx   1 appuser appuser    16 2008-03-01 04:10 dir2 -> ../../ImageServlet/dir2
            //   lrwxrwxrwx   1 appuser appuser    35 2008-03-16 04:14 ye.jpg -> /www/apps/IafFrameworks/temp1.jpg
            //
            String line = null;
            
            while ((line = reader.readLine()) != null) {
               // In ls -l output a symbolic link's line starts with "l". The "total" header line
               // does not, so it is skipped.
               if ((line.length() > "l".length()) && (line.substring(0, "l".length()).equals("l"))) {
                  softLinks = populateSoftLinksMap(softLinks, line);
               }
            }
            
            try {
               // The process is waited for only after its output has been read to the end. A
               // nonzero exit is logged, and the lines parsed so far are still used.
               int exitVal = process.waitFor();

               if (exitVal != 0) {
                  System.err.println(this.getClass().getName() + "::buildSoftLinksHashtable() - exit value = " + process.exitValue());
               }
               
            } catch (InterruptedException t) {
               System.err.println(t.toString());
            }
         } catch(Throwable t) {
            // Any failure leaves the table with whatever was parsed, possibly nothing, and the
            // page still renders.
            t.printStackTrace();
         } finally {
            if (reader != null) {
               try {
                  reader.close();
               } catch(Throwable t) {}
            }
            
            if (ireader != null) {
               try {
                  ireader.close();
               } catch(Throwable t) {}
            }
            
            if (istream != null) {
               try {
                  istream.close();
               } catch(Throwable t) {}
            }
         }
         
      } else {
         // Test entries for local testing of softlink display on non-Linux systems.
         
         if (request.getServerName().equals("localhost")) {
            softLinks.put("softLink1", "(image test within RAD) /www/iaf/IafFrameworks/virtualDoc1");
            softLinks.put("softLink2", "(image test within RAD) /www/iaf/IafFrameworks/virtualDoc2");
         }
      }

      return softLinks;
   }
   
   
   /**
    * Populate the Hashtable with the softlink file name and physical link target.
    * 
    * @param softLinks
    * @param line
    * 
    * @return softLinks Hashtable after being updated with info from latest line.
    */
   private Hashtable populateSoftLinksMap(Hashtable softLinks, String line) {
      
      String pLink    = null;
      int    dLinkLen = 1;
      
      // " -> " is four characters, which is why the target starts at i + 4.
      int i = line.indexOf(" -> ");
      
      // This requires at least two characters before the arrow and at least one after it.
      if ((i != -1) && (i > dLinkLen) && (i < line.length() - 4)) {

         pLink = line.substring(i + 4).trim();

         // The key is the last space-free word before the arrow, e.g. "... dir1 -> ../x" maps
         // "dir1" to "../x".
         for (int j=i-1; j > 0; j--) {
            if (line.charAt(j) == ' ') {
               String description = line.substring(j + 1, i);
               // A later line with the same name overwrites an earlier one.
               softLinks.put(description, pLink);
               break;
            }
         }
      }
      
      // The table passed in is filled in place and returned as well.
      return softLinks;
   }
   
   
   
   /**
    * Build the image tag to be displayed next to the file element within the Directory 
    * entry.
    * 
    * @param request
    * @param softLinks
    * @return the image tag, or an empty String if the entry is not a softlink.
    */
   private String buildSoftLinkImageTag(HttpServletRequest request, Hashtable softLinks) {
      
      String pLink = null;
      // This reads the row name the listing loop stored as an attribute.
      String filename = (String)request.getAttribute("filename");
      
      pLink = (String) softLinks.get(filename);
      
      String img = "";
      
      if (pLink != null) {
         // The alt text shows the link target on hover. The src calls back into this servlet with
         // userAction=getImage.
         img = "<img src='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=getImage' width='20' height='20' alt='softlink to " + pLink + "'>";
      }
      
      return img;
   }
   

   /**
    * Retrieve the image to be displayed next to the file element within the Directory 
    * entry.
    * 
    * @param request
    * @param response
    */
   private void outputSoftLinkImage(HttpServletRequest request, HttpServletResponse response) {
      
      InputStream          istream = null;
      BufferedInputStream  bstream = null;
      byte[] ibuffer   = null;
      
      try {
         // The image is loaded from the classpath. Any failure is printed, and the response is
         // left without an image.
         istream = this.getClass().getResourceAsStream("/images/softLink.jpg");
         bstream = new BufferedInputStream(istream);
         ibuffer = new byte[bstream.available()];
         
         response.setContentType("image/jpeg");      
         OutputStream out = response.getOutputStream();
         bstream.read(ibuffer);
         out.write(ibuffer);
         
      } catch(Throwable t) {
         t.printStackTrace();
      } finally {
         if (bstream != null) {
            try {
               bstream.close();
            } catch(Throwable t) {}
         }
         
         if (istream != null) {
            try {
               istream.close();
            } catch(Throwable t) {}
         }
      }
   }
   
   
   
   /**
    * Is Enhanced Functionality enabled?
    * 
    * Enabling of Enhanced Functionality must occur externally to the application.
    * 
    * @param request
    * @param response
    * @return <code>boolean</code> indicating whether or not Enhanced Functionality is enabled.
    */
   private boolean isEnhancedFunctionalityEnabled(HttpServletRequest request, HttpServletResponse response) {
      
      // Boolean.valueOf is false for null and true only for "true", ignoring case. The property is
      // read on every request.
      return Boolean.valueOf(System.getProperty("IafDirectoryViewerEnhancedFunctionalityEnabled")).booleanValue();
   }
   
   
   
   /**
    * Produce a page indicating Enhanced Functionality is not enabled.
    * 
    * @param request
    * @param response
    */
   private void produceEnhancedFunctionalityErrorPage(HttpServletRequest request, HttpServletResponse response) {

      StringBuffer message = new StringBuffer(1000);
      message.append("Use of the IAF JVM Directory Viewer's <i>Enhanced Functionality</i> has NOT been enabled for this JVM.</b>");
      message.append("<p></p>Enabling <i>Enhanced Functionality</i> provides <font color=black>download</font>, <font color=black>delete</font>, and <font color=black>rename</font> capability on selected files in the JVM's folder structure.");
      message.append("<p></p>Because of the powerful capabilities provided by <i>Enhanced Functionality</i>, JVM/application owners must make an overt decision to enable its use.");
      message.append("<p></p>To enable usage, create a <i>System Property</i> called <font color=black>IafDirectoryViewerEnhancedFunctionalityEnabled</font> with a value of <font color=black>true</font>.");
      message.append("<dd>Note: You may use the IAF Deployment Sytem to do this.  (Maintenance -&gt; System Properties)");
      message.append("<p></p>It is also strongly suggested that you SiteMinder protect all <font color=black>*.secure.servlets.*</font> URLs and limit servlet access to application administrators.");
      
      produceErrorPage(request, response, message.toString());
   }
   
   
   /**
    * Produce the exception message when a permission issue occurs in obtaining the directory contents.
    * @param directory
    * @return The exception message.
    */
   private static String producePermissionIssueExceptionMessage(File directory) {

      StringBuffer permissionIssue = new StringBuffer(1000);
      
      permissionIssue.append("Attempt to obtain contents of directory <font color=black>" + directory.getAbsolutePath() + "</font> resulted in a null String[].");
      permissionIssue.append("<p></p>The most likely cause is that your JVM does not have file system permissions to view the file.");
      permissionIssue.append("<p></p>This can often be the result of sharing virtual docs between JVMs.");
      permissionIssue.append("<p></p>If you think the permissions situation is an error, please contact Platform Support Team for resolution.");
      permissionIssue.append("<p></p>");
      
      return permissionIssue.toString();
   }
   
   
   /**
    * Produce a page indicating an error has occurred.
    * 
    * @param request
    * @param response
    * @param errorMessage
    */
   private void produceErrorPage(HttpServletRequest request, HttpServletResponse response, String errorMessage) {
      
      try {
         // errorMessage is written as HTML, so callers escape request-derived text before passing
         // it. Failures here are only printed.
         ServletOutputStream ostream = producePageHeading(request, response, null);
         ostream.println("<font color='red'><b>ERROR: " + errorMessage + "</b></font>");
         ostream.println("</body>");
         ostream.println("</html>");
      } catch(Throwable t) {
         t.printStackTrace();
      }
   }
   
   
   
   /**
    * Produce the help page.
    * 
    * @param request
    * @param response
    * 
    * @throws ServletException
    * @throws IOException
    */
   private void produceHelpPage(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      
      String baseDirPath = (String)request.getAttribute("baseDirPath");
      
      ServletOutputStream out = producePageHeading(request, response, null);
      
      out.println("<font color=brown>");
      out.println("<b>Functionality:</b>");
      out.println("<dd>- Provide directory browsing on the &nbsp;<font color=black><code>'" + baseDirPath + "'</code></font>&nbsp; directory.");
      out.println("<dd>- Provide download capability on all files that are under the &nbsp;<font color=black><code>'" + baseDirPath + "'</code></font>&nbsp; directory.");
      out.println("<dd><dd> Downloading a <i>Directory</i> will cause the directory to be zipped and the zip file to be downloaded.");
      out.println("<dd><dd> The cumulative file system size of all files in the directory to be downloaded may not exceed <font color=black>" + MAX_DOWNLOAD_ZIP_FILE_SIZE_MB + " MB</font>.");
      out.println("<dd>- Provide rename and delete capability all files/directories that are:");
      out.println("<dd><dd> NOT under any &nbsp;<font color=black><code>'" + baseDirPath + System.getProperty("file.separator") + "*.ear" + "'</code></font>&nbsp; directory");
      out.println("<dd><dd> NOT under the &nbsp;<font color=black><code>'" + baseDirPath + System.getProperty("file.separator") + "logs" + "'</code></font>&nbsp; directory");
      out.println("<dd><dd> NOT under the &nbsp;<font color=black><code>'" + baseDirPath + System.getProperty("file.separator") + "shared-library" + "'</code></font>&nbsp; directory");
      out.println("<dd><dd> NOT under the &nbsp;<font color=black><code>'" + baseDirPath + System.getProperty("file.separator") + "mq_ccdt" + "'</code></font>&nbsp; directory");
      out.println("<p></p>");
      out.println("<dd><i><b>Note:</b> Directory deletion is recursive!  All files and sub-directories are deleted.</i>");
      out.println("<p></p>");
      
      String imageTag = "";
      
      // The alt text shows a path pattern, not a real link target.
      imageTag = "<img src='com.wellatec.u90.iaf.utility.secure.servlets.DirectoryViewer?userAction=getImage' width='20' height='20' alt='[" + baseDirPath + "/[app]/[docs]/[dir]" + "'>";
      
      out.println("<dd>SoftLink" + imageTag + " - indicates that this Directory is a Symbolic Link to a physical directory entry.");
      out.println("<dd><dd><dd><i><b>Note:</b> Hovering over the above image will show the physical directory name.</i>");
      out.println("</font>");
      out.println("<p></p>");
      out.println("</body>");
      out.println("</html>");
   }
   
   
   /**
    * Produce the page heading.
    * 
    * @param request
    * @param response
    * @param jsBuffer - optional script to place in the page head.
    * 
    * @return The ServletOutputStream.
    * @throws IOException
    */
   private ServletOutputStream producePageHeading(HttpServletRequest request, HttpServletResponse response, StringBuffer jsBuffer) throws IOException {
      
      String baseDirPath = (String)request.getAttribute("baseDirPath");
      
      
      // The helper may be created here when an error or help page is the first page produced.
      if (iafUtility == null) {
         iafUtility = new IafUtility(request);
      }
      
      // Derive the date once.
      String sTime = "";
      String sDay  = "";
      
      try {
         TimeZone tZone = TimeZone.getDefault();

         DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
         df.setTimeZone(tZone);
         sDay = df.format(new Date());

         df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
         df.setTimeZone(tZone);
         // Formatting failures leave both strings empty, so the heading cells are blank rather
         // than the page failing.
         sTime = df.format(new Date());
      } catch (Exception e) {
         // Do nothing.  Rather not derive date and time than to blow up...
      }

      
      
      // Build the beginning of the HTML page. 
      ServletOutputStream out = response.getOutputStream();
      // The content type is set before anything is written, so it still goes out with the headers.
      response.setContentType("text/html");
      
      // Build the HTML page that produces the beginning, middle and end of the page...
      out.println("<body>");
      out.println("<html>");
      out.println("<head>");

      out.println("<title>IAF JVM Directory Viewer " + ((baseDirPath == null) ? "" : "(" + baseDirPath + ")") + "</title>");
      
      if (jsBuffer != null) {
         out.println(jsBuffer.toString());
      }
      
      out.println("</head>");
      
      out.println("<body" +  iafUtility.getBodyBgcolor() + " background=" + iafUtility.getImageIafBackground() + ">");
      out.println("<table width=100%>");
      out.println(" <tr>");
      out.println("  <td width=20% align=left nowrap>");
      out.println("   <b>" + sDay + "</b>");
      out.println("  </td>");
      out.println("  <td width=60% align=center nowrap>");
      out.println("   <b><font size=+3>IAF JVM Directory Viewer</font></b>");
      out.println("  </td>");
      out.println("  <td width=20% align=right nowrap>");
      out.println("   <b>" + sTime + "</b>");
      out.println("  </td>");
      out.println(" </tr>");
      out.println("</table>");
      out.println("<br>");
      out.println("<hr>");
      
      return out;
   }
}
