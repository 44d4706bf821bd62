/*
 * Shows an optional title and a subtitle, both parsed as HTML, above buttons the caller supplies,
 * all through BaseJWDialog. It maps the title of the pressed button to a true or false refresh
 * signal.
 */
package com.pelbera.core.UI.Dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelbera.core.JWObject.Controller.Base.BaseJWDialog;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.R;

import java.util.List;

public class DialogText extends BaseJWDialog{


    private TextView
            titleTv,
            subTitleTv;

    public DialogText(Context context, ThemeController themeController, String title, String subTitle, List<BtnData> btnDatas , IEventListener listener){
        super(context, themeController, btnDatas, listener);
        View v = registCustomBody(R.layout.dialog_text);

        titleTv = v.findViewById(R.id.titleTv);
        subTitleTv = v.findViewById(R.id.subTitleTv);

        // A null title hides the title view instead of showing empty text. subTitle has no such
        // check and is always passed to Html.fromHtml.
        if (title!=null){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(Html.fromHtml(title));
        }
        else {
            titleTv.setVisibility(View.GONE);
        }

        subTitleTv.setText(Html.fromHtml(subTitle));
    }



    @Override
    protected void onButtonClick(String strBtnTitle) {
        // Three titles count as a positive answer and report true, the cancel title reports false,
        // and any other title reports nothing. Titles in btnDatas are reported only if they match
        // these literals exactly.
        if (strBtnTitle.equals("확인") || strBtnTitle.equals("저장") || strBtnTitle.equals("불러오기")){
            listener.isRefresh(true);
        }else if (strBtnTitle.equals("취소")){
            listener.isRefresh(false);
        }

        // Every press closes the dialog, whichever branch ran.
        dismiss();

    }
}
