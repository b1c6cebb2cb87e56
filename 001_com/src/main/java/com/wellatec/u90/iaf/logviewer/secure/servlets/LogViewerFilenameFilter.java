/*
 * Splits a path-plus-filename mask at its last slash or backslash into a directory mask and a
 * filename mask, then splits the filename mask at its first dot into a name mask and an extension
 * mask. accept splits each candidate name the same way and compares the parts to these masks,
 * ignoring case. In either part "*" alone matches anything, and a name mask that ends in "*"
 * matches by prefix. The getters return the parsed pieces, so callers can take the directory from
 * this object and pass the same object to a directory listing.
 */
package com.wellatec.u90.iaf.logviewer.secure.servlets;

import java.io.File;
import java.io.FilenameFilter;

/**
 *  LogViewerFilenameFilter will extend FilenameFilter to parse and store the directory and filename
 *  portion of the fully qualified filename mask (i.e., path\filename.ext).
 */
public class LogViewerFilenameFilter implements FilenameFilter {
  private String fullMask = "";
  private String directoryMask = "";
  private String fullFilenameMask = "";
  private String filenameMask = "";
  private String extensionMask = "";

  public LogViewerFilenameFilter(String fullMask) {
    this.fullMask = fullMask;
    int posForwardSlash = fullMask.lastIndexOf("/");
    int posBackslash = fullMask.lastIndexOf("\\");
    // Whichever separator comes later wins, so mixed masks still split correctly: "logs/a\b.log"
    // has "/" at 4 and "\" at 6, giving directory "logs/a\" and filename "b.log".
    int posDirectorySeparator = posForwardSlash;
    if (posBackslash > posForwardSlash)
      posDirectorySeparator = posBackslash;
    if (posDirectorySeparator > -1) {
      directoryMask = fullMask.substring(0, (posDirectorySeparator + 1));
      fullFilenameMask = fullMask.substring(posDirectorySeparator + 1);
    }
    else {
      fullFilenameMask = fullMask;
    }
    // A mask with no separator, such as "app*.log", gets "./" as its directory.
    if (directoryMask == null || directoryMask.trim().length() == 0)
      directoryMask = "./";
    // separate full filename mask into filename and extension
    if (fullFilenameMask.indexOf(".") != -1) {
      // The split is at the first dot, so "trace.out.log" gives name "trace" and extension
      // "out.log".
      filenameMask = fullFilenameMask.substring(0, fullFilenameMask.indexOf("."));
      extensionMask = fullFilenameMask.substring(fullFilenameMask.indexOf(".") + 1);
    }
    else {
      filenameMask = fullFilenameMask;
      extensionMask = "";
    }
  }

  @Override
  public boolean accept(File dir, String candidateFilename) {
    String candidateFilenameOnly;
    String candidateFilenameExtensionOnly = "";
    // separate candidate filename into filename and extension
    if (candidateFilename.indexOf(".") != -1) {
      candidateFilenameOnly = candidateFilename.substring(0, candidateFilename.indexOf("."));
      candidateFilenameExtensionOnly = candidateFilename.substring(candidateFilename.indexOf(".") + 1);
      // Only the segment after the first dot is compared, so the candidate "server.log.1" yields
      // name "server" and extension "log" and matches the mask "server.log".
      if (candidateFilenameExtensionOnly.indexOf(".") != -1) {
        // keep only the part up to the next "."
        candidateFilenameExtensionOnly = candidateFilenameExtensionOnly.substring(0, candidateFilenameExtensionOnly.indexOf("."));
      }
    }
    else {
      candidateFilenameOnly = candidateFilename;
    }
    // A mask with no dot has an empty extension mask, so "*" alone matches only candidates that
    // contain no dot, because "abc.txt" brings extension "txt".
    if (filenameMask.equals("*")) {
      if (extensionMask.equals("*")) {
        return true;
      }
      else if (extensionMask.equalsIgnoreCase(candidateFilenameExtensionOnly)) {
        return true;
      }
    }
    else if (filenameMask.equalsIgnoreCase(candidateFilenameOnly)) {
      if (extensionMask.equals("*")) {
        return true;
      }
      else if (extensionMask.equalsIgnoreCase(candidateFilenameExtensionOnly)) {
        return true;
      }
    }
    // trailing "*" in the filename mask matches by prefix
    if (filenameMask.length() > 1 && filenameMask.substring((filenameMask.length() - 1)).equals("*")) {
      String filenameMaskToCompare = filenameMask.substring(0, (filenameMask.length() - 1));
      // Names shorter than the prefix are skipped, which keeps the substring call in range.
      if (candidateFilenameOnly.length() >= filenameMaskToCompare.length()) {
        String filenameExtracted = candidateFilenameOnly.substring(0, filenameMaskToCompare.length());
        if (filenameMaskToCompare.equalsIgnoreCase(filenameExtracted)) {
          if (extensionMask.equals("*")) {
            return true;
          }
          else if (extensionMask.equalsIgnoreCase(candidateFilenameExtensionOnly)) {
            return true;
          }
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
}
