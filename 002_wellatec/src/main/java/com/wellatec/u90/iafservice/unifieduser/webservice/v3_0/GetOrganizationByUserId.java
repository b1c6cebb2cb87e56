package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdIP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getOrganizationByUserIdIP"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getOrganizationByUserIdIP" })
@XmlRootElement(name = "getOrganizationByUserId")
public class GetOrganizationByUserId
{

    // Required means the wrapper element must always appear in the request, and nillable lets it
    // carry xsi:nil instead of content. A null field is therefore sent as an explicit nil element
    // rather than being left out. The field name must match the propOrder entry, because JAXB
    // rejects a propOrder naming a missing property.
    @XmlElement(required = true, nillable = true)
    protected GetOrganizationByUserIdIP getOrganizationByUserIdIP;

    /**
     * Gets the value of the getOrganizationByUserIdIP property.
     *
     * @return possible object is {@link GetOrganizationByUserIdIP }
     */
    public GetOrganizationByUserIdIP getGetOrganizationByUserIdIP()
    {
        // Returns null both when the element was sent as nil and when the wrapper was never
        // filled.
        return getOrganizationByUserIdIP;
    }

    /**
     * Sets the value of the getOrganizationByUserIdIP property.
     *
     * @param value allowed object is {@link GetOrganizationByUserIdIP }
     */
    public void setGetOrganizationByUserIdIP(GetOrganizationByUserIdIP value)
    {
        // No check is made here, so null is accepted and is marshalled as a nil element.
        this.getOrganizationByUserIdIP = value;
    }

}
