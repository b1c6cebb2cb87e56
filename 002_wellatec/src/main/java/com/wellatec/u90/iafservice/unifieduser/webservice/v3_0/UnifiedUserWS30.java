/*
 * Declares the SOAP contract of the service as five operations, each taking one input bean and
 * returning one output bean. JAX-WS wraps each parameter and result in the RequestWrapper and
 * ResponseWrapper classes, each of which holds a single element, so every WebParam and WebResult
 * name must equal the field in the matching wrapper's propOrder. The same namespace string is used
 * on every annotation here and in the package's XmlSchema; if one copy differs, the qualified
 * element names on the wire no longer match. The behaviour comes from an implementing class or
 * from a proxy obtained through UnifiedUserWS30Service.
 */
package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByEmailAddressIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByEmailAddressOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListOP;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * XmlSeeAlso adds the wrapper ObjectFactory, the beans ObjectFactory and a third factory to the
 * JAXB context built for this interface, so the classes those factories create are bound along
 * with the types named in the signatures.
 */
@WebService(targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", name = "UnifiedUserWS_3_0")
@XmlSeeAlso( { ObjectFactory.class,
               com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.ObjectFactory.class,
               com.wellatec.soartm.v3_0.ObjectFactory.class })
public interface UnifiedUserWS30
{

    // The incoming getOrganizationByUserId element is unmarshalled into GetOrganizationByUserId,
    // and its single field becomes the argument; the returned bean is set into
    // GetOrganizationByUserIdResponse and written as getOrganizationByUserIdReturn.
    @WebResult(name = "getOrganizationByUserIdReturn", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
    @RequestWrapper(localName = "getOrganizationByUserId", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetOrganizationByUserId")
    @WebMethod
    @ResponseWrapper(localName = "getOrganizationByUserIdResponse", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetOrganizationByUserIdResponse")
    public GetOrganizationByUserIdOP getOrganizationByUserId(

            @WebParam(name = "getOrganizationByUserIdIP", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
            GetOrganizationByUserIdIP getOrganizationByUserIdIP
    );

    // The wrapper field is declared nillable, so a request that sends the element with xsi:nil
    // reaches this method as a null getPersonByEmailAddressIP, and the implementation has to
    // handle that case.
    @WebResult(name = "getPersonByEmailAddressReturn", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
    @RequestWrapper(localName = "getPersonByEmailAddress", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonByEmailAddress")
    @WebMethod
    @ResponseWrapper(localName = "getPersonByEmailAddressResponse", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonByEmailAddressResponse")
    public GetPersonByEmailAddressOP getPersonByEmailAddress(

            @WebParam(name = "getPersonByEmailAddressIP", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
            GetPersonByEmailAddressIP getPersonByEmailAddressIP
    );

    // The request and response element names are fixed by localName in the wrapper annotations, so
    // renaming the Java method or parameter does not change them on the wire.
    @WebResult(name = "getPersonByUserIdReturn", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
    @RequestWrapper(localName = "getPersonByUserId", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonByUserId")
    @WebMethod
    @ResponseWrapper(localName = "getPersonByUserIdResponse", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonByUserIdResponse")
    public GetPersonByUserIdOP getPersonByUserId(

            @WebParam(name = "getPersonByUserIdIP", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
            GetPersonByUserIdIP getPersonByUserIdIP
    );

    // A null return is written as a nil getPersonByNameReturn element, because the field in the
    // response wrapper is declared nillable.
    @WebResult(name = "getPersonByNameReturn", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
    @RequestWrapper(localName = "getPersonByName", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonByName")
    @WebMethod
    @ResponseWrapper(localName = "getPersonByNameResponse", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonByNameResponse")
    public GetPersonByNameOP getPersonByName(

            @WebParam(name = "getPersonByNameIP", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
            GetPersonByNameIP getPersonByNameIP
    );

    // Any further operation follows the same pattern: a request wrapper and a response wrapper
    // class named in its annotations, each with one field whose name matches the WebParam or
    // WebResult name.
    @WebResult(name = "getPersonListReturn", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
    @RequestWrapper(localName = "getPersonList", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonList")
    @WebMethod
    @ResponseWrapper(localName = "getPersonListResponse", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", className = "com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.GetPersonListResponse")
    public GetPersonListOP getPersonList(

            @WebParam(name = "getPersonListIP", targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
            GetPersonListIP getPersonListIP
    );
}
