package com.wellatec.u90.iaf.utility.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <b>Logic:</b><br>
 * Allows user to invoke the JNDI lookup method using any or all of the following (optional): JNDI
 * Provider URL, JNDI Name, and InitialContext Cache.<br>
 * <p>
 * If successful, the found object's toString() and its declared fields are displayed.<br>
 * Otherwise, the relevant error message is displayed.<br>
 * <p>
 * Enable = [blank] (DEFAULT), no cache property is passed.<br>
 * Disable = "none" is passed as the InitialContext cache object property.<br>
 * Clear = "cleared" is passed as the InitialContext cache object property.<br>
 */
public class JndiLookupServlet extends HttpServlet {

  private static final long serialVersionUID = 5627580303584996784L;
  /**
   * Set lazily by produceHtmlPage and shared by all later requests to this instance.
   */
  private IafUtility iafUtility;

  // ---------------------------------------------------------
  // Constants.
  // ---------------------------------------------------------
  private static final String CACHE_OBJECT = "com.ibm.websphere.naming.jndicache.cacheobject";

  // ---------------------------------------------------------------
  // init() - Called by servlet container to indicate to a servlet
  // that the servlet is being placed into service
  // ---------------------------------------------------------------
  public void init(ServletConfig config) throws ServletException {
    // Call super.init() method.
    super.init(config);
  }

  // --------------------------------------------------------------
  // doGet() - Called by the server to allow a servlet to handle a
  // GET request.
  //
  // Parameters:
  //
  // HttpServletRequest - Provides request information for HTTP Servlets.
  // HttpServletResponse- Provides HTTP-specific functionality in sending
  // a response.
  //
  // Throws:
  //
  // IOException - For IO errors.
  // --------------------------------------------------------------
  public void doGet(HttpServletRequest request, HttpServletResponse response)
             throws IOException {
    // ----------------------------------------------
    // Initialize servlet for processing.
    // ----------------------------------------------
    initializeServlet(request, response);

    // ----------------------------------------------------
    // Extract GET parameters from the request object and,
    // if successful, perform the work.
    // ----------------------------------------------------
    if (getGetParameters(request)) {
      doWork(request);
    } else {
      // Reached on a first visit without the GET parameters; this replaces the "not found" message
      // set by getGetParameters, so the page shows a prompt instead.
      request.setAttribute("statusInfoMsg1",
                           "Supply required form fields and click 'Submit'");
    }

    // ------------------------------------
    // Produce an HTML GUI from the request.
    // ------------------------------------
    produceHtmlPage(request, response);
  }

  // --------------------------------------------------------------
  // doPost() - Called by the server to allow a servlet to handle a
  // POST request.
  //
  // Parameters:
  //
  // HttpServletRequest - Provides request information for HTTP Servlets.
  // HttpServletResponse- Provides HTTP-specific functionality in sending
  // a response.
  //
  // Throws:
  //
  // IOException - For IO errors.
  // --------------------------------------------------------------
  public void doPost(HttpServletRequest request, HttpServletResponse response)
              throws IOException {
    // ----------------------------------------------
    // Initialize servlet for processing.
    // ----------------------------------------------
    initializeServlet(request, response);

    // ----------------------------------------------------
    // Extract POST parameters from the request object.
    // If error occurs, produce an HTML GUI and return.
    // ----------------------------------------------------
    if (!getPostParameters(request)) {
      // Return right after rendering, because the stream is closed and doWork must not run without
      // parameters.
      produceHtmlPage(request, response);

      return;
    }

    // -----------------------------------------------------
    // Perform work using the extracted POST parameters.
    // If error occurs, produce an HTML GUI and return.
    // -----------------------------------------------------
    if (!doWork(request)) {
      // The page already holds the error text set by doWork.
      produceHtmlPage(request, response);

      return;
    }

    // ------------------------------------
    // Produce an HTML GUI from the request.
    // ------------------------------------
    produceHtmlPage(request, response);
  }

