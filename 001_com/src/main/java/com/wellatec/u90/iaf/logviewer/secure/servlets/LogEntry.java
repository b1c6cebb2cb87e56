package com.wellatec.u90.iaf.logviewer.secure.servlets;

/**
 *  LogEntry is a "struct-like" object. Intended to hold the information of a log record.
 */

public class LogEntry implements Cloneable {
  public String[]         key;
  public String[][]       text;
  public int              currAbsoluteRecordNumber;
  public int              startAbsoluteRecordNumber;
  public int              endAbsoluteRecordNumber;
  public int              currFilteredLogNumber;         // counted based on only logs that qualify for filtering
  public int              startAbsoluteRecordNumberThisLog;
  public String           aLine;                         // contains next line read
  public String           connectionId;

  /**
   * Shallow copy: the clone shares the key and text arrays, so changing their elements shows in
   * both. The catch cannot fire because the class implements Cloneable.
   */
  @Override
  public Object clone() {
    LogEntry clonedObject = null;
    try {
        clonedObject = (LogEntry)super.clone();
    } catch(CloneNotSupportedException e) {}
    return clonedObject;
  }
}
