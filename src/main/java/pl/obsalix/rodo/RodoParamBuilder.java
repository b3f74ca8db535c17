/*
 * Builds ",name,value" fragments for a comma-separated parameter string. The fragments are the
 * five consent digits read from RodoPreferences, an optional language and a colour.
 */
package pl.obsalix.rodo;

import java.util.Locale;

public final class RodoParamBuilder {

    /**
     * Public and mutable; whatever string is set here is appended as is by buildColor, so the
     * default yields ",color,2599b9".
     */
    public String color = "2599b9";

    public final String buildChecked(final RodoPreferences preferences,
                                     final boolean enableAll) {
        StringBuilder param = new StringBuilder();
        // Digits follow in fixed order: first, second, third, profiling, voice assistant. On fresh
        // preferences this gives ",checked,10100" without enableAll and ",checked,11110" with it,
        // since enableAll forces only first, second and profiling to 1.
        param.append(",checked,");
        param.append(enableAll || preferences.isFirstChecked() ? 1 : 0);
        param.append(enableAll || preferences.isSecondChecked() ? 1 : 0);
        param.append(preferences.isThirdChecked() ? 1 : 0);
        param.append(enableAll || preferences.isProfilingChecked() ? 1 : 0);
        param.append(preferences.isVoiceAssistantChecked() ? 1 : 0);

        return param.toString();
    }

    public final String buildLang() {
        StringBuilder param = new StringBuilder();

        // Returns an empty string unless the connector allows English and the default locale's
        // language is anything other than "pl".
        if (RodoAppConnector.INSTANCE.getIsEnglishAllowed() && !Locale.getDefault().getLanguage().equals("pl")) {
            param.append(",lang,en");
        }

        return param.toString();
    }

    public final String buildColor() {
        StringBuilder param = new StringBuilder();
        param.append(",color,");
        param.append(this.color);

        return param.toString();
    }
}
