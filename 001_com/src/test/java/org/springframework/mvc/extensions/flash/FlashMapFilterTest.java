/*
 * Checks that FlashMapFilter copies the map stored under FlashMap.FLASH_MAP_ATTRIBUTE in the
 * session into the request attributes for exactly one request. An attribute already set on the
 * request keeps its own value. The session entry is removed after the first pass, so a second
 * request on the same session receives nothing.
 */
package org.springframework.mvc.extensions.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class FlashMapFilterTest
{
	@Test
	public void flashAttributesReachExactlyOneRequest() throws Exception
	{
		Map<String, Object> flash = new HashMap<String, Object>();
		flash.put("message", "saved");
		flash.put("existing", "from flash");
		MockHttpSession session = new MockHttpSession();
		session.setAttribute(FlashMap.FLASH_MAP_ATTRIBUTE, flash);

		MockHttpServletRequest first = new MockHttpServletRequest();
		first.setSession(session);
		// Set before filtering, so the flash entry with the same name must not overwrite it.
		first.setAttribute("existing", "from request");
		new FlashMapFilter().doFilter(first, new MockHttpServletResponse(), new MockFilterChain());

		assertEquals("saved", first.getAttribute("message"));
		assertEquals("from request", first.getAttribute("existing"));
		assertNull(session.getAttribute(FlashMap.FLASH_MAP_ATTRIBUTE));

		MockHttpServletRequest second = new MockHttpServletRequest();
		second.setSession(session);
		new FlashMapFilter().doFilter(second, new MockHttpServletResponse(), new MockFilterChain());
		assertNull(second.getAttribute("message"));
	}
}
