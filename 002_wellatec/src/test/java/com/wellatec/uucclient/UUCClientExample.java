package com.wellatec.uucclient;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.wellatec.uucclient.config.UUCClientConfig;
import com.wellatec.uucclient.model.User;
import com.wellatec.uucclient.service.UUCClientService;

/**
 * The README's example: run with -DIafConfigSuffix=Local against the running stand-in, and a user
 * id as the argument.
 */
public class UUCClientExample
{
	public static void main(String[] args)
	{
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(UUCClientConfig.class))
		{
			// With no argument, args[0] throws ArrayIndexOutOfBoundsException after the context
			// has already started.
			User user = context.getBean(UUCClientService.class).getUserDetails(args[0]);
			// A null answer is reported as not found.
			System.out.println(user == null ? args[0] + " not found"
					: user.getUserId() + ", " + user.getName() + ", " + user.getJobTitle());
		}
	}
}
