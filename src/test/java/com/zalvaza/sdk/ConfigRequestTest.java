/*
 * Tests ConfigRequest as a Volley request: how the body charset is chosen, how cache headers
 * become a Cache.Entry, and how a delivered answer passes through HttpClient.ConfigListener and
 * AdConfigCallback into AdConfigStore and state(). parse() only calls parseNetworkResponse, so no
 * listener is needed. deliver() wires the real listener chain to the shared state.
 */
package com.zalvaza.sdk;

import static org.junit.Assert.*;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.zalvaza.AppTestBase;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.config.ConfigRequest;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.state.AdConfigCallback;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConfigRequestTest extends AppTestBase {
    /**
     * h holds header names and values in pairs; an odd count throws at h[i + 1].
     */
    static Response<String> parse(String body, String... h) throws Exception {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < h.length; i += 2) {
            m.put(h[i], h[i + 1]);
        }
        // Null listeners are enough because only parsing runs, and the body is encoded as UTF-8
        // bytes.
        return new ConfigRequest(1, "", null, null).parseNetworkResponse(new NetworkResponse(body.getBytes("UTF-8"), m));
    }

    static void deliver(String data) {
        new ConfigRequest(1, "", new HttpClient.ConfigListener(new AdConfigCallback(state())), null).deliverResponse(data);
    }

    @Test
    public void decodesServerAnswerWithoutCaching() throws Exception {
        Response<String> r = parse("{\"m\":\"\u5e7f\u544a\"}", "Content-Type", "application/json; charset=UTF-8",
                "Cache-Control", "no-cache");
        assertEquals("{\"m\":\"\u5e7f\u544a\"}", r.result);
        // no-cache gives no cache entry, while the UTF-8 body still decodes correctly.
        assertNull(r.cacheEntry);
    }

    @Test
    public void charsetDefaultsToLatin1() throws Exception {
        // With no Content-Type, or one without a charset, the bytes are read as ISO-8859-1: é's
        // UTF-8 bytes C3 A9 become the two chars Ã and ©.
        assertEquals("\u00c3\u00a9", parse("\u00e9").result);
        assertEquals("\u00c3\u00a9", parse("\u00e9", "Content-Type", "text/plain").result);
        // The charset is found after other parameters in the header.
        assertEquals("\u00e9", parse("\u00e9", "Content-Type", "text/plain;x=1;charset=UTF-8").result);
    }

    @Test
    public void cacheEntryFromHeaders() throws Exception {
        // no-store gives no entry, even with max-age.
        assertNull(parse("", "Cache-Control", "max-age=60, no-store").cacheEntry);
        long now = System.currentTimeMillis();
        Cache.Entry e = parse("", "Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "v").cacheEntry;
        // softTtl is now + 60 s. With stale-while-revalidate=30, ttl is 30 s later.
        assertTrue(e.softTtl - now >= 60000 && e.softTtl - now < 70000 && "v".equals(e.etag));
        assertEquals(30000, e.ttl - e.softTtl);
        e = parse("", "Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate").cacheEntry;
        // must-revalidate removes the stale window, so ttl equals softTtl.
        assertEquals(e.softTtl, e.ttl);
        String date = "Thu, 01 Jan 2015 00:00:00 GMT";
        // When Cache-Control is present without max-age, Expires is not used, so ttl stays near
        // now.
        e = parse("", "Date", date, "Expires", "Thu, 01 Jan 2015 00:01:40 GMT", "Cache-Control", "public").cacheEntry;
        assertTrue(e.ttl - now < 10000);
        e = parse("", "Date", date, "Expires", "Thu, 01 Jan 2015 00:01:40 GMT").cacheEntry;
        // With no Cache-Control, Expires minus Date (100 s) is added to now: now + 100000 ms for
        // both times.
        assertTrue(e.ttl - now >= 100000 && e.ttl - now < 110000 && e.ttl == e.softTtl);
        // An Expires before Date gives ttl 0.
        assertEquals(0, parse("", "Date", date, "Expires", "Wed, 31 Dec 2014 00:00:00 GMT").cacheEntry.ttl);
    }

    @Test
    public void invalidEntriesDroppedAndOrderedByEcpm() {
        // The lenient JSON holds five entries. Three are dropped: one with no ad_union, one with
        // no ad_unit_id and one with a null ad_type. The two kept are ordered by ecpm, 2.5 before
        // none.
        deliver("{code:200,data:{ad_id_list:[{ad_type:3,ad_unit_id:'a',ecpm:9},{ad_union:2,ad_type:3,ecpm:9},"
                + "{ad_union:1,ad_type:null,ad_unit_id:'t'},{ad_union:3,ad_type:4,ad_unit_id:'k'},"
                + "{ad_id:'r',ad_union:4,ad_type:3,ad_unit_id:'m',ecpm:2.5}]}}");
        // ad_id becomes adUnitId and ad_unit_id becomes params, so "r:m" is the ecpm 2.5 entry and
        // ":k" the one without ad_id.
        assertEquals("r:m :k ", SdkInitTest.params());
        // A missing ecpm becomes 0.
        assertEquals(0, AdConfigStore.adInfoList.get(1).ecpm, 0);
        assertTrue(state().initialized);
    }
}
