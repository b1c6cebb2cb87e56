package com.wellatec.u90.iaf.utility.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Looks up a class by name and shows where and by which classloader
 * it was loaded.
 */
public class ClassFinderServlet
extends HttpServlet 
{
    //-------------------------
    // serialVersionUID
    //
    private static final long serialVersionUID = -2602543276161252109L;
    //
    //-------------------------

    
    //-----------------------------------------------------------------
    // Provides Common IAF functionality.  
    private IafUtility aIafUtility = null;
    

    @Override
    public void init( ServletConfig config )
    throws ServletException
    {
    	super.init( config );
    }


	/**
	 * Servlet was run via doGet().
	 * Renders an empty form.
	 */
    public void doGet( HttpServletRequest request, 
                       HttpServletResponse response)
	throws IOException
    {
    	this.initializeServlet( request, response ); 	
    
    	// provide help message to first display
    	request.setAttribute(
            "statusInfoMsg1", 
            "Supply required form fields and click 'Submit'" );
    	
    	produceHtmlPage( request, response );
    }

    
	/**
	 * Servlet was run via doPost(). This occurs when the 'submit' button
	 * is selected.  Executes logic for user choice.
	 */
    public void doPost( HttpServletRequest request, 
                        HttpServletResponse response)
	throws IOException
    {
    	this.initializeServlet( request, response );
	
		// Each failing step stops further work, but the page is still rendered so the user sees
		// the status message stored in the request.
		if( ! getParameters( request ) )
		{
			produceHtmlPage( request, response );
			return;
		}

		if( ! doWork( request ) )
		{
			produceHtmlPage( request, response );
			return;
		}

		produceHtmlPage( request, response );
		return;
    }

    
    /**
     * Obtains the 'fullyQualifiedClassName' form parameter and sets it
     * into a request attribute of the same name, overwriting any existing
     * request attribute.  An empty value defaults to the log viewer class
     * name.
     */
    public boolean getParameters( HttpServletRequest request )
    {
    	String sClassName = "";
		try
		{
	        // A missing parameter makes getParameterValues return null, and the resulting
	        // exception is caught below and reported as a severe status.
	        sClassName = request.getParameterValues(
                "fullyQualifiedClassName")[ 0 ];
	        
	        // Slash and backslash separators are turned into dots, so "java/lang/String" and
	        // "java\lang\String" are both accepted as "java.lang.String".
	        sClassName = (sClassName + "").trim().replace('/','.').replace('\\','.');
			if(sClassName.length() == 0)
				sClassName = "com.wellatec.u90.iaf.logviewer.secure.servlets.LogViewer";
        	
	        request.setAttribute( "fullyQualifiedClassName", sClassName);
	        return true;
		}
		catch(Exception e)
		{
			request.setAttribute( "statusInfoMsg1", "Severe - 'fullyQualifiedClassName' parameter not found!");
			return false;
		}
    }


    /**
     * Sets default servlet values.
     */
    public void initializeServlet(  HttpServletRequest request, 
                                    HttpServletResponse response)
       throws IOException
    {
        // provide default values to prevent a request
        // attribute from being null
    	
        request.setAttribute(
            "fullyQualifiedClassName", 
            "com.wellatec.u90.iaf.logviewer.secure.servlets.LogViewer");

        // These blanks are printed as-is when no step sets a message, so the page never shows the
        // text "null".
        request.setAttribute( "statusInfoMsg1", "" );
        request.setAttribute( "statusInfoMsg2", "" );
    }

    
    
	/**
	 * Looks for a fully-qualified class name and populates request 
	 * attributes with where the class was found and which classloader
	 * loaded it.
     * @throws IOException 
	 */
    private boolean doWork( HttpServletRequest request ) 
    throws IOException
    {
        String sClassName = (String)request.getAttribute( "fullyQualifiedClassName" );
        // Example: "a.b.C" becomes "a/b/C.class", the resource name used to find where the class
        // file came from.
        String sClassNamePathExtension = sClassName.replace('.','/') + ".class";
    
        StringBuffer sbStatusMessage = new StringBuffer();
		ClassLoader classLoader = null;
        try
        {
            classLoader = getClassLoader( sClassName, sClassNamePathExtension, sbStatusMessage );
			
            if(classLoader != null)
            {                				
            	String sClassLoader=classLoader.toString();
            	//We only want to show the first part of the info that the classloader provides. It gets too messy otherwise.
            	int iClassLoaderCutOff = sClassLoader.indexOf(" ");
            	if ( iClassLoaderCutOff != -1 )
            		sClassLoader = sClassLoader.substring ( 0, iClassLoaderCutOff );
            	URL urlClass = classLoader.getResource(sClassNamePathExtension);
            	String sFullPathOfClass = null;
            	if( urlClass != null )
            	{
            		String strURL = urlClass.getFile();
            		try
            		{
            			sFullPathOfClass = extractFullPathFilename(strURL);
            		}
            		catch (RuntimeException e)
            		{
            			// A URL that is no file system path, e.g. a class of the runtime image, is shown as it is.
            			sFullPathOfClass = urlClass.toString();
            		}
            		sbStatusMessage.append( "<font color=blue><b>" + "Full path where class was found = " + "</b></font>" + sFullPathOfClass ).append( "<p>" );
            	}
            	

				sbStatusMessage.append( "<font color=blue><b>" + "Classloader that loaded the class = " + "</b></font>" + sClassLoader ).append( "<p>" );

				sbStatusMessage.append( "<font color=blue><b>" + "Classloader attributes: " + "</b></font><br>");
            	
								   	    
				// Both spellings of several labels are listed because the case-sensitive search
				// must match the exact text of the loader description.
				String sClasspathIdentifierInClassLoader[] ={ "Local Classpath:", "Local ClassPath:", "Traversed ClassPath:", "Delegation mode:", "Delegation Mode:", "ClassLoaderGroup:", "classpath[","allowed:","available:", "delegate:", "repositories:", "file:","required:","restricted:","systems:"};
				
            	
            	String sClassLoaderInfo = "";
            	// the attributes are searched in the full classloader description
            	String sClassLoaderFullInfo = classLoader.toString();
            	
        		String[] sResult;
            	
            	int i = -1, p;
				// Parsing starts at the label found at the earliest position in the text.
				for ( p = 0; p < sClasspathIdentifierInClassLoader.length; p++ )
				{
					int iAt = sClassLoaderFullInfo.indexOf(sClasspathIdentifierInClassLoader[p]);
					if ( iAt != -1 && ( i == -1 || iAt < i ) )
						i = iAt;
				}
				if ( i == -1 ) sClassLoaderInfo = "<dd><i>[Not Available]</i>";
				else
				{
            	
				
	            		String sClassLoaderInfoHold = sClassLoaderFullInfo.substring(i);
	            		// Ends when extractFirstLiteralValue finds no further label, because it
	            		// then returns "" as the remainder.
	            		while ( sClassLoaderInfoHold.trim().length() > 0 )
	            		{	               		
	            			sResult = extractFirstLiteralValue( sClasspathIdentifierInClassLoader, "", "", sClassLoaderInfoHold );         		            		
	            			sClassLoaderInfoHold = sResult[2];
	            			// This is a reference comparison; it only skips the "" values set as
	            			// literals inside extractFirstLiteralValue, while an empty string
	            			// produced by substring still passes.
	            			if(sResult[1] != "")
	            			{
	            				if ( sResult[0].toLowerCase().indexOf("classpath") != -1 )
	            					sResult[1] = formatClasspath ( sResult[1] );
								
			            		else if ( sResult[0].equalsIgnoreCase("systems:") )
			            			sResult[1] = formatCommaDelimitedList ( sResult[1] );
								
			            		//Clean up an edge case.
			            		int iValueLength = sResult[1].length();
			            		if ( iValueLength > 0 ) 
			            		{
			            			// One trailing "]" is removed, for example from a value that
			            			// closes a "classpath[" list.
			            			if ( sResult[1].substring ( iValueLength - 1 ).equals("]") )
			            			{
			            				sResult[1] = sResult[1].substring(0, iValueLength - 1);
			            			}
			            		}
								
				            	sClassLoaderInfo +=  "<dd>" +
												  	"<i>" + "<font color=blue>" + sResult[0] + "</font>" + 
													"</i>" +
													" &nbsp; ";
				            	if ( sResult[0].equalsIgnoreCase("Delegation Mode:") )
				            	{
				            		sClassLoaderInfo +=  "<font color=green><b>" + sResult[1] + "</b></font>";
				            	}
				            	else
				            		sClassLoaderInfo += sResult[1];
			            	}
							
			            	
                	
	            		}
				}
				
            	
				sbStatusMessage.append( sClassLoaderInfo + "<p>" );
            }
            else
            {
            	sbStatusMessage.append( "<font color=red>" + "Class not found." + "</font>" );
            }
        }
        catch (ClassNotFoundException e)
        {
            sbStatusMessage.append( "<font color=red><b>" 
                + "Error:" 
                + "</b> Class Not Found Exception searching for " 
                + escapeHtml( sClassName ) 
                + "</b></font>" );
            sbStatusMessage.append( "<p><dd>Thrown when an application tries to load a class, " +
            		                 "but no definition for the class with the specifed name could be found." );
            sbStatusMessage.append( "<p><pre>" 
                + escapeHtml( e.getMessage() ) 
                + "</pre>" );
        }
        catch (NoClassDefFoundError e)
        {
            sbStatusMessage.append( "<font color=red><b>" 
                + "Error:" 
                + "</b> No Class Def Found Error searching for " 
                + escapeHtml( sClassName ) 
                + "</b></font>" );
            sbStatusMessage.append( "<p><dd>Thrown if the Java Virtual Machine or a classloader tries " +
            		                 "to load in the definition of a class (as part of a normal method " +
            		                 "call or as part of creating a new instance using the new expression) " +
            		                 "and no definition of the class could be found." +
            		                 "<dd>The searched-for class definition existed when the currently " +
            		                 "executing class was compiled, but the definition can no longer be found." );
            sbStatusMessage.append( "<p><pre>" 
                + escapeHtml( e.getMessage() ) 
                + "</pre>" );
        }
        catch (Exception e)
        {
        	// Failures such as the RuntimeException from extractFullPathFilename go to the second
        	// status line, and the first line keeps whatever had been appended so far.
        	request.setAttribute( "statusInfoMsg2", "<pre>" 
                + escapeHtml( e.getMessage() ) 
                + "</pre>");
        }
  		
        request.setAttribute( "statusInfoMsg1", sbStatusMessage.toString() );
        
		return true;
    }
    
    private ClassLoader getClassLoader(String sClassName, 
    		String sClassNamePathExtension, StringBuffer sbStatusMessage ) throws Exception
	{
		// Passing false loads the class without running its static initializers, and the lookup
		// goes through this servlet's loader so its delegation rules apply.
		Class<?> clazz = Class.forName(sClassName, false, this.getClass().getClassLoader());
		ClassLoader classLoader = clazz.getClassLoader();
		if(classLoader != null )
		{
			return classLoader;
		}
		
		// No class loader returned: the class is probably loaded by the bootstrap classloader.
		sbStatusMessage.append( "<font color=red><b>" + "WARNING:" + "</b>" ); 
		sbStatusMessage.append( "<dd>" + "Class found, but unable to retrieve ClassLoader information via normal means." );
		sbStatusMessage.append( "<dd>" + "Class is probably loaded by the bootstrap ClassLoader." );
		sbStatusMessage.append( "<dd>" + "An attempt will be made to locate the class by traversing the ClassLoader hierarchy.");
		sbStatusMessage.append( "<dd>" + "Please note that this traversal does NOT honor ClassLoader delegation mode." );
		sbStatusMessage.append( "<dd>" + "The first ClassLoader whose classpath contains the class is displayed." );
		sbStatusMessage.append( "</font>" + "<p></p>" );

		// start from the class loader of this servlet
		ClassLoader tmpcl = this.getClass().getClassLoader();
		
		// traverse the classloader hierarchy looking for this class...
		ClassLoader classLoaderFound = null;
		while (tmpcl != null)
		{
			try
			{
				// The loop starts at the parent, so this servlet's own loader is never checked.
				tmpcl = tmpcl.getParent();
				if(tmpcl != null)
				{
					if(tmpcl.getResource(sClassNamePathExtension) != null)
					{
						classLoaderFound = tmpcl;
						return classLoaderFound;
					}
				}
			}
			catch (SecurityException e)
			{
				// The parent can't be read, so there is no next level to continue to.
				break;
			}
		}
		// Reached when no ancestor loader has the resource; doWork then reports "Class not found."
		return null;
	}
    
	/**
	 * Extracts the file system path of the file or archive (jar or zip) from
	 * the file part of a class resource URL.
	 * 
	 * @param sPathFileNameExtensionIn file part of the class resource URL
	 * @return the decoded absolute path of an existing file system object
	 * @throws RuntimeException if no existing file system path could be determined
	 */
	private String extractFullPathFilename ( String sPathFileNameExtensionIn ) 
	{		
		  String sClassFileAbsolutePath = sPathFileNameExtensionIn;
		  try
		  {
			// Everything after the first ".jar" or ".zip" is cut off, so a class inside an archive
			// is reported by the archive's path.
			int iJarPosition = sClassFileAbsolutePath.indexOf(".jar"); 
			// Also handle zip archives.
			if ( iJarPosition == -1 )
				iJarPosition = sClassFileAbsolutePath.indexOf(".zip"); 
			
			if ( iJarPosition != -1 )
				sClassFileAbsolutePath = sClassFileAbsolutePath.substring ( 0, iJarPosition + 4 );
			
			// If it is a file we need to trim off the file: from it.
			int iFilePosition = sClassFileAbsolutePath.indexOf("file:");
			// Example: "file:/C:/lib/x.jar" becomes "/C:/lib/x.jar".
			if ( iFilePosition != -1 && sClassFileAbsolutePath.length() > iFilePosition + 5 )
				sClassFileAbsolutePath = sClassFileAbsolutePath.substring(iFilePosition + 5);
			// If its on the windows we also need to handle the case when it returns a 
			// Forward slash but we are really looking for a back slash when it represents
			// a drive leter.
			int iSlash = sClassFileAbsolutePath.indexOf("/");  // Forward slash.
			if ( iSlash == -1 )
				iSlash = sClassFileAbsolutePath.indexOf("\\"); // Back slash.
			// A leading slash followed by a drive letter and colon, as in "/C:/lib/x.jar", is
			// removed to give "C:/lib/x.jar".
			if ( iSlash == 0 && sClassFileAbsolutePath.indexOf(":") == 2 )
				sClassFileAbsolutePath = sClassFileAbsolutePath.substring ( 1 );
			
		    String sFilePath = sClassFileAbsolutePath;
		    File file = null;
		    try
		    {      	  		    	
				// The path is decoded only after being made absolute, so escapes like "%20" turn
				// into spaces before the existence check; a plus sign stays a plus sign.
				String sDecodedFilePath = URLDecoder.decode((new File(sFilePath).getAbsolutePath()).replace("+", "%2B"), "UTF-8");
				file = new File(sDecodedFilePath);
				if ( file != null && file.exists() == true )
					return sDecodedFilePath;
				else
					throw new RuntimeException ( "Error determining 'full path filename'.  URL found, but " +
						"unable to determine file system path of " + sDecodedFilePath );
		    }
		    catch(Exception e )
		    {  
		    	throw new RuntimeException ( "Error determining 'full path filename'. " +
		    			"URL found, but exception occured when determining file system path." , e );
		    }

		  }
		  catch ( Exception e )
		  {
			  // This outer handler also wraps the RuntimeExceptions thrown inside, so every
			  // failure reaches the caller as a RuntimeException.
			  throw new RuntimeException ( "Error determining 'full path filename' URL not found.", e );
		  }
	}
	
	/**
	 * Extracts the first instance of a String contained in an array of 
	 * Strings to search for (sLiteralValuesToLookFor).  Returns the literal found,
	 * the literal's value, and the remaining string using a three position Array of
	 * Strings.  In the event no literal is found, all three positions are empty.
	 * 
	 * @param sLiteralValuesToLookFor Array of Strings to look for
	 * @param sLiteralFound initial value, replaced by the String literal found
	 * @param sLiteralValueFound initial value, replaced by the String literal value found
	 * @param sTextToSearch text to search for the literals
	 * @return three position Array of Strings, conaining the String for the literal
	 * found, the literal's value, and the input sTextToSearch minus the literal and
	 * literal's value.
	 */
	private String[] extractFirstLiteralValue(String[] sLiteralValuesToLookFor, String sLiteralFound, String sLiteralValueFound, String sTextToSearch )
	{
		int iLength = sTextToSearch.length();
		int index = -1;
		int iLowestIndexFound = -1;

		// Seek out found text in order to determine which is first in the String
		for ( int i = 0; i < sLiteralValuesToLookFor.length; i++ )
		{
			// When two labels match at the same position, the one earlier in the array wins, so a
			// longer label must be listed before any label that is its prefix.
			index = sTextToSearch.indexOf(sLiteralValuesToLookFor[i]);
			if ( index != -1 )
				if ( iLowestIndexFound == -1 || index < iLowestIndexFound )
				{
					iLowestIndexFound = index;
					sLiteralFound = sLiteralValuesToLookFor[i];
				}
		}
		
		if ( iLowestIndexFound == -1 )
		{
			sLiteralFound = "";
			sLiteralValueFound = "";
			sTextToSearch = "";
		}
		else
		{
			// Text following the first found literal.
			String sDataSegment = sTextToSearch.substring(iLowestIndexFound + sLiteralFound.length()).trim();


			// Seek out found text in order to determine the length
			// of the String associated with the first found literal.
			iLength = sDataSegment.length();
			for ( int i = 0; i < sLiteralValuesToLookFor.length; i++ )
			{
				index = sDataSegment.indexOf(sLiteralValuesToLookFor[i]);
				// The value runs up to the next label of any kind. Example: "Delegation mode:
				// parent file: x" yields "parent".
				if ( index != -1 && index < iLength )
				{
					iLength = index;
				}
			}

			sLiteralValueFound = sDataSegment.substring(0, iLength).trim();
		
			sTextToSearch = sDataSegment.substring(iLength).trim(); 
				
		}
		
		// When nothing matches, all three entries are "", and callers use the empty remainder to
		// stop looping.
		return new String[] { sLiteralFound, sLiteralValueFound, sTextToSearch };
	}

	/**
	 * Formats a classpath String in a user readable format.  Each entry
	 * of the classpath is placed on its own indented line.
	 * 
	 * @param sInputToFormat Inputted classpath String
	 * @return Formatted class path String
	 */
	private String formatClasspath( String sInputToFormat )
	{
		String sPathSeparator = ";";
		// The platform separator is used, so on Unix a classpath written with ";" is not split.
		if ( System.getProperty("path.separator").trim().length() > 0 )
			sPathSeparator = System.getProperty("path.separator");
		
		String sRetStr = "";
		String sProcessRemainder = sInputToFormat;
		int index = sProcessRemainder.indexOf(sPathSeparator);
		while ( index > -1 )
		{
			sRetStr += "<dd><dd>" + sProcessRemainder.substring(0, index);
			// Only one character is skipped, so this assumes the separator is a single character.
			sProcessRemainder = sProcessRemainder.substring(index+1).trim();
			index = sProcessRemainder.indexOf(sPathSeparator);
		}
		
		// If there is left then add it to the output.
		if ( sProcessRemainder.length() > 0 )
			sRetStr += "<dd><dd>" + sProcessRemainder;
		return sRetStr; 
	}

	/**
	 * Formats a comma delimited String in a user readable format.  Each
	 * entry of the list is placed on its own indented line.
	 * 
	 * @param sInputToFormat Inputted comma String
	 * @return Formatted comma Delimited List
	 */
	private String formatCommaDelimitedList( String sInputToFormat )
	{
		String sSeparator = ",";

		String sRetStr = "";
		String sProcessRemainder = sInputToFormat;
		int index = sProcessRemainder.indexOf(sSeparator);
		while ( index > -1 )
		{
			sRetStr += "<dd><dd>" + sProcessRemainder.substring(0, index);
			sProcessRemainder = sProcessRemainder.substring(index+1).trim();
			index = sProcessRemainder.indexOf(sSeparator);
		}
		
		// If there is left then add it to the output.
		if ( sProcessRemainder.length() > 0 )
			sRetStr += "<dd><dd>" + sProcessRemainder;
		return sRetStr; 
	}


	/**
	 * Escapes HTML special characters; null is rendered as "null".
	 */
	private static String escapeHtml( String sText )
	{
		return String.valueOf( sText )
			.replace( "&", "&amp;" )
			.replace( "<", "&lt;" )
			.replace( ">", "&gt;" )
			.replace( "\"", "&quot;" )
			.replace( "'", "&#39;" );
	}

	
	//-----------------------------------------------------------------     
    /**
     * Generates HTML web page.
     */
    private void produceHtmlPage( HttpServletRequest request, HttpServletResponse response ) 
    throws IOException
    {
    	//
    	// Create common utility object if not already created.
    	//
    	if (aIafUtility == null)
        {
        	// Created once from the first rendered request and then reused by every later request,
        	// so base URLs reflect that first request's host and context.
        	aIafUtility = new IafUtility(request);
        }
    	
        ServletOutputStream out = response.getOutputStream();
        
        // Set content type
        response.setContentType("text/html");

        
		String sStatusMsg1 = (String)request.getAttribute( "statusInfoMsg1" );
		String sStatusMsg2 = (String)request.getAttribute( "statusInfoMsg2" );
		String sFullyQualifiedClassName = (String)request.getAttribute( "fullyQualifiedClassName" );

        
        // Return the web page
        
		out.println( "<html>" );
		out.println( "<head>" );
		out.println( " <title>IAF Class Finder Servlet</title>" );
		out.println( "</head>" );
		out.println( "" );
		out.println( "<body" + aIafUtility.getBodyBgcolor() + 
			" background=" + aIafUtility.getImageIafBackground() + ">"  );
		out.println( "    <center><h1>" );
		out.println( "        IAF Class Finder Servlet" );
		out.println( "    </h1></Center>" );
		out.println( "    <form name=myForm method=post>" );
		out.println( "     <table border=0 cellpadding=5>" );
		out.println( "        <tr><th align=right nowrap>Fully Qualified Class Name:</th>" );
		// The class name is HTML-escaped because it comes from the form and is echoed back into a
		// quoted attribute.
		out.println( "              <td><input type=text size=80  name=fullyQualifiedClassName value='"
			+ escapeHtml( sFullyQualifiedClassName ) + "'</td>" );
		out.println( "        </tr>" );
		out.println( "     </table" );
		out.println( "" );
		out.println( "  <p>" );
		out.println( "  <center>" );
		out.println( "    <input type='submit' value='Submit'>" );
		out.println( "     </center>" );
		out.println( "    </form>" );
		out.println( " <p>" );
		// The status messages are written unescaped because they hold the HTML markup built by
		// doWork.
		out.println( sStatusMsg1 + "</font>" );
		out.println( " <br>" );
		out.println( sStatusMsg2 + "</font>" );	
		out.println( "" );
		out.println( "<p>" );
		out.println( "<a href=" 
			+ aIafUtility.getLogViewerURI() 
			+ ">IAF Log Viewer</a>" );
		out.println( " &nbsp; &nbsp;" );
		out.println( "<a href="
			+ "com.wellatec.u90.iaf.utility.secure.servlets.SnoopServlet"
			+ ">IAF Snoop Servlet</a>" );
		out.println( " &nbsp; &nbsp;" );
		out.println( "<a href="
			+ "com.wellatec.u90.iaf.configuration.secure.servlets.ContextServlet"
			+ ">IAF Context Servlet</a>" );
		out.println( "</body>" );
		out.println( "</html>" );
        
        
        // Close stream
        out.close();
        
    }
}
