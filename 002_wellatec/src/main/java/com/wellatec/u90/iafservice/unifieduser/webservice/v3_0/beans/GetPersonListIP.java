package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetPersonListIP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetPersonListIP">
 *   &lt;complexContent>
 *     &lt;extension base="AttributeRequest">
 *       &lt;sequence>
 *         &lt;element name="userId" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPersonListIP", propOrder = {
    "userId"
})
public class GetPersonListIP
    extends AttributeRequest
{

    // Unlike the single-user requests, userId here is a list, so several users can be requested at
    // once; it has no setter and is filled through the getter.
    @XmlElement(required = true, nillable = true)
    protected List<String> userId;

    /**
     * Gets the value of the userId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUserId() {
        // Lazy creation keeps the getter from returning null; an untouched request has an empty
        // userId list.
        if (userId == null) {
            userId = new ArrayList<String>();
        }
        return this.userId;
    }

}
