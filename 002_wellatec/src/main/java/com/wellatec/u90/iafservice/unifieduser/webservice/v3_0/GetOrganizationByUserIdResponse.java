package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdOP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getOrganizationByUserIdReturn"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getOrganizationByUserIdReturn" })
@XmlRootElement(name = "getOrganizationByUserIdResponse")
public class GetOrganizationByUserIdResponse
{

    // The field name must match both propOrder and the WebResult name
    // getOrganizationByUserIdReturn on the service interface, or the response payload will not
    // bind. Required plus nillable means a null result still goes over the wire as an explicit nil
    // element. Callers must therefore handle a null return.
    @XmlElement(required = true, nillable = true)
    protected GetOrganizationByUserIdOP getOrganizationByUserIdReturn;

    /**
     * Gets the value of the getOrganizationByUserIdReturn property.
     *
     * @return possible object is {@link GetOrganizationByUserIdOP }
     */
    public GetOrganizationByUserIdOP getGetOrganizationByUserIdReturn()
    {
        // Returns null when the service answered with a nil element.
        return getOrganizationByUserIdReturn;
    }

    /**
     * Sets the value of the getOrganizationByUserIdReturn property.
     *
     * @param value allowed object is {@link GetOrganizationByUserIdOP }
     */
    public void setGetOrganizationByUserIdReturn(GetOrganizationByUserIdOP value)
    {
        // Null is accepted and is marshalled as a nil element.
        this.getOrganizationByUserIdReturn = value;
    }

}
