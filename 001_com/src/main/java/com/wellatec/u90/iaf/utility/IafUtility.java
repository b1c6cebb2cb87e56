package com.wellatec.u90.iaf.utility;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides 'common' methods to all IAF servlets.  Primarily provides
 * functionality to determine the URL where the currently executing
 * servlet was run from.
 */
public class IafUtility 
{
    //-------------------------
    // Define file names
    //
	private static String javaScriptLogViewer = "/IafLogViewer.js";

    private static String imageSawLog        = "sawlog.gif";
    private static String imageLogLine       = "logline.gif";
    private static String imageIafBackground = "IafBackground.gif";
    private static String imagesFolder       = "/images/";
    //
    //-------------------------


    //-------------------------
    // Define colors
    //
    private final static String bodyBgcolor = " bgcolor=white";  
    private final static String descBgcolor = " bgcolor=#dddddd";
    private final static String dataBgcolor = " bgcolor=gray";
    private final static String headBgcolor = " bgcolor=gray";
    private final static String barBgcolor  = " bgcolor=gray";

    private final static String headFgcolor = " color=black";
    private final static String dataFgcolor = " color=khaki";
    private final static String typeFgcolor = " color=darkkhaki";
    //
    //-------------------------




	//--------------------------
	// iaf docs server info
	//
	private String RequestProtocol;                  // protocol from request
	private String RequestServerName;                // server name from request
	private String RequestServerPort;                // server port from request
	private String RequestContext           = "";    // context from request

	private String defaultDirectory        = "/iaf"; // directory if directory not supplied
	private String IafDocsProtocol;                  // protocol of IAF docs server
    private String IafDocsServerName;                // server name of IAF docs server
    private String IafDocsServerPort;                // server port of IAF docs server
    private String IafDocsContext;
    private String IafDocsDirectory;                 // default directory of documents
    //
    //--------------------------


    /**
     * Default log viewer URI.  This default may be altered.
     */
    private String defaultLogViewerURI = "/servlet/com.wellatec.u90.iaf.logviewer.secure.servlets.LogViewer";

    
    /**
     * Base URL determined by the most recently constructed IafUtility.
     */
    public static String baseURL = "";
	

    
    
    
    
    //-----------------------------------------------------------------
    // constructor
    //
    public IafUtility(HttpServletRequest req)
    {
        try
        {            
            //----------------------------------
            // Calculate RequestServerName
            //
            String sUrl = req.getRequestURL().toString();
            // Any request URL containing "localhost" anywhere, including in a path or query,
            // forces the server name to "localhost" instead of the request's server name.
            if (sUrl.indexOf("localhost") == -1)
                RequestServerName = req.getServerName();
            else
                RequestServerName = "localhost";
            //
            //----------------------------------
                        

            //----------------------------------
            // Calculate requestServerPort
            //
            int serverPort = req.getServerPort();
            
            // Port 80 is left out so the base URL has no ":80" suffix; every other port, including
            // 443 under https, is kept and appended.
            if (serverPort != 80)
                RequestServerPort = Integer.toString(serverPort);

            else
                RequestServerPort = "";
            //
            //----------------------------------
                        

            //----------------------------------
            // Calculate RequestProtocol
            //
            if (sUrl.indexOf("https:") == -1)
                RequestProtocol = "http";
            else
                RequestProtocol = "https";
            //
            //----------------------------------
                        

            //----------------------------------
            // Calculate RequestContext
            //
            String reqUri = req.getRequestURI();
            
            // For "/app/servlet/Foo" the match is at 5, so the context becomes "/app"; a match at
            // index 0 or 1 means no context prefix and falls through to the last-slash rule.
            int argsStartPos = reqUri.indexOf("servlet/");
            
            if (argsStartPos > 1)
                RequestContext = reqUri.substring(0, argsStartPos - 1);
            
            else
            {
               // For "/app/page" the last slash is at 4, giving "/app"; a URI whose only slash is
               // at index 0 or 1 leaves the context at its "" default.
               argsStartPos = reqUri.lastIndexOf("/");
               if (argsStartPos > 1)
                   RequestContext = reqUri.substring(0, argsStartPos);
               
               // A URI like "/servlet/Foo" would otherwise yield the context "/servlet", which is
               // not an application context: the root context is empty, as the file names start
               // with a slash.
               if (RequestContext.equalsIgnoreCase("/servlet"))
                   RequestContext = "";
            }
            //
            //----------------------------------
            
            
            
            //----------------------------------
            // Set default log viewer URI
            //
	        int p = reqUri.lastIndexOf("/");
	        // For "/app/servlet/Foo" this becomes
	        // "/app/servlet/com.wellatec.u90.iaf.logviewer.secure.servlets.LogViewer", so the log
	        // viewer is addressed next to the running servlet.
	        if (p != -1)
	        {
	        	// use the same folder from which the current servlet was executed
	        	this.defaultLogViewerURI = reqUri.substring(0, p) 
	        	   + "/com.wellatec.u90.iaf.logviewer.secure.servlets.LogViewer"; 
	        }

            // Set the base url
            baseURL = this.getBaseURL();
		}
        catch (Exception e)
        {
            // Fallback values so later URL building has non-null parts; RequestContext keeps
            // whatever value was assigned before the failure, and the static baseURL is not
            // updated.
            RequestProtocol = "http";
            RequestServerName = "localhost";
            RequestServerPort = "5051";
            defaultDirectory = "/iaf";

            // The port printed here is IafDocsServerPort, not the RequestServerPort just set, so
            // the message shows null for the port.
            System.out.println("Exception occurred in " + getClass().getName() + " IafUtility()" +
               "\nPossible bad HttpServletRequest passed to constructor." +
               "\njavax.servlet.http.HttpUtils.getRequestURL(req).toString() failed." +
               "\ne.getMessage = " + e.getMessage() +
               "\nIaf docs server name set to " + RequestServerName + 
               "\nIaf docs server port set to " + IafDocsServerPort + 
               "\nIaf docs directory   set to " + defaultDirectory);
            e.printStackTrace();
        }
    }
    //
    //-----------------------------------------------------------------
    

