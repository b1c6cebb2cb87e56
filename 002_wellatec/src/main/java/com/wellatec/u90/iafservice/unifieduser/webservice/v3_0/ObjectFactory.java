package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.wellatec.u90.iafservice.unifieduser.webservice.v3_0 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory.
     */
    public ObjectFactory(){

    }

    /**
     * Create an instance of {@link GetOrganizationByUserId }.
     */
    public GetOrganizationByUserId createGetOrganizationByUserId(){
        // Each call returns a fresh wrapper with a null payload. JAXB finds this factory through
        // XmlSeeAlso on the service interface, so removing a create method can stop the matching
        // wrapper from being known to the context.
        return new GetOrganizationByUserId();
    }

    /**
     * Create an instance of {@link GetOrganizationByUserIdResponse }.
     */
    public GetOrganizationByUserIdResponse createGetOrganizationByUserIdResponse(){
        // The result starts empty, and its payload stays null until it is set.
        return new GetOrganizationByUserIdResponse();
    }

    /**
     * Create an instance of {@link GetPersonByUserId }
     */
    public GetPersonByUserId createGetPersonByUserId(){
        // A new wrapper whose request payload is still null.
        return new GetPersonByUserId();
    }

    /**
     * Create an instance of {@link GetPersonList }
     */
    public GetPersonList createGetPersonList(){
        // A new wrapper with no request payload set.
        return new GetPersonList();
    }

    /**
     * Create an instance of {@link GetPersonByUserIdResponse }.
     */
    public GetPersonByUserIdResponse createGetPersonByUserIdResponse(){
        // A new response wrapper whose result is null until filled.
        return new GetPersonByUserIdResponse();
    }

    /**
     * Create an instance of {@link GetPersonListResponse }.
     */
    public GetPersonListResponse createGetPersonListResponse(){
        // A new response wrapper whose result is null until filled.
        return new GetPersonListResponse();
    }

    /**
     * Create an instance of {@link GetPersonByEmailAddress }
     */
    public GetPersonByEmailAddress createGetPersonByEmailAddress(){
        // A new request wrapper with a null payload.
        return new GetPersonByEmailAddress();
    }

    /**
     * Create an instance of {@link GetPersonByEmailAddressResponse }
     */
    public GetPersonByEmailAddressResponse createGetPersonByEmailAddressResponse(){
        // A new response wrapper with a null result.
        return new GetPersonByEmailAddressResponse();
    }

    /**
     * Create an instance of {@link GetPersonByName }
     */
    public GetPersonByName createGetPersonByName(){
        // A new request wrapper with a null payload.
        return new GetPersonByName();
    }

    /**
     * Create an instance of {@link GetPersonByNameResponse }
     */
    public GetPersonByNameResponse createGetPersonByNameResponse(){
        // A new response wrapper with a null result.
        return new GetPersonByNameResponse();
    }

}
