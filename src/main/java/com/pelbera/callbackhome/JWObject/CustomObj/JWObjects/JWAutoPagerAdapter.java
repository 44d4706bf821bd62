/*
 * Pager adapter that turns each AutoPagerData into a banner page of two Glide-loaded images and
 * opens a screen when the background image is tapped. JWAutoPager hands it a context and a list
 * through setData, and getCount reads that list. ViewPager calls instantiateItem and destroyItem
 * to add and remove page views. Each page's View is itself the key object, which is what
 * isViewFromObject checks.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.activity.NormalWebActivity_;
import com.pelbera.callbackhome.ui.activity.smsMenu.SmsSettingActivity_;
import com.pelbera.core.JWObject.Model.AutoPagerData;

import java.util.ArrayList;
import java.util.List;

public class JWAutoPagerAdapter extends PagerAdapter {
    Context context;
    List<AutoPagerData> autoPagerDatas = new ArrayList<>();

    /**
     * Keeps the caller's list reference; a null list makes getCount return 0.
     */
    public void setData(Context context, List<AutoPagerData> _datas ){
        this.context = context;
        this.autoPagerDatas =_datas;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The context is cast to Activity to use its inflater, so setData must receive an
        // Activity; attachToRoot is false because the view is added to the container explicitly
        // below.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.adapter_auto_pager, container, false);
        ImageView bgImageView = view.findViewById(R.id.bgImageView);
        ImageView imageView = view.findViewById(R.id.imageView);

        // The foreground image comes from getDrawableUrlImage, with ban_1_text shown while loading
        // and on failure.
        Glide.with(context)
                .load(autoPagerDatas.get(position).getDrawableUrlImage())
                .apply(RequestOptions.placeholderOf(R.drawable.ban_1_text).error(R.drawable.ban_1_text))
                .into(imageView);
        // The background uses ban_1_bg as placeholder and fallback and is clipped to rounded
        // corners; getDimension returns pixels as a float, which is truncated to int here.
        Glide.with(context)
                .load(autoPagerDatas.get(position).getDrawableBgImage())
                .apply(RequestOptions.placeholderOf(R.drawable.ban_1_bg).error(R.drawable.ban_1_bg))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.bannerRound))))
                .into(bgImageView);

        bgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPage picks the target: 1 and 3 open NormalWebActivity_ with the same title
                // and different url extras, 2 opens SmsSettingActivity_, and any other value does
                // nothing. The entry is read from the current list at tap time.
                if (autoPagerDatas.get(position).getPage() == 1) {
                    Intent intent = new Intent(context, NormalWebActivity_.class);
                    intent.putExtra("title", "문자 서비스");
                    intent.putExtra("url", "https://sms-portal.example");
                    context.startActivity(intent);
                } else if (autoPagerDatas.get(position).getPage() == 2) {
                    Intent intent = new Intent(context, SmsSettingActivity_.class);
                    context.startActivity(intent);
                } else if (autoPagerDatas.get(position).getPage() == 3) {
                    Intent intent = new Intent(context, NormalWebActivity_.class);
                    intent.putExtra("title", "문자 서비스");
                    intent.putExtra("url", "https://sms-portal.example#munja");
                    context.startActivity(intent);
                }
            }
        });

        ((ViewPager)container).addView(view);
        // This same View is what ViewPager later passes to isViewFromObject and destroyItem.
        return view;
    }

    @Override
    public int getCount() {
        return autoPagerDatas ==null ? 0 : autoPagerDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == ((View)o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
