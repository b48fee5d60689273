// Stand-in for mehdi.sakout.fancybuttons (FancyButtons library, not served by any registry): a
// clickable coloured LinearLayout holding one centred label taken from android:text.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:text only; the library's own attributes, such as fb_text and
        // fb_defaultColor, are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(0x27, 0x72, 0xef));
        }
        if (getPaddingTop() == 0 && getPaddingBottom() == 0) {
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
        }
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
