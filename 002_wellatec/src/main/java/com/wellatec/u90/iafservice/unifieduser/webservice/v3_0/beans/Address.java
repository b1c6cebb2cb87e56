package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Address complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Address">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="iso2CountryCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="formattedAddress" type="FormattedAddress"/>
 *         &lt;element name="element" type="AddressElement" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = {
    "iso2CountryCode",
    "formattedAddress",
    "element"
})
public class Address {

    // Each required, nillable field is written even when null, as an xsi:nil element, so consumers
    // see every element in the sequence.
    @XmlElement(required = true, nillable = true)
    protected String iso2CountryCode;
    @XmlElement(required = true, nillable = true)
    protected FormattedAddress formattedAddress;
    @XmlElement(required = true, nillable = true)
    protected List<AddressElement> element;

    /**
     * Gets the value of the iso2CountryCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIso2CountryCode() {
        return iso2CountryCode;
    }

    /**
     * Sets the value of the iso2CountryCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIso2CountryCode(String value) {
        this.iso2CountryCode = value;
    }

    /**
     * Gets the value of the formattedAddress property.
     * 
     * @return
     *     possible object is
     *     {@link FormattedAddress }
     *     
     */
    public FormattedAddress getFormattedAddress() {
        return formattedAddress;
    }

    /**
     * Sets the value of the formattedAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormattedAddress }
     *     
     */
    public void setFormattedAddress(FormattedAddress value) {
        this.formattedAddress = value;
    }

    /**
     * Gets the value of the element property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the element property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getElement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AddressElement }
     * 
     * 
     */
    public List<AddressElement> getElement() {
        // The list is created lazily on first access, so callers never get null, and an
        // unmarshalled or new object with no entries reads as empty.
        if (element == null) {
            // Setting the field here means later additions through the returned list go into this
            // object and are marshalled with it.
            element = new ArrayList<AddressElement>();
        }
        return this.element;
    }

}
