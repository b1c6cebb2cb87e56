/*
 * Checks which user and password the uucClientService bean gets from UUCClientConfig: fixed values
 * under the IafConfigSuffix Local, the WS_USERID and WS_PASSWORD system properties under Test, and
 * a failed bean creation when the password is still the {{WS_PASSWORD}} placeholder. Each test
 * sets system properties and goes through start to build and close a context, and the @After step
 * clears the properties so no test sees another's values.
 */
package com.wellatec.uucclient.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.wellatec.uucclient.service.UUCClientServiceImpl;

public class UUCClientConfigTest
{
	@After
	public void clearProperties()
	{
		System.clearProperty("IafConfigSuffix");
		System.clearProperty("WS_USERID");
		System.clearProperty("WS_PASSWORD");
	}

	private static UUCClientServiceImpl start(String suffix)
	{
		System.setProperty("IafConfigSuffix", suffix);
		// Building the context creates its beans at once, so a placeholder password throws
		// BeanCreationException here rather than at getBean.
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(UUCClientConfig.class);
		try
		{
			return context.getBean("uucClientService", UUCClientServiceImpl.class);
		}
		finally
		{
			context.close();
		}
	}

	@Test
	public void localCredentialsComeFromTheLocalFile()
	{
		UUCClientServiceImpl service = start("Local");
		assertEquals("localuser", service.getUser());
		assertEquals("localpassword", service.getPassword());
	}

	@Test
	public void otherCredentialsComeFromTheEnvironment()
	{
		System.setProperty("WS_USERID", "envuser");
		System.setProperty("WS_PASSWORD", "envpassword");
		UUCClientServiceImpl service = start("Test");
		assertEquals("envuser", service.getUser());
		assertEquals("envpassword", service.getPassword());
	}

	@Test
	public void aPasswordPlaceholderStopsTheStart()
	{
		System.setProperty("WS_USERID", "envuser");
		System.setProperty("WS_PASSWORD", "{{WS_PASSWORD}}");
		try
		{
			start("Test");
			fail("started");
		}
		catch (BeanCreationException e)
		{
			assertTrue(e.getMostSpecificCause().getMessage().contains("For UUCComponent password not provided"));
		}
	}
}
