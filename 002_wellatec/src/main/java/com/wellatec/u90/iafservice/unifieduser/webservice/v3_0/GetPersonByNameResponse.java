package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameOP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonByNameReturn"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonByNameReturn" })
@XmlRootElement(name = "getPersonByNameResponse")
public class GetPersonByNameResponse
{

    // This is bound to the WebResult name getPersonByNameReturn and to propOrder. Because the
    // element is required and nillable, a missing result becomes a nil element, which reads back
    // as null.
    @XmlElement(required = true, nillable = true)
    protected GetPersonByNameOP getPersonByNameReturn;

    /**
     * Gets the value of the getPersonByNameReturn property.
     *
     * @return possible object is {@link GetPersonByNameOP }
     */
    public GetPersonByNameOP getGetPersonByNameReturn()
    {
        // Returns null when the service replied with nil.
        return getPersonByNameReturn;
    }

    /**
     * Sets the value of the getPersonByNameReturn property.
     *
     * @param value allowed object is {@link GetPersonByNameOP }
     */
    public void setGetPersonByNameReturn(GetPersonByNameOP value)
    {
        // Null is accepted and is marshalled as nil.
        this.getPersonByNameReturn = value;
    }

}
