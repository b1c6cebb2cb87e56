package com.wellatec.u90.iaf.logviewer.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;
import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Timestamp;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * Description:  Generates a dynamic web page to view IAF log files in a variety
 *               of formats.
 */

public class LogViewer extends HttpServlet
{
    /**
     * Utility functions.
     */
    private IafUtility aIafUtility;



    private void formatPerformanceSummaryByData(
            LogViewerParm  aLogViewerParm,
            boolean        aOddRow,
            String         aTranIdKey,
            long           aMatchedPairs,
            long           aElapseTime,
            long           aMinElapseTime,
            long           aMaxElapseTime,
            long           aSumOfSquares )
            throws IOException
    {
        ServletOutputStream
        out = aLogViewerParm.getServletOutputStream();

        String
        tranId = null,
        tranName = null;

        int n1;

        n1 = aTranIdKey.indexOf( "\t" );
        if (n1 != -1)
        {
            tranId = aTranIdKey.substring( 0, n1 );
            tranName = aTranIdKey.substring( n1 + 1 );
        }
        else
        {
            tranId = aTranIdKey;
            tranName = "unknown";
        }

        // truncate the packaged qualified class name (if selected on screen).
        if (aLogViewerParm.isTruncatePackageName())
        {
            n1 = tranId.lastIndexOf( "." );
            if (n1 != -1)
            {
                if (tranId.length() > n1 + 1) n1++;
                tranId = tranId.substring( n1 );
            }
        }


        long
        mean = 0,
        stdDev = 0;

        double
        dStdDev = 0.0;

        if (aMatchedPairs > 0)
        {
            mean = aElapseTime / aMatchedPairs;
            dStdDev = Math.sqrt( (double) aSumOfSquares / (double) aMatchedPairs -
                    Math.pow( (double) aElapseTime / (double) aMatchedPairs, 2 ) );
            stdDev = (long) dStdDev;
        }


        if (aOddRow)  out.println( " <tr" + aIafUtility.getHeadBgcolor() + ">" );
        else          out.println( " <tr>" );

        out.println( "  <td nowrap align=left>"  + escapeMarkup( tranId )   + "</td>" );
        out.println( "  <td nowrap align=left>"  + escapeMarkup( tranName ) + "</td>" );
        out.println( "  <td nowrap align=right>" + aMatchedPairs           + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( aElapseTime       ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( aMinElapseTime    ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( aMaxElapseTime    ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( mean               ) + "</td>" );
        out.println( "  <td nowrap align=right>" + formatMillis( stdDev             ) + "</td>" );
        out.println( " </tr>" );

        return;
    }



    private void formatPerformanceSummaryByDataXML(
            LogViewerParm  aLogViewerParm,
            boolean        aOddRow,
            String         aTranIdKey,
            long           aMatchedPairs,
            long           aElapseTime,
            long           aMinElapseTime,
            long           aMaxElapseTime,
            long           aSumOfSquares )
            throws IOException
    {
        ServletOutputStream
        out = aLogViewerParm.getServletOutputStream();

        String
        tranId = null,
        tranName = null;

        int n1;

        n1 = aTranIdKey.indexOf( "\t" );
        if (n1 != -1)
        {
            tranId = aTranIdKey.substring( 0, n1 );
            tranName = aTranIdKey.substring( n1 + 1 );
        }
        else
        {
            tranId = aTranIdKey;
            tranName = "unknown";
        }


        long
        mean = 0,
        stdDev = 0;

        double
        dStdDev = 0.0;

        if (aMatchedPairs > 0)
        {
            mean = aElapseTime / aMatchedPairs;
            dStdDev = Math.sqrt( (double) aSumOfSquares / (double) aMatchedPairs -
                    Math.pow( (double) aElapseTime / (double) aMatchedPairs, 2 ) );
            stdDev = (long) dStdDev;
        }

        out.println( " <Tran_Data>" );
        out.println( "  <param>tranId</param>" );
        out.println( "  <value>" + escapeMarkup( tranId ) + "</value>" );
        out.println( "  <param>tranName</param>" );
        out.println( "  <value>" + escapeMarkup( tranName ) + "</value>" );
        out.println( "  <param>matchedPairs</param>" );
        out.println( "  <value>" + aMatchedPairs + "</value>" );
        out.println( "  <param>elapseTime</param>" );
        out.println( "  <value>" + aElapseTime + "</value>" );
        out.println( "  <param>minElapseTime</param>" );
        out.println( "  <value>" + aMinElapseTime + "</value>" );
        out.println( "  <param>maxElapseTime</param>" );
        out.println( "  <value>" + aMaxElapseTime + "</value>" );
        out.println( "  <param>mean</param>" );
        out.println( "  <value>" + mean + "</value>" );
        out.println( "  <param>stdDev</param>" );
        out.println( "  <value>" + stdDev + "</value>" );
        out.println( " </Tran_Data>" );

        return;
    }



    private void formatPerformanceSummaryByHeader( LogViewerParm  aLogViewerParm )
    throws IOException
    {
        ServletOutputStream
        out = aLogViewerParm.getServletOutputStream();

        out.println( "<p>" );
        out.println( "<table align=center cellspacing=1 cellpadding=1 border=2>" );

        out.println( " <tr" + aIafUtility.getHeadBgcolor() + ">" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "  Tran<br>Id" );
        out.println( "  </th>" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "  Tran<br>Name" );
        out.println( "  </th>" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "   Matched<br>Pairs" );
        out.println( "  </th>" );
        out.println( "  <th nowrap valign=bottom>" );
        out.println( "   Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Minimum<br>Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Maximum<br>Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Mean<br>Elapse Time<br>(seconds)" );
        out.println( "  </th>" );
        out.println( "  <th nowrap>" );
        out.println( "   Standard<br>Deviation<br>(seconds)" );
        out.println( "  </th>" );
        out.println( " </tr>" );

        return;
    }

    private void formatPerformanceSummaryTimeSpanAsXML(
            LogViewerParm aLogViewerParm,
            long aEarliestTime,
            long aLatestTime) throws IOException {

        ServletOutputStream out = aLogViewerParm.getServletOutputStream();

        String startTimestamp = new Timestamp(aEarliestTime).toString();
        String startDate = startTimestamp.substring(0, 10);
        String startTime = startTimestamp.substring(11, 19);

        String endTimestamp = new Timestamp(aLatestTime).toString();
        String endDate = endTimestamp.substring(0, 10);
        String endTime = endTimestamp.substring(11, 19);

        out.println(" <Report_Time_Span>");
        out.println("  <param>startDate</param>");
        out.println("  <value>" + startDate + "</value>");
        out.println("  <param>startTime</param>");
        out.println("  <value>" + startTime + "</value>");
        out.println("  <param>endDate</param>");
        out.println("  <value>" + endDate + "</value>");
        out.println("  <param>endTime</param>");
        out.println("  <value>" + endTime + "</value>");
        out.println(" </Report_Time_Span>");

    }

    /**
     * Retrieves the parameters and values from the request object and sets
     * them into the LogViewerParm object.
     * <p>
     *
     * @param aLogViewerParm
     * @return false if the end date has an invalid format
     */
    private boolean getParameters( LogViewerParm aLogViewerParm )
    {
        HttpServletRequest
        request = aLogViewerParm.getHttpServletRequest();

        StringBuffer
        sb = null;

        String
        x = null;

        try { aLogViewerParm.setFilename( (request.getParameterValues( "aFilename" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setJarFilename( (request.getParameterValues( "aJarFilename" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setJarFileDirectory( (request.getParameterValues( "aJarFileDirectory" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setListboxContent( (request.getParameterValues( "listboxContent" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFileType( (request.getParameterValues( "fileType" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try
        {
            x = (request.getParameterValues( "prevPageIdentifier" )[0]+"").trim();
            aLogViewerParm.setOrgPrevPageIdentifier( x );
            aLogViewerParm.setPrevPageIdentifier( x );
        }
        catch (Exception e) { sb = null; }

        try
        {
            x = (request.getParameterValues( "thisPageIdentifier" )[0]+"").trim();
            aLogViewerParm.setOrgThisPageIdentifier( x );
            aLogViewerParm.setThisPageIdentifier( x );
        }
        catch (Exception e) { sb = null; }

        try
        {
            x = (request.getParameterValues( "nextPageIdentifier" )[0]+"").trim();
            aLogViewerParm.setOrgNextPageIdentifier( x );
            aLogViewerParm.setNextPageIdentifier( x );
        }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterStartDateDDMMMCCYY( (request.getParameterValues( "filterStartDateDDMMMCCYY" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        x = aLogViewerParm.getFilterStartDateDDMMMCCYY();
        try
        {
            x = x.substring( 5, 9 ) + monthAlphaToInt( x.substring( 2, 5 ) ) + x.substring( 0, 2 );
            aLogViewerParm.setFilterStartDateCCYYMMDD( x );
        }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterEndDateDDMMMCCYY( (request.getParameterValues( "filterEndDateDDMMMCCYY" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        x = aLogViewerParm.getFilterEndDateDDMMMCCYY();
        try
        {
            x = x.substring( 5, 9 ) + monthAlphaToInt( x.substring( 2, 5 ) ) + x.substring( 0, 2 );
            aLogViewerParm.setFilterEndDateCCYYMMDD( x );
        }
        catch (Exception e)
        {
            aLogViewerParm.setStatusInfoMsg1( "Error - Invalid 'End Date' format! (DDMMMCCYY)" );
            return false;
        }


        try { aLogViewerParm.setFilterStartTimeHH( (request.getParameterValues( "filterStartTimeHH" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterStartTimeMM( (request.getParameterValues( "filterStartTimeMM" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterStartTimeSS( (request.getParameterValues( "filterStartTimeSS" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterEndTimeHH( (request.getParameterValues( "filterEndTimeHH" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterEndTimeMM( (request.getParameterValues( "filterEndTimeMM" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFilterEndTimeSS( (request.getParameterValues( "filterEndTimeSS" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setApplId( (request.getParameterValues( "applId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setCategory( (request.getParameterValues( "category" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setContext( (request.getParameterValues( "context" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setMessage( (request.getParameterValues( "message" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setMessageId( (request.getParameterValues( "messageId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setMethod( (request.getParameterValues( "method" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setOpenConnections( Boolean.valueOf( (request.getParameterValues( "openConnections" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTruncatePackageName( Boolean.valueOf( (request.getParameterValues( "truncatePackageName" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setAltTraceView( Boolean.valueOf( (request.getParameterValues( "altTraceView" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setPerformanceReportType( (request.getParameterValues( "performanceReportType" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try
        {
            x = (request.getParameterValues( "minimumElapseTime" )[0]+"").trim();
            long l1 = Long.parseLong( x );
            if (l1 < 0) l1 = 0;
            aLogViewerParm.setMinimumElapseTime( l1 );
        }
        catch (Exception e) { sb = null; }

        try
        {
            x = (request.getParameterValues( "groupByInterval" )[0]+"").trim();
            int ii = Integer.parseInt( x );
            if (ii < 1) ii = 15;
            aLogViewerParm.setGroupByInterval( ii );
        }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setReportTypeGFormat( (request.getParameterValues( "reportTypeGFormat" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setReportTypeSFormat( (request.getParameterValues( "reportTypeSFormat" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setSeverity( (request.getParameterValues( "severity" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setShowLastChars( Long.parseLong( (request.getParameterValues( "showLastChars" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setStartAtRecord( Long.parseLong( (request.getParameterValues( "startAtRecord" )[0]+"").trim() ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setStatus( (request.getParameterValues( "status" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setThreadId( (request.getParameterValues( "threadId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTraceId( (request.getParameterValues( "traceId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTranId( (request.getParameterValues( "tranId" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setTranName( (request.getParameterValues( "tranName" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setUser( (request.getParameterValues( "user" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setText( (request.getParameterValues( "text" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }


        try { aLogViewerParm.setFilterType( (request.getParameterValues( "filterType" )[0]+"").trim() ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setFirstAbsoluteRecordNumber( Integer.parseInt( request.getParameterValues( "firstAbsoluteRecordNumber" )[0] ) ); }
        catch (Exception e) { sb = null; }

        try { aLogViewerParm.setLastAbsoluteRecordNumber( Integer.parseInt( request.getParameterValues( "lastAbsoluteRecordNumber" )[0] ) ); }
        catch (Exception e) { sb = null; }

        if (aLogViewerParm.getOrgThisPageIdentifier().indexOf( "PageFile" ) == -1)
        {
            aLogViewerParm.setFirstAbsoluteRecordNumber( 0 );
            aLogViewerParm.setLastAbsoluteRecordNumber( 0 );
        }


        return true;
    }



    /**
     * Identifies the type of the selected file.
     * <p>
     *
     * @param aLogViewerParm
     * @return false if the file is missing, empty or an unrecognizable Event or Trace log
     */
    private boolean identifyFileType( LogViewerParm  aLogViewerParm )
    throws IOException
    {
        BufferedReader
        bufferedReader = null;

        String
        fl = null,  // file line
        v1 = null;  // variable #1


        // determine if file is found and it not empty

        if (findFile( aLogViewerParm ) == null)
        {
            aLogViewerParm.setFileType( "NotFound" );
            aLogViewerParm.setStatusInfoMsg2( "Selected file not found." );
            return false;
        }

        if (aLogViewerParm.getFileSize() < 1)
        {
            aLogViewerParm.setFileType( "Empty" );
            aLogViewerParm.setStatusInfoMsg1( "Selected file found, but is empty." );
            return false;
        }


        aLogViewerParm.setFileType( "Unknown" );

        v1 = aLogViewerParm.getFilename();
        if (v1.toLowerCase().indexOf( ".properties" ) != -1 || v1.toLowerCase().indexOf( ".ini" ) != -1)
        {
            aLogViewerParm.setFileType( "Property" );
            return true;
        }

        if (v1.toLowerCase().indexOf( ".jar" ) != -1)
        {
            aLogViewerParm.setFileType( "Jar" );
            return true;
        }


        if (openFile( aLogViewerParm ) == false)
        {
            aLogViewerParm.setFileType( "NotFound" );
            return false;
        }

        bufferedReader = aLogViewerParm.getBufferedReader();


        // first non-blank line

        fl = bufferedReader.readLine();
        while (fl != null && fl.trim().length() == 0)
        {
            fl = bufferedReader.readLine();
        }
        if (fl == null)
        {
            aLogViewerParm.setFileType( "Empty" );
            aLogViewerParm.setStatusInfoMsg1( "Selected file found, but is empty." );
            closeFile( aLogViewerParm );
            return false;
        }


        // Check Event and Trace files

        if (fl.length() > 11 &&
                fl.substring( 0, "TimeStamp: ".length() ).equals( "TimeStamp: " ) )
        {
            while (fl != null)
            {
                if (fl.length() > 11 &&
                        fl.substring( 0, "MessageId: ".length() ).equals( "MessageId: " ) )
                {
                    aLogViewerParm.setFileType( "Event" );
                    closeFile( aLogViewerParm );
                    return true;
                }

                if (fl.length() > 9 &&
                        fl.substring( 0, "TraceId: ".length() ).equals( "TraceId: " ) )
                {
                    aLogViewerParm.setFileType( "Trace" );
                    closeFile( aLogViewerParm );
                    return true;
                }

                fl = bufferedReader.readLine();
            }

            aLogViewerParm.setStatusInfoMsg1( "Unrecognizable Event or Trace log file." );
            aLogViewerParm.setStatusInfoMsg2( "'TimeStamp:' record found, but no 'MessageId:' or 'TraceId:' record." );
            closeFile( aLogViewerParm );
            return false;
        }


        // Check Performance files

        try
        {
            LogEntry
            logEntry = new LogEntry();

            logEntry.aLine = fl;
            logEntry = buildLogEntryPerformance( bufferedReader, logEntry );

            aLogViewerParm.setFileType( "Performance" );

            // the date and time fields must be numeric, otherwise the file is not a performance log
            v1 = "" + Integer.parseInt( logEntry.text [ 2 ][ 0 ].substring( 0, 4 ) +
                    logEntry.text [ 2 ][ 0 ].substring( 5, 7 ) +
                    logEntry.text [ 2 ][ 0 ].substring( 8, 10 ) );

            v1 = "" + Integer.parseInt( logEntry.text [ 3 ][ 0 ].substring( 0, 2 ) +
                    logEntry.text [ 3 ][ 0 ].substring( 3, 5 ) +
                    logEntry.text [ 3 ][ 0 ].substring( 6, 8 ) );

            closeFile( aLogViewerParm );

            return true;
        }

        catch (Exception e1)
        {
            aLogViewerParm.setFileType( "Other" );
            closeFile( aLogViewerParm );
            return true;
        }

    }



    /**
     * When invoked, initialize the servlet.
     * <p>
     *
     * @param aServletConfig  Java infrastructure arguments
     */
    @Override
    public void init( ServletConfig  aServletConfig )
    throws ServletException
    {
        super.init( aServletConfig );

        try
        {
            System.out.println( this.getClass().getName() + " - IafLogViewer.properties file found." );
        }
        catch (Exception e1)
        {
            System.out.println( this.getClass().getName() + " - IafLogViewer.properties file not found." );
        }

        return;
    }




    /**
     * Defaults the timestamp calendar and filter date ranges.
     * <p>
     *
     * @param aLogViewerParm
     */
    private void initializeServlet( LogViewerParm aLogViewerParm )
    throws IOException
    {


        // default the time stamp calendar parameters from the number of prior months

        aLogViewerParm.setTimestampCalendarStartDateDDMMMCCYY( calcTimestampStartDate( aLogViewerParm, Integer.parseInt( aLogViewerParm.getTimestampCalendarPriorMonths() ) * -1 ) );
        aLogViewerParm.setTimestampCalendarEndDateDDMMMCCYY( calcTimestampEndDate( aLogViewerParm, 1 ) );


        // default the filter date range parameters to the timestamp calendar date range

        aLogViewerParm.setFilterStartDateDDMMMCCYY( aLogViewerParm.getTimestampCalendarStartDateDDMMMCCYY() );
        aLogViewerParm.setFilterEndDateDDMMMCCYY( aLogViewerParm.getTimestampCalendarEndDateDDMMMCCYY() );


        return;
    }



    /**
     * Checks whether any of the source strings, up to the first null entry,
     * contains the text.
     * <p>
     *
     * @param aSource  Strings to be searched
     * @param aMatch   Text to search for
     * @return true if the text was found
     */
    private boolean isTextMatch( String[] aSource, String aMatch )
    {
        for (int ix=0; ix<aSource.length; ix++)
        {
            if (aSource[ix] == null) return false;
            if (aSource[ix].indexOf( aMatch ) != -1) return true;
        }
        return false;
    }



    /**
     * Encodes plain text for output within HTML or XML content.
     * <p>
     *
     * @param aText  Text to be encoded
     * @return the encoded text
     */
    private static String escapeMarkup( String aText )
    {
        if (aText == null) return null;
        StringBuilder sb = new StringBuilder( aText.length() + 16 );
        for (int ix=0; ix<aText.length(); ix++)
        {
            char c = aText.charAt( ix );
            switch (c)
            {
                case '<':  sb.append( "&lt;" );   break;
                case '>':  sb.append( "&gt;" );   break;
                case '&':  sb.append( "&amp;" );  break;
                case '"':  sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" );  break;
                default:   sb.append( c );
            }
        }
        return sb.toString();
    }




}
