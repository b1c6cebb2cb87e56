package com.wellatec.u90.iaf.configuration;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides support methods for locating configuration and log directories.
 * 
 * 
 */
public class ConfigurationPropertiesHelper {

    /** root path of where to log */
    private final static String LOGS_DIR_NAME = "logs";

    /** name of the configuration directory */
    private final static String CONFIG_DIR_NAME = "config";

    /** General Debugging (which configuration files are used / which properties set ...) */
    private final static String CONFIGURATION_DEBUG_FILENAME = CONFIG_DIR_NAME + "/configuration.debug";

    /** Turning on to display to the console */
    private static boolean CONFIGURATION_DEBUG_ENABLED = false;

    /** Indicator if the application has checked if debugging is enabled */
    private static boolean CONFIGURATION_DEBUG_CHECKED = false;

    /** Name of suffix property */
    private static String IAF_CONFIG_SUFFIX = "IafConfigSuffix";

    private static String IAF_MOD = "IafMOD";

    /**
     * Dont allow anyone to instantiate this class.
     */
    ConfigurationPropertiesHelper() {
        //-- no one instantiates
    }

    /**
     * Returns the host name (or host name and domain) for this host.
     * 
     * @return host name
     */
    public static synchronized String GetHostName() {
        // An empty string is returned when the local host cannot be resolved.
        String hostName = "";
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (Exception anyException) {
        }
        return hostName;
    }

    /**
     * Returns the IafConfigSuffix.
     * 
     * @return IafConfigSuffix
     */
    public static synchronized String GetIafConfigSuffix() {
        String iafConfigSuffix = "";
        try {
            // A missing property yields an empty string. Surrounding blanks are removed.
            iafConfigSuffix = System.getProperty(IAF_CONFIG_SUFFIX, "").trim();
        } catch (Exception anyException) {
        }
        return iafConfigSuffix;
    }

    /**
     * Returns the MOD home directory.
     * 
     * @return the MOD home directory.
     */
    public static synchronized String GetIafMOD() {

        // Determine the path to the MOD base directory
        String dirName = System.getProperty(IAF_MOD, "").trim();

        // Remove any trailing slashes or backslashes
        if (dirName.length() == 0)
            return dirName;

        int localIntSlash = dirName.lastIndexOf("/");
        int localIntBackSlash = dirName.lastIndexOf("\\");

        int localIntSlashIndex = (localIntSlash > localIntBackSlash) ? localIntSlash : localIntBackSlash;

        // Only one trailing separator is removed. For example, "C:\mod\" becomes "C:\mod", while
        // "C:\mod\\" keeps one backslash.
        if (localIntSlashIndex == dirName.length() - 1)
            dirName = dirName.substring(0, localIntSlashIndex);

        // Resolve the canonical path (falls back to the absolute path)
        try {
            // The canonical path is preferred. If resolving it fails, the absolute path, which is
            // not normalised, is used instead.
            dirName = new File(dirName).getCanonicalPath();
        } catch (IOException ioException) {
            dirName = new File(dirName).getAbsolutePath();
        }

        // Return the base MOD directory
        return dirName;
    }

    /**
     * Prints the debug message (if debugging is enabled).
     * 
     * @param message
     *            to be displayed during debugging
     * @param classLoader
     *            determine if debugging is enabled
     */
    protected static void PrintDebugMessage(String message, ClassLoader classLoader) {
        // The first call also decides and caches whether debugging is on for every later message.
        if (IsConfigurationDebugEnabled(classLoader))
            System.out.println("IAF ConfigurationPropertiesHelper: " + message);
    }

