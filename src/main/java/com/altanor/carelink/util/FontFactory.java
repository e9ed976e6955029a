/*
 * Hands out Typefaces for the five Fonts values through one shared instance. Each font's asset
 * file is loaded on first request and kept in a static map, so later calls for the same font
 * return the same Typeface.
 */
package com.altanor.carelink.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontFactory {

	public enum Fonts {
		HELVETICANEUE_REGULAR, HELVETICANEUE_CONDENSEDBOLD, HELVETICANEUE_LIGHT, HELVETICANEUE_MEDIUM, HELVETICANEUE_THIN;
	}

	private static FontFactory instance = new FontFactory();

	private static HashMap<Fonts, Typeface> fonts = new HashMap<Fonts, Typeface>();

	private static String HELVETICANEUE_REGULAR_PATH = "fonts/HelveticaNeueRegular.ttf";
	private static String HELVETICANEUE_CONDENSEDBOLD_PATH = "fonts/HelveticaNeueCondensedBold.ttf";
	private static String HELVETICANEUE_LIGHT_PATH = "fonts/HelveticaNeueLight.ttf";
	private static String HELVETICANEUE_MEDIUM_PATH = "fonts/HelveticaNeueMedium.ttf";
	private static String HELVETICANEUE_THIN_PATH = "fonts/HelveticaNeueThin.ttf";

	private FontFactory() {
	}

	public static FontFactory getInstance() {
		return instance;
	}

	/**
	 * The context is used only on a cache miss, to reach the assets. The switch maps each enum
	 * value to its file, and REGULAR shares its branch with the default case.
	 */
	public Typeface getFont(Context context, Fonts font) {
		Typeface tf;
		if (fonts.containsKey(font)) {
			tf = fonts.get(font);
		} else {
			String path;
			switch (font) {
			case HELVETICANEUE_CONDENSEDBOLD:
				path = HELVETICANEUE_CONDENSEDBOLD_PATH;
				break;
			case HELVETICANEUE_LIGHT:
				path = HELVETICANEUE_LIGHT_PATH;
				break;
			case HELVETICANEUE_MEDIUM:
				path = HELVETICANEUE_MEDIUM_PATH;
				break;
			case HELVETICANEUE_THIN:
				path = HELVETICANEUE_THIN_PATH;
				break;
			case HELVETICANEUE_REGULAR:
			default:
				path = HELVETICANEUE_REGULAR_PATH;
				break;
			}
			tf = Typeface.createFromAsset(context.getAssets(), path);
			fonts.put(font, tf);
		}
		return tf;
	}
}
