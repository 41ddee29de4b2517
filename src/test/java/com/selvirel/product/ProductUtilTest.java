/*
 * Fixes what ProductUtil's lookups return: the same channel name for either boolean, one expected
 * string from each id and key getter, and false from both weather-app checks.
 */
package com.selvirel.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ProductUtilTest {

    @Test
    public void lookUpsGiveTheQzcleanEntry() {
        // Expecting one name for both true and false shows the argument does not change the
        // answer.
        assertEquals("qzclean", ProductUtil.getChannelName(true));
        assertEquals("qzclean", ProductUtil.getChannelName(false));
        assertEquals("APP_ID_PLACEHOLDER_9", ProductUtil.getAppId());
        assertEquals("APP_KEY_PLACEHOLDER_9", ProductUtil.getAppKey());
        assertEquals("CHANNEL_ID_PLACEHOLDER", ProductUtil.getChannelId());
        assertEquals("SIGN_KEY_PLACEHOLDER", ProductUtil.getSignKey());
        assertEquals("MERCHANT_ID_PLACEHOLDER", ProductUtil.getMerchantId());
        assertEquals("SIGNATURE_HASH_PLACEHOLDER", ProductUtil.getSignatureHash());
        assertFalse(ProductUtil.isSxcWeatherApp());
        assertFalse(ProductUtil.isQcWeatherApp());
    }
}
