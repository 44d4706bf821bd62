/*
 * Builds a row of JWTabButton views from a list of titles and keeps one of them shown as checked.
 * setInit stores the starting index and the outer listener, then makeTabBtn creates one button per
 * title inside btnAreaLl, which must already be bound by JWTabBarController_.onFinishInflate. A
 * tap goes from the button to this class's inner listener, which forwards the index outward and
 * unchecks every button; the tapped button then checks itself.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.jw_view_group_tab_bar_controller)
public class JWTabBarController extends BaseJWLinearLayout {
    @ViewById LinearLayout btnAreaLl;

    public interface IEventListener {
        void getIndex(int index);
    }
    Context context;
    private IEventListener listener;

    int selectTab;
    List<JWTabButton> jwTabButtons = new ArrayList<>();

    public JWTabBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Unchecks every button before checking one, so only one stays checked; index must be within
     * the buttons built by setInit, or List.get throws.
     */
    public void selectIndex(int index) {
        for (JWTabButton jwTabButton : jwTabButtons) {
            jwTabButton.isCheck(false);
        }
        jwTabButtons.get(index).isCheck(true);
    }

    /**
     * datas arrives as a raw List and is read as Strings; selectTab must be a valid index into it,
     * because makeTabBtn calls datas.get(selectTab) for every entry.
     */
    public void setInit(List datas, int index, IEventListener listener) {
        selectTab = index;
        this.listener = listener;
        makeTabBtn(datas);
    }

    private void makeTabBtn(List<String> datas) {
        jwTabButtons = new ArrayList<>();
        int index = 0;
        for (String data : datas) {
            // A button starts checked when its title is the same reference (==) as
            // datas.get(selectTab); themeCont is the theme controller set in
            // JWTabBarController_.init_.
            JWTabButton jwTabButton =  new JWTabButton(context, null, themeCont, data, index, datas.get(selectTab)== data, new JWTabButton.IEventListener() {
                @Override
                public void getIndex(int index) {
                    listener.getIndex(index);
                    initUi();
                }
            });
            index++;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 on every button splits btnAreaLl's spare space evenly along its
            // orientation.
            params.weight = 1f;
            jwTabButton.setLayoutParams(params);

            jwTabButtons.add(jwTabButton);
            btnAreaLl.addView(jwTabButton);
        }
    }

    private void initUi() {
        for (JWTabButton jwTabButton : jwTabButtons) {
            jwTabButton.isCheck(false);
        }
    }
}
