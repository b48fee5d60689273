// Stand-in server (test code): the work of one host's (or one path's) requests.
package com.galnotra.standin;

import java.io.IOException;

public interface Handler {

    /** The reply, or null when this handler has no such path (the next route is tried). */
    Reply handle(Request request) throws IOException;
}
