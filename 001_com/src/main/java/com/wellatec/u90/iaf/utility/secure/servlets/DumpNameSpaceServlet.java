/*
 * Serves an HTML form for choosing a JNDI provider URL, starting context, context-cache mode and
 * report type, and on POST dumps that naming subtree into the page. Each request first gets
 * default request attributes from initializeServlet, then form values from getParameters, and
 * doWork (POST only) looks up the context and runs DumpNameSpace into a temporary file. doWork
 * then reads the file back line by line, escaping it and linking names to JndiLookupServlet.
 * produceHtmlPage renders the form and the two status messages from the same request attributes,
 * so the attributes are the only state passed between the steps.
 */
package com.wellatec.u90.iaf.utility.secure.servlets;

import com.wellatec.u90.iaf.configuration.ConfigurationPropertiesHelper;
import com.wellatec.u90.iaf.utility.IafUtility;
import com.ibm.websphere.naming.DumpNameSpace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Random;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
  DumpNameSpaceServlet
  
  Used to view the contents of any JNDI name space.

*/
public class DumpNameSpaceServlet extends HttpServlet
{

	private static final long	serialVersionUID	= 7678981827989775520L;

	/**
	 * Created lazily on the first rendered page and then kept for the servlet instance, so every
	 * later request reuses the object built from that first request.
	 */
	private IafUtility          aIafUtility     = null;
	
