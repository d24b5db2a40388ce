/*
 * Builds display strings for prices, discounts, redeem codes and masked phone numbers. Price
 * amounts arrive as int fen values, which CommonUtils turns into text before it is placed after a
 * ¥ sign or a minus sign.
 */
package com.lorrara.cheers.android.common.format;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;

/**
 * Formatting prices.
 */
public final class PriceFormatter {

    public static SpannableString simplePrice(int fen) {
        return formatPrice("¥ %s", fen);
    }

    public static SpannableString totalPrice(Context context, int fen) {
        return formatPrice(context.getString(R.string.unpaid_price) + ": ¥ %s", fen);
    }

    public static SpannableString formatPriceAndCount(Context context, int price, int count) {
        String format = "¥ %s   %d";
        String priceText = CommonUtils.formatPriceWithOnePrecision(price);
        SpannableString content = SpannableString.valueOf(String.format(format, priceText, count));
        // Replaces the middle of the three spaces with the multi drawable. "¥ " takes two
        // characters, so with a four-character priceText the spaces sit at indices 6, 7 and 8, and
        // the span covers index 7 only.
        content.setSpan(new ImageSpan(context, R.drawable.multi, ImageSpan.ALIGN_BASELINE),
                priceText.length() + 3, priceText.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return content;
    }

    public static String discountPrice(int discountFen) {
        return String.format("-%s", CommonUtils.formatPriceWithNoPrecision(discountFen));
    }

    public static String formatRedeemCode(String redeemCode) {
        if (CommonUtils.isEmpty(redeemCode)) {
            return "";
        }

        // Inserts a space after each run of four non-space characters except at the end, so
        // ABCDEFGHIJ becomes ABCD EFGH IJ.
        return redeemCode.replaceAll("(\\S{4})(?!$)", "$1 ");
    }

    public static String hidePhoneNumber(String mobile) {
        if (CommonUtils.isEmpty(mobile) || mobile.length() != 11) {
            return mobile;
        }

        // Only eleven-character values reach this line. It keeps three leading and four trailing
        // characters, so 12345678901 becomes 123****8901.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static SpannableString formatPrice(String format, int fen) {
        String priceText = CommonUtils.formatPriceWithOnePrecision(fen);
        String priceStr = String.format(format, priceText);
        return SpannableString.valueOf(priceStr);
    }

}
