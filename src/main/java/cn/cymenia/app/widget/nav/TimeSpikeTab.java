/*
 * A tab item for a bottom navigation strip that shows a time label and a title, both inflated from
 * a layout into the tab itself. Callers fill the text through setTimeAndTitle or setTitle, and
 * setChecked restyles both labels when the tab is selected or deselected.
 */
package cn.cymenia.app.widget.nav;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.rensatix.app.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class TimeSpikeTab extends BaseTabItem {

    /**
     * Both shorter constructors chain to the three-argument one, so these are assigned there once
     * inflation has run.
     */
    public final TextView timeView;
    public final TextView titleView;

    public TimeSpikeTab(Context context) {
        this(context, null);
    }

    public void setTimeAndTitle(String time,String title){
        titleView.setText(title);
        timeView.setText(time);
    }

    @Override
    public String getTitle(){
        // Reads the text back from the view, so it reflects the last setTitle or setTimeAndTitle
        // call.
        return titleView.getText().toString();
    }

    public TimeSpikeTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSpikeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this tab makes the inflated layout its first child, which
        // setOnClickListener depends on.
        LayoutInflater.from(context).inflate(R.layout.time_spike_tab, this, true);
        timeView = findViewById(R.id.spikeTime);
        titleView = findViewById(R.id.spikeTitle);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {

    }

    @Override
    public void setMessageNumber(int number) {

    }

    @Override
    public void setChecked(boolean checked) {
        // Unchecked gives both labels the same dark gray and clears the highlight background set
        // when checked.
        if (checked) {
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            titleView.setBackground(getResources().getDrawable(R.drawable.round_1b76));
            timeView.setTextColor(Color.parseColor("#FF1B76"));
        } else {
            titleView.setTextColor(Color.parseColor("#ff333134"));
            timeView.setTextColor(Color.parseColor("#ff333134"));
            titleView.setBackground(null);
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // The listener is set on the inflated child instead of this view; if no child exists, it
        // is dropped.
        View child = getChildAt(0);
        if (child != null) {
            child.setOnClickListener(l);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSelectedDrawable(Drawable selectedDrawable) {

    }

    @Override
    public void setDefaultDrawable(Drawable defaultDrawable) {

    }
}
