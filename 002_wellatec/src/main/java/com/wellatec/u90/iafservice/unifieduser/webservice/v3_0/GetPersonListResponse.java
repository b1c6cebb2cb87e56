package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListOP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonListReturn"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonListReturn" })
@XmlRootElement(name = "getPersonListResponse")
public class GetPersonListResponse
{

    // This is tied to the WebResult name getPersonListReturn and to propOrder. Because the element
    // is required and nillable, a nil reply reads back as null, so callers must handle it.
    @XmlElement(required = true, nillable = true)
    protected GetPersonListOP getPersonListReturn;

    /**
     * Gets the value of the getPersonListReturn property.
     *
     * @return possible object is {@link GetPersonListOP }
     */
    public GetPersonListOP getGetPersonListReturn()
    {
        // Returns null when the service returned nil.
        return getPersonListReturn;
    }

    /**
     * Sets the value of the getPersonListReturn property.
     *
     * @param value allowed object is {@link GetPersonListOP }
     */
    public void setGetPersonListReturn(GetPersonListOP value)
    {
        // Null is accepted and is marshalled as nil.
        this.getPersonListReturn = value;
    }

}
