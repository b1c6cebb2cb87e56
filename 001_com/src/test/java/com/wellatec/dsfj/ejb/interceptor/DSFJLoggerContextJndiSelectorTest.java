/*
 * Reads, by reflection, the thread-local that logback's ContextJNDISelector keeps, once from
 * inside a stateless bean call that DSFJLoggerContextInterceptor wraps and once after that call,
 * and compares the value with the logger factory in use.
 */
package com.wellatec.dsfj.ejb.interceptor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.apache.openejb.jee.EjbJar;
import org.apache.openejb.jee.StatelessBean;
import org.apache.openejb.junit.ApplicationComposer;
import org.apache.openejb.testing.Module;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.selector.ContextJNDISelector;

/**
 * Runs in its own test JVM started with -Dlogback.ContextSelector=JNDI: during the call the
 * interceptor binds the logger context to logback's JNDI selector, and removes it after.
 */
@RunWith(ApplicationComposer.class)
public class DSFJLoggerContextJndiSelectorTest
{
	/**
	 * The field is static, so get(null) reads it, and the ThreadLocal then gives the value bound
	 * on the current thread; this depends on logback naming that private field threadLocal.
	 */
	static Object boundContext() throws Exception
	{
		Field threadLocal = ContextJNDISelector.class.getDeclaredField("threadLocal");
		threadLocal.setAccessible(true);
		return ((ThreadLocal<?>) threadLocal.get(null)).get();
	}

	@Stateless
	@Interceptors(DSFJLoggerContextInterceptor.class)
	public static class ContextBean
	{
		public Object boundDuringTheCall() throws Exception
		{
			return boundContext();
		}
	}

	@EJB
	private ContextBean bean;

	@Module
	public EjbJar beans()
	{
		EjbJar ejbJar = new EjbJar();
		ejbJar.addEnterpriseBean(new StatelessBean(ContextBean.class));
		return ejbJar;
	}

	@Test
	public void theContextIsBoundForTheCallOnly() throws Exception
	{
		// getILoggerFactory returns the logger context in use, so the bound value must be that
		// same object during the call and null again after it.
		assertSame(LoggerFactory.getILoggerFactory(), bean.boundDuringTheCall());
		assertNull(boundContext());
	}
}
