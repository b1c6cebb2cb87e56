package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import com.wellatec.soartm.v3_0.RequestMessage;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AttributeRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="RequestMessage">
 *       &lt;sequence>
 *         &lt;element name="attribute" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeRequest", propOrder = {
    "attribute"
})
@XmlSeeAlso({
    // Listing the subclasses here lets JAXB bind them whenever this type is bound, so a subclass
    // instance marshals with its own xsi:type.
    GetOrganizationByUserIdIP.class,
    GetPersonListIP.class,
    GetPersonByEmailAddressIP.class,
    GetPersonByUserIdIP.class,
    GetPersonByNameIP.class
})
public class AttributeRequest
    extends RequestMessage
{

    // Required and nillable: a null list field marshals as a nil element, while an empty list
    // created by the getter is marshalled with no attribute entries.
    @XmlElement(required = true, nillable = true)
    protected List<String> attribute;

    /**
     * Gets the value of the attribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attribute property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAttribute() {
        // Lazy creation keeps the getter from returning null; additions go through this live list
        // because there is no setter.
        if (attribute == null) {
            attribute = new ArrayList<String>();
        }
        return this.attribute;
    }

}
