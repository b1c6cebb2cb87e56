package com.wellatec.u90.iaf.logviewer.secure.servlets;

import java.io.IOException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet {

	private void produceSectionHidden(LogViewerParm aLogViewerParm)
			throws IOException {
		// This method |throws| IOException, so no need for a try.catch block
		// produce the hidden fields based upon the type
		// of current page and purpose of next page

		ServletOutputStream out = aLogViewerParm.getServletOutputStream();
		String thisPageIdentifier = aLogViewerParm.getThisPageIdentifier();
		if (thisPageIdentifier.equalsIgnoreCase("PageFilterFilename")) {
			out.println("   <input type=hidden name=fileType                  value='" + aLogViewerParm.getFileType() + "'>");
			out.println("   <input type=hidden name=applId                    value='" + aLogViewerParm.getApplId() + "'>");
			out.println("   <input type=hidden name=category                  value='" + aLogViewerParm.getCategory() + "'>");
			out.println("   <input type=hidden name=context                   value='" + aLogViewerParm.getContext() + "'>");
			out.println("   <input type=hidden name=message                   value='" + aLogViewerParm.getMessage() + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + aLogViewerParm.getMessageId() + "'>");
			out.println("   <input type=hidden name=method                    value='" + aLogViewerParm.getMethod() + "'>");
			out.println("   <input type=hidden name=severity                  value='" + aLogViewerParm.getSeverity() + "'>");
			out.println("   <input type=hidden name=showLastChars             value='" + aLogViewerParm.getShowLastChars() + "'>");
			out.println("   <input type=hidden name=startAtRecord             value='" + aLogViewerParm.getStartAtRecord() + "'>");
			out.println("   <input type=hidden name=status                    value='" + aLogViewerParm.getStatus() + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + aLogViewerParm.getThreadId() + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + aLogViewerParm.getTraceId() + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + aLogViewerParm.getTranId() + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + aLogViewerParm.getTranName() + "'>");
			out.println("   <input type=hidden name=user                      value='" + aLogViewerParm.getUser() + "'>");
			out.println("   <input type=hidden name=text                      value='" + aLogViewerParm.getText() + "'>");
			out.println("   <input type=hidden name=filterType                value='" + aLogViewerParm.getFilterType() + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + aLogViewerParm.getFilterStartDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + aLogViewerParm.getFilterEndDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + aLogViewerParm.getFilterStartTimeHH() + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + aLogViewerParm.getFilterStartTimeMM() + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + aLogViewerParm.getFilterStartTimeSS() + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + aLogViewerParm.getFilterEndTimeHH() + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + aLogViewerParm.getFilterEndTimeMM() + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + aLogViewerParm.getFilterEndTimeSS() + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + aLogViewerParm.getPerformanceReportType() + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + aLogViewerParm.getReportTypeGFormat() + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + aLogViewerParm.getReportTypeSFormat() + "'>");
			out.println("   <input type=hidden name=firstAbsoluteRecordNumber value='" + aLogViewerParm.getFirstAbsoluteRecordNumber() + "'>");
			out.println("   <input type=hidden name=lastAbsoluteRecordNumber  value='" + aLogViewerParm.getLastAbsoluteRecordNumber() + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterEvent")) {
			out.println("   <input type=hidden name=fileType                  value='" + aLogViewerParm.getFileType() + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + aLogViewerParm.getFilename() + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + aLogViewerParm.getListboxContent() + "'>");
			out.println("   <input type=hidden name=method                    value='" + aLogViewerParm.getMethod() + "'>");
			out.println("   <input type=hidden name=status                    value='" + aLogViewerParm.getStatus() + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + aLogViewerParm.getTraceId() + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + aLogViewerParm.getTranId() + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + aLogViewerParm.getTranName() + "'>");
			out.println("   <input type=hidden name=text                      value='" + aLogViewerParm.getText() + "'>");
			out.println("   <input type=hidden name=filterType                value='" + aLogViewerParm.getFilterType() + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + aLogViewerParm.getPerformanceReportType() + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + aLogViewerParm.getReportTypeGFormat() + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + aLogViewerParm.getReportTypeSFormat() + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterPerformance")) {
			out.println("   <input type=hidden name=fileType                  value='" + aLogViewerParm.getFileType() + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + aLogViewerParm.getFilename() + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + aLogViewerParm.getListboxContent() + "'>");
			out.println("   <input type=hidden name=category                  value='" + aLogViewerParm.getCategory() + "'>");
			out.println("   <input type=hidden name=context                   value='" + aLogViewerParm.getContext() + "'>");
			out.println("   <input type=hidden name=message                   value='" + aLogViewerParm.getMessage() + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + aLogViewerParm.getMessageId() + "'>");
			out.println("   <input type=hidden name=method                    value='" + aLogViewerParm.getMethod() + "'>");
			out.println("   <input type=hidden name=severity                  value='" + aLogViewerParm.getSeverity() + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + aLogViewerParm.getTraceId() + "'>");
			out.println("   <input type=hidden name=text                      value='" + aLogViewerParm.getText() + "'>");
			out.println("   <input type=hidden name=filterType                value='" + aLogViewerParm.getFilterType() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterTrace")) {
			out.println("   <input type=hidden name=fileType                  value='" + aLogViewerParm.getFileType() + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + aLogViewerParm.getFilename() + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + aLogViewerParm.getListboxContent() + "'>");
			out.println("   <input type=hidden name=context                   value='" + aLogViewerParm.getContext() + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + aLogViewerParm.getMessageId() + "'>");
			out.println("   <input type=hidden name=status                    value='" + aLogViewerParm.getStatus() + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + aLogViewerParm.getTranId() + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + aLogViewerParm.getTranName() + "'>");
			out.println("   <input type=hidden name=text                      value='" + aLogViewerParm.getText() + "'>");
			out.println("   <input type=hidden name=filterType                value='" + aLogViewerParm.getFilterType() + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + aLogViewerParm.getPerformanceReportType() + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + aLogViewerParm.getReportTypeGFormat() + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + aLogViewerParm.getReportTypeSFormat() + "'>");
		} else if (thisPageIdentifier.equalsIgnoreCase("PageFilterOther")) {
			out.println("   <input type=hidden name=fileType                  value='" + aLogViewerParm.getFileType() + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + aLogViewerParm.getFilename() + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + aLogViewerParm.getListboxContent() + "'>");
			out.println("   <input type=hidden name=applId                    value='" + aLogViewerParm.getApplId() + "'>");
			out.println("   <input type=hidden name=category                  value='" + aLogViewerParm.getCategory() + "'>");
			out.println("   <input type=hidden name=context                   value='" + aLogViewerParm.getContext() + "'>");
			out.println("   <input type=hidden name=message                   value='" + aLogViewerParm.getMessage() + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + aLogViewerParm.getMessageId() + "'>");
			out.println("   <input type=hidden name=method                    value='" + aLogViewerParm.getMethod() + "'>");
			out.println("   <input type=hidden name=severity                  value='" + aLogViewerParm.getSeverity() + "'>");
			out.println("   <input type=hidden name=status                    value='" + aLogViewerParm.getStatus() + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + aLogViewerParm.getThreadId() + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + aLogViewerParm.getTraceId() + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + aLogViewerParm.getTranId() + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + aLogViewerParm.getTranName() + "'>");
			out.println("   <input type=hidden name=user                      value='" + aLogViewerParm.getUser() + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + aLogViewerParm.getFilterStartDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + aLogViewerParm.getFilterEndDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + aLogViewerParm.getFilterStartTimeHH() + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + aLogViewerParm.getFilterStartTimeMM() + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + aLogViewerParm.getFilterStartTimeSS() + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + aLogViewerParm.getFilterEndTimeHH() + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + aLogViewerParm.getFilterEndTimeMM() + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + aLogViewerParm.getFilterEndTimeSS() + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + aLogViewerParm.getPerformanceReportType() + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + aLogViewerParm.getReportTypeGFormat() + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + aLogViewerParm.getReportTypeSFormat() + "'>");
		} else if (!thisPageIdentifier.equalsIgnoreCase("PageSpecifyJarFilename")
				&& !thisPageIdentifier.equalsIgnoreCase("PageFileJarProperty")) {
			out.println("   <input type=hidden name=fileType                  value='" + aLogViewerParm.getFileType() + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + aLogViewerParm.getFilename() + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + aLogViewerParm.getListboxContent() + "'>");

			out.println("   <input type=hidden name=applId                    value='" + aLogViewerParm.getApplId() + "'>");
			out.println("   <input type=hidden name=category                  value='" + aLogViewerParm.getCategory() + "'>");
			out.println("   <input type=hidden name=context                   value='" + aLogViewerParm.getContext() + "'>");
			out.println("   <input type=hidden name=message                   value='" + aLogViewerParm.getMessage() + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + aLogViewerParm.getMessageId() + "'>");
			out.println("   <input type=hidden name=method                    value='" + aLogViewerParm.getMethod() + "'>");
			out.println("   <input type=hidden name=severity                  value='" + aLogViewerParm.getSeverity() + "'>");
			out.println("   <input type=hidden name=showLastChars             value='" + aLogViewerParm.getShowLastChars() + "'>");
			out.println("   <input type=hidden name=startAtRecord             value='" + aLogViewerParm.getStartAtRecord() + "'>");
			out.println("   <input type=hidden name=status                    value='" + aLogViewerParm.getStatus() + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + aLogViewerParm.getThreadId() + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + aLogViewerParm.getTraceId() + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + aLogViewerParm.getTranId() + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + aLogViewerParm.getTranName() + "'>");
			out.println("   <input type=hidden name=user                      value='" + aLogViewerParm.getUser() + "'>");
			out.println("   <input type=hidden name=text                      value='" + aLogViewerParm.getText() + "'>");
			out.println("   <input type=hidden name=filterType                value='" + aLogViewerParm.getFilterType() + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + aLogViewerParm.getFilterStartDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + aLogViewerParm.getFilterEndDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + aLogViewerParm.getFilterStartTimeHH() + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + aLogViewerParm.getFilterStartTimeMM() + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + aLogViewerParm.getFilterStartTimeSS() + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + aLogViewerParm.getFilterEndTimeHH() + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + aLogViewerParm.getFilterEndTimeMM() + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + aLogViewerParm.getFilterEndTimeSS() + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + aLogViewerParm.getPerformanceReportType() + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + aLogViewerParm.getReportTypeGFormat() + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + aLogViewerParm.getReportTypeSFormat() + "'>");
			out.println("   <input type=hidden name=firstAbsoluteRecordNumber value='" + aLogViewerParm.getFirstAbsoluteRecordNumber() + "'>");
			out.println("   <input type=hidden name=lastAbsoluteRecordNumber  value='" + aLogViewerParm.getLastAbsoluteRecordNumber() + "'>");
		} else {
			out.println("   <input type=hidden name=fileType                  value='" + aLogViewerParm.getFileType() + "'>");
			out.println("   <input type=hidden name=aFilename                 value='" + aLogViewerParm.getFilename() + "'>");
			out.println("   <input type=hidden name=listboxContent            value='" + aLogViewerParm.getListboxContent() + "'>");
			out.println("   <input type=hidden name=applId                    value='" + aLogViewerParm.getApplId() + "'>");
			out.println("   <input type=hidden name=category                  value='" + aLogViewerParm.getCategory() + "'>");
			out.println("   <input type=hidden name=context                   value='" + aLogViewerParm.getContext() + "'>");
			out.println("   <input type=hidden name=message                   value='" + aLogViewerParm.getMessage() + "'>");
			out.println("   <input type=hidden name=messageId                 value='" + aLogViewerParm.getMessageId() + "'>");
			out.println("   <input type=hidden name=method                    value='" + aLogViewerParm.getMethod() + "'>");
			out.println("   <input type=hidden name=severity                  value='" + aLogViewerParm.getSeverity() + "'>");
			out.println("   <input type=hidden name=status                    value='" + aLogViewerParm.getStatus() + "'>");
			out.println("   <input type=hidden name=threadId                  value='" + aLogViewerParm.getThreadId() + "'>");
			out.println("   <input type=hidden name=traceId                   value='" + aLogViewerParm.getTraceId() + "'>");
			out.println("   <input type=hidden name=tranId                    value='" + aLogViewerParm.getTranId() + "'>");
			out.println("   <input type=hidden name=tranName                  value='" + aLogViewerParm.getTranName() + "'>");
			out.println("   <input type=hidden name=user                      value='" + aLogViewerParm.getUser() + "'>");
			out.println("   <input type=hidden name=filterStartDateDDMMMCCYY  value='" + aLogViewerParm.getFilterStartDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterEndDateDDMMMCCYY    value='" + aLogViewerParm.getFilterEndDateDDMMMCCYY() + "'>");
			out.println("   <input type=hidden name=filterStartTimeHH         value='" + aLogViewerParm.getFilterStartTimeHH() + "'>");
			out.println("   <input type=hidden name=filterStartTimeMM         value='" + aLogViewerParm.getFilterStartTimeMM() + "'>");
			out.println("   <input type=hidden name=filterStartTimeSS         value='" + aLogViewerParm.getFilterStartTimeSS() + "'>");
			out.println("   <input type=hidden name=filterEndTimeHH           value='" + aLogViewerParm.getFilterEndTimeHH() + "'>");
			out.println("   <input type=hidden name=filterEndTimeMM           value='" + aLogViewerParm.getFilterEndTimeMM() + "'>");
			out.println("   <input type=hidden name=filterEndTimeSS           value='" + aLogViewerParm.getFilterEndTimeSS() + "'>");
			out.println("   <input type=hidden name=openConnections           value='" + aLogViewerParm.isOpenConnections() + "'>");
			out.println("   <input type=hidden name=altTraceView              value='" + aLogViewerParm.isAltTraceView() + "'>");
			out.println("   <input type=hidden name=performanceReportType     value='" + aLogViewerParm.getPerformanceReportType() + "'>");
			out.println("   <input type=hidden name=minimumElapseTime         value='" + aLogViewerParm.getMinimumElapseTime() + "'>");
			out.println("   <input type=hidden name=groupByInterval           value='" + aLogViewerParm.getGroupByInterval() + "'>");
			out.println("   <input type=hidden name=reportTypeGFormat         value='" + aLogViewerParm.getReportTypeGFormat() + "'>");
			out.println("   <input type=hidden name=reportTypeSFormat         value='" + aLogViewerParm.getReportTypeSFormat() + "'>");
			out.println("   <input type=hidden name=firstAbsoluteRecordNumber value='" + aLogViewerParm.getFirstAbsoluteRecordNumber() + "'>");
			out.println("   <input type=hidden name=lastAbsoluteRecordNumber  value='" + aLogViewerParm.getLastAbsoluteRecordNumber() + "'>");
			// NOTE: The next section has parameters for 'jar-filename'
			out.println("   <input type=hidden name=aJarFilename              value='" + aLogViewerParm.getJarFilename() + "'>");
			out.println("   <input type=hidden name=aJarFileDirectory         value='" + aLogViewerParm.getJarFileDirectory() + "'>");
			out.println("   <input type=hidden name=aFileDirectory            value='" + aLogViewerParm.getFileDirectory() + "'>");
		}
		// The last section addresses the moves to next and prev URL to take
		out.println("   <input type=hidden name=prevPageIdentifier        value='" + aLogViewerParm.getPrevPageIdentifier() + "'>");
		out.println("   <input type=hidden name=thisPageIdentifier        value='" + aLogViewerParm.getThisPageIdentifier() + "'>");
		out.println("   <input type=hidden name=nextPageIdentifier        value='" + aLogViewerParm.getNextPageIdentifier() + "'>");
	}

}
