package com.wellatec.uucclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.wellatec.u90.iafservice.unifieduser.standin.UnifiedUserWS30StandIn;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.UnifiedUserWS30;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.UnifiedUserWS30Service;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetOrganizationByUserIdOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByEmailAddressIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonByNameOP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListIP;
import com.wellatec.u90.iafservice.unifieduser.webservice.v3_0.beans.GetPersonListOP;
import com.wellatec.uucclient.config.UUCClientConfig;
import com.wellatec.uucclient.model.User;
import com.wellatec.uucclient.service.UUCClientService;

/**
 * The UUC client against the UnifiedUser 3.0 stand-in, published on a free port.
 */
public class UUCClientStandInTest
{
	private static String address;
	private static Endpoint endpoint;

	@BeforeClass
	public static void publish() throws Exception
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			address = "http://localhost:" + socket.getLocalPort() + "/uuc/UnifiedUserWS_3_0";
		}
		endpoint = Endpoint.publish(address, new UnifiedUserWS30StandIn());
	}

	@AfterClass
	public static void stop()
	{
		endpoint.stop();
	}

	@Test
	public void userDetailsThroughTheSpringContext()
	{
		System.setProperty("IafConfigSuffix", "Local");
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(UUCClientConfig.class);
		try
		{
			context.getBean("uucProperties", PropertiesConfiguration.class).setProperty("WS_3_0_ENDPOINT", address);
			UUCClientService service = context.getBean(UUCClientService.class);
			User user = service.getUserDetails("jdoe");
			assertEquals("jdoe", user.getUserId());
			assertEquals("John Q Doe", user.getName());
			assertEquals("Software Engineer", user.getJobTitle());
			assertNull(service.getUserDetails("nobody"));
		}
		finally
		{
			context.close();
			System.clearProperty("IafConfigSuffix");
		}
	}

	@Test
	public void theOtherOperationsThroughTheProxy()
	{
		UnifiedUserWS30 proxy = new UnifiedUserWS30Service().getUnifiedUserWS30();
		((BindingProvider) proxy).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);

		GetPersonByEmailAddressIP byEmail = new GetPersonByEmailAddressIP();
		byEmail.setEmailAddress("anna.smith@example.com");
		assertEquals("asmith", proxy.getPersonByEmailAddress(byEmail).getUser().get(0).getUserId());

		GetPersonByNameIP byName = new GetPersonByNameIP();
		byName.setLastName("Doe");
		GetPersonByNameOP does = proxy.getPersonByName(byName);
		assertEquals(2, does.getUser().size());
		assertEquals("Carol", does.getUser().get(1).getFirstName());

		GetPersonListIP list = new GetPersonListIP();
		list.getUserId().add("bjones");
		list.getUserId().add("cdoe");
		GetPersonListOP people = proxy.getPersonList(list);
		assertEquals("Analyst", people.getUser().get(0).getJobTitle());
		assertEquals("Designer", people.getUser().get(1).getJobTitle());
		assertTrue(people.getError().isEmpty());

		GetOrganizationByUserIdIP organizationOf = new GetOrganizationByUserIdIP();
		organizationOf.setUserId("asmith");
		GetOrganizationByUserIdOP organization = proxy.getOrganizationByUserId(organizationOf);
		assertEquals("ORG2", organization.getOrganization().getIdentifier());
		assertEquals("Delivery", organization.getOrganization().getName());

		organizationOf.setUserId("nobody");
		assertEquals("[User nobody not found]", proxy.getOrganizationByUserId(organizationOf).getError().toString());
	}
}
