package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdOP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonByUserIdReturn"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonByUserIdReturn" })
@XmlRootElement(name = "getPersonByUserIdResponse")
public class GetPersonByUserIdResponse
{

    // This matches the WebResult name getPersonByUserIdReturn and the propOrder entry. Because the
    // element is required and nillable, a nil reply gives null here, and callers must check before
    // use.
    @XmlElement(required = true, nillable = true)
    protected GetPersonByUserIdOP getPersonByUserIdReturn;

    /**
     * Gets the value of the getPersonByUserIdReturn property.
     *
     * @return possible object is {@link GetPersonByUserIdOP }
     */
    public GetPersonByUserIdOP getGetPersonByUserIdReturn()
    {
        // Returns null when the response element was nil.
        return getPersonByUserIdReturn;
    }

    /**
     * Sets the value of the getPersonByUserIdReturn property.
     *
     * @param value allowed object is {@link GetPersonByUserIdOP }
     */
    public void setGetPersonByUserIdReturn(GetPersonByUserIdOP value)
    {
        // Null is accepted and is marshalled as a nil element.
        this.getPersonByUserIdReturn = value;
    }

}
