/*
 * Builds JAX-WS client proxies for UnifiedUserWS30 from a WSDL bundled on the classpath. The
 * static initializer resolves the WSDL once and records a failure instead of throwing it; the
 * no-argument constructor then rethrows that failure through __getWsdlLocation, while the
 * two-argument constructor skips the lookup. Ports come from the constructed Service through
 * getPort.
 */
package com.wellatec.u90.iafservice.unifieduser.webservice.v3_0;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "UnifiedUserWS_3_0Service",
                  wsdlLocation = "META-INF/wsdl/UnifiedUserWS_3_0.wsdl",
                  targetNamespace = "http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com")
public class UnifiedUserWS30Service extends Service {

    private final static URL UNIFIEDUSERWS30SERVICE_WSDL_LOCATION;
    private final static WebServiceException UNIFIEDUSERWS30SERVICE_EXCEPTION;
    private final static QName UNIFIEDUSERWS30SERVICE_QNAME = new QName("http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", "UnifiedUserWS_3_0Service");

    // The WSDL is loaded from the classpath; a missing resource is reported when the service is constructed.
    static {
        // getResource returns null when the file is absent, and that is the only case that sets
        // the stored exception below.
        UNIFIEDUSERWS30SERVICE_WSDL_LOCATION = UnifiedUserWS30Service.class.getClassLoader().getResource("META-INF/wsdl/UnifiedUserWS_3_0.wsdl");
        WebServiceException e = null;
        if (UNIFIEDUSERWS30SERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'META-INF/wsdl/UnifiedUserWS_3_0.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // Because the exception is held instead of thrown, class initialization cannot fail with
        // ExceptionInInitializerError, and the two-argument constructor stays usable.
        UNIFIEDUSERWS30SERVICE_EXCEPTION = e;
    }

    public UnifiedUserWS30Service() {
        super(__getWsdlLocation(), UNIFIEDUSERWS30SERVICE_QNAME);
    }

    /**
     * Callers that pass their own WSDL URL and service name avoid the classpath check entirely.
     */
    public UnifiedUserWS30Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * @return returns UnifiedUserWS30
     */
    @WebEndpoint(name = "UnifiedUserWS_3_0")
    public UnifiedUserWS30 getUnifiedUserWS30() {
        // The local part matches the name in the interface's WebService annotation.
        return super.getPort(new QName("http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", "UnifiedUserWS_3_0"), UnifiedUserWS30.class);
    }

    /**
     * @param features A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter
     *         will have their default values.
     * @return returns UnifiedUserWS30
     */
    @WebEndpoint(name = "UnifiedUserWS_3_0")
    public UnifiedUserWS30 getUnifiedUserWS30(WebServiceFeature... features) {
        return super.getPort(new QName("http://v3_0.webservice.unifieduser.iafservice.u90.wellatec.com", "UnifiedUserWS_3_0"), UnifiedUserWS30.class, features);
    }

    private static URL __getWsdlLocation() {
        if (UNIFIEDUSERWS30SERVICE_EXCEPTION != null) {
            throw UNIFIEDUSERWS30SERVICE_EXCEPTION;
        }
        return UNIFIEDUSERWS30SERVICE_WSDL_LOCATION;
    }

}
