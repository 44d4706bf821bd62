/*
 * A labeled text-entry field with an error message, a won label and optional side and right-side
 * buttons. XML attributes give the title, maximum length, hint and error text at construction.
 * init applies the hint and error once views are bound, and one of the setInit overloads must then
 * run to set the listener, the context, the key input type and the layout type. Every text change
 * goes through textEt, which validates the text for the key input type, recolors the field through
 * isError and reports the text and its error flag to the listener. PRICE and GOOD_PRICE text is
 * rewritten with thousands separators and reported without commas.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.viewGroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.core.Lib.ValidationLib;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
@EViewGroup(R.layout.view_group_edit_text)
public class EditTextViewGroup extends BaseJWLinearLayout{

    /**
     * Chooses the keyboard class and filters in setInputType and the validation rule in textEt;
     * several values share the same settings, for example TEXT, NUM, MAX_LENGTH_TEXT and TEXT_MAX
     * all use the plain text class with no validation.
     */
    public enum KeyInputType{
        TEXT,
        NUM,
        MAX_LENGTH_TEXT,
        PHONE,
        PRICE,
        EMAIL,
        PASSWORD,
        MEMBER_SUB_PASSWORD,
        LOGIN_PASSWORD,
        JUMIN,
        GOOD_PRICE,
        AUTH_CODE,
        TEL,
        TEXT_MAX,
        BUSINESSSTORE_NUMBER,
        SMS_TEXT
    }

    /**
     * Picks, through getLayout, the background used in the normal, non-error state and whether the
     * edit text accepts input.
     */
    public enum LayoutType{
        NONE,
        RADIUS_GORDER_GRAY,
        EDIT_ENABLE_FALSE
    }

    @ViewById
    LinearLayout editTextLl;

    @ViewById
    LinearLayout sideLlBtn;

    @ViewById
    EditText textEt;

    @ViewById
    TextView titleTv;

    @ViewById
    TextView wonTv;

    @ViewById
    TextView errorTv;

    @ViewById
    TextView sideBtnTv;

    @ViewById
    TextView rightSideBtnTv;

    @ViewById
    View verLineView;

    Context context;

    KeyInputType keyInputType;
    LayoutType layoutType;

    /**
     * Drawable resource for the normal state; it is null for NONE, and isError then clears the
     * background.
     */
    Integer layout;

    String title;

    /**
     * Last formatted price text written back into the field; textEt compares against it so that
     * its own rewrite is not formatted and reported a second time.
     */
    String result = "";

    Integer DEFAULT_LENGTH = 1000;
    
    /**
     * Set in the constructor to the attribute value or DEFAULT_LENGTH, so it is non-null from then
     * on; setInti lowers it to 10 for GOOD_PRICE.
     */
    Integer maxLength = null;

    String hint;
    String error;

    private IEventListener listener;
    private IEventSideBtnListener sideBtnListener;
    private IEventRightSideBtnListener rightSideBtnListener;

    /**
     * False after setup and after dataInit. The first text change that reaches validation sets it,
     * and from then on an emptied field is flagged as an error without running any validator.
     */
    boolean enableError = false;


    /**
     * Attributes are read before the views exist, so they are held in fields for init and setInti;
     * a missing length attribute falls back to DEFAULT_LENGTH, 1000.
     */
    public EditTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonAttr);
        title = array.getString(12);
        maxLength = array.getInteger(6, DEFAULT_LENGTH);
        hint = array.getString(2);
        error = array.getString(1);
        array.recycle();

    }

    @AfterViews
    protected void init(){
        textEt.setHint(hint);
        errorTv.setText(error);
    }
    
    /**
     * For price types this returns the displayed text, commas included, unlike the value passed to
     * the listener.
     */
    public String getText() {
        return textEt.getText().toString();
    }
    
    public void setText(String text) {
        textEt.setText(text);
    }

    /**
     * Omitted arguments default to KeyInputType.TEXT and LayoutType.RADIUS_GORDER_GRAY; every
     * overload ends in setInti.
     */
    public void setInit(Context context, IEventListener listener) {
        setInti(context, KeyInputType.TEXT, LayoutType.RADIUS_GORDER_GRAY, listener);
    }

    public void setInit(Context context, KeyInputType keyInputType, IEventListener listener) {
        setInti(context, keyInputType, LayoutType.RADIUS_GORDER_GRAY, listener);
    }
    
    public void setInit(Context context, LayoutType layoutType, IEventListener listener) {
        setInti(context, KeyInputType.TEXT, layoutType, listener);
    }

    public void setInit(Context context, KeyInputType keyInputType, LayoutType layoutType, IEventListener listener) {
        setInti(context, keyInputType, layoutType, listener);

    }

    /**
     * Order matters here. The length filter is set before setInputType because PRICE and
     * GOOD_PRICE replace it there. The context and layout must be set before isError(false), which
     * reads both to draw the normal background.
     */
    void setInti(Context context, KeyInputType keyInputType, LayoutType layoutType, IEventListener listener){
        this.listener = listener;
        this.context = context;

        this.layoutType = layoutType;

        if (title != null){
            titleTv.setVisibility(View.VISIBLE);
            // The title is rendered as HTML, so markup in the attribute is shown as styling.
            titleTv.setText(Html.fromHtml(title));
        } else{
            titleTv.setVisibility(View.GONE);
        }

        // Lowered before the filter below so that both this filter and the GOOD_PRICE filters in
        // setInputType use 10.
        if (keyInputType == KeyInputType.GOOD_PRICE){
            maxLength = 10;
        }

        if (maxLength != null){
            textEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Both side buttons start hidden; useSideBtn and rightSideBtn show them, so they must be
        // called after setInit.
        sideLlBtn.setVisibility(View.GONE);
        rightSideBtnTv.setVisibility(View.GONE);

        setInputType(keyInputType);
        layout = getLayout(layoutType);

        // 기본값 : 비활성화
        isError(false);
    }

    public interface IEventSideBtnListener {
        void onClick();
    }

    public interface IEventRightSideBtnListener {
        void onClick();
    }

    /**
     * The side button's click goes to this listener, so register it before the button can be
     * tapped.
     */
    public void useSideBtn(String text, IEventSideBtnListener sideBtnListener) {
        this.sideBtnListener = sideBtnListener;
        sideLlBtn.setVisibility(View.VISIBLE);
        sideBtnTv.setText(text);
    }

    public void rightSideBtn(String text, IEventRightSideBtnListener rightSideBtnListener) {
        this.rightSideBtnListener = rightSideBtnListener;
        rightSideBtnTv.setVisibility(View.VISIBLE);
        // Fixes the edit area at 900 by 168 pixels so the right-side button fits beside it.
        editTextLl.setLayoutParams(new LinearLayout.LayoutParams(900, 168));
        rightSideBtnTv.setVisibility(View.VISIBLE);
        rightSideBtnTv.setText(text);
    }

    public void rightSideBtnTitle(String text) {
        rightSideBtnTv.setText(text);
    }

    public void rightSideBtnEnabled(boolean isEnabled) {
        rightSideBtnTv.setEnabled(isEnabled);
    }

    public void rightSideBtnTextColor(int textColor) {
        rightSideBtnTv.setTextColor(textColor);
    }

    public void rightSideBtnBackground(Drawable background) {
        rightSideBtnTv.setBackground(background);
    }

    @Click
    public void sideLlBtn(){
        sideBtnListener.onClick();
    }

    @Click
    public void rightSideBtnTv() {
        rightSideBtnListener.onClick();
    }

    /**
     * Stores the type for textEt's validation, then sets the keyboard class; PHONE, AUTH_CODE and
     * TEL get the number keyboard, PRICE and GOOD_PRICE get the phone keyboard, and NUM gets the
     * text class.
     */
    void setInputType(KeyInputType keyInputType){
        this.keyInputType = keyInputType;
        switch (keyInputType){

            case TEXT:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

            case NUM:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

            case PHONE:
                textEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case PRICE:
                // The phone keyboard also offers symbols, which filterGoodPrice rejects, and the
                // won label appears only for PRICE.
                textEt.setInputType(InputType.TYPE_CLASS_PHONE);
                // The digit filter is in place from the first input, so the text always parses.
                textEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11), filterGoodPrice });
                wonTv.setVisibility(View.VISIBLE);
                break;

            case EMAIL:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;

            case PASSWORD:
                textEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD| InputType.TYPE_CLASS_TEXT);

                break;

            case MEMBER_SUB_PASSWORD:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);

                break;

            case LOGIN_PASSWORD:
                textEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD| InputType.TYPE_CLASS_TEXT);
                break;

            case JUMIN:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

            case GOOD_PRICE:
                textEt.setInputType(InputType.TYPE_CLASS_PHONE);
                // maxLength is 10 here because setInti set it before calling this method.
                textEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength), filterGoodPrice });
                break;

            case MAX_LENGTH_TEXT:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

            case TEXT_MAX:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

            case AUTH_CODE:
                textEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TEL:
                textEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case BUSINESSSTORE_NUMBER:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case SMS_TEXT:
                textEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * Also sets whether the field is enabled; EDIT_ENABLE_FALSE disables it and uses the gray
     * background drawable.
     */
    Integer getLayout(LayoutType layoutType){
        switch (layoutType){
            case NONE:
                textEt.setEnabled(true);
                return null;
            case RADIUS_GORDER_GRAY:
                textEt.setEnabled(true);
                return R.drawable.radius_border_gray;
            case EDIT_ENABLE_FALSE:
                textEt.setEnabled(false);
                return R.drawable.radius_border_bg_gray;
        }
        return null;
    }

    /**
     * setText("") runs the text handler right away with the old enableError, so the listener hears
     * the empty text first. Only then are the flag and the error display reset.
     */
    public void dataInit() {
        textEt.setText("");
        enableError = false;
        isError(false);
    }

    @TextChange
    void textEt(CharSequence charSequence, TextView tv, int before, int start, int count){
        final int id = tv.getId();
        Boolean isError = true;
        
        if(id == R.id.textEt){
            // Once enableError is set, empty text skips validation, so isError stays true and the
            // error shows.
            if (charSequence.length() == 0 && enableError) {
                errorTv.setVisibility(View.VISIBLE);
            } else {
                isError = false;
                if (keyInputType == KeyInputType.PHONE && !ValidationLib.checkPhone(charSequence.toString())) {
                    // an invalid phone number is only accepted while the field is empty
                    isError = !(charSequence.toString() == null || charSequence.toString().isEmpty());
                } else if(keyInputType == KeyInputType.TEL && !ValidationLib.checkTel(charSequence.toString())){
                    isError = true;
                } else if(keyInputType == KeyInputType.BUSINESSSTORE_NUMBER && !ValidationLib.checkbusinesStoreNumber(charSequence.toString())){
                    isError = true;
                } else if(keyInputType == KeyInputType.SMS_TEXT && !ValidationLib.checkSmsText(charSequence.toString())){
                    isError = true;
                } else if (keyInputType == KeyInputType.EMAIL && !ValidationLib.checkEmail(charSequence.toString())) {
                    isError = true;
                } else if (keyInputType == KeyInputType.PASSWORD && !ValidationLib.checkPwd(charSequence.toString())) {
                    isError = true;
                } else if (keyInputType == KeyInputType.LOGIN_PASSWORD && !ValidationLib.checkPwd(charSequence.toString())) {
                    isError = true;
                } else if (keyInputType == KeyInputType.JUMIN && !ValidationLib.checkJumin(charSequence.toString())){
                    isError = true;
                }

                // Set after any validation pass, so emptying the field later counts as an error.
                enableError = true;
            }
        } else {
            isError = null;
        }
        // The colors are updated before the listener hears about the change.
        isError(isError);
        if (keyInputType == KeyInputType.PRICE || keyInputType == KeyInputType.GOOD_PRICE){
            if (!charSequence.toString().equals(result)) {
                //addTextChangedListener 에서 자신을 다시 호출하기 때문에 무한 loop를 피하기 위해서,
                //현재 수정하는 값이 변경된 값과 같은지 검증.

                if (charSequence.toString() != null && !charSequence.toString().isEmpty()){
                    // The pattern groups by thousands: typing a 4 after "123,456" gives
                    // "123,4564", which loses its commas, parses as 1234564 and becomes
                    // "1,234,564".
                    DecimalFormat formatter = new DecimalFormat("###,###.####");
                    // The limit of 11 counts the commas, so "999,999,999" just fits. This replaces
                    // the filters set in setInputType.
                    textEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11), filterGoodPrice });
                    // The text holds only digits and commas because of filterGoodPrice, so
                    // removing commas leaves plain digits for Long.parseLong.
                    result = formatter.format(Long.parseLong(charSequence.toString().replaceAll(",", "")));
                    // replace() fires this handler with result, which the comparison above skips.
                    textEt.getEditableText().replace(0, textEt.getEditableText().length(), result);
                    // Moves the cursor to the end, since the whole text was replaced and commas
                    // may have shifted.
                    textEt.setSelection(result.length());

                    // Reports the digits with commas removed.
                    listener.getText(charSequence.toString().replaceAll(",", ""), isError);
                } else {
                    // An emptied field is reported too, and the same value typed again is new.
                    result = "";
                    listener.getText("", isError);
                }

            }
        } else {
            // Types other than the two price types report the raw text on every change.
            listener.getText(charSequence.toString(), isError);
        }
    }

    /**
     * Lets callers force the error or the normal state; it requires the context set by setInit.
     */
    public void showError(boolean isError) {
        isError(isError);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    // 커스텀 필터 생성.
    protected InputFilter filterGoodPrice = new InputFilter() {
        // Returning "" drops the whole insertion, so a paste of "12a" adds nothing. A deletion has
        // an empty source, which fails the match, and "" then replaces the removed text with
        // nothing, so deleting still works.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern ps = Pattern.compile("[0-9,]+");
            if (!ps.matcher(source).matches()) {
                return "";
            }

            return source;
        }
    };

    /**
     * The error state draws the red border, and the normal state restores the layout drawable;
     * both need the context from setInit and the theme controller set when the view was built.
     */
    void isError(boolean mode){
        if (mode){

            titleTv.setTextColor(themeCont.getColor(39));
            editTextLl.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_border_red));
            verLineView.setBackgroundColor(themeCont.getColor(39));
            errorTv.setVisibility(View.VISIBLE);

        } else{
            titleTv.setTextColor(themeCont.getColor(50));
            editTextLl.setBackground(layout == null ? null : ContextCompat.getDrawable(context, layout));
            verLineView.setBackgroundColor(themeCont.getColor(32));
            errorTv.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable getLayout returns is not stored, so only the enabled state changes, not the
     * layout field or the background.
     */
    public void setLayoutType(LayoutType layoutType){
        getLayout(layoutType);
    }

    private TextView.BufferType mBufferType = TextView.BufferType.NORMAL; //default 값 지정
    final int maxLengthOfData = 20;

    /**
     * Called on every handled text change with the text, commas removed for price types, and the
     * error flag computed in textEt.
     */
    public interface IEventListener {
        void getText(String text, Boolean isError);
    }

}
