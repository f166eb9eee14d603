/*
 * Holds a single shared integer constant, HTTP_TYPE, set to 1.
 */
package com.ice.common.core.constant;

public interface Data {

    int HTTP_TYPE = 1;

}
