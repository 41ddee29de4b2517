/*
 * Maps an application package string to per-app settings: a channel name, an app id and key,
 * channel, sign, merchant and signature values, and two weather-app checks. Each method switches
 * on the same fixed package literal, so together they describe a single build, and all of them
 * move to another entry only when that literal is changed in every method alike. The methods share
 * no state and need no call order; each is a lookup that returns a constant string or boolean.
 */
package com.selvirel.product;

/**
 * Holds only static lookups with no fields, so every call with the same argument returns the same
 * value.
 */
public class ProductUtil {

    /**
     * Compares two different string literals with equals, so the result is always false for this
     * build. It would turn true only if the first literal were set to the sxcweather package, the
     * same package that getChannelName maps to "sxc".
     */
    public static boolean isSxcWeatherApp() {
        return "com.jt.qzclean.tools".equals("com.jt.sxcweather.tools");
    }

    /**
     * Works like isSxcWeatherApp: two unequal literals make it always false, and it turns true
     * only when the first literal is the qcweather package.
     */
    public static boolean isQcWeatherApp() {
        return "com.jt.qzclean.tools".equals("com.jt.qcweather.tools");
    }

    /**
     * Looks up the channel name for the fixed package literal. shouldOpenNewH5 matters only for
     * the selvirel video entry and the default, which choose between two names. With the current
     * literal, the switch lands on the qzclean case and returns "qzclean" whether the flag is true
     * or false.
     */
    public static String getChannelName(boolean shouldOpenNewH5) {
        // A string switch matches by hash and then equals, so a case label must equal the literal
        // exactly, with the same letters, case and dots.
        switch ("com.jt.qzclean.tools") {
            case "com.jt.hanhan.video":
                return "huohuo_lite";
            case "com.hd.video":
                return "hongdianshipin";
            case "com.wk.video":
                return "wk";
            case "com.xixi.video":
                return "xixishipin";
            case "com.tableau.video":
                return "huohuoshipin";
            case "com.selvirel.video":
                // The flag picks the suffixed name: true gives "redianduanzi6" and false gives
                // "redianduanzi".
                return shouldOpenNewH5 ? "redianduanzi6" : "redianduanzi";
            case "com.jt.kunclean.video":
                return "kunclean";
            case "com.jt.qttlite.video":
                return "qttlite";
            case "com.jt.rhjs.video":
                return "rhjs";
            case "com.jt.qzclean.tools":
                // This is the case the current literal selects, so it is the name every call
                // returns.
                return "qzclean";
            case "com.jt.zzclean.tools":
                return "zzclean";
            case "com.jt.sxcweather.tools":
                return "sxc";
            case "com.jt.qcweather.tools":
                return "qcweather";
            case "com.jt.bbxllq.tools":
                return "bbxllq";
            case "com.jt.kjqlds.tools":
                return "kjqlds";
            // A package added to the build needs its own case here and in each of the other
            // switches. Without one, it falls to the default and is reported under the selvirel
            // video entries.
            case "com.jt.hyjsb.video":
                return "hyjsb";
            // An unlisted package gets the same result as "com.selvirel.video", including its
            // dependence on shouldOpenNewH5.
            default:
                return shouldOpenNewH5 ? "redianduanzi6" : "redianduanzi";
        }
    }

    /**
     * Returns the app id for the fixed package literal, which in this build resolves to the
     * qzclean case. Each id sits under the same package label as its key in getAppKey, so a new
     * package must be added to both switches with entries that belong together.
     */
    public static String getAppId() {
        switch ("com.jt.qzclean.tools") {
            case "com.jt.hanhan.video":
                return "APP_ID_PLACEHOLDER_0";
            case "com.hd.video":
                return "APP_ID_PLACEHOLDER_1";
            case "com.wk.video":
                return "APP_ID_PLACEHOLDER_2";
            case "com.xixi.video":
                return "APP_ID_PLACEHOLDER_3";
            case "com.tableau.video":
                return "APP_ID_PLACEHOLDER_4";
            case "com.selvirel.video":
                return "APP_ID_PLACEHOLDER_5";
            case "com.jt.kunclean.video":
                return "APP_ID_PLACEHOLDER_6";
            case "com.jt.qttlite.video":
                return "APP_ID_PLACEHOLDER_7";
            case "com.jt.rhjs.video":
                return "APP_ID_PLACEHOLDER_8";
            case "com.jt.qzclean.tools":
                // The current literal selects this entry, so every call returns this id.
                return "APP_ID_PLACEHOLDER_9";
            case "com.jt.zzclean.tools":
                return "zzclean";
            case "com.jt.sxcweather.tools":
                return "APP_ID_PLACEHOLDER_11";
            case "com.jt.qcweather.tools":
                return "qcweather";
            case "com.jt.bbxllq.tools":
                return "APP_ID_PLACEHOLDER_13";
            case "com.jt.kjqlds.tools":
                return "APP_ID_PLACEHOLDER_14";
            case "com.jt.hyjsb.video":
                return "APP_ID_PLACEHOLDER_15";
            // An unlisted package falls back to the "com.selvirel.video" id, the same fallback
            // getAppKey uses, so id and key stay a matching pair.
            default:
                return "APP_ID_PLACEHOLDER_5";
        }
    }

