package org.springframework.mvc.extensions.flash;

import java.io.IOException;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Copies one-shot flash attributes stored in the session into the current request, then discards
 * them so they appear on exactly one request.
 */
public class FlashMapFilter extends OncePerRequestFilter {

    /**
     * OncePerRequestFilter keeps forwards and includes from consuming the flash map a second time.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        // false avoids creating a session just to look for flash data.
        HttpSession session = request.getSession(false);
        // only merge if the session exists
        if (session != null) {
            // get the session flash map only if existing
            Map<String, Object> sessionFlashMap = (Map<String, Object>) session.getAttribute(FlashMap.FLASH_MAP_ATTRIBUTE);

            // Request attributes already set take precedence over flash entries with the same key.
            if(sessionFlashMap != null) {
                for (Map.Entry<String, Object> sessionFlashEntry : sessionFlashMap.entrySet()) {

                    // Do not overwrite existing request attribute
                    if (request.getAttribute(sessionFlashEntry.getKey()) == null) {
                        // Only set the attribute if it does not already exist
                        request.setAttribute(sessionFlashEntry.getKey(), sessionFlashEntry.getValue());
                    }
                }
                // Remove the session flash map once its entries are exposed to the request
                session.removeAttribute(FlashMap.FLASH_MAP_ATTRIBUTE);
            }
        }

        // Runs whether or not any flash data was found.
        filterChain.doFilter(request, response);
    }
}
