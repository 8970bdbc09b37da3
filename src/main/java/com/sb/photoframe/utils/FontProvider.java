/*
 * Maps short font keys to font files in the assets fonts folder and loads each Typeface lazily.
 * Once created, a Typeface is cached, so every later lookup of the same key returns the same
 * object. The constructor builds the whole key-to-file table once; getFontNames exposes its keys
 * and getTypeface turns a chosen key into a Typeface. A null or empty key yields the platform
 * default typeface.
 */
package com.sb.photoframe.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {
    /**
     * Typefaces already created, keyed by font key; filled only by getTypeface.
     */
    private final Map<String, Typeface> typefaces;
    private final Resources resources;
    /**
     * Fixed table from key to file name inside assets/fonts; file names keep their exact case,
     * such as .TTF, because asset names are matched exactly.
     */
    private final Map<String, String> fontNameToTypefaceFile;
    /**
     * Snapshot of the table's keys taken at construction.
     */
    private final List<String> fontNames;

    /**
     * Returned by getDefaultFontName; it is not one of the keys in the table.
     */
    private static final String DEFAULT_FONT_NAME = "Helvetica";

    public FontProvider(Resources resources) {
        this.resources = resources;
        typefaces = new HashMap<>();

        fontNameToTypefaceFile = new HashMap<>();
        fontNameToTypefaceFile.put("ABCA", "admiration_pains.ttf");
        fontNameToTypefaceFile.put("ABCB", "aguafinascript_regular.ttf");
        fontNameToTypefaceFile.put("ABCC", "akadora.otf");
        fontNameToTypefaceFile.put("ABCD", "alpha_regular.otf");
        fontNameToTypefaceFile.put("ABCE", "amity_jack.ttf");
        fontNameToTypefaceFile.put("ABCF", "ashbbl.ttf");
        fontNameToTypefaceFile.put("ABCG", "aubrey.TTF");
        fontNameToTypefaceFile.put("ABCH", "aylavidecs.ttf");
        fontNameToTypefaceFile.put("ABCI", "beachman_script.ttf");
        fontNameToTypefaceFile.put("ABCJ", "bebasneue.otf");
        fontNameToTypefaceFile.put("ABCK", "blaceb_.TTF");
        fontNameToTypefaceFile.put("ABCL", "bodoni_flf_bold.ttf");
        fontNameToTypefaceFile.put("ABCM", "bubblegum.ttf");
        fontNameToTypefaceFile.put("ABCN", "bullpen.ttf");
        fontNameToTypefaceFile.put("ABCO", "candles_.ttf");
        fontNameToTypefaceFile.put("ABCP", "casa_sans.ttf");
        fontNameToTypefaceFile.put("ABCQ", "chunkfive.otf");
        fontNameToTypefaceFile.put("ABCR", "danoisemedium.ttf");
        fontNameToTypefaceFile.put("ABCS", "days_ago_thick_brk.ttf");
        fontNameToTypefaceFile.put("ABCT", "dfteh_.ttf");
        fontNameToTypefaceFile.put("ABCU", "dodger.ttf");
        fontNameToTypefaceFile.put("ABCV", "dolphins.ttf");
        fontNameToTypefaceFile.put("ABCW", "drg.TTF");
        fontNameToTypefaceFile.put("ABCX", "fighting_spirit_bold.ttf");
        fontNameToTypefaceFile.put("ABCY", "galada_regular.ttf");
        fontNameToTypefaceFile.put("ABCZ", "genghis_khan.otf");
        fontNameToTypefaceFile.put("ABAB", "hallow_grave.ttf");
        fontNameToTypefaceFile.put("ABAC", "heroic_avenger.ttf");
        fontNameToTypefaceFile.put("ABAD", "ifc_railroad.ttf");
        fontNameToTypefaceFile.put("ABAE", "keiser_sousa.ttf");
        fontNameToTypefaceFile.put("ABAF", "kravitz_.TTF");
        fontNameToTypefaceFile.put("ABAG", "long_shot.ttf");
        fontNameToTypefaceFile.put("ABAH", "lucy_.ttf");
        fontNameToTypefaceFile.put("ABAI", "magic.ttf");
        fontNameToTypefaceFile.put("ABAJ", "makisupa.TTF");
        fontNameToTypefaceFile.put("ABAK", "mighty_mighty_friars.ttf");
        fontNameToTypefaceFile.put("ABAL", "mouser_o.ttf");
        fontNameToTypefaceFile.put("ABAM", "mutanta_medium_oblique.ttf");
        fontNameToTypefaceFile.put("ABAN", "nolla.ttf");
        fontNameToTypefaceFile.put("ABAO", "olivia.ttf");
        fontNameToTypefaceFile.put("ABAP", "porkys.TTF");
        fontNameToTypefaceFile.put("ABAQ", "raygun.TTF");
        fontNameToTypefaceFile.put("ABAR", "secret_agent_bold.ttf");
        fontNameToTypefaceFile.put("ABAS", "sharkboy_lavagirl.ttf");
        fontNameToTypefaceFile.put("ABAT", "subway.ttf");
        fontNameToTypefaceFile.put("ABAU", "tschich_lightfs.ttf");
        fontNameToTypefaceFile.put("ABAV", "verve_alternate.ttf");
        fontNameToTypefaceFile.put("ABAW", "wallpoet_regular.ttf");
        fontNameToTypefaceFile.put("ABAX", "wizards_magic.ttf");


        // Keys come out in HashMap iteration order, not the order they were put in, so list
        // positions do not follow the table above.
        fontNames = new ArrayList<>(fontNameToTypefaceFile.keySet());
    }

    public Typeface getTypeface(final @Nullable String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        }
        if (typefaces.get(fontName) == null) {
            String file = fontNameToTypefaceFile.get(fontName);
            Typeface typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + file);
            typefaces.put(fontName, typeface);
        }
        return typefaces.get(fontName);
    }

    /**
     * Returns the list instance this object holds, so a change a caller makes to it shows up in
     * later calls.
     */
    public List<String> getFontNames() {
        return fontNames;
    }

    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }
}
