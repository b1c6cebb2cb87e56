package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Dealer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Dealer">
 *   &lt;complexContent>
 *     &lt;extension base="RACFUser">
 *       &lt;sequence>
 *         &lt;element name="friendlyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="accountIdentifier" type="AccountIdentifier"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Dealer", propOrder = {
    "friendlyName",
    "accountIdentifier"
})
public class Dealer
    extends RACFUser
{

    // Dealer adds these two elements after the inherited RACFUser elements; both are required and
    // nillable, so null values are written as xsi:nil.
    @XmlElement(required = true, nillable = true)
    protected String friendlyName;
    // The identifier is held by reference; changes to the AccountIdentifier after it is set show
    // up in this Dealer.
    @XmlElement(required = true, nillable = true)
    protected AccountIdentifier accountIdentifier;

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
     * Gets the value of the accountIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link AccountIdentifier }
     *     
     */
    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    /**
     * Sets the value of the accountIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountIdentifier }
     *     
     */
    public void setAccountIdentifier(AccountIdentifier value) {
        this.accountIdentifier = value;
    }

}
