/*
 * Builds a Spring context from the nested Config class, where the two aspect beans proxy the
 * sample controller, service and repository beans. Each test first sets the level of the logback
 * logger named after a bean class and attaches an in-memory appender with listen. It then calls
 * the bean as fetched from the context, so the call goes through the proxy, and checks the
 * captured events with assertOneJamonLine.
 */
package com.wellatec.dsfj.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

/**
 * Both aspects in Spring AOP: a call on a bean of the stereotypes they watch logs one JAMon line
 * at trace level, tagged Performance=logging in the MDC only while it is written.
 */
public class JamonPerformanceLogAspectsTest
{
	@Controller
	public static class SampleController
	{
		public String show()
		{
			return "shown";
		}

		/**
		 * Raises this class's own logger to TRACE from inside the intercepted call, so the level
		 * is DEBUG when the call starts and TRACE when it returns;
		 * traceSwitchedOnDuringACallKeepsItsResult asserts only that the returned value comes
		 * through unchanged.
		 */
		public String showAfterTraceIsSwitchedOn()
		{
			((Logger) LoggerFactory.getLogger(SampleController.class)).setLevel(Level.TRACE);
			return "shown";
		}
	}

	@Service
	public static class SampleService
	{
		public String serve()
		{
			return "served";
		}

		public String serveAfterTraceIsSwitchedOn()
		{
			((Logger) LoggerFactory.getLogger(SampleService.class)).setLevel(Level.TRACE);
			return "served";
		}
	}

	@Repository
	public static class SampleRepository
	{
		public String findAll()
		{
			return "found";
		}
	}

	@Configuration
	@EnableAspectJAutoProxy
	public static class Config
	{
		@Bean public JamonPerformanceLogForControllerAspect controllerAspect() { return new JamonPerformanceLogForControllerAspect(); }
		@Bean public JamonPerformanceLogForServiceDAOAspect serviceDAOAspect() { return new JamonPerformanceLogForServiceDAOAspect(); }
		@Bean public SampleController sampleController() { return new SampleController(); }
		@Bean public SampleService sampleService() { return new SampleService(); }
		@Bean public SampleRepository sampleRepository() { return new SampleRepository(); }
	}

	/**
	 * JUnit creates a new instance of the test class for each test, so every test starts its own
	 * context and close releases it afterwards.
	 */
	private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Config.class);

	@After
	public void close()
	{
		context.close();
	}

	/**
	 * The appender must be started, or logback drops the events sent to it; level and appender are
	 * set on the logger named after the bean class, the same logger the tests expect the aspects
	 * to write to.
	 */
	private static ListAppender<ILoggingEvent> listen(Class<?> beanClass, Level level)
	{
		Logger logger = (Logger) LoggerFactory.getLogger(beanClass);
		logger.setLevel(level);
		ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
		appender.start();
		logger.addAppender(appender);
		return appender;
	}

	/**
	 * Expects exactly one event whose message begins with the JAMon prefix and the method in
	 * brackets, such as [show()], and whose own MDC copy held Performance=logging, while the test
	 * thread's MDC no longer holds that key once the call has returned.
	 */
	private static void assertOneJamonLine(ListAppender<ILoggingEvent> appender, String method)
	{
		assertEquals(1, appender.list.size());
		ILoggingEvent event = appender.list.get(0);
		assertTrue(event.getFormattedMessage().startsWith("JAMon performance statistics for method [" + method + "]"));
		assertEquals("logging", event.getMDCPropertyMap().get("Performance"));
		assertNull(MDC.get("Performance"));
	}

	@Test
	public void controllerCallIsTimedAtTrace()
	{
		ListAppender<ILoggingEvent> appender = listen(SampleController.class, Level.TRACE);
		assertEquals("shown", context.getBean(SampleController.class).show());
		assertOneJamonLine(appender, "show()");
	}

	@Test
	public void serviceAndRepositoryCallsAreTimedAtTrace()
	{
		ListAppender<ILoggingEvent> service = listen(SampleService.class, Level.TRACE);
		ListAppender<ILoggingEvent> repository = listen(SampleRepository.class, Level.TRACE);
		assertEquals("served", context.getBean(SampleService.class).serve());
		assertEquals("found", context.getBean(SampleRepository.class).findAll());
		assertOneJamonLine(service, "serve()");
		assertOneJamonLine(repository, "findAll()");
	}

	@Test
	public void nothingIsLoggedBelowTrace()
	{
		ListAppender<ILoggingEvent> controller = listen(SampleController.class, Level.DEBUG);
		ListAppender<ILoggingEvent> service = listen(SampleService.class, Level.DEBUG);
		assertEquals("shown", context.getBean(SampleController.class).show());
		assertEquals("served", context.getBean(SampleService.class).serve());
		assertTrue(controller.list.isEmpty() && service.list.isEmpty());
	}

	@Test
	public void traceSwitchedOnDuringACallKeepsItsResult()
	{
		listen(SampleController.class, Level.DEBUG);
		listen(SampleService.class, Level.DEBUG);
		assertEquals("shown", context.getBean(SampleController.class).showAfterTraceIsSwitchedOn());
		assertEquals("served", context.getBean(SampleService.class).serveAfterTraceIsSwitchedOn());
	}
}
