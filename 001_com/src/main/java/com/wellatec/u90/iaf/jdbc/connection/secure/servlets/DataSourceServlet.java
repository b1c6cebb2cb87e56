package com.wellatec.u90.iaf.jdbc.connection.secure.servlets;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * Represents a Java servlet that demonstrates how to use an external DataSource
 * to connect to a JDBC database.  The DataSource is looked up by its JNDI name.
 * <p>
 * By default this servlet submits a sysibm.sysvolumes query using the
 * jdbc/DB239DataSource JNDI name.  Both values can be changed in the HTML form.
 */

public class DataSourceServlet extends HttpServlet {

  private final static long serialVersionUID = 8807947752829329115L;

  // Default form values.
  private static final String JNDI_DATASOURCE = "jdbc/DB239DataSource";
  private static final String SQL_QUERY       = "select * from sysibm.sysvolumes for fetch only";


  /**
   * Handles HTTP GET method.  Shows the empty form with default values.
   */

  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws IOException {

    // Runs first so every attribute that produceHtmlPage reads is non-null; it calls length() on
    // the status messages.
    initializeServlet(request, response);

    request.setAttribute("statusInfoMsg1", "Supply required form fields and click 'Submit'");

    // Build generic HTML content
    produceHtmlPage(request, response);
    return;
  }


  /**
   * Handles HTTP POST method.  Executes the submitted SQL statement.
   */

  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws IOException {

    // Defaults are set before parsing, so a field that fails to parse leaves the default in the
    // redisplayed form.
    initializeServlet(request, response);

    // Get form data parameters and validate.
    if (getParameters(request) == false) {
      //  Build generic HTML content
      produceHtmlPage(request, response);
      return;
    }

    // Execute the SQL
    if (executeSql(request) == false) {
      // Build generic HTML content
      produceHtmlPage(request, response);
      return;
    }

    // Build generic HTML content
    produceHtmlPage(request, response);
    return;
  }


  /**
   * Initialize this servlet - set any defaults.
   */

  public void initializeServlet(HttpServletRequest request, HttpServletResponse response)
    throws IOException {

    // An empty userId and password make executeSql use the no-argument getConnection().
    request.setAttribute("jndiDataSource", JNDI_DATASOURCE);
    request.setAttribute("userId", "");
    request.setAttribute("password", "");
    request.setAttribute("sqlQuery", SQL_QUERY);
    request.setAttribute("jdbcDriverName", "unknown");
    request.setAttribute("jdbcDriverVersion", "unknown");
    request.setAttribute("statusInfoMsg1", "");
    request.setAttribute("statusInfoMsg2", "");
    request.setAttribute("statusInfoMsg3", "");
  }


  /**
   * Get the required parameters (html form fields).
   */

  public boolean getParameters(HttpServletRequest request) {

    // The 'jndiDataSource' field contains the JNDI name of the
    // external DataSource that will provide a connection to the
    // target JDBC database.

    try {
      // getParameterValues returns null for an absent field, so [0] throws and the catch reports
      // it. Parsing stops at the first missing field, and fields already stored keep their
      // submitted values.
      request.setAttribute("jndiDataSource", (request.getParameterValues("jndiDataSource")[0] + "").trim());
    } catch (Exception e) {
      request.setAttribute("statusInfoMsg1", "Severe - 'jndiDataSource' parameter not found!");
      return false;
    }

    try {
      request.setAttribute("userId", (request.getParameterValues("userId")[0] + "").trim());
    } catch (Exception e) {
      request.setAttribute("statusInfoMsg1", "Severe - 'userId' parameter not found!");
      return false;
    }

    try {
      request.setAttribute("password", (request.getParameterValues("password")[0] + "").trim());
    } catch (Exception e) {
      request.setAttribute("statusInfoMsg1", "Severe - 'password' parameter not found!");
      return false;
    }

    try {
      request.setAttribute("sqlQuery", (request.getParameterValues("sqlQuery")[0] + "").trim());
    } catch (Exception e) {
      request.setAttribute("statusInfoMsg1", "Severe - 'sqlQuery' parameter not found!");
      return false;
    }

    return true;
  }


