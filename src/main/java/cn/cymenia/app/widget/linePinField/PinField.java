package cn.cymenia.app.widget.linePinField;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A code entry field of a fixed number of digits that its subclasses draw field by field, telling its
 * listener when every field is filled.
 */
public class PinField extends AppCompatEditText {

    /** Told when the last field is filled; returning true closes the keyboard. */
    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }

    private final int numberOfFields = 4;
    private final float distanceInBetween = -1f;
    private final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        super(context);
        init();
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        fieldPaint.setColor(Color.parseColor("#FFCCCCCC"));
        fieldPaint.setStrokeWidth(getLineThickness());
        highlightPaint.setColor(Color.parseColor("#FFE8380D"));
        highlightPaint.setStrokeWidth(getHighLightThickness());
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextSize(dp(24f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(Color.parseColor("#FF999999"));
        hintPaint.setTextSize(dp(14f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minHeight = (int) (textPaint.getTextSize() * 2);
        if (getMeasuredHeight() < minHeight) setMeasuredDimension(getMeasuredWidth(), minHeight);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text != null && text.length() == numberOfFields && onTextCompleteListener != null
                && onTextCompleteListener.onTextComplete(text.toString())) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    public int getNumberOfFields() {
        return numberOfFields;
    }

    public int getSingleFieldWidth() {
        return getWidth() / numberOfFields;
    }

    public float getDistanceInBetween() {
        return distanceInBetween;
    }

    public float getDefaultDistanceInBetween() {
        return dp(12f);
    }

    public float getYPadding() {
        return dp(4f);
    }

    public float getLineThickness() {
        return dp(1f);
    }

    public float getHighLightThickness() {
        return dp(2f);
    }

    public Paint getFieldPaint() {
        return fieldPaint;
    }

    public Paint getHighlightPaint() {
        return highlightPaint;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Paint getHintPaint() {
        return hintPaint;
    }

    /** The digit typed into field [index], or null while it is empty. */
    public Character getDefaultField(int index) {
        CharSequence text = getText();
        return text != null && index < text.length() ? text.charAt(index) : null;
    }

    /** Every field's line is highlighted while the field has focus. */
    public boolean isNaboEnabled() {
        return false;
    }

    /** The next field to fill gets a highlight mark. */
    public boolean isHighlightEnabled() {
        return true;
    }

    /** The hint shows in the middle while nothing is typed. */
    public boolean isHintEnabled() {
        CharSequence hint = getHint();
        return hint != null && hint.length() > 0 && (getText() == null || getText().length() == 0);
    }

    /** Draws the mark under the next field to fill: a short line centred on x. */
    protected void drawHighlight(Canvas canvas, float x, float y, int length, Paint paint) {
        if (canvas != null) canvas.drawLine(x - length, y, x + length, y, paint);
    }

    /** Runs the line highlight of a field that is already filled. */
    protected void runHighlightLineTask(int index, Integer textLength, Function0<Unit> task) {
        if (textLength != null && index < textLength) task.invoke();
    }
}
