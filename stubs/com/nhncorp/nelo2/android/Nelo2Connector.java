// Stand-in for the nelo2 logging SDK's collector connection type (com.nhncorp.nelo2.android.Nelo2Connector), which no registry serves.
package com.nhncorp.nelo2.android;

/**
 * One connection to a log collector.
 */
interface Nelo2Connector {
    boolean isOpen();

    void dispose();

    void sendNeloEvent(NeloEvent event) throws Exception;
}
