/*
 * Runs SQL through the data source servlet under the JNDI name jdbc/DB239DataSource with empty
 * user and password fields, and checks the page for its success text, its row count and the
 * selected values.
 */
package com.wellatec.u90.iaf.jdbc.connection.secure.servlets;

import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import com.wellatec.u90.iaf.JettyHarness;

public class DataSourceServletTest
{
	private static String run(String sqlQuery) throws IOException
	{
		return JettyHarness.post(DataSourceServlet.class, "jndiDataSource", "jdbc/DB239DataSource",
				"userId", "", "password", "", "sqlQuery", sqlQuery);
	}

	@Test
	public void updatesAndSelectsThroughTheJndiDataSource() throws Exception
	{
		// The create, insert and select must run in this order; the table stays in the server's
		// database for the rest of the JVM.
		assertTrue(run("create table fruit (id int, name varchar(20))").contains("Update successful"));
		assertTrue(run("insert into fruit values (1, 'apple'), (2, 'pear')").contains("Update successful"));
		String page = run("select * from fruit order by id");
		assertTrue(page.contains("rows retrieved = 2"));
		assertTrue(page.contains("apple") && page.contains("pear"));
	}

	@Test
	public void theDefaultDb2QueryShowsItsError() throws Exception
	{
		// A GET with no form shows the default query; posting that query is expected to fail
		// because the database has no SYSIBM schema, with the quotes of the error message escaped
		// as &quot;.
		String page = JettyHarness.get(DataSourceServlet.class, null);
		assertTrue(page.contains("select * from sysibm.sysvolumes for fetch only"));
		assertTrue(run("select * from sysibm.sysvolumes for fetch only").contains("Schema &quot;SYSIBM&quot; not found"));
	}
}