  /**
   * Execute the SQL statement.
   */

  private boolean executeSql(HttpServletRequest request)
    throws IOException {

    // These are non-null because doPost calls this only after getParameters succeeded; all four
    // values are already trimmed.
    String jndiDataSource = (String) request.getAttribute("jndiDataSource");
    String userId         = (String) request.getAttribute("userId");
    String password       = (String) request.getAttribute("password");
    String sqlQuery       = (String) request.getAttribute("sqlQuery");

    // Declared outside the try so the finally block can close whatever was opened before a
    // failure.
    DataSource   ds = null;
    Connection   cn = null;
    Statement    st = null;
    ResultSet    rs = null;
    InitialContext ic = null;

    try {

      // Get a context for the JNDI name space
      ic = new InitialContext();

      // Retrieve the data source; a URL name other than java: would reach a naming service that
      // the request chooses, so only local names are looked up
      if (jndiDataSource.matches("(?i)(?!java:)[a-z][a-z0-9+.-]*:.*"))
        throw new javax.naming.NameNotFoundException("Only local JNDI names are looked up: " + jndiDataSource);
      // For example "rmi:x" is refused above, while "java:comp/env/jdbc/X" and
      // "jdbc/DB239DataSource" (a slash before the colon, or no colon) reach this lookup. A blank
      // userId and password below select the container's default credentials.
      ds = (DataSource) ic.lookup(jndiDataSource);

      // Get a connection using standard JDBC 2 means.
      if (userId.trim().length() == 0 && password.trim().length() == 0)
        cn = ds.getConnection();
      else
        cn = ds.getConnection(userId, password);

      // Save the JDBC driver details
      try {
        // Metadata is optional; if it fails, the driver attributes keep "unknown" and the
        // statement still runs.
        DatabaseMetaData dmd = cn.getMetaData();
        String driverName = dmd.getDriverName();
        String driverVersion = dmd.getDriverVersion();
        request.setAttribute("jdbcDriverName", driverName);
        request.setAttribute("jdbcDriverVersion", driverVersion);
      } catch (Exception e) {}


      // Construct and execute the SQL statement
      st = cn.createStatement();

      // The statement kind is decided by its first six characters, ignoring case. A statement
      // shorter than six characters throws StringIndexOutOfBoundsException, which the catch below
      // reports like any SQL error.
      if (sqlQuery.substring(0, 6).equalsIgnoreCase("select")) {

        // This is a query
        rs = st.executeQuery(sqlQuery);
        // The rows are read into the table here, before the finally block closes the result set.
        processResultSet(request, rs);

      } else {

       // This is an update
       st.executeUpdate(sqlQuery);
       request.setAttribute("statusInfoMsg2", "Update successful");

      }

      // Disconnect from the database - use standard JDBC 2 means.
      st.close();
      // The finally block closes these again. JDBC defines close() on an already closed Statement
      // or Connection as a no-op.
      cn.close();

    } catch (Exception e) {

      // Status messages are written to the page unescaped, so exception text is escaped here.
      if (e.getMessage() != null)
        request.setAttribute("statusInfoMsg1", escapeHtml(e.getMessage()) + "<br>" + escapeHtml(e.toString()));
      else
        request.setAttribute("statusInfoMsg1", escapeHtml(e.toString()));

      request.setAttribute("statusInfoMsg2", "<pre>" + escapeHtml(getStackTrace(e)) + "</pre>");
      // Failures are reported through the status attributes, not the return value; doPost renders
      // the same page either way.
      return true;

    } finally {

      // Being the good Java EE developer, cleanup our resources.
       if (rs != null) {
         // Each close has its own catch, so a failure closing one resource still lets the others
         // close. The order is result set, then statement, then connection.
         try { rs.close(); } catch (Exception e1) {}
       }
       if (st != null) {
         try { st.close(); } catch (Exception e1) {}
       }
       if (cn != null) {
         try { cn.close(); } catch (Exception e1) {}
       }

       ds = null;
       cn = null;
       st = null;
       rs = null;
       ic = null;
    }

    return true;
  }


