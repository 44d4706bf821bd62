/*
 * Banner pager that shows AutoPagerData pages in a ViewPager, advances them on a timer and draws a
 * row of indicator dots. setData fills JWAutoPagerAdapter and registers for page changes. A
 * java.util.Timer thread then posts a message every period, and the Handler advances the pager on
 * its own thread, wrapping back to the start. onPageSelected and the handler both redraw the dots
 * through makeIndicater, which also writes the shared index, so a manual swipe moves the auto
 * sequence too.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Model.AutoPagerData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.jw_view_group_auto_pager)
public class JWAutoPager extends LinearLayout implements ViewPager.OnPageChangeListener {
    List<AutoPagerData> autoPagerDatas;
    JWAutoPagerAdapter jwAutoPagerAdapter = new JWAutoPagerAdapter();

    /**
     * The next page the handler will show; makeIndicater also overwrites it.
     */
    private int index = 0;
    private int pageCnt = 0;
    private int period = 5000;

    @ViewById ViewPager viewPager;
    @ViewById LinearLayout indicaterLl;
    Context context;

    public JWAutoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * autoPagerDatas must be non-null, and this must run after inflation so that viewPager exists.
     * Auto-advance starts only with two or more pages: here if the view is attached, else once it
     * is attached.
     */
    public void setData(List<AutoPagerData> autoPagerDatas) {
        this.autoPagerDatas = autoPagerDatas;
        pageCnt = this.autoPagerDatas.size();

        jwAutoPagerAdapter.setData(context, autoPagerDatas);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(jwAutoPagerAdapter);
        if(pageCnt > 1 && isAttachedToWindow()) {
            startTimer();
        }
    }


    /**
     * Made along with the view, before any data is set, and cancelled and replaced on every
     * startTimer call.
     */
    Timer timer = new Timer();
    private void startTimer() {
        // A new timer replaces the one before it, which detach may have cancelled. The first tick
        // fires immediately, then again every period milliseconds (5000).
        timer.cancel();
        timer = new Timer();
        timer.schedule(new CustomTimer(), 0, period);
    }

    class CustomTimer extends TimerTask {
        public void run() {
            // This runs on the Timer's thread, so it only posts a message; the view changes happen
            // in handleMessage on the handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Handler() with no Looper argument binds to the Looper of the thread that builds the view,
     * normally the main thread during inflation.
     */
    final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // Scrolls smoothly except when wrapping to page 0, which jumps. With 3 pages, the
            // ticks show 0 (jump), 1, 2, then 0 (jump) again, as index cycles 0, 1, 2, 0.
            viewPager.setCurrentItem(index, index != 0);
            makeIndicater(index);
            // 루프
            if (index == pageCnt-1) {
                index = 0;
            } else {
                index = index + 1;
            }

        }
    };



    private void makeIndicater(int index) {
        // With one page, no dots are drawn and index is left unchanged; the timer never starts in
        // that case.
        if (pageCnt == 1) return;
        this.index = index;
        indicaterLl.removeAllViews();

        // All dots are rebuilt on each call, each 30 by 30 pixels with 5-pixel side margins; only
        // the dot at index gets the on drawable.
        for(int i=0; i < autoPagerDatas.size(); i++) {
            View indicatView= new View(context);
            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams( 30, 30);
            params.setMargins(5, 0, 5, 0);
            indicatView.setLayoutParams(params);
            if (i == index) {
                indicatView.setBackgroundResource(R.drawable.jw_auto_page_indicater_on);
            } else {
                indicatView.setBackgroundResource(R.drawable.jw_auto_page_indicater_off);
            }
            indicaterLl.addView(indicatView);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe sets index to the swiped page through makeIndicater, so the next tick stays on
        // that page and the tick after it moves on.
        makeIndicater(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-advance on every attach; pageCnt is 0 until setData runs, so nothing
        // starts before data exists.
        if(pageCnt > 1 ) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot be reused; startTimer makes a new one on the next attach.
        timer.cancel();
    }
}
