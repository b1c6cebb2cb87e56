package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access with a fixed propOrder means the fields, not the accessors, decide what is written
 * and in what order. Renaming a field or reordering this list changes the XML. Every name in
 * propOrder must still match a field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User", propOrder = {
    "userId",
    "userType",
    "firstName",
    "middleInitial",
    "lastName",
    "jobTitle",
    "address",
    "emailAddress",
    "phoneNumber",
    "contingentWorker",
    "customer",
    "dealer",
    "employee",
    "supplier"
})
public class User {

    // Every scalar field is required and nillable. An unset value is written as an element marked
    // xsi:nil, so the element still appears.
    @XmlElement(required = true, nillable = true)
    protected String userId;
    // userType is carried as a plain string. No check ties it to which of the role fields below is
    // filled.
    @XmlElement(required = true, nillable = true)
    protected String userType;
    @XmlElement(required = true, nillable = true)
    protected String firstName;
    @XmlElement(required = true, nillable = true)
    protected String middleInitial;
    @XmlElement(required = true, nillable = true)
    protected String lastName;
    @XmlElement(required = true, nillable = true)
    protected String jobTitle;
    // Address is a single nested element, unlike emailAddress and phoneNumber, which repeat.
    @XmlElement(required = true, nillable = true)
    protected Address address;
    // Each entry becomes its own repeated emailAddress element. The list has no setter and is
    // filled through getEmailAddress.
    @XmlElement(required = true, nillable = true)
    protected List<EmailAddress> emailAddress;
    // Each entry becomes its own repeated phoneNumber element, filled only through getPhoneNumber.
    @XmlElement(required = true, nillable = true)
    protected List<PhoneNumber> phoneNumber;
    // The role objects from contingentWorker to supplier are each independent and may be null.
    // Nothing here prevents more than one of them being set at the same time.
    @XmlElement(required = true, nillable = true)
    protected ContingentWorker contingentWorker;
    @XmlElement(required = true, nillable = true)
    protected Customer customer;
    @XmlElement(required = true, nillable = true)
    protected Dealer dealer;
    @XmlElement(required = true, nillable = true)
    protected Employee employee;
    // A Supplier also carries every RACFUser element, so setting it brings in groups, dates and
    // sponsor as well.
    @XmlElement(required = true, nillable = true)
    protected Supplier supplier;

    /**
     * Gets the value of the userId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Gets the value of the userType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUserType() {
        return userType;
    }

    /**
     * Sets the value of the userType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUserType(String value) {
        this.userType = value;
    }

    /**
     * Gets the value of the firstName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets the value of the middleInitial property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMiddleInitial() {
        return middleInitial;
    }

    /**
     * Sets the value of the middleInitial property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMiddleInitial(String value) {
        this.middleInitial = value;
    }

    /**
     * Gets the value of the lastName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * Gets the value of the jobTitle property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * Sets the value of the jobTitle property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setJobTitle(String value) {
        this.jobTitle = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return
     *     possible object is
     *     {@link Address }
     *
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value
     *     allowed object is
     *     {@link Address }
     *
     */
    public void setAddress(Address value) {
        this.address = value;
    }

    /**
     * Gets the value of the emailAddress property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emailAddress property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmailAddress().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmailAddress }
     *
     *
     */
    public List<EmailAddress> getEmailAddress() {
        // The list is created lazily, so the getter never returns null. Callers add addresses
        // through the returned live list.
        if (emailAddress == null) {
            emailAddress = new ArrayList<EmailAddress>();
        }
        return this.emailAddress;
    }

    /**
     * Gets the value of the phoneNumber property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the phoneNumber property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPhoneNumber().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PhoneNumber }
     *
     *
     */
    public List<PhoneNumber> getPhoneNumber() {
        // This follows the same lazy-list rule as getEmailAddress: the getter never returns null,
        // and additions go into the field itself.
        if (phoneNumber == null) {
            phoneNumber = new ArrayList<PhoneNumber>();
        }
        return this.phoneNumber;
    }

    /**
     * Gets the value of the contingentWorker property.
     *
     * @return
     *     possible object is
     *     {@link ContingentWorker }
     *
     */
    public ContingentWorker getContingentWorker() {
        return contingentWorker;
    }

    /**
     * Sets the value of the contingentWorker property.
     *
     * @param value
     *     allowed object is
     *     {@link ContingentWorker }
     *
     */
    public void setContingentWorker(ContingentWorker value) {
        this.contingentWorker = value;
    }

    /**
     * Gets the value of the customer property.
     *
     * @return
     *     possible object is
     *     {@link Customer }
     *
     */
    public Customer getCustomer() {
        return customer;
    }

    /**
     * Sets the value of the customer property.
     *
     * @param value
     *     allowed object is
     *     {@link Customer }
     *
     */
    public void setCustomer(Customer value) {
        this.customer = value;
    }

    /**
     * Gets the value of the dealer property.
     *
     * @return
     *     possible object is
     *     {@link Dealer }
     *
     */
    public Dealer getDealer() {
        return dealer;
    }

    /**
     * Sets the value of the dealer property.
     *
     * @param value
     *     allowed object is
     *     {@link Dealer }
     *
     */
    public void setDealer(Dealer value) {
        this.dealer = value;
    }

    /**
     * Gets the value of the employee property.
     *
     * @return
     *     possible object is
     *     {@link Employee }
     *
     */
    public Employee getEmployee() {
        return employee;
    }

    /**
     * Sets the value of the employee property.
     *
     * @param value
     *     allowed object is
     *     {@link Employee }
     *
     */
    public void setEmployee(Employee value) {
        this.employee = value;
    }

    /**
     * Gets the value of the supplier property.
     *
     * @return
     *     possible object is
     *     {@link Supplier }
     *
     */
    public Supplier getSupplier() {
        return supplier;
    }

    /**
     * Sets the value of the supplier property.
     *
     * @param value
     *     allowed object is
     *     {@link Supplier }
     *
     */
    public void setSupplier(Supplier value) {
        this.supplier = value;
    }

}
