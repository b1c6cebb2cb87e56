/*
 * Fetches one person from the UUC 3.0 web service and maps the reply to the local User model. At
 * startup, initialize takes the WS user and password from the properties file or from the Spring
 * environment. getProxy puts those credentials and the endpoint on a new port. getUserDetails
 * builds a SOARTM request with header data, every license value and a list of attribute names,
 * sends it, logs both sides and maps the person's id, job title and full name, or returns null
 * when the reply has errors.
 */
package com.wellatec.uucclient.service;

import com.wellatec.dsfj.soartm.log.SoartmLogger;
import com.wellatec.dsfj.soartm.model.SoartmClientDataForRequestHeader;
import com.wellatec.dsfj.soartm.util.SoartmClientHelper;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.UnifiedUserWS30;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.UnifiedUserWS30Service;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByUserIdOP;
import com.wellatec.uucclient.model.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.ws.BindingProvider;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service("uucClientService")
public class UUCClientServiceImpl implements UUCClientService {

	/*
	 * 
	 * This Java File is used for implementing all the Utility Methods required
	 * for Calling the UUC3.0 Web Service
	 */

	// Accessing the WS Related Properties from classpath

	@Resource(name = "uucProperties")
	private PropertiesConfiguration uucProperties;

	@Resource(name = "uucRegistrationProperties")
	private PropertiesConfiguration uucRegistrationProperties;

	@Resource(name = "soartmLogger")
	private SoartmLogger soartmLogger;

	/**
	 * Passed to the SOARTM header constructor as the header version and the message version.
	 */
	private static final String SOARTM_HEADER_VERSION = "3.0";
	private static final String MESSAGE_VERSION = "3.0";

	private final Logger logger = LoggerFactory.getLogger(UUCClientServiceImpl.class);

	/**
	 * Empty until initialize runs; after that, getProxy puts them on every call.
	 */
	private String password = "";

	private String user = "";

	/* Compared against the IafConfigSuffix */

	private static final String ENV_LOCAL = "Local";

	/**
	 * A credential containing this sequence is rejected in the same way as a missing one.
	 */
	private static final String DOUBLE_CURLY_BRACES = "{{";

	/**
	 * Supplies the IafConfigSuffix, which decides whether the WS credentials
	 * are read from the property file or from the environment
	 */

	@Autowired
	private Environment env;

	/**
	 * Runs once after injection. The suffix Local, in any letter case, reads from uucProperties;
	 * any other suffix, including an unset one, reads from the environment. Throwing here aborts
	 * bean creation, so the service never runs without a password. WS_USERID is not checked and
	 * may stay null.
	 */
	@PostConstruct
	public void initialize() {
		String iafConfigSuffix = env.getProperty("IafConfigSuffix");
		if (ENV_LOCAL.equalsIgnoreCase(iafConfigSuffix)) {
			String wsPassword = uucProperties.getString("WS_PASSWORD");

			if (wsPassword == null || wsPassword.contains(DOUBLE_CURLY_BRACES)) {
				throw new RuntimeException("For local environment for UUCComponent encrytion password or key is not provided");
			} else {

				this.password = wsPassword;

				this.user = uucProperties.getString("WS_USERID");

			}
		} else {

			String wsPassword = env.getProperty("WS_PASSWORD", String.class);
			String wsUser = env.getProperty("WS_USERID", String.class);

			if (wsPassword == null || wsPassword.contains(DOUBLE_CURLY_BRACES)) {
				throw new RuntimeException("For UUCComponent password not provided in common-placeholder.properties");
			} else {

				this.password = wsPassword;
				this.user = wsUser;

			}

		}

	}

	public String getPassword() {
		return this.password;
	}

	public String getUser() {
		return this.user;
	}