    /**
     * Determines if configuration debug is enabled (by detecting "config directory"
     * configuration.debug file). Caches value for speed.
     * 
     * @param classLoader
     *            reference classloader to begin hunting at
     * @return true if debugging is enabled
     */
    public static boolean IsConfigurationDebugEnabled(ClassLoader classLoader) {
        try {
            // The flag is set before the lookup, so the check runs only once per loaded class,
            // even when the lookup throws. Later calls return the cached value.
            if (!CONFIGURATION_DEBUG_CHECKED) {
                CONFIGURATION_DEBUG_CHECKED = true;
                URL url = classLoader.getResource(CONFIGURATION_DEBUG_FILENAME);

                // Enabled (if found). If not found, disabled
                if (url == null) {
                    CONFIGURATION_DEBUG_ENABLED = false;
                } else {
                    CONFIGURATION_DEBUG_ENABLED = true;
                    File file = new File(url.getFile());
                    String fullPathFile = null;

                    // Determine the abs path, so /./ or /../ is removed from path
                    // The decoding turns URL escapes such as "%20" back into characters, so the
                    // printed path matches the file system.
                    fullPathFile = URLDecoder.decode(file.getAbsolutePath(), "UTF-8");

                    System.out.println("IAF ConfigurationPropertiesHelper: debug is enabled (" + fullPathFile + ")");
                }
            }
        } catch (Exception anyException) {
            // An exception is reported only if the flag was already set to true before it was
            // thrown. Otherwise debugging stays off without any output.
            if (CONFIGURATION_DEBUG_ENABLED)
                System.out.println("IAF ConfigurationPropertiesHelper: "
                        + "Exception determining if debug enabled.\n" + anyException.getMessage() + "\n"
                        + anyException.toString());
        }
        return CONFIGURATION_DEBUG_ENABLED;
    }

    /**
     * Returns the classpath directory list relative to the supplied classloader.
     * 
     * @param classLoader
     *            classloader to use when looking at the classpath.
     * @return a vector of strings of the classpath directories
     */
    public static synchronized Vector GetClasspathDirectories(ClassLoader classLoader) {

        PrintDebugMessage("GetClasspathDirectories():", classLoader);

        Vector v = new Vector();

        try {

            String containing = ".";
            Enumeration urlList = classLoader.getResources(containing);
            PrintDebugMessage(" ClassLoader classpath directories:", classLoader);
            // Resources are looked up for "." so that each classpath root directory is returned.
            // Jar entries do not usually answer for this name.
            if (!urlList.hasMoreElements())
                PrintDebugMessage("    (none found)", classLoader);

            while (urlList.hasMoreElements()) {
                URL url = (URL) urlList.nextElement();
                if (url != null) {
                    String newProp = null;
                    try {
                        String configDirFn = null;
                        File file = new File(url.getFile());

                        configDirFn = URLDecoder.decode(file.getAbsolutePath(), "UTF-8");

                        newProp = configDirFn;

                        // Paths shorter than two characters make substring throw here; the inner
                        // catch then skips that entry instead of ending the whole scan.
                        if (newProp.substring(newProp.length() - 2, newProp.length()).equals("/."))
                            newProp = newProp.substring(0, newProp.length() - 2);
                        if (newProp.substring(newProp.length() - 2, newProp.length()).equals("\\."))
                            newProp = newProp.substring(0, newProp.length() - 2);

                        PrintDebugMessage("    " + newProp, classLoader);
                        v.addElement(newProp);
                    } catch (Exception anyException) {
                    }
                }
            }

        } catch (Exception anyException) {
        }
        return v;
    }

