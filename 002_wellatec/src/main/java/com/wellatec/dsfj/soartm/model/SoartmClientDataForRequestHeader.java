/*
 * Holds seven immutable header values that SoartmClientHelper.populateRequestHeader copies one by
 * one into a RequestMessage.
 */
package com.wellatec.dsfj.soartm.model;

/**
 * The values of a client's SOARTM request header.
 */
public class SoartmClientDataForRequestHeader {

	/**
	 * Each field is final and set only by the constructor. The constructor does no checking, so a
	 * null value is passed on unchanged to the matching RequestMessage setter.
	 */
	private final String headerVersion;
	private final String messageVersion;
	private final String messageName;
	private final String sourceProgramName;
	private final String serviceInstance;
	private final String serviceFunctionalArea;
	private final String firstCallingProgram;

	public SoartmClientDataForRequestHeader(String headerVersion, String messageVersion, String messageName,
			String sourceProgramName, String serviceInstance, String serviceFunctionalArea, String firstCallingProgram) {
		this.headerVersion = headerVersion;
		this.messageVersion = messageVersion;
		this.messageName = messageName;
		this.sourceProgramName = sourceProgramName;
		this.serviceInstance = serviceInstance;
		this.serviceFunctionalArea = serviceFunctionalArea;
		this.firstCallingProgram = firstCallingProgram;
	}

	public String getHeaderVersion() {
		return headerVersion;
	}

	public String getMessageVersion() {
		return messageVersion;
	}

	public String getMessageName() {
		return messageName;
	}

	public String getSourceProgramName() {
		return sourceProgramName;
	}

	public String getServiceInstance() {
		return serviceInstance;
	}

	public String getServiceFunctionalArea() {
		return serviceFunctionalArea;
	}

	public String getFirstCallingProgram() {
		return firstCallingProgram;
	}
}
