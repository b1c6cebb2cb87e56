/*
 * Serves HTML pages that list the JVM's system properties and let a user add, change or remove
 * them in memory. Each request first resets a fixed set of request attributes in
 * initializeServlet, then getParameters copies the form fields over them, so later steps read
 * attributes and find empty strings, or an empty array, rather than null. GET picks the sorted
 * list page or the one-property edit page by whether a property name was sent; POST dispatches on
 * the submitted action button (Update, New, Delete) and then renders one of those same two pages.
 * Across requests, the servlet itself keeps only the lazily built page-style helper aIafUtility.
 */
package com.wellatec.u90.iaf.configuration.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that displays and edits the in-memory system properties.
 */
public class SystemPropertiesServlet extends HttpServlet
{
    private static final long serialVersionUID = -8069530125057846691L;
    // --- Object Attributes
    private IafUtility aIafUtility;
    
    // ------------------------------------------------------
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        // Writes the loader that loaded this servlet to standard output once, when the container
        // initializes it.
        System.out.println("SystemPropertiesServlet.init() " + getClass().getClassLoader());
    } /* init */

    public void destroy()
    {
    } /* destroy */
    
    /**
     * Handler of GET request.
     * 
     * @param request The request just received.
     * @param response The response.
     *
     * @throws IOException
     */    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
                throws IOException
    {
        // The propertyName attribute tested below is never null here, because getParameters always
        // sets it; a blank name shows the full list, while a request such as
        // ?propertyName=java.home, which is what the links on the list page send, opens the edit
        // page for that key.
        System.out.println("SystemPropertiesServlet.goGet() " + getClass().getClassLoader());
    	
        // ---------------------------------
        // Initialize the servlet and the request
        initializeServlet(request, response);

        // ---------------------------------
        // Get client-provided data
        getParameters(request);
        
        // ---------------------------------
        // Process display requests 
        if ( ((String)request.getAttribute("propertyName")).trim().length() == 0)
        {
            // ---------------------------------
            // No property requested
            // Display all properties
            produceShowAllPropertiesPage(request, response);
        }
        else
        {
            // ---------------------------------
            // Display the requested property
            // for editing
            produceEditOnePropertyPage(request, response);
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
                throws IOException
    {   	
        // ---------------------------------
        // Initialize the servlet and the request
        initializeServlet(request, response);

        // ---------------------------------
        // Get client-provided data
        getParameters(request);

        // ---------------------------------
        // Determine reason for this 'POST'
        // Then get the next page to display
        String action = (String)request.getAttribute("action");

        // The action is an empty string when no button was pressed. Matching ignores case, so the
        // button value "Update" selects the first branch. An empty or unknown action matches no
        // branch and writes no page.
        if (action.equalsIgnoreCase("update"))
        {
            // --------------------------------
            // Store provided (name, value) into system
            String propertyName = (String)request.getAttribute("propertyName");
	        // The value may be an empty string, and that empty string is stored as the property's
	        // value.
	        String propertyValue = (String)request.getAttribute("propertyValue");
	        // A blank name skips the store, since System.setProperty throws
	        // IllegalArgumentException for an empty key.
	        if (propertyName.length() != 0)
	        {
	            // Changes the property for the whole running JVM only; nothing is written to any
	            // file.
	            System.setProperty(propertyName, propertyValue);
                // The name is escaped here because the status messages are later written into the
                // page without escaping.
                request.setAttribute("statusInfoMsg1", "Property '" + escapeHtml(propertyName) + "' has been updated." + 
                                                       "<dd><b>Note:</b> Be aware that these changes only affect in-memory values.  The physical file has not been changed." +
                                                       "<dd><dd>The changes will be lost if the application or jvm is restarted.");
	        }            
            
            // --------------------------------
            // Display the properties page
            // Again showing _currently_ saved properties
            produceShowAllPropertiesPage(request, response);
        }
        else if (action.equalsIgnoreCase("New"))
        {
            // Reached from the list page's New button, which sends no property name, so the edit
            // page opens with empty name and value fields.
            request.setAttribute("statusInfoMsg1", "Provide desired data and click 'Update'");

            produceEditOnePropertyPage(request, response);
        }
        else if (action.equalsIgnoreCase("Delete"))
        {
            // ------------------
            // Get name of properties to delete
            // and remove them from the system properties
            processDeleteRequest(request);

            // --------------------------------
            // Display the properties page
            produceShowAllPropertiesPage(request, response);
        }

    }
    
    /**
     * Initialize servlet internal state.
     * 
     * @param request The request.
     * @param response The response.
     * 
     * @throws IOException
     */        
    public void initializeServlet(HttpServletRequest request,
                                  HttpServletResponse response)
           throws IOException
    {    	
        // The three status slots must hold strings, because both pages concatenate them into the
        // output, and a missing attribute would print as the text "null".
        request.setAttribute("statusInfoMsg1", "");
        request.setAttribute("statusInfoMsg2", "");
        request.setAttribute("statusInfoMsg3", "");
        
        // Defaults that getParameters overwrites when the matching form field is present.
        request.setAttribute("action", "");
        request.setAttribute("propertyName", "");
        request.setAttribute("propertyValue", "");
        return;
    }

    /**
     * Extract request values.
     * 
     * @param request The request
     */    
    public void getParameters(HttpServletRequest request)
    {
        // --------------------------------
        // Get caller provided data
        // of name/value pair
        try
        {
            // getParameterValues returns null for an absent field, so indexing [0] throws and the
            // catch stores an empty string instead; appending "" turns the value into a String,
            // and trim turns " Update " into "Update".
            request.setAttribute("action", (request.getParameterValues("action")[0]  + "").trim());
        }
        catch (Exception ex)
        {
            // --------------------------
            // Initialize variables to be empty strings
            request.setAttribute("action", "");
        }
        
        try
        {
            // Trimming here means a property whose name begins or ends with spaces can be neither
            // edited nor created through this form.
            request.setAttribute("propertyName", (request.getParameterValues("propertyName")[0]  + "").trim());
        }
        catch (Exception ex)
        {
            // --------------------------
            // Initialize variables to be empty strings
            request.setAttribute("propertyName", "");
        }

        try
        {
            // The value is trimmed too, so leading and trailing spaces never reach the stored
            // property.
            request.setAttribute("propertyValue", (request.getParameterValues("propertyValue")[0]  + "").trim());
        }
        catch (Exception ex)
        {
            // --------------------------
            // Initialize variables to be empty strings
            request.setAttribute("propertyValue", "");
        }

        // ---------------------------
        // If no properties specified for delete
        // then make an empty array
        try
        {
            // Collects every checked checkbox of the list page, one entry per selected row.
            String[] propertyNames = null;   
            propertyNames = request.getParameterValues("deletePropertyName");
            if (propertyNames == null)
            {
                // -------------------------------
                // Use this empty array in subsequent code
                propertyNames = new String[0];
            }
            
            // Always stores an array, either the posted names or an empty one, so
            // processDeleteRequest can loop without a null check.
            request.setAttribute("deletePropertyName", propertyNames);
        }
        catch (Exception ex)
        {
            // ----------------------------
            // Create an 'empty' array to use
            // in subsequent code as a place holder
            request.setAttribute("deletePropertyName", new String[0]);
        }
        
    }
    
    /**
     * This method deletes each indicated property
     * that is in the system
     *
     * @param request The request
     */    
    public void processDeleteRequest(HttpServletRequest request)
    {
        String propertyName;
        // The cast relies on getParameters having run first in this request and stored a String
        // array under this name.
        String[] propertyNameArray = (String[])request.getAttribute("deletePropertyName");

        // System.getProperties returns the current system property set itself, so removals below
        // take effect on the live properties.
        Properties properties = System.getProperties();

        for (int i = 0; i < propertyNameArray.length; i++)
        {
            propertyName = propertyNameArray[i];
            System.out.println("deleteProperty(" + propertyName + ")");
            // Removing a name that is not present does nothing, so duplicate or stale checkbox
            // values cause no error.
            properties.remove(propertyName);
        }

        // Hands the same Properties object back, keeping the edited set installed as the system
        // properties.
        System.setProperties(properties);

        // Set even when no boxes were checked and nothing was removed.
        request.setAttribute("statusInfoMsg1", "Requested property entries have been deleted." + 
                                               "<dd><b>Note:</b> Be aware that these changes only affect in-memory values.  The physical file has not been changed." +
                                               "<dd><dd>The changes will be lost if the application or jvm is restarted.");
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
        // String.valueOf turns null into the text "null" before escaping.
        String text = String.valueOf(value);
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Replaces the five characters with meaning in HTML text and in quoted attributes; for
            // example a<b&'c' becomes a&lt;b&amp;&#39;c&#39;. The single quote is escaped because
            // the pages put values in single-quoted attributes.
            switch (c)
            {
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
     * Builds complete page and outputs it to END user
     *
     * @param request The request
     * @param response The response.
     *
     * @throws IOException
     */
    private void produceShowAllPropertiesPage(HttpServletRequest request,
                                              HttpServletResponse response)
                throws IOException
    {
        // Built from the first request that reaches either page and then reused for every later
        // request; it supplies the colors and background image.
        if (aIafUtility == null)
            aIafUtility = new IafUtility(request);
	    
        String propertyName;

        ServletOutputStream out = response.getOutputStream();
        response.setContentType("text/html");
        
        String statusMsg1 = (String)request.getAttribute("statusInfoMsg1");
        String statusMsg2 = (String)request.getAttribute("statusInfoMsg2");
        String statusMsg3 = (String)request.getAttribute("statusInfoMsg3");
        
        // Enumerates every key, including keys that come only from default properties.
        Enumeration props = System.getProperties().propertyNames();

        ArrayList list = new ArrayList();

        while (props.hasMoreElements())
            list.add(props.nextElement());

        // Sorts by natural String order, which is case-sensitive, so names starting with uppercase
        // letters come before lowercase ones.
        Collections.sort(list);

        Object[] orderedProps = list.toArray();

        out.println("<html>");
        out.println("<head>");
        out.println(" <title>IAF System Properties Servlet</title>");
        out.println("</head>");
        out.println("");

        out.println("<body" + aIafUtility.getBodyBgcolor() + " background=" + aIafUtility.getImageIafBackground() + ">");
        out.println(" <center><h1><font" + aIafUtility.getHeadFgcolor() + ">");
        out.println(" IAF System Properties Servlet");
        out.println(" </font></h1></Center>");

        out.println("<h4 align=center>");
        out.println("  <font color=red>(Be aware that changes will be lost when the app or jvm is restarted)</font>");
        out.println("</h4>");

        // ------------------------------------------
        // Output the grid containing property name,
        // value and the delete flag
        out.println("<form name=myForm method=post action='" + getClass().getName() + "'>");
        out.println(" <table align=center border=1 cellpadding=3 cellspacing=3 width=50%>");
        out.println("  <tr bgcolor=gray>");
        out.println("   <th align=center nowrap width=10%>Delete</th>");
        out.println("   <th align=left nowrap width=40%>Name</th>");
        out.println("   <th align=left nowrap width=50%>Value</th>");
        out.println("  </tr>");

        for (int i = 0; i < orderedProps.length; i++)
        {
            propertyName = (String)orderedProps[i];
            // Falls back to an empty string when the key has no String value.
            String propertyValue = System.getProperty(propertyName, "");

            // --------------------------
            // If a path-like property
            // then segment it
            if ((propertyName.indexOf("path") > -1) ||
                (propertyName.indexOf("dirs") > -1))
            {
                // -----------------------
                // Break out each value
                // and add newline
                String temp2 = "";
                String newValue = propertyValue;

                // For names containing "path" or "dirs", such as java.class.path, the value is
                // split at each path separator and each piece is escaped and shown on its own
                // line.
                String pathSeparator = System.getProperty("path.separator");
                int ndx = newValue.indexOf(pathSeparator);
                while (ndx > -1)
                {
                    // With separator ":" the value "a.jar:b.jar" yields "a.jar<br>" here and
                    // leaves "b.jar" for after the loop. The next search starts one character past
                    // the separator.
                    temp2 = temp2 + escapeHtml(newValue.substring(0, ndx)) + "<br>"; 
                    newValue = newValue.substring(ndx + 1);
                    ndx = newValue.indexOf(pathSeparator);
                }
   
                // The last piece, which has no separator after it, is appended without a trailing
                // break.
                propertyValue = temp2 + escapeHtml(newValue);
           }
            else
            {
                // Other values are escaped whole, with no splitting.
                propertyValue = escapeHtml(propertyValue);
            }

            // The escaped name is reused as the checkbox value, in the link's query string and as
            // the link text.
            String safeName = escapeHtml(propertyName);
            out.println("  <tr>");
            // The checkbox carries the property name, so pressing Delete posts the names of all
            // checked rows under deletePropertyName.
            out.println("   <td align=center valign=top><input type=checkbox name='deletePropertyName' value='" + safeName + "'></td>");
            // The link points to this servlet by its class name with a propertyName query, and
            // doGet turns that into the edit page for this key.
            out.println("   <td align=left valign=top><a href='" + getClass().getName() + "?propertyName=" + safeName + "'>" + safeName + "</a></td>");
            out.println("   <td align=left valign=top>" + propertyValue + "&nbsp;</td>");
            out.println("  </tr>");
        }

        out.println("  <tr>");
        out.println("   <td align=left>");
        // Both buttons share the name action, so the value of the pressed button is the action
        // that doPost dispatches on.
        out.println("    <input type=Submit name=action value=Delete>");
        out.println("   </td>");
        out.println("   <td align=left> &nbsp;");
        out.println("    <input type=Submit name=action value=New>");
        out.println("   </td>");
        out.println("   <td align=left> &nbsp;</td>");
        out.println("  </tr>");
        out.println(" </table>");
        out.println("</form>");

        // ---------------------------
        // Display any status messages
        out.println("<p>");
        // Status messages are printed as they are, which lets them contain markup such as the <dd>
        // tags set in doPost and processDeleteRequest.
        out.println("   <font color='red'>" + statusMsg1 + "</font>");
        out.println("<br>");
        out.println("   <font color='red'>" + statusMsg2 + "</font>");
        out.println("<br>");
        out.println("   <font color='red'>" + statusMsg3 + "</font>");
        out.println("</body>");
        out.println("</html>");
        // Closing the stream finishes the response body.
        out.close();
    }

    /**
     * Builds complete page and outputs it to END user.
     *
     * @param request The request
     * @param response The response.
     *
     * @throws IOException
     */
    private void produceEditOnePropertyPage(HttpServletRequest request,
                                            HttpServletResponse response)
                throws IOException
    {
        if (aIafUtility == null)
            aIafUtility = new IafUtility(request);
	    
        ServletOutputStream out = response.getOutputStream();
        response.setContentType("text/html");
        
        String statusMsg1 = (String)request.getAttribute("statusInfoMsg1");
        String statusMsg2 = (String)request.getAttribute("statusInfoMsg2");
        String statusMsg3 = (String)request.getAttribute("statusInfoMsg3");
        
        // Both attributes are strings, never null, because getParameters always sets them.
        String propertyName = (String)request.getAttribute("propertyName");
        String propertyValue = (String)request.getAttribute("propertyValue");
        
        // -----------------------------------------------
        // If a property name is given, show its current value
        if (propertyName.length() != 0)
        {
            // When a name is given, its current system value replaces any posted value, and an
            // unset name shows an empty value; with no name, the posted value, normally empty, is
            // shown.
            propertyValue = System.getProperty(propertyName, "");
        }
        
        // -------------------------
        // Produce full HTML page
        out.println("<html>");
        out.println("<head>");
        out.println(" <title>IAF System Properties Servlet</title>");
        out.println("</head>");
        out.println("");

        out.println("<body" + aIafUtility.getBodyBgcolor() + " background=" + aIafUtility.getImageIafBackground() + ">");
        out.println(" <center><h1><font" + aIafUtility.getHeadFgcolor() + ">");
        out.println(" IAF System Properties Servlet");
        out.println(" </font></h1></Center>");

        out.println("<h4 align=center>");
        out.println("  <font color=red>(Be aware that changes will be lost when the app or jvm is restarted)</font>");
        out.println("</h4>");

        // ------------------------------------------
        // Output editable form with name & value attributes
        out.println("<form name=myForm method=post>");
        out.println(" <table width=50% align=center cellpadding=3 cellspacing=3 border=1>");

        out.println("  <tr>");
        out.println("   <th bgcolor=gray>Name:</th>");
        out.println("   <td>");
        // Single-quoted attribute, so escapeHtml's handling of the apostrophe keeps names that
        // contain quotes intact in the field.
        out.println("    <input type=text name=propertyName value='" + escapeHtml(propertyName) + "'>");
        out.println("   </td>");
        out.println("  </tr>");
        
        out.println("  <tr>");
        out.println("   <th bgcolor=gray>Value:</th>");
        out.println("   <td>");
        out.println("    <input type=text name=propertyValue value='" + escapeHtml(propertyValue) + "'>");
        out.println("   </td>");
        out.println("  </tr>");
        
        out.println(" </table>");
        out.println(" <p>");

        out.println(" <center>");
        // The form has no action attribute, so Update posts the name, the value and action=Update
        // back to the URL of the current page, where doPost stores the property.
        out.println("  <input type=Submit name=action value=Update>");
        out.println(" </center>");

        out.println("</form>");

        // ---------------------------
        // Display any status messages
        out.println("<p>");
        out.println("   <font color='red'>" + statusMsg1 + "</font>");
        out.println("<br>");
        out.println("   <font color='red'>" + statusMsg2 + "</font>");
        out.println("<br>");
        out.println("   <font color='red'>" + statusMsg3 + "</font>");
        out.println("</body>");
        out.println("</html>");
        out.close();
    }   
}
