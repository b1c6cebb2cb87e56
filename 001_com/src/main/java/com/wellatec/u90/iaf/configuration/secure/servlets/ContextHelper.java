/*
 * Renders the HTML pages of a diagnostic servlet that shows a snapshot of configuration framework
 * state. Setters fill fields with names, paths, a timestamp, classpath lists and class loader
 * descriptions, and the produce methods write those fields as tables to the response stream. The
 * requested filename and two status messages pass between steps as request attributes:
 * initializeServlet blanks them, and getParameters or the exception handlers fill them in. A GET
 * shows a form. A POST shows the instance table only when a filename was given, then the static
 * table, then the messages, and each page method closes the stream at its end.
 */
package com.wellatec.u90.iaf.configuration.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Fields start as empty strings, empty vectors, zero or false, so a page built before any setter
 * runs shows blanks or '(none found)' instead of failing.
 */
public class ContextHelper {
  /**
   * Created from the first request that renders a page and reused by every later page from this
   * instance; it supplies the body colour and background image text.
   */
  private IafUtility           aIafUtility                 = null;

  private String               title                       = "";
  private String               hostName                    = "";
  /**
   * Vectors start empty so their rows show '(none found)' until a setter supplies entries.
   */
  private Vector<String>       configDirectories           = new Vector<String>();
  private String               logDirectoryWithoutAppDir   = "";
  private String               logDirectoryWithAppDir      = "";
  private Vector<String>       classpathDirectories        = new Vector<String>();
  private Vector<String>       classpathJars               = new Vector<String>();
  /**
   * Each entry is one class loader's description text, later split into a bold name and labelled
   * parts by the literals in executeStaticMethods.
   */
  private Vector<String>       classLoaders                = new Vector<String>();
  private String               iafConfigSuffix             = "";
  private String               iafMOD                      = "";

  private String               name                        = "";
  private String               fullFilename                = "";
  private String               fullPath                    = "";
  private String               fullPathFilename            = "";
  private String               applicationDirectoryFullPath= "";
  private String               logFullPath                 = "";
  /**
   * Shown only when non-zero, as the raw number followed by its date and time parts.
   */
  private long                 lastModified                = 0;
  private String               defaultDirectory            = "";
  private boolean              autoRefresh                 = false;
  private int                  refreshRate                 = 0;

  private String               iafWebSphereHostName        = "";
  private String               iafWebSphereJvmName         = "";
  private String               iafWebSphereAppName         = "";

