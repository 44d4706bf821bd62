/*
 * A single segment cell that shows either its label or an image, chosen by the segment data's
 * button type, over a background drawable picked by its row position and on/off state. The
 * constructor inflates the cell layout into itself, binds three child views, wires the click and
 * paints the initial state through isCheck. A click reports the segment's enum value to the
 * listener and then paints the cell as on. Nothing in this class paints it off again, so turning
 * it off rests with whoever calls isCheck(false).
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.annotations.EView;

@EView
public class JWSegmentButton  extends LinearLayout {
    ThemeController themeCont;
    LinearLayout btnLl;
    TextView titleTv;
    ImageView calIv;
    private JWSegmentButton.IEventListener listener;
    JWSegment.SegmentData segmentData;
    JWSegment.POSITION position;
    /**
     * Background drawables come as one on/off pair per position, and isCheck picks one of the six
     * from the position and the checked flag.
     */
    int FIRST_IMAGE_ON = R.drawable.jw_segment_first_btn_on;
    int MIDDLE_IMAGE_ON = R.drawable.jw_segment_middle_btn_on;
    int LAST_IMAGE_ON = R.drawable.jw_segment_last_btn_on;
    int FIRST_IMAGE_OFF = R.drawable.jw_segment_first_btn_off;
    int MIDDLE_IMAGE_OFF = R.drawable.jw_segment_middle_btn_off;
    int LAST_IMAGE_OFF = R.drawable.jw_segment_last_btn_off;

    public interface IEventListener {
        void getValue(Object value);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public JWSegmentButton(Context context, @Nullable AttributeSet attrs, ThemeController themeCont, final JWSegment.SegmentData segmentData, JWSegment.POSITION position, boolean isCheck, final IEventListener listener) {
        super(context, attrs);
        this.themeCont = themeCont;
        this.position = position;
        this.segmentData = segmentData;
        this.listener = listener;

        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below search that inflated tree.
        View viewLayout =  inflate(getContext(), R.layout.jw_view_group_segment_button, this);

        btnLl = viewLayout.findViewById(R.id.btnLl);
        titleTv = viewLayout.findViewById(R.id.titleTv);
        calIv = viewLayout.findViewById(R.id.calIv);

        //버튼 타입에 따라 텍스트 또는 이미지 표시
        if (segmentData.btnType == JWSegment.BTN_TYPE.TEXT) {
            calIv.setVisibility(GONE);
            titleTv.setVisibility(VISIBLE);
        } else {
            calIv.setVisibility(VISIBLE);
            titleTv.setVisibility(GONE);
        }

        // The label is set for both types, so an image cell still carries its text in the hidden
        // view.
        titleTv.setText(segmentData.text);

        // The enum value is kept as the tag of the clickable area, the same value the listener
        // receives.
        btnLl.setTag(segmentData.enumType);

        btnLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the repaint, so it sees the cell still drawn in its old
                // state.
                listener.getValue(segmentData.enumType);
                isCheck(true);//건들이면 TRUE로 만듬
            }
        });

        isCheck(isCheck);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * This only repaints and stores no checked flag, so the state lives in what was last drawn.
     * Image cells swap calIv's background between the segment's on and off images, and text cells
     * change only their text colour.
     */
    public void isCheck(boolean isCheck) {
        if (segmentData.btnType == JWSegment.BTN_TYPE.TEXT) {
            //테마 색상 ID
            titleTv.setTextColor(themeCont.getColor(isCheck ? R.styleable.ThemeColor_white : 41));
        } else {
            calIv.setBackground(getContext().getDrawable(isCheck ? segmentData.onImgName:segmentData.offImgName));
        }

        // A position other than these three, such as null, leaves the area's background unchanged.
        if (position == JWSegment.POSITION.FIRST) {
            btnLl.setBackground(getContext().getDrawable(isCheck ? FIRST_IMAGE_ON:FIRST_IMAGE_OFF));
        } else if (position == JWSegment.POSITION.MIDDLE) {
            btnLl.setBackground(getContext().getDrawable(isCheck ? MIDDLE_IMAGE_ON:MIDDLE_IMAGE_OFF));
        } else if (position == JWSegment.POSITION.LAST) {
            btnLl.setBackground(getContext().getDrawable(isCheck ? LAST_IMAGE_ON:LAST_IMAGE_OFF));
        }
    }
}
