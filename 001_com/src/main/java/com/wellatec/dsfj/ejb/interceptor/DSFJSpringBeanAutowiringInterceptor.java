/*
 * A Spring EJB autowiring interceptor whose constructor reads a locator selector and a parent
 * context key from config/ejbspringcontext.properties on the classpath. Spring then calls the two
 * overridden hooks to find the bean factory that autowires the EJB. The selector chooses which
 * shared ContextSingletonBeanFactoryLocator to use, and the key chooses the factory within it.
 */
package com.wellatec.dsfj.ejb.interceptor;

import java.net.URL;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.access.BeanFactoryLocator;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;
import org.springframework.util.ResourceUtils;

public class DSFJSpringBeanAutowiringInterceptor extends SpringBeanAutowiringInterceptor {

	public String locatorFactorySelector = null;
	public String locatorFactoryKey = null;

	private static final Logger logger = LoggerFactory.getLogger(DSFJSpringBeanAutowiringInterceptor.class);

	public DSFJSpringBeanAutowiringInterceptor(){
		try {
			URL propUrl = ResourceUtils.getURL("classpath:config/ejbspringcontext.properties");
			PropertiesConfiguration prop  = new PropertiesConfiguration(propUrl);
			locatorFactorySelector = (String) prop.getProperty("locatorFactorySelector");
			locatorFactoryKey = (String) prop.getProperty("parentContextKey");
		}catch (Exception e) {
			if(logger.isErrorEnabled()){
				logger.error("In DSFJSpringBeanAutowiringInterceptor dsfjspringcontext.properties not found. Using default values");
			}
		}

	}

	@Override
	protected String getBeanFactoryLocatorKey(Object ejb) {
		// The same key is returned for every EJB instance, because the ejb argument is ignored.
		return locatorFactoryKey;
	}

	@Override
	protected BeanFactoryLocator getBeanFactoryLocator(Object ejb) {
		// Repeated calls with the same selector return the same shared locator instance.
		return ContextSingletonBeanFactoryLocator.getInstance(locatorFactorySelector);
	}

}
