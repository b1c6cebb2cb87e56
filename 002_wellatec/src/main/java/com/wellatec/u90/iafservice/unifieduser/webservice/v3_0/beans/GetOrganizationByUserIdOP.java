package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import com.wellatec.soartm.v3_0.ResponseMessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetOrganizationByUserIdOP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetOrganizationByUserIdOP">
 *   &lt;complexContent>
 *     &lt;extension base="ResponseMessage">
 *       &lt;sequence>
 *         &lt;element name="organization" type="Organization"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetOrganizationByUserIdOP", propOrder = {
    "organization"
})
public class GetOrganizationByUserIdOP
    extends ResponseMessage
{

    // The organization element follows the inherited ResponseMessage content; a null organization
    // is written as an xsi:nil element, not left out.
    @XmlElement(required = true, nillable = true)
    protected Organization organization;

    /**
     * Gets the value of the organization property.
     * 
     * @return
     *     possible object is
     *     {@link Organization }
     *     
     */
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Sets the value of the organization property.
     * 
     * @param value
     *     allowed object is
     *     {@link Organization }
     *     
     */
    public void setOrganization(Organization value) {
        this.organization = value;
    }

}
