/*
 * Abstract activity that links a ViewPager to a JWTabBarController tab bar. afterViews uses pager
 * and jwTabBarController directly, so both must be assigned before it runs. It loads the fragments
 * and starting index from BaseJWPagerface, makes tab taps move the pager, and makes swipes update
 * curruntIndex, call onChangeIndex and highlight the matching tab. The adapter serves pages by
 * position from the fragments list.
 */
package com.pelbera.callbackhome.JWObject.Controller;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWPagerface;
import com.pelbera.callbackhome.JWObject.CustomObj.Base.JWTabBarController;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;

import java.util.List;

import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseJWPagerActivity<T> extends BaseJWActivity implements BaseJWPagerface{

    public ViewPager pager;
    public JWTabBarController jwTabBarController;

    /**
     * The adapter casts each element to Fragment, so every entry must be one.
     */
    List<T> fragments;
    private int curruntIndex = 0;

    public int getCurruntIndex(){
        return curruntIndex;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void afterViews(){

        fragments = getFragments();
        curruntIndex = setCurrentIndex();
        // Tab taps only move the pager; the onPageSelected that follows updates curruntIndex and
        // the tab bar.
        jwTabBarController.setInit(getTabTitles(), curruntIndex, new JWTabBarController.IEventListener() {
            @Override
            public void getIndex(int index) {
                pager.setCurrentItem(index);
            }
        });
        pager.setAdapter(new pagerAdapter(getSupportFragmentManager()));
        // Set after the adapter so that the starting index has a page to show.
        pager.setCurrentItem(curruntIndex);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curruntIndex = position;
                onChangeIndex(position);
                jwTabBarController.selectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private class pagerAdapter extends FragmentStatePagerAdapter {

        public pagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The position from ViewPager indexes fragments directly, so it must stay below
            // fragments.size().
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }


}
