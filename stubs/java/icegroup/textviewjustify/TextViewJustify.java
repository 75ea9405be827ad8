// Stand-in for TextViewJustify (icegroup.textviewjustify), which the Maven registry does not
// serve. It has only the member this app calls, written from that call: setText(text, justify)
// sets the text and, where the platform supports it (API 26+), justifies it between words.
package icegroup.textviewjustify;

import android.content.Context;
import android.text.Layout;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewJustify extends AppCompatTextView {

    public TextViewJustify(Context context) {
        super(context);
    }

    public TextViewJustify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewJustify(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text, boolean justify) {
        setText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(justify ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
    }
}
