/*
 * Row view for one SellerSubIdContainerData. bind fills the texts and the login icon from the
 * inner SellerSubIdData, and the row background follows the container's check flag. A tap calls
 * NotiSingleton, flips the flag and repaints. While the row is attached, it also repaints whenever
 * NotiSingleton's subject emits, so its background always tracks the flag of the item it currently
 * holds.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.Model.PayApp.Data.SellerSubIdContainerData;
import com.pelbera.callbackhome.Model.PayApp.Data.SellerSubIdData;
import com.pelbera.callbackhome.R;
import com.pelbera.core.Lib.StrLib;
import com.pelbera.core.Singleton.NotiSingleton;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

@EViewGroup(R.layout.adapter_sub_id_list)
public class SubIdListItemView extends BaseJWLinearLayout {
    @Bean(NotiSingleton.class)
    NotiSingleton notiSingleton;


    SellerSubIdContainerData sellerSubIdContainerData;
    @ViewById
    TextView addressTv, sellerNameTv, compnameTv, companyNumberTv;
    @ViewById
    LinearLayout clickLl;
    Context context;
    @ViewById
    ImageView imageView;
    @ViewById
    RelativeLayout ivBackgroundRl;

    /**
     * Held so that onDetachedFromWindow can end the subscription made on attach; each attach
     * replaces it with a new one.
     */
    Subscription subscription;

    public SubIdListItemView(Context context) {
        super(context);

        this.context = context;
    }

    /**
     * While the row is attached, every emission on NotiSingleton's subject repaints this row's
     * background from its current item.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscription = NotiSingleton.getSubject().subscribe(notiCategory -> clickUiUpdate());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscription.unsubscribe();
    }

    public void bind(Object object) {


        sellerSubIdContainerData = (SellerSubIdContainerData) object;
        // Repaints the background first, from the new item's flag, so a recycled row does not keep
        // the previous item's colour.
        clickUiUpdate();
        SellerSubIdData sellerSubIdData = sellerSubIdContainerData.getSellerSubIdData();
        // Only the lowest bit of the numeric substate picks the icon: "3" gives 3 & 1 = 1,
        // enabled, and "2" gives 2 & 1 = 0, disabled. The string must parse as an integer.
        boolean subState = (Integer.valueOf(sellerSubIdData.getSubstate()) & 1) == 1;
        if (subState) {
            ivBackgroundRl.setBackgroundResource(R.drawable.circle_greyish_teal);
            imageView.setBackgroundResource(R.drawable.sub_id_login_enable);
        } else {
            ivBackgroundRl.setBackgroundResource(R.drawable.circle_brown_grey);
            imageView.setBackgroundResource(R.drawable.sub_id_login_disable);
        }

        // An empty company number is shown as the placeholder string inside the same brackets, so
        // the label keeps one format either way.
        if (!StrLib.isEmptyStr(sellerSubIdData.getCompregno())) {
            companyNumberTv.setText(context.getString(R.string.businessNum) + "[" + sellerSubIdData.getCompregno() + "]");
        } else if (StrLib.isEmptyStr(sellerSubIdData.getCompregno())) {
            companyNumberTv.setText(context.getString(R.string.businessNum) + "[" + context.getString(R.string.noDataBusinessNum) + "]");
        }
        if (!StrLib.isEmptyStr(sellerSubIdData.getSellername()))
            sellerNameTv.setText(sellerSubIdData.getSellername());
        else
            sellerNameTv.setText(context.getString(R.string.noData));

        // Unlike the other fields, the company name has no placeholder and is shown as it comes.
        compnameTv.setText(sellerSubIdData.getCompname());

        if(!StrLib.isEmptyStr(sellerSubIdData.getCompaddr()))
            addressTv.setText(sellerSubIdData.getCompaddr());
        else if(StrLib.isEmptyStr(sellerSubIdData.getCompaddr()))
            addressTv.setText(context.getString(R.string.noDataAddress));
    }

    @Click
    public void clickLl() {
        notiSingleton.call();

        // The flag lives on the bound item rather than in the view, so the selection persists when
        // this view is recycled, and bind restores it through clickUiUpdate.
        sellerSubIdContainerData.setCheck(!sellerSubIdContainerData.isCheck());
        clickUiUpdate();
    }

    /**
     * Picks one of two theme colours by the bound item's check flag; it reads the bound item, so
     * it needs bind to have run.
     */
    void clickUiUpdate() {
        clickLl.setBackgroundColor(sellerSubIdContainerData.isCheck() ? themeCont.getColor(25) : themeCont.getColor(58));
    }
}
