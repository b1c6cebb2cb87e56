package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetOrganizationByUserIdOP }
     * 
     */
    public GetOrganizationByUserIdOP createGetOrganizationByUserIdOP() {
        // @XmlRegistry makes JAXB scan these create methods to learn the package's types, so every
        // bound class needs one; each call returns a new, empty instance.
        return new GetOrganizationByUserIdOP();
    }

    /**
     * Create an instance of {@link AddressElement }
     * 
     */
    public AddressElement createAddressElement() {
        return new AddressElement();
    }

    /**
     * Create an instance of {@link GetPersonListOP }
     * 
     */
    public GetPersonListOP createGetPersonListOP() {
        return new GetPersonListOP();
    }

    /**
     * Create an instance of {@link UserOP }
     * 
     */
    public UserOP createUserOP() {
        // UserOP is created directly as well as being the base of the person-lookup response
        // types.
        return new UserOP();
    }

    /**
     * Create an instance of {@link GetOrganizationByUserIdIP }
     * 
     */
    public GetOrganizationByUserIdIP createGetOrganizationByUserIdIP() {
        return new GetOrganizationByUserIdIP();
    }

    /**
     * Create an instance of {@link Employee }
     * 
     */
    public Employee createEmployee() {
        return new Employee();
    }

    /**
     * Create an instance of {@link GetPersonListIP }
     * 
     */
    public GetPersonListIP createGetPersonListIP() {
        return new GetPersonListIP();
    }

    /**
     * Create an instance of {@link Organization }
     * 
     */
    public Organization createOrganization() {
        return new Organization();
    }

    /**
     * Create an instance of {@link CommonInternalUser }
     * 
     */
    public CommonInternalUser createCommonInternalUser() {
        // CommonInternalUser can be created directly, not only through Employee or
        // ContingentWorker, since it is a concrete schema type.
        return new CommonInternalUser();
    }

    /**
     * Create an instance of {@link Address }
     * 
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * Create an instance of {@link AccountIdentifier }
     * 
     */
    public AccountIdentifier createAccountIdentifier() {
        return new AccountIdentifier();
    }

    /**
     * Create an instance of {@link EmailAddress }
     * 
     */
    public EmailAddress createEmailAddress() {
        return new EmailAddress();
    }

    /**
     * Create an instance of {@link GetPersonByEmailAddressOP }
     * 
     */
    public GetPersonByEmailAddressOP createGetPersonByEmailAddressOP() {
        return new GetPersonByEmailAddressOP();
    }

    /**
     * Create an instance of {@link GetPersonByEmailAddressIP }
     * 
     */
    public GetPersonByEmailAddressIP createGetPersonByEmailAddressIP() {
        return new GetPersonByEmailAddressIP();
    }

    /**
     * Create an instance of {@link CostCenter }
     * 
     */
    public CostCenter createCostCenter() {
        return new CostCenter();
    }

    /**
     * Create an instance of {@link GetPersonByUserIdOP }
     * 
     */
    public GetPersonByUserIdOP createGetPersonByUserIdOP() {
        return new GetPersonByUserIdOP();
    }

    /**
     * Create an instance of {@link User }
     * 
     */
    public User createUser() {
        return new User();
    }

    /**
     * Create an instance of {@link Supplier }
     * 
     */
    public Supplier createSupplier() {
        return new Supplier();
    }

    /**
     * Create an instance of {@link GetPersonByNameOP }
     * 
     */
    public GetPersonByNameOP createGetPersonByNameOP() {
        return new GetPersonByNameOP();
    }

    /**
     * Create an instance of {@link GetPersonByUserIdIP }
     * 
     */
    public GetPersonByUserIdIP createGetPersonByUserIdIP() {
        return new GetPersonByUserIdIP();
    }

    /**
     * Create an instance of {@link AttributeRequest }
     * 
     */
    public AttributeRequest createAttributeRequest() {
        // AttributeRequest is concrete and can be created on its own, even though the request
        // types extend it.
        return new AttributeRequest();
    }

    /**
     * Create an instance of {@link GetPersonByNameIP }
     * 
     */
    public GetPersonByNameIP createGetPersonByNameIP() {
        return new GetPersonByNameIP();
    }

    /**
     * Create an instance of {@link PhoneNumber }
     * 
     */
    public PhoneNumber createPhoneNumber() {
        return new PhoneNumber();
    }

    /**
     * Create an instance of {@link FormattedAddress }
     * 
     */
    public FormattedAddress createFormattedAddress() {
        return new FormattedAddress();
    }

    /**
     * Create an instance of {@link ContingentWorker }
     * 
     */
    public ContingentWorker createContingentWorker() {
        return new ContingentWorker();
    }

    /**
     * Create an instance of {@link Dealer }
     * 
     */
    public Dealer createDealer() {
        return new Dealer();
    }

    /**
     * Create an instance of {@link Sponsor }
     * 
     */
    public Sponsor createSponsor() {
        return new Sponsor();
    }

    /**
     * Create an instance of {@link RACFUser }
     * 
     */
    public RACFUser createRACFUser() {
        // RACFUser is created here as the concrete base shared by CommonInternalUser and Dealer.
        return new RACFUser();
    }

    /**
     * Create an instance of {@link Customer }
     * 
     */
    public Customer createCustomer() {
        return new Customer();
    }

    /**
     * Create an instance of {@link SupplierOrganization }
     * 
     */
    public SupplierOrganization createSupplierOrganization() {
        return new SupplierOrganization();
    }

}
