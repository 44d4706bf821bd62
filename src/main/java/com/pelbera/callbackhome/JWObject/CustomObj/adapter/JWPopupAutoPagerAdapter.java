/*
 * Builds one ViewPager page per LinkImageData entry, showing either an image area or a scrollable
 * HTML text area depending on the entry's popup type. setData must run before the pager asks for
 * pages. It supplies the list that getCount and instantiateItem read, and the context, which must
 * be an Activity because instantiateItem casts it to get a layout inflater. Each page's View is
 * also its key object, so isViewFromObject compares by identity and destroyItem removes that same
 * View. Tapping the image opens the entry's link URL in a viewing app when the entry is a URL
 * link.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization;
import com.pelbera.callbackhome.Model.firebase.LinkImageData;
import com.pelbera.callbackhome.Model.firebase.LinkType;
import com.pelbera.callbackhome.Model.firebase.PopupType;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class JWPopupAutoPagerAdapter extends PagerAdapter{

    /**
     * Starts empty so getCount returns 0 before setData runs; setData then stores the caller's
     * list reference itself.
     */
    List<LinkImageData> linkImageDataList = new ArrayList<>();
    Context context;
    ApiInitialization apiInitialization;
    AccountInfo accountInfo;

    public JWPopupAutoPagerAdapter(){
    }

    /**
     * The context is kept and later cast to Activity both for inflation and for starting the link
     * intent, so pass an Activity here.
     */
    public void setData(Context context, ApiInitialization apiInitialization, AccountInfo accountInfo, List<LinkImageData> linkImageDatas){
        this.context = context;
        this.apiInitialization = apiInitialization;
        this.accountInfo = accountInfo;
        this.linkImageDataList = linkImageDatas;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 아이템 container를 inflate합니다.
        // 그리고 position의 아이템을 container에 붙입니다.
        // 그리고 View를 반환합니다.
        View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.adapter_popup_auto_pager, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        ScrollView scrollView = itemView.findViewById(R.id.scrollView);
        TextView textView = itemView.findViewById(R.id.textView);

        // A popup type other than IMAGE or TEXT leaves both views as the layout defines them and
        // sets no text.
        if (linkImageDataList.get(position).getPopupType() == PopupType.IMAGE){
            scrollView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else if (linkImageDataList.get(position).getPopupType() == PopupType.TEXT){
            scrollView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(Html.fromHtml(linkImageDataList.get(position).getText()));
        }

        // The URL is read once when the page is built, while the link type is read from the list
        // again on each tap.
        String linkUrl = linkImageDataList.get(position).getLinkUrl();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An Intent built with no arguments has a null action, and only the URL branch
                // replaces it.
                Intent intent = new Intent();
                if (linkImageDataList.get(position).getLinkType() == LinkType.URL) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                } else if (linkImageDataList.get(position).getLinkType() == LinkType.VERSION){
                }
                // Only a link gives something to open; other pages do nothing on a tap.
                if (intent.getAction() != null)
                    context.startActivity(intent);
            }
        });


        ((ViewPager) container).addView(itemView);

        // The returned View doubles as the page key, which is what isViewFromObject compares
        // against.
        return itemView;
    }

    @Override
    public int getCount() {
        // A null list, as setData can store, counts as zero pages instead of throwing.
        return linkImageDataList == null ? 0: linkImageDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (View) object;
    }

    /**
     * The object is the View returned by instantiateItem, so this undoes the addView made there.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // ViewPager에서 보이지 않는 View는 제거
        // 세번째 파라미터인 View 객체를 지우기 위해서 형변환을 시켜서 실행.
        ((ViewPager) container).removeView((View) object);
    }


}
