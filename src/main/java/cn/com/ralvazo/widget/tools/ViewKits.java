/*
 * Static view helpers plus a builder for a row of toggle buttons. dip2Px converts dp to pixels,
 * and the shape helpers build GradientDrawable and StateListDrawable backgrounds. flagTextColor
 * colors, and optionally makes clickable, the first match of one substring. The soft-input pair
 * shows or hides the keyboard for the focused view. Builder fills a row of equal-width buttons
 * with matching underline views and tracks which one is checked.
 */
package cn.com.ralvazo.widget.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.com.ralvazo.widget.R;

/**
 * 视图工具：尺寸换算、形状背景、文字着色、软键盘和一排可切换的按钮。
 */
public class ViewKits {

    public static int dip2Px(Context context, float dip) {
        // Adds 0.5 before truncating to round to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 圆角矩形背景；颜色和描边颜色传资源 id，0 表示透明。
     */
    public static void initRectShapeBean(View view, int colorRes, int radius, int strokeWidth, int strokeColorRes, Context context) {
        // radius and strokeWidth are used as given in pixels; convert dp values with dip2Px first.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // A zero resource id is treated as transparent instead of being looked up, since 0 is
        // never a valid resource id.
        drawable.setColor(colorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(context, colorRes));
        // No stroke at all when strokeWidth is zero or negative, whatever strokeColorRes is.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(context, strokeColorRes));
        }
        view.setBackground(drawable);
    }

    /**
     * 椭圆背景，宽高以 dp 计。
     */
    public static void initOvalShapeBean(View view, int colorRes, int width, int height, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Width and height are in dp and go through dip2Px; colorRes is always looked up, so it
        // must be a real color resource here.
        drawable.setSize(dip2Px(context, width), dip2Px(context, height));
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        view.setBackground(drawable);
    }

