/*
 * Each intercepted EJB call gets the current logback LoggerContext bound as the local context of
 * the JNDI context selector, when that selector is the one installed. After the call, the binding
 * is removed and the MDC is cleared, whether the call returns or throws.
 */
package com.wellatec.dsfj.ejb.interceptor;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.selector.ContextJNDISelector;
import ch.qos.logback.classic.selector.ContextSelector;
import ch.qos.logback.classic.util.ContextSelectorStaticBinder;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * The Class DSFJLoggerContextInterceptor.
 */
public class DSFJLoggerContextInterceptor {

	/**
	 * Sets the logger context.
	 * 
	 * @param ic the ic
	 * 
	 * @return the object
	 * 
	 * @throws Exception the exception
	 */
	@AroundInvoke
	public Object setLoggerContext(InvocationContext ic) throws Exception {
		LoggerContext localContext = (LoggerContext) LoggerFactory.getILoggerFactory();
		ContextJNDISelector contextJNDISelector = null ;
		
		// Only a ContextJNDISelector accepts a local context; with any other selector the call
		// proceeds with nothing bound.
		ContextSelector selector = ContextSelectorStaticBinder.getSingleton().getContextSelector();
		if( selector instanceof ContextJNDISelector ) {
			contextJNDISelector = (ContextJNDISelector) selector;
			contextJNDISelector.setLocalContext(localContext);
		}
		try {
			return ic.proceed();
		} finally {
			// Removal runs in finally, so the binding does not outlive this call even when the
			// target throws.
			if( contextJNDISelector != null) {
				contextJNDISelector.removeLocalContext();
			}
			// Clears every MDC entry on the thread, including entries set before this call began.
			MDC.clear();
		}
	}
}
