/*
 * Checks EasyToolForMap.ConfigMap with its flag set to true. The returned map gains a sign and an
 * appkey, carries no appsecret, and keeps every caller parameter unchanged, the empty one
 * included.
 */
package dev.sunshine.song.shop.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;

import org.junit.Test;

/** The signature that signed ("S") requests carry. */
public class EasyToolForMapTest {

    @Test
    public void signsSortedLowerCaseNonEmptyParamsWithSecretAndKeepsValues() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("merid", "7");
        params.put("name", "张三");
        // An empty value is left out of the signed string but is still sent.
        params.put("note", "");
        // Signing uses the lower-cased key pageno, while the returned map keeps pageNo as given.
        params.put("pageNo", "0");

        HashMap<String, String> signed = EasyToolForMap.ConfigMap(params, true);

        // md5("appsecret=YOUR_APP_SECRET&merid=7&name=%E5%BC%A0%E4%B8%89&pageno=0")
        assertEquals("de60c43af7571c5fa6df96c1982cd999", signed.get("sign"));
        assertEquals("YOUR_APP_KEY", signed.get("appkey"));
        assertFalse(signed.containsKey("appsecret"));
        assertEquals("7", signed.get("merid"));
        assertEquals("张三", signed.get("name"));
        assertEquals("", signed.get("note"));
        assertEquals("0", signed.get("pageNo"));
    }
}
