package dev.sunshine.common.util;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Number formatting and number-only input fields.
 */
public class DataUtil {

    private DataUtil() {
    }

    /** The number with two decimals, e.g. "12.5" gives "12.50". Text that is no number is returned as is. */
    public static String changeTwoFormat(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** Whole numbers only. */
    public static void setEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** Decimal numbers with at most digits places after the point. */
    public static void setEditText(EditText editText, final int digits) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                if (point >= 0 && result.length() - point - 1 > digits) {
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        }});
    }
}
