package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import com.wellatec.soartm.v3_0.ResponseMessage;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserOP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserOP">
 *   &lt;complexContent>
 *     &lt;extension base="ResponseMessage">
 *       &lt;sequence>
 *         &lt;element name="user" type="User" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserOP", propOrder = {
    "user"
})
@XmlSeeAlso({
    // Listing the subclasses lets a JAXB context built from UserOP also bind them.
    GetPersonByNameOP.class,
    GetPersonByEmailAddressOP.class,
    GetPersonListOP.class
})
public class UserOP
    extends ResponseMessage
{

    // The users found, one repeated user element each, after the ResponseMessage content.
    @XmlElement(required = true, nillable = true)
    protected List<User> user;

    /**
     * Gets the value of the user property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the user property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link User }
     * 
     * 
     */
    public List<User> getUser() {
        // Created on first access; the same live list is returned afterwards.
        // SoartmClientHelper.hasErrors ignores this list, so an empty user list with no errors
        // counts as success.
        if (user == null) {
            user = new ArrayList<User>();
        }
        return this.user;
    }

}
