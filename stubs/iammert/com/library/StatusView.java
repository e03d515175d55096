// Stand-in for the StatusView library (iammert): a small label, green for COMPLETE and red for ERROR.
package iammert.com.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class StatusView extends TextView {

    private Status status;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * This stub only swaps a text label and colour, unlike the library, which shows a layout for
     * each status.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (status == Status.COMPLETE) {
            setText("\u2713 Done");
            setBackgroundColor(0xFF43A047);
        } else {
            setText("\u2715 Error");
            setBackgroundColor(0xFFE53935);
        }
    }
}