    public static String GetBaseURL()
    {
        // Base URL set by the most recently constructed IafUtility.
        return baseURL;
    }
    
    
    public String getBaseURL()
    {
    	// Build base URL from protocol, server name, port, and request context
    	// constructed by this IafUtility.
    	String sBaseUrl = RequestProtocol +
           "://" + RequestServerName + 
           (RequestServerPort.equals("") ? "" : ":" + RequestServerPort) + RequestContext;
    			
    	return sBaseUrl;
    }


    /**
     * The URL is wrapped in single quotes so it can be placed directly into an unquoted HTML
     * attribute value.
     */
    private String buildUrl(String sFileName)
    {
        return "'" + this.getBaseURL() + sFileName + "'";
    }
    

    //---------------------------------
    // getters
    //
    public String getBarBgcolor() { return barBgcolor; }
    public String getBodyBgcolor() { return bodyBgcolor; }
    public String getDataBgcolor() { return dataBgcolor; }
    public String getHeadBgcolor() { return headBgcolor; }
    public String getDataFgcolor() { return dataFgcolor; }
    public String getDescBgcolor() { return descBgcolor; }
    public String getHeadFgcolor() { return headFgcolor; }

    
    public String getImageIafBackground() 
	{ 
    	this.retrieveProperties();
    	return buildUrl(imagesFolder + imageIafBackground); 
    }

    public String getImageLogLine() 
	{ 
    	this.retrieveProperties();
    	return buildUrl(imagesFolder + imageLogLine); 
    }
    
    public String getImageSawLog() 
	{ 
    	this.retrieveProperties();
    	return buildUrl(imagesFolder + imageSawLog); 
    }
    
    public String getJavaScriptIafLogViewer() 
	{ 
    	this.retrieveProperties();
    	return buildUrl(javaScriptLogViewer); 
    }

    public String getLogViewerURI() { return defaultLogViewerURI; }
    public String getTypeFgcolor() { return typeFgcolor; }
    //
    //---------------------------------

    
    /**
     * Currently does nothing.
     */
    private void retrieveProperties()
    {}              

    public String getIafDocsContext()   
    { 
       this.retrieveProperties();
       return IafDocsContext; 
    }

    public String getIafDocsServerName()   
    { 
       this.retrieveProperties();
       return IafDocsServerName; 
    }

    public String getIafDocsServerPort()   
    { 
       this.retrieveProperties();
       return IafDocsServerPort; 
    }

    public String getIafDocsProtocol()   
    { 
       this.retrieveProperties();
       return IafDocsProtocol; 
    }

    public String getIafDocsDirectory() 
    { 
       this.retrieveProperties();
       return IafDocsDirectory; 
    }
	

    
    //-----------------------------------------------------------------
    public static ClassLoader getContextClassLoader()
	throws Exception
	{
		// Stays null when the context class loader lookup is refused with a SecurityException, so
		// callers must handle null.
		ClassLoader classLoader = null;
		
		// Thread.getContextClassLoader() is called via reflection
		Method method = Thread.class.getMethod("getContextClassLoader", new Class[] {});
		try 
		{
			classLoader = (ClassLoader) method.invoke( Thread.currentThread(), new Object[] {});
		} 
		catch (InvocationTargetException ex) 
		{
			// a SecurityException is ignored as if no context class loader
			// were available
			if ( ! (ex.getTargetException() instanceof SecurityException) ) 
			{
				// Only a SecurityException is swallowed; any other failure inside the invoked
				// method is rethrown still wrapped as InvocationTargetException.
				throw ex;
			}
		}
		
		return classLoader;
	}
	//
    //-----------------------------------------------------------------

    
    
    public final String getDefaultDirectory()
	{
		return defaultDirectory;
	}
	
	
	public final String getDefaultLogViewerURI()
	{
		return defaultLogViewerURI;
	}
    
	
	public final void setDefaultLogViewerURI( String defaultLogViewerURI ) 
	{
		this.defaultLogViewerURI = defaultLogViewerURI;
	}
	
	
}
