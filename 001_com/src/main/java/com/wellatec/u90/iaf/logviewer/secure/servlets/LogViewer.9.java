package com.wellatec.u90.iaf.logviewer.secure.servlets;

import com.wellatec.u90.iaf.utility.IafUtility;
import java.text.NumberFormat;
import java.util.Calendar;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;

public class LogViewer extends HttpServlet
{
    private IafUtility	aIafUtility;

    private static String htmlEncode(String value) {
        String text = String.valueOf(value);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

	private void produceSectionJavascriptButtons (LogViewerParm parm) throws java.io.IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();
        Calendar                  localeCalendar;

        localeCalendar = parm.getCalendar();
        localeCalendar.setTime(parm.getCurrentDate());

        int dd = localeCalendar.get(Calendar.DATE);
        int mm = localeCalendar.get(Calendar.MONTH);
        int cc = localeCalendar.get(Calendar.YEAR);
        // Pad a one-digit day so the date has the DDMMMCCYY form
        String currentDateDDMMMCCYY = dd + monthIntToAlpha(mm) + cc;
        if (currentDateDDMMMCCYY.length() < 9)
        	currentDateDDMMMCCYY = "0" + currentDateDDMMMCCYY;

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");

            servletOutputStream.println("function refreshFileList () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = 'PageFilterFilename';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function nextPageButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = document.myForm.thisPageIdentifier.value;");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function fileSelectionButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = 'PageFilterFilename';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function fileSelectionSubmitButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = '(DependsOnFileChoice)';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function jarPropertyFileSelectionSubmitButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = '(DependsOnFileChoice)';");
            servletOutputStream.println("  document.myForm.aFilename.value = document.myForm.aJarFilename.value;");
            servletOutputStream.println("  document.myForm.aFileDirectory.value = document.myForm.aJarFileDirectory.value;");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("");

            servletOutputStream.println("function filterCriteriaButton () {");
            servletOutputStream.println("  document.myForm.nextPageIdentifier.value = '(DependsOnFileChoice)';");
            servletOutputStream.println("  document.myForm.submit();");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("function currentDateButton () {");
            servletOutputStream.println("  document.myForm.filterStartDateDDMMMCCYY.value='" + currentDateDDMMMCCYY + "';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");

            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterEvent (LogViewerParm parm) throws java.io.IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            produceSectionJavascriptTimeStamp(parm);
            servletOutputStream.println("  document.myForm.applId.value='';");
            servletOutputStream.println("  document.myForm.user.value='';");
            servletOutputStream.println("  document.myForm.threadId.value='';");
            servletOutputStream.println("  document.myForm.severity.value='';");
            servletOutputStream.println("  document.myForm.category.value='';");
            servletOutputStream.println("  document.myForm.messageId.value='';");
            servletOutputStream.println("  document.myForm.message.value='';");
            servletOutputStream.println("  document.myForm.context.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterOther (LogViewerParm parm) throws java.io.IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            servletOutputStream.println("  document.myForm.text.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterPerformance (LogViewerParm parm) throws java.io.IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            produceSectionJavascriptTimeStamp(parm);
            servletOutputStream.println("  document.myForm.applId.value='';");
            servletOutputStream.println("  document.myForm.status.value='';");
            servletOutputStream.println("  document.myForm.threadId.value='';");
            servletOutputStream.println("  document.myForm.tranId.value='';");
            servletOutputStream.println("  document.myForm.tranName.value='';");
            servletOutputStream.println("  document.myForm.user.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptFilterTrace (LogViewerParm parm) throws java.io.IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

        servletOutputStream.println("<script language=javascript>");
            servletOutputStream.println("<!-- begin script");
            servletOutputStream.println("function clearForm () {");
            produceSectionJavascriptTimeStamp(parm);
            servletOutputStream.println("  document.myForm.applId.value='';");
            servletOutputStream.println("  document.myForm.user.value='';");
            servletOutputStream.println("  document.myForm.threadId.value='';");
            servletOutputStream.println("  document.myForm.severity.value='';");
            servletOutputStream.println("  document.myForm.category.value='';");
            servletOutputStream.println("  document.myForm.traceId.value='';");
            servletOutputStream.println("  document.myForm.method.value='';");
            servletOutputStream.println("  document.myForm.message.value='';");
            servletOutputStream.println("  document.myForm.showLastChars.value='';");
            servletOutputStream.println("  return;");
            servletOutputStream.println("}");
            servletOutputStream.println("// end script -->");
        servletOutputStream.println("</script>");
	}

	private void produceSectionJavascriptTimeStamp (LogViewerParm parm) throws java.io.IOException {

        ServletOutputStream       servletOutputStream = parm.getServletOutputStream();
        String startStampDate = parm.getTimestampCalendarStartDateDDMMMCCYY();
        String endStampDate   = parm.getTimestampCalendarEndDateDDMMMCCYY();
        servletOutputStream.println("  document.myForm.filterStartDateDDMMMCCYY.value='" + startStampDate + "';");
        servletOutputStream.println("  document.myForm.filterEndDateDDMMMCCYY.value='" + endStampDate + "';");
        servletOutputStream.println("  document.myForm.filterStartTimeHH.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterStartTimeMM.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterStartTimeSS.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterEndTimeHH.selectedIndex = 24;");
        servletOutputStream.println("  document.myForm.filterEndTimeMM.selectedIndex = 0;");
        servletOutputStream.println("  document.myForm.filterEndTimeSS.selectedIndex = 0;");
	}

	private void produceSectionMessages (LogViewerParm parm)
           throws java.io.IOException
    {
		ServletOutputStream       servletOutputStream = parm.getServletOutputStream();
		String statusInfoMsg1 = parm.getStatusInfoMsg1();
		String statusInfoMsg2 = parm.getStatusInfoMsg2();
		String statusInfoMsg3 = parm.getStatusInfoMsg3();

		if (statusInfoMsg1.length() > 0) {
                servletOutputStream.println("<br>");
                servletOutputStream.println("<font color=red><b>"+statusInfoMsg1 + "</b></font>");
        }

            if (statusInfoMsg2.length() > 0) {
                servletOutputStream.println("<br>");
                servletOutputStream.println("<font color=red><b>"+statusInfoMsg2 + "</b></font>");
            }

            if (statusInfoMsg3.length() > 0) {
                servletOutputStream.println("<br>");
                servletOutputStream.println("<font color=red><i>"+statusInfoMsg3 + "</i></font>");
            }

	}

    private void produceSectionSelectedFilename(LogViewerParm parm) throws java.io.IOException {

        ServletOutputStream   servletOutputStream = parm.getServletOutputStream();

        findFile(parm);
        servletOutputStream.println(" <tr"+aIafUtility.getDataBgcolor()+">");
        servletOutputStream.println("  <th align=center colspan=2>Filter Criteria</th>");
        servletOutputStream.println(" </tr>");

        servletOutputStream.println(" <tr>");
        servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
        servletOutputStream.println("   <font><b>Selected file: </b></font>");
        servletOutputStream.println("  </td>");

        servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
        servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getFilename()) +" &nbsp; (</b> " + NumberFormat.getInstance().format(parm.getFileSize()) +" bytes )</font>");
        servletOutputStream.println("  </td>");
        servletOutputStream.println(" </tr>");
    }