	/**
	 * Each call reads the header settings and licenses again and builds a new proxy, so nothing is
	 * cached between calls. Returns null when the helper reports errors in the response.
	 */
	@Override
	public User getUserDetails(String userId) {

		// Initialize the Method Name
		String messageName = "getPersonByUserId";

		// Accessing the SOARTM related header properties
		String sourceProgramName = uucProperties.getString("SOURCE_PROGRAM_NAME");
		String serviceInstance = uucProperties.getString("SERVICE_INSTANCE");
		String serviceFunctionalArea = uucProperties.getString("SERVICE_FUNCTIONAL_AREA");
		String firstCallingProgram = uucProperties.getString("FIRST_CALLING_PROGRAM");

		// Setting the endUserId,chargeId,applicationId as the configured WS user

		String endUserId = this.user;
		String chargeId = this.user;
		String applicationId = this.user;

		List<String> licensesList = new ArrayList<>();

		// Reading the License Property File to pick up the Licenses

		Iterator itr = uucRegistrationProperties.getKeys();

		// Keys come in the configuration's iteration order and are discarded; only values are
		// kept, so an empty file gives an empty license list.
		while (itr.hasNext()) {
			String key = (String) itr.next();
			String value = uucRegistrationProperties.getString(key);
			licensesList.add(value);
		}

		UnifiedUserWS30 proxy = getProxy();

		// Create the Soartm Request
		GetPersonByUserIdIP getPersonByUserIdIP = new GetPersonByUserIdIP();

		// Set the dynamically changeable object values
		getPersonByUserIdIP.setUserId(userId);
		// These strings become the request's attribute list, in this order.
		getPersonByUserIdIP.getAttribute().add("name");
		getPersonByUserIdIP.getAttribute().add("jobTitle");
		
		getPersonByUserIdIP.getAttribute().add("friendlyName");
		getPersonByUserIdIP.getAttribute().add("");

		SoartmClientDataForRequestHeader soartmClientDataForRequestHeader = new SoartmClientDataForRequestHeader(SOARTM_HEADER_VERSION,
				MESSAGE_VERSION, messageName, sourceProgramName, serviceInstance, serviceFunctionalArea, firstCallingProgram);

		// The request gets its header, then its credentials and licenses, and is logged only after
		// both, so the log shows the complete request as it is sent.
		SoartmClientHelper soartmClientHelper = SoartmClientHelper.getInstance();
		soartmClientHelper.populateRequestHeader(getPersonByUserIdIP, soartmClientDataForRequestHeader);

		soartmClientHelper.addCredentialsAndLicensesInRequest(getPersonByUserIdIP, endUserId, chargeId, applicationId, licensesList);

		// Log SOARTM Client Request
		soartmLogger.logClientRequest(getPersonByUserIdIP);

		GetPersonByUserIdOP personByUserIdOP = proxy.getPersonByUserId(getPersonByUserIdIP);

		// Log SOARTM Client Response
		soartmLogger.logClientResponse(personByUserIdOP);

		// Check for the UUC3.0 End To End Response
		if (soartmClientHelper.hasErrors(personByUserIdOP)) {
			logger.error("" + personByUserIdOP.toString());
			return null;
		}

		// Mapping UUC User Object to our User Object
		com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.User uucUser = personByUserIdOP.getUser();
		// uucUser must be non-null here, because the mapper reads its fields directly.
		User user = mapUUCUserToUser(uucUser);

		return user;

	}

	/*
	 * This method maps the User Object of UUC to our User Object
	 */

	private User mapUUCUserToUser(com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.User uucUser) {

		// Only the id, job title and name are copied; the other UUC fields are dropped.
		User user = new User();

		user.setUserId(uucUser.getUserId());
		
		user.setJobTitle(uucUser.getJobTitle());

		StringBuffer strBuffer = new StringBuffer();

		// Parts are joined with single spaces. Ann, B, Lee gives "Ann B Lee" and Ann, null, Lee
		// gives "Ann Lee". With a null first name and only Lee, the result is " Lee" with a
		// leading space; all null gives an empty name.
		if (uucUser.getFirstName() != null) {
			strBuffer.append(uucUser.getFirstName());
		}

		if (uucUser.getMiddleInitial() != null) {
			strBuffer.append(" " + uucUser.getMiddleInitial());
		}

		if (uucUser.getLastName() != null) {
			strBuffer.append(" " + uucUser.getLastName());
		}

		user.setName(strBuffer.toString());

		return user;

	}

	/**
	 * Creates a fresh service and port on every call and points the port at WS_3_0_ENDPOINT with
	 * the user and password set by initialize. The method is protected, so a subclass can return a
	 * different proxy.
	 */
	protected UnifiedUserWS30 getProxy() {

		UnifiedUserWS30Service service = new UnifiedUserWS30Service();

		UnifiedUserWS30 uuProxy = service.getUnifiedUserWS30();
		BindingProvider binding = (BindingProvider) uuProxy;
		Map<String, Object> requestContext = binding.getRequestContext();
		requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, uucProperties.getString("WS_3_0_ENDPOINT"));
		requestContext.put(BindingProvider.USERNAME_PROPERTY, this.getUser());
		requestContext.put(BindingProvider.PASSWORD_PROPERTY, this.getPassword());

		return uuProxy;
	}

}
