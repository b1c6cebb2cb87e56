// Date picker for the Log Viewer filter pages. The date fields blur on focus and call
// openCalendar(field, startDDMMMCCYY, endDDMMMCCYY); it asks for a date such as 05DEC2026
// within the range and writes it into the field.
var iafMonths = ["JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"];

function iafDateNumber(ddmmmccyy) {
  var month = iafMonths.indexOf(ddmmmccyy.substring(2, 5).toUpperCase());
  if (!/^\d\d[A-Za-z]{3}\d{4}$/.test(ddmmmccyy) || month < 0) return -1;
  return parseInt(ddmmmccyy.substring(5, 9), 10) * 10000 + (month + 1) * 100 + parseInt(ddmmmccyy.substring(0, 2), 10);
}

function openCalendar(field, startDDMMMCCYY, endDDMMMCCYY) {
  var answer = prompt("Date (DDMMMCCYY) from " + startDDMMMCCYY + " to " + endDDMMMCCYY + ":", field.value);
  if (answer == null) return;
  answer = answer.replace(/^\s+|\s+$/g, "").toUpperCase();
  var date = iafDateNumber(answer);
  if (date < 0 || date < iafDateNumber(startDDMMMCCYY) || date > iafDateNumber(endDDMMMCCYY)) {
    alert(answer + " is not a date from " + startDDMMMCCYY + " to " + endDDMMMCCYY + ".");
    return;
  }
  field.value = answer;
}
