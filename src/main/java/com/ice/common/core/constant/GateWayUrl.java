/*
 * Contract for supplying a set of socket addresses together with a string prefix.
 */
package com.ice.common.core.constant;

import java.net.InetSocketAddress;

public interface GateWayUrl {

    InetSocketAddress[] getAddress();

    String getPrefix();

}
