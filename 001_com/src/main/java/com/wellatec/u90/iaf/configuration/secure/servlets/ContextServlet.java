package com.wellatec.u90.iaf.configuration.secure.servlets;

import com.wellatec.u90.iaf.configuration.ConfigurationPropertiesHelper;
import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that displays ClassLoader information.
 * <P>
 * Internally it uses the ContextHelper class for some functions.
 */
public class ContextServlet extends HttpServlet
{
    private static final long serialVersionUID = 2862973525511344127L;
    // --- Class Attributes
    public static ClassLoader classLoader = null; // custom
    
    // ------------------------------------------------------
    public void init(ServletConfig config) throws ServletException
    {
        // The base init stores the config, which getServletConfig and getServletContext then
        // return.
        super.init(config);
    } /* init */

    /**
     * Handler of GET requests.
     * 
     * @param request The request just received.
     * @param response The response.
     *
     * @throws IOException
     */
    @SuppressWarnings("null")
    public void doGet(HttpServletRequest request, HttpServletResponse response)
                throws IOException
    {
        ContextHelper contextHelper;
        
        // ---------------------------------------------------------
        // Create helper object
        // Populate it with the supplied request
        // Output an updated HTML display
        // ---------------------------------------------------------
        contextHelper = new ContextHelper();
        contextHelper.setTitle("IAF Context Servlet");

        // ---------------------------------
        // Initialize the servlet and the request
        contextHelper.initializeServlet(request, response);

        // ---------------------------------
        // Produce the HTML page
        contextHelper.produceGetHtmlPage(request, response);
    }    
    
    /**
     * Handler of POST requests.
     * 
     * @param request The request just received.
     * @param response The response.
     *
     * @throws IOException
     */    
    @SuppressWarnings("null")
	public void doPost(HttpServletRequest request, HttpServletResponse response)
                throws IOException
    {
        ContextHelper contextHelper;    

        // ---------------------------------------------------------
        // Create helper object
        // Populate it with the supplied request
        // Output an updated HTML display
        // ---------------------------------------------------------
        contextHelper = new ContextHelper();
        contextHelper.setTitle("IAF Context Servlet");
        

        // ---------------------------------
        // Initialize the servlet and the request
        contextHelper.initializeServlet(request, response);

        // ---------------------------------
        // Get client-provided data
        if (! contextHelper.getParameters(request))
        {
            // -----------------------------------------
            // Parameters not accepted
            // Display the GET page instead
            // -----------------------------------------
            contextHelper.produceGetHtmlPage(request, response);

            // Return here so that a rejected POST writes only the GET page, not a second page as
            // well.
            return;
        }

        // ---------------------------------
        // Populate the 'attributes'
        populateContextHelper(request, response, contextHelper);
        
        // ---------------------------------
        // Produce the HTML page
        contextHelper.producePostHtmlPage(request, response);
    }
    
