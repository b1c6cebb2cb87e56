package com.wellatec.u90.iaf.logging.secure.servlets;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class models a Java FilenameFilter.  It was specifically designed for
 * filtering out unwanted file names.
 */

public class LogDownloadFilenameFilter implements FilenameFilter {

  private String  fullMask          = "";
  private String  directoryMask     = "";
  private String  fullFilenameMask  = "";
  private String  filenameMask      = "";
  private String  extensionMask     = "";


  /**
   * logfileMask must be non-null. Example: "logs/app*.log" gives directory "logs/", filename mask
   * "app*" and extension mask "log".
   */
  public LogDownloadFilenameFilter(String logfileMask) {

    // Save the original file name mask
    fullMask = logfileMask;

    // Separate the directory name from the full log file name
    int pos1 = logfileMask.lastIndexOf("/");
    int pos2 = logfileMask.lastIndexOf("\\");
    int pos  = pos1;

    // Both / and \ count as separators; the later of the two wins.
    if (pos2 > pos)
      pos = pos2;

    if (pos > -1) {
      directoryMask    = fullMask.substring(0, pos + 1);
      fullFilenameMask = fullMask.substring(pos + 1);
    }
    else {
      fullFilenameMask = fullMask;
    }

    // Prefix the directory with ./ if necessary
    if (directoryMask == null || directoryMask.trim().length() == 0) {
      // With no directory part, the directory defaults to the current directory.
      directoryMask = "./";
    }

    // Parse log filename and extension
    if (fullFilenameMask.indexOf(".") != -1) {
      // The split is at the first dot, so "a.b.c" gives filename "a" and extension "b.c".
      filenameMask = fullFilenameMask.substring(0, fullFilenameMask.indexOf("."));
      extensionMask = fullFilenameMask.substring(fullFilenameMask.indexOf(".") + 1);
    }
    else {
      filenameMask  = fullFilenameMask;
      extensionMask = "";
    }
  }


  /**
   *  This java.io.FilenameFilter method checks to see if a file name should be
   *  included in a File list.
   */

  @Override
  public boolean accept(File parent, String name)  {

    String f  = "";
    String e  = "";

    // Parse log filename and extension
    if (name.indexOf(".") != -1) {
      f = name.substring(0, name.indexOf("."));
      e = name.substring(name.indexOf(".") + 1);
      // The extension stops at the second dot, so "app.log.1" gives f "app" and e "log". A name
      // without a dot has an empty extension.
      int y = e.indexOf(".");
      if (y != -1) {
        e = e.substring(0, y);
      }
    }
    else {
      f  = name;
      e = "";
    }

    // Matching ignores case. The parent directory is not consulted.
    if (filenameMask.equals("*")) {
      if (extensionMask.equals("*")) {
        return true;
      }
      else if (extensionMask.equalsIgnoreCase(e)) {
        return true;
      }
    }
    else if (filenameMask.equalsIgnoreCase(f)) {
      if (extensionMask.equals("*")) {
        return true;
      }
      else if (extensionMask.equalsIgnoreCase(e)) {
        return true;
      }
    }

    // A mask ending in * matches by prefix, e.g. "app*" accepts "APP1" and "app". A lone "*" is
    // handled above, so length() > 1 is required here.
    if (filenameMask.length() > 1 && filenameMask.substring(filenameMask.length()-1).equals("*")) {
      String compStr = filenameMask.substring(0, filenameMask.length()-1);
      if (f.length() >= compStr.length() && compStr.equalsIgnoreCase(f.substring(0, compStr.length()))) {
        if (extensionMask.equals("*")) {
          return true;
        }
        else if (extensionMask.equalsIgnoreCase(e)) {
          return true;
        }
      }
    }

    return false;
  }


  public String getDirectoryMask() {
    return directoryMask;
  }

  public String getExtensionMask() {
    return extensionMask;
  }

  public String getFilenameMask() {
    return filenameMask;
  }

  public String getFullFilenameMask() {
    return fullFilenameMask;
  }

  public String getFullMask() {
    return fullMask;
  }

} // end class
