/*
 * A labelled single-line input box that checks what is typed against a chosen kind of value and
 * reports each change to a listener along with an error flag. The constructor reads the title,
 * hint, error text and length cap from the CommonAttr attributes, and init applies them once the
 * views are bound. One of the setInit overloads must then set the listener, the validation kind
 * and the border style. Every text change runs textEt, which picks an error state and repaints the
 * title, border, divider and error text through isErrorUiUpdate. For PRICE it also regroups the
 * digits with commas before reporting them without commas.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.JWObject.Controller.Base.BaseJWLinearLayout;
import com.pelbera.callbackhome.R;
import com.pelbera.core.Lib.StrLib;
import com.pelbera.core.Lib.ValidationLib;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.jw_view_group_multi_edit_text)
public class JWMultiEditText extends BaseJWLinearLayout {
    @ViewById LinearLayout editTextLl, sideLlBtn;
    @ViewById EditText textEt;
    @ViewById TextView titleTv,wonTv, errorTv, sideBtnTv;
    @ViewById View verLineView;
    private IEventListener listener;
    private IEventSideBtnListener sideBtnListener;
    ValidationType validationType;
    LayoutType layoutType;
    Context context;
    String textStr = "";
    String titleAttr = null;
    String hintAttr;
    String errorAttr;
    /**
     * The constructor replaces this with the attribute value, which defaults to 1000, so init
     * never sees 20.
     */
    Integer maxLengthAttr = 20;

    /**
     * Set by the first text change that reaches the validation branch, and cleared by dataInit;
     * while true, an empty field is an error, e.g. typing "a" and then deleting it shows the error
     * text.
     */
    boolean enableError = false;
    /**
     * Called after every text change with the text (digits only for PRICE) and whether it failed
     * its check.
     */
    public interface IEventListener { void getText(String text, Boolean isError); }

    public void setText(String text){ textEt.setText(text); }

    public String getText(){ return textEt.getText().toString(); }

    public interface IEventSideBtnListener { void onClick(); }
    /**
     * Each kind picks both the keyboard in setKeyboardType and the check run in textEt; TEXT, NUM
     * and MAX_LENGTH_TEXT get no format check.
     */
    public enum ValidationType { TEXT, NUM, EMAIL, PASSWORD, MOBILE, TEL, PRICE, JUMIN, BUSINESSSTORE_NUMBER, MAX_LENGTH_TEXT, CHECK_KORENG }

    /**
     * Chooses the normal-state border drawable in getContainerLayout; NONE leaves the box with no
     * background.
     */
    public enum LayoutType {NONE, RADIUS_BORDER_GRAY, EDIT_UNABLE}

    public JWMultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 12, 2, 1 and 6 of CommonAttr fill the title, hint, error text and maximum
        // length, and the array is recycled once they are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonAttr);
        titleAttr = array.getString(12);
        hintAttr = array.getString(2);
        errorAttr = array.getString(1);
        maxLengthAttr = array.getInteger(6, 1000);
        array.recycle();
    }

    @AfterViews
    protected void init(){
        // Without a title attribute the title row is hidden; a given title may carry HTML markup,
        // which Html.fromHtml renders.
        if(titleAttr != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(Html.fromHtml(titleAttr));
        } else {
            titleTv.setVisibility(View.GONE);
        }

        textEt.setHint(hintAttr);
        errorTv.setText(errorAttr);
        // maxLengthAttr comes from an int in the constructor, so this filter is applied, capping
        // input at 1000 characters when the attribute is absent; the later PRICE and
        // MAX_LENGTH_TEXT setFilters calls replace this array rather than add to it.
        if(maxLengthAttr != null) {
            textEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthAttr)});
        }
    }

    /**
     * Defaults are TEXT validation and the gray rounded border; the other overloads fill in
     * whichever of the two is not given.
     */
    public void setInit(Context context, IEventListener listener) {
        setInti(context, ValidationType.TEXT, LayoutType.RADIUS_BORDER_GRAY, listener);
    }

    public void setInit(Context context, ValidationType validationType, IEventListener listener) {
        setInti(context, validationType, LayoutType.RADIUS_BORDER_GRAY, listener);
    }

    public void setInit(Context context, LayoutType layoutType, IEventListener listener) {
        setInti(context, ValidationType.TEXT, layoutType, listener);
    }

    public void setInit(Context context, ValidationType validationType, LayoutType layoutType, IEventListener listener) {
        setInti(context, validationType, layoutType, listener);
    }

    /**
     * Needs the views bound and themeCont set, since it touches sideLlBtn, textEt and the theme
     * colors; it hides the side button, so useSideBtn has to come after it.
     */
    void setInti(Context context, ValidationType validationType, LayoutType layoutType, IEventListener listener) {
        this.context = context;
        this.listener = listener;
        this.layoutType = layoutType;

        sideLlBtn.setVisibility(View.GONE);
        setKeyboardType(validationType);

        //초기화 함수
        isErrorUiUpdate(false);
    }

    public void setEditTextEnabled(boolean isEnable) {
        textEt.setEnabled(isEnable);
    }

    /**
     * Forces the error look without changing the text; it neither calls the listener nor touches
     * enableError.
     */
    public void showError(boolean isError) {
        isErrorUiUpdate(isError);
    }

    /**
     * sideLlBtn calls the listener stored here, so clicks reach it only after this call; a later
     * setInit hides the button again.
     */
    public void useSideBtn(String btnName, IEventSideBtnListener listener) {
        this.sideBtnListener = listener;
        sideLlBtn.setVisibility(View.VISIBLE);
        sideBtnTv.setText(btnName);
    }

    @Click public void sideLlBtn() { sideBtnListener.onClick(); }

    void setKeyboardType(ValidationType validationType) {
        this.validationType = validationType;
        switch (validationType) {
            case TEXT: textEt.setInputType(InputType.TYPE_CLASS_TEXT); break;
            case NUM: textEt.setInputType(InputType.TYPE_CLASS_NUMBER); break;
            case EMAIL: textEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); break;
            case PASSWORD: textEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD); break;
            case MOBILE: textEt.setInputType(InputType.TYPE_CLASS_NUMBER); break;
            case TEL: textEt.setInputType(InputType.TYPE_CLASS_NUMBER); break;
            // PRICE uses the phone keypad, swaps the length filter for the 11-character price
            // filters and shows wonTv, which the other kinds leave as the layout sets it.
            case PRICE:
                textEt.setInputType(InputType.TYPE_CLASS_PHONE);
                // The phone keypad also has symbols: only digits and commas get in, at most
                // "999,999,999", so the text always parses as a number.
                textEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), DigitsKeyListener.getInstance("0123456789,")});
                wonTv.setVisibility(View.VISIBLE);
                break;
            case JUMIN: textEt.setInputType(InputType.TYPE_CLASS_TEXT); break;
            case BUSINESSSTORE_NUMBER: textEt.setInputType(InputType.TYPE_CLASS_TEXT); break;
            case MAX_LENGTH_TEXT: textEt.setInputType(InputType.TYPE_CLASS_TEXT); break;
            case CHECK_KORENG: textEt.setInputType(InputType.TYPE_CLASS_TEXT); break;

            default: textEt.setInputType(InputType.TYPE_CLASS_TEXT); break;
        }
    }

    /**
     * Clearing the text fires textEt at once, which may flag and report the empty field; resetting
     * enableError and the look afterwards leaves the field clear and unflagged.
     */
    public void dataInit(){
        textEt.setText("");
        enableError = false;
        isErrorUiUpdate(false);
    }

    /**
     * Runs on every change, including setText calls and the PRICE reformatting below, and calls
     * the listener stored by setInit.
     */
    @TextChange void textEt(CharSequence text, TextView textView, int before, int start, int count) {
        Boolean isError = false;
        if(textView.getId() == R.id.textEt) {

            // Before enableError is set, an empty text goes through the kind-specific checks below
            // instead.
            if(text.length() == 0 && enableError == true) {
                isError = true;
                errorTv.setVisibility(View.VISIBLE);
            } else {
                if(validationType == ValidationType.EMAIL && !ValidationLib.checkEmail(text.toString())) {
                    isError = true;
                } else if(validationType == ValidationType.PASSWORD && !ValidationLib.checkPwd(text.toString())) {
                    isError = true;
                } else if(validationType == ValidationType.MOBILE && !ValidationLib.checkMobile(text.toString())) {
                    isError = true;

                    // An empty mobile number is not an error even though the check fails.
                    if(text.toString() == null || text.toString().isEmpty())
                        isError = false;
                } else if(validationType == ValidationType.TEL && !ValidationLib.checkTel(text.toString())) {
                    isError = true;
                } else if(validationType == ValidationType.PRICE) {
                    // The price check runs on StrLib.onlyInteger of the text, and an empty text is
                    // also an error here.
                    if(!ValidationLib.checkMinGoodPrice(StrLib.onlyInteger(text.toString())) || text.toString().isEmpty()) {
                        isError = true;
                        // On a price error, the cap of 11 characters and the digit filter are set
                        // again.
                        textEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), DigitsKeyListener.getInstance("0123456789,")});
                    }
                } else if(validationType == ValidationType.JUMIN && !ValidationLib.checkJumin(text.toString())){
                    isError = true;
                } else if(validationType == ValidationType.BUSINESSSTORE_NUMBER && !ValidationLib.checkBusinesNumber(text.toString())){
                    isError = true;
                } else if(validationType == ValidationType.MAX_LENGTH_TEXT){
                    // MAX_LENGTH_TEXT has no format check; it only puts back the attribute's
                    // length cap.
                    textEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthAttr)});
                } else if(validationType == ValidationType.CHECK_KORENG){
                    if(!ValidationLib.checkKorEng(text.toString()))
                        isError = true;
                }
                
                // Reached whether or not a check failed.
                enableError = true;
            }
        }

        isErrorUiUpdate(isError);
        // The PRICE path calls the listener only when the text differs from the last formatted
        // value in textStr.
        if(validationType == ValidationType.PRICE) {
            if(!text.toString().equals(textStr)) {
                if(text.toString() != null && text.toString().isEmpty() == false) {
                    DecimalFormat df = new DecimalFormat("###,###.####");
                    // Groups digits in threes, e.g. "1234567" becomes "1,234,567". The filters
                    // let only digits and commas in, so the text without commas parses as a long.
                    textStr = df.format(Long.parseLong(text.toString().replaceAll(",", "")));
                    // replace() fires this handler once more, with textStr, which the comparison
                    // above skips, so the listener fires once per user edit.
                    textEt.getEditableText().replace(0, textEt.getEditableText().length(), textStr);
                    // Moves the cursor to the end of the regrouped text, e.g. after the tenth
                    // character of "1,234,567".
                    textEt.setSelection(textStr.length());
                    listener.getText(text.toString().replaceAll(",", ""), isError);
                } else {
                    // An emptied field is reported too, and the next value is formatted again.
                    textStr = "";
                    listener.getText("", isError);
                }
            }
        } else {
            // The other kinds report the text exactly as typed.
            listener.getText(text.toString(), isError);
        }
    }

    /**
     * Needs themeCont and the views bound; it runs from setInit, dataInit, showError and each text
     * change, so the look follows the latest of these.
     */
    void isErrorUiUpdate(boolean isError) {
        if (isError) {
            titleTv.setTextColor(themeCont.getColor(39));
            editTextLl.setBackground(getContext().getDrawable(R.drawable.jw_corner_border_red));
            verLineView.setBackgroundColor(themeCont.getColor(39));
            errorTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setTextColor(themeCont.getColor(6));
            Integer containerLayout = getContainerLayout();
            // getContainerLayout returns null for NONE and for a layoutType that setInit never
            // set, which removes the background.
            editTextLl.setBackground(containerLayout != null ? getContext().getDrawable(containerLayout) : null);
            verLineView.setBackgroundColor(themeCont.getColor(11));
            errorTv.setVisibility(View.GONE);
        }
    }

    Integer getContainerLayout(){
        //border 할 layout 영역
        System.out.println("");
        if(this.layoutType == LayoutType.NONE) {
            return null;
        }else if(this.layoutType == LayoutType.RADIUS_BORDER_GRAY) {
            return R.drawable.jw_corner_border;
        }else if(this.layoutType == LayoutType.EDIT_UNABLE) {
            return R.drawable.jw_corner_border_off;
        } else {
            return null;
        }
    }
}
