/**
 * The SOARTM message bases; QUALIFIED puts their child elements in this namespace too.
 */
@XmlSchema(namespace = "http://v3_0.soartm.wellatec.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.wellatec.soartm.v3_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
