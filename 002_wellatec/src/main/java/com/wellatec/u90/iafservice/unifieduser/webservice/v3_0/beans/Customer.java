package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Customer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Customer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="friendlyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="preferredLanguage" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="customerType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="businessName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="businessIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ldapGroups" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="members" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="siteminderId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Customer", propOrder = {
    "friendlyName",
    "preferredLanguage",
    "customerType",
    "businessName",
    "businessIdentifier",
    "ldapGroups",
    "members",
    "siteminderId"
})
public class Customer {

    // All Customer fields are required and nillable; null values are emitted as xsi:nil elements
    // rather than omitted, in propOrder sequence.
    @XmlElement(required = true, nillable = true)
    protected String friendlyName;
    @XmlElement(required = true, nillable = true)
    protected String preferredLanguage;
    @XmlElement(required = true, nillable = true)
    protected String customerType;
    @XmlElement(required = true, nillable = true)
    protected String businessName;
    @XmlElement(required = true, nillable = true)
    protected String businessIdentifier;
    // ldapGroups and members are multi-valued, so they are lists with only getters; fill them by
    // adding to the returned live list.
    @XmlElement(required = true, nillable = true)
    protected List<String> ldapGroups;
    @XmlElement(required = true, nillable = true)
    protected List<String> members;
    // siteminderId is the last element of the sequence; adding a field must also update propOrder,
    // or JAXB rejects the mapping.
    @XmlElement(required = true, nillable = true)
    protected String siteminderId;

    /**
     * Gets the value of the friendlyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * Sets the value of the friendlyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFriendlyName(String value) {
        this.friendlyName = value;
    }

    /**
     * Gets the value of the preferredLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    /**
     * Sets the value of the preferredLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreferredLanguage(String value) {
        this.preferredLanguage = value;
    }

    /**
     * Gets the value of the customerType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerType() {
        return customerType;
    }

    /**
     * Sets the value of the customerType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerType(String value) {
        this.customerType = value;
    }

    /**
     * Gets the value of the businessName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBusinessName() {
        return businessName;
    }

    /**
     * Sets the value of the businessName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBusinessName(String value) {
        this.businessName = value;
    }

    /**
     * Gets the value of the businessIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBusinessIdentifier() {
        return businessIdentifier;
    }

    /**
     * Sets the value of the businessIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBusinessIdentifier(String value) {
        this.businessIdentifier = value;
    }

    /**
     * Gets the value of the ldapGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ldapGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLdapGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLdapGroups() {
        // Lazy creation means the getter never returns null; calling it on an empty object creates
        // and keeps an empty list.
        if (ldapGroups == null) {
            // The new list is stored in the field, so items added by the caller stay with this
            // object and are marshalled with it.
            ldapGroups = new ArrayList<String>();
        }
        return this.ldapGroups;
    }

    /**
     * Gets the value of the members property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the members property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMembers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMembers() {
        // Same lazy rule as ldapGroups: a never-populated members list reads as empty instead of
        // null.
        if (members == null) {
            members = new ArrayList<String>();
        }
        return this.members;
    }

    /**
     * Gets the value of the siteminderId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiteminderId() {
        return siteminderId;
    }

    /**
     * Sets the value of the siteminderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiteminderId(String value) {
        this.siteminderId = value;
    }

}
