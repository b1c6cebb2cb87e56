package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdIP;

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
 *         &lt;element ref="{http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com}getPersonByUserIdIP"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
         { "getPersonByUserIdIP" })
@XmlRootElement(name = "getPersonByUserId")
public class GetPersonByUserId
{

    // The name must match propOrder and the WebParam on getPersonByUserId. Because the element is
    // required and nillable, a null value is written as an explicit nil element.
    @XmlElement(required = true, nillable = true)
    protected GetPersonByUserIdIP getPersonByUserIdIP;

    /**
     * Gets the value of the getPersonByUserIdIP property.
     *
     * @return possible object is {@link GetPersonByUserIdIP }
     */
    public GetPersonByUserIdIP getGetPersonByUserIdIP()
    {
        // Returns null when the request carried nil.
        return getPersonByUserIdIP;
    }

    /**
     * Sets the value of the getPersonByUserIdIP property.
     *
     * @param value allowed object is {@link GetPersonByUserIdIP }
     */
    public void setGetPersonByUserIdIP(GetPersonByUserIdIP value)
    {
        // Null is accepted unchecked and is sent as nil.
        this.getPersonByUserIdIP = value;
    }

}