  /**
   * Process the JDBC ResultSet and generate an HTML table.
   */

  private void processResultSet(HttpServletRequest request, ResultSet rs)
    throws SQLException {

    StringBuffer sb = new StringBuffer();
    int rows = 0;

    // Show the result as an HTML table
    ResultSetMetaData rsmd = rs.getMetaData();
    // JDBC columns are numbered from 1 to cols inclusive.
    int cols = rsmd.getColumnCount();

    sb.append("<table border=1 cellpadding=1 cellspacing=1 align=center>\n");

    // Column Labels
    sb.append("  <tr>\n");
    for (int ii=1; ii<=cols; ii++)
      sb.append("    <th bgcolor='#dddddd'><font color=black>" + escapeHtml(rsmd.getColumnLabel(ii)) + "</font></th>\n");
    sb.append("  </tr>\n");

    // Data Rows
    while (rs.next()) {
      rows++;
      sb.append("  <tr>\n");
      for (int ii=1; ii<=cols; ii++) {
        // getString returns null for SQL NULL; escapeHtml shows that as the text "null".
        sb.append("    <td><font color=black>" + escapeHtml(rs.getString(ii)) + "</font></td>\n");
      }
      sb.append("  </tr>\n");
    }
    sb.append("</table>\n");

    // With zero rows the table holds only the header row, and the count reads 0.
    request.setAttribute("statusInfoMsg2", "<center>rows retrieved = " + rows + "</center>");
    request.setAttribute("statusInfoMsg3", sb.toString());
  }


  /**
   * Produce HTML page.  This page has all of the initial content that the
   * end-user will ever see in a web browser (client).
   */