  /**
   * Must run before any page method: executeInstanceMethods and produceMessages call trim on these
   * attributes, so they must hold non-null strings.
   */
  public void initializeServlet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    request.setAttribute("statusInfoMsg1", "");
    request.setAttribute("statusInfoMsg2", "");
    request.setAttribute("filename", "");
  }

  /**
   * Copies the first 'filename' value, trimmed, into the request attribute and returns true. When
   * the parameter is absent, getParameterValues yields null, indexing it throws, and the catch
   * block records a severe status message and returns false. Example: ' base ' is stored as
   * 'base'.
   */
  public boolean getParameters(HttpServletRequest request) {
    String filename = "";

    try {
      String[] p1 = request.getParameterValues("filename");
      filename = ("" + p1[0]).trim();
      request.setAttribute("filename", filename);
    } catch (Exception e) {
      request.setAttribute("statusInfoMsg1", "Severe - 'filename' parameter not found!");
      return false;
    }

    return true;
  }

  protected void produceGetHtmlPage(HttpServletRequest request, HttpServletResponse response) throws IOException {
    // Built only on first use, so it reflects the request that first rendered a page from this
    // instance.
    if (aIafUtility == null) {
      aIafUtility = new IafUtility(request);
    }
    ServletOutputStream out = response.getOutputStream();
    response.setContentType("text/html");
    String statusMsg1 = (String) request.getAttribute("statusInfoMsg1");
    String statusMsg2 = (String) request.getAttribute("statusInfoMsg2");
    String filename = (String) request.getAttribute("filename");

    out.println("<html>");
    out.println("<head>");
    out.println(" <title>" + this.title + "</title>");
    out.println("</head>");
    out.println("");
    out.println("<body" + aIafUtility.getBodyBgcolor() + " background=" + aIafUtility.getImageIafBackground() + ">");
    out.println(" <center><h1>");
    out.println(this.title);
    out.println(" </h1></Center>");
    out.println(" <p><br><p>");
    out.println(" <form name=myForm method=post>");
    out.println("  <table border=0 cellpadding=5>");
    out.println("   <tr>");
    out.println("    <th align=right nowrap>Base Configuration Name:</th>");
    // Echoes the last submitted filename; escaping keeps its quotes and angle brackets from ending
    // the value attribute.
    out.println("    <td><input type=text size=30  name=filename value='" + escapeHtml(filename) + "'></td>");
    out.println("    <td> &nbsp; <i>(optional - only required to view instance method output)</i></td>");
    out.println("   </tr>");
    out.println("  </table>");
    out.println("");
    out.println("  <p><br><p>");
    out.println("  <center>");
    out.println("  <input type='submit' value='Submit'>");
    out.println("  </center>");
    out.println(" </form>");
    out.println(" <p>");
    // Both messages are empty strings unless getParameters or an earlier step set them.
    out.println("  <font color='red'>" + statusMsg1 + "</font>");
    out.println(" <br>");
    out.println("  <font color='red'>" + statusMsg2 + "</font>");
    out.println("");
    out.println("<p>");
    out.println("</body>");
    out.println("</html>");

    // This page does not go through produceMessages, so it closes the stream itself; nothing can
    // be written to the response afterwards.
    out.close();
    return;
  }

  // escapes user supplied text before it is written into the page
  private static String escapeHtml(String value) {
    // Null passes through unchanged. The ampersand is replaced first so the entities added by the
    // later replacements are not escaped again; for example <a'> becomes &lt;a&#39;&gt;.
    if (value == null) {
      return null;
    }
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
  }

  /**
   * Writes only the header before the messages; produceMessages finishes the page and closes the
   * stream.
   */
  public void produceErrorPage(HttpServletRequest request, HttpServletResponse response) throws IOException {
    if (aIafUtility == null) {
      aIafUtility = new IafUtility(request);
    }
    ServletOutputStream out = response.getOutputStream();
    response.setContentType("text/html");

    out.println("<html>");
    out.println("<head>");
    out.println(" <title>" + this.title + "</title>");
    out.println("</head>");
    out.println("");
    out.println("<body" + aIafUtility.getBodyBgcolor() + " background=" + aIafUtility.getImageIafBackground() + ">");
    out.println(" <center><h1>");
    out.println(this.title);
    out.println(" </h1></center>");

    produceMessages(out, request);

    return;
  }

  protected void producePostHtmlPage(HttpServletRequest request, HttpServletResponse response) throws IOException {
    if (aIafUtility == null) {
      aIafUtility = new IafUtility(request);
    }
    ServletOutputStream out = response.getOutputStream();
    response.setContentType("text/html");

    out.println("<html>");
    out.println("<head>");
    out.println(" <title>" + this.title + "</title>");
    out.println("</head>");
    out.println("");
    out.println("<body" + aIafUtility.getBodyBgcolor() + " background=" + aIafUtility.getImageIafBackground() + ">");
    out.println(" <center><h1>");
    out.println(this.title);
    out.println(" </h1></center>");

    // Order matters: both tables must be written before produceMessages, which appends the closing
    // tags and closes the stream. Messages stored by the catch blocks of executeInstanceMethods
    // appear because produceMessages reads the attributes afterwards.
    executeInstanceMethods(out, request);
    executeStaticMethods(out, request);
    produceMessages(out, request);

    return;
  }

  /**
   * Writes the instance table only when a filename was submitted. Any Throwable raised while
   * writing, including an IOException from the stream, is caught and stored as the two status
   * messages, so the static table and the messages still follow.
   */
  private void executeInstanceMethods(ServletOutputStream out, HttpServletRequest request) throws IOException {
    String filename = (String) request.getAttribute("filename");
    // Relies on the attribute set by initializeServlet or getParameters.
    filename = filename.trim();
    if (filename.length() == 0) {
      return; // return if test not requested.
    }
    try {
      out.println(" <p>");
      out.println(" <table border=1 cellpadding=3 cellspacing=3>");
      out.println("  <tr>");
      out.println("   <th align=left colspan=2 bgcolor=gray><dd><dd><dd><dd><dd>IAF Configuration Framework Instance Methods</th>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getName()</th>");
      out.println("   <td align=left valign=top nowrap>" + this.name + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <td colspan=2><font color=red><b>Note:</b> Although 'Public', the following methods are NOT intended for use by applications!");
      out.println("   <dd> They are reserved solely for use by the IAF Frameworks.  These APIs may change at any time.</font></td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getFullFilename()</th>");
      out.println("   <td align=left valign=top nowrap>" + this.fullFilename + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getFullPath()</th>");
      out.println("   <td align=left valign=top nowrap>" + this.fullPath + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getFullPathFilename()</th>");
      out.println("   <td align=left valign=top nowrap>" + this.fullPathFilename + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getApplicationDirectoryFullPath()</th>");
      out.println("   <td align=left valign=top nowrap>" + applicationDirectoryFullPath + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getLogFullPath()</th>");
      out.println("   <td align=left valign=top nowrap>" + this.logFullPath + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>isAutoRefresh()</th>");
      // Blank when fullFilename is empty or whitespace; otherwise the boolean text, e.g. 'true'.
      out.println("   <td align=left valign=top nowrap>" + (this.fullFilename.trim().length() == 0 ? "" : autoRefresh + "") + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getRefreshRate()</th>");
      // Same rule as the row above; a rate of 30 shows as '30 seconds'.
      out.println("   <td align=left valign=top nowrap>" + (this.fullFilename.trim().length() == 0 ? "" : refreshRate + " seconds")
          + " &nbsp;</td>");
      out.println("  </tr>");
      // Timestamp formats in the JVM's default time zone. Characters 0 to 9 of its text are the
      // date and 11 to 18 the time, so fractional seconds are dropped; the row stays blank when
      // lastModified is zero.
      Timestamp t = new Timestamp(this.lastModified);
      String date = t.toString(); // format: yyyy-mm-dd hh:mm:ss.fffffffff
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getLastModified()</th>");
      out.println("   <td align=left valign=top nowrap>" + (this.lastModified == 0 ? "" : "<b>TimeStamp:</b> " + lastModified + " &nbsp; - &nbsp; " + "<b>Date:</b> "
          + date.substring(0, 10) + " &nbsp; <b>Time:</b> " + date.substring(11, 19) + " &nbsp; - &nbsp; <i>refers to getFullPathFilename() file</i>") + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>Default Directory</th>");
      out.println("   <td align=left valign=top nowrap>" + defaultDirectory + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getMetaData(IAF_WEBSPHERE_HOST_NAME)</th>");
      out.println("   <td align=left valign=top nowrap>" + iafWebSphereHostName + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getMetaData(IAF_WEBSPHERE_JVM_NAME)</th>");
      out.println("   <td align=left valign=top nowrap>" + iafWebSphereJvmName + " &nbsp;</td>");
      out.println("  </tr>");
      out.println("  <tr>");
      out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>getMetaData(IAF_WEBSPHERE_APP_NAME)</th>");
      out.println("   <td align=left valign=top nowrap>" + iafWebSphereAppName + " &nbsp;</td>");
      out.println("  </tr>");
      out.println(" </table>");
      out.println(" <p>");
      out.println(" <hr>");
    } catch (RuntimeException ex) {
      // toString gives the exception class name with its message, getMessage the message alone;
      // these become the first and second status messages.
      String message2 = ex.toString();
      String message3 = ex.getMessage();
      request.setAttribute("statusInfoMsg1", message2);
      request.setAttribute("statusInfoMsg2", message3);
    } catch (Throwable ex) {
      String message2 = ex.toString();
      String message3 = ex.getMessage();
      request.setAttribute("statusInfoMsg1", message2);
      request.setAttribute("statusInfoMsg2", message3);
    }
  }

  /**
   * Written on every POST, whether or not a filename was given. Each of the four list rows joins
   * its vector's entries with <br>. Each row shows '(none found)' for an empty vector. The class
   * loader row also splits each entry into a bold name and labelled parts.
   */
  private void executeStaticMethods(ServletOutputStream out, HttpServletRequest request) throws IOException {
    out.println(" <p>");
    out.println(" <table border=1 cellpadding=3 cellspacing=3>");
    out.println("  <tr>");
    out.println("   <th align=left bgcolor=gray colspan=2><dd><dd><dd><dd><dd>IAF Configuration Framework Static Methods</th>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("   <td colspan=2><font color=red><b>Note:</b> Although 'Public', the following methods are NOT intended for use by applications!");
    out.println("   <dd> They are reserved solely for use by the IAF Frameworks.  These APIs may change at any time.</font></td>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>GetHostName()</th>");
    out.println("   <td align=left valign=top nowrap>" + this.hostName + "</td>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>GetIafConfigSuffix()</th>");
    out.println("   <td align=left valign=top nowrap>" + this.iafConfigSuffix + "&nbsp;</td>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray nowrap><font color=khaki>GetIafMOD()</th>");
    out.println("   <td align=left valign=top nowrap>" + this.iafMOD + "&nbsp;</td>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray valign=top nowrap><font color=khaki>DetermineLogFullPath()</font></th>");
    out.println("   <td align=left valign=top nowrap>" + this.logDirectoryWithoutAppDir + "<br><font color=#blue><i>(without IAF.APPLICATION_DIRECTORY property)</i></font></td>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray valign=top nowrap><font color=khaki>DetermineLogFullPath()</font></th>");
    out.println("   <td align=left valign=top nowrap>" + this.logDirectoryWithAppDir
        + "<br><font color=#blue><i>(with IAF.APPLICATION_DIRECTORY property from IafLogViewer.properties)</i></font></td>");
    out.println("  </tr>");
    // - - - - - - -
    // Config Directories
    // - - - - - - -
    Enumeration<String> elements = this.configDirectories.elements();
    String text = "";
    // With an empty vector the loop below adds nothing, so the placeholder is the whole cell.
    // Example: entries A and B give 'A<br>B', with no trailing break.
    if (this.configDirectories.size() == 0) {
      text = "<i>(none found)</i>";
    }
    while (elements.hasMoreElements()) {
      text = text + elements.nextElement();
      if (elements.hasMoreElements()) {
        text = text + "<br>";
      }
    }
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray valign=top nowrap><font color=khaki>GetAllConfigDirectories()");
    out.println("   <br><i>Note: Lists directories, not jars.</i></th>");
    out.println("   <td align=left valign=top nowrap>" + text + "</td>");
    out.println("  </tr>");

    // - - - - - - -
    // Classpath Directories
    // - - - - - - -
    elements = this.classpathDirectories.elements();
    // Reset so the previous row's text does not carry over; the same join as the config
    // directories row follows.
    text = "";
    if (this.classpathDirectories.size() == 0) {
      text = "<i>(none found)</i>";
    }
    while (elements.hasMoreElements()) {
      text = text + elements.nextElement();
      if (elements.hasMoreElements()) {
        text = text + "<br>";
      }
    }
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray valign=top nowrap><font color=khaki>GetClasspathDirectories()<br> <br><font size=-1>( Directories containing ' . ' )</font></font></th>");
    out.println("   <td align=left valign=top nowrap>" + text + "</td>");
    out.println("  </tr>");

    // - - - - - - -
    // Classpath  jars
    // - - - - - - -
    elements = this.classpathJars.elements();
    text = "";
    if (this.classpathJars.size() == 0) {
      text = "<i>(none found)</i>";
    }
    while (elements.hasMoreElements()) {
      text = text + elements.nextElement();
      if (elements.hasMoreElements()) {
        text = text + "<br>";
      }
    }
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray valign=top nowrap><font color=khaki>GetClasspathJars()<br> <br><font size=-1>( Files containing 'META-INF / MANFEST.MF' )<br>Note: db2java.zip will not appear.</font></font></th>");
    out.println("   <td align=left valign=top nowrap>" + text + "</td>");
    out.println("  </tr>");

    // - - - - - - -
    // Class-loaders
    // - - - - - - -
    elements = this.classLoaders.elements();
    // Reset here too; when the vector is non-empty the cell starts empty and is built entry by
    // entry.
    text = "";
    if (this.classLoaders.size() == 0) {
      text = "<i>(none found)</i>";
    }
    int index;
    int size = this.classLoaders.size();

    // Entries are trimmed on copy, so the literal positions found below count from the first
    // non-blank character.
    List<String> list = new ArrayList<String>(size);
    while (elements.hasMoreElements()) {
      list.add(elements.nextElement().trim());
    }
    // The first pass below finds the literal at the earliest position in the string, which fixes
    // where the bold classloader name ends. Both capitalisations of "ClassPath" and "Mode" are
    // listed because indexOf is case sensitive.
    String[] literals = {
        // there is no way to predict, with 100% certainty, which literal will come next.
        "Local Classpath:", // example with 1 or more classpath
        "Local ClassPath:", // example with no classpath for thread.
        "Traversed ClassPath:",
        "Delegation mode:", // here is an example where it follows on the same line. 
        "Delegation Mode:", // example w/o classpath.
        "ClassLoaderGroup:", 
        "classpath[",
        "allowed:",
        "available:",
        "delegate:",
        "repositories:",
        "file:",
        "required:",
        "restricted:",
        "systems:"
        };
    String literal;
    // Walks from the last entry to the first, so the vector's last entry is printed at the top of
    // the cell. The index > 0 test below leaves out the break after the final printed entry, which
    // is the vector's first.
    for (index = list.size() - 1; index >= 0; index--) {
      String className = list.get(index);
      int pos = -1;

      // we must find the literal indicating where the classpath begins for a given classloader.
      for (int i = 0; i < literals.length; i++) {
        literal = literals[i];
        int at = className.indexOf(literal);
        // Keeps the smallest position over all literals; when two literals start at the same
        // place, the earlier one in the array is kept.
        if (at != -1 && (pos == -1 || at < pos)) {
          pos = at;
        }
      }

      // Example: 'L@1a Local ClassPath: a;b Delegation Mode: PARENT_FIRST' finds pos at 'Local',
      // prints 'L@1a' in bold, and keeps the text from 'Local ClassPath:' onwards.
      if (pos == -1) {
        // some classloaders do not have classpaths.  When that occurs, classpath text is blank.
        text = text + "<b>" + className + "</b>";
      } else {
        text = text + "<b>" + className.substring(0, pos).trim() + "</b>";
        className = className.substring(pos);

        // let's use the literal to get everything else
        while (className.trim().length() > 0) {
          String prefix = "";
          String value = "";
          // The helper fills and returns this same array, so out3 and out2 refer to one object.
          String[] out2 = new String[3];
          out2[0] = prefix;
          out2[1] = value;
          out2[2] = className;
          String[] out3 = extractFirstLiteralValue(literals, out2);
          prefix = out3[0];
          value = out3[1];
          className = out3[2];
          // When no literal remains, the helper returns the empty literal as the value and an
          // empty remainder, so nothing is appended and the loop ends.
          if (value != "") {

            // Any prefix containing 'classpath' in any case, including 'classpath[', is split on
            // the path separator; with ';' the value 'a;b' becomes two indented lines.
            if (prefix.toLowerCase().indexOf("classpath") != -1) {
              value = formatClasspath(value);
            } else if (prefix.equalsIgnoreCase("systems:")) {
              value = formatCommaDelimitedList(value);
            }
            // put 'value' into the display.
            // many of the classloaders only have 1 literal and value(s).
            // other times, there are more.
            // it depends entirely on the values returned by classloader.toString()
            int length = value.length();

            // Drops one trailing ']' from the formatted value, e.g. text ending 'b]' ends as 'b';
            // brackets elsewhere are kept.
            if (length > 0 && value.substring(length - 1).equals("]")) {
              value = value.substring(0, length -1);
            }
            
            // Every literal and value pair goes on its own indented line after the bold class
            // loader name.
            text = text + "<dd>";
            text = text + "<i><font color=blue>" + prefix + "</font></i> &nbsp; ";
            // when prefix is "Delegation Mode:", make it BOLD
            if (prefix.equalsIgnoreCase("Delegation Mode:")) {
              text = text + "<font color=green><b>" + value + "</b></font>";
            } else {
              text = text + value;
            }
          } 
        }
      }
      // add line feed unless last
      if (index > 0) {
        text = text + "<br>";
      }
    }
    out.println("  <tr>");
    out.println("   <th align=right bgcolor=gray valign=top nowrap><font color=khaki>GetClassLoaderHierarchy()<br><i>(parent -> child -> this)</i></th>");
    out.println("   <td align=left valign=top nowrap>" + text + "</td>");
    out.println("  </tr>");
    out.println(" </table>");

    return;
  }

  /**
   * Finds the first literal in the remainder and splits off its value.
   *
   * @param literal
   *          the known literals.
   * @param inout
   *          serves as a 'classic 'C' style double pointer':
   *          [0] = prefix, [1] = value, [2] = remainder
   */
  // 1) find the location of the prefix in inout[2];
  // 2) find the subsequent location of the next prefix.
  private String[] extractFirstLiteralValue(String[] literal, String[] inout) {

    // -1 marks that no literal has been found yet. When none is found, the results are an empty
    // prefix, an empty value and an empty remainder.
    int currentPrefixLength = -1;
    String currentPrefix = "";
    String currentValue = "";
    String remainder = inout[2];
    int currentPrefixStart = -1;
    int distanceToValue = -1;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // find the first occurrence of any prefix within inout[2]
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    for (int i = 0; i < literal.length; i++) {
      String currentLiteral = literal[i];
      int foundPrefixAt = -1;

      // get the next lowest value for pos to get the next occurrence
      foundPrefixAt = remainder.indexOf(currentLiteral);
      if (foundPrefixAt != -1) {
        // Strict less-than keeps the literal earlier in the array when two start at the same
        // index.
        if (currentPrefixStart == -1 || foundPrefixAt < currentPrefixStart) {
          currentPrefixStart = foundPrefixAt;
          currentPrefix = currentLiteral;
          currentPrefixLength = currentPrefix.length();
        }
      }
    }
    if (currentPrefixStart == -1) {
      // not found at all.  Nothing more to extract, so the remainder is dropped.
      remainder = "";
    } else { // remove the prefix and its value
      // if the value is blank, and no more value(s) will be deleted.
      // An empty line feed will be created, which appears in the display.

      // cut off the prefix
      remainder = remainder.substring(currentPrefixStart + currentPrefixLength);
      // Any text before the found literal is discarded with it. The caller passes a remainder that
      // already begins with a literal, so no text is lost there.
      remainder = remainder.trim();

      /* extract the value */

      // the value ends where the next literal begins, or at the end
      int lenMin = remainder.length();
      // lenMin starts at the full length, so a value with no literal after it runs to the end.
      // Example: remainder 'a;b Delegation Mode: X' has its nearest literal at index 4, giving
      // value 'a;b' and remainder 'Delegation Mode: X'.
      for (int i = 0; i < literal.length; i++) {
        String currentLiteral = literal[i];
        distanceToValue = -1;
        distanceToValue = remainder.indexOf(currentLiteral);
        if (distanceToValue != -1) {
          if (distanceToValue < lenMin) {
            lenMin = distanceToValue;
          }
        }
      }
      // cut off the value
      currentValue = remainder.substring(0, lenMin);
      currentValue = currentValue.trim();
      remainder = remainder.substring(lenMin);
      remainder = remainder.trim();
    }
    // Results are written back into the caller's array, and that same array is returned.
    inout[0] = currentPrefix;
    inout[1] = currentValue;
    inout[2] = remainder;

    return inout;
  }

  // Note: the same literals can appear formatted differently as follows:
  // delegation mode: PARENT_LAST file:///c:/rsa_8_5/rsa778m0495m019/pf/IafConfig.jar file \c:\rsa_8_5-RC3\rsa77m04pf\pf\db2java.zip file file:///c:/db2/sqllib/java/db2java.zip file file:/c:/rsa_8_5/rsa778m0495m019/pf/license.jar file
  private String formatClasspath(String classpath) {
    // Each piece is preceded by two <dd> tags. Text after a separator is trimmed; text before it
    // is not. Example with ';': 'a; b;.' gives '<dd><dd>a<dd><dd>b<dd><dd>.', a trailing separator
    // adds no empty piece, and an empty input yields an empty string.
    String returnValue = "";

    String separator = ";";
    // allow for a separator set into the System properties
    if (System.getProperty("path.separator").trim().length() > 0) {
      // The JVM sets path.separator for its platform, ';' on Windows and ':' on Unix-like systems;
      // the ';' default is used only when the property is blank.
      separator = System.getProperty("path.separator");
    }
    int pos = classpath.indexOf(separator);
    while (pos > -1) {
      returnValue = returnValue + "<dd><dd>" + classpath.substring(0, pos);
      classpath = classpath.substring(pos + 1).trim();
      pos = classpath.indexOf(separator);
    }
    // A final piece, even a single character such as ".", is shown.
    if (classpath.length() > 0) {
      returnValue = returnValue + "<dd><dd>" + classpath;
    }
    return returnValue;
  }

  private String formatCommaDelimitedList(String value) {
    // Splits the same way as formatClasspath, but on a fixed comma; 'x, y' becomes
    // '<dd><dd>x<dd><dd>y'.
    String returnValue = "";

    String separator = ",";
    int pos = value.indexOf(separator);
    while (pos > -1) {
      returnValue = returnValue + "<dd><dd>" + value.substring(0, pos);
      value = value.substring(pos + 1).trim();
      pos = value.indexOf(separator);
    }
    // As in formatClasspath, a last item of a single character is shown too.
    if (value.length() > 0) {
      returnValue = returnValue + "<dd><dd>" + value;
    }
    return returnValue;
  }

  /**
   * Ends the error and POST pages. Each status message is written only when it has non-blank text,
   * then the closing tags, then the stream is closed, so nothing may be written after this call.
   */
  private void produceMessages(ServletOutputStream out, HttpServletRequest request) throws IOException {
    String statusMsg1 = (String) request.getAttribute("statusInfoMsg1");
    String statusMsg2 = (String) request.getAttribute("statusInfoMsg2");
    if (statusMsg1.trim().length() > 0) {
      out.println(" <p>");
      out.println(" <br>");
      out.println(" <b>Message1:</b>");
      out.println(" <font color='red'>" + statusMsg1 + "</font>");
    }
    if (statusMsg2.trim().length() > 0) {
      out.println(" <p>");
      out.println(" <br>");
      out.println(" <b>Message2:</b>");
      out.println(" <font color='red'>" + statusMsg2 + "</font>");
    }
    out.println("</body>");
    out.println("</html>");
    out.close();
  }

  /**
   * Keeps the given vector itself, so entries the caller adds later still appear. It must be
   * non-null, because the static table calls elements() on it.
   */
  public void setClassLoaderHierarchy(Vector<String> classLoaderHierarchy) {
    classLoaders = classLoaderHierarchy;
  }

  /**
   * Stores the vector reference as given, like the other list setters.
   */
  public void setClasspathDirectories(Vector<String> classpathDirectories) {
    this.classpathDirectories = classpathDirectories;
  }

  public void setClasspathJars(Vector<String> classpathJars) {
    this.classpathJars = classpathJars;
  }

  public void setConfigDirectories(Vector<String> configDirectories) {
    this.configDirectories = configDirectories;
  }

  /**
   * A blank full filename hides the auto-refresh and refresh-rate values in the instance table.
   */
  public void setFullFilename(String fullFilename) {
    this.fullFilename = fullFilename;
  }

  public void setFullPathFilename(String fullPathFilename) {
    this.fullPathFilename = fullPathFilename;
  }

  public void setFullPath(String fullPath) {
    this.fullPath = fullPath;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public void setIafConfigSuffix(String iafConfigSuffix) {
    this.iafConfigSuffix = iafConfigSuffix;
  }

  /**
   * Read as milliseconds since the epoch when passed to java.sql.Timestamp.
   */
  public void setLastModified(long lastModified) {
    this.lastModified = lastModified;
  }

  public void setLogFullPath(String logFullPath) {
    this.logFullPath = logFullPath;
  }

  /**
   * Shown in the getName() row of the instance table.
   */
  public void setName(String shortFilename) {
    this.name = shortFilename;
  }

  /**
   * Used both as the browser title and as the heading of every page.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  public void setDefaultDirectory(String defaultDirectory) {
    this.defaultDirectory = defaultDirectory;
  }

  public void setRefreshRate(int refreshRate) {
    this.refreshRate = refreshRate;
  }

  public void setAutoRefresh(boolean autoRefresh) {
    this.autoRefresh = autoRefresh;
  }

  /**
   * Shown in the second DetermineLogFullPath() row of the static table.
   */
  public void setLogDirectoryWithAppDir(String logDirectoryWithAppDir) {
    this.logDirectoryWithAppDir = logDirectoryWithAppDir;
  }

  /**
   * Shown in the first DetermineLogFullPath() row of the static table.
   */
  public void setLogDirectoryWithoutAppDir(String logDirectoryWithoutAppDir) {
    this.logDirectoryWithoutAppDir = logDirectoryWithoutAppDir;
  }

  public void setApplicationDirectory(String applicationDirectory) {

  }

  public void setIafMOD(String iafMOD) {
    this.iafMOD = iafMOD;

  }

  public String getApplicationDirectoryFullPath() {
    return applicationDirectoryFullPath;
  }

  /**
   * Shown in the getApplicationDirectoryFullPath() row of the instance table.
   */
  public void setApplicationDirectoryFullPath(String applicationDirectoryFullPath) {
    this.applicationDirectoryFullPath = applicationDirectoryFullPath;
  }

  /**
   * Shown in the host name metadata row; the application and JVM name setters below fill the rows
   * after it.
   */
  public void setIafWebSphereHostName(String iafWebSphereHostName) {
    this.iafWebSphereHostName = iafWebSphereHostName;

  }

  public void setIafWebSphereAppName(String iafWebSphereAppName) {
    this.iafWebSphereAppName = iafWebSphereAppName;

  }

  public void setIafWebSphereJvmName(String iafWebSphereJvmName) {
    this.iafWebSphereJvmName = iafWebSphereJvmName;

  }
}
