/**
 * Places every JAXB class of this package in the service namespace, with qualified local elements.
 */
@XmlSchema(namespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
