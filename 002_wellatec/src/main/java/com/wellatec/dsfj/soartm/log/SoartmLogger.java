package com.wellatec.dsfj.soartm.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the SOARTM messages that a client sends and receives.
 */
public class SoartmLogger {

	/**
	 * Arguments are turned into text only when INFO is enabled. RequestMessage's text leaves out
	 * the licenses.
	 */
	private final Logger logger = LoggerFactory.getLogger(SoartmLogger.class);

	public void logClientRequest(Object request) {
		logger.info("SOARTM client request: {}", request);
	}

	public void logClientResponse(Object response) {
		logger.info("SOARTM client response: {}", response);
	}
}
