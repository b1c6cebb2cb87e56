package com.wellatec.dsfj.ejb.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.apache.openejb.jee.EjbJar;
import org.apache.openejb.jee.StatelessBean;
import org.apache.openejb.junit.ApplicationComposer;
import org.apache.openejb.testing.Module;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Both interceptors on a stateless bean in embedded OpenEJB: the bean's field is autowired from
 * the shared Spring context that config/ejbspringcontext.properties names, and the MDC is empty
 * after the call.
 */
@RunWith(ApplicationComposer.class)
public class DSFJInterceptorsTest
{
	public static class Greeting
	{
		public String text()
		{
			return "Hello, ";
		}
	}

	@Stateless
	@Interceptors({ DSFJLoggerContextInterceptor.class, DSFJSpringBeanAutowiringInterceptor.class })
	public static class GreeterBean
	{
		// Filled only through DSFJSpringBeanAutowiringInterceptor. Without it the field stays null
		// and greet() throws NullPointerException.
		@Autowired
		private Greeting greeting;

		public String greet(String name)
		{
			// An entry set inside the bean, so the test can see the interceptor clear it.
			MDC.put("user", name);
			return greeting.text() + name;
		}
	}

	@EJB
	private GreeterBean greeter;

	@Module
	public EjbJar beans()
	{
		EjbJar ejbJar = new EjbJar();
		ejbJar.addEnterpriseBean(new StatelessBean(GreeterBean.class));
		return ejbJar;
	}

	@Test
	public void theBeanIsAutowiredAndTheMdcClearedAfterTheCall()
	{
		// Set before the call, yet the test expects it gone afterwards too: the MDC is cleared
		// whole, not restored.
		MDC.put("before", "set");
		assertEquals("Hello, world", greeter.greet("world"));
		assertTrue(MDC.getCopyOfContextMap() == null || MDC.getCopyOfContextMap().isEmpty());
	}
}
