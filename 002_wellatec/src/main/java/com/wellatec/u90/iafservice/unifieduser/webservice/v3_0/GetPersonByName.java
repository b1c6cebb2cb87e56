package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameIP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonByNameIP"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonByNameIP" })
@XmlRootElement(name = "getPersonByName")
public class GetPersonByName
{

    // The name is shared with propOrder and the interface WebParam, and all three must stay
    // identical. Because the element is required and nillable, null is encoded as nil and not
    // dropped.
    @XmlElement(required = true, nillable = true)
    protected GetPersonByNameIP getPersonByNameIP;

    /**
     * Gets the value of the getPersonByNameIP property.
     *
     * @return possible object is {@link GetPersonByNameIP }
     */
    public GetPersonByNameIP getGetPersonByNameIP()
    {
        // Returns null if the request element was nil.
        return getPersonByNameIP;
    }

    /**
     * Sets the value of the getPersonByNameIP property.
     *
     * @param value allowed object is {@link GetPersonByNameIP }
     */
    public void setGetPersonByNameIP(GetPersonByNameIP value)
    {
        // Null is allowed and is sent as nil.
        this.getPersonByNameIP = value;
    }

}
