package com.wellatec.u90.iaf.logviewer.secure.servlets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 *  JarProperties will retrieve and open the property files in a Jar file
 */

public class JarProperties {
  /**
   * Lists every entry whose name contains ".properties" anywhere, so "a.properties.bak" is listed
   * too. If the jar cannot be opened or read, the result is just empty and no message is set on
   * parm.
   */
  public Vector getPropertyFilenames(LogViewerParm parm) {
    Vector vecLogFilenames = new Vector();

    try {
      String jarFQFN = parm.getJarFileDirectory() + System.getProperty("file.separator") + parm.getJarFilename();

      // read the .properties entry names of the jar file
      try (JarFile jarFile = new JarFile(jarFQFN)) {
        // The jar size is recorded only after the jar opened, so on failure parm keeps whatever
        // size it held before.
        parm.setJarFileSize(new File(jarFQFN).length());
        Enumeration enumAllJarEntries = jarFile.entries();
        while(enumAllJarEntries.hasMoreElements()) {
          JarEntry jarEntry = (JarEntry)enumAllJarEntries.nextElement();
          if (jarEntry.getName().indexOf(".properties") != -1) {
            vecLogFilenames.add(jarEntry.getName());
          }
        }
      }
    }
    catch (IOException ioex) {
      // Do nothing - allow web page to inform user of no .properties files in Jar
    }

    return vecLogFilenames;
  }

  /**
   * On success parm holds the stream, reader and buffered reader, and the caller must close them;
   * closing any of them closes the jar as well. On failure this returns false, statusInfoMsg1 says
   * why, and the jar is closed here.
   */
  public boolean openPropertyFile(LogViewerParm parm) {
    String jarFQFN = parm.getJarFileDirectory() + System.getProperty("file.separator") + parm.getJarFilename();
    JarFile jarFile = null;
    try {
      jarFile = new JarFile(jarFQFN);
      parm.setJarFileSize(new File(jarFQFN).length());
      // getJarEntry returns null for an unknown name; the NullPointerException from getSize then
      // lands in the general catch and is reported as unable to open.
      JarEntry jarEntry = jarFile.getJarEntry(parm.getFilename());
      // JarEntry.getSize gives -1 when the entry size is not known.
      parm.setFileSize(jarEntry.getSize());
      // closing the stream, when the file has been read, closes the jar file too
      final JarFile openJarFile = jarFile;
      InputStream inputStream = new FilterInputStream(jarFile.getInputStream(jarEntry)) {
        public void close() throws IOException {
          super.close();
          // The entry stream is closed before the jar it reads from.
          openJarFile.close();
        }
      };
      InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
      // store the determined character encoding (platform default)
      parm.setUsedCharacterEncoding(inputStreamReader.getEncoding());
      BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 100000);
      // got this far so update filter bean
      parm.setInputStream(inputStream);
      parm.setInputStreamReader(inputStreamReader);
      parm.setBufferedReader(bufferedReader);
    }
    catch (UnsupportedEncodingException ueex) {
      parm.setStatusInfoMsg1("ERROR - Requested Character Encoding '" + parm.getInputCharacterEncoding() + "' is not supported.  Unable to read.");
      return false;
    }
    catch (Exception ex) {
      // Unable to read the jar file / property file.
      try { if (jarFile != null) jarFile.close(); } catch (IOException ioex) {}
      parm.setStatusInfoMsg1("ERROR - Jar File: " + jarFQFN + " Property File: " + parm.getFilename() + " unable to open.  " + ex.getMessage() + " " + ex.toString());
      return false;
    }

    return true;
  }
}