  private void produceHtmlPage(HttpServletRequest request, HttpServletResponse response)
    throws IOException {

    // Setup the output device
    ServletOutputStream out = response.getOutputStream();
    response.setContentType("text/html");

    // Obtain the current date and time stamp in string format - use local time zone.
    String time = "";
    String date = "";
    try {
      // If formatting fails, date and time stay empty and the page still renders.
      TimeZone tz = TimeZone.getDefault();
      DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.LONG);
      dateFormatter.setTimeZone(tz);
      date = dateFormatter.format(new Date());
      DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM);
      timeFormatter.setTimeZone(tz);
      time = timeFormatter.format(new Date());
    } catch (Exception e) {}

    // statusInfoMsg2 and statusInfoMsg3 may hold markup built by this class, so they are printed
    // raw. Any user or database text must be escaped before it is stored in them.
    String statusInfoMsg1 = (String) request.getAttribute("statusInfoMsg1");
    String statusInfoMsg2 = (String) request.getAttribute("statusInfoMsg2");
    String statusInfoMsg3 = (String) request.getAttribute("statusInfoMsg3");

    String jndiDataSource = (String) request.getAttribute("jndiDataSource");
    String userId         = (String) request.getAttribute("userId");
    String password       = (String) request.getAttribute("password");
    String sqlQuery       = (String) request.getAttribute("sqlQuery");
    String jdbcDriverName = (String) request.getAttribute("jdbcDriverName");
    String jdbcDriverVersion = (String) request.getAttribute("jdbcDriverVersion");

    // Send HTTP response header and HTML response body
    out.println("<html>");
    out.println("<head>");
    out.println(" <title>IAF JDBC DataSource Servlet</title>");
    out.println("</head>");
    out.println("");
    out.println("<body background='" + "../iaf/IafBackground.gif" + "'>");
    out.println("  <center><h1>IAF JDBC DataSource Servlet</h1></center>");
    out.println("  <table border=0 cellpadding=3 cellspacing=3 width=100%>");
    out.println("    <tr>");
    out.println("      <td align=left  nowrap><b>Date:</b> " + date + "</td>");
    out.println("      <td align=right nowrap><b>Time:</b> " + time + "</td>");
    out.println("    </tr>");
    out.println("</table>");

    // Generate the HTML FORM
    out.println("  <form name=myForm method=post>");
    out.println("  <table border=5 cellpadding=3 cellspacing=3>");

    // Generate HTML for JNDI DataSource
    out.println("    <tr>");
    out.println("      <th align=right nowrap bgcolor=#dddddd>JNDI DataSource:</th>");
    // The values sit in single-quoted attributes; escapeHtml turns ' into &#39;, so a value cannot
    // end the attribute.
    out.println("      <td><input type=text size=60 name='jndiDataSource' value='" + escapeHtml(jndiDataSource) + "'></td>");
    out.println("    </tr>");

    // Generate HTML for UserId
    out.println("    <tr>");
    out.println("      <th align=right nowrap bgcolor=#dddddd>UserID:</th>");
    out.println("      <td><input type=text size=7  name='userId' value='" + escapeHtml(userId) + "'><td>");
    out.println("    </tr>");

    // Generate HTML for Password
    out.println("    <tr>");
    out.println("      <th align=right nowrap bgcolor=#dddddd>Password:</th>");
    // The submitted password is written back into the field, so it stays filled after each submit.
    out.println("      <td><input type='password' size=8  name='password' value='" + escapeHtml(password) + "'><td>");
    out.println("    </tr>");

    // Generate HTML for SQL Query String
    out.println("    <tr>");
    out.println("      <th align=right nowrap bgcolor=#dddddd>SQL Query:</th>");
    out.println("      <td><input type=text size=100 name='sqlQuery' value='" + escapeHtml(sqlQuery) + "'></td>");
    out.println("    </tr>");

    out.println("</table>");

    // Generate the HTML Submit button
    out.println("<p>");
    out.println("<center>");
    out.println("  <input type=submit value=Submit>");
    out.println("</center>");


    // Generate Properties HTML table
    out.println("<p>");
    out.println("<table cellpadding=2 cellspacing=2 border=2 align=center>");
    out.println("  <tr bgcolor='#dddddd'>");
    out.println("    <th><font color=black>Property Name</font></th>");
    out.println("    <th><font color=black>Property Value</font></th>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("    <th align=right>JDBC Driver Name:</th>");
    out.println("    <td align=left>" + jdbcDriverName + "</td>");
    out.println("  </tr>");
    out.println("  <tr>");
    out.println("    <th align=right>JDBC Driver Version:</th>");
    out.println("    <td align=left>" + jdbcDriverVersion + "</td>");
    out.println("  </tr>");
    out.println("</table>");


    // Display error messages
    if (statusInfoMsg1.length() > 0) {
      out.println("<p>");
      out.println("<font color=red><b>" + statusInfoMsg1 + "</b></font>");
    }

    // Display more status info
    if (statusInfoMsg2.length() > 0) {
      out.println("<p>");
      out.println(statusInfoMsg2);
    }

    // Display more status info
    if (statusInfoMsg3.length() > 0) {
      out.println("<p>");
      out.println(statusInfoMsg3);
    }

    // Write end tags
    out.println("</body>");
    out.println("</html>");
    // Closing the stream ends the response; nothing can be written after this.
    out.close();
  }


  /**
   * Escapes characters that have a special meaning in HTML text and attributes.
   */

  private static String escapeHtml(String s) {
    // & must be replaced first, or the entities added by the later replacements would be escaped
    // again ("<" would become "&amp;lt;"). Example: a<'b gives a&lt;&#39;b. A null input gives
    // "null".
    return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("'", "&#39;").replace("\"", "&quot;");
  }


  /**
   * Returns a string containing the stack trace of the passed Throwable object.
   * The result format is the same as that produced by the printStackTrace
   * method but instead of being written to System.err it is returned as a
   * string.
   */

  public static String getStackTrace(Throwable t) {

    // A null Throwable throws inside the try, is caught below, and yields "". trim() drops the
    // trailing line break.
    String res = "";

    try {
      CharArrayWriter sw = new CharArrayWriter();

      PrintWriter pw = new PrintWriter(sw);
      t.printStackTrace(pw);

      res = sw.toString();
      res = res.trim();
    }

    // In case the provided parameter is null
    catch (Throwable t1) {
      res = "";
    }

    return res;
  }


} // end class
