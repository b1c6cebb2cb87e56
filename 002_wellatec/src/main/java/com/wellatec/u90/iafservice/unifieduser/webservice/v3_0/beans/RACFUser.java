package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access makes JAXB bind the fields directly, so the getters and setters play no part in
 * reading or writing XML. The propOrder entries must match the field names exactly and fix the
 * order in which elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RACFUser", propOrder = {
    "racfGroups",
    "identifierStartDate",
    "identifierEndDate",
    "workStartDate",
    "workEndDate",
    "sponsor"
})
@XmlSeeAlso({
    // Registers these classes with any JAXB context built for RACFUser, so they can be bound
    // without being named separately when that context is created.
    Supplier.class,
    CommonInternalUser.class,
    Dealer.class
})
public class RACFUser {

    // Required and nillable means the schema expects the element and allows it to carry xsi:nil.
    // Each group is written as one repeated racfGroups element.
    @XmlElement(required = true, nillable = true)
    protected List<String> racfGroups;
    // A null date is written as an element marked xsi:nil rather than being left out.
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar identifierStartDate;
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar identifierEndDate;
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar workStartDate;
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar workEndDate;
    // Sponsor follows the same required and nillable rule, so a null sponsor is written as a nil
    // element.
    @XmlElement(required = true, nillable = true)
    protected Sponsor sponsor;

    /**
     * Gets the value of the racfGroups property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the racfGroups property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRacfGroups().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getRacfGroups() {
        // The list is created on first read, so callers never get null and can add to it directly.
        // There is no setter, so this getter is the only way to fill the list.
        if (racfGroups == null) {
            racfGroups = new ArrayList<String>();
        }
        return this.racfGroups;
    }

    /**
     * Gets the value of the identifierStartDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getIdentifierStartDate() {
        return identifierStartDate;
    }

    /**
     * Sets the value of the identifierStartDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setIdentifierStartDate(XMLGregorianCalendar value) {
        this.identifierStartDate = value;
    }

    /**
     * Gets the value of the identifierEndDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getIdentifierEndDate() {
        return identifierEndDate;
    }

    /**
     * Sets the value of the identifierEndDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setIdentifierEndDate(XMLGregorianCalendar value) {
        this.identifierEndDate = value;
    }

    /**
     * Gets the value of the workStartDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getWorkStartDate() {
        return workStartDate;
    }

    /**
     * Sets the value of the workStartDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setWorkStartDate(XMLGregorianCalendar value) {
        this.workStartDate = value;
    }

    /**
     * Gets the value of the workEndDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getWorkEndDate() {
        return workEndDate;
    }

    /**
     * Sets the value of the workEndDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setWorkEndDate(XMLGregorianCalendar value) {
        this.workEndDate = value;
    }

    /**
     * Gets the value of the sponsor property.
     *
     * @return
     *     possible object is
     *     {@link Sponsor }
     *
     */
    public Sponsor getSponsor() {
        return sponsor;
    }

    /**
     * Sets the value of the sponsor property.
     *
     * @param value
     *     allowed object is
     *     {@link Sponsor }
     *
     */
    public void setSponsor(Sponsor value) {
        this.sponsor = value;
    }

}
