package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.vellalix.pruviteveryday.R;

public final class MaterialCheckBox extends AppCompatCheckBox {
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;
    public boolean centerIfNoText;
    public static final int[][] stateColors;

    static {
        // Four state rows. Their order must line up with the colors array indexes in
        // getMaterialThemeColorsTintList.
        int[][] states = {{0x101009E, 0x10100A0}, {0x101009E, -16842912}, {-16842910, 0x10100A0}, {-16842910, -16842912}};
        stateColors = states;
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // The context is wrapped before super() so that the style defaults apply. Attributes below
        // are read through getContext() to see that wrapped theme.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context themedContext = this.getContext();
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // A button tint is applied only when the attribute is present. Otherwise the inherited
        // tint stays in place.
        if(array.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, array, R.styleable.MaterialCheckBox_buttonTint));
        }

        // Indexes refer to R.styleable.MaterialCheckBox. By default, theme colors are off and centering
        // is on.
        this.useMaterialThemeColors = array.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        this.centerIfNoText = array.getBoolean(R.styleable.MaterialCheckBox_centerIfNoTextEnabled, true);
        array.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit button tint wins, so the theme tint is applied at attach only when none is
        // set.
        if(this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Centering applies only when there is no text and a button drawable exists. Otherwise
        // drawing is unchanged.
        if(this.centerIfNoText && TextUtils.isEmpty(this.getText())) {
            Drawable drawable = CompoundButtonCompat.getButtonDrawable(this);
            if(drawable != null) {
                int direction = ViewUtils.isLayoutRtl(this) ? -1 : 1;

                // Integer division happens before the sign flip. For example, width 100 and
                // drawable 32 give 34, or -34 in RTL.
                int offset = (this.getWidth() - drawable.getIntrinsicWidth()) / 2 * direction;
                // Save and restore confine the translation to super.onDraw, so later drawing is
                // not shifted.
                int saveCount = canvas.save();
                canvas.translate(((float)offset), 0f);
                super.onDraw(canvas);
                canvas.restoreToCount(saveCount);
                // The background gets the same offset so it stays aligned with the shifted button.
                if(this.getBackground() != null) {
                    Rect rect = drawable.getBounds();
                    DrawableCompat.setHotspotBounds(this.getBackground(), rect.left + offset, rect.top, rect.right + offset, rect.bottom);
                }

                return;
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Built once and cached. Theme attributes that change after the first build are not picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if(this.materialThemeTintList == null) {
            int[][] states = MaterialCheckBox.stateColors;
            int[] colors = new int[4];
            int activated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int surface = MaterialColors.getColor(this, R.attr.colorSurface);
            int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // Each entry pairs with the stateColors row at the same index. The last two rows share
            // one color.
            colors[0] = MaterialColors.layer(surface, activated, 1f);
            colors[1] = MaterialColors.layer(surface, onSurface, 0.54f);
            colors[2] = MaterialColors.layer(surface, onSurface, 0.38f);
            colors[3] = MaterialColors.layer(surface, onSurface, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }

        return this.materialThemeTintList;
    }

    public void setCenterIfNoTextEnabled(boolean value) {
        this.centerIfNoText = value;
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        // Disabling passes a null tint, which also removes any tint set earlier, including one
        // from XML.
        ColorStateList tintList = null;
        if(enabled) {
            tintList = this.getMaterialThemeColorsTintList();
        }

        CompoundButtonCompat.setButtonTintList(this, tintList);
    }
}
