/*
 * Shows the saved font size as a checked radio button and writes a new size whenever another
 * button is checked; a button's position in FONT_BUTTONS is the stored value.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

/**
 * Picks the article font size in UrlBuilder.fontSizes' order (0 largest .. 4 smallest, 2 standard); news pages read it
 * through SettingKits.
 */
public class SettingFontActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    static final int[] FONT_BUTTONS = {R.id.rb_font_0, R.id.rb_font_1, R.id.rb_font_2, R.id.rb_font_3, R.id.rb_font_4};

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_setting_font;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        RadioGroup rgFont = (RadioGroup) findViewById(R.id.rg_font);
        int size = SettingKits.getFontSize(this);
        // The button is checked before the listener is attached, so restoring the saved choice
        // does not write it back; a stored value outside 0..4 leaves no button checked.
        if (size >= 0 && size < FONT_BUTTONS.length) {
            ((RadioButton) findViewById(FONT_BUTTONS[size])).setChecked(true);
        }
        rgFont.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id back to its index, so checking rb_font_3 stores 3; an id not in the
        // list stores nothing.
        for (int i = 0; i < FONT_BUTTONS.length; i++) {
            if (FONT_BUTTONS[i] == checkedId) {
                SettingKits.setFontSize(this, i);
                break;
            }
        }
    }
}