  // --------------------------------------------------------------
  // initializeServlet() - Stores the default values of the form
  // fields and empty status messages as request attributes.
  // --------------------------------------------------------------
  public void initializeServlet(HttpServletRequest request,
                                HttpServletResponse response) throws IOException {
    // ----------------------------------------------------
    // Add default request attributes and values.
    // ----------------------------------------------------
    String theJndiName = "jdbc/DB239DataSource";
    // An empty provider URL or cache value means doWork sets no property for it, and the
    // InitialContext uses defaults.
    String theJndiProviderUrl = "";
    String theContextCache = "";

    request.setAttribute("jndiName", theJndiName);
    request.setAttribute("jndiProviderUrl", theJndiProviderUrl);
    request.setAttribute("contextCache", theContextCache);
    request.setAttribute("statusInfoMsg1", "");
    // Empty rather than null, so concatenating these into the page or prepending to statusInfoMsg2
    // never prints "null".
    request.setAttribute("statusInfoMsg2", "");
  }

  // --------------------------------------------------------------
  // getGetParameters() - This method is called at the start of the
  // doGet() method. It extracts all the NEEDED parameters from the
  // request and stores their values as request attributes.
  //
  // The attribute values can then be accessed again later in the
  // life of this servlet request (e.g. in produceHtmlPage()).
  // --------------------------------------------------------------
  public boolean getGetParameters(HttpServletRequest request) {
    // ----------------------------------------------------
    // Read the jndiName parameter.
    // ----------------------------------------------------
    String temp = "";

    try {
      // A missing parameter gives a null array, so indexing it throws; the catch turns that into a
      // false return. GET reads "jndiNameGet", not the form's "jndiName".
      temp = request.getParameterValues("jndiNameGet")[0] +
                 "";
      request.setAttribute("jndiName", temp.trim());
    } catch (Exception exc) {
      String severeMessage = "Severe - 'jndiName' parameter not found!";
      request.setAttribute("statusInfoMsg1", severeMessage);

      return false;
    }

    // ----------------------------------------------------
    // Read the jndiProviderUrl parameter.
    // ----------------------------------------------------
    try {
      // GET never reads contextCache, so it keeps the empty default and doWork adds no cache
      // property.
      temp = request.getParameterValues("jndiProviderUrlGet")[0] +
                 "";
      request.setAttribute("jndiProviderUrl", temp.trim());
    } catch (Exception exc) {
      String severeMessage =
        "Severe - 'jndiProviderUrl' parameter not found!";
      request.setAttribute("statusInfoMsg1", severeMessage);

      return false;
    }

    return true;
  }

  // --------------------------------------------------------------
  // getPostParameters() - This method is called at the start of the
  // doPost() method. It extracts all the NEEDED parameters from the
  // request and stores their values as request attributes.
  //
  // The attribute values can then be accessed again later in the
  // life of this servlet request (e.g. in produceHtmlPage()).
  // --------------------------------------------------------------
  public boolean getPostParameters(HttpServletRequest request) {
    // ----------------------------------------------------
    // Read the jndiName parameter.
    // ----------------------------------------------------
    String temp = "";

    try {
      // The POST names match the form fields; any of the three missing stops processing, and the
      // page shows which one.
      temp = request.getParameterValues("jndiName")[0] + "";
      request.setAttribute("jndiName", temp.trim());
    } catch (Exception exc) {
      String severeMessage = "Severe - 'jndiName' parameter not found!";
      request.setAttribute("statusInfoMsg1", severeMessage);

      return false;
    }

    // ----------------------------------------------------
    // Read the jndiProviderUrl parameter.
    // ----------------------------------------------------
    try {
      temp = request.getParameterValues("jndiProviderUrl")[0] + "";
      request.setAttribute("jndiProviderUrl", temp.trim());
    } catch (Exception exc) {
      String severeMessage =
        "Severe - 'jndiProviderUrl' parameter not found!";
      request.setAttribute("statusInfoMsg1", severeMessage);

      return false;
    }

    // ----------------------------------------------------
    // Read the contextCache parameter.
    // ----------------------------------------------------
    try {
      // A radio group posts nothing if no button is checked, which ends up here.
      temp = request.getParameterValues("contextCache")[0] +
             "";
      request.setAttribute("contextCache", temp.trim());
    } catch (Exception exc) {
      String severeMessage =
        "Severe - 'contextCache' parameter not found!";
      request.setAttribute("statusInfoMsg1", severeMessage);

      return false;
    }

    return true;
  }