	/**
	 * Environment key put into the InitialContext Hashtable when the Context Cache radio sends a
	 * non-empty value ('none' or 'cleared'); the empty 'Enable' value leaves the key out.
	 */
	private static final String CACHE_OBJECT = "com.ibm.websphere.naming.jndicache.cacheobject";




//-------------------------------------------------------------------------------------------
public void init(javax.servlet.ServletConfig config) throws javax.servlet.ServletException {

  super.init(config);

}

 

//-------------------------------------------------------------------------------------------
public void doGet(HttpServletRequest request, HttpServletResponse response) 
					throws java.io.IOException
{

  
  //-- initialize servlet form fields --------------------
  initializeServlet(request, response);
  
  
  //-- get input parms (form fields) ---------------------
  getParameters(request);

  
  //-- give user a prompt - supply required fields -------
  request.setAttribute ("statusInfoMsg1", "Supply required form fields and click 'Submit'");
  
  
  //-- produce html page, incl. input/output areas -------
  produceHtmlPage(request, response);

}

 


//-------------------------------------------------------------------------------------------
public void doPost (HttpServletRequest  request
				  , HttpServletResponse response) throws java.io.IOException {


  //-- initialize servlet form fields --------------------
  initializeServlet(request, response);
  
  
  //-- get input parms (form fields) ---------------------
  if(! getParameters(request)) {
    // A missing form field leaves the defaults from initializeServlet in place, so the page can
    // still be rendered, with statusInfoMsg1 naming the last missing parameter.
    produceHtmlPage(request, response);
    return;
  }

  
  //-- run servlet "worker" method -----------------------
  boolean done = doWork(request);
  // On failure doWork has already put the error text in statusInfoMsg2, so both this branch and
  // the normal path just render the page with whatever attributes were set.
  if(! done) {
    produceHtmlPage(request, response);
    return;
  }
  

  //-- reproduce html page (incl. results) ---------------
  produceHtmlPage(request, response);
  
}




//-----------------------------------------------------------------------
public void initializeServlet(HttpServletRequest  request
							, HttpServletResponse response)  throws java.io.IOException {

  //-- set default values for form fields ----------------
  request.setAttribute ("startingContext", ""); 
  // Every attribute gets a non-null default because produceHtmlPage calls equals on reportType and
  // contextCache and escapes the rest; 'short' makes the Short radio checked by default.
  request.setAttribute ("reportType", "short"); 
  request.setAttribute ("jndiProviderUrl", ""); 
  request.setAttribute ("contextCache", "");

  request.setAttribute ("statusInfoMsg1", ""); 
  request.setAttribute ("statusInfoMsg2", "");   
  
}




//-----------------------------------------------------------------------
public boolean getParameters (HttpServletRequest request) 
{

  // Each block below is independent, so all four fields are attempted even after a failure, and a
  // later failure overwrites the statusInfoMsg1 text of an earlier one.
  boolean allOk = true;


  //----------------------------------------------------------------
  try {
    // A missing parameter makes getParameterValues return null, and indexing it throws; the catch
    // turns that into a status message instead of an error page.
    request.setAttribute ("jndiProviderUrl", (request.getParameterValues("jndiProviderUrl")[0] + "").trim()); 
  }
  catch (Exception e) {
    request.setAttribute ("statusInfoMsg1", "Severe - 'jndiProviderUrl' parameter not found!");
    allOk = false;
  }

  
  //----------------------------------------------------------------
  try {
    request.setAttribute ("startingContext", (request.getParameterValues("startingContext")[0] + "").trim()); 
  }
  catch (Exception e) {
    request.setAttribute ("statusInfoMsg1", "Severe - 'startingContext' parameter not found!");
    allOk = false;
  }

  
  //----------------------------------------------------------------
  try {
    request.setAttribute ("reportType", (request.getParameterValues("reportType")[0] + "").trim()); 
  }
  catch (Exception e) {
    request.setAttribute ("statusInfoMsg1", "Severe - 'reportType' parameter not found!");
    allOk = false;
  }

  
  //----------------------------------------------------------------
  try {
    request.setAttribute ("contextCache", (request.getParameterValues("contextCache")[0] + "").trim()); 
  }
  catch (Exception e) {
    request.setAttribute ("statusInfoMsg1", "Severe - 'contextCache' parameter not found!");
    allOk = false;
  }
  
  
  
 
  //-- return ok (or not ok) -----------------------------
  return allOk;

}




//-----------------------------------------------------------------------
private boolean doWork (HttpServletRequest request) throws java.io.IOException
{

  //-- set local variables (incl. input parms) -----------
  String startingContext  = (String) request.getAttribute ("startingContext");
  // These are the trimmed values stored by getParameters, or the initializeServlet defaults, so
  // none of them is null here.
  String reportType       = (String) request.getAttribute ("reportType");
  String jndiProviderUrl  = (String) request.getAttribute ("jndiProviderUrl");
  String contextCache     = (String) request.getAttribute ("contextCache");
 
 // -- local variable declarations ---------------------  
  StringBuffer statusMsg     = new StringBuffer();
  StringBuffer serviceReport = null;
  File   file                   = null;
  FileOutputStream outputStream = null;
  PrintStream      printStream  = null;
  FileInputStream inputStream       = null;
  InputStreamReader inputStreamReader = null;
    
                                                     
 //------------------------------------------------------------------
 try{
  // -- no starting context given and not on localhost: default to this server's context ---
  if(startingContext.length() == 0)
    if(! request.getServerName().equals("localhost")){
      // Only reached when the starting context is blank and the request did not come in as
      // 'localhost'; the node name comes from the ws390.nodename system property, falling back to
      // the local host name.
      String serverHostname = System.getProperty("ws390.nodename");
      	if(serverHostname == null)
    		serverHostname = InetAddress.getLocalHost().getHostName();
      
      	// Keeps only the first label of a dotted host name, e.g. 'node1.site.local' becomes
      	// 'node1'.
      	int ix = serverHostname.indexOf(".");
      	if(ix != -1)
	     	serverHostname = serverHostname.substring(0,ix);
      
      	String applicationHost = 
			(String) getServletContext().getAttribute("com.ibm.websphere.servlet.application.host");
      
      	// Builds a path such as 'cell/nodes/node1/servers/server1' from the node name and the
      	// servlet context attribute; a null attribute becomes the text 'null' in the path.
      	startingContext = "cell/nodes/" + serverHostname + "/servers/" + applicationHost;
      
      	// update displayed Starting Context...
      	request.setAttribute ("startingContext", startingContext);
    }

  // Every user-supplied value placed in status markup goes through escapeHtml, because
  // statusInfoMsg1 is printed into the page unescaped.
  statusMsg.append("<font color=blue><b>JNDI Provider URL:</b>&nbsp; " + 
  					 escapeHtml(jndiProviderUrl) + "</font>");
  statusMsg.append("<br>");
  statusMsg.append("<font color=blue><b>Starting Context:</b>&nbsp; &nbsp; &nbsp; &nbsp; " + 
  					escapeHtml(startingContext) + "</font>");  
  statusMsg.append("<br>");

  
 
  // -- instantiate JNDI initial context --------------------------------
  InitialContext ctx = null;
  // Only non-blank form values are added, and an empty table selects the no-argument
  // InitialContext constructor below.
  Hashtable hash = new Hashtable();
  
  if(jndiProviderUrl.trim().length() != 0){
  	statusMsg.append("<br> <font color=blue>" +
  		"(" + Context.PROVIDER_URL + ", " + escapeHtml(jndiProviderUrl) +
  						") will be utilized when instantiating InitialContext</font>");
  	hash.put(Context.PROVIDER_URL, jndiProviderUrl);
  }
  
  if(contextCache.trim().length() != 0){
  	statusMsg.append("<br> <font color=blue>" +
  		"("+ CACHE_OBJECT + ", " + escapeHtml(contextCache) +
  						") will be utilized when instantiating InitialContext</font>");
  	hash.put(CACHE_OBJECT, contextCache);  					
  }
  // -- instantiate JNDI initial context ---------------------
  try{
  	if(hash.size() == 0){ 
  	   statusMsg.append("<br> <font color=blue>" +
  	   			"InitialContext instantiation syntax = 'new InitialContext()'</font>");
   	   ctx = new InitialContext();
  	}else{
	   statusMsg.append("<br> <font color=blue>" +
  	   			"InitialContext instantiation syntax = 'new InitialContext(Hashtable)'</font>");  	
  	   ctx = new InitialContext(hash);  	
  	}
   }catch(Exception e){
     // The partial status text is stored before rethrowing so the page still shows how far setup
     // got; the outer catch then sets statusInfoMsg2.
     statusMsg.append("<br><font color=red><b>Problem instantiating InitialContext()</b></font><br>");
     request.setAttribute ("statusInfoMsg1", statusMsg.toString());
     throw e;
  }	 

  
  // -- get requested "starting context" thru JNDI initial context --------
  Context topContext = null;
  try{
    statusMsg.append("<br> <font color=blue>" +
  				"Starting Context syntax = '(Context) ctx.lookup(" + 
  				escapeHtml(startingContext) + ")'</font>");
  
    // A blank startingContext is looked up as the empty name, which is the root of the chosen
    // naming service.
    topContext = (Context) ctx.lookup(startingContext);
  } catch(Exception e){

    statusMsg.append("<br><font color=red><b>Problem doing lookup of starting context</b></font><br>");
    request.setAttribute ("statusInfoMsg1", statusMsg.toString());
    throw e;
  }

  statusMsg.append("<br>");
  // Stored before the dump starts so the provider and context details are shown even if the dump
  // or file handling fails afterwards.
  request.setAttribute ("statusInfoMsg1", statusMsg.toString());  

  serviceReport = new StringBuffer();
  serviceReport.append("<font color=blue>");

  
  //-- set up file details for DumpNameSpace ------------------------------------
  String fileName = ConfigurationPropertiesHelper.GetIafMOD();
  // A random non-negative number keeps concurrent requests from sharing one temporary file;
  // Integer.MIN_VALUE stays negative after multiplying by -1, so that one value yields a '-' in
  // the name.
  Random random = new Random();
  int xFileName = random.nextInt();
  if(xFileName  < 0)
  	xFileName = xFileName * -1;
  // Gives a path of the form <IafMOD dir>/config/DumpNameSpaceServlet<number>.tmp using the
  // platform file separator.
  String fName = fileName + System.getProperty("file.separator") + "config" +
  				 System.getProperty("file.separator") + "DumpNameSpaceServlet" + 
  				 Integer.toString(xFileName) + ".tmp";
 
   System.out.println(fName);

  // -- create temporary file for the dump output -------------------------------------  
  file = new File(fName);

  // Removes any leftover file with the same name so the dump starts from an empty file.
  if(file.exists())
    file.delete(); 

  outputStream = new FileOutputStream(file);
  printStream  = new PrintStream(outputStream); 

  // Any reportType other than 'long' gives level 1.
  int reportLevel = 1;  // -- set report level ----
  if(reportType.equals("long"))
    reportLevel = 2;

  DumpNameSpace dns = new DumpNameSpace(printStream, reportLevel);  
  dns.generateDump(topContext);
  // Closing both streams before reopening the file for reading makes sure all dump output has been
  // flushed to disk.
  printStream.close();
  outputStream.close();  // flush outputstream
  
  inputStream = new FileInputStream(file);
  inputStreamReader = new InputStreamReader(inputStream); 
  BufferedReader in= new BufferedReader(inputStreamReader);
  
  // -- loop thru records in dump output... ---------------------------
  String s = in.readLine();
  // Every dump line is trimmed and either turned into a link or HTML-escaped, then appended with a
  // line break.
  while (s != null) {
  	String line = s.trim();
  	boolean linked = false;
  	
  	// -- link records that hold a "(top)/" name to the JNDI lookup servlet ---
  	int ixNoName = line.indexOf("(top)/");
  	if(ixNoName != -1){
  		int ixPos = line.indexOf(" ");
  		if(ixPos != -1){	  			
  			StringBuffer buff = new StringBuffer();
  			// The name token is the text between the first and second spaces; with no second space
  			// it runs to the end of the line.
  			int nameLength = line.substring(ixPos+1).indexOf(" ");
			if(nameLength == -1)
			   nameLength = line.length() - (ixPos) - 1;
			String jndiName = null;

  			// For the line '12 (top)/jdbc/ds javax.sql.DataSource', ixPos is 2, ixNoName is 3 and
  			// nameLength is 13; with a blank starting context the name is substring(9,16) =
  			// 'jdbc/ds', otherwise substring(8,16) keeps the leading slash, giving e.g.
  			// 'cell/jdbc/ds'.
  			if(startingContext.length() == 0)
  				jndiName = startingContext + line.substring(ixNoName+6,ixPos+1+nameLength);
  			else
  				jndiName = startingContext + line.substring(ixNoName+5,ixPos+1+nameLength);

  			// Rebuilds the line as escaped prefix ('12 '), a link whose text is the name token
  			// ('(top)/jdbc/ds'), and the escaped remainder (' javax.sql.DataSource').
  			buff.append(escapeHtml(line.substring(0, ixPos+1)));
  			// Both query values are URL-encoded as UTF-8, so slashes and spaces in names survive
  			// as single parameters, and the lookup opens in a new window.
  			buff.append("<a href=com.wellatec.u90.iaf.utility.secure.servlets.JndiLookupServlet?jndiProviderUrlGet=" + URLEncoder.encode(jndiProviderUrl, "UTF-8") + 
	   				"&jndiNameGet=" + URLEncoder.encode(jndiName, "UTF-8") +
	   				" target=_blank>");

  			buff.append(escapeHtml(line.substring(ixPos+1, ixPos+1+nameLength)));
  			buff.append("</a>");

  			// Skipped when the name token runs to the end of the line, which leaves no remainder
  			// to append.
  			if(ixPos+1+nameLength < line.length())
  				buff.append(escapeHtml(line.substring(ixPos+1+nameLength)));
  			line = buff.toString();	  
  			linked = true;
  		}	
  	}	
  	// Lines without '(top)/' or without a space are escaped as plain text.
  	if(! linked)
  		line = escapeHtml(line);
  	serviceReport.append(line + "<br>\n");
	s = in.readLine();	 
 }
 serviceReport.append("</font>");
 }
 catch (NamingException ne)
 {
   // Any NamingException, including one from creating the InitialContext, is reported as a missing
   // starting context.
   request.setAttribute ("statusInfoMsg2", "<p><b>ERROR:</b> &nbsp; Could not find context '" + 
					escapeHtml(startingContext) + "'.");
   return false;
 } 					 
 catch (Exception e)
 {
   // A null exception message is turned into null by escapeHtml and appears as the text 'null'
   // inside the pre block.
   request.setAttribute ("statusInfoMsg2", "<pre>" + escapeHtml(e.getMessage()) + "</pre>");
   return false;
 }
 finally{
   // -- close stuff --------------------------------
   if(outputStream != null)
   	outputStream.close();
   
   // This block runs on every exit from the try, including the early returns in the catch blocks,
   // so the temporary file is removed whether or not the dump succeeded.
   if(printStream != null)
   		printStream.close();
   		
   if(inputStreamReader != null)
   		inputStreamReader.close();
   		
   if(inputStream != null)
       inputStream.close();
   
   // Deleting only after the readers are closed leaves no open handle on the file when it is
   // removed.
   if(file != null)
   		if(file.exists()) 
   			file.delete(); 
 } 					 
 // Only reached when the try completed, so the formatted report replaces the empty default in
 // statusInfoMsg2.
 request.setAttribute ("statusInfoMsg2", serviceReport.toString()); 					 


 
 //----------------------------------------------------------
 return true;

}




//-----------------------------------------------------------------------
private void produceHtmlPage (HttpServletRequest  request
						    , HttpServletResponse response) throws java.io.IOException {

//-- create IafUtility object, if required -
  if(aIafUtility == null)
     aIafUtility = new IafUtility(request);


  //-- local variable declarations ------------------------
  javax.servlet.ServletOutputStream servletOut = response.getOutputStream();
  // Renders the same page for GET, failed POST and successful POST; only the attribute values
  // differ.
  response.setContentType("text/html");

  String statusInfoMsg1   = (String) request.getAttribute  ("statusInfoMsg1");
  String statusInfoMsg2   = (String) request.getAttribute  ("statusInfoMsg2");
  String startingContext  = (String) request.getAttribute ("startingContext");
  String reportType       = (String) request.getAttribute ("reportType");
  String jndiProviderUrl  = (String) request.getAttribute ("jndiProviderUrl");
  String contextCache     = (String) request.getAttribute ("contextCache");
  
  
  //-- produce page format ----------------------------------
  servletOut.println("<html>");
  servletOut.println("<head>");
  servletOut.println(" <title>IAF Dump Name Space Servlet</title>");
  servletOut.println(" <script language='javascript'>");
  servletOut.println(" <!-- begin script");
  servletOut.println("  document.write('<body>');");  
  servletOut.println("  if (document.all||document.getElementById)");
  servletOut.println("     document.body.style.background=\"url('/IafFrameworks/iaf/IafBackground.gif') white center no-repeat fixed\"");
  servletOut.println(" // end script -->");
  servletOut.println(" </script>");
  servletOut.println("</head>");
  servletOut.println("");
  servletOut.println("  <center><h1>IAF Dump Name Space Servlet</h1></center>");
  servletOut.println("  <form name=myForm method=post>");
  servletOut.println("    <table border=0 cellpadding=5 cellspacing=5>");
  servletOut.println("      <tr>");
  servletOut.println("        <th align=right nowrap valign=top>JNDI Provider URL:</th>");
  servletOut.println("        <td>");
  // Values go inside single-quoted attributes, and escapeHtml turns an apostrophe into &#39;, so a
  // submitted value cannot end the attribute early.
  servletOut.println("          <input type=text size=40  name=jndiProviderUrl value='" + escapeHtml(jndiProviderUrl) + "'>");
  servletOut.println("          <dd><i>Examples:</i> &nbsp; [blank] &nbsp; = &nbsp; (<i>server's naming service</i>)");
  servletOut.println("          <dd><dd><dd>         iiop:/// &nbsp; = &nbsp; (<i>node's naming service</i>)");  
  servletOut.println("          <dd><dd><dd>         iiop://localhost:2809 &nbsp; = &nbsp; (<i>node's naming service</i>)");  
  servletOut.println("          <dd><dd><dd>         iiop://[cell]:9809 &nbsp; = &nbsp; (<i>cell's naming service</i>)");  
  servletOut.println("        </td>");
  servletOut.println("      </tr>");          
  servletOut.println("      <tr>");
  servletOut.println("        <th align=right nowrap valign=top>Starting Context:</th>");
  servletOut.println("        <td>");
  servletOut.println("          <input type=text size=80  name=startingContext value='" + escapeHtml(startingContext) + "'>");
  servletOut.println("          <dd><i>Examples:</i> &nbsp; [blank] &nbsp; = &nbsp; (<i>this server's root context</i>)");
  servletOut.println("          <dd><dd><dd>         cell/nodes/[node]/servers/[server]");
  servletOut.println("          <dd><dd><dd>         java:");
  servletOut.println("          <dd><dd><dd>         local:");  
  servletOut.println("        </td>");
  servletOut.println("      </tr>");
  servletOut.println("      <tr>");
  servletOut.println("        <th align=right nowrap valign=top>Context Cache:</th>");
  servletOut.println("        <td>");
  // The Enable radio posts an empty string, which doWork treats as no cache setting; 'none' and
  // 'cleared' are passed through as the cache property value.
  servletOut.println("          <input type=radio name=contextCache value=''" + 
  						(contextCache.equals("")  ? " CHECKED" : "") + "> Enable");
  servletOut.println("          &nbsp; &nbsp; &nbsp; "); 
  servletOut.println("          <input type=radio name=contextCache value='none'" + 
  						(contextCache.equals("none")  ? " CHECKED" : "") + "> Disable");
  servletOut.println("          &nbsp; &nbsp; &nbsp; "); 
  servletOut.println("          <input type=radio name=contextCache value='cleared'" + 
  						(contextCache.equals("cleared")  ? " CHECKED" : "") + "> Clear");    
  servletOut.println("        </td>");
  servletOut.println("      </tr>");
  servletOut.println("      <tr>");
  servletOut.println("        <th align=right nowrap valign=top>Report Type:</th>");
  servletOut.println("        <td>");
  servletOut.println("          <input type=radio name=reportType value='short'" + 
  						(reportType.equals("short")  ? " CHECKED" : "") + "> Short");
  servletOut.println("          &nbsp; &nbsp; &nbsp; "); 
  servletOut.println("          <input type=radio name=reportType value='long'" + 
  						(reportType.equals("long")  ? " CHECKED" : "") + "> Long");
  servletOut.println("        </td>");
  servletOut.println("      </tr>");
  servletOut.println("    </table");
  servletOut.println("");
  servletOut.println("   <p>");
  servletOut.println("   <center>");
  servletOut.println("   <input type='submit' value='Submit'>");
  servletOut.println("   </center>");
  servletOut.println("  </form>");
  servletOut.println("  <p>");
  // Both messages are written raw because they already contain markup; their user-supplied parts
  // were escaped when the messages were built.
  servletOut.println("  <font color='red'>" + statusInfoMsg1 + "</font>");
  servletOut.println("  <br>");
  servletOut.println("  <font color='red'>" + statusInfoMsg2 + "</font>");
  servletOut.println("</body>");
  servletOut.println("</html>");
  // Closing the stream ends the response, so nothing may be written after this call.
  servletOut.close();
}




//-----------------------------------------------------------------------
private static String escapeHtml(String value) {
  // Null passes through unchanged; otherwise the five characters &, <, >, " and ' are replaced,
  // e.g. "a<b'" becomes "a&lt;b&#39;".
  if(value == null)
    return null;
  // The buffer starts at the input length and grows as entities lengthen the output.
  StringBuffer sb = new StringBuffer(value.length());
  for(int i = 0; i < value.length(); i++) {
    char c = value.charAt(i);
    switch(c) {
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
