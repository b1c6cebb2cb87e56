package com.wellatec.dsfj.aspect;

import com.jamonapi.Monitor;
import com.jamonapi.MonitorFactory;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.core.annotation.Order;

/**
 * The Class JamonPerformanceLogForControllerAspect.
 */
@Aspect
@Order(-2)
public class JamonPerformanceLogForControllerAspect {

	private static final long serialVersionUID = 1867691387532486595L;

	/**
	 * Jamon performance logging for controllers. logging only done when on trace level 
	 * with MDC key "Performance": "logging"
	 * 
	 * @param pjp the pjp
	 * 
	 * @return Object target invocation result
	 * 
	 * @throws Throwable the throwable
	 */
	@Around("@within(org.springframework.stereotype.Controller)")
	public Object performanceLogging(ProceedingJoinPoint pjp) throws Throwable {
		Monitor mon = null;
		// The logger is named after the target class, so trace output can be switched on per
		// controller class.
		Logger log = LoggerFactory.getLogger(pjp.getTarget().getClass());
		String invocationTraceName = null;
		
		if (log.isTraceEnabled()){
			// The name and monitor are created only at trace level, so untraced calls pay no JAMon
			// cost.
			invocationTraceName = createInvocationTraceName(pjp);
			mon = MonitorFactory.start(invocationTraceName);
		}
		
		try {
			return pjp.proceed();
		} finally {
			// The monitor was started only if trace level was on when the call began.
			if (mon != null){
				mon.stop();
				// The MDC key tags only this one trace line and is removed right after, so later
				// lines on the thread stay untagged.
				MDC.put("Performance", "logging");
				log.trace("JAMon performance statistics for method ["
								+ invocationTraceName + "]:\n" + mon);
				MDC.remove("Performance");
			}
		}
	}

	/**
	 * Creates the invocation trace name.method signature
	 * 
	 * @param pjp the pjp
	 * @return the string
	 */
	private String createInvocationTraceName(ProceedingJoinPoint pjp) {
		StringBuilder sb = new StringBuilder();
		String methodSig = pjp.getSignature().toString();
		String methodName = "";
		// Keeps the text after the last dot, e.g. "String a.b.Ctl.show()" gives "show()"; with no
		// dot the name is empty.
		int methodIndex = methodSig.lastIndexOf(".");
		if (methodIndex != -1) {
			methodName = methodSig.substring(methodIndex + 1);
		}
		sb.append(methodName);
		return sb.toString();
	}
}
