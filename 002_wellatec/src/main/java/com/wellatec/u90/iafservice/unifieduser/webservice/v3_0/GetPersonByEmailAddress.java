package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByEmailAddressIP;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonByEmailAddressIP"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonByEmailAddressIP" })
@XmlRootElement(name = "getPersonByEmailAddress")
public class GetPersonByEmailAddress
{

    // This field name is tied to propOrder and to the WebParam name on the interface, so renaming
    // one without the others breaks binding. Because the element is required and nillable, a null
    // value is sent as xsi:nil rather than omitted.
    @XmlElement(required = true, nillable = true)
    protected GetPersonByEmailAddressIP getPersonByEmailAddressIP;

    /**
     * Gets the value of the getPersonByEmailAddressIP property.
     *
     * @return possible object is {@link GetPersonByEmailAddressIP }
     */
    public GetPersonByEmailAddressIP getGetPersonByEmailAddressIP()
    {
        // Returns null when the request carried a nil element.
        return getPersonByEmailAddressIP;
    }

    /**
     * Sets the value of the getPersonByEmailAddressIP property.
     *
     * @param value allowed object is {@link GetPersonByEmailAddressIP }
     */
    public void setGetPersonByEmailAddressIP(GetPersonByEmailAddressIP value)
    {
        // Null is accepted unchecked and is marshalled as nil.
        this.getPersonByEmailAddressIP = value;
    }

}