    /**
     * 圆角矩形 drawable，radii 为四个角各两个半径，描边宽度为 0 时不描边。
     */
    public static GradientDrawable createGradientDrawable(float[] radii, int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // radii needs eight values, an x and y radius for top-left, top-right, bottom-right and
        // bottom-left in that order; color and strokeColor are color ints, not resource ids.
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * 按钮背景：不可用、按下和普通三种状态各一种颜色。
     */
    public static StateListDrawable createStateListDrawable(float radius, int normalColor, int pressedColor, int disabledColor) {
        // One radius repeated for the x and y of all four corners.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so order matters. Disabled
        // comes first, then pressed, and the empty state set comes last as the catch-all, because
        // an empty set matches every state.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, createGradientDrawable(radii, disabledColor, 0, 0));
        drawable.addState(new int[]{android.R.attr.state_pressed}, createGradientDrawable(radii, pressedColor, 0, 0));
        drawable.addState(new int[]{}, createGradientDrawable(radii, normalColor, 0, 0));
        return drawable;
    }

    /**
     * 点击背景：styleId 为 drawable 资源时用它，为 0 时用系统的点击效果。
     */
    public static void initClickBg(View view, int styleId) {
        if (styleId != 0) {
            view.setBackgroundResource(styleId);
        } else {
            TypedValue value = new TypedValue();
            // Resolves the theme's selectableItemBackground; passing true follows references, so
            // resourceId names the drawable itself.
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            view.setBackgroundResource(value.resourceId);
        }
    }

    /**
     * 把 text 中第一次出现的 flag 着色。
     */
    public static void flagTextColor(TextView textView, String text, String flag, int color) {
        flagTextColor(textView, text, flag, color, null);
    }

    /**
     * 把 text 中第一次出现的 flag 着色，listener 不为空时这段文字可点击。
     */
    public static void flagTextColor(TextView textView, String text, String flag, int color, final View.OnClickListener listener) {
        // Null text clears the view and returns before any span work.
        if (text == null) {
            textView.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // A null or empty flag gives -1, so the text is shown without color. Otherwise indexOf
        // finds only the first occurrence. Example: text "Agree to Terms" with flag "Terms" gives
        // start 9 and end 14.
        int start = flag == null || flag.isEmpty() ? -1 : text.indexOf(flag);
        if (start >= 0) {
            int end = start + flag.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                // Copied into a final local so the anonymous span can read it.
                final int linkColor = color;
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Replaces the default link look, which would use the theme link color and
                        // underline, so the clickable part keeps the chosen color with no
                        // underline.
                        ds.setColor(linkColor);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
                // transparent highlight stops a tap from flashing a background. Both are set only
                // when a listener is given.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }
        }
        textView.setText(spannable);
    }

    public static void setBold(TextView textView) {
        // Fake bold draws stroked glyphs without needing a bold font, so it works with any
        // typeface; invalidate redraws with the changed paint.
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    public static void showSoftInput(Activity activity) {
        // Prefers the focused view. With no focus it toggles the keyboard with SHOW_FORCED, which
        // opens it even though no view asked for input.
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        if (view != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // Falls back to the decor view so a window token is still available when nothing has
        // focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 一排按钮中的一个被点中时回调，data 是 dataMap 的键。
     */
    public interface HorizontalBtnsCallback {
        void clickCallback(Object data, int position);
    }

    /**
     * 在 layout 里的 line_horizontal_btns 中按 dataMap 的顺序排一排文字按钮，选中的按钮着色并在下面显示下划线。
     * layout 中没有 line_horizontal_btns 时把 horizontal_btns 布局加到 layout 里。
     */
    public static class Builder {
        /**
         * Must be a ViewGroup when line_horizontal_btns is not already inside it, because the
         * layout is then inflated into it.
         */
        View layout;
        /**
         * Color resource ids, resolved through ContextCompat in build().
         */
        int checkedColorId;
        int unCheckColorId;
        Map<Object, String> dataMap;
        /**
         * Pixels; zero or less keeps the TextView default size.
         */
        float textSize;
        /**
         * Zero or less means wrap content; underlineHeight is used as given in pixels.
         */
        int itemHeight;
        int underlineHeight;
        /**
         * Also the live selection: clicks overwrite it, so a later build() on the same Builder
         * starts from the last clicked position.
         */
        int checkedPos;
        HorizontalBtnsCallback callback;

        public Builder layout(View layout) {
            this.layout = layout;
            return this;
        }

        public Builder checkedColorId(int checkedColorId) {
            this.checkedColorId = checkedColorId;
            return this;
        }

        public Builder unCheckColorId(int unCheckColorId) {
            this.unCheckColorId = unCheckColorId;
            return this;
        }

        public Builder dataMap(Map<Object, String> dataMap) {
            this.dataMap = dataMap;
            return this;
        }

        /**
         * 文字大小，单位像素。
         */
        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder itemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        public Builder underlineHeight(int underlineHeight) {
            this.underlineHeight = underlineHeight;
            return this;
        }

        public Builder checkedPos(int checkedPos) {
            this.checkedPos = checkedPos;
            return this;
        }

        public Builder callback(HorizontalBtnsCallback callback) {
            this.callback = callback;
            return this;
        }

        public void build(Context context) {
            LinearLayout btnsLayout = layout.findViewById(R.id.line_horizontal_btns);
            if (btnsLayout == null) {
                // Inflates horizontal_btns with attachToRoot true and then searches again, because
                // inflate returns the root it attached to, not the inner LinearLayout.
                LayoutInflater.from(context).inflate(R.layout.horizontal_btns, (ViewGroup) layout, true);
                btnsLayout = layout.findViewById(R.id.line_horizontal_btns);
            }
            // Looked up in layout after either path, alongside line_horizontal_btns.
            LinearLayout underlineLayout = layout.findViewById(R.id.underline_layout);
            // Clearing both rows means a repeated build() replaces the buttons instead of
            // appending a second set.
            btnsLayout.removeAllViews();
            underlineLayout.removeAllViews();
            final int checkedColor = ContextCompat.getColor(context, checkedColorId);
            final int unCheckColor = ContextCompat.getColor(context, unCheckColorId);
            final List<TextView> btns = new ArrayList<>();
            final List<View> underlines = new ArrayList<>();
            int position = 0;
            // The map's iteration order sets the button order and positions, so pass an ordered
            // map such as LinkedHashMap when order matters; a HashMap does not keep insertion
            // order.
            for (final Map.Entry<Object, String> entry : dataMap.entrySet()) {
                TextView btn = new TextView(context);
                btn.setGravity(Gravity.CENTER);
                btn.setText(entry.getValue());
                if (textSize > 0) {
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                // Width 0 with weight 1 splits the row equally; the underlines use the same
                // weights, so each underline sits under its button.
                btnsLayout.addView(btn, new LinearLayout.LayoutParams(0, itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                View underline = new View(context);
                // Every underline gets the checked color; check() shows only the selected one and
                // makes the rest INVISIBLE, which keeps their space.
                underline.setBackgroundColor(checkedColor);
                underlineLayout.addView(underline, new LinearLayout.LayoutParams(0, underlineHeight, 1));
                btns.add(btn);
                underlines.add(underline);
                // Copies the loop index into a final local for the listener; entry is final too,
                // so each button reports its own key.
                final int pos = position;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the already-checked button does nothing and fires no callback.
                        if (pos == checkedPos) {
                            return;
                        }
                        // Writes to the Builder's field, so all listeners from this build share
                        // one selection.
                        checkedPos = pos;
                        check(btns, underlines, pos, checkedColor, unCheckColor);
                        if (callback != null) {
                            callback.clickCallback(entry.getKey(), pos);
                        }
                    }
                });
                position++;
            }
            // Applies the initial selection; a checkedPos outside 0..size-1 leaves every button
            // unchecked.
            check(btns, underlines, checkedPos, checkedColor, unCheckColor);
        }

        /**
         * btns and underlines are index-aligned lists filled together in build().
         */
        static void check(List<TextView> btns, List<View> underlines, int checkedPos, int checkedColor, int unCheckColor) {
            for (int i = 0; i < btns.size(); i++) {
                boolean checked = i == checkedPos;
                btns.get(i).setTextColor(checked ? checkedColor : unCheckColor);
                underlines.get(i).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
