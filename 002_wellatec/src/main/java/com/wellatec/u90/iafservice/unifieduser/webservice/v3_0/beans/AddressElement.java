package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class has no fields, so it binds to an empty element of the schema type
 * AddressElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressElement")
public class AddressElement
{


}
