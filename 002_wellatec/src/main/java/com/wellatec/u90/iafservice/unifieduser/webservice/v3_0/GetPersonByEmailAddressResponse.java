package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByEmailAddressOP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonByEmailAddressReturn"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonByEmailAddressReturn" })
@XmlRootElement(name = "getPersonByEmailAddressResponse")
public class GetPersonByEmailAddressResponse
{

    // This must match the WebResult name getPersonByEmailAddressReturn and the propOrder entry.
    // Because the element is required and nillable, an absent answer arrives as an explicit nil
    // element. The getter then returns null, so callers must test for it.
    @XmlElement(required = true, nillable = true)
    protected GetPersonByEmailAddressOP getPersonByEmailAddressReturn;

    /**
     * Gets the value of the getPersonByEmailAddressReturn property.
     *
     * @return possible object is {@link GetPersonByEmailAddressOP }
     */
    public GetPersonByEmailAddressOP getGetPersonByEmailAddressReturn()
    {
        // Returns null when the response element was nil.
        return getPersonByEmailAddressReturn;
    }

    /**
     * Sets the value of the getPersonByEmailAddressReturn property.
     *
     * @param value allowed object is {@link GetPersonByEmailAddressOP }
     */
    public void setGetPersonByEmailAddressReturn(GetPersonByEmailAddressOP value)
    {
        // Null is accepted and is marshalled as a nil element.
        this.getPersonByEmailAddressReturn = value;
    }

}
