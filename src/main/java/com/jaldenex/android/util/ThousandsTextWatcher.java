/*
 * Reformats an EditText's number with comma thousands separators as the user types, keeping the
 * cursor at the end. afterTextChanged detaches this watcher, normalises leading dots and zeros,
 * strips old commas, rewrites the text through formatThousands and reattaches, so its own setText
 * calls do not re-enter it.
 */
package com.jaldenex.android.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

/**
 * This Class have methods to apply thousands separator and keep cursor in position
 */

public class ThousandsTextWatcher
        implements TextWatcher {

    EditText editText;

    public ThousandsTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Example: 1234567.89 gives 1,234,567.89; 12. keeps its trailing dot as 12.; tokens after a
     * second dot are dropped. An empty argument throws at charAt, so callers pass non-empty text.
     */
    public static String formatThousands(String htmlText) {
        StringTokenizer st = new StringTokenizer(htmlText, ".");
        int             t  = st.countTokens();
        String a                  = "",
                b                  = "";
        if (t > 1) {
            a = st.nextToken();
            b = st.nextToken();
        }
        else
            a = htmlText;
        int    j = a.length() - 1;
        String c = a.charAt(a.length() - 1) == '.'
                   ? "." : "";
        if (c.equals(".")) {
            j--;
        }
        int k = 0;
        for (int i = j; i >= 0; i--) {
            if (k == 3) {
                c = "," + c;
                k = 0;
            }
            c = a.charAt(i) + c;
            k++;
        }
        if (b.length() > 0)
            c = c + "." + b;
        return c;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            editText.removeTextChangedListener(this);
            String htmlTxt = editText.getText().toString();
            if (htmlTxt != null && !htmlTxt.equals("")) {
                // A leading dot becomes 0., and a leading zero not followed by a dot clears the
                // field, so 05 is wiped.
                if (htmlTxt.startsWith(".")) {
                    editText.setText("0.");
                }
                if (htmlTxt.startsWith("0") &&
                    !htmlTxt.startsWith("0.")) {
                    editText.setText("");
                }
                htmlTxt = editText.getText().toString()
                        .replaceAll(",", "");
                if (!htmlTxt.equals("")) {
                    editText.setText(formatThousands(htmlTxt));
                }
                // Moves the cursor to the end, since setText resets it.
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
        }
        catch (Exception ex) {
            // The watcher is reattached even on failure so later edits are still formatted.
            ex.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
