package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommonInternalUser complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CommonInternalUser">
 *   &lt;complexContent>
 *     &lt;extension base="RACFUser">
 *       &lt;sequence>
 *         &lt;element name="friendlyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="employmentCostCenter" type="CostCenter"/>
 *         &lt;element name="chargeCostCenter" type="CostCenter"/>
 *         &lt;element name="workLocation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommonInternalUser", propOrder = {
    "friendlyName",
    "employmentCostCenter",
    "chargeCostCenter",
    "workLocation"
})
@XmlSeeAlso({
    // These subclasses are registered so a field typed as CommonInternalUser can carry an Employee
    // or ContingentWorker and keep its concrete type in XML.
    Employee.class,
    ContingentWorker.class
})
public class CommonInternalUser
    extends RACFUser
{

    // Each field is required and nillable, so null values still appear in the output as xsi:nil
    // elements in the order given by propOrder, after the RACFUser elements inherited from the
    // base type.
    @XmlElement(required = true, nillable = true)
    protected String friendlyName;
    // Employment and charge cost centers share the CostCenter type but are separate references;
    // setting one does not affect the other.
    @XmlElement(required = true, nillable = true)
    protected CostCenter employmentCostCenter;
    @XmlElement(required = true, nillable = true)
    protected CostCenter chargeCostCenter;
    @XmlElement(required = true, nillable = true)
    protected String workLocation;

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
     * Gets the value of the employmentCostCenter property.
     * 
     * @return
     *     possible object is
     *     {@link CostCenter }
     *     
     */
    public CostCenter getEmploymentCostCenter() {
        return employmentCostCenter;
    }

    /**
     * Sets the value of the employmentCostCenter property.
     * 
     * @param value
     *     allowed object is
     *     {@link CostCenter }
     *     
     */
    public void setEmploymentCostCenter(CostCenter value) {
        this.employmentCostCenter = value;
    }

    /**
     * Gets the value of the chargeCostCenter property.
     * 
     * @return
     *     possible object is
     *     {@link CostCenter }
     *     
     */
    public CostCenter getChargeCostCenter() {
        return chargeCostCenter;
    }

    /**
     * Sets the value of the chargeCostCenter property.
     * 
     * @param value
     *     allowed object is
     *     {@link CostCenter }
     *     
     */
    public void setChargeCostCenter(CostCenter value) {
        this.chargeCostCenter = value;
    }

    /**
     * Gets the value of the workLocation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWorkLocation() {
        return workLocation;
    }

    /**
     * Sets the value of the workLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWorkLocation(String value) {
        this.workLocation = value;
    }

}
