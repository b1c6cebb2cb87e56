package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class has no fields, so it binds to an empty element of the schema type
 * Sponsor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sponsor")
public class Sponsor
{


}
