/*
 * Check box that can tint its button with a color list derived from the Material theme. Turning
 * the flag on builds that list once from colorControlActivated, colorOnSurface and colorSurface
 * and applies it through ButtonTintHelper, and turning it off clears the tint. Attaching to a
 * window reapplies the list when the flag is on and no tint is set.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import compat.CompatCheckBox;

import widget.ButtonTintHelper;

import com.google.android.material.color.MaterialColors;

/**
 * A subclass of {@link CompatCheckBox} that supports Material Theme attributes.
 */
public final class MaterialThemeCheckBox extends CompatCheckBox {
  /**
   * Matched in order, and a negative attribute means the state is absent; entry i here pairs with
   * colorStates[i] below.
   */
  public static final int[][] stateSets =
      new int[][] {
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  /**
   * Whether the button is tinted with the material theme colors when no other tint list is set.
   */
  public boolean useMaterialThemeColors;

  /**
   * Built on first request and reused afterward, so a later theme change does not rebuild it.
   */
  public ColorStateList themeTintList;

  public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      ButtonTintHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Passing null removes the button tint entirely rather than restoring an earlier one.
      ButtonTintHelper.setButtonTintList(this, null);
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Only fills in a missing tint, so a tint list set elsewhere is kept.
    if (useMaterialThemeColors && ButtonTintHelper.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (themeTintList == null) {
      int[] colorStates = new int[stateSets.length];
      int materialColorControlActivated =
          MaterialColors.getColor(this, R.attr.colorControlActivated);
      int materialColorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int materialColorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      // Each color is laid over colorSurface: enabled and checked uses colorControlActivated at
      // full opacity, enabled and unchecked uses colorOnSurface at 0.54, and both disabled states
      // use colorOnSurface at 0.38.
      colorStates[0] =
          MaterialColors.layer(materialColorSurface, materialColorControlActivated, 1f);
      colorStates[1] =
          MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.54f);
      colorStates[2] =
          MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);
      colorStates[3] =
          MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);
      themeTintList = new ColorStateList(stateSets, colorStates);
    }
    return themeTintList;
  }
}
