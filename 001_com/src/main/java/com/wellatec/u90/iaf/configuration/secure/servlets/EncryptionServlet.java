package com.wellatec.u90.iaf.configuration.secure.servlets;

import com.wellatec.u90.iaf.configuration.Rc4Key;
import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Servlet that handles GUI demo for RC4-compatible
 * encryptions.
 * <P>
 * Algorithm<br>
 * 1. Displays the form.<br>
 * 2. User enters data.<br>
 * 3. Processes data through Rc4Key.rc4() method.<br>
 * 4. Redisplays form, with results.<br>
 * 5. Goto 'unit 2'.<br>.
 */
public class EncryptionServlet extends HttpServlet
{
    private static final long serialVersionUID = -5351729244675509113L;
    // --- Object Attributes
    private IafUtility aIafUtility;

    /**
     * Output the HTML page.
     * 
     * @param request The request just received.
     * @param response The response.
     */
    private void buildHTML(HttpServletRequest request, HttpServletResponse response,
    		                boolean usingPinitPage, String message, String encryptionKey)
    {
        String finalMessage;
    	String errorMsg;
        
        try
        {
            // Created from the first request that reaches this method, then reused for all later
            // requests.
            if (aIafUtility == null)
                aIafUtility = new IafUtility(request);

            // The content type is set before getWriter so that its charset applies to the writer.
            response.setContentType("text/html");

            PrintWriter out = response.getWriter();

            out.println("<html>");
            out.println("<head>");
            out.println("<title>IAF RC4-Compatible Encryption Servlet</title>");
            out.println("</head>");
			out.println("<SCRIPT LANGUAGE=\"JavaScript\">");
			out.println("<!--");
			out.println("function submit(){");
			out.println("  document.submit();");
			out.println("return true;}");
			out.println("function resetPage(){");
			out.println("  document.frmReset.submit();");
			out.println("return true;}");
			out.println("<!-- end script -->");
			out.println("</SCRIPT>");
            out.println("<body" + aIafUtility.getBodyBgcolor() + " background=" + aIafUtility.getImageIafBackground() + ">");
            out.println("<center>");
            out.println("<h1>IAF RC4-Compatible Encryption Servlet</h1>");
            out.println("</center>");

            // ------------------------------------
            // Encrypt value only if not on init page
            //
            // If REAL value present
            //     Encrypt it
            // else
            //     Display an error
            // ------------------------------------
            finalMessage = message;
            errorMsg = "";
            // Both the message and the key must be non-empty; otherwise the message is echoed back
            // unchanged. A null or empty value fails the check.
            if ((message != null && message.length() > 0) &&
            	(encryptionKey != null && encryptionKey.length() > 0))
            {
                Rc4Key aRc4Key = new Rc4Key(encryptionKey);
                // The result replaces the shown message, so submitting the form again passes it
                // through rc4 with the same key.
                finalMessage = aRc4Key.rc4(message);
            }
            else
            {
            	// The initial GET page starts with empty fields on purpose, so no error is shown
            	// there.
            	if (! usingPinitPage)
                    errorMsg = "A <strong>Message</strong> and a <strong>Key</strong> are needed to proceed.";
            }
                           

            out.println("<form name=encrypt method=post>");
            out.println("<table" + aIafUtility.getHeadBgcolor() + " align=center border=5>");
            out.println("<tr>");
            out.println("    <th>String to process:</td>");
            out.println("    <td>");
            // Values go inside double-quoted attributes, so they are escaped. A null from a
            // missing parameter shows as the text "null".
            out.println("      <input type=text name=message size=45 value=\""+ escapeHtml(finalMessage) + "\">");
            out.println("  </td>");   
            out.println("<tr>");
            out.println("    <th>Encryption Key:</td>");
            out.println("    <td>");
            out.println("      <input type=text name=encryptionKey size=45 value=\"" + escapeHtml(encryptionKey) + "\">");
            out.println("  </td>");
            out.println("<tr>");
            out.println("    <th>&nbsp</td>");
            out.println("    <td align=center>");
            out.println("      <input type=button value=\"Process String\" onClick=\"submit()\">");
            out.println("  </td>");
            out.println("</table>");
            out.println("</form>");
            out.println("<center>");
            // errorMsg holds its own markup, so it is written without escaping.
            out.println("<font color=red>" + errorMsg + "</font>");
            out.println("</center>");
            out.println("<p>");
            out.println("<b>Note:</b> 'String to process' may or may not be encrypted.");
            out.println("<br> &nbsp; &nbsp; The servlet will make the determination.");
            out.println("</body>");
            out.println("</html>");
            out.println("</BODY></HTML>");
        }
        catch (Throwable th)
        {
            // Failures are only logged to stdout, and the page may already be partly written.
            System.out.println("Error creating init page to display." + th);
        }
    }

