package com.wellatec.soartm.v3_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResponseMessage complex type: the errors that the service reports; a response
 * without errors carries none.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ResponseMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="error" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessage", propOrder = {
    "error"
})
public class ResponseMessage {

    // There is no @XmlElement here, so the element is optional (minOccurs 0). The field is null
    // until getError or unmarshalling fills it.
    protected List<String> error;

    /**
     * Gets the value of the error property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the error property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getError() {
        // Created on first access, so a response that carried no error elements yields an empty
        // list, not null.
        if (error == null) {
            error = new ArrayList<String>();
        }
        return this.error;
    }

    @Override
    public String toString() {
        // Going through getError creates the empty list as a side effect. No errors prints
        // "ResponseMessage [error=[]]".
        return getClass().getSimpleName() + " [error=" + getError() + "]";
    }

}