    /**
     * Returns the key that pairs with getAppId's result for the same package label. For the fixed
     * literal this is the qzclean entry, so id and key come from matching cases.
     */
    public static String getAppKey() {
        switch ("com.jt.qzclean.tools") {
            case "com.jt.hanhan.video":
                return "APP_KEY_PLACEHOLDER_0";
            case "com.hd.video":
                return "APP_KEY_PLACEHOLDER_1";
            case "com.wk.video":
                return "APP_KEY_PLACEHOLDER_2";
            case "com.xixi.video":
                return "APP_KEY_PLACEHOLDER_3";
            case "com.tableau.video":
                return "APP_KEY_PLACEHOLDER_4";
            case "com.selvirel.video":
                return "APP_KEY_PLACEHOLDER_5";
            case "com.jt.kunclean.video":
                return "APP_KEY_PLACEHOLDER_6";
            case "com.jt.qttlite.video":
                return "APP_KEY_PLACEHOLDER_7";
            case "com.jt.rhjs.video":
                return "APP_KEY_PLACEHOLDER_8";
            case "com.jt.qzclean.tools":
                // The current literal selects this case; it pairs with the id under the same label
                // in getAppId.
                return "APP_KEY_PLACEHOLDER_9";
            case "com.jt.zzclean.tools":
                return "APP_KEY_PLACEHOLDER_10";
            case "com.jt.sxcweather.tools":
                return "APP_KEY_PLACEHOLDER_11";
            case "com.jt.qcweather.tools":
                return "APP_KEY_PLACEHOLDER_12";
            case "com.jt.bbxllq.tools":
                return "APP_KEY_PLACEHOLDER_13";
            case "com.jt.kjqlds.tools":
                return "APP_KEY_PLACEHOLDER_14";
            case "com.jt.hyjsb.video":
                return "APP_KEY_PLACEHOLDER_15";
            // This mirrors the default in getAppId, so both fall back to the "com.selvirel.video"
            // entry together.
            default:
                return "APP_KEY_PLACEHOLDER_5";
        }
    }

    /**
     * Every case, the default included, returns one identical value, so the channel id does not
     * depend on the package. As written, the per-package cases give each package a slot to differ
     * but change nothing.
     */
    public static String getChannelId() {
        switch ("com.jt.qzclean.tools") {
            case "com.jt.hanhan.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.hd.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.wk.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.xixi.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.tableau.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.selvirel.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.kunclean.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.qttlite.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.rhjs.video":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.qzclean.tools":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.zzclean.tools":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.sxcweather.tools":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.qcweather.tools":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.bbxllq.tools":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.kjqlds.tools":
                return "CHANNEL_ID_PLACEHOLDER";
            case "com.jt.hyjsb.video":
                return "CHANNEL_ID_PLACEHOLDER";
            default:
                // Reached only by an unlisted package, and it gives the same value as every listed
                // case.
                return "CHANNEL_ID_PLACEHOLDER";
        }
    }

    /**
     * Every branch returns the same value, so the sign key is identical for all packages, and so
     * is any signature computed with it for a given input.
     */
    public static String getSignKey() {
        switch ("com.jt.qzclean.tools") {
            case "com.jt.hanhan.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.hd.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.wk.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.xixi.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.tableau.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.selvirel.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.kunclean.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.qttlite.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.rhjs.video":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.qzclean.tools":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.zzclean.tools":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.sxcweather.tools":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.qcweather.tools":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.bbxllq.tools":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.kjqlds.tools":
                return "SIGN_KEY_PLACEHOLDER";
            case "com.jt.hyjsb.video":
                return "SIGN_KEY_PLACEHOLDER";
            default:
                return "SIGN_KEY_PLACEHOLDER";
        }
    }

    /**
     * Every branch returns one value, so the merchant id is shared by all packages. A package that
     * needs its own id must get it by changing its case here.
     */
    public static String getMerchantId() {
        switch ("com.jt.qzclean.tools") {
            case "com.jt.hanhan.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.hd.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.wk.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.xixi.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.tableau.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.selvirel.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.kunclean.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.qttlite.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.rhjs.video":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.qzclean.tools":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.zzclean.tools":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.sxcweather.tools":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.qcweather.tools":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.bbxllq.tools":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.kjqlds.tools":
                return "MERCHANT_ID_PLACEHOLDER";
            case "com.jt.hyjsb.video":
                return "MERCHANT_ID_PLACEHOLDER";
            default:
                return "MERCHANT_ID_PLACEHOLDER";
        }
    }

    /**
     * Every branch returns one value, so the signature hash is the same whichever package the
     * literal names.
     */
    public static String getSignatureHash() {
        switch ("com.jt.qzclean.tools") {
            case "com.jt.hanhan.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.hd.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.wk.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.xixi.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.tableau.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.selvirel.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.kunclean.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.qttlite.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.rhjs.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.qzclean.tools":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.zzclean.tools":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.sxcweather.tools":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.qcweather.tools":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.bbxllq.tools":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.kjqlds.tools":
                return "SIGNATURE_HASH_PLACEHOLDER";
            case "com.jt.hyjsb.video":
                return "SIGNATURE_HASH_PLACEHOLDER";
            default:
                // Like each other switch here, this one has a default that returns a string, so
                // even an unlisted package gets a result and no lookup in this class returns null.
                return "SIGNATURE_HASH_PLACEHOLDER";
        }
    }

}