    /**
     * Returns the classpath jar list relative to the supplied classloader.
     * 
     * @param classLoader
     *            classloader to use when looking at the classpath.
     * @return a vector of strings of the classpath jars
     */
    public static synchronized Vector GetClasspathJars(ClassLoader classLoader) {

        PrintDebugMessage("GetClasspathJars():", classLoader);

        Vector v = new Vector();

        try {

            // Every jar normally carries a manifest, so looking up this name gives one URL per jar
            // on the classpath.
            String containing = "META-INF/MANIFEST.MF";
            Enumeration urlList = classLoader.getResources(containing);
            PrintDebugMessage(" ClassLoader classpath jars: " + "  (containing: " + containing + ")", classLoader);
            if (!urlList.hasMoreElements())
                PrintDebugMessage("    (none found)", classLoader);

            while (urlList.hasMoreElements()) {
                URL url = (URL) urlList.nextElement();
                if (url != null) {
                    String newProp = null;
                    try {
                        String file = null;
                        File localFile = new File(url.getFile());

                        file = URLDecoder.decode(localFile.getAbsolutePath(), "UTF-8");

                        // Remove prefix on filename "file:\"
                        newProp = file;
                        // A jar resource URL keeps its "file:" prefix in getFile(), and
                        // getAbsolutePath() may put the current directory in front of it, so the
                        // prefix is searched anywhere in the string. "file:\" is six characters,
                        // so the length check makes sure something follows it.
                        int localInt = newProp.indexOf("file:\\");
                        if (localInt != -1 && newProp.length() > localInt + 5)
                            newProp = newProp.substring(localInt + 6);
                        else {
                            // Remove prefix on filename "file:/"
                            newProp = file;
                            // "file:/" is five characters long. This branch is tried only when the
                            // backslash form was not found.
                            localInt = newProp.indexOf("file:/");
                            if (localInt != -1 && newProp.length() > localInt + 4)
                                newProp = newProp.substring(localInt + 5);
                        }

                        // Remove prefix on filename "/"
                        localInt = newProp.indexOf("/");
                        if (localInt == -1)
                            localInt = newProp.indexOf("\\");
                        // This applies only when a separator is the first character. A leading
                        // separator before a drive letter, as in "/C:/lib/a.jar", puts ':' at
                        // index 2, so dropping the first character gives "C:/lib/a.jar".
                        if (localInt == 0) {
                            localInt = newProp.indexOf(":");
                            if (localInt == 2)
                                newProp = newProp.substring(1);
                        }

                        // Remove all after the .jar (or .zip)
                        localInt = newProp.toLowerCase().indexOf(".jar");
                        if (localInt == -1)
                            localInt = newProp.toLowerCase().indexOf(".zip");
                        if (localInt != -1)
                            newProp = newProp.substring(0, localInt + 4);
                        else
                            newProp = null;

                        if (newProp != null) {
                            PrintDebugMessage("    " + newProp, classLoader);
                            v.addElement(newProp);
                        }
                    } catch (Exception anyException) {
                    }
                }
            }
        } catch (Exception anyException) {
        }
        return v;
    }

    /**
     * Returns the Vector of classpath "config" directories (directories inside a 'jar' file are skipped).
     * 
     * @param classLoader
     *            to use when looking at the classpath.
     * @return vector of strings of the configuration directories
     */
    public static synchronized Vector GetAllConfigDirectories(ClassLoader classLoader) {

        PrintDebugMessage("GetAllConfigDirectories():", classLoader);

        Vector v = new Vector();

        try {

            // Looking up "config/." is tried first. Plain "config" is looked up only when that
            // finds nothing, so the two result sets are never merged.
            String config = CONFIG_DIR_NAME + "/.";
            Enumeration urlList = classLoader.getResources(config);
            PrintDebugMessage(" ClassLoader classpath '" + CONFIG_DIR_NAME + "' directories: " + " (containing "
                    + config + ")", classLoader);
            if (!urlList.hasMoreElements())
                PrintDebugMessage("    (none found)", classLoader);

            if (!urlList.hasMoreElements()) {
                config = CONFIG_DIR_NAME;
                urlList = classLoader.getResources(config);
                PrintDebugMessage(" ClassLoader classpath '" + CONFIG_DIR_NAME + "' directories: " + " (containing "
                        + config + ")", classLoader);
                if (!urlList.hasMoreElements())
                    PrintDebugMessage("    (none found)", classLoader);
            }

            while (urlList.hasMoreElements()) {
                URL url = (URL) urlList.nextElement();
                if (url != null) {
                    String newProp = null;
                    try {
                        String configDirFn = null;
                        File file = new File(url.getFile());

                        configDirFn = URLDecoder.decode(file.getAbsolutePath(), "UTF-8");

                        newProp = configDirFn;

                        if (newProp.substring(newProp.length() - 2, newProp.length()).equals("/."))
                            newProp = newProp.substring(0, newProp.length() - 2);
                        if (newProp.substring(newProp.length() - 2, newProp.length()).equals("\\."))
                            newProp = newProp.substring(0, newProp.length() - 2);

                        // Config directories that resolve inside a jar ("...a.jar!/config") are
                        // logged but not returned, so only file system directories come back.
                        int localInt = newProp.indexOf(".jar!");
                        if (localInt != -1) {
                            PrintDebugMessage("    " + newProp + " - '.jar!' not added to directory array", classLoader);
                        } else {
                            PrintDebugMessage("    " + newProp, classLoader);
                            v.addElement(newProp);
                        }

                    } catch (Exception anyException) {
                    }
                }
            }
        } catch (Exception anyException) {
        }
        return v;
    }