    private void produceSectionSelectedFiltersEvent (LogViewerParm parm)
       throws java.io.IOException
	{
            ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

            if (parm.getApplId().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Application Id: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getApplId()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getUser().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>User: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getUser()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getThreadId().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Thread Id: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getThreadId()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getSeverity().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Severity: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getSeverity()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getCategory().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Category: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getCategory()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getMessageId().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Message Id: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getMessageId()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getMessage().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Message: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getMessage()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getContext().length() != 0) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Context: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getContext()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }

            if (parm.getShowLastChars() != -1) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Show Last: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + parm.getShowLastChars() +"</b></font>  &nbsp; characters <i>(tail)</i>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }
    }

    private void produceSectionSelectedFiltersOther (LogViewerParm parm)
       throws java.io.IOException
	{
            ServletOutputStream       servletOutputStream = parm.getServletOutputStream();

            if (parm.getText().length() != 0) {

                    servletOutputStream.println(" <tr>");
                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");

                    if (parm.getFilterType().equalsIgnoreCase("startAt")) {
                        servletOutputStream.println("   <font><b>Start at: </b></font>");
                    } else if (parm.getFilterType().equalsIgnoreCase("showOnly")) {
                        servletOutputStream.println("   <font><b>Lines containing: </b></font>");
                    } else { // exclude
                        servletOutputStream.println("   <font><b>Lines not containing: </b></font>");
                    }

                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + htmlEncode(parm.getText()) +"</b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }


            if (parm.getShowLastChars() != -1) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>ShowLast: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + parm.getShowLastChars() +"</b></font>  &nbsp; characters <i>(tail)</i>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");

            } else if (parm.getStartAtRecord() != -1) {

                    servletOutputStream.println(" <tr>");

                    servletOutputStream.println("  <td"+aIafUtility.getHeadBgcolor()+">");
                    servletOutputStream.println("   <font><b>Start At: </b></font>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println("  <td"+aIafUtility.getDataBgcolor()+">");
                    servletOutputStream.println("   <font"+aIafUtility.getDataFgcolor()+"><b>" + parm.getStartAtRecord() +"</b></font>  &nbsp; record <i></i>");
                    servletOutputStream.println("  </td>");

                    servletOutputStream.println(" </tr>");
            }
    }
}
