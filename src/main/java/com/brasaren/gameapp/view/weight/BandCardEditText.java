/*
 * Keeps a numeric field formatted as a card number: after each edit the watcher strips non-digits,
 * regroups them in fours with spaces, writes the result back if it differs, and then checks the
 * digits. checkCard tells the listener only about a 16-to-19-digit number that passes the Luhn
 * check and differs from the last one reported. getBankCardText returns the digits without spaces.
 */
package com.brasaren.gameapp.view.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Bank card number field: digits only, shown in groups of four. Once the number is a complete,
 * check-digit-valid card number (16 to 19 digits) the listener hears of it.
 */
public class BandCardEditText extends AppCompatEditText {
    private BankCardListener listener;
    /**
     * Set while the watcher rewrites the text, since s.replace calls afterTextChanged again.
     */
    private boolean formatting;
    /**
     * The last number reported, so each valid number is reported once however often the text
     * changes.
     */
    private String lastReported;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // 23 characters fit 19 digits plus their 4 spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth digit: "12345678" becomes "1234 5678".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Replacing only on a difference avoids a rewrite and a second watcher pass when
                // the text is already grouped.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
                formatting = false;
                // Checked after the flag is cleared, once per user edit.
                checkCard(digits);
            }
        });
    }

    private void checkCard(String digits) {
        if (listener == null || digits.length() < 16 || digits.length() > 19 || !luhn(digits)
                || digits.equals(lastReported)) {
            return;
        }
        lastReported = digits;
        listener.success("银行卡", "", digits);
    }

    /**
     * Luhn check: from the rightmost digit, every second digit is doubled, with 9 taken off
     * results above 9. For "79927398713" the sum is 70, which ends in 0, so it passes.
     */
    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    public void setBankCardListener(BankCardListener listener) {
        this.listener = listener;
    }

    /**
     * The card number without the spaces.
     */
    public String getBankCardText() {
        return getText() == null ? "" : getText().toString().replaceAll("\\D", "");
    }

    public interface BankCardListener {
        /**
         * cardBank and cardType stay general ("银行卡", "") as no card-issuer table is bundled.
         */
        void success(String cardBank, String cardType, String cardNo);
    }
}
