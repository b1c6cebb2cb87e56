package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Organization complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Organization">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="identifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="emailAddress" type="EmailAddress" maxOccurs="unbounded"/>
 *         &lt;element name="phoneNumber" type="PhoneNumber" maxOccurs="unbounded"/>
 *         &lt;element name="physicalAddress" type="Address"/>
 *         &lt;element name="supplierOrganization" type="SupplierOrganization"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Organization", propOrder = {
    "identifier",
    "name",
    "emailAddress",
    "phoneNumber",
    "physicalAddress",
    "supplierOrganization"
})
public class Organization {

    // All Organization fields are required and nillable; null scalars and objects are written as
    // xsi:nil elements in propOrder sequence.
    @XmlElement(required = true, nillable = true)
    protected String identifier;
    @XmlElement(required = true, nillable = true)
    protected String name;
    // The email and phone lists have no setters; fill them through the live list the getter
    // returns.
    @XmlElement(required = true, nillable = true)
    protected List<EmailAddress> emailAddress;
    @XmlElement(required = true, nillable = true)
    protected List<PhoneNumber> phoneNumber;
    // physicalAddress and supplierOrganization are held by reference, so later changes to those
    // objects show up in this Organization.
    @XmlElement(required = true, nillable = true)
    protected Address physicalAddress;
    @XmlElement(required = true, nillable = true)
    protected SupplierOrganization supplierOrganization;

    /**
     * Gets the value of the identifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the value of the identifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifier(String value) {
        this.identifier = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the emailAddress property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emailAddress property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmailAddress().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmailAddress }
     * 
     * 
     */
    public List<EmailAddress> getEmailAddress() {
        // Lazy creation keeps the getter from returning null; the created list is kept, so
        // additions are marshalled with this object.
        if (emailAddress == null) {
            emailAddress = new ArrayList<EmailAddress>();
        }
        return this.emailAddress;
    }

    /**
     * Gets the value of the phoneNumber property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the phoneNumber property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPhoneNumber().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PhoneNumber }
     * 
     * 
     */
    public List<PhoneNumber> getPhoneNumber() {
        // Same lazy rule as the email list: an untouched phoneNumber list reads as empty and is
        // created on first access.
        if (phoneNumber == null) {
            phoneNumber = new ArrayList<PhoneNumber>();
        }
        return this.phoneNumber;
    }

    /**
     * Gets the value of the physicalAddress property.
     * 
     * @return
     *     possible object is
     *     {@link Address }
     *     
     */
    public Address getPhysicalAddress() {
        return physicalAddress;
    }

    /**
     * Sets the value of the physicalAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link Address }
     *     
     */
    public void setPhysicalAddress(Address value) {
        this.physicalAddress = value;
    }

    /**
     * Gets the value of the supplierOrganization property.
     * 
     * @return
     *     possible object is
     *     {@link SupplierOrganization }
     *     
     */
    public SupplierOrganization getSupplierOrganization() {
        return supplierOrganization;
    }

    /**
     * Sets the value of the supplierOrganization property.
     * 
     * @param value
     *     allowed object is
     *     {@link SupplierOrganization }
     *     
     */
    public void setSupplierOrganization(SupplierOrganization value) {
        this.supplierOrganization = value;
    }

}
