/*
 * Provides one shared, stateless helper. It fills a RequestMessage with header values, credentials
 * and licenses, and judges whether a ResponseMessage reports errors.
 */
package com.wellatec.dsfj.soartm.util;

import com.wellatec.dsfj.soartm.model.SoartmClientDataForRequestHeader;
import com.wellatec.soartm.v3_0.RequestMessage;
import com.wellatec.soartm.v3_0.ResponseMessage;

import java.util.List;

/**
 * Fills the SOARTM parts of a client's request and reads the outcome of its response.
 */
public class SoartmClientHelper {

	/**
	 * Created eagerly when the class loads. The class holds no fields, so sharing one instance
	 * across threads keeps no state.
	 */
	private static final SoartmClientHelper INSTANCE = new SoartmClientHelper();

	private SoartmClientHelper() {
	}

	public static SoartmClientHelper getInstance() {
		return INSTANCE;
	}

	public void populateRequestHeader(RequestMessage request, SoartmClientDataForRequestHeader header) {
		request.setHeaderVersion(header.getHeaderVersion());
		request.setMessageVersion(header.getMessageVersion());
		request.setMessageName(header.getMessageName());
		request.setSourceProgramName(header.getSourceProgramName());
		request.setServiceInstance(header.getServiceInstance());
		request.setServiceFunctionalArea(header.getServiceFunctionalArea());
		request.setFirstCallingProgram(header.getFirstCallingProgram());
	}

	public void addCredentialsAndLicensesInRequest(RequestMessage request, String endUserId, String chargeId,
			String applicationId, List<String> licenses) {
		request.setEndUserId(endUserId);
		request.setChargeId(chargeId);
		request.setApplicationId(applicationId);
		// getLicense creates the list on first use, so this call never sees a null list. It
		// appends rather than replaces, so calling it twice adds the licenses twice. A null
		// licenses argument makes addAll throw NullPointerException.
		request.getLicense().addAll(licenses);
	}

	/**
	 * @return true when the response carries errors, or there is no response
	 */
	public boolean hasErrors(ResponseMessage response) {
		// A null response counts as failure. Otherwise getError creates its list on first use, so
		// an empty list means no errors.
		return response == null || !response.getError().isEmpty();
	}
}
