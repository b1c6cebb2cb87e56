package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CostCenter complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CostCenter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="departmentNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dprcCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="locationCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="unitCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="unitKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostCenter", propOrder = {
    "departmentNumber",
    "dprcCode",
    "locationCode",
    "unitCode",
    "unitKey"
})
public class CostCenter {

    // Every CostCenter field is required and nillable: a null value marshals as an xsi:nil
    // element, and the five elements always appear in the propOrder sequence.
    @XmlElement(required = true, nillable = true)
    protected String departmentNumber;
    // Field order here matches propOrder, which decides element order in the XML; changing
    // propOrder changes the wire format.
    @XmlElement(required = true, nillable = true)
    protected String dprcCode;
    @XmlElement(required = true, nillable = true)
    protected String locationCode;
    @XmlElement(required = true, nillable = true)
    protected String unitCode;
    // The unitKey field is a string here, unlike the int accountKey in AccountIdentifier, so no
    // numeric default applies and it can be null.
    @XmlElement(required = true, nillable = true)
    protected String unitKey;

    /**
     * Gets the value of the departmentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDepartmentNumber() {
        return departmentNumber;
    }

    /**
     * Sets the value of the departmentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDepartmentNumber(String value) {
        this.departmentNumber = value;
    }

    /**
     * Gets the value of the dprcCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDprcCode() {
        return dprcCode;
    }

    /**
     * Sets the value of the dprcCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDprcCode(String value) {
        this.dprcCode = value;
    }

    /**
     * Gets the value of the locationCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocationCode() {
        return locationCode;
    }

    /**
     * Sets the value of the locationCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocationCode(String value) {
        this.locationCode = value;
    }

    /**
     * Gets the value of the unitCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitCode() {
        return unitCode;
    }

    /**
     * Sets the value of the unitCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitCode(String value) {
        this.unitCode = value;
    }

    /**
     * Gets the value of the unitKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitKey() {
        return unitKey;
    }

    /**
     * Sets the value of the unitKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitKey(String value) {
        this.unitKey = value;
    }

}