  // -------------------------------------------------
  // doWork() - Do whatever work needs to be done.
  //
  // This unique instance of doWork() performs a
  // JNDI lookup using the specified JNDI Name and
  // then places the found object's description on
  // the request.
  // -------------------------------------------------
  private boolean doWork(HttpServletRequest request) throws IOException {
    // ------------------
    // Initialize vars.
    // ------------------
    String jndiName = (String) request.getAttribute("jndiName");
    String providerUrl = (String) request.getAttribute("jndiProviderUrl");
    String cacheContext = (String) request.getAttribute("contextCache");
    // Collects the settings used for the lookup. User-supplied parts are escaped here because the
    // page writes status messages without escaping.
    StringBuffer statusMsg = new StringBuffer();

    statusMsg.append("<font color=blue><b>JNDI Provider URL:</b>&nbsp; " +
                     escapeHtml(providerUrl) + "</font>");
    statusMsg.append("<br>");
    statusMsg.append("<font color=blue><b>JNDI Name:</b>&nbsp; &nbsp; &nbsp; &nbsp; " +
                     escapeHtml(jndiName) + "</font>");
    statusMsg.append("<br>");

    InitialContext context = null;
    Object result = null;

    try {
      // ---------------------------
      // Set context attributes.
      // ---------------------------
      Hashtable props = new Hashtable();

      // The defaults are empty, so a blank URL adds no PROVIDER_URL property.
      if (providerUrl.trim().length() != 0) {
        statusMsg.append("<br> <font color=blue>(Context.PROVIDER_URL, " +
                         escapeHtml(providerUrl) +
                         ") will be utilized when instantiating InitialContext</font>");
        props.put(Context.PROVIDER_URL, providerUrl);
      }

      if (cacheContext.trim().length() != 0) {
        statusMsg.append("<br> <font color=blue>(" + CACHE_OBJECT + ", " +
                         escapeHtml(cacheContext) +
                         ") will be utilized when instantiating InitialContext</font>");
        // The cache value goes through as entered. Per the form, "none" disables the cache and
        // "cleared" clears it; an empty value leaves this property out.
        props.put(CACHE_OBJECT, cacheContext);
      }

      // -----------------------------------
      // Instantiate InitialContext object.
      // -----------------------------------
      try {
        // With no properties the no-argument constructor is used, so the environment comes only
        // from system properties and resource files.
        if (props.size() == 0) {
          statusMsg.append("<br> <font color=blue>InitialContext instantiation syntax = 'new InitialContext()'</font>");
          context = new InitialContext();
        } else {
          statusMsg.append("<br> <font color=blue>InitialContext instantiation syntax = 'new InitialContext(Hashtable)'</font>");
          context = new InitialContext(props);
        }
      } catch (Exception exc) {
        statusMsg.append("<br><font color=red><b>Problem instantiating InitialContext()</b></font><br>");
        request.setAttribute("statusInfoMsg1", statusMsg.toString());
        
        throw exc;
      }

      // ------------------
      // Perform lookup.
      // ------------------
      result = context.lookup(jndiName);

      // The rule separates the lookup settings from the found object's description in
      // statusInfoMsg2.
      request.setAttribute("statusInfoMsg1", statusMsg.toString() + "<hr>");
      request.setAttribute("statusInfoMsg2",
                           "<font color=blue><b>toString():</b> " + escapeHtml(result.toString()) +
                             "<p>");
      // Must follow the statusInfoMsg2 assignment above, because getFieldNamesValues prepends
      // whatever statusInfoMsg2 already holds.
      getFieldNamesValues(request, result);
    } catch (NamingException nexc) {
      // A NamingException rethrown from the InitialContext constructor also lands here, so this
      // message replaces the instantiation message set earlier. The method still returns true,
      // because a failed lookup is an expected result.
      String notFoundMessage = "Could not find entry with JNDI Name '" +
                                 escapeHtml(jndiName) + "'.";

      // --------------------------------------------
      // Could not perform lookup, return error msg.
      // --------------------------------------------
      request.setAttribute("statusInfoMsg1", notFoundMessage);
    } catch (Exception exc) {
      // getMessage() may be null; escapeHtml then returns null and the concatenation renders
      // "<pre>null</pre>". Returning false tells doPost to render the page and stop.
      request.setAttribute("statusInfoMsg2", "<pre>" + escapeHtml(exc.getMessage()) +
                             "</pre>");

      return false;
    } finally {
      if (context != null) {
        // A failure while closing is ignored, so it cannot replace the outcome already stored on
        // the request.
        try { context.close(); } catch (NamingException nexc) {}
      }
    }

    return true;
  }

