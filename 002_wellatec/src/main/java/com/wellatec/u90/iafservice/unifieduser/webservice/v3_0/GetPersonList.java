package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListIP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonListIP"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonListIP" })
@XmlRootElement(name = "getPersonList")
public class GetPersonList
{

    // The name is shared with propOrder and the getPersonList WebParam, and all must agree.
    // Because the element is required and nillable, null is sent as nil and not omitted.
    @XmlElement(required = true, nillable = true)
    protected GetPersonListIP getPersonListIP;

    /**
     * Gets the value of the getPersonListIP property.
     *
     * @return possible object is {@link GetPersonListIP }
     */
    public GetPersonListIP getGetPersonListIP()
    {
        // Returns null if the request element was nil.
        return getPersonListIP;
    }

    /**
     * Sets the value of the getPersonListIP property.
     *
     * @param value allowed object is {@link GetPersonListIP }
     */
    public void setGetPersonListIP(GetPersonListIP value)
    {
        // Null is allowed and is encoded as nil.
        this.getPersonListIP = value;
    }

}
