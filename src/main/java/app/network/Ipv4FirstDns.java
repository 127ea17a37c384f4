/*
 * OkHttp DNS resolver installed by ApiClient.buildClient; it resolves through
 * InetAddress.getAllByName and returns every address, reordered, in a new list.
 */
package app.network;

import okhttp3.Dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves host names and puts IPv4 addresses before all other addresses.
 */
public class Ipv4FirstDns implements Dns {
    public Ipv4FirstDns() {
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        } else {
            try {
                List<InetAddress> result = new ArrayList<InetAddress>();
                for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                    if (inetAddress instanceof Inet4Address) {
                        // Inserting at the front reverses the IPv4 order while the others keep
                        // theirs: [A(v4), B(v6), C(v4)] becomes [C, A, B].
                        result.add(0, inetAddress);
                    } else {
                        result.add(inetAddress);
                    }
                }
                return result;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }
}
