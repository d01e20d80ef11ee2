// Stand-in for smack-android's start-up (not in the build): Base64 through android.util.Base64, host names by the system.
package org.jivesoftware.smack.android;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.initializer.SmackInitializer;
import org.jivesoftware.smack.util.DNSUtil;
import org.jivesoftware.smack.util.dns.DNSResolver;
import org.jivesoftware.smack.util.dns.HostAddress;
import org.jivesoftware.smack.util.dns.SRVRecord;
import org.jivesoftware.smack.util.stringencoder.Base64;

import java.util.Collections;
import java.util.List;

/** Smack loads this class by name when it starts (smack-config.xml's optional start-up classes). */
public class AndroidSmackInitializer implements SmackInitializer {

    @Override
    public List<Exception> initialize() {
        Base64.setEncoder(new Base64.Encoder() {
            @Override
            public byte[] decode(String string) {
                return android.util.Base64.decode(string, android.util.Base64.NO_WRAP);
            }

            @Override
            public byte[] decode(byte[] input, int offset, int len) {
                return android.util.Base64.decode(input, offset, len, android.util.Base64.NO_WRAP);
            }

            @Override
            public String encodeToString(byte[] input, int offset, int len) {
                return android.util.Base64.encodeToString(input, offset, len, android.util.Base64.NO_WRAP);
            }

            @Override
            public byte[] encode(byte[] input, int offset, int len) {
                return android.util.Base64.encode(input, offset, len, android.util.Base64.NO_WRAP);
            }
        });
        // the app always names its server's host, so only plain host look-ups are needed (no SRV records)
        DNSUtil.setDNSResolver(new DNSResolver(false) {
            @Override
            protected List<SRVRecord> lookupSRVRecords0(String name, List<HostAddress> failedAddresses,
                    ConnectionConfiguration.DnssecMode dnssecMode) {
                return Collections.emptyList();
            }
        });
        return Collections.emptyList();
    }
}
