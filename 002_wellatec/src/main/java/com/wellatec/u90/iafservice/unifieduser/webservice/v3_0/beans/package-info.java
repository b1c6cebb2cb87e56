/**
 * Puts every JAXB type in this package into the given XML namespace, with namespace-qualified
 * elements.
 */
@XmlSchema(namespace = "http://beans.v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