    /**
     * Escape text for output inside HTML; null is written as "null".
     * 
     * @param value The text.
     * 
     * @return The escaped text.
     */
    private static String escapeHtml(String value)
    {
        // String.valueOf turns null into the four characters "null".
        String text = String.valueOf(value);
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                // Example: <a href='x'> becomes &lt;a href=&#39;x&#39;&gt;, which is fit for both
                // single- and double-quoted attributes.
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Output the exception page.
     * 
     * @param th The exception.
     * @param response The response.
     */
    public void displayException(Throwable th, HttpServletResponse response)
    {
        try
        {
            response.setContentType("text/html");
            PrintWriter out = response.getWriter();

            out.println("<HTML>");
            out.println("<HEAD><TITLE></TITLE></HEAD>");
            out.println("<BODY>");

              out.println("<h3>An error has ocurred!</h3>  This demo just displays the exception and the stack trace below.");
              out.println("<h2>Exception</h2>");
              out.println(th);
            // println(th) prints "null" for a null throwable, so only the stack trace needs the
            // null check.
            if (th != null)
            {
              out.println("<h2>Stack Trace</h2>");
              th.printStackTrace(out);
            }

            out.println("</BODY></HTML>");
        }
        catch (Throwable th2)
        {
            System.out.println("Error creating error page for error " + th2);
        }
    }

    /**
     * Handler of GET request.
     * 
     * @param request The request just received.
     * @param response The response.
     *
     * @throws IOException
     */    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
    	      throws ServletException, IOException
    {
        try
        {
            // ---------------------------------------------------
            // First pass to this servlet
            //     Initailize attribute
            //     Display Html form
            // ---------------------------------------------------
            initializeServlet(request);
            // true marks the first page: the empty strings mean nothing is encrypted and no error
            // is shown.
            buildHTML(request, response, true, "", "");
        }
        catch (Throwable th)
        {
            displayException(th, response);
        }
    }

    /**
     * Handler of POST request. 
     * 
     * @param request The request just received.
     * @param response The response.
     *
     * @throws IOException
     */    
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    	      throws ServletException, IOException
    {
        try
        {
            // ---------------------------------------------------
            // IIf content of submitted data requires processing
            //     Get parameters
            // 
            String message = request.getParameter("message");
			String encryptionKey = request.getParameter("encryptionKey");

			// ----------------------------------------------------
			// User action
			//     Redisplay Html form
			//     Continue with "doPost" the next time
			// ----------------------------------------------------
            initializeServlet(request);
            buildHTML(request, response, false, 
            		 message,
					 encryptionKey);

        }
        catch (Throwable th)
        {
            // Any Throwable from the handling becomes an exception page, not a container error.
            displayException(th, response);
        }
    }

    /**
     * Lifecycle method. 
     * 
     * @param config The config.
     *
     * @throws ServletException
     */        
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);

    }
    
    /**
     * Initialize servlet internal state.
     * 
     * @param request The request.
     * 
     * @throws IOException
     */        
    public void initializeServlet(HttpServletRequest request)
            throws IOException
    {
    }

}
