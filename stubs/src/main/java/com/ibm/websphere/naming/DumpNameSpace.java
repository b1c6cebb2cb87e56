/*
 * Stand-in for WebSphere's DumpNameSpace, which can't be had outside WebSphere. It holds only what
 * DumpNameSpaceServlet calls: it walks a JNDI context and prints a line per bound name,
 * "<sequence> (top)/<name relative to the starting context> <bound class name>" (a reference gives
 * the class it refers to); the long report adds a detail line under each name.
 */
package com.ibm.websphere.naming;

import java.io.PrintStream;
import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;

public class DumpNameSpace
{
	private final PrintStream out;
	private final int reportLevel;
	private int sequence;

	/**
	 * @param out         where the dump is printed
	 * @param reportLevel 1 short, 2 long
	 */
	public DumpNameSpace(PrintStream out, int reportLevel)
	{
		this.out = out;
		this.reportLevel = reportLevel;
	}

	public void generateDump(Context context) throws NamingException
	{
		sequence = 0;
		dump(context, "");
	}

	private void dump(Context context, String prefix) throws NamingException
	{
		NamingEnumeration<Binding> bindings = context.listBindings("");
		while (bindings.hasMore())
		{
			Binding binding = bindings.next();
			String name = prefix + binding.getName();
			Object value = binding.getObject();
			String className = value instanceof Reference ? ((Reference) value).getClassName()
					: value == null ? binding.getClassName() : value.getClass().getName();
			out.println(++sequence + " (top)/" + name + " " + className);
			if (reportLevel > 1)
				out.println("    " + String.valueOf(value));
			if (value instanceof Context)
				dump((Context) value, name + "/");
		}
	}
}