    /**
     * Return the full path name of this filename
     * 
     * @param relativeFilename
     *            to resolve the full path for. Note: the variable is 'relative' because the filename may be relative
     *            (config/configuration.connectivity) or may be absolute
     *            (c:\\...\\...\\config/configuration.connectivity).
     * @return absolute filename
     */
    protected synchronized static String ExtractFullPathFilename(String relativeFilename) {

        try {

            String localRelativeFilename = relativeFilename;

            // Trim off after the .jar, just give path
            int localIntOffset = localRelativeFilename.indexOf(".jar");
            if (localIntOffset == -1)
                localIntOffset = localRelativeFilename.indexOf(".zip");
            if (localIntOffset != -1)
                localRelativeFilename = localRelativeFilename.substring(0, localIntOffset + 4);

            // Remove prefix on filename "file:"
            int localInt = localRelativeFilename.indexOf("file:");
            // "file:" is five characters and is removed only when something follows it.
            if (localInt != -1 && localRelativeFilename.length() > localInt + 5)
                localRelativeFilename = localRelativeFilename.substring(localInt + 5);

            // Remove prefix on filename "/"
            localInt = localRelativeFilename.indexOf("/");
            if (localInt == -1)
                localInt = localRelativeFilename.indexOf("\\");
            if (localInt == 0) {
                localInt = localRelativeFilename.indexOf(":");
                if (localInt == 2)
                    localRelativeFilename = localRelativeFilename.substring(1);
            }

            // Determine the absolute path
            String tmp = null;
            try {
                tmp = URLDecoder.decode(new File(localRelativeFilename).getAbsolutePath(), "UTF-8");

                // If file not found, fail
                File file = new File(tmp);
                // The decoded path must exist on disk. A resolvable but missing name is treated as
                // an error, not returned.
                if (!file.exists())
                    throw new RuntimeException("Error determining 'full path filename'.  "
                            + "URL found, but unable to determine file system path of " + tmp);

                return tmp;

            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Error determining 'full path filename'. "
                        + "URL found, but exception occured when determining file system path.", e);
            }

        } catch (Exception e) {
            // Every failure, including the RuntimeExceptions rethrown above, leaves here wrapped
            // in this message with the original as the cause.
            throw new RuntimeException("Error determining 'full path filename' URL not found.", e);
        }
    }

    /**
     * Remove the filename from the passed in fully qualified filename leaving only the path.
     * 
     * @param fullPathFilename
     *            to remove file name from. Note: 'full path' means with the path name
     *            (ex.:c:\\...\\...\\location/configuration.connectivity)
     * @param filename
     *            to reference while trying to remove filename
     * @param configName
     *            configuration file name looked up under the config directory
     * @return full path of the full path filename extracted
     */
    protected static synchronized String DetermineFullPath(String fullPathFilename, String filename, String configName) {

        String localFullPathFilename = fullPathFilename;
        // The full filename is tried first, then the backslash form under the config directory,
        // then the archive extensions. Only the last match counts.
        int localInt = localFullPathFilename.lastIndexOf(filename);
        if (localInt == -1)
            localInt = localFullPathFilename.lastIndexOf(CONFIG_DIR_NAME + "\\" + configName);
        if (localInt == -1) {
            localInt = localFullPathFilename.lastIndexOf(".jar");
            if (localInt == -1) {
                localInt = localFullPathFilename.lastIndexOf(".zip");
            }
            // For a jar or zip, the index is moved to just after the last separator. That way the
            // cut below drops the separator and the archive name.
            if (localInt != -1) {
                localInt = localFullPathFilename.lastIndexOf("/");
                if (localInt == -1) {
                    localInt = localFullPathFilename.lastIndexOf("\\");
                }
                if (localInt != -1) {
                    localInt = localInt + 1;
                }
            }
        }
        if (localInt == -1)
            throw new RuntimeException("Error determining 'full path'.  " + "'" + filename + "'" + " not found in '"
                    + localFullPathFilename + "'");

        // Remove filename and the character preceding it
        localFullPathFilename = localFullPathFilename.substring(0, localInt - 1);

        return localFullPathFilename;
    }

    /**
     * Return full path (abs path) of the log directory.
     * 
     * @param subdirectory
     *            optional log subdirectory (empty for none)
     * @return full path (abs path) of the log directory
     */
    public static synchronized String DetermineLogFullPath(String subdirectory) {

        // Property is required
        String logFullPath = GetIafMOD();
        // An empty IafMOD value (unset or all blanks) is rejected before any file work.
        if (logFullPath.length() == 0)
            throw new RuntimeException("System Property 'IafMOD' not found or is invalid");

        // Attempt to create the log directories
        File file = new File(logFullPath);
        if (file.exists() && !file.isDirectory())
            throw new RuntimeException("System Property 'IafMOD' ' = " + logFullPath
                    + "'. File exists, but is not a directory.");

        // Only the IafMOD directory itself is created. The returned logs subpath is not created
        // here.
        if (!file.exists())
            if (!file.mkdirs())
                throw new RuntimeException("System Property 'IafMOD' ' = " + logFullPath
                        + "'. Unable to create supplied directory structure.");

        // Check if anything passed in
        String localSubdir = null;
        // Subdirectory must not be null; an empty string means no subdirectory. For IafMOD
        // "/opt/mod" and "app", the result is "/opt/mod/logs/app".
        if (subdirectory.length() == 0)
            localSubdir = "";
        else
            localSubdir = System.getProperty("file.separator") + subdirectory;

        // Return the base MOD directory + log subdir (if passed in)
        return logFullPath + System.getProperty("file.separator") + LOGS_DIR_NAME + localSubdir;
    }

    /**
     * Return a string representation of the class loader hierarchy. Useful for debugging.
     * 
     * @param classLoader
     *            to determine hierarchy with
     * @return a vector of strings of the classloaders
     */
    public static synchronized Vector GetClassLoaderHierarchy(ClassLoader classLoader) {

        Vector v = new Vector();

        int levels = 0;
        // At most ten loaders are listed. If getParent() is refused, the same loader stays current
        // and is added again until that limit is reached.
        while (classLoader != null && levels < 10) {
            v.addElement(classLoader.toString());
            levels++;
            try {
                classLoader = classLoader.getParent();
            } catch (SecurityException e) {
            }
        }
        return v;
    }

    /**
     * Get the current path.
     * 
     * @return current path
     */
    public static synchronized String GetDefaultDirectory() {

        // The fallback text contains HTML markup, so it reads as intended when shown on a web
        // page.
        String tmp = "<i>Unable to determine</i>";
        File localFile = new File(".");
        if (localFile.exists())
            try {
                tmp = localFile.getCanonicalPath();
            } catch (IOException ioException) {
                try {
                    tmp = localFile.getAbsolutePath();
                } catch (Exception anyException) {
                }
            }
        return tmp;
    }

    /**
     * Determine the possible log directories to service.
     * 
     * @param moduleName
     *            log subdirectory below the 'IafMOD' logs directory
     * @return an array regarding the possible log directories
     */
    public static synchronized String[][] GetLogDirectoriesToService(String moduleName) {

        // Determine the log directory based on the 'IafMOD' property
        String logFullPath = DetermineLogFullPath(moduleName);

        // Number of log locations
        int count = 2;

        // Allocate resulting array
        String[][] s = new String[count][0];
        // Each row holds two entries: the path and a label saying where it came from.
        for (int i = 0; i < count; i++)
            s[i] = new String[2];

        // Pre-assign the "no longer used default location"
        String fullPath = CalcAbsolutePath(".." + System.getProperty("file.separator") + LOGS_DIR_NAME)
                + System.getProperty("file.separator");
        s[0][0] = fullPath;
        s[0][1] = "via Default Directory";

        // Process the anchor location
        if (count > 1) {
            fullPath = logFullPath + System.getProperty("file.separator");
            s[1][0] = fullPath;
            s[1][1] = "via 'IafMOD' property";
        }

        return s;
    }

    /**
     * Determine the possible configuration directories to service.
     * 
     * @param classloader
     *            to determine classpath locations for configuration base directory
     * @return an array regarding the possible configuration directories
     */
    public static synchronized String[][] GetConfigDirectoriesToService(ClassLoader classloader) {

        Vector configDir = GetAllConfigDirectories(classloader);

        int x = configDir.size();

        // One entry for the default directory plus one per config directory
        int count = x + 1;

        // Allocate resulting array
        String[][] s = new String[count][0];
        // There is one row for the current directory plus one per config directory, in the order
        // GetAllConfigDirectories returned them.
        for (int i = 0; i < x + 1; i++)
            s[i] = new String[2];

        // Pre-assign the "normal" location
        String fullPath = CalcAbsolutePath(".") + System.getProperty("file.separator");
        s[0][0] = fullPath;
        s[0][1] = "is Default Directory";

        // Process the config directories
        int index = 1;
        Enumeration e = configDir.elements();
        while (e.hasMoreElements()) {
            fullPath = (String) e.nextElement();
            // Config directory entries are stored without a trailing separator, so one is added
            // here to match row 0.
            s[index][0] = fullPath + System.getProperty("file.separator");
            s[index][1] = "via IAF config Directory";
            index++;
        }

        return s;
    }

    /**
     * Determine a full path for a 'filename' or a 'path' based at the current location
     * 
     * @param path
     *            to use as the starting point for calculating the full path
     * @return full path
     */
    private static String CalcAbsolutePath(String path) {

        String tmp = null;
        try {
            tmp = new File(path).getCanonicalPath();
        } catch (IOException ioException) {
            tmp = new File(path).getAbsolutePath();
        }
        return tmp;
    }

    /**
     * Returns the stack trace of the throwable as a string.
     * 
     * @param thrown
     *            throwable to print
     * @return trimmed stack trace, or an empty string on failure
     */
    public static String GetStackTrace(Throwable thrown) {
        try {
            CharArrayWriter cw = new CharArrayWriter();
            PrintWriter pw = new PrintWriter(cw);
            // The trace is written to memory and the trailing line break is trimmed. Any failure,
            // including a null throwable, yields an empty string.
            thrown.printStackTrace(pw);
            String ret = cw.toString();
            return ret.trim();
        } catch (Throwable anyThrowable) {
            return "";
        }
    }

    /**
     * Returns the class loader that loaded this class.
     * 
     * @return default class loader
     */
    public static ClassLoader getDefaultClassLoader() {
        return ConfigurationPropertiesHelper.class.getClassLoader();
    }

}
