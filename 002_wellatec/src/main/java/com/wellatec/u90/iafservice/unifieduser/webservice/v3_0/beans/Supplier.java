package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because this class extends RACFUser, the inherited RACFUser elements come first on the wire.
 * They are followed by supplierNumber and chargeCostCenter in the listed order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Supplier", propOrder = {
    "supplierNumber",
    "chargeCostCenter"
})
public class Supplier
    extends RACFUser
{

    // Both fields are required and nillable, so a null value is written as a nil element and not
    // dropped.
    @XmlElement(required = true, nillable = true)
    protected String supplierNumber;
    @XmlElement(required = true, nillable = true)
    protected CostCenter chargeCostCenter;

    /**
     * Gets the value of the supplierNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSupplierNumber() {
        return supplierNumber;
    }

    /**
     * Sets the value of the supplierNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSupplierNumber(String value) {
        this.supplierNumber = value;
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

}