  // -------------------------------------------------
  // getFieldNamesValues() - Obtain the field names and
  // values for the specified object.
  //
  // After getting the information, append it to the
  // statusInfoMsg2 request attribute for display.
  // -------------------------------------------------
  private void getFieldNamesValues(HttpServletRequest request, Object obj)
                            throws IOException {
    // ---------------------------------------------
    // Get all declared fields into an array.
    // ---------------------------------------------
    Field[] fieldArray = obj.getClass().getDeclaredFields();

    // -------------------------------------------------------
    // Obtain field names, types, and values and append them
    // to the statusMsg string.
    // -------------------------------------------------------
    StringBuffer statusMsg = new StringBuffer();

    // Only fields declared on the runtime class are listed, not inherited ones. Each field gets
    // its own try blocks, so one failure does not stop the rest.
    for (int i = 0; i < fieldArray.length; i++) {
      try {
        // ------------------------
        // First, get field name.
        // ------------------------
        String fName = fieldArray[i].getName();

        statusMsg.append("<b>Field Name:</b> " + fName + "<br>");

        // ---------------------------
        // Next, get field type.
        // ---------------------------
        Class fieldType = fieldArray[i].getType();

        statusMsg.append("<b>Field Type:</b> &nbsp; " + fieldType.toString() +
                         "<br>");
      } catch (Exception exc) {
      }

      try {
        // ---------------------
        // Finally, get value.
        // ---------------------
        fieldArray[i].setAccessible(true);

        Object valueObj = fieldArray[i].get(obj);
        // Any field whose name contains "password", in any case (e.g. "dbPassword"), shows a
        // placeholder instead of its value. A null value throws in toString and falls to the
        // generic catch.
        statusMsg.append("<b>Field Value:</b> " + (fieldArray[i].getName().toLowerCase().contains("password")
                         ? "<i>(password display suppressed)</i>" : escapeHtml(valueObj.toString())) +
                         "<p>");
      } catch (IllegalAccessException iae) {
        statusMsg.append("<b>Field Value:</b> &nbsp;[<i>java.lang.IllegalAccessException</i>]<p>");
      } catch (Exception exc) {
        // A value that could not be read still ends its entry, so entries stay separated.
        statusMsg.append("<p>");
      }
    }

    // Closes the blue font opened in the toString() part of statusInfoMsg2 that is prepended
    // below.
    statusMsg.append("</font>");

    // -------------------------------------------------
    // Get the original status message 2 string.
    // -------------------------------------------------
    String existingStatusMsg =
      (String) request.getAttribute("statusInfoMsg2");

    // ------------------------------------------
    // Add the new statusMsg to the old one.
    // ------------------------------------------
    statusMsg.insert(0, existingStatusMsg);
    // statusInfoMsg2 now holds the toString() part followed by the field list.
    request.setAttribute("statusInfoMsg2", statusMsg.toString());
  }

