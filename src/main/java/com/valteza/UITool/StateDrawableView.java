/*
 * Builds StateListDrawable backgrounds with pressed, focused and default looks, from colors,
 * bitmaps, gradients or prefixed strings. The class extends View only to hold a Context, which
 * toDrawable needs to load "@" bitmaps. createStateDrawable converts all three sources and returns
 * null if any of them cannot be converted, while the static createColorSelector takes ARGB ints
 * directly.
 */
package com.valteza.UITool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import com.app.widget.BitmapLoader;
import com.app.widget.FileUtil;

public final class StateDrawableView extends View
{
	private Context context = null;

	public StateDrawableView(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Chooses by type: an Integer is a color, a Bitmap is wrapped, a GradientDrawable is returned
	 * as is, and a String is chosen by its first character. Any other type or prefix gives null.
	 */
	private Drawable toDrawable(Object source)
	{
		Drawable drawable = null;
		if (source instanceof Integer)
		{
			drawable = new ColorDrawable((Integer) source);
		} else if (source instanceof Bitmap)
		{
			drawable = new BitmapDrawable((Bitmap) source);
		} else if (source instanceof GradientDrawable)
		{
			drawable = (GradientDrawable) source;
		} else if (source instanceof String)
		{
			String str = source.toString();
			if (str.startsWith("#"))
			{
				// For example "#FF0000" gives opaque red, while a malformed color string makes
				// Color.parseColor throw IllegalArgumentException.
				drawable = new ColorDrawable(Color.parseColor(str));
			} else if (str.startsWith("@"))
			{
				// "@" paths use the loader overload that takes the context, while "%" and "$"
				// paths use the one without it.
				drawable = new BitmapDrawable(BitmapLoader.loadBitmap(context, FileUtil.resolvePath(str)));
			} else if (str.startsWith("%") || str.startsWith("$"))
			{
				drawable = new BitmapDrawable(BitmapLoader.loadBitmap(FileUtil.resolvePath(str)));
			}
		}
		return drawable;
	}

	public static StateListDrawable createColorSelector(int pressed, int enabledFocus, int defaultBgColor)
	{
		return buildStateList(new ColorDrawable(pressed), new ColorDrawable(enabledFocus), new ColorDrawable(defaultBgColor));
	}

	/**
	 * A StateListDrawable uses the first added state set that matches, so order matters. The
	 * pressed entry must come before ENABLED_STATE_SET, otherwise an enabled, pressed view would
	 * match the enabled entry first. EMPTY_STATE_SET comes last and catches the rest, such as a
	 * disabled view without focus.
	 */
	private static StateListDrawable buildStateList(Drawable pressed, Drawable enabledFocus, Drawable defaultBg)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
		stateListDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, enabledFocus);
		stateListDrawable.addState(View.ENABLED_STATE_SET, defaultBg);
		stateListDrawable.addState(View.FOCUSED_STATE_SET, enabledFocus);
		stateListDrawable.addState(View.EMPTY_STATE_SET, defaultBg);
		return stateListDrawable;
	}

	public final StateListDrawable createStateDrawable(Object pressed, Object enabledFocus, Object defaultBgColor)
	{
		StateListDrawable stateListDrawable = null;
		// Each conversion runs only if the one before it succeeded, so the first null stops the
		// rest and the method returns null.
		Drawable pressedDrawable = toDrawable(pressed);
		if (pressedDrawable != null)
		{
			Drawable enabledFocusDrawable = toDrawable(enabledFocus);
			if (enabledFocusDrawable != null)
			{
				Drawable defaultBgDrawable = toDrawable(defaultBgColor);
				if (defaultBgDrawable != null)
				{
					stateListDrawable = buildStateList(pressedDrawable, enabledFocusDrawable, defaultBgDrawable);
				}
			}
		}
		return stateListDrawable;
	}
}