    /**
     * This method builds the 'context' related data that have been
     * previously set
     *
     * @param request The request just received.
     * @param response The response.
     * @param contextHelper Utility.
     * 
     * @throws IOException
     */
    private void populateContextHelper(HttpServletRequest request, 
    		                           HttpServletResponse response,
                                       ContextHelper contextHelper)
                  throws IOException
    {
        String appDirectory;
        boolean resetClassLoader;
        
        // ----------------------------------------------
        // Includes a dir specified by the app code
        appDirectory = "";

        // ----------------------------------------------
        // If ClassLoader has not been provided
        // determine one
        resetClassLoader = false;
        // When no loader has been set through setClassLoader, a loader is picked for this request
        // only and cleared again at the end. A loader set by the invoker stays in place across
        // requests.
        if (classLoader == null)
        {
            // -----------------------------------------------------
            // ClassLoader has not be provided
            // Continue with logic to determine one
            // -----------------------------------------------------
            resetClassLoader = true;

            // Throwable is caught, so any failure in the context lookup, errors included, falls
            // back to the default loader.
            try
            {
                // ---------------------------------
                // Attempt to locate a ThreadContextClassLoader
                classLoader = IafUtility.getContextClassLoader();
                // statusInfoMsg1 records which branch picked the loader, for display on the page.
                request.setAttribute("statusInfoMsg1", "Thread Context ClassLoader utilized = IafUtility.getContextClassLoader().");
            }
            catch (Throwable th)
            {
                // -----------------------------------
                // ThreadContextClassLader not available
                // Use default ClassLoader as backup
                classLoader = ConfigurationPropertiesHelper.getDefaultClassLoader();
                request.setAttribute("statusInfoMsg1", "Default ClassLoader utilized = ConfigurationFactory.class.getClassLoader().");
            }
        }
        else
        {
            // -----------------------------
            // Indicate that we're using a provided ClassLoader
            // -----------------------------
            request.setAttribute("statusInfoMsg1", "ClassLoader has been provided by invoker.");
        }

        // ---------------------------------
        // Populate all web page elements
        contextHelper.setHostName(ConfigurationPropertiesHelper.GetHostName());
        contextHelper.setIafConfigSuffix(ConfigurationPropertiesHelper.GetIafConfigSuffix());
        contextHelper.setIafMOD(ConfigurationPropertiesHelper.GetIafMOD());
        
        // The list is kept in a local because the file lookup below scans it in this order.
        Vector configDirectories = ConfigurationPropertiesHelper.GetAllConfigDirectories(classLoader);
        contextHelper.setConfigDirectories(configDirectories);
        contextHelper.setLogDirectoryWithoutAppDir(ConfigurationPropertiesHelper.DetermineLogFullPath(""));
        // appDirectory is always empty here, so both log paths are computed from the same empty
        // argument.
        contextHelper.setLogDirectoryWithAppDir(ConfigurationPropertiesHelper.DetermineLogFullPath(appDirectory));

        contextHelper.setClasspathDirectories(ConfigurationPropertiesHelper.GetClasspathDirectories(classLoader));
        contextHelper.setClasspathJars(ConfigurationPropertiesHelper.GetClasspathJars(classLoader));
        contextHelper.setClassLoaderHierarchy(ConfigurationPropertiesHelper.GetClassLoaderHierarchy(classLoader));

        contextHelper.setDefaultDirectory(ConfigurationPropertiesHelper.GetDefaultDirectory());

        // ---------------------------------
        // Instance methods: what the named file answers
        // in the first config directory that holds it
        String filename = (String) request.getAttribute("filename");
        // The first config directory that holds the file wins, and later directories are not
        // checked. An empty filename skips the loop, and the file fields are left unset.
        for (int i = 0; i < configDirectories.size() && filename.length() > 0; i++)
        {
            // Each entry is cast to String, so the vector must hold directory path strings.
            File file = new File((String) configDirectories.get(i), filename);
            if (file.isFile())
            {
                contextHelper.setName(filename);
                // The full filename always gets a fixed "config/" prefix. The real location is the
                // path reported on the lines below.
                contextHelper.setFullFilename("config/" + filename);
                contextHelper.setFullPath(file.getParent());
                contextHelper.setFullPathFilename(file.getPath());
                // File.lastModified gives milliseconds since the epoch, or 0 when the time cannot
                // be read.
                contextHelper.setLastModified(file.lastModified());
                contextHelper.setLogFullPath(ConfigurationPropertiesHelper.DetermineLogFullPath(appDirectory));
                break;
            }
        }

        // ------------------------------------
        // Reset to default so that we don't
        // upset pure-factory methods
        if (resetClassLoader)
            classLoader = null;
      }          
    
    /**
     * Mutator for ClassLoader used to locate directories.
     * @param classLoader The ClassLoader
     */
    public static void setClassLoader(ClassLoader classLoader)
    {
        // This static field is shared by every request. While it is non-null,
        // populateContextHelper uses it as given and never clears it.
        ContextServlet.classLoader = classLoader;
    }
}