  // -------------------------------------------------
  // produceHtmlPage() - create a neatly formatted
  // HTML page.
  // -------------------------------------------------
  private void produceHtmlPage(HttpServletRequest request,
                               HttpServletResponse response)
                        throws IOException {
    // --------------------
    // Instantiate bean.
    // --------------------
    if (iafUtility == null) {
      // Created from the first request that renders a page and kept for this servlet instance.
      iafUtility = new IafUtility(request);
    }

    // --------------------------
    // Get Servlet output stream.
    // --------------------------
    ServletOutputStream out = response.getOutputStream();

    // ---------------------------------------
    // Set the content type for this servlet.
    // ---------------------------------------
    response.setContentType("text/html");

    // ---------------------------------------
    // Get the attributes set on the request.
    // ---------------------------------------
    String statusMsg1 = (String) request.getAttribute("statusInfoMsg1");
    String statusMsg2 = (String) request.getAttribute("statusInfoMsg2");
    String jndiName = (String) request.getAttribute("jndiName");
    String providerUrl = (String) request.getAttribute("jndiProviderUrl");
    String contextCache = (String) request.getAttribute("contextCache");

    // --------------------
    // Produce HTML page.
    // --------------------
    out.println("<html>");
    out.println("<head>");
    out.println(" <title>IAF JNDI Lookup Servlet</title>");
    out.println(" <script language='javascript'>");
    out.println(" <!-- begin script");
    out.println("  document.write('<body>');");
    out.println("  if (document.all||document.getElementById)");
    out.println("     document.body.style.background=\"url('/IafFrameworks/iaf/IafBackground.gif') white center no-repeat fixed\"");
    out.println(" // end script -->");
    out.println(" </script>");
    out.println("</head>");
    out.println("");
    out.println("  <center><h1>IAF JNDI Lookup Servlet</h1></center>");
    out.println("  <form name=myForm method=post>");
    out.println("    <table border=0 cellpadding=8 cellspacing=8>");
    out.println("      <tr>");
    out.println("        <th align=right nowrap valign=top>JNDI Provider URL:</th>");
    out.println("        <td>");
    // The value sits in single quotes, so escapeHtml must turn ' into &#39; for the attribute to
    // stay intact.
    out.println("          <input type=text size=40  name=jndiProviderUrl value='" +
                escapeHtml(providerUrl) + "'>");
    out.println("          <dd><i>Examples:</i> &nbsp; [blank] &nbsp; = &nbsp; (<i>server's naming service</i>)");
    out.println("          <dd><dd><dd>         iiop:/// &nbsp; = &nbsp; (<i>node's naming service</i>)");
    out.println("          <dd><dd><dd>         iiop://localhost:2809 &nbsp; = &nbsp; (<i>node's naming service</i>)");
    out.println("          <dd><dd><dd>         iiop://[cell]:9809 &nbsp; = &nbsp; (<i>cell's naming service</i>)");
    out.println("        </td>");
    out.println("      </tr>");
    out.println("      <tr>");
    out.println("        <th align=right nowrap valign=top>JNDI Name:</th>");
    out.println("        <td>");
    out.println("          <input type=text size=80  name=jndiName value='" +
                escapeHtml(jndiName) + "'>");
    out.println("          <dd><i>Examples:</i><d> &nbsp; cell/nodes/localhost/servers/server1/jdbc/DB239DataSource");
    out.println("          <dd><dd><dd>         jdbc/DB239DataSource");
    out.println("          <dd><dd><dd>         java:comp/env/jdbc/DB239DataSource");
    out.println("        </td>");
    out.println("      </tr>");
    out.println("      <tr>");
    out.println("        <th align=right nowrap valign=top>Context Cache:</th>");
    out.println("        <td>");
    // The radio values are the three cache modes; the one equal to the current contextCache is
    // checked. contextCache must be non-null, which initializeServlet guarantees.
    out.println("          <input type=radio name=contextCache value=''" +
                ((contextCache.equals("")) ? " CHECKED" : "") + "> Enable");
    out.println("          &nbsp; &nbsp; &nbsp; ");
    out.println("          <input type=radio name=contextCache value='none'" +
                ((contextCache.equals("none")) ? " CHECKED" : "") +
                "> Disable");
    out.println("          &nbsp; &nbsp; &nbsp; ");
    out.println("          <input type=radio name=contextCache value='cleared'" +
                ((contextCache.equals("cleared")) ? " CHECKED" : "") +
                "> Clear");
    out.println("          </td>");
    out.println("      </tr>");
    out.println("    </table");
    out.println("");
    out.println("   <p>");
    out.println("   <center>");
    out.println("   <input type='submit' value='Submit'>");
    out.println("   </center>");
    out.println("  </form>");
    out.println("  <p>");
    // Status messages are written raw because they carry markup; their user-supplied parts were
    // escaped when they were built.
    out.println("  <font color='red'>" + statusMsg1 + "</font>");
    out.println("  <br>");
    out.println("  <font color='red'>" + statusMsg2 + "</font>");
    out.println("</body>");
    out.println("</html>");

    // Closing the stream ends the response, so each request path calls produceHtmlPage exactly
    // once.
    out.close();
  }

  // -------------------------------------------------
  // escapeHtml() - Escape characters that are special
  // in HTML text and attribute values. A null value
  // is returned unchanged.
  // -------------------------------------------------
  private static String escapeHtml(String value) {
    // Null passes through, so callers that concatenate it print "null".
    if (value == null) {
      return null;
    }

    // Starts at the input length; it grows when characters expand, e.g. "<" becomes the
    // four-character "&lt;".
    StringBuffer escaped = new StringBuffer(value.length());

    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);

      switch (c) {
        case '<':
          escaped.append("&lt;");
          break;
        case '>':
          escaped.append("&gt;");
          break;
        case '&':
          escaped.append("&amp;");
          break;
        case '"':
          escaped.append("&quot;");
          break;
        case '\'':
          escaped.append("&#39;");
          break;
        default:
          escaped.append(c);
      }
    }

    return escaped.toString();
  }
}
