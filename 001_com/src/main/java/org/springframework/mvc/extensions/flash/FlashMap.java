package org.springframework.mvc.extensions.flash;

/**
 * Flash attributes kept in the session for exactly one following request; FlashMapFilter hands
 * them on.
 */
public class FlashMap {

    /** Name of the session attribute that holds the flash map. */
    public static final String FLASH_MAP_ATTRIBUTE = FlashMap.class.getName();
}
