/*
 * Returns a new random version-4 UUID in its 36-character dashed text form.
 */
package com.valreza.base.util;

import java.util.UUID;

public class GUIDUtil {

    public static String getGuidStr() {
        return UUID.randomUUID().toString();
    }
}
