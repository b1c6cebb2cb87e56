package com.wellatec.soartm.v3_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RequestMessage complex type: the SOARTM request header, the caller's
 * credentials and the licenses that every request carries.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RequestMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="headerVersion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="messageVersion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="messageName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sourceProgramName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serviceInstance" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serviceFunctionalArea" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="firstCallingProgram" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="endUserId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="chargeId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="applicationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="license" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestMessage", propOrder = {
    "headerVersion",
    "messageVersion",
    "messageName",
    "sourceProgramName",
    "serviceInstance",
    "serviceFunctionalArea",
    "firstCallingProgram",
    "endUserId",
    "chargeId",
    "applicationId",
    "license"
})
public class RequestMessage {

    // Every element is required and nillable, so it is written even when null, marked as nil. The
    // XML order comes from propOrder, not from the field order. A new field needs a propOrder
    // entry.
    @XmlElement(required = true, nillable = true)
    protected String headerVersion;
    @XmlElement(required = true, nillable = true)
    protected String messageVersion;
    @XmlElement(required = true, nillable = true)
    protected String messageName;
    @XmlElement(required = true, nillable = true)
    protected String sourceProgramName;
    @XmlElement(required = true, nillable = true)
    protected String serviceInstance;
    @XmlElement(required = true, nillable = true)
    protected String serviceFunctionalArea;
    @XmlElement(required = true, nillable = true)
    protected String firstCallingProgram;
    // The end user, charge and application ids are filled by
    // SoartmClientHelper.addCredentialsAndLicensesInRequest, apart from the header values.
    @XmlElement(required = true, nillable = true)
    protected String endUserId;
    @XmlElement(required = true, nillable = true)
    protected String chargeId;
    @XmlElement(required = true, nillable = true)
    protected String applicationId;
    // This stays null until getLicense or unmarshalling creates it. There is no setter; callers
    // add to the returned list.
    @XmlElement(required = true, nillable = true)
    protected List<String> license;

    /**
     * Gets the value of the headerVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeaderVersion() {
        // The getters return the field as stored. It is null until set or unmarshalled.
        return headerVersion;
    }

    /**
     * Sets the value of the headerVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeaderVersion(String value) {
        // The setters store the value without checks; null is allowed, as the element is nillable.
        this.headerVersion = value;
    }

    /**
     * Gets the value of the messageVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageVersion() {
        return messageVersion;
    }

    /**
     * Sets the value of the messageVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageVersion(String value) {
        this.messageVersion = value;
    }

    /**
     * Gets the value of the messageName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageName() {
        return messageName;
    }

    /**
     * Sets the value of the messageName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageName(String value) {
        this.messageName = value;
    }

    /**
     * Gets the value of the sourceProgramName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceProgramName() {
        return sourceProgramName;
    }

    /**
     * Sets the value of the sourceProgramName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceProgramName(String value) {
        this.sourceProgramName = value;
    }

    /**
     * Gets the value of the serviceInstance property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceInstance() {
        return serviceInstance;
    }

    /**
     * Sets the value of the serviceInstance property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceInstance(String value) {
        this.serviceInstance = value;
    }

    /**
     * Gets the value of the serviceFunctionalArea property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceFunctionalArea() {
        return serviceFunctionalArea;
    }

    /**
     * Sets the value of the serviceFunctionalArea property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceFunctionalArea(String value) {
        this.serviceFunctionalArea = value;
    }

    /**
     * Gets the value of the firstCallingProgram property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirstCallingProgram() {
        return firstCallingProgram;
    }

    /**
     * Sets the value of the firstCallingProgram property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirstCallingProgram(String value) {
        this.firstCallingProgram = value;
    }

    /**
     * Gets the value of the endUserId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndUserId() {
        return endUserId;
    }

    /**
     * Sets the value of the endUserId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndUserId(String value) {
        this.endUserId = value;
    }

    /**
     * Gets the value of the chargeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChargeId() {
        return chargeId;
    }

    /**
     * Sets the value of the chargeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChargeId(String value) {
        this.chargeId = value;
    }

    /**
     * Gets the value of the applicationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Sets the value of the applicationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationId(String value) {
        this.applicationId = value;
    }

    /**
     * Gets the value of the license property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the license property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLicense() {
        // Created on first access so callers can add licenses without a null check. The same list
        // is returned from then on.
        if (license == null) {
            license = new ArrayList<String>();
        }
        return this.license;
    }

    /**
     * The header and the end user, for the log; the licenses are left out.
     */
    @Override
    public String toString() {
        // The fields are read directly, so this never creates the license list. headerVersion,
        // chargeId, applicationId and the licenses are left out of the text.
        return getClass().getSimpleName() + " [messageName=" + messageName + ", messageVersion=" + messageVersion
            + ", sourceProgramName=" + sourceProgramName + ", serviceInstance=" + serviceInstance
            + ", serviceFunctionalArea=" + serviceFunctionalArea + ", firstCallingProgram=" + firstCallingProgram
            + ", endUserId=" + endUserId + "]";
    }

}
