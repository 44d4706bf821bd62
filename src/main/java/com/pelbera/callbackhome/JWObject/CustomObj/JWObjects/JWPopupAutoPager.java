package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelbera.callbackhome.JWObject.CustomObj.adapter.JWPopupAutoPagerAdapter;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization;
import com.pelbera.callbackhome.Model.firebase.LinkImageData;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Pager that advances itself. The timer runs while the view is attached, from setData on.
 */
@EViewGroup(R.layout.jw_view_group_auto_pager)
public class JWPopupAutoPager extends LinearLayout implements ViewPager.OnPageChangeListener{
    @Bean ApiInitialization apiInitialization;
    @Bean AccountInfo accountInfo;
    @ViewById ViewPager viewPager;
    @ViewById LinearLayout indicaterLl;
    List<LinkImageData> linkImageDataList;
    JWPopupAutoPagerAdapter jwAutoPagerAdapter = new JWPopupAutoPagerAdapter();
    private int index=0;
    private int pageCnt = 0;
    private int period = 5000;
    Timer timer = new Timer();
    Context context;

    class CustomTimer extends TimerTask {
        public void run() {
            // TimerTask runs on the Timer's own thread. Sending a message moves the page change
            // onto the Looper of the thread that created the handler.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    final Handler handler = new Handler(){
        public void handleMessage(Message msg){
            // Page 0 is shown without animation, so wrapping from the last page jumps straight
            // back.
            viewPager.setCurrentItem(index, index==0 ? false : true);
            makeIndicater(index);

            // With pageCnt 3 the ticks show 0, 1, 2, 0, and so on.
            if(index == pageCnt-1){
                index = 0;
            }else{
                index++;
            }
        }
    };

    /**
     * Call once, after the views are bound. Each call adds another page listener. The timer starts
     * here if the view is attached, else once it is attached.
     */
    public void setData(List<LinkImageData> linkImageDataList) {
        this.linkImageDataList = linkImageDataList;
        pageCnt = this.linkImageDataList.size();
        jwAutoPagerAdapter.setData(context, apiInitialization, accountInfo, linkImageDataList);

        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(jwAutoPagerAdapter);
        if(isAttachedToWindow())
            startTimer();
    }

    public JWPopupAutoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void startTimer(){
        // A new Timer replaces the one before it, which detach may have cancelled. The first tick
        // is immediate, then one every 5000 ms.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new CustomTimer(), 0, period);
    }

    private void makeIndicater(int idx)
    {
        // Resetting index here means that after a swipe to page p, the next tick stays on p and
        // the pager then goes on from p+1.
        index = idx;
        indicaterLl.removeAllViews();
        for(int loop = 0; loop < linkImageDataList.size(); loop++) {
            View view = new View(context);
            // Sizes and margins are raw pixels.
            LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(35, 35);
            lLayout.setMargins(5, 35, 5, 0);
            view.setLayoutParams(lLayout);

            if (loop == idx)
                view.setBackgroundResource(R.drawable.jw_auto_page_indicater_on);
            else
                view.setBackgroundResource(R.drawable.jw_auto_page_indicater_off);

            indicaterLl.addView(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        makeIndicater(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(linkImageDataList != null)
            startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot be reused; startTimer makes a new one on the next attach.
        timer.cancel();
    }
}
